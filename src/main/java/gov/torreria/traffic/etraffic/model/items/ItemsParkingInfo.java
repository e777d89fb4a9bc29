/*
 * Detail record for one parking lot. It holds contact and hours text, total and free counts for
 * cars, motorcycles and charging spaces, a color name for each free count, two SHOW_VALUE ints,
 * and charging details. A single 22-argument constructor sets every field at once. The fields are
 * public, only the alert message has accessors, and toString dumps every field for logging.
 */
package gov.torreria.traffic.etraffic.model.items;

public class ItemsParkingInfo {
    public String ID; // 停車場 id
    public String NAME; // 停車場 名稱
    public String ADDRESS; // 停車場 地址
    public String TEL; // 停車場 電話
    public String SERVICE_TIME; // 停車場 上班時間
    public String CHARGE_RULE; // 計費規則
    public int TOTAL_CAR_SPACE; // 汽車 總可停車數
    public int AVAILABLE_CAR_SPACE; // 汽車 剩餘停車數
    public int TOTAL_MOTOR_SPACE; // 機車 總可停車數
    public int AVAILABLE_MOTOR_SPACE; // 機車 剩餘停車數
    public int TOTAL_EV_SPACE; // 徵電樁 總可停車數
    public int AVAILABLE_EV_SPACE; // 充電樁 剩餘可停車數
    public String DESCRIPTION; // 停車場 說明
    public String UPDATE_TIME; // 停車場 資料更新時間
    public String AlertMessage; // 提醒訊息
    public String AvailableCarRGB; // 剩餘汽車數顏色: 紅 RED, 黃 YMLOW, 綠 GREEN
    public String AvailableMotorRGB; // 剩餘機車數顏色: 紅 RED, 黃 YMLOW, 綠 GREEN
    public String AvailableEVRGB; // 剩餘徵電樁顏色: 紅 RED, 黃 YMLOW, 綠 GREEN
    /**
     * SHOW_VALUE_CAR and SHOW_VALUE_MOTOR are stored as given; nothing in this class derives them
     * from the space counts.
     */
    public int SHOW_VALUE_CAR;
    public int SHOW_VALUE_MOTOR;
    public String EVChargingRate; // 充電樁停車費率
    public String ChargingSpec; // 充電樁拉壓


    /**
     * String fields are wrapped in single quotes and ints are not, and a null string prints as
     * 'null'. For example, ID "A1" and TOTAL_CAR_SPACE 50 appear as ID='A1' and
     * TOTAL_CAR_SPACE=50.
     */
    @Override
    public String toString() {
        return "ItemsParkingInfo{" +
                "ID='" + ID + '\'' +
                ", NAME='" + NAME + '\'' +
                ", ADDRESS='" + ADDRESS + '\'' +
                ", TEL='" + TEL + '\'' +
                ", SERVICE_TIME='" + SERVICE_TIME + '\'' +
                ", CHARGE_RULE='" + CHARGE_RULE + '\'' +
                ", TOTAL_CAR_SPACE=" + TOTAL_CAR_SPACE +
                ", AVAILABLE_CAR_SPACE=" + AVAILABLE_CAR_SPACE +
                ", TOTAL_MOTOR_SPACE=" + TOTAL_MOTOR_SPACE +
                ", AVAILABLE_MOTOR_SPACE=" + AVAILABLE_MOTOR_SPACE +
                ", TOTAL_EV_SPACE=" + TOTAL_EV_SPACE +
                ", AVAILABLE_EV_SPACE=" + AVAILABLE_EV_SPACE +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", UPDATE_TIME='" + UPDATE_TIME + '\'' +
                ", AlertMessage='" + AlertMessage + '\'' +
                ", AvailableCarRGB='" + AvailableCarRGB + '\'' +
                ", AvailableMotorRGB='" + AvailableMotorRGB + '\'' +
                ", AvailableEVRGB='" + AvailableEVRGB + '\'' +
                ", SHOW_VALUE_CAR=" + SHOW_VALUE_CAR +
                ", SHOW_VALUE_MOTOR=" + SHOW_VALUE_MOTOR +
                ", EVChargingRate='" + EVChargingRate + '\'' +
                ", ChargingSpec='" + ChargingSpec + '\'' +
                '}';
    }

    /**
     * Plain accessor over the public AlertMessage field; reading the field directly gives the same
     * value.
     */
    public String getAlertMessage() {
        return AlertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        AlertMessage = alertMessage;
    }

    /**
     * Arguments are positional and many share a type, so the order must match the field list
     * exactly. The car pair comes first, then the motorcycle pair, then the EV pair, each with
     * total before available. The three color strings follow in car, motorcycle, EV order.
     * Swapping two int counts compiles without error. The parameter alertmsg fills AlertMessage.
     */
    public ItemsParkingInfo(String ID, String NAME, String ADDRESS, String TEL, String SERVICE_TIME, String CHARGE_RULE, int TOTAL_CAR_SPACE, int AVAILABLE_CAR_SPACE, int TOTAL_MOTOR_SPACE, int AVAILABLE_MOTOR_SPACE, int TOTAL_EV_SPACE, int AVAILABLE_EV_SPACE, String DESCRIPTION, String UPDATE_TIME, String alertmsg, String AvailableCarRGB, String AvailableMotorRGB,String AvailableEVRGB, int SHOW_VALUE_CAR, int SHOW_VALUE_MOTOR, String EVChargingRate, String ChargingSpec) {
        this.ID = ID;
        this.NAME = NAME;
        this.ADDRESS = ADDRESS;
        this.TEL = TEL;
        this.SERVICE_TIME = SERVICE_TIME;
        this.CHARGE_RULE = CHARGE_RULE;
        this.TOTAL_CAR_SPACE = TOTAL_CAR_SPACE;
        this.AVAILABLE_CAR_SPACE = AVAILABLE_CAR_SPACE;
        this.TOTAL_MOTOR_SPACE = TOTAL_MOTOR_SPACE;
        this.AVAILABLE_MOTOR_SPACE = AVAILABLE_MOTOR_SPACE;
        this.TOTAL_EV_SPACE = TOTAL_EV_SPACE;
        this.AVAILABLE_EV_SPACE = AVAILABLE_EV_SPACE;
        this.DESCRIPTION = DESCRIPTION;
        this.UPDATE_TIME = UPDATE_TIME;
        this.AlertMessage = alertmsg;
        this.AvailableCarRGB = AvailableCarRGB;
        this.AvailableMotorRGB = AvailableMotorRGB;
        this.AvailableEVRGB = AvailableEVRGB;
        this.SHOW_VALUE_CAR = SHOW_VALUE_CAR;
        this.SHOW_VALUE_MOTOR = SHOW_VALUE_MOTOR;
        this.EVChargingRate = EVChargingRate;
        this.ChargingSpec = ChargingSpec;
    }

}
