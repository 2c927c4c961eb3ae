/*
 * Binds the activity_premium layout, rooted in a LinearLayout, to its SwipeRefreshLayout, an inner
 * LinearLayout and a ListView. inflate loads the layout and hands it to bind, which resolves the
 * three ids in order and either returns a binding holding every view or throws a
 * NullPointerException naming the first missing id.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout premiumListLoadingView;

  @NonNull
  public final LinearLayout settingsPremiumDetailLayout;

  @NonNull
  public final ListView settingsPremiumList;

  private ActivityPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout premiumListLoadingView,
      @NonNull LinearLayout settingsPremiumDetailLayout,
      @NonNull ListView settingsPremiumList) {
    this.rootView = rootView;
    this.premiumListLoadingView = premiumListLoadingView;
    this.settingsPremiumDetailLayout = settingsPremiumDetailLayout;
    this.settingsPremiumList = settingsPremiumList;
  }

  /**
   * Returning LinearLayout rather than View gives callers the typed root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params of the inflated view; it is added to
    // the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run premium_list_loading_view, then settings_premium_detail_layout, then
    // settings_premium_list; if the first two are both missing, only premium_list_loading_view is
    // reported because the break happens at its check.
    missingId: {
      id = R.id.premium_list_loading_view;
      SwipeRefreshLayout premiumListLoadingView = (SwipeRefreshLayout) rootView.findViewById(id);
      if (premiumListLoadingView == null) {
        break missingId;
      }

      id = R.id.settings_premium_detail_layout;
      LinearLayout settingsPremiumDetailLayout = (LinearLayout) rootView.findViewById(id);
      if (settingsPremiumDetailLayout == null) {
        break missingId;
      }

      id = R.id.settings_premium_list;
      ListView settingsPremiumList = (ListView) rootView.findViewById(id);
      if (settingsPremiumList == null) {
        break missingId;
      }

      return new ActivityPremiumBinding((LinearLayout) rootView, premiumListLoadingView,
          settingsPremiumDetailLayout, settingsPremiumList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
