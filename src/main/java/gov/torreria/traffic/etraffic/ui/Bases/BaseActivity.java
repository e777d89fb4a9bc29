/*
 * Provides the shared base for the app's main map screen. onCreate inflates activity_main and
 * binds its views into fields, then calls the subclass hooks setListeners and init, and only then
 * sets the menu button icon and wires toolbar menu clicks. Lifecycle callbacks report resume and
 * stop to AppController, swap the bus service notification and prompt when there is no network.
 * Menu clicks, main-thread messages, the opening type and menu open/close are passed to abstract
 * methods for a subclass. The class also animates the map buttons, dims the window, gates the
 * barcode scanner on camera permission, exits on a double back press and runs a store update
 * check.
 */
package gov.torreria.traffic.etraffic.ui.Bases;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.zxing.integration.android.IntentIntegrator;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.BuildConfig;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.callbacks.OnScannedCallback;
import gov.torreria.traffic.etraffic.model.ApiUrls;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.service.BusRemindService;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingPaymentScanActivity;
import gov.torreria.traffic.etraffic.utilities.BitmapUtility;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;
import gov.torreria.traffic.etraffic.utilities.EditTextFilter;
import gov.torreria.traffic.etraffic.utilities.MenuHelper;
import gov.torreria.traffic.etraffic.utilities.NotifyHelper;
import gov.torreria.traffic.etraffic.utilities.PermissionCheckHelper;
import gov.torreria.traffic.etraffic.utilities.PopWindowHelper;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.utilities.Utility;
import gov.torreria.traffic.etraffic.widgets.DirectionInputEdit;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implementing CommonConstants and ApiUrls lets constants such as MENU_BUTTON_TAG_DEFAULT and
 * OPENING_TYPE_MENU be used without qualification. The class is also the click listener it
 * attaches to the drive-mode and road-performance buttons, so a concrete subclass must supply
 * onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements CommonConstants, ApiUrls, View.OnClickListener {
    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    public Toolbar toolbar;//介面刷新控制
    public ProgressBar toolbarLoadingCircle;//轉圈
    protected DirectionInputEdit edit_endInput;
    protected DirectionInputEdit edit_startingInput;
    protected DirectionInputEdit editParkingSearchInput;
    protected RelativeLayout directionViewLayout;
    protected LinearLayout parkingSearchViewLayout;
    protected AppCompatImageView btn_startPicker;
    protected AppCompatImageView btn_endPicker;
    protected AppCompatImageView btn_swapPoint;
    /**
     * These two buttons are not looked up in findViews. A subclass must assign them before the
     * show methods can do anything, because both methods check for null first.
     */
    protected FloatingActionButton fab_driveModeBtn;
    protected FloatingActionButton fab_roadPerformanceBtn;
    protected FloatingActionButton fab_layers;
    protected AppCompatImageView menuBtn;
    protected ImageView textBikeVer1,textBikeVer2;
    protected AppCompatImageView ivMapParking,ivLocation;
    protected ImageView ivChargingStation;
    protected AppBarLayout appBarLayout;
    protected FrameLayout menuContainer;
    protected FrameLayout contentContainer;
    protected CoordinatorLayout appMainContent;
    /**
     * Static, so the value is shared by every instance. getOpeningType sets it to true unless the
     * screen opened on the map.
     */
    protected static boolean pendingInitMap;//是否延遲初始化
    /**
     * Holds the time in milliseconds of the last back press that showed the exit toast. It starts
     * at 0, so the first press always shows the toast.
     */
    private long exitTime = 0;//按兩次退出
    private TextView toolbarTitle;//上方的搜尋欄
    private OnMenuItemClick menuItemClick;//功能表監聽器
    private Handler uiHandler;//介面處理程序
    private OnScannedCallback scannedCallback;//掃描後碼
   private boolean hasLoadedTowQueryData = false; // 標記是否已經加載過數據


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch that arrives while another window covers this one is dropped: a warning is shown
        // and false is returned, so no view receives the event.
        int flag = event.getFlags();
        if ((flag & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            Utility.showOverlayWarning(this);
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews runs before setListeners and init, so both subclass hooks can rely on the
        // bound view fields. The layout must contain every id that findViews looks up.
        setContentView(R.layout.activity_main);

        findViews();
        setListeners();

        init();
        setMenuButtonTag(MENU_BUTTON_TAG_DEFAULT);
        setToolbarMenuClickListener();
        
        // 檢測應用更新
        checkForUpdates();

        // 僅在第一次啟動時執行的代碼
     if (savedInstanceState == null && !hasLoadedTowQueryData) {
    hasLoadedTowQueryData = true; // 標記為已加載
    // A null savedInstanceState means a fresh launch rather than a recreation, so the fee query is
    // not repeated on recreation. It runs only when the parking-fee switch is on, and it is posted
    // to the main looper one second later.
    if(SettingManager.isSwParkingFeeEnable()) {
    // 使用延遲執行，避免影響 UI 線程
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
        // 在此處執行停車費資料的載入或相關邏輯
        new Utility().TowQueryFee(this);
    }, 1000); // 可選的延遲時間，這裡為 1 秒
    }
}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause, which shows the bus service notification again whenever
        // BusRemindService is running.
        NotifyHelper.clearServiceNotification();
        AppController.getInstance().mainActivityResumed();
        checkNetwork();
    }

    /**
     * 檢查網路
     */
    private void checkNetwork() {
        // The dialog is shown on every resume while the network stays unavailable.
        if (!Utility.isNetworkEnabled()) {
            DialogHelper.showNetworkRequestDialog(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppController.getInstance().isServiceRunning(BusRemindService.class.getName()))
            NotifyHelper.showBusServiceNotification();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with mainActivityResumed in onResume, so AppController can track whether this
        // screen is in the foreground.
        AppController.getInstance().mainActivityGone();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Handles the launch extra on the first focus change that finds it. Removing the extra
        // stops later focus gains, such as after a dialog closes, from handling it again.
        if (getIntent().hasExtra("GettingOpeningType")) {
            getOpeningType();
            getIntent().removeExtra("GettingOpeningType");
        }
    }

    //----------------------------------------------------------- 實作

    protected abstract void setListeners();

    /**
     * Receives every message sent to the handler returned by getUiHandler, always on the main
     * thread.
     */
    protected abstract void onUiHandleMessage(Message msg);

    protected abstract void onMenuOpenOrClose(boolean open);

    protected abstract void onMenuOptionClick(int itemId);

    /**
     * Called with the OPENING_TYPE value resolved by the private no-argument getOpeningType.
     */
    protected abstract void getOpeningType(int type);

    protected abstract void init();

    //----------------------------------------------------------- 界面

    private void findViews() {
        // The content becomes visible 1000 ms after findViews runs, through postDelayed on the
        // view itself.
        appMainContent = findViewById(R.id.main_content);
        //延遲1000 消失loading new 的畫面~
        appMainContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                appMainContent.setVisibility(View.VISIBLE);
            }
        }, 1000);

        appBarLayout = findViewById(R.id.appbarLayout);
        toolbar = findViewById(R.id.myToolbar);
        menuBtn = findViewById(R.id.btn_toolbarMenu);
        toolbarTitle = findViewById(R.id.text_toolbarTitle);// 上方的搜尋字
        toolbarLoadingCircle = findViewById(R.id.loadingCircle);
        directionViewLayout = findViewById(R.id.directionInputLayout);//導航及交通路徑容器
        parkingSearchViewLayout = findViewById(R.id.parkingSearchInputLayout);//找停車場地址容器
        editParkingSearchInput = findViewById(R.id.editParkingSearchInput);//搜尋的停車場地址
        // Each of the three address inputs is passed the same limit of 50 through EditTextFilter.
        EditTextFilter.filterText(editParkingSearchInput, 50);
        edit_startingInput = findViewById(R.id.edit_startInput);//起點地址編輯
        EditTextFilter.filterText(edit_startingInput, 50);
        edit_endInput = findViewById(R.id.edit_endInput);//終點地址編輯
        EditTextFilter.filterText(edit_endInput, 50);
        btn_swapPoint = findViewById(R.id.btn_swapPoint);
        fab_layers = findViewById(R.id.fab_layerButton);
        btn_startPicker = findViewById(R.id.placePicker_start);
        btn_endPicker = findViewById(R.id.placePicker_end);
        menuContainer = findViewById(R.id.container_menu);
        contentContainer = findViewById(R.id.container_content);

        textBikeVer1 = findViewById(R.id.textBike1);
        textBikeVer2 = findViewById(R.id.textBike2);
        ivChargingStation = findViewById(R.id.imageChargingStation);
        // Sets the initial selection state: only textBike2 starts selected.
        textBikeVer1.setSelected(false);
        textBikeVer2.setSelected(true);
        ivChargingStation.setSelected(false);

        ivMapParking = findViewById(R.id.ivMapParking);
        // The parking button starts hidden; here it only gets its icon.
        ivMapParking.setVisibility(View.GONE);


        int iconLSize = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.normal_menu_l_icon);
        // The language check picks one drawable pair for an English locale and another pair
        // otherwise. In both pairs, a street-parking setting of 0 picks the first drawable and any
        // other value picks the active one.
        if (getResources().getConfiguration().locale.getLanguage().equals("en")) {
            Bitmap bmParking = BitmapUtility.convertDrawableToBitmap(
                    DrawableUtil.getVectorDrawable((SettingManager.getStreetParkingSetting() == 0)
                            ? R.drawable.ic_map_parking_new_zh
                            : R.drawable.ic_map_parking_active_new_en), iconLSize);
            ivMapParking.setImageBitmap(bmParking);
        } else {
            Bitmap bmParking = BitmapUtility.convertDrawableToBitmap(
                    DrawableUtil.getVectorDrawable((SettingManager.getStreetParkingSetting() == 0)
                            ? R.drawable.ic_map_parking_new
                            : R.drawable.ic_map_parking_active_new), iconLSize);
            ivMapParking.setImageBitmap(bmParking);
        }


        ivLocation = findViewById(R.id.ivLocation);


    }

    private void getOpeningType() {
        int openingType;

        if (getIntent().hasExtra("OpeningType")) {
            // Without the extra, or with it set to OPENING_TYPE_MENU, the type resolves to
            // OPENING_TYPE_MENU.
            openingType = getIntent().getIntExtra("OpeningType", OPENING_TYPE_MENU);
        } else
            openingType = OPENING_TYPE_MENU;
        // Example: an intent carrying OPENING_TYPE_MAP sets pendingInitMap to false; any other
        // type, including the default menu type, sets it to true.
        pendingInitMap = openingType != OPENING_TYPE_MAP;
        getOpeningType(openingType);
    }

