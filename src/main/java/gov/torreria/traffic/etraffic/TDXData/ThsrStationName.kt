/*
 * Holds one station name as two nullable strings, Zh_tw and En.
 */
package gov.torreria.traffic.etraffic.TDXData

data class ThsrStationName(
    val Zh_tw: String?,
    val En: String?
)
