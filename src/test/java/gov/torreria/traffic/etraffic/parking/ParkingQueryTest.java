/*
 * Robolectric tests drive three parking screens of the main activity from its side menu: the
 * unpaid-ticket query on the parking pager's second page, the towing query, and roadside parking
 * grouped by area. Each test first stubs the service answer through TestApp, using serve or, for
 * towing, a file in the data folder. It then fills the plate fields or taps controls, idles the
 * main looper, and checks toasts, text views or the next started activity. The activity kept in
 * main is shared with the cleanup step, which pauses it so the roadside page's refresh timer does
 * not outlive the test.
 */
package gov.torreria.traffic.etraffic.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingQueryPage;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingSpotInfoFragment;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingTicketsFragment;
import gov.torreria.traffic.etraffic.ui.fragments.towing.UiTowingResultFragment;

/** Unpaid tickets by plate, towing query and roadside parking by area. */
@RunWith(RobolectricTestRunner.class)
public class ParkingQueryTest {

    private static final String TICKETS = "https://fisc.tcparking.torreria.gov.tw/TC_ePark/TCePark.svc/Ticket";
    private static final String TOWING = "tow.torreria.gov.tw/plate/webservice/TDRCAR.asmx/getTaichungDragCarData";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openFromMenu and read by the cleanup step; it stays null if a test fails before the
     * app starts.
     */
    private UiMainActivity main;

    @Before
    public void resetData() {
        TestApp.resetData();
    }

    /** Leaves the screen, which stops the roadside page's refresh timer (a thread of its own). */
    @After
    public void leaveTheApp() {
        if (main != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        }
    }

    /**
     * Starts the app, taps the given entry in the menu container, and returns whatever fragment
     * then sits in the content container, so callers must cast it or check its type.
     */
    private Fragment openFromMenu(int entry) {
        main = TestApp.start();
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.container_menu);
        menu.getView().findViewById(entry).performClick();
        idle();
        return page();
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    /**
     * Runs main-looper work due within one second of simulated time, which is enough for clicks
     * and fragment transactions; slower results are polled with TestApp.waitFor in the tests.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static String toast() {
        // Returns null rather than throwing when no toast has been shown yet, so waitFor lambdas
        // can compare with equals on the expected string.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Fills the two plate halves and presses the page's query button. */
    private static void query(Fragment form, String first, String second, int button) {
        ((EditText) form.getView().findViewById(R.id.edit_vehicleNumber_1)).setText(first);
        ((EditText) form.getView().findViewById(R.id.edit_vehicleNumber_2)).setText(second);
        form.getView().findViewById(button).performClick();
        idle();
    }

    // unpaid tickets --------------------------------------------------------------------------

    @Test
    public void ticketsByPlateOpenTheTicketList() {
        // The ticket form lives on the pager's second page (index 1); setting the item and idling
        // lets the pager attach that child fragment before it is searched for.
        Fragment parking = openFromMenu(R.id.llParkingQuery);
        ((ViewPager) parking.getView().findViewById(R.id.pager_parking)).setCurrentItem(1);
        idle();
        Fragment form = null;
        // Scans the pager's child fragments for the query page: if several matched, the last one
        // would be kept, and if none did, form stays null and the query call fails.
        for (Fragment child : parking.getChildFragmentManager().getFragments()) {
            if (child instanceof UiParkingQueryPage) {
                form = child;
            }
        }

        query(form, "ABC", "", R.id.button_parkingQuery);
        assertEquals(app.getString(R.string.require_input_plate), toast());

        // Choosing bike puts Type=M in the request, and the two halves are joined with a hyphen,
        // so this stub answers only the ABC-1234 motorcycle query; its empty Data array must end
        // in the no-result toast.
        TestApp.serve(TICKETS + "?CarNo=ABC-1234&Type=M", "{\"Success\":true,\"Data\":[]}");
        form.getView().findViewById(R.id.text_vehicleBike).performClick();
        query(form, "ABC", "1234", R.id.button_parkingQuery);
        TestApp.waitFor(() -> app.getString(R.string.parking_no_query_result).equals(toast()));

        // The car query (Type=C) returns two tickets of 60 and 40, so the list page must show 2
        // tickets and a fine total of 60 + 40 = 100.
        TestApp.serve(TICKETS + "?CarNo=ABC-1234&Type=C", "{\"Success\":true,\"Data\":["
                + "{\"paymentDeadline\":\"2025/08/01\",\"parkDate\":\"2025/07/01\",\"id\":\"T1\",\"Amt\":60},"
                + "{\"paymentDeadline\":\"2025/08/02\",\"parkDate\":\"2025/07/02\",\"id\":\"T2\",\"Amt\":40}]}");
        form.getView().findViewById(R.id.text_vehicleCar).performClick();
        query(form, "ABC", "1234", R.id.button_parkingQuery);
        // The ticket list replaces the form in the content container only after the reply is
        // handled, so the test polls for the fragment type before reading it.
        TestApp.waitFor(() -> page() instanceof UiParkingTicketsFragment);
        Fragment tickets = page();
        idle();
        assertEquals(app.getString(R.string.car_number_is, "ABC-1234"), text(tickets, R.id.text_vehicleNumbIs));
        assertEquals(app.getString(R.string.ticket_counts, 2), text(tickets, R.id.text_ticketCounts));
        assertEquals(app.getString(R.string.fine_total, 100), text(tickets, R.id.text_fineTotal));
    }

