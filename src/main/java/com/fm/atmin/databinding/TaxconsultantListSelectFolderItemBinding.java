/*
 * Gives typed access to the CheckBox of the taxconsultant_list_select_folder_item layout. Unlike
 * the LinearLayout-rooted bindings, its root is a ConstraintLayout. Both inflate overloads build
 * the view tree and hand it to bind, which finds the checkbox or throws an exception naming its
 * id.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantListSelectFolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox taxconsultantListSelectFolderItemCheckbox;

  private TaxconsultantListSelectFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox taxconsultantListSelectFolderItemCheckbox) {
    this.rootView = rootView;
    this.taxconsultantListSelectFolderItemCheckbox = taxconsultantListSelectFolderItemCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantListSelectFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantListSelectFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent's layout parameters
    // without adding it. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.taxconsultant_list_select_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; any other root type fails the cast with
   * ClassCastException, even when the checkbox exists.
   */
  @NonNull
  public static TaxconsultantListSelectFolderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.taxconsultant_list_select_folder_item_checkbox;
      CheckBox taxconsultantListSelectFolderItemCheckbox = rootView.findViewById(id);
      if (taxconsultantListSelectFolderItemCheckbox == null) {
        break missingId;
      }

      return new TaxconsultantListSelectFolderItemBinding((ConstraintLayout) rootView,
          taxconsultantListSelectFolderItemCheckbox);
    }
    // Only the checkbox id can reach this point, so the exception always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
