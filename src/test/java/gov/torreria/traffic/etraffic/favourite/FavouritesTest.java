package gov.torreria.traffic.etraffic.favourite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private static final String API = "https://motoretag.torreria.gov.tw/DataAPI/api/";
    private Application app;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        TestApp.resetData();
        app = RuntimeEnvironment.getApplication();
        MyFavouriteManager manager = MyFavouriteManager.getInstance(app);
        io.realm.RealmResults<MyFavourite> all = manager.getData(MyFavouriteManager.IS_ALL, false);
        manager.beginMyFavouriteTransaction();
        all.deleteAllFromRealm();
        manager.commitMyFavouriteTransaction();
    }

    @Test
    public void myFavouritesShowLiveValues() throws Exception {
        save(favourite("isParking", "P1", "North Lot", 0));
        save(favourite("isBike", "B1", "Park Station", 1));
        MyFavourite stop = favourite("isBusStop", "S1", "City Hall", 2);
        stop.setRouteId("R1"); stop.setGo(true); stop.setStopSequence(3); stop.setRouteName("300"); stop.setDestination("Park");
        save(stop);
        save(favourite("isCctv", "C1", "Bridge camera", 3));
        TestApp.serve(API + "ParkingListAPIV2?id=P1", "[{\"ID\":\"P1\",\"TotalCar\":100,\"AvailableCar\":42,\"AvailableCarRGB\":\"B\",\"TotalMotor\":50,\"AvailableMotor\":9,\"AvailableMotorRGB\":\"B\"}]");
        TestApp.serve(API + "YoubikeListAPI?id=B1", "[{\"ID\":\"B1\",\"AvailableCNT\":5,\"EmpCNT\":7}]");
        TestApp.serve(API + "BusRouteAPI", "[{\"RouteID\":\"R1\",\"Direction\":\"0\",\"StopSequence\":3,\"StopID\":\"S1\",\"PlateNumb\":\"KKA-1\",\"EstimateTime\":600}]");

        UiMainActivity main = TestApp.start();
        main.findViewById(R.id.tvBottomMyFavourite).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.recycler_favourite);
        TestApp.waitFor(() -> texts(list).contains("42") && texts(list).contains("10 min"));
        System.out.println("texts=" + texts(list));
        TextView countdown = main.toolbar.getMenu().findItem(2621440).getActionView().findViewById(R.id.tvReciprocal);
        TestApp.waitFor(() -> countdown.getText().length() > 0);
        System.out.println("countdown=" + countdown.getText());
    }

    @Test
    public void myFavouritesRenameDeleteAndReorder() throws Exception {
        save(favourite("isParking", "P1", "North Lot", 0));
        save(favourite("isBike", "B1", "Park Station", 1));
        save(favourite("isBike", "B2", "River Station", 2));
        UiMainActivity main = TestApp.start();
        main.findViewById(R.id.tvBottomMyFavourite).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.recycler_favourite);
        TestApp.waitFor(() -> list.getChildCount() == 3);

        list.getChildAt(0).findViewById(R.id.clContent).performClick();
        chooseSheetItem(0);
        android.app.AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(rename.getWindow().getDecorView(), EditText.class)).setText("Home Lot");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list).contains("Home Lot"));

        list.getChildAt(1).findViewById(R.id.clContent).performClick();
        chooseSheetItem(1);
        ShadowLooper.idleMainLooper();
        assertFalse(texts(list).contains("Park Station"));

        main.toolbar.getMenu().performIdentifierAction(113664, 0);
        chooseSheetItem(1);
        ShadowLooper.idleMainLooper();
        ItemTouchHelper.Callback drag = callback(list);
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        main.toolbar.getMenu().performIdentifierAction(1776, 0);
        ShadowLooper.idleMainLooper();
        System.out.println("after=" + texts(list));
        List<MyFavourite> stored = MyFavouriteManager.getInstance(app).getData(MyFavouriteManager.IS_ALL,
                MyFavouriteManager.favouriteFields, MyFavouriteManager.favouriteSorts);
        assertEquals(2, stored.size());
        assertEquals("River Station", stored.get(0).getName());
        assertEquals("Home Lot", stored.get(1).getName());
    }

    @Test
    public void cctvFavouriteOpensItsCameraStream() throws Exception {
        save(favourite("isCctv", "C1", "Bridge camera", 0));
        TestApp.serve(API + "CCTVInfoAPI", "[{\"cctv\":\"C1\",\"roadsection\":\"Bridge\",\"px\":120.6772,\"py\":24.1401}]");
        TestApp.serve(API + "CCTVValueAPI/C1", "{\"url\":\"https://e-traffic.torreria.gov.tw/cctv-C1.jpg\"}");
        UiMainActivity main = TestApp.start();
        main.findViewById(R.id.tvBottomMyFavourite).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.recycler_favourite);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.clContent).performClick();
        TestApp.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        WebView stream = (WebView) find(shadowOf(app).getLatestPopupWindow().getContentView(), WebView.class);
        assertEquals("https://e-traffic.torreria.gov.tw/cctv-C1.jpg", shadowOf(stream).getLastLoadedUrl());
    }

    private static ItemTouchHelper.Callback callback(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                java.lang.reflect.Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
                field.setAccessible(true);
                return (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no ItemTouchHelper attached");
    }

    private static void chooseSheetItem(int index) {
        ListView items = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        ShadowLooper.idleMainLooper();
    }

    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static MyFavourite favourite(String type, String id, String name, int sort) {
        MyFavourite favourite = new MyFavourite();
        favourite.setType(type);
        favourite.setRealId(id);
        favourite.setName(name);
        favourite.setFavouriteSort(sort);
        return favourite;
    }

    private void save(MyFavourite favourite) {
        MyFavouriteManager manager = MyFavouriteManager.getInstance(app);
        manager.beginMyFavouriteTransaction();
        manager.getRealmMyFavouriteInstance().copyToRealm(favourite);
        manager.commitMyFavouriteTransaction();
    }
}
