/*
 * Gson maps a schedule's StopTimes array into stopTimes as StopTime values.
 */
package gov.torreria.traffic.etraffic.TDXData

import com.google.gson.annotations.SerializedName

data class GetThsrScheduleResponse(
    @SerializedName("StopTimes")
    val stopTimes: List<StopTime>
)
