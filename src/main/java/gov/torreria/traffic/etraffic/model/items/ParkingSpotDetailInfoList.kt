/*
 * A mutable list type for parking lot detail items, where each override below only forwards to the
 * matching ArrayList method.
 */
package gov.torreria.traffic.etraffic.model.items

class ParkingSpotDetailInfoList : ArrayList<ParkingSpotDetailInfoItem>() {
    public override fun contains(element: ParkingSpotDetailInfoItem): Boolean { return super.contains(element) }
    public override fun indexOf(element: ParkingSpotDetailInfoItem): Int { return super.indexOf(element) }
    public override fun lastIndexOf(element: ParkingSpotDetailInfoItem): Int { return super.lastIndexOf(element) }
    /**
     * Removes the first item whose data-class fields all equal those of element, and returns false
     * if none match.
     */
    public override fun remove(element: ParkingSpotDetailInfoItem): Boolean { return super.remove(element) }
    public override fun removeAt(index: Int): ParkingSpotDetailInfoItem {return super.removeAt(index)}
}
