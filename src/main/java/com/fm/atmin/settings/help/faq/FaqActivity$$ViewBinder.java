/*
 * Connects FaqActivity's view fields to the layout. bind looks up each required view by resource
 * ID and assigns it to the activity's package-private fields, and the returned unbinder clears
 * them again. bind must follow setContentView, because the lookups run against the current layout.
 */
package com.fm.atmin.settings.help.faq;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class FaqActivity$$ViewBinder<T extends FaqActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.settings_help_faq_loading_layout, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = (View) finder.findRequiredView(source, R.id.settings_help_faq_webview, "field 'webView'");
    // Only webView needs a cast; loadingLayout stays a plain View, so any view type with that ID
    // works.
    target.webView = (WebView) finder.castView(view, R.id.settings_help_faq_webview, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FaqActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loadingLayout = null;
      target.webView = null;
    }
  }
}
