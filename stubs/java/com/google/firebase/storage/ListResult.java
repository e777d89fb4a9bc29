/*
 * Stand-in for Firebase Storage's com.google.firebase.storage.ListResult (firebase-storage is not served
 * here; see FirebaseStorage.java).
 */
package com.google.firebase.storage;

import java.util.List;

public class ListResult {

    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    /**
     * The files of the listed folder, sorted by name.
     */
    public List<StorageReference> getItems() {
        return items;
    }
}
