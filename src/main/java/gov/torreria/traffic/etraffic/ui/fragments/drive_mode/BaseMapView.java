/*
 * A MapView that keeps a flag true while a finger is down on it, and passes every touch event on
 * unchanged. The flag is raised on ACTION_DOWN and lowered on ACTION_UP or ACTION_CANCEL.
 */
package gov.torreria.traffic.etraffic.ui.fragments.drive_mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

public class BaseMapView extends MapView {

    /**
     * Read by the drive-mode fragment's camera-move listener to tell drags apart from scripted
     * camera moves.
     */
    boolean isMapInTouched;

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                isMapInTouched = true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMapInTouched = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