    // towing query ----------------------------------------------------------------------------

    private static void serveTowing(String plate, String answer) {
        // Towing answers are written as a file in the test app's data folder, named from the
        // service path plus the plate, instead of being registered with serve as the ticket and
        // area answers are.
        TestApp.write(new File(TestApp.dataFolder(), TOWING + "@car_licence%3D" + plate), answer);
    }

    @Test
    public void towingQueryShowsTheRecord() {
        Fragment form = openFromMenu(R.id.llTowingQuery);

        query(form, "", "1234", R.id.button_towingQuery);
        assertEquals(app.getString(R.string.require_input_plate), toast());

        // A record whose fields are all empty counts as no result and must bring up the towing
        // no-result toast.
        serveTowing("ABC-1234", "{\"CAR_LICENCE\":\"\",\"DRAGDATE\":\"\",\"NO_SPOT\":\"\",\"EVENT\":\"\","
                + "\"DRAGNAME\":\"\",\"TEL\":\"\",\"STATUS\":\"\"}");
        query(form, "ABC", "1234", R.id.button_towingQuery);
        TestApp.waitFor(() -> app.getString(R.string.towing_no_query_result).equals(toast()));

        // A filled record for XYZ-88 opens the result page, which must show the plate, tow yard
        // and phone exactly as sent.
        serveTowing("XYZ-88", "{\"CAR_LICENCE\":\"XYZ-88\",\"DRAGDATE\":\"2025/07/01 10:00\",\"NO_SPOT\":\"Main St 1\","
                + "\"EVENT\":\"Red line\",\"DRAGNAME\":\"North yard\",\"TEL\":\"04-1234\",\"STATUS\":\"Kept\"}");
        query(form, "XYZ", "88", R.id.button_towingQuery);
        TestApp.waitFor(() -> page() instanceof UiTowingResultFragment);
        Fragment result = page();
        assertEquals("XYZ-88", text(result, R.id.text_vehicleNumber));
        assertEquals("North yard", text(result, R.id.text_towingMoveTo));
        assertEquals("04-1234", text(result, R.id.text_towingPhoneNumber));
    }

    // roadside parking by area ----------------------------------------------------------------

    private static String lot(String position, String type, double x, double y) {
        // Builds one lot of the area JSON. The position string is used as ID, Position and
        // EnPosition, so each list row's title equals the name passed in. X and Y are the
        // coordinates the navigation intent later uses, Y first.
        return "{\"AvailableCar\":5,\"AvailableCarRGB\":\"B\",\"ID\":\"" + position + "\",\"Notes\":\"\",\"EnNotes\":\"\","
                + "\"Position\":\"" + position + "\",\"EnPosition\":\"" + position + "\",\"TotalCar\":10,"
                + "\"Type\":\"" + type + "\",\"Updatetime\":\"10:00\",\"X\":" + x + ",\"Y\":" + y + ","
                + "\"AvailableMotorRGB\":\"G\",\"TotalMotor\":0,\"AvailableMotor\":-1,\"ShowVauleCar\":0,\"ShowVauleMotor\":0}";
    }

