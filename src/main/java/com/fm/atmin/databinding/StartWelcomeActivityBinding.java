/*
 * Binds the start_welcome_activity layout to typed fields: inflate builds the view tree and then
 * defers to bind, which resolves each required child by ID and hands them to the private
 * constructor. The startWelcomeRoot field is not looked up; bind casts the passed root to
 * RelativeLayout for it, so startWelcomeRoot and getRoot() are the same object. A missing child
 * aborts with a NullPointerException naming its ID, so an instance only exists when all thirteen
 * looked-up views are present.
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

public final class StartWelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout startLogin;

  @NonNull
  public final RelativeLayout startRegister;

  @NonNull
  public final TextView startWelcomeLeftText;

  @NonNull
  public final TextView startWelcomeRightText;

  /**
   * Holds the root view itself, not a child: bind fills it by casting rootView instead of calling
   * findViewById.
   */
  @NonNull
  public final RelativeLayout startWelcomeRoot;

  @NonNull
  public final TextView textViewWelcome;

  @NonNull
  public final LinearLayout twoButtonsLayout;

  @NonNull
  public final ImageView welcomeScreenBonIc;

  @NonNull
  public final TextView welcomeScreenBonTitle;

  @NonNull
  public final ImageView welcomeScreenFolderIc;

  @NonNull
  public final TextView welcomeScreenFolderTitle;

  @NonNull
  public final ImageView welcomeScreenTaxIc;

  @NonNull
  public final TextView welcomeScreenTaxTitle;

  @NonNull
  public final LinearLayout welcomeView;

  /**
   * Called only from bind once every lookup has succeeded; it stores the arguments as given.
   */
  private StartWelcomeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout startLogin, @NonNull RelativeLayout startRegister,
      @NonNull TextView startWelcomeLeftText, @NonNull TextView startWelcomeRightText,
      @NonNull RelativeLayout startWelcomeRoot, @NonNull TextView textViewWelcome,
      @NonNull LinearLayout twoButtonsLayout, @NonNull ImageView welcomeScreenBonIc,
      @NonNull TextView welcomeScreenBonTitle, @NonNull ImageView welcomeScreenFolderIc,
      @NonNull TextView welcomeScreenFolderTitle, @NonNull ImageView welcomeScreenTaxIc,
      @NonNull TextView welcomeScreenTaxTitle, @NonNull LinearLayout welcomeView) {
    this.rootView = rootView;
    this.startLogin = startLogin;
    this.startRegister = startRegister;
    this.startWelcomeLeftText = startWelcomeLeftText;
    this.startWelcomeRightText = startWelcomeRightText;
    this.startWelcomeRoot = startWelcomeRoot;
    this.textViewWelcome = textViewWelcome;
    this.twoButtonsLayout = twoButtonsLayout;
    this.welcomeScreenBonIc = welcomeScreenBonIc;
    this.welcomeScreenBonTitle = welcomeScreenBonTitle;
    this.welcomeScreenFolderIc = welcomeScreenFolderIc;
    this.welcomeScreenFolderTitle = welcomeScreenFolderTitle;
    this.welcomeScreenTaxIc = welcomeScreenTaxIc;
    this.welcomeScreenTaxTitle = welcomeScreenTaxTitle;
    this.welcomeView = welcomeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartWelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartWelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so the returned View is the layout's root rather than
    // the parent; parent only supplies LayoutParams, and the explicit addView attaches the root
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.start_welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartWelcomeActivityBinding bind(@NonNull View rootView) {
    // Declared outside the block so it survives a break and still names the lookup that failed.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing ID is ever
    // reported.
    missingId: {
      id = R.id.start_login;
      RelativeLayout startLogin = rootView.findViewById(id);
      if (startLogin == null) {
        break missingId;
      }

      id = R.id.start_register;
      RelativeLayout startRegister = rootView.findViewById(id);
      if (startRegister == null) {
        break missingId;
      }

      id = R.id.start_welcome_left_text;
      TextView startWelcomeLeftText = rootView.findViewById(id);
      if (startWelcomeLeftText == null) {
        break missingId;
      }

      id = R.id.start_welcome_right_text;
      TextView startWelcomeRightText = rootView.findViewById(id);
      if (startWelcomeRightText == null) {
        break missingId;
      }

      // The root's own ID is never checked: the cast throws ClassCastException if the top element
      // is not a RelativeLayout. id keeps its previous value here, which is harmless because the
      // next line reassigns it before any break.
      RelativeLayout startWelcomeRoot = (RelativeLayout) rootView;

      id = R.id.text_view_welcome;
      TextView textViewWelcome = rootView.findViewById(id);
      if (textViewWelcome == null) {
        break missingId;
      }

      id = R.id.two_buttons_layout;
      LinearLayout twoButtonsLayout = rootView.findViewById(id);
      if (twoButtonsLayout == null) {
        break missingId;
      }

      id = R.id.welcome_screen_bon_ic;
      ImageView welcomeScreenBonIc = rootView.findViewById(id);
      if (welcomeScreenBonIc == null) {
        break missingId;
      }

      id = R.id.welcome_screen_bon_title;
      TextView welcomeScreenBonTitle = rootView.findViewById(id);
      if (welcomeScreenBonTitle == null) {
        break missingId;
      }

      id = R.id.welcome_screen_folder_ic;
      ImageView welcomeScreenFolderIc = rootView.findViewById(id);
      if (welcomeScreenFolderIc == null) {
        break missingId;
      }

      id = R.id.welcome_screen_folder_title;
      TextView welcomeScreenFolderTitle = rootView.findViewById(id);
      if (welcomeScreenFolderTitle == null) {
        break missingId;
      }

      id = R.id.welcome_screen_tax_ic;
      ImageView welcomeScreenTaxIc = rootView.findViewById(id);
      if (welcomeScreenTaxIc == null) {
        break missingId;
      }

      id = R.id.welcome_screen_tax_title;
      TextView welcomeScreenTaxTitle = rootView.findViewById(id);
      if (welcomeScreenTaxTitle == null) {
        break missingId;
      }

      id = R.id.welcome_view;
      LinearLayout welcomeView = rootView.findViewById(id);
      if (welcomeView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts yield the same object as
      // startWelcomeRoot.
      return new StartWelcomeActivityBinding((RelativeLayout) rootView, startLogin, startRegister,
          startWelcomeLeftText, startWelcomeRightText, startWelcomeRoot, textViewWelcome,
          twoButtonsLayout, welcomeScreenBonIc, welcomeScreenBonTitle, welcomeScreenFolderIc,
          welcomeScreenFolderTitle, welcomeScreenTaxIc, welcomeScreenTaxTitle, welcomeView);
    }
    // Reached only after a break. For example, if welcome_view is absent, id still equals
    // R.id.welcome_view and the message ends with that resource's package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
