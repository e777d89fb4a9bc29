/*
 * Stand-in for Firebase Storage's com.google.firebase.storage.FirebaseStorage (firebase-storage is not
 * served here, and the service is out of reach). With StorageReference and ListResult it holds only the
 * members the app calls (UiMenuFragment, UiSettingFragment, UiLanternParkingPage, UiLanternTrafficPage).
 * The stored files are those of the network stand-in's data folder under
 *     <data>/firebasestorage.googleapis.com/<path>
 * (<data> is the system property netstub.data, by default target/netstub-data), and a file's download
 * URL is https://firebasestorage.googleapis.com/<path>, which the network stand-in serves from there.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * The root of the bucket.
     */
    public StorageReference getReference() {
        return new StorageReference("");
    }

    static File folder() {
        return new File(System.getProperty("netstub.data", "target/netstub-data"), "firebasestorage.googleapis.com");
    }
}
