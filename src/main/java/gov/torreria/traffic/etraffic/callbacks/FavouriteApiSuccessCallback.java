/*
 * Listener with one method, called on success with no result passed.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface FavouriteApiSuccessCallback {
    void onSuccess();
}
