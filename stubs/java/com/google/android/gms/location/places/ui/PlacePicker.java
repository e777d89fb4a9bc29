/*
 * Stand-in for PlacePicker of the legacy Places API (com.google.android.gms.location.places.ui,
 * play-services-places, not served here). There is no picker screen here: IntentBuilder.build gives the intent
 * that would open one (action ACTION_PICK_PLACE, the map bounds in EXTRA_BOUNDS as {south, west, north, east}),
 * and getPlace reads the place that a picker's result intent carries in these extras:
 *
 *   EXTRA_NAME ("name", text), EXTRA_ADDRESS ("address", text), EXTRA_LAT ("lat", double), EXTRA_LNG ("lng", double)
 *
 * A test that plays the picker puts them into the result intent. build declares the two Google Play services
 * exceptions of the library's build and throws neither.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_BOUNDS = "bounds";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_LAT = "lat";
    public static final String EXTRA_LNG = "lng";

    public static class IntentBuilder {

        private LatLngBounds bounds;

        public IntentBuilder() {
        }

        public IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
            return new Intent(ACTION_PICK_PLACE).putExtra(EXTRA_BOUNDS, new double[] {
                    bounds.southwest.latitude, bounds.southwest.longitude,
                    bounds.northeast.latitude, bounds.northeast.longitude});
        }
    }

    /** The place the result intent carries, or null if it carries none (no EXTRA_LAT and EXTRA_LNG). */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LAT) || !intent.hasExtra(EXTRA_LNG)) {
            return null;
        }
        final CharSequence name = intent.getCharSequenceExtra(EXTRA_NAME);
        final CharSequence address = intent.getCharSequenceExtra(EXTRA_ADDRESS);
        final LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0));
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }
}
