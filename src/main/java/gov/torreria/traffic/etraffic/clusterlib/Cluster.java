package gov.torreria.traffic.etraffic.clusterlib;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * A group of items shown as one marker at their mean position. ClusterManager also wraps a single
 * item in a Cluster of one. Each marker it adds carries its Cluster as the tag, and toString()
 * names "Cluster", which is how a marker click listener tells these markers from others.
 * Two clusters are equal when they hold the same items in the same order.
 */
public class Cluster<T extends ClusterItem> {

    private final List<T> items;
    private final LatLng position;

    Cluster(@NonNull List<T> items) {
        this.items = Collections.unmodifiableList(items);

        if (items.size() == 1) {
            // A single item keeps its exact position, so marker and item positions compare equal.
            position = items.get(0).getPosition();
        } else {
            double latitude = 0;
            double longitude = 0;
            for (T item : items) {
                latitude += item.getLatitude();
                longitude += item.getLongitude();
            }
            position = new LatLng(latitude / items.size(), longitude / items.size());
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cluster)) return false;
        return items.equals(((Cluster<?>) o).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Cluster{position=" + position + ", size=" + items.size() + '}';
    }
}
