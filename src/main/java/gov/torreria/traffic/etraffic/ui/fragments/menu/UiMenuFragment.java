/*
 * Drives the app's home menu screen. Each drawer entry and bottom-bar item is wired to a callback
 * that the host supplies, and the map entries first reset the layer flags in SettingManager. When
 * the view is created, an event list from Firebase Storage is loaded into an auto-scrolling
 * banner. Once the activity exists, a timer polls a notice API every three minutes; when the
 * device's last known location lies within the nearest notice's radius, that notice is shown in a
 * dialog and its id is stored so it is not shown again. Taps on home favourites and launches from
 * a widget are both replayed as clicks on the matching menu entry, and onDestroyView cancels the
 * timer.
 */
package gov.torreria.traffic.etraffic.ui.fragments.menu;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ligl.android.widget.iosdialog.IOSDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.HomeFavouriteCallback;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.callbacks.OnMenuOptionsClickCallback;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.HomeFavourite;
import gov.torreria.traffic.etraffic.model.items.FirebaseStroageEventInfo;
import gov.torreria.traffic.etraffic.model.items.HomePageCmsInfo;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseBottomActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragmentManageActivity;
import gov.torreria.traffic.etraffic.ui.adapter.HomeContentFavouriteAdapter;
import gov.torreria.traffic.etraffic.ui.fragments.widget.UiSettingWidgetFragment;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The fragment passes itself to the favourites adapter as the HomeFavouriteCallback, so taps on a
 * favourite row come back through onHomeFavouriteClick.
 */
