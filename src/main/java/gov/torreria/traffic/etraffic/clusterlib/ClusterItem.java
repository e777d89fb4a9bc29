package gov.torreria.traffic.etraffic.clusterlib;

import com.google.android.gms.maps.model.LatLng;

/**
 * One point that ClusterManager places on the map, alone or inside a Cluster. A marker of a single
 * item carries its title and snippet; a cluster marker carries neither.
 */
public interface ClusterItem {

    LatLng getPosition();

    double getLatitude();

    double getLongitude();

    String getTitle();

    String getSnippet();
}
