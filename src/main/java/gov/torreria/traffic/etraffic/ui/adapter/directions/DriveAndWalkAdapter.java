/*
 * Lists the steps of a driving or walking route in a RecyclerView, one row per step, with a
 * maneuver icon, the HTML instruction and continuation text, duration and distance. One row,
 * nearestPosition, gets a light highlight. setNearestPosition moves the highlight by rebinding the
 * old and new rows. updateList and clearList reset it to -1, which matches no row. Tapping a row
 * sends that step's start and end points and polyline to the row click callback, with a null color
 * and true as the last argument.
 */
package gov.torreria.traffic.etraffic.ui.adapter.directions;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnRowClickCallback;
import gov.torreria.traffic.etraffic.model.ManeuverKeyWords;
import gov.torreria.traffic.etraffic.model.items.ItemsPathSteps;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

public class DriveAndWalkAdapter extends RecyclerView.Adapter<DriveAndWalkAdapter.ViewHolder>
    implements ManeuverKeyWords
{
    private final String TAG = "DriveAndWalkRecycler";
    private OnRowClickCallback rowClickCallback;
    /**
     * Held by reference, so clearList empties this same list object, including a list that was
     * passed in from outside.
     */
    private List<ItemsPathSteps> stepList; // 路線明細列表
    /**
     * Index of the highlighted row; -1 means none, since positions start at 0.
     */
    private int nearestPosition = -1;

    public DriveAndWalkAdapter(List<ItemsPathSteps> stepList, OnRowClickCallback rowClickCallback)
    {
        this.rowClickCallback = rowClickCallback;
        this.stepList = stepList;
        Log.i(TAG, "stepList size: " + getItemCount());
    }

    public void updateList(List<ItemsPathSteps> stepList)
    {
        this.stepList = stepList;
        // The old index may point past the end of the new list or at an unrelated step, so the
        // highlight is dropped.
        nearestPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DriveAndWalkAdapter.ViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent,
        int viewType
    ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.inflate_drive_and_walk_path, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
        @NonNull DriveAndWalkAdapter.ViewHolder holder,
        int position
    ) {
        holder.maneuver.setImageResource(getManeuverIconRes(stepList.get(position).MANEUVER));
        // Instructions and continuation text carry HTML markup, so they are parsed rather than set
        // as plain text.
        holder.text_instruction.setText(Html.fromHtml(stepList.get(position).INSTRUCTIONS,
                Html.FROM_HTML_MODE_LEGACY));
        holder.text_goOnPath.setText(Html.fromHtml(stepList.get(position).GO_ON_PATH,
                Html.FROM_HTML_MODE_LEGACY));
        holder.text_duration.setText(stepList.get(position).DURATION);
        holder.text_distance.setText(stepList.get(position).DISTANCE);
        // Both branches set the background because rows are recycled; without the else branch a
        // reused view would keep an earlier highlight.
        if (position == nearestPosition) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(
                    AppController.getInstance().getApplicationContext(),
                    R.color.transparent_crystal_light));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void clearList()
    {
        stepList.clear();
        nearestPosition = -1;
        notifyDataSetChanged();
    }

    public void setNearestPosition(int newPosition)
    {
        // Both the new and the previous row are rebound so the highlight appears on one and is
        // removed from the other. For example, moving from 3 to 5 rebinds rows 5 and 3, and
        // onBindViewHolder picks each color by comparing the position with nearestPosition.
        int oldPosition = nearestPosition;
        nearestPosition = newPosition;
        notifyItemChanged(nearestPosition);
        notifyItemChanged(oldPosition);
    }

    public ItemsPathSteps getItem(int position)
    {
        return stepList.get(position);
    }

    @Override
    public int getItemCount()
    {
        return stepList.size();
    }

    /**
     * Maps a maneuver keyword to its drawable; unknown keywords return 0, and setImageResource(0)
     * leaves the ImageView with no image. An empty keyword falls through to 0 silently, while any
     * other unknown keyword also raises a long toast and a warning log.
     */
    private int getManeuverIconRes(String maneuver)
    {
        switch (maneuver) {
            case "turn-left":
                return R.drawable.ic_maneuver_turn_left;
            case "turn-right":
                return R.drawable.ic_maneuver_turn_right;
            case "straight":
                return R.drawable.ic_maneuver_straight;
            case "uturn-left":
                return R.drawable.ic_maneuver_uturn_left;
            case "uturn-right":
                return R.drawable.ic_maneuver_uturn_right;
            case "turn-slight-left":
                return R.drawable.ic_maneuver_turn_slight_left;
            case "turn-slight-right":
                return R.drawable.ic_maneuver_turn_slight_right;
            case "turn-sharp-left":
                return R.drawable.ic_maneuver_turn_sharp_left;
            case "turn-sharp-right":
                return R.drawable.ic_maneuver_turn_sharp_right;
            case "ramp-left":
                return R.drawable.ic_maneuver_ramp_left;
            case "ramp-right":
                return R.drawable.ic_maneuver_ramp_right;
            case "merge":
                return R.drawable.ic_maneuver_merge;
            case "fork-left":
                return R.drawable.ic_maneuver_fork_left;
            case "fork-right":
                return R.drawable.ic_maneuver_fork_right;
            case "roundabout-left":
                return R.drawable.ic_maneuver_roundabout_left;
            case "roundabout-right":
                return R.drawable.ic_maneuver_roundabout_right;
            case "keep-left":
                return R.drawable.ic_maneuver_keep_left;
            case "keep-right":
                return R.drawable.ic_maneuver_keep_right;
            default:
                if (!maneuver.isEmpty()) {
                    Utility.toastLong("maneuver missing: " + maneuver);
                    Log.w("DriveAndWalkAdapter", "Undefined Maneuver: " + maneuver);
                }
                return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Keeps the row root; the click listener is attached to it so the whole row is tappable.
         */
        private View itemView;
        private AppCompatImageView maneuver; // 轉彎圖
        private TextView text_instruction; // 路線名稱
        private TextView text_duration;
        private TextView text_distance;
        private TextView text_goOnPath; // 距離 秒; 沿 XXX 路

        ViewHolder(View v)
        {
            super(v);
            maneuver = v.findViewById(R.id.image_pathManeuver);
            text_instruction = v.findViewById(R.id.text_pathInstruction);
            text_duration = v.findViewById(R.id.text_duration);
            text_distance = v.findViewById(R.id.text_distance);
            text_goOnPath = v.findViewById(R.id.text_goOnPath);
            v.setOnClickListener(this);
            this.itemView = v;
        }

        /**
         * getLayoutPosition gives the row as currently laid out, and it indexes stepList directly
         * because each row is one step.
         */
        @Override
        public void onClick(View v)
        {
            rowClickCallback.onRowClick(
                    stepList.get(getLayoutPosition()).START_LAT_LNG,
                    stepList.get(getLayoutPosition()).END_LAT_LNG,
                    stepList.get(getLayoutPosition()).POLY_LINE,
                    null,
                    true);
            Log.i(TAG, "RowClick: " + stepList.get(getLayoutPosition()).INSTRUCTIONS);
        }
    }
}
