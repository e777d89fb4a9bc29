/*
 * RecyclerView adapter that lists high-speed rail trains, one row per train with its number, its
 * departure-to-arrival range and the travel time worked out from those two times. The constructor
 * tints one label background. Each ViewHolder then takes its own mutated copy of that background,
 * so rows never share drawable state. Travel time comes from parsing the "HH:mm" strings and
 * wrapping past midnight, and the result is formatted by Utility. Tapping a row passes that
 * train's number to the click callback.
 */
package gov.torreria.traffic.etraffic.ui.adapter.hsr;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnTrainItemClickCallBack;
import gov.torreria.traffic.etraffic.model.items.ItemsHsrTrainInfo;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the high-speed rail train list. The label background is built once here and copied
 * for every row's train number.
 */
public class HsrTrainListAdapter extends RecyclerView.Adapter<HsrTrainListAdapter.ViewHolder> {
    private List<ItemsHsrTrainInfo> trainList;
    private OnTrainItemClickCallBack trainClick;

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
    /**
     * Template for every row's train-number label. It is built in the constructor, and each
     * ViewHolder copies it when created, so it must exist before the first onCreateViewHolder.
     */
    private Drawable labelBackground;


    public HsrTrainListAdapter(List<ItemsHsrTrainInfo> trainList, OnTrainItemClickCallBack trainClick) {
        this.trainList = trainList;
        this.trainClick = trainClick;
        // Must run here in the constructor, because the ViewHolder constructor dereferences
        // labelBackground.
        tintBackground();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_hsr_train_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The train number is inserted into a localized format string taken from the
            // application resources.
            String trainNo = AppController.getInstance().getString(R.string.train_number_is, trainList.get(position).TRAIN_NO);
            String trainTime = AppController.getInstance().getString(R.string.train_time_from_to, trainList.get(position).DEPARTURE_TIME, trainList.get(position).ARRIVAL_TIME);
            holder.trainNo.setText(trainNo);
            holder.travelTime.setText(trainTime);

                // 計算行車時間並顯示
                String travelDuration = getTravelDuration(trainList.get(position).DEPARTURE_TIME, trainList.get(position).ARRIVAL_TIME);
                // Uses the same departure and arrival strings as the range above. If either string
                // is not in HH:mm form, parsing throws while binding.
                holder.travelDuration.setText(travelDuration);
    }

    /**
     * 統一圖示顏色
     */
    private void tintBackground() {
        // mutate() gives this drawable its own state, so tinting it does not recolour other users
        // of the same resource.
        labelBackground = ContextCompat.getDrawable(AppController.getInstance().getApplicationContext(), R.drawable.background_bus_label).mutate();
        int color = ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.menu_hsr);
        Drawable wrapDrawable = DrawableCompat.wrap(labelBackground);
        // The tint is applied through the wrapper returned by DrawableCompat.wrap.
        DrawableCompat.setTint(wrapDrawable, color);
    }

    /**
     * 計算行車時間
     *
     * @param departureTime 發車時間
     * @param arrivalTime   到站時間
     * @return 轉換至文字產生行車時間
     */
    private String getTravelDuration(String departureTime, String arrivalTime) {
        // Both times must be two-digit hour and minute values, such as "08:05". Any other shape
        // throws DateTimeParseException.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");

        LocalTime departure = LocalTime.parse(departureTime, formatter);
        LocalTime arrival = LocalTime.parse(arrivalTime, formatter);

        // 計算行車時間
        Duration duration = Duration.between(departure, arrival);
        // A negative gap means the train arrives after midnight. For example, departure 23:30 and
        // arrival 00:45 give -22h45m, and adding one day gives 1h15m, which is 75 minutes. The
        // result always falls between 0 and 1439 minutes.
        if (duration.isNegative()) {
            duration = duration.plusDays(1);
        }
        long minutesDiff = duration.toMinutes();
        
        Log.i("getTravelDuration1111",String.valueOf(formatter));
        Log.i("getTravelDuration2222",String.valueOf(departure));
        Log.i("getTravelDuration3333",String.valueOf(arrival));
        Log.i("getTravelDuration4444",String.valueOf(duration));
        Log.i("getTravelDuration5555",String.valueOf(minutesDiff));

        // The cast to int is safe because the wrapped duration is under one day.
        return Utility.getDurationText((int) minutesDiff);
    }

    @Override
    public int getItemCount() {
        return trainList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView trainNo;
        private TextView travelTime;
        private TextView travelDuration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            trainNo = itemView.findViewById(R.id.text_trainNo);
            travelTime = itemView.findViewById(R.id.text_travelTime);

            travelDuration = itemView.findViewById(R.id.text_travelDuration);

            // newDrawable() creates a new instance from the shared constant state, and mutate()
            // detaches it so changes to one row's label cannot spread to other rows.
            trainNo.setBackground(labelBackground.getConstantState().newDrawable().mutate());

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition indexes the current trainList. The callback receives the train
            // number, 0 and null.
            String trainNo = trainList.get(getLayoutPosition()).TRAIN_NO;
            trainClick.onTrainClick(trainNo, 0, null);
        }

        }
}
