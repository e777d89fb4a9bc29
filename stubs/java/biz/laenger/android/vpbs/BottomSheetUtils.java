/*
 * Stand-in for BottomSheetUtils of the vpbs library (biz.laenger.android.vpbs, not served here): hands a ViewPager
 * inside a bottom sheet to that sheet's ViewPagerBottomSheetBehavior, so that the sheet follows the scrolling
 * child of the page on screen (see ViewPagerBottomSheetBehavior) as pages are selected.
 */
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {

    private BottomSheetUtils() {
    }

    public static void setupViewPager(ViewPager viewPager) {
        final ViewPagerBottomSheetBehavior<?> behavior = findBehavior(viewPager);
        behavior.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                behavior.followPage(position);
            }
        });
    }

    /** The behaviour of the nearest ancestor whose CoordinatorLayout layout params hold a ViewPagerBottomSheetBehavior. */
    private static ViewPagerBottomSheetBehavior<?> findBehavior(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            ViewGroup.LayoutParams params = ((View) parent).getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
                if (behavior instanceof ViewPagerBottomSheetBehavior) {
                    return (ViewPagerBottomSheetBehavior<?>) behavior;
                }
            }
        }
        throw new IllegalArgumentException("The ViewPager is not inside a ViewPagerBottomSheetBehavior's sheet");
    }
}
