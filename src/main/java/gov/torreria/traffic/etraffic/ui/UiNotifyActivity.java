/*
 * Shows a dialog-style screen for one of four notification kinds: bike, parking, road performance
 * or travel time. The kind comes from the integer extra "NotifyType" and is stored in NOTIFY_TYPE
 * before anything else runs. onCreate then uses it to choose a layout, find that layout's views,
 * size the container, fill texts from the intent extras and wire the buttons. A button either
 * closes the dialog and clears the matching system notification, or, for road performance, opens
 * the main activity at the reported location. Touches that arrive while the window is obscured are
 * dropped.
 */
package gov.torreria.traffic.etraffic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.utilities.NotifyHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.Locale;

public class UiNotifyActivity extends AppCompatActivity implements CommonConstants, View.OnClickListener {

    //  Dialog type, default:未設定
    private int NOTIFY_TYPE = 0;

    //  Layout Views
    private View notifyLayout;
    private TextView notifyHeader;
    /**
     * Only some of these are found for each type: the road-performance layout leaves the icon,
     * type label and second snippet null, and the other layouts leave btn_close null.
     */
    private AppCompatImageView notifyIcon;
    private TextView notifyType;
    private TextView notifyTitle, notifySnippet, notifySnippet_2;
    private View btn_close, btn_confirm;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Warn user if tapjacking is detected
        if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            Utility.showOverlayWarning(this);
            // Returning false drops the event, so a touch on an obscured window never reaches the
            // dialog's buttons.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before init, which picks the layout from the type.
        getNotifyType();
        init();
        // When init finishes on an unknown type, no content view is set; stopping here keeps
        // findViews and setLayoutSize away from views that were never inflated, where notifyLayout
        // would be null.
        if (isFinishing()) return;
        findViews();
        setLayoutSize();
        getBundleAndSetInfo();
        setListener();
    }

    /**
     * With no extras the type stays 0, which has no layout: init then finishes the activity and
     * onCreate stops there.
     */
    private void getNotifyType() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) NOTIFY_TYPE = bundle.getInt("NotifyType");
    }

    private void init() {
        int layoutId = getLayoutIdByType();
        if (layoutId == 0) {
            finish();
            return;
        }

        setContentView(layoutId);
        // Taps outside the window do not close it; only the buttons dismiss the dialog.
        setFinishOnTouchOutside(false);
    }

    private int getLayoutIdByType() {
        int layoutId;
        // Bike and parking share one layout and differ only in header colour, icon and texts; any
        // other value returns 0, which init treats as having no layout.
        switch (NOTIFY_TYPE) {
            case NOTIFY_TYPE_BIKE: case NOTIFY_TYPE_PARKING:
                layoutId = R.layout.activity_notify_dialog;
                break;
            case NOTIFY_TYPE_ROAD_PERFORMANCE:
                layoutId = R.layout.activity_notify_dialog_road;
                break;
            case NOTIFY_TYPE_TRAVEL_TIME:
                layoutId = R.layout.activity_notify_dialog_travel_time;
                break;
            default:
                layoutId = 0;
                break;
        }
        return layoutId;
    }

    /* UI part */
    private void findViews() {
        // The IDs must exist in the layout chosen by getLayoutIdByType: the road-performance
        // layout has its own confirm button plus a close button, while the other three have the
        // icon, type label and second snippet.
        switch (NOTIFY_TYPE) {
            case NOTIFY_TYPE_BIKE: case NOTIFY_TYPE_PARKING: case NOTIFY_TYPE_TRAVEL_TIME:
                notifyLayout = findViewById(R.id.notifyLayout);
                notifyHeader = findViewById(R.id.text_notifyHeader);
                notifyIcon = findViewById(R.id.image_notifyType);
                notifyType = findViewById(R.id.text_notifyType);
                notifyTitle = findViewById(R.id.text_notifyTitle);
                notifySnippet = findViewById(R.id.text_notifySnippet);
                notifySnippet_2 = findViewById(R.id.text_notifySnippet_2);
                btn_confirm = findViewById(R.id.button_notifyConfirm);
                break;
            case NOTIFY_TYPE_ROAD_PERFORMANCE:
                notifyLayout = findViewById(R.id.notifyLayout);
                notifyHeader = findViewById(R.id.text_notifyHeader);
                notifyTitle = findViewById(R.id.text_notifyTitle);
                notifySnippet = findViewById(R.id.text_notifySnippet);
                btn_confirm = findViewById(R.id.button_checkRoadPerformance);
                btn_close = findViewById(R.id.button_close);
                break;
        }
    }

    private void setLayoutSize() {
        // The cast truncates; for example, a width of 1080 px gives 918.0 and then 918 px. The new
        // params replace the width and height from the layout file, and the height wraps the
        // content.
        int dialogWidth = (int) (Utility.getScreenWidth()*0.85);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        notifyLayout.setLayoutParams(layoutParams);
    }

    private void getBundleAndSetInfo() {
        switch (NOTIFY_TYPE) {
            case NOTIFY_TYPE_BIKE: case NOTIFY_TYPE_PARKING:
                setBikeOrParkingInfo();
                break;
            case NOTIFY_TYPE_ROAD_PERFORMANCE:
                setRoadPerformanceInfo();
                break;
            case NOTIFY_TYPE_TRAVEL_TIME:
                setTravelTimeInfo();
                break;
        }
    }

    private void setBikeOrParkingInfo() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            if (NOTIFY_TYPE == NOTIFY_TYPE_BIKE)
                setHeaderColorAndIcon(R.color.layer_button_ibike,R.drawable.ic_marker_ibike, R.string.layer_bikes);
            else
                setHeaderColorAndIcon(R.color.layer_button_parking, R.drawable.ic_marker_parking_lot, R.string.layer_parking);

            String title = bundle.getString("NotifyName");
            String position = bundle.getString("NotifyPosition");
            String bikeOrCarInfo = bundle.getString("NotifyCarSpaceInfo");
            String emptyMotoPlace = bundle.getString("NotifyMotoSpaceInfo");
            String EVSpace = bundle.getString("NotifyEVSpaceInfo");
            String updateTime = bundle.getString("NotifyUpdateTime");

            if (title != null) {
                notifyTitle.setText(title);
                // Bike gives "position\ninfo"; parking adds the EV and moto lines after blank
                // lines: "position\ninfo\n\nEV\n\nmoto". The texts are filled only when a name is
                // present; otherwise the layout's own texts stay.
                String snippet2 = position + "\n" + bikeOrCarInfo + (NOTIFY_TYPE == NOTIFY_TYPE_BIKE ? "" : "\n\n" + EVSpace + "\n\n" + emptyMotoPlace);
                notifySnippet.setText(snippet2);
                notifySnippet_2.setText(updateTime);
            }
        }
    }

    private void setHeaderColorAndIcon(int headerColor, int headerIcon, int headerType) {
        // mutate gives this view's background its own drawable state, so the tint does not
        // recolour other views that share the same drawable resource.
        DrawableCompat.setTint(DrawableCompat.wrap(notifyHeader.getBackground().mutate()), ContextCompat.getColor(getApplicationContext(), headerColor));
        notifyIcon.setImageResource(headerIcon);
        notifyType.setText(headerType);
    }

    private void setRoadPerformanceInfo() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            DrawableCompat.setTint(DrawableCompat.wrap(notifyHeader.getBackground().mutate()), ContextCompat.getColor(getApplicationContext(), R.color.road_performance));

            String title = bundle.getString("RoadName");
            // The same "RoadLocation" key is used again when forwarding the point to the main
            // activity.
            LatLng point = bundle.getParcelable("RoadLocation");

            if(title != null && point != null) {
                notifyTitle.setText(title);
                // %f prints six decimals using the device locale; for example, 25.0478 becomes
                // "25.047800", and locales that use a decimal comma print a comma.
                String snippet = String.format(Locale.getDefault(), "%1$f,%2$f", point.latitude, point.longitude);
                notifySnippet.setText(snippet);
                // The tag carries the point to onClick, which reads it back from the clicked view;
                // it is set only when both the title and the point are present.
                btn_confirm.setTag(point);
            }
        }
    }

    private void setTravelTimeInfo() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            String title = bundle.getString("RoadName");
            String startRoad = bundle.getString("RoadStart");
            String endRoad = bundle.getString("RoadEnd");
            String estimatedTime = bundle.getString("RoadTravelTime");

            // Unlike bike and parking, only the header tint is changed here; the icon and type
            // label keep the values from the layout.
            DrawableCompat.setTint(DrawableCompat.wrap(notifyHeader.getBackground().mutate()), ContextCompat.getColor(getApplicationContext(), R.color.travel_time));
            notifyTitle.setText(title);
            // Each resource string is formatted with its road name as the argument, giving a
            // "from" line and a "to" line.
            String snippet = getString(R.string.travel_time_from, startRoad) + "\n" + getString(R.string.travel_time_to, endRoad);
            notifySnippet.setText(snippet);
            notifySnippet_2.setText(estimatedTime);
        }
    }

    private void setListener() {
        // btn_close exists only in the road-performance layout, so its listener is set only for
        // that type.
        btn_confirm.setOnClickListener(this);
        if(NOTIFY_TYPE == NOTIFY_TYPE_ROAD_PERFORMANCE)
            btn_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (NOTIFY_TYPE) {
            // For these types only the confirm button has a listener, so any click closes the
            // dialog.
            case NOTIFY_TYPE_BIKE: case NOTIFY_TYPE_PARKING: case NOTIFY_TYPE_TRAVEL_TIME:
                clearNotifyAndFinish();
                break;
            case NOTIFY_TYPE_ROAD_PERFORMANCE:
                if (view.getId() == R.id.button_close)
                    clearNotifyAndFinish();
                else
                    goCheckRoadPerformance((LatLng) view.getTag());
                break;
        }
    }

    private void goCheckRoadPerformance(LatLng point) {
        Intent newAct = new Intent(getApplicationContext(), UiMainActivity.class);
        Bundle bundle = new Bundle(3);
        bundle.putBoolean("GettingOpeningType", true);
        bundle.putInt("OpeningType", OPENING_TYPE_ROAD_LOCATION);
        bundle.putParcelable("RoadLocation", point);
        newAct.putExtras(bundle);

        // CLEAR_TASK takes effect only together with NEW_TASK: the main activity starts as the
        // root of a cleared task, so the user lands on it with no older screens behind.
        newAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        newAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification is cleared here whether or not the main activity is visible, unlike in
        // clearNotifyAndFinish.
        NotifyHelper.clearNotification(NotifyHelper.NOTIFY_ID_ROAD_PERFORMANCE);
        AppController.getInstance().startActivity(newAct);
    }

    private void clearNotifyAndFinish() {
        // The system notification is removed only while the main activity is visible; otherwise it
        // stays in the tray after the dialog closes. Other types would leave the id at 0, but
        // onClick only reaches here for the four known types.
        if(AppController.getInstance().isMainActivityVisible()) {
            int NOTIFY_ID = 0;
            switch (NOTIFY_TYPE) {
                case NOTIFY_TYPE_BIKE:
                    NOTIFY_ID = NotifyHelper.NOTIFY_ID_BIKE_REMIND;
                    break;
                case NOTIFY_TYPE_PARKING:
                    NOTIFY_ID = NotifyHelper.NOTIFY_ID_PARKING_REMIND;
                    break;
                case NOTIFY_TYPE_ROAD_PERFORMANCE:
                    NOTIFY_ID = NotifyHelper.NOTIFY_ID_ROAD_PERFORMANCE;
                    break;
                case NOTIFY_TYPE_TRAVEL_TIME:
                    NOTIFY_ID = NotifyHelper.NOTIFY_ID_TRAVEL_TIME;
                    break;
            }
            NotifyHelper.clearNotification(NOTIFY_ID);
        }

        finish();
    }
}
