/*
 * Stand-in for FindAutocompletePredictionsResponse of the Places SDK for Android (com.google.android.libraries.places,
 * not served here): the predictions for a query.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public final class FindAutocompletePredictionsResponse {

    private final List<AutocompletePrediction> autocompletePredictions;

    FindAutocompletePredictionsResponse(List<AutocompletePrediction> autocompletePredictions) {
        this.autocompletePredictions = autocompletePredictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return autocompletePredictions;
    }
}
