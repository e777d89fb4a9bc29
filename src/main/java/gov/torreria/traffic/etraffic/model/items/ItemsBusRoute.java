package gov.torreria.traffic.etraffic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item, containing Bus route information
 */
public class ItemsBusRoute implements Parcelable {

    /**
     * The public constructor does not set GO_OR_BACK; setDirection or the Parcel constructor
     * assigns it.
     */
    public String ROUTE_ID;
    public String ROUTE_NAME;
    public String DEPARTURE;
    public String DESTINATION;
    public String GO_OR_BACK;

    public ItemsBusRoute(String routeId, String routeName, String departure, String destination) {
        ROUTE_ID = routeId;
        ROUTE_NAME = routeName;
        DEPARTURE = departure;
        DESTINATION = destination;
    }

    public void setDirection(String direction) {
        GO_OR_BACK = direction;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Five Strings are written in this order, and the Parcel constructor reads them back in
        // the same order.
        out.writeString(ROUTE_ID);
        out.writeString(ROUTE_NAME);
        out.writeString(DEPARTURE);
        out.writeString(DESTINATION);
        out.writeString(GO_OR_BACK);
    }

    /**
     * Android finds this object through a public static final field named CREATOR, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ItemsBusRoute> CREATOR
            = new Parcelable.Creator<ItemsBusRoute>() {
        public ItemsBusRoute createFromParcel(Parcel in) {
            return new ItemsBusRoute(in);
        }

        public ItemsBusRoute[] newArray(int size) {
            return new ItemsBusRoute[size];
        }
    };

    private ItemsBusRoute(Parcel in) {
        ROUTE_ID = in.readString();
        ROUTE_NAME = in.readString();
        DEPARTURE = in.readString();
        DESTINATION = in.readString();
        GO_OR_BACK = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
