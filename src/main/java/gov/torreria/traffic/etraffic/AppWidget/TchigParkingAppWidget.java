package gov.torreria.traffic.etraffic.AppWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.model.items.ParkingPointInfo;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

import io.realm.RealmResults;

/**
 * Parking widget, in the form of TchigBikeAppWidget: the grid (ParkingWidgetService) shows the
 * parking favourites marked for the widget with their free car, motorcycle and EV spaces.
 */
public class TchigParkingAppWidget extends AppWidgetProvider {
    /**
     * One RemoteViews for every instance and the static refresh, built with its click intents and
     * grid adapter on first use and again on each update.
     */
    private static RemoteViews views;

    // Extra keys read by UiStartupActivity; the grid's fill-in intents use the same keys.
    private static final String ITEM_TYPE = "ItemType";
    private static final String ITEM_ID = "ItemId";
    private static final String IS_FROM_WIDGET = "isFromWidget";
    private static final String IS_GO_TO_SETTING_WIDGET = "isGoToSettingWidget";

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Only stops the alarm once no instance of this widget remains.
        if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getClass())).length == 0) {
            new AppWidgetAlarm(context.getApplicationContext()).stopAlarm();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        if (TchigBikeAppWidget.COLLECTION_VIEW_ACTION.equals(action)) {
            // Extras from the tapped item's fill-in intent: the parking type name and the lot's ID.
            if (context.getString(R.string.tab_parking_lot).equals(intent.getStringExtra(ITEM_TYPE))) {
                Intent intent1 = getAppIntent(context);
                intent1.putExtra(ITEM_TYPE, "isParking");
                intent1.putExtra(ITEM_ID, intent.getStringExtra(ITEM_ID));
                context.startActivity(intent1);
            }
        } else if (TchigBikeAppWidget.ACTION_GO_SETTING_WIDGET.equals(action)) {
            // The time label opens the widget settings only while there are no parking favourites.
            RealmResults<MyFavourite> parkingData = MyFavouriteManager.getInstance(context).getParkingData();
            if (parkingData == null || parkingData.isEmpty()) {
                Intent intent1 = getAppIntent(context);
                intent1.putExtra(IS_GO_TO_SETTING_WIDGET, true);
                context.startActivity(intent1);
            }
        }

        // APPWIDGET_UPDATE has also reached onUpdate through super.
        if (TchigBikeAppWidget.ACTION_SET_REFRESH.equals(action) || TchigBikeAppWidget.ACTION_AUTO_UPDATE.equals(action)
                || TchigBikeAppWidget.ACTION_APPWIDGET_UPDATE.equals(action)) {
            onRefreshViewClick(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        new AppWidgetAlarm(context.getApplicationContext()).startAlarm();
        // Built anew on each update, as the bike widget sets its click intents on each update.
        views = null;
        appWidgetManager.updateAppWidget(appWidgetIds, getViews(context));
    }

    /**
     * Reloads the grid from the favourites and asks for their free spaces. With no favourites the
     * label shows the hint and the grid is emptied; otherwise it shows the request time.
     */
    public static void onRefreshViewClick(Context context) {
        ComponentName me = new ComponentName(context, TchigParkingAppWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RealmResults<MyFavourite> parkingData = MyFavouriteManager.getInstance(context).getParkingData();

        if (parkingData == null || parkingData.isEmpty()) {
            getViews(context).setTextViewText(R.id.tvRefreshTime, context.getText(R.string.widget_no_fav_add));
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(me), views);
            ParkingWidgetService.getWidgetInfoList(context);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(me), R.id.gvParkingInfo);
            return;
        }

        DataCallbacks.getParkingPointInfo(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String jsonData) {
                String resultBuilder = " { \"ItemsParkingPointInfo\" : " + jsonData + " } ";
                ParkingPointInfo parkingPointInfo = new Gson().fromJson(resultBuilder, ParkingPointInfo.class);
                if (parkingPointInfo != null && parkingPointInfo.getParkingPointInfoList() != null
                        && !parkingPointInfo.getParkingPointInfoList().isEmpty()) {
                    ParkingWidgetService.updateInfo(context, parkingPointInfo.getParkingPointInfoList());
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(me), R.id.gvParkingInfo);
                }
            }

            // A failed fetch is ignored; the grid keeps its previous data.
            @Override
            public void onDataGetFailed(String fromWhere) {

            }
        }, TchigBikeAppWidget.getBikeIds(parkingData));

        getViews(context).setTextViewText(R.id.tvRefreshTime, Utility.getCurrentTime(context));
        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(me), views);
    }

    private static RemoteViews getViews(Context context) {
        if (views == null) {
            views = new RemoteViews(context.getPackageName(), R.layout.tchig_app_parking_widget);
            views.setOnClickPendingIntent(R.id.ivFresh, getPendingSelfIntent(context, TchigBikeAppWidget.ACTION_SET_REFRESH, PendingIntent.FLAG_IMMUTABLE));
            views.setOnClickPendingIntent(R.id.tvRefreshTime, getPendingSelfIntent(context, TchigBikeAppWidget.ACTION_GO_SETTING_WIDGET, PendingIntent.FLAG_IMMUTABLE));
            views.setRemoteAdapter(R.id.gvParkingInfo, new Intent(context, ParkingWidgetService.class));
            // Mutable, so the host can merge each item's fill-in extras into it.
            views.setPendingIntentTemplate(R.id.gvParkingInfo, getPendingSelfIntent(context, TchigBikeAppWidget.COLLECTION_VIEW_ACTION,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return views;
    }

    private static PendingIntent getPendingSelfIntent(Context context, String action, int flags) {
        Intent intentClick = new Intent(context, TchigParkingAppWidget.class);
        intentClick.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intentClick, flags);
    }

    /** The app's launch intent, marked as opened from a widget. */
    private static Intent getAppIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IS_FROM_WIDGET, true);
        return intent;
    }
}
