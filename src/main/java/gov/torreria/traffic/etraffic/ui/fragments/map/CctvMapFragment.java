/*
 * Shows CCTV camera locations as markers on a Google map and, for the camera whose id was passed
 * in, centres the map on it and opens its live view. init starts the MapView and asks for the map
 * asynchronously. onMapReady stores the map, registers this fragment as the marker-click listener
 * and applies a raw style, and only then fetches the camera list, so mGoogleMap is set before
 * setMarker uses it. Each marker carries its ItemsMarkerPosition as its tag. A click reads the
 * tag's ID, requests the stream URL and shows it in a popup web view anchored to the map view.
 */
package gov.torreria.traffic.etraffic.ui.fragments.map;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.MarkerPosition;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerPosition;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.utilities.BitmapUtility;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;
import gov.torreria.traffic.etraffic.utilities.PopWindowHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;
import java.util.Objects;

/**
 * 描述：交通即時影像
 */
public class CctvMapFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Assigned in onMapReady and null until then; setMarker is reached only through the data
     * request that onMapReady starts.
     */
    private GoogleMap mGoogleMap;

    private MapView mapView;
    /**
     * Marker of the camera whose ID matches the "cctvId" argument; reassigned each time a matching
     * item is found.
     */
    private Marker currentMarker;

    /**
     * A null id leaves "cctvId" null, so setMarker focuses no marker and every camera is drawn as
     * a plain marker.
     */
    public static CctvMapFragment newInstance(String cctvId) {
        CctvMapFragment fragment = new CctvMapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cctvId", cctvId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_cctv_map_stop;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_cctv_info;
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    @Override
    protected void findRootViews(View view) {
        mapView = view.findViewById(R.id.mapViewCctv);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        // A layout without the map view skips all map set-up, so no data is ever requested.
        if (mapView == null) {
            return;
        }

        // The MapView must get onCreate before getMapAsync; the fragment's arguments bundle is
        // handed over as its state bundle.
        mapView.onCreate(getArguments());
        mapView.onResume();
        // Prepares the Maps SDK so that factory classes such as BitmapDescriptorFactory can be
        // used when markers are built.
        MapsInitializer.initialize(getContext());
        // The map arrives later through onMapReady, and everything after set-up depends on that
        // callback.
        mapView.getMapAsync(this);
        mapView.onResume();
    }

    private void getCctvData() {
        // On success every position becomes a marker; on failure only a short toast shows the
        // message and the map stays empty.
        DataCallbacks.getCctvData(new OnDataGetCallBack<List<MarkerPosition>>() {
            @Override
            public void onDataGet(List<MarkerPosition> markerPositionList) {
                setMarker(markerPositionList);
            }

            @Override
            public void onDataGetFailed(String errorMessage) {
                Utility.toastShort(errorMessage);
            }
        });
    }

    /**
     * Builds one icon and reuses it for every marker. Example: with three items where the second's
     * ID equals "cctvId", that item becomes currentMarker, the camera zooms to it and its stream
     * request starts at once, and the other two become plain markers.
     */
    private void setMarker(List<MarkerPosition> markerPositionList) {

        // One pixel size is used for both width and height, so the vector icon is rasterised as a
        // square.
        int markerSize = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.icon_marker_common_size);

        Drawable cctvMarkerDrawable = DrawableUtil.getVectorDrawable(R.drawable.ic_marker_cctv);
        Bitmap mCctvIconBitmap = BitmapUtility.convertDrawableToBitmap(cctvMarkerDrawable, markerSize, markerSize);
        BitmapDescriptor mCctvIcon = BitmapDescriptorFactory.fromBitmap(mCctvIconBitmap);

        for (MarkerPosition markerPosition : markerPositionList) {

            // The cast assumes the list holds ItemsMarkerPosition objects, which supply the ID and
            // NAME used below.
            ItemsMarkerPosition item = (ItemsMarkerPosition) markerPosition;
            // If the argument is missing, every item takes the else branch.
            if (getArguments().get("cctvId") != null && item.ID.equals(getArguments().get("cctvId"))) {

                LatLng position = markerPosition.getLatLng();

                // The info window shows the ID as its title and the NAME as its snippet.
                currentMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(markerPosition.getLatLng())
                        .title(item.ID)
                        .snippet(item.NAME)
                        .icon(mCctvIcon));

                // The tag stores the item so getCctvUrl can later read its ID back from the
                // marker.
                currentMarker.setTag(item);
                // Centres the matched camera at zoom level 16 without animation.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f));
                // Calls the click handler directly, so the matched camera's view opens without a
                // user tap.
                onMarkerClick(currentMarker);
            } else {
                Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(markerPosition.getLatLng())
                        .title(item.ID)
                        .snippet(item.NAME)
                        .icon(mCctvIcon));

                // The tag is set on both branches, which is what lets getCctvUrl rely on a tag
                // being present.
                marker.setTag(item);
            }
        }
    }


    @Override
    protected void releaseObjects() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The MapView is paused before the fragment itself is paused.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            // The MapView is destroyed together with the fragment's views, before super tears them
            // down.
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json));
        // The camera data is requested only once the map exists to receive the markers.
        getCctvData();
    }


    private void getCctvUrl(final Marker marker) {

        // requireNonNull throws for a marker without a tag; the markers added in setMarker all
        // have one.
        String CCTVID = ((ItemsMarkerPosition) Objects.requireNonNull(marker.getTag())).ID;
        // A null or empty ID skips the request, so the tap gets only the map's default handling.
        if (CCTVID != null && !CCTVID.isEmpty()) {
            DataCallbacks.getCctvUrl(CCTVID, new OnDataGetCallBack<String>() {
                @Override
                public void onDataGet(String cctvUrl) {
                    // Opens the stream URL in a popup web view anchored to the map view, with the
                    // tapped marker passed along.
                    PopWindowHelper.showCctvWebViewWindow(getActivity(), cctvUrl, mapView, marker);
                }

                @Override
                public void onDataGetFailed(String errorMessage) {
                    Utility.toastShort(errorMessage);
                }
            });
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        getCctvUrl(marker);
        // Returning false lets the map run its default marker behaviour, moving the camera to the
        // marker and opening its info window.
        return false;
    }
}