//----------------------------------------------------------- 轉圈加載

    /**
     * 是否顯示loading
     */
    public void showLoadingCircle(boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        // A null bar makes the call a no-op, so a subclass whose layout lacks the circle does not
        // crash here.
        if (toolbarLoadingCircle != null)
            toolbarLoadingCircle.setVisibility(visible);
    }

    /**
     * 取得progressBar
     */
    public ProgressBar getProgressBar() {
        return toolbarLoadingCircle;
    }



//----------------------------------------------------------- 在地圖介面上顯示按鍵

    /**
     * 讓主頁FAB動畫還原
     */
    public void notifyMainActivityResume() {
        // Fades and scales the layers button back to full size over 500 ms, makes it clickable
        // again and tells the subclass the menu is closed.
        fab_layers.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
        fab_layers.setClickable(true);
        onMenuOpenOrClose(false);
        ((BaseFragmentManageActivity) this).setBackPressedCallback(null);

        //使用者設定
        int setting = SettingManager.getDirectionMode();
        // In transit mode the location manager is not started. In drive mode the drive-mode button
        // is also shown.
        if (setting != DIRECTION_MODE_TRANSIT) {
            AppController.getInstance().initLocationManager();
            if (setting == DIRECTION_MODE_DRIVE) {
                showDriveModeButton(true);
            }

        }
        // Brings back the traffic button when the traffic layer setting is on.
        if (SettingManager.getTrafficLayer()) {
            showRoadPerformanceButton(true);
        }
        if(SettingManager.getParkingLayer()){
            showChargingStationButton(true);
        }
        if(SettingManager.getElectricLayer()){
            showChargingStationButton(false);
        }
    }

    public void showDriveModeButton(boolean shown) {
        // When drive mode is disabled in settings, calls in both directions do nothing.
        if (SettingManager.isDriveModeEnabled()) { //設定面板啟用開車模式才要開啟
            if (fab_driveModeBtn == null) return;
            if (shown) {
                fab_driveModeBtn.animate().alpha(1f).scaleX(1f).scaleY(1f)
                        .setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
                fab_driveModeBtn.setClickable(true);
                fab_driveModeBtn.setOnClickListener(this);
            } else {
                fab_driveModeBtn.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(400)
                        .setInterpolator(new AccelerateInterpolator()).start();
                fab_driveModeBtn.setClickable(false);
                fab_driveModeBtn.setOnClickListener(null);
            }
        }
    }

    protected void showRoadPerformanceButton(boolean shown) {
        if (fab_roadPerformanceBtn != null) {
            AnimatorSet as = new AnimatorSet();
            ObjectAnimator animAlpha, animX, animY;
            // Animates only on a real state change, using visibility as the guard. A show while
            // already VISIBLE, or a hide while GONE, leaves the set empty, so starting it changes
            // nothing.
            if (shown && fab_roadPerformanceBtn.getVisibility() == View.GONE) {//要显示的时候
                fab_roadPerformanceBtn.setVisibility(View.VISIBLE);
                animAlpha = ObjectAnimator.ofFloat(fab_roadPerformanceBtn, "alpha", 0, 1);
                animX = ObjectAnimator.ofFloat(fab_roadPerformanceBtn, "scaleX", 0, 1);
                animY = ObjectAnimator.ofFloat(fab_roadPerformanceBtn, "scaleY", 0, 1);
                // Showing starts 200 ms late; hiding starts at once.
                as.setStartDelay(200);
                fab_roadPerformanceBtn.setClickable(true);
                fab_roadPerformanceBtn.setOnClickListener(this);
                as.playTogether(animAlpha, animX, animY);
            } else if (!shown && fab_roadPerformanceBtn.getVisibility() == View.VISIBLE) {//要隐藏的时候
                animAlpha = ObjectAnimator.ofFloat(fab_roadPerformanceBtn, "alpha", 1, 0);
                animX = ObjectAnimator.ofFloat(fab_roadPerformanceBtn, "scaleX", 1, 0);
                animY = ObjectAnimator.ofFloat(fab_roadPerformanceBtn, "scaleY", 1, 0);
                //动画监听事件
                as.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {//动画结束的时候FAB消失
                        fab_roadPerformanceBtn.setVisibility(View.GONE);
                        as.removeListener(this);
                    }
                });
                // Clicks are disabled as soon as hiding starts, not when the animation ends.
                fab_roadPerformanceBtn.setClickable(false);
                fab_roadPerformanceBtn.setOnClickListener(null);
                as.playTogether(animAlpha, animX, animY);
            }
            // Both directions share the accelerate interpolator and the 400 ms duration.
            as.setInterpolator(new AccelerateInterpolator());
            as.setDuration(400);
            as.start();
        }
    }

    /**
     * Switches visibility at once, without an animation.
     */
    protected void showChargingStationButton(boolean shown) {
        if (shown) {
            ivChargingStation.setVisibility(View.VISIBLE);
        } else {
            ivChargingStation.setVisibility(View.GONE);
        }
    }

    protected void showParkingTypeButton(boolean shown) {
        if (shown) {
            ivChargingStation.setVisibility(View.VISIBLE);
        } else {
            ivChargingStation.setVisibility(View.GONE);
        }
    }

