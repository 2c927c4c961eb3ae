/*
 * Gives typed access to the avatar text, avatar background, avatar container, email and name views
 * of the taxconsultant_list_item layout. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every child once and throws if any is absent, and getRoot returns the
 * LinearLayout to display.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TaxconsultantListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taxconsultantListItemAvatar;

  @NonNull
  public final CircleImageView taxconsultantListItemAvatarBg;

  @NonNull
  public final RelativeLayout taxconsultantListItemAvatarContainer;

  @NonNull
  public final TextView taxconsultantListItemEmail;

  /**
   * bind assigns the root view itself to this field, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout taxconsultantListItemLayout;

  @NonNull
  public final TextView taxconsultantListItemName;

  private TaxconsultantListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taxconsultantListItemAvatar,
      @NonNull CircleImageView taxconsultantListItemAvatarBg,
      @NonNull RelativeLayout taxconsultantListItemAvatarContainer,
      @NonNull TextView taxconsultantListItemEmail, @NonNull LinearLayout taxconsultantListItemLayout,
      @NonNull TextView taxconsultantListItemName) {
    this.rootView = rootView;
    this.taxconsultantListItemAvatar = taxconsultantListItemAvatar;
    this.taxconsultantListItemAvatarBg = taxconsultantListItemAvatarBg;
    this.taxconsultantListItemAvatarContainer = taxconsultantListItemAvatarContainer;
    this.taxconsultantListItemEmail = taxconsultantListItemEmail;
    this.taxconsultantListItemLayout = taxconsultantListItemLayout;
    this.taxconsultantListItemName = taxconsultantListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout parameters
    // from parent without adding it. The add is done below, so the method still returns the layout
    // root rather than parent. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.taxconsultant_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order avatar, avatar background, avatar container, email, name, and stop at
   * the first null. For example, if only the email view is absent, id holds
   * taxconsultant_list_item_email when the block is left, and the message names that entry.
   */
  @NonNull
  public static TaxconsultantListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.taxconsultant_list_item_avatar;
      TextView taxconsultantListItemAvatar = rootView.findViewById(id);
      if (taxconsultantListItemAvatar == null) {
        break missingId;
      }

      id = R.id.taxconsultant_list_item_avatar_bg;
      CircleImageView taxconsultantListItemAvatarBg = rootView.findViewById(id);
      if (taxconsultantListItemAvatarBg == null) {
        break missingId;
      }

      id = R.id.taxconsultant_list_item_avatar_container;
      RelativeLayout taxconsultantListItemAvatarContainer = rootView.findViewById(id);
      if (taxconsultantListItemAvatarContainer == null) {
        break missingId;
      }

      id = R.id.taxconsultant_list_item_email;
      TextView taxconsultantListItemEmail = rootView.findViewById(id);
      if (taxconsultantListItemEmail == null) {
        break missingId;
      }

      // This step needs no lookup or id of its own because the root is cast directly. It fails
      // only with ClassCastException, if the root is not a LinearLayout.
      LinearLayout taxconsultantListItemLayout = (LinearLayout) rootView;

      id = R.id.taxconsultant_list_item_name;
      TextView taxconsultantListItemName = rootView.findViewById(id);
      if (taxconsultantListItemName == null) {
        break missingId;
      }

      return new TaxconsultantListItemBinding((LinearLayout) rootView,
          taxconsultantListItemAvatar, taxconsultantListItemAvatarBg,
          taxconsultantListItemAvatarContainer, taxconsultantListItemEmail,
          taxconsultantListItemLayout, taxconsultantListItemName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // states which layout entry could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
