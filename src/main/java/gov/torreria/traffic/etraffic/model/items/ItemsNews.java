/*
 * News record whose fields map to JSON keys through Gson's SerializedName, and which can also be
 * passed between Android components as a Parcel. It declares no public constructor; within the
 * class, instances are built by the CREATOR from a Parcel.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemsNews extends Model implements Serializable, Parcelable{
    @SerializedName("ID")
    public String id;
    @SerializedName("RoadType")
    public String roadType;
    @SerializedName("Position")
    public String position;
    @SerializedName("Comment")
    public String comment;
    @SerializedName("UpdateTime")
    public String updateTime;

    /**
     * Reads the five strings in exactly the order writeToParcel writes them, because a mismatch
     * would shift every value into the wrong field.
     */
    private ItemsNews(Parcel in){
        this.id = in.readString();
        this.roadType = in.readString();
        this.position = in.readString();
        this.comment = in.readString();
        this.updateTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(roadType);
        dest.writeString(position);
        dest.writeString(comment);
        dest.writeString(updateTime);

    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances, so
     * renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<ItemsNews> CREATOR = new Parcelable.Creator<ItemsNews>(){
        @Override
        public ItemsNews createFromParcel(Parcel source) {
            return new ItemsNews(source);
        }

        @Override
        public ItemsNews[] newArray(int size) {
            return new ItemsNews[size];
        }
    };
}
