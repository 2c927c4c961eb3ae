/*
 * Binds the views of the settings_profile_activity layout to typed final fields. Callers either
 * use an inflate overload, which inflates the layout and passes its top view to bind, or call bind
 * on a view already inflated from that layout. bind looks up twelve views by id. It stops at the
 * first one it cannot find and throws a NullPointerException naming it, and otherwise hands every
 * view to the private constructor. The binding only holds references to views in the tree; nothing
 * is copied.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from bind, after every lookup has succeeded;
 * no field is ever null.
 */
public final class SettingsProfileActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout settingsProfileData;

  @NonNull
  public final RelativeLayout settingsProfileDataContactEdit;

  @NonNull
  public final LinearLayout settingsProfileDataEmail;

  @NonNull
  public final ImageView settingsProfileDataEmailIcon;

  @NonNull
  public final TextView settingsProfileDataEmailText;

  @NonNull
  public final LinearLayout settingsProfileDataName;

  @NonNull
  public final ImageView settingsProfileDataNameIcon;

  @NonNull
  public final TextView settingsProfileDataNameText;

  @NonNull
  public final RelativeLayout settingsProfileDataPersEdit;

  @NonNull
  public final SwipeRefreshLayout settingsProfileLayout;

  @NonNull
  public final CircleImageView settingsProfilePhoto;

  @NonNull
  public final ImageView settingsProfilePhotoIcon;

  /**
   * Not found by id: bind casts the root view itself into this field, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout settingsProfileRoot;

  private SettingsProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout settingsProfileData,
      @NonNull RelativeLayout settingsProfileDataContactEdit,
      @NonNull LinearLayout settingsProfileDataEmail, @NonNull ImageView settingsProfileDataEmailIcon,
      @NonNull TextView settingsProfileDataEmailText, @NonNull LinearLayout settingsProfileDataName,
      @NonNull ImageView settingsProfileDataNameIcon, @NonNull TextView settingsProfileDataNameText,
      @NonNull RelativeLayout settingsProfileDataPersEdit,
      @NonNull SwipeRefreshLayout settingsProfileLayout,
      @NonNull CircleImageView settingsProfilePhoto,
      @NonNull ImageView settingsProfilePhotoIcon,
      @NonNull ConstraintLayout settingsProfileRoot) {
    this.rootView = rootView;
    this.settingsProfileData = settingsProfileData;
    this.settingsProfileDataContactEdit = settingsProfileDataContactEdit;
    this.settingsProfileDataEmail = settingsProfileDataEmail;
    this.settingsProfileDataEmailIcon = settingsProfileDataEmailIcon;
    this.settingsProfileDataEmailText = settingsProfileDataEmailText;
    this.settingsProfileDataName = settingsProfileDataName;
    this.settingsProfileDataNameIcon = settingsProfileDataNameIcon;
    this.settingsProfileDataNameText = settingsProfileDataNameText;
    this.settingsProfileDataPersEdit = settingsProfileDataPersEdit;
    this.settingsProfileLayout = settingsProfileLayout;
    this.settingsProfilePhoto = settingsProfilePhoto;
    this.settingsProfilePhotoIcon = settingsProfilePhotoIcon;
    this.settingsProfileRoot = settingsProfileRoot;
  }

  /**
   * Returns the view given to bind; after inflate, that is the top view of the inflated layout,
   * never the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the top view gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static SettingsProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, inflate would return the parent
    // instead of the layout's top view, and bind would search the wrong root. The parent is still
    // used to build layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.settings_profile_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsProfileActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id is then reported below.
    int id;
    // id is declared outside the block so the value set before a break survives it. Lookups run in
    // a fixed order, so when several views are absent only the first in this order is reported.
    missingId: {
      id = R.id.settings_profile_data;
      // findViewById searches rootView and its descendants. A view with this id but another type
      // fails with ClassCastException here, not with the missing-view message.
      LinearLayout settingsProfileData = rootView.findViewById(id);
      if (settingsProfileData == null) {
        break missingId;
      }

      id = R.id.settings_profile_data_contact_edit;
      RelativeLayout settingsProfileDataContactEdit = rootView.findViewById(id);
      if (settingsProfileDataContactEdit == null) {
        break missingId;
      }

      id = R.id.settings_profile_data_email;
      LinearLayout settingsProfileDataEmail = rootView.findViewById(id);
      if (settingsProfileDataEmail == null) {
        break missingId;
      }

      id = R.id.settings_profile_data_email_icon;
      ImageView settingsProfileDataEmailIcon = rootView.findViewById(id);
      if (settingsProfileDataEmailIcon == null) {
        break missingId;
      }

      id = R.id.settings_profile_data_email_text;
      TextView settingsProfileDataEmailText = rootView.findViewById(id);
      if (settingsProfileDataEmailText == null) {
        break missingId;
      }

      id = R.id.settings_profile_data_name;
      LinearLayout settingsProfileDataName = rootView.findViewById(id);
      if (settingsProfileDataName == null) {
        break missingId;
      }

      id = R.id.settings_profile_data_name_icon;
      ImageView settingsProfileDataNameIcon = rootView.findViewById(id);
      if (settingsProfileDataNameIcon == null) {
        break missingId;
      }

      id = R.id.settings_profile_data_name_text;
      TextView settingsProfileDataNameText = rootView.findViewById(id);
      if (settingsProfileDataNameText == null) {
        break missingId;
      }

      id = R.id.settings_profile_data_pers_edit;
      RelativeLayout settingsProfileDataPersEdit = rootView.findViewById(id);
      if (settingsProfileDataPersEdit == null) {
        break missingId;
      }

      id = R.id.settings_profile_layout;
      SwipeRefreshLayout settingsProfileLayout = rootView.findViewById(id);
      if (settingsProfileLayout == null) {
        break missingId;
      }

      id = R.id.settings_profile_photo;
      CircleImageView settingsProfilePhoto = rootView.findViewById(id);
      if (settingsProfilePhoto == null) {
        break missingId;
      }

      id = R.id.settings_profile_photo_icon;
      ImageView settingsProfilePhotoIcon = rootView.findViewById(id);
      if (settingsProfilePhotoIcon == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout settingsProfileRoot = (ConstraintLayout) rootView;

      return new SettingsProfileActivityBinding((ConstraintLayout) rootView, settingsProfileData,
          settingsProfileDataContactEdit, settingsProfileDataEmail, settingsProfileDataEmailIcon,
          settingsProfileDataEmailText, settingsProfileDataName, settingsProfileDataNameIcon,
          settingsProfileDataNameText, settingsProfileDataPersEdit, settingsProfileLayout,
          settingsProfilePhoto, settingsProfilePhotoIcon, settingsProfileRoot);
    }
    // Turns the numeric id into a readable name of the form
    // package:id/settings_profile_photo_icon, so the message says which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
