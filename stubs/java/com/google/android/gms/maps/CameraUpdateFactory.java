/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: makes
 * CameraUpdates. newLatLngBounds fits the bounds into the map view less the padding (north up, no tilt), and scrollBy
 * moves the camera by screen pixels, both with the same Web-Mercator math as Projection.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((current, width, height, density) -> {
            LatLng target = new Projection(current, width, height, density)
                    .fromScreen(width / 2.0 + xPixel, height / 2.0 + yPixel);
            return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            int freeWidth = width - 2 * padding;
            int freeHeight = height - 2 * padding;
            if (freeWidth <= 0 || freeHeight <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): "
                        + "View size is too small after padding is applied.");
            }
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) {
                east += 1.0; // the bounds cross the 180th meridian
            }
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double spanX = (east - west) * Projection.worldSize(0f, density);
            double spanY = (south - north) * Projection.worldSize(0f, density);
            // The largest zoom at which both spans fit; a zero span fits at any zoom.
            double zoom = Math.min(log2(freeWidth / spanX), log2(freeHeight / spanY));
            LatLng center = new LatLng(Projection.latitude((north + south) / 2),
                    Projection.longitude((west + east) / 2));
            return new CameraPosition(center, (float) zoom, 0f, 0f);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
