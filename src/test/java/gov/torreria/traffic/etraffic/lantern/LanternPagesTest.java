/*
 * Exercises the lantern section of the main activity under Robolectric with native graphics, from
 * the menu tap through its three tabs: traffic images read from PNG files placed in the test app's
 * data folder, a parking list read from a JSON file there, and a web tab. Each test starts from
 * TestApp.resetData, opens the section with openLantern, and then looks up the tab's fragment
 * among the lantern fragment's children with tab. The parking and web tests call selectTab before
 * that lookup, while the traffic tests use the first tab as opened. After each tap, idle runs the
 * main looper so the queued work finishes before the assertions read views, started intents or
 * toasts.
 */
package gov.torreria.traffic.etraffic.lantern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.lantern.UiLanternMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.lantern.UiLanternParkingPage;
import gov.torreria.traffic.etraffic.ui.fragments.lantern.UiLanternTrafficPage;
import gov.torreria.traffic.etraffic.ui.fragments.lantern.UiLanternWebFragment;
import gov.torreria.traffic.etraffic.ui.fragments.photoview.UiPhotoViewFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanternPagesTest {

    @Before
    public void setUp() {
        // Runs before every test, so files written by one test never reach the next; the
        // empty-folder and missing-list tests depend on starting with no data.
        TestApp.resetData();
    }

    @Test
    public void trafficImagesFromStorageOpenInThePhotoView() throws Exception {
        // One file in the TrafficImage folder is what makes the list below expect exactly one row.
        storeImage("TrafficImage/cam1.png");
        UiMainActivity main = openLantern();
        UiLanternTrafficPage traffic = tab(main, UiLanternTrafficPage.class);
        RecyclerView images = traffic.getView().findViewById(R.id.recycler_lanternTraffic);
        // The condition covers both the row and the decoded bitmap in its ImageView, so the click
        // happens only after the image itself has loaded.
        TestApp.waitFor(() -> images.getChildCount() == 1
                && ((ImageView) images.getChildAt(0).findViewById(R.id.image_lanternTraffic)).getDrawable() instanceof BitmapDrawable);

        images.getChildAt(0).findViewById(R.id.image_lanternTraffic).performClick();
        // Idling lets the work queued by the click run before page looks up the fragment now in
        // container_content.
        idle();
        Fragment photo = page(main);
        assertTrue(photo instanceof UiPhotoViewFragment);
        // The photo view loads its own copy of the image, so this is a separate wait on its
        // drawable.
        TestApp.waitFor(() -> ((ImageView) photo.getView().findViewById(R.id.photoView)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void parkingFieldsFromTheStoredListOpenNavigationToALot() {
        // Two headers, the first with Lot A and the second with no lots, so the list must show two
        // rows; a header with an empty lot list still gets a row.
        TestApp.write(new File(TestApp.dataFolder(), "firebasestorage.googleapis.com/ParkingField/ParkingField.json"),
                "[{\"headerTitle\":\"North fields\",\"parkingFields\":[{\"name\":\"Lot A\",\"latitude\":24.1,\"longitude\":120.6}]},"
                        + "{\"headerTitle\":\"South fields\",\"parkingFields\":[]}]");
        // Registers an activity that accepts the navigation intent this test expects to see
        // started.
        installMaps();
        UiMainActivity main = openLantern();
        selectTab(main, 1);
        RecyclerView fields = tab(main, UiLanternParkingPage.class).getView().findViewById(R.id.recycler_parkingFields);
        TestApp.waitFor(() -> fields.getChildCount() == 2);
        assertEquals("North fields", ((TextView) fields.getChildAt(0).findViewById(R.id.text_parkingField)).getText().toString());

        // Tapping the first header must make its nested lot list visible and filled.
        fields.getChildAt(0).findViewById(R.id.layout_parkingFieldTitle).performClick();
        idle();
        RecyclerView lots = fields.getChildAt(0).findViewById(R.id.recycler_parkingLots);
        assertEquals(View.VISIBLE, lots.getVisibility());
        assertEquals("Lot A", ((TextView) lots.getChildAt(0).findViewById(R.id.text_parkingLotName)).getText().toString());
        lots.getChildAt(0).findViewById(R.id.button_navigation).performClick();
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Coordinates are written with six decimals: latitude 24.1 and longitude 120.6 become
        // 24.100000,120.600000.
        assertEquals("google.navigation:q=24.100000,120.600000", navigation.getDataString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }

    @Test
    public void webTabShowsTheExpoSiteAndBackClosesItToTheMenu() {
        UiMainActivity main = openLantern();
        selectTab(main, 2);
        WebView web = tab(main, UiLanternWebFragment.class).getView().findViewById(R.id.web_lantern);
        assertEquals("https://2020taiwanlantern.tw/", shadowOf(web).getLastLoadedUrl());

        // Back on the web tab must load about:blank into the web view and bring back the menu
        // container, rather than only leaving the page.
        main.onBackPressed();
        idle();
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.container_menu).getVisibility());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void anEmptyTrafficFolderShowsNoImagesAndStopsRefreshing() {
        UiMainActivity main = openLantern();
        View traffic = tab(main, UiLanternTrafficPage.class).getView();
        // After resetData the traffic folder is empty: the adapter exists with zero items, and the
        // page's root view, a SwipeRefreshLayout, is no longer refreshing.
        assertEquals(0, ((RecyclerView) traffic.findViewById(R.id.recycler_lanternTraffic)).getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) traffic).isRefreshing());
    }

    @Test
    public void aMissingOrBrokenParkingListShowsNoFieldsAndStopsRefreshing() {
        UiMainActivity main = openLantern();
        selectTab(main, 1);
        View parking = tab(main, UiLanternParkingPage.class).getView();
        // Unlike the traffic page, a missing parking file leaves the adapter unset rather than
        // empty.
        assertNull(((RecyclerView) parking.findViewById(R.id.recycler_parkingFields)).getAdapter());
        assertFalse(((SwipeRefreshLayout) parking).isRefreshing());

        // An object where a list of headers is expected, so this refresh must fail to read the
        // list.
        TestApp.write(new File(TestApp.dataFolder(), "firebasestorage.googleapis.com/ParkingField/ParkingField.json"), "{\"error\":1}");
        // Clearing earlier toasts means the non-null check below can only pass because of a toast
        // raised by this refresh.
        ShadowToast.reset();
        tab(main, UiLanternParkingPage.class).onRefresh();
        TestApp.waitFor(() -> !((SwipeRefreshLayout) parking).isRefreshing());
        assertNull(((RecyclerView) parking.findViewById(R.id.recycler_parkingFields)).getAdapter());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    private static void idle() {
        // Runs main-looper tasks due within one second of simulated time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The lantern pages as the menu opens them. */
    private static UiMainActivity openLantern() {
        // Follows the menu's order: the lantern click, then onPrepareToGo, then an idle so the
        // lantern fragment and its tabs are attached before callers look them up.
        UiMainActivity main = TestApp.start();
        main.onLanternPageClick();
        main.onPrepareToGo();
        idle();
        return main;
    }

    private static void selectTab(UiMainActivity main, int position) {
        ((TabLayout) page(main).getView().findViewById(R.id.tab_lantern)).getTabAt(position).select();
        idle();
    }

    /** The device has the Maps app, which takes navigation intents. */
    private static void installMaps() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // The filter below matches ACTION_VIEW with CATEGORY_DEFAULT and the google.navigation
        // scheme, the form the navigation intent in the parking test has.
        packages.addActivityIfNotPresent(maps);
        IntentFilter navigation = new IntentFilter(Intent.ACTION_VIEW);
        navigation.addCategory(Intent.CATEGORY_DEFAULT);
        navigation.addDataScheme("google.navigation");
        packages.addIntentFilterForActivity(maps, navigation);
    }

    private static Fragment page(UiMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    private static <T extends Fragment> T tab(UiMainActivity main, Class<T> type) {
        // The cast fails if the page shown is not the lantern fragment, for example once the photo
        // view has replaced it.
        UiLanternMainFragment lantern = (UiLanternMainFragment) page(main);
        for (Fragment child : lantern.getChildFragmentManager().getFragments()) {
            // The first child of the requested type is returned; if there is none, the test fails
            // with an AssertionError naming the class.
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A small PNG at path in the Storage stand-in's bucket. */
    private static void storeImage(String path) throws Exception {
        // An 8 by 6 bitmap filled with one opaque colour keeps the file small while still decoding
        // to a BitmapDrawable.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the bytes written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The image goes under the storage host's folder in the data folder, so
        // TrafficImage/cam1.png ends up at that folder's TrafficImage/cam1.png.
        File file = new File(TestApp.dataFolder(), "firebasestorage.googleapis.com/" + path);
        // Files.write does not create missing parent folders, so they are made first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png.toByteArray());
    }
}
