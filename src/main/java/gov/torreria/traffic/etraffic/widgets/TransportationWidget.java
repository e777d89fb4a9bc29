/*
 * A horizontal row that shows one step of a transit route: a vehicle icon, a label, a duration
 * text and a trailing arrow. The constructor builds all four children once, and showVehicleStep or
 * showWalkStep then switch which text is visible and fill it in, so one instance can be reused for
 * either kind of step. Colours and drawables are resolved through the application context from
 * AppController. For subway steps, setVehicleBackgroundColor tints the label's background.
 */
package gov.torreria.traffic.etraffic.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.Utility;

public class TransportationWidget extends LinearLayout {

    /**
     * Created in initViews from the constructor, so the public show methods can assume they are
     * non-null.
     */
    private AppCompatImageView vehicleIcon, rightArrow;
    private TextView text_vehicle, text_moveDuration;

    public TransportationWidget(Context context) {
        super(context);
        initViews();
    }

    /**
     * Resolves colours and drawables from the application-wide context rather than the context
     * this view was built with.
     */
    private Context appContext() {
        return AppController.getInstance().getApplicationContext();
    }

    private void initViews() {

        setOrientation(LinearLayout.HORIZONTAL);

        final Resources resources = AppController.getInstance().getResources();

        int spaceSizeL = resources.getDimensionPixelSize(R.dimen.padding_size_l);
        int spaceSizeS = resources.getDimensionPixelSize(R.dimen.padding_size_s);
        int fontTextSizeS = resources.getDimensionPixelSize(R.dimen.font_text_size_s);
        int fontTextSizeXs = resources.getDimensionPixelSize(R.dimen.font_text_size_xs);
        int fontTextSizeL = resources.getDimensionPixelSize(R.dimen.font_text_size_l);
        // The arrow's width reuses the extra-large font dimension as a pixel size.
        int arrowWidth = resources.getDimensionPixelSize(R.dimen.font_text_size_xl);
        setPadding(0, spaceSizeL, 0, spaceSizeL);

        // The icon of vehicle
        LinearLayout.LayoutParams layoutParams_vehicle_icon = new LinearLayout.LayoutParams(fontTextSizeL, fontTextSizeL);
        // The icon is a square whose side equals the large font size.
        vehicleIcon = new AppCompatImageView(getContext());
        vehicleIcon.setLayoutParams(layoutParams_vehicle_icon);

        // The big text
        LinearLayout.LayoutParams layoutParams_text_vehicle = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams_text_vehicle.setMargins(spaceSizeS, 0, 0, 0);
        layoutParams_text_vehicle.gravity = Gravity.CENTER;
        text_vehicle = new TextView(getContext());
        text_vehicle.setLayoutParams(layoutParams_text_vehicle);
        text_vehicle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontTextSizeS);
        text_vehicle.setTextColor(ContextCompat.getColor(appContext(), R.color.md_grey_50));

        // The small text
        LinearLayout.LayoutParams layoutParams_text_move_duration = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins of -1 px pull the duration text one pixel toward the icon and one pixel past the
        // bottom edge, where its bottom gravity anchors it.
        layoutParams_text_move_duration.setMargins(-1, 0, 0, -1);
        layoutParams_text_move_duration.gravity = Gravity.BOTTOM;
        text_moveDuration = new TextView(getContext());
        text_moveDuration.setLayoutParams(layoutParams_text_move_duration);
        text_moveDuration.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontTextSizeXs);
        text_moveDuration.setTextColor(ContextCompat.getColor(appContext(), R.color.md_grey_900));
        // Hidden until showWalkStep reveals it.
        text_moveDuration.setVisibility(View.GONE);

        // The right arrow
        LinearLayout.LayoutParams layoutParams_rightArrow = new LinearLayout.LayoutParams(arrowWidth, LayoutParams.MATCH_PARENT);
        rightArrow = new AppCompatImageView(getContext());
        rightArrow.setLayoutParams(layoutParams_rightArrow);
        rightArrow.setPadding(spaceSizeS, spaceSizeS, spaceSizeS, spaceSizeS);
        rightArrow.setImageResource(R.drawable.ic_right_arrow_dark_grey);

        // The order of addView fixes the left-to-right order: icon, label, duration, arrow.
        addView(vehicleIcon);
        addView(text_vehicle);
        addView(text_moveDuration);
        addView(rightArrow);

    }

    /**
     * type, color and logo must be non-null because equals and isEmpty are called on them. For a
     * non-subway step with an empty logo, the icon keeps whatever image it last showed.
     */
    public void showVehicleStep(String type, String trainNumber, String color, String logo, boolean showArrow) {

        // Hides a duration that an earlier walk step may have made visible.
        text_moveDuration.setVisibility(View.GONE);

        text_vehicle.setVisibility(View.VISIBLE);
        rightArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);

        // The match is exact and case-sensitive, so any other value takes the non-subway branch.
        if (type.equals("SUBWAY")) {
            text_vehicle.setTextColor(ContextCompat.getColor(appContext(), R.color.md_grey_50));
            setVehicleBackgroundColor(color);
            if (logo.isEmpty()) {
                vehicleIcon.setImageResource(R.drawable.ic_metro_logo);
            } else {
                // Skips Glide's disk cache and center-crops the remote logo into the square icon.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();
                Glide.with(getContext()).load(logo).apply(requestOptions).into(vehicleIcon);
            }
        } else {
            if (!logo.isEmpty()) {
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();
                Glide.with(getContext()).load(logo).apply(requestOptions).into(vehicleIcon);
            }
            text_vehicle.setTextColor(ContextCompat.getColor(appContext(), R.color.md_black_1000));
            text_vehicle.setBackgroundResource(R.drawable.background_common_vehicle_short_name);
        }

        // Set after the styling, so both branches end with the same text assignment.
        text_vehicle.setText(trainNumber);

    }

    public void showWalkStep(int duration, boolean showArrow) {
        // Mirrors showVehicleStep: the label is hidden and the duration shown, so the two methods
        // can alternate on a reused row.
        text_vehicle.setVisibility(View.GONE);
        text_moveDuration.setVisibility(View.VISIBLE);
        rightArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        vehicleIcon.setImageResource(R.drawable.ic_directions_walk_off);
        // Utility.getRoundMinutes turns duration into the integer that is displayed.
        text_moveDuration.setText(String.valueOf(Utility.getRoundMinutes(duration)));
    }

    /**
     * An empty shortColor falls back to the default transit colour. Otherwise Color.parseColor
     * reads it, for example "#1E88E5", and throws IllegalArgumentException for an unparseable
     * string.
     */
    private void setVehicleBackgroundColor(String shortColor) {

        Drawable drawable = ContextCompat.getDrawable(appContext(), R.drawable.background_metro_label);

        // If the drawable cannot be loaded, the label's background is left unchanged.
        if (drawable != null) {
            Drawable unwrappedDrawable = drawable;
            // Wrapping with DrawableCompat lets setTint work on older API levels.
            Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
            int color = shortColor.isEmpty() ? ContextCompat.getColor(appContext(), R.color.tc_transit_default_color) : Color.parseColor(shortColor);
            DrawableCompat.setTint(wrappedDrawable, color);
            text_vehicle.setBackground(wrappedDrawable);
        }

    }

}
