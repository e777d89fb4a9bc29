/*
 * Shows a checkable list with two header rows, at positions 0 and 5, each heading a group of child
 * rows: rows 1 to 4 belong to row 0 and rows 6 to 8 belong to row 5. The labels and checked states
 * live in two parallel arrays supplied by the caller. Each click flips one entry and then keeps
 * that group's header and children consistent, calling notifyItemChanged on every other row it
 * changes so that row is rebound. getItemViewType picks the header or child layout for each
 * position, and getCheckedItems hands the edited state back.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;

public class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceAdapter.ViewHolder> {


    /**
     * Parallel to mCheckedItems: index i holds the label for row i, and its length sets the row
     * count.
     */
    private String[] mType;
    /**
     * Stored by reference, so clicks change the caller's array directly. Click handling reads
     * indices up to 8, so the array needs at least nine entries.
     */
    private boolean[] mCheckedItems;

    public MultiChoiceAdapter(String[] type,
                              boolean[] checkedItems) {
        mType = type;
        mCheckedItems = checkedItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View view;

        // View type 1 (positions 0 and 5) gets the title layout and type 2 gets the ordinary row
        // layout; both layouts must contain the type and checkbox ids that the ViewHolder looks
        // up.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dialog_multi_choice_recycleviw_title, parent, false);
                return new ViewHolder(view);

            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dialog_multi_choice_recycleviw, parent, false);

                return new ViewHolder(view);

        }
        // Reached only for a view type other than 1 or 2, which getItemViewType never returns.
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mTextView.setText(mType[position]);
        holder.mCheckBox.setChecked(mCheckedItems[position]);
        // The listener captures the position at bind time. It updates the clicked row's checkbox
        // directly and notifies only the other rows whose state it changes.
        holder.itemView.setOnClickListener(view -> {
            mCheckedItems[position] = !mCheckedItems[position];
            holder.mCheckBox.setChecked(mCheckedItems[position]);
            // Checking or unchecking a header copies its new state to all of its children, and
            // notifies only the children whose value actually changed.
            if (position == 0) {
                boolean isCheck = mCheckedItems[position];
                for (int i = 1; i <= 4; i++) {
                    if (mCheckedItems[i] != isCheck) {
                        mCheckedItems[i] = isCheck;
                        notifyItemChanged(i);
                    }
                }
            } else if (position >= 1 && position <= 4) {
                boolean isCheck = mCheckedItems[position];
                // Checking a child so that all four are checked also checks the header. Unchecking
                // the last checked child clears the header.
                if (isCheck && !mCheckedItems[0]
                        && mCheckedItems[1] && mCheckedItems[2] && mCheckedItems[3] && mCheckedItems[4]) {
                    mCheckedItems[0] = true;
                    notifyItemChanged(0);
                } else if (!isCheck && mCheckedItems[0]
                        && !mCheckedItems[1] && !mCheckedItems[2] && !mCheckedItems[3] && !mCheckedItems[4]) {
                    mCheckedItems[0] = false;
                    notifyItemChanged(0);
                } else {

                    // Otherwise the header is cleared whenever any child is unchecked. For
                    // example, with rows 0–4 all checked, clicking row 2 unchecks it, fails both
                    // tests above, and clears row 0 here.
                    if (!isCheck && mCheckedItems[0]
                            || !(mCheckedItems[1] && mCheckedItems[2] && mCheckedItems[3] && mCheckedItems[4])) {
                        mCheckedItems[0] = false;
                        notifyItemChanged(0);
                    }

                }

            } else if (position == 5) {
                boolean isCheck = mCheckedItems[position];
                for (int i = 6; i <= 8; i++) {
                    if (mCheckedItems[i] != isCheck) {
                        mCheckedItems[i] = isCheck;
                        notifyItemChanged(i);
                    }
                }
            } else if (position >= 6 && position <= 8) {
                // Same rules as rows 1–4, applied to the group headed by row 5, which has three
                // children.
                boolean isCheck = mCheckedItems[position];
                if (isCheck && !mCheckedItems[5]
                        && mCheckedItems[6] && mCheckedItems[7] && mCheckedItems[8]) {
                    mCheckedItems[5] = true;
                    notifyItemChanged(5);
                } else if (!isCheck && mCheckedItems[5]
                        && !mCheckedItems[6] && !mCheckedItems[7] && !mCheckedItems[8]) {
                    mCheckedItems[5] = false;
                    notifyItemChanged(5);
                } else {

                    if (!isCheck && mCheckedItems[5]
                            || !(mCheckedItems[6] && mCheckedItems[7] && mCheckedItems[8])) {
                        mCheckedItems[5] = false;
                        notifyItemChanged(5);
                    }

                }

            }


        });
    }


    @Override
    public int getItemCount() {
        return mType.length;
    }

    /**
     * Returns the same array the adapter edits, not a copy, so it reflects every click made so
     * far.
     */
    public boolean[] getCheckedItems() {
        return mCheckedItems;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0 || position == 5) {
            viewType = 1;
        } else {
            viewType = 2;
        }
        return viewType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        CheckBox mCheckBox;

        ViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.type);
            mCheckBox = view.findViewById(R.id.checkbox);
        }
    }
}