    /**
     * Reads the titles of the rows the RecyclerView has laid out, that is, what is on screen, not
     * the adapter's item count.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void roadsideParkingByAreaWithTypeFilterAndNavigation() {
        // Two areas are served: A with lots A1 (type 1) and A2 (type 03), and B with lot B1 (type
        // 2); the first area is the one shown on opening.
        TestApp.serve("https://parking-api.example/DataAPI/api/ParkingSpotListAPIV2", "["
                + "{\"ID\":7,\"Name\":\"Area A\",\"EnName\":\"Area A\",\"X\":120.6,\"Y\":24.1,\"ParkingLots\":["
                + lot("A1", "1", 120.61, 24.11) + "," + lot("A2", "03", 120.62, 24.12) + "]},"
                + "{\"ID\":9,\"Name\":\"Area B\",\"EnName\":\"Area B\",\"X\":120.7,\"Y\":24.2,\"ParkingLots\":["
                + lot("B1", "2", 120.71, 24.21) + "]}]");
        Fragment spots = openFromMenu(R.id.llParkingSpot);
        assertTrue(spots instanceof UiParkingSpotInfoFragment);
        RecyclerView list = spots.getView().findViewById(R.id.recycleParkingSpotInfo);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Area A", text(spots, R.id.textParking));
        assertEquals(List.of("A1", "A2"), rows(list));
        // Waits until the countdown label reads below 29; before any digits appear,
        // secondsToRefresh returns 99, so the wait cannot pass before the refresh timer is
        // showing.
        TestApp.waitFor(() -> secondsToRefresh(spots) < 29);

        // Ticking the motorcycle box and confirming must leave only A2 (type 03) of area A.
        AlertDialog filter = openFilter(spots);
        ((CheckBox) filter.findViewById(R.id.checkbox_moto)).performClick();
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("A2"), rows(list));

        // Tapping the area name opens a list dialog, and item position 1 picks the second area, B,
        // which under the motorcycle filter shows no rows.
        spots.getView().findViewById(R.id.textParking).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The motorcycle filter still holds for the new area.
        TestApp.waitFor(() -> list.getChildCount() == 0 && "Area B".equals(text(spots, R.id.textParking)));
        // Unticking the motorcycle box brings lot B1 back.
        filter = openFilter(spots);
        ((CheckBox) filter.findViewById(R.id.checkbox_moto)).performClick();
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("B1"), rows(list));

        // With no app handling the navigation scheme, the button shows the maps-not-found toast.
        // After installMaps it starts a view intent whose query is Y then X with six decimals:
        // 24.21 and 120.71 give 24.210000,120.710000.
        list.getChildAt(0).findViewById(R.id.btnNavigation).performClick();
        assertEquals(app.getString(R.string.google_maps_not_found), toast());
        installMaps();
        list.getChildAt(0).findViewById(R.id.btnNavigation).performClick();
        assertEquals("google.navigation:q=24.210000,120.710000", shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** The countdown to the next refresh, from its label; 99 before it shows. */
    private int secondsToRefresh(Fragment spots) {
        // Strips every non-digit, so a label holding 28 among words gives 28; several separate
        // numbers in the label would be run together.
        String label = text(spots, R.id.textAutoUpdate).replaceAll("\\D", "");
        return label.isEmpty() ? 99 : Integer.parseInt(label);
    }

    private static AlertDialog openFilter(Fragment spots) {
        spots.getView().findViewById(R.id.textFilter).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void installMaps() {
        // Registers a maps activity with a view filter for the google.navigation scheme, so that
        // the package manager has a handler for navigation intents. The activity is added before
        // its filter because addIntentFilterForActivity throws a checked exception for an unknown
        // component; that exception is rethrown unchecked.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        pm.addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        try {
            pm.addIntentFilterForActivity(maps, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
