/*
 * Builds a menu button from XML attributes: an icon resource, a title, a tablet flag and three
 * scale factors read from the MenuButton styleable. On tablets the icon sits left of the title
 * with larger font and padding; otherwise it sits above the title. The background selector is then
 * tinted with a colour chosen by icon resource. On attach the button sets margins on its layout
 * params, and the cast there means its parent must be a ConstraintLayout.
 */
package gov.torreria.traffic.etraffic.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;

public class MenuIconWidget extends AppCompatButton {
    public MenuIconWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MenuButton);
        // Attributes are read by raw index into the MenuButton styleable. Missing ones default to
        // resource 0, a null title, phone layout and scale factors of 1.
        int icon = typedArray.getResourceId(0, 0);
        String title = typedArray.getString(2);
        boolean isTablet = typedArray.getBoolean(3, false);
        float widthScale = typedArray.getFloat(5, 1f);
        float heightScale = typedArray.getFloat(1, 1f);
        float paddingScale = typedArray.getFloat(4, 1f);
        initViews(icon, title, isTablet, widthScale, heightScale, paddingScale);
        // Recycled once initViews has copied out every value; the TypedArray must not be read
        // after this.
        typedArray.recycle();
    }

    /**
     * Resources and colours come from the application context through the AppController singleton,
     * not from the context given to the constructor.
     */
    private Context appContext() {
        return AppController.getInstance().getApplicationContext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final int margin = appContext().getResources().getDimensionPixelSize(R.dimen.padding_size_s);
        //left top right bottom
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, margin);
    }

    /**
     * @param icon  icon的resourceID
     * @param title 主選單的說明文字
     */
    private void initViews(int icon, String title, boolean isTablet, float widthScale, float heightScale, float paddingScale) {
        this.setBackgroundResource(R.drawable.selector_menu_button);
        int topPadding = appContext().getResources().getDimensionPixelSize(R.dimen.padding_size_m);
        // Tablet: xxl padding at start and end, medium padding at top and bottom.
        if (isTablet) {
            int startAndEndPadding = appContext().getResources().getDimensionPixelSize(R.dimen.padding_size_xxl);
            this.setPadding(startAndEndPadding, topPadding, startAndEndPadding, topPadding);
        } else {
            // Phone: small padding left and right, large on top, medium at the bottom, following
            // the setPadding(left, top, right, bottom) order.
            int startAndEndPadding = appContext().getResources().getDimensionPixelSize(R.dimen.padding_size_l);
            int bottomPadding = appContext().getResources().getDimensionPixelSize(R.dimen.padding_size_s);
            this.setPadding(bottomPadding, startAndEndPadding, bottomPadding, topPadding);
        }
        //內容置中
        this.setGravity(Gravity.CENTER);

        Drawable vectorDrawable = DrawableUtil.getVectorDrawable(icon);

        // Icon and font sizes switch between tablet and phone dimensions. The scales then stretch
        // the icon: a 48 px icon with widthScale 1.5 and heightScale 1 gets bounds 72 by 48, with
        // each product truncated to int.
        int menuIconSize = appContext().getResources().getDimensionPixelSize(isTablet ? R.dimen.menu_land_icon : R.dimen.menu_icon);
        int fontSize = appContext().getResources().getDimensionPixelSize(isTablet ? R.dimen.font_text_size_super : R.dimen.font_text_size_m);

        //icon 版型
        vectorDrawable.setBounds(0, 0, (int) (menuIconSize * widthScale), (int) (menuIconSize * heightScale));
        //icon相對文字
        if (isTablet) {
            // The left compound drawable puts the icon before the title. The gap is the large
            // padding times paddingScale, truncated to int.
            this.setCompoundDrawables(vectorDrawable, null, null, null);
            //按鈕相對文字的padding
            int startPadding = appContext().getResources().getDimensionPixelSize(R.dimen.padding_size_l);
            this.setCompoundDrawablePadding((int) (startPadding * paddingScale));
        } else {
            // The top compound drawable stacks the icon above the title, with a small gap scaled
            // by paddingScale.
            this.setCompoundDrawables(null, vectorDrawable, null, null);
            //按鈕相對文字的padding
            int bottomPadding = appContext().getResources().getDimensionPixelSize(R.dimen.padding_size_s);
            this.setCompoundDrawablePadding((int) (bottomPadding * paddingScale));
        }
        //設定主選單說明文字
        this.setText(title);
        // fontSize is already in pixels, so COMPLEX_UNIT_PX avoids scaling it again.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        this.setTextColor(Color.WHITE);

        //設定IC背景顏色
        tintTheBackground(icon);
    }

    /**
     * Maps each known menu icon to its colour resource; any other icon falls back to the bus
     * colour. Switching on R IDs compiles only while those IDs are constants.
     */
    private void tintTheBackground(int icon) {
        int bgColor;
        switch (icon) {
            case R.drawable.ic_menu_bus:
                bgColor = R.color.menu_bus;
                break;
            case R.drawable.ic_menu_broadcast:
                bgColor = R.color.menu_police_broadcast;
                break;
            case R.drawable.ic_menu_towing:
                bgColor = R.color.menu_towing_query;
                break;
            case R.drawable.ic_menu_flights:
                bgColor = R.color.menu_direction;
                break;
            case R.drawable.ic_menu_news:
                bgColor = R.color.menu_news;
                break;
            case R.drawable.ic_menu_tra:
                bgColor = R.color.menu_tra;
                break;
            case R.drawable.ic_menu_hsr:
                bgColor = R.color.menu_hsr;
                break;
            case R.drawable.ic_menu_taxi:
                bgColor = R.color.menu_taxi;
                break;
            case R.drawable.ic_menu_parking_query:
                bgColor = R.color.menu_parking_query;
                break;
            case R.drawable.ic_menu_setting:
                bgColor = R.color.menu_setting;
                break;
            case R.drawable.ic_menu_map:
                bgColor = R.color.menu_back_to_map;
                break;
            default:
                bgColor = R.color.menu_bus;
                break;
        }

        // Tints the background set in initViews, so this must run after setBackgroundResource. On
        // API 23 and later, wrap returns the drawable itself, so the tint changes the view's
        // background in place.
        Drawable wrapDrawable = DrawableCompat.wrap(this.getBackground());
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(appContext(), bgColor));
    }
}
