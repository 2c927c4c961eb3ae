/*
 * Connects RestoreUserActivity's view fields and click handler to views in its layout, and undoes
 * that connection later. bind looks up each required view by id, casts it to the field's type, and
 * stores it on the activity. It also attaches a click listener on the restore button that forwards
 * to onRestoreClicked. The returned unbinder keeps the button so it can detach the listener, and
 * it clears every field reference when unbound.
 */
package com.fm.atmin.start.restoreuser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class RestoreUserActivity$$ViewBinder<T extends RestoreUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception when the id is not in the layout, so every field
    // here must have a matching view. The description string names the field for that error
    // message.
    view = finder.findRequiredView(source, R.id.start_restore_user_email_input, "field 'emailInput'");
    target.emailInput = finder.castView(view, R.id.start_restore_user_email_input, "field 'emailInput'");
    view = finder.findRequiredView(source, R.id.start_restore_user_first_name_input, "field 'firstNameInput'");
    target.firstNameInput = finder.castView(view, R.id.start_restore_user_first_name_input, "field 'firstNameInput'");
    view = finder.findRequiredView(source, R.id.start_restore_user_last_name_input, "field 'lastNameInput'");
    target.lastNameInput = finder.castView(view, R.id.start_restore_user_last_name_input, "field 'lastNameInput'");
    view = finder.findRequiredView(source, R.id.start_restore_user_email_layout, "field 'emailLayout'");
    target.emailLayout = finder.castView(view, R.id.start_restore_user_email_layout, "field 'emailLayout'");
    view = finder.findRequiredView(source, R.id.start_restore_user_first_name_layout, "field 'firstNameLayout'");
    target.firstNameLayout = finder.castView(view, R.id.start_restore_user_first_name_layout, "field 'firstNameLayout'");
    view = finder.findRequiredView(source, R.id.start_restore_user_last_name_layout, "field 'lastNameLayout'");
    target.lastNameLayout = finder.castView(view, R.id.start_restore_user_last_name_layout, "field 'lastNameLayout'");
    // mainView is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.restore_user_view, "field 'mainView'");
    target.mainView = view;
    view = finder.findRequiredView(source, R.id.start_recover_user_loading_bar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.start_recover_user_loading_bar, "field 'loadingBar'");
    // The button is not stored on the activity, only on the unbinder. unbind needs it to remove
    // the listener.
    view = finder.findRequiredView(source, R.id.start_restore_user_button, "method 'onRestoreClicked'");
    unbinder.restoreButton = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which keeps a
    // double tap from starting two restore requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RestoreUserActivity> implements Unbinder {
    private T target;

    View restoreButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may be called only once. The second call throws, because target was cleared to null
      // by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields releases the views, so the activity no longer holds them once unbound.
     */
    protected void unbind(T target) {
      target.emailInput = null;
      target.firstNameInput = null;
      target.lastNameInput = null;
      target.emailLayout = null;
      target.firstNameLayout = null;
      target.lastNameLayout = null;
      target.mainView = null;
      target.loadingBar = null;

      restoreButton.setOnClickListener(null);
    }
  }
}
