/*
 * Lists the parking lots of one field, each row with a name and a navigation button. The lots are
 * fetched through ParkingFieldsInterface on every count and bind call rather than stored, so rows
 * reflect whatever the interface returns at that moment.
 */
package gov.torreria.traffic.etraffic.ui.adapter.lantern

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gov.torreria.traffic.etraffic.R
import gov.torreria.traffic.etraffic.callbacks.ParkingFieldsInterface

/**
 * 服務查詢路燈停車場之停車場列表
 */
class LanternParkingLotListAdapter(private val clickListener: View.OnClickListener, private val parkingFieldsInterface: ParkingFieldsInterface) : RecyclerView.Adapter<LanternParkingLotListAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView          // 停車場名稱
        val buttonNavigation: View  // 導航按鍵

        init {
            name = itemView.findViewById(R.id.text_parkingLotName)
            buttonNavigation = itemView.findViewById(R.id.button_navigation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.inflate_lantern_parking_lot_row, parent, false).let {
            ViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = parkingFieldsInterface.getParkingLotList()[position].name
        holder.buttonNavigation.setOnClickListener(clickListener)
        // The lot's latLng rides on the button tag so the shared click listener can read it from
        // the tapped view.
        holder.buttonNavigation.tag = parkingFieldsInterface.getParkingLotList()[position].latLng
    }

    override fun getItemCount(): Int {
        return parkingFieldsInterface.getParkingLotList().size
    }
}
