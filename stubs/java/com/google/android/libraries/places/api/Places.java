/*
 * Stand-in for Places of the Places SDK for Android (com.google.android.libraries.places, not served here): the
 * entry point that is initialized with an API key and makes PlacesClients. The clients answer from the places
 * list in the network stand-in's data folder (see PlacesClient); the key is accepted and not checked.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static volatile boolean initialized;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
