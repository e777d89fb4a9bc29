/*
 * Packs a bus reminder request, made of an API address, a stop ID, a reminder minute count and an
 * end time, into a Parcel so it can pass between Android components.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item, containing bus reminding content (for Parcelable argument)
 */
public class ItemsBusRemindService implements Parcelable {

    public String API_URL;
    public String STOP_ID;
    public int REMIND_MINUTES;
    public long END_TIME;

    public ItemsBusRemindService(String apiUrl, String stopId, int remindMinutes, long endTime) {
        API_URL = apiUrl;
        STOP_ID = stopId;
        REMIND_MINUTES = remindMinutes;
        END_TIME = endTime;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(API_URL);
        out.writeString(STOP_ID);
        out.writeInt(REMIND_MINUTES);
        out.writeLong(END_TIME);
    }

    public static final Parcelable.Creator<ItemsBusRemindService> CREATOR
            = new Parcelable.Creator<ItemsBusRemindService>() {
        public ItemsBusRemindService createFromParcel(Parcel in) {
            return new ItemsBusRemindService(in);
        }

        public ItemsBusRemindService[] newArray(int size) {
            return new ItemsBusRemindService[size];
        }
    };

    private ItemsBusRemindService(Parcel in) {
        API_URL = in.readString();
        STOP_ID = in.readString();
        REMIND_MINUTES = in.readInt();
        END_TIME = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

}
