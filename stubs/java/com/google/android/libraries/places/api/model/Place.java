/*
 * Stand-in for Place of the Places SDK for Android (com.google.android.libraries.places, not served here): a place
 * as PlacesClient.fetchPlace returns it. A field that the request did not ask for is null, as in the SDK.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    /** The place fields a request can ask for. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String name;
    private final String address;
    private final LatLng latLng;

    /** Made by the stand-in's PlacesClient. */
    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
