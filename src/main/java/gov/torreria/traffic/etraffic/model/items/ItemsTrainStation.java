/*
 * Plain value holder for one station: its ID plus its local and English names. toString quotes
 * each field, and a null field prints as 'null'.
 */
package gov.torreria.traffic.etraffic.model.items;

public class ItemsTrainStation {

	public String STATION_ID;
	public String STATION_NAME;
	public String STATION_NAME_EN;



	public ItemsTrainStation(String STATION_ID, String STATION_NAME, String STATION_NAME_EN) {
		this.STATION_ID = STATION_ID;
		this.STATION_NAME = STATION_NAME;
		this.STATION_NAME_EN = STATION_NAME_EN;
	}

	@Override
	public String toString() {
		return "ItemsTrainStation{" +
				"STATION_ID='" + STATION_ID + '\'' +
				", STATION_NAME='" + STATION_NAME + '\'' +
				", STATION_NAME_EN='" + STATION_NAME_EN + '\'' +
				'}';
	}
}
