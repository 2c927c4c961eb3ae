/*
 * Binds LoginActivity's fields to its layout and wires its input events. bind fills the username
 * and password layouts and inputs, the loading layout, the scroll view and the root view. It makes
 * a username tap call onUsernameClicked, and it forwards text changes in both inputs to
 * onUsernameTextChanged and onPasswordTextChanged. It also gives four more views debounced click
 * listeners. The returned InnerUnbinder keeps every view and watcher that has no field on the
 * activity, so unbind can remove each listener. unbind then sets every bound activity field to
 * null, and it can run only once.
 */
package com.fm.atmin.start.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView turns the view into a TextInputLayout and uses the same id and text to report a
    // wrong view type.
    target.usernameLayout = finder.castView(finder.findRequiredView(source, R.id.start_login_username_layout, "field 'usernameLayout'"), R.id.start_login_username_layout, "field 'usernameLayout'");
    // This one view backs a field and two methods. The unbinder keeps it as a plain View so its
    // listeners can still be removed after target.usernameInput is cleared.
    unbinder.usernameInputView = finder.findRequiredView(source, R.id.start_login_username_input, "field 'usernameInput', method 'onUsernameClicked', and method 'onUsernameTextChanged'");
    target.usernameInput = finder.castView(unbinder.usernameInputView, R.id.start_login_username_input, "field 'usernameInput'");
    unbinder.usernameInputView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsernameClicked();
      }
    });
    // Only onTextChanged is forwarded, and the other two callbacks do nothing. The watcher is
    // stored because removing it later needs the same instance.
    unbinder.usernameInputViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUsernameTextChanged(p0, p1, p2, p3);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) unbinder.usernameInputView).addTextChangedListener(unbinder.usernameInputViewTextWatcher);
    target.passwordLayout = finder.castView(finder.findRequiredView(source, R.id.start_login_password_layout, "field 'passwordLayout'"), R.id.start_login_password_layout, "field 'passwordLayout'");
    // The password input gets a text watcher but no click listener, unlike the username input.
    unbinder.passwordInputView = finder.findRequiredView(source, R.id.start_login_password_input, "field 'passwordInput' and method 'onPasswordTextChanged'");
    target.passwordInput = finder.castView(unbinder.passwordInputView, R.id.start_login_password_input, "field 'passwordInput'");
    unbinder.passwordInputViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged(p0, p1, p2, p3);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) unbinder.passwordInputView).addTextChangedListener(unbinder.passwordInputViewTextWatcher);
    // The loading layout is kept as a plain View and needs no cast.
    target.loadingLayout = finder.findRequiredView(source, R.id.start_login_loading_layout, "field 'loadingLayout'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.start_login_content_layout, "field 'scrollView'"), R.id.start_login_content_layout, "field 'scrollView'");
    target.rootView = finder.findRequiredView(source, R.id.start_login_root, "field 'rootView'");
    // Login, reset password, forgot admin id and register are only click targets, so they live in
    // the unbinder and not on the activity.
    unbinder.loginButton = finder.findRequiredView(source, R.id.start_login_login_button, "method 'onLoginClicked'");
    unbinder.loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    unbinder.resetPasswordText = finder.findRequiredView(source, R.id.start_login_resetpassword_text, "method 'onResetClicked'");
    unbinder.resetPasswordText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    unbinder.forgotAdminIdText = finder.findRequiredView(source, R.id.start_login_forgot_adminid, "method 'onResetAdminIdClicked'");
    unbinder.forgotAdminIdText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetAdminIdClicked();
      }
    });
    unbinder.registerText = finder.findRequiredView(source, R.id.start_login_register_text, "method 'onRegisterClicked'");
    unbinder.registerText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds references that bind created outside the activity's fields, and ties one unbinder to one
   * target.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View usernameInputView;

    /**
     * Both watcher fields must hold the exact instances that were added, because
     * removeTextChangedListener matches by instance.
     */
    TextWatcher usernameInputViewTextWatcher;

    TextWatcher passwordInputViewTextWatcher;

    View passwordInputView;

    View loginButton;

    View resetPasswordText;

    View forgotAdminIdText;

    View registerText;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      T target = this.target;
      // target is set to null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      // Clearing target last makes a failed unbind(target) leave the unbinder usable for another
      // attempt.
      this.target = null;
    }

    @CallSuper
    protected void unbind(T target) {
      target.usernameLayout = null;
      // Listeners are removed through the unbinder's own view references, so clearing the
      // activity's fields does not stop their removal.
      usernameInputView.setOnClickListener(null);
      ((TextView) usernameInputView).removeTextChangedListener(usernameInputViewTextWatcher);
      // The watcher references are dropped after removal, so the unbinder no longer holds them.
      usernameInputViewTextWatcher = null;
      target.usernameInput = null;
      target.passwordLayout = null;
      ((TextView) passwordInputView).removeTextChangedListener(passwordInputViewTextWatcher);
      passwordInputViewTextWatcher = null;
      target.passwordInput = null;
      target.loadingLayout = null;
      target.scrollView = null;
      target.rootView = null;
      loginButton.setOnClickListener(null);
      resetPasswordText.setOnClickListener(null);
      forgotAdminIdText.setOnClickListener(null);
      // The activity fields are cleared and every listener set in bind is detached.
      registerText.setOnClickListener(null);
    }
  }
}
