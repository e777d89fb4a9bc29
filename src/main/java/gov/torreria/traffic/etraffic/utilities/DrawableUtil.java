package gov.torreria.traffic.etraffic.utilities;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import gov.torreria.traffic.etraffic.AppController;

/**
 * Loads drawables, vector ones included, through AppCompat so they also inflate where the
 * platform cannot. The AppController singleton must already exist.
 */
public class DrawableUtil {

    /**
     * Get a drawable (vector or bitmap) from its resource id
     *
     * @param resId     A drawable resource id
     * @return          A Drawable instance; callers set its bounds themselves
     */
    public static Drawable getVectorDrawable(int resId) {
        return AppCompatResources.getDrawable(AppController.getInstance().getApplicationContext(), resId);
    }
}
