/*
 * Runs the main map screen's route planning. The start and end inputs get Places autocomplete, a
 * place-ID lookup with a text-search fallback, the place picker or the current position, and each
 * of these ends by placing a start or end marker. Once both markers exist, a Directions API URL is
 * built for the saved travel mode and the overview polyline is drawn. A bottom sheet then opens
 * with tabs linked to a pager of transit, walk and drive pages, and each page loads or redraws its
 * own route data. The marker fields, three polylines and two per-input length counters are shared
 * by the input listeners, the swap action and the tab handlers. The screen also replays widget
 * intents on resume, handles menu options and rejects touches made through an obscuring window.
 */
package gov.torreria.traffic.etraffic.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.BottomSheetUtils;
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.location.MyLocationManager;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsAutoSearchText;
import gov.torreria.traffic.etraffic.model.items.ItemsPathList;
import gov.torreria.traffic.etraffic.model.items.ItemsSearchResult;
import gov.torreria.traffic.etraffic.model.items.ItemsTransitList;
import gov.torreria.traffic.etraffic.network.WebAgent;
import gov.torreria.traffic.etraffic.ui.Bases.BaseLayerControlActivity;
import gov.torreria.traffic.etraffic.ui.adapter.AutoSearchTextAdapter;
import gov.torreria.traffic.etraffic.ui.adapter.directions.DirectionsPagerAdapter;
import gov.torreria.traffic.etraffic.ui.fragments.directions.UiCommonPathPage;
import gov.torreria.traffic.etraffic.ui.fragments.directions.UiTransitPathPage;
import gov.torreria.traffic.etraffic.utilities.BitmapUtility;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;
import gov.torreria.traffic.etraffic.utilities.JsonParser;
import gov.torreria.traffic.etraffic.utilities.LocationSearchTask;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.utilities.Utility;
import gov.torreria.traffic.etraffic.widgets.DirectionInputEdit;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own tab listener, so selecting or reselecting a tab in the directions sheet runs
 * checkUrlAndSetDirectionsData for that tab's position.
 */
public class UiMainActivity extends BaseLayerControlActivity implements TabLayout.OnTabSelectedListener {

    private TabLayout tab_directionMode;
    private ViewPager pager_directionsInfo;

    /**
     * The two route endpoints. Directions are requested only while both are non-null, and each one
     * is removed from the map before it is replaced or cleared.
     */
    private Marker startingMarker, endMarker;

    /**
     * Created on the first autocomplete result and shared by both inputs. showCurrentPositionItem
     * swaps a separate one-item adapter in, and the next result swaps this one back.
     */
    private AutoSearchTextAdapter autoSearchAdapter;
    /**
     * Length of text the code wrote into each input, so the watcher can skip its own change. -1
     * means the code wrote empty text, and 0 means the next edit is the user's. For example,
     * writing "Taipei 101" stores 10, the watcher sees length 10 and starts no query, then resets
     * the value to 0.
     */
    private int startingSearchItemLength, endSearchItemLength;

    /**
     * Drawn at rising z-index, overview 100, highlight 2000 and automatic highlight 2500, so each
     * later layer stays on top; removeAllPolyline removes all three.
     */
    private Polyline directionPoly, highlightPoly, autoHighlightPoly;

    /**
     * Built with the first route result and kept afterwards; its pages are looked up by the TAB_*
     * positions.
     */
    private DirectionsPagerAdapter pagerAdapter;

    /**
     * Pixel offset used when the sheet is at half height. It is 0 until first needed, then set to
     * 15% of screen height and reused.
     */
    private int offsetYPixel;
    /**
     * Makes the listener setup in onApiReady run at most once per instance, so repeat calls do not
     * add a second watcher to each input.
     */
    private boolean hasInitialized;

    // Intent extra keys
    private final String ITEM_TYPE = "ItemType";
    private final String ITEM_ID = "ItemId";
    private final String ITEM_ROUTE_NAME = "routeName";
    private final String ITEM_DEPAUTRE = "departure";
    private final String ITEM_DESTINATION = "destination";

