/*
 * Opens the taxi directory, TMRT links, traffic-fine page and flight boards from the main menu,
 * and checks what they show and which intents they start. Each test resets data, serves the API
 * answers it needs through TestApp under the API prefix, and starts UiMainActivity into main.
 * browse and the dial check then read the next started intent from that activity. Flight pages are
 * found by their FragmentIndex argument in the flights fragment's child manager, and row waits for
 * a list position to be bound before its text is read.
 */
package gov.torreria.traffic.etraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.flights.UiFlightsMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.flights.UiFlightsPage;
import gov.torreria.traffic.etraffic.ui.fragments.taxi.UiTaxiListFragment;
import gov.torreria.traffic.etraffic.ui.fragments.tmrt.UiTmrtFragment;

/** Taxi, TMRT links, traffic fines and flights, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OtherTransportTest {

    /**
     * Base of the data API; each test appends the endpoint it serves.
     */
    private static final String API = "https://motoretag.torreria.gov.tw/DataAPI/api/";

    /**
     * Set by openFromMenu, finePage or the flight tests; browse reads started activities from it,
     * so it must hold the activity of the same test.
     */
    private UiMainActivity main;

    @Before
    public void setUp() {
        TestApp.resetData();
    }

    @Test
    public void taxiDirectoryTapFillsTheDialer() {
        // Two entries, so the test can check that row 1 uses its own data; each tel value becomes
        // a dial URI.
        TestApp.serve(API + "TaxiInfoAPI", "[{\"name\":\"大都會(24小時)\",\"ename\":\"Taiwan Taxi\",\"tel\":\"04-22222222\"},"
                + "{\"name\":\"中台灣\",\"ename\":\"Central Taxi\",\"tel\":\"04-23333333\"}]");
        UiTaxiListFragment taxi = openFromMenu(R.id.llTaxi, UiTaxiListFragment.class);
        RecyclerView list = taxi.getView().findViewById(R.id.recycler_taxi);
        // The adapter is set only once the served list has loaded.
        TestApp.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("Central Taxi", text(second, R.id.text_taxiName));

        // The call button on row 1 must dial that row's number, tel:04-23333333, not the first
        // row's number.
        second.findViewById(R.id.button_taxiPhoneCall).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:04-23333333", dial.getDataString());
    }

    @Test
    public void tmrtLinksOpenInTheBrowser() {
        // Each link must be visible and start ACTION_VIEW with its own page; the lost-property
        // entry is expected to be hidden.
        UiTmrtFragment tmrt = openFromMenu(R.id.llTMRT, UiTmrtFragment.class);
        assertEquals("https://www.tmrt.com.tw/eng", browse(tmrt, R.id.goTmrtWeb));
        assertEquals("https://www.tmrt.com.tw/eng/metro-life/ride-time-and-fare", browse(tmrt, R.id.rideTimeAndFare));
        assertEquals("https://www.tmrt.com.tw/metro-life/map2", browse(tmrt, R.id.trunkBus));
        assertEquals("https://www.tmrt.com.tw/eng/metro-life/map", browse(tmrt, R.id.tmrtRouteMap));
        assertEquals("https://www.tmrt.com.tw/eng/metro-life/station-information", browse(tmrt, R.id.stationInfo));
        assertEquals(View.GONE, tmrt.getView().findViewById(R.id.lostPropertyService).getVisibility());
    }

    @Test
    public void fineEntryOpensTheEnglishFinePage() {
        assertEquals("https://www.mvdis.gov.tw/m3-emv-eng/public_en/trafficFineEn", finePage());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void fineEntryOpensTheChineseFinePageInChinese() {
        // With the zh-rTW qualifier the same tap opens a different page from the one in the
        // default locale.
        assertEquals("https://www.mvdis.gov.tw/m3-emv-vil/vil/penaltyQueryPay", finePage());
    }

    @Test
    public void flightsShowDeparturesAndArrivalsAndReload() {
        // Departures and arrivals come from separate URLs, D and A, for the same airport code,
        // each with one flight.
        TestApp.serve(API + "AirPortFlyAPI/D/RMQ", flight("B7", "Uni Air", "652", "RMQ", "Taichung", "MZG", "Makung", "On time"));
        TestApp.serve(API + "AirPortFlyAPI/A/RMQ", flight("AE", "Mandarin", "791", "KNH", "Kinmen", "RMQ", "Taichung", "Arrived"));
        main = TestApp.start();
        main.onFlightsPageClick();
        UiFlightsMainFragment flights = TestApp.waitForPage(main, UiFlightsMainFragment.class);
        TabLayout tabs = flights.getView().findViewById(R.id.tab_flights);
        ViewPager pager = flights.getView().findViewById(R.id.pager_flights);
        assertEquals("Departures", tabs.getTabAt(0).getText().toString());
        View departure = row(flightList(flights, 0), 0);
        // The number joins airline id and flight number, B7 + 652 = B7652; departures read To with
        // the arrival airport's id and name.
        assertEquals("B7652", text(departure, R.id.text_flightNumber));
        assertEquals("To MZG Makung", text(departure, R.id.text_flightFromTo));

        // Selecting tab 1 must move the pager as well, so the tabs and the pager stay linked.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView arrivals = flightList(flights, 1);
        // Arrivals read From with the departure airport's id and name.
        assertEquals("From KNH Kinmen", text(row(arrivals, 0), R.id.text_flightFromTo));
        assertEquals("Arrived", text(row(arrivals, 0), R.id.text_flightState));

        // Serving a new answer for the same URL before onRefresh makes the reload show up as the
        // remark changing from Arrived to Delayed.
        TestApp.serve(API + "AirPortFlyAPI/A/RMQ", flight("AE", "Mandarin", "791", "KNH", "Kinmen", "RMQ", "Taichung", "Delayed"));
        ((UiFlightsPage) page(flights, 1)).onRefresh();
        TestApp.waitFor(() -> "Delayed".equals(text(row(arrivals, 0), R.id.text_flightState)));
    }

    @Test
    public void failedFlightLoadToastsAndStopsTheSpinner() {
        // No flight answer is served in this test, and the test expects a ConnectionError toast.
        main = TestApp.start();
        main.onFlightsPageClick();
        UiFlightsMainFragment flights = TestApp.waitForPage(main, UiFlightsMainFragment.class);
        TestApp.waitFor(() -> page(flights, 0) != null && ShadowToast.shownToastCount() > 0);
        SwipeRefreshLayout swipe = page(flights, 0).getView().findViewById(R.id.flightsSwipeLayout);
        // The spinner must stop even after a failure, and the list must get no adapter.
        TestApp.waitFor(() -> !swipe.isRefreshing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("ConnectionError"));
        assertNull(((RecyclerView) page(flights, 0).getView().findViewById(R.id.recycler_flights)).getAdapter());
    }

    // ------------------------------------------------------------------ helpers

    private static String flight(String airlineId, String airline, String number, String fromId, String from, String toId,
                                 String to, String remark) {
        // A one-flight JSON array with fixed schedule and actual times; in the reload test only
        // the remark changes between serves.
        return "[{\"AirlineID\":\"" + airlineId + "\",\"Airline\":\"" + airline + "\",\"FlightNumber\":\"" + number
                + "\",\"DepartureAirportID\":\"" + fromId + "\",\"DepartureAirport\":\"" + from + "\",\"ArrivalAirportID\":\"" + toId
                + "\",\"ArrivalAirport\":\"" + to + "\",\"ScheduleTime\":\"08:00\",\"ActualTime\":\"08:05\",\"Remark\":\"" + remark + "\"}]";
    }

    /** Taps the menu's traffic-fine entry and returns the page the browser is asked to show. */
    private String finePage() {
        main = TestApp.start();
        main.getSupportFragmentManager().findFragmentById(R.id.container_menu).getView().findViewById(R.id.llPenaltyQuery).performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        return browse.getDataString();
    }

    private String browse(Fragment page, int link) {
        View button = page.getView().findViewById(link);
        // Checking visibility before the click makes a hidden link fail here, not as a missing
        // intent.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        return browse.getDataString();
    }

    private static Fragment page(Fragment flights, int index) {
        for (Fragment child : flights.getChildFragmentManager().getFragments()) {
            // A page counts only once it has a view, so callers that wait for a non-null page also
            // wait for its view.
            if (child instanceof UiFlightsPage && child.getArguments().getInt("FragmentIndex") == index && child.getView() != null) {
                return child;
            }
        }
        return null;
    }

    private static RecyclerView flightList(Fragment flights, int index) {
        // Waits for the page's adapter, then checks that the spinner has stopped, so the returned
        // list holds loaded rows.
        TestApp.waitFor(() -> page(flights, index) != null
                && ((RecyclerView) page(flights, index).getView().findViewById(R.id.recycler_flights)).getAdapter() != null);
        RecyclerView list = page(flights, index).getView().findViewById(R.id.recycler_flights);
        assertFalse(((SwipeRefreshLayout) page(flights, index).getView().findViewById(R.id.flightsSwipeLayout)).isRefreshing());
        return list;
    }

    private <T extends Fragment> T openFromMenu(int entry, Class<T> page) {
        main = TestApp.start();
        main.getSupportFragmentManager().findFragmentById(R.id.container_menu).getView().findViewById(entry).performClick();
        // TestApp.waitForPage waits until the content page is of the requested class and returns
        // it.
        return TestApp.waitForPage(main, page);
    }


    private static View row(RecyclerView list, int position) {
        // A row exists only once layout binds it, so the wait covers adapter updates that arrive
        // asynchronously.
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
