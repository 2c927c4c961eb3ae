/*
 * Inflates or wraps the settings_account_password_activity layout, whose root is a
 * ConstraintLayout. It exposes typed references to three EditText fields, each with its own
 * TextInputLayout, a TextView named as the change button, and a ProgressBar inside a
 * RelativeLayout loading layout. inflate builds the tree and passes its root to bind. bind
 * resolves all nine children by ID in a fixed sequence and only then calls the private
 * constructor, so a returned holder has every field non-null.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsAccountPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsAccountPasswordChangeButton;

  @NonNull
  public final ProgressBar settingsAccountPasswordLoadingBar;

  @NonNull
  public final RelativeLayout settingsAccountPasswordLoadingLayout;

  @NonNull
  public final EditText settingsAccountPasswordNewPasswordInput;

  @NonNull
  public final TextInputLayout settingsAccountPasswordNewPasswordLayout;

  @NonNull
  public final EditText settingsAccountPasswordPassword2Input;

  @NonNull
  public final TextInputLayout settingsAccountPasswordPassword2Layout;

  @NonNull
  public final EditText settingsAccountPasswordPasswordInput;

  @NonNull
  public final TextInputLayout settingsAccountPasswordPasswordLayout;

  /**
   * Three EditText and three TextInputLayout parameters share types, so bind must pass them in
   * exactly this order. The compiler cannot catch a swapped pair.
   */
  private SettingsAccountPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsAccountPasswordChangeButton,
      @NonNull ProgressBar settingsAccountPasswordLoadingBar,
      @NonNull RelativeLayout settingsAccountPasswordLoadingLayout,
      @NonNull EditText settingsAccountPasswordNewPasswordInput,
      @NonNull TextInputLayout settingsAccountPasswordNewPasswordLayout,
      @NonNull EditText settingsAccountPasswordPassword2Input,
      @NonNull TextInputLayout settingsAccountPasswordPassword2Layout,
      @NonNull EditText settingsAccountPasswordPasswordInput,
      @NonNull TextInputLayout settingsAccountPasswordPasswordLayout) {
    this.rootView = rootView;
    this.settingsAccountPasswordChangeButton = settingsAccountPasswordChangeButton;
    this.settingsAccountPasswordLoadingBar = settingsAccountPasswordLoadingBar;
    this.settingsAccountPasswordLoadingLayout = settingsAccountPasswordLoadingLayout;
    this.settingsAccountPasswordNewPasswordInput = settingsAccountPasswordNewPasswordInput;
    this.settingsAccountPasswordNewPasswordLayout = settingsAccountPasswordNewPasswordLayout;
    this.settingsAccountPasswordPassword2Input = settingsAccountPasswordPassword2Input;
    this.settingsAccountPasswordPassword2Layout = settingsAccountPasswordPassword2Layout;
    this.settingsAccountPasswordPasswordInput = settingsAccountPasswordPasswordInput;
    this.settingsAccountPasswordPasswordLayout = settingsAccountPasswordPasswordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAccountPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach true it would return the parent,
    // not the inflated root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.settings_account_password_activity, parent, false);
    if (attachToParent) {
      // parent is Nullable, but it must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAccountPasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. A successful run returns from
    // inside the block, so the code after it runs only after a break.
    missingId: {
      id = R.id.settings_account_password_change_button;
      TextView settingsAccountPasswordChangeButton = (TextView) rootView.findViewById(id);
      if (settingsAccountPasswordChangeButton == null) {
        break missingId;
      }

      id = R.id.settings_account_password_loading_bar;
      ProgressBar settingsAccountPasswordLoadingBar = (ProgressBar) rootView.findViewById(id);
      if (settingsAccountPasswordLoadingBar == null) {
        break missingId;
      }

      id = R.id.settings_account_password_loading_layout;
      // The loading layout may sit anywhere under the ConstraintLayout root. A view of another
      // type with this ID fails the cast with ClassCastException before the null check is reached.
      RelativeLayout settingsAccountPasswordLoadingLayout = (RelativeLayout) rootView.findViewById(id);
      if (settingsAccountPasswordLoadingLayout == null) {
        break missingId;
      }

      id = R.id.settings_account_password_new_password_input;
      EditText settingsAccountPasswordNewPasswordInput = (EditText) rootView.findViewById(id);
      if (settingsAccountPasswordNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.settings_account_password_new_password_layout;
      TextInputLayout settingsAccountPasswordNewPasswordLayout = (TextInputLayout) rootView.findViewById(id);
      if (settingsAccountPasswordNewPasswordLayout == null) {
        break missingId;
      }

      // If only this password2 input is missing, five lookups succeed and id becomes
      // R.id.settings_account_password_password2_input. The exception names that ID, and the two
      // later lookups never run.
      id = R.id.settings_account_password_password2_input;
      EditText settingsAccountPasswordPassword2Input = (EditText) rootView.findViewById(id);
      if (settingsAccountPasswordPassword2Input == null) {
        break missingId;
      }

      id = R.id.settings_account_password_password2_layout;
      TextInputLayout settingsAccountPasswordPassword2Layout = (TextInputLayout) rootView.findViewById(id);
      if (settingsAccountPasswordPassword2Layout == null) {
        break missingId;
      }

      id = R.id.settings_account_password_password_input;
      EditText settingsAccountPasswordPasswordInput = (EditText) rootView.findViewById(id);
      if (settingsAccountPasswordPasswordInput == null) {
        break missingId;
      }

      id = R.id.settings_account_password_password_layout;
      TextInputLayout settingsAccountPasswordPasswordLayout = (TextInputLayout) rootView.findViewById(id);
      if (settingsAccountPasswordPasswordLayout == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a
      // ConstraintLayout is therefore reported as ClassCastException, not as a missing ID.
      return new SettingsAccountPasswordActivityBinding((ConstraintLayout) rootView,
          settingsAccountPasswordChangeButton, settingsAccountPasswordLoadingBar,
          settingsAccountPasswordLoadingLayout, settingsAccountPasswordNewPasswordInput,
          settingsAccountPasswordNewPasswordLayout, settingsAccountPasswordPassword2Input,
          settingsAccountPasswordPassword2Layout, settingsAccountPasswordPasswordInput,
          settingsAccountPasswordPasswordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name. The exception type is
    // NullPointerException even though no dereference failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
