/*
 * Start screen that resets the directions mode and map layers, clears the badge on first launch,
 * then opens the main activity after a short delay and finishes itself. The main activity gets an
 * "OpeningType" extra chosen from how the app was launched: a messaging notification, a
 * home-screen widget item, the widget settings entry, or the saved opening preference for menu or
 * map. init and getLayoutId override hooks of BaseFullScreenActivity.
 */
package gov.torreria.traffic.etraffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFullScreenActivity;
import gov.torreria.traffic.etraffic.utilities.BadgeHelper;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

public class UiStartupActivity extends BaseFullScreenActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Warn user if tapjacking is detected
        if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            Utility.showOverlayWarning(this);
            // Returning false swallows the touch, so it never reaches the splash views.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void init() {
        // Reset directions mode & layers to defaults
        SettingManager.setDirectionsModeToDefault();
        SettingManager.resetAllLayers();

        // Runs before goToMain, so the badge state is settled before the main activity opens.
        setBadgeCount();

        goToMain();

    }

    private boolean fromMessagingNotification() {
        if(getIntent().getExtras() != null) {
            String COLLAPSE_KEY_VALUE = getIntent().getExtras().getString("collapse_key");
            String GOOGLE_MESSAGE_ID = getIntent().getExtras().getString("google.message_id");
            // True only when both keys are present and the collapse key equals the app's package
            // name; any missing key or no extras at all gives false.
            return!(COLLAPSE_KEY_VALUE == null || !COLLAPSE_KEY_VALUE.equals("gov.torreria.traffic.etraffic") || GOOGLE_MESSAGE_ID == null);
        }
        return false;
    }

    private void setBadgeCount() {
        // Runs once: it clears the badge count and records the launch, so later launches leave the
        // badge untouched.
        if (SettingManager.isAppFirstTimeLaunch()) {
            BadgeHelper.clear();
            SettingManager.setAppHasBeenLaunched();
        }
    }

    /**
     * Delay in milliseconds before the main activity is started.
     */
    private static final long SPLASH_DURATION = 500L;
    /**
     * Extra keys read from the launching intent and copied under the same names into the main
     * activity's intent.
     */
    private final String ITEM_TYPE = "ItemType";
    private final String ITEM_ID = "ItemId";
    private final String ITEM_ROUTE_NAME = "routeName";
    private final String ITEM_DEPAUTRE = "departure";
    private final String ITEM_DESTINATION = "destination";
    private final String IS_FROM_WIDGET = "isFromWidget";
    private final String IS_GO_TO_SETTING_WIDGET = "isGoToSettingWidget";

    private final String STOP_ID = "BusStopID";
    private final String IS_GO = "BusStopIsGO";

    private void goToMain() {
        // True selects the menu and false the map; this is used only when the launch is neither
        // from a notification nor from a widget.
        boolean isOpening = SettingManager.getAppOpeningType();
        Intent intent = new Intent(this, UiMainActivity.class);
        intent.putExtra("GettingOpeningType", true);
        boolean isFromWidget = getIntent().getBooleanExtra(IS_FROM_WIDGET,false);
        boolean isFromSettingWidget = getIntent().getBooleanExtra(IS_GO_TO_SETTING_WIDGET,false);
        // The order sets priority: a messaging notification wins over a widget, and a widget wins
        // over the saved preference.
        if (fromMessagingNotification()) {
            intent.putExtra("OpeningType", OPENING_TYPE_NEWS);
        } else if (isFromWidget) {
            String itemType =   getIntent().getStringExtra(ITEM_TYPE);
            // An item widget forwards its type and id; a bus-stop item also forwards the route,
            // endpoints, stop id and direction flag.
            if (!isFromSettingWidget) {
                intent.putExtra("OpeningType", OPENING_TYPE_CLICK_WIDGETS);
                intent.putExtra(IS_FROM_WIDGET, true);
                intent.putExtra(ITEM_TYPE, getIntent().getStringExtra(ITEM_TYPE));
                intent.putExtra(ITEM_ID, getIntent().getStringExtra(ITEM_ID));

                // With CLEAR_TOP, an existing main activity in the task is brought forward and the
                // activities above it are removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(itemType !=null && itemType.equals("isBusStop")){
                    intent.putExtra(ITEM_ROUTE_NAME, getIntent().getStringExtra(ITEM_ROUTE_NAME));
                    intent.putExtra(ITEM_DEPAUTRE, getIntent().getStringExtra(ITEM_DEPAUTRE));
                    intent.putExtra(ITEM_DESTINATION, getIntent().getStringExtra(ITEM_DESTINATION));
                    intent.putExtra(STOP_ID,getIntent().getStringExtra(STOP_ID));
                    intent.putExtra(IS_GO,getIntent().getBooleanExtra(IS_GO,false));

                }
            } else
            {
                // The settings-widget path forwards no item extras, only the flags that mark it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("OpeningType", OPENING_TYPE_GOTO_SETTING_WIDGETS);
                intent.putExtra(IS_FROM_WIDGET, true);
                intent.putExtra(IS_GO_TO_SETTING_WIDGET,true);

            }
        }
        else if (isOpening)
            intent.putExtra("OpeningType", OPENING_TYPE_MENU);
        else
            intent.putExtra("OpeningType", OPENING_TYPE_MAP);


        // The no-argument Handler posts to the current thread's looper; the intent is captured by
        // the Runnable, so it must stay effectively final.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                // Finishing removes the splash screen, so Back from the main activity does not
                // return to it.
                finish();
            }
        }, SPLASH_DURATION);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup;
    }
}
