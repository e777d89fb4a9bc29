/*
 * Models a titled list of parking lots that Gson reads from the headerTitle and parkingFields
 * keys.
 */
package gov.torreria.traffic.etraffic.model.items

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

class ItemsLanternParking(
        @SerializedName(value = "headerTitle")
        val title: String,
        @SerializedName(value = "parkingFields")
        val parkingLotList: List<ParkingLots>
) {
    class ParkingLots(
            val name: String,
            private val latitude: Double,
            private val longitude: Double) {
        /**
         * Builds a new LatLng from the private coordinates on each read.
         */
        val latLng: LatLng
            get()=LatLng(latitude, longitude)
    }
}