//----------------------------------------------------------- 工具欄
    protected void setToolbarDefaultMenu() {
        // Only the clearMenuOptions call is guarded by the null check. The default menu is
        // inflated only when all five layer settings are off; otherwise the three option codes go
        // to MenuHelper.
        if (toolbar.getMenu() != null)
            clearMenuOptions();
            if (!SettingManager.getParkingLayer()  && !SettingManager.getStreetParkingLayer() && !SettingManager.getBikesLayer() &&
            !SettingManager.getCctvLayer() && !SettingManager.getElectricLayer()) {
            toolbar.inflateMenu(R.menu.toolbar_defalut_menu);
        } else {
            setMenuOptions(
                81920,
                2621440,
                40960
            );
        }
    }

    /**
     * 對MENU設置監聽器
     */
    private void setToolbarMenuClickListener() {
        if (toolbar == null)
            return;

        // The subclass hook runs before any callback registered with setMenuItemClickCallback.
        // Returning true marks every item click as handled.
        toolbar.setOnMenuItemClickListener(item -> {
            onMenuOptionClick(item.getItemId());
            if (menuItemClick != null)
                menuItemClick.onOptionClick(item.getItemId());
            return true;
        });
    }

    /**
     * 選單按鈕的圖示狀態;可藉此轉換的狀態的種類
     */
    public void setMenuButtonTag(int tag) {
        // The tag is stored on the view so its state can be read back with getTag. A tag other
        // than the two handled values leaves the icon unchanged.
        menuBtn.setTag(tag);
        switch (tag) {
            case MENU_BUTTON_TAG_DEFAULT:
                menuBtn.setImageResource(R.drawable.ic_back_arrow_off);
                break;
            case MENU_BUTTON_TAG_BACK:
                menuBtn.setImageResource(R.drawable.selector_back_arrow);
                break;
        }
    }

    /**
     * 清除ToolbarMenu
     */
    public void clearMenuOptions() {
        toolbar.getMenu().clear();
    }

    /**
     * 設定Menu選單
     */
    public void setMenuOptions(int... options) {
        MenuHelper.setMenuOptions(toolbar.getMenu(), options);
    }

    public void setMenuItemClickCallback(OnMenuItemClick menuItemClick) {
        this.menuItemClick = menuItemClick;
    }

    /**
     * 上方主標題的名字
     */
    public void setToolbarTitle(@StringRes int strId) {
        // 0 is not a valid resource id, so it leaves the title unchanged; likewise a null text in
        // the overload below.
        if (strId != 0)
            toolbarTitle.setText(strId);
    }

    public void setToolbarTitle(CharSequence text) {
        if (text != null)
            toolbarTitle.setText(text);
    }

