/*
 * Binds flight records to list rows, one row per flight, for either the departures side or the
 * arrivals side chosen at construction. Each row shows the airline, a combined flight number, the
 * other airport, the scheduled and actual times, and the status text. The status badge is tinted
 * by matching that text against the app's localized status strings. updateList swaps in a new list
 * and redraws every row.
 */
package gov.torreria.traffic.etraffic.ui.adapter.flights;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsFlights;

import java.util.List;

public class FlightsListAdapter extends RecyclerView.Adapter<FlightsListAdapter.ViewHolder> {
    /**
     * Loaded once per adapter from string resources so getStateColor can compare each REMARK by
     * exact text. A remark gets a specific colour only when it equals one of these strings in the
     * current language.
     */
    private final String remark_onTime = AppController.getInstance().getString(R.string.flight_state_on_time),
            remark_delay = AppController.getInstance().getString(R.string.flight_state_delay),
            remark_takenOff = AppController.getInstance().getString(R.string.flight_state_taken_off),
            remark_checking = AppController.getInstance().getString(R.string.flight_state_checking),
            remark_departing = AppController.getInstance().getString(R.string.flight_state_departing),
            remark_checkIn = AppController.getInstance().getString(R.string.flight_state_check_in),
            remark_arrived = AppController.getInstance().getString(R.string.flight_state_arrived),
            remark_cancelled = AppController.getInstance().getString(R.string.flight_state_cancelled),
            remark_boarding = AppController.getInstance().getString(R.string.flight_state_boarding);

    private List<ItemsFlights> flightsList;
    /**
     * When true, rows show the destination airport with flight_to; when false, they show the
     * origin airport with flight_from.
     */
    private boolean isDeparture;

    public FlightsListAdapter(List<ItemsFlights> flightsList, boolean isDeparture) {
        this.flightsList = flightsList;
        this.isDeparture = isDeparture;
    }

    /**
     * The new list replaces the old reference, and notifyDataSetChanged rebinds every row because
     * no per-item difference is computed.
     */
    public void updateList(List<ItemsFlights> list) {
        this.flightsList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_flight_row, viewGroup, false);

        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.company.setText(flightsList.get(i).AIRLINE);

        // The two parts are joined with no separator, so AIRLINE_ID "XX" and FLIGHT_NUMBER "123"
        // display as "XX123".
        String flightNumber = flightsList.get(i).AIRLINE_ID + flightsList.get(i).FLIGHT_NUMBER;
        viewHolder.flightNumber.setText(flightNumber);

        String airportString;
        int stringRes;
        if (isDeparture) {
            // The airport code and name are joined with a space and passed as the argument to the
            // chosen format string.
            airportString = flightsList.get(i).ARRIVAL_AIRPORT_ID + " " + flightsList.get(i).ARRIVAL_AIRPORT;
            stringRes = R.string.flight_to;
        } else {
            airportString = flightsList.get(i).DEPARTURE_AIRPORT_ID + " " + flightsList.get(i).DEPARTURE_AIRPORT;
            stringRes = R.string.flight_from;
        }

        viewHolder.fromTo.setText(AppController.getInstance().getString(stringRes, airportString));
        viewHolder.scheduleTime.setText(AppController.getInstance().getString(R.string.flight_schedule_depart_time, flightsList.get(i).SCHEDULE_TIME));
        viewHolder.actualTime.setText(AppController.getInstance().getString(R.string.flight_actual_depart_time, flightsList.get(i).ACTUAL_TIME));
        viewHolder.state.setText(flightsList.get(i).REMARK);
        tintBackground(viewHolder.state, flightsList.get(i).REMARK);
    }

    private void tintBackground(View view, String state) {
        // mutate() gives this view its own drawable state, so tinting one row's badge does not
        // recolour other views that share the same background resource. Wrapping lets
        // DrawableCompat apply the tint across API levels.
        Drawable wrapDrawable = DrawableCompat.wrap(view.getBackground().mutate());
        DrawableCompat.setTint(wrapDrawable, getStateColor(state));
    }

    private int getStateColor(String state) {
        // The default colour covers "on time" and any remark that matches none of the strings,
        // such as an empty one.
        int color = R.color.menu_direction;
        if (state.equals(remark_onTime)) {
            color = R.color.menu_direction;
        } else if (state.equals(remark_delay)) {
            color = R.color.flight_state_delay;
        } else if (state.equals(remark_takenOff)) {
            color = R.color.flight_state_taken_off;
        } else if (state.equals(remark_checkIn)) {
            color = R.color.flight_state_check_in;
        } else if (state.equals(remark_checking)) {
            color = R.color.flight_state_checking;
        } else if (state.equals(remark_arrived)) {
            color = R.color.flight_state_arrived;
        } else if (state.equals(remark_departing)) {
            color = R.color.flight_state_departing;
        } else if (state.equals(remark_cancelled)) {
            color = R.color.flight_state_cancelled;
        } else if (state.equals(remark_boarding)) {
            color = R.color.flight_state_boarding;
        }

        // Turns the chosen colour resource id into a colour value using the application context.
        return ContextCompat.getColor(AppController.getInstance().getApplicationContext(), color);
    }

    @Override
    public int getItemCount() {
        return flightsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView company,
                flightNumber,
                fromTo,
                scheduleTime,
                actualTime,
                state;

        ViewHolder(View itemView) {
            super(itemView);

            company = itemView.findViewById(R.id.text_flightCompany);
            flightNumber = itemView.findViewById(R.id.text_flightNumber);
            fromTo = itemView.findViewById(R.id.text_flightFromTo);
            scheduleTime = itemView.findViewById(R.id.text_flightScheduleTime);
            actualTime = itemView.findViewById(R.id.text_flightActualTime);
            state = itemView.findViewById(R.id.text_flightState);
        }
    }
}
