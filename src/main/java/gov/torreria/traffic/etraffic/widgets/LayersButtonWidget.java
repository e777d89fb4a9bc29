/*
 * Vertical toggle button for a map layer: an image button above a bold white label that stays
 * hidden until showLayersName runs or showUpAnimation ends. setButtonIcon must come before
 * changeState. The drawable ID it stores selects which SettingManager flag is read into isOn and
 * which flags each toggle writes back. isOn sets the button's selected state. Turning traffic on
 * while traffic conditions is on, or the reverse, performs a click on the other layer's item view,
 * found at a fixed adapter position in the shared layerButtons list of BaseLayerControlActivity.
 */
package gov.torreria.traffic.etraffic.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.ui.Bases.BaseLayerControlActivity;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

import java.util.Objects;

public class LayersButtonWidget extends LinearLayout {

    private AppCompatImageView layerButton;
    private TextView layerText;
    /**
     * Local copy of the layer's on/off flag. setButtonIcon loads it from SettingManager and
     * changeState flips it; it is not re-read between those calls.
     */
    private boolean isOn;
    /**
     * Drawable resource passed to setButtonIcon, which doubles as the key mapping this button to
     * its layer settings. It stays 0 until setButtonIcon runs.
     */
    private int thisID;

    public LayersButtonWidget(final Context context) {
        super(context);
        initViews();
    }

