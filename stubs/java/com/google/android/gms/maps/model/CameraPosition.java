/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: the
 * camera's target, zoom, tilt and bearing. As in the SDK, the tilt must lie in [0, 90] and the bearing is kept in
 * [0, 360).
 */
package com.google.android.gms.maps.model;

/**
 * This stub does not override equals or hashCode, unlike the SDK's CameraPosition, so two cameras
 * with the same target, zoom, tilt and bearing are equal here only when they are the same object.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        if (target == null) {
            throw new NullPointerException("camera target must not be null.");
        }
        if (!(tilt >= 0f && tilt <= 90f)) {
            throw new IllegalArgumentException("Tilt needs to be between 0 and 90 inclusive: " + tilt);
        }
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        float b = bearing % 360f;
        if (b < 0f) {
            b += 360f;
        }
        this.bearing = b == 360f ? 0f : b;
    }

    public static Builder builder(CameraPosition camera) {
        return new Builder(camera);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder(CameraPosition previous) {
            target = previous.target;
            zoom = previous.zoom;
            tilt = previous.tilt;
            bearing = previous.bearing;
        }

        public Builder target(LatLng location) {
            target = location;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