public class UiMenuFragment extends BaseFragment implements View.OnClickListener,
        HomeFavouriteCallback {

    /**
     * These ids are compared with HomeFavourite.getId() in onHomeFavouriteClick, where each value
     * from 0 to 12 maps to exactly one menu view group.
     */
    private final int MENU_PARKING_QUERY = 0;
    private final int MENU_PARKING = 1;
    private final int MENU_BUS = 2;
    private final int MENU_TIME_TRAFFIC = 3;
    private final int MENU_PARKING_POINT = 4;
    private final int MENU_BIKE = 5;
    private final int MENU_HSR = 6;
    private final int MENU_TRA = 7;
    private final int MENU_TAXI = 8;
    private final int MENU_TOWING = 9;
    private final int MENU_TMRT = 10;
    private final int MENU_PENALTYQUERY = 11;
    private final int MENU_ELECTRIC = 12;

    private final String PARKING_PASS = "https://tcparking.torreria.gov.tw/ParkWeb/";

    /**
     * These argument keys are read by checkIfWidgetIntent, so they must match the keys that
     * whoever launches this fragment from a widget puts into its Bundle.
     */
    private final String ITEM_TYPE = "ItemType";
    private final String ITEM_ID = "ItemId";

    private final String ITEM_ROUTE_NAME = "routeName";
    private final String ITEM_DEPAUTRE = "departure";
    private final String STOP_ID = "BusStopID";
    private final String IS_GO = "BusStopIsGO";
    private final String ITEM_DESTINATION = "destination";
    private final String IS_FROM_WIDGET = "isFromWidget";
    private final String IS_GO_TO_SETTING_WIDGET = "isGoToSettingWidget";
    /**
     * This is a storage path relative to the root reference of the default Firebase Storage
     * bucket; it names the JSON list of banner events.
     */
    private String FIREBASESTORAGE_REFERENCE_PATH
            = "EventInfomationTest/eventInfo.json";

    /**
     * This endpoint is passed to DataCallbacks.getHomePageCmsData on every timer tick of the
     * notice poll.
     */
    private final String CMS_API = "https://motoretag.torreria.gov.tw/DataAPI/api/AppReportCaseAPI";


    private AppCompatImageView imageHomeMenu;
    private DrawerLayout drawerLayout;

    private RecyclerView recycleViewHomeFavourite;
    private TextView textViewBottomNews;
    private TextView textViewBottomMyFavourite;
    private TextView textViewSetting;

    private ImageView imageViewNews;
    private ImageView imageViewSetting;
    private ImageView imgaeViewMyfavourite;

    private LinearLayout viewGroupOfBike;
    private LinearLayout viewGroupOfBus;
    private LinearLayout viewGroupOfParking;
    private LinearLayout viewGroupOfTimeTraffic;
    private LinearLayout viewGroupOfElectric;
    private LinearLayout viewGroupOfParkingQuery;
    private LinearLayout viewGroupHsr;
    private LinearLayout viewGroupOfTrain;
    private LinearLayout viewGroupOfTaxi;
    private LinearLayout viewGroupOfParkingSpot;
    private LinearLayout viewGroupOfTowingQuery;
    private LinearLayout viewGroupOfTMRT;
    private LinearLayout viewGroupOfPenaltyQuery;

    private OnMenuOptionsClickCallback optionsClickCallback;
    private HomeContentFavouriteAdapter homeContentFavouriteAdapter;
    /**
     * This holds the Realm results that feed the favourites RecyclerView; the adapter is built on
     * this same list in setFavouriteDbList.
     */
    private RealmResults<HomeFavourite> homeFavouriteList;

    private Banner<FirebaseStroageEventInfo, BannerActivityAdapter> banner;
    /**
     * The value is in milliseconds and is handed to the banner's setLoopTime, so slides advance
     * every 6000 ms, which is six seconds.
     */
    private final Long BANNER_LOOPER_TIME = 6000L;

    private FirebaseStorage storage;
    /**
     * The field first points at the event JSON and is then overwritten once per event image path
     * inside getEventInfoData's loop.
     */
    private StorageReference activityReference;

    private FusedLocationProviderClient fusedLocationClient;

    /**
     * This keeps the Timer created by fetchCmsAPITask so that onDestroyView can cancel it; each
     * call to fetchCmsAPITask replaces the field with a new timer.
     */
    private java.util.Timer cmsTimer;


    /**
     * Until this is set, every handler that checks the callback returns without doing anything;
     * the penalty-query handler is the only click handler that works without it.
     */
    public void setOptionsClickCallback(OnMenuOptionsClickCallback optionsClickCallback) {
        this.optionsClickCallback = optionsClickCallback;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_main;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    /**
     * These lookups fill the view fields that setListeners and init dereference, so they have to
     * run before either of those methods.
     */
    @Override
    protected void findRootViews(View view) {
        imageHomeMenu = view.findViewById(R.id.ivMenu);
        recycleViewHomeFavourite = view.findViewById(R.id.rvHomeFavourite);
        textViewBottomNews = view.findViewById(R.id.tvBottomNews);
        textViewBottomMyFavourite = view.findViewById(R.id.tvBottomMyFavourite);
        textViewSetting = view.findViewById(R.id.tvSetting);

        imageViewNews = view.findViewById(R.id.ivNews);
        imageViewSetting = view.findViewById(R.id.ivSetting);
        imgaeViewMyfavourite = view.findViewById(R.id.ivMyfavourite);

        banner = view.findViewById(R.id.banner);

        drawerLayout = view.findViewById(R.id.dlRoot);
        viewGroupOfBus = view.findViewById(R.id.llBus);
        viewGroupOfTimeTraffic = view.findViewById(R.id.llTimeTraffic);
        viewGroupOfParking = view.findViewById(R.id.llParking);
        viewGroupOfElectric = view.findViewById(R.id.llElectric);
        viewGroupOfBike = view.findViewById(R.id.llBike);
        viewGroupHsr = view.findViewById(R.id.llHsr);
        viewGroupOfTrain = view.findViewById(R.id.llTra);
        viewGroupOfTaxi = view.findViewById(R.id.llTaxi);
        viewGroupOfParkingQuery = view.findViewById(R.id.llParkingQuery);
        viewGroupOfTowingQuery = view.findViewById(R.id.llTowingQuery);
        viewGroupOfParkingSpot = view.findViewById(R.id.llParkingSpot);
        viewGroupOfTMRT = view.findViewById(R.id.llTMRT);
        viewGroupOfPenaltyQuery = view.findViewById(R.id.llPenaltyQuery);
    }

    @Override
    protected void setListeners() {
        // The menu icon opens the drawer from its left edge; the penalty-query entry later closes
        // it from the same edge.
        imageHomeMenu.setOnClickListener(view ->
                drawerLayout.openDrawer(Gravity.LEFT));
        // Each bottom-bar handler navigates through the callback, then calls onPrepareToGo, logs
        // the tap, and hides the parking search input. The cast means the host activity must be a
        // BaseBottomActivity.
        textViewBottomNews.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onNewsPageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_news));
            ((BaseBottomActivity) getActivity()).showParkingSearchInputLayout(false);
        });

        textViewBottomMyFavourite.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onMyFavouritePageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_my_favourite));
            ((BaseBottomActivity) getActivity()).showParkingSearchInputLayout(false);
        });

        textViewSetting.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onSettingPageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_setting));
            ((BaseBottomActivity) getActivity()).showParkingSearchInputLayout(false);
        });

        // The icons delegate to the text views through performClick, so icon and label share one
        // code path, including its null-callback check and its analytics event.
        imageViewNews.setOnClickListener(view ->
                textViewBottomNews.performClick());
        imageViewSetting.setOnClickListener(view ->
                textViewSetting.performClick());
        imgaeViewMyfavourite.setOnClickListener(view ->
                textViewBottomMyFavourite.performClick());

        // Pure navigation entries such as this one call the page callback and then onPrepareToGo,
        // and they change no layer flags.
        viewGroupOfBus.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onBusPageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_bus));
        });

        // Each map entry calls onBackToMap with its layer constant and then writes a fixed set of
        // layer flags. For traffic, only the traffic and CCTV layers are turned on and every other
        // layer is turned off.
        viewGroupOfTimeTraffic.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onBackToMap(CommonConstants.LAYER_TRAFFIC);
            SettingManager.setElectricLayerTag(false);
            SettingManager.setElectricLayer(false);
            SettingManager.setTrafficLayer(true);
            SettingManager.setCctvLayer(true);
            SettingManager.setParkingLayer(false);
            SettingManager.setBikesLayer(false);
            SettingManager.setTrafficConditions(false);
            SettingManager.setSpeedCameraLayer(false);
            SettingManager.setRedLightCameraLayer(false);
            SettingManager.setStreetParkingLayer(false);
            SettingManager.setRoadWorkLayer(false);
            sendFirebaseLogEvent(getString(R.string.menu_traffic));

        });

        // For parking, both the parking-lot and street-parking layers are on and all others are
        // off. This entry, like the electric one, then shows the parking search input on the
        // bottom activity.
        viewGroupOfParking.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onBackToMap(CommonConstants.LAYER_PARKING_LOT);
            SettingManager.setElectricLayerTag(false);
            SettingManager.setElectricLayer(false);
            SettingManager.setParkingLayer(true);
            SettingManager.setStreetParkingLayer(true);
            SettingManager.setBikesLayer(false);
            SettingManager.setTrafficLayer(false);
            SettingManager.setCctvLayer(false);
            SettingManager.setTrafficConditions(false);
            SettingManager.setSpeedCameraLayer(false);
            SettingManager.setRedLightCameraLayer(false);
            SettingManager.setRoadWorkLayer(false);
            sendFirebaseLogEvent(getString(R.string.menu_parking_info));
            ((BaseBottomActivity) getActivity())
                    .showParkingSearchInputLayout(true);

        });

        // For bikes, only the bikes layer stays on. Unlike the parking and electric entries, this
        // handler leaves the parking search input as it is.
        viewGroupOfBike.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onBackToMap(CommonConstants.LAYER_BIKES);
            SettingManager.setElectricLayerTag(false);
            SettingManager.setElectricLayer(false);
            SettingManager.setBikesLayer(true);
            SettingManager.setParkingLayer(false);
            SettingManager.setTrafficLayer(false);
            SettingManager.setCctvLayer(false);
            SettingManager.setTrafficConditions(false);
            SettingManager.setSpeedCameraLayer(false);
            SettingManager.setRedLightCameraLayer(false);
            SettingManager.setStreetParkingLayer(false);
            SettingManager.setRoadWorkLayer(false);
            sendFirebaseLogEvent(getString(R.string.menu_bike));
        });

        viewGroupHsr.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onHsrPageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_hsr));
        });

        viewGroupOfTrain.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onTraPageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_tra));
        });

        viewGroupOfTaxi.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onTaxiPageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_taxi));
        });

        viewGroupOfParkingQuery.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onParkingQueryClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_parking_query));
        });

        viewGroupOfTowingQuery.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onTowingPageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_towing_query));
        });

        viewGroupOfParkingSpot.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onParkingPointInformationClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_parking_spot_search));
        });

        viewGroupOfTMRT.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onTmrtTimePageClick();
            optionsClickCallback.onPrepareToGo();
            sendFirebaseLogEvent(getString(R.string.menu_tmrt_time));
        });

        // This handler has no callback check, because it only opens an external page. The URL is
        // chosen from the language of the resources' locale: "en" gets the English page, and any
        // other language, for example "zh", gets the other page. The drawer is then closed.
        viewGroupOfPenaltyQuery.setOnClickListener(view -> {
            String url;
            String languageCode = getResources().getConfiguration().locale.getLanguage();
            if (languageCode.equals("en")) {
                url = "https://www.mvdis.gov.tw/m3-emv-eng/public_en/trafficFineEn";
            } else {
                url = "https://www.mvdis.gov.tw/m3-emv-vil/vil/penaltyQueryPay";
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
            drawerLayout.closeDrawer(Gravity.LEFT);
            sendFirebaseLogEvent(getString(R.string.menu_penalty_query));
        });

        // This is the only entry that sets both the electric layer tag and the electric layer to
        // true; every other map entry clears both.
        viewGroupOfElectric.setOnClickListener(view -> {
            if (optionsClickCallback == null) return;
            optionsClickCallback.onBackToMap(CommonConstants.LAYER_ELECTRIC_LOT);
            SettingManager.setElectricLayerTag(true);
            SettingManager.setElectricLayer(true);
            SettingManager.setParkingLayer(false);
            SettingManager.setStreetParkingLayer(false);
            SettingManager.setBikesLayer(false);
            SettingManager.setTrafficLayer(false);
            SettingManager.setCctvLayer(false);
            SettingManager.setTrafficConditions(false);
            SettingManager.setSpeedCameraLayer(false);
            SettingManager.setRedLightCameraLayer(false);
            SettingManager.setRoadWorkLayer(false);
            sendFirebaseLogEvent(getString(R.string.menu_electric_vehicle_charging_station));
            ((BaseBottomActivity) getActivity())
                    .showParkingSearchInputLayout(true);
        });
    }

    /**
     * Starts the banner load on every view creation. Because the request is asynchronous, the
     * banner stays in its layout state until getEventInfoData's callback sets its visibility.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        getFireBaseStorageData();
    }

    /**
     * Does nothing when the notice feature is disabled in SettingManager. Otherwise the first
     * fetch runs after 5 ms and then every 3 * 60 * 1000 = 180000 ms. TimerTask.run executes on
     * the Timer's own background thread, so fetchCmsAPIData is entered off the main thread.
     */
    private void fetchCmsAPITask() {
        if (!SettingManager.isCmsInfoEnable()) return;
        java.util.Timer timer = new java.util.Timer();
        cmsTimer = timer;
        long interval = 3 * 60 * 1000;

        java.util.TimerTask timerTask = new java.util.TimerTask() {
            @Override
            public void run() {
                fetchCmsAPIData();
            }
        };

        timer.schedule(timerTask, 5, interval);
    }

    /**
     * Fetches the notice list, then asks the fused location client for the last known location. It
     * picks the notice nearest to that point, and only if that notice has not been shown before
     * and lies within its radius does it record the id and show a dialog.
     */
    private void fetchCmsAPIData() {
        DataCallbacks.getHomePageCmsData(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String result) {
                List<HomePageCmsInfo> cmsList = HomePageCmsInfo.getCmsList(result);
                // A null or empty list from the parser ends this poll quietly.
                if (cmsList == null || cmsList.isEmpty()) return;
                // A detached fragment has no activity to obtain the location client or to show a
                // dialog, so the poll result is dropped.
                if (getActivity() == null) return;
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                fusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), (Location nowLocation) -> {
                    // getLastLocation can succeed with null when no location is cached; in that
                    // case this tick shows nothing.
                    if (nowLocation != null) {

                        // Find the nearest CMS notice and show it once when within its radius
                        Double nearestDistance = 0D;
                        String nearestId = "0";
                        int nearestIndex = 0;
                        int nearestRadius = 0;

                        // The first entry is always taken, whatever its distance, and a later
                        // entry replaces it only when it is strictly closer. For example,
                        // distances 500, 200, 300 select index 1 at 200 m, and a tie keeps the
                        // earlier entry.
                        for (HomePageCmsInfo info : cmsList) {
                            Location toLocation = new Location("cmsInfoLocation");
                            toLocation.setLatitude(info.getLat());
                            toLocation.setLongitude(info.getLong());

                            // The distance is in metres, as returned by Location.distanceBetween,
                            // and it is compared directly against the notice's radius below.
                            Double distance = getDistanceBetween(nowLocation, toLocation);
                            try {
                                if (cmsList.indexOf(info) == 0 || distance < nearestDistance) {
                                    nearestDistance = distance;
                                    nearestId = String.valueOf(info.getId());
                                    nearestIndex = cmsList.indexOf(info);
                                    nearestRadius = info.getRadius();
                                }
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }

                        // Shown ids are kept as one comma-separated string. For example, ""
                        // becomes "7", and then "7" becomes "7,12". Splitting "" yields [""], so
                        // an empty history matches no real id.
                        String homePageCmsIdArray = SettingManager.getHomePageCmsIdArray();
                        if (!Arrays.asList(homePageCmsIdArray.split(",")).contains(nearestId)) {
                            // The notice is shown when the distance is at most the radius. For
                            // example, with a radius of 200, a distance of 150 shows the dialog,
                            // while 250 skips it and leaves the id unrecorded so a later tick can
                            // still show it.
                            if (!(nearestDistance > nearestRadius)) {
                                if (homePageCmsIdArray.equals("")) {
                                    homePageCmsIdArray = nearestId;
                                    // The id is persisted before the dialog is built, so the
                                    // notice counts as shown even if displaying it fails.
                                    SettingManager.setHomePageCmsIdArray(homePageCmsIdArray);
                                } else {
                                    String comma = ",";
                                    homePageCmsIdArray = homePageCmsIdArray + comma + nearestId;
                                    SettingManager.setHomePageCmsIdArray(homePageCmsIdArray);
                                }
                                try {
                                    int finalNearestIndex = nearestIndex;
                                    // The dialog is posted to the UI thread and uses the title and
                                    // description of the entry at the nearest index that the loop
                                    // recorded.
                                    getActivity().runOnUiThread(() -> {
                                        new IOSDialog.Builder(getActivity())
                                                .setTitle(cmsList.get(finalNearestIndex).getTitle())
                                                .setMessage(cmsList.get(finalNearestIndex).getDescription())
                                                .show();
                                    });
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }

            // Failures are ignored; the next timer tick simply requests the data again.
            @Override
            public void onDataGetFailed(String errorMessage) {

            }
        }, CMS_API);
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0], which is boxed into
     * a Double. The method returns null when either location is null.
     */
    private static Double getDistanceBetween(Location location1, Location location2) {
        if (location1 == null || location2 == null) {
            return null;
        }
        float[] results = new float[1];
        Location.distanceBetween(location1.getLatitude(), location1.getLongitude(),
                location2.getLatitude(), location2.getLongitude(), results);

        return Double.valueOf(results[0]);
    }

    /**
     * Polling starts here rather than in onViewCreated. Each call creates a new timer, and
     * onDestroyView cancels only the one currently stored.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchCmsAPITask();
    }

    /**
     * Cancelling stops all future ticks; setting the field to null keeps a second onDestroyView
     * from cancelling the timer again.
     */
    @Override
    public void onDestroyView() {
        if (cmsTimer != null) {
            cmsTimer.cancel();
            cmsTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * The favourites adapter is installed first, then widget arguments are replayed, and finally
     * the delayed visibility fallback for the favourites list is scheduled.
     */
    @Override
    protected void init() {
        setFavouriteDbList();
        checkIfWidgetIntent();
        showHomeFeatureIfGetFirebaseFailed();
    }

    /**
     * After 1500 ms, if the favourites list is still GONE, it is made visible; if it is already
     * visible or invisible, nothing changes.
     */
    private void showHomeFeatureIfGetFirebaseFailed() {
        recycleViewHomeFavourite.postDelayed(() -> {
            if (recycleViewHomeFavourite.getVisibility() == View.GONE) {
                recycleViewHomeFavourite.setVisibility(View.VISIBLE);
            }
        }, 1500);
    }

    @Override
    protected void releaseObjects() {

    }

    /**
     * The adapter receives this fragment as its HomeFavouriteCallback, so a row tap ends in
     * onHomeFavouriteClick, which replays the matching menu click.
     */
    private void setFavouriteDbList() {
        homeFavouriteList = MyFavouriteManager.getInstance(getActivity()).getHomeFavouriteList(true);
        recycleViewHomeFavourite.setLayoutManager(new LinearLayoutManager(getContext()));
        homeContentFavouriteAdapter = new HomeContentFavouriteAdapter(homeFavouriteList, this, getActivity());
        recycleViewHomeFavourite.setAdapter(homeContentFavouriteAdapter);
    }

    /**
     * Resolves the JSON's download URL and then fetches it. Task.getResult throws when the task
     * failed, and the catch swallows that, so on failure no banner data is loaded.
     */
    private void getFireBaseStorageData() {
        storage = FirebaseStorage.getInstance();
        activityReference = storage.getReference().child(FIREBASESTORAGE_REFERENCE_PATH);
        activityReference.getDownloadUrl().addOnCompleteListener(task -> {
            try {
                if (task.getResult() != null) {
                    String url = task.getResult().toString();
                    getEventInfoData(url);
                }
            } catch (Exception e) {
                //do nothing
            }
        });
    }

    /**
     * Parses the body with Gson into a list of events. For example, three events make the banner
     * visible and an empty list hides it. Either way, the loop time, adapter and circle indicator
     * are then set.
     */
    private void getEventInfoData(String url) {
        DataCallbacks.getEventInfo(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String result) {
                Gson gson = new Gson();
                List<FirebaseStroageEventInfo> mDatas = gson.fromJson(result, new TypeToken<List<FirebaseStroageEventInfo>>() {
                }.getType());

                if (mDatas.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                } else {
                    banner.setVisibility(View.GONE);
                }
                banner.setLoopTime(BANNER_LOOPER_TIME);

                BannerActivityAdapter bannerActivityAdapter = new BannerActivityAdapter(mDatas);
                Log.i("getView()", String.valueOf(getView()));
                banner.setAdapter(bannerActivityAdapter).setIndicator(new CircleIndicator(AppController.getInstance()));
                // A tap logs the event title, or a fixed label when the title is empty, and logs
                // nothing when the title is null. The event's URL is then opened in a browser
                // whenever it is non-empty.
                bannerActivityAdapter.setBannerOnItemClick(firebaseStroageEventInfo -> {
                    if (firebaseStroageEventInfo.getTitle() != null) {
                        if (firebaseStroageEventInfo.getTitle().equalsIgnoreCase("")) {
                            sendFirebaseLogEvent("活動專區");
                        } else {
                            sendFirebaseLogEvent(firebaseStroageEventInfo.getTitle());
                        }
                    }
                    if (!firebaseStroageEventInfo.getUrl().isEmpty()) {
                        openBrowser(firebaseStroageEventInfo.getUrl());
                    }
                });

                // Each event's imagePath starts as a storage path. It is resolved to a download
                // URL asynchronously and written back into the same list entry, and then the whole
                // list is set on the adapter again. finalI keeps each URL on its own event
                // whatever order the lookups finish in.
                for (int i = 0; i < mDatas.size(); i++) {
                    activityReference = storage.getReference().child(mDatas.get(i).getImagePath());
                    int finalI = i;
                    activityReference.getDownloadUrl().addOnSuccessListener(uri -> {
                        mDatas.get(finalI).setImagePath(uri.toString());
                        bannerActivityAdapter.setDatas(mDatas);
                    });
                }

            }

            // A failed fetch hides the banner, so no empty carousel takes up space.
            @Override
            public void onDataGetFailed(String errorMessage) {
                banner.setVisibility(View.GONE);
            }
        }, url);

    }

    /**
     * Starts an ACTION_VIEW intent for the URL, which lets the system choose an app to open the
     * page.
     */
    private void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Acts only when the arguments carry isFromWidget set to true. Every action is posted 300 ms
     * later through a Handler, and it then goes either to the widget settings page or to the page
     * for the widget's item type.
     */
    private void checkIfWidgetIntent() {
        if (getArguments() != null) {
            String itemType = getArguments().getString(ITEM_TYPE);
            String taichungItemId = getArguments().getString(ITEM_ID);
            boolean isFromWidget = getArguments().getBoolean(IS_FROM_WIDGET, false);

            boolean isGoToSettingWidget = getArguments().getBoolean(IS_GO_TO_SETTING_WIDGET, false);
            if (isFromWidget) {
                if (isGoToSettingWidget) {
                    // The settings branch opens the setting page through the callback and then
                    // pushes UiSettingWidgetFragment, passing "BackSetting" as the last argument
                    // to goToFragment.
                    new Handler().postDelayed(() -> {
                        optionsClickCallback.onSettingPageClick();
                        optionsClickCallback.onPrepareToGo();
                        sendFirebaseLogEvent(getString(R.string.menu_setting));
                        String backSetting = "BackSetting";
                        goToFragment(new UiSettingWidgetFragment(), false, backSetting);
                    }, 300);

                } else {
                    // Objects.requireNonNull throws NullPointerException when no item type was
                    // passed. Types other than the four listed do nothing.
                    switch (Objects.requireNonNull(itemType)) {
                        case "isBusStop":
                            // Missing bus extras default to "" or false; the stop id, item id,
                            // route, endpoints and direction are handed to the bus page together.
                            new Handler().postDelayed(() -> {
                                String routeName = getArguments().getString(ITEM_ROUTE_NAME, "");
                                String departure = getArguments().getString(ITEM_DEPAUTRE, "");
                                String destination = getArguments().getString(ITEM_DESTINATION, "");
                                String busStopId = getArguments().getString(STOP_ID, "");
                                boolean isGo = getArguments().getBoolean(IS_GO, false);
                                optionsClickCallback
                                        .onBusPageClickFromWidget(busStopId, taichungItemId,
                                                routeName, departure, destination, isGo);
                                optionsClickCallback.onPrepareToGo();
                                sendFirebaseLogEvent(getString(R.string.menu_bus));
                            }, 300);
                            break;
                        case "isParking":
                            // The parking, bike and electric cases reuse the menu handlers through
                            // performClick, so the layer flags and search-input state match a
                            // manual tap.
                            new Handler().postDelayed(() ->
                                    viewGroupOfParking.performClick(), 300);
                            break;
                        case "isBike":
                            new Handler().postDelayed(() ->
                                    viewGroupOfBike.performClick(), 300);
                            break;
                        case "isElectric":
                            new Handler().postDelayed(() ->
                                    viewGroupOfElectric.performClick(), 300);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Logs the name stored in the clicked view's MENU_BUTTON_ICON_NAME tag; the cast requires that
     * tag to hold a String or null.
     */
    @Override
    public void onClick(View v) {
        String buttonIconName = (String) v.getTag(R.id.MENU_BUTTON_ICON_NAME);
        sendFirebaseLogEvent(buttonIconName);
    }

    /**
     * Logging is skipped while the fragment has no context. Otherwise each tap becomes one
     * "MenuClick_Android" event carrying the name under the key "MenuButtonName".
     */
    private void sendFirebaseLogEvent(String name) {
        if (getContext() != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            Bundle bundle = new Bundle(1);
            bundle.putString("MenuButtonName", name);
            firebaseAnalytics.logEvent("MenuClick_Android", bundle);
        }
    }

    /**
     * Back on the home menu does not navigate anywhere; it asks the host through the callback to
     * exit the app.
     */
    @Override
    public void onFragmentBackPressed() {
        if (optionsClickCallback != null) {
            optionsClickCallback.onExitingApp();
        }
    }

    /**
     * The cast requires the hosting context to be a BaseFragmentManageActivity. The app bar is
     * hidden on every resume, and then the host is told the menu is ready.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((BaseFragmentManageActivity) getContext()).hideAppBarLayout(true);

        if (optionsClickCallback != null) {
            optionsClickCallback.onMenuInitFinished();
        }
    }

    /**
     * Maps a favourite's id to the menu entry with the same id and replays that entry's click, so
     * favourites behave exactly like drawer taps. Ids outside 0 to 12 reach default and do
     * nothing.
     */
    @Override
    public void onHomeFavouriteClick(HomeFavourite homeFavourite) {
        switch (homeFavourite.getId()) {
            case MENU_PARKING_QUERY:
                viewGroupOfParkingQuery.performClick();
                break;
            case MENU_PARKING:
                viewGroupOfParking.performClick();
                break;
            case MENU_BUS:
                viewGroupOfBus.performClick();
                break;
            case MENU_TIME_TRAFFIC:
                viewGroupOfTimeTraffic.performClick();
                break;
            case MENU_PARKING_POINT:
                viewGroupOfParkingSpot.performClick();
                break;
            case MENU_BIKE:
                viewGroupOfBike.performClick();
                break;
            case MENU_HSR:
                viewGroupHsr.performClick();
                break;
            case MENU_TRA:
                viewGroupOfTrain.performClick();
                break;
            case MENU_TAXI:
                viewGroupOfTaxi.performClick();
                break;
            case MENU_TOWING:
                viewGroupOfTowingQuery.performClick();
                break;
            case MENU_TMRT:
                viewGroupOfTMRT.performClick();
                break;
            case MENU_PENALTYQUERY:
                viewGroupOfPenaltyQuery.performClick();
                break;
            case MENU_ELECTRIC:
                viewGroupOfElectric.performClick();
                break;
            default:
        }
    }
}
