/*
 * Holds one stop of a train timetable as Gson reads it, mapping each capitalized JSON key to a
 * property; arrival and departure times stay raw strings.
 */
package gov.torreria.traffic.etraffic.TDXData

import com.google.gson.annotations.SerializedName

data class TrainStopTime(
        @SerializedName("StopSequence")
        val stopSequence: Int,

        @SerializedName("StationID")
        val stationID: String,

        @SerializedName("StationName")
        val stationName: StationNameTrain,

        @SerializedName("ArrivalTime")
        val arrivalTime: String,

        @SerializedName("DepartureTime")
        val departureTime: String,

        @SerializedName("SuspendedFlag")
        val suspendedFlag: Int
)
