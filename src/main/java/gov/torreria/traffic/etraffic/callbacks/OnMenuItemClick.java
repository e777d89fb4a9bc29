package gov.torreria.traffic.etraffic.callbacks;

/**
 * Description: Called when a menu item is clicked
 */
public interface OnMenuItemClick {
    /**
     * numberForOptios identifies which option was clicked.
     */
    void onOptionClick(int numberForOptios);
}
