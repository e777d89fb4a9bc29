package gov.torreria.traffic.etraffic.ui.Bases;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

/**
 * Base for a full-screen activity with its own layout and no toolbar, menu or map (the splash).
 * BaseActivity.onCreate sets up activity_main and calls init; the layout from getLayoutId then
 * replaces it on screen. The map screen's callbacks have nothing to do here.
 */
public abstract class BaseFullScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onUiHandleMessage(Message msg) {
    }

    @Override
    protected void onMenuOpenOrClose(boolean open) {
    }

    @Override
    protected void onMenuOptionClick(int itemId) {
    }

    @Override
    protected void getOpeningType(int type) {
    }

    @Override
    public void onClick(View view) {
    }
}
