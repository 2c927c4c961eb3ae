/*
 * Wires DeleteActivity to its layout by looking up the loading view, the email and password inputs
 * with their surrounding TextInputLayouts, and the delete button, and storing them in the
 * activity's fields. Each input gets a focus listener that forwards to the activity's validate
 * method, and a text watcher whose afterTextChanged forwards to the matching after-input method.
 * The button forwards taps to onDeleteClicked through a debouncing listener. The returned unbinder
 * keeps the views and watchers it needs, so unbind can detach these listeners and null the fields.
 */
package com.fm.atmin.settings.account.delete;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

public class DeleteActivity$$ViewBinder<T extends DeleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.settings_account_delete_loading_layout, "field 'loadingView'");
    target.loadingView = view;
    // The same view fills the EditText field and receives listeners. The unbinder keeps its own
    // reference so the listeners can be removed later without relying on the activity's field.
    view = finder.findRequiredView(source, R.id.settings_account_delete_email_input, "field 'emailInput', method 'validateEmail', and method 'afterEmailInput'");
    target.emailInput = (EditText) finder.castView(view, R.id.settings_account_delete_email_input, "field 'emailInput'");
    unbinder.emailInputView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.validateEmail(p0, p1);
      }
    });
    // Only afterTextChanged forwards, so the activity sees the text once per edit, after the
    // change. The watcher is stored on the unbinder because removeTextChangedListener needs this
    // same instance.
    unbinder.emailInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEmailInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.emailInputTextWatcher);
    view = finder.findRequiredView(source, R.id.settings_account_delete_email_layout, "field 'emailLayout'");
    target.emailLayout = (TextInputLayout) finder.castView(view, R.id.settings_account_delete_email_layout, "field 'emailLayout'");
    view = finder.findRequiredView(source, R.id.settings_account_delete_password_input, "field 'passwordInput', method 'validatePassword', and method 'afterPasswordInput'");
    target.passwordInput = (EditText) finder.castView(view, R.id.settings_account_delete_password_input, "field 'passwordInput'");
    unbinder.passwordInputView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.validatePassword(p0, p1);
      }
    });
    unbinder.passwordInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPasswordInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.passwordInputTextWatcher);
    view = finder.findRequiredView(source, R.id.settings_account_delete_password_layout, "field 'passwordLayout'");
    target.passwordLayout = (TextInputLayout) finder.castView(view, R.id.settings_account_delete_password_layout, "field 'passwordLayout'");
    // The button has no field on the activity; it is kept only on the unbinder so its click
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.settings_account_delete_btn, "method 'onDeleteClicked'");
    unbinder.deleteButtonView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not call
    // onDeleteClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DeleteActivity> implements Unbinder {
    private T target;

    View emailInputView;

    TextWatcher emailInputTextWatcher;

    View passwordInputView;

    TextWatcher passwordInputTextWatcher;

    View deleteButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views kept on the unbinder, not through the target's
     * fields, which this same pass sets to null. The watcher references are dropped as well.
     */
    protected void unbind(T target) {
      target.loadingView = null;
      ((TextView) emailInputView).setOnFocusChangeListener(null);
      ((TextView) emailInputView).removeTextChangedListener(emailInputTextWatcher);
      emailInputTextWatcher = null;
      target.emailInput = null;
      target.emailLayout = null;
      ((TextView) passwordInputView).setOnFocusChangeListener(null);
      ((TextView) passwordInputView).removeTextChangedListener(passwordInputTextWatcher);
      passwordInputTextWatcher = null;
      target.passwordInput = null;
      target.passwordLayout = null;
      deleteButtonView.setOnClickListener(null);

    }
  }
}
