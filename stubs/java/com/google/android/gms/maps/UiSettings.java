/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: the map's
 * UI flags, with the SDK's defaults (compass, indoor level picker and map toolbar on, zoom controls off). The compass
 * flag shows or hides the map view's compass.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private final MapView mapView;
    private boolean zoomControlsEnabled;
    private boolean indoorLevelPickerEnabled = true;
    private boolean mapToolbarEnabled = true;
    private boolean compassEnabled = true;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPickerEnabled = enabled;
    }

    public boolean isIndoorLevelPickerEnabled() {
        return indoorLevelPickerEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        mapView.showCompass(enabled);
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
