/*
 * Holds typed references to the detail_search_fragment layout: a ConstraintLayout with a search
 * button, a cancel button, date pick and date clear image buttons, a date text display and two
 * ExpandableListViews. inflate builds the view tree and hands it to bind. bind resolves all seven
 * children in a fixed order and constructs the binding only if every one is found. The resulting
 * object does not change after construction. Callers reach the whole tree through getRoot and add
 * it to a container themselves unless attachToParent is set.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class DetailSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button detailSearchBtn;

  @NonNull
  public final Button detailSearchCancelBtn;

  @NonNull
  public final ImageButton detailSearchDateBtn;

  @NonNull
  public final ImageButton detailSearchDateClearBtn;

  @NonNull
  public final TextView detailSearchDateDisplay;

  @NonNull
  public final ExpandableListView detailSearchExpListView;

  /**
   * Both list views share a type and differ only in id, so any code wiring them up must choose the
   * field by name. Swapping them still compiles and fails only at runtime in what is shown.
   */
  @NonNull
  public final ExpandableListView detailSearchExpListView2;

  private DetailSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button detailSearchBtn, @NonNull Button detailSearchCancelBtn,
      @NonNull ImageButton detailSearchDateBtn, @NonNull ImageButton detailSearchDateClearBtn,
      @NonNull TextView detailSearchDateDisplay, @NonNull ExpandableListView detailSearchExpListView,
      @NonNull ExpandableListView detailSearchExpListView2) {
    this.rootView = rootView;
    this.detailSearchBtn = detailSearchBtn;
    this.detailSearchCancelBtn = detailSearchCancelBtn;
    this.detailSearchDateBtn = detailSearchDateBtn;
    this.detailSearchDateClearBtn = detailSearchDateClearBtn;
    this.detailSearchDateDisplay = detailSearchDateDisplay;
    this.detailSearchExpListView = detailSearchExpListView;
    this.detailSearchExpListView2 = detailSearchExpListView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The actual attach happens in the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id. For example, if only the date display is missing, the four buttons are found first, and
    // the message then names detail_search_date_display.
    missingId: {
      id = R.id.detail_search_btn;
      Button detailSearchBtn = rootView.findViewById(id);
      if (detailSearchBtn == null) {
        break missingId;
      }

      id = R.id.detail_search_cancel_btn;
      Button detailSearchCancelBtn = rootView.findViewById(id);
      if (detailSearchCancelBtn == null) {
        break missingId;
      }

      id = R.id.detail_search_date_btn;
      ImageButton detailSearchDateBtn = rootView.findViewById(id);
      if (detailSearchDateBtn == null) {
        break missingId;
      }

      id = R.id.detail_search_date_clear_btn;
      ImageButton detailSearchDateClearBtn = rootView.findViewById(id);
      if (detailSearchDateClearBtn == null) {
        break missingId;
      }

      id = R.id.detail_search_date_display;
      TextView detailSearchDateDisplay = rootView.findViewById(id);
      if (detailSearchDateDisplay == null) {
        break missingId;
      }

      id = R.id.detail_search_exp_list_view;
      ExpandableListView detailSearchExpListView = rootView.findViewById(id);
      if (detailSearchExpListView == null) {
        break missingId;
      }

      id = R.id.detail_search_exp_list_view2;
      ExpandableListView detailSearchExpListView2 = rootView.findViewById(id);
      if (detailSearchExpListView2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      return new DetailSearchFragmentBinding((ConstraintLayout) rootView, detailSearchBtn,
          detailSearchCancelBtn, detailSearchDateBtn, detailSearchDateClearBtn,
          detailSearchDateDisplay, detailSearchExpListView, detailSearchExpListView2);
    }
    // getResourceName turns the integer id back into its qualified resource name, so the exception
    // text identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
