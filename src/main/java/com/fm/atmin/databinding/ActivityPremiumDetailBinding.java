/*
 * Binds the activity_premium_detail layout, rooted in a RelativeLayout, to ten child views: seven
 * TextViews, an ImageView, a SwipeRefreshLayout and a nested RelativeLayout. inflate loads the
 * layout and calls bind, which looks each view up by id in a fixed order and, only if all ten are
 * found, passes them to the private constructor. The first id not found ends the search and is
 * reported in a NullPointerException, so no partly filled binding is ever returned.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class ActivityPremiumDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView premiumDetailDottedLine;

  @NonNull
  public final ImageView premiumDetailNoConnectionIcon;

  @NonNull
  public final TextView premiumDetailNoData;

  @NonNull
  public final SwipeRefreshLayout premiumDetailRefreshLayout;

  @NonNull
  public final TextView premiumDetailTryAgainButton;

  /**
   * Holds the RelativeLayout found under premium_detail_try_again_layout; the try-again button is
   * looked up separately and kept in its own field.
   */
  @NonNull
  public final RelativeLayout premiumDetailTryAgainLayout;

  @NonNull
  public final TextView settingsPremiumDetailButton;

  @NonNull
  public final TextView settingsPremiumDetailPrice;

  @NonNull
  public final TextView startSettingsPremiumDetailDescription;

  @NonNull
  public final TextView startSettingsPremiumDetailTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityPremiumDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView premiumDetailDottedLine, @NonNull ImageView premiumDetailNoConnectionIcon,
      @NonNull TextView premiumDetailNoData,
      @NonNull SwipeRefreshLayout premiumDetailRefreshLayout,
      @NonNull TextView premiumDetailTryAgainButton,
      @NonNull RelativeLayout premiumDetailTryAgainLayout,
      @NonNull TextView settingsPremiumDetailButton, @NonNull TextView settingsPremiumDetailPrice,
      @NonNull TextView startSettingsPremiumDetailDescription,
      @NonNull TextView startSettingsPremiumDetailTitle) {
    this.rootView = rootView;
    this.premiumDetailDottedLine = premiumDetailDottedLine;
    this.premiumDetailNoConnectionIcon = premiumDetailNoConnectionIcon;
    this.premiumDetailNoData = premiumDetailNoData;
    this.premiumDetailRefreshLayout = premiumDetailRefreshLayout;
    this.premiumDetailTryAgainButton = premiumDetailTryAgainButton;
    this.premiumDetailTryAgainLayout = premiumDetailTryAgainLayout;
    this.settingsPremiumDetailButton = settingsPremiumDetailButton;
    this.settingsPremiumDetailPrice = settingsPremiumDetailPrice;
    this.startSettingsPremiumDetailDescription = startSettingsPremiumDetailDescription;
    this.startSettingsPremiumDetailTitle = startSettingsPremiumDetailTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent, so layout params declared on the layout's root
   * are not applied and nothing is attached.
   */
  @NonNull
  public static ActivityPremiumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated view, not the parent, which bind relies on.
    View root = inflater.inflate(R.layout.activity_premium_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every findViewById, so after a break it holds the id that returned
    // null; for example, if premium_detail_no_data and settings_premium_detail_price are both
    // missing, the message names premium_detail_no_data, which is checked third.
    missingId: {
      id = R.id.premium_detail_dotted_line;
      TextView premiumDetailDottedLine = (TextView) rootView.findViewById(id);
      if (premiumDetailDottedLine == null) {
        break missingId;
      }

      id = R.id.premium_detail_no_connection_icon;
      ImageView premiumDetailNoConnectionIcon = (ImageView) rootView.findViewById(id);
      if (premiumDetailNoConnectionIcon == null) {
        break missingId;
      }

      id = R.id.premium_detail_no_data;
      TextView premiumDetailNoData = (TextView) rootView.findViewById(id);
      if (premiumDetailNoData == null) {
        break missingId;
      }

      id = R.id.premium_detail_refresh_layout;
      // SwipeRefreshLayout comes from the androidx swiperefreshlayout library; a view of another
      // class under this id would fail the cast.
      SwipeRefreshLayout premiumDetailRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (premiumDetailRefreshLayout == null) {
        break missingId;
      }

      id = R.id.premium_detail_try_again_button;
      TextView premiumDetailTryAgainButton = (TextView) rootView.findViewById(id);
      if (premiumDetailTryAgainButton == null) {
        break missingId;
      }

      id = R.id.premium_detail_try_again_layout;
      RelativeLayout premiumDetailTryAgainLayout = (RelativeLayout) rootView.findViewById(id);
      if (premiumDetailTryAgainLayout == null) {
        break missingId;
      }

      id = R.id.settings_premium_detail_button;
      TextView settingsPremiumDetailButton = (TextView) rootView.findViewById(id);
      if (settingsPremiumDetailButton == null) {
        break missingId;
      }

      id = R.id.settings_premium_detail_price;
      TextView settingsPremiumDetailPrice = (TextView) rootView.findViewById(id);
      if (settingsPremiumDetailPrice == null) {
        break missingId;
      }

      id = R.id.start_settings_premium_detail_description;
      TextView startSettingsPremiumDetailDescription = (TextView) rootView.findViewById(id);
      if (startSettingsPremiumDetailDescription == null) {
        break missingId;
      }

      id = R.id.start_settings_premium_detail_title;
      TextView startSettingsPremiumDetailTitle = (TextView) rootView.findViewById(id);
      if (startSettingsPremiumDetailTitle == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order, and the root must be a
      // RelativeLayout for the cast to succeed.
      return new ActivityPremiumDetailBinding((RelativeLayout) rootView, premiumDetailDottedLine,
          premiumDetailNoConnectionIcon, premiumDetailNoData, premiumDetailRefreshLayout,
          premiumDetailTryAgainButton, premiumDetailTryAgainLayout, settingsPremiumDetailButton,
          settingsPremiumDetailPrice, startSettingsPremiumDetailDescription,
          startSettingsPremiumDetailTitle);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
