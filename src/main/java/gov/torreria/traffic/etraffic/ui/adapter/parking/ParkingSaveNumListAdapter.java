/*
 * Lists saved vehicle numbers and lets the user open an online parking-fee lookup for one of them
 * or delete it. A row click builds a query URL from the part of the stored string after the colon.
 * It uses type "M" for entries containing "機車" and "C" otherwise, and starts a view intent on the
 * adapter's context. A delete goes through the VehicleNumber.db helper and then replaces the whole
 * list with what that helper returns, instead of removing a single row.
 */
package gov.torreria.traffic.etraffic.ui.adapter.parking;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingSaveNum;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;

import java.text.MessageFormat;
import java.util.List;

public class ParkingSaveNumListAdapter extends RecyclerView.Adapter<ParkingSaveNumListAdapter.ViewHolder> {

    /**
     * Stays null until the first delete. deleteTableData assigns it before the click handler
     * reloads the list from it.
     */
    private FavoriteHelper vehicleNumDB;
    private List<ItemsParkingSaveNum> saveNumList;
    private Context mContext;
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView vehicleNumText;
        private Drawable defaultBackground;
        private Button vehicleDeleteBtn;
        /**
         * Set by openVehicleQueryWeb and read by the row-click toast, so the query has to run
         * before the toast is built.
         */
        private String vehicleNum;
        private String[] spliteVehicleNum;

        ViewHolder(View itemView) {
            super(itemView);
            vehicleNumText = itemView.findViewById(R.id.vehicleNumText);
            defaultBackground = vehicleNumText.getBackground();
            vehicleDeleteBtn = itemView.findViewById(R.id.vehicle_delete_btn);
            vehicleDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read for the toast and for its ID before the delete, because
                    // the list is replaced right after.
                    Toast.makeText(v.getContext(), "刪除 " +
                            saveNumList.get(getAdapterPosition()).vehicleNum, Toast.LENGTH_SHORT).show();
                    deleteTableData(saveNumList.get(getAdapterPosition()).vehicleID);
                    // The reload swaps in a new list from the database. notifyDataSetChanged then
                    // redraws every row, since the positions after the deleted one have shifted.
                    saveNumList = vehicleNumDB.getParkingSaveNumList();
                    notifyDataSetChanged();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scooter plates are marked with "機車"
                    if(saveNumList.get(getAdapterPosition()).vehicleNum.contains("機車")) {
                        openVehicleQueryWeb("M");
                    } else {
                        openVehicleQueryWeb("C");
                    }
                    Toast.makeText(v.getContext(), "查詢 " + vehicleNum, Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void openVehicleQueryWeb(String type) {
            vehicleNum = saveNumList.get(getAdapterPosition()).vehicleNum;
            // Expects entries shaped like "label:plate". For "機車:ABC-123", index 1 is "ABC-123". A
            // value without a colon has no index 1, and reading it throws
            // ArrayIndexOutOfBoundsException.
            spliteVehicleNum = vehicleNum.split(":");
            String formatUrl = "https://tow.torreria.gov.tw/TCPark/TCParkFee.aspx?carNo={0}&carType={1}";
            // MessageFormat puts the plate into {0} and the type letter into {1}.
            String url = MessageFormat.format(formatUrl, spliteVehicleNum[1], type);
            Uri webPage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
            mContext.startActivity(intent);
        }

        private void deleteTableData(String tableID){
            vehicleNumDB = FavoriteHelper.getDbInstance("VehicleNumber.db");
            vehicleNumDB.deleteVehicleNumData(tableID);
        }
    }

    public ParkingSaveNumListAdapter(List<ItemsParkingSaveNum> saveNumList, Context context)
    {
        this.saveNumList = saveNumList;
        mContext = context;
    }

    @NonNull
    @Override
    public ParkingSaveNumListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_parking_save_vehicle_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParkingSaveNumListAdapter.ViewHolder holder, int position) {
        // Only entries marked "機車" get the scooter background. Other entries get the layout's background back.
        if (saveNumList.get(position).vehicleNum.contains("機車")) {
            holder.vehicleNumText.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_parking_save_vehicle_number_scooter_list));
            holder.vehicleNumText.setText(saveNumList.get(position).vehicleNum);
        } else {
            // Holders are recycled, so a row that earlier showed a scooter entry must get its
            // original background back here.
            holder.vehicleNumText.setBackground(holder.defaultBackground);
            holder.vehicleNumText.setText(saveNumList.get(position).vehicleNum);
        }
    }

    @Override
    public int getItemCount() {
        return saveNumList.size();
    }
}
