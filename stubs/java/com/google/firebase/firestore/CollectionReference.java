/*
 * Stand-in for Firebase Firestore's com.google.firebase.firestore.CollectionReference (firebase-firestore
 * is not served here; see FirebaseFirestore.java).
 */
package com.google.firebase.firestore;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }
}
