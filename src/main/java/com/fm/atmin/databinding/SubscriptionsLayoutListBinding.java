/*
 * Gives typed access to the five child views of the subscriptions_layout_list layout, whose root
 * is a LinearLayout. inflate creates the hierarchy and hands it to bind, and bind can also wrap a
 * view inflated elsewhere. bind checks each ID in turn and throws on the first one that is absent,
 * so every field of a returned binding is set.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class SubscriptionsLayoutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsPremiumListActiveInfo;

  @NonNull
  public final ImageView settingsPremiumListIc;

  @NonNull
  public final TextView settingsPremiumListPrice;

  @NonNull
  public final LinearLayout settingsPremiumListText;

  @NonNull
  public final TextView settingsPremiumListTitle;

  private SubscriptionsLayoutListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsPremiumListActiveInfo, @NonNull ImageView settingsPremiumListIc,
      @NonNull TextView settingsPremiumListPrice, @NonNull LinearLayout settingsPremiumListText,
      @NonNull TextView settingsPremiumListTitle) {
    this.rootView = rootView;
    this.settingsPremiumListActiveInfo = settingsPremiumListActiveInfo;
    this.settingsPremiumListIc = settingsPremiumListIc;
    this.settingsPremiumListPrice = settingsPremiumListPrice;
    this.settingsPremiumListText = settingsPremiumListText;
    this.settingsPremiumListTitle = settingsPremiumListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root LayoutParams suited to that container;
    // attaching is done separately by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.subscriptions_layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsLayoutListBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the code after this block; completing it means all five views
    // exist.
    missingId: {
      id = R.id.settings_premium_list_active_info;
      TextView settingsPremiumListActiveInfo = rootView.findViewById(id);
      if (settingsPremiumListActiveInfo == null) {
        break missingId;
      }

      id = R.id.settings_premium_list_ic;
      ImageView settingsPremiumListIc = rootView.findViewById(id);
      if (settingsPremiumListIc == null) {
        break missingId;
      }

      id = R.id.settings_premium_list_price;
      TextView settingsPremiumListPrice = rootView.findViewById(id);
      if (settingsPremiumListPrice == null) {
        break missingId;
      }

      id = R.id.settings_premium_list_text;
      LinearLayout settingsPremiumListText = rootView.findViewById(id);
      if (settingsPremiumListText == null) {
        break missingId;
      }

      id = R.id.settings_premium_list_title;
      TextView settingsPremiumListTitle = rootView.findViewById(id);
      if (settingsPremiumListTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown here, after all lookups have passed.
      return new SubscriptionsLayoutListBinding((LinearLayout) rootView,
          settingsPremiumListActiveInfo, settingsPremiumListIc, settingsPremiumListPrice,
          settingsPremiumListText, settingsPremiumListTitle);
    }
    // Only a break reaches here, with id still set to the failed lookup, e.g.
    // R.id.settings_premium_list_price if that TextView is missing; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
