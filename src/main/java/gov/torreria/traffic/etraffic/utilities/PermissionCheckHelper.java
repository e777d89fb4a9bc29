/*
 * Checks and requests runtime permissions for an Activity: fine and background location, camera,
 * storage, exact alarms and posting notifications. The camera and storage checks also start a
 * request when the permission is missing. They first show a DialogHelper rationale dialog if the
 * system says one is due, and return false at once. The grant outcome arrives later at the
 * Activity under the request code, which is why the codes are public.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

public class PermissionCheckHelper {
    /**
     * Codes that let the Activity tell results apart. Camera and notification requests take a code
     * from the caller, while storage always uses 400 and the exact-alarm settings screen uses 500.
     */
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 100;
    public static final int PERMISSION_REQUEST_CODE_GALLERY = 200;
    public static final int PERMISSION_REQUEST_CODE_CAMERA = 300;
    public static final int PERMISSION_REQUEST_CODE_STORAGE = 400;
    public static final int PERMISSION_REQUEST_CODE_SCHEDULE_EXACT_ALARM = 500;
    public static final int PERMISSION_REQUEST_CODE_POST_NOTIFICATION = 600;

    /**
     * 檢查精確定位權限
     *
     * @param activity activity
     * @return boolean
     */
    public static boolean checkLocationPermissions(Activity activity){
        // Only ACCESS_FINE_LOCATION is checked. No request or dialog is made here.
        boolean approved=true;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            approved=false;
        }
        return approved;
    }

    public static boolean checkBackgroundLocationPermissions(Activity activity){
        // Checks ACCESS_BACKGROUND_LOCATION alone and makes no request.
        boolean approved=true;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            approved=false;
        }
        return approved;
    }

    public static boolean checkCameraPermissions(Activity activity, int requestCode) {
        boolean approved = true;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            approved = false;
            // shouldShowRequestPermissionRationale is true after an earlier denial. In that case
            // the dialog's button triggers the request; otherwise the request is made straight
            // away.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.CAMERA)) {
                // 已选中过该权限，但是禁止访问，弹出说明
                DialogHelper.showPhotoPermissionRationaleDialog(activity, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestCameraPermission(activity, requestCode);
                            }
                        }
                );
            } else {
                requestCameraPermission(activity, requestCode);
            }
        }
        // Stays false even if the user then grants the prompt. The answer reaches the Activity's
        // permission result callback under requestCode.
        return approved;
    }

    private static void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(
                activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * 檢查檔案存取權限
     *
     * @param activity activity
     * @return boolean
     */
    public static boolean checkFileStoragePermissions(Activity activity){
        boolean approved=true;
        // Either permission missing counts as not approved. The request then asks for both
        // together under PERMISSION_REQUEST_CODE_STORAGE.
        if (ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )!= PackageManager.PERMISSION_GRANTED
        ) {
            approved=false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 已选中过该权限，但是禁止访问，弹出说明
                DialogHelper.showStoragePermissionRationaleDialog(activity, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                requestStoragePermission(activity);
                            }
                        }
                );
            } else {
                requestStoragePermission(activity);
            }
        }
        return approved;
    }

    /**
     * 請求儲存空間權限
     *
     * @param activity activity
     */
    private static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_STORAGE);
    }

    public static boolean checkExactAlarmPermissions(Activity activity) {
        boolean approved = true;
        // Before Android 12 no grant is needed, so approved stays true. From 12, a missing
        // AlarmManager or canScheduleExactAlarms returning false makes it false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null || !alarmManager.canScheduleExactAlarms()) {
                approved = false;
            }
        }
        return approved;
    }

    public static void requestExactAlarmPermissions(Activity activity) {
        // Only acts on Android 12 and later when exact alarms are not allowed; otherwise
        // nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !checkExactAlarmPermissions(activity)
        ) {
            DialogHelper.showExactAlarmPermissionRationaleDialog(activity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system screen where the user allows exact alarms, under
                            // code 500. checkExactAlarmPermissions must be called again afterwards
                            // to learn the choice.
                            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                            activity.startActivityForResult(intent, PERMISSION_REQUEST_CODE_SCHEDULE_EXACT_ALARM);
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    public static boolean checkPostNotificationPermissions(Activity activity) {
        // True only when POST_NOTIFICATIONS is granted. No request is made here.
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPostNotificationPermission(Activity activity, int requestCode) {
        // Asks for POST_NOTIFICATIONS under the caller's code, for example
        // PERMISSION_REQUEST_CODE_POST_NOTIFICATION, without a rationale dialog.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
    }
}
