/*
 * Gson reads one station's StationID and nested StationName object into this class.
 */
package gov.torreria.traffic.etraffic.TDXData

import com.google.gson.annotations.SerializedName

data class GetThsrStationResponse(
    @SerializedName("StationID")
    val stationID: String,
    @SerializedName("StationName")
    val stationName: ThsrStationName
)
