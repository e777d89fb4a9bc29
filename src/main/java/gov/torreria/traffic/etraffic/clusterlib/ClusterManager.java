package gov.torreria.traffic.etraffic.clusterlib;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a list of items on a GoogleMap, grouped by screen distance. The map is cut into square
 * cells of CELL_SIZE_DP at the camera's zoom (Web Mercator, as the map draws); a cell holding at
 * least MIN_CLUSTER_SIZE items becomes one cluster marker at their mean position, any other item
 * gets a marker of its own with its title and snippet. Only items inside the visible region get
 * markers. The owner calls onCameraIdle() from the map's camera-idle listener to regroup; markers
 * whose group did not change stay as they are. Every marker carries its Cluster as the tag. The
 * marker click listener belongs to the owner. Call on the main thread.
 */
public class ClusterManager<T extends ClusterItem> {

    /** Width of the world at zoom 0, in dp. */
    private static final double WORLD_SIZE_DP = 256;
    private static final double CELL_SIZE_DP = 100;
    private static final int MIN_CLUSTER_SIZE = 2;
    /**
     * From this zoom on every item shows alone: at 20 a cell still spans about 14 m at this
     * latitude, and items a few meters apart (such as parking spaces) would otherwise stay in a
     * cluster at every zoom.
     */
    private static final float MAX_CLUSTER_ZOOM = 20f;

    private final GoogleMap googleMap;
    private IconGenerator<T> iconGenerator;
    private List<T> items = new ArrayList<>();
    private final Map<Cluster<T>, Marker> markers = new HashMap<>();

    public ClusterManager(@NonNull Context context, @NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.iconGenerator = new DefaultIconGenerator<>(context);
    }

    /**
     * Set the generator of the marker icons; the markers on the map are drawn again with it.
     */
    public void setIconGenerator(@NonNull IconGenerator<T> iconGenerator) {
        this.iconGenerator = iconGenerator;
        removeAllMarkers();
        cluster();
    }

    /**
     * Replace all items and draw them again, icons included.
     */
    public void setItems(@NonNull List<T> items) {
        this.items = new ArrayList<>(items);
        removeAllMarkers();
        cluster();
    }

    /**
     * Remove all items and their markers.
     */
    public void clearItems() {
        items = new ArrayList<>();
        removeAllMarkers();
    }

    /**
     * Regroup the items for the current camera.
     */
    public void onCameraIdle() {
        cluster();
    }

    private void cluster() {
        Map<Cluster<T>, Marker> newMarkers = new HashMap<>();

        for (Cluster<T> cluster : getClusters()) {
            Marker marker = markers.remove(cluster);
            if (marker == null) {
                marker = addMarker(cluster);
            }
            if (marker != null) {
                newMarkers.put(cluster, marker);
            }
        }

        // What is left belongs to groups that no longer exist or left the visible region.
        removeAllMarkers();
        markers.putAll(newMarkers);
    }

    /**
     * Group the visible items into clusters, single items as clusters of one.
     */
    private List<Cluster<T>> getClusters() {
        List<Cluster<T>> clusters = new ArrayList<>();
        if (items.isEmpty()) return clusters;

        float zoom = googleMap.getCameraPosition().zoom;
        LatLngBounds visibleBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        double worldCells = WORLD_SIZE_DP * Math.pow(2, zoom) / CELL_SIZE_DP;

        // Insertion order keeps each cell's items in list order, so an unchanged cell gives an
        // equal Cluster on the next pass.
        Map<Long, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            if (!visibleBounds.contains(position)) continue;

            long cellX = (long) Math.floor(mercatorX(position.longitude) * worldCells);
            long cellY = (long) Math.floor(mercatorY(position.latitude) * worldCells);
            Long key = (cellX << 32) | (cellY & 0xffffffffL);

            List<T> cellItems = cells.get(key);
            if (cellItems == null) {
                cellItems = new ArrayList<>();
                cells.put(key, cellItems);
            }
            cellItems.add(item);
        }

        boolean clustering = zoom < MAX_CLUSTER_ZOOM;
        for (List<T> cellItems : cells.values()) {
            if (clustering && cellItems.size() >= MIN_CLUSTER_SIZE) {
                clusters.add(new Cluster<>(cellItems));
            } else {
                for (T item : cellItems) {
                    List<T> single = new ArrayList<>(1);
                    single.add(item);
                    clusters.add(new Cluster<>(single));
                }
            }
        }
        return clusters;
    }

    private Marker addMarker(Cluster<T> cluster) {
        MarkerOptions options = new MarkerOptions().position(cluster.getPosition());

        if (cluster.getItems().size() == 1) {
            T item = cluster.getItems().get(0);
            options.icon(iconGenerator.getClusterItemIcon(item))
                    .title(item.getTitle())
                    .snippet(item.getSnippet());
        } else {
            options.icon(iconGenerator.getClusterIcon(cluster));
        }

        Marker marker = googleMap.addMarker(options);
        if (marker != null) {
            marker.setTag(cluster);
        }
        return marker;
    }

    private void removeAllMarkers() {
        Iterator<Marker> iterator = markers.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().remove();
            iterator.remove();
        }
    }

    /** Longitude to x in [0, 1), west to east. */
    private static double mercatorX(double longitude) {
        return longitude / 360 + 0.5;
    }

    /** Latitude to y in [0, 1], north to south, as Web Mercator tiles count. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        // Clamped so the logarithm stays finite at the poles.
        sin = Math.min(Math.max(sin, -0.9999), 0.9999);
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
