/*
 * Connects PremiumActivity's list and loading views to the layout. bind looks up each required
 * view by resource ID, casts it to the field's type and assigns it, and the returned unbinder sets
 * the fields back to null. Binding must follow setContentView, because onCreate uses both fields
 * straight away.
 */
package com.fm.atmin.settings.premium;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class PremiumActivity$$ViewBinder<T extends PremiumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.settings_premium_list, "field 'listViewSubscriptions'");
    target.listViewSubscriptions = (ListView) finder.castView(view, R.id.settings_premium_list, "field 'listViewSubscriptions'");
    view = (View) finder.findRequiredView(source, R.id.premium_list_loading_view, "field 'loadingView'");
    // The cast checks the found view against SwipeRefreshLayout, so the layout must use that type
    // for this ID.
    target.loadingView = (SwipeRefreshLayout) finder.castView(view, R.id.premium_list_loading_view, "field 'loadingView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PremiumActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared unbinder has no target left, so a repeated unbind is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listViewSubscriptions = null;
      target.loadingView = null;
    }
  }
}
