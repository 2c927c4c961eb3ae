/*
 * Collects the views of the start_register_activity layout into one object with a typed, final
 * reference to each, so callers use fields instead of repeated lookups. inflate builds the tree
 * from R.layout.start_register_activity, may add it to a parent, and hands the root to bind. bind
 * can also be called directly on a tree built elsewhere. It resolves thirty-four ids beneath the
 * root in a fixed order, stops at the first one absent and reports it by resource name, and
 * otherwise passes every view to the private constructor. The root must be a CoordinatorLayout and
 * is stored twice, as rootView and as coordinatorRegisterLayout.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds thirty-five public view references plus the private root. Every reference is final, so a
 * binding keeps pointing at the tree it was built from, though the views themselves stay mutable.
 */
public final class StartRegisterActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as
   * coordinatorRegisterLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView adminAppDe;

  @NonNull
  public final TextView agreementTextAgb;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRegisterLayout;

  @NonNull
  public final TextInputLayout inputLayoutRegisterFirstname;

  @NonNull
  public final TextInputLayout inputLayoutRegisterLastname;

  @NonNull
  public final TextInputLayout inputLayoutRegisterPassword;

  @NonNull
  public final TextInputLayout inputLayoutRegisterRepeatPassword;

  @NonNull
  public final LinearLayout linearLayoutRegister;

  /**
   * Declared as RelativeLayout, so the layout must place a RelativeLayout or a subclass under
   * register_btn_back, and the same holds for register_btn_next. Any other view type there fails
   * the cast in bind.
   */
  @NonNull
  public final RelativeLayout registerBtnBack;

  @NonNull
  public final RelativeLayout registerBtnNext;

  /**
   * NestedScrollView and the ScrollView below are not in each other's class hierarchy. Each id
   * must therefore name exactly its own kind, and swapping them in the layout throws
   * ClassCastException in bind.
   */
  @NonNull
  public final NestedScrollView registerNestedScrollView;

  @NonNull
  public final RelativeLayout relativeLayoutRegisterUsername;

  @NonNull
  public final ScrollView scrollViewRegister;

  @NonNull
  public final ProgressBar startRegister2LoadingBar;

  @NonNull
  public final LinearLayout startRegisterAlreadyMemberLayout;

  @NonNull
  public final AppBarLayout startRegisterAppBar;

  @NonNull
  public final RelativeLayout startRegisterBottomBar;

  @NonNull
  public final ImageView startRegisterBottomBarLeftImage;

  @NonNull
  public final TextView startRegisterBottomBarLeftText;

  @NonNull
  public final ImageView startRegisterBottomBarRightImage;

  @NonNull
  public final ImageView startRegisterBottomBarSpacer;

  @NonNull
  public final EditText startRegisterFirstname;

  @NonNull
  public final EditText startRegisterLastname;

  @NonNull
  public final TextView startRegisterNextText;

  /**
   * Two separate EditText fields with distinct ids. bind resolves them independently, so one view
   * cannot fill both.
   */
  @NonNull
  public final EditText startRegisterPassword1;

  @NonNull
  public final EditText startRegisterPassword2;

  @NonNull
  public final RelativeLayout startRegisterRelativeLayoutPersonalData;

  @NonNull
  public final LinearLayout startRegisterTitleLayout;

  @NonNull
  public final TextView startRegisterTitleToolbar;

  @NonNull
  public final EditText startRegisterUsername;

  @NonNull
  public final TextView textQuestionAdminMail;

  @NonNull
  public final TextView textReturnLogin;

  @NonNull
  public final TextView textReturnLoginClickable;

  /**
   * Typed as the AndroidX appcompat Toolbar, which is not a subclass of the platform
   * android.widget.Toolbar. A platform Toolbar under the toolbar id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout usernameRegisterInputLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each of these views
   * against null; the constructor only stores references and performs no lookups.
   */
  private StartRegisterActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView adminAppDe, @NonNull TextView agreementTextAgb,
      @NonNull CoordinatorLayout coordinatorRegisterLayout,
      @NonNull TextInputLayout inputLayoutRegisterFirstname,
      @NonNull TextInputLayout inputLayoutRegisterLastname,
      @NonNull TextInputLayout inputLayoutRegisterPassword,
      @NonNull TextInputLayout inputLayoutRegisterRepeatPassword,
      @NonNull LinearLayout linearLayoutRegister, @NonNull RelativeLayout registerBtnBack,
      @NonNull RelativeLayout registerBtnNext, @NonNull NestedScrollView registerNestedScrollView,
      @NonNull RelativeLayout relativeLayoutRegisterUsername,
      @NonNull ScrollView scrollViewRegister, @NonNull ProgressBar startRegister2LoadingBar,
      @NonNull LinearLayout startRegisterAlreadyMemberLayout,
      @NonNull AppBarLayout startRegisterAppBar, @NonNull RelativeLayout startRegisterBottomBar,
      @NonNull ImageView startRegisterBottomBarLeftImage,
      @NonNull TextView startRegisterBottomBarLeftText,
      @NonNull ImageView startRegisterBottomBarRightImage,
      @NonNull ImageView startRegisterBottomBarSpacer, @NonNull EditText startRegisterFirstname,
      @NonNull EditText startRegisterLastname, @NonNull TextView startRegisterNextText,
      @NonNull EditText startRegisterPassword1, @NonNull EditText startRegisterPassword2,
      @NonNull RelativeLayout startRegisterRelativeLayoutPersonalData,
      @NonNull LinearLayout startRegisterTitleLayout, @NonNull TextView startRegisterTitleToolbar,
      @NonNull EditText startRegisterUsername, @NonNull TextView textQuestionAdminMail,
      @NonNull TextView textReturnLogin, @NonNull TextView textReturnLoginClickable,
      @NonNull Toolbar toolbar, @NonNull TextInputLayout usernameRegisterInputLayout) {
    this.rootView = rootView;
    this.adminAppDe = adminAppDe;
    this.agreementTextAgb = agreementTextAgb;
    this.coordinatorRegisterLayout = coordinatorRegisterLayout;
    this.inputLayoutRegisterFirstname = inputLayoutRegisterFirstname;
    this.inputLayoutRegisterLastname = inputLayoutRegisterLastname;
    this.inputLayoutRegisterPassword = inputLayoutRegisterPassword;
    this.inputLayoutRegisterRepeatPassword = inputLayoutRegisterRepeatPassword;
    this.linearLayoutRegister = linearLayoutRegister;
    this.registerBtnBack = registerBtnBack;
    this.registerBtnNext = registerBtnNext;
    this.registerNestedScrollView = registerNestedScrollView;
    this.relativeLayoutRegisterUsername = relativeLayoutRegisterUsername;
    this.scrollViewRegister = scrollViewRegister;
    this.startRegister2LoadingBar = startRegister2LoadingBar;
    this.startRegisterAlreadyMemberLayout = startRegisterAlreadyMemberLayout;
    this.startRegisterAppBar = startRegisterAppBar;
    this.startRegisterBottomBar = startRegisterBottomBar;
    this.startRegisterBottomBarLeftImage = startRegisterBottomBarLeftImage;
    this.startRegisterBottomBarLeftText = startRegisterBottomBarLeftText;
    this.startRegisterBottomBarRightImage = startRegisterBottomBarRightImage;
    this.startRegisterBottomBarSpacer = startRegisterBottomBarSpacer;
    this.startRegisterFirstname = startRegisterFirstname;
    this.startRegisterLastname = startRegisterLastname;
    this.startRegisterNextText = startRegisterNextText;
    this.startRegisterPassword1 = startRegisterPassword1;
    this.startRegisterPassword2 = startRegisterPassword2;
    this.startRegisterRelativeLayoutPersonalData = startRegisterRelativeLayoutPersonalData;
    this.startRegisterTitleLayout = startRegisterTitleLayout;
    this.startRegisterTitleToolbar = startRegisterTitleToolbar;
    this.startRegisterUsername = startRegisterUsername;
    this.textQuestionAdminMail = textQuestionAdminMail;
    this.textReturnLogin = textReturnLogin;
    this.textReturnLoginClickable = textReturnLoginClickable;
    this.toolbar = toolbar;
    this.usernameRegisterInputLayout = usernameRegisterInputLayout;
  }

  /**
   * Returns the root as a CoordinatorLayout, the type bind already enforced by casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the parent supply layout
    // parameters for the root. Attaching is then done by hand below, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.start_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRegisterActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each findViewById result goes into a variable of a concrete type. A view of another type
      // under that id throws ClassCastException at the assignment instead of breaking out. The
      // search covers the root and all of its descendants.
      id = R.id.adminApp_de;
      TextView adminAppDe = rootView.findViewById(id);
      if (adminAppDe == null) {
        break missingId;
      }

      id = R.id.agreement_text_agb;
      TextView agreementTextAgb = rootView.findViewById(id);
      if (agreementTextAgb == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id. If it fails, it throws
      // ClassCastException rather than the missing-view error. If it succeeds, a later missing
      // view is still reported by its own id.
      CoordinatorLayout coordinatorRegisterLayout = (CoordinatorLayout) rootView;

      id = R.id.inputLayout_register_firstname;
      TextInputLayout inputLayoutRegisterFirstname = rootView.findViewById(id);
      if (inputLayoutRegisterFirstname == null) {
        break missingId;
      }

      id = R.id.inputLayout_register_lastname;
      TextInputLayout inputLayoutRegisterLastname = rootView.findViewById(id);
      if (inputLayoutRegisterLastname == null) {
        break missingId;
      }

      id = R.id.inputLayout_register_password;
      TextInputLayout inputLayoutRegisterPassword = rootView.findViewById(id);
      if (inputLayoutRegisterPassword == null) {
        break missingId;
      }

      id = R.id.inputLayout_register_repeat_password;
      TextInputLayout inputLayoutRegisterRepeatPassword = rootView.findViewById(id);
      if (inputLayoutRegisterRepeatPassword == null) {
        break missingId;
      }

      id = R.id.linearLayoutRegister;
      LinearLayout linearLayoutRegister = rootView.findViewById(id);
      if (linearLayoutRegister == null) {
        break missingId;
      }

      id = R.id.register_btn_back;
      RelativeLayout registerBtnBack = rootView.findViewById(id);
      if (registerBtnBack == null) {
        break missingId;
      }

      id = R.id.register_btn_next;
      RelativeLayout registerBtnNext = rootView.findViewById(id);
      if (registerBtnNext == null) {
        break missingId;
      }

      id = R.id.register_nested_scrollView;
      NestedScrollView registerNestedScrollView = rootView.findViewById(id);
      if (registerNestedScrollView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutRegisterUsername;
      RelativeLayout relativeLayoutRegisterUsername = rootView.findViewById(id);
      if (relativeLayoutRegisterUsername == null) {
        break missingId;
      }

      id = R.id.scrollViewRegister;
      ScrollView scrollViewRegister = rootView.findViewById(id);
      if (scrollViewRegister == null) {
        break missingId;
      }

      // Like every lookup here, a null result ends the block at once, and the views already found
      // are dropped with no partial binding.
      id = R.id.start_register2_loading_bar;
      ProgressBar startRegister2LoadingBar = rootView.findViewById(id);
      if (startRegister2LoadingBar == null) {
        break missingId;
      }

      id = R.id.start_register_already_member_layout;
      LinearLayout startRegisterAlreadyMemberLayout = rootView.findViewById(id);
      if (startRegisterAlreadyMemberLayout == null) {
        break missingId;
      }

      id = R.id.start_register_app_bar;
      AppBarLayout startRegisterAppBar = rootView.findViewById(id);
      if (startRegisterAppBar == null) {
        break missingId;
      }

      id = R.id.start_register_bottom_bar;
      RelativeLayout startRegisterBottomBar = rootView.findViewById(id);
      if (startRegisterBottomBar == null) {
        break missingId;
      }

      id = R.id.start_register_bottom_bar_left_image;
      ImageView startRegisterBottomBarLeftImage = rootView.findViewById(id);
      if (startRegisterBottomBarLeftImage == null) {
        break missingId;
      }

      id = R.id.start_register_bottom_bar_left_text;
      TextView startRegisterBottomBarLeftText = rootView.findViewById(id);
      if (startRegisterBottomBarLeftText == null) {
        break missingId;
      }

      id = R.id.start_register_bottom_bar_right_image;
      ImageView startRegisterBottomBarRightImage = rootView.findViewById(id);
      if (startRegisterBottomBarRightImage == null) {
        break missingId;
      }

      id = R.id.start_register_bottom_bar_spacer;
      ImageView startRegisterBottomBarSpacer = rootView.findViewById(id);
      if (startRegisterBottomBarSpacer == null) {
        break missingId;
      }

      id = R.id.start_register_firstname;
      EditText startRegisterFirstname = rootView.findViewById(id);
      if (startRegisterFirstname == null) {
        break missingId;
      }

      id = R.id.start_register_lastname;
      EditText startRegisterLastname = rootView.findViewById(id);
      if (startRegisterLastname == null) {
        break missingId;
      }

      id = R.id.start_register_next_text;
      TextView startRegisterNextText = rootView.findViewById(id);
      if (startRegisterNextText == null) {
        break missingId;
      }

      id = R.id.start_register_password1;
      EditText startRegisterPassword1 = rootView.findViewById(id);
      if (startRegisterPassword1 == null) {
        break missingId;
      }

      id = R.id.start_register_password2;
      EditText startRegisterPassword2 = rootView.findViewById(id);
      if (startRegisterPassword2 == null) {
        break missingId;
      }

      id = R.id.start_register_relative_layout_personal_data;
      RelativeLayout startRegisterRelativeLayoutPersonalData = rootView.findViewById(id);
      if (startRegisterRelativeLayoutPersonalData == null) {
        break missingId;
      }

      id = R.id.start_register_title_layout;
      LinearLayout startRegisterTitleLayout = rootView.findViewById(id);
      if (startRegisterTitleLayout == null) {
        break missingId;
      }

      id = R.id.start_register_title_toolbar;
      TextView startRegisterTitleToolbar = rootView.findViewById(id);
      if (startRegisterTitleToolbar == null) {
        break missingId;
      }

      id = R.id.start_register_username;
      EditText startRegisterUsername = rootView.findViewById(id);
      if (startRegisterUsername == null) {
        break missingId;
      }

      id = R.id.text_question_adminMail;
      TextView textQuestionAdminMail = rootView.findViewById(id);
      if (textQuestionAdminMail == null) {
        break missingId;
      }

      id = R.id.text_return_login;
      TextView textReturnLogin = rootView.findViewById(id);
      if (textReturnLogin == null) {
        break missingId;
      }

      id = R.id.text_return_login_clickable;
      TextView textReturnLoginClickable = rootView.findViewById(id);
      if (textReturnLoginClickable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup, so its absence is reported only when all thirty-three earlier ids were found.
      id = R.id.username_register_inputLayout;
      TextInputLayout usernameRegisterInputLayout = rootView.findViewById(id);
      if (usernameRegisterInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice: once as rootView and
      // once, through the earlier cast, as coordinatorRegisterLayout.
      return new StartRegisterActivityBinding((CoordinatorLayout) rootView, adminAppDe,
          agreementTextAgb, coordinatorRegisterLayout, inputLayoutRegisterFirstname,
          inputLayoutRegisterLastname, inputLayoutRegisterPassword, inputLayoutRegisterRepeatPassword,
          linearLayoutRegister, registerBtnBack, registerBtnNext, registerNestedScrollView,
          relativeLayoutRegisterUsername, scrollViewRegister, startRegister2LoadingBar,
          startRegisterAlreadyMemberLayout, startRegisterAppBar, startRegisterBottomBar,
          startRegisterBottomBarLeftImage, startRegisterBottomBarLeftText,
          startRegisterBottomBarRightImage, startRegisterBottomBarSpacer, startRegisterFirstname,
          startRegisterLastname, startRegisterNextText, startRegisterPassword1,
          startRegisterPassword2, startRegisterRelativeLayoutPersonalData, startRegisterTitleLayout,
          startRegisterTitleToolbar, startRegisterUsername, textQuestionAdminMail, textReturnLogin,
          textReturnLoginClickable, toolbar, usernameRegisterInputLayout);
    }
    // id holds the last value assigned before the break, so only the first missing view in lookup
    // order is named. For example, with start_register_firstname and toolbar both absent, the
    // break happens at start_register_firstname. The message then names that resource in
    // getResourceName's package:type/entry form, ending in id/start_register_firstname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
