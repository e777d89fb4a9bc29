/*
 * Taxi company record read from JSON by Gson. name and ename match keys of the same name, while
 * phoneNumber is filled from "tel".
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemsTaxi extends Model implements Serializable{
    public String name; // 計程車公司名
    public String ename; // 公司英文名稱
    @SerializedName("tel")
    public String phoneNumber; // 公司電話

    /**
     * Leaves ename null.
     */
    public ItemsTaxi(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
