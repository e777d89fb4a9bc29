/*
 * Shows a list of railway trains, one row per entry, with a colored train-type label, the train
 * number with its trip line, departure and arrival times, travel duration, an optional note and
 * the price. Each row is built in onBindViewHolder from the entry at that position. The TRAIN_TYPE
 * string in the data is the key both for the label color and for the English label shown when the
 * device language is English. Tapping a row hands the train number, trip line and type label to
 * the OnTrainItemClickCallBack given to the constructor.
 */
package gov.torreria.traffic.etraffic.ui.adapter.tra;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnTrainItemClickCallBack;
import gov.torreria.traffic.etraffic.model.items.ItemsTraTrainInfo;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class TraTrainListAdapter extends RecyclerView.Adapter<TraTrainListAdapter.ViewHolder> {

    /**
     * Values of TRIP_LINE that get their own line text; any other value, such as 0, shows only the
     * train number.
     */
    private static final int TRIP_LINE_MOUNTAIN = 1;
    private static final int TRIP_LINE_COAST = 2;

    /**
     * Matched by exact equals against TRAIN_TYPE; a type not listed here gets the default color
     * menu_tra and an empty English label.
     */
    private final String TRAIN_TYPE_TZE_CHIANG = "自強";
    private final String TRAIN_TYPE_CHU_KUANG = "莒光";
    private final String TRAIN_TYPE_FU_HSING = "復興";
    private final String TRAIN_TYPE_FAST_LOCAL = "區間快";
    private final String TRAIN_TYPE_LOCAL = "區間車";
    private final String TRAIN_TYPE_ORDINARY = "普快車";
    private final String TRAIN_TYPE_PUYUMA = "普悠瑪";
    private final String TRAIN_TYPE_TAROKO = "太魯閣";
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.TAIWAN);


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView trainType;
        private TextView trainNoAndLine;

        private TextView travelTime;
        private TextView travelDuration;

        private TextView traNote;
        private TextView price;

        public ViewHolder(View itemView) {
            super(itemView);

            trainType = itemView.findViewById(R.id.text_trainType);
            trainNoAndLine = itemView.findViewById(R.id.text_trainNumberAndLine);

            travelTime = itemView.findViewById(R.id.text_travelTime);
            travelDuration = itemView.findViewById(R.id.text_travelDuration);

            traNote = itemView.findViewById(R.id.text_traNote);
            price = itemView.findViewById(R.id.text_price);

            itemView.setOnClickListener(this);
        }

        /**
         * In English the type sent to the callback is the English label, so despite the variable
         * name it is not the Chinese type then, and an unknown type sends an empty string. Train
         * number and trip line are the same in both branches.
         */
        @Override
        public void onClick(View v) {
            String trainNum, trainTypeInCh;
            int tripLine;
            String currentLangCode = AppController.getInstance().getResources().getConfiguration().locale.getLanguage();

            if (currentLangCode.equals("en")) {
                trainNum = trainList.get(getLayoutPosition()).TRAIN_NO;
                tripLine= trainList.get(getLayoutPosition()).TRIP_LINE;
                trainTypeInCh = getTrainTypeEnglish(trainList.get(getLayoutPosition()).TRAIN_TYPE);
            }
            else {
                trainNum = trainList.get(getLayoutPosition()).TRAIN_NO;
                tripLine = trainList.get(getLayoutPosition()).TRIP_LINE;
                trainTypeInCh = trainList.get(getLayoutPosition()).TRAIN_TYPE;
            }

            trainClick.onTrainClick(trainNum, tripLine, trainTypeInCh);
        }
    }

    /**
     * Both are set once in the constructor; the list is kept by reference, so the caller must
     * notify the adapter after changing it.
     */
    private OnTrainItemClickCallBack trainClick;
    private List<ItemsTraTrainInfo> trainList;

    public TraTrainListAdapter(List<ItemsTraTrainInfo> trainList, OnTrainItemClickCallBack click) {
        this.trainList = trainList;
        this.trainClick = click;
    }

    @Override
    public TraTrainListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_tra_train_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TraTrainListAdapter.ViewHolder holder, int position) {
        // The raw type is kept for coloring, so a train gets the same color whatever language its
        // label is in.
        String trainTypeInCh = trainList.get(position).TRAIN_TYPE;

        if (AppController.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en")) {
            setTrainTypeEnglish(holder.trainType, trainTypeInCh);
        }
        else
            holder.trainType.setText(trainTypeInCh);

        setTrainTypeColors(holder.trainType, trainTypeInCh);


        String trainNum = trainList.get(position).TRAIN_NO;
        String trainNumAndTripLine;
        String tripLineInChString;

        int tripLine = trainList.get(position).TRIP_LINE;
        // For example, TRIP_LINE 2 with TRAIN_NO "123" formats tra_trip_line_coast with "123",
        // while TRIP_LINE 3 falls through to train_number_is.
        switch (tripLine) {
            case TRIP_LINE_MOUNTAIN:
                tripLineInChString = AppController.getInstance().getString(R.string.tra_trip_line_mountain, trainNum);
                trainNumAndTripLine = tripLineInChString;
                break;
            case TRIP_LINE_COAST:
                tripLineInChString = AppController.getInstance().getString(R.string.tra_trip_line_coast, trainNum);
                trainNumAndTripLine = tripLineInChString;
                break;
            default:
                tripLineInChString = AppController.getInstance().getString(R.string.train_number_is, trainNum);
                trainNumAndTripLine = tripLineInChString;
                break;

        }
        // Train number, with the trip line if it has one
        holder.trainNoAndLine.setText(trainNumAndTripLine);

        holder.travelTime.setText(AppController.getInstance().getString(R.string.train_time_from_to,
                trainList.get(position).DEPARTURE_TIME, trainList.get(position).ARRIVAL_TIME));

        // Throws DateTimeParseException if either time is not HH:mm, which stops binding of this
        // row.
        String durationText = getTravelDuration(
                trainList.get(position).DEPARTURE_TIME,
                trainList.get(position).ARRIVAL_TIME);
        holder.travelDuration.setText(durationText);

        // Visibility is set in every branch because holders are reused; a note left visible from
        // an earlier row would otherwise show on a row without one. In English the note is never
        // shown.
        if (AppController.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en")) {
            holder.traNote.setVisibility(View.GONE);
        } else {
            if (trainList.get(position).NOTE.isEmpty())
                holder.traNote.setVisibility(View.GONE);
            else {
                holder.traNote.setVisibility(View.VISIBLE);
                holder.traNote.setText(trainList.get(position).NOTE);
            }
        }

        // PRICE is passed as the format argument of train_money_mark.
        holder.price.setText(AppController.getInstance().getString(R.string.train_money_mark, trainList.get(position).PRICE));
    }

    /**
     * Uses the same type chain as setTrainTypeEnglish and getTrainTypeEnglish; a new train type
     * has to be added to all three so that its label and color stay in step.
     */
    private void setTrainTypeColors(TextView trainType, String trainTypeInCh) {
        int colorResId;
        if      (trainTypeInCh.equals(TRAIN_TYPE_TZE_CHIANG))   colorResId = R.color.train_type_tze_chiang;
        else if (trainTypeInCh.equals(TRAIN_TYPE_CHU_KUANG))    colorResId = R.color.train_type_chu_kuang;
        else if (trainTypeInCh.equals(TRAIN_TYPE_FU_HSING))     colorResId = R.color.train_type_fu_hsing_semi;
        else if (trainTypeInCh.equals(TRAIN_TYPE_FAST_LOCAL))   colorResId = R.color.train_type_fast_local;
        else if (trainTypeInCh.equals(TRAIN_TYPE_LOCAL))        colorResId = R.color.train_type_local;
        else if (trainTypeInCh.equals(TRAIN_TYPE_ORDINARY))     colorResId = R.color.train_type_ordinary;
        else if (trainTypeInCh.equals(TRAIN_TYPE_PUYUMA))       colorResId = R.color.train_type_puyuma;
        else if (trainTypeInCh.equals(TRAIN_TYPE_TAROKO))       colorResId = R.color.train_type_taroko;
        else                                                    colorResId = R.color.menu_tra;

        trainType.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), colorResId));
    }


    /**
     * Writes the English label straight into the view during binding, while getTrainTypeEnglish
     * returns the same mapping for the click callback.
     */
    private void setTrainTypeEnglish(TextView trainType, String trainTypeInCh) {
        String english;
        if      (trainTypeInCh.equals(TRAIN_TYPE_TZE_CHIANG))   english = "Tze Chiang";
        else if (trainTypeInCh.equals(TRAIN_TYPE_CHU_KUANG))    english = "Chu Kuang";
        else if (trainTypeInCh.equals(TRAIN_TYPE_FU_HSING))     english = "Fu Hsing";
        else if (trainTypeInCh.equals(TRAIN_TYPE_FAST_LOCAL))   english = "Fast Local";
        else if (trainTypeInCh.equals(TRAIN_TYPE_LOCAL))        english = "Local";
        else if (trainTypeInCh.equals(TRAIN_TYPE_ORDINARY))     english = "Ordinary";
        else if (trainTypeInCh.equals(TRAIN_TYPE_PUYUMA))       english = "Puyuma";
        else if (trainTypeInCh.equals(TRAIN_TYPE_TAROKO))       english = "Taroko";
        else                                                    english = "";

        trainType.setText(english);
    }

    private String getTrainTypeEnglish(String trainTypeInCh) {
        String english;
        if      (trainTypeInCh.equals(TRAIN_TYPE_TZE_CHIANG))   english = "Tze Chiang";
        else if (trainTypeInCh.equals(TRAIN_TYPE_CHU_KUANG))    english = "Chu Kuang";
        else if (trainTypeInCh.equals(TRAIN_TYPE_FU_HSING))     english = "Fu Hsing";
        else if (trainTypeInCh.equals(TRAIN_TYPE_FAST_LOCAL))   english = "Fast Local";
        else if (trainTypeInCh.equals(TRAIN_TYPE_LOCAL))        english = "Local";
        else if (trainTypeInCh.equals(TRAIN_TYPE_ORDINARY))     english = "Ordinary";
        else if (trainTypeInCh.equals(TRAIN_TYPE_PUYUMA))       english = "Puyuma";
        else if (trainTypeInCh.equals(TRAIN_TYPE_TAROKO))       english = "Taroko";
        else                                                    english = "";

        return english;
    }


    /**
     * Both times must be two-digit "HH:mm", or LocalTime.parse throws DateTimeParseException. For
     * example, 08:05 to 09:47 gives 102 minutes. An arrival earlier than the departure is taken as
     * the next day, so 23:30 to 00:15 gives 45.
     */
    private String getTravelDuration(String time1, String time2) {

        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");

        LocalTime lt1 = LocalTime.parse(time1, dtf);
        LocalTime lt2 = LocalTime.parse(time2, dtf);
        // A duration between two times of day lies strictly between minus and plus 24 hours, so
        // adding one day to a negative result leaves 0 to 1439 minutes, which fits the int cast
        // below; equal times give 0.
        Duration dr = Duration.between(lt1, lt2);
        if (dr.isNegative()) dr = dr.plusDays(1);
        long diff = dr.toMinutes();

        // Logs the formatter, both parsed times, the duration and the minute count at info level
        // on every bind.
        Log.i("getTravelDuration1111", String.valueOf(dtf));
        Log.i("getTravelDuration2222", String.valueOf(lt1));
        Log.i("getTravelDuration3333", String.valueOf(lt2));
        Log.i("getTravelDuration4444", String.valueOf(dr));
        Log.i("getTravelDuration5555", String.valueOf(diff));

        // Utility.getDurationText turns the minute count into the text shown in the row.
        return Utility.getDurationText((int) diff);
    }


    @Override
    public int getItemCount() {
        return trainList.size();
    }
}
