/*
 * Stand-in for Firebase Firestore's com.google.firebase.firestore.FirebaseFirestore (firebase-firestore is
 * not served here, and the service is out of reach). With CollectionReference, DocumentReference and
 * DocumentSnapshot it holds only the members the app calls (utils/AESUtil.kt). A document's fields come
 * from the JSON file
 *     <data>/firestore.googleapis.com/<collection>/<document>.json
 * in the network stand-in's data folder: <data> is the system property netstub.data, by default
 * target/netstub-data.
 */
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    static File folder() {
        return new File(System.getProperty("netstub.data", "target/netstub-data"), "firestore.googleapis.com");
    }
}
