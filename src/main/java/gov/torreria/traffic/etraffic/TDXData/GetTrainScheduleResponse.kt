/*
 * Gson maps the StopTimes array into stopTimes as TrainStopTime entries.
 */
package gov.torreria.traffic.etraffic.TDXData

import com.google.gson.annotations.SerializedName

data class GetTrainScheduleResponse(
    @SerializedName("StopTimes")
    val stopTimes: List<TrainStopTime>
)
