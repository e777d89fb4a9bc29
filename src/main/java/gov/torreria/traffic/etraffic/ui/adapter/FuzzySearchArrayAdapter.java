/*
 * Serves a list of items as single-text rows and narrows it with a case-insensitive filter.
 * Counts, items and views come from the displayed list, which starts as the caller's list. The
 * first filter run copies it into a full list; from then on add, insert, remove and clear change
 * that full list, while publishResults swaps in each new filtered copy as the displayed list.
 * mLock guards the full list because the filter copies it on a worker thread while the mutators
 * run on the caller's thread.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import gov.torreria.traffic.etraffic.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// T is Model class
public class FuzzySearchArrayAdapter<T> extends ArrayAdapter<T> implements Filterable {
	private String TAG = FuzzySearchArrayAdapter.class.getSimpleName();
	/**
	 * The list that counts, items and positions come from. It stays the constructor's list until
	 * the first publishResults replaces it with a filtered copy.
	 */
	private List<T> mParkingNameList;
    private LayoutInflater mInflater;
    private Context mContext;
	private final Object mLock = new Object();
	/**
	 * Null until the first filter run. Once set, it holds every item and the mutators write here,
	 * so an added item only shows after the next filter publishes.
	 */
	private ArrayList<T> mOriginalValues;
	private ArrayFilter mFilter;
	/**
	 * When false, mutators skip notifying. Any notifyDataSetChanged call turns it back on, so
	 * setNotifyOnChange(false) only covers changes up to the next notify.
	 */
	private boolean mNotifyOnChange = true;

	public FuzzySearchArrayAdapter(
			Context context, int resource, List<T> parkingList) {
        // The same list goes to ArrayAdapter and into mParkingNameList, so before any filtering
        // the mutators edit the caller's list directly.
        super(context, resource, parkingList);
        init(context, resource, parkingList);
	}

	private void init (Context context, int resource, List<T> parkingList) {
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mParkingNameList = parkingList;
	}

    public void add(T object) {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                mOriginalValues.add(object);
                if (mNotifyOnChange)
                    notifyDataSetChanged();
            }
        } else {
            mParkingNameList.add(object);
            if (mNotifyOnChange)
                notifyDataSetChanged();
        }
    }

    public void insert(T object, int index) {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                mOriginalValues.add(index, object);
                if (mNotifyOnChange)
                    notifyDataSetChanged();
            }
        } else {
            mParkingNameList.add(index, object);
            if (mNotifyOnChange)
                notifyDataSetChanged();
        }
    }

    public void remove(T object) {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                mOriginalValues.remove(object);
            }
        } else {
            mParkingNameList.remove(object);
        }
        if (mNotifyOnChange)
            notifyDataSetChanged();
    }

    public void clear() {
        if (mOriginalValues != null) {
            synchronized (mLock) {
                mOriginalValues.clear();
            }
        } else {
            mParkingNameList.clear();
        }
        if (mNotifyOnChange)
            notifyDataSetChanged();
    }

    /**
     * Sorts the displayed list, which after filtering is the filtered copy rather than the full
     * list.
     */
    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mParkingNameList, comparator);
        if (mNotifyOnChange)
            notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mNotifyOnChange = true;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }
    public Context getContext() {
        return mContext;
    }
    public int getCount() {
        return mParkingNameList.size();
    }

    public T getItem(int position) {
        return mParkingNameList.get(position);
    }
    
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever a filter result shortens the list.
        return position;
    }

    public int getPosition(T item) {
        return mParkingNameList.indexOf(item);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent);
    }
    
    private View createViewFromResource(int position, View convertView,
    		ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.fuzzsearch_row, parent, false);
        } else {
            view = convertView;
        }

		TextView textView = view.findViewById(R.id.tvParkingName);

        // Items are cast to String for the row text, so rows bind only when T is String.
        textView.setText((String) getItem(position));

		view.setOnTouchListener(
			(v, event) -> {
				// Each touch-down on a row hides the soft keyboard, using the row's window token.
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if(inputMethodManager!=null){
						inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
					}
				}

				// Returning false leaves the event unconsumed, so the row's normal click handling
				// still runs.
				return false;
			}
		);

		return view;
    }

    
    public View getDropDownView(int position, View convertView,
    		ViewGroup parent) {
        return createViewFromResource(position, convertView, parent);
    }

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The first run snapshots the displayed list as the full list, and later runs filter
            // from that snapshot, not from the narrowed result.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(mParkingNameList);
                }
            }

            // A null or empty prefix yields a copy of the full list, which restores every item.
            if (prefix == null || prefix.length() == 0) {
                synchronized (mLock) {
                    ArrayList<T> list = new ArrayList<>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                String prefixString = prefix.toString().toLowerCase();

                final ArrayList<T> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }
                final int count = values.size();

                final ArrayList<T> newValues = new ArrayList<>(count);

                int i = 0;
                while(i < count){
                    final T value = values.get(i);
                    String valueText = value.toString().toLowerCase();

                    // An item matches if its whole lowercased text starts with the prefix, or if
                    // any space-separated word contains it. For prefix "ark", "Ark Plaza" matches
                    // on the first test, while "City Parking" fails that test but matches because
                    // "parking" contains "ark".
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].indexOf(prefixString) != -1) {
                                newValues.add(value);
                                // Stopping at the first matching word adds each item only once.
                                break;
                            }
                        }
                    }
                    i++;
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The displayed list becomes the fresh ArrayList built by
            // performFiltering.
            mParkingNameList = (List<T>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                // An empty result invalidates the data set instead of only notifying a change.
                notifyDataSetInvalidated();
            }
        }
    }
}
