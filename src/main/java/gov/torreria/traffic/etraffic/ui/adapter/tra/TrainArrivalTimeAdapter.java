/*
 * Lists the stops of one train with the arrival time at each, drawing a connecting line below
 * every stop except the last. The isTRA flag fixed at construction chooses between two row
 * layouts, and ViewHolder looks up the same three view ids in either. Station names come from
 * STATION_NAME_EN when the device language is English and from STATION_NAME otherwise, each
 * wrapped in the train_station_is string.
 */
package gov.torreria.traffic.etraffic.ui.adapter.tra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainArrivalTime;

import java.util.List;

public class TrainArrivalTimeAdapter extends RecyclerView.Adapter<TrainArrivalTimeAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView stationName;
        private TextView arrivalTime;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);

            stationName = itemView.findViewById(R.id.text_stationName);
            arrivalTime = itemView.findViewById(R.id.text_arrivalTime);
            line = itemView.findViewById(R.id.view_stationLine);
        }
    }

    private List<ItemsTrainArrivalTime> arrivalList;
    /**
     * Read only in onCreateViewHolder; since getItemViewType is not overridden, every row of one
     * adapter uses the same layout.
     */
    private boolean isTRA;

    public TrainArrivalTimeAdapter(List<ItemsTrainArrivalTime> arrivalList, boolean isTRA) {
        this.arrivalList = arrivalList;
        this.isTRA = isTRA;
    }


    @Override
    public TrainArrivalTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (isTRA) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.inflate_tra_arrival_time_list, parent, false);
        }
        else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.inflate_hsr_arrival_time_list, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrainArrivalTimeAdapter.ViewHolder holder, int position) {
        String currentLangCode = AppController.getInstance().getResources().getConfiguration().locale.getLanguage();
        String stationNameText;

        if (currentLangCode.equals("en")) {
            stationNameText = AppController.getInstance().getString(
                    R.string.train_station_is, arrivalList.get(position).STATION_NAME_EN);
        }
        else
            stationNameText = AppController.getInstance().getString(
                    R.string.train_station_is, arrivalList.get(position).STATION_NAME);

        holder.stationName.setText(stationNameText);
        holder.arrivalTime.setText(arrivalList.get(position).ARRIVAL_TIME);

        // The last stop hides its connector with INVISIBLE, which keeps the row's size; the else
        // branch is needed because a recycled holder may come from the last position.
        if (position == getItemCount() - 1)
            holder.line.setVisibility(View.INVISIBLE);
        else
            holder.line.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrivalList.size();
    }
}
