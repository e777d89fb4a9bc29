/*
 * Stand-in for FindAutocompletePredictionsRequest of the Places SDK for Android (com.google.android.libraries.places,
 * not served here): an autocomplete query. The stand-in matches the query text alone; the session token, the
 * location bias and the country are accepted and not used.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

public final class FindAutocompletePredictionsRequest {

    final String query;

    private FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private String query;

        private Builder() {
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public Builder setLocationBias(RectangularBounds locationBias) {
            return this;
        }

        public Builder setCountry(String country) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query);
        }
    }
}
