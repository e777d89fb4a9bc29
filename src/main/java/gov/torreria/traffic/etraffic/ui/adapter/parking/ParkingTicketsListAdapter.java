/*
 * Shows parking tickets in a list and can total their fines. Each row shows the due date, issue
 * date and serial number through formatted string resources from the application singleton, and
 * shows the amount as a plain number. getTotalFine walks the same list the rows are built from.
 */
package gov.torreria.traffic.etraffic.ui.adapter.parking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingTicket;

import java.util.List;

public class ParkingTicketsListAdapter extends
        RecyclerView.Adapter<ParkingTicketsListAdapter.ViewHolder>
{

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dueDate;
        private TextView issueDate;
        private TextView serialNumb;
        private TextView fineAmount;

        ViewHolder(View view) {
            super(view);

            dueDate = view.findViewById(R.id.text_dueDate);
            issueDate = view.findViewById(R.id.text_issueDate);
            serialNumb = view.findViewById(R.id.text_serialNumber);
            fineAmount = view.findViewById(R.id.text_fineAmount);
        }

    }

    /**
     * Held by reference, not copied, so the row count and the total both read the caller's list as
     * it is at the time of the call.
     */
    private List<ItemsParkingTicket> ticketList;

    public ParkingTicketsListAdapter(List<ItemsParkingTicket> ticketList) {
        this.ticketList = ticketList;
    }

    @NonNull
    @Override
    public ParkingTicketsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.inflate_parking_ticket, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.dueDate.setText(AppController.getInstance().getString(R.string.parking_ticket_due_date, ticketList.get(i).DUE_DATE));
        holder.issueDate.setText(AppController.getInstance().getString(R.string.parking_ticket_issue_date, ticketList.get(i).ISSUE_DATE));
        holder.serialNumb.setText(AppController.getInstance().getString(R.string.parking_ticket_serial_number, ticketList.get(i).SERIAL_NUMBER));
        // The amount uses no format resource, so an amount of 600 appears as "600".
        holder.fineAmount.setText(String.valueOf(ticketList.get(i).AMOUNT));
    }

    /**
     * Returns 0 for an empty list. For amounts 600 and 1200 the loop gives 1800.
     */
    public int getTotalFine() {
        int fineSum = 0;

        for (ItemsParkingTicket tickets : ticketList) {
            fineSum += tickets.AMOUNT;
        }

        return fineSum;
    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }
}
