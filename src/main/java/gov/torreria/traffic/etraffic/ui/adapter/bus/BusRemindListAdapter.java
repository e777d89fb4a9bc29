/*
 * Shows bus arrival reminder cards in a RecyclerView, one card per ItemsBusReminding entry, in a
 * list the adapter shares with its caller and edits in place. onBindViewHolder fills each card
 * from its entry: route and stop text, a tinted direction label, an optional time window, the lead
 * minutes and an optional weekday summary. Taps on a card's switch or body go back through
 * BusRemindCardCallback. turnTheSwitchOff and removeItem let the caller change one entry and
 * redraw only that row. Removing the last card also reports onAllCardsGone.
 */
package gov.torreria.traffic.etraffic.ui.adapter.bus;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.BusRemindCardCallback;
import gov.torreria.traffic.etraffic.model.items.ItemsBusReminding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BusRemindListAdapter extends RecyclerView.Adapter<BusRemindListAdapter.ViewHolder> {
    private List<ItemsBusReminding> remindingList;
    private BusRemindCardCallback cardCallback;
    /**
     * Formats the window's start and end millisecond timestamps as 12-hour time with an AM/PM
     * marker; one instance is reused for every bind.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("aa hh：mm", Locale.TAIWAN);

    public BusRemindListAdapter(List<ItemsBusReminding> remindingList, BusRemindCardCallback cardCallback) {
        this.remindingList = remindingList;
        this.cardCallback = cardCallback;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_bus_remind_card, parent, false);
        return new ViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppController appController = AppController.getInstance();
        holder.text_routeName.setText(appController.getString(R.string.bus_route_name_is, remindingList.get(position).ROUTE_NAME));
        holder.text_stopName.setText(appController.getString(R.string.bus_stop_name_is, remindingList.get(position).STOP_NAME));

        // GO_OR_BACK 0 picks the outbound text and tint; any other value, not only 1, is shown as
        // the return direction.
        if (remindingList.get(position).GO_OR_BACK == 0) {
            setLabelColor(holder.text_goOrBack, true);
            holder.text_goOrBack.setText(appController.getString(R.string.bus_route_way_go));
        }
        else {
            setLabelColor(holder.text_goOrBack, false);
            holder.text_goOrBack.setText(appController.getString(R.string.bus_route_way_return));
        }

        // -1 in either end means no window, so the time row appears only when both ends are set; a
        // card with only a start time shows no times at all.
        if (remindingList.get(position).REMIND_DURATION_START != -1L && remindingList.get(position).REMIND_DURATION_END != -1L) {
            holder.durationLayout.setVisibility(View.VISIBLE);
            holder.text_startTime.setText(dateFormat.format(new Date(remindingList.get(position).REMIND_DURATION_START)));
            holder.text_endTime.setText(dateFormat.format(new Date(remindingList.get(position).REMIND_DURATION_END)));
        }
        else
            holder.durationLayout.setVisibility(View.GONE);

        holder.text_remindMinutes.setText(appController.getString(R.string.bus_remind_before_arrival, remindingList.get(position).REMIND_MINUTES));

        // REMIND_DAYS is a comma-separated list of day codes, and an empty string marks a one-shot
        // reminder whose weekday row is hidden; hasOneShotItem and isRepetitive use the same test.
        String remindDays = remindingList.get(position).REMIND_DAYS;
        if (remindDays.isEmpty())
            holder.text_remindDays.setVisibility(View.GONE);
        else {
            holder.text_remindDays.setVisibility(View.VISIBLE);
            holder.text_remindDays.setText(appController.getString(R.string.bus_remind_every_week_on, getDaysText(remindDays)));
        }
        // setChecked does not fire the switch's click listener, so rebinding a recycled card never
        // calls onReminderOn or onReminderOff.
        holder.remindingSwitch.setChecked(remindingList.get(position).IS_REMINDER_ON);
    }

    /**
     * Tints the label's background, not its text; mutate() gives this view its own drawable state,
     * so the tint does not spread to other views that share the same background resource.
     */
    private void setLabelColor(View view, boolean isGoing) {
        int label;
        if (isGoing) label = R.color.menu_bus;
        else label = R.color.md_amber_A700;

        Drawable wrappedDrawable = DrawableCompat.wrap(view.getBackground().mutate());
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(AppController.getInstance().getApplicationContext(), label));
    }

    /**
     * Turns codes such as "2,4,6" into day names joined by "、", with 1 through 7 mapping to Sunday
     * through Saturday. "0" entries are skipped and add no separator, so "0,2,0,4" yields the
     * Monday and Wednesday strings joined once.
     */
    private String getDaysText(String remindDays) {
        String[] days = remindDays.split(",");
        StringBuilder daysSB = new StringBuilder();

        // Kept across iterations: an unknown day value reuses the previous day's string
        int dayString = 0;
        for (String day: days) {
            if (!day.equals("0")) {
                // The separator goes in before every name except the first, so the result never
                // ends with one.
                if (daysSB.length() > 0) daysSB.append("、");

                switch(day) {
                    case "1": dayString = R.string.day_sunday; break;
                    case "2": dayString = R.string.day_monday; break;
                    case "3": dayString = R.string.day_tuesday; break;
                    case "4": dayString = R.string.day_wednesday; break;
                    case "5": dayString = R.string.day_thursday; break;
                    case "6": dayString = R.string.day_friday; break;
                    case "7": dayString = R.string.day_saturday; break;
                }
                daysSB.append(AppController.getInstance().getString(dayString));
            }
        }

        return daysSB.toString();
    }

    /**
     * True when at least one entry has an empty REMIND_DAYS, that is a one-shot reminder; an empty
     * list gives false.
     */
    public boolean hasOneShotItem() {
        for (ItemsBusReminding item: remindingList)
            if (item.REMIND_DAYS.isEmpty()) return true;

        return false;
    }

    /**
     * Switches off only the first entry whose STOP_ID matches, updates its model with
     * setReminderOn and rebinds just that row. A null stopID or no match changes nothing.
     */
    public void turnTheSwitchOff(String stopID) {
        if (stopID != null) {
            for (int i = 0; i < getItemCount(); i++) {
                if (remindingList.get(i).STOP_ID.equals(stopID)) {
                    remindingList.get(i).setReminderOn(false);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * The entry is removed from the shared list first, so getItemCount already counts one fewer
     * when the removal animation is posted and when the empty check runs.
     */
    public void removeItem(int pos) {
        remindingList.remove(pos);
        notifyItemRemoved(pos);

        if (getItemCount() == 0)
            cardCallback.onAllCardsGone();
    }

    public String getStopID(int rowIndex) {
        return remindingList.get(rowIndex).STOP_ID;
    }

    /**
     * Same test as the switch handler: a non-empty REMIND_DAYS means the reminder repeats weekly.
     */
    public boolean isRepetitive(int position) {
        return !remindingList.get(position).REMIND_DAYS.isEmpty();
    }

    @Override
    public int getItemCount() {
        return remindingList.size();
    }

    /**
     * Looks up the card's views once and routes its clicks: the switch goes to the reminder on and
     * off callbacks, and a click anywhere else on the card opens its route.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView text_routeName, text_stopName, text_goOrBack, text_startTime, text_endTime, text_remindMinutes, text_remindDays;
        private SwitchCompat remindingSwitch;
        private LinearLayout durationLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_routeName = itemView.findViewById(R.id.text_busRouteName);
            text_stopName = itemView.findViewById(R.id.text_busStopName);
            text_goOrBack = itemView.findViewById(R.id.text_goOrBack);

            text_startTime = itemView.findViewById(R.id.text_remindStartTime);
            text_endTime = itemView.findViewById(R.id.text_remindEndTime);
            text_remindMinutes = itemView.findViewById(R.id.text_remindMinutes);
            text_remindDays = itemView.findViewById(R.id.text_remindDays);
            remindingSwitch = itemView.findViewById(R.id.switch_reminding);
            durationLayout = itemView.findViewById(R.id.durationLayout);

            // The switch and the card share this one listener, and onClick tells them apart by
            // view id.
            remindingSwitch.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View clickedView) {
            switch (clickedView.getId()) {
                case R.id.switch_reminding:
                    // By the time the click is handled the switch has already toggled, so
                    // isChecked is the new state the user picked.
                    boolean isOn = ((SwitchCompat)clickedView).isChecked();
                    // getLayoutPosition is the card's row as currently laid out and is used to
                    // fetch the entry the card shows.
                    boolean isRepetitive = !remindingList.get(getLayoutPosition()).REMIND_DAYS.isEmpty();
                    if (isOn)
                        cardCallback.onReminderOn(isRepetitive, remindingList.get(getLayoutPosition()));
                    else {
                        // Turning the reminder on passes the whole entry, while turning it off
                        // passes only STOP_ID, the same key turnTheSwitchOff matches on.
                        String stopID = remindingList.get(getLayoutPosition()).STOP_ID;
                        cardCallback.onReminderOff(isRepetitive, stopID);
                    }
                    break;

                default:
                    // Any click that is not on the switch lands here and passes the entry's route,
                    // stop and direction fields to onCardClick.
                    String routeID = remindingList.get(getLayoutPosition()).ROUTE_ID;
                    String routeName = remindingList.get(getLayoutPosition()).ROUTE_NAME;
                    String stopName = remindingList.get(getLayoutPosition()).STOP_NAME;
                    String stopID = remindingList.get(getLayoutPosition()).STOP_ID;
                    int goBackway = remindingList.get(getLayoutPosition()).GO_OR_BACK;
                    cardCallback.onCardClick(routeID, routeName, stopName, stopID, goBackway);
                    break;
            }
        }
    }
}
