/*
 * A menu page of tappable rows, each opening a metro web page in an outside viewer through an
 * ACTION_VIEW intent. findRootViews binds the six rows, setListeners sends all their taps to this
 * fragment's onClick, and init hides the lost-property row. On each tap, onClick reads the current
 * language. For most rows it picks one address when the language is "en" and another otherwise.
 * Back press opens the menu.
 */
package gov.torreria.traffic.etraffic.ui.fragments.tmrt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;

import java.util.Locale;

public class UiTmrtFragment extends BaseFragment implements View.OnClickListener {

    /**
     * All six rows share one click handler. Each is null until findRootViews runs, so setListeners
     * and init must come after it.
     */
    private LinearLayout btn_goTmrtWeb;
    private LinearLayout btn_rideTimeAndFare;
    private LinearLayout btn_trunkBus;
    private LinearLayout btn_tmrtRouteMap;
    private LinearLayout btn_stationInfo;
    private LinearLayout btn_lostPropertyService;



    @Override
    public void onFragmentBackPressed() {
        openMenu();
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_TMRT_TIME;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_ui_tmrt;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_tmrt_time;
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    protected void findRootViews(View root) {
        btn_goTmrtWeb = root.findViewById(R.id.goTmrtWeb);
        btn_rideTimeAndFare = root.findViewById(R.id.rideTimeAndFare);
        btn_trunkBus = root.findViewById(R.id.trunkBus);
        btn_tmrtRouteMap = root.findViewById(R.id.tmrtRouteMap);
        btn_stationInfo = root.findViewById(R.id.stationInfo);
        btn_lostPropertyService = root.findViewById(R.id.lostPropertyService);
    }

    @Override
    protected void setListeners() {
        btn_goTmrtWeb.setOnClickListener(this);
        btn_rideTimeAndFare.setOnClickListener(this);
        btn_trunkBus.setOnClickListener(this);
        btn_tmrtRouteMap.setOnClickListener(this);
        btn_stationInfo.setOnClickListener(this);
        btn_lostPropertyService.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // With the row GONE it cannot be tapped, so the lostPropertyService case in onClick is not
        // reached from the screen while this holds.
        btn_lostPropertyService.setVisibility(View.GONE);                                            //隱藏失物招領按鈕
    }


    @Override
    public void onClick(View v) {
        // Only the language code is compared, so locales such as en_GB or en_US both count as
        // "en". Any other language, including an empty code, falls to the default addresses.
        Locale current = getResources().getConfiguration().locale;                                          // get language
        String currentLanguage = current.getLanguage();

        // Each case builds its own Intent from uri and starts it, and ids not listed do nothing.
        // startActivity throws ActivityNotFoundException if no installed app can handle a view
        // intent for the address.
        switch (v.getId()) {
            case R.id.goTmrtWeb:
                // Declared once and assigned in every case before it is used, so a new case must
                // set it before building its intent.
                Uri uri;
                if (currentLanguage.equals("en")) {
                    uri = Uri.parse("https://www.tmrt.com.tw/eng");
                } else {
                    uri = Uri.parse("https://www.tmrt.com.tw/");
                }
                Intent goTmrtWeb = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goTmrtWeb);
                break;
            case R.id.rideTimeAndFare:
                if (currentLanguage.equals("en")) {
                    uri = Uri.parse("https://www.tmrt.com.tw/eng/metro-life/ride-time-and-fare");
                } else {
                    uri = Uri.parse("https://www.tmrt.com.tw/metro-life/ride-time-and-fare");
                }
                Intent rideTimeAndFare = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(rideTimeAndFare);
                break;
            case R.id.trunkBus:
                if (currentLanguage.equals("en")) {
                    uri = Uri.parse("https://www.tmrt.com.tw/metro-life/map2");
                } else {
                    uri = Uri.parse("https://www.tmrt.com.tw/metro-life/map2");
                }
                Intent trunkBus = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(trunkBus);
                break;
            // Same pattern as the cases above: the language picks the address, then a view intent
            // opens it outside the app.
            case R.id.tmrtRouteMap:
                if (currentLanguage.equals("en")) {
                    uri = Uri.parse("https://www.tmrt.com.tw/eng/metro-life/map");
                } else {
                    uri = Uri.parse("https://www.tmrt.com.tw/metro-life/map");
                }
                Intent tmrtRouteMap = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(tmrtRouteMap);
                break;
            case R.id.stationInfo:
                if (currentLanguage.equals("en")) {
                    uri = Uri.parse("https://www.tmrt.com.tw/eng/metro-life/station-information");
                } else {
                    uri = Uri.parse("https://www.tmrt.com.tw/metro-life/station-information");
                }
                Intent stationInfo = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(stationInfo);
                break;
            // The one case with no language check; it always opens the same address whatever the
            // device language.
            case R.id.lostPropertyService:
                uri = Uri.parse("https://www.tmrt.com.tw/our-services/lost-property-service");
                Intent lostProperty = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(lostProperty);
                break;
        }

    }
}
