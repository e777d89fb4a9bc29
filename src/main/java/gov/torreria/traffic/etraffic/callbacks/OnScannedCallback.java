/*
 * Scan listener that gets the scanned code text, or a cancel notice.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface OnScannedCallback {
    void onScanned(String BarCode);

    void onCancelled();
}
