/*
 * Shows parking field groups, each with a title row that expands into a nested list of its parking
 * lots. Which groups are expanded is held in expandingArray, keyed by position.
 * changeExpandingStatus flips an entry and posts a payload, so only the arrow and nested list are
 * redrawn. Both list levels share one click listener.
 */
package gov.torreria.traffic.etraffic.ui.adapter.lantern

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gov.torreria.traffic.etraffic.AppController
import gov.torreria.traffic.etraffic.R
import gov.torreria.traffic.etraffic.callbacks.ParkingFieldsInterface
import gov.torreria.traffic.etraffic.model.items.ItemsLanternParking

/**
 * 服務查詢路燈停車場之列表
 */
class LanternParkingFieldListAdapter(private val parkingFieldList: List<ItemsLanternParking>, private val clickListener: View.OnClickListener) : RecyclerView.Adapter<LanternParkingFieldListAdapter.ViewHolder>() {

    private val TAG = "LanternParkingFieldList"

    /**
     * The size given is only a capacity hint. A position that was never put reads as false, so
     * every group starts collapsed.
     */
    private val expandingArray = SparseBooleanArray(itemCount)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layoutTitleArrow: View              // 停車場類別與展開箭頭
        val title: TextView                     // 停車場類別名稱
        private val arrowIcon: AppCompatImageView      // 展開箭頭
        private val dividerLine: View by lazy { itemView.findViewById(R.id.view_divider_1) as View }          // 分隔線
        private val recycler: RecyclerView by lazy { itemView.findViewById(R.id.recycler_parkingLots) as RecyclerView }      // 列表

        init {
            layoutTitleArrow = itemView.findViewById(R.id.layout_parkingFieldTitle)
            title = itemView.findViewById(R.id.text_parkingField)
            arrowIcon = itemView.findViewById(R.id.image_expandingArrow)
        }

        // Runs on both full and payload binds, so a recycled holder always matches the state of
        // its new position. A collapsed row uses GONE, so its divider and list take no space.
        fun setExpandingStatus(position: Int) {
            var arrowIconDrawableId: Int
            var rowVisibility: Int

            if (expandingArray[position]) {
                setParkingLotList(position)
                arrowIconDrawableId = R.drawable.ic_up_arrow_grey
                rowVisibility = View.VISIBLE
            } else {
                arrowIconDrawableId = R.drawable.ic_down_arrow_amber
                rowVisibility = View.GONE
            }

            arrowIcon.setImageDrawable(ContextCompat.getDrawable(AppController.getInstance().applicationContext, arrowIconDrawableId))
            dividerLine.visibility = rowVisibility
            recycler.visibility = rowVisibility
        }

        private fun setParkingLotList(position: Int) {
            // The layout manager and divider are set only when this holder's list has no adapter
            // yet. Without this check, each re-expansion would add another decoration.
            if (recycler.adapter == null) {
                itemView.context?.let {
                    recycler.layoutManager = LinearLayoutManager(it)
                    recycler.addItemDecoration(DividerItemDecoration(it, LinearLayoutManager.VERTICAL))
                }
            }

            // A new adapter is attached on each expansion, and its interface captures position, so
            // it reads the lots of the field currently bound here.
            recycler.adapter = LanternParkingLotListAdapter(clickListener, object : ParkingFieldsInterface {
                override fun getParkingLotList(): List<ItemsLanternParking.ParkingLots> {
                    return parkingFieldList[position].parkingLotList
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.inflate_lantern_parking_list, parent, false).let {
            ViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.layoutTitleArrow.setOnClickListener(clickListener)
        // The tag carries the position so the shared listener can tell which title was tapped.
        holder.layoutTitleArrow.tag = position

        holder.title.text = parkingFieldList[position].title
        holder.setExpandingStatus(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {

        // Only the Boolean payload from changeExpandingStatus skips resetting the title and
        // listener. An empty payload list falls back to the full bind.
        if (payloads.isNotEmpty() && payloads[0] is Boolean) {
            holder.setExpandingStatus(position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    fun changeExpandingStatus(position: Int) {
        expandingArray.put(position, !expandingArray[position])

        notifyItemChanged(position, true)
    }

    override fun getItemCount(): Int {
        return parkingFieldList.size
    }
}
