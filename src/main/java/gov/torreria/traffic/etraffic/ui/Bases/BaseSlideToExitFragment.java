/*
 * Closes the fragment when the user drags right across the slide target farther than a set share
 * of the screen width. startSlideEvent makes the fragment the target's touch listener. For a
 * ViewPager target it also adds a page listener that records whether the pager rests on its first
 * page, and onTouch lets moves exit only from there. onDestroyView detaches both listeners.
 */
package gov.torreria.traffic.etraffic.ui.Bases;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import gov.torreria.traffic.etraffic.utilities.Utility;

/**
 * 父類.當滑動頁面超過一定距離時可退出.
 * 使用時可自行調整處理判斷距離
 */

public abstract class BaseSlideToExitFragment extends BaseFragment {

    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean isOnLeftEdge = false;
    private float firstX;
    /**
     * This is computed while the object is being constructed, so getProportionOfTotalWidth runs
     * before subclass fields are set and must not depend on them; a 1080 px screen with 0.3 gives
     * 324 px.
     */
    private final int partOfScreenWidth = (int) (Utility.getScreenWidth() * getProportionOfTotalWidth());

    /**
     * 比例
     *
     * @return Float
     */
    protected abstract float getProportionOfTotalWidth();

    protected abstract boolean isUseViewPager();

    protected abstract View getSlideTarget();

    protected void startSlideEvent() {
        if (getSlideTarget() != null) {
            getSlideTarget().setOnTouchListener(this);
            setPagerListener();
        } else
            Utility.toastShort("Target is NULL!");
    }

    private void setPagerListener() {
        if (isUseViewPager()) {
            ((ViewPager) getSlideTarget()).addOnPageChangeListener(getPageChangeListener());
        }
    }

    /**
     * The listener is created once and kept, so stopSlideEvent can remove the same instance that
     * was added.
     */
    private ViewPager.OnPageChangeListener getPageChangeListener() {
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // True only when the pager shows page 0 with no offset, that is, not partly
                    // scrolled toward page 1.
                    isOnLeftEdge = (position == 0 && positionOffset == 0.0f);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {

                }
            };
        }
        return pageChangeListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a pager, every drag can trigger the exit. The end of a gesture clears the start
        // point even where the drag may not exit.
        if (isOnLeftEdge || !isUseViewPager() || event.getAction() != MotionEvent.ACTION_MOVE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The start point comes from the first move event, not from the down event,
                    // and 0 means it is not yet set.
                    if (firstX == 0) {
                        firstX = event.getRawX();
                    }
                    // Only a rightward drag counts, because a leftward one gives a negative
                    // difference.
                    if ((event.getRawX() - firstX) > partOfScreenWidth) {
                        backToPrevious(null, true);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    firstX = 0;
                    break;
            }
        }
        // Returning false lets the target still handle the touch, for example to scroll, unless
        // the exit fired.
        return false;
    }

    private void stopSlideEvent() {
        if (getSlideTarget() != null) {
            getSlideTarget().setOnTouchListener(null);

            if (isUseViewPager()) {
                if (pageChangeListener != null) {
                    ((ViewPager) getSlideTarget()).removeOnPageChangeListener(pageChangeListener);
                    pageChangeListener = null;
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopSlideEvent();
    }
}
