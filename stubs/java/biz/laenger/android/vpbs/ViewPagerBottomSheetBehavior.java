/*
 * Stand-in for ViewPagerBottomSheetBehavior of the vpbs library (biz.laenger.android.vpbs, not served here): a
 * bottom sheet behaviour for a CoordinatorLayout child that holds a ViewPager. Material's BottomSheetBehavior
 * (1.2.1) does the sheet's work: peek height, hiding, dragging, settling, states. The STATE_* constants are its
 * own (inherited), so getState() compares equal with BottomSheetBehavior.STATE_EXPANDED and the like.
 *
 * What this class adds: material looks for the sheet's nested scrolling child once per layout, depth first, and
 * takes the first one it meets, which in a ViewPager is a page's list whether or not that page is shown. Once
 * BottomSheetUtils.setupViewPager has named the ViewPager, this class points material at the scrolling child of
 * the page on screen instead, after each layout and whenever a page is selected. Material keeps that child in a
 * package-private field (nestedScrollingChildRef) with no setter, so it is set by reflection.
 */
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** The callback type the app implements; material calls it on state changes and while the sheet slides. */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        @Override
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    private static final Field NESTED_SCROLLING_CHILD_REF = nestedScrollingChildField();

    private BottomSheetCallback callback;
    private WeakReference<ViewPager> viewPagerRef;

    public ViewPagerBottomSheetBehavior() {
    }

    /** Replaces the callback set before through this method. */
    public void setBottomSheetCallback(BottomSheetCallback callback) {
        if (this.callback != null) {
            removeBottomSheetCallback(this.callback);
        }
        this.callback = callback;
        addBottomSheetCallback(callback);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        followPage(currentItemOf());
        return handled;
    }

    /** Called by BottomSheetUtils.setupViewPager. */
    void setViewPager(ViewPager viewPager) {
        viewPagerRef = new WeakReference<>(viewPager);
        followPage(viewPager.getCurrentItem());
    }

    /** Called by BottomSheetUtils when a page is selected. */
    void followPage(int position) {
        ViewPager viewPager = viewPagerRef == null ? null : viewPagerRef.get();
        if (viewPager == null) {
            return;
        }
        View page = pageView(viewPager, position);
        View scrollingChild = page == null ? null : scrollingChildOf(page);
        try {
            NESTED_SCROLLING_CHILD_REF.set(this, new WeakReference<>(scrollingChild));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private int currentItemOf() {
        ViewPager viewPager = viewPagerRef == null ? null : viewPagerRef.get();
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    /**
     * The page view laid out for the given position: ViewPager places page n at n page widths (plus margins)
     * from its left padding. Pages sit in the ViewPager in the order they were made, not by position, and
     * ViewPager keeps a page's position to itself, so the page is found by where it lies.
     */
    private static View pageView(ViewPager viewPager, int position) {
        int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        int expectedLeft = viewPager.getPaddingLeft() + position * (pageWidth + viewPager.getPageMargin());
        View page = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            int distance = Math.abs(child.getLeft() - expectedLeft);
            if (distance < bestDistance) {
                bestDistance = distance;
                page = child;
            }
        }
        return page;
    }

    /** The first view with nested scrolling enabled, depth first, as material looks for it. */
    private static View scrollingChildOf(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollingChildOf(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Field nestedScrollingChildField() {
        try {
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("material's BottomSheetBehavior has no nestedScrollingChildRef", e);
        }
    }
}
