/*
 * RecyclerView adapter for bulletin-board news rows, each showing a road type, a comment and an
 * update time. The row background marks whether SettingManager records the item as read. Each row
 * stores its position in a tag for the shared click listener. notifyNewsStatusChanged sends a
 * payload, so the partial bind only repaints the background and leaves the texts untouched.
 */
package gov.torreria.traffic.etraffic.ui.adapter.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsNews;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {
    private View.OnClickListener clickListener;
    private List<ItemsNews> newsList;

    public NewsListAdapter(List<ItemsNews> newsList, View.OnClickListener clickListener) {
        this.newsList = newsList;
        this.clickListener = clickListener;
    }

    @Override
    public NewsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_news_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsListAdapter.ViewHolder holder, int position) {
        // The click listener can read this position and look the item up through getNewsItem.
        holder.linearNews.setTag(position);

        // Wraps the road type in brackets, so "X" becomes "[X]". The view was hidden in the holder
        // constructor, and no bind makes it visible again.
        String roadType = String.format("%1$s%2$s%3$s","[", newsList.get(position).roadType, "]");
        holder.roadType.setText(roadType);
        holder.comment.setText(newsList.get(position).comment);
        holder.updateTime.setText(newsList.get(position).updateTime);
        holder.changeStatus();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. The payload sent by notifyNewsStatusChanged is
        // non-empty, so that case only recolours the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.changeStatus();
        }
    }

    /**
     * 公布欄最原始的資料
     */
    public List<ItemsNews> getNewsList() {
        return newsList;
    }

    /**
     * 取得公布欄訊息
     *
     * @param index 資料位置
     */
    public ItemsNews getNewsItem(int index) {
        return newsList.get(index);
    }

    /**
     * 回報公布訊息狀態異動
     */
    public void notifyNewsStatusChanged(int index) {
        // The non-null payload makes RecyclerView call the three-argument onBindViewHolder with
        // that payload, instead of doing a full bind.
        notifyItemChanged(index, true);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView roadType;
        private TextView comment;
        private TextView updateTime;
        private LinearLayout linearNews;

        ViewHolder(View view) {
            super(view);
            roadType = view.findViewById(R.id.text_road_type);
            roadType.setVisibility(View.GONE);
            comment = view.findViewById(R.id.text_comment);
            updateTime = view.findViewById(R.id.text_update_time);
            linearNews = view.findViewById(R.id.linear_news);
            linearNews.setOnClickListener(clickListener);
        }

        /**
         * 切換訊息狀態
         */
        private void changeStatus() {
            // The item is found by getLayoutPosition. Items already read get a white background,
            // and unread ones get the news_divider colour.
            if (SettingManager.getNewsHasBeenRead(newsList.get(getLayoutPosition()).id)) {
                linearNews.setBackgroundColor(ContextCompat.getColor(AppController.getInstance(), R.color.md_white_1000));
            } else {
                linearNews.setBackgroundColor(ContextCompat.getColor(AppController.getInstance(), R.color.news_divider));
            }
        }
    }
}
