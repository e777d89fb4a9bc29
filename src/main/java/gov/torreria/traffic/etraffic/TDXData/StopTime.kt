/*
 * Gson model for one timetable stop: sequence number, station ID and name, and arrival and
 * departure times kept as unparsed strings.
 */
package gov.torreria.traffic.etraffic.TDXData

import com.google.gson.annotations.SerializedName

data class StopTime(
    @SerializedName("StopSequence")
    val stopSequence: Int,
    @SerializedName("StationID")
    val stationID: String,
    @SerializedName("StationName")
    val stationName: StationName,
    @SerializedName("ArrivalTime")
    val arrivalTime: String,
    @SerializedName("DepartureTime")
    val departureTime: String
)
