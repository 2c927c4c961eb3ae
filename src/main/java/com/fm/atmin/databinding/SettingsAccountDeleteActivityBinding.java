/*
 * Inflates or wraps the settings_account_delete_activity layout and keeps typed references to its
 * email and password EditTexts, each with a separate Material TextInputLayout. It also keeps a
 * ProgressBar inside a loading RelativeLayout, a TextView named as the delete button, and the
 * TextViews textView22, textView23 and textView24. inflate creates the view tree under an optional
 * parent and passes the root to bind. bind fetches all ten children by ID in a fixed order before
 * building the immutable holder.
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
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsAccountDeleteActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so code using this field only gets TextView methods, whatever subclass
   * the layout places there.
   */
  @NonNull
  public final TextView settingsAccountDeleteBtn;

  @NonNull
  public final EditText settingsAccountDeleteEmailInput;

  @NonNull
  public final TextInputLayout settingsAccountDeleteEmailLayout;

  @NonNull
  public final ProgressBar settingsAccountDeleteLoadingBar;

  @NonNull
  public final RelativeLayout settingsAccountDeleteLoadingLayout;

  @NonNull
  public final EditText settingsAccountDeletePasswordInput;

  @NonNull
  public final TextInputLayout settingsAccountDeletePasswordLayout;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private SettingsAccountDeleteActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsAccountDeleteBtn,
      @NonNull EditText settingsAccountDeleteEmailInput,
      @NonNull TextInputLayout settingsAccountDeleteEmailLayout,
      @NonNull ProgressBar settingsAccountDeleteLoadingBar,
      @NonNull RelativeLayout settingsAccountDeleteLoadingLayout,
      @NonNull EditText settingsAccountDeletePasswordInput,
      @NonNull TextInputLayout settingsAccountDeletePasswordLayout, @NonNull TextView textView22,
      @NonNull TextView textView23, @NonNull TextView textView24) {
    this.rootView = rootView;
    this.settingsAccountDeleteBtn = settingsAccountDeleteBtn;
    this.settingsAccountDeleteEmailInput = settingsAccountDeleteEmailInput;
    this.settingsAccountDeleteEmailLayout = settingsAccountDeleteEmailLayout;
    this.settingsAccountDeleteLoadingBar = settingsAccountDeleteLoadingBar;
    this.settingsAccountDeleteLoadingLayout = settingsAccountDeleteLoadingLayout;
    this.settingsAccountDeletePasswordInput = settingsAccountDeletePasswordInput;
    this.settingsAccountDeletePasswordLayout = settingsAccountDeletePasswordLayout;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAccountDeleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the value handed to bind stays the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.settings_account_delete_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAccountDeleteActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so a null result breaks out with id still set.
    // For example, if textView23 is absent, the first eight finds succeed and id holds
    // R.id.textView23. textView24 is then never searched, and the thrown message ends with
    // textView23's resource name.
    missingId: {
      id = R.id.settings_account_delete_btn;
      TextView settingsAccountDeleteBtn = (TextView) rootView.findViewById(id);
      if (settingsAccountDeleteBtn == null) {
        break missingId;
      }

      id = R.id.settings_account_delete_email_input;
      EditText settingsAccountDeleteEmailInput = (EditText) rootView.findViewById(id);
      if (settingsAccountDeleteEmailInput == null) {
        break missingId;
      }

      id = R.id.settings_account_delete_email_layout;
      // findViewById searches the whole subtree, so this TextInputLayout is found at any nesting
      // depth. A view with this ID but of another type makes the cast throw ClassCastException
      // instead of breaking.
      TextInputLayout settingsAccountDeleteEmailLayout = (TextInputLayout) rootView.findViewById(id);
      if (settingsAccountDeleteEmailLayout == null) {
        break missingId;
      }

      id = R.id.settings_account_delete_loading_bar;
      ProgressBar settingsAccountDeleteLoadingBar = (ProgressBar) rootView.findViewById(id);
      if (settingsAccountDeleteLoadingBar == null) {
        break missingId;
      }

      id = R.id.settings_account_delete_loading_layout;
      RelativeLayout settingsAccountDeleteLoadingLayout = (RelativeLayout) rootView.findViewById(id);
      if (settingsAccountDeleteLoadingLayout == null) {
        break missingId;
      }

      id = R.id.settings_account_delete_password_input;
      EditText settingsAccountDeletePasswordInput = (EditText) rootView.findViewById(id);
      if (settingsAccountDeletePasswordInput == null) {
        break missingId;
      }

      id = R.id.settings_account_delete_password_layout;
      TextInputLayout settingsAccountDeletePasswordLayout = (TextInputLayout) rootView.findViewById(id);
      if (settingsAccountDeletePasswordLayout == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = (TextView) rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = (TextView) rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = (TextView) rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The same-typed textView22 to
      // textView24, or the two EditTexts, could be swapped without a compile error.
      return new SettingsAccountDeleteActivityBinding((RelativeLayout) rootView,
          settingsAccountDeleteBtn, settingsAccountDeleteEmailInput, settingsAccountDeleteEmailLayout,
          settingsAccountDeleteLoadingBar, settingsAccountDeleteLoadingLayout,
          settingsAccountDeletePasswordInput, settingsAccountDeletePasswordLayout, textView22,
          textView23, textView24);
    }
    // If the ID has no resource entry, getResourceName throws Resources.NotFoundException, and
    // that exception is thrown instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
