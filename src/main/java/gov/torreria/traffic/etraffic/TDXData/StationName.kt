/*
 * Gson fills both names from the Zh_tw and En keys.
 */
package gov.torreria.traffic.etraffic.TDXData

import com.google.gson.annotations.SerializedName

data class StationName(
    @SerializedName("Zh_tw")
    val zhTw: String,
    @SerializedName("En")
    val en: String
)
