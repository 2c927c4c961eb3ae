/*
 * Binds the six views of one test_item_listitem row under a RelativeLayout root: an image button,
 * a nested RelativeLayout and four text views. As in the other bindings, inflate creates the row
 * and bind resolves each id once, returning a complete instance or throwing with the name of the
 * first absent id.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TestItemListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton testItemBtn;

  /**
   * A RelativeLayout nested inside the root RelativeLayout; both are kept, the root privately and
   * this one as a public field.
   */
  @NonNull
  public final RelativeLayout testItemContent;

  @NonNull
  public final TextView testItemName;

  @NonNull
  public final TextView testItemNumber;

  @NonNull
  public final TextView testItemQuantity;

  @NonNull
  public final TextView testItemTotal;

  private TestItemListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton testItemBtn, @NonNull RelativeLayout testItemContent,
      @NonNull TextView testItemName, @NonNull TextView testItemNumber,
      @NonNull TextView testItemQuantity, @NonNull TextView testItemTotal) {
    this.rootView = rootView;
    this.testItemBtn = testItemBtn;
    this.testItemContent = testItemContent;
    this.testItemName = testItemName;
    this.testItemNumber = testItemNumber;
    this.testItemQuantity = testItemQuantity;
    this.testItemTotal = testItemTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestItemListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the row receives layout parameters from parent without
   * being added to it. Passing true adds it at once and requires a non-null parent.
   */
  @NonNull
  public static TestItemListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_item_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestItemListitemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The edit layout's binding also looks up ids such as test_item_name and test_item_quantity.
    // findViewById searches only rootView and its descendants, so these shared ids cannot pick up
    // views from another layout.
    missingId: {
      id = R.id.test_item_btn;
      ImageButton testItemBtn = rootView.findViewById(id);
      if (testItemBtn == null) {
        break missingId;
      }

      id = R.id.test_item_content;
      RelativeLayout testItemContent = rootView.findViewById(id);
      if (testItemContent == null) {
        break missingId;
      }

      id = R.id.test_item_name;
      TextView testItemName = rootView.findViewById(id);
      if (testItemName == null) {
        break missingId;
      }

      id = R.id.test_item_number;
      TextView testItemNumber = rootView.findViewById(id);
      if (testItemNumber == null) {
        break missingId;
      }

      id = R.id.test_item_quantity;
      TextView testItemQuantity = rootView.findViewById(id);
      if (testItemQuantity == null) {
        break missingId;
      }

      id = R.id.test_item_total;
      TextView testItemTotal = rootView.findViewById(id);
      if (testItemTotal == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires rootView itself to be a
      // RelativeLayout.
      return new TestItemListitemBinding((RelativeLayout) rootView, testItemBtn, testItemContent,
          testItemName, testItemNumber, testItemQuantity, testItemTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
