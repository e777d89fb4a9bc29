/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: a
 * polyline on a GoogleMap, keeping its points, width, color, z-index and visibility. remove() takes it off its map.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> polylinesOnMap;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final float zIndex;
    private boolean visible;

    /**
     * Made by GoogleMap.addPolyline: polylinesOnMap is the map's list of polylines, which this polyline is added
     * to and leaves on remove().
     */
    public Polyline(PolylineOptions options, List<Polyline> polylinesOnMap) {
        this.polylinesOnMap = polylinesOnMap;
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
        zIndex = options.zIndex;
        visible = options.visible;
        polylinesOnMap.add(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        polylinesOnMap.remove(this);
    }
}
