/*
 * Stand-in for Firebase Firestore's com.google.firebase.firestore.DocumentReference (firebase-firestore
 * is not served here; see FirebaseFirestore.java).
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /**
     * Reads <data>/firestore.googleapis.com/<collection>/<document>.json, a JSON object whose members are
     * the document's fields (objects become maps, arrays lists, whole numbers Long, as Firestore gives
     * them). As from the service, the answer comes later: the file is read when the main thread next
     * runs its queue, and the task completes then; its listeners run on the main thread, as Tasks does.
     * No file: a snapshot without data, as for a missing document. A file that can't be read or parsed:
     * a failed task.
     */
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> answer = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> read(answer));
        return answer.getTask();
    }

    private void read(TaskCompletionSource<DocumentSnapshot> answer) {
        File file = new File(FirebaseFirestore.folder(), path + ".json");
        if (!file.isFile()) {
            answer.setResult(new DocumentSnapshot(null));
            return;
        }
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) fromJson(new JSONObject(json));
            answer.setResult(new DocumentSnapshot(data));
        } catch (IOException | JSONException e) {
            answer.setException(e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value;
    }
}
