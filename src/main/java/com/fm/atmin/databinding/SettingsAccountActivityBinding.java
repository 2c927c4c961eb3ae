/*
 * Inflates or wraps the settings_account_activity layout and holds typed references to three
 * TextViews, named for delete, logout and password, plus an inner LinearLayout and the
 * RelativeLayout root. inflate creates the tree under an optional parent and hands the root to
 * bind. bind looks up four children by ID in a fixed order and also reuses the root as
 * settingsAccountRoot. A missing child ends binding with a NullPointerException that carries that
 * child's resource name.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class SettingsAccountActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingsAccountDelete;

  @NonNull
  public final LinearLayout settingsAccountLayout;

  @NonNull
  public final TextView settingsAccountLogout;

  @NonNull
  public final TextView settingsAccountPassword;

  @NonNull
  public final RelativeLayout settingsAccountRoot;

  private SettingsAccountActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsAccountDelete, @NonNull LinearLayout settingsAccountLayout,
      @NonNull TextView settingsAccountLogout, @NonNull TextView settingsAccountPassword,
      @NonNull RelativeLayout settingsAccountRoot) {
    this.rootView = rootView;
    this.settingsAccountDelete = settingsAccountDelete;
    this.settingsAccountLayout = settingsAccountLayout;
    this.settingsAccountLogout = settingsAccountLogout;
    this.settingsAccountPassword = settingsAccountPassword;
    this.settingsAccountRoot = settingsAccountRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has nothing to supply layout parameters, so root layout attributes
    // that need a parent's LayoutParams are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAccountActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. If both the logout and password views
    // are missing, only the logout ID is reported.
    missingId: {
      id = R.id.settings_account_delete;
      TextView settingsAccountDelete = (TextView) rootView.findViewById(id);
      if (settingsAccountDelete == null) {
        break missingId;
      }

      id = R.id.settings_account_layout;
      LinearLayout settingsAccountLayout = (LinearLayout) rootView.findViewById(id);
      if (settingsAccountLayout == null) {
        break missingId;
      }

      id = R.id.settings_account_logout;
      TextView settingsAccountLogout = (TextView) rootView.findViewById(id);
      if (settingsAccountLogout == null) {
        break missingId;
      }

      id = R.id.settings_account_password;
      TextView settingsAccountPassword = (TextView) rootView.findViewById(id);
      if (settingsAccountPassword == null) {
        break missingId;
      }

      // settingsAccountRoot is the root view itself, so this field and getRoot return the same
      // RelativeLayout. No lookup or null check is needed for it.
      RelativeLayout settingsAccountRoot = (RelativeLayout) rootView;

      return new SettingsAccountActivityBinding((RelativeLayout) rootView, settingsAccountDelete,
          settingsAccountLayout, settingsAccountLogout, settingsAccountPassword,
          settingsAccountRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, the name ends in id/settings_account_delete when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
