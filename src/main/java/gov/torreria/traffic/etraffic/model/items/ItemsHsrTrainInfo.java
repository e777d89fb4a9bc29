/*
 * Holds one train's number, departure and arrival times plus three fare values, and lets the
 * object travel between Android components as a Parcel. The constructor sets only the three
 * strings, so the fares stay 0 until setPrices is called. writeToParcel and the private Parcel
 * constructor must handle the six fields in the same order, strings first and then ints, because a
 * Parcel is read back by position, not by name.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemsHsrTrainInfo implements Parcelable {
    public String TRAIN_NO;
    public String DEPARTURE_TIME;
    public String ARRIVAL_TIME;

    public int PRICE_STANDARD;
    public int PRICE_BUSINESS;
    public int PRICE_NO_RESERVATION;

    public ItemsHsrTrainInfo(String TRAIN_NO, String DEPARTURE_TIME, String ARRIVAL_TIME) {
        this.TRAIN_NO = TRAIN_NO;
        this.DEPARTURE_TIME = DEPARTURE_TIME;
        this.ARRIVAL_TIME = ARRIVAL_TIME;
    }

    /**
     * Fares are plain ints with no range check, and calling this again overwrites all three.
     */
    public void setPrices(int PRICE_STANDARD, int PRICE_BUSINESS, int PRICE_NO_RESERVATION) {
        this.PRICE_STANDARD = PRICE_STANDARD;
        this.PRICE_BUSINESS = PRICE_BUSINESS;
        this.PRICE_NO_RESERVATION = PRICE_NO_RESERVATION;
    }

    /**
     * Mirrors writeToParcel field for field, so a new field must be added at the same position in
     * both.
     */
    private ItemsHsrTrainInfo(Parcel in) {
        TRAIN_NO = in.readString();
        DEPARTURE_TIME = in.readString();
        ARRIVAL_TIME = in.readString();

        PRICE_STANDARD = in.readInt();
        PRICE_BUSINESS = in.readInt();
        PRICE_NO_RESERVATION = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TRAIN_NO);
        dest.writeString(DEPARTURE_TIME);
        dest.writeString(ARRIVAL_TIME);

        dest.writeInt(PRICE_STANDARD);
        dest.writeInt(PRICE_BUSINESS);
        dest.writeInt(PRICE_NO_RESERVATION);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemsHsrTrainInfo> CREATOR = new Creator<ItemsHsrTrainInfo>() {
        @Override
        public ItemsHsrTrainInfo createFromParcel(Parcel in) {
            return new ItemsHsrTrainInfo(in);
        }

        @Override
        public ItemsHsrTrainInfo[] newArray(int size) {
            return new ItemsHsrTrainInfo[size];
        }
    };
}
