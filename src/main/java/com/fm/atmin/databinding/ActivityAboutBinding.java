/*
 * Binds the activity_about layout to typed view fields. inflate loads the layout and passes its
 * root to bind, which finds the version-number text view and the three help text views by id and
 * stores them, with the RelativeLayout root, in one immutable instance. bind throws a
 * NullPointerException naming the first id it cannot find, so a caller either gets every view or
 * no binding at all.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutVersionNumber;

  @NonNull
  public final TextView settingsHelpImpressum;

  @NonNull
  public final TextView settingsHelpPrivacy;

  @NonNull
  public final TextView settingsHelpTerms;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutVersionNumber, @NonNull TextView settingsHelpImpressum,
      @NonNull TextView settingsHelpPrivacy, @NonNull TextView settingsHelpTerms) {
    this.rootView = rootView;
    this.aboutVersionNumber = aboutVersionNumber;
    this.settingsHelpImpressum = settingsHelpImpressum;
    this.settingsHelpPrivacy = settingsHelpPrivacy;
    this.settingsHelpTerms = settingsHelpTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false; the view is added to
    // it by hand below when attachToParent is true, and the one-argument overload passes a null
    // parent and false.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id naming
    // the first view not found; views after it are not checked.
    missingId: {
      id = R.id.about_version_number;
      TextView aboutVersionNumber = (TextView) rootView.findViewById(id);
      if (aboutVersionNumber == null) {
        break missingId;
      }

      id = R.id.settings_help_impressum;
      TextView settingsHelpImpressum = (TextView) rootView.findViewById(id);
      if (settingsHelpImpressum == null) {
        break missingId;
      }

      id = R.id.settings_help_privacy;
      TextView settingsHelpPrivacy = (TextView) rootView.findViewById(id);
      if (settingsHelpPrivacy == null) {
        break missingId;
      }

      id = R.id.settings_help_terms;
      TextView settingsHelpTerms = (TextView) rootView.findViewById(id);
      if (settingsHelpTerms == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, aboutVersionNumber,
          settingsHelpImpressum, settingsHelpPrivacy, settingsHelpTerms);
    }
    // getResourceName gives the package:type/name form of the id, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
