/*
 * Draws a Drawable into a new ARGB_8888 bitmap, stretched to fill it; the one-size overload makes
 * a square.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapUtility {
    private static final String TAG = "BitmapUtility";

    public static Bitmap convertDrawableToBitmap(Drawable src, int size) {
        return convertDrawableToBitmap(src, size, size);
    }

    public static Bitmap convertDrawableToBitmap(Drawable src, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null drawable gives back a blank, transparent bitmap of the requested size. setBounds
        // also changes the caller's drawable, and it keeps those bounds afterwards.
        if (bitmap != null && src != null) {
            Canvas canvas = new Canvas(bitmap);
            src.setBounds(0, 0, width, height);
            src.draw(canvas);
        }
        return bitmap;
    }
}
