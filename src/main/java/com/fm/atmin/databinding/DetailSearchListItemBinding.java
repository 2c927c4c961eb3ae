/*
 * Binds the detail_search_list_item layout, a LinearLayout wrapping one CheckBox. Callers use
 * inflate or bind to reach that CheckBox without a manual lookup. bind throws an exception naming
 * the id if the CheckBox is absent.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class DetailSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox detailSearchListItem;

  private DetailSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox detailSearchListItem) {
    this.rootView = rootView;
    this.detailSearchListItem = detailSearchListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. When attachToParent is true, the view is attached
    // by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSearchListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_search_list_item;
      CheckBox detailSearchListItem = rootView.findViewById(id);
      if (detailSearchListItem == null) {
        break missingId;
      }

      // Reached only after the CheckBox lookup succeeds. The cast requires the inflated root to be
      // a LinearLayout.
      return new DetailSearchListItemBinding((LinearLayout) rootView, detailSearchListItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
