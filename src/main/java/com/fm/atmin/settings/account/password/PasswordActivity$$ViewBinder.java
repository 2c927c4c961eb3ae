/*
 * Attaches the password screen's views and listeners to a PasswordActivity. bind looks up each
 * required view by resource id, stores it in the activity's fields, and adds focus, text and click
 * listeners that forward to the activity's validation and change methods. The returned
 * InnerUnbinder holds every view that got a listener and each TextWatcher instance, so unbind can
 * detach exactly those listeners and clear the fields. bind must run before the activity reads any
 * of these fields, and unbind works once; a second call throws.
 */
package com.fm.atmin.settings.account.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class PasswordActivity$$ViewBinder<T extends PasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // loadingLayout is typed as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.settings_account_password_loading_layout, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.settings_account_password_password_layout, "field 'passwordLayout'");
    target.passwordLayout = finder.castView(view, R.id.settings_account_password_password_layout, "field 'passwordLayout'");
    // This one view backs the field and three callbacks: losing focus runs validateOldPassword,
    // and each edit runs onPasswordTextChanged and then afterOldPasswordInput.
    view = finder.findRequiredView(source, R.id.settings_account_password_password_input, "field 'passwordInput', method 'validateOldPassword', method 'afterOldPasswordInput', and method 'onPasswordTextChanged'");
    target.passwordInput = finder.castView(view, R.id.settings_account_password_password_input, "field 'passwordInput'");
    // Kept in the unbinder so the listeners can still be removed after the activity's own field
    // has been set to null.
    unbinder.passwordInputView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.validateOldPassword(v, hasFocus);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.passwordInputViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordTextChanged(s, start, before, count);
      }

      // Left empty because the activity binds no method to the before-change event.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterOldPasswordInput(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_account_password_password2_layout, "field 'password2Layout'");
    target.password2Layout = finder.castView(view, R.id.settings_account_password_password2_layout, "field 'password2Layout'");
    // Same wiring as the current-password input, routed to the repeat-password methods.
    view = finder.findRequiredView(source, R.id.settings_account_password_password2_input, "field 'password2Input', method 'validatePassword2', method 'afterPassword2Input', and method 'onPassword2TextChanged'");
    target.password2Input = finder.castView(view, R.id.settings_account_password_password2_input, "field 'password2Input'");
    unbinder.password2InputView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.validatePassword2(v, hasFocus);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.password2InputViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPassword2TextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterPassword2Input(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_account_password_new_password_layout, "field 'newPasswordLayout'");
    target.newPasswordLayout = finder.castView(view, R.id.settings_account_password_new_password_layout, "field 'newPasswordLayout'");
    // Same wiring again for the new-password input, routed to validatePassword,
    // onNewPasswordTextChanged and afterPasswordInput.
    view = finder.findRequiredView(source, R.id.settings_account_password_new_password_input, "field 'newPasswordInput', method 'validatePassword', method 'afterPasswordInput', and method 'onNewPasswordTextChanged'");
    target.newPasswordInput = finder.castView(view, R.id.settings_account_password_new_password_input, "field 'newPasswordInput'");
    unbinder.newPasswordInputView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.validatePassword(v, hasFocus);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.newPasswordInputViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewPasswordTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterPasswordInput(editable);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_account_password_change_button, "field 'changeButton' and method 'onChangeClicked'");
    target.changeButton = finder.castView(view, R.id.settings_account_password_change_button, "field 'changeButton'");
    unbinder.changeButtonView = view;
    // DebouncingOnClickListener holds back a click that follows another too quickly, so a fast
    // double tap calls onChangeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Owns the listener references that bind created and removes them again in unbind.
   */
  protected static class InnerUnbinder<T extends PasswordActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, so it also marks whether bindings were already cleared.
     */
    private T target;

    View passwordInputView;

    View password2InputView;

    View newPasswordInputView;

    View changeButtonView;

    TextWatcher passwordInputViewTextWatcher;

    TextWatcher password2InputViewTextWatcher;

    TextWatcher newPasswordInputViewTextWatcher;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here rather than dereferencing views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each input, the focus listener is cleared and the stored watcher removed before the
     * activity field is nulled. The views come from the unbinder's own fields, not from the
     * target.
     */
    protected void unbind(T target) {
      target.loadingLayout = null;
      target.passwordLayout = null;
      ((View) passwordInputView).setOnFocusChangeListener(null);
      ((TextView) passwordInputView).removeTextChangedListener(passwordInputViewTextWatcher);
      target.passwordInput = null;
      target.password2Layout = null;
      ((View) password2InputView).setOnFocusChangeListener(null);
      ((TextView) password2InputView).removeTextChangedListener(password2InputViewTextWatcher);
      target.password2Input = null;
      target.newPasswordLayout = null;
      ((View) newPasswordInputView).setOnFocusChangeListener(null);
      ((TextView) newPasswordInputView).removeTextChangedListener(newPasswordInputViewTextWatcher);
      target.newPasswordInput = null;
      // The button's debouncing listener is dropped so a late click cannot reach an unbound
      // activity.
      changeButtonView.setOnClickListener(null);
      target.changeButton = null;
    }
  }
}
