package gov.torreria.traffic.etraffic.clusterlib;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Look of the cluster icons that DefaultIconGenerator draws: a filled circle with a white ring and
 * the item count in white. Only the fill colour can be chosen; sizes follow the screen density.
 */
public class IconStyle {

    private final int clusterBackgroundColor;
    private final int clusterTextColor;
    private final int clusterStrokeColor;
    private final float clusterStrokeWidth;   // px
    private final float clusterTextSize;      // px
    private final int clusterIconSize;        // px, the smallest circle diameter

    private IconStyle(Builder builder) {
        clusterBackgroundColor = builder.clusterBackgroundColor;
        clusterTextColor = builder.clusterTextColor;
        clusterStrokeColor = builder.clusterStrokeColor;
        clusterStrokeWidth = builder.clusterStrokeWidth;
        clusterTextSize = builder.clusterTextSize;
        clusterIconSize = builder.clusterIconSize;
    }

    int getClusterBackgroundColor() {
        return clusterBackgroundColor;
    }

    int getClusterTextColor() {
        return clusterTextColor;
    }

    int getClusterStrokeColor() {
        return clusterStrokeColor;
    }

    float getClusterStrokeWidth() {
        return clusterStrokeWidth;
    }

    float getClusterTextSize() {
        return clusterTextSize;
    }

    int getClusterIconSize() {
        return clusterIconSize;
    }

    public static class Builder {
        private int clusterBackgroundColor = Color.DKGRAY;
        private final int clusterTextColor = Color.WHITE;
        private final int clusterStrokeColor = Color.WHITE;
        private final float clusterStrokeWidth;
        private final float clusterTextSize;
        private final int clusterIconSize;

        public Builder(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            clusterStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
            clusterTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, metrics);
            clusterIconSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics));
        }

        /**
         * @param color     The fill colour of the circle, as a color int
         */
        public Builder setClusterBackgroundColor(int color) {
            clusterBackgroundColor = color;
            return this;
        }

        public IconStyle build() {
            return new IconStyle(this);
        }
    }
}
