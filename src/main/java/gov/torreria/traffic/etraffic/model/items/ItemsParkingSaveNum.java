/*
 * Pairs a vehicle id with a vehicle number string, both public and both set by the constructor.
 */
package gov.torreria.traffic.etraffic.model.items;

public class ItemsParkingSaveNum {
    public String vehicleID;
    public String vehicleNum;

    public ItemsParkingSaveNum(String vehicleID, String vehicleNum) {
        this.vehicleID = vehicleID;
        this.vehicleNum = vehicleNum;
    }

    @Override
    public String toString() {
        return "ItemsParkingSaveNum{" +
                "vehicleID='" + vehicleID + '\'' +
                ", vehicleNum='" + vehicleNum + '\'' +
                '}';
    }
}
