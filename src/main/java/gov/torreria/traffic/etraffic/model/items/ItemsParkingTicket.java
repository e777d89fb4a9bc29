/*
 * Parking ticket record with a due date, issue date, serial number and amount, passed between
 * Android components as a Parcel. The two dates are unparsed Strings and the amount is an int.
 * writeToParcel and the private Parcel constructor must keep the same order, three strings and
 * then one int, since values are read back by position.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemsParkingTicket implements Parcelable {
    public String DUE_DATE;
    public String ISSUE_DATE;
    public String SERIAL_NUMBER;
    public int AMOUNT;

    public ItemsParkingTicket(String DUE_DATE, String ISSUE_DATE, String SERIAL_NUMBER, int AMOUNT) {
        this.DUE_DATE = DUE_DATE;
        this.ISSUE_DATE = ISSUE_DATE;
        this.SERIAL_NUMBER = SERIAL_NUMBER;
        this.AMOUNT = AMOUNT;
    }

    private ItemsParkingTicket(Parcel in) {
        DUE_DATE = in.readString();
        ISSUE_DATE = in.readString();
        SERIAL_NUMBER = in.readString();
        AMOUNT = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DUE_DATE);
        dest.writeString(ISSUE_DATE);
        dest.writeString(SERIAL_NUMBER);
        dest.writeInt(AMOUNT);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the exact name CREATOR, and newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<ItemsParkingTicket> CREATOR = new Creator<ItemsParkingTicket>() {
        @Override
        public ItemsParkingTicket createFromParcel(Parcel in) {
            return new ItemsParkingTicket(in);
        }

        @Override
        public ItemsParkingTicket[] newArray(int size) {
            return new ItemsParkingTicket[size];
        }
    };
}