    /**
     * Boolean widget extras read in checkFromWidgetAction. An item action runs only when the first
     * is true and the second is false.
     */
    private final String IS_FROM_WIDGET = "isFromWidget";
    private final String IS_GO_TO_SETTING_WIDGET = "isGoToSettingWidget";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Filter touch event when touch obscured.
        if ((ev.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            Utility.showOverlayWarning(this);
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void getOpeningType(int openingType) {
        switch (openingType) {
            case OPENING_TYPE_MENU:
                openMenu();
                break;
            case OPENING_TYPE_NEWS:
                onNewsPageClick();
                break;
            case OPENING_TYPE_MAP:
                // Falls through on purpose: the map opening type also sets the traffic layer as
                // pending, then builds the map just as the road-location type does.
                pendingExecuteLayer = LAYER_TRAFFIC;
            case OPENING_TYPE_ROAD_LOCATION:
                setToolbarDefaultMenu();
                buildMap();
                break;
            case OPENING_TYPE_CLICK_WIDGETS:
            case OPENING_TYPE_GOTO_SETTING_WIDGETS:
                // Open menu by widget click intent.
                openMenuByWidgetClick(getIntent().getExtras());
                // The menu has its own copy of the extras and onResume has already run the item
                // action, so the flag goes now and later resumes do not repeat it.
                getIntent().removeExtra(IS_FROM_WIDGET);
                break;
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        btn_swapPoint.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFromWidgetAction();
    }

    private void checkFromWidgetAction() {
        // Runs on every resume; getOpeningType removes the widget flag once the menu has its copy,
        // so the action runs once per intent. A widget intent without ITEM_TYPE throws
        // NullPointerException.
        boolean isFromWidget = getIntent().getBooleanExtra(IS_FROM_WIDGET, false);
        boolean isGoToSettingWidget = getIntent().getBooleanExtra(IS_GO_TO_SETTING_WIDGET, false);
        // Setting-widget intents only open the menu in getOpeningType, and plain widget clicks
        // also trigger the item action here.
        if (isFromWidget && !isGoToSettingWidget) {
            String itemId = getIntent().getStringExtra(ITEM_ID);
            setAutoMarkerClick(Objects.requireNonNull(getIntent().getStringExtra(ITEM_TYPE)), itemId);
        }
    }

    @Override
    protected void onApiReady() {
        // The picker buttons and input listeners depend on the API being ready, so they are
        // attached here rather than at creation.
        if (!hasInitialized) {
            setPickerButtonClick();
            setDirectionInputListener();
            hasInitialized = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the location callback while paused so fixes are not delivered to a paused
        // screen; the null check skips this when there is no manager.
        if (getLocationManager() != null) {
            getLocationManager().setLocationCallback(null);
        }
    }

    @Override
    protected void onMenuOptionClick(final int menuOptionId) {
        switch (menuOptionId) {
            case R.id.menu_direction:
            // Handled the same way as the direction menu item.
            case 40960:
                // visible is true when the input panel is gone, so the same option opens a hidden
                // panel and closes an open one. The info window is hidden only when the panel
                // opens.
                boolean visible = directionViewLayout.getVisibility() == View.GONE;
                showDirectionInputLayout(visible);
                if (visible) hideInfoWindow();
                // When the parking or electric layer is on, the parking search input is shown in
                // both cases, whether the panel opens or closes.
                if (SettingManager.getParkingLayer() || SettingManager.getElectricLayer()) {
                    showParkingSearchInputLayout(true);
                }
                break;
            // This option only opens the parking lot explanation dialog.
            case 81920:
                DialogHelper.showParkingLotExplanationDialog(this);
                break;
        }
    }

    @Override
    protected void onMenuOpenOrClose(boolean isOpen) {
        if (bottomSheet != null) {
            // Sheet dragging is blocked while the menu is open and allowed again once it closes.
            allowMovement = !isOpen;
            if (isOpen && bottomSheet.getState() != ViewPagerBottomSheetBehavior.STATE_HIDDEN) {
                // If the sheet is not at minimum peek and is expanded, it first shrinks to
                // status-bar height and is hidden after a delay; otherwise it is hidden at once.
                // On menu close it returns to minimum peek height.
                if (peekHeightState != CommonConstants.SheetHeightState.MIN_PEEK_HEIGHT) {
                    if (bottomSheet.getState() == ViewPagerBottomSheetBehavior.STATE_EXPANDED) {
                        setSheetPeekHeight(CommonConstants.SheetHeightState.MIN_STATUS_BAR_HEIGHT);
                        hideBottomSheetDelayed();
                    } else {
                        setSheetPeekHeight(CommonConstants.SheetHeightState.MIN_PEEK_HEIGHT);
                        bottomSheet.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
                    }
                } else {
                    bottomSheet.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
                }
            } else if (!isOpen) {
                setSheetPeekHeight(CommonConstants.SheetHeightState.MIN_PEEK_HEIGHT);
            }
        }
        // Runs even when no sheet exists, so opening the menu always stops location updates and
        // closes the info window.
        if (isOpen) {
            stopLocationUpdate();
            hideInfoWindow();
        }
    }

    private void setPickerButtonClick() {
        // Both buttons go through onClick, which opens the place picker with a separate request
        // code for each side.
        btn_startPicker.setOnClickListener(this);
        btn_endPicker.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picker results only dismiss the loading dialog here and are not passed to the parent;
        // every other request code goes to the parent handler.
        if (requestCode == REQUEST_PICKER_STARTING
                || requestCode == REQUEST_PICKER_END) {
            DialogHelper.dismissDialog();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // A cancelled pick is not RESULT_OK, so the markers and text stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICKER_STARTING:
                    putPlaceMarkerAndSetResult(PlacePicker.getPlace(this, data), true);
                    break;
                case REQUEST_PICKER_END:
                    putPlaceMarkerAndSetResult(PlacePicker.getPlace(this, data), false);
                    break;
            }
        }
    }

    private void setDirectionInputListener() {
        // Each input gets its own watcher, item listener and action callback. The boolean argument
        // binds each one to the starting or end marker, text and length counter.
        edit_startingInput.addTextChangedListener(getTextWatcher(true));
        edit_endInput.addTextChangedListener(getTextWatcher(false));
        edit_startingInput.setOnItemClickListener(getOnItemClickListener(true));
        edit_endInput.setOnItemClickListener(getOnItemClickListener(false));
        edit_startingInput.setActionCallback(new DirectionInputEdit.ActionCallback() {
            @Override
            public void onSearchKeyPressed(String query) {
                hideKeyboard(true);
                // The search key runs a text search on whatever is typed instead of waiting for a
                // dropdown pick.
                searchLocation(query, true);
                edit_startingInput.dismissDropDown();
            }

            @Override
            public void onClickEmptyText() {
                // Tapping an empty field offers the single current-position choice.
                showCurrentPositionItem(true);
            }

            @Override
            public void onClearButtonClick() {
                // The clear button removes this side's marker and every route line.
                clearDirectionMarkersAndPolyline(true);
            }
        });

        edit_endInput.setActionCallback(new DirectionInputEdit.ActionCallback() {
            @Override
            public void onSearchKeyPressed(String query) {
                hideKeyboard(true);
                searchLocation(query, false);
                edit_endInput.dismissDropDown();
            }

            @Override
            public void onClickEmptyText() {
                showCurrentPositionItem(false);
            }

            @Override
            public void onClearButtonClick() {
                clearDirectionMarkersAndPolyline(false);
            }
        });
    }

    private void clearDirectionMarkersAndPolyline(boolean isStartBtn) {
        // Only the cleared side loses its marker, but all polylines are removed, since a route
        // needs both points.
        if (startingMarker != null && isStartBtn) {
            startingMarker.remove();
            startingMarker = null;
        }
        if (endMarker != null && !isStartBtn) {
            endMarker.remove();
            endMarker = null;
        }
        resumeLayerButton();
        removeAllPolyline();
    }

    private AdapterView.OnItemClickListener getOnItemClickListener(final boolean isStartingText){
        return (parent, view, position, id) -> {
            hideKeyboard(true);
            // String items come from showCurrentPositionItem's one-item adapter, so picking one
            // means the current position. Other items are predictions whose place ID still has to
            // be resolved.
            if (parent.getItemAtPosition(position) instanceof String) {
                setDirectionInputText((String) parent.getItemAtPosition(position), isStartingText);
                putCurrentPositionMarker(isStartingText);
            } else {
                ItemsAutoSearchText tempItem = (ItemsAutoSearchText) parent.getItemAtPosition(position);
                // The primary text is written first so its length is recorded and the watcher does
                // not start a new autocomplete query for it.
                setDirectionInputText(tempItem.PRIMARY, isStartingText);
                searchPlaceByID(tempItem.PLACE_ID, tempItem.FULL_TEXT.toString(), isStartingText);
            }
        };
    }


    private void setDirectionInputText(CharSequence text, boolean isStartingText) {
        if (isStartingText) {
            // Stores the length the watcher should ignore. For example, "Home" stores 4, and empty
            // text stores -1 so the cleared field does not pop up the current-position choice.
            startingSearchItemLength = text.length() != 0 ? text.length() : -1;
            edit_startingInput.setText(text);
            // Moves the cursor to the end of the new text.
            edit_startingInput.setSelection(edit_startingInput.length());
        } else {
            endSearchItemLength = text.length() != 0 ? text.length() : -1;
            edit_endInput.setText(text);
            edit_endInput.setSelection(edit_endInput.length());
        }
    }

    private void searchPlaceByID(String placeID, final String fullText, final boolean isStartingText) {
        // The dialog is dismissed in both the success and the failure listener.
        DialogHelper.showLoadingDialog(this);
        // Requests only the fields read below: name, address and lat/lng; the ID is included with
        // them.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG);

        final FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeID, placeFields);
        PlacesClient placesClient = AppController.getInstance().getPlacesClient();

        placesClient.fetchPlace(request).addOnSuccessListener(fetchPlaceResponse -> {
            Place place = fetchPlaceResponse.getPlace();
            putSearchMarker(place.getName(), place.getAddress(), place.getLatLng(), isStartingText);

            Log.i(TAG, "Place found: " + place.getName() + " - " + place.getAddress() + "\n" + place.getLatLng());
            DialogHelper.dismissDialog();
        }).addOnFailureListener(e -> {
            DialogHelper.dismissDialog();
            // The status code is logged only for ApiException, but every failure falls back to a
            // text search with the prediction's full text.
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                Log.e(TAG, "Place not found! StatusCode: " + apiException.getStatusCode()
                        + "\nMessage: " + e.getMessage());
            }

            // When Place Id not found. Use search method instead.
            searchLocation(fullText, isStartingText);
            Log.i(TAG, "Place not found! Search by using my methods.");
        });
    }

    private TextWatcher getTextWatcher(final boolean isStartingInput) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isStartingInput: Set autoSearchAdapter and show after length is not equal to
                // last autoSearchAdapter.item.length!
                // Else: show current position items.
                if (isStartingInput) {
                    // A non-empty edit queries autocomplete unless its length equals the length
                    // the code just wrote. Clearing the field shows the current-position choice
                    // unless the code itself wrote the empty text (-1).
                    if (s.length() > 0) {
                        if (s.length() != startingSearchItemLength) {
                            getPlacesAndSetAdapter(s.toString(), true);
                        }
                    } else {
                        if (startingSearchItemLength != -1) {
                            showCurrentPositionItem(true);
                            Log.i(TAG, "StartInputChanged: empty!");
                        }
                    }
                    // The counter is reset after every change, so only the first callback after a
                    // programmatic write is skipped. A later user edit of the same length still
                    // queries.
                    startingSearchItemLength = 0;
                } else {
                    if (s.length() > 0) {
                        if (s.length() != endSearchItemLength) {
                            getPlacesAndSetAdapter(s.toString(), false);
                        }
                    } else {
                        if (endSearchItemLength != -1) {
                            showCurrentPositionItem(false);
                            Log.i(TAG, "EndInputChanged: empty!");
                        }
                    }
                    endSearchItemLength = 0;
                }
            }
        };
    }

    private void getPlacesAndSetAdapter(String query, final boolean isStartingInput) {
        final ArrayList<ItemsAutoSearchText> itemList = new ArrayList<>();
        // A new session token is made for each keystroke query.
        final AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        // Biases predictions toward the map area currently visible.
        final RectangularBounds bounds = RectangularBounds.newInstance(getCurrentBounds());
        // Restricts predictions to the country code of Locale.TAIWAN ("TW").
        final FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setLocationBias(bounds)
                .setCountry(Locale.TAIWAN.getCountry())
                .setQuery(query)
                .build();

        final PlacesClient placesClient = AppController.getInstance().getPlacesClient();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(findAutocompletePredictionsResponse -> {
            // The null arguments ask for plain text without style spans.
            for (AutocompletePrediction prediction : findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                itemList.add(new ItemsAutoSearchText(prediction.getPlaceId(),
                        prediction.getPrimaryText(null),
                        prediction.getSecondaryText(null),
                        prediction.getFullText(null)));
            }
            // An empty response still replaces the adapter's list.
            setAutoCompleteText(itemList, isStartingInput);
        }).addOnFailureListener(e -> {
            // Failures are only logged, so the previous suggestions stay in place.
            if (e instanceof ApiException) {
                ApiException exception = (ApiException) e;
                Log.e(TAG, "Place not found: " + exception.getStatusCode());
            }
        });
    }

    private void setAutoCompleteText(ArrayList<ItemsAutoSearchText> itemList,
                                     boolean isStartingInput) {
        // The dropdown background is set only when the adapter is created; showCurrentPositionItem
        // sets it again for its own adapter.
        if (autoSearchAdapter == null) {
            autoSearchAdapter = new AutoSearchTextAdapter(itemList);
            edit_startingInput.setDropDownBackgroundResource(R.drawable.background_search_adapter);
            edit_endInput.setDropDownBackgroundResource(R.drawable.background_search_adapter);
        } else {
            autoSearchAdapter.refreshList(itemList);
        }
        // The adapter is attached to the input that sent the query. That input may have been
        // emptied by the time the response arrives, so the length check below keeps an empty
        // field's dropdown shut.
        if (isStartingInput) {
            edit_startingInput.setAdapter(autoSearchAdapter);
            // Prevent empty string show dropdown.
            if (edit_startingInput.getText().length() > 0) {
                edit_startingInput.showDropDown();
            }
        } else {
            edit_endInput.setAdapter(autoSearchAdapter);
            // Prevent empty string show dropdown.
            if (edit_endInput.getText().length() > 0) {
                edit_endInput.showDropDown();
            }
        }
    }

    /**
     * String item = "Current Position"
     *
     * @param isStartingInput Show Current Position Item for Starting Input EditText.
     */
    private void showCurrentPositionItem(boolean isStartingInput) {
        // show current location option when edit is null.
        String[] item = new String[]{getString(R.string.current_position)};
        // A fresh one-item adapter is made on each call. Picking its string reaches
        // putCurrentPositionMarker through the item listener.
        ArrayAdapter<String> defaultAdapter = new ArrayAdapter<>(this,
                R.layout.inflate_default_text, item);
        if (isStartingInput) {
            edit_startingInput.setAdapter(defaultAdapter);
            edit_startingInput.setDropDownBackgroundResource(R.drawable.background_search_adapter);
            edit_startingInput.showDropDown();
        } else {
            edit_endInput.setAdapter(defaultAdapter);
            edit_endInput.setDropDownBackgroundResource(R.drawable.background_search_adapter);
            edit_endInput.showDropDown();
        }
    }

    private void searchLocation(String query, final boolean isStartingInput) {
        // The dialog is shown before the task starts, and the task may show or dismiss it again
        // through the process codes below.
        DialogHelper.showLoadingDialog(this);
        LocationSearchTask.searchLocation(query, new LocationSearchTask.OnLocationFoundCallBack() {
            @Override
            public void onProcessUpdate(int processCode, String extra) {
                // Process codes only control the loading dialog and an optional short toast.
                switch (processCode) {
                    case MESSAGE_START_LOADING:
                        DialogHelper.showLoadingDialog(UiMainActivity.this);
                        break;
                    case MESSAGE_SHOW_TOAST:
                        if (extra != null) {
                            Utility.toastShort(extra);
                        }
                        break;
                    case MESSAGE_STOP_LOADING:
                        DialogHelper.dismissDialog();
                        break;
                }
            }

            @Override
            public void onLocationFound(List<ItemsSearchResult> foundLocationList) {
                // Only the first result is used, and it replaces this side's marker.
                putSearchMarker(foundLocationList.get(0).NAME, foundLocationList.get(0).ADDRESS,
                        foundLocationList.get(0).LAT_LNG, isStartingInput);
            }

            @Override
            public void onNothingFound() {
                // When nothing is found, only a toast appears and the existing markers are kept.
                Utility.toastLong(getString(R.string.location_search_found_nothing));
            }
        });
    }

    private void putSearchMarker(String name, String address,
                                 LatLng latLng, boolean isStartingInput) {
        MarkerOptions options = new MarkerOptions();
        options.title(name);
        options.snippet(address);
        options.position(latLng);
        options.icon(getIconByInput(isStartingInput));
        // The marker for this side is replaced, and the other side's marker is left alone.
        if (isStartingInput) {
            if (startingMarker != null) {
                startingMarker.remove();
            }
            startingMarker = map.addMarker(options);
        } else {
            if (endMarker != null) {
                endMarker.remove();
            }
            endMarker = map.addMarker(options);
        }
        // Zooms in but never out. At zoom 16 the camera moves to the point at 18; at 19 it only
        // pans and keeps 19; at exactly 18 it takes the zoom branch and stays at 18.
        if (getCurrentZoom() > 18.0F) {
            moveCamera(latLng);
        } else {
            moveCameraAndZoom(latLng, 18.0F);
        }
        // Starts a direction request if the other side already has a marker.
        checkPointsAndStartDirection();
    }

    private void putCurrentPositionMarker(boolean isStartingInput) {
        // Without a last known location nothing happens: no marker is placed and no message is
        // shown.
        Location location = MyLocationManager.getLastLocation();
        if (location != null) {
            final LatLng latLng = new LatLng(
                    location.getLatitude(),
                    location.getLongitude());

            MarkerOptions options = new MarkerOptions();
            // Titled with the current-position string and given no snippet.
            options.title(getString(R.string.current_position));
            options.position(latLng);
            options.icon(getIconByInput(isStartingInput));

            if (isStartingInput) {
                if (startingMarker != null) {
                    startingMarker.remove();
                }
                startingMarker = map.addMarker(options);
            } else {
                if (endMarker != null) {
                    endMarker.remove();
                }
                endMarker = map.addMarker(options);
            }

            if (getCurrentZoom() > 18.0F) {
                moveCamera(latLng);
            } else {
                moveCameraAndZoom(latLng, 18.0F);
            }
            checkPointsAndStartDirection();
        }
    }

    private BitmapDescriptor getIconByInput(boolean isStartingInput) {
        // The start and end pins are cached under separate keys in the app's memory cache.
        String key = isStartingInput ? "StartingMarker" : "EndMarker";
        Bitmap pinIcon = AppController.getInstance().getBitmapFromMemCache(key);
        // On the first use, or after the cache drops the bitmap, the vector drawable is rendered
        // at the common marker size and stored.
        if (pinIcon == null) {
            int iconRes = isStartingInput ? R.drawable.ic_marker_start_point : R.drawable.ic_marker_end_point;
            int iconSize = AppController.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.icon_marker_common_size);
            pinIcon = BitmapUtility.convertDrawableToBitmap(DrawableUtil.getVectorDrawable(iconRes), iconSize);
            AppController.getInstance().addBitmapToMemoryCache(key, pinIcon);
        }
        return BitmapDescriptorFactory.fromBitmap(pinIcon);
    }

    private void putPlaceMarkerAndSetResult(com.google.android.gms.location.places.Place place,
                                            boolean isStartingInput) {
        // A pick that is null or has no address is ignored, leaving the marker and text unchanged.
        if (place != null && place.getAddress() != null) {
            putSearchMarker(place.getName().toString(), place.getAddress().toString(), place.getLatLng(),
                    isStartingInput);
            // The text is set after the marker, and its recorded length keeps the watcher from
            // querying autocomplete again.
            setDirectionInputText(place.getName(), isStartingInput);
        }
    }

    private void swapStartingAndEnd() {
        // The input texts are always swapped, and the markers are swapped below according to which
        // ones exist.
        final CharSequence temp = edit_startingInput.getText();
        setDirectionInputText(edit_endInput.getText(), true);
        setDirectionInputText(temp, false);

        // Only one Marker Exist
        if (startingMarker != null && endMarker == null) {
            // The marker is rebuilt rather than moved because the icon depends on the side. Title,
            // snippet and position are copied over.
            MarkerOptions options = new MarkerOptions();
            options.title(startingMarker.getTitle());
            options.snippet(startingMarker.getSnippet());
            options.position(startingMarker.getPosition());
            options.icon(getIconByInput(false));
            startingMarker.remove();
            startingMarker = null;
            endMarker = map.addMarker(options);
        } else if (startingMarker == null && endMarker != null) {
            MarkerOptions options = new MarkerOptions();
            options.title(endMarker.getTitle());
            options.snippet(endMarker.getSnippet());
            options.position(endMarker.getPosition());
            options.icon(getIconByInput(true));
            endMarker.remove();
            endMarker = null;
            startingMarker = map.addMarker(options);
        }
        // Both marker exist
        else if (startingMarker != null) {
            // Swap starting position and end position & markers
            MarkerOptions options = new MarkerOptions();
            // Both option sets are filled from the live markers before either one is removed.
            options.title(endMarker.getTitle());
            options.snippet(endMarker.getSnippet());
            options.position(endMarker.getPosition());
            options.icon(getIconByInput(true));

            MarkerOptions options2 = new MarkerOptions();
            options2.title(startingMarker.getTitle());
            options2.snippet(startingMarker.getSnippet());
            options2.position(startingMarker.getPosition());
            options2.icon(getIconByInput(false));

            startingMarker.remove();
            endMarker.remove();
            startingMarker = map.addMarker(options);
            endMarker = map.addMarker(options2);

            // Only the case with two markers requests a new route. With one marker there is
            // nothing to route, and with none only the text moves.
            checkPointsAndStartDirection();
        }
    }

    private void checkPointsAndStartDirection() {
        // Does nothing unless both endpoints are set.
        if (startingMarker != null && endMarker != null) {
            DialogHelper.showLoadingDialog(this);
            String mode;
            // Maps the saved mode to the API's mode string; any value other than drive or walk is
            // sent as transit.
            switch (SettingManager.getDirectionMode()) {
                case DIRECTION_MODE_DRIVE:
                    mode = "driving";
                    break;
                case DIRECTION_MODE_WALK:
                    mode = "walking";
                    break;
                default:
                    mode = "transit";
                    break;
            }
            // Both endpoints are non-null here, as getDirectionsUrlByMode needs.
            final String url = getDirectionsUrlByMode(mode);
            if (mode.equals("transit")) {
                WebAgent.getDirectionsData(url, mode, new JsonParser.TransitParseResult() {
                    @Override
                    public void onParseFinished(ItemsTransitList items) {
                        // The sheet and the pager are built or reset only once a route has parsed.
                        initDirectionsInfoViews();
                        initTabAndPager();

                        drawPolylineOverview(items.POLYLINE_OVERVIEW, items.BOUNDS);

                        // After 200 ms the transit page loads directly if it is already showing.
                        // Otherwise switching pages selects its linked tab, and onTabSelected
                        // loads the data.
                        getUiHandler().postDelayed(() -> {
                            if (pager_directionsInfo.getCurrentItem() == TAB_TRANSIT_MODE) {
                                checkUrlAndSetDirectionsData(TAB_TRANSIT_MODE);
                            } else {
                                pager_directionsInfo.setCurrentItem(TAB_TRANSIT_MODE);
                            }
                        }, 200L);
                    }

                    @Override
                    public void onParseFailed(String msg) {
                        // If the pager exists, the transit page shows its no-suggestion state. The
                        // first time, a toast is shown and the sheet and tabs are still built so
                        // the user can switch modes.
                        DialogHelper.dismissDialog();
                        // Tab has selected, only need to showNoSuggestion() and clear itemsList.
                        if (pagerAdapter != null) {
                            UiTransitPathPage transitPathPage = (UiTransitPathPage) pagerAdapter
                                    .getItem(TAB_TRANSIT_MODE);
                            transitPathPage.showNoSuggestionAndClearData();
                        } else {
                            Utility.toastShort(getString(R.string.transit_no_suggestion));
                            initDirectionsInfoViews();
                            initTabAndPager();
                        }
                    }
                });
            } else {
                WebAgent.getDirectionsData(url, mode, new JsonParser.DirectionsParseResult() {
                    @Override
                    public void onParseFinished(ItemsPathList items) {
                        initDirectionsInfoViews();
                        initTabAndPager();

                        drawPolylineOverview(items.POLYLINE_OVERVIEW, items.BOUNDS);

                        // Delay providing data method 0.2 second
                        getUiHandler().postDelayed(() -> {
                            // Picks the walk tab for walking and the drive tab otherwise, then
                            // loads it directly or switches to it the same way as the transit
                            // path.
                            int index = mode.equals("walking") ? TAB_WALK_MODE : TAB_DRIVE_MODE;
                            if (pager_directionsInfo.getCurrentItem() == index) {
                                checkUrlAndSetDirectionsData(index);
                            } else {
                                pager_directionsInfo.setCurrentItem(index);
                            }
                        }, 200L);
                    }

                    @Override
                    public void onParseFailed(String msg) {
                        // For a failed walk or drive route only the parser's message is shown; the
                        // sheet and polylines are left as they were.
                        DialogHelper.dismissDialog();
                        Utility.toastShort(msg);
                    }
                });
            }
            // The info window closes as soon as a request starts, before any result arrives.
            hideInfoWindow();
        }
    }

    private String getDirectionsUrlByMode(String mode) {
        // %f gives six decimals with a dot separator under this locale, e.g.
        // "25.033964,121.564468", which keeps the query format the same on every device locale.
        String originPosition = String.format(Locale.TAIWAN, "%f,%f",
                startingMarker.getPosition().latitude,
                startingMarker.getPosition().longitude);
        String destinationPosition = String.format(Locale.TAIWAN, "%f,%f",
                endMarker.getPosition().latitude,
                endMarker.getPosition().longitude);

        // Only walking adds avoidance options; its string goes straight after the mode in the URL.
        String avoidanceOptions = "";
        switch (mode) {
            case "transit":
                break;
            case "walking":
                avoidanceOptions = getAvoidOptions("ferries");
                break;
            case "driving":
                break;
        }
        // Fills origin, destination, mode, avoidance, language and the key resource into the
        // Directions API JSON URL, e.g.
        // "...origin=25.0,121.5&destination=25.1,121.6&mode=driving&language=...".
        return MessageFormat.format("https://maps.googleapis.com/maps/api/directions/json?origin={0}&destination={1}&mode={2}{3}&language={4}&key={5}",
                originPosition,
                destinationPosition,
                mode,
                avoidanceOptions,
                Utility.getLocaleLanguage(),
                AppController.getInstance().getString(R.string.GoogleServerKey));
    }

    private void removeAllPolyline() {
        // Each polyline is null-checked because it may not have been drawn yet. The fields keep
        // their removed references until the next draw replaces them.
        if (directionPoly != null) directionPoly.remove();
        if (highlightPoly != null) highlightPoly.remove();
        if (autoHighlightPoly != null) autoHighlightPoly.remove();
    }

    public void drawPolylineOverview(String overviewPolyline, LatLngBounds bounds) {
        // Decodes the Directions API's encoded polyline string into map points.
        List<LatLng> decodedPath = PolyUtil.decode(overviewPolyline);
        PolylineOptions options = new PolylineOptions();
        options.addAll(decodedPath);
        options.width(15.0F);
        options.color(ContextCompat.getColor(getApplicationContext(), R.color.md_purple_A400));
        options.zIndex(100);

        // All earlier lines, highlights included, are removed before the new overview goes on.
        removeAllPolyline();
        directionPoly = map.addPolyline(options);
        // At half peek the route is framed with a left padding of 25% of screen width and the
        // cached vertical offset. On a 1080x1920 screen that is 270 px and 288 px; otherwise the
        // bounds are fitted plainly.
        if (peekHeightState == CommonConstants.SheetHeightState.HAlF_PEEK_HEIGHT) {
            int leftPadding = (int) (Utility.getScreenWidth() * 0.25);
            if (offsetYPixel == 0) {
                // Unit = Pixel
                offsetYPixel = (int) (Utility.getScreenHeight() * 0.15);
            }
            moveCameraToBoundsAndOffsetY(bounds, leftPadding, offsetYPixel);
        } else {
            moveCameraToBounds(bounds);
        }
        DialogHelper.dismissDialog();
    }

    public void drawHighlightPolyline(String encodedPolyline, LatLng currentLatLng,
                                      LatLng startLatLng, String hexColor, boolean isDriving) {
        List<LatLng> decodedPath = PolyUtil.decode(encodedPolyline);
        // A non-empty hex color from the caller wins. Otherwise driving uses deep purple and other
        // modes use the default transit color; Color.parseColor throws on a malformed string.
        int color = hexColor != null && !hexColor.isEmpty() ? Color.parseColor(hexColor) :
                isDriving ? ContextCompat.getColor(getApplicationContext(), R.color.md_deep_purple_A400) :
                        ContextCompat.getColor(getApplicationContext(), R.color.tc_transit_default_color);
        PolylineOptions options = new PolylineOptions();
        options.addAll(decodedPath);
        options.width(20.0F);
        options.color(color);
        // Drawn above the overview at 100 and below the automatic highlight at 2500. Only the
        // previous highlight is replaced.
        options.zIndex(2000.0F);
        if (highlightPoly != null) highlightPoly.remove();
        highlightPoly = map.addPolyline(options);

        // highlight and item clicked directly. camera may move plus map projection.
        if (peekHeightState == CommonConstants.SheetHeightState.HAlF_PEEK_HEIGHT) {
            // Computes the cached vertical offset on first use, the same way as the overview.
            if (offsetYPixel == 0) {
                // Unit = Pixel
                offsetYPixel = (int) (Utility.getScreenHeight() * 0.15);
            }
            // Get Head Degree And Rotate Camera
            double degree = SphericalUtil.computeHeading(currentLatLng, startLatLng);
            // Zooms to 18 at the current point and turns the camera by the heading from the
            // current point toward the start point.
            moveCameraAndBearingAfterFinish(currentLatLng,
                    18.0F, degree, offsetYPixel);
            // Sets the peek height back to half after the camera move.
            setSheetPeekHeight(CommonConstants.SheetHeightState.HAlF_PEEK_HEIGHT);
        } else {
            // When the sheet is not at half peek, the camera only zooms to 18 with no bearing
            // change.
            moveCameraAndZoom(currentLatLng, 18.0F);
        }
    }

    public void drawCommonPathAutoHighlight(final String encodedPolyline, final LatLng currentLatLng,
                                            final boolean changeCamera) {
        List<LatLng> decodedPath = PolyUtil.decode(encodedPolyline);
        PolylineOptions options = new PolylineOptions();
        options.addAll(decodedPath);
        options.width(20.0F);
        options.color(ContextCompat.getColor(getApplicationContext(), R.color.md_blue_A700));
        // The highest z-index of the three lines; only the previous automatic highlight is
        // replaced.
        options.zIndex(2500.0F);

        if (autoHighlightPoly != null) {
            autoHighlightPoly.remove();
        }
        autoHighlightPoly = map.addPolyline(options);
        // The camera moves only when the caller asks, so repeated updates can redraw the line
        // without moving the view.
        if (changeCamera) {
            moveCamera(currentLatLng);
        }
    }

    private void initDirectionsInfoViews() {
        // The sheet behavior is created on the first route and given the sheet height, then
        // attached to the layout and made visible.
        if (bottomSheet == null) {
            int tempSheetHeight = getSheetHeight(CommonConstants.SheetHeightState.SHEET_HEIGHT);
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, tempSheetHeight);
            bottomSheet = new ViewPagerBottomSheetBehavior<>();
            // Hideable is required because onMenuOpenOrClose and the else branch below use
            // STATE_HIDDEN.
            bottomSheet.setHideable(true);
            layoutParams.setBehavior(bottomSheet);
            RelativeLayout bottomSheetLayout = findViewById(R.id.bottomSheetLayout);
            bottomSheetLayout.setLayoutParams(layoutParams);
            bottomSheetLayout.setVisibility(View.VISIBLE);
            // A new sheet starts at the minimum peek height.
            setSheetPeekHeight(CommonConstants.SheetHeightState.MIN_PEEK_HEIGHT);
            tab_directionMode = bottomSheetLayout.findViewById(R.id.tab_directionsMode);
            pager_directionsInfo = bottomSheetLayout.findViewById(R.id.pager_directionsInfo);

            bottomSheet.setBottomSheetCallback(getSheetCallback());

        } else if (bottomSheet.getState() == ViewPagerBottomSheetBehavior.STATE_HIDDEN) {
            // If the sheet was hidden, as when the menu opened, it is brought back to minimum peek
            // height.
            setSheetPeekHeight(CommonConstants.SheetHeightState.MIN_PEEK_HEIGHT);
        }
    }


    private void initTabAndPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new DirectionsPagerAdapter(getSupportFragmentManager());
            // With three pages, a limit of 2 keeps every page alive, so cached page data survives
            // tab switches.
            pager_directionsInfo.setOffscreenPageLimit(2);
            pager_directionsInfo.setAdapter(pagerAdapter);
        }
        // Runs for each new route, before any page data is requested.
        pagerAdapter.clearDirectionsURL();
        // Tabs are linked to the pager, given icons and given listeners only once, while the tab
        // layout is still empty.
        if (tab_directionMode.getTabCount() == 0) {
            tab_directionMode.setupWithViewPager(pager_directionsInfo);
            // The icon order follows the tab order: transit, walk, drive.
            int[] iconList = {R.drawable.selector_directions_transit, R.drawable.selector_directions_walk,
                    R.drawable.selector_directions_drive};
            TabLayout.Tab[] tabs = new TabLayout.Tab[3];
            for (int i = 0; i < 3; i++) {
                tabs[i] = tab_directionMode.getTabAt(i);
                if (tabs[i] != null) {
                    tabs[i].setIcon(iconList[i]);
                }
            }
            // Registered once, so each tab selection calls checkUrlAndSetDirectionsData a single
            // time.
            tab_directionMode.addOnTabSelectedListener(this);
            BottomSheetUtils.setupViewPager(pager_directionsInfo);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Also fires when a pager switch selects the tab, which is how the delayed step in
        // checkPointsAndStartDirection loads data.
        checkUrlAndSetDirectionsData(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab also loads or redraws it, so tapping the current tab shows its route
        // again.
        checkUrlAndSetDirectionsData(tab.getPosition());
    }

    private void checkUrlAndSetDirectionsData(int position) {
        // Tab changes do nothing without both endpoints, since the URL needs both positions.
        if (startingMarker != null && endMarker != null) {
            switch (position) {
                case TAB_DRIVE_MODE:
                case TAB_WALK_MODE:
                    // The chosen mode is saved for the next route. Walking hides the drive-mode
                    // button, while driving leaves it as it is.
                    if (position == TAB_WALK_MODE) {
                        SettingManager.setDirectionMode(DIRECTION_MODE_WALK);
                        showDriveModeButton(false);
                    } else {
                        SettingManager.setDirectionMode(DIRECTION_MODE_DRIVE);
                    }

                    UiCommonPathPage pathPage = (UiCommonPathPage) pagerAdapter.getItem(position);
                    // A page without a URL is given one and fetches; a page that has one redraws
                    // its stored route without a new request.
                    if (pathPage.isUrlNotSetYet()) {
                        String url = getDirectionsUrlByMode(position == TAB_WALK_MODE ? "walking" : "driving");
                        setDirectionsData(position, url);
                    } else {
                        Log.i(TAG, "API URL Already set! tabPosition: " + position);
                        pathPage.setInfoAndDrawPolylineOverview();
                    }
                    break;
                case TAB_TRANSIT_MODE:
                    // Transit also saves its mode and reuses a loaded page in the same way.
                    SettingManager.setDirectionMode(DIRECTION_MODE_TRANSIT);
                    UiTransitPathPage transitPathPage = (UiTransitPathPage) pagerAdapter.getItem(position);
                    if (transitPathPage.isUrlNotSetYet()) {
                        String url = getDirectionsUrlByMode("transit");
                        setDirectionsData(TAB_TRANSIT_MODE, url);
                    } else {
                        transitPathPage.setInfoAndDrawPolylineOverview();
                    }
                    // Transit stops location updates and hides the drive-mode button.
                    stopLocationUpdate();
                    showDriveModeButton(false);
                    break;
            }
        }
    }

    private void setDirectionsData(int position, String url) {
        // Hands the URL to the page at this position, which does its own fetch.
        switch (position) {
            case TAB_DRIVE_MODE:
            case TAB_WALK_MODE:
                UiCommonPathPage pagerPage = (UiCommonPathPage) pagerAdapter.getItem(position);
                pagerPage.setUrlAndGetData(url);
                break;
            case TAB_TRANSIT_MODE:
                UiTransitPathPage transitPathPage = (UiTransitPathPage) pagerAdapter.getItem(position);
                transitPathPage.setUrlAndGetData(url);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The parent handles the shared buttons first; the null check only guards the switch
        // below.
        super.onClick(view);
        if (view == null) return;

        switch (view.getId()) {
            case R.id.btn_swapPoint:
                swapStartingAndEnd();
                break;
            case R.id.placePicker_start:
                hideKeyboard(true);
                openPlacePicker(REQUEST_PICKER_STARTING);
                break;
            case R.id.placePicker_end:
                hideKeyboard(true);
                openPlacePicker(REQUEST_PICKER_END);
                break;
            case R.id.fab_roadPerformance:
                // Pins a road marker at the current position and shows a hint on how to use it.
                zoomMapAndPinRoadMarker(getCurrentLatLng(), true);
                Utility.toastLong(getString(R.string.road_marker_hint));
                break;
            default:
                // fab_driveModeBtn may be null.
                if (fab_driveModeBtn != null && view.getId() == fab_driveModeBtn.getId()) {
                    // Drive mode starts with the drive page's URL, whichever tab is showing.
                    UiCommonPathPage fragment = (UiCommonPathPage) pagerAdapter.getItem(TAB_DRIVE_MODE);
                    openDriveMode(fragment.getApiURL());
                }
                break;
        }
    }
}
