/*
 * Feeds a home-screen collection widget with rows for the user's favourite parking lots. When the
 * factory is created, it builds a static list of WidgetInfo from the stored parking favourites.
 * getCount and getViewAt read that list to draw each row with remaining car, motorcycle and EV
 * spaces. The static updateInfo rebuilds the same shared list from storage and overlays live
 * counts from a fetched list, so rows change the next time the host asks for views. A stored or
 * live count of -1 is shown as "- -".
 */
package gov.torreria.traffic.etraffic.AppWidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingPointInfo;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ParkingWidgetService extends RemoteViewsService {
    private static final String TAG = ParkingWidgetService.class.getSimpleName();
    /**
     * Shared by every factory instance and the static methods: initViewData replaces it with a new
     * list, getWidgetInfoList clears and refills it in place, and onDestroy empties it.
     */
    public static List<WidgetInfo> widgetInfoList;
    /**
     * These extra keys match the ones TchigBikeAppWidget.onReceive reads from a clicked row.
     */
    private final String ITEM_TYPE = "ItemType";
    private final String ITEM_ID = "ItemId";

    public ParkingWidgetService() {
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each call makes a fresh factory bound to the widget id carried by the intent.
        return new GridRemoteViewsFactory(this, intent);
    }

    public class GridRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
        private Context mContext;
        private int mAppWidgetId;
        RealmResults<MyFavourite> mParkingList;

        public GridRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            // Falls back to INVALID_APPWIDGET_ID when the intent has no widget id extra.
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        @Override
        public void onCreate() {
            // Order matters: initViewData reads mParkingList, which loadDB fills.
            loadDB();
            initViewData();
        }

        public void loadDB() {
            mParkingList = MyFavouriteManager.getInstance(mContext).getParkingData();
        }

        public void initViewData() {
            // With no parking favourites the new shared list stays empty.
            widgetInfoList = new ArrayList<>();
            if (mParkingList == null || mParkingList.isEmpty()) {
                return;
            }
            for (int i = 0; i < mParkingList.size(); i++) {
                WidgetInfo info = new WidgetInfo();
                info.setRealId(mParkingList.get(i).getRealId());
                info.setName(mParkingList.get(i).getName());
                // A stored "-1" becomes the placeholder "- -", and any other string, e.g. "37", is
                // copied as is. Totals below are copied unmapped because getViewAt compares them
                // to "0".
                info.setCarSpace(Objects.equals(mParkingList.get(i).getParkingCarSpace(), "-1") ? "- -" : mParkingList.get(i).getParkingCarSpace());
                info.setCarTotal(mParkingList.get(i).getParkingCarTotalSpace());
                info.setMotoTotal(mParkingList.get(i).getParkingMotoTotalSpace());
                info.setEVTotal(mParkingList.get(i).getParkingEVTotalSpace());
                info.setType(mParkingList.get(i).getTypeName());
                info.setMotoSpace(Objects.equals(mParkingList.get(i).getParkingMotoSpace(), "-1") ? "- -" : mParkingList.get(i).getParkingMotoSpace());
                // Same mapping as the car and motorcycle lines with the branches swapped: "-1"
                // gives "- -", and anything else passes through.
                info.setEVSpace(!Objects.equals(mParkingList.get(i).getParkingEVSpace(), "-1") ? mParkingList.get(i).getParkingEVSpace() : "- -");
                widgetInfoList.add(info);
            }
        }

        @Override
        public void onDestroy() {
            // Clears the shared list, so every factory and updateInfo see it empty until something
            // rebuilds it.
            if (widgetInfoList == null || widgetInfoList.isEmpty())
                return;

            widgetInfoList.clear();
        }

        @Override
        public int getCount() {
            // Returns 0 when the list was never built or holds no favourites.
            if (widgetInfoList == null || widgetInfoList.isEmpty())
                return 0;

            return widgetInfoList.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // A new RemoteViews is made for each row; the try below returns it partly filled if
            // the list shrank under the position, e.g. position 3 after a rebuild to 2 rows.
            RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.item_parking_info);

            try {
                if (widgetInfoList != null) {
                    // A total of exactly "0" hides that count line, while null or any other value
                    // keeps it shown.
                    rv.setViewVisibility(R.id.tvCarSpaceCount, Objects.equals(widgetInfoList.get(position).getCarTotal(), "0") ? View.GONE : View.VISIBLE);
                    rv.setViewVisibility(R.id.tvMotoRemainCount, Objects.equals(widgetInfoList.get(position).getMotoTotal(), "0") ? View.GONE : View.VISIBLE);
                    rv.setViewVisibility(R.id.tvEVRemainCount, Objects.equals(widgetInfoList.get(position).getEVTotal(), "0") ? View.GONE : View.VISIBLE);
                }

                rv.setTextViewText(R.id.tvParkingName, widgetInfoList.get(position).getName());
                // The "-1" check repeats the mapping done when the list was built, so values
                // already turned into "- -" pass through unchanged into the format string.
                rv.setTextViewText(R.id.tvCarSpaceCount, getString(R.string.widget_car_ramain_space, Objects.equals(widgetInfoList.get(position).getCarSpace(), "-1") ? "- -" : widgetInfoList.get(position).getCarSpace()));
                rv.setTextViewText(R.id.tvMotoRemainCount, getString(R.string.widget_moto_ramain_space, Objects.equals(widgetInfoList.get(position).getMotoSpace(), "-1") ? "- -" : widgetInfoList.get(position).getMotoSpace()));
                rv.setTextViewText(R.id.tvEVRemainCount, getString(R.string.widget_ev_ramain_space, Objects.equals(widgetInfoList.get(position).getEVSpace(), "-1") ? "- -" : widgetInfoList.get(position).getEVSpace()));

                // Fill-in extras merge into the collection's click template; the row position and
                // the item's type and id let the click handler choose what to open.
                Intent fillInIntent = new Intent();
                fillInIntent.putExtra(TchigBikeAppWidget.COLLECTION_VIEW_EXTRA, position);
                fillInIntent.putExtra(ITEM_TYPE, widgetInfoList.get(position).getType());
                fillInIntent.putExtra(ITEM_ID, widgetInfoList.get(position).getRealId());
                rv.setOnClickFillInIntent(R.id.parking_rl_content, fillInIntent);

            } catch (IndexOutOfBoundsException e) {
                return rv;
            }


            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null makes the host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so with hasStableIds true a row's id follows its place in the
            // list, not the parking lot.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onDataSetChanged() {
        }

    }

    /**
     * Rebuilds the list from the database, then overlays live counts where realId equals the item
     * ID. A pair with an empty id on either side is skipped, and the other rows still update.
     */
    public static void updateInfo(Context context, List<ItemsParkingPointInfo> list) {
        // Resets every row to stored values first, so a lot missing from the live list keeps its
        // stored counts.
        getWidgetInfoList(context);

        // An empty live list returns right after the rebuild, leaving the database values in
        // place.
        if (widgetInfoList == null || widgetInfoList.isEmpty() || list.isEmpty())
            return;

        for (int i = 0; i < widgetInfoList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (TextUtils.isEmpty(widgetInfoList.get(i).getRealId()) || TextUtils.isEmpty(list.get(j).getID()))
                    continue;

                // Every pair is compared, so the cost is rows times live items, and with duplicate
                // ids in the live list the last match wins.
                if (widgetInfoList.get(i).getRealId().equals(list.get(j).getID())) {
                    // The ternary yields either the string or a boxed int, so String.valueOf gives
                    // "- -" for -1 and digits otherwise, e.g. 12 becomes "12".
                    widgetInfoList.get(i).setCarSpace(String.valueOf(list.get(j).getAvailableCar() == -1 ? "- -" : list.get(j).getAvailableCar()));//剩餘汽車位
                    // The total is copied with no -1 mapping.
                    widgetInfoList.get(i).setCarTotal(String.valueOf(list.get(j).getTotalCar()));
                    widgetInfoList.get(i).setMotoSpace(String.valueOf(list.get(j).getAvailableMotor() == -1 ? "- -" : list.get(j).getAvailableMotor()));//剩餘機車位
                    widgetInfoList.get(i).setEVSpace(String.valueOf(list.get(j).getAvailableEV() == -1 ? "- -" : list.get(j).getAvailableEV()));//剩餘充電車位
                    Log.i("getAvailableEV()", String.valueOf(list.get(j).getAvailableEV()));
                }
            }
        }
    }

    public static List<WidgetInfo> getWidgetInfoList(Context context) {
        RealmResults<MyFavourite> parkingData = MyFavouriteManager.getInstance(context).getParkingData();
        // Clearing instead of replacing keeps the same list object, so any holder of the earlier
        // reference sees the rebuilt rows.
        if (widgetInfoList == null) {
            widgetInfoList = new ArrayList<>();
        } else {
            widgetInfoList.clear();
        }

        // With no favourites the list is left empty but not null, so getCount returns 0.
        if (parkingData != null && !parkingData.isEmpty()) {
            for (MyFavourite myFavourite : parkingData) {
                WidgetInfo info = new WidgetInfo();
                info.setRealId(myFavourite.getRealId());
                info.setName(myFavourite.getName());
                info.setCarSpace(Objects.equals(myFavourite.getParkingCarSpace(), "-1") ? "- -" : myFavourite.getParkingCarSpace());
                info.setCarTotal(myFavourite.getParkingCarTotalSpace());
                info.setType(myFavourite.getTypeName());
                info.setMotoSpace(Objects.equals(myFavourite.getParkingMotoSpace(), "-1") ? "- -" : myFavourite.getParkingMotoSpace());
                info.setEVSpace(Objects.equals(myFavourite.getParkingEVSpace(), "-1") ? "- -" : myFavourite.getParkingEVSpace());
                widgetInfoList.add(info);
            }
        }
        return widgetInfoList;
    }


}
