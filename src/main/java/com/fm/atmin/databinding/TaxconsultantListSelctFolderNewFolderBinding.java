/*
 * Gives typed access to the single button in the taxconsultant_list_selct_folder_new_folder
 * layout, whose root is a LinearLayout. Both inflate overloads build the view tree and call bind,
 * which finds the button by id or throws an exception naming that id.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantListSelctFolderNewFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button taxconsultantListSelectFolderNewFolderButton;

  private TaxconsultantListSelctFolderNewFolderBinding(@NonNull LinearLayout rootView,
      @NonNull Button taxconsultantListSelectFolderNewFolderButton) {
    this.rootView = rootView;
    this.taxconsultantListSelectFolderNewFolderButton = taxconsultantListSelectFolderNewFolderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantListSelctFolderNewFolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantListSelctFolderNewFolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root its layout parameters; the root is added to parent
    // separately below. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.taxconsultant_list_selct_folder_new_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a LinearLayout, the cast in the return fails with ClassCastException even
   * when the button is found.
   */
  @NonNull
  public static TaxconsultantListSelctFolderNewFolderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.taxconsultant_list_select_folder_new_folder_button;
      Button taxconsultantListSelectFolderNewFolderButton = rootView.findViewById(id);
      if (taxconsultantListSelectFolderNewFolderButton == null) {
        break missingId;
      }

      return new TaxconsultantListSelctFolderNewFolderBinding((LinearLayout) rootView,
          taxconsultantListSelectFolderNewFolderButton);
    }
    // With only one lookup, id can only hold the button's id at this point, so the message always
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
