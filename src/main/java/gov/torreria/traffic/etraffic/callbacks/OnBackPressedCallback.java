/*
 * Lets a fragment react to a back press that its host passes on to it.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface OnBackPressedCallback {
    void onFragmentBackPressed();
}
