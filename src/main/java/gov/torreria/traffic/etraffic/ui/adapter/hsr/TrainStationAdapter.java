/*
 * BaseAdapter for a high-speed rail station dropdown. It shows each station's English name when
 * the app locale's language is "en" and its default name otherwise. Item ids are the numeric
 * station ids. A station id can be mapped back to a list position, and refresh swaps in a new list
 * and redraws.
 */
package gov.torreria.traffic.etraffic.ui.adapter.hsr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainStation;

import java.util.List;
import java.util.Locale;

/**
 * 高鐵站點選單
 */
public class TrainStationAdapter extends BaseAdapter {
    private List<ItemsTrainStation> stationList;

    public TrainStationAdapter(List<ItemsTrainStation> stationList) {
        this.stationList = stationList;
    }

    @Override
    public Object getItem(int i) {
        return stationList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // STATION_ID must be a numeric string that fits in a long, or this throws
        // NumberFormatException.
        return Long.parseLong(stationList.get(i).STATION_ID);
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder holder;

        // Recycled views carry their holder in the tag, so findViewById runs only once per view.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_simple_spinner_text, null);
            holder = new ViewHolder();

            holder.spinnerText = view.findViewById(R.id.text_spinnerText);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The language comes from the application's resources, not from the parent view's context.
        // Only the exact code "en" selects STATION_NAME_EN.
        Locale currentLocale = AppController.getInstance().getResources().getConfiguration().locale;
        if (currentLocale.getLanguage().equals("en")){
            holder.spinnerText.setText(stationList.get(i).STATION_NAME_EN);
        }else {
            holder.spinnerText.setText(stationList.get(i).STATION_NAME);
        }



        return view;
    }

    /**
     * Linear search that returns the first matching position. An unknown id yields 0, so a missing
     * station cannot be told apart from the first entry.
     */
    public int getPositionByStationID(String stationID) {
        int selectedPosition = 0;

        for (int i = 0; i < getCount(); i++) {
            if (stationList.get(i).STATION_ID.equals(stationID)) {
                return i;
            }
        }

        return selectedPosition;
    }

    @Override
    public int getCount() {
        return stationList.size();
    }

    /**
     * Replaces the list reference itself, then redraws the dropdown.
     */
    public void refresh(List<ItemsTrainStation> stationList) {
        this.stationList = stationList;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView spinnerText;
    }
}
