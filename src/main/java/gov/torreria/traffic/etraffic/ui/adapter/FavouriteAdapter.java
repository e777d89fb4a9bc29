/*
 * Shows the user's saved favourites as a list in which each row's layout depends on the
 * favourite's type string. getItemViewType maps that string to an integer, onCreateViewHolder
 * inflates the matching row layout, and onBindViewHolder fills the row according to which holder
 * class it received. All rows read from one shared set of Realm results, which is also what the
 * click callbacks and the reorder and delete methods use. CURRENT_MODE decides whether each row's
 * sort handle is visible, and setUpAdapter rebinds every row after the mode changes. moveItem and
 * removeItem write changes inside a MyFavouriteManager transaction before notifying the list.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.MyFavouriteCallback;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import io.realm.RealmResults;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * There are five row kinds, and each one pairs a view-type constant with a layout and with one of
 * the inner holder classes below.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are returned by getItemViewType and read again by onCreateViewHolder, so both
     * methods must agree on them.
     */
    private final int TYPE_PARKING = 0;
    private final int TYPE_BUS_STOP = 1;
    private final int TYPE_IBIKE = 2;
    private final int TYPE_CCTV = 3;
    private final int TYPE_EVPARKING = 4;
    /**
     * Bind code compares CURRENT_MODE only with MODE_DONE. Any other value, MODE_SETTING included,
     * shows the sort handle.
     */
    private int MODE_DONE = 0;
    private int MODE_SETTING = 1;

    /**
     * Positions given by the RecyclerView index into these results. updateList replaces the
     * reference, and from then on clicks and binds read the reloaded results.
     */
    private RealmResults<MyFavourite> myFavouriteList;
    private int CURRENT_MODE;
    private MyFavouriteCallback myFavouriteCallback;
    private Context mContext;

    /**
     * The list, callback and context are kept as they are passed in. The mode is stored so that
     * the first bind already knows whether to show sort handles.
     */
    public FavouriteAdapter(RealmResults<MyFavourite> myFavouriteList, MyFavouriteCallback myFavouriteCallback, Context context, int CURRENT_MODE) {
        this.myFavouriteList = myFavouriteList;
        this.myFavouriteCallback = myFavouriteCallback;
        this.CURRENT_MODE = CURRENT_MODE;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType other than 0, 1, 2 and 4 falls through to the CCTV layout, and that
        // includes TYPE_CCTV (3).
        if (viewType == TYPE_BUS_STOP) {
            return new BusStopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_favourite_busstop_row, parent, false));
        } else if (viewType == TYPE_PARKING) {
            return new ParkingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_favourite_parking_row, parent, false));
        } else if (viewType == TYPE_IBIKE) {
            return new IBikeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_favourite_ibike_row, parent, false));
        } else if (viewType == TYPE_EVPARKING) {
            return new EVParkingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_favourite_evparking_row, parent, false));
        } else {
            return new CctvViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_favourite_cctv_row, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item, or a type string outside the four cases, returns TYPE_BUS_STOP. For
        // example, "isBike" gives 2, which yields an IBikeViewHolder, while "isBus" or any other
        // string gets the bus stop row.
        if (myFavouriteList.get(position) != null) {
            switch (myFavouriteList.get(position).getType()) {
                case "isParking":
                    return TYPE_PARKING;
                case "isBike":
                    return TYPE_IBIKE;
                case "isCctv":
                    return TYPE_CCTV;
                case "isEvParking":
                    return TYPE_EVPARKING;
            }
        }
        return TYPE_BUS_STOP;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class is decided by getItemViewType for the same position, so each branch
        // reads only the fields that kind of favourite uses.
        MyFavourite myFavourite = myFavouriteList.get(position);
        if (holder instanceof BusStopViewHolder) {
            BusStopViewHolder tmpHolder = (BusStopViewHolder) holder;
            tmpHolder.tvBusStopName.setText(myFavourite.getName());
            tmpHolder.tvRouteName.setText(myFavourite.getRouteName());
            // The resource string and the destination are joined directly, with no separator added
            // in between.
            tmpHolder.tvDestination.setText(AppController.getInstance().getString(R.string.bus_estimate_go) + myFavourite.getBusDestination());
            tmpHolder.tvArrivalTime.setText(myFavourite.getNextBusTime());
            // The sort handle is hidden only in MODE_DONE. Because holders are recycled, it is set
            // on every bind.
            tmpHolder.ivFavouriteSort.setVisibility(CURRENT_MODE == MODE_DONE ? View.GONE : View.VISIBLE);
        } else if (holder instanceof ParkingViewHolder) {
            ParkingViewHolder tmpHolder = (ParkingViewHolder) holder;
            tmpHolder.tvParkingName.setText(myFavourite != null ? myFavourite.getName() : "");
            tmpHolder.tvFavouriteType.setText(myFavourite != null ? myFavourite.getTypeName() + " " + mContext.getString(R.string.remain) : "");
            
            if (myFavourite != null) {
                // A row is hidden only when its total-space string equals exactly "0". For
                // example, "0" gives GONE, while "12", an empty string or null keeps the row
                // VISIBLE.
                tmpHolder.car_remain_linearlayout.setVisibility(Objects.equals(myFavourite.getParkingCarTotalSpace(), "0") ? View.GONE : View.VISIBLE);
                tmpHolder.moto_remain_linearlayout.setVisibility(Objects.equals(myFavourite.getParkingMotoTotalSpace(), "0") ? View.GONE : View.VISIBLE);
                tmpHolder.ev_remain_linearlayout.setVisibility(Objects.equals(myFavourite.getParkingEVTotalSpace(), "0") ? View.GONE : View.VISIBLE);
            }

            // Colour codes B, R, Y and G each set a colour and the count. Any other code, or null,
            // sets neither, so the count is left empty.
            tmpHolder.tvCarSpaceCount.setText("");
            // These counts are cleared first because a recycled holder could otherwise still show
            // a count from the item it displayed before.
            tmpHolder.tvMotoSpaceCount.setText("");
            tmpHolder.tvEVSpaceCount.setText("");
            // The codes map to colours as follows: B to md_green_500, R to md_red_500, Y to
            // md_yellow_700 and G to parking_spot_total_car_color. For example, code "R" with a
            // car space of "3" shows "3" in red.
            if (myFavourite.getAvailableCarRGB() != null) {
                switch (myFavourite.getAvailableCarRGB()) {
                    case "B":
                        tmpHolder.tvCarSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_500));
                        tmpHolder.tvCarSpaceCount.setText(myFavourite != null ? myFavourite.getParkingCarSpace() : "");
                        break;
                    case "R":
                        tmpHolder.tvCarSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
                        tmpHolder.tvCarSpaceCount.setText(myFavourite != null ? myFavourite.getParkingCarSpace() : "");
                        break;
                    case "Y":
                        tmpHolder.tvCarSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_yellow_700));
                        tmpHolder.tvCarSpaceCount.setText(myFavourite != null ? myFavourite.getParkingCarSpace() : "");
                        break;
                    case "G":
                        tmpHolder.tvCarSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                        tmpHolder.tvCarSpaceCount.setText(myFavourite != null ? myFavourite.getParkingCarSpace() : "");
                        break;
                }
            }
            // Motorcycle spaces use the same code-to-colour mapping as the car spaces above,
            // applied to tvMotoSpaceCount.
            if (myFavourite.getAvailableMotoRGB() != null) {
                switch (myFavourite.getAvailableMotoRGB()) {
                    case "B":
                        tmpHolder.tvMotoSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_500));
                        tmpHolder.tvMotoSpaceCount.setText(myFavourite != null ? myFavourite.getParkingMotoSpace() : "");
                        break;
                    case "R":
                        tmpHolder.tvMotoSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
                        tmpHolder.tvMotoSpaceCount.setText(myFavourite != null ? myFavourite.getParkingMotoSpace() : "");
                        break;
                    case "Y":
                        tmpHolder.tvMotoSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_yellow_700));
                        tmpHolder.tvMotoSpaceCount.setText(myFavourite != null ? myFavourite.getParkingMotoSpace() : "");
                        break;
                    case "G":
                        tmpHolder.tvMotoSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                        tmpHolder.tvMotoSpaceCount.setText(myFavourite != null ? myFavourite.getParkingMotoSpace() : "");
                        break;
                }
            }
            // EV spaces use the same code-to-colour mapping again, applied to tvEVSpaceCount.
            if (myFavourite.getAvailableEVRGB() != null) {
                switch (myFavourite.getAvailableEVRGB()) {
                    case "B":
                        tmpHolder.tvEVSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_green_500));
                        tmpHolder.tvEVSpaceCount.setText(myFavourite != null ? myFavourite.getParkingEVSpace() : "");
                        break;
                    case "R":
                        tmpHolder.tvEVSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_red_500));
                        tmpHolder.tvEVSpaceCount.setText(myFavourite != null ? myFavourite.getParkingEVSpace() : "");
                        break;
                    case "Y":
                        tmpHolder.tvEVSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.md_yellow_700));
                        tmpHolder.tvEVSpaceCount.setText(myFavourite != null ? myFavourite.getParkingEVSpace() : "");
                        break;
                    case "G":
                        tmpHolder.tvEVSpaceCount.setTextColor(ContextCompat.getColor(mContext, R.color.parking_spot_total_car_color));
                        tmpHolder.tvEVSpaceCount.setText(myFavourite != null ? myFavourite.getParkingEVSpace() : "");
                        break;
                }
            }
            tmpHolder.ivFavouriteSort.setVisibility(CURRENT_MODE == MODE_DONE ? View.GONE : View.VISIBLE);
        } else if (holder instanceof IBikeViewHolder) {
            IBikeViewHolder tmpHolder = (IBikeViewHolder) holder;
            tmpHolder.tvIBikeName.setText(myFavourite != null ? myFavourite.getName() : "");
            tmpHolder.tvFavouriteType.setText(myFavourite != null ? myFavourite.getTypeName() : "");
            // The rent count comes from getEmpCNT and the stop count from getAvailableCNT. A null
            // item leaves both empty.
            tmpHolder.tvAvailableRentCount.setText(myFavourite != null ? myFavourite.getEmpCNT() : "");
            tmpHolder.tvAvailableStopCount.setText(myFavourite != null ? myFavourite.getAvailableCNT() : "");
            tmpHolder.ivFavouriteSort.setVisibility(CURRENT_MODE == MODE_DONE ? View.GONE : View.VISIBLE);
        } else if (holder instanceof CctvViewHolder) {
            CctvViewHolder tmpHolder = (CctvViewHolder) holder;
            tmpHolder.tvCctvName.setText(myFavourite != null ? myFavourite.getName() : "");
            // The CCTV tag shows the favourite's type name.
            tmpHolder.tvCctvTag.setText(myFavourite != null ? myFavourite.getTypeName() : "");
            tmpHolder.ivFavouriteSort.setVisibility(CURRENT_MODE == MODE_DONE ? View.GONE : View.VISIBLE);
        } else if (holder instanceof EVParkingViewHolder) {
            EVParkingViewHolder tmpHolder = (EVParkingViewHolder) holder;
            // EV parking rows show only the name and the type name, with none of the space counts
            // used by the parking rows.
            tmpHolder.EVParkingName.setText(myFavourite != null ? myFavourite.getName() : "");
            tmpHolder.tvFavouriteType.setText(myFavourite != null ? myFavourite.getTypeName() : "");
            tmpHolder.ivFavouriteSort.setVisibility(CURRENT_MODE == MODE_DONE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Changing the mode alone would not redraw anything, so every row from 0 to size is marked
     * changed. That makes onBindViewHolder re-run and update each sort handle.
     */
    public void setUpAdapter(int CURRENT_MODE) {
        this.CURRENT_MODE = CURRENT_MODE;
        notifyItemRangeChanged(0, myFavouriteList.size());
    }

    @Override
    public int getItemCount() {
        // The count is read from the current results on every call, so it tracks whatever
        // updateList last loaded.
        return myFavouriteList.size();
    }

    /**
     * Reorders favourites by rewriting favouriteSort on every stored entry to match its index in a
     * swapped copy. For example, with [A, B, C], moveItem(0, 2) gives [C, B, A], so C gets 0, B
     * gets 1 and A gets 2. It then commits, tells the RecyclerView about the move and reloads the
     * sorted results.
     */
    public void moveItem(int from, int to) {
        // The swap is done on a copy, so the order of the stored results changes only through the
        // favouriteSort values written below.
        List<MyFavourite> list = MyFavouriteManager.getInstance(mContext).copyFromMyFavouriteRealm(myFavouriteList);
        Collections.swap(list, from, to);

        // Every setFavouriteSort call in the loop below happens between this begin and the commit.
        MyFavouriteManager.getInstance(mContext).beginMyFavouriteTransaction();

        for (MyFavourite myFavourite : list) {
            String realId = myFavourite.getRealId();
            // The entry's position in the swapped copy becomes its new sort value.
            int index = list.indexOf(myFavourite);

            for (MyFavourite realmFavourite : myFavouriteList) {
                // When the stored entry has a routeId, both realId and routeId must match, so
                // entries that share a realId but differ in routeId are kept apart. Otherwise
                // realId alone decides. The break means only the first match is updated.
                if (realmFavourite.getRouteId() != null) {
                    if (realmFavourite.getRealId().equals(realId) && realmFavourite.getRouteId().equals(myFavourite.getRouteId())) {
                        realmFavourite.setFavouriteSort(index);
                        break;
                    }
                } else {
                    if (realmFavourite.getRealId().equals(realId)) {
                        realmFavourite.setFavouriteSort(index);
                        break;
                    }
                }
            }
        }

        // The transaction is committed before the list is notified, so the new sort values are
        // stored by the time rows rebind.
        MyFavouriteManager.getInstance(mContext).commitMyFavouriteTransaction();
        notifyItemMoved(from, to);
        // Reloading picks up the results in their new sorted order, and later positions index that
        // order.
        updateList();
    }

    public void updateList() {
        // Reloads through MyFavouriteManager using its shared favouriteFields and favouriteSorts
        // arrays. The returned results replace the field.
        myFavouriteList = MyFavouriteManager.getInstance(mContext).getData(99, MyFavouriteManager.favouriteFields, MyFavouriteManager.favouriteSorts);
    }

    /**
     * Deletes the stored entry at the given position inside a manager transaction, then tells the
     * RecyclerView that this one row was removed.
     */
    public void removeItem(int position) {
        MyFavouriteManager.getInstance(mContext).beginMyFavouriteTransaction();

        // The deletion happens through the results themselves, so the entry is removed from the
        // database and not just from a copy.
        myFavouriteList.deleteFromRealm(position);

        MyFavouriteManager.getInstance(mContext).commitMyFavouriteTransaction();
        notifyItemRemoved(position);
    }

    /**
     * Caches the bus stop row's views once, so that binds only set text and visibility. A tap on
     * clContent reports the favourite to the callback.
     */
    public class BusStopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout clContent;
        private TextView tvBusStopName;
        private TextView tvRouteName;
        private TextView tvArrivalTime;
        private TextView tvDestination;
        private AppCompatImageView ivFavouriteSort;

        public BusStopViewHolder(@NonNull View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            tvBusStopName = itemView.findViewById(R.id.tvBusStopName);
            tvRouteName = itemView.findViewById(R.id.tvRouteName);
            tvArrivalTime = itemView.findViewById(R.id.tvArrivalTime);
            tvDestination = itemView.findViewById(R.id.tvDestination);

            ivFavouriteSort = itemView.findViewById(R.id.ivFavouriteSort);
            // Only clContent listens for taps, so a touch elsewhere in the row triggers nothing
            // from this holder.
            clContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The favourite is looked up by the holder's layout position in the current results,
            // not by an item captured at bind time.
            myFavouriteCallback.onFavouriteClick(myFavouriteList.get(this.getLayoutPosition()));
        }
    }

    /**
     * Holds the parking row's views, including the three rows of remaining space that
     * onBindViewHolder hides or shows.
     */
    public class ParkingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout clContent;
        private TextView tvParkingName;
        private TextView tvCarSpaceCount;
        private TextView tvMotoSpaceCount;
        private TextView tvEVSpaceCount;
        private TextView tvFavouriteType;
        private AppCompatImageView ivFavouriteSort;
        private LinearLayoutCompat car_remain_linearlayout;
        private LinearLayoutCompat moto_remain_linearlayout;
        private LinearLayoutCompat ev_remain_linearlayout;

        ParkingViewHolder(@NonNull View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            tvParkingName = itemView.findViewById(R.id.tvParkingName);
            tvCarSpaceCount = itemView.findViewById(R.id.tvCarSpaceCount);
            tvMotoSpaceCount = itemView.findViewById(R.id.tvMotoSpaceCount);
            tvEVSpaceCount = itemView.findViewById(R.id.tvEVSpaceCount);
            tvFavouriteType = itemView.findViewById(R.id.tvFavouriteType);
            ivFavouriteSort = itemView.findViewById(R.id.ivFavouriteSort);
            // These three row containers are hidden or shown by onBindViewHolder based on each
            // total-space value.
            car_remain_linearlayout = itemView.findViewById(R.id.car_remain_linearlayout);
            moto_remain_linearlayout = itemView.findViewById(R.id.moto_remain_linearlayout);
            ev_remain_linearlayout = itemView.findViewById(R.id.ev_remain_linearlayout);
            clContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tap reports the favourite found at the holder's current layout position.
            myFavouriteCallback.onFavouriteClick(myFavouriteList.get(this.getLayoutPosition()));
        }
    }

    /**
     * Holds the views for the name, type and the two counts of a bike row, with the same
     * tap-to-callback behaviour as the other holders.
     */
    public class IBikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout clContent;
        private TextView tvIBikeName;
        private TextView tvFavouriteType;
        private TextView tvAvailableRentCount;
        private TextView tvAvailableStopCount;
        private AppCompatImageView ivFavouriteSort;

        IBikeViewHolder(@NonNull View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            tvIBikeName = itemView.findViewById(R.id.tvIBikeName);
            tvFavouriteType = itemView.findViewById(R.id.tvFavouriteType);
            tvAvailableRentCount = itemView.findViewById(R.id.tvAvailableRentCount);
            tvAvailableStopCount = itemView.findViewById(R.id.tvAvailableStopCount);

            ivFavouriteSort = itemView.findViewById(R.id.ivFavouriteSort);
            clContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tap reports the favourite found at the holder's current layout position.
            myFavouriteCallback.onFavouriteClick(myFavouriteList.get(this.getLayoutPosition()));
        }
    }

    /**
     * Holds the name, type and sort handle views of an EV parking row.
     */
    public class EVParkingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout clContent;
        private TextView EVParkingName;
        private TextView tvFavouriteType;
        private AppCompatImageView ivFavouriteSort;

        public EVParkingViewHolder(@NonNull View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            EVParkingName = itemView.findViewById(R.id.EVParkingName);
            tvFavouriteType = itemView.findViewById(R.id.tvFavouriteType);
            ivFavouriteSort = itemView.findViewById(R.id.ivFavouriteSort);
            clContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tap reports the favourite found at the holder's current layout position.
            myFavouriteCallback.onFavouriteClick(myFavouriteList.get(this.getLayoutPosition()));
        }
    }

    /**
     * Holds the CCTV row's views. This holder is also used for any view type that
     * onCreateViewHolder does not match explicitly.
     */
    public class CctvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ConstraintLayout clContent;
        private TextView tvCctvName;
        private TextView tvCctvTag;
        private AppCompatImageView ivFavouriteSort;

        public CctvViewHolder(@NonNull View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            tvCctvName = itemView.findViewById(R.id.tvCctvName);
            tvCctvTag = itemView.findViewById(R.id.tvCctvTag);
            ivFavouriteSort = itemView.findViewById(R.id.ivFavouriteSort);
            clContent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tap reports the favourite found at the holder's current layout position.
            myFavouriteCallback.onFavouriteClick(myFavouriteList.get(this.getLayoutPosition()));
        }
    }
}
