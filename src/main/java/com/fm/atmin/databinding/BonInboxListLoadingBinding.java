/*
 * Binds the bon_inbox_list_loading layout, a RelativeLayout root holding a single ProgressBar, to
 * typed fields. inflate builds the tree, and bind checks the one id, throwing with its name when
 * it is absent.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class BonInboxListLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bonInboxListBonLoading;

  private BonInboxListLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bonInboxListBonLoading) {
    this.rootView = rootView;
    this.bonInboxListBonLoading = bonInboxListBonLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonInboxListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonInboxListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the new root is returned. When attachToParent is true,
    // the root is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bon_inbox_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonInboxListLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, the labelled block just chooses between returning the binding and
    // reporting bon_inbox_list_bon_loading as missing.
    missingId: {
      id = R.id.bon_inbox_list_bon_loading;
      ProgressBar bonInboxListBonLoading = rootView.findViewById(id);
      if (bonInboxListBonLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching getRoot's return type.
      return new BonInboxListLoadingBinding((RelativeLayout) rootView, bonInboxListBonLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
