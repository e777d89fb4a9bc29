/*
 * Stand-in for Place of the legacy Places API (com.google.android.gms.location.places, play-services-places,
 * not served here): a place as PlacePicker.getPlace reads it from the picker's result.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
