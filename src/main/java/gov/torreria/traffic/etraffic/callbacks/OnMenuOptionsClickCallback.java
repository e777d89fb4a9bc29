/*
 * Menu listener with one method per menu page or action, plus hooks for menu setup finishing and
 * app exit. It also covers a return to the map carrying an int code, and opening the bus page with
 * route, path and stop values handed over from a widget.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface OnMenuOptionsClickCallback {
    void onMenuInitFinished();

    void onPrepareToGo();

    void onBusPageClick();

    void onTmrtTimePageClick();

    void onMyFavouritePageClick();

    void onNewsPageClick();

    void onFlightsPageClick();

    void onSettingPageClick();

    void onTraPageClick();

    void onParkingQueryClick();

    void onPenaltyQueryPageClick();

    void onSaveVehicleNumberPageClick();

    void onTowingPageClick();

    void onTaxiPageClick();

    void onHsrPageClick();

    void onLanternPageClick();

    void onParkingPointInformationClick();

    void onExitingApp();

    void onBusPageClickFromWidget(String routeId, String pathId, String stopId, String stopName, String latitude, boolean longitude);

    void onBackToMap(int code);
}
