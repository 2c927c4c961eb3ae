/*
 * Binds the activity_premium_info layout, rooted in a RelativeLayout, to a ListView and an
 * ImageView. inflate loads the layout and bind resolves both ids, returning a binding only when
 * both are present and otherwise throwing a NullPointerException naming the missing one.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class ActivityPremiumInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView settingsPremiumInfoListView;

  @NonNull
  public final ImageView startSettingsSubscriptionsListImg;

  private ActivityPremiumInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView settingsPremiumInfoListView,
      @NonNull ImageView startSettingsSubscriptionsListImg) {
    this.rootView = rootView;
    this.settingsPremiumInfoListView = settingsPremiumInfoListView;
    this.startSettingsSubscriptionsListImg = startSettingsSubscriptionsListImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while keeping attachment
    // under the attachToParent flag.
    View root = inflater.inflate(R.layout.activity_premium_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumInfoBinding bind(@NonNull View rootView) {
    int id;
    // The list view is checked first, so if both views are missing the exception names
    // settings_premium_info_list_view.
    missingId: {
      id = R.id.settings_premium_info_list_view;
      ListView settingsPremiumInfoListView = (ListView) rootView.findViewById(id);
      if (settingsPremiumInfoListView == null) {
        break missingId;
      }

      id = R.id.start_settings_subscriptions_list_img;
      ImageView startSettingsSubscriptionsListImg = (ImageView) rootView.findViewById(id);
      if (startSettingsSubscriptionsListImg == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's top view
      // is another type.
      return new ActivityPremiumInfoBinding((RelativeLayout) rootView, settingsPremiumInfoListView,
          startSettingsSubscriptionsListImg);
    }
    // getResourceName yields the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
