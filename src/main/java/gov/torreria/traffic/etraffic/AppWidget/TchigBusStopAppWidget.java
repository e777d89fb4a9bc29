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
import gov.torreria.traffic.etraffic.model.BusPoint;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.model.items.BusStopPointInfo;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Bus-stop widget, in the form of TchigBikeAppWidget: the grid (BusStopWidgetService) shows the
 * bus-stop favourites marked for the widget with their next arrival.
 */
public class TchigBusStopAppWidget extends AppWidgetProvider {
    /**
     * One RemoteViews for every instance and the static refresh, built with its click intents and
     * grid adapter on first use and again on each update.
     */
    private static RemoteViews views;

    // Extra keys read by UiStartupActivity; the grid's fill-in intents use the same keys.
    private static final String ITEM_TYPE = "ItemType";
    private static final String ITEM_ID = "ItemId";
    private static final String ITEM_ROUTE_NAME = "routeName";
    private static final String ITEM_DEPAUTRE = "departure";
    private static final String ITEM_DESTINATION = "destination";
    private static final String STOP_ID = "BusStopID";
    private static final String IS_GO = "BusStopIsGO";
    private static final String IS_FROM_WIDGET = "isFromWidget";
    private static final String IS_GO_TO_SETTING_WIDGET = "isGoToSettingWidget";
    /** The type name MyFavourite.getTypeName() gives a bus stop, carried by the grid items. */
    private static final String BUS_STOP_TYPE_NAME = "公車站牌";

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
            // Extras from the tapped item's fill-in intent; ItemId is the route ID there.
            if (BUS_STOP_TYPE_NAME.equals(intent.getStringExtra(ITEM_TYPE))) {
                Intent intent1 = getAppIntent(context);
                intent1.putExtra(ITEM_TYPE, "isBusStop");
                intent1.putExtra(ITEM_ID, intent.getStringExtra(ITEM_ID));
                intent1.putExtra(ITEM_ROUTE_NAME, intent.getStringExtra(ITEM_ROUTE_NAME));
                intent1.putExtra(ITEM_DEPAUTRE, intent.getStringExtra(ITEM_DEPAUTRE));
                intent1.putExtra(ITEM_DESTINATION, intent.getStringExtra(ITEM_DESTINATION));
                intent1.putExtra(STOP_ID, intent.getStringExtra(STOP_ID));
                intent1.putExtra(IS_GO, intent.getBooleanExtra(IS_GO, false));
                context.startActivity(intent1);
            }
        } else if (TchigBikeAppWidget.ACTION_GO_SETTING_WIDGET.equals(action)) {
            // The time label opens the widget settings only while there are no bus-stop favourites.
            RealmResults<MyFavourite> busData = MyFavouriteManager.getInstance(context).getBusData();
            if (busData == null || busData.isEmpty()) {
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
     * Reloads the grid from the favourites and asks for their arrival times. With no favourites the
     * label shows the hint and the grid is emptied; otherwise it shows the request time.
     */
    public static void onRefreshViewClick(Context context) {
        ComponentName me = new ComponentName(context, TchigBusStopAppWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RealmResults<MyFavourite> busData = MyFavouriteManager.getInstance(context).getBusData();

        if (busData == null || busData.isEmpty()) {
            getViews(context).setTextViewText(R.id.tvRefreshTime, context.getText(R.string.widget_no_fav_add));
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(me), views);
            BusStopWidgetService.getWidgetInfoList(context);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(me), R.id.gvBusInfo);
            return;
        }

        DataCallbacks.getBusPointInfo(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String jsonData) {
                String resultBuilder = " { \"ItemsBusStopPointInfo\" : " + jsonData + " } ";
                BusStopPointInfo busStopPointInfo = new Gson().fromJson(resultBuilder, BusStopPointInfo.class);
                if (busStopPointInfo != null && busStopPointInfo.getItemsBusStopPointInfo() != null
                        && !busStopPointInfo.getItemsBusStopPointInfo().isEmpty()) {
                    BusStopWidgetService.updateArrivalTime(context, busStopPointInfo.getItemsBusStopPointInfo());
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(me), R.id.gvBusInfo);
                }
            }

            // A failed fetch is ignored; the grid keeps its previous data.
            @Override
            public void onDataGetFailed(String fromWhere) {

            }
        }, getBusPoints(busData));

        getViews(context).setTextViewText(R.id.tvRefreshTime, Utility.getCurrentTime(context));
        appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(me), views);
    }

    /**
     * The stops as the BusRouteAPI request takes them, as UiMyFavouriteFragment sends them: a JSON
     * array of BusPoint (stop, route, direction, stop sequence).
     */
    private static String getBusPoints(RealmResults<MyFavourite> realmResults) {
        List<BusPoint> busPoints = new ArrayList<>();
        for (MyFavourite myFavourite : realmResults) {
            busPoints.add(new BusPoint(myFavourite.getRealId(), myFavourite.getRouteId(), myFavourite.isGoFlag(), myFavourite.getStopSequence()));
        }
        return new Gson().toJson(busPoints);
    }

    private static RemoteViews getViews(Context context) {
        if (views == null) {
            views = new RemoteViews(context.getPackageName(), R.layout.tchig_app_widget);
            views.setOnClickPendingIntent(R.id.ivFresh, getPendingSelfIntent(context, TchigBikeAppWidget.ACTION_SET_REFRESH, PendingIntent.FLAG_IMMUTABLE));
            views.setOnClickPendingIntent(R.id.tvRefreshTime, getPendingSelfIntent(context, TchigBikeAppWidget.ACTION_GO_SETTING_WIDGET, PendingIntent.FLAG_IMMUTABLE));
            views.setRemoteAdapter(R.id.gvBusInfo, new Intent(context, BusStopWidgetService.class));
            // Mutable, so the host can merge each item's fill-in extras into it.
            views.setPendingIntentTemplate(R.id.gvBusInfo, getPendingSelfIntent(context, TchigBikeAppWidget.COLLECTION_VIEW_ACTION,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return views;
    }

    private static PendingIntent getPendingSelfIntent(Context context, String action, int flags) {
        Intent intentClick = new Intent(context, TchigBusStopAppWidget.class);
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
