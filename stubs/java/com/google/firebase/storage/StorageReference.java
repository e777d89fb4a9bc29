/*
 * Stand-in for Firebase Storage's com.google.firebase.storage.StorageReference (firebase-storage is not
 * served here; see FirebaseStorage.java).
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A path in the bucket, its segments joined with '/'. The tasks are already complete; their listeners
 * run on the main thread, as Tasks does.
 */
public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /**
     * The reference at the path below this one (leading and trailing '/' of pathString dropped).
     */
    public StorageReference child(String pathString) {
        String child = pathString;
        while (child.startsWith("/")) {
            child = child.substring(1);
        }
        while (child.endsWith("/")) {
            child = child.substring(0, child.length() - 1);
        }
        return new StorageReference(path.isEmpty() ? child : child.isEmpty() ? path : path + "/" + child);
    }

    /**
     * https://firebasestorage.googleapis.com/<path> (each segment percent-encoded) if the file
     * <data>/firebasestorage.googleapis.com/<path> exists; otherwise the task fails, as Storage fails for
     * an object that does not exist.
     */
    public Task<Uri> getDownloadUrl() {
        if (!new File(FirebaseStorage.folder(), path).isFile()) {
            return Tasks.forException(new Exception("Object does not exist at location: " + path));
        }
        StringBuilder url = new StringBuilder("https://firebasestorage.googleapis.com");
        for (String segment : path.split("/")) {
            url.append('/').append(Uri.encode(segment));
        }
        return Tasks.forResult(Uri.parse(url.toString()));
    }

    /**
     * The files directly in the folder <data>/firebasestorage.googleapis.com/<path>/, sorted by name
     * (none if there is no such folder, as Storage lists an empty prefix).
     */
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        File[] files = new File(FirebaseStorage.folder(), path).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    items.add(child(file.getName()));
                }
            }
        }
        return Tasks.forResult(new ListResult(items));
    }
}
