/*
 * Wraps the inflated transition list-item layout, whose root is a FrameLayout, and holds typed
 * references to ten child views, among them separate background and foreground layouts and a
 * delete icon. Both inflate overloads end in bind, which searches for every child by id in a fixed
 * order. bind calls the private constructor only when all ten are present. The first missing id
 * stops the search and raises a NullPointerException naming that id's resource. A child of the
 * wrong class, or a root that is not a FrameLayout, raises ClassCastException instead.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantTransitionListItemBinding implements ViewBinding {
  /**
   * Root of the layout and the same object passed to bind; getRoot returns it so the caller can
   * place the whole item in a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id anywhere under the root; the binding only holds the reference and sets no listener
   * or image on it.
   */
  @NonNull
  public final ImageView deleteIcon;

  /**
   * Background and foreground are bound as independent views; nothing in this class stacks, moves
   * or links them.
   */
  @NonNull
  public final RelativeLayout settingsAccountTaxconsultantTransitionItemBackground;

  @NonNull
  public final TextView settingsAccountTaxconsultantTransitionItemBons;

  @NonNull
  public final TextView settingsAccountTaxconsultantTransitionItemCountdown;

  @NonNull
  public final LinearLayout settingsAccountTaxconsultantTransitionItemForeground;

  @NonNull
  public final ImageView settingsAccountTaxconsultantTransitionItemIcon;

  @NonNull
  public final RelativeLayout settingsAccountTaxconsultantTransitionItemIconView;

  @NonNull
  public final LinearLayout settingsAccountTaxconsultantTransitionItemLayout;

  @NonNull
  public final TextView settingsAccountTaxconsultantTransitionItemName;

  @NonNull
  public final ImageView settingsAccountTaxconsultantTransitionItemStatusIcon;

  /**
   * Private, so instances come only from bind, which has confirmed that each of the ten child
   * views is non-null before the call.
   */
  private TaxconsultantTransitionListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView deleteIcon,
      @NonNull RelativeLayout settingsAccountTaxconsultantTransitionItemBackground,
      @NonNull TextView settingsAccountTaxconsultantTransitionItemBons,
      @NonNull TextView settingsAccountTaxconsultantTransitionItemCountdown,
      @NonNull LinearLayout settingsAccountTaxconsultantTransitionItemForeground,
      @NonNull ImageView settingsAccountTaxconsultantTransitionItemIcon,
      @NonNull RelativeLayout settingsAccountTaxconsultantTransitionItemIconView,
      @NonNull LinearLayout settingsAccountTaxconsultantTransitionItemLayout,
      @NonNull TextView settingsAccountTaxconsultantTransitionItemName,
      @NonNull ImageView settingsAccountTaxconsultantTransitionItemStatusIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.settingsAccountTaxconsultantTransitionItemBackground = settingsAccountTaxconsultantTransitionItemBackground;
    this.settingsAccountTaxconsultantTransitionItemBons = settingsAccountTaxconsultantTransitionItemBons;
    this.settingsAccountTaxconsultantTransitionItemCountdown = settingsAccountTaxconsultantTransitionItemCountdown;
    this.settingsAccountTaxconsultantTransitionItemForeground = settingsAccountTaxconsultantTransitionItemForeground;
    this.settingsAccountTaxconsultantTransitionItemIcon = settingsAccountTaxconsultantTransitionItemIcon;
    this.settingsAccountTaxconsultantTransitionItemIconView = settingsAccountTaxconsultantTransitionItemIconView;
    this.settingsAccountTaxconsultantTransitionItemLayout = settingsAccountTaxconsultantTransitionItemLayout;
    this.settingsAccountTaxconsultantTransitionItemName = settingsAccountTaxconsultantTransitionItemName;
    this.settingsAccountTaxconsultantTransitionItemStatusIcon = settingsAccountTaxconsultantTransitionItemStatusIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantTransitionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantTransitionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is used only to build layout parameters
    // and, when attachToParent is true, to add the root here, which throws a NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.taxconsultant_transition_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxconsultantTransitionListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields, and id is updated before each one, so a break leaves
    // it on the missing view. For example, if the first six children exist but the icon view does
    // not, the seventh check breaks with id equal to
    // R.id.settings_account_taxconsultant_transition_item_icon_view. Later views, such as the
    // status icon, are then never searched.
    missingId: {
      id = R.id.delete_icon;
      // The cast throws ClassCastException when a view with this id exists but is not an
      // ImageView, before the null check is reached.
      ImageView deleteIcon = (ImageView) rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_background;
      RelativeLayout settingsAccountTaxconsultantTransitionItemBackground = (RelativeLayout) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemBackground == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_bons;
      TextView settingsAccountTaxconsultantTransitionItemBons = (TextView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemBons == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_countdown;
      TextView settingsAccountTaxconsultantTransitionItemCountdown = (TextView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemCountdown == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_foreground;
      LinearLayout settingsAccountTaxconsultantTransitionItemForeground = (LinearLayout) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemForeground == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_icon;
      ImageView settingsAccountTaxconsultantTransitionItemIcon = (ImageView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemIcon == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_icon_view;
      RelativeLayout settingsAccountTaxconsultantTransitionItemIconView = (RelativeLayout) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemIconView == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_layout;
      LinearLayout settingsAccountTaxconsultantTransitionItemLayout = (LinearLayout) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemLayout == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_name;
      TextView settingsAccountTaxconsultantTransitionItemName = (TextView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemName == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_item_status_icon;
      ImageView settingsAccountTaxconsultantTransitionItemStatusIcon = (ImageView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionItemStatusIcon == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all ten lookups, so a wrong root type is
      // reported only once every child was found.
      return new TaxconsultantTransitionListItemBinding((FrameLayout) rootView, deleteIcon,
          settingsAccountTaxconsultantTransitionItemBackground,
          settingsAccountTaxconsultantTransitionItemBons,
          settingsAccountTaxconsultantTransitionItemCountdown,
          settingsAccountTaxconsultantTransitionItemForeground,
          settingsAccountTaxconsultantTransitionItemIcon,
          settingsAccountTaxconsultantTransitionItemIconView,
          settingsAccountTaxconsultantTransitionItemLayout,
          settingsAccountTaxconsultantTransitionItemName,
          settingsAccountTaxconsultantTransitionItemStatusIcon);
    }
    // Reached only through a break; getResourceName turns the stored id into a package-qualified
    // name, so the failure names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
