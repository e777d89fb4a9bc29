/*
 * Shows one button per mobile payment app. Tapping a button launches that app if it is installed,
 * or opens its store page if it is not. setListeners makes this fragment the click listener for
 * all eleven buttons. onClick maps the tapped view id to one package name constant and passes it
 * to the install check. The check asks the PackageManager for the package and counts any exception
 * as not installed. init clears the toolbar menu options, and back handling is chosen through
 * getBackPressAction.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;

/**
 * Fragment that provide function for user to test if mobile apps are installed or not.,
 * and start certain app while tapped.
 * Or linked to google play page while the mobile apps is not installed.
 */

public class UiParkingPayByAppsFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Button rows bound in findRootViews. Each one dispatches through onClick by its view id.
     */
    private LinearLayout btn_pi_pay, btn_ipass_pay, btn_jk_pay, btn_accerits_pay, btn_autopass_pay, btn_opel_pay, btn_onepaid_pay
            , btn_gama_pay, btn_px_pay, btn_easy_card_pay, btn_icash_pay;
    /**
     * Package names used three ways: for the install check, for the launch intent and for the
     * store page. Each string must match the target app's package exactly or all three steps go
     * wrong together.
     */
    private final static String APP_PACKAGE_PI_PAY = "tw.com.pchome.android.pi";
    private final static String APP_PACKAGE_IPASS_PAY = "com.ipass.ipassmoney";
    private final static String APP_PACKAGE_AUTOPASS_PAY = "com.pklotcorp.autopass";
    private final static String APP_PACKAGE_JKO_PAY = "com.jkos.app";
    private final static String APP_PACKAGE_ACERITS_PAY = "com.alfred.parkinglot";
    private final static String APP_PACKAGE_GAMA_PAY = "com.gashpay.personal";
    private final static String APP_PACKAGE_OPEL_PAY = "com.allpay.tw";
    private final static String APP_PACKAGE_ONEPAID_PAY = "com.gangutech.gugupay";
    private final static String APP_PACKAGE_PX_PAY = "com.pxpayplus.app";
    private final static String APP_PACKAGE_EASY_CARD_PAY = "com.easycard.wallet";
    private final static String APP_PACKAGE_ICASH_PAY = "tw.com.icash.a.icashpay";


    /**
     * Empty body. This page picks its back behavior through getBackPressAction below.
     */
    @Override
    public void onFragmentBackPressed() {


    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {

        return CommonConstants.BackPressAction.ACTIVITY_DEFAULT;
    }

    @Override
    protected void findRootViews(View mRoot) {

        btn_pi_pay = mRoot.findViewById(R.id.btn_payAppPiPay);
        btn_ipass_pay = mRoot.findViewById(R.id.btn_payAppIpassPay);
        btn_jk_pay = mRoot.findViewById(R.id.btn_payAppJkoPay);
        btn_accerits_pay = mRoot.findViewById(R.id.btn_payAppAcerItsPay);
        btn_autopass_pay = mRoot.findViewById(R.id.btn_payAppAutopassPAy);
        btn_opel_pay = mRoot.findViewById(R.id.btn_payAppOpelPay);
        btn_onepaid_pay = mRoot.findViewById(R.id.btn_payAppOnePaidPay);
        btn_gama_pay = mRoot.findViewById(R.id.btn_payAppGamaPay);
        btn_px_pay = mRoot.findViewById(R.id.btn_payAppPxPay);
        btn_easy_card_pay = mRoot.findViewById(R.id.btn_payAppEastCardPay);
        btn_icash_pay = mRoot.findViewById(R.id.btn_payAppIcashPay);
    }

    @Override
    protected void setListeners() {

        btn_pi_pay.setOnClickListener(this);
        btn_ipass_pay.setOnClickListener(this);
        btn_jk_pay.setOnClickListener(this);
        btn_accerits_pay.setOnClickListener(this);
        btn_autopass_pay.setOnClickListener(this);
        btn_opel_pay.setOnClickListener(this);
        btn_onepaid_pay.setOnClickListener(this);
        btn_gama_pay.setOnClickListener(this);
        btn_px_pay.setOnClickListener(this);
        btn_easy_card_pay.setOnClickListener(this);
        btn_icash_pay.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Removes the toolbar menu options so this page shows none of its own.
        // UiParkingPaymentPage puts its option back in onResume.
        clearMenuOptions();
    }

    @Override
    public void onClick(View v) {

        String packageName = "";

        // Each button id maps to exactly one package. A new button needs a constant, a
        // findRootViews lookup, a listener registration and a case here.
        switch (v.getId()) {
            case R.id.btn_payAppPxPay:
                packageName = APP_PACKAGE_PX_PAY;
                break;
            case R.id.btn_payAppJkoPay:
                packageName = APP_PACKAGE_JKO_PAY;
                break;
            case R.id.btn_payAppOpelPay:
                packageName = APP_PACKAGE_OPEL_PAY;
                break;
            case R.id.btn_payAppPiPay:
                packageName = APP_PACKAGE_PI_PAY;
                break;
            case R.id.btn_payAppIpassPay:
                packageName = APP_PACKAGE_IPASS_PAY;
                break;
            case R.id.btn_payAppAcerItsPay:
                packageName = APP_PACKAGE_ACERITS_PAY;
                break;
            case R.id.btn_payAppAutopassPAy:
                packageName = APP_PACKAGE_AUTOPASS_PAY;
                break;
            case R.id.btn_payAppOnePaidPay:
                packageName = APP_PACKAGE_ONEPAID_PAY;
                break;
            case R.id.btn_payAppGamaPay:
                packageName = APP_PACKAGE_GAMA_PAY;
                break;
            case R.id.btn_payAppEastCardPay:
                packageName = APP_PACKAGE_EASY_CARD_PAY;
                break;
            case R.id.btn_payAppIcashPay:
                packageName = APP_PACKAGE_ICASH_PAY;
                break;
        }

        // An installed app is launched directly. Otherwise the same package name goes to
        // AppController to open the store listing.
        if(isAppInstalled(packageName)) {
            openApp(packageName);
        } else {
            AppController.getInstance().openAppPageOnGooglePlay(packageName);
        }
    }

    // 判斷此 app 是否安裝於此裝置中
    private boolean isAppInstalled(String packageName) {
        // The flag becomes true only after getPackageInfo returns without throwing. An unknown
        // package throws NameNotFoundException, which is caught below.
        boolean isAppInstalled = false;

        try {
            // The lookup runs under a lock on the class, so checks from any instance run one at a
            // time.
            synchronized (UiParkingPayByAppsFragment.class) {
                AppController.getInstance().getPackageManager().getPackageInfo(packageName, 16384);
                isAppInstalled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAppInstalled = false;
        }

        return isAppInstalled;
    }

    // 透過 packageName 找到相對應的 app 並啟動
    private void openApp(String packageName) {
        // Gets the app's launch intent from the PackageManager and starts it through the
        // AppController instance.
        Intent intent = AppController.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        AppController.getInstance().startActivity(intent);
    }

    @Override
    protected void releaseObjects() {
    }

    @Override
    protected int getRootLayoutId() {

        return R.layout.fragment_parking_pay_by_apps;
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_PARKING;
    }

    @Override
    protected int getTitleRes() {

        return R.string.parking_payment_mobile_app;
    }
}
