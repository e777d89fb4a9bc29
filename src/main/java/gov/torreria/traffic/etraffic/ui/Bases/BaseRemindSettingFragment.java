/*
 * Base for reminder-setting screens: it binds a shared title, a snippet, seven weekday toggles and
 * a reminding switch, and subclasses supply their own views, listeners, table name, menu and save
 * logic. init registers a one-time layout pass that sizes the weekday row, gets the
 * CommonReminding.db helper and creates the subclass table if it is missing, and then runs
 * initPage. Tapping a weekday flips its selected state and sets settingChanged. getDaysString
 * turns the toggles into a storable string. Saving goes through option code 14208, from either the
 * menu or the confirm dialog, and ends in the subclass onSave.
 */
package gov.torreria.traffic.etraffic.ui.Bases;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;

/**
 * 父類.公共提醒設定頁面
 */

public abstract class BaseRemindSettingFragment extends BaseFragment
        implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, OnMenuItemClick {

    protected TextView text_title;
    protected TextView text_snippet;
    private LinearLayout daysLayout;
    /**
     * Index 0 is Sunday and index 6 is Saturday; getDaysString writes index+1, so Sunday is stored
     * as 1 and Saturday as 7.
     */
    protected final TextView[] daysBtn = new TextView[7];
    protected SwitchCompat remindingSwitch;
    /**
     * Set to true by every weekday tap in onClick; nothing in this class resets it.
     */
    protected boolean settingChanged;
    protected FavoriteHelper DB;

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(View v) {
        text_title = v.findViewById(R.id.text_remindTitle);
        text_snippet = v.findViewById(R.id.text_remindSnippet);
        daysLayout = v.findViewById(R.id.daysTextLayout);
        daysBtn[0] = v.findViewById(R.id.text_sunday);
        daysBtn[1] = v.findViewById(R.id.text_monday);
        daysBtn[2] = v.findViewById(R.id.text_tuesday);
        daysBtn[3] = v.findViewById(R.id.text_wednesday);
        daysBtn[4] = v.findViewById(R.id.text_thursday);
        daysBtn[5] = v.findViewById(R.id.text_friday);
        daysBtn[6] = v.findViewById(R.id.text_saturday);
        remindingSwitch = v.findViewById(R.id.switch_reminding);

        // Runs after the shared views are bound, so subclass lookups can rely on them.
        findOtherViews(v);
    }

    @Override
    protected void setListeners() {
        daysBtn[0].setOnClickListener(this);
        daysBtn[1].setOnClickListener(this);
        daysBtn[2].setOnClickListener(this);
        daysBtn[3].setOnClickListener(this);
        daysBtn[4].setOnClickListener(this);
        daysBtn[5].setOnClickListener(this);
        daysBtn[6].setOnClickListener(this);
        setOtherListener();
    }

    @Override
    protected void init() {
        // A day button's width is only known after layout, so the row is sized in the first global
        // layout callback.
        daysBtn[0].getViewTreeObserver().addOnGlobalLayoutListener(this);
        initDB();
        initPage();
    }

    private void initDB() {
        // All reminder screens share one database, and each subclass keeps its rows in the table
        // named by getTableName.
        DB = FavoriteHelper.getDbInstance("CommonReminding.db");
        if (!DB.isTableExists(getTableName()))
            DB.createTable(getTableName());
    }

    @Override
    public void onResume() {
        super.onResume();
        initMenuOption();
    }

    private void initMenuOption() {
        setMenuItemClickCallback(this);
        setMenuOptions(getMenuOptions());
    }

    @Override
    public void onGlobalLayout() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) daysLayout.getLayoutParams();
        // The row height is set to one button's measured width, so a 120 px wide button gives a
        // 120 px tall row.
        params.height = daysBtn[0].getMeasuredWidth();
        daysLayout.setLayoutParams(params);
        // The listener is removed at once so the resizing runs a single time rather than on every
        // later layout pass.
        daysBtn[0].getViewTreeObserver().removeOnGlobalLayoutListener(this);

        for (TextView day : daysBtn)
            day.setBackgroundResource(getDaysButtonBackground());
    }

    /**
     * Builds seven comma-separated values, with each selected day as its 1-based number and each
     * other day as 0, so Monday and Friday give "0,2,0,0,0,6,0"; it returns null when no day is
     * selected.
     */
    protected String getDaysString() {
        StringBuilder repeatDays = new StringBuilder();
        boolean isSelected = false;
        for (int i = 0; i < daysBtn.length; i++) {
            if (repeatDays.length() > 0)
                repeatDays.append(",");
            if (daysBtn[i].isSelected()) {
                repeatDays.append(i + 1);
                isSelected = true;
            } else
                repeatDays.append(0);
        }
        return (!isSelected) ? null : repeatDays.toString();
    }

    /**
     * finishThisPage is used only when the user declines: the negative button leaves without
     * saving, and the positive button saves through the same code path as the save menu option.
     */
    protected void confirmSaving(final boolean finishThisPage) {
        DialogHelper.showSavingConfirmDialog(getContext(), (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    backToPrevious(null, finishThisPage);
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    onOptionClick(14208);
                    break;
            }
        });
    }

    @Override
    public void onOptionClick(int optionRes) {
        switch (optionRes) {
            case 14208:
                onSave();
                break;
            case 28416:
                goToAlarmList();
                break;
        }
    }

    protected void goToAlarmList() {
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        settingChanged = true;
    }

    protected abstract int getDaysButtonBackground();

    protected abstract String getTableName();

    protected abstract void findOtherViews(View v);

    protected abstract void setOtherListener();

    protected abstract void initPage();

    protected abstract int[] getMenuOptions();

    protected abstract void onSave();
}