    public LayersButtonWidget(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        final int buttonSize = AppController.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.icon_common_size_xxl);
        final int buttonPadding = AppController.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.padding_size_s);
        // Square button of the xxl icon size, with a small bottom margin separating it from the
        // label.
        final LayoutParams buttonLayoutParams = new LayoutParams(buttonSize, buttonSize);
        buttonLayoutParams.setMargins(0, 0, 0, buttonPadding);

        layerButton = new AppCompatImageView(getContext());
        layerButton.setLayoutParams(buttonLayoutParams);

        final LayoutParams textLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layerText = new TextView(getContext());
        // The label starts GONE so it takes no space. It appears through showLayersName, which
        // showUpAnimation calls when its animation ends.
        layerText.setVisibility(GONE);
        layerText.setLayoutParams(textLayoutParams);
        layerText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        layerText.setTextColor(Color.WHITE);
        layerText.setGravity(Gravity.CENTER);

        addView(layerButton);
        addView(layerText);
    }

    public void setButtonIcon(final int drawableID) {
        thisID = drawableID;
        // An ID not matched in this chain leaves isOn at whatever it held before, which is false
        // on a fresh widget.
        if (drawableID == R.drawable.selector_layer_button_traffic) {
            isOn = SettingManager.getTrafficLayer();
        } else if (drawableID == R.drawable.selector_layer_button_cctv) {
            isOn = SettingManager.getCctvLayer();
        } else if (drawableID == R.drawable.selector_layer_button_traffic_conditions) {
            isOn = SettingManager.getTrafficConditionsLayer();
        } else if (drawableID == R.drawable.selector_layer_button_speed_camera) {
            isOn = SettingManager.getSpeedCameraLayer();
        } else if (drawableID == R.drawable.selector_layer_button_red_light_camera) {
            isOn = SettingManager.getRedLightCameraLayer();
        } else if (drawableID == R.drawable.selector_layer_button_road_work) {
            isOn = SettingManager.getRoadWorkLayer();
        } else if (drawableID == R.drawable.selector_layer_button_bikes) {
            isOn = SettingManager.getBikesLayer();
        } else if (drawableID == R.drawable.selector_layer_button_parking) {
            isOn = SettingManager.getParkingLayer();
            isOn = SettingManager.getStreetParkingLayer();
        } else if (drawableID == R.drawable.selector_layer_button_parking_electric) {
            isOn = SettingManager.getElectricLayer();
        }
        layerButton.setImageResource(drawableID);
        // setSelected makes a state-list drawable show its selected variant while the layer is on.
        layerButton.setSelected(isOn);
    }

    public void setLayersName(final String text) {
        layerText.setText(text);
    }

    public void showLayersName() {
        layerText.setVisibility(VISIBLE);
    }

    /**
     * Replaces the label's layout params with new wrap-content ones that carry a medium bottom
     * margin. Any params set on the label earlier are discarded.
     */
    public void setTextMargin() {
        final int margin = AppController.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.padding_size_m);
        final LayoutParams textLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.setMargins(0, 0, 0, margin);
        layerText.setLayoutParams(textLayoutParams);
    }

    /**
     * 展開時的動畫
     * View 的 Translation 會從下方移到原位，同時淡入並旋轉
     */
    public void showUpAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Alpha and translation run for 300 ms and rotation for 500 ms, so the button has faded in
        // and reached its place before it stops turning. The label appears only after all three
        // finish.
        ObjectAnimator objectAnimator_alpha = ObjectAnimator.ofFloat(this, "alpha",
                0.0f, 1.0f).setDuration(300);
        ObjectAnimator objectAnimator_translate = ObjectAnimator.ofFloat(this,
                "translationY", getMeasuredHeight(), 0.0f).setDuration(300);
        ObjectAnimator objectAnimator_RotationX = ObjectAnimator.ofFloat(this,
                "rotation", 270, 0.0f).setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(objectAnimator_alpha, objectAnimator_translate,
                objectAnimator_RotationX);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after a cancel, so a cancelled animation
                // still shows the label.
                showLayersName();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Lets callers tell which layer this button controls; returns 0 if setButtonIcon was never
     * called.
     */
    public int getID() {
        return thisID;
    }

    /**
     * 當按鈕被按下時的事件
     * 根據目前的開關狀態來執行相反的Action，並儲存圖層設定。
     */
    public void changeState() {
        // The flipped state goes to the view before it is saved, and isOn is not re-read from
        // settings. This relies on setButtonIcon having loaded the current value.
        isOn = !isOn;
        layerButton.setSelected(isOn);
        if (thisID == R.drawable.selector_layer_button_traffic) {
            SettingManager.setTrafficLayer(isOn);
            // When traffic turns on while traffic conditions is on, the item view at adapter
            // position 2 is clicked. requireNonNull throws NullPointerException if no view holder
            // is bound at that position.
            if (isOn && SettingManager.getTrafficConditionsLayer()) {
                //now we know "road traffic condition" layer button width 2 position.
                //if turn on "traffic", we click layerButtons[2]
                Objects.requireNonNull(BaseLayerControlActivity.layerButtons
                        .findViewHolderForAdapterPosition(2)).itemView.performClick();
            }
        } else if (thisID == R.drawable.selector_layer_button_traffic_conditions) {
            SettingManager.setTrafficConditions(isOn);
            // Mirror of the traffic case, clicking adapter position 0. performClick runs the
            // clicked view's click handling before this method returns.
            if (isOn && SettingManager.getTrafficLayer()) {
                //now we know "Traffic" layer button width 0 position.
                //if turn on "road traffic condition", we click layerButtons[0]
                Objects.requireNonNull(BaseLayerControlActivity.layerButtons
                        .findViewHolderForAdapterPosition(0)).itemView.performClick();
            }
        } else if (thisID == R.drawable.selector_layer_button_cctv) {
            SettingManager.setCctvLayer(isOn);
        } else if (thisID == R.drawable.selector_layer_button_speed_camera) {
            SettingManager.setSpeedCameraLayer(isOn);
        } else if (thisID == R.drawable.selector_layer_button_red_light_camera) {
            SettingManager.setRedLightCameraLayer(isOn);
        } else if (thisID == R.drawable.selector_layer_button_road_work) {
            SettingManager.setRoadWorkLayer(isOn);
        } else if (thisID == R.drawable.selector_layer_button_bikes) {
            SettingManager.setBikesLayer(isOn);
        } else if (thisID == R.drawable.selector_layer_button_parking) {
            // The single parking button drives both the parking and street-parking settings
            // together.
            SettingManager.setParkingLayer(isOn);
            SettingManager.setStreetParkingLayer(isOn);
        } else if (thisID == R.drawable.selector_layer_button_parking_electric) {
            SettingManager.setElectricLayer(isOn);
        }
    }
}
