/*
 * Drives the bike-station home-screen widget: for each widget id it wires the refresh button, the
 * refresh-time text and the grid adapter, and it handles the broadcasts those controls send back.
 * One static RemoteViews is shared by all instances and by the static refresh path, so each change
 * is made on it and then pushed with AppWidgetManager. A refresh looks up the favourite bike
 * stations, fetches live data for their ids, hands the result to BikeWidgetService and asks the
 * grid to reload, while the time text updates at once. An alarm is started on each update and
 * stopped once no widgets remain.
 */
package gov.torreria.traffic.etraffic.AppWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.model.items.BikePointInfo;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TchigBikeAppWidget extends AppWidgetProvider {
    public static final String TAG = TchigBikeAppWidget.class.getSimpleName();
    /**
     * Created lazily by onReceive or updateAppWidget; the methods that edit it return early while
     * it is null.
     */
    private static RemoteViews views;
    public static final String COLLECTION_VIEW_ACTION = "COLLECTION_VIEW_ACTION";
    /**
     * Equals the system widget-update action, so system update broadcasts also take the refresh
     * path in onReceive.
     */
    public static final String ACTION_APPWIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";
    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    public static final String ACTION_SET_REFRESH = "SET_REFRESH";
    public static final String ACTION_GO_SETTING_WIDGET = "ACTION_GO_SETTING_WIDGET";

    public final static String COLLECTION_VIEW_EXTRA = "COLLECTION_VIEW_EXTRA";

    private String selectItemType;
    private String selectItemID;
    private final String ITEM_TYPE = "ItemType";
    private final String ITEM_ID = "ItemId";
    private final String IS_FROM_WIDGET = "isFromWidget";
    private final String IS_GO_TO_SETTING_WIDGET = "isGoToSettingWidget";


    public TchigBikeAppWidget() {
        super();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        stopAlarm(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive first dispatches the standard widget broadcasts, so an update broadcast
        // reaches onUpdate and then the refresh switch below.
        super.onReceive(context, intent);

        if (views == null)
            views = new RemoteViews(context.getPackageName(), R.layout.tchig_app_bike_widget);

        // A grid row was tapped; its type and id come from the fill-in extras merged into the
        // template set in setViewWithBikeInfo.
        if (intent.getAction().equals(COLLECTION_VIEW_ACTION)) {
            selectItemType = intent.getExtras().get(ITEM_TYPE).toString();
            selectItemID = intent.getExtras().get(ITEM_ID).toString();

            // Only a bike row opens the app; other types fall through with nothing launched.
            if (selectItemType.equals(context.getString(R.string.menu_bike))) {
                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("gov.torreria.traffic.etraffic");
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra(IS_FROM_WIDGET, true);
                intent1.putExtra(ITEM_TYPE, "isBike");
                intent1.putExtra(ITEM_ID, selectItemID);
                context.startActivity(intent1);
            }

        } else if (intent.getAction().equals(ACTION_GO_SETTING_WIDGET)) {
            RealmResults<MyFavourite> bikeData = MyFavouriteManager.getInstance(context).getBikeData();
            // The app opens at its widget settings only when there are no bike favourites;
            // otherwise tapping the time text does nothing here.
            if (bikeData == null || bikeData.isEmpty()) {
                Intent intent1 = context.getPackageManager().getLaunchIntentForPackage("gov.torreria.traffic.etraffic");
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra(IS_FROM_WIDGET, true);
                intent1.putExtra(IS_GO_TO_SETTING_WIDGET, true);
                context.startActivity(intent1);
            }
        }

        // Runs for every broadcast, including the two handled above, but only the refresh, alarm
        // and system update actions trigger a refresh.
        switch (intent.getAction()) {
            case ACTION_SET_REFRESH:
            case ACTION_AUTO_UPDATE:
            case ACTION_APPWIDGET_UPDATE:
                onRefreshViewClick(context);
                break;
        }
    }

    public static void onRefreshViewClick(Context context) {
        ComponentName me = new ComponentName(context, TchigBikeAppWidget.class);

        RealmResults<MyFavourite> bikeData = MyFavouriteManager.getInstance(context).getBikeData();
        // With no favourites the widget shows a prompt in place of the time and the grid is told
        // to reload, with no network request made.
        if (bikeData == null || bikeData.isEmpty()) {
            //清空列表
            if (views == null)
                return;
            views.setTextViewText(R.id.tvRefreshTime, context.getText(R.string.widget_no_fav_add));
            AppWidgetManager.getInstance(context).updateAppWidget(me, views);
            BikeWidgetService.getWidgetInfoList(context);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // notifyAppWidgetViewDataChanged makes the host call the grid factory's
            // onDataSetChanged and redraw its rows.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(me), R.id.gvBikeInfo);
            return;
        }

        DataCallbacks.getBikePointInfo(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String jsonData) {
                // The response body is wrapped as the value of an ItemsBikePointInfo key, so Gson
                // can parse it as a single BikePointInfo object.
                String resultBuilder = " { \"ItemsBikePointInfo\" : " + jsonData + " } ";
                Gson gson = new Gson();
                BikePointInfo bikePointInfo = gson.fromJson(resultBuilder, BikePointInfo.class);
                // A null result or an empty list leaves the grid showing its previous counts.
                if (bikePointInfo != null && bikePointInfo.getBikePointInfoList() != null && !bikePointInfo.getBikePointInfoList().isEmpty()) {
                    BikeWidgetService.updateBikeInfo(context, bikePointInfo.getBikePointInfoList());
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(me), R.id.gvBikeInfo);
                }
            }

            @Override
            public void onDataGetFailed(String fromWhere) {

            }
        }, getBikeIds(bikeData));
        // Runs after the request is issued rather than in the callback, so the time changes even
        // when the fetch fails. The new text is pushed to the screen right after.
        updateTime(context);
        AppWidgetManager.getInstance(context).updateAppWidget(me, views);
    }

    /**
     * Joins the stored ids with commas: ids "101" and "205" give "[101, 205]" from toString, then
     * "101,205" once brackets and spaces are stripped. Spaces inside an id are removed too, and no
     * favourites give an empty string.
     */
    public static String getBikeIds(RealmResults<MyFavourite> realmResults) {
        List<String> bikeInfoList = new ArrayList<>();
        for (MyFavourite myFavourite : realmResults) {
            bikeInfoList.add(myFavourite.getRealId());
        }
        return bikeInfoList.toString().replace("[", "")
                .replace("]", "")
                .replace(" ", "");
    }

    public static void updateTime(Context context) {
        if (views == null)
            return;

        // Only edits the shared views, so callers must push them with updateAppWidget for the text
        // to appear.
        views.setTextViewText(R.id.tvRefreshTime, Utility.getCurrentTime(context));
    }

    private void onToolClick(Context context, int appWidgetId) {
        if (views == null) return;
        // Tapping the refresh icon broadcasts ACTION_SET_REFRESH back to this provider.
        views.setOnClickPendingIntent(R.id.ivFresh, getPendingSelfIntent(context, ACTION_SET_REFRESH, appWidgetId));
    }

    private void onSettingWidgetClick(Context context, int appWidgetId) {
        if (views == null) return;
        views.setOnClickPendingIntent(R.id.tvRefreshTime, getPendingSelfIntent(context, ACTION_GO_SETTING_WIDGET, appWidgetId));
    }

    private void setViewWithBikeInfo(Context context, int appWidgetId) {
        Intent intent = new Intent(context, BikeWidgetService.class);
        if (views == null) return;
        // Binds the grid to BikeWidgetService, which supplies its rows.
        views.setRemoteAdapter(R.id.gvBikeInfo, intent);
        Intent clickIntent = new Intent(context, TchigBikeAppWidget.class);
        clickIntent.setAction(COLLECTION_VIEW_ACTION);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The template must be mutable so each row's fill-in intent can add its extras, and
        // FLAG_UPDATE_CURRENT replaces the widget id extra of an existing matching PendingIntent.
        PendingIntent clickPI = PendingIntent
                .getBroadcast(context, 0,
                        clickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setPendingIntentTemplate(R.id.gvBikeInfo, clickPI);

    }

    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (views == null)
            views = new RemoteViews(context.getPackageName(), R.layout.tchig_app_bike_widget);

        // All three wirings edit the shared views before they are pushed once for this id.
        onToolClick(context, appWidgetId);
        onSettingWidgetClick(context, appWidgetId);
        setViewWithBikeInfo(context, appWidgetId);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The alarm is started on every update, not only when the first widget is added.
        startAlarm(context);

        for (int appWidgetId : appWidgetIds) {
            Log.i("widget1234", "onUpdate");
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * 開啟alarm的服務，持續一段時間定時更新資訊
     *
     * @param context context
     */
    private void startAlarm(Context context) {
        new AppWidgetAlarm(context.getApplicationContext()).startAlarm();
    }

    /**
     * 停止alarm的定時服務
     *
     * @param context context
     */
    private void stopAlarm(Context context) {
        AppWidgetManager appMgr = AppWidgetManager.getInstance(context);
        ComponentName appWidgetName = new ComponentName(context.getPackageName(), getClass().getName());
        int[] appWidgetIds = appMgr.getAppWidgetIds(appWidgetName);

        // The alarm is stopped only when no instances of this provider remain.
        if (appWidgetIds.length == 0) {
            new AppWidgetAlarm(context.getApplicationContext()).stopAlarm();
        }
    }


    private PendingIntent getPendingSelfIntent(Context context, String action, int appWidgetId) {
        // Request code 0 is shared, and PendingIntent matching ignores extras, so the action is
        // what keeps the refresh and setting intents apart.
        Intent intentClick = new Intent(context, getClass());
        intentClick.setAction(action);
        intentClick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return PendingIntent.getBroadcast(context, 0, intentClick, PendingIntent.FLAG_MUTABLE);
    }

}
