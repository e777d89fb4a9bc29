package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

/**
 * One step of a transit route. Walking steps keep empty strings and zeros in every TRANSIT_ field.
 */
public class ItemsTransitSteps {
	public String DISTANCE; // 距離 (display text)
	public int DURATION; // 預估時間 (seconds)
	public String POLY_LINE; // 路徑密圖
	public String INSTRUCTIONS; // 方向指令 (HTML)
	public LatLng START_LAT_LNG; // 由此開始
	public LatLng END_LAT_LNG; // 到此結束
	public String TRAVEL_MODE; // WALKING, TRANSIT
	public String TRANSIT_DEPARTURE_TIME; // 出發時間
	public String TRANSIT_ARRIVAL_TIME; // 抵達時間
	public String TRANSIT_DEPARTURE_STOP; // 上車站
	public String TRANSIT_ARRIVAL_STOP; // 下車站
	public String TRANSIT_HEAD_SIGN; // 往…方向
	public int TRANSIT_HEAD_WAY; // 班距 (seconds, 0 if unknown)
	public String TRANSIT_COLOR; // 路線顏色
	public String TRANSIT_SHORT_NAME; // 路線簡稱
	public String TRANSIT_VEHICLE_ICON_URL; // 交通工具圖示
	public String TRANSIT_VEHICLE_TYPE; // 交通工具種類
	public int TRANSIT_NUM_STOPS; // 停靠站數

	public ItemsTransitSteps(String DISTANCE, int DURATION, String POLY_LINE, String INSTRUCTIONS, LatLng START_LAT_LNG, LatLng END_LAT_LNG, String TRAVEL_MODE, String TRANSIT_DEPARTURE_TIME, String TRANSIT_ARRIVAL_TIME, String TRANSIT_DEPARTURE_STOP, String TRANSIT_ARRIVAL_STOP, String TRANSIT_HEAD_SIGN, int TRANSIT_HEAD_WAY, String TRANSIT_COLOR, String TRANSIT_SHORT_NAME, String TRANSIT_VEHICLE_ICON_URL, String TRANSIT_VEHICLE_TYPE, int TRANSIT_NUM_STOPS) {
		this.DISTANCE = DISTANCE;
		this.DURATION = DURATION;
		this.POLY_LINE = POLY_LINE;
		this.INSTRUCTIONS = INSTRUCTIONS;
		this.START_LAT_LNG = START_LAT_LNG;
		this.END_LAT_LNG = END_LAT_LNG;
		this.TRAVEL_MODE = TRAVEL_MODE;
		this.TRANSIT_DEPARTURE_TIME = TRANSIT_DEPARTURE_TIME;
		this.TRANSIT_ARRIVAL_TIME = TRANSIT_ARRIVAL_TIME;
		this.TRANSIT_DEPARTURE_STOP = TRANSIT_DEPARTURE_STOP;
		this.TRANSIT_ARRIVAL_STOP = TRANSIT_ARRIVAL_STOP;
		this.TRANSIT_HEAD_SIGN = TRANSIT_HEAD_SIGN;
		this.TRANSIT_HEAD_WAY = TRANSIT_HEAD_WAY;
		this.TRANSIT_COLOR = TRANSIT_COLOR;
		this.TRANSIT_SHORT_NAME = TRANSIT_SHORT_NAME;
		this.TRANSIT_VEHICLE_ICON_URL = TRANSIT_VEHICLE_ICON_URL;
		this.TRANSIT_VEHICLE_TYPE = TRANSIT_VEHICLE_TYPE;
		this.TRANSIT_NUM_STOPS = TRANSIT_NUM_STOPS;
	}
}
