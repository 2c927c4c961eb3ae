/*
 * Binds the four view fields of a TaxConsultantListActivity to views found by id in its layout,
 * and returns an unbinder that clears them again. bind looks up each view as required and casts it
 * where the field is typed narrower than View. The InnerUnbinder keeps the target only until its
 * first unbind call.
 */
package com.fm.atmin.taxconsultant.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class TaxConsultantListActivity$$ViewBinder<T extends TaxConsultantListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The field name passed along lets ButterKnife name the field when the id is missing from the
    // layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.taxconsultant_list_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.taxconsultant_list_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.taxconsultant_list_no_data, "field 'noDataView'");
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.taxconsultant_list_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.taxconsultant_list_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_list_root_layout, "field 'rootView'");
    target.rootView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TaxConsultantListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass binder can clear further fields; this sets each of the four bound
     * fields back to null.
     */
    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.noDataView = null;
      target.recyclerView = null;
      target.rootView = null;
    }
  }
}
