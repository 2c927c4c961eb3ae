/*
 * Binds the views of the settings_profile_imagechoose_activity layout to typed final fields. These
 * are three image views, LinearLayouts for camera, delete and gallery, two content layouts, a
 * spacer and a text view. inflate inflates the layout and hands its top view to bind. bind checks
 * ten ids in a fixed order, throws a NullPointerException naming the first one missing, and
 * otherwise builds the binding. The root must be a RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

/**
 * Created only by bind through the private constructor, after all ten lookups succeed, so no field
 * is null.
 */
public final class SettingsProfileImagechooseActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * imageView6 to imageView8 are found by these ids as they stand; nothing here ties a given image
   * to a given camera, delete or gallery layout.
   */
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout settingsProfileImagechooseContentCamera;

  @NonNull
  public final LinearLayout settingsProfileImagechooseContentDelete;

  @NonNull
  public final LinearLayout settingsProfileImagechooseContentGallery;

  @NonNull
  public final LinearLayout settingsProfileImagechooseContentLayout;

  /**
   * A separate view from settingsProfileImagechooseContentLayout, found under its own id.
   */
  @NonNull
  public final LinearLayout settingsProfileImagechooseContentLayout2;

  @NonNull
  public final RelativeLayout settingsProfileImagechooseSpacer;

  @NonNull
  public final TextView textView25;

  private SettingsProfileImagechooseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull LinearLayout settingsProfileImagechooseContentCamera,
      @NonNull LinearLayout settingsProfileImagechooseContentDelete,
      @NonNull LinearLayout settingsProfileImagechooseContentGallery,
      @NonNull LinearLayout settingsProfileImagechooseContentLayout,
      @NonNull LinearLayout settingsProfileImagechooseContentLayout2,
      @NonNull RelativeLayout settingsProfileImagechooseSpacer, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.settingsProfileImagechooseContentCamera = settingsProfileImagechooseContentCamera;
    this.settingsProfileImagechooseContentDelete = settingsProfileImagechooseContentDelete;
    this.settingsProfileImagechooseContentGallery = settingsProfileImagechooseContentGallery;
    this.settingsProfileImagechooseContentLayout = settingsProfileImagechooseContentLayout;
    this.settingsProfileImagechooseContentLayout2 = settingsProfileImagechooseContentLayout2;
    this.settingsProfileImagechooseSpacer = settingsProfileImagechooseSpacer;
    this.textView25 = textView25;
  }

  /**
   * Returns the view given to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: no parent layout params and no attaching.
   */
  @NonNull
  public static SettingsProfileImagechooseActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProfileImagechooseActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own top view, which bind needs;
    // with true it would return the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.settings_profile_imagechoose_activity, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout containing all ten ids; otherwise it throws.
   */
  @NonNull
  public static SettingsProfileImagechooseActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id is then reported below.
    int id;
    // Checks run from imageView6 to textView25. If both imageView7 and textView25 are absent, only
    // imageView7 is reported, since the first break ends the block.
    missingId: {
      id = R.id.imageView6;
      // A view with this id but of another type throws ClassCastException on assignment rather
      // than reaching the missing-view message.
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.settings_profile_imagechoose_content_camera;
      LinearLayout settingsProfileImagechooseContentCamera = rootView.findViewById(id);
      if (settingsProfileImagechooseContentCamera == null) {
        break missingId;
      }

      id = R.id.settings_profile_imagechoose_content_delete;
      LinearLayout settingsProfileImagechooseContentDelete = rootView.findViewById(id);
      if (settingsProfileImagechooseContentDelete == null) {
        break missingId;
      }

      id = R.id.settings_profile_imagechoose_content_gallery;
      LinearLayout settingsProfileImagechooseContentGallery = rootView.findViewById(id);
      if (settingsProfileImagechooseContentGallery == null) {
        break missingId;
      }

      id = R.id.settings_profile_imagechoose_content_layout;
      LinearLayout settingsProfileImagechooseContentLayout = rootView.findViewById(id);
      if (settingsProfileImagechooseContentLayout == null) {
        break missingId;
      }

      id = R.id.settings_profile_imagechoose_content_layout2;
      LinearLayout settingsProfileImagechooseContentLayout2 = rootView.findViewById(id);
      if (settingsProfileImagechooseContentLayout2 == null) {
        break missingId;
      }

      id = R.id.settings_profile_imagechoose_spacer;
      RelativeLayout settingsProfileImagechooseSpacer = rootView.findViewById(id);
      if (settingsProfileImagechooseSpacer == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException.
      return new SettingsProfileImagechooseActivityBinding((RelativeLayout) rootView, imageView6,
          imageView7, imageView8, settingsProfileImagechooseContentCamera,
          settingsProfileImagechooseContentDelete, settingsProfileImagechooseContentGallery,
          settingsProfileImagechooseContentLayout, settingsProfileImagechooseContentLayout2,
          settingsProfileImagechooseSpacer, textView25);
    }
    // id still holds the value set just before the break; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
