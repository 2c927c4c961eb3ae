/*
 * Binds the five views of bon_inbox_fragment to typed fields: a SwipeRefreshLayout, a no-data
 * LinearLayout with its image and text, and a RecyclerView. inflate builds the tree and hands it
 * to bind, which checks each id in turn. bind either builds an instance or throws an exception
 * naming the first absent view.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class BonInboxFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout bonInboxLayout;

  @NonNull
  public final LinearLayout bonInboxLayoutNoData;

  @NonNull
  public final ImageView bonInboxLayoutNoDataImage;

  @NonNull
  public final TextView bonInboxLayoutNoDataText;

  @NonNull
  public final RecyclerView bonInboxRecyclerView;

  private BonInboxFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout bonInboxLayout, @NonNull LinearLayout bonInboxLayoutNoData,
      @NonNull ImageView bonInboxLayoutNoDataImage, @NonNull TextView bonInboxLayoutNoDataText,
      @NonNull RecyclerView bonInboxRecyclerView) {
    this.rootView = rootView;
    this.bonInboxLayout = bonInboxLayout;
    this.bonInboxLayoutNoData = bonInboxLayoutNoData;
    this.bonInboxLayoutNoDataImage = bonInboxLayoutNoDataImage;
    this.bonInboxLayoutNoDataText = bonInboxLayoutNoDataText;
    this.bonInboxRecyclerView = bonInboxRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonInboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonInboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated root, not parent, is returned, while parent still supplies
    // layout params. Attaching is done by hand below when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bon_inbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonInboxFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first one,
    // starting with bon_inbox_layout, is reported.
    missingId: {
      id = R.id.bon_inbox_layout;
      SwipeRefreshLayout bonInboxLayout = rootView.findViewById(id);
      if (bonInboxLayout == null) {
        break missingId;
      }

      id = R.id.bon_inbox_layout_no_data;
      LinearLayout bonInboxLayoutNoData = rootView.findViewById(id);
      if (bonInboxLayoutNoData == null) {
        break missingId;
      }

      id = R.id.bon_inbox_layout_no_data_image;
      ImageView bonInboxLayoutNoDataImage = rootView.findViewById(id);
      if (bonInboxLayoutNoDataImage == null) {
        break missingId;
      }

      id = R.id.bon_inbox_layout_no_data_text;
      TextView bonInboxLayoutNoDataText = rootView.findViewById(id);
      if (bonInboxLayoutNoDataText == null) {
        break missingId;
      }

      id = R.id.bon_inbox_recycler_view;
      RecyclerView bonInboxRecyclerView = rootView.findViewById(id);
      if (bonInboxRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException here
      // instead of the NullPointerException below.
      return new BonInboxFragmentBinding((FrameLayout) rootView, bonInboxLayout,
          bonInboxLayoutNoData, bonInboxLayoutNoDataImage, bonInboxLayoutNoDataText,
          bonInboxRecyclerView);
    }
    // Resolves id, which is still set to the failed lookup, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
