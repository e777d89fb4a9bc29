/*
 * Supplies the grid rows of a bike-station widget from the user's favourite bike stations and
 * writes fresh availability counts into them. One static list of WidgetInfo rows is shared by the
 * static methods and the row factory. getWidgetInfoList rebuilds it from the database, and
 * updateBikeInfo rebuilds it and then overlays new counts. The factory fills it in onCreate, reads
 * it in getCount and getViewAt, and empties it in onDestroy. Since every rebuild clears the same
 * list object and refills it, each rebuild drops the counts written by earlier updates.
 */
package gov.torreria.traffic.etraffic.AppWidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.model.items.ItemsBikePointInfo;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Service for updating widget's grid view items.
 */
public class BikeWidgetService extends RemoteViewsService {

    private static final String TAG = BikeWidgetService.class.getSimpleName();
    /**
     * Shared by the service, every factory and static callers. It is null until getWidgetInfoList
     * or a factory's onCreate first runs.
     */
    public static List<WidgetInfo> widgetInfoList;
    private final String ITEM_TYPE = "ItemType";
    private final String ITEM_ID = "ItemId";

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GridRemoteViewsFactory(this, intent);
    }

    /**
     * Refresh the widget contents manually by the given bike info list
     *
     * @param context             A Context instance
     * @param updatedItemInfoList A list containing items with new info data
     */
    public static void updateBikeInfo(Context context, List<ItemsBikePointInfo> updatedItemInfoList) {
        // The rows are rebuilt from the stored favourites first, so stations with no update keep
        // their stored counts.
        getWidgetInfoList(context);

        // If either list is null or empty, the freshly rebuilt rows stay unchanged.
        if (widgetInfoList != null && !widgetInfoList.isEmpty() && updatedItemInfoList != null && !updatedItemInfoList.isEmpty()) {
            for (int i = 0; i < widgetInfoList.size(); i++) {
                for (int j = 0; j < updatedItemInfoList.size(); j++) {
                    // Rows or updates with an empty ID are skipped, so two blank IDs never count
                    // as a match.
                    if (TextUtils.isEmpty(widgetInfoList.get(i).getRealId())
                            || TextUtils.isEmpty(updatedItemInfoList.get(j).getID())) continue;

                    // Every row is compared with every update. A row takes the counts of the last
                    // update with its ID. With rows A and B and updates for B and C, only row B
                    // changes.
                    if (widgetInfoList.get(i).getRealId().equals(updatedItemInfoList.get(j).getID())) {
                        // String.valueOf turns the counts into the text the widget rows hold.
                        widgetInfoList.get(i).setEmpCNT(String.valueOf(updatedItemInfoList.get(j).getEmpCNT()));
                        widgetInfoList.get(i).setAvailableCNT(String.valueOf(updatedItemInfoList.get(j).getAvailableCNT()));
                    }
                }
            }
        }
    }

    /**
     * The factory class to create GridView items for the widget's grid view
     */
    public class GridRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

        private Context mContext;
        private int mAppWidgetId;
        RealmResults<MyFavourite> mBikeList;

        public GridRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // Construct a remote views item based on the app widget item XML file,
            // and set the grid view item's corresponding data
            RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.item_bike_info);
            // If position is past the end of the shared list, for example after onDestroy or a
            // rebuild cleared it, the row is returned without its text or click data.
            try {
                view.setTextViewText(R.id.tvIBikeName, widgetInfoList.get(position).getName());
                view.setTextViewText(R.id.tvAvailableRentCount, widgetInfoList.get(position).getAvailableCNT());
                view.setTextViewText(R.id.tvAvailableStopCount, widgetInfoList.get(position).getEmpCNT());

                // Set the grid item click fill-in intent with the item type and ID
                Intent gridIntent = new Intent();
                // The widget's click template merges these extras when the row is tapped. They
                // carry the position, the station type and its ID.
                gridIntent.putExtra("COLLECTION_VIEW_EXTRA", position);
                gridIntent.putExtra(ITEM_TYPE, widgetInfoList.get(position).getType());
                gridIntent.putExtra(ITEM_ID, widgetInfoList.get(position).getRealId());
                view.setOnClickFillInIntent(R.id.bike_rl_content, gridIntent);
            } catch (IndexOutOfBoundsException e) {
            }

            return view;
        }

        /**
         * Load the favourite bike stations from the database
         */
        private void loadDB() {
            mBikeList = MyFavouriteManager.getInstance(mContext).getBikeData();
        }

        private void initViewData() {
            // The list is cleared rather than replaced, so a reference returned earlier by
            // getWidgetInfoList stays the same object and sees the new rows.
            if (widgetInfoList == null) widgetInfoList = new ArrayList<>();
            else widgetInfoList.clear();

            if (mBikeList != null && !mBikeList.isEmpty()) {
                for (int i = 0; i < mBikeList.size(); i++) {
                    WidgetInfo widgetInfo = new WidgetInfo();
                    widgetInfo.setRealId(mBikeList.get(i).getRealId());
                    widgetInfo.setName(mBikeList.get(i).getName());
                    widgetInfo.setEmpCNT(mBikeList.get(i).getEmpCNT());
                    widgetInfo.setAvailableCNT(mBikeList.get(i).getAvailableCNT());
                    widgetInfo.setType(mBikeList.get(i).getTypeName());

                    widgetInfoList.add(widgetInfo);
                }
            }
        }

        @Override
        public void onCreate() {
            // loadDB must run first, because initViewData reads mBikeList.
            loadDB();
            initViewData();
        }

        /**
         * Nothing is reloaded here. Rows change only when the static methods rebuild or update the
         * shared list.
         */
        @Override
        public void onDataSetChanged() {
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return widgetInfoList == null || widgetInfoList.isEmpty() ? 0 : widgetInfoList.size();
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null makes the widget use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int i) {
            // Each ID is the row's position; hasStableIds reports these IDs as stable.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onDestroy() {
            // This also empties the list for static callers until the next rebuild.
            if (widgetInfoList != null && !widgetInfoList.isEmpty()) widgetInfoList.clear();
        }
    }


    /**
     * Get widget info data list
     *
     * @param context A Context instance
     * @return A widget info data list
     */
    public static List<WidgetInfo> getWidgetInfoList(Context context) {
        // Returns the shared static list itself, refilled in place from the bike favourites.
        RealmResults<MyFavourite> list = MyFavouriteManager.getInstance(context).getBikeData();

        if (widgetInfoList == null) widgetInfoList = new ArrayList<>();
        else widgetInfoList.clear();

        if (list != null && !list.isEmpty()) {
            for (MyFavourite myFavourite : list) {
                WidgetInfo widgetInfo = new WidgetInfo();
                widgetInfo.setRealId(myFavourite.getRealId());
                widgetInfo.setName(myFavourite.getName());
                widgetInfo.setEmpCNT(myFavourite.getEmpCNT());
                widgetInfo.setAvailableCNT(myFavourite.getAvailableCNT());
                widgetInfo.setType(myFavourite.getTypeName());
                widgetInfoList.add(widgetInfo);
            }
        }

        return widgetInfoList;
    }
}
