/*
 * Collects the views of the start_login_activity layout into one object with a typed, final
 * reference to each, so callers use fields instead of their own lookups. inflate builds the tree
 * from R.layout.start_login_activity, may add it to a parent, and passes the root to bind. bind
 * can also be called directly on a tree built elsewhere. It resolves fourteen ids beneath the root
 * in a fixed order, stops at the first one it cannot find, and otherwise hands every view to the
 * private constructor. The root must be a CoordinatorLayout and is stored twice, as rootView and
 * as startLoginRoot.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

public final class StartLoginActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. It is private, so callers reach it
   * through getRoot or through startLoginRoot, which holds the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout startLogin;

  @NonNull
  public final NestedScrollView startLoginContentLayout;

  @NonNull
  public final RelativeLayout startLoginDataLayout;

  @NonNull
  public final TextView startLoginForgotAdminid;

  @NonNull
  public final ProgressBar startLoginLoadingBar;

  @NonNull
  public final RelativeLayout startLoginLoadingLayout;

  /**
   * Declared as TextView, so a Button or any other TextView subclass under
   * start_login_login_button satisfies the lookup in bind.
   */
  @NonNull
  public final TextView startLoginLoginButton;

  @NonNull
  public final ImageView startLoginLogo;

  @NonNull
  public final EditText startLoginPasswordInput;

  @NonNull
  public final TextInputLayout startLoginPasswordLayout;

  @NonNull
  public final TextView startLoginRegisterText;

  @NonNull
  public final TextView startLoginResetpasswordText;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout startLoginRoot;

  @NonNull
  public final EditText startLoginUsernameInput;

  @NonNull
  public final TextInputLayout startLoginUsernameLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each of these views
   * against null.
   */
  private StartLoginActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout startLogin, @NonNull NestedScrollView startLoginContentLayout,
      @NonNull RelativeLayout startLoginDataLayout, @NonNull TextView startLoginForgotAdminid,
      @NonNull ProgressBar startLoginLoadingBar, @NonNull RelativeLayout startLoginLoadingLayout,
      @NonNull TextView startLoginLoginButton, @NonNull ImageView startLoginLogo,
      @NonNull EditText startLoginPasswordInput, @NonNull TextInputLayout startLoginPasswordLayout,
      @NonNull TextView startLoginRegisterText, @NonNull TextView startLoginResetpasswordText,
      @NonNull CoordinatorLayout startLoginRoot, @NonNull EditText startLoginUsernameInput,
      @NonNull TextInputLayout startLoginUsernameLayout) {
    this.rootView = rootView;
    this.startLogin = startLogin;
    this.startLoginContentLayout = startLoginContentLayout;
    this.startLoginDataLayout = startLoginDataLayout;
    this.startLoginForgotAdminid = startLoginForgotAdminid;
    this.startLoginLoadingBar = startLoginLoadingBar;
    this.startLoginLoadingLayout = startLoginLoadingLayout;
    this.startLoginLoginButton = startLoginLoginButton;
    this.startLoginLogo = startLoginLogo;
    this.startLoginPasswordInput = startLoginPasswordInput;
    this.startLoginPasswordLayout = startLoginPasswordLayout;
    this.startLoginRegisterText = startLoginRegisterText;
    this.startLoginResetpasswordText = startLoginResetpasswordText;
    this.startLoginRoot = startLoginRoot;
    this.startLoginUsernameInput = startLoginUsernameInput;
    this.startLoginUsernameLayout = startLoginUsernameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the parent supply layout
    // parameters for the root. Attaching is then done by hand below, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.start_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartLoginActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each findViewById result goes into a variable of a concrete type. A view of another type
      // under that id therefore throws ClassCastException at the assignment, not the error below.
      // The search covers the root and all of its descendants.
      id = R.id.start_login;
      RelativeLayout startLogin = rootView.findViewById(id);
      if (startLogin == null) {
        break missingId;
      }

      id = R.id.start_login_content_layout;
      NestedScrollView startLoginContentLayout = rootView.findViewById(id);
      if (startLoginContentLayout == null) {
        break missingId;
      }

      id = R.id.start_login_data_layout;
      RelativeLayout startLoginDataLayout = rootView.findViewById(id);
      if (startLoginDataLayout == null) {
        break missingId;
      }

      id = R.id.start_login_forgot_adminid;
      TextView startLoginForgotAdminid = rootView.findViewById(id);
      if (startLoginForgotAdminid == null) {
        break missingId;
      }

      id = R.id.start_login_loading_bar;
      ProgressBar startLoginLoadingBar = rootView.findViewById(id);
      if (startLoginLoadingBar == null) {
        break missingId;
      }

      id = R.id.start_login_loading_layout;
      RelativeLayout startLoginLoadingLayout = rootView.findViewById(id);
      if (startLoginLoadingLayout == null) {
        break missingId;
      }

      id = R.id.start_login_login_button;
      TextView startLoginLoginButton = rootView.findViewById(id);
      if (startLoginLoginButton == null) {
        break missingId;
      }

      id = R.id.start_login_logo;
      ImageView startLoginLogo = rootView.findViewById(id);
      if (startLoginLogo == null) {
        break missingId;
      }

      id = R.id.start_login_password_input;
      EditText startLoginPasswordInput = rootView.findViewById(id);
      if (startLoginPasswordInput == null) {
        break missingId;
      }

      id = R.id.start_login_password_layout;
      TextInputLayout startLoginPasswordLayout = rootView.findViewById(id);
      if (startLoginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.start_login_register_text;
      TextView startLoginRegisterText = rootView.findViewById(id);
      if (startLoginRegisterText == null) {
        break missingId;
      }

      id = R.id.start_login_resetpassword_text;
      TextView startLoginResetpasswordText = rootView.findViewById(id);
      if (startLoginResetpasswordText == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a CoordinatorLayout throws
      // ClassCastException instead of the missing-view error. The cast leaves id unchanged.
      CoordinatorLayout startLoginRoot = (CoordinatorLayout) rootView;

      id = R.id.start_login_username_input;
      EditText startLoginUsernameInput = rootView.findViewById(id);
      if (startLoginUsernameInput == null) {
        break missingId;
      }

      id = R.id.start_login_username_layout;
      TextInputLayout startLoginUsernameLayout = rootView.findViewById(id);
      if (startLoginUsernameLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the root goes in twice, as rootView
      // and as startLoginRoot.
      return new StartLoginActivityBinding((CoordinatorLayout) rootView, startLogin,
          startLoginContentLayout, startLoginDataLayout, startLoginForgotAdminid,
          startLoginLoadingBar, startLoginLoadingLayout, startLoginLoginButton, startLoginLogo,
          startLoginPasswordInput, startLoginPasswordLayout, startLoginRegisterText,
          startLoginResetpasswordText, startLoginRoot, startLoginUsernameInput,
          startLoginUsernameLayout);
    }
    // id still holds the last value assigned before the break, so only the first missing view in
    // lookup order is named. For example, if start_login_password_input and
    // start_login_username_layout are both absent, the break comes at the password input. The
    // message then names that resource in getResourceName's package:type/entry form, ending in
    // id/start_login_password_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
