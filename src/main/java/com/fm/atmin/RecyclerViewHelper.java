package com.fm.atmin;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.atmin.bonfolder.BonFolderRecyclerAdapter;

/**
 * Holds one shared reference to the recycler view shown now, plus the folder adapter.
 */
public class RecyclerViewHelper {

    // singleton holding the recycler view that is currently shown
    private static RecyclerViewHelper instance;
    private RecyclerView recyclerView;
    public BonFolderRecyclerAdapter adapter;

    private RecyclerViewHelper() {
    }

    /**
     * Lazy creation is not synchronized, so calls are expected from a single thread, such as the
     * UI thread.
     */
    public static RecyclerViewHelper getInstance() {
        if (instance == null) {
            instance = new RecyclerViewHelper();
        }
        return instance;
    }

    public RecyclerView getCurrentRecyclerView() {
        return recyclerView;
    }

    /**
     * The stored view is held until it is replaced, so a view that is no longer shown stays
     * referenced until then.
     */
    public void setCurrentRecyclerView(RecyclerView val) {
        this.recyclerView = val;
    }

    /**
     * Smoothly scrolls the recyclerview so the given position snaps to the start.
     *
     * @param context       context for creating smooth scroller
     * @param position      target position in the passed recycler view
     * @param recyclerView  recycler view to be scrolled
     */
    public void smoothScroll(Context context, int position, RecyclerView recyclerView) {
        // SNAP_TO_START aligns the target item with the top edge and does not stop once the item
        // is merely visible.
        final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

        };
        smoothScroller.setTargetPosition(position);
        // Without a view or a layout manager, nothing scrolls and the scroller is dropped without
        // error.
        if (recyclerView != null && recyclerView.getLayoutManager() != null)
            recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }
}
