package gov.torreria.traffic.etraffic.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.ui.Bases.BaseLayerControlActivity;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    private static final String API = "https://motoretag.torreria.gov.tw/DataAPI/api/";
    private static final String API_X = "https://api.trafficdata.example/DataAPI/api/";

    @Before
    public void setUp() {
        TestApp.resetData();
    }

    private static GoogleMap map(UiMainActivity main) {
        GoogleMap[] map = new GoogleMap[1];
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout) != null);
        ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout)).getMapAsync(m -> map[0] = m);
        TestApp.waitFor(() -> map[0] != null);
        return map[0];
    }

    private static Marker marker(GoogleMap map, String title) {
        TestApp.waitFor(() -> map.getMarkers().stream().anyMatch(m -> title.equals(m.getTitle())));
        return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().get();
    }

    private static void tapMenu(UiMainActivity main, int id) {
        main.getSupportFragmentManager().findFragmentById(R.id.container_menu).getView().findViewById(id).performClick();
    }

    private static void tapLayer(UiMainActivity main, int position) {
        TestApp.waitFor(() -> main.toolbarLoadingCircle.getVisibility() != View.VISIBLE);
        RecyclerView buttons = BaseLayerControlActivity.layerButtons;
        TestApp.waitFor(() -> buttons.findViewHolderForAdapterPosition(position) != null);
        buttons.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String road(String color, double lat) {
        return "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"stroke\":\"" + color
                + "\"},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[120.677," + lat + "],[120.678," + lat + "]]}}]}";
    }

    @Test
    public void liveTraffic() {
        TestApp.serve(API + "CCTVInfoAPI", "[{\"cctv\":\"C1\",\"roadsection\":\"Taiwan Blvd\",\"px\":120.6772,\"py\":24.1401}]");
        TestApp.serve(API_X + "BusRouteAPI/speed", "[{\"ID\":1,\"Direction\":\"N\",\"Location\":\"Road A\",\"SpeedLimit\":50,\"GPS_X\":24.141,\"GPS_Y\":120.678}]");
        TestApp.serve(API_X + "ConstructAPI", "[{\"ID\":\"W1\",\"Position\":\"Road B\",\"X\":120.679,\"Y\":24.142,\"Type\":\"公共工程交維\"}]");
        TestApp.serve(API + "ConstructAPI/W1", "[{\"Title\":\"Pipe work\",\"Type\":\"Public\",\"Place\":\"Road B\",\"DoTime\":\"1-5 May\","
                + "\"DoUnit\":\"Water Co.\",\"WebUrl\":\"\",\"UpdateTime\":\"09:00\"}]");
        for (int i = 1; i <= 4; i++) {
            TestApp.serve("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/" + i + "_road1.json", road("#00ff00", 24.14 + i / 1000.0));
            TestApp.serve("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/" + i + "_road2.json", road("#ff0000", 24.14 + i / 1000.0));
        }
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llTimeTraffic);
        GoogleMap map = map(main);
        TestApp.waitFor(map::isTrafficEnabled);
        marker(map, "C1");

        main.getFabLayers().performClick();
        tapLayer(main, 3);
        tapLayer(main, 5);
        tapLayer(main, 2);
        assertTrue(SettingManager.getSpeedCameraLayer() && SettingManager.getRoadWorkLayer() && SettingManager.getTrafficConditionsLayer());
        assertEquals("Road A", marker(map, "Road A").getTitle());
        TestApp.waitFor(() -> map.getPolylines().size() == 8);
        assertEquals(4, map.getPolylines().stream().filter(Polyline::isVisible).count());

        map.performMarkerClick(marker(map, "W1"));
        TextView place = main.findViewById(R.id.text_constructPlace);
        TestApp.waitFor(() -> place.getText().toString().contains("Road B"));

        TestApp.serve(API + "CCTVInfoAPI", "[{\"cctv\":\"C2\",\"roadsection\":\"Wenxin Rd\",\"px\":120.6773,\"py\":24.1402}]");
        main.onRefresh();
        marker(map, "C2");
        assertTrue(map.getMarkers().stream().noneMatch(m -> "C1".equals(m.getTitle())));
    }

    private static long favourites(String realId, String type) {
        return MyFavouriteManager.getInstance(RuntimeEnvironment.getApplication()).getRealmMyFavouriteInstance()
                .where(MyFavourite.class).equalTo("realId", realId).equalTo("type", type).count();
    }

    /** Confirms the rename dialog of an "add favourite" tap with the given name. */
    private static void confirmName(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cctvStream() {
        TestApp.serve(API + "CCTVInfoAPI", "[{\"cctv\":\"C1\",\"roadsection\":\"Taiwan Blvd\",\"px\":120.6772,\"py\":24.1401}]");
        TestApp.serve(API + "CCTVValueAPI/C1", "{\"url\":\"https://cctv.example/cctv-C1.jpg\"}");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llTimeTraffic);
        GoogleMap map = map(main);
        map.performMarkerClick(marker(map, "C1"));
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WebView web = popup.findViewById(R.id.webView);
        assertEquals("https://cctv.example/cctv-C1.jpg", shadowOf(web).getLastLoadedUrl());

        popup.findViewById(R.id.llMyFavourite).performClick();
        confirmName("MyCamera");
        assertEquals(1, favourites("C1", "isCctv"));
        popup.findViewById(R.id.llMyFavourite).performClick();
        assertEquals(0, favourites("C1", "isCctv"));
    }
}
