/*
 * Holds one bike station snapshot in public fields filled by the constructor: ID, names, addresses
 * and areas in two languages, bike and space counts, and an update time.
 */
package gov.torreria.traffic.etraffic.model.items;

/**
 * An item, containing IBike information
 */
public class ItemsBikeInfo {

    public String ID;
    public String CName;
    public String CAddress;
    public String EAddress;
    public int AVAILABLE_BIKE;
    public int AVAILABLE_SPACE;
    public String UPDATE_TIME;
    public String EName;
    public String CArea;
    public String EArea;

    /**
     * Parameter order differs from field order: englishAdress comes after englishName near the
     * end. Each argument still lands in the field it names.
     */
    public ItemsBikeInfo(String id, String chineseName, String chineseAddress,
                         int availableBike, int availableSpace, String updateTime,
                         String englishName,String englishAdress,String CArea,String EArea) {
        ID = id;
        CName = chineseName;
        CAddress = chineseAddress;
        EAddress = englishAdress;
        AVAILABLE_BIKE = availableBike;
        AVAILABLE_SPACE = availableSpace;
        UPDATE_TIME = updateTime;
        EName=englishName;
        this.CArea=CArea;
        this.EArea=EArea;
    }
}
