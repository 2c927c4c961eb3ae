/*
 * Binds DetailSearchFragment's views and click handlers with ButterKnife, and undoes that binding
 * later. bind looks up each view by id, casts it into the fragment's field, and attaches a
 * debouncing click listener that calls the fragment's handler. The views that receive listeners
 * are also stored in the InnerUnbinder. That lets unbind clear the listeners even for buttons that
 * have no field, and then null the fragment's fields. An unbinder clears its bindings once; a
 * second unbind throws.
 */
package com.fm.atmin.bonfolder.search;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class DetailSearchFragment$$ViewBinder<T extends DetailSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.detail_search_exp_list_view, "field 'expandableListView'");
    target.expandableListView = (ExpandableListView) finder.castView(view, R.id.detail_search_exp_list_view, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.detail_search_exp_list_view2, "field 'expandableListView2'");
    target.expandableListView2 = (ExpandableListView) finder.castView(view, R.id.detail_search_exp_list_view2, "field 'expandableListView2'");
    view = finder.findRequiredView(source, R.id.detail_search_date_display, "field 'dateDisplay' and method 'onDateDisplayClicked'");
    target.dateDisplay = (TextView) finder.castView(view, R.id.detail_search_date_display, "field 'dateDisplay'");
    // The unbinder keeps its own reference because the field on the target is nulled during
    // unbind, yet the listener still has to be removed.
    unbinder.dateDisplayView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap runs the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateDisplayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_search_date_clear_btn, "field 'dateClearBtn' and method 'onDateClearClicked'");
    target.dateClearBtn = (ImageButton) finder.castView(view, R.id.detail_search_date_clear_btn, "field 'dateClearBtn'");
    unbinder.dateClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClearClicked();
      }
    });
    // The date, search and cancel buttons have no field on the fragment, so this unbinder
    // reference is the only way to clear their listeners.
    view = finder.findRequiredView(source, R.id.detail_search_date_btn, "method 'onDateClicked'");
    unbinder.dateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_search_btn, "method 'onSearchClicked'");
    unbinder.searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_search_cancel_btn, "method 'onCancelClicked'");
    unbinder.cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses override this hook to supply their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DetailSearchFragment> implements Unbinder {
    private T target;

    View dateDisplayView;

    View dateClearView;

    View dateButtonView;

    View searchButtonView;

    View cancelButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind fails instead
      // of running on nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each stored view loses its click listener, and each bound field is nulled, so neither the
     * views nor the listeners keep the fragment reachable.
     */
    protected void unbind(T target) {
      target.expandableListView = null;
      target.expandableListView2 = null;
      dateDisplayView.setOnClickListener(null);
      target.dateDisplay = null;
      dateClearView.setOnClickListener(null);
      target.dateClearBtn = null;
      dateButtonView.setOnClickListener(null);
      searchButtonView.setOnClickListener(null);
      cancelButtonView.setOnClickListener(null);
    }
  }
}
