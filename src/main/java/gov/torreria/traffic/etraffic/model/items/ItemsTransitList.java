/*
 * Value holder for one transit route. It keeps the encoded overview polyline, the LatLngBounds
 * that enclose it, and distance, duration and fare as preformatted strings. It also holds the
 * ordered list of steps, kept by reference as passed in rather than copied.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class ItemsTransitList {
	public String POLYLINE_OVERVIEW;
	public LatLngBounds BOUNDS;
	public String DISTANCE;
	public String DURATION;
	public String FARE;
	public List<ItemsTransitSteps> TRANSIT_STEPS;

	public ItemsTransitList(String POLYLINE_OVERVIEW, LatLngBounds BOUNDS, String DISTANCE, String DURATION, String FARE, List<ItemsTransitSteps> TRANSIT_STEPS) {
		this.POLYLINE_OVERVIEW = POLYLINE_OVERVIEW;
		this.BOUNDS = BOUNDS;
		this.DISTANCE = DISTANCE;
		this.DURATION = DURATION;
		this.FARE = FARE;
		this.TRANSIT_STEPS = TRANSIT_STEPS;
	}
}
