/*
 * Single-line autocomplete search box with white text and a clear icon at its right edge, which
 * reports three user actions to an optional ActionCallback. dispatchTouchEvent saves the X of each
 * press on ACTION_DOWN and compares it with the release X on ACTION_UP. A tap that starts and ends
 * on the icon strip clears the text and focus. A release elsewhere while the field is empty
 * reports onClickEmptyText. A key listener installed during setup turns the release of Enter into
 * onSearchKeyPressed with the current text, and each notification is skipped while the callback is
 * null.
 */
package gov.torreria.traffic.etraffic.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;

public class DirectionInputEdit extends AppCompatAutoCompleteTextView {
    /**
     * Index of the right-hand drawable in the array returned by getCompoundDrawables, whose order
     * is left, top, right, bottom.
     */
    private static final int DRAWABLE_RIGHT = 2;
    private ActionCallback actionCallback;
    /**
     * X of the last ACTION_DOWN relative to this view. It is read on ACTION_UP so that the clear
     * action fires only when both press and release land in the icon strip.
     */
    private float rawX;

    public DirectionInputEdit(Context context) {
        // Wraps the context with the autocomplete style theme and passes defStyleAttr 0, so
        // instances created in code get that style. The XML constructor keeps the caller's context
        // and attributes instead.
        super(new ContextThemeWrapper(context, R.style.MyAutoCompleteStyle), null, 0);
        initViews();
    }

    public DirectionInputEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // getDimensionPixelSize already returns pixels, so the size is applied as COMPLEX_UNIT_PX
        // to avoid scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.font_text_size_s));
        setTextColor(ContextCompat.getColor(
                AppController.getInstance().getApplicationContext(), R.color.md_white_1000));
        setHintTextColor(ContextCompat.getColor(
                AppController.getInstance().getApplicationContext(),
                R.color.transparent_half_white));

        final Drawable searchIcon = DrawableUtil.getVectorDrawable(R.drawable.ic_clear_text_off);
        final int textSize = AppController.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.font_text_size_m);
        final int padding = AppController.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.padding_size_m);
        // setCompoundDrawables draws each drawable at its own bounds, so they must be set here.
        // The icon is a square one medium font size wide, and dispatchTouchEvent uses this width
        // as its hit zone.
        searchIcon.setBounds(0, 0, textSize, textSize);
        setCompoundDrawables(null, null, searchIcon, null);
        setCompoundDrawablePadding(padding);

        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setEllipsize(TextUtils.TruncateAt.END);
        // The Enter-key handler is installed only here, so replacing this view's OnKeyListener
        // elsewhere would stop search notifications.
        setOnKeyListener(getOnKeyListener());
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rawX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // The hit zone is the rightmost strip one icon wide; with getWidth() 1000 and a 48
                // px icon, both X values must be at least 952.
                final int bounds = getWidth() - getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
                        .width();
                if (event.getX() >= bounds && rawX >= bounds) {
                    // Text and focus are cleared before the callback, so the listener sees an
                    // empty, unfocused field. Returning true consumes the release, so the normal
                    // click and cursor handling never see it.
                    setText("");
                    clearFocus();
                    if (actionCallback != null) {
                        actionCallback.onClearButtonClick();
                    }
                    return true;
                } else if (getInputText().isEmpty()) {
                    if (actionCallback != null) {
                        actionCallback.onClickEmptyText();
                    }
                    return super.dispatchTouchEvent(event);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setActionCallback(ActionCallback actionCallback) {

        this.actionCallback = actionCallback;
    }

    /**
     * An empty field yields an empty string, which dispatchTouchEvent uses to detect the empty
     * case.
     */
    public String getInputText() {
        return getText().toString();
    }

    private View.OnKeyListener getOnKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the release of Enter is handled, so one press gives a single
                // onSearchKeyPressed. The down event, other keys, and Enter with no callback set
                // all return false and go to default handling.
                if (actionCallback != null && i == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    actionCallback.onSearchKeyPressed(getInputText());
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    /**
     * 接收此類別 Action 的介面
     */
    public interface ActionCallback {

        /**
         * Sent after the clear icon has emptied the field and removed focus.
         */
        void onClearButtonClick();

        /**
         * Sent when a tap off the icon is released on an empty field. That tap still reaches
         * normal handling.
         */
        void onClickEmptyText();

        /**
         * Receives the text as it is when Enter is released, which may be empty.
         */
        void onSearchKeyPressed(String keyword);
    }
}
