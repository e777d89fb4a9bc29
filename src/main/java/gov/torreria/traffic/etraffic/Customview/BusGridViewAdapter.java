/*
 * Fills a grid from two parallel string arrays: the cell at position i shows the first array's
 * entry i as its route name and the second array's entry i as its destination. The first array
 * sets the cell count, so the second must be at least as long. Each cell is inflated from
 * item_bus_info only when the grid has no recycled view to pass back.
 */
package gov.torreria.traffic.etraffic.Customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gov.torreria.traffic.etraffic.R;

public class BusGridViewAdapter extends BaseAdapter {
    private Context context;
    private final String[] text;
    private final String[] text2;
    /**
     * Keeps references to the given arrays, so changes made to them later show up the next time a
     * cell is bound.
     */
    public BusGridViewAdapter(Context context,String [] text1,String [] text2) {
        this.context = context;
        this.text=text1;
        this.text2=text2;
    }

    @Override
    public int getCount() {
        // The second array is read at these same positions, so a shorter one throws
        // ArrayIndexOutOfBoundsException once a cell past its end is bound.
        return text.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A non-null convertView is a recycled cell that already has the layout, so it is reused
        // without inflating again.
        if (convertView == null) {
            convertView = new View(context);

            convertView = inflater.inflate(R.layout.item_bus_info, null);
        }

        // Bind on every call so recycled views show the current position's data
        TextView txtRouteName = convertView.findViewById(R.id.tvRouteName);
        TextView txtDestination = convertView.findViewById(R.id.tvDestination);
        TextView tvBusStopName = convertView.findViewById(R.id.tvBusStopName);
        TextView tvArrivalTime = convertView.findViewById(R.id.tvArrivalTime);

        txtRouteName.setText(text[position]);
        txtDestination.setText(text2[position]);

        return convertView;

    }

}
