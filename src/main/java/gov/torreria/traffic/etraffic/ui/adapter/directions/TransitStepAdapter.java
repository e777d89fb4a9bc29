/*
 * Shows the legs of a transit route as a vertical timeline in a RecyclerView: one row per step
 * plus a final destination row, so getItemCount is stepList.size() + 1, or 0 for an empty list.
 * onBindViewHolder sorts step rows into walking, subway and other vehicle styles. Each style sets
 * the time, the stop where the leg begins, a label and a summary, and setLineStatus draws the
 * connector beside the row. The last row shows the arrival stop and, when it is non-empty, the
 * fare. Tapping a step row forwards its geometry, color and walking flag to the row click
 * callback.
 */
package gov.torreria.traffic.etraffic.ui.adapter.directions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnRowClickCallback;
import gov.torreria.traffic.etraffic.model.items.ItemsTransitSteps;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

public class TransitStepAdapter extends RecyclerView.Adapter<TransitStepAdapter.ViewHolder>
{
    private List<ItemsTransitSteps> stepList;
    private OnRowClickCallback rowClickCallback;
    /**
     * Whole-trip fare text, shown only on the destination row; an empty string hides it.
     */
    private String fare;
    /**
     * Captured in onCreateViewHolder, where each new holder overwrites it with its parent's
     * context, and used for Glide requests in onBindViewHolder, which RecyclerView calls only
     * after a holder has been created.
     */
    private Context context;

    public TransitStepAdapter(
        List<ItemsTransitSteps> stepList,
        String fare,
        OnRowClickCallback rowClickCallback
    ) {
        this.rowClickCallback = rowClickCallback;
        this.stepList = stepList;
        this.fare = fare;
    }

