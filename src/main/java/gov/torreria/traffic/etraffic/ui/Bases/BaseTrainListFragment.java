/*
 * Base for train result screens. Departure, destination, date, time and a parcelable train list
 * arrive as arguments and are shown in a toolbar title, a date-time line and a RecyclerView. init
 * builds the title, fills the date line, gives the list to the subclass, and only then starts
 * slide-to-exit on the recycler that findRootViews bound. Because no ViewPager is used, any
 * rightward drag past 30 percent of the screen width leaves the page, and so does the back key.
 */
package gov.torreria.traffic.etraffic.ui.Bases;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnTrainItemClickCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;

import java.util.ArrayList;

/**
 * 要查詢火車站之頁面繼承此
 */

public abstract class BaseTrainListFragment<TrainListType extends Parcelable> extends BaseSlideToExitFragment
        implements OnTrainItemClickCallBack {

    private TextView text_dateTime;
    protected RecyclerView recycler_trainList;

    /**
     * The framework needs an empty constructor to recreate the fragment, and the values then come
     * back from the saved arguments.
     */
    public BaseTrainListFragment() {
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they survive recreation; the keys
     * must match the reads in setSpannedTitle, setDateAndTime and setTrainList.
     */
    public BaseTrainListFragment(String departure, String destination, String date, String time, ArrayList<TrainListType> trains) {
        Bundle args = new Bundle();        //傳遞出發、到達站與出發時間
        args.putString("TrainDeparture", departure);
        args.putString("TrainDestination", destination);
        args.putString("DepartureDate", date);
        args.putString("DepartureTime", time);
        args.putParcelableArrayList("TrainList", trains);
        setArguments(args);
    }

    @Override
    protected float getProportionOfTotalWidth() {
        return 0.3f;
    }

    @Override
    protected View getSlideTarget() {
        return recycler_trainList;
    }

    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected boolean isUseViewPager() {
        return false;
    }

    @Override
    protected void findRootViews(View v) {
        text_dateTime = v.findViewById(R.id.text_departureDateAndTime);
        recycler_trainList = v.findViewById(R.id.recycler_trainList);

        findOtherViews(v);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        setSpannedTitle();
        setDateAndTime();
        setTrainList();
        // Must run after findRootViews, because getSlideTarget returns the recycler, and a null
        // target only shows a toast.
        startSlideEvent();
    }

    protected abstract void findOtherViews(View view);

    private void setSpannedTitle() {
        String title = getString(R.string.train_departure_and_destination,
                getArguments().getString("TrainDeparture"),
                getArguments().getString("TrainDestination"));
        SpannableStringBuilder spannableTitle = new SpannableStringBuilder(title);
        Drawable arrow = ContextCompat.getDrawable(getContext(), R.drawable.ic_next_triangle);
        // The arrow is a square as large as the small font dimension so that it sits in line with
        // the title text.
        int arrowSize = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.font_text_size_s);
        arrow.setBounds(0, 0, arrowSize, arrowSize);
        DrawableCompat.setTint(DrawableCompat.wrap(arrow), Color.WHITE);

        ImageSpan arrowSpan = new ImageSpan(arrow, ImageSpan.ALIGN_BASELINE);
        // The span runs from the first "/" to the last "/" inclusive and draws the arrow over that
        // text; a single "/" at index 4 gives the span 4 to 5, which covers just the slash.
        int indexLeft = title.indexOf("/");
        int indexRight = title.lastIndexOf("/");
        spannableTitle.setSpan(arrowSpan, indexLeft, indexRight + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setToolbarTitle(spannableTitle);
    }

    private void setDateAndTime() {
        if (getArguments() != null) {
            String dateTime = getString(R.string.train_departure_date_and_time,
                    getArguments().getString("DepartureDate"),
                    getArguments().getString("DepartureTime"));
            text_dateTime.setText(dateTime);
        }
    }

    private void setTrainList() {
        // The layout manager is set before the subclass receives the list, so the subclass only
        // has to attach its adapter.
        recycler_trainList.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<TrainListType> trains = getArguments().getParcelableArrayList("TrainList");
        setTrainList(trains);
    }

    protected abstract void setTrainList(ArrayList<TrainListType> trains);
}
