/*
 * Towing record of six Strings (date, place, event, address, phone and status) that can be passed
 * between Android components as a Parcel. Because every field is a String, writeToParcel and the
 * private Parcel constructor must use writeString and readString in the same order. If the two
 * orders drifted apart, no error would occur; values would simply land in the wrong fields.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemsTowing implements Parcelable {
    public String DATE;
    public String PLACE;
    public String EVENT;
    public String ADDRESS;
    public String TEL;
    public String STATUS;

    public ItemsTowing(String DATE, String PLACE, String EVENT, String ADDRESS, String TEL, String STATUS) {
        this.DATE = DATE;
        this.PLACE = PLACE;
        this.EVENT = EVENT;
        this.ADDRESS = ADDRESS;
        this.TEL = TEL;
        this.STATUS = STATUS;
    }

    private ItemsTowing(Parcel in) {
        DATE = in.readString();
        PLACE = in.readString();
        EVENT = in.readString();
        ADDRESS = in.readString();
        TEL = in.readString();
        STATUS = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DATE);
        dest.writeString(PLACE);
        dest.writeString(EVENT);
        dest.writeString(ADDRESS);
        dest.writeString(TEL);
        dest.writeString(STATUS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this field, which it finds by the exact name CREATOR.
     */
    public static final Creator<ItemsTowing> CREATOR = new Creator<ItemsTowing>() {
        @Override
        public ItemsTowing createFromParcel(Parcel in) {
            return new ItemsTowing(in);
        }

        @Override
        public ItemsTowing[] newArray(int size) {
            return new ItemsTowing[size];
        }
    };
}
