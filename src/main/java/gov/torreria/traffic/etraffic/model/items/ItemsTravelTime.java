/*
 * Stores a road travel-time reminder (road name, start and end points, remind days, remind time,
 * on/off flag) and exposes it through the Reminder interface. The reminder fields stay private, so
 * other code reads them only through the interface getters.
 */
package gov.torreria.traffic.etraffic.model.items;

import gov.torreria.traffic.etraffic.model.Reminder;

public class ItemsTravelTime implements Reminder {
	private int ID;
	public String ROAD_NAME;
	public String ROAD_START;
	public String ROAD_END;
	private String REMIND_DAYS;
	private long REMIND_TIME;
	private boolean IS_ON;


	public ItemsTravelTime(int ID, String ROAD_NAME, String ROAD_START, String ROAD_END, String REMIND_DAYS, long REMIND_TIME, boolean IS_ON) {
		this.ID = ID;
		this.ROAD_NAME = ROAD_NAME;
		this.ROAD_START = ROAD_START;
		this.ROAD_END = ROAD_END;
		this.REMIND_DAYS = REMIND_DAYS;
		this.REMIND_TIME = REMIND_TIME;
		this.IS_ON = IS_ON;
	}

	@Override
	public String getID() {
		return String.valueOf(ID);
	}

	@Override
	public String getTitle() {
		return ROAD_NAME;
	}

	@Override
	public String getSnippet() {
		// Joins start and end with "&". For example, start "A" and end "B" give "A&B", and a null
		// end gives "A&null".
		return ROAD_START + "&" + ROAD_END;
	}

	@Override
	public int getType() {
		// Every ItemsTravelTime reports the fixed type code 3, whatever its fields hold.
		return 3;
	}

	@Override
	public String getRemindDays() {
		return REMIND_DAYS;
	}

	@Override
	public long getTime() {
		return REMIND_TIME;
	}

	@Override
	public boolean isOn() {
		return IS_ON;
	}
}
