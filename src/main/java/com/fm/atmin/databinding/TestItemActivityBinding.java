/*
 * Gives typed access to the two widgets of the test_item_activity layout, a button and a ListView
 * under a ConstraintLayout root. inflate creates the views and passes the root to bind, which
 * resolves both ids or throws, naming the first absent one.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TestItemActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button testItemAddBtn;

  @NonNull
  public final ListView testItemList;

  private TestItemActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button testItemAddBtn,
      @NonNull ListView testItemList) {
    this.rootView = rootView;
    this.testItemAddBtn = testItemAddBtn;
    this.testItemList = testItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.test_item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestItemActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If test_item_add_btn is found but test_item_list is not, id is left at R.id.test_item_list
    // and the thrown message names the list.
    missingId: {
      id = R.id.test_item_add_btn;
      Button testItemAddBtn = rootView.findViewById(id);
      if (testItemAddBtn == null) {
        break missingId;
      }

      id = R.id.test_item_list;
      ListView testItemList = rootView.findViewById(id);
      if (testItemList == null) {
        break missingId;
      }

      return new TestItemActivityBinding((ConstraintLayout) rootView, testItemAddBtn, testItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
