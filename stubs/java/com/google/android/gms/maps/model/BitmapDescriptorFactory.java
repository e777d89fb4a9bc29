/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: makes
 * marker images that remember where they came from (see BitmapDescriptor).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, false);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(0, image, false);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, null, true);
    }
}
