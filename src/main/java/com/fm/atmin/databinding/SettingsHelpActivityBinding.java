/*
 * Binds the views of the settings_help_activity layout to typed fields, built either by bind on an
 * inflated view or by the inflate methods, which delegate to bind. bind resolves six children by
 * id and uses the root itself as settingsHelpLayout, so that field and getRoot return the same
 * RelativeLayout. A missing child stops binding with a NullPointerException naming the first
 * absent id.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class SettingsHelpActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout settingsHelpContact;

  @NonNull
  public final TextView settingsHelpFaq;

  /**
   * Refers to the root view itself, not a child found by id, so it is never checked for null and
   * cannot trigger the missing-view exception.
   */
  @NonNull
  public final RelativeLayout settingsHelpLayout;

  @NonNull
  public final ProgressBar settingsHelpLoadingBar;

  @NonNull
  public final RelativeLayout settingsHelpLoadingLayout;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  private SettingsHelpActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout settingsHelpContact, @NonNull TextView settingsHelpFaq,
      @NonNull RelativeLayout settingsHelpLayout, @NonNull ProgressBar settingsHelpLoadingBar,
      @NonNull RelativeLayout settingsHelpLoadingLayout, @NonNull TextView textView15,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.settingsHelpContact = settingsHelpContact;
    this.settingsHelpFaq = settingsHelpFaq;
    this.settingsHelpLayout = settingsHelpLayout;
    this.settingsHelpLoadingBar = settingsHelpLoadingBar;
    this.settingsHelpLoadingLayout = settingsHelpLoadingLayout;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams from it, but defers attachment to the explicit
    // addView below. The returned view is therefore the layout root, not parent, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_help_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHelpActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, and id keeps the last value assigned before a break.
    missingId: {
      id = R.id.settings_help_contact;
      LinearLayout settingsHelpContact = rootView.findViewById(id);
      if (settingsHelpContact == null) {
        break missingId;
      }

      id = R.id.settings_help_faq;
      TextView settingsHelpFaq = rootView.findViewById(id);
      if (settingsHelpFaq == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, which throws a ClassCastException if it
      // is not a RelativeLayout.
      RelativeLayout settingsHelpLayout = (RelativeLayout) rootView;

      id = R.id.settings_help_loading_bar;
      ProgressBar settingsHelpLoadingBar = rootView.findViewById(id);
      if (settingsHelpLoadingBar == null) {
        break missingId;
      }

      id = R.id.settings_help_loading_layout;
      RelativeLayout settingsHelpLoadingLayout = rootView.findViewById(id);
      if (settingsHelpLoadingLayout == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field and is the same object as
      // settingsHelpLayout.
      return new SettingsHelpActivityBinding((RelativeLayout) rootView, settingsHelpContact,
          settingsHelpFaq, settingsHelpLayout, settingsHelpLoadingBar, settingsHelpLoadingLayout,
          textView15, textView16);
    }
    // For example, if the contact and faq views were found but the progress bar was not, id is
    // settings_help_loading_bar here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
