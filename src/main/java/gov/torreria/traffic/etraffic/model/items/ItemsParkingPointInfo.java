/*
 * Parking-lot record kept in private fields with a getter and setter for each, covering much the
 * same data as ItemsParkingInfo under different field names. No constructor is declared, so a new
 * instance starts with null strings and zero counts until the setters are called.
 */
package gov.torreria.traffic.etraffic.model.items;

public class ItemsParkingPointInfo {
    private String ID;
    private String CName;
    private String CAddress;
    private String Tel;
    private String ServiceTime;
    private String PayEX;
    /**
     * Counts have no range checks, so an available count can exceed its total or go negative if a
     * setter is given such a value.
     */
    private int TotalCar;
    private int AvailableCar;
    private String AvailableCarRGB;
    private int TotalMotor;
    private int AvailableMotor;
    private String AvailableMotorRGB;
    /**
     * Read and written through getTotalEV and setTotalEV, not through accessors named after this
     * field.
     */
    private int EvTotal;
    private int AvailableEv;
    /**
     * Backed by getAvailableEVRGB and setAvailableEVGB. The setter's name differs from the
     * getter's, so search for both when renaming.
     */
    private String EvRGB;
    private String Description;
    private String Updatetime;

    /**
     * Accessors pass values straight through with no validation, and setting one field leaves all
     * the others untouched.
     */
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

    public String getCAddress() {
        return CAddress;
    }

    public void setCAddress(String CAddress) {
        this.CAddress = CAddress;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getServiceTime() {
        return ServiceTime;
    }

    public void setServiceTime(String serviceTime) {
        ServiceTime = serviceTime;
    }

    public String getPayEX() {
        return PayEX;
    }

    public void setPayEX(String payEX) {
        PayEX = payEX;
    }

    public int getTotalCar() {
        return TotalCar;
    }

    public void setTotalCar(int totalCar) {
        TotalCar = totalCar;
    }

    public int getAvailableCar() {
        return AvailableCar;
    }

    public void setAvailableCar(int availableCar) {
        AvailableCar = availableCar;
    }

    public String getAvailableCarRGB() {
        return AvailableCarRGB;
    }

    public void setAvailableCarRGB(String availableCarRGB) {
        AvailableCarRGB = availableCarRGB;
    }

    public String getAvailableMotorRGB() {
        return AvailableMotorRGB;
    }

    public void setAvailableMotorRGB(String availableMotorRGB) {
        AvailableMotorRGB = availableMotorRGB;
    }

    /**
     * Returns EvRGB. The getter's name matches the Available*RGB getters for cars and motorcycles
     * even though the field is named differently.
     */
    public String getAvailableEVRGB() {
        return EvRGB;
    }

    public void setAvailableEVGB(String evRGB) {
        EvRGB = evRGB;
    }

    public int getTotalMotor() {
        return TotalMotor;
    }

    public void setTotalMotor(int totalMotor) {
        TotalMotor = totalMotor;
    }

    public int getAvailableMotor() {
        return AvailableMotor;
    }

    public void setAvailableMotor(int availableMotor) {
        AvailableMotor = availableMotor;
    }

    public int getTotalEV() {
        return EvTotal;
    }

    public void setTotalEV(int totalEv) {
        EvTotal = totalEv;
    }

    public int getAvailableEV() {
        return AvailableEv;
    }

    public void setAvailableEV(int availableEv) {
        AvailableEv = availableEv;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * The update time is stored as an unparsed String, and no format is imposed here.
     */
    public String getUpdatetime() {
        return Updatetime;
    }

    public void setUpdatetime(String updatetime) {
        Updatetime = updatetime;
    }
}
