/*
 * Stand-in for RectangularBounds of the Places SDK for Android (com.google.android.libraries.places, not served
 * here): the area an autocomplete query is biased to. The stand-in does not rank its predictions, so the bounds
 * are accepted and not used.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds {

    private RectangularBounds() {
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds();
    }
}
