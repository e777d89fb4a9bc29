/*
 * Plain value holder pairing a station's local and English names with an arrival time string.
 * toString quotes each field, so a missing value prints as STATION_NAME='null'.
 */
package gov.torreria.traffic.etraffic.model.items;

public class ItemsTrainArrivalTime {

	public String STATION_NAME;
	public String ARRIVAL_TIME;
	public String STATION_NAME_EN;

	public ItemsTrainArrivalTime(String STATION_NAME, String ARRIVAL_TIME, String STATION_NAME_EN) {
		this.STATION_NAME = STATION_NAME;
		this.ARRIVAL_TIME = ARRIVAL_TIME;
		this.STATION_NAME_EN = STATION_NAME_EN;
	}

	@Override
	public String toString() {
		return "ItemsTrainArrivalTime{" +
				"STATION_NAME='" + STATION_NAME + '\'' +
				", ARRIVAL_TIME='" + ARRIVAL_TIME + '\'' +
				", STATION_NAME_EN='" + STATION_NAME_EN + '\'' +
				'}';
	}
}
