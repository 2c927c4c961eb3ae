/*
 * Connects WelcomeActivity to the views of its layout. bind stores the root view in the activity's
 * rootView field and gives the login and register buttons debounced click listeners that call
 * onLoginClicked and onStartClicked. It returns an InnerUnbinder that keeps both button views, so
 * unbind can detach their listeners and clear rootView. That unbinder works only once.
 */
package com.fm.atmin.start;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The text names the binding this view serves and appears in the error Butter Knife raises
    // when the id is missing from the layout.
    target.rootView = finder.findRequiredView(source, R.id.start_welcome_root, "field 'rootView'");
    // The button view is kept only in the unbinder, because the activity has no field for it and
    // unbind still needs it to remove the listener.
    unbinder.loginButton = finder.findRequiredView(source, R.id.start_login, "method 'onLoginClicked'");
    unbinder.loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    unbinder.registerButton = finder.findRequiredView(source, R.id.start_register, "method 'onStartClicked'");
    unbinder.registerButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClicked();
      }
    });
    // The caller must hold this unbinder to release the views later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WelcomeActivity> implements Unbinder {
    private T target;

    View loginButton;

    View registerButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      T target = this.target;
      // unbind sets target to null at its end, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    @CallSuper
    protected void unbind(T target) {
      // Only rootView was assigned on the activity, so it is the only field cleared.
      target.rootView = null;

      loginButton.setOnClickListener(null);
      registerButton.setOnClickListener(null);
    }
  }
}
