/*
 * Holds one train schedule row (train number, departure and arrival times, train type, trip line,
 * price, note) and lets Android pass it between components as a Parcel. writeToParcel flattens the
 * fields, and CREATOR rebuilds them through the private Parcel constructor.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemsTraTrainInfo implements Parcelable {

	/**
	 * Android calls createFromParcel to unparcel, and it hands the Parcel to the private
	 * constructor; newArray returns an array of the given size whose slots are all null.
	 */
	public static final Creator<ItemsTraTrainInfo> CREATOR = new Creator<ItemsTraTrainInfo>() {
		public ItemsTraTrainInfo createFromParcel(Parcel ins) {
			return new ItemsTraTrainInfo(ins);
		}

		public ItemsTraTrainInfo[] newArray(int size) {
			return new ItemsTraTrainInfo[size];
		}
	};
	public int describeContents() {
		return 0;
	}
	/**
	 * Parcel values carry no names, so this write order must match the read order in the Parcel
	 * constructor exactly. Swapping two writes, or adding one without a matching read, shifts
	 * every later field.
	 */
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(TRAIN_NO);
		parcel.writeString(DEPARTURE_TIME);
		parcel.writeString(ARRIVAL_TIME);
		parcel.writeString(TRAIN_TYPE);
		parcel.writeInt(TRIP_LINE);
		parcel.writeInt(PRICE);
		parcel.writeString(NOTE);
	}
	public String TRAIN_NO;
	public String DEPARTURE_TIME;
	public String ARRIVAL_TIME;
	public String TRAIN_TYPE;
	public int TRIP_LINE;
	public int PRICE;
	public String NOTE;


	public ItemsTraTrainInfo(String TRAIN_NO, String DEPARTURE_TIME, String ARRIVAL_TIME, String TRAIN_TYPE, int TRIP_LINE, int PRICE, String NOTE) {
		this.TRAIN_NO = TRAIN_NO;
		this.DEPARTURE_TIME = DEPARTURE_TIME;
		this.ARRIVAL_TIME = ARRIVAL_TIME;
		this.TRAIN_TYPE = TRAIN_TYPE;
		this.TRIP_LINE = TRIP_LINE;
		this.PRICE = PRICE;
		this.NOTE = NOTE;
	}

	private ItemsTraTrainInfo(Parcel in) {
		this.TRAIN_NO = in.readString();
		this.DEPARTURE_TIME = in.readString();
		this.ARRIVAL_TIME = in.readString();
		this.TRAIN_TYPE = in.readString();
		this.TRIP_LINE = in.readInt();
		this.PRICE = in.readInt();
		this.NOTE = in.readString();
	}


}
