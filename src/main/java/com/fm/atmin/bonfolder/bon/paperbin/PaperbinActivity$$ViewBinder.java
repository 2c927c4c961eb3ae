/*
 * Connects PaperbinActivity.mainView to the view with id bon_paperbin_layout when ButterKnife
 * binds the activity, and returns an Unbinder that sets the field back to null. findRequiredView
 * fails when that id is absent. The unbinder forgets its target after the first unbind, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.fm.atmin.bonfolder.bon.paperbin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class PaperbinActivity$$ViewBinder<T extends PaperbinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    view = finder.findRequiredView(source, R.id.bon_paperbin_layout, "field 'mainView'");
    target.mainView = view;

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaperbinActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mainView = null;
    }
  }
}
