/*
 * Binds ResetPWActivity's views and event handlers through ButterKnife. bind looks up each
 * required view by id and casts it into the matching activity field. It then attaches listeners
 * that forward focus changes, text changes and debounced clicks to activity methods. The views
 * that carry listeners, plus the text watcher, are kept in an InnerUnbinder so that unbind can
 * detach exactly those listeners and null every field. bind must run after the layout is set, and
 * the returned unbinder can be used once.
 */
package com.fm.atmin.start.resetpw;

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

public class ResetPWActivity$$ViewBinder<T extends ResetPWActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field and methods in that error.
    view = finder.findRequiredView(source, R.id.start_resetpw_username_layout, "field 'usernameLayout'");
    target.usernameLayout = finder.castView(view, R.id.start_resetpw_username_layout, "field 'usernameLayout'");
    view = finder.findRequiredView(source, R.id.start_resetpw_email_layout, "field 'emailLayout'");
    target.emailLayout = finder.castView(view, R.id.start_resetpw_email_layout, "field 'emailLayout'");
    // This one view carries three bindings: the usernameInput field, a focus listener calling
    // validateEmail and a text watcher calling afterEmailInput.
    view = finder.findRequiredView(source, R.id.start_resetpw_username_input, "field 'usernameInput', method 'validateEmail', and method 'afterEmailInput'");
    target.usernameInput = finder.castView(view, R.id.start_resetpw_username_input, "field 'usernameInput'");
    // The view and the watcher are stored so unbind can detach them, since
    // removeTextChangedListener needs the same watcher instance.
    unbinder.usernameInputView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.validateEmail(p0, p1);
      }
    });
    ((TextView) view).addTextChangedListener(unbinder.usernameInputTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterEmailInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.start_resetpw_email_input, "field 'emailInput'");
    target.emailInput = finder.castView(view, R.id.start_resetpw_email_input, "field 'emailInput'");
    view = finder.findRequiredView(source, R.id.start_resetpw_loading_bar, "field 'loadingbar'");
    target.loadingbar = view;
    view = finder.findRequiredView(source, R.id.start_resetpw_button, "field 'resetButton' and method 'onResetClicked'");
    target.resetButton = finder.castView(view, R.id.start_resetpw_button, "field 'resetButton'");
    // Kept for unbind. DebouncingOnClickListener drops clicks that arrive right after one it has
    // just handled, so a double tap starts one reset.
    unbinder.resetButtonView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.start_resetpw_after_button, "field 'showEmails' and method 'onCheckMailsClicked'");
    target.showEmails = finder.castView(view, R.id.start_resetpw_after_button, "field 'showEmails'");
    unbinder.checkMailsView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckMailsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.start_resetpw_after_email, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.start_resetpw_after_email, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.start_resetpw_layout2, "field 'afterLayout'");
    target.afterLayout = view;
    view = finder.findRequiredView(source, R.id.start_resetpw_layout1, "field 'resetLayout'");
    target.resetLayout = view;
    // The resend link has no field, so only the unbinder keeps its view, which it needs in order
    // to clear the listener.
    view = finder.findRequiredView(source, R.id.start_resetpw_after_link, "method 'onResendLinkClicked'");
    unbinder.resendLinkView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendLinkClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResetPWActivity> implements Unbinder {
    private T target;

    View usernameInputView;

    TextWatcher usernameInputTextWatcher;

    View resetButtonView;

    View checkMailsView;

    View resendLinkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Clearing target after the first call makes a second unbind throw instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed because they capture the activity; without this the views would keep
     * calling into it after unbinding.
     */
    protected void unbind(final T target) {
      target.usernameLayout = null;
      target.emailLayout = null;
      ((View) usernameInputView).setOnFocusChangeListener(null);
      ((TextView) usernameInputView).removeTextChangedListener(usernameInputTextWatcher);
      usernameInputTextWatcher = null;
      target.usernameInput = null;
      target.emailInput = null;
      target.loadingbar = null;
      ((View) resetButtonView).setOnClickListener(null);
      target.resetButton = null;
      ((View) checkMailsView).setOnClickListener(null);
      target.showEmails = null;
      target.emailView = null;
      target.afterLayout = null;
      target.resetLayout = null;
      ((View) resendLinkView).setOnClickListener(null);
    }
  }
}
