/*
 * Gathers static Android helpers for toasts, screen and system-bar sizes, locale, connectivity,
 * and text for distances, durations and clock times, plus a flow that checks saved vehicles for
 * unpaid fees. Most helpers reach resources through the AppController instance. In the fee flow,
 * TowQueryFee reads saved plates through getCarLicense, turns each "type:plate" entry into a plate
 * and type-code pair, and fetchMultipleCarData shows a loading dialog and sends one request per
 * plate. Each callback appends a result, bumps a shared one-element counter array and calls
 * onAllCarsProcessed, which acts only when the counter equals the plate count.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.Toast;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingSaveNum;
import gov.torreria.traffic.etraffic.model.items.TowQueryData;
import gov.torreria.traffic.etraffic.network.DataCallbacks;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用方法類別
 */
public class Utility {
    private static final String TAG = "Utility";

    // 強制結束task
    public static void forceCloseTask() {
        // Kills the app's own process at once, so no activity lifecycle callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * @func toast
     * @param msg 訊息
     * */
    public static void toastShort(String msg) {
        Toast.makeText(AppController.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(String msg) {
        Toast.makeText(AppController.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    // Log單行限制最大4000字，超過則不顯示
    public static void logLongInfo(String tag, String str) {
        // Strings longer than 4000 characters are not logged at all; the method just falls
        // through.
        if (str.length() <= 4000) {
            Log.d(tag, str);
            return;
        }
    }

    /**
     * @func 取得螢幕畫面寬度
     */
    public static int getScreenWidth() {
        return AppController.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @func 取得螢幕畫面高度
     */
    public static int getScreenHeight() {
        return AppController.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** 取得語系*/
    public static String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        // Joins language and country with a dash, e.g. "zh-TW"; a locale with no country gives a
        // trailing dash such as "en-".
        return String.format("%s-%s", locale.getLanguage(), locale.getCountry());
    }

    /**
     * @func 取得actionBar的高度
     * */
    public static int getActionbarHeight() {
        Context context = AppController.getInstance().getApplicationContext();
        int result = 0;
        // action bar height
        TypedValue tv = new TypedValue();
        // Starts from the theme's actionBarSize converted to pixels, or 0 if the attribute does
        // not resolve, then adds the status bar height, so the result covers both bars.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // status bar height
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so the status bar part is
        // skipped rather than failing.
        if (resourceId > 0) {
            result += context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @func 取得狀態列的高度
     * */
    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = AppController.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = AppController.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



    private static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Reports a navigation bar only when the platform bool resource exists and is true; a
        // missing resource counts as no bar.
        return (id > 0) && resources.getBoolean(id);
    }

    /** 導航列*/
    public static int getNavigationBarHeight() {
        int result = 0;
        Resources resources = AppController.getInstance().getResources();
        // Returns 0 when there is no navigation bar, even if the height dimen exists.
        if (hasNavigationBar(resources)) {
            int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * @func 檢查字串是否不在list中
     * @param list 列表
     * @param str 欲加入的字串
     * @return 有重複回傳false，沒有重複回傳true
     * */
    public static boolean hasNoDuplicateInList(List<String> list, String str) {
        // Linear scan using equals; a null str never matches and yields true, while a null element
        // in the list would throw.
        for (String v : list) {
            if (v.equals(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @func 檢查是否有網路
     * */
    public static boolean isNetworkEnabled() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if(cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // True only when an active network exists and reports itself available; a missing
            // ConnectivityManager also yields false.
            if(activeNetwork != null && activeNetwork.isAvailable()) {
                result = true;
            }
        }
        return result;
    }

    /** Handler on Toast*/
    private static class ToastHandler extends Handler {
        ToastHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be the String passed to obtainMessage in showToastOnNewThread.
            String str = (String)msg.obj;
            Utility.toastShort(str);
        }
    }

    /** 在另一個執行緒上面顯示Toast*/
    public static void showToastOnNewThread(final String msg) {
        Thread th = new Thread() {
            @Override
            public void run() {
                // The Handler binds to the main Looper, so the queued message is delivered on the
                // main thread and this thread ends once the message is sent.
                ToastHandler mMyHandler = new ToastHandler(Looper.getMainLooper());
                mMyHandler.obtainMessage(0, msg).sendToTarget();
            }
        };

        th.start();
    }

    /** 判斷檔案是否存在*/
    static boolean isFileNotExists(String filePath) {
        File file = new File(filePath);
        // Returns true when the path is absent.
        return !file.exists();
    }

    /** 取得當前時間格式化字串*/
    public static String getCurrentTimeInFormat() {
        // Fixed pattern and Taiwan locale, so the output does not follow the device language.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.TAIWAN);
        return mSimpleDateFormat.format( new Date() );
    }

    /** 取得距離*/
    public static String getDistanceText(int distance, DecimalFormat df) {
        // Below 1000 the integer metres go into the string resource; otherwise the caller's
        // DecimalFormat shapes the kilometres, e.g. 1500 with "#.0" gives "1.5".
        if(distance < 1000) {
            return AppController.getInstance().getString(R.string.distance_meters, distance);
        } else {
            return AppController.getInstance().getString(R.string.distance_kilometer, df.format(distance / 1000.0));
        }
    }

    /** 取得距離導航後獨立顯示*/
    public static String getAfterDistanceText(double distance) {
        if(distance < 1000) {
            // The "#" pattern drops the fraction with DecimalFormat's default half-even rounding,
            // e.g. 850.6 metres becomes "851".
            DecimalFormat df = new DecimalFormat("#");
            return AppController.getInstance().getString(R.string.distance_after_meters, df.format(distance));
        } else {
            // Two decimals are always shown for kilometres, e.g. 2500 metres becomes "2.50".
            DecimalFormat df = new DecimalFormat("#.00");
            return AppController.getInstance().getString(R.string.distance_after_kilometer, df.format(distance/1000));
        }
    }

    /** 取得時間*/
    public static String getDurationText(int duration) {
        // duration is taken as minutes; for values under 60 this remainder equals duration, and
        // for 125 it gives 2 hours and 5 minutes.
        int minute = duration % 60;                // 分
        if(duration < 60) {
            return AppController.getInstance().getString(R.string.travel_time_minute, minute);
        } else {
            int hour = duration / 60;           // 時
            return AppController.getInstance().getString(R.string.travel_time_hour_minute, hour, minute);
        }
    }

    public static int getRoundMinutes(int seconds) {
        double min = seconds / 60.0;
        // Rounds half up to whole minutes, e.g. 90 seconds is 1.5 and becomes 2, while 89 seconds
        // becomes 1.
        return (int)Math.round(min);
    }


    /** 取得時間文字(以秒為單位)*/
    public static String getDurationTextBySeconds(int duration) {
        // 125 seconds yields 2 minutes 5 seconds; zero and negative values fall to the "---"
        // placeholder.
        if( (duration< 60) && (duration >0) ) {                // 未滿一分鐘
            return AppController.getInstance().getString(R.string.travel_time_seconds_format, duration);
        } else if(duration >= 60) {                             // 大於等於60秒
            int minute = duration / 60;               // 分
            int second = duration % 60;               // 秒
            return AppController.getInstance().getString(R.string.travel_time_minutes_format, minute, second);
        } else {
            return "---";
        }
    }

    /** 判斷文字為數字*/
    private static boolean isNumeric(String str) {
        // Compiled on every call; matches a non-empty run of digits, and is used here on single
        // characters.
        Pattern pattern = Pattern.compile("\\d+");
        return pattern.matcher(str).matches();
    }

    /**
     * @func 找到文字中第一個非數字(且非小數點)字元的位置
     * @param str 字串
     * @return 找到則回傳該位置，沒找到回傳tab字元的位置，空字串回傳-1
     * */
    public static int getNumericLastIndex(String str) {
        int result = -1;
        if(!str.isEmpty()) {
            // Starts from the tab position, but the loop below stops at the first character that
            // is neither a digit nor a dot, which comes at or before any tab. So "12.5km" gives 4,
            // and an all-digit-and-dot string such as "3.14" keeps -1.
            result = str.indexOf("\t");
            for (int i = 0; i < str.length(); i++) {
                if(!isNumeric(String.valueOf(str.charAt(i))) &&!((String.valueOf(str.charAt(i))).equals("."))) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * @func 取得TextSize文字的大小
     * */
    public static float getTextSizeInSP(int textSize) {
        float sp = AppController.getInstance().getResources().getDisplayMetrics().density;
        // Logs density times textSize, while the returned value uses COMPLEX_UNIT_PX, so
        // applyDimension hands textSize back unchanged as a float.
        Log.i(TAG, "getTextInSP: " + sp * textSize);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize,
                AppController.getInstance().getResources().getDisplayMetrics());
    }

    public static String getCurrentTime(Context context) {
        // The date pattern comes from a string resource, so each translation can set its own
        // layout.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(context.getString(R.string.widget_current_time), Locale.getDefault());
        return mSimpleDateFormat.format( new Date() );
    }

    // 顯示螢幕覆蓋警告
    public static void showOverlayWarning(Activity activity) {
        // The dialog is not cancelable, so the only way out is the button, which finishes every
        // activity in the task affinity and then exits the process.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("警告!\n偵測到畫面有第三方程式覆蓋")
                .setMessage("偵測到螢幕覆蓋攻擊，考量資訊安全，若畫面被其他程式覆蓋，因有資料洩漏之風險，請先將覆蓋螢幕畫面之程式或功能關閉後，再繼續使用，謝謝。")
                .setCancelable(false)
                .setPositiveButton("確定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finishAffinity();
                        System.exit(0);
                    }
                })
                .show();
    }

    public static List<ItemsParkingSaveNum> getCarLicense() {
        String filters = "VehicleNumber.db";
        // Opens the helper for the vehicle-number database and returns its saved entries, whose
        // vehicleNum is parsed by TowQueryFee.
        FavoriteHelper helper = FavoriteHelper.getDbInstance(filters);

        return helper.getParkingSaveNumList(); // 回傳完整物件列表
    }


    // 等所有車牌查詢完成後，有未繳費資料才顯示繳費對話框
    private void onAllCarsProcessed(Context context,
                                    List<Pair<String, String>> carIdAndTypes,
                                    List<TowQueryData.TowQueryResult> allCarResults,
                                    int[] processedCount,
                                    int totalCars) {

        // Called after every single callback; processedCount is the shared counter, and only the
        // call that makes it reach totalCars dismisses the loading dialog and inspects results.
        // Results arrive in callback order, not list order.
        if (processedCount[0] == totalCars) { // 等到所有車都處理完
            DialogHelper.dismissDialog();

            boolean hasUnpaid = false;

            // 檢查是否有未繳款
            for (TowQueryData.TowQueryResult result : allCarResults) {
                Log.e("stan-onAllCarsProcessed", String.valueOf(result.totalCount));
                // A failed request is stored with a count of 0, so it never marks the set as
                // unpaid.
                if (result.totalCount > 0) {
                    hasUnpaid = true;
                    break;
                }
            }

            // 有車牌且有未繳費資料才顯示
            if (!carIdAndTypes.isEmpty() && hasUnpaid) {
                // The whole result list, including zero-count entries, goes to DialogHelper; the
                // click listener does nothing.
                DialogHelper.checkAndShowParkingFeeDialog(context, allCarResults, (dialog, which) -> {
                });
            } else if (!hasUnpaid) {
                Log.e("stan-onAllCarsProcessed", "所有車牌皆無未繳費資料");
            }
        }
    }


    // 假設根據車牌號碼和車種查詢 TowQueryData，這裡使用假資料回應
    // 獨立測試車牌回傳結果
    private void fetchTowQueryDataForCarMock(String carId, String carType, OnDataGetCallBack<TowQueryData> callBack) {
        try {
            // 假資料：模擬單筆違規記錄
            JSONObject detail1 = new JSONObject();
            // Builds a fixture shaped like the fee response with one detail row whose park_amount
            // and service_fee add up to total_amount, 300 plus 15 is 315.
            detail1.put("sequence_no", "01");
            detail1.put("ticket_no", "TICKET_" + carId);
            detail1.put("ticket_type", "停車單" + carType);
            detail1.put("park_date", "20250708"); // yyyyMMdd
            detail1.put("park_amount", 300);
            detail1.put("service_fee", 15);
            detail1.put("limit_date", "20250731"); // yyyyMMdd

            JSONArray detailsArray = new JSONArray();
            detailsArray.put(detail1);

            // 假資料：TowQueryData 結構
            JSONObject towQueryJson = new JSONObject();
            towQueryJson.put("success", true);
            towQueryJson.put("sys_time", "2025-07-08T12:00:00");
            towQueryJson.put("total_amount", 315); // 300 + 15
            towQueryJson.put("total_count", 1);
            towQueryJson.put("detail", detailsArray);

            // 使用 JsonParser 將假資料轉成 TowQueryData 物件
            JsonParser.parseTowQueryData(towQueryJson, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON build error is reported through onDataGetFailed, so the caller's counter
            // still advances.
            callBack.onDataGetFailed("建立假資料失敗：" + e.getMessage());
        }
    }


    // 以假資料查詢所有車牌並合併結果
    private void testFetchMultipleCarData(Context context, List<Pair<String, String>> carIdAndTypes) {
        if (carIdAndTypes == null || carIdAndTypes.isEmpty()) {
            Log.e("TestSingleCar", "沒有車牌可查詢");
            return;
        }

        int totalCars = carIdAndTypes.size();
        // A one-element array gives the anonymous callbacks a counter they can change while the
        // captured variable stays effectively final.
        int[] processedCount = {0};
        List<TowQueryData.TowQueryResult> allCarResults = new ArrayList<>();

        // 開始查詢所有車牌
        for (Pair<String, String> pair : carIdAndTypes) {
            final String carId = pair.first;
            final String carType = pair.second;

            // Same counting as fetchMultipleCarData but backed by the local fixture and without
            // showing a loading dialog.
            fetchTowQueryDataForCarMock(carId, carType, new OnDataGetCallBack<TowQueryData>() {
                @Override
                public void onDataGet(TowQueryData towQueryData) {
                    // 加入結果
                    allCarResults.add(new TowQueryData.TowQueryResult(carId, carType, towQueryData.totalCount,towQueryData.totalAmount, towQueryData.details));
                    processedCount[0]++;

                    // 傳入 callback 判斷是否處理完
                    onAllCarsProcessed(context, carIdAndTypes, allCarResults, processedCount, totalCars);
                }

                @Override
                public void onDataGetFailed(String msg) {
                    // 加入空結果，確保 list 長度一致
                    allCarResults.add(new TowQueryData.TowQueryResult(carId, carType, 0,0, new ArrayList<>()));
                    processedCount[0]++;

                    // 傳入 callback 判斷是否處理完
                    onAllCarsProcessed(context, carIdAndTypes, allCarResults, processedCount, totalCars);
                }
            });
        }
    }


        // 根據車牌號碼和車種查詢 TowQueryData
        private void fetchTowQueryDataForCar(String carId, String carType, OnDataGetCallBack<TowQueryData> callBack) {
            // Request body carries partner credentials plus the plate and the short type code
            // produced by TowQueryFee.
            JSONObject postData = new JSONObject();
            try {
                postData.put("partner_Id", "YOUR_PARTNER_ID");
                postData.put("partner_Key", "YOUR_PARTNER_KEY");
                postData.put("car_id", carId); // 多車時使用實際車牌
                postData.put("short_cartype", carType);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON error this returns without calling callBack, so neither onDataGet nor
                // onDataGetFailed runs for this plate.
                return;
            }

            // Both outcomes are forwarded unchanged to the caller's callback.
            DataCallbacks.getTowQueryData(postData, new OnDataGetCallBack<TowQueryData>() {
                @Override
                public void onDataGet(TowQueryData towQueryData) {
                    callBack.onDataGet(towQueryData);
                }

                @Override
                public void onDataGetFailed(String msg) {
                    callBack.onDataGetFailed(msg);
                }
            });
        }

    // 多台車都要回傳結果
    private void fetchMultipleCarData(Context context, List<Pair<String, String>> carIdAndTypes) {
        if (carIdAndTypes == null || carIdAndTypes.isEmpty()) {
            Log.e("TestSingleCar", "沒有車牌可查詢");
            return;
        }

        // The loading dialog stays up until onAllCarsProcessed sees every plate counted and calls
        // DialogHelper.dismissDialog.
        DialogHelper.showLoadingDialog(context);
        // totalCars is fixed before any request starts, so the completion check compares against
        // the original list size.
        int totalCars = carIdAndTypes.size();
        int[] processedCount = {0};
        Log.e("stan-carIdAndTypes",carIdAndTypes.toString());

        List<TowQueryData.TowQueryResult> allCarResults = new ArrayList<>();

        // 開始查詢所有車牌
        for (Pair<String, String> pair : carIdAndTypes) {
            final String carId = pair.first;
            final String carType = pair.second;

            fetchTowQueryDataForCar(carId, carType, new OnDataGetCallBack<TowQueryData>() {
                        @Override
                        public void onDataGet(TowQueryData towQueryData) {
                            Log.e("stan-TowQueryData",towQueryData.toString());
                            // 加入結果
                            allCarResults.add(new TowQueryData.TowQueryResult(carId, carType, towQueryData.totalCount,towQueryData.totalAmount, towQueryData.details));
                            processedCount[0]++;

                            // 判斷是否所有車牌都處理完
                            onAllCarsProcessed(context, carIdAndTypes, allCarResults, processedCount, totalCars);
                        }

                        @Override
                        public void onDataGetFailed(String msg) {

                            // 加入空結果，確保 list 長度一致
                            allCarResults.add(new TowQueryData.TowQueryResult(carId, carType, 0, 0, new ArrayList<>()));
                            processedCount[0]++;

                            // 判斷是否所有車牌都處理完
                            onAllCarsProcessed(context, carIdAndTypes, allCarResults, processedCount, totalCars);
                        }
                    });
        }
    }

    public void TowQueryFee(Context context) {
        List<ItemsParkingSaveNum> carLicenseList = getCarLicense();
        List<Pair<String, String>> carIdAndTypes = new ArrayList<>();
        for (ItemsParkingSaveNum item : carLicenseList) {
            String vehicleNum = item.vehicleNum;
            // Entries without a colon are skipped; the rest are expected as "type:plate".
            if (vehicleNum != null && vehicleNum.contains(":")) {
                // With a limit of 2, any extra colons stay inside the plate part, e.g. "a:b:c"
                // gives "a" and "b:c".
                String[] parts = vehicleNum.split(":", 2); // 僅拆成兩部分，避免多冒號

                if (parts.length == 2) {
                    String carTypeZh = parts[0].trim();
                    String carId = parts[1].trim();

                    // 轉換中文車種為代碼
                    String carType = "";
                    // The two recognised type labels map to "C" and "M"; any other label is sent
                    // with an empty code instead of being dropped.
                    if (carTypeZh.equals("汽車")) {
                        carType = "C";
                    } else if (carTypeZh.equals("機車")) {
                        carType = "M";
                    } else {
                        carType = ""; // 或其他預設值，視需求而定
                    }
                    carIdAndTypes.add(new Pair<>(carId, carType));
                    Log.e("stan-carLicenseList", "車牌: " + carId + ", 車種: " + carType);
                }
            }
        }

        // 多台車都要回傳結果
        fetchMultipleCarData(context, carIdAndTypes);
    }

}
