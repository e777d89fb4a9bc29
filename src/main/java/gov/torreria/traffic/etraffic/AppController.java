package gov.torreria.traffic.etraffic;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.LruCache;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import gov.torreria.traffic.etraffic.location.MyLocationManager;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.Utility;
import gov.torreria.traffic.etraffic.utils.AESUtil;

import java.util.Locale;

/**
 * Application subclass holding process-wide state: the bitmap cache, the Volley queue, the
 * location manager and the main-activity visibility flag. getInstance() returns null until
 * onCreate() has run.
 */
public class AppController extends MultiDexApplication {
    private static AppController appInstance;

    private LruCache<String, Bitmap> bitmapCache;
    private MyLocationManager locationManager;
    private boolean isMainActivityVisible;
    private RequestQueue mQueue;

    private static final int VOLLEY_DISK_CACHE_SIZE = 1024 * 1024 * 2; // 2M(Byte)

    /**
     * Override attachBaseContext() function
     * @param base      A Context base instance
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before any class from a secondary dex is loaded. It
        // comes after super so the base context is already attached.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the init calls below, so code they reach can already use
        // getInstance().
        appInstance = this;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        initLruCache();
        MyFavouriteManager.getInstance(this).initRealm();
        AESUtil.INSTANCE.getKeyFromRemote();
    }

    public static synchronized AppController getInstance() {
        return appInstance;
    }

    /**
     * Initial LruCache instance
     */
    private void initLruCache() {
        // Get max available VM memory, exceeding this amount will throw an OutOfMemory exception. Stored in kilobytes, called as maxMemory() / 1024
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/5th of the available memory for this memory cache, measured in kilobytes
        final int cacheSize = maxMemory / 5;
        // Capacity and sizeOf are both in kilobytes. For example, a 256 MB heap gives 262144 KB
        // and a 52428 KB cache, and a 1080x1920 ARGB_8888 bitmap (8294400 bytes) counts as 8100.
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Get LruCache instance
     *
     * @return      A LruCache instance
     */
    public LruCache<String, Bitmap> getLruCache() {
        // The cache is rebuilt lazily if it is ever null.
        if (bitmapCache == null) initLruCache();
        return bitmapCache;
    }

    private void initPlacesClient () {
        Places.initialize(this, getString(R.string.GoogleServerKey));
    }

    public PlacesClient getPlacesClient () {
        // Places is initialized at most once per process, but a client is created on every call.
        if (!Places.isInitialized()) initPlacesClient();
        return Places.createClient(this);
    }

    public void initLocationManager() {
        // An existing manager only re-queries providers instead of being replaced.
        if (locationManager == null)
            locationManager = new MyLocationManager();
        else
            locationManager.getProvidersAndUpdate();
    }

    public void removeLocationManager() {
        if (locationManager != null)
            locationManager.removeUpdate();
        // Updates are stopped before the reference is dropped, and the next initLocationManager()
        // builds a new manager.
        locationManager = null;
    }

    public MyLocationManager getLocationManager() {
        return locationManager;
    }

    public RequestQueue getRequestQueue() {
        if (mQueue == null) {
            // The application context keeps the queue from holding on to an Activity.
            mQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mQueue;
    }

    /**
     * Add Bitmap item into LruCache
     *
     * @param key       Key string of Bitmap
     * @param bitmap    Bitmap instance
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first bitmap stored under a key is kept, and later puts for that key are ignored.
        // LruCache rejects a null key or value with a NullPointerException.
        if (getBitmapFromMemCache(key) == null) {
            getLruCache().put(key, bitmap);
        }
    }

    /**
     * Get Bitmap from LruCache
     *
     * @param key   Key string of Bitmap
     * @return      A Bitmap instance
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return getLruCache().get(key);
    }

    /**
     * Remove all Bitmap items in LruCache
     */
    public void removeAllBitmapCache() {
        getLruCache().evictAll();
    }

    /**
     * Check if specified service is running
     *
     * @param serviceName   Service name in String
     * @return              true If the service is running, otherwise false
     */
    public boolean isServiceRunning(String serviceName) {
        ActivityManager manager = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));

        if (manager != null) {
            // Matches on the fully qualified class name. Integer.MAX_VALUE leaves the returned
            // list uncapped.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceName.equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hide any shown keyboard by the given view
     *
     * @param directly  Hide the shown keyboard directly if it is true
     * @param view      A view object, used to get the window applicationToken
     */
    public void hideKeyboardByGivenView(boolean directly, View view) {
        InputMethodManager  imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

        if (imm != null) {
            if (directly) {
                // If the EditText is focus, close the keyboard directly
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                // The view takes focus first, and the toggle runs 200 ms later on the calling
                // thread's Looper. The view must be non-null in both branches.
                view.requestFocus();

                // If the EditText is not focus, toggle keyboard after a short period
                new Handler().postDelayed(() ->
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS), 200);
            }
        }
    }

    /**
     * Open http https web page with native browse
     *
     * @param url     A webpage url address in String
     */
    public void openWebWithNativeBrowser(String url) {
        // Anything not starting with "http" (which also covers "https") is ignored without
        // feedback.
        if (url != null && url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            AppController.getInstance().startActivity(intent);
        }
    }

    /**
     * Launch the Google Map APP
     *
     * @param latLng    A LatLng (latitude + longitude) instance
     */
    public void launchGoogleMap(LatLng latLng) {
        // %f gives six decimals, so LatLng(24.1477, 120.6736) becomes
        // "google.navigation:q=24.147700,120.673600", always with a dot decimal separator.
        Uri navigationUri = Uri.parse(String.format(Locale.US,
                "google.navigation:q=%1$f,%2$f", latLng.latitude, latLng.longitude));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mapIntent.setPackage("com.google.android.apps.maps");

        // setPackage pins the Maps app, so the intent is checked first to avoid an
        // ActivityNotFoundException when Maps is not installed.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Utility.toastLong(getInstance().getString(R.string.google_maps_not_found));
        }
    }

