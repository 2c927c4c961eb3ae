/*
 * Holds typed references to the views of the start_resetpw_activity layout so callers need not
 * look them up one by one. A caller either uses one of the two inflate overloads, which both end
 * in bind, or passes an already inflated view straight to bind. bind looks up sixteen child views
 * by ID in a fixed order, and the private constructor only stores what bind found, so each public
 * field is non-null once an instance exists. getRoot hands back the top ConstraintLayout for
 * attaching to a window or parent.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

public final class StartResetpwActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView startResetpwAfterButton;

  @NonNull
  public final TextView startResetpwAfterEmail;

  @NonNull
  public final TextView startResetpwAfterLink;

  @NonNull
  public final TextView startResetpwButton;

  @NonNull
  public final EditText startResetpwEmailInput;

  @NonNull
  public final TextInputLayout startResetpwEmailLayout;

  @NonNull
  public final LinearLayout startResetpwLayout1;

  @NonNull
  public final LinearLayout startResetpwLayout2;

  @NonNull
  public final ProgressBar startResetpwLoadingBar;

  @NonNull
  public final EditText startResetpwUsernameInput;

  @NonNull
  public final TextInputLayout startResetpwUsernameLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null here; the
   * constructor does no checking of its own.
   */
  private StartResetpwActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView startResetpwAfterButton, @NonNull TextView startResetpwAfterEmail,
      @NonNull TextView startResetpwAfterLink, @NonNull TextView startResetpwButton,
      @NonNull EditText startResetpwEmailInput, @NonNull TextInputLayout startResetpwEmailLayout,
      @NonNull LinearLayout startResetpwLayout1, @NonNull LinearLayout startResetpwLayout2,
      @NonNull ProgressBar startResetpwLoadingBar, @NonNull EditText startResetpwUsernameInput,
      @NonNull TextInputLayout startResetpwUsernameLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.startResetpwAfterButton = startResetpwAfterButton;
    this.startResetpwAfterEmail = startResetpwAfterEmail;
    this.startResetpwAfterLink = startResetpwAfterLink;
    this.startResetpwButton = startResetpwButton;
    this.startResetpwEmailInput = startResetpwEmailInput;
    this.startResetpwEmailLayout = startResetpwEmailLayout;
    this.startResetpwLayout1 = startResetpwLayout1;
    this.startResetpwLayout2 = startResetpwLayout2;
    this.startResetpwLoadingBar = startResetpwLoadingBar;
    this.startResetpwUsernameInput = startResetpwUsernameInput;
    this.startResetpwUsernameLayout = startResetpwUsernameLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so getRoot().findViewById reaches the same
    // children held in the fields.
    return rootView;
  }

  @NonNull
  public static StartResetpwActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartResetpwActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that fit that container;
    // attachToRoot is false so the call returns the layout's own root, and addView below does the
    // attaching. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.start_resetpw_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static StartResetpwActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup failed.
    int id;
    // Each lookup breaks out of this block on null; if every view is found, the method returns
    // from inside the block. Lookups run in field order, so only the first missing ID is reported
    // even when several are absent.
    missingId: {
      id = R.id.start_resetpw_after_button;
      TextView startResetpwAfterButton = rootView.findViewById(id);
      if (startResetpwAfterButton == null) {
        break missingId;
      }

      id = R.id.start_resetpw_after_email;
      TextView startResetpwAfterEmail = rootView.findViewById(id);
      if (startResetpwAfterEmail == null) {
        break missingId;
      }

      id = R.id.start_resetpw_after_link;
      TextView startResetpwAfterLink = rootView.findViewById(id);
      if (startResetpwAfterLink == null) {
        break missingId;
      }

      id = R.id.start_resetpw_button;
      TextView startResetpwButton = rootView.findViewById(id);
      if (startResetpwButton == null) {
        break missingId;
      }

      id = R.id.start_resetpw_email_input;
      EditText startResetpwEmailInput = rootView.findViewById(id);
      if (startResetpwEmailInput == null) {
        break missingId;
      }

      id = R.id.start_resetpw_email_layout;
      TextInputLayout startResetpwEmailLayout = rootView.findViewById(id);
      if (startResetpwEmailLayout == null) {
        break missingId;
      }

      id = R.id.start_resetpw_layout1;
      LinearLayout startResetpwLayout1 = rootView.findViewById(id);
      if (startResetpwLayout1 == null) {
        break missingId;
      }

      id = R.id.start_resetpw_layout2;
      LinearLayout startResetpwLayout2 = rootView.findViewById(id);
      if (startResetpwLayout2 == null) {
        break missingId;
      }

      id = R.id.start_resetpw_loading_bar;
      ProgressBar startResetpwLoadingBar = rootView.findViewById(id);
      if (startResetpwLoadingBar == null) {
        break missingId;
      }

      id = R.id.start_resetpw_username_input;
      EditText startResetpwUsernameInput = rootView.findViewById(id);
      if (startResetpwUsernameInput == null) {
        break missingId;
      }

      id = R.id.start_resetpw_username_layout;
      TextInputLayout startResetpwUsernameLayout = rootView.findViewById(id);
      if (startResetpwUsernameLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the missing-view error below.
      return new StartResetpwActivityBinding((ConstraintLayout) rootView, startResetpwAfterButton,
          startResetpwAfterEmail, startResetpwAfterLink, startResetpwButton, startResetpwEmailInput,
          startResetpwEmailLayout, startResetpwLayout1, startResetpwLayout2, startResetpwLoadingBar,
          startResetpwUsernameInput, startResetpwUsernameLayout, textView1, textView2, textView3,
          textView5, textView6);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/name form, so a failed start_resetpw_loading_bar lookup yields a message ending
    // in id/start_resetpw_loading_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
