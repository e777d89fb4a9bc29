/*
 * Binds bus timetable entries to rows, one row per list entry, and each row shows the schedule
 * time and the bus type.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.BusTimeTableInfo;

import java.util.List;

/**
 * 公車時刻表
 */
public class BusScheduleInfoAdapter extends RecyclerView.Adapter<BusScheduleInfoAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout clContent;
        private TextView tvDateTime;
        private TextView tvBusStatus;

        ViewHolder(View itemView) {
            super(itemView);

            clContent = itemView.findViewById(R.id.clContent);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            tvBusStatus = itemView.findViewById(R.id.tvBusStatus);
        }
    }

    private String TAG = "BusScheduleInfoAdapter";

    private List<BusTimeTableInfo.SchedulesBean> mBusScheduleInfoList;

    /**
     * The list is kept by reference, so later changes to it appear once the adapter is notified.
     */
    public BusScheduleInfoAdapter(List<BusTimeTableInfo.SchedulesBean> mBusScheduleInfoList) {
        this.mBusScheduleInfoList = mBusScheduleInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_bus_schedule_info_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvDateTime.setText(mBusScheduleInfoList.get(position).getSchedule_time());
        // A null or empty type name falls back to the fixed label "一般單"; getCar() must not be null
        // for any entry.
        String busStatus = TextUtils.isEmpty(mBusScheduleInfoList.get(position).getCar().getType_name()) ? "一般單" : mBusScheduleInfoList.get(position).getCar().getType_name();
        holder.tvBusStatus.setText(busStatus);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so the list must not be null.
        return mBusScheduleInfoList.size();
    }

}
