/*
 * Holds the name, charge period, price and memo text for one roadside parking entry, all as
 * Strings set once by the constructor.
 */
package gov.torreria.traffic.etraffic.model.items;

public class ItemsParkingRoadInfo {
    public String NAME;
    public String CHARGE_PERIOD;
    public String CHARGE_PRICE;
    public String MEMO;

    public ItemsParkingRoadInfo(String NAME, String CHARGE_PERIOD, String CHARGE_PRICE, String MEMO) {
        this.NAME = NAME;
        this.CHARGE_PERIOD = CHARGE_PERIOD;
        this.CHARGE_PRICE = CHARGE_PRICE;
        this.MEMO = MEMO;
    }
}
