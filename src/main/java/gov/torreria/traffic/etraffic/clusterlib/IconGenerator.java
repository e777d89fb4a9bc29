package gov.torreria.traffic.etraffic.clusterlib;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Gives ClusterManager the marker icons: one for a cluster of several items, one for an item shown
 * alone.
 */
public interface IconGenerator<T extends ClusterItem> {

    BitmapDescriptor getClusterIcon(Cluster<T> cluster);

    BitmapDescriptor getClusterItemIcon(T clusterItem);
}
