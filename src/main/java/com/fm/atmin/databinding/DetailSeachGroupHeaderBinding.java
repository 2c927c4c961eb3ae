/*
 * Wraps the detail_seach_group_header layout, a LinearLayout holding three TextViews, so callers
 * get typed references instead of repeated findViewById calls. Both inflate overloads end in bind.
 * bind looks each child up once and either returns a binding holding all three or throws an
 * exception naming the first id it could not find. The fields are final, so a binding never
 * changes after it is built.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class DetailSeachGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailSearchGroupHeader;

  @NonNull
  public final TextView detailSearchGroupHeaderCount;

  @NonNull
  public final TextView detailSearchGroupHeaderCountAmount;

  private DetailSeachGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailSearchGroupHeader, @NonNull TextView detailSearchGroupHeaderCount,
      @NonNull TextView detailSearchGroupHeaderCountAmount) {
    this.rootView = rootView;
    this.detailSearchGroupHeader = detailSearchGroupHeader;
    this.detailSearchGroupHeaderCount = detailSearchGroupHeaderCount;
    this.detailSearchGroupHeaderCountAmount = detailSearchGroupHeaderCountAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSeachGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSeachGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.detail_seach_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSeachGroupHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight to the throw while id still holds the id that failed. For
    // example, if the count view is absent, id equals R.id.detail_search_group_header_count and
    // the message names it.
    missingId: {
      id = R.id.detail_search_group_header;
      TextView detailSearchGroupHeader = rootView.findViewById(id);
      if (detailSearchGroupHeader == null) {
        break missingId;
      }

      id = R.id.detail_search_group_header_count;
      TextView detailSearchGroupHeaderCount = rootView.findViewById(id);
      if (detailSearchGroupHeaderCount == null) {
        break missingId;
      }

      id = R.id.detail_search_group_header_count_amount;
      TextView detailSearchGroupHeaderCountAmount = rootView.findViewById(id);
      if (detailSearchGroupHeaderCountAmount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new DetailSeachGroupHeaderBinding((LinearLayout) rootView, detailSearchGroupHeader,
          detailSearchGroupHeaderCount, detailSearchGroupHeaderCountAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
