/*
 * Shows the app's alert dialogs, date and time pickers and loading spinner from static methods.
 * Three static fields track open dialogs. dialog is reassigned by the spinner, parking, network
 * and every showDialog-based prompt. secondDialog holds the cloud-retrieve input and alertDialog
 * the cached exact-alarm prompt. The dismiss methods close what these fields hold and null them.
 * The callback time picker turns stored epoch milliseconds into a clock time at a fixed UTC+8
 * offset.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.TowQueryData;

import java.util.Calendar;
import java.util.List;

public class DialogHelper {
    /**
     * Most recent dialog from showLoadingDialog, showParkingLotExplanationDialog,
     * showNetworkRequestDialog or showDialog. Each of these overwrites it, and only dismissDialog
     * sets it back to null.
     */
    private static AlertDialog dialog;
    /**
     * Cloud-retrieve input dialog from getCloudRetrieveView; closed and cleared by
     * dismissAllDialog.
     */
    private static AlertDialog secondDialog;
    /**
     * Cached exact-alarm prompt; cleared by its own dismiss listener or by dismissAlertDialog.
     */
    private static AlertDialog alertDialog;

    public static void showLoadingDialog(Context c) {
        // Closes whatever the shared field holds first, so repeated calls leave a single spinner
        // visible and tracked.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        View v = LayoutInflater.from(c).inflate(R.layout.popup_loading_window, null);
        builder.setView(v);
        // Back and outside touches cannot close the spinner; it goes away only through
        // dismissDialog or dismissAllDialog.
        builder.setCancelable(false);
        dialog = builder.create();
        // The transparent window background lets the layout's own shape show, and 0.3 dims the
        // screen behind only lightly.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.3f);
        }
        dialog.show();
    }

    /**
     * Acts only while the tracked dialog is showing. A dialog that is already closed stays
     * referenced until the next assignment. The show listener from showDialog is removed before
     * the reference is dropped.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnShowListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Also closes the cloud-retrieve dialog; the exact-alarm prompt in alertDialog is not touched
     * here.
     */
    public static void dismissAllDialog() {
        dismissDialog();
        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.dismiss();
            secondDialog = null;
        }
    }

    /**
     * Yes runs the listener; No has no listener and only closes the dialog.
     */
    public static void showDeleteConfirmDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(c.getString(R.string.confirm_to_delete_selected_items));
        builder.setCancelable(true);
        builder.setPositiveButton(c.getString(R.string.yes), listener);
        builder.setNegativeButton(c.getString(R.string.no), null);
        showDialog(builder);
    }

    /**
     * The three permission rationale dialogs cannot be cancelled, so the user can leave only
     * through confirm, which runs the listener.
     */
    static void showLocationPermissionRationaleDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(c.getString(R.string.location_permission_rationale_title));
        builder.setMessage(c.getString(R.string.location_permission_rationale_content));
        builder.setCancelable(false);
        builder.setPositiveButton(c.getString(R.string.confirm), listener);
        showDialog(builder);
    }

    static void showPhotoPermissionRationaleDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(c.getString(R.string.camera_permission_rationale_title));
        builder.setMessage(c.getString(R.string.camera_permission_rationale_content));
        builder.setCancelable(false);
        builder.setPositiveButton(c.getString(R.string.confirm), listener);
        showDialog(builder);
    }

    static void showStoragePermissionRationaleDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(c.getString(R.string.storage_permission_rationale_title));
        builder.setMessage(c.getString(R.string.storage_permission_rationale_content));
        builder.setCancelable(false);
        builder.setPositiveButton(c.getString(R.string.confirm), listener);
        showDialog(builder);
    }

    /**
     * Cancel has no listener, so it only closes the prompt.
     */
    public static void showGpsRequestDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.gps_is_not_enabled);
        builder.setPositiveButton(R.string.confirm, listener);
        builder.setNegativeButton(R.string.cancel, null);
        showDialog(builder);
    }

    /**
     * The title is a fixed escaped literal, not a string resource, so it reads the same in every
     * locale.
     */
    public static void showBackgroundLocationPermissionDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("\u56e0\u5c55\u793a\u5730\u5716\u9700\u8981\u63d0\u4f9b\u5f8c\u53f0\u4f4d\u7f6e\u6b0a\u9650\uff0c\u8acb\u5728\u8a2d\u7f6e\u9801\u9762\u9078\u64c7\u4e00\u5f8b\u5141\u8a31");
        builder.setPositiveButton(R.string.confirm, listener);
        builder.setNegativeButton(R.string.cancel, null);
        showDialog(builder);
    }

    public static void showExactAlarmPermissionRationaleDialog(Context c, DialogInterface.OnClickListener listener) {
        // Built once and cached while open, so the listener and context from the first call stay
        // in effect. Closing it in any way clears the cache.
        if (alertDialog == null) {
            // The dismiss listener compares identity, so a late dismiss callback from an older
            // instance cannot clear a newer cached prompt.
            alertDialog = new AlertDialog.Builder(c)
                    .setTitle(R.string.permission_alarm_title)
                    .setMessage(R.string.permission_alarm_subtitle)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.authorize, listener)
                    .setOnDismissListener(d -> { if (alertDialog == d) alertDialog = null; })
                    .setCancelable(false).create();
        }
        // A repeat call while the prompt is open does nothing, so the prompt is never shown twice.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public static void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * time == -1 means no stored time. In that case the start is taken from the clock; otherwise
     * it is taken from the epoch millis. The callback's flag is the negation of withHalfHour.
     */
    public static void showTimePicker(Context c, boolean withHalfHour, long time, OnTimeSetCallback timeSetCallback) {
        Calendar c_now = Calendar.getInstance();
        int hour = c_now.get(Calendar.HOUR_OF_DAY);
        int minute = c_now.get(Calendar.MINUTE);
        int halfHour = 0;
        //detect the latest half hour as minute's init state value
        if (minute >= 30) halfHour = 30;
        // minute is reset to 0 here; halfHour alone records whether the clock is past :30.
        minute = 0;

        // Moves to the next half-hour mark. At 14:40 it starts at 15:00, and at 14:10 it starts at
        // 14:30.
        if (withHalfHour && time == -1) {
            if (halfHour == 30) {
                hour++;
                // Past midnight the hour wraps: at 23:45 the start is 00:00.
                if (hour >= 24) {
                    hour = hour - 24;
                }
            } else {
                minute = 30;
            }
        } else {
            if (withHalfHour) {
                // Starts half an hour after the stored time. Take time = 3,600,000, which is 01:00
                // UTC. Adding 1,800,000 gives 90 minutes, so hour 1 becomes 9 after the +8 offset
                // and minute is 30, giving 09:30.
                time += 30 * 60 * 1000; //add half-an-hour time duration
                long timemin = time / 1000 / 60;
                hour = (int) (timemin / 60);
                hour = (hour + 8) % 24;// Asia/Taipei +8 GMT 台灣時間+8小時
                timemin %= 60;
                minute = (int) timemin;
            } else if (time == -1) {
                //detect the latest half hour as minute's init state value
                minute = halfHour;
            } else {
                // Same conversion without the extra half hour. For example, 3,600,000 gives 09:00.
                long timemin = time / 1000 / 60;
                hour = (int) (timemin / 60);
                hour = (hour + 8) % 24;// Asia/Taipei +8 GMT 台灣時間+8小時
                timemin %= 60;
                minute = (int) timemin;
            }
        }

        // The last argument false gives a 12-hour AM/PM picker. The selected hour and minute go to
        // onTimeSet together with !withHalfHour.
        TimePickerDialog timePicker = new TimePickerDialog(c, R.style.MyBusTimePicker,
                (timePicker1, hour1, minute1) -> timeSetCallback.onTimeSet(!withHalfHour, hour1, minute1),
                hour, minute, false);

        // The neutral Clear button reports onTimeClear with the same flag, then closes the picker.
        timePicker.setButton(DialogInterface.BUTTON_NEUTRAL, AppController.getInstance().getString(R.string.clear), (dialog, which) -> {
            timeSetCallback.onTimeClear(!withHalfHour);
            dialog.dismiss();
        });

        timePicker.show();
    }

    public static void showDatePicker(Context c, int theme, boolean withHistory, DatePickerDialog.OnDateSetListener onDateSetListener) {
        Calendar date = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                c, theme, onDateSetListener,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        long minDate;
        long maxDate;
        // The L suffix keeps the products in long. 26 days is 2,246,400,000 ms, which is above
        // Integer.MAX_VALUE (2,147,483,647) and would overflow as an int.
        if (withHistory) {
            minDate = date.getTimeInMillis() - 6L * 24 * 60 * 60 * 1000; // 最小日期是6天前-含本日共7天
            maxDate = date.getTimeInMillis() + 24L * 24 * 60 * 60 * 1000; // 最大日期是24天後-含本日共25天
        } else {
            minDate = date.getTimeInMillis(); // 最小日期是今天
            maxDate = date.getTimeInMillis() + 26L * 24 * 60 * 60 * 1000; // 最大日期是26天後-含本日共27天
        }
        // Both bounds come from the current instant, so they carry today's time of day as well as
        // the date.
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    /**
     * Opens at the current hour, with minutes rounded down to :00 or :30; at 14:47 it opens at
     * 14:30.
     */
    public static void showTimePicker(Context c, int theme, TimePickerDialog.OnTimeSetListener listener) {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        //detect the latest half hour as minute's init state value
        if (minute >= 30) minute = 30;
        else minute = 0;
        TimePickerDialog timePicker = new TimePickerDialog(c, theme, listener, hour, minute, false);
        timePicker.show();
    }

    /**
     * Save and give-up share one listener, which tells them apart by the which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE). The neutral Cancel button only closes the dialog.
     */
    public static void showSavingConfirmDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.saving_confirm);
        builder.setPositiveButton(R.string.save, listener);
        builder.setNegativeButton(R.string.give_up, listener);
        builder.setNeutralButton(R.string.cancel, null);
        showDialog(builder);
    }

    public static void showParkingLotExplanationDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        View view = LayoutInflater.from(c).inflate(R.layout.inflate_parking_lot_explanation, null);
        builder.setView(view);
        builder.setCancelable(true);
        ImageView imageInfo = view.findViewById(R.id.image_parking_info);
        AppCompatImageView buttonClose = view.findViewById(R.id.button_close_info);
        // Only the language "en" selects the English image; every other language gets the _ch
        // image.
        String languageType = c.getResources().getConfiguration().locale.getLanguage();
        imageInfo.setImageResource(languageType.equals("en") ? R.drawable.img_parking_info_final_en : R.drawable.img_parking_info_final_ch);
        // This overwrites the shared dialog field, so dismissDialog can also close this
        // explanation.
        dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // The lambda closes the dialog created here, whatever is tracked when it is clicked.
        final AlertDialog parkingDialog = dialog;
        buttonClose.setOnClickListener(v-> parkingDialog.dismiss());
    }


    /**
     * Shows a dialog with no buttons that cannot be cancelled, and returns its inflated view so
     * the caller can read the inputs and wire actions. The caller gets the view, not the dialog,
     * so it closes the dialog through dismissAllDialog.
     */
    public static View getCloudRetrieveView(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        View view = LayoutInflater.from(c).inflate(R.layout.inflate_cloud_retrieve_input, null);
        builder.setView(view);
        builder.setCancelable(false);
        secondDialog = builder.create();
        secondDialog.show();
        return view;
    }

    public static void showNetworkRequestDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.network_is_unable_title);
        builder.setMessage(R.string.network_is_unable_content);
        builder.setCancelable(false);
        // -2 is DialogInterface.BUTTON_NEGATIVE. Since this listener is attached only to the
        // Setting button, the system settings action is always set.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            Intent intent = new Intent();
            if (which == -2)
                intent.setAction(Settings.ACTION_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from AppController
            // rather than from the passed context c.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppController.getInstance().startActivity(intent);
            dismissDialog();
        };
        // OK has no listener, so it only closes the dialog.
        builder.setPositiveButton(R.string.ok, null);
        builder.setNegativeButton(R.string.setting, listener);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Stores the dialog in the shared field and colours its buttons: positive teal, negative red,
     * neutral grey. The colours are set in the show listener because getButton returns the buttons
     * only after the dialog is shown.
     */
    private static void showDialog(AlertDialog.Builder builder) {
        dialog = builder.create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.md_teal_A700));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.md_red_A700));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.md_grey_800));
        });
        dialog.show();
    }

    public static void showCameraPermissionDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        // The title is a fixed literal, so it reads the same in every locale; confirm runs the
        // listener and cancel only closes.
        builder.setTitle("尚未開啟權限，前往設定頁開啟?");
        builder.setPositiveButton(R.string.confirm, listener);
        builder.setNegativeButton(R.string.cancel, null);
        showDialog(builder);
    }

    /**
     * Despite its name, this only shows the update prompt; confirm runs the listener, and no
     * version is compared here.
     */
    public static void checkVersion(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("有最新版本是否前往更新?");
        builder.setPositiveButton(R.string.confirm, listener);
        builder.setNegativeButton(R.string.cancel, null);
        showDialog(builder);
    }

    /**
     * Confirm runs the listener; cancel has no listener and only closes.
     */
    public static void checkStoreCarLicenceDialog(Context c, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("提醒");
        builder.setMessage("尚未儲存車號，是否立即儲存車號？");
        builder.setPositiveButton(R.string.confirm, listener);
        builder.setNegativeButton(R.string.cancel, null);
        showDialog(builder);
    }

    /**
     * Builds one section per result with a nonzero count, followed by a totals line. Nothing is
     * shown when the total count is 0, which includes an empty list. For example, counts 2 and 0
     * with amount 300 on the first give a single section and totals of 2 and 300.
     */
    public static void checkAndShowParkingFeeDialog(Context c, List<TowQueryData.TowQueryResult> results, DialogInterface.OnClickListener listener) {
        StringBuilder content = new StringBuilder();
        int sumTotalCount = 0;
        int sumTotalAmount = 0;
        for (TowQueryData.TowQueryResult result : results) {
            if(result.totalCount == 0) continue;
            // carType "C" and "M" get their own labels; any other value, including null, gets the
            // unknown label.
            content.append("C".equals(result.carType) ? "汽車" : "M".equals(result.carType) ? "機車" : "未知")
                    .append("：").append(result.carId).append("\n")
                    .append("\u3000筆數：").append(result.totalCount).append("\n")
                    .append("\u3000金額：").append(result.totalAmount).append("\n\n");
            sumTotalCount += result.totalCount;
            sumTotalAmount += result.totalAmount;
        }
        content.append("======== 總計 ========\n").append("總筆數：").append(sumTotalCount).append("\n").append( "總金額：").append(sumTotalAmount);
        // The text is built before this check, but it is thrown away when nothing is outstanding.
        if(sumTotalCount == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("停車費未繳提醒");
        builder.setMessage(content.toString());
        builder.setPositiveButton(R.string.confirm, listener);
        showDialog(builder);
    }



    /**
     * Result callback for the half-hour time picker. isDeparture is always the negation of the
     * withHalfHour argument. Clear reports that flag without a time.
     */
    public interface OnTimeSetCallback {
        void onTimeSet(boolean isDeparture, int hour, int minute);

        void onTimeClear(boolean isDeparture);
    }
}
