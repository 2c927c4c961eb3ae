/*
 * Binds the one WebView of TermsAndPrivacyActivity from its layout into the activity's field, and
 * returns an unbinder that clears that field again and can be used only once.
 */
package com.fm.atmin.settings.about;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class TermsAndPrivacyActivity$$ViewBinder<T extends TermsAndPrivacyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the failure message if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.privacy_terms_view, "field 'view'");
    target.view = (WebView) finder.castView(view, R.id.privacy_terms_view, "field 'view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TermsAndPrivacyActivity> implements Unbinder {
    private T target;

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

    protected void unbind(T target) {
      target.view = null;

    }
  }
}