    /**
     * Open Google Play store page
     *
     * @param storePkgName  A store package name in String
     */
    public void openAppPageOnGooglePlay (String storePkgName) {
        final String baseMarketUrl = "market://details?id=";
        final String baseAppUrl = "https://play.google.com/store/apps/details?id=";

        // Create intent with action view and set FLAG_ACTIVITY_NEW_TASK flag
        Intent link = new Intent(Intent.ACTION_VIEW);
        link.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // Associate searched URI with the INTENT
            link.setData(Uri.parse(baseMarketUrl + storePkgName));
            startActivity(link);
        } catch (ActivityNotFoundException anfe) {
            // Associate searched URI with the INTENT
            link.setData(Uri.parse(baseAppUrl + storePkgName));
            startActivity(link);
        }
    }

    /**
     * Only as current as the last mainActivityResumed() or mainActivityGone() call.
     */
    public boolean isMainActivityVisible() {
        return isMainActivityVisible;
    }

    public void mainActivityGone() {
        this.isMainActivityVisible = false;
    }

    public void mainActivityResumed() {
        this.isMainActivityVisible = true;
    }

    /**
     * Restart the whole application after a small amount of period time
     */
    public void restartAppWithDelayedTime () {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(this::restartAppImmediately, 2000);
    }

    /**
     * Restart the application immediately
     */
    public void restartAppImmediately () {
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent appIntent = getAppLaunchIntent();

        if (alarmMgr != null && appIntent != null) {
            PendingIntent restartPendingIntent = PendingIntent.getActivity(getBaseContext(), 0,
                    new Intent(appIntent), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            // The alarm is due immediately and relaunches the app after the process exits with
            // status 2. FLAG_ONE_SHOT lets the pending intent fire only once. Without an
            // AlarmManager or a launch intent, nothing happens and the process keeps running.
            alarmMgr.set(AlarmManager.RTC, System.currentTimeMillis(), restartPendingIntent);
            System.exit(2);
        }
    }

    /**
     * Get the app launching intent instance
     *
     * @return      A launching intent instance of the app
     */
    private Intent getAppLaunchIntent () {
        Intent launchIntent =  getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());

        if (launchIntent != null) {
            // setFlags replaces any existing flags. CLEAR_TASK takes effect only together with
            // NEW_TASK, which is why NEW_TASK is added next.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return launchIntent;
    }
}
