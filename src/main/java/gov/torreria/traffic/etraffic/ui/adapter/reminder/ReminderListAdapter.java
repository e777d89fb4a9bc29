/*
 * Shows reminder cards of one kind, fixed by the type passed at construction, and reports user
 * actions to a RemindCardCallback. Each holder inflates a switch layout chosen by that type into a
 * ViewStub, once. Card clicks and switch clicks both go through one onClick, which tells them
 * apart by view ID. Binding fills the title and location text according to the type, formats the
 * remind time and the day list, and sets the switch state. removeItem edits the shared list in
 * place and tells the callback when no cards remain.
 */
package gov.torreria.traffic.etraffic.ui.adapter.reminder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.RemindCardCallback;
import gov.torreria.traffic.etraffic.model.Reminder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReminderListAdapter extends RecyclerView.Adapter<ReminderListAdapter.ViewHolder> {
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView stationName;
        private TextView stationPosition;
        private TextView remindTime;
        private TextView remindDays;
        private SwitchCompat remindingSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            stationName = itemView.findViewById(R.id.text_stationName);
            stationPosition = itemView.findViewById(R.id.text_stationPosition);
            remindTime = itemView.findViewById(R.id.text_remindStartTime);
            remindDays = itemView.findViewById(R.id.text_remindDays);

            // Runs in the constructor, so every holder has its switch before any bind sets the
            // checked state.
            inflateSwitch();

            itemView.setOnClickListener(this);
        }

        private void inflateSwitch() {
            // A ViewStub can be inflated only once. The null check keeps a second call from trying
            // again.
            if (remindingSwitch == null) {
                ViewStub stub = itemView.findViewById(R.id.viewStub_switch);

                // remindingType is fixed for the adapter, so all holders of one adapter get the
                // same switch layout. Any type other than 0, 1 or 3 falls to the default layout.
                switch (remindingType) {
                    case 0: // bike
                        stub.setLayoutResource(R.layout.inflate_switch_bike);
                        break;
                    case 1: // parking
                        stub.setLayoutResource(R.layout.inflate_switch_parking);
                        break;
                    case 3: // travel time
                        stub.setLayoutResource(R.layout.inflate_switch_travel_time);
                        break;
                    default: // road
                        stub.setLayoutResource(R.layout.inflate_switch_road);
                        break;
                }

                remindingSwitch = (SwitchCompat) stub.inflate();
                remindingSwitch.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Only a view with ID switch_reminding is handled as the switch. The card itself, and
            // any other view that reaches this method, reports a card click.
            switch (view.getId()) {
                case R.id.switch_reminding:
                    // isChecked already holds the new state when the click arrives. Turning the
                    // switch on passes the whole Reminder; turning it off passes only its ID.
                    if (((SwitchCompat) view).isChecked()) {
                        cardCallback.onReminderOn(remindingList.get(getLayoutPosition()));
                    } else {
                        String id = remindingList.get(getLayoutPosition()).getID();
                        cardCallback.onReminderOff(id);
                    }
                    break;
                default:
                    cardCallback.onCardClick(remindingList.get(getLayoutPosition()));
            }
        }
    }

    /**
     * Formats the time as the AM/PM marker, a space, then the 12-hour hour and minutes joined by a
     * full-width colon, with Taiwan locale markers. A time of 14:05 becomes the afternoon marker
     * followed by "02：05".
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("aa hh：mm", Locale.TAIWAN);
    private List<Reminder> remindingList;
    private RemindCardCallback cardCallback;
    private final int remindingType;

    public ReminderListAdapter(List<Reminder> reminderList, RemindCardCallback callback, int type) {
        this.remindingList = reminderList;
        cardCallback = callback;
        remindingType = type;
    }

    @NonNull
    @Override
    public ReminderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_reminding_card, viewGroup, false);

        return new ReminderListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReminderListAdapter.ViewHolder holder, int i) {
        switch (remindingType) {
            case 2: // road
                holder.stationName.setText(remindingList.get(i).getTitle());
                holder.stationPosition.setText(remindingList.get(i).getSnippet());
                // The grey color is set only in this branch. Every holder of one adapter has the
                // same type, so the other branches never meet a holder that needs it reset.
                holder.stationPosition.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.md_grey_500));
                break;
            case 3: // travel time, snippet holds "from&to"
                // The snippet needs an "&". "A&B" gives A as the start and B as the destination; a
                // snippet with no "&" has no second part to read.
                String[] locationText = remindingList.get(i).getSnippet().split("&");
                holder.stationName.setText(AppController.getInstance().getString(R.string.travel_time_from, locationText[0]));
                holder.stationPosition.setText(AppController.getInstance().getString(R.string.travel_time_to, locationText[1]));
                break;
            default:
                holder.stationName.setText(AppController.getInstance().getString(R.string.ibike_station_name_is, remindingList.get(i).getTitle()));
                holder.stationPosition.setText(remindingList.get(i).getSnippet());
        }

        // getTime is treated as epoch milliseconds and shown in the device's default time zone.
        holder.remindTime.setText(dateFormat.format(new Date(remindingList.get(i).getTime())));
        holder.remindDays.setText(AppController.getInstance().getString(R.string.bus_remind_every_week_on, getDaysText(remindingList.get(i).getRemindDays())));
        // setChecked does not fire the click listener, so binding never calls the callback.
        holder.remindingSwitch.setChecked(remindingList.get(i).isOn());
    }

    /**
     * Turns a comma list of day codes into day names joined by "、". Codes "1" through "7" map to
     * Sunday through Saturday, and "0" entries are skipped, so "2,0,4" gives Monday、Wednesday.
     */
    private String getDaysText(String days) {
        String[] dayTexts = days.split(",");
        StringBuilder stringBuilder = new StringBuilder();
        int id = 0;

        for (String dayText : dayTexts) {
            if (!dayText.equals("0")) {
                // The separator goes in before every name after the first, so no mark is left at
                // the end.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("、");
                }

                switch (dayText) {
                    case "1":
                        id = R.string.day_sunday;
                        break;
                    case "2":
                        id = R.string.day_monday;
                        break;
                    case "3":
                        id = R.string.day_tuesday;
                        break;
                    case "4":
                        id = R.string.day_wednesday;
                        break;
                    case "5":
                        id = R.string.day_thursday;
                        break;
                    case "6":
                        id = R.string.day_friday;
                        break;
                    case "7":
                        id = R.string.day_saturday;
                }

                stringBuilder.append(AppController.getInstance().getString(id));
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Removes the entry from the list given at construction, so the caller's list shrinks as well.
     * onAllCardsGone fires right after the last card is removed.
     */
    public void removeItem(int position) {
        remindingList.remove(position);
        notifyItemRemoved(position);

        if (getItemCount() == 0) {
            cardCallback.onAllCardsGone();
        }
    }

    /**
     * Reads a card's ID by its current position in the shared list.
     */
    public String getID(int position) {
        return remindingList.get(position).getID();
    }

    @Override
    public int getItemCount() {
        return remindingList.size();
    }
}
