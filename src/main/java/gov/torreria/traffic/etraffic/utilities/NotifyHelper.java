/*
 * Builds and posts the app's system notifications: bus arrivals, a background bus-reminder notice,
 * bike or parking space reminders, traffic-control road alerts, travel-time reminders and news.
 * Most show methods follow the same path. They build an Intent for UiMainActivity with a
 * GettingOpeningType flag and an OpeningType extra, and wrap it in a PendingIntent with its own
 * request code. They then fill a NotificationCompat.Builder, register the channel through
 * createChannel, and post under a fixed notification ID, so a newer call replaces the older notice
 * of the same kind. Every step gets its Context from appContext, the application context, so no
 * Activity needs to be alive. showBusServiceNotification posts to the bus-remind channel without
 * registering it, so that channel must already have been created by showBusComingNotification or
 * getBusServiceNotification.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;

public class NotifyHelper implements CommonConstants {
    /**
     * Notification IDs. Posting again with the same ID replaces the shown notice, and
     * clearNotification cancels by these values. Bike (11) and parking (12) get separate IDs, so
     * both reminders can be on screen at once.
     */
    private static final int NOTIFY_ID_BUS_COMING = 10;
    public static final int NOTIFY_ID_BIKE_REMIND = 11;
    public static final int NOTIFY_ID_PARKING_REMIND = 12;
    public static final int NOTIFY_ID_ROAD_PERFORMANCE = 13;
    public static final int NOTIFY_ID_TRAVEL_TIME = 14;
    /**
     * Channel IDs passed to createChannel and to the builders. The bus-remind channel is shared by
     * the arrival notice and the background-service notice.
     */
    private static final String CHANNEL_ID_BUS_REMIND = "ChannelBusRemind";
    private static final String CHANNEL_ID_BUS_REMIND_SERVICE = "ChannelBusRemindService";
    private static final String CHANNEL_ID_REMAIN_SPACE_REMIND = "ChannelRemainSpaceRemind";
    private static final String CHANNEL_ID_ROAD_PERFORMANCE = "ChannelRoadPerformance";
    private static final String CHANNEL_ID_TRAVEL_TIME = "ChannelTravelTime";
    private static final int NOTIFY_ID_NEWS = 20;
    private static final String CHANNEL_ID_NEWS = "ChannelNews";
    /**
     * Shared by showBusServiceNotification and clearServiceNotification, and public so code
     * outside this class can refer to the same ID.
     */
    public static final int NOTIFY_ID_BUS_REMIND_SERVICE = 255;

    /**
     * Fetched from the AppController singleton on every call, so the class holds no Context field
     * and works without a live Activity. AppController must already be initialised.
     */
    private static Context appContext(){
        return AppController.getInstance().getApplicationContext();
    }

    /**
     * 公車到站通知
     *
     * @param title   Title
     * @param context 內文字串
     */
    public static void showBusComingNotification(String title, String context) {
        Log.i("Notification0000","6-showBusComingNotification");
        // Carries a GettingOpeningType flag set to true and an OpeningType of OPENING_TYPE_MENU as
        // extras for UiMainActivity.
        Intent appIntent=new Intent(appContext(), UiMainActivity.class);
        Bundle intentStartMainActivityBundle=new Bundle(2);//預計只傳輸兩個參數
        intentStartMainActivityBundle.putBoolean("GettingOpeningType", true);
        intentStartMainActivityBundle.putInt("OpeningType", OPENING_TYPE_MENU);
        appIntent.putExtras(intentStartMainActivityBundle);
        // With SINGLE_TOP, a tap is delivered to a UiMainActivity already on top of the stack
        // instead of creating a second copy.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 keeps this PendingIntent apart from the other notices' intents.
        // FLAG_CANCEL_CURRENT cancels an earlier one with the same code and intent and makes a
        // fresh one, so the newest bus notice carries the current extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext(), 0, appIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext(), CHANNEL_ID_BUS_REMIND);
        // Auto-cancel removes the notice once tapped. The same PendingIntent also serves as the
        // full-screen intent, passed with highPriority false.
        builder.setContentTitle(title)
                .setContentText(context)
                .setTicker(context)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)         //調用系統提供的響鈴聲音
                .setFullScreenIntent(pendingIntent, false);

        builder.setSmallIcon(R.drawable.ic_menu_bus);
        // The channel must exist before notify, or the notification is not shown on Android 8 and
        // later. The channel keeps the bus-remind setting name, as in getBusServiceNotification.
        String channelName = appContext().getString(R.string.setting_bus_remind);
        createChannel(CHANNEL_ID_BUS_REMIND, channelName, appContext().getString(R.string.app_name) + "-" + channelName);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext());
        // Fixed ID 10, so a new arrival replaces the previous arrival notice instead of adding
        // another.
        notificationManager.notify(NOTIFY_ID_BUS_COMING, builder.build());
    }

    /**
     * 公車在背景服務通知
     */
    public static void showBusServiceNotification() {
        // Posts the same content that getBusServiceNotification builds, under ID 255, with sound
        // and vibration cleared on the builder.
        Log.i("Notification0000", "0-showBusServiceNotification()");
        Intent appIntent = new Intent(appContext(), UiMainActivity.class);
        Bundle intentStartMainActivityBundle=new Bundle(2);//預計只傳輸兩個參數
        intentStartMainActivityBundle.putBoolean("GettingOpeningType", true);
        intentStartMainActivityBundle.putInt("OpeningType", OPENING_TYPE_MENU);
        appIntent.putExtras(intentStartMainActivityBundle);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 1 is shared with getBusServiceNotification. FLAG_UPDATE_CURRENT keeps the
        // intent usable for every tap.
        PendingIntent pendingFragmentIntent = PendingIntent.getActivity(appContext(),
                1, appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // No auto-cancel is set, so the notice stays after a tap until clearServiceNotification
        // cancels ID 255.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext(), CHANNEL_ID_BUS_REMIND);
        builder.setContentTitle(appContext().getString(R.string.app_name))
                .setContentText(appContext().getString(R.string.bus_remind_service_in_background))
                .setTicker(appContext().getString(R.string.bus_remind_service_in_background))
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setContentIntent(pendingFragmentIntent)
                .setSound(null)
                .setVibrate(null);
        builder.setSmallIcon(R.drawable.ic_menu_bus);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext());
        notificationManager.notify(NOTIFY_ID_BUS_REMIND_SERVICE, builder.build());
    }

    /**
     * 取用「公車在背景服務通知」通知物件
     */
    public static Notification getBusServiceNotification() {
        // Builds the same notice as showBusServiceNotification but returns it without posting,
        // registering the channel first so the Notification can be posted by the caller.
        Log.i("Notification0000", "2-getBusServiceNotification()");
        //確認通知中心有這個channel
        String channelName = appContext().getString(R.string.setting_bus_remind);
        String channelTitle = appContext().getString(R.string.app_name) + "-" + channelName;
        createChannel(CHANNEL_ID_BUS_REMIND, channelName, channelTitle);
        Intent appIntent = new Intent(appContext(), UiMainActivity.class);
        Bundle intentStartMainActivityBundle=new Bundle(2);//預計只傳輸兩個參數
        intentStartMainActivityBundle.putBoolean("GettingOpeningType", true);
        intentStartMainActivityBundle.putInt("OpeningType", OPENING_TYPE_MENU);
        appIntent.putExtras(intentStartMainActivityBundle);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent and refreshes its extras, so
        // a notice already on screen keeps a working tap target.
        PendingIntent pendingFragmentIntent = PendingIntent.getActivity(appContext(),
                1, appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        //組合要推出去的通知內容
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext(), CHANNEL_ID_BUS_REMIND);
        builder.setContentTitle(appContext().getString(R.string.app_name))
                .setContentText(appContext().getString(R.string.bus_remind_service_in_background))
                .setTicker(appContext().getString(R.string.bus_remind_service_in_background))
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setContentIntent(pendingFragmentIntent)
                .setSound(null)
                .setVibrate(null);         //不震動「公車在背景服務通知」
        builder.setSmallIcon(R.drawable.ic_menu_bus);
        return builder.build();
    }

    /**
     * Cancels ID 255, the ID under which showBusServiceNotification posts.
     */
    public static void clearServiceNotification(){
        clearNotification(NOTIFY_ID_BUS_REMIND_SERVICE);
    }

    /**
     * 停車或腳踏車提醒通知推出
     * @param title 大標題文字
     * @param title2 換行之標題文字
     * @param title3 換行之標題文字
     */
    public static void showBikeOrParkingRemindNotification(String title ,String title2,String title3,String title4,String title5,String title6,boolean ifbikes) {
        Intent appIntent = new Intent();
        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Bike and parking reminders both use request code 2 with the same intent, so
        // FLAG_CANCEL_CURRENT replaces that PendingIntent each time either kind is posted.
        PendingIntent pendingFragmentIntent = PendingIntent.getActivity(appContext(),
                2, appIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Log.i("checkParkingLotInfo","showBikeOrParkingRemindNotification");
        // ifbikes picks every kind-specific item: large icon, channel name, body lines, small icon
        // and notification ID (11 for bikes, 12 for parking).
        int drawableBikeOrParking = ifbikes ? R.drawable.ic_marker_ibike : R.drawable.ic_marker_parking_lot;
        Drawable vectorDrawable = DrawableUtil.getVectorDrawable(drawableBikeOrParking);
        // setLargeIcon takes a Bitmap, so the vector drawable is drawn into one sized at
        // icon_common_size_l pixels.
        Bitmap largeIcon = BitmapUtility.convertDrawableToBitmap(vectorDrawable,appContext().getResources().getDimensionPixelSize(R.dimen.icon_common_size_l));

        //組合要推出去的通知內容
        String channelName = appContext().getString(ifbikes ? R.string.layer_bikes : R.string.layer_parking);
        String channelTitle = appContext().getString(R.string.app_name) + " " + channelName;
        String plainContent;
        // Bike body is title2 and title3 on two lines, and title4 and title5 are not used. Parking
        // body is title2 to title5 on four lines. For example, ifbikes true with title2 "A" and
        // title3 "B" gives "A\nB".
        if(ifbikes) {
            plainContent = title2 + "\n"
                    + title3;
        } else {
            plainContent = title2 + "\n"
                    + title3 + "\n"
                    + title4 + "\n"
                    + title5;
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The expanded view shows title as heading, the full multi-line body, and title6 as
        // summary. The collapsed view shows channelTitle with the body as content text.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);//展開後的標題
        bigTextStyle.bigText(plainContent);//展開後的內文
        bigTextStyle.setSummaryText(title6);
        // Bike and parking share the remain-space channel; setChannelId repeats the ID given to
        // the constructor. PRIORITY_MAX applies on systems without channels, where the channel
        // importance is not used.
        NotificationCompat.Builder builder = new
                NotificationCompat.Builder(appContext(), CHANNEL_ID_REMAIN_SPACE_REMIND)
                .setLargeIcon(largeIcon)
                .setContentTitle(channelTitle)
                .setContentText(plainContent) //收合時的內文
                .setStyle(bigTextStyle) //輸入NotificationCompat.BigTextStyle物件，以便放入文字，且可以展開收合
                .setTicker(title)
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setShowWhen(true)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingFragmentIntent)
                .setDefaults(Notification.DEFAULT_ALL)         //調用系統提供的響鈴聲音
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .setChannelId(CHANNEL_ID_REMAIN_SPACE_REMIND)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setFullScreenIntent(pendingFragmentIntent, false);
        builder.setSmallIcon(ifbikes ? R.drawable.ic_layer_button_bikes_off : R.drawable.ic_layer_button_parking_off);

        // The shared channel is registered under the name of whichever kind is being posted.
        // Creating an existing channel again updates its name and description, so the name shown
        // follows the latest call.
        createChannel(CHANNEL_ID_REMAIN_SPACE_REMIND, channelName, channelTitle);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext());
        notificationManager.notify(ifbikes ?NOTIFY_ID_BIKE_REMIND : NOTIFY_ID_PARKING_REMIND, builder.build());
    }

    /**
     * 留意行控中心發佈資訊推送
     *  @param roadMessage 自訂推送文字
     *  @param roadLocation 帶入經緯度
     */
    public static void showRoadPerformanceNotification(String roadMessage,LatLng roadLocation) {
        // Three extras: the flag, OPENING_TYPE_ROAD_LOCATION, and the LatLng under RoadLocation,
        // which fits in the Bundle because it is Parcelable.
        Intent appIntent=new Intent(appContext(), UiMainActivity.class);
        Bundle intentStartMainActivityBundle=new Bundle(3);//預計只傳輸三個參數
        intentStartMainActivityBundle.putBoolean("GettingOpeningType", true);
        intentStartMainActivityBundle.putInt("OpeningType", OPENING_TYPE_ROAD_LOCATION);
        intentStartMainActivityBundle.putParcelable("RoadLocation",roadLocation);//紀錄地點
        appIntent.putExtras(intentStartMainActivityBundle);
        // CLEAR_TASK together with NEW_TASK discards the app's current task and starts
        // UiMainActivity fresh, unlike the SINGLE_TOP reuse the other notices rely on.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 3. FLAG_CANCEL_CURRENT cancels the previous road alert's PendingIntent and
        // makes a new one, so the new LatLng is carried instead of the one stored earlier.
        PendingIntent pendingFragmentIntent = PendingIntent.getActivity(appContext(),
                3, appIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The round launcher icon is drawn into a Bitmap for the large icon, as in the travel-time
        // and news notices.
        Drawable launcherIcon = ContextCompat.getDrawable(appContext(), R.mipmap.ic_app_launcher_round);
        Bitmap largeIcon = BitmapUtility.convertDrawableToBitmap(launcherIcon, appContext().getResources().getDimensionPixelSize(R.dimen.icon_common_size_l));
        //組合要推出去的通知內容
        String channelName = appContext().getString(R.string.page_road_performance_remind);
        String channelTitle = appContext().getString(R.string.app_name) + " " + channelName;
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(channelTitle);
        bigTextStyle.bigText(roadMessage);
        bigTextStyle.setSummaryText(appContext().getString(R.string.road_click_to_check_performance));
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The only notice here that sets a colour and asks to be colorized, using the
        // road_performance colour. roadMessage is both the collapsed text and the expanded body.
        NotificationCompat.Builder builder = new
                NotificationCompat.Builder(appContext(), CHANNEL_ID_ROAD_PERFORMANCE)
                .setLargeIcon(largeIcon)
                .setContentTitle(channelTitle)
                .setContentText(roadMessage) //收合時的內文
                .setStyle(bigTextStyle) //輸入NotificationCompat.BigTextStyle物件，以便放入文字，且可以展開收合
                .setTicker(channelTitle)
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setShowWhen(true)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingFragmentIntent)
                .setColorized(true)
                .setColor(ContextCompat.getColor(appContext(), R.color.road_performance))
                .setDefaults(Notification.DEFAULT_ALL)         //調用系統提供的響鈴聲音
                .setFullScreenIntent(pendingFragmentIntent, false);
        builder.setSmallIcon(R.drawable.ic_layer_button_traffic_off);
        createChannel(CHANNEL_ID_ROAD_PERFORMANCE, channelName, channelTitle);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext());
        // Fixed ID 13, so a newer road alert replaces the earlier one.
        notificationManager.notify(NOTIFY_ID_ROAD_PERFORMANCE, builder.build());
    }

    /**
     * 旅行時間提醒通知
     * @param summaryTravelString 總結性寫法
     * @param fromName 從某處起點
     * @param toName 到某處終點
     * @param travelTimeString 預估耗時
     */
    public static void showTravelTimeNotification(String summaryTravelString, String fromName,
                                                  String toName, String travelTimeString) {
        Intent appIntent=new Intent(appContext(), UiMainActivity.class);
        Bundle intentStartMainActivityBundle=new Bundle(2);//預計只傳輸兩個參數
        intentStartMainActivityBundle.putBoolean("GettingOpeningType", true);
        intentStartMainActivityBundle.putInt("OpeningType", OPENING_TYPE_MENU);
        appIntent.putExtras(intentStartMainActivityBundle);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 4 keeps this PendingIntent apart from the other notices' intents.
        PendingIntent pendingFragmentIntent = PendingIntent.getActivity(appContext(),
                4, appIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        Drawable launcherIcon = ContextCompat.getDrawable(appContext(), R.mipmap.ic_app_launcher_round);
        Bitmap largeIcon = BitmapUtility.convertDrawableToBitmap(launcherIcon, appContext().getResources().getDimensionPixelSize(R.dimen.icon_common_size_l));
        // The raw names are wrapped by the travel_time_from and travel_time_to format strings,
        // then joined with the estimate label and travelTimeString into the four-line expanded
        // body. The collapsed text is summaryTravelString alone.
        fromName = appContext().getString(R.string.travel_time_from, fromName);
        toName = appContext().getString(R.string.travel_time_to, toName);
        String summaryContent = fromName + "\n"
                + toName + "\n"
                + appContext().getString(R.string.travel_estimate_time) + "\n"
                + travelTimeString;
        //組合要推出去的通知內容
        String channelName = appContext().getString(R.string.page_travel_time_reminding);
        String channelTitle = appContext().getString(R.string.app_name) + " " + channelName;
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(channelTitle);
        bigTextStyle.bigText(summaryContent);
        bigTextStyle.setSummaryText(summaryTravelString);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new
                NotificationCompat.Builder(appContext(), CHANNEL_ID_TRAVEL_TIME)
                .setLargeIcon(largeIcon)
                .setContentTitle(channelTitle)
                .setContentText(summaryTravelString) //收合時的內文
                .setStyle(bigTextStyle) //輸入NotificationCompat.BigTextStyle物件，以便放入文字，且可以展開收合
                .setTicker(channelTitle)
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setShowWhen(true)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingFragmentIntent)
                .setDefaults(Notification.DEFAULT_ALL)         //調用系統提供的響鈴聲音
                .setFullScreenIntent(pendingFragmentIntent, false);
        builder.setSmallIcon(R.drawable.ic_travel_time);
        createChannel(CHANNEL_ID_TRAVEL_TIME, channelName, channelTitle);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext());
        // Fixed ID 14, so a new travel-time reminder replaces the previous one.
        notificationManager.notify(NOTIFY_ID_TRAVEL_TIME, builder.build());
    }

    public static void showNewsNotification(String title, String context) {
        // News notices open with OPENING_TYPE_NEWS and use request code 5 and notification ID 20.
        // The same context text is used as the collapsed text, the ticker and the expanded body.
        Intent appIntent=new Intent(appContext(), UiMainActivity.class);
        Bundle intentStartMainActivityBundle=new Bundle(2);//預計只傳輸兩個參數
        intentStartMainActivityBundle.putBoolean("GettingOpeningType", true);
        intentStartMainActivityBundle.putInt("OpeningType", OPENING_TYPE_NEWS);
        appIntent.putExtras(intentStartMainActivityBundle);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingFragmentIntent = PendingIntent.getActivity(appContext(),
                5, appIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext(), CHANNEL_ID_NEWS);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(context);
        //音效
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Drawable launcherIcon = ContextCompat.getDrawable(appContext(), R.mipmap.ic_app_launcher_round);
        Bitmap largeIcon = BitmapUtility.convertDrawableToBitmap(launcherIcon, appContext().getResources().getDimensionPixelSize(R.dimen.icon_common_size_l));
        builder.setContentIntent(pendingFragmentIntent)//引導入口，在builder指向MainActivity
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(context)
                .setTicker(context)
                .setStyle(bigTextStyle)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSound(soundUri)
                .setDefaults(Notification.DEFAULT_ALL)         //調用系統提供的響鈴聲音
                .setFullScreenIntent(pendingFragmentIntent, false);
        builder.setSmallIcon(R.drawable.ic_menu_news);
        String channelName = appContext().getString(R.string.page_news);
        // The description joins the app name and channel name with "-", as the bus channel does.
        // The bike, road and travel channels use a space instead.
        createChannel(CHANNEL_ID_NEWS, channelName, appContext().getString(R.string.app_name) + "-" + channelName);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext());
        notificationManager.notify(NOTIFY_ID_NEWS, builder.build());
    }

    /**
     * 清除指定編號的通知
     * @param NOTIFY_ID 通知編號
     */
    public static void clearNotification(int NOTIFY_ID){
        // Cancels whichever notice is posted under the given ID, for example
        // NOTIFY_ID_TRAVEL_TIME. An ID with nothing showing leaves the shade unchanged.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext());
        notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * 建立通知頻道
     *  @param channelName 可放用途別
     */
    private static void createChannel(final String channelId, final String channelName, final String channelTitle) {
        // Every channel is registered with IMPORTANCE_HIGH, lights and vibration. Calling again
        // with an existing ID keeps the one channel rather than adding a duplicate. The null check
        // skips registration if getSystemService returns no manager.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(channelTitle);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        NotificationManager notificationManager = (NotificationManager) appContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
