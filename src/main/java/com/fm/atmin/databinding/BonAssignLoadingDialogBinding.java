/*
 * Binds bon_assign_loading_dialog, a RelativeLayout containing one SwipeRefreshLayout exposed as
 * bonAssignDialogLoading. Both inflate overloads end in bind, which returns the holder only if
 * that SwipeRefreshLayout is found and otherwise throws a NullPointerException naming its id.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class BonAssignLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout bonAssignDialogLoading;

  private BonAssignLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout bonAssignDialogLoading) {
    this.rootView = rootView;
    this.bonAssignDialogLoading = bonAssignDialogLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonAssignLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the XML root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonAssignLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bon_assign_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonAssignLoadingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bon_assign_dialog_loading;
      SwipeRefreshLayout bonAssignDialogLoading = rootView.findViewById(id);
      if (bonAssignDialogLoading == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new BonAssignLoadingDialogBinding((RelativeLayout) rootView,
          bonAssignDialogLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
