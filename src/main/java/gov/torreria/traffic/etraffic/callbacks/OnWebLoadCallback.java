/*
 * Reports web loading state: one call while loading, one when it has finished.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface OnWebLoadCallback {
    void onLoadFinished();

    void onLoading();
}