//----------------------------------------------------------- ui處理

    /**
     * 取得UI主線程的消息機制
     */
    public Handler getUiHandler() {
        // Created once and bound to the main looper whichever thread calls first. Every message is
        // forwarded to onUiHandleMessage.
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message msg) {
                    onUiHandleMessage(msg);
                }
            };
        }
        return uiHandler;
    }

    /**
     * 鍵盤相關操作
     */
    public void hideKeyboard(boolean isShow) {
        View view = getWindow().getDecorView().getRootView();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        // true hides the keyboard from the root window. false toggles it, so it shows if hidden
        // and hides if shown.
        if (isShow)//隱藏
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        else
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * An IOException is only printed and not rethrown. A null stream throws NullPointerException,
     * so callers must pass an open stream.
     */
    protected void closeInputStream(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 黑色蓋層(設定面板gone動畫那邊會用到)
     */
    protected void applyDim(float alpha) {
        // alpha runs from 0 to 1 and is scaled to 0..255. For example 0.6 gives (int) 153.0 = 153.
        // The overlay is cleared first so repeated calls replace the dim instead of stacking it.
        // The bounds come from the root's current size, so call this after layout.
        ViewGroup parent = (ViewGroup) getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * alpha));
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
        overlay.add(dim);
    }

    /**
     * Clears everything in the root overlay, not only a drawable added by applyDim.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

//----------------------------------------------------------- 掃描器控制

    /**
     * 設定按鈕後開啟和取得回傳值
     */
    public void checkCameraPermissionAndOpenScanner(OnScannedCallback callback) {
        // The callback is stored before the permission check, so it is kept while a permission
        // request is pending.
        this.scannedCallback = callback;
        // If permission is not yet granted, opening the scanner is left to
        // onRequestPermissionsResult once the user accepts.
        if (PermissionCheckHelper.checkCameraPermissions(this, PermissionCheckHelper.PERMISSION_REQUEST_CODE_CAMERA))//有權限給我openScanner
            openScanner();
    }

    public void checkCameraPermissionAndOpenScanner() {
        if (PermissionCheckHelper.checkCameraPermissions(this, PermissionCheckHelper.PERMISSION_REQUEST_CODE_CAMERA))//有權限給我openScanner
            openScanner();
    }

    /**
     * 真正打開掃描器
     */
    private void openScanner() {
        // Configures the zxing scan with sound, a saved barcode image, free orientation and
        // UiParkingPaymentScanActivity as the capture screen. The result comes back to this
        // activity's onActivityResult.
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setBeepEnabled(true);//音效
        scanIntegrator.setBarcodeImageEnabled(true);
        scanIntegrator.setOrientationLocked(false);
        scanIntegrator.setCaptureActivity(UiParkingPaymentScanActivity.class);
        scanIntegrator.initiateScan();
    }

    //----------------------------------------------------------- 其他功能
    protected void finishByDoubleClickBack() {
        // Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000. A second
        // press at 11500 is 1500 ms later, not more than 2000, so the activity exits. A second
        // press at 12500 instead shows the toast again and resets the time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Utility.toastShort(getString(R.string.confirm_to_exit));
            exitTime = System.currentTimeMillis();

        } else {
            // While the bus reminder service runs, a normal back press is used so the service
            // keeps running. Otherwise any pop window and dialog are dismissed and the whole task
            // is closed.
            if (AppController.getInstance().isServiceRunning(BusRemindService.class.getName()))
                super.onBackPressed();
            else {
                PopWindowHelper.dismissPopWindow();
                DialogHelper.dismissDialog();
                Utility.forceCloseTask();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionCheckHelper.PERMISSION_REQUEST_CODE_CAMERA) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            boolean isAccept = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isAccept)
                openScanner();
            else//提示他一定要允許才能使用整個功能
                Utility.toastLong(getString(R.string.camera_permission_must_allowing));

        }
    }

    /**
     * 檢測應用版本: 進行最新版本測試
     */
    private void checkForUpdates() {
        // The dialog appears only when Play reports an available version code greater than the installed one.
        // Otherwise the toast is shown on every onCreate. A failure is only logged and shows
        // nothing to the user.
        final String appPackageName = getPackageName(); // 獲取當前應用的包名
        // Runs on every onCreate, including recreations. The Task listeners are called on the main
        // thread, so showing the dialog or toast from them is allowed.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                int latestVersionCode = appUpdateInfo.availableVersionCode();
                Log.e("4545",String.valueOf(latestVersionCode));
                Log.e("4545-1",String.valueOf(BuildConfig.VERSION_CODE));
                // Compares Play's available version code with this build's VERSION_CODE; an equal
                // or lower code takes the toast branch.
                if (latestVersionCode > BuildConfig.VERSION_CODE) {
                    DialogHelper.checkVersion(BaseActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opens this package's store listing through an ACTION_VIEW intent
                            // when the user confirms the dialog.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(BaseActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 添加 addOnFailureListener 以處理可能的錯誤情況
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 處理錯誤情況，例如打印錯誤日誌或顯示 Toast 消息
                Log.e("CheckUpdate", "Failed to check for updates", e);
            }
        });
    }

    /**
     * 取得FAB主控開關
     */
    public FloatingActionButton getFabLayers() {
        // Lets fragments and helpers animate or disable the layers button directly, as
        // notifyMainActivityResume restores it.
        return fab_layers;
    }

}
