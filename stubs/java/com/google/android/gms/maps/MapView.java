/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: a view
 * that draws no map. getMapAsync hands its one GoogleMap to the callback on the main looper. Like the SDK's view it
 * holds, in a RelativeLayout, a my-location button (tag "GoogleMapMyLocationButton", shown while the my-location layer
 * is on; a click runs GoogleMap's my-location behaviour) and a compass (tag "GoogleMapCompass", shown while the UI
 * setting is on). The lifecycle calls have nothing to start or stop.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MapView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageView myLocationButton;
    private final ImageView compass;
    private GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout controls = new RelativeLayout(context);
        addView(controls, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        myLocationButton = new ImageView(context);
        myLocationButton.setTag("GoogleMapMyLocationButton");
        myLocationButton.setContentDescription("My Location");
        myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
        myLocationButton.setVisibility(GONE);
        myLocationButton.setOnClickListener(v -> getMap().onMyLocationButtonClicked());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        controls.addView(myLocationButton, buttonParams);

        compass = new ImageView(context);
        compass.setTag("GoogleMapCompass");
        compass.setContentDescription("Compass");
        compass.setImageResource(android.R.drawable.ic_menu_compass);
        RelativeLayout.LayoutParams compassParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        compassParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        compassParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        controls.addView(compass, compassParams);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(getMap()));
    }

    private GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    void showMyLocationButton(boolean show) {
        myLocationButton.setVisibility(show ? VISIBLE : GONE);
    }

    void showCompass(boolean show) {
        compass.setVisibility(show ? VISIBLE : GONE);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }
}
