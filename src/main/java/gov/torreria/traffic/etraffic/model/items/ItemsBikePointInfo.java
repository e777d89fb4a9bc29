/*
 * Carries one bike station reading: identity, names, areas and addresses in two language variants,
 * two counts and an update time, all behind getters and setters. BikePointInfo.upDataDB reads
 * getID to find a saved favourite and copies getAvailableCNT and getEmpCNT onto it.
 */
package gov.torreria.traffic.etraffic.model.items;

public class ItemsBikePointInfo {

    /**
     * Compared against the IDs of favourites saved under the "isBike" kind.
     */
    private String ID;
    private String CName;
    private String EName;
    private String CArea;
    private String EArea;
    private String CAddress;
    private String EAddress;
    /**
     * BikePointInfo.upDataDB copies this count onto the favourite as text through String.valueOf.
     * A count that is never set stays 0 and is written as "0".
     */
    private int AvailableCNT;
    private int EmpCNT;
    /**
     * Kept as raw text, with no parsing here.
     */
    private String UpdateTime;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCName() {
        return CName;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public String getEName() {
        return EName;
    }

    public void setEName(String EName) {
        this.EName = EName;
    }

    public String getCArea() {
        return CArea;
    }

    public void setCArea(String CArea) {
        this.CArea = CArea;
    }

    public String getEArea() {
        return EArea;
    }

    public void setEArea(String EArea) {
        this.EArea = EArea;
    }

    public String getCAddress() {
        return CAddress;
    }

    public void setCAddress(String CAddress) {
        this.CAddress = CAddress;
    }

    public String getEAddress() {
        return EAddress;
    }

    public void setEAddress(String EAddress) {
        this.EAddress = EAddress;
    }

    public int getAvailableCNT() {
        return AvailableCNT;
    }

    public void setAvailableCNT(int availableCNT) {
        AvailableCNT = availableCNT;
    }

    public int getEmpCNT() {
        return EmpCNT;
    }

    public void setEmpCNT(int empCNT) {
        EmpCNT = empCNT;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
