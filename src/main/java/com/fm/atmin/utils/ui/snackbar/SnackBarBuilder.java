/*
 * Static helpers that create and show long-duration snackbars with a primary-colour background and
 * white text, optionally with one action button. Every overload ends in the four-argument
 * show(context, view, text, action). The modal-aware overloads anchor the snackbar to an open
 * modal's main view instead of the given view.
 */
package com.fm.atmin.utils.ui.snackbar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fm.atmin.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackBarBuilder {

    public static Snackbar show(Context context, View view, @NonNull CharSequence text){
        // No action, so no button and no dismissal callback.
        return show(context, view, text, null);
    }

    public static Snackbar show(@NonNull Context context, @NonNull View view, @NonNull SnackBarModalInterface sbmi, @NonNull CharSequence text){
        return show(context, view, sbmi, text, null);
    }

    public static Snackbar show(@NonNull Context context, @NonNull View view, @NonNull SnackBarModalInterface sbmi, @NonNull CharSequence text, @Nullable final SnackBarActionInterface snackBarActionInterface){
        try{
            // While the modal is open, the snackbar goes on its main view. This path returns null,
            // so callers get no Snackbar handle.
            if(sbmi.isOpen()){
                show(context, sbmi.getMainView(), text, snackBarActionInterface);
                return null;
            }
        }catch (Exception e){}

        return show(context, view, text, snackBarActionInterface);
    }

    public static Snackbar show(@NonNull Context context, @NonNull View view, @NonNull CharSequence text, @Nullable final SnackBarActionInterface snackBarActionInterface){
        final Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);

        //Get SnackBar TextView and Change the Color
        TextView mTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.whiteTextColor));
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // The action button and its colour are added only when a callback is supplied.
        if(snackBarActionInterface != null){
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.whiteTextColor));
            snackbar.setAction(snackBarActionInterface.getActionText(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackBarActionInterface.onAction();
                }
            });
        }

        snackbar.addCallback(new Snackbar.Callback() {
            @Override public void onDismissed(Snackbar snackbar, int event) {
                // Skipping action-tap dismissals means onAction and onDismissed never both fire
                // for one snackbar.
                if(event!=DISMISS_EVENT_ACTION){
                    if(snackBarActionInterface != null)
                        snackBarActionInterface.onDismissed();
                }
            }
            @Override public void onShown(Snackbar snackbar) {}
        });
        snackbar.show();
        return snackbar;
    }
}
