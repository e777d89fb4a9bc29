/*
 * Draws a navigation arrow bitmap rotated by a heading, on a transparent SurfaceView layered above
 * the window. The surface callbacks own a background draw thread. surfaceCreated starts it, and
 * surfaceDestroyed stops it by clearing isRunning, then interrupting and joining it. The thread
 * redraws continuously: each frame clears the canvas and draws the bitmap rotated about its centre
 * by the degree last given to setDegree.
 */
package gov.torreria.traffic.etraffic.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.BitmapUtility;

public class OrientationArrow extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private final String TAG = getClass().getName();
    /**
     * The arrow drawable is rendered once into a square bitmap of the xl icon size and reused for
     * every frame.
     */
    private final Bitmap bitmap;
    private SurfaceHolder holder;
    private float degree;
    /**
     * Volatile so the draw thread sees a stop request made on the thread that runs
     * surfaceDestroyed.
     */
    private volatile boolean isRunning;
    private Thread drawThread;

    public OrientationArrow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        final int iconSize = getResources().getDimensionPixelSize(R.dimen.icon_common_size_xl);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_navigation);
        bitmap = BitmapUtility.convertDrawableToBitmap(drawable, iconSize);

        // Places the surface above the window. With the transparent format, content behind it
        // shows through the cleared pixels around the arrow.
        setZOrderOnTop(true);

        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);

        Log.i(TAG, "NEW!!!");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag is set before the thread starts, so the loop condition holds on its first
        // check.
        isRunning = true;
        drawThread = new Thread(this);
        drawThread.start();
        Log.i(TAG, "surfaceCreated!!");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "surfaceChanged!!");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isRunning = false;
        // Interrupt plus join makes this callback wait until the loop has posted its last canvas,
        // since the surface must not be drawn on after surfaceDestroyed returns.
        drawThread.interrupt();
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            // Restores the caller's interrupt status if it was interrupted while waiting.
            Thread.currentThread().interrupt();
        }
        Log.i(TAG, "surfaceDestroyed!!");
    }

    public void setDegree(float newDegree) {
        degree = newDegree;
    }

    @Override
    public void run() {
        Canvas canvas;
        // The pivot is the bitmap centre, so a 96 px bitmap turns around (48, 48).
        int centerX = bitmap.getWidth() / 2;
        int centerY = bitmap.getHeight() / 2;
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        while (isRunning && !drawThread.isInterrupted()) {
            canvas = holder.lockCanvas(null);
            // lockCanvas returns null when the surface is not ready, and the loop then retries at
            // once.
            if (canvas == null) {
                continue;
            }
            // Rechecks after locking because a stop may have arrived while waiting for the canvas.
            // The locked canvas is still posted so it is not left held.
            if (!isRunning || drawThread.isInterrupted()) {
                holder.unlockCanvasAndPost(canvas);
                break;
            }
            // CLEAR mode wipes the previous frame to transparent; without it, earlier arrow
            // positions would remain on screen.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            matrix.setRotate(degree, centerX, centerY);
            canvas.drawBitmap(bitmap, matrix, paint);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
