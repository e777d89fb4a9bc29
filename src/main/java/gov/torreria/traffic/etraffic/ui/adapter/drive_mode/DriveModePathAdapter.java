/*
 * Drives the turn-by-turn list of a navigation view from a list of route steps, and keeps a full
 * copy of the route so the list can move forward or back along it. The live list's first entry is
 * the step under way and is never drawn as a row. Each row shows the step after it, and the top
 * row replaces that step's distance with a live remaining-distance figure set through
 * setRemainingDistance. setNearestPosition takes an index into the full copy and trims passed
 * steps from the front, or restores earlier ones, so that step becomes first; callers then read
 * the current and next steps through the getters.
 */
package gov.torreria.traffic.etraffic.ui.adapter.drive_mode;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.ManeuverKeyWords;
import gov.torreria.traffic.etraffic.model.items.ItemsPathSteps;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class DriveModePathAdapter extends RecyclerView.Adapter<DriveModePathAdapter.ViewHolder> implements ManeuverKeyWords {
    /**
     * pathSteps is the caller's own list and is changed in place by setNearestPosition. originList
     * is a snapshot of every step taken at construction, and no method here changes it afterwards.
     */
    private List<ItemsPathSteps> pathSteps, originList;
    /**
     * Only row 0 gets this type. Every other row falls back to RecyclerView's default type 0,
     * which selects the child layout.
     */
    private final int PRIMARY_VIEW_TYPE = 1;
    /**
     * Shown in row 0 in place of that step's own DISTANCE. It stays 0 until setRemainingDistance
     * is called.
     */
    private double remainingDistance = 0;
    private int lastPosition;

    public DriveModePathAdapter(List<ItemsPathSteps> pathSteps) {
        this.pathSteps = pathSteps;

        originList = new ArrayList<>();
        originList.addAll(pathSteps);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View row;
        if (viewType == PRIMARY_VIEW_TYPE) {
            row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_drive_mode_primary_path, viewGroup, false);
        } else {
            row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_drive_mode_child_path, viewGroup, false);
        }

        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Rows are offset by one from list indices because pathSteps[0] is the step in progress.
        // With five steps, rows 0..3 show steps 1..4.
        int step = position + 1;
        viewHolder.maneuver.setImageResource(getManeuverIconRes(pathSteps.get(step).MANEUVER));
        if (position == 0) {
            // Only the top row shows the live figure, with its tail shrunk by getSpannedText; the
            // other rows show each step's fixed distance.
            viewHolder.distance.setText(getSpannedText(getRemainingDistanceText()));
        } else {
            viewHolder.distance.setText(pathSteps.get(step).DISTANCE);
        }

        viewHolder.instruction.setText(Html.fromHtml(pathSteps.get(step).INSTRUCTIONS, Html.FROM_HTML_MODE_LEGACY));

        // Visibility is set in both branches because a recycled holder keeps whatever state it had
        // for the row it showed before.
        if (!pathSteps.get(step).GO_ON_PATH.isEmpty()) {
            viewHolder.goOnPath.setVisibility(View.VISIBLE);
            viewHolder.goOnPath.setText(Html.fromHtml(pathSteps.get(step).GO_ON_PATH, Html.FROM_HTML_MODE_LEGACY));
        } else {
            viewHolder.goOnPath.setVisibility(View.GONE);
        }

        viewHolder.duration.setText(pathSteps.get(step).DURATION);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return PRIMARY_VIEW_TYPE;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Needs a non-empty list. The entry returned is the step under way, which has no row of its
     * own.
     */
    public ItemsPathSteps getCurrentFirstItem() {
        return pathSteps.get(0);
    }

    /**
     * Needs at least two steps. Returns where the maneuver shown in row 0 begins.
     */
    public LatLng getNextItemLatLng() {
        return pathSteps.get(1).START_LAT_LNG;
    }

    public ItemsPathSteps getOriginItem(int position) {
        return originList.get(position);
    }

    public int getOriginCount() {
        return originList.size();
    }

    public void setRemainingDistance(double remainingDistance) {
        this.remainingDistance = remainingDistance;
        // Only row 0 displays this value, so only that row is rebound.
        notifyItemChanged(0);
    }

    private String getRemainingDistanceText() {
        return Utility.getAfterDistanceText(remainingDistance);
    }

    /**
     * Everything from the index Utility.getNumericLastIndex returns up to the end of the text is
     * drawn at 70% size; the text before that index keeps full size.
     */
    private CharSequence getSpannedText(String before) {
        Spannable after = new SpannableString(before);
        int index = Utility.getNumericLastIndex(before);

        after.setSpan(
                new RelativeSizeSpan(0.7f),
                index,
                before.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return after;
    }

    /**
     * Makes originList[position] the first entry of the live list and reports the exact rows
     * removed or inserted, so RecyclerView can animate them. position must be a valid originList
     * index.
     */
    public void setNearestPosition(int position) {
        int index = -1;
        // Matches by instruction text, and the first match wins. If the step is already first,
        // index is 0 and nothing changes.
        for (int i = 0; i < pathSteps.size(); i++) {
            if (pathSteps.get(i).INSTRUCTIONS.equals(originList.get(position).INSTRUCTIONS)) {
                index = i;
                break;
            }
        }

        // Example: pathSteps holds origin[2..9] and position is 5. The match is at index 3, so
        // three steps come off the front, and the old rows 0..2 (origin[3..5]) disappear.
        if (index > 0) { // 如果 正在進行路線
            // 移除在其位置之前的 pathSteps
            for (int i = 0; i < index; i++) {
                pathSteps.remove(0);
            }
            notifyItemRangeRemoved(0, index);
        } else if (index == -1) {
            // A step missing from the live list is taken to be one already passed, so the removed
            // steps are put back. Example: there are 10 origin steps and pathSteps holds
            // origin[4..9], with position 2. itemCount is 4, and the loop runs for i = 2 and 3,
            // inserting origin[3] and then origin[2] at the front. Two rows are reported inserted,
            // which leaves origin[2..9].
            int originSize = getOriginCount();
            int itemCount = originSize - pathSteps.size();
            int current = position;

            // 添加必須補齊的 itemCount
            for (int i = current; i < itemCount; i++) {
                pathSteps.add(0, originList.get(itemCount + current - (i + 1)));
            }

            notifyItemRangeInserted(0, itemCount - current);
        }

        lastPosition = position;
    }

    @Override
    public int getItemCount() {
        // The step under way is not a row, so the list shows one fewer row than it holds steps.
        return pathSteps.size() - 1;
    }

    /**
     * "straight" and any unrecognised maneuver code share the straight-ahead icon.
     */
    private int getManeuverIconRes(String maneuver) {
        switch (maneuver) {
            case "turn-left":
                return R.drawable.ic_maneuver_turn_left_white;
            case "turn-right":
                return R.drawable.ic_maneuver_turn_right_white;
            case "turn-slight-left":
                return R.drawable.ic_maneuver_turn_slight_left_white;
            case "turn-slight-right":
                return R.drawable.ic_maneuver_turn_slight_right_white;
            case "uturn-left":
                return R.drawable.ic_maneuver_uturn_left_white;
            case "uturn-right":
                return R.drawable.ic_maneuver_uturn_right_white;
            case "turn-sharp-left":
                return R.drawable.ic_maneuver_turn_sharp_left_white;
            case "turn-sharp-right":
                return R.drawable.ic_maneuver_turn_sharp_right_white;
            case "keep-left":
                return R.drawable.ic_maneuver_keep_left_white;
            case "keep-right":
                return R.drawable.ic_maneuver_keep_right_white;
            case "roundabout-left":
                return R.drawable.ic_maneuver_roundabout_left_white;
            case "roundabout-right":
                return R.drawable.ic_maneuver_roundabout_right_white;
            case "fork-left":
                return R.drawable.ic_maneuver_fork_left_white;
            case "fork-right":
                return R.drawable.ic_maneuver_fork_right_white;
            case "ramp-left":
                return R.drawable.ic_maneuver_ramp_left_white;
            case "ramp-right":
                return R.drawable.ic_maneuver_ramp_right_white;
            case "merge":
                return R.drawable.ic_maneuver_merge_white;
            case "straight":
            default:
                return R.drawable.ic_maneuver_straight_white;
        }
    }

    /**
     * Looks up the row's views once per inflated row. Both row layouts need all five ids, because
     * onBindViewHolder writes to each one.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView distance, instruction, duration, goOnPath;
        private AppCompatImageView maneuver;

        ViewHolder(View itemView) {
            super(itemView);

            maneuver = itemView.findViewById(R.id.image_pathManeuver);
            distance = itemView.findViewById(R.id.text_distance);
            instruction = itemView.findViewById(R.id.text_pathInstruction);
            duration = itemView.findViewById(R.id.text_duration);
            goOnPath = itemView.findViewById(R.id.text_goOnPath);
        }
    }
}
