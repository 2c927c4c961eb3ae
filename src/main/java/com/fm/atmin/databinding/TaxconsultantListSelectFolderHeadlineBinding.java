/*
 * Gives typed access to the headline TextView of the taxconsultant_list_select_folder_headline
 * layout, under a LinearLayout root. Both inflate overloads build the view tree and call bind,
 * which finds the text view by id or throws an exception naming the missing id.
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

public final class TaxconsultantListSelectFolderHeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taxconsultantListSelectFolderHeadlineText;

  private TaxconsultantListSelectFolderHeadlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taxconsultantListSelectFolderHeadlineText) {
    this.rootView = rootView;
    this.taxconsultantListSelectFolderHeadlineText = taxconsultantListSelectFolderHeadlineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantListSelectFolderHeadlineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantListSelectFolderHeadlineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters for the root; the root is attached below when
    // requested. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.taxconsultant_list_select_folder_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a LinearLayout, the cast fails with ClassCastException after the text view
   * lookup has succeeded.
   */
  @NonNull
  public static TaxconsultantListSelectFolderHeadlineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.taxconsultant_list_select_folder_headline_text;
      TextView taxconsultantListSelectFolderHeadlineText = rootView.findViewById(id);
      if (taxconsultantListSelectFolderHeadlineText == null) {
        break missingId;
      }

      return new TaxconsultantListSelectFolderHeadlineBinding((LinearLayout) rootView,
          taxconsultantListSelectFolderHeadlineText);
    }
    // The only id that can reach this point is the headline text's, and getResourceName spells it
    // out as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
