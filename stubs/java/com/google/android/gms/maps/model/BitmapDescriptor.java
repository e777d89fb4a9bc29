/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: a marker
 * image. It keeps its source (a drawable resource id, a bitmap, or the default marker) so that a test can tell which
 * image a marker shows; the getters are stand-in accessors that the SDK's opaque class does not have.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;
    private final boolean defaultMarker;

    BitmapDescriptor(int resourceId, Bitmap bitmap, boolean defaultMarker) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.defaultMarker = defaultMarker;
    }

    /** Stand-in accessor: the resource id given to fromResource, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** Stand-in accessor: the bitmap given to fromBitmap, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in accessor: true for BitmapDescriptorFactory.defaultMarker(). */
    public boolean isDefaultMarker() {
        return defaultMarker;
    }
}
