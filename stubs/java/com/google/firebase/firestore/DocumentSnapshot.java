/*
 * Stand-in for Firebase Firestore's com.google.firebase.firestore.DocumentSnapshot (firebase-firestore is
 * not served here; see FirebaseFirestore.java).
 */
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * The document's fields, or null if the document does not exist.
     */
    @Nullable
    public Map<String, Object> getData() {
        return data;
    }
}
