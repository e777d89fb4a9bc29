/*
 * Adapter for an auto-complete dropdown of two-line suggestions. autoTextList is what the dropdown
 * shows, and it is the list object the caller passed in; originalList is a copy of the full set.
 * The filter searches originalList and writes the matches back into autoTextList. refreshList
 * replaces both lists and redraws.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsAutoSearchText;

import java.util.ArrayList;
import java.util.List;

public class AutoSearchTextAdapter extends BaseAdapter implements Filterable {

    private ArrayList<ItemsAutoSearchText> autoTextList, originalList;
    private ArrayFilter mFilter;

    public AutoSearchTextAdapter(ArrayList<ItemsAutoSearchText> list) {
        autoTextList = list;
        // keep a separate copy so filtering does not wipe out the full list
        this.originalList = list == null ? null : new ArrayList<>(list);
    }

    /**
     * Replacing both lists means that later filtering searches the new entries instead of the old
     * ones.
     */
    public void refreshList(ArrayList<ItemsAutoSearchText> newList) {
        autoTextList = newList;
        this.originalList = newList == null ? null : new ArrayList<>(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return autoTextList.size();
    }

    @Override
    public Object getItem(int position) {
        return autoTextList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.inflate_auto_search_text, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.primary = convertView.findViewById(R.id.text_autoSearchPrimary);
            viewHolder.secondary = convertView.findViewById(R.id.text_autoSearchSecondary);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ItemsAutoSearchText text = autoTextList.get(position);
        viewHolder.primary.setText(text.PRIMARY);
        viewHolder.secondary.setText(text.SECONDARY);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null)
            mFilter = new ArrayFilter();
        return mFilter;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            if (constraint != null) {
                ArrayList<ItemsAutoSearchText> source = originalList;
                if (constraint.length() == 0) {
                    results.values = source;
                    results.count = source.size();
                    return results;
                }

                ArrayList<ItemsAutoSearchText> list = new ArrayList<>();

                String filterString = constraint.toString();
                for (int i = 0; i < source.size(); i++) {
                    ItemsAutoSearchText item = source.get(i);
                    if (item.FULL_TEXT.toString().contains(filterString))
                        list.add(item);
                }

                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When a suggestion is picked, its PRIMARY text is what goes into the input field.
            return ((ItemsAutoSearchText) resultValue).PRIMARY;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches the shown list keeps its earlier contents, and the view is only
            // invalidated.
            if (results.count > 0) {
                // The list is refilled in place because autoTextList is the object handed to the
                // constructor or to refreshList; the full set stays in originalList.
                autoTextList.clear();
                for (Object object : (List<?>) results.values) {
                    if (object instanceof ItemsAutoSearchText)
                        autoTextList.add((ItemsAutoSearchText) object);
                }
                notifyDataSetChanged();
            } else
                notifyDataSetInvalidated();

        }
    }

    private class ViewHolder {
        TextView primary;
        TextView secondary;
    }
}
