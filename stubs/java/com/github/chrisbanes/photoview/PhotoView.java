/*
 * Stand-in for PhotoView of the PhotoView library (com.github.chrisbanes.photoview, not served here): a plain
 * image view, made in code or inflated from a layout. The library's pinch-zoom is not here; the app only shows
 * an image in it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
