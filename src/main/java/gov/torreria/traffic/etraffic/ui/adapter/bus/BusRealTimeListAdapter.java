/*
 * Shows a bus route's stops in a RecyclerView, each with a live status label: arriving, coming
 * soon, minutes away or a next-bus time, each tinted its own colour. onBindViewHolder picks the
 * label text and colour from the row's plate number and estimated seconds. It shows the plate,
 * with a wheelchair icon when the bus has one, only within three minutes of arrival and only when
 * the row's stop id is in its own stop-id list. onRefresh swaps the list, and a row tap passes the
 * stop's name, id and sequence to the callback.
 */
package gov.torreria.traffic.etraffic.ui.adapter.bus;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.socks.library.KLog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnBusStopRowClickCallback;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRealTime;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class BusRealTimeListAdapter extends RecyclerView.Adapter<BusRealTimeListAdapter.ViewHolder> {

    private List<ItemsBusRealTime> realTimeList;
    private OnBusStopRowClickCallback stopRowClickCallback;

    /**
     * Colour state codes passed to setLabelColor, where each is mapped to a colour resource.
     */
    private final int GREY = 0;
    private final int GREEN = 1;
    private final int RED = 2;
    private final int YELLOW = 3;
    private final int BLUE = 4;

    public BusRealTimeListAdapter(List<ItemsBusRealTime> list, OnBusStopRowClickCallback callback) {
        this.realTimeList = list;
        this.stopRowClickCallback = callback;
    }

    /**
     * 更新資料
     */
    public void onRefresh(List<ItemsBusRealTime> list) {
        // The new list is taken only when a list is already held, so a null list from the
        // constructor stays in place; the reference is kept, not copied, and all rows are redrawn.
        try {
            if (realTimeList != null) {
                this.realTimeList = list;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            KLog.d("updateList Exception:" + e.getMessage());
        }
    }

    /**
     * 清除資料
     */
    public void clearList() {
        // Empties the held list in place, which is the same object the caller passed in, and does
        // not redraw the rows.
        realTimeList.clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_bus_real_time, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Highlighted rows get the highlight colour and all others are reset to white, which
        // matters because rows are recycled.
        if (realTimeList.get(i).HighLight) {
            viewHolder.llContent.setBackgroundColor(ContextCompat.getColor(AppController.getInstance(), R.color.bus_highlight_color));
        } else {
            viewHolder.llContent.setBackgroundColor(ContextCompat.getColor(AppController.getInstance(), R.color.md_white_1000));
        }

        viewHolder.text_busStopName.setText(realTimeList.get(i).STOP_NAME); // 站牌名稱

        String plateNumber = realTimeList.get(i).PLATE_NUMB; // 車牌號碼
        String stopIdStr = realTimeList.get(i).STOP_ID; // 站牌Id
        ArrayList<String> stopIdList = realTimeList.get(i).STOPID_LIST; // 站牌Id List
        int estimateTime = realTimeList.get(i).ESTIMATE_TIME; // 總秒數

        // 即時資訊前的圖.顏色
        if (plateNumber.isEmpty()) {
            String busNextBusTime = realTimeList.get(i).NEXT_BUS_TIME;

            if (estimateTime == -180) {
                busNextBusTime = AppController.getInstance().getString(R.string.bus_last_has_been_gone);
            } else if (busNextBusTime.isEmpty()) {
                busNextBusTime = AppController.getInstance().getString(R.string.no_data);
            }

            viewHolder.text_busState.setText(busNextBusTime);
            setLabelColor(viewHolder.text_busState, GREY);

            viewHolder.text_busPlateNumb.setText("");
            viewHolder.text_busPlateNumb.setVisibility(View.GONE);
        } else {
            // The plate text is set but hidden, and it is made visible below only in the two
            // arrival branches when this row's stop id is in its stop-id list.
            viewHolder.text_busPlateNumb.setText(plateNumber);
            viewHolder.text_busPlateNumb.setVisibility(View.GONE);

            // Seconds decide the label: 0 is arriving in red, 1 to 180 is coming soon in yellow,
            // above 180 is a minute count in green, and any negative value shows NEXT_BUS_TIME in
            // grey; e.g. 240 seconds takes the green branch and leaves the plate hidden.
            if (estimateTime == 0) {
                // 進站
                viewHolder.text_busState.setText(AppController.getInstance().getString(R.string.bus_is_coming));
                setLabelColor(viewHolder.text_busState, RED);
                if (stopIdList.contains(stopIdStr)) {
                    viewHolder.text_busPlateNumb.setVisibility(View.VISIBLE);
                }
                // The wheelchair icon is set only in the two branches where the plate can become
                // visible.
                viewHolder.showWheelChairIcon(i);
            } else if (estimateTime > 0 && estimateTime <= 180) {
                // 即將進站
                viewHolder.text_busState.setText(AppController.getInstance().getString(R.string.bus_coming_soon));
                setLabelColor(viewHolder.text_busState, YELLOW);
                if (stopIdList.contains(stopIdStr)) {
                    viewHolder.text_busPlateNumb.setVisibility(View.VISIBLE);
                }
                viewHolder.showWheelChairIcon(i);
            } else if (estimateTime > 180) {
                // 幾分鐘
                viewHolder.text_busState.setText(AppController.getInstance().getString(R.string.bus_estimate_minutes, Utility.getRoundMinutes(estimateTime)));
                setLabelColor(viewHolder.text_busState, GREEN);
            } else {
                // 其他狀態顯示下一班時間
                viewHolder.text_busState.setText(realTimeList.get(i).NEXT_BUS_TIME);
                setLabelColor(viewHolder.text_busState, GREY);
            }
        }

        // The last row hides its connecting line, and every other row shows it again in case the
        // holder last showed the final row.
        if (i == getItemCount() - 1) {
            viewHolder.view_busLine.setVisibility(View.GONE);
        } else {
            viewHolder.view_busLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 設定字體的顏色
     *
     * @param view       textView
     * @param colorState 顏色狀態
     */
    private void setLabelColor(View view, int colorState) {
        // Any code not matched, GREY included, falls to the grey default.
        int colorId;
        switch (colorState) {
            case GREEN:
                colorId = R.color.menu_bus;
                break;
            case RED:
                colorId = R.color.md_red_A700;
                break;
            case YELLOW:
                colorId = R.color.md_amber_A700;
                break;
            case BLUE:
                colorId = R.color.md_light_blue_800;
                break;
            default:
                colorId = R.color.md_grey_600;
                break;
        }

        // mutate gives this view its own drawable state, so tinting one label does not recolour
        // others inflated from the same background resource; the tinted drawable is then set back
        // as the background.
        Drawable drawable = DrawableCompat.wrap(view.getBackground()).mutate();
        DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(AppController.getInstance().getApplicationContext(), colorId)
        );
        view.setBackground(drawable);
    }

    @Override
    public int getItemCount() {
        return realTimeList.size();
    }

    /**
     * Binds one stop row and handles taps on it.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llContent;
        private TextView text_busStopName, text_busState, text_busPlateNumb;
        private View view_busLine;

        ViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            text_busStopName = itemView.findViewById(R.id.text_busStopName);
            text_busState = itemView.findViewById(R.id.text_busState);
            text_busPlateNumb = itemView.findViewById(R.id.text_busPlateNumb);
            view_busLine = itemView.findViewById(R.id.view_busLine);
            // The plate label is tinted blue once when the holder is made, since binding never
            // recolours it.
            setLabelColor(text_busPlateNumb, BLUE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time; a row being removed or not yet laid out gives
            // NO_POSITION and the tap is ignored.
            int position = getAdapterPosition();
            if (stopRowClickCallback != null && position != RecyclerView.NO_POSITION) {
                stopRowClickCallback.onStopRowClick(realTimeList.get(position).STOP_NAME, realTimeList.get(position).STOP_ID, realTimeList.get(position).STOP_SEQUENCE);
            }
        }

        private void showWheelChairIcon(int i) {
            if (realTimeList.get(i).HAS_WHEEL_CHAIR) {
                Drawable drawable = DrawableUtil.getVectorDrawable(R.drawable.ic_wheel_chair);
                int iconSize = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.font_text_size_m);
                int paddingSize = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.padding_size_m);
                // The icon is sized to the medium text size so it lines up with the plate text and
                // sits at the label's left; without a wheelchair the compound drawables are
                // cleared so a recycled label drops an old icon.
                drawable.setBounds(0, 0, iconSize, iconSize);
                text_busPlateNumb.setCompoundDrawables(drawable, null, null, null);
                text_busPlateNumb.setCompoundDrawablePadding(paddingSize);
            } else {
                text_busPlateNumb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
