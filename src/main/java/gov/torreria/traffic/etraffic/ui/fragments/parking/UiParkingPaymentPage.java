/*
 * Acts as the parking hub. Its buttons open in-app pages, external browser pages, the barcode
 * scanner or the tow fee query, and phone numbers in the info text become dialing links. onClick
 * dispatches on the tapped view id. Credit payment and tow query both read the saved license list
 * from Utility.getCarLicense before deciding what to open. onResume registers the add-license
 * toolbar option again each time the page comes to the front, and onOptionClick opens the
 * save-vehicle page when that option is tapped.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingSaveNum;
import gov.torreria.traffic.etraffic.ui.Bases.BaseActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment of the parking page that contains multiple functions, including
 * links to parking web pages, mobile apps to pay the parking fee, barcode payment,
 * tow query and saving car licenses
 */
public class UiParkingPaymentPage extends BaseFragment implements View.OnClickListener, OnMenuItemClick {
    /**
     * Info text whose phone numbers become tel: links in setInfoTextView.
     */
    private TextView infoTextView;

    private LinearLayout btn_mobilePay, btn_creditPay, btn_accountPay, btn_barcodePay
            , btn_MonthlyTicketPurchase, btn_parking_fee, btn_tow_query;

    /**
     * Label of the first entry in the vehicle picker. openVehicleWeb(String) looks for it and
     * opens the general payment page instead of a plate-specific one.
     */
    private final static String CAR_LICENSE_DEFAULT = "自行輸入";
    private static final String APP_PACKAGE_ALL_PAY = "com.allpay.tw";


    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {

        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(View mRoot) {

        btn_mobilePay = mRoot.findViewById(R.id.btn_payByMobile);
        btn_creditPay = mRoot.findViewById(R.id.btn_payByCredit);
        btn_accountPay = mRoot.findViewById(R.id.btn_payByAccount);
        btn_barcodePay = mRoot.findViewById(R.id.btn_payByBarcode);

        btn_MonthlyTicketPurchase = mRoot.findViewById(R.id.btn_monthly_ticket_purchase);
        btn_parking_fee = mRoot.findViewById(R.id.btn_parking_fee);
        btn_tow_query = mRoot.findViewById(R.id.btn_tow_query);

        infoTextView = mRoot.findViewById(R.id.info);
    }

    @Override
    protected void setListeners() {

        btn_mobilePay.setOnClickListener(this);
        btn_creditPay.setOnClickListener(this);
        btn_accountPay.setOnClickListener(this);
        btn_barcodePay.setOnClickListener(this);

        btn_MonthlyTicketPurchase.setOnClickListener(this);
        btn_parking_fee.setOnClickListener(this);
        btn_tow_query.setOnClickListener(this);
    }

    @Override
    protected void init() {

        setInfoTextView();
    }


    private void setInfoTextView() {

        infoTextView.setText(AppController.getInstance().getString(R.string.parking_info));
        // Matches an optional leading number of up to nine digits followed by an en dash; the
        // lookahead keeps that leading number from starting with 24. Then come up to nine digits,
        // optionally joined by an en dash to more digits. For example, "04–2228" matches as one
        // number.
        String pattern = "(\\b((?!24)\\d{0,9}\u2013)?(\\d{0,9}(\u2013\\d{0,9})?))";

        Pattern p = Pattern.compile(pattern);

        Matcher m = p.matcher(infoTextView.getText());

        // This loop only logs each match as a tel: URI. The actual links are made by Linkify
        // below.
        while (m.find()) {
            String phone = m.group();
            Uri tel = Uri.parse("tel:" + phone);
            String tl = String.valueOf(tel);
            Log.i("phone123", tl);
        }
        // Linkify scans the text again with the same pattern and adds the tel: prefix to each
        // match, so tapping a number opens the dialer.
        Linkify.addLinks(infoTextView, p, "tel:");

        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        infoTextView.setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.blue));
    }

    @Override
    public void onFragmentBackPressed() {
        openMenu();
    }


    @Override
    protected int getRootLayoutId() {

        return R.layout.fragment_parking_payment_page;
    }

    @Override
    protected int getPageColor() {

        return CommonConstants.PAGE_COLOR_PARKING;
    }

    @Override
    protected int getTitleRes() {

        return R.string.page_parking_query;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Options are set here rather than in init, so they come back every time the page resumes.
        // For example, returning from UiParkingPayByAppsFragment matters because its init clears
        // the menu options.
        setMenu();

        Log.i("onResume", "onResumeonResumeonResumeonResumeonResume");
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_payByMobile:      //行動支付
                goToFragment(new UiParkingPayByAppsFragment(), true, "BackParkingQuery");
                break;
            case R.id.btn_payByCredit:      //信用卡支付
                // Credit payment first asks which saved vehicle to pay for.
                showSaveCarLicense();
                break;

            // The account, monthly ticket and parking fee buttons open fixed URLs outside the app
            // with ACTION_VIEW.
            case R.id.btn_payByAccount:
                //帳戶支付
                Intent payAccount = new Intent(Intent.ACTION_VIEW);
                payAccount.setData(Uri.parse("https://ebill.ba.org.tw/PayPage/Index/295c2b22-b6ea-4b69-9abc-01976cd0d772"));
                startActivity(payAccount);
                break;

            case R.id.btn_payByBarcode:
                //條碼支付
                openCodeScanner();
                break;

            case R.id.btn_monthly_ticket_purchase:
                Intent monthlyTicketPurchase = new Intent(Intent.ACTION_VIEW);
                monthlyTicketPurchase.setData(Uri.parse("https://tcparking.torreria.gov.tw/ParkWeb/"));
                startActivity(monthlyTicketPurchase);

                break;

            case R.id.btn_parking_fee:
                Intent parkingFee = new Intent(Intent.ACTION_VIEW);
                parkingFee.setData(Uri.parse("https://tcparking.torreria.gov.tw/ParkWeb/PublicService/ParkingFee"));
                startActivity(parkingFee);
                break;

            case R.id.btn_tow_query:
                checkStoreCarLicence();
                break;
        }
    }

    private void openCodeScanner() {

        // The host context is cast to BaseActivity, which handles the camera permission check and
        // opens the scanner. Without a context nothing happens.
        if (getContext() != null)
            ((BaseActivity) getContext()).checkCameraPermissionAndOpenScanner();
    }

    @Override
    public void onOptionClick(int option) {

        switch (option) {
            // The code registered in setMenu. It opens the page for saving a vehicle number.
            case 5242880:

                goToFragment(new UiParkingSaveVehicleNumberFragment(), true, "BackSaveVehicleNumber");

                break;
        }
    }

    // 5242880: add car license
    private void setMenu() {
        setMenuOptions(5242880);
        setMenuItemClickCallback(this);
    }


    private void showSaveCarLicense() {

        // Builds the picker list: the manual-entry label first, then each saved vehicleNum in the
        // order stored.
        List<ItemsParkingSaveNum> parkingSaveNums = Utility.getCarLicense();
        List<String> carLicense = new ArrayList<>();

        carLicense.add(CAR_LICENSE_DEFAULT);

        for (ItemsParkingSaveNum l : parkingSaveNums) {
            carLicense.add(l.vehicleNum);
        }

        // A size of 1 means nothing is saved, so the general page opens with no dialog. For
        // example, two saved plates give a three-entry list and the picker is shown.
        if (carLicense.size() <= 1) {
            openVehicleWeb();
        } else {
            final MaterialDialog materialDialog = new MaterialDialog(requireActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            materialDialog.title(null, "請選擇車輛");

            DialogListExtKt.listItems(
                    materialDialog,
                    null,
                    carLicense,
                    null,
                    false,
                    (dialog, index, sequence) -> {
                        // sequence is the text of the tapped entry, so either the manual label or
                        // a saved vehicleNum string reaches openVehicleWeb.
                        openVehicleWeb(sequence.toString());
                        materialDialog.dismiss();
                        return null;
                    });
            materialDialog.show();
        }
    }

    /**
     * Opens the general credit card payment page without a plate.
     */
    private void openVehicleWeb() {
        Intent payCard = new Intent(Intent.ACTION_VIEW);
        payCard.setData(Uri.parse("https://www.27608818.com/web/parkingbill?transType=02"));
        startActivity(payCard);
    }

    private void openVehicleWeb(String carLicense) {
        if (carLicense.contains(CAR_LICENSE_DEFAULT)) {
            openVehicleWeb();
        } else {
            // The entry is split on ':' and the second part becomes carNo, so the entry must
            // contain a colon before the plate. carType is C when the text contains 汽車 and M
            // otherwise. For example, "汽車:ABC-1234" gives carNo=ABC-1234 and carType=C.
            String[] str = carLicense.split(":");
            String carType = carLicense.contains("汽車") ? "C" : "M";
            String strUrl = MessageFormat.format("https://tow.torreria.gov.tw/TCPark/TCParkFee.aspx?carNo={0}&carType={1}",
                    str[1],
                    carType);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(strUrl));
            startActivity(intent);
        }
    }

    public void checkStoreCarLicence() {

        // Only a vehicleNum that is not blank counts. Null or all-space entries are skipped, so a
        // list of blanks behaves like an empty list.
        boolean isInit = false;
        List<ItemsParkingSaveNum> list = Utility.getCarLicense();
        for (ItemsParkingSaveNum car : list) {
            if (car.vehicleNum != null && !car.vehicleNum.trim().isEmpty()) {
                isInit = true;
                break;
            }
        }
        if (isInit) {
            Utility util = new Utility();
            // With at least one usable plate, the tow fee query is handed to Utility.TowQueryFee
            // with the host activity.
            util.TowQueryFee(requireActivity());
        } else {

            // With no usable plate a dialog appears first. Its button listener opens the
            // save-vehicle page, passing false to goToFragment where the toolbar option passes
            // true.
            DialogHelper.checkStoreCarLicenceDialog(requireContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    goToFragment(new UiParkingSaveVehicleNumberFragment(), false, "BackSaveVehicleNumber");
                }
            });
        }
    }

    @Override
    protected void releaseObjects() {
    }
}
