/*
 * Callbacks for a snackbar action: its label, the tap, and dismissal without a tap.
 */
package com.fm.atmin.utils.ui.snackbar;

public interface SnackBarActionInterface {

    void onAction();
    void onDismissed();
    String getActionText();
}