    /**
     * Takes the fare together with the steps because the destination row's fare text is read from
     * this adapter, not from the list.
     */
    public void updateList(List<ItemsTransitSteps> stepList, String fare)
    {
        this.stepList = stepList;
        this.fare = fare;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list object itself; with no steps getItemCount returns 0, so the
     * destination row disappears as well.
     */
    public void clearList()
    {
        stepList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.inflate_transit_step, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Every index below the last is the step at the same index; the last index, equal to
        // stepList.size(), is the extra destination row.
        if (position != this.getItemCount() - 1) {
            // normal spot
            ItemsTransitSteps singleStep = stepList.get(position);
            if (isWalkingMode(singleStep.TRAVEL_MODE)) {
                // walking
                holder.spotIcon.setVisibility(View.GONE);
                holder.headWay.setText(singleStep.TRANSIT_DEPARTURE_TIME);
                // Color.TRANSPARENT is 0, and passing 0 as a resource id removes the background,
                // clearing any tinted label left on a recycled row.
                holder.headSign.setBackgroundResource(Color.TRANSPARENT);
                holder.headSign.setTextColor(ContextCompat.getColor(
                        appContext(), R.color.md_grey_700));
                holder.headSign.setText(singleStep.INSTRUCTIONS);
                holder.snippetLayout.setVisibility(View.VISIBLE);
                holder.snippetIcon.setVisibility(View.VISIBLE);
                holder.snippet.setText(appContext().getString(
                        R.string.transit_walking_duration,
                        singleStep.DISTANCE,
                        Utility.getRoundMinutes(singleStep.DURATION)));
                // depart spot
                if (position == 0) {
                    // A walk leg has no departure stop of its own. The first leg starts at the
                    // user's location, and later legs start at the stop where the previous leg
                    // arrived; for example, a walk at position 2 shows step 1's arrival stop.
                    holder.spotName.setText(appContext().getString(R.string.transit_my_location));
                } else {
                    holder.spotName.setText(stepList.get(position - 1).TRANSIT_ARRIVAL_STOP);
                }
                // false selects the plain spot icon and the visible thin line, with no tinted
                // connector.
                setLineStatus(holder.lineLayout, holder.lineIcon, holder.line, position, false);
            } else if (isMetroLine(singleStep.TRAVEL_MODE, singleStep.TRANSIT_VEHICLE_TYPE)) {
                // metro
                holder.spotIcon.setVisibility(View.VISIBLE);
                if (singleStep.TRANSIT_VEHICLE_ICON_URL.isEmpty()) {
                    // Clearing cancels any Glide load still bound to this recycled ImageView, so
                    // that load can't overwrite the fallback logo after it is set.
                    Glide.with(context).clear(holder.spotIcon);
                    holder.spotIcon.setImageResource(R.drawable.ic_metro_logo);
                } else {
                    // DiskCacheStrategy.NONE keeps the downloaded icon out of Glide's disk cache.
                    RequestOptions requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(context).load(singleStep.TRANSIT_VEHICLE_ICON_URL)
                            .apply(requestOptions)
                            .into(holder.spotIcon);
                }
                // A headway of 0 is treated as no regular interval, so the scheduled departure
                // time is shown instead; otherwise the headway is passed through getRoundMinutes
                // into the transit_headway string.
                if (singleStep.TRANSIT_HEAD_WAY == 0) {
                    holder.headWay.setText(singleStep.TRANSIT_DEPARTURE_TIME);
                } else {
                    holder.headWay.setText(appContext().getString(R.string.transit_headway,
                            Utility.getRoundMinutes(singleStep.TRANSIT_HEAD_WAY)));
                }
                // depart spot
                holder.spotName.setText(singleStep.TRANSIT_DEPARTURE_STOP);
                // Subway labels take the line color as a tint on the metro label background, with
                // light text on top.
                tintViewsColor(holder.headSign,
                        R.drawable.background_metro_label, singleStep.TRANSIT_COLOR);
                holder.headSign.setTextColor(
                        ContextCompat.getColor(appContext(), R.color.md_grey_50));
                holder.headSign.setText(singleStep.TRANSIT_SHORT_NAME);
                holder.snippetIcon.setVisibility(View.GONE);
                holder.snippet.setText(appContext().getString(
                        R.string.transit_stops,
                        singleStep.TRANSIT_HEAD_SIGN,
                        singleStep.TRANSIT_NUM_STOPS,
                        Utility.getRoundMinutes(singleStep.DURATION)));
                setLineStatus(holder.lineLayout, holder.lineIcon, holder.line, position, true);
            } else {
                // common vehicle
                holder.spotIcon.setVisibility(View.VISIBLE);
                if (singleStep.TRANSIT_VEHICLE_ICON_URL.isEmpty()) {
                    Glide.with(context).clear(holder.spotIcon);
                    holder.spotIcon.setImageResource(R.drawable.ic_directions_transit_off);
                } else {
                    RequestOptions requestOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(context).load(singleStep.TRANSIT_VEHICLE_ICON_URL)
                            .apply(requestOptions)
                            .into(holder.spotIcon);
                }
                if (singleStep.TRANSIT_HEAD_WAY == 0) {
                    holder.headWay.setText(singleStep.TRANSIT_DEPARTURE_TIME);
                } else {
                    holder.headWay.setText(appContext().getString(R.string.transit_headway,
                            Utility.getRoundMinutes(singleStep.TRANSIT_HEAD_WAY)));
                }
                // depart spot
                holder.spotName.setText(singleStep.TRANSIT_DEPARTURE_STOP);
                // Other vehicles use a fixed label background with dark text and no per-line tint.
                holder.headSign.setBackgroundResource(R.drawable.background_common_vehicle_short_name);
                holder.headSign.setTextColor(
                        ContextCompat.getColor(appContext(), R.color.md_grey_800));
                holder.headSign.setText(singleStep.TRANSIT_SHORT_NAME);
                holder.snippetIcon.setVisibility(View.GONE);
                holder.snippet.setText(appContext().getString(
                        R.string.transit_stops,
                        singleStep.TRANSIT_HEAD_SIGN,
                        singleStep.TRANSIT_NUM_STOPS,
                        Utility.getRoundMinutes(singleStep.DURATION)));
                setLineStatus(holder.lineLayout, holder.lineIcon, holder.line, position, true);
            }
            // These three are reset for every step row because the destination branch hides the
            // label and summary and may show the fare on a recycled view.
            holder.headSign.setVisibility(View.VISIBLE);
            holder.snippetLayout.setVisibility(View.VISIBLE);
            holder.fare.setVisibility(View.GONE);
        } else {
            // last spot
            holder.spotIcon.setVisibility(View.GONE);
            // The destination row has no step of its own, so it reads the last step: its departure
            // time and its arrival stop, falling back to the transit_destination string when that
            // stop is empty.
            holder.headWay.setText(stepList.get(stepList.size() - 1).TRANSIT_DEPARTURE_TIME);
            String arrivalSpot = stepList.get(stepList.size() - 1).TRANSIT_ARRIVAL_STOP;
            arrivalSpot = arrivalSpot.isEmpty() ?
                    appContext().getString(R.string.transit_destination): arrivalSpot;
            holder.spotName.setText(arrivalSpot);
            holder.headSign.setVisibility(View.GONE);
            holder.snippetLayout.setVisibility(View.GONE);
            // Every connector piece is set explicitly because the holder may have shown a step
            // before: spot icon, no line and no tint.
            holder.lineIcon.setImageResource(R.drawable.ic_transit_common_spot);
            holder.line.setVisibility(View.GONE);
            holder.lineLayout.setBackgroundResource(Color.TRANSPARENT);
            if (!fare.isEmpty()) {
                holder.fare.setVisibility(View.VISIBLE);
                holder.fare.setText(appContext().getString(R.string.transit_fare, fare));
            } else {
                holder.fare.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // An empty route shows nothing at all rather than a lone destination row.
        if (stepList.isEmpty()) {
            return 0;
        }
        return stepList.size() + 1;
    }

    private boolean isWalkingMode(String travelMode)
    {
        return travelMode.equals("WALKING");
    }

    /**
     * A leg counts as subway only when its mode is TRANSIT and its vehicle type is SUBWAY; every
     * other leg that is not walking takes the common vehicle style.
     */
    private boolean isMetroLine(String travelMode, String vehicleType)
    {
        return travelMode.equals("TRANSIT") && vehicleType.equals("SUBWAY");
    }

    /**
     * When the flag is true, the row gets a white dot and a connector tinted with the step's
     * TRANSIT_COLOR, and the thin line is hidden. When it is false, the common spot icon is used,
     * the tint is removed and the thin line shows. Walk rows pass false and vehicle rows pass
     * true.
     */
    private void setLineStatus(
        LinearLayout lineLayout,
        AppCompatImageView lineIcon,
        View line,
        int position,
        boolean isTransitOrWalking
    ) {
        if (isTransitOrWalking)
        {
            lineIcon.setImageResource(R.drawable.ic_spot_dot_white);
            tintViewsColor(lineLayout,
                    R.drawable.background_common_vehicle_line,
                    stepList.get(position).TRANSIT_COLOR);
        } else {
            lineIcon.setImageResource(R.drawable.ic_transit_common_spot);
            lineLayout.setBackgroundResource(Color.TRANSPARENT);
        }

        line.setVisibility(isTransitOrWalking ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the row views; the click listener is set on the root so the whole row is tappable.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private AppCompatImageView spotIcon;
        private TextView headWay;
        private LinearLayout lineLayout;
        private AppCompatImageView lineIcon;
        private View line;
        private TextView spotName;
        private TextView headSign;
        private LinearLayout snippetLayout;
        private AppCompatImageView snippetIcon;
        private TextView snippet;
        private TextView fare;

        ViewHolder(View v)
        {
            super(v);
            spotIcon = v.findViewById(R.id.transitIcon);
            headWay = v.findViewById(R.id.text_transitHeadWay);
            lineLayout = v.findViewById(R.id.transitLineLayout);
            lineIcon = v.findViewById(R.id.transitSpotIcon);
            line = v.findViewById(R.id.transitLine);
            spotName = v.findViewById(R.id.text_transitSpotName);
            headSign = v.findViewById(R.id.text_transitHeadSign);
            snippetLayout = v.findViewById(R.id.transitDescriptionLayout);
            snippetIcon = v.findViewById(R.id.transitDescriptionIcon);
            snippet = v.findViewById(R.id.text_transitSpotDescription);
            fare = v.findViewById(R.id.text_transitFare);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // the destination row has no step of its own
            if (getLayoutPosition() < 0 || getLayoutPosition() >= stepList.size()) {
                return;
            }
            // The last argument tells the callback whether the tapped leg is a walk.
            rowClickCallback.onRowClick(
                    stepList.get(getLayoutPosition()).START_LAT_LNG,
                    stepList.get(getLayoutPosition()).END_LAT_LNG,
                    stepList.get(getLayoutPosition()).POLY_LINE,
                    stepList.get(getLayoutPosition()).TRANSIT_COLOR,
                    (stepList.get(getLayoutPosition()).TRAVEL_MODE.equals("WALKING")));
        }
    }

    /**
     * Wraps the drawable with DrawableCompat so a tint can be applied, then sets it as the view's
     * background; if the resource can't be loaded the view is left unchanged. An empty color
     * string falls back to tc_transit_default_color. Otherwise Color.parseColor reads the string,
     * and it throws IllegalArgumentException on text it can't parse.
     */
    private void tintViewsColor(View view, int backgroundRes, String colorString)
    {
        Drawable drawable = ContextCompat.getDrawable(appContext(), backgroundRes);
        if (drawable == null)
            return;
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        int colorInt = colorString.isEmpty() ?
                ContextCompat.getColor(appContext(), R.color.tc_transit_default_color):
                Color.parseColor(colorString);
        DrawableCompat.setTint(wrappedDrawable, colorInt);
        view.setBackground(wrappedDrawable);
    }

    /**
     * Strings, colors and drawables are loaded through the application-wide context from
     * AppController rather than through the stored context field.
     */
    private Context appContext()
    {
        return AppController.getInstance().getApplicationContext();
    }
}
