/*
 * Builds an ItemTouchHelper that reorders favourites by dragging up or down and removes them by
 * swiping left or right, passing each gesture to the FavouriteAdapter by adapter position. The
 * caller attaches the returned helper to its RecyclerView. While an item is dragged its background
 * turns grey, and clearView sets it back to white when the gesture ends.
 */
package gov.torreria.traffic.etraffic.utilities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.ui.adapter.FavouriteAdapter;

public class RecycleviewHeleper
{
    public static ItemTouchHelper getItemTouchHelper(FavouriteAdapter favouriteAdapter)
    {
        return new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
        {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target)
            {
                // Positions are read when the move is reported; returning true tells
                // ItemTouchHelper the adapter applied the move.
                int                    fromPosition = viewHolder.getAdapterPosition();
                int                    toPosition   = target.getAdapterPosition();
                favouriteAdapter.moveItem(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
            {
                // Both swipe directions remove the item; the direction argument is not checked.
                int position = viewHolder.getAdapterPosition();
                favouriteAdapter.removeItem(position);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
            {
                super.onSelectedChanged(viewHolder, actionState);
                // Only the drag state is highlighted; a swipe leaves the background as it was.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) viewHolder.itemView.setBackgroundResource(R.color.md_grey_400); // Set the color to highlight the dragging item
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
            {
                // clearView runs once a drag or swipe has finished, so white overwrites any drag
                // highlight.
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundResource(R.color.md_white_1000);// Reset the background color after dragging has finished
            }
        });
    }
}
