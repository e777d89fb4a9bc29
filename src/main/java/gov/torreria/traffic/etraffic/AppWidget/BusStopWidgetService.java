/*
 * Supplies the grid rows of a bus-stop widget from the user's favourite bus stops and writes new
 * arrival times into them. A private static list of WidgetInfo rows is shared by the static
 * methods and the row factory. getWidgetInfoList clears that list and refills it from the
 * database, and updateArrivalTime refills it and then overlays arrival times. The factory builds a
 * fresh list in onCreate, reads it in getCount and getViewAt, and clears it in onDestroy. Each row
 * holds a stop, its route, direction, departure and destination, and a tap passes all of these on
 * through the row's fill-in intent.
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
import gov.torreria.traffic.etraffic.model.items.ItemsBusStopPointInfo;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Service for updating widget's grid view items.
 */
public class BusStopWidgetService extends RemoteViewsService {

    private static final String TAG = BusStopWidgetService.class.getSimpleName();
    /**
     * Shared by the static methods and every factory. It is null until getWidgetInfoList or a
     * factory's onCreate first runs.
     */
    private static List<WidgetInfo> widgetInfoList;
    /**
     * Held on the service; the factory's loadDB sets it and initGridViewData reads it.
     */
    public RealmResults<MyFavourite> mBusList;

