/*
 * Binds the folder_content_activity layout, whose root is a CoordinatorLayout holding an app bar,
 * a toolbar, a title, a FrameLayout and a tax-consultant avatar made of a TextView over a
 * CircleImageView inside a RelativeLayout. inflate creates the tree and passes it to bind. bind
 * checks every child by id and builds the binding only when all are present. One field is the root
 * itself rather than a looked-up child, so that field and getRoot return the same object.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FolderContentActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout bonBonlistAppbarLayout;

  @NonNull
  public final FrameLayout bonBonlistFragment;

  @NonNull
  public final CoordinatorLayout bonBonlistLayout;

  @NonNull
  public final TextView bonBonlistTaxconsultantAvatar;

  @NonNull
  public final CircleImageView bonBonlistTaxconsultantAvatarBg;

  @NonNull
  public final RelativeLayout bonBonlistTaxconsultantAvatarContainer;

  @NonNull
  public final TextView bonBonlistTitle;

  @NonNull
  public final Toolbar bonBonlistToolbar;

  private FolderContentActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout bonBonlistAppbarLayout, @NonNull FrameLayout bonBonlistFragment,
      @NonNull CoordinatorLayout bonBonlistLayout, @NonNull TextView bonBonlistTaxconsultantAvatar,
      @NonNull CircleImageView bonBonlistTaxconsultantAvatarBg,
      @NonNull RelativeLayout bonBonlistTaxconsultantAvatarContainer,
      @NonNull TextView bonBonlistTitle, @NonNull Toolbar bonBonlistToolbar) {
    this.rootView = rootView;
    this.bonBonlistAppbarLayout = bonBonlistAppbarLayout;
    this.bonBonlistFragment = bonBonlistFragment;
    this.bonBonlistLayout = bonBonlistLayout;
    this.bonBonlistTaxconsultantAvatar = bonBonlistTaxconsultantAvatar;
    this.bonBonlistTaxconsultantAvatarBg = bonBonlistTaxconsultantAvatarBg;
    this.bonBonlistTaxconsultantAvatarContainer = bonBonlistTaxconsultantAvatarContainer;
    this.bonBonlistTitle = bonBonlistTitle;
    this.bonBonlistToolbar = bonBonlistToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached, which suits code that sets the root
    // as a whole screen's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params. Attaching is deferred to the addView
    // below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.folder_content_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderContentActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in this order, so when several are absent, the error names the first
      // one here, the app bar layout.
      id = R.id.bon_bonlist_appbar_layout;
      AppBarLayout bonBonlistAppbarLayout = rootView.findViewById(id);
      if (bonBonlistAppbarLayout == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_fragment;
      FrameLayout bonBonlistFragment = rootView.findViewById(id);
      if (bonBonlistFragment == null) {
        break missingId;
      }

      // The root view itself is the bon_bonlist_layout view.
      CoordinatorLayout bonBonlistLayout = (CoordinatorLayout) rootView;

      // The layout field needed no lookup, so no id is set for it. If the avatar is missing, id
      // moves straight from the fragment id to the avatar id, and the message names the avatar.
      id = R.id.bon_bonlist_taxconsultant_avatar;
      TextView bonBonlistTaxconsultantAvatar = rootView.findViewById(id);
      if (bonBonlistTaxconsultantAvatar == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_avatar_bg;
      // The avatar background comes from the de.hdodenhof CircleImageView library and must match
      // that type in the layout.
      CircleImageView bonBonlistTaxconsultantAvatarBg = rootView.findViewById(id);
      if (bonBonlistTaxconsultantAvatarBg == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_avatar_container;
      RelativeLayout bonBonlistTaxconsultantAvatarContainer = rootView.findViewById(id);
      if (bonBonlistTaxconsultantAvatarContainer == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_title;
      TextView bonBonlistTitle = rootView.findViewById(id);
      if (bonBonlistTitle == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_toolbar;
      Toolbar bonBonlistToolbar = rootView.findViewById(id);
      if (bonBonlistToolbar == null) {
        break missingId;
      }

      // rootView is given twice, as the root and as bonBonlistLayout, so both refer to one
      // CoordinatorLayout. The cast fails with ClassCastException if the root has another type.
      return new FolderContentActivityBinding((CoordinatorLayout) rootView,
          bonBonlistAppbarLayout, bonBonlistFragment, bonBonlistLayout,
          bonBonlistTaxconsultantAvatar, bonBonlistTaxconsultantAvatarBg,
          bonBonlistTaxconsultantAvatarContainer, bonBonlistTitle, bonBonlistToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
