/*
 * Robolectric tests drive the main activity through its bottom bar and settings screens to check
 * saved favourites, the widget-content picker and the home shortcut editor. Each test seeds
 * favourites through TestApp, registers canned JSON bodies with TestApp.serve, starts the
 * activity, then clicks views and idles the main looper before checking rendered text or what
 * MyFavouriteManager has stored. setUp must run before each test: it empties both favourite stores
 * held by the manager singleton and clears FileProvider's path cache. Helpers find views by type,
 * join the text of a view tree, and reach an ItemTouchHelper's callback by reflection so that
 * drags and swipes can be simulated without touch gestures.
 */
package gov.torreria.traffic.etraffic.favourite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.AppWidget.BikeWidgetService;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.model.HomeFavourite;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.edit_home.HomeFavouriteDialogCustomView;
import gov.torreria.traffic.etraffic.ui.fragments.edit_home.UiEditHomeFragment;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

/** My favourites, the widgets' contents and the home shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Base of every canned response's key; each test appends the endpoint and query it expects the
     * app to request.
     */
    private static final String API = "https://motoretag.torreria.gov.tw/DataAPI/api/";
    /**
     * FileProvider authority: the camera test asserts that the app's output Uri carries it, and
     * the gallery test builds its own Uri with it.
     */
    private static final String FILE_PROVIDER = "gov.torreria.traffic.android.fileprovider";
    /**
     * Taken afresh in setUp; used for strings, the content resolver, the files folder and
     * Robolectric shadow checks.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.resetData();
        app = RuntimeEnvironment.getApplication();
        // The favourites live in the process (Realm stand-in, MyFavouriteManager singleton): each test starts empty,
        // and the home shortcuts are seeded anew.
        MyFavouriteManager manager = MyFavouriteManager.getInstance(app);
        // IS_ALL with false returns every stored favourite, and the cast to RealmResults below
        // relies on that result being a live Realm query.
        List<MyFavourite> favourites = manager.getData(MyFavouriteManager.IS_ALL, false);
        // Realm refuses writes outside a transaction, so the deletion is wrapped in the manager's
        // begin and commit pair.
        manager.beginMyFavouriteTransaction();
        ((io.realm.RealmResults<MyFavourite>) favourites).deleteAllFromRealm();
        manager.commitMyFavouriteTransaction();
        // Home shortcuts are a separate model with their own transaction methods, so they are
        // emptied in a second transaction.
        io.realm.RealmResults<HomeFavourite> shortcuts = manager.getHomeFavouriteList(false);
        manager.beginHomeFavouriteTransaction();
        shortcuts.deleteAllFromRealm();
        manager.commitHomeFavouriteTransaction();
        // Each test has its own files folders, while FileProvider keeps those of its first use in the process.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    // ---------------------------------------------------------------- my favourites

    @Test
    public void myFavouritesShowLiveValuesAndRefreshOnTheCountdown() throws Exception {
        // Sorts 0, 1 and 2 fix the row order, and the three types each call a different endpoint.
        TestApp.saveFavourite(favourite("isParking", "P1", "North Lot", 0));
        TestApp.saveFavourite(favourite("isBike", "B1", "Park Station", 1));
        MyFavourite stop = favourite("isBusStop", "S1", "City Hall", 2);
        // The served BusRouteAPI row matches this stop on RouteID R1, StopSequence 3 and StopID
        // S1.
        stop.setRouteId("R1"); stop.setGo(true); stop.setStopSequence(3); stop.setRouteName("300"); stop.setDestination("Park");
        TestApp.saveFavourite(stop);
        TestApp.serve(API + "ParkingListAPIV2?id=P1", "[{\"ID\":\"P1\",\"TotalCar\":100,\"AvailableCar\":42,\"AvailableCarRGB\":\"B\","
                + "\"TotalMotor\":50,\"AvailableMotor\":9,\"AvailableMotorRGB\":\"B\"}]");
        TestApp.serve(API + "YoubikeListAPI?id=B1", "[{\"ID\":\"B1\",\"AvailableCNT\":5,\"EmpCNT\":7}]");
        // EstimateTime 600 is expected to show as "10 min", that is 600 / 60.
        TestApp.serve(API + "BusRouteAPI", "[{\"RouteID\":\"R1\",\"Direction\":\"0\",\"StopSequence\":3,\"StopID\":\"S1\","
                + "\"PlateNumb\":\"KKA-1\",\"EstimateTime\":600}]");

        UiMainActivity main = TestApp.start();
        RecyclerView list = openMyFavourites(main);
        // texts() closes each TextView's text with '|', so "|42|" matches a whole label and not
        // 142 or 420; waitFor polls until all four values have arrived.
        TestApp.waitFor(() -> texts(list).contains("|42|") && texts(list).contains("|9|") && texts(list).contains("|5|")
                && texts(list).contains("|10 min|"));
        // The countdown label is inside the action view of that toolbar item; once it shows a
        // number, the number must not exceed 30.
        TextView countdown = main.toolbar.getMenu().findItem(2621440).getActionView().findViewById(R.id.tvReciprocal);
        TestApp.waitFor(() -> countdown.getText().length() > 0);
        assertTrue(Integer.parseInt(countdown.getText().toString()) <= 30);

        // The new body changes only AvailableCar to 41; clicking the action view must fetch again
        // at once, without waiting out the countdown.
        TestApp.serve(API + "ParkingListAPIV2?id=P1", "[{\"ID\":\"P1\",\"TotalCar\":100,\"AvailableCar\":41,\"AvailableCarRGB\":\"B\"}]");
        main.toolbar.getMenu().findItem(2621440).getActionView().performClick();
        TestApp.waitFor(() -> texts(list).contains("|41|"));
    }

    @Test
    public void myFavouritesRenameDeleteAndReorder() throws Exception {
        TestApp.saveFavourite(favourite("isParking", "P1", "North Lot", 0));
        TestApp.saveFavourite(favourite("isBike", "B1", "Park Station", 1));
        TestApp.saveFavourite(favourite("isBike", "B2", "River Station", 2));
        UiMainActivity main = TestApp.start();
        RecyclerView list = openMyFavourites(main);
        // Rows bind only after the first layout, so the test waits for all three before clicking.
        TestApp.waitFor(() -> list.getChildCount() == 3);

        // Tapping a row's content opens a sheet; the test uses item 0 to rename and item 1 to
        // delete.
        list.getChildAt(0).findViewById(R.id.clContent).performClick();
        chooseSheetItem(0);
        // The rename box is a platform AlertDialog; its EditText is found by type rather than by
        // id.
        android.app.AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(rename.getWindow().getDecorView(), EditText.class)).setText("Home Lot");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list).contains("Home Lot"));

        // Row 1 is still Park Station here, so the delete leaves Home Lot and River Station.
        list.getChildAt(1).findViewById(R.id.clContent).performClick();
        chooseSheetItem(1);
        assertFalse(texts(list).contains("Park Station"));

        // These two toolbar actions bracket the drag: the first, with sheet item 1, comes before
        // the simulated move, and the second is performed after it, before the stored order is
        // read.
        main.toolbar.getMenu().performIdentifierAction(113664, 0);
        chooseSheetItem(1);
        // Moving position 0 onto 1 swaps Home Lot and River Station, so the stored order becomes
        // River Station, then Home Lot.
        callback(list).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        main.toolbar.getMenu().performIdentifierAction(1776, 0);
        ShadowLooper.idleMainLooper();
        // The store is read with the favourite sort so that the check covers what was saved, not
        // only what the list shows.
        List<MyFavourite> stored = MyFavouriteManager.getInstance(app).getData(MyFavouriteManager.IS_ALL,
                MyFavouriteManager.favouriteFields, MyFavouriteManager.favouriteSorts);
        assertEquals(2, stored.size());
        assertEquals("River Station", stored.get(0).getName());
        assertEquals("Home Lot", stored.get(1).getName());
    }

    @Test
    public void cctvFavouriteOpensItsCameraStream() throws Exception {
        TestApp.saveFavourite(favourite("isCctv", "C1", "Bridge camera", 0));
        // CCTVInfoAPI lists camera C1; CCTVValueAPI/C1 returns the stream address that the popup's
        // WebView must load.
        TestApp.serve(API + "CCTVInfoAPI", "[{\"cctv\":\"C1\",\"roadsection\":\"Bridge\",\"px\":120.6772,\"py\":24.1401}]");
        TestApp.serve(API + "CCTVValueAPI/C1", "{\"url\":\"https://e-traffic.torreria.gov.tw/cctv-C1.jpg\"}");
        RecyclerView list = openMyFavourites(TestApp.start());
        TestApp.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.clContent).performClick();
        // The stream opens in a popup window rather than an activity, so the test waits until
        // Robolectric records one.
        TestApp.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        WebView stream = (WebView) find(shadowOf(app).getLatestPopupWindow().getContentView(), WebView.class);
        assertEquals("https://e-traffic.torreria.gov.tw/cctv-C1.jpg", shadowOf(stream).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- widget contents

    @Test
    public void widgetContentsChosenPerTabRefreshTheWidgets() throws Exception {
        TestApp.saveFavourite(favourite("isParking", "P1", "North Lot", 0));
        TestApp.saveFavourite(favourite("isBike", "B1", "Park Station", 1));
        TestApp.serve(API + "YoubikeListAPI?id=B1", "[{\"ID\":\"B1\",\"AvailableCNT\":5,\"EmpCNT\":7}]");
        // The bike widget's factory is built straight from its service before any flag is set, so
        // a count of 0 shows that nothing is chosen yet.
        RemoteViewsService.RemoteViewsFactory bikeWidgetGrid = Robolectric.setupService(BikeWidgetService.class).onGetViewFactory(new Intent());
        bikeWidgetGrid.onCreate();
        assertEquals(0, bikeWidgetGrid.getCount());

        RecyclerView rows = openWidgetSettings(TestApp.start());
        assertEquals(1, rows.getChildCount());
        // The first tab shows only the parking entry; the tab at index 2 shows the bike entry.
        assertTrue(texts(rows).startsWith("North Lot|"));
        TabLayout tabs = rows.getRootView().findViewById(R.id.tabFavouriteType);
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getChildCount());
        assertTrue(texts(rows).startsWith("Park Station|"));

        // Checking the box must save widgetFlag and refresh the widget: the factory then counts 1,
        // and its static widgetInfoList holds the served AvailableCNT of 5.
        rows.getChildAt(0).findViewById(R.id.cbWidget).performClick();
        assertTrue(MyFavouriteManager.getInstance(app).getMyFavouriteItem("isBike", "B1").isWidgetFlag());
        TestApp.waitFor(() -> bikeWidgetGrid.getCount() == 1 && "5".equals(BikeWidgetService.widgetInfoList.get(0).getAvailableCNT()));
    }

    @Test
    public void widgetTakesNineItemsAtMost() throws Exception {
        // Ten lots with widget sorts 0 to 9; i < 9 flags the first nine, so the tenth would be the
        // tenth flagged item.
        for (int i = 0; i < 10; i++) {
            MyFavourite lot = favourite("isParking", "P" + i, "Lot " + i, i);
            lot.setWidgetFlag(i < 9);
            lot.setWidgetSort(i);
            TestApp.saveFavourite(lot);
        }
        RecyclerView rows = openWidgetSettings(TestApp.start());
        // findViewHolderForAdapterPosition returns null for an unbound row, so the list is
        // scrolled and idled until row 9 is bound.
        rows.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        CheckBox tenth = rows.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.cbWidget);
        // The click on P9 must be refused three ways: the box stays unchecked, the stored flag
        // stays false, and a dialog shows the nine-item limit message.
        tenth.performClick();
        assertFalse(tenth.isChecked());
        assertFalse(MyFavouriteManager.getInstance(app).getMyFavouriteItem("isParking", "P9").isWidgetFlag());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.nine_limits_have_been_exceeded_filter), message.getText().toString());
    }

    // ---------------------------------------------------------------- home shortcuts

    @Test
    public void homeShortcutsReorderRemoveAndPictures() throws Exception {
        UiMainActivity main = TestApp.start();
        RecyclerView rows = openEditHome(main);
        // The editor lists 13 shortcuts after setUp seeds them.
        assertEquals(13, rows.getAdapter().getItemCount());
        ItemTouchHelper.Callback touch = callback(rows);
        // The move swaps the first two rows, and the left swipe removes the row at position 4.
        touch.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        touch.onSwiped(rows.findViewHolderForAdapterPosition(4), ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper();
        // getHomeFavouriteList(true) must give these four names in this order after the move and
        // the swipe; names() ends each name with a comma.
        assertEquals("Parking Info,Pay Parking Fee,Bus,Real-time Traffic Conditions,",
                names(MyFavouriteManager.getInstance(app).getHomeFavouriteList(true)));

        // With CAMERA granted, choosing the camera starts the capture intent directly, unlike in
        // deniedCameraOffersTheAppSettings.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent camera = choosePicture(main, rows, 0, R.id.textCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(FILE_PROVIDER, photo.getAuthority());
        // Writing a 40×30 JPEG to EXTRA_OUTPUT plays the camera's part; the result carries no data
        // because the picture is already at that Uri.
        writePicture(photo);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();

        // The gallery file gets a FileProvider Uri so that the content resolver can write it, and
        // the result's data carries that Uri.
        Uri picked = FileProvider.getUriForFile(app, FILE_PROVIDER, new File(app.getFilesDir(), "gallery.jpg"));
        writePicture(picked);
        Intent gallery = choosePicture(main, rows, 1, R.id.textAlbum);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();

        List<HomeFavourite> all = MyFavouriteManager.getInstance(app).getHomeFavouriteList(false);
        // Shortcuts 0 and 1 received pictures, so each stored path must be a file and each icon a
        // bitmap; shortcut 2 keeps an empty picUri.
        for (int i = 0; i < 2; i++) {
            assertTrue(new File(all.get(i).getpicUri()).isFile());
            ImageView icon = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivIcon);
            assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        }
        assertEquals("", all.get(2).getpicUri());
    }

    @Test
    public void homeShortcutsKeepThreeAtLeast() throws Exception {
        UiMainActivity main = TestApp.start();
        RecyclerView rows = openEditHome(main);
        ItemTouchHelper.Callback touch = callback(rows);
        // Each swipe at position 0 removes whatever row is first at that moment, and idling lets
        // the list update before the next swipe.
        for (int i = 0; i < 3; i++) {
            touch.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
            ShadowLooper.idleMainLooper();
        }
        // Going back with too few shortcuts must be refused: the at-least-three message shows and
        // the editor stays the visible page.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.select_at_least_three_unit_items), message.getText().toString());
        assertTrue(currentPage(main) instanceof UiEditHomeFragment);

        ShadowDialog.getLatestDialog().dismiss();
        // After tapping row 2's checkbox, going back is accepted and the editor is no longer the
        // visible page.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cbWidget).performClick();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(currentPage(main) instanceof UiEditHomeFragment);
    }

    @Test
    public void deniedCameraOffersTheAppSettings() throws Exception {
        UiMainActivity main = TestApp.start();
        RecyclerView rows = openEditHome(main);
        // No permission is granted here, so choosing the camera requests CAMERA instead of
        // starting a capture, and choosePicture returns null.
        choosePicture(main, rows, 0, R.id.textCamera);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Robolectric does not answer permission requests, so the denial is delivered by hand with
        // the same request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // Clearing the started activities makes the next one read the activity started by the
        // dialog's positive button.
        shadowOf(main).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // After the denial, no picture is stored for the first shortcut.
        assertEquals("", MyFavouriteManager.getInstance(app).getHomeFavouriteList(false).get(0).getpicUri());
    }

    // ---------------------------------------------------------------- helpers

    private static MyFavourite favourite(String type, String id, String name, int sort) {
        // Only type, real id, name and favourite sort are set; every other field keeps its default
        // until a test sets it.
        MyFavourite favourite = new MyFavourite();
        favourite.setType(type);
        favourite.setRealId(id);
        favourite.setName(name);
        favourite.setFavouriteSort(sort);
        return favourite;
    }


    private static RecyclerView openMyFavourites(UiMainActivity main) {
        // Each open helper clicks and then idles the looper so that the fragment change is done
        // before the list is looked up.
        main.findViewById(R.id.tvBottomMyFavourite).performClick();
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.recycler_favourite);
    }

    private static RecyclerView openWidgetSettings(UiMainActivity main) {
        main.findViewById(R.id.tvSetting).performClick();
        ShadowLooper.idleMainLooper();
        // The widget editor is reached from the settings page, so that page must be open first.
        main.findViewById(R.id.relative_edit_widget).performClick();
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.rvSettingWidget);
    }

    private static RecyclerView openEditHome(UiMainActivity main) {
        main.findViewById(R.id.tvSetting).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.relative_edit_home).performClick();
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.recyclerEditHome);
    }

    /** Taps a shortcut's picture button and a choice of its dialog; returns what it starts for a result, if anything. */
    private static Intent choosePicture(UiMainActivity main, RecyclerView rows, int position, int choice) {
        // Returns null when nothing was started for a result, as when a permission request comes
        // first.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.changeFavPicBtn).performClick();
        ShadowLooper.idleMainLooper();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), HomeFavouriteDialogCustomView.class)
                .findViewById(choice).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    private void writePicture(Uri uri) throws Exception {
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            // try-with-resources closes the stream, so the JPEG at quality 90 is complete before
            // the result is delivered.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The callback a drag or a swipe of the list's ItemTouchHelper calls. */
    private static ItemTouchHelper.Callback callback(RecyclerView list) throws Exception {
        // An ItemTouchHelper attaches itself as an item decoration, and its callback sits in the
        // private field mCallback.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                return (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
            }
        }
        // Fails the test when the list has no drag or swipe support attached.
        throw new AssertionError("no ItemTouchHelper attached");
    }

    private static void chooseSheetItem(int index) {
        ListView items = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // performItemClick needs the row view, so the adapter builds one for the index; the index
        // also serves as the position and the id.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        ShadowLooper.idleMainLooper();
    }

    private static Fragment currentPage(UiMainActivity main) {
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        // Searches from the end so the most recently added visible fragment in container_content
        // wins; returns null when there is none.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).getId() == R.id.container_content && pages.get(i).isVisible()) return pages.get(i);
        }
        return null;
    }

    private static String names(List<HomeFavourite> list) {
        StringBuilder names = new StringBuilder();
        // Uses the English names so the expected string does not depend on the device language.
        for (HomeFavourite shortcut : list) names.append(shortcut.getEnglishName()).append(',');
        return names.toString();
    }

    private static View find(View root, Class<?> type) {
        // Depth-first search in pre-order that returns the first match, which may be the root
        // itself.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the view's TextViews, each followed by '|'. */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Texts are joined in pre-order, so the order matches the view tree and a row's name comes
        // before its values.
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
