/*
 * Stand-in for FetchPlaceResponse of the Places SDK for Android (com.google.android.libraries.places, not served
 * here): the fetched place.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {

    private final Place place;

    FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
