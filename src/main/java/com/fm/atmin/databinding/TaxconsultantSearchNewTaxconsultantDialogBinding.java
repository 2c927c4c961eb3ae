/*
 * Gives typed access to the email EditText and the TextView of the
 * taxconsultant_search_new_taxconsultant_dialog layout, under a RelativeLayout root. Both inflate
 * overloads build the view tree and hand it to bind. bind finds the two views by id, returns an
 * immutable holder, and throws an exception naming the first id it cannot find.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantSearchNewTaxconsultantDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText taxconsultantSearchNewTaxconsultantDialogEmail;

  @NonNull
  public final TextView taxconsultantSearchNewTaxconsultantDialogText;

  private TaxconsultantSearchNewTaxconsultantDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText taxconsultantSearchNewTaxconsultantDialogEmail,
      @NonNull TextView taxconsultantSearchNewTaxconsultantDialogText) {
    this.rootView = rootView;
    this.taxconsultantSearchNewTaxconsultantDialogEmail = taxconsultantSearchNewTaxconsultantDialogEmail;
    this.taxconsultantSearchNewTaxconsultantDialogText = taxconsultantSearchNewTaxconsultantDialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantSearchNewTaxconsultantDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantSearchNewTaxconsultantDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters for the root; attaching is done below when asked. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.taxconsultant_search_new_taxconsultant_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The email input is looked up before the text view. If both are absent, the exception names the
   * email id, and the text view is never searched for. rootView must be a RelativeLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static TaxconsultantSearchNewTaxconsultantDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.taxconsultant_search_new_taxconsultant_dialog_email;
      EditText taxconsultantSearchNewTaxconsultantDialogEmail = rootView.findViewById(id);
      if (taxconsultantSearchNewTaxconsultantDialogEmail == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_new_taxconsultant_dialog_text;
      TextView taxconsultantSearchNewTaxconsultantDialogText = rootView.findViewById(id);
      if (taxconsultantSearchNewTaxconsultantDialogText == null) {
        break missingId;
      }

      return new TaxconsultantSearchNewTaxconsultantDialogBinding((RelativeLayout) rootView,
          taxconsultantSearchNewTaxconsultantDialogEmail, taxconsultantSearchNewTaxconsultantDialogText);
    }
    // getResourceName turns the failing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
