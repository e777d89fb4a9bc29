/*
 * A mutable list type for parking lot entries, where each override simply calls the ArrayList
 * version and changes nothing.
 */
package gov.torreria.traffic.etraffic.model.items

class ParkingSpotInfo : ArrayList<ParkingSpotInfoItem>() {
    /**
     * Matching uses data-class equality, so every field, including the ParkingLots list, must be
     * equal.
     */
    public override fun contains(element: ParkingSpotInfoItem): Boolean { return super.contains(element) }
    public override fun indexOf(element: ParkingSpotInfoItem): Int { return super.indexOf(element) }
    public override fun lastIndexOf(element: ParkingSpotInfoItem): Int { return super.lastIndexOf(element) }
    public override fun remove(element: ParkingSpotInfoItem): Boolean { return super.remove(element) }
    public override fun removeAt(index: Int): ParkingSpotInfoItem {return super.removeAt(index)}
}
