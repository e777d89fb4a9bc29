/*
 * Supplies pages for a banner carousel, one per FirebaseStroageEventInfo, each showing a title and
 * a rounded-corner image loaded with Glide. Tapping a page passes its item to the
 * BannerOnItemClick given to setBannerOnItemClick. The click listener calls that callback
 * directly, so it should be set before pages can be tapped.
 */
package gov.torreria.traffic.etraffic.ui.fragments.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.FirebaseStroageEventInfo;

import java.util.List;

public class BannerActivityAdapter extends BannerAdapter<FirebaseStroageEventInfo, BannerActivityAdapter.BannerViewHolder> {

    private BannerOnItemClick bannerOnItemClick;

    public BannerActivityAdapter(List<FirebaseStroageEventInfo> list) {
        super(list);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the recycler adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_activity, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, FirebaseStroageEventInfo data, int position, int size) {
        holder.txtTitle.setText(data.getTitle());

        // Any exception thrown while starting the load is swallowed, so the image stays unset and
        // binding goes on. The corner radius of 24 is in pixels.
        try {
            Glide.with(holder.itemView)
                    .load(data.getImagePath())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(24))) //設置圓角弧度
                    .into(holder.imageView);
        } catch (Exception ignored) {
        }

        // The listener is rebound on every bind, so a recycled holder reports the data it
        // currently shows.
        holder.itemView.setOnClickListener(v -> bannerOnItemClick.onItemClick(data));
    }

    public void setBannerOnItemClick(BannerOnItemClick bannerOnItemClick) {
        this.bannerOnItemClick = bannerOnItemClick;
    }

    /**
     * Looks up the title and image views once per inflated page.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle;
        private final ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtActivityTitle);
            imageView = view.findViewById(R.id.imgActivity);
        }
    }

    public interface BannerOnItemClick {
        void onItemClick(FirebaseStroageEventInfo info);
    }
}
