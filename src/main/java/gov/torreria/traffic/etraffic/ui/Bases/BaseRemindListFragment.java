/*
 * Provides a base fragment for a reminder list with swipe-to-delete, backed by a FavoriteHelper
 * database that the subclass names. init opens that database once. Each resume reloads the rows
 * through setRemindingFromDB and attaches a fresh swipe handler to the recycler. A swipe in either
 * direction passes the row's position to deleteDataFromDB. The empty-state hint is inflated from
 * its stub the first time showNoRemindHint is called.
 */
package gov.torreria.traffic.etraffic.ui.Bases;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;

public abstract class BaseRemindListFragment extends BaseFragment {

    protected RecyclerView recycler_remindList;

    private TextView text_noRemindHint;
    private ViewStub view_noRemindHint;

    private ItemTouchHelper itemTouchHelper;

    /**
     * Opened once per fragment instance through setDB, using the name returned by getDBName.
     */
    protected FavoriteHelper DB;

    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_remind_list;
    }

    @Override
    protected void findRootViews(View rootView) {
        recycler_remindList = rootView.findViewById(R.id.recycler_remindList);
        // Only the stub is looked up here; the hint TextView exists only after the stub is
        // inflated.
        view_noRemindHint = rootView.findViewById(R.id.viewStub_noRemindHint);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getTitleRes() {
        return R.string.reminding_list;
    }

    @Override
    protected void init() {
        setDB();
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    public void onResume() {
        super.onResume();
        setRemindingFromDB();
        clearMenuOptions();
        // A new helper is made on every resume; the old one is detached first so swipes are not
        // handled twice.
        initItemTouchForRecycler();
    }

    private void setDB() {
        if (DB == null) {
            DB = FavoriteHelper.getDbInstance(getDBName());
        }
    }

    protected void showNoRemindHint() {
        // A ViewStub can be inflated only once, so the inflated TextView is kept and reused on
        // later calls.
        if (text_noRemindHint == null) {
            text_noRemindHint = (TextView) view_noRemindHint.inflate();
            text_noRemindHint.setText(getString(R.string.bus_not_set_any_reminding_yet));
        }
        text_noRemindHint.setVisibility(View.VISIBLE);
    }

    private void initItemTouchForRecycler() {

        // No drag directions; swipes toward START or END both delete.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.START | ItemTouchHelper.END) {

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Returning false rejects every reorder attempt.
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Reuses the directions passed to the SimpleCallback constructor.
                return makeMovementFlags(getDragDirs(recyclerView, viewHolder),
                        getSwipeDirs(recyclerView, viewHolder));
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder p_viewHolder, int p_intDirection) {
                // Passes the position as currently laid out; the subclass removes the matching
                // stored entry.
                deleteDataFromDB(p_viewHolder.getLayoutPosition());
            }
        };
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recycler_remindList);
    }

    protected abstract void deleteDataFromDB(final int position);

    protected abstract String getDBName();

    protected abstract void setRemindingFromDB();
}
