/*
 * Shows the parking tickets of one plate number, with the ticket count and the fine total, all
 * taken from the arguments that newInstance packs. init calls getBundleAndSetInfo, which reads
 * those arguments and fills the views found by findRootViews, so those view fields must already be
 * set when init runs.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingTicket;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.parking.ParkingTicketsListAdapter;

import java.util.ArrayList;

public class UiParkingTicketsFragment extends BaseFragment {

    private TextView text_vehicleNumb,text_ticketCounts,text_fineTotal;


    private RecyclerView recycler_tickets;

    /**
     * The keys "ParkingItem" and "ParkingPlateNumber" must match the ones getBundleAndSetInfo
     * reads back.
     */
    public static UiParkingTicketsFragment newInstance(ArrayList<ItemsParkingTicket> itemsParkingTicketArrayList, String vehicleStr) {
        //這裡使用setArguments，來將list傳給下一個fragment，記得要用Bundle
        UiParkingTicketsFragment fragment = new UiParkingTicketsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ParkingItem",itemsParkingTicketArrayList);
        args.putString("ParkingPlateNumber",vehicleStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.ACTIVITY_DEFAULT;
    }

    @Override
    protected void init() {
        getBundleAndSetInfo();
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_PARKING;
    }

    @Override
    protected void findRootViews(View view) {
        text_vehicleNumb = view.findViewById(R.id.text_vehicleNumbIs);
        text_ticketCounts = view.findViewById(R.id.text_ticketCounts);
        text_fineTotal = view.findViewById(R.id.text_fineTotal);
        recycler_tickets = view.findViewById(R.id.recycler_parkingTickets);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Needs arguments, so the fragment has to be created through newInstance; when no plate was
     * passed, the plate text keeps whatever the layout gives it.
     */
    private void getBundleAndSetInfo() {

        if ( getArguments().getString("ParkingPlateNumber") != null){
            text_vehicleNumb.setText( getArguments().getString("ParkingPlateNumber"));
        }

        ArrayList<ItemsParkingTicket> parkingTickets =  getArguments().getParcelableArrayList("ParkingItem");

        ParkingTicketsListAdapter adapter = new ParkingTicketsListAdapter(parkingTickets);
        recycler_tickets.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_tickets.setAdapter(adapter);
        recycler_tickets.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // The count and the total are read from the adapter after it holds the list, so both match
        // the rows that are shown; the adapter computes the fine total.
        text_ticketCounts.setText(getString(R.string.ticket_counts, adapter.getItemCount()));
        text_fineTotal.setText(getString(R.string.fine_total, adapter.getTotalFine()));
    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_parking_tickets_page;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_parking_query;
    }

    @Override
    public void onFragmentBackPressed() {

    }

    @Override
    protected void releaseObjects() {

    }


}
