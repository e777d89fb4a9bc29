/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: a marker
 * on a GoogleMap. It keeps its position, title, snippet, icon, tag, visibility, drag flag and z-index, and whether its
 * info window is shown (one marker per map at a time). remove() takes it off its map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> markersOnMap;
    private LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible;
    private final boolean draggable;
    private float zIndex;
    private boolean infoWindowShown;

    /**
     * Made by GoogleMap.addMarker: markersOnMap is the map's list of markers, which this marker is added to and
     * leaves on remove().
     */
    public Marker(MarkerOptions options, List<Marker> markersOnMap) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position set in the MarkerOptions");
        }
        this.markersOnMap = markersOnMap;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        visible = options.visible;
        draggable = options.draggable;
        zIndex = options.zIndex;
        markersOnMap.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latlng) {
        if (latlng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latlng;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
    }

    /** Stand-in accessor (the SDK has no getter): the icon set by MarkerOptions.icon or setIcon, or null. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public boolean isDraggable() {
        return draggable;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /** Shows the default info window, which needs a title; any other marker's info window on the map closes. */
    public void showInfoWindow() {
        if (!markersOnMap.contains(this) || !visible || title == null) {
            return;
        }
        for (Marker other : markersOnMap) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        markersOnMap.remove(this);
    }
}
