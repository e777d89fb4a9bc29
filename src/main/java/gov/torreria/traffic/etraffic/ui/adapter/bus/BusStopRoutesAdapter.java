/*
 * Shows the routes that serve a bus stop as tappable tags, one TextView per ItemsBusRoute, and
 * hands the tapped route entry to OnStopRouteTagClick.
 */
package gov.torreria.traffic.etraffic.ui.adapter.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRoute;

import java.util.List;

public class BusStopRoutesAdapter extends RecyclerView.Adapter<BusStopRoutesAdapter.ViewHolder> {
    private List<ItemsBusRoute> routeList;
    private OnStopRouteTagClick routeTagClick;

    public BusStopRoutesAdapter(List<ItemsBusRoute> list, OnStopRouteTagClick tagClick) {
        routeList = list;
        routeTagClick = tagClick;
    }

    public void updateList(List<ItemsBusRoute> newList) {
        // The new list replaces the reference outright and all rows rebind.
        routeList = newList;
        notifyDataSetChanged();
    }

    public void clearList() {
        // Empties the list object passed in, which the caller also holds.
        routeList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_bus_stop_route, parent, false);

        return new ViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView)holder.itemView).setText(routeList.get(position).ROUTE_NAME);
    }

    @Override
    public int getItemCount() {
        return routeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition picks the entry this tag currently shows.
            routeTagClick.onRouteTagClick(routeList.get(getLayoutPosition()));
        }
    }

    public interface OnStopRouteTagClick {
        void onRouteTagClick(ItemsBusRoute stopRoute);
    }
}
