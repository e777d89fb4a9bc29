/*
 * Shows bus routes as rows in a RecyclerView, optionally as a favourites list with multi-select
 * and drag reordering. Two lists work together: busRouteList is what is shown and is changed by
 * filtering, dragging and removal, while originList is the baseline that filterList searches and
 * restoreOrder reverts to. In favourites mode a long press enters select mode, checkboxes slide
 * in, and a SparseBooleanArray keyed by row position records the ticked rows for getCheckedList.
 * The flags showCheckBox and inReorderMode decide what a tap does and how rows are painted, and
 * each mode change rebinds all rows.
 */
package gov.torreria.traffic.etraffic.ui.adapter.bus;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRoute;
import gov.torreria.traffic.etraffic.utilities.BitmapUtility;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class BusRouteListAdapter extends RecyclerView.Adapter<BusRouteListAdapter.ViewHolder> {
    private static final String TAG = "BusRouteListAdapter";
    /**
     * busRouteList is the caller's own list object; originList is a private copy used as the
     * filter source and as the order restoreOrder brings back.
     */
    private List<ItemsBusRoute> busRouteList, originList;
    private OnBusRouteRowClickCallback rowClickCallback;
    private boolean showCheckBox, inReorderMode, isFavList;
    /**
     * Created only for favourites lists and keyed by row position, not route id, which is why
     * removeItems clears it once rows shift.
     */
    private SparseBooleanArray checkedArray;

    private Drawable reorderBackground;

    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    /**
     * Keeps the caller's list as the live list and snapshots its current contents into originList.
     */
    public BusRouteListAdapter (List<ItemsBusRoute> busRouteList, boolean isFav, OnBusRouteRowClickCallback rowClickCallback) {
        this.busRouteList = busRouteList;
        originList = new ArrayList<>();
        originList.addAll(busRouteList);
        this.rowClickCallback = rowClickCallback;
        this.isFavList = isFav;

        if (isFav) checkedArray = new SparseBooleanArray(busRouteList.size());
    }
    
    /**
     * Works like construction; the selection array is rebuilt so old positions do not carry over
     * to the new list.
     */
    public void updateList(List<ItemsBusRoute> busRouteList) {
        this.busRouteList = busRouteList;
        originList = new ArrayList<>();
        originList.addAll(busRouteList);

        if (isFavList) checkedArray = new SparseBooleanArray(busRouteList.size());
        notifyDataSetChanged();
    }

    /**
     * busRouteList.clear() also empties the caller's list, since the adapter holds that same
     * object. After this isListEmpty is the reader here that checks for the null list.
     */
    public void clearList() {
        if (busRouteList != null) {
            busRouteList.clear();
            originList.clear();
        }
        busRouteList = null;
        originList = null;
        reorderBackground = null;
        clickListener = null;
        longClickListener = null;
    }

    /**
     * Returns a copy, unlike getBusRouteList, which hands out the live list.
     */
    public ArrayList<ItemsBusRoute> getList() {
        return new ArrayList<>(busRouteList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_bus_route_row, parent, false);
        Log.i(TAG, "onCreateViewHolder!!!");
        return new ViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text_routeName.setText(busRouteList.get(position).ROUTE_NAME);
        String lineArrow = AppController.getInstance().getString(R.string.bus_line_arrow, busRouteList.get(position).DEPARTURE, busRouteList.get(position).DESTINATION);
        holder.text_routeLine.setText(lineArrow);
        
        // The row's position goes into the tag so the shared listeners can find its entry. The tag
        // is refreshed only on bind, so moves and removals here rebind the rows that shifted.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(getClick());
        if (isFavList) {
            holder.itemView.setOnLongClickListener(getLongClick());
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(getClick());

            // isItemSelected gives false for a row never recorded, so this only writes an explicit
            // false entry for each bound row that is not ticked.
            if (!isItemSelected(position)) checkedArray.put(position, false);
            // The slide in or out runs only when the checkbox's visibility disagrees with
            // showCheckBox.
            showCheckBoxWithAnimation(holder.checkBox);
            if (isItemSelected(position)) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.md_grey_100));
                holder.checkBox.setChecked(true);
            }
            else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                holder.checkBox.setChecked(false);
            }

            // In reorder mode the shared reorder drawable replaces the selection colour. Outside
            // select mode the background is cleared, overriding the colour set just above.
            if (inReorderMode)
                holder.itemView.setBackground(getBackgroundDrawable());
            else if (!showCheckBox)
                holder.itemView.setBackgroundResource(0);
        }
    }

    /**
     * One lazily built listener serves every row and checkbox. A row tap opens the route only when
     * neither select nor reorder mode is on, and a checkbox tap flips that row's selection and
     * rebinds it.
     */
    private View.OnClickListener getClick() {
        if (clickListener == null) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() != R.id.checkbox_eachRoute) {
                        if (!showCheckBox && !inReorderMode) {
                            int position = (int) view.getTag();
                            rowClickCallback.onBusRouteClick(busRouteList.get(position).ROUTE_ID, busRouteList.get(position).ROUTE_NAME, busRouteList.get(position).DEPARTURE, busRouteList.get(position).DESTINATION);
                        }
                    } else {
                        int position = (int) view.getTag();
                        boolean isSelected = isItemSelected(position);
                        setItemChecked(position, !isSelected);
                        notifyItemChanged(position);
                        Log.i(TAG, busRouteList.get(position).ROUTE_NAME + " isChecked: " + !isSelected);
                    }
                }
            };
        }
        return clickListener;
    }

    /**
     * A long press acts only in normal mode: it ticks the pressed row, then turns on select mode,
     * which calls onEditMode and rebinds all rows. Returning false otherwise leaves the press
     * unconsumed.
     */
    private View.OnLongClickListener getLongClick() {
        if (longClickListener == null) {
            longClickListener = view -> {
                if (!showCheckBox && !inReorderMode) {
                    setItemChecked((int) view.getTag(), true);
                    showCheckBox(true);
                    return true;
                }
                return false;
            };
        }
        return longClickListener;
    }

    /**
     * Showing sets VISIBLE before the expand animation starts; hiding sets GONE as the collapse
     * animation starts. For example, a bind with showCheckBox true and a GONE checkbox makes it
     * visible and runs the expand.
     */
    private void showCheckBoxWithAnimation(CheckBox checkBox) {
        if ((checkBox.getVisibility() != View.VISIBLE && showCheckBox) || (checkBox.getVisibility() != View.GONE && !showCheckBox)) {
            int animRes;
            if (showCheckBox) animRes = R.anim.expand_from_left;
            else animRes = R.anim.collapse_to_left;

            Animation checkBoxAnimation = AnimationUtils.loadAnimation(AppController.getInstance().getApplicationContext(), animRes);

            if (showCheckBox) checkBox.setVisibility(View.VISIBLE);
            checkBoxAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (!showCheckBox) checkBox.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            checkBox.startAnimation(checkBoxAnimation);
        }
    }

    @Override
    public int getItemCount() {
        return busRouteList.size();
    }

    public boolean isListEmpty() {
        return busRouteList == null || busRouteList.isEmpty();
    }

    public List<ItemsBusRoute> getBusRouteList() {
        return busRouteList;
    }

    public String getRouteID(int rowIndex) {
        return busRouteList.get(rowIndex).ROUTE_ID;
    }

    /**
     * Moves one entry for a drag step. From 5 to 2, it removes index 5, inserts the entry at 2,
     * then rebinds from row 2 on so each row's position tag is right again.
     */
    public void dropItem(int from, int to) {
        ItemsBusRoute itemMoved = busRouteList.get(from);
        busRouteList.remove(from);
        busRouteList.add(to, itemMoved);
        notifyItemRangeChanged(from < to ? from : to, getItemCount());
    }

    /**
     * Commits the dragged order as the new baseline for restoreOrder and filterList.
     */
    public void saveNewOrderToOriginList() {
        originList.clear();
        originList.addAll(busRouteList);
    }

    /**
     * Acts only in reorder mode and puts busRouteList back to the last saved order.
     */
    public void restoreOrder() {
        if (inReorderMode) {
            busRouteList.clear();
            busRouteList.addAll(originList);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes one row and rebinds the rows after it so their position tags shift down. Removing
     * row 2 of 6 rebinds the 3 rows now at 2 to 4.
     */
    public void removeSingleItem(int row) {
        Log.i(TAG, "ItemPosition: " + row);
        busRouteList.remove(row);
        notifyItemRemoved(row);
        notifyItemRangeChanged(row, getItemCount() - row);
    }

    /**
     * Each displayed row is checked against every given id. On a match the row is removed and i
     * steps back, so the next entry, now at the same index, is not skipped.
     */
    public void removeItems(String... itemIDs) {
        for (int i = 0; i < getItemCount(); i++) {
            for (String id: itemIDs)
                if (busRouteList.get(i).ROUTE_ID.equals(id)) {
                    busRouteList.remove(i--);
                    break;
                }
        }
        // Selection is wiped because its position keys no longer match the shifted rows, and the
        // baseline is reset to what remains.
        if (isFavList) checkedArray.clear();

        if (busRouteList.isEmpty()) {
            rowClickCallback.onDataAllRemoved();
            showCheckBox(false);
        }
        originList.clear();
        originList.addAll(busRouteList);
        notifyDataSetChanged();
        Log.i(TAG, "ItemRemoved, Remaining Size: " + getItemCount());
    }

    /**
     * Leaving select mode unticks every row without its own refresh, because a full rebind follows
     * here; entering it calls onEditMode.
     */
    public void showCheckBox(boolean isVisible) {
        showCheckBox = isVisible;
        if (!isVisible) unCheckAllBox(false);
        else rowClickCallback.onEditMode();
        notifyDataSetChanged();
    }

    /**
     * Does nothing for non-favourites lists, which have no selection array.
     */
    public void unCheckAllBox(boolean needToNotify) {
        if (isFavList) {
            for (int i = 0; i < getItemCount(); i++)
                setItemChecked(i, false);
            if (needToNotify)
                notifyDataSetChanged();
        }
    }

    private boolean isItemSelected(int row) {
        return checkedArray.get(row);
    }

    private void setItemChecked(int row, boolean isChecked) {
        checkedArray.put(row, isChecked);
    }

    public boolean isCheckBoxShown() {
        return showCheckBox;
    }

    /**
     * Walks keys 0 up to the array's size and maps each ticked one to the ROUTE_ID of the
     * displayed row at that index.
     */
    public List<String> getCheckedList() {
        List<String> checkedList = new ArrayList<>();
        for (int i = 0; i < checkedArray.size(); i++) {
            if (checkedArray.get(i)) {
                checkedList.add(busRouteList.get(i).ROUTE_ID);
                Log.i(TAG, "Add Selected ID: " + busRouteList.get(i).ROUTE_ID);
            }
        }
        return checkedList;
    }

    /**
     * Loads one drawable lazily and shares it across every row in reorder mode.
     */
    private Drawable getBackgroundDrawable() {
        if (reorderBackground == null)
            reorderBackground = ContextCompat.getDrawable(AppController.getInstance().getApplicationContext(), R.drawable.background_reorder);

        return reorderBackground;
    }

    public void setReorderMode(boolean isEnable) {
        inReorderMode = isEnable;
        notifyDataSetChanged();
    }

    public boolean isInReorderMode() {
        return inReorderMode;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_routeName, text_routeLine;
        private CheckBox checkBox;
        private AppCompatImageView busIcon;

        ViewHolder(View itemView) {
            super(itemView);
            // BusIcon
            Bitmap busIconBitmap = AppController.getInstance().getLruCache().get("BusIconKey");
            if (busIconBitmap == null) {
                int iconSize = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.icon_common_size_l);
                busIconBitmap = BitmapUtility.convertDrawableToBitmap(DrawableUtil.getVectorDrawable(R.drawable.ic_bus_route_icon_grey), iconSize);
                AppController.getInstance().getLruCache().put("BusIconKey", busIconBitmap);
            }
            busIcon = itemView.findViewById(R.id.busRouteIcon);
            busIcon.setImageBitmap(busIconBitmap);

            text_routeName = itemView.findViewById(R.id.text_busRouteName);
            text_routeLine = itemView.findViewById(R.id.text_busLine);

            // Only favourites rows use the checkbox; in other lists this field stays null, and
            // onBindViewHolder reaches it only when isFavList is set.
            if (isFavList)
                checkBox = itemView.findViewById(R.id.checkbox_eachRoute);
        }
    }

    /**
     * Implemented by the host to handle route taps, entering select mode and the list becoming
     * empty after removal.
     */
    public interface OnBusRouteRowClickCallback {
        void onBusRouteClick(String route_id, String routeName, String departure, String destination);
        void onBusRouteWidgetClick(String widgetName, String route_id, String routeName, String departure, String destination, boolean isFav);
        void onEditMode();
        void onDataAllRemoved();
    }

    /**
     * Refills the displayed list from originList. Empty text restores everything; otherwise it
     * keeps entries whose name, departure or destination contains the text as a case-sensitive
     * substring. The list is cleared and refilled in place, so the caller's list object changes
     * too.
     */
    public void filterList(String text) {
        busRouteList.clear();

        if (text.isEmpty()) busRouteList.addAll(originList);
        else {
            for (ItemsBusRoute item: originList) {
                if (item.ROUTE_NAME.contains(text) ||
                        item.DEPARTURE.contains(text) ||
                        item.DESTINATION.contains(text))
                    busRouteList.add(item);
            }
        }
        Log.i("BusRouteAdapter", "filterList!!! originList size: " + originList.size() + " busRouteList size: " + busRouteList.size());
        notifyDataSetChanged();
    }
}
