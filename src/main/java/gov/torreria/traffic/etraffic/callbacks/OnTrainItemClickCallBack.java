/*
 * Listener for a train row click, given train number, position and direction.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface OnTrainItemClickCallBack {
    void onTrainClick(String trainNo, int pos, String direction);
}
