/*
 * Lets SnackBarBuilder ask whether a modal is open and which view to anchor to.
 */
package com.fm.atmin.utils.ui.snackbar;

import android.view.View;

public interface SnackBarModalInterface {
    boolean isOpen();
    View getMainView();
}
