/*
 * Looks up the activity's five bound views by resource id, stores them in its package-visible
 * fields, and returns an unbinder that later nulls those same fields. bind must run after the
 * layout is set, because each lookup searches the view hierarchy in source, and findRequiredView
 * fails if an id is absent. The unbinder holds the activity until unbind is called, and it can be
 * used only once.
 */
package com.fm.atmin.taxconsultant.transition;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class FolderTransitionActivity$$ViewBinder<T extends com.fm.atmin.taxconsultant.transition.FolderTransitionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // noDataLayout and rootView are declared as plain View, so they are assigned directly; the
    // other three pass through castView to reach their TextView, RecyclerView and
    // SwipeRefreshLayout types.
    view = finder.findRequiredView(source, R.id.settings_account_taxconsultant_transition_layout_no_data, "field 'noDataLayout'");
    target.noDataLayout = view;
    view = finder.findRequiredView(source, R.id.settings_account_taxconsultant_transition_no_data_text, "field 'noDataText'");
    target.noDataText = finder.castView(view, R.id.settings_account_taxconsultant_transition_no_data_text, "field 'noDataText'");
    view = finder.findRequiredView(source, R.id.settings_account_taxconsultant_transition_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.settings_account_taxconsultant_transition_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.settings_account_taxconsultant_transition_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.settings_account_taxconsultant_transition_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.settings_account_taxconsultant_transition_root, "field 'rootView'");
    target.rootView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.fm.atmin.taxconsultant.transition.FolderTransitionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind fails here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.noDataLayout = null;
      target.noDataText = null;
      target.recyclerView = null;
      target.swipeRefreshLayout = null;
      target.rootView = null;
    }
  }
}
