/*
 * Lists taxi services in a RecyclerView, one row per entry of the list given to the constructor,
 * with a name and a phone number. Binding shows the English name when the device language is
 * English, and otherwise the local name styled by StringFormatter. Tapping a row's phone icon
 * opens the dialer with that entry's number filled in.
 */
package gov.torreria.traffic.etraffic.ui.adapter.taxi;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsTaxi;

import java.util.List;

public class TaxiListAdapter extends RecyclerView.Adapter<TaxiListAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor and read at bind and click time, so the caller must
     * notify the adapter after changing the list.
     */
    private List<ItemsTaxi> taxiList;

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name;
        private TextView phoneNumber;
        private View phoneCallIcon;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_taxiName);
            phoneNumber = itemView.findViewById(R.id.text_taxiNumber);

            phoneCallIcon = itemView.findViewById(R.id.button_taxiPhoneCall);
            phoneCallIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition maps the clicked holder back to its list entry; ACTION_DIAL only
            // opens the dialer with the number and does not place the call.
            Uri number = Uri.parse("tel:" + taxiList.get(getLayoutPosition()).phoneNumber);
            Intent call = new Intent(Intent.ACTION_DIAL, number);
            v.getContext().startActivity(call);

        }
    }

    public TaxiListAdapter(List<ItemsTaxi> taxiList) {
        this.taxiList = taxiList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inflate_taxi_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String currentLangCode = holder.name.getContext().getResources().getConfiguration().locale.getLanguage();

        // Only the local-language name goes through StringFormatter, which moves a parenthesised
        // part onto a new line in red; the English name is shown as is.
        if (currentLangCode.equals("en"))
            holder.name.setText(taxiList.get(position).ename);
        else
            holder.name.setText(StringFormatter.formatStringWithColorAndNewLine(taxiList.get(position).name));

        holder.phoneNumber.setText(taxiList.get(position).phoneNumber);
    }

    @Override
    public int getItemCount() {
        return taxiList.size();
    }
}
