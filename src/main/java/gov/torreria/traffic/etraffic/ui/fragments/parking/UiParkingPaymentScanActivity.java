/*
 * Scans parking-bill barcodes with a continuously decoding camera view and opens the matching fee
 * page in an external browser through ACTION_VIEW intents. The activity registers itself as the
 * BarcodeCallback in initView, so each decoded code arrives in barcodeResult. onResume and onPause
 * start and stop the camera along with the activity lifecycle. The pay button takes a separate
 * path: it reads plates saved in VehicleNumber.db through FavoriteHelper, lets the user pick one
 * from a dialog, and builds a plate-based fee URL. Touches that arrive while another window covers
 * this one are refused with a warning.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import gov.torreria.traffic.etraffic.databinding.ActivityUiParkingPaymentScanBinding;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingSaveNum;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiParkingPaymentScanActivity extends AppCompatActivity implements BarcodeCallback {

    /**
     * First entry of the plate picker; choosing it opens the generic bill page rather than a
     * plate-specific one.
     */
    private static final String CAR_LICENSE_DEFAULT = "自行輸入";
    private ActivityUiParkingPaymentScanBinding binding;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same bit as MotionEvent.FLAG_WINDOW_IS_OBSCURED, which the system sets when another
        // visible window covered this one at the time of the touch.
        final int FLAG_WINDOW_IS_OBSCURED = 0x1;
        boolean isObscuredTouch = (ev.getFlags() & FLAG_WINDOW_IS_OBSCURED) != 0;
        Log.e("devuser-覆蓋攻擊偵測", String.valueOf(isObscuredTouch));
        if (isObscuredTouch) {
            // 處理顯示警告及相關操作
            Utility.showOverlayWarning(this);
            // Returning false drops the event, so no view in the activity receives the obscured
            // touch.
            return false;
        }
        // 否則，繼續正常事件分發
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUiParkingPaymentScanBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initView();
        Log.e("787878", "onCreate called");
    }

    private void initView() {
        //start scanning
        binding.barcodeView.decodeContinuous(this);
        //hide the scanner's status text
        binding.barcodeView.getStatusView().setVisibility(View.GONE);


        binding.btnBack.setOnClickListener(view -> {
            finish();
        });

        binding.txtInfo.setOnClickListener(v -> {
            if(binding.llInfo.getVisibility() == View.VISIBLE){
                binding.llInfo.setVisibility(View.GONE);
            }else{
                binding.llInfo.setVisibility(View.VISIBLE);
            }
        });

        binding.btnPay.setOnClickListener(view -> {
            showSaveCarLicense();
        });
    }

    private List<ItemsParkingSaveNum> getCarLicense(){
        return FavoriteHelper.getDbInstance("VehicleNumber.db").getParkingSaveNumList();
    }

    private void showSaveCarLicense() {
        List<ItemsParkingSaveNum> carLicenseDB = getCarLicense();
        List<String> itemListString = new ArrayList<>();
        itemListString.add(CAR_LICENSE_DEFAULT);
        for (ItemsParkingSaveNum carLicense : carLicenseDB) {
            itemListString.add(carLicense.vehicleNum);
        }
        // The list always starts with CAR_LICENSE_DEFAULT, so a size of 1 means nothing is saved;
        // the dialog is skipped and the generic page opens directly.
        if (itemListString.size() <= 1) {
            openVehicleWeb();
        } else {
            final MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(null, "請選擇車輛");

            // The callback receives the chosen text, which is either CAR_LICENSE_DEFAULT or a
            // saved entry in the label:plate form.
            DialogListExtKt.listItems(dialog, null, itemListString, null, false, (i, pos, text) -> {
                openVehicleWeb(text.toString());
                dialog.dismiss();
                return null;
            });

            dialog.show();
        }
    }

    private void openVehicleWeb() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.27608818.com/web/parkingbill?transType=02"));
        startActivity(intent);
    }

    private void openVehicleWeb(String carLicense) {
        if (carLicense.contains(CAR_LICENSE_DEFAULT)) {
            openVehicleWeb();
        } else {
            // Saved entries look like the car label followed by :ABC-1234, so implode[1] is
            // ABC-1234; an entry containing the car label 汽車 maps to carType C, and any other
            // entry maps to M.
            String[] implode = carLicense.split(":");
            String vehicleType = carLicense.contains("汽車") ? "C" : "M";
            String sB = MessageFormat.format("https://tow.torreria.gov.tw/TCPark/TCParkFee.aspx?carNo={0}&carType={1}", implode[1], vehicleType);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(sB));
            startActivity(intent);
        }
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        //pause scanning
        binding.barcodeView.pause();
        // Scanning is paused above, so no further codes are delivered while this one is handled.
        // Two formats are accepted. If the text contains TCParking, the first matching
        // 15-character code is extracted, and if nothing matches the whole text is used. Otherwise
        // the text must be exactly 15 characters, or scanning resumes and the result is ignored.
        String qrCodeNumber = result.getText();
        if (result.getText().contains("TCParking")) {
            // One uppercase letter followed by 14 word characters gives 15 in total, the same
            // length the bare-code branch requires.
            Pattern pattern = Pattern.compile("[A-Z]\\w{14}");
            Matcher matcher = pattern.matcher(result.getText());
            if (matcher.find())
                qrCodeNumber = matcher.group(0);
        } else {
            if (result.getText().length() != 15) {
                binding.barcodeView.resume();
                return;
            }
            qrCodeNumber = result.getText();
        }

        // Scanning stays paused while the browser is open; onResume restarts it when the user
        // comes back.
        String string = MessageFormat.format("https://tow.torreria.gov.tw/TCPark/TCParkFeeNo.aspx?codeNo={0}", qrCodeNumber);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(string));
        startActivity(intent);
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view handles are consumed there; all other keys fall back to the
        // default activity handling.
        return binding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //start scanning
        binding.barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //stop scanning
        binding.barcodeView.pause();
    }
}
