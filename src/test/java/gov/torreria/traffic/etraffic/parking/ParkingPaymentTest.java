/*
 * Robolectric tests of the parking payment screens. Each test starts the main activity, opens the
 * parking query entry from the home menu, and finds the payment page among the content fragment's
 * child fragments. From there it clicks buttons and checks, in order, the intents the app starts,
 * the camera permission flow and barcode rule, plate saving to the VehicleNumber.db database, and
 * the unpaid fee dialog. Before each test the FavoriteHelper singleton is cleared by reflection
 * and a key answer is served. openPaymentPage sets main, which page() and openSavePage read, so it
 * must run first.
 */
package gov.torreria.traffic.etraffic.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingPayByAppsFragment;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingPaymentPage;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingPaymentScanActivity;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingSaveVehicleNumberFragment;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import netstub.NetStub;

/** Paying a parking bill, saved plates and their fee check. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPaymentTest {

    /**
     * Fee page for a scanned code; the tests expect the accepted 15-character code appended after
     * codeNo=.
     */
    private static final String FEE_PAGE = "https://tow.torreria.gov.tw/TCPark/TCParkFeeNo.aspx?codeNo=";
    /**
     * Served by URL alone through TestApp.serve in one test, whereas serveTowQuery writes answers
     * keyed by the request body.
     */
    private static final String TOW_QUERY = "https://tcparking.torreria.gov.tw/TccgParkTow/SmartParkPay/TowQuery";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openPaymentPage; page(), openSavePage and the dialog checks read it, so each test
     * opens the payment page before using them.
     */
    private UiMainActivity main;

    @Before
    public void serveKeyAndForgetOldDatabase() throws Exception {
        // A new process: the helper that FavoriteHelper caches in a static belongs to the last test's app.
        Field cached = Class.forName(FavoriteHelper.class.getName() + "$SingleDB").getDeclaredField("INSTANCE");
        cached.setAccessible(true);
        // Clearing the static INSTANCE makes the next getDbInstance call build a helper for the
        // current test's application.
        cached.set(null, null);
        TestApp.resetData();
        TestApp.serve("https://firestore.googleapis.com/key/key.json", "{\"key\":\"bdM2Q1x7sVr0cK9pZ3fW8A==\"}");
    }

    /** The home menu's pay-parking entry, on the first page of its pager. */
    private UiParkingPaymentPage openPaymentPage() {
        main = TestApp.start();
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.container_menu);
        // The menu fragment lives in container_menu; its parking query entry changes the content
        // container, and the idle lets that change commit before page() is read.
        menu.getView().findViewById(R.id.llParkingQuery).performClick();
        idle();
        Fragment parking = page();
        // The payment page is a child of the parking fragment, not the content fragment itself, so
        // the children are searched for the first UiParkingPaymentPage.
        for (Fragment child : parking.getChildFragmentManager().getFragments()) {
            if (child instanceof UiParkingPaymentPage) {
                return (UiParkingPaymentPage) child;
            }
        }
        // Lists the children found, so a failure shows what the parking fragment held instead.
        throw new AssertionError("no payment page in " + parking.getChildFragmentManager().getFragments());
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void click(Fragment fragment, int id) {
        // Idling after each click lets the dialogs, toasts and fragment changes it triggers appear
        // before the next check.
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private String nextViewed() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one launch;
        // null means nothing further was started, which scannedCodeRule relies on for rejected
        // codes.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static AlertDialog dialog() {
        // Casts without checking; where another dialog type might be the latest, callers test
        // instanceof first, as the waits on fee results do.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Saves a plate on the save page, as typed into its two halves. */
    private UiParkingSaveVehicleNumberFragment savePlate(String first, String second, boolean car) {
        // Assumes the save page is the current content fragment, which openSavePage arranges.
        UiParkingSaveVehicleNumberFragment save = (UiParkingSaveVehicleNumberFragment) page();
        // The car tab is the default; only a motorcycle plate clicks the bike tab first.
        if (!car) {
            click(save, R.id.text_vehicleBike_new);
        }
        ((EditText) save.getView().findViewById(R.id.edit_vehicleNumber_1_new)).setText(first);
        ((EditText) save.getView().findViewById(R.id.edit_vehicleNumber_2_new)).setText(second);
        click(save, R.id.button_save_number);
        // Returned so callers can reach the saved-plates list on this page.
        return save;
    }

    private void openSavePage() {
        // Opens the save page through the toolbar menu item with this id, then idles so the
        // fragment replaces the payment page.
        main.toolbar.getMenu().performIdentifierAction(5242880, 0);
        idle();
    }

    // paying a bill ---------------------------------------------------------------------------

    @Test
    public void paymentPageOpensPaymentWebPagesAndApps() throws Exception {
        UiParkingPaymentPage payment = openPaymentPage();

        // Each button starts a view intent; the checks consume them one by one in click order.
        click(payment, R.id.btn_payByAccount);
        assertTrue(nextViewed().startsWith("https://ebill.ba.org.tw/PayPage/"));
        click(payment, R.id.btn_monthly_ticket_purchase);
        assertEquals("https://tcparking.torreria.gov.tw/ParkWeb/", nextViewed());
        click(payment, R.id.btn_parking_fee);
        assertEquals("https://tcparking.torreria.gov.tw/ParkWeb/PublicService/ParkingFee", nextViewed());
        click(payment, R.id.btn_payByCredit);
        assertEquals("https://www.27608818.com/web/parkingbill?transType=02", nextViewed());

        click(payment, R.id.btn_payByMobile);
        Fragment apps = page();
        assertTrue(apps instanceof UiParkingPayByAppsFragment);
        // Without the package installed, the mobile payment button opens the store's details page
        // for it.
        click(apps, R.id.btn_payAppJkoPay);
        assertEquals("market://details?id=com.jkos.app", nextViewed());

        // After installApp registers a launcher activity, the same button starts that package
        // instead.
        installApp("com.jkos.app");
        click(apps, R.id.btn_payAppJkoPay);
        assertEquals("com.jkos.app", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    private static void installApp(String packageName) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        pm.installPackage(info);
        // A MAIN/LAUNCHER filter on a registered activity lets a launch-intent lookup for the
        // package, which queries that action and category, resolve to it.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void barcodeAsksForTheCameraThenOpensTheScanner() {
        UiParkingPaymentPage payment = openPaymentPage();

        // The first barcode click asks for CAMERA instead of opening the scanner.
        click(payment, R.id.btn_payByBarcode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered straight to the activity under request code 300, and the page
        // answers with the must-allow toast.
        main.onRequestPermissionsResult(300, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.camera_permission_must_allowing), toast());

        // With the rationale flag on, a second click shows the rationale dialog and makes no new
        // request, so the last request stays the same object.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Object firstRequest = shadowOf(main).getLastRequestedPermission();
        click(payment, R.id.btn_payByBarcode);
        assertSame(firstRequest, shadowOf(main).getLastRequestedPermission());
        AlertDialog rationale = dialog();
        assertEquals(app.getString(R.string.camera_permission_rationale_content), message(rationale));
        // Only the rationale's positive button sends a fresh request.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(firstRequest, shadowOf(main).getLastRequestedPermission());

        // Granting in the shadow app and then delivering GRANTED makes the page start the scanner
        // for a result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(300, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UiParkingPaymentScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is built from the very intent the page started, then fed a decoded result
        // directly.
        UiParkingPaymentScanActivity scanner = Robolectric.buildActivity(UiParkingPaymentScanActivity.class, scan).setup().get();
        scanned(scanner, "A12345678901234");
        assertEquals(FEE_PAGE + "A12345678901234", nextViewed());
    }

    private static void scanned(UiParkingPaymentScanActivity scanner, String text) {
        // Calls barcodeResult directly with a CODE_128 Result that holds only the text; no camera
        // frames are involved.
        scanner.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.CODE_128), null));
    }

    @Test
    public void scannedCodeRule() {
        // Granted first because this test builds the scanner directly, without the payment page's
        // permission flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UiParkingPaymentScanActivity scanner = Robolectric.buildActivity(UiParkingPaymentScanActivity.class).setup().get();

        // Inside a URL, the code after no= is taken up to the &: B98765432109876, 15 characters.
        scanned(scanner, "https://x.example/TCParking?no=B98765432109876&t=1");
        assertEquals(FEE_PAGE + "B98765432109876", nextViewed());
        // Codes of 14 characters (A plus 13 digits) and 16 characters (A plus 15 digits) start
        // nothing; only the 15-character A12345678901234 seen earlier is accepted.
        scanned(scanner, "A1234567890123");
        assertNull(nextViewed());
        scanned(scanner, "A123456789012345");
        assertNull(nextViewed());
    }

    // saved plates ----------------------------------------------------------------------------

    @Test
    public void savedPlatesAreListedOpenTheFeePageAndDelete() {
        openPaymentPage();
        openSavePage();
        // Plates are saved in order, car AB-1234 then motorcycle XYZ-88, and list row 0 holds the
        // first one.
        UiParkingSaveVehicleNumberFragment save = savePlate("AB", "1234", true);
        savePlate("XYZ", "88", false);

        RecyclerView list = save.getView().findViewById(R.id.vehicleNumRecycle_new);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // A row shows the type word, a plain colon, and the two halves joined by a hyphen.
        assertEquals("汽車:AB-1234", ((TextView) first.findViewById(R.id.vehicleNumText)).getText().toString());
        first.performClick();
        // Tapping a row opens the fee page with carNo set to the joined plate, and carType C for a
        // car or M for a motorcycle.
        assertEquals("https://tow.torreria.gov.tw/TCPark/TCParkFee.aspx?carNo=AB-1234&carType=C", nextViewed());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://tow.torreria.gov.tw/TCPark/TCParkFee.aspx?carNo=XYZ-88&carType=M", nextViewed());

        // Deleting row 0 leaves only the motorcycle plate, both in the adapter and in the database
        // list.
        first.findViewById(R.id.vehicle_delete_btn).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("機車:XYZ-88", FavoriteHelper.getDbInstance("VehicleNumber.db").getParkingSaveNumList().get(0).vehicleNum);
    }

    @Test
    public void creditCardOffersTheSavedPlates() {
        UiParkingPaymentPage payment = openPaymentPage();
        openSavePage();
        savePlate("AB", "1234", true);
        // Back returns to the payment page already found, so the payment reference stays usable.
        main.onBackPressed();
        idle();

        click(payment, R.id.btn_payByCredit);
        // With a saved plate, the credit-card button shows a list dialog instead of opening the
        // web page directly.
        RecyclerView plates = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        plates.measure(0, 0);
        plates.layout(0, 0, 1000, 1000);
        // There are two rows for one saved plate; row 1 is the plate and opens its fee page.
        assertEquals(2, plates.getAdapter().getItemCount());
        plates.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("https://tow.torreria.gov.tw/TCPark/TCParkFee.aspx?carNo=AB-1234&carType=C", nextViewed());
    }

    @Test
    public void plateHalvesNeedTwoToFourCharacters() {
        openPaymentPage();
        openSavePage();
        // A one-character first half is refused with the require-input toast.
        savePlate("A", "1234", true);
        assertEquals(app.getString(R.string.require_input_plate), toast());
        // An empty second half is also refused; nothing is stored after either attempt.
        savePlate("AB", "", true);
        assertEquals(0, FavoriteHelper.getDbInstance("VehicleNumber.db").getParkingSaveNumList().size());

        // Over-long halves are cut, not refused: ABCDE and 123456 are stored as ABCD-1234.
        savePlate("ABCDE", "123456", true);
        assertEquals("汽車:ABCD-1234", FavoriteHelper.getDbInstance("VehicleNumber.db").getParkingSaveNumList().get(0).vehicleNum);
    }

    @Test
    public void savedPlateIsStoredEncryptedAndReadsBackEqual() {
        openPaymentPage();
        openSavePage();
        savePlate("AB", "1234", true);

        FavoriteHelper db = FavoriteHelper.getDbInstance("VehicleNumber.db");
        // Column 1 of the raw row holds the stored plate text; it must be non-empty and must not
        // contain AB-1234, while getParkingSaveNumList reads back the plain value.
        Cursor stored = db.getVehicleNumQueryCursor();
        stored.moveToFirst();
        String cipher = stored.getString(1);
        stored.close();
        assertNotEquals("", cipher);
        assertTrue(!cipher.contains("AB-1234"));
        assertEquals("汽車:AB-1234", db.getParkingSaveNumList().get(0).vehicleNum);
    }

    // fee check -------------------------------------------------------------------------------

    @Test
    public void towQueryWithoutSavedPlateOffersToSaveOne() {
        UiParkingPaymentPage payment = openPaymentPage();

        // With no saved plate, the tow query button offers to save one instead of querying.
        click(payment, R.id.btn_tow_query);
        AlertDialog offer = dialog();
        assertTrue(message(offer).startsWith("尚未儲存車號"));
        // Accepting the offer opens the save page.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(page() instanceof UiParkingSaveVehicleNumberFragment);
    }

    @Test
    public void towQueryButtonShowsUnpaidFees() {
        UiParkingPaymentPage payment = openPaymentPage();
        openSavePage();
        savePlate("AB", "1234", true);
        main.onBackPressed();
        idle();
        // Served after saving, so the query made by the button gets Total_Count 2 and Total_Amount
        // 315.
        TestApp.serve(TOW_QUERY, "{\"Success\":true,\"Total_Count\":2,\"Total_Amount\":315,\"Detail\":[]}");

        click(payment, R.id.btn_tow_query);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message(dialog()).contains("總金額：315"));
        // The result dialog starts with the plate after a full-width colon, unlike the list rows'
        // plain colon, and shows the total amount.
        assertTrue(message(dialog()).startsWith("汽車：AB-1234"));
    }

    private static void serveTowQuery(String plate, String type, String answer) {
        // Builds the request body the app is expected to send for this plate and type, field for
        // field.
        String body = "{\"partner_Id\":\"YOUR_PARTNER_ID\",\"partner_Key\":\"YOUR_PARTNER_KEY\",\"car_id\":\""
                + plate + "\",\"short_cartype\":\"" + type + "\"}";
        // The answer file is named by host and path, '@', and NetStub.bodyKey of the body's UTF-8
        // bytes; each plate and type pair gets its own answer, and the body here must match the
        // one sent for the keys to agree.
        TestApp.write(new File(TestApp.dataFolder(), "tcparking.torreria.gov.tw/TccgParkTow/SmartParkPay/TowQuery@"
                + NetStub.bodyKey(body.getBytes(StandardCharsets.UTF_8))), answer);
    }

    @Test
    public void feeCheckAtStartSumsUpOnlyThePlatesWithUnpaidItems() {
        openPaymentPage();
        openSavePage();
        savePlate("AB", "1234", true);
        savePlate("XYZ", "88", false);
        // AB-1234 has 2 unpaid items totalling 315; XYZ-88 has none.
        serveTowQuery("AB-1234", "C", "{\"Success\":true,\"Total_Count\":2,\"Total_Amount\":315}");
        serveTowQuery("XYZ-88", "M", "{\"Success\":true,\"Total_Count\":0,\"Total_Amount\":0}");

        // A fresh start runs the fee check over the saved plates, and the dialog names only the
        // plate with unpaid items.
        TestApp.start();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message(dialog()).contains("總金額：315"));
        assertTrue(message(dialog()).startsWith("汽車：AB-1234"));
        assertTrue(!message(dialog()).contains("XYZ-88"));
    }

    @Test
    public void feeCheckAtStartNeedsTheSettingAndASavedPlate() {
        openPaymentPage();
        idle();
        // With no saved plate, the start shows no fee dialog.
        assertNull(ShadowDialog.getLatestDialog());

        openSavePage();
        savePlate("AB", "1234", true);
        serveTowQuery("AB-1234", "C", "{\"Success\":true,\"Total_Count\":1,\"Total_Amount\":100}");
        // With a plate saved and an unpaid answer served, switching the fee setting off is enough
        // for the next start to show no dialog.
        SettingManager.setSwParkingFeeEnable(false);
        TestApp.start();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
