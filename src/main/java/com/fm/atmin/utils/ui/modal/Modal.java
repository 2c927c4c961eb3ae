/*
 * Abstract base for bottom-sheet modals that tracks whether the modal is open and toggles a
 * loading overlay. Subclasses assign the dialog and the views, and SnackBarBuilder reads isOpen
 * and getMainView to place snackbars inside an open modal.
 */
package com.fm.atmin.utils.ui.modal;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.utils.ui.snackbar.SnackBarModalInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class Modal implements SnackBarModalInterface {

    protected BottomSheetDialog dialog;
    protected boolean isOpen = false;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected View lockView;
    protected View mainView;

    /**
     * Marks the modal open and dismisses any dialog still showing, so subclasses can set up a new one.
     */
    protected void show() {
        this.isOpen = true;
        if(dialog != null && dialog.isShowing()) {
            // The listener is cleared first so replacing an old dialog does not run its dismiss
            // handling.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public View getMainView() {
        return mainView;
    }

    public void close(){
        // Only dismisses while open, so dialog must be set by the time isOpen is true.
        if(isOpen()){
            dialog.dismiss();
        }
        this.isOpen = false;
    }

    /**
     * Unlike hideLoading this does not check isOpen, so the views must already be assigned.
     */
    public void showLoading() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        lockView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // After close() the flag is false and the views are left untouched.
        if(isOpen){
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            lockView.setVisibility(View.GONE);
        }
    }

}