    /**
     * These are the keys of the extras that each row's fill-in intent carries.
     */
    private final String ITEM_TYPE = "ItemType";
    private final String ITEM_ID = "ItemId";
    private final String ITEM_ROUTE_NAME = "routeName";
    private final String ITEM_DEPAUTRE = "departure";
    private final String ITEM_DESTINATION = "destination";
    private final String STOP_ID = "BusStopID";
    private final String IS_GO = "BusStopIsGO";

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new GridRemoteViewsFactory(this, intent);
    }

    /**
     * Refresh the widget contents manually by the given arrivalTimes list
     *
     * @param context        A Context instance
     * @param arrivalTimeList A list of ETA data containing new arrival time
     */
    public static void updateArrivalTime(Context context, List<ItemsBusStopPointInfo> arrivalTimeList) {
        // The rows are rebuilt from the stored favourites first, so stops with no entry in the new
        // list show their stored arrival time.
        getWidgetInfoList(context);

        // With no rows or no new times, the rebuilt rows keep their stored values.
        if (widgetInfoList != null && !widgetInfoList.isEmpty() && !arrivalTimeList.isEmpty()) {
            for (int i = 0; i < widgetInfoList.size(); i++) {
                for (int j = 0; j < arrivalTimeList.size(); j++) {
                    // A blank ID on either side is skipped, so two empty IDs never count as a
                    // match.
                    if (TextUtils.isEmpty(widgetInfoList.get(i).getRealId())
                            || TextUtils.isEmpty(arrivalTimeList.get(j).getStopID())) continue;

                    // Rows are matched by stop ID alone. Favourites on different routes that share
                    // a stop all get the same time. When several entries share a stop ID, the last
                    // one in arrivalTimeList wins.
                    if (widgetInfoList.get(i).getRealId().equals(arrivalTimeList.get(j).getStopID())) {
                        widgetInfoList.get(i).setArrivalTime(arrivalTimeList.get(j).getNextBusTime(context));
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

        public GridRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // Construct a remote views item based on the app widget item XML file,
            // and set the grid view item's corresponding data
            RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.item_bus_info);
            // If position is past the end of the shared list, the row is returned without its text
            // or click data.
            try {
                view.setTextViewText(R.id.tvRouteName, widgetInfoList.get(position).getRouteName());
                // The destination is placed inside the bus_to_which_stop string resource rather
                // than shown on its own.
                view.setTextViewText(R.id.tvDestination, BusStopWidgetService.this.getString(R.string.bus_to_which_stop,
                        widgetInfoList.get(position).getDestination()));
                view.setTextViewText(R.id.tvBusStopName, widgetInfoList.get(position).getName());
                view.setTextViewText(R.id.tvArrivalTime, widgetInfoList.get(position).getArrivalTime());

                // Set the grid item click fill-in intent with the bus type, route and its bus stop ID
                Intent gridIntent = new Intent();
                // The widget's click template merges these extras when the row is tapped. They
                // send the stop ID with its direction, and the route ID with its name, departure
                // and destination, so the tap target knows both the stop and the route.
                gridIntent.putExtra("COLLECTION_VIEW_EXTRA", position);
                gridIntent.putExtra(STOP_ID, widgetInfoList.get(position).getRealId());
                gridIntent.putExtra(IS_GO, widgetInfoList.get(position).isGo());
                gridIntent.putExtra(ITEM_TYPE, widgetInfoList.get(position).getType());
                gridIntent.putExtra(ITEM_ID, widgetInfoList.get(position).getRouteId());
                gridIntent.putExtra(ITEM_ROUTE_NAME, widgetInfoList.get(position).getRouteName());
                gridIntent.putExtra(ITEM_DEPAUTRE, widgetInfoList.get(position).getDeparture());
                gridIntent.putExtra(ITEM_DESTINATION, widgetInfoList.get(position).getDestination());
                view.setOnClickFillInIntent(R.id.bus_ll_content, gridIntent);
            } catch (IndexOutOfBoundsException e) {
            }

            return view;
        }

        private void loadDB() {
            mBusList = MyFavouriteManager.getInstance(mContext).getBusData();
        }

        private void initGridViewData() {
            // The shared field gets a new list here instead of being cleared. A list returned
            // earlier by getWidgetInfoList is then no longer the one the widget reads.
            widgetInfoList = new ArrayList<>();
            if (mBusList != null && !mBusList.isEmpty()) {
                // With no bus favourites, the new list stays empty.

                for (int i = 0; i < mBusList.size(); i++) {
                    WidgetInfo widgetInfo = new WidgetInfo();
                    widgetInfo.setRealId(mBusList.get(i).getRealId());
                    widgetInfo.setName(mBusList.get(i).getName());
                    widgetInfo.setArrivalTime(mBusList.get(i).getNextBusTime());
                    widgetInfo.setGo(mBusList.get(i).isGo());
                    widgetInfo.setDestination(mBusList.get(i).getBusDestination());
                    widgetInfo.setDeparture(mBusList.get(i).getDeparture());
                    widgetInfo.setRouteName(mBusList.get(i).getRouteName());
                    widgetInfo.setType(mBusList.get(i).getTypeName());
                    widgetInfo.setRouteId(mBusList.get(i).getRouteId());

                    widgetInfoList.add(widgetInfo);
                }
            }
        }

        @Override
        public void onCreate() {
            // loadDB must run first, because initGridViewData reads mBusList.
            loadDB();
            initGridViewData();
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
            // Static callers see this shared list emptied until the next rebuild.
            if (widgetInfoList != null && !widgetInfoList.isEmpty()) {
                widgetInfoList.clear();
            }
        }
    }


    /**
     * Get widget info data list
     *
     * @param context A Context instance
     * @return A widget info data list
     */
    public static List<WidgetInfo> getWidgetInfoList(Context context) {
        // Returns the shared static list, refilled in place from the bus favourites. Any earlier
        // reference to the same list object sees the new rows.
        RealmResults<MyFavourite> list = MyFavouriteManager.getInstance(context).getBusData();

        if (widgetInfoList == null) widgetInfoList = new ArrayList<>();
        else widgetInfoList.clear();

        if (list != null && !list.isEmpty()) {
            for (MyFavourite myFavourite : list) {
                WidgetInfo widgetInfo = new WidgetInfo();
                widgetInfo.setRealId(myFavourite.getRealId());
                widgetInfo.setName(myFavourite.getName());
                widgetInfo.setArrivalTime(myFavourite.getNextBusTime());
                widgetInfo.setGo(myFavourite.isGo());
                widgetInfo.setDeparture(myFavourite.getDeparture());
                widgetInfo.setDestination(myFavourite.getBusDestination());
                widgetInfo.setRouteName(myFavourite.getRouteName());
                widgetInfo.setType(myFavourite.getTypeName());
                widgetInfo.setRouteId(myFavourite.getRouteId());

                widgetInfoList.add(widgetInfo);
            }
        }

        return widgetInfoList;
    }
}
