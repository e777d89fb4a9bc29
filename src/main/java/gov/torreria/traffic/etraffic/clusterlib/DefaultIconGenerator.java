package gov.torreria.traffic.etraffic.clusterlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Draws a cluster as a circle in the IconStyle's colours with the number of its items in the
 * middle; the circle grows when the number is wider than the icon size. An item alone gets the
 * map's default marker.
 */
public class DefaultIconGenerator<T extends ClusterItem> implements IconGenerator<T> {

    private IconStyle iconStyle;

    public DefaultIconGenerator(@NonNull Context context) {
        iconStyle = new IconStyle.Builder(context).build();
    }

    public void setIconStyle(@NonNull IconStyle iconStyle) {
        this.iconStyle = iconStyle;
    }

    @Override
    public BitmapDescriptor getClusterIcon(Cluster<T> cluster) {
        String text = String.valueOf(cluster.getItems().size());

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(iconStyle.getClusterTextColor());
        textPaint.setTextSize(iconStyle.getClusterTextSize());
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        float strokeWidth = iconStyle.getClusterStrokeWidth();
        // Room for the text plus a text height of margin and the ring on both sides.
        int size = Math.max(iconStyle.getClusterIconSize(),
                (int) Math.ceil(textPaint.measureText(text) + iconStyle.getClusterTextSize() + 2 * strokeWidth));

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float center = size / 2f;

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(iconStyle.getClusterBackgroundColor());
        canvas.drawCircle(center, center, center - strokeWidth, fillPaint);

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(iconStyle.getClusterStrokeColor());
        canvas.drawCircle(center, center, center - strokeWidth / 2f, strokePaint);

        // The baseline is set so the text's vertical middle meets the circle's centre.
        float baseline = center - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, center, baseline, textPaint);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public BitmapDescriptor getClusterItemIcon(T clusterItem) {
        return BitmapDescriptorFactory.defaultMarker();
    }
}
