/*
 * Stand-in for AutocompleteSessionToken of the Places SDK for Android (com.google.android.libraries.places, not
 * served here): the token that groups autocomplete queries into a session. The stand-in does not bill sessions,
 * so the token carries nothing.
 */
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
