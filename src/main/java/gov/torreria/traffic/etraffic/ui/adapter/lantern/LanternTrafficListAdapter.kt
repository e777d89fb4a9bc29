/*
 * Shows a growing list of traffic images loaded by URL, all sharing one click listener. Callers
 * append URLs one at a time with addImageUrl and empty the list with clearList, and each call
 * sends the matching insert or remove notification.
 */
package gov.torreria.traffic.etraffic.ui.adapter.lantern

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import gov.torreria.traffic.etraffic.R

/**
 * 服務查詢路燈交通監視
 *
 * 即時交通圖片列表
 */
class LanternTrafficListAdapter(private val clickListener: View.OnClickListener) : RecyclerView.Adapter<LanternTrafficListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: AppCompatImageView // 圖片
        init {
            image = itemView.findViewById(R.id.image_lanternTraffic)
        }
    }

    private val imageUrlList: MutableList<String> by lazy { ArrayList<String>() }
    /**
     * Glide neither writes nor reads these images on disk, and a placeholder shows until each load
     * finishes.
     */
    private val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerInside().placeholder(R.drawable.ic_place_holder_circle)

    fun addImageUrl(url: String) {
        imageUrlList.add(url)
        // After the add, itemCount - 1 is the new last index; with two URLs already present, the
        // third is announced at 2.
        notifyItemInserted(itemCount - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.inflate_lantern_traffic_image, parent, false).let {
            ViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.image.setOnClickListener(clickListener)

        // Loading into the same view cancels its earlier request, so a recycled holder does not
        // show a stale image.
        Glide.with(holder.itemView).load(imageUrlList[position]).apply(options).into(holder.image)
    }

    fun clearList() {
        // The count must be read before clearing, since itemCount is 0 afterwards; with five URLs,
        // the removal starts at 0 with count 5.
        val temp = itemCount
        imageUrlList.clear()
        notifyItemRangeRemoved(0, temp)
    }

    override fun getItemCount(): Int {
        return imageUrlList.size
    }
}
