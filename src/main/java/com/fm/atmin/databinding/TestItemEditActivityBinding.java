/*
 * Binds the nine input views of the test_item_edit_activity layout, eight EditText fields and one
 * save button, to public final fields so callers can read and fill them without searching by id.
 * inflate builds the layout and forwards its root to bind. bind resolves every id once and either
 * constructs the object or throws. Unlike the two ConstraintLayout bindings, this one expects the
 * root view to be a RelativeLayout.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TestItemEditActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText testItemAmount;

  @NonNull
  public final EditText testItemDescr;

  @NonNull
  public final Button testItemEditSaveBtn;

  @NonNull
  public final EditText testItemId;

  @NonNull
  public final EditText testItemName;

  @NonNull
  public final EditText testItemQuantity;

  @NonNull
  public final EditText testItemTax;

  @NonNull
  public final EditText testItemTotal;

  @NonNull
  public final EditText testItemUnit;

  /**
   * Only bind calls this, and only after all nine views were found, so no field is ever null.
   */
  private TestItemEditActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText testItemAmount, @NonNull EditText testItemDescr,
      @NonNull Button testItemEditSaveBtn, @NonNull EditText testItemId,
      @NonNull EditText testItemName, @NonNull EditText testItemQuantity,
      @NonNull EditText testItemTax, @NonNull EditText testItemTotal,
      @NonNull EditText testItemUnit) {
    this.rootView = rootView;
    this.testItemAmount = testItemAmount;
    this.testItemDescr = testItemDescr;
    this.testItemEditSaveBtn = testItemEditSaveBtn;
    this.testItemId = testItemId;
    this.testItemName = testItemName;
    this.testItemQuantity = testItemQuantity;
    this.testItemTax = testItemTax;
    this.testItemTotal = testItemTotal;
    this.testItemUnit = testItemUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestItemEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestItemEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters here. Attachment happens in the
    // next step, so bind always receives the inflated RelativeLayout and never parent.
    View root = inflater.inflate(R.layout.test_item_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestItemEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order listed, starting from test_item_amount, so when several ids are
    // absent only the first is reported; the next absent one surfaces only once the earlier one
    // exists.
    missingId: {
      id = R.id.test_item_amount;
      EditText testItemAmount = rootView.findViewById(id);
      if (testItemAmount == null) {
        break missingId;
      }

      id = R.id.test_item_descr;
      EditText testItemDescr = rootView.findViewById(id);
      if (testItemDescr == null) {
        break missingId;
      }

      id = R.id.test_item_edit_save_btn;
      Button testItemEditSaveBtn = rootView.findViewById(id);
      if (testItemEditSaveBtn == null) {
        break missingId;
      }

      id = R.id.test_item_id;
      EditText testItemId = rootView.findViewById(id);
      if (testItemId == null) {
        break missingId;
      }

      id = R.id.test_item_name;
      EditText testItemName = rootView.findViewById(id);
      if (testItemName == null) {
        break missingId;
      }

      id = R.id.test_item_quantity;
      EditText testItemQuantity = rootView.findViewById(id);
      if (testItemQuantity == null) {
        break missingId;
      }

      id = R.id.test_item_tax;
      EditText testItemTax = rootView.findViewById(id);
      if (testItemTax == null) {
        break missingId;
      }

      id = R.id.test_item_total;
      EditText testItemTotal = rootView.findViewById(id);
      if (testItemTotal == null) {
        break missingId;
      }

      id = R.id.test_item_unit;
      EditText testItemUnit = rootView.findViewById(id);
      if (testItemUnit == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; a different root type throws
      // ClassCastException even though every child was found.
      return new TestItemEditActivityBinding((RelativeLayout) rootView, testItemAmount,
          testItemDescr, testItemEditSaveBtn, testItemId, testItemName, testItemQuantity,
          testItemTax, testItemTotal, testItemUnit);
    }
    // id here is always the one whose lookup returned null, never an id that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
