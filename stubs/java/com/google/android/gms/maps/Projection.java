/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: turns
 * screen pixels of the map view into LatLngs and back. It is a snapshot of the camera (target, zoom, bearing; tilt is
 * not drawn) and of the view's size, with Web-Mercator math: the world is 256 dp wide at zoom 0 and doubles with each
 * zoom level (dp turned into pixels with the view's density).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final double targetX;
    private final double targetY;
    /** Pixels per world unit (the world is 1 x 1 world units). */
    private final double scale;
    private final double cos;
    private final double sin;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        targetX = worldX(camera.target.longitude);
        targetY = worldY(camera.target.latitude);
        scale = worldSize(camera.zoom, density);
        double bearing = Math.toRadians(camera.bearing);
        cos = Math.cos(bearing);
        sin = Math.sin(bearing);
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    public Point toScreenLocation(LatLng location) {
        double wx = worldX(location.longitude) - targetX;
        wx -= Math.floor(wx + 0.5); // the copy of the world nearest the camera
        wx *= scale;
        double wy = (worldY(location.latitude) - targetY) * scale;
        double dx = wx * cos + wy * sin;
        double dy = -wx * sin + wy * cos;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public VisibleRegion getVisibleRegion() {
        double[][] corners = {{0, height}, {width, height}, {0, 0}, {width, 0}};
        LatLng[] latLngs = new LatLng[4];
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double minLat = 90;
        double maxLat = -90;
        for (int i = 0; i < 4; i++) {
            double x = unwrappedWorldX(corners[i][0], corners[i][1]);
            latLngs[i] = fromScreen(corners[i][0], corners[i][1]);
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minLat = Math.min(minLat, latLngs[i].latitude);
            maxLat = Math.max(maxLat, latLngs[i].latitude);
        }
        double westLng;
        double eastLng;
        if (maxX - minX >= 1.0) {
            westLng = -180;
            eastLng = 180;
        } else {
            westLng = longitude(minX);
            eastLng = longitude(maxX);
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(minLat, westLng), new LatLng(maxLat, eastLng));
        return new VisibleRegion(latLngs[0], latLngs[1], latLngs[2], latLngs[3], bounds);
    }

    /** The LatLng at a (fractional) screen pixel. */
    LatLng fromScreen(double sx, double sy) {
        double x = unwrappedWorldX(sx, sy);
        double y = targetY + worldOffsetY(sx, sy) / scale;
        return new LatLng(latitude(Math.max(0.0, Math.min(1.0, y))), longitude(x));
    }

    private double unwrappedWorldX(double sx, double sy) {
        double dx = sx - width / 2.0;
        double dy = sy - height / 2.0;
        return targetX + (dx * cos - dy * sin) / scale;
    }

    private double worldOffsetY(double sx, double sy) {
        double dx = sx - width / 2.0;
        double dy = sy - height / 2.0;
        return dx * sin + dy * cos;
    }

    //Web Mercator: world units run from 0 to 1, x eastwards from 180° W, y southwards from the top edge at
    //MAX_LATITUDE.

    private static final double MAX_LATITUDE = 85.0511287798;

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) - Math.PI / 2);
    }
}
