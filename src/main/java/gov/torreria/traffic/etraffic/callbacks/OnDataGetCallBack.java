/*
 * Generic result listener that delivers loaded data of type ItemList, or an error message.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface OnDataGetCallBack<ItemList> {
    void onDataGet(ItemList dataList);

    void onDataGetFailed(String errorMsg);
}
