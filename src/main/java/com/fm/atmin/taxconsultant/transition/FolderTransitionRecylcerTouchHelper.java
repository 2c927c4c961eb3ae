/*
 * Adapts ItemTouchHelper to the folder list: a finished swipe is handed to the listener with the
 * row's adapter position. While a row is selected, drawn or cleared, only its foreground layout is
 * moved, so the background layout stays in place and shows through as the row slides. The
 * selection and drawing callbacks cast the holder to TransitionFolderViewHolder to reach that
 * foreground.
 */
package com.fm.atmin.taxconsultant.transition;

import android.graphics.Canvas;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper.SimpleCallback implementation class
 *  dragDirs =0 , means we are not implementing dragging in any recyclerview
 *  and  swipeDirs = ItemTouchHelper.LEFT, means we are implementing swiping to LEFT
 */
public class FolderTransitionRecylcerTouchHelper extends ItemTouchHelper.SimpleCallback {

    private TouchHelperListener listener;

    public FolderTransitionRecylcerTouchHelper(int dragDirs, int swipeDirs, TouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true would accept a move, but the activity passes drag directions 0, so no
        // drag starts.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The holder is null when the selection ends, for example on release, so nothing is cast
        // then.
        if (viewHolder != null) {
            final LinearLayout foregroundView = ((FolderTransitionRecyclerAdapter.TransitionFolderViewHolder) viewHolder).foreground;
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        final LinearLayout foregroundView = ((FolderTransitionRecyclerAdapter.TransitionFolderViewHolder) viewHolder).foreground;
        // Offsets only the foreground by dX, leaving the background for the swipe to reveal.
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final LinearLayout foregroundView = ((FolderTransitionRecyclerAdapter.TransitionFolderViewHolder) viewHolder).foreground;
        // Resets the foreground's offset when the swipe or its return animation ends, so a reused
        // holder starts centered.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final LinearLayout foregroundView = ((FolderTransitionRecyclerAdapter.TransitionFolderViewHolder) viewHolder).foreground;
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    public interface TouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
