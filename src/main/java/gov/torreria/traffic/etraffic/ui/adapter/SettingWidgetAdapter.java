/*
 * Lists the user's favourites for one category on a settings screen and lets the user mark up to
 * nine of them, counted within the shown list, for display in home-screen widgets, and reorder
 * them. Each checkbox click writes the widget flag inside a MyFavouriteManager transaction,
 * re-queries the list for the row's category, redraws the rows and asks all three widget classes
 * to refresh. moveItem rewrites widgetSort for every row after a swap, and removeItem clears one
 * row's flag. updateList replaces myFavouriteList, so a row index always refers to the latest
 * query.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ligl.android.widget.iosdialog.IOSDialog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.AppWidget.TchigBikeAppWidget;
import gov.torreria.traffic.etraffic.AppWidget.TchigBusStopAppWidget;
import gov.torreria.traffic.etraffic.AppWidget.TchigParkingAppWidget;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import io.realm.RealmResults;

import java.util.Collections;
import java.util.List;

public class SettingWidgetAdapter extends RecyclerView.Adapter<SettingWidgetAdapter.ViewHolder> {
    private String TAG = "SettingWidgetAdapter";
    /**
     * Realm result for the shown category, replaced whole by updateList; rows are read from it on
     * each bind and each click.
     */
    private RealmResults<MyFavourite> myFavouriteList;
    private Context mContext;

    public SettingWidgetAdapter(RealmResults<MyFavourite> myFavouriteList, Context context) {
        this.myFavouriteList = myFavouriteList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_setting_widget_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tvFavouriteName.setText(myFavouriteList.get(position).getName());
        viewHolder.cbWidget.setChecked(myFavouriteList.get(position).isWidgetFlag());

        // Route and destination lines appear only for bus-stop favourites; the GONE branch resets
        // rows reused from a bus-stop favourite.
        if (getCurrentTab(position) == 1) { // 公車站
            viewHolder.tvRouteName.setVisibility(View.VISIBLE);
            viewHolder.tvDestination.setVisibility(View.VISIBLE);

            viewHolder.tvRouteName.setText(myFavouriteList.get(position).getRouteName());
            viewHolder.tvDestination.setText(mContext.getString(R.string.bus_to_which_stop, myFavouriteList.get(position).getBusDestination()));
        } else {
            viewHolder.tvRouteName.setVisibility(View.GONE);
            viewHolder.tvDestination.setVisibility(View.GONE);
        }

        // A tap anywhere on the row is forwarded to the checkbox, so the limit check and save
        // below run for both kinds of tap.
        viewHolder.clContent.setOnClickListener(v -> {
            viewHolder.cbWidget.performClick();
        });

        viewHolder.cbWidget.setOnClickListener(v -> {
            // The listener is set at bind time, so it reads the holder's current position instead
            // of the bound one, which may be stale after moves or re-queries.
            int currentPosition = viewHolder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The count comes from the stored flags, not the checkbox, so it excludes this click:
            // with nine rows already flagged, checking a tenth gives 9 and true, the box is
            // unticked again, the dialog is shown and nothing is saved.
            int widgetCount = getWidgetCount();
            boolean isChecked = ((CheckBox) v).isChecked();

            if (widgetCount >= 9 && isChecked) { //不能超過9筆
                viewHolder.cbWidget.setChecked(false);

                new IOSDialog.Builder(v.getContext())
                        .setMessage(mContext.getString(R.string.nine_limits_have_been_exceeded_filter))
                        .show();
                return;
            }

            // The flag change sits between begin and commit because a Realm object can only be
            // changed inside a write transaction.
            MyFavouriteManager.getInstance(mContext).beginMyFavouriteTransaction();
            myFavouriteList.get(currentPosition).setWidgetFlag(isChecked);
            MyFavouriteManager.getInstance(mContext).commitMyFavouriteTransaction();

            // The category is read from the clicked row before the re-query; the whole range is
            // then redrawn since the list is now a new query result.
            updateList(getCurrentTab(currentPosition));
            notifyItemRangeChanged(0, myFavouriteList.size());

            //重新整理Widget
            TchigBikeAppWidget.onRefreshViewClick(AppController.getInstance());
            TchigBusStopAppWidget.onRefreshViewClick(AppController.getInstance());
            TchigParkingAppWidget.onRefreshViewClick(AppController.getInstance());
        });
    }

    // 0: 停車場, 1: 公車站, 2: 自行車
    private int getCurrentTab(int position) {
        int currentTab = 0;

        // Any type other than the two matched strings keeps the default 0.
        switch (myFavouriteList.get(position).getType()) {
            case "isBike":
                currentTab = 2;
                break;
            case "isBusStop":
                currentTab = 1;
                break;
        }
        return currentTab;
    }

    @Override
    public int getItemCount() {
        return myFavouriteList.size();
    }

    /**
     * 交換資料
     */
    public void moveItem(int fromPosition, int toPosition, int currentTab) {
        // The rows are taken into a plain List so Collections.swap can reorder them; only the two
        // given positions trade places, e.g. rows A, B, C with from 0 and to 2 become C, B, A.
        List<MyFavourite> mutable = MyFavouriteManager.getInstance(mContext).copyFromMyFavouriteRealm(myFavouriteList);
        Collections.swap(mutable, fromPosition, toPosition);

        MyFavouriteManager.getInstance(mContext).beginMyFavouriteTransaction();
        // Each row's index in the swapped list is written to the stored record with the same
        // realId, so in the example C gets widgetSort 0, B gets 1 and A gets 2.
        for (MyFavourite myFavourite_m : mutable) {
            String realID = myFavourite_m.getRealId();
            int index = mutable.indexOf(myFavourite_m);

            for (MyFavourite myFavourite : myFavouriteList) {
                if (myFavourite.getRealId().equals(realID)) {
                    myFavourite.setWidgetSort(index);
                    break;
                }
            }
        }
        MyFavouriteManager.getInstance(mContext).commitMyFavouriteTransaction();

        // The move is signalled before the re-query, so later binds read rows in the stored order.
        notifyItemMoved(fromPosition, toPosition);
        updateList(currentTab);
    }

    public void updateList(int currentTab) {
        // Replaces the list with MyFavouriteManager's query for the category, using its widget
        // field and sort arrays; callers notify the adapter themselves.
        myFavouriteList = MyFavouriteManager.getInstance(mContext).getData(currentTab, MyFavouriteManager.widgetFields, MyFavouriteManager.widgetSorts);
    }

    private int getWidgetCount() {
        int count = 0;
        // Counts flagged rows in the current list only; this is the figure the nine-row limit is
        // checked against.
        for (MyFavourite myFavourite : myFavouriteList) {
            if (myFavourite.isWidgetFlag()) {
                count++;
            }
        }
        return count;
    }

    public void removeItem(int position) {
        // Clears the widget flag of the row at the given position inside a transaction, then
        // redraws every row.
        MyFavouriteManager.getInstance(mContext).beginMyFavouriteTransaction();
        myFavouriteList.get(position).setWidgetFlag(false);
        MyFavouriteManager.getInstance(mContext).commitMyFavouriteTransaction();
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout clContent;
        private TextView tvFavouriteName, tvRouteName, tvDestination;
        private CheckBox cbWidget;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            tvFavouriteName = itemView.findViewById(R.id.tvFavouriteName);
            tvRouteName = itemView.findViewById(R.id.tvRouteName);
            tvDestination = itemView.findViewById(R.id.tvDestination);
            cbWidget = itemView.findViewById(R.id.cbWidget);
        }
    }
}
