/*
 * Binds the settings_help_faq_activity layout: a ConstraintLayout root holding a ProgressBar, its
 * RelativeLayout container and a WebView. bind looks up these three children by id in that order
 * and throws a NullPointerException naming the first one missing. The inflate methods create the
 * hierarchy and delegate to bind.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class SettingsHelpFaqActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar settingsHelpFaqLoadingBar;

  @NonNull
  public final RelativeLayout settingsHelpFaqLoadingLayout;

  /**
   * Looked up like any other view, so bind's assignment throws a ClassCastException if the element
   * with this id is not a WebView.
   */
  @NonNull
  public final WebView settingsHelpFaqWebview;

  private SettingsHelpFaqActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar settingsHelpFaqLoadingBar,
      @NonNull RelativeLayout settingsHelpFaqLoadingLayout,
      @NonNull WebView settingsHelpFaqWebview) {
    this.rootView = rootView;
    this.settingsHelpFaqLoadingBar = settingsHelpFaqLoadingBar;
    this.settingsHelpFaqLoadingLayout = settingsHelpFaqLoadingLayout;
    this.settingsHelpFaqWebview = settingsHelpFaqWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHelpFaqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHelpFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for LayoutParams. Attachment happens in the explicit addView below, so a
    // true flag requires a non-null parent, and inflate still returns the layout root.
    View root = inflater.inflate(R.layout.settings_help_faq_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHelpFaqActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id keeps the last value assigned before a break. For example, if the loading bar and its
    // layout exist but the WebView does not, id is settings_help_faq_webview, and the message
    // names it.
    missingId: {
      id = R.id.settings_help_faq_loading_bar;
      ProgressBar settingsHelpFaqLoadingBar = rootView.findViewById(id);
      if (settingsHelpFaqLoadingBar == null) {
        break missingId;
      }

      id = R.id.settings_help_faq_loading_layout;
      RelativeLayout settingsHelpFaqLoadingLayout = rootView.findViewById(id);
      if (settingsHelpFaqLoadingLayout == null) {
        break missingId;
      }

      id = R.id.settings_help_faq_webview;
      WebView settingsHelpFaqWebview = rootView.findViewById(id);
      if (settingsHelpFaqWebview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new SettingsHelpFaqActivityBinding((ConstraintLayout) rootView,
          settingsHelpFaqLoadingBar, settingsHelpFaqLoadingLayout, settingsHelpFaqWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
