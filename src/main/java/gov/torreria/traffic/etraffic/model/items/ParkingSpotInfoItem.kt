package gov.torreria.traffic.etraffic.model.items

/**
 * 台中市停車場資訊 格式
 */
data class ParkingSpotInfoItem (
    val ID: Int,
    val Name: String,
    val EnName: String,
    val ParkingLots: List<ParkingSpot>,
    val X: Double,
    val Y: Double
) {
}
