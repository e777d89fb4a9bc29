/*
 * Gson model holding a train station's name in Zh_tw and En forms.
 */
package gov.torreria.traffic.etraffic.TDXData

import com.google.gson.annotations.SerializedName

data class StationNameTrain(
    @SerializedName("Zh_tw")
    val zhTw: String,
    @SerializedName("En")
    val en: String
)
