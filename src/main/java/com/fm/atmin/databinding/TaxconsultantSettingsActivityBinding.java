/*
 * Wraps the inflated settings layout, whose root is a LinearLayout, and holds typed references to
 * three TextViews inside it. inflate creates the view tree and passes it to bind. bind finds the
 * three views by id in order and builds the instance only if none is missing; otherwise it throws
 * a NullPointerException naming the first absent id.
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

public final class TaxconsultantSettingsActivityBinding implements ViewBinding {
  /**
   * Root of the layout, the view given to bind cast to LinearLayout, and the object getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsAccountTaxconsultantShare;

  @NonNull
  public final TextView settingsAccountTaxconsultantTaxconsultants;

  @NonNull
  public final TextView settingsAccountTaxconsultantTransition;

  private TaxconsultantSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsAccountTaxconsultantShare,
      @NonNull TextView settingsAccountTaxconsultantTaxconsultants,
      @NonNull TextView settingsAccountTaxconsultantTransition) {
    this.rootView = rootView;
    this.settingsAccountTaxconsultantShare = settingsAccountTaxconsultantShare;
    this.settingsAccountTaxconsultantTaxconsultants = settingsAccountTaxconsultantTaxconsultants;
    this.settingsAccountTaxconsultantTransition = settingsAccountTaxconsultantTransition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; attachToParent true with a null
    // parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.taxconsultant_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxconsultantSettingsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id still set to that view's id. For example, a
    // layout lacking only the transition entry passes the first two checks and reports
    // R.id.settings_account_taxconsultant_transition.
    missingId: {
      id = R.id.settings_account_taxconsultant_share;
      TextView settingsAccountTaxconsultantShare = (TextView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantShare == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_taxconsultants;
      TextView settingsAccountTaxconsultantTaxconsultants = (TextView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTaxconsultants == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition;
      TextView settingsAccountTaxconsultantTransition = (TextView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransition == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new TaxconsultantSettingsActivityBinding((LinearLayout) rootView,
          settingsAccountTaxconsultantShare, settingsAccountTaxconsultantTaxconsultants,
          settingsAccountTaxconsultantTransition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
