/*
 * Inflates or wraps the settings_account_release_activity layout and holds typed references to a
 * RadioGroup, four RadioButtons and a TextView named as the save button. It also holds textView7,
 * textView9, textView11 and textView12, and keeps the RelativeLayout root under two names. inflate
 * produces the view tree under an optional parent and defers to bind, which resolves ten children
 * by ID one after another. bind also reuses the root as settingsAccountReleaseLayout. Any missing
 * child aborts binding with an exception naming its ID, so a returned holder has every field set.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class SettingsAccountReleaseActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton settingsAccountRelease12h;

  @NonNull
  public final RadioButton settingsAccountRelease24h;

  @NonNull
  public final RadioButton settingsAccountRelease8h;

  /**
   * This is the same object as rootView. bind assigns the root here instead of looking it up, so
   * getRoot and this field are interchangeable.
   */
  @NonNull
  public final RelativeLayout settingsAccountReleaseLayout;

  @NonNull
  public final RadioButton settingsAccountReleaseNow;

  @NonNull
  public final RadioGroup settingsAccountReleaseRadiogroup;

  @NonNull
  public final TextView settingsAccountReleaseSaveButton;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  /**
   * The order is fixed by bind's call. Four RadioButtons and five TextViews share types, so a
   * swapped pair still compiles but binds the wrong view.
   */
  private SettingsAccountReleaseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton settingsAccountRelease12h,
      @NonNull RadioButton settingsAccountRelease24h,
      @NonNull RadioButton settingsAccountRelease8h, @NonNull RelativeLayout settingsAccountReleaseLayout,
      @NonNull RadioButton settingsAccountReleaseNow,
      @NonNull RadioGroup settingsAccountReleaseRadiogroup,
      @NonNull TextView settingsAccountReleaseSaveButton, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView7, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.settingsAccountRelease12h = settingsAccountRelease12h;
    this.settingsAccountRelease24h = settingsAccountRelease24h;
    this.settingsAccountRelease8h = settingsAccountRelease8h;
    this.settingsAccountReleaseLayout = settingsAccountReleaseLayout;
    this.settingsAccountReleaseNow = settingsAccountReleaseNow;
    this.settingsAccountReleaseRadiogroup = settingsAccountReleaseRadiogroup;
    this.settingsAccountReleaseSaveButton = settingsAccountReleaseSaveButton;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView7 = textView7;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAccountReleaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAccountReleaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs. The parent, when
    // given, only supplies layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.settings_account_release_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAccountReleaseActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. With the 24h and now buttons both missing, 12h succeeds, id
    // becomes R.id.settings_account_release_24h, and only that name is reported.
    missingId: {
      id = R.id.settings_account_release_12h;
      RadioButton settingsAccountRelease12h = (RadioButton) rootView.findViewById(id);
      if (settingsAccountRelease12h == null) {
        break missingId;
      }

      id = R.id.settings_account_release_24h;
      RadioButton settingsAccountRelease24h = (RadioButton) rootView.findViewById(id);
      if (settingsAccountRelease24h == null) {
        break missingId;
      }

      id = R.id.settings_account_release_8h;
      RadioButton settingsAccountRelease8h = (RadioButton) rootView.findViewById(id);
      if (settingsAccountRelease8h == null) {
        break missingId;
      }

      // No ID is assigned before this step because nothing is searched. The cast throws
      // ClassCastException if the root is not a RelativeLayout, ahead of the remaining lookups.
      RelativeLayout settingsAccountReleaseLayout = (RelativeLayout) rootView;

      id = R.id.settings_account_release_now;
      RadioButton settingsAccountReleaseNow = (RadioButton) rootView.findViewById(id);
      if (settingsAccountReleaseNow == null) {
        break missingId;
      }

      id = R.id.settings_account_release_radiogroup;
      // The RadioGroup is found by its own ID. bind does not check that the RadioButtons sit
      // inside it.
      RadioGroup settingsAccountReleaseRadiogroup = (RadioGroup) rootView.findViewById(id);
      if (settingsAccountReleaseRadiogroup == null) {
        break missingId;
      }

      id = R.id.settings_account_release_save_button;
      TextView settingsAccountReleaseSaveButton = (TextView) rootView.findViewById(id);
      if (settingsAccountReleaseSaveButton == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      return new SettingsAccountReleaseActivityBinding((RelativeLayout) rootView,
          settingsAccountRelease12h, settingsAccountRelease24h, settingsAccountRelease8h,
          settingsAccountReleaseLayout, settingsAccountReleaseNow, settingsAccountReleaseRadiogroup,
          settingsAccountReleaseSaveButton, textView11, textView12, textView7, textView9);
    }
    // At a break, id holds the last lookup ID assigned, which is the missing one, since the root
    // step assigns none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
