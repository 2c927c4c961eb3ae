/*
 * Wires the search activity's fields to views by id and attaches its listeners. bind looks up each
 * required view, casts it and stores it on the target. It adds a text watcher on the search input
 * that forwards every completed edit to afterInput, and a debounced click on the new-consultant
 * button that calls onNewTaxConsultantButtonClicked. The returned unbinder keeps the input view,
 * the watcher and the button so unbind can detach them and null the target's fields.
 */
package com.fm.atmin.taxconsultant.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class SearchTaxConsultantActivity$$ViewBinder<T extends SearchTaxConsultantActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.taxconsultant_search_layout, "field 'swipeRefreshLayout'"), R.id.taxconsultant_search_layout, "field 'swipeRefreshLayout'");
    target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.taxconsultant_search_recycler_view, "field 'recyclerView'"), R.id.taxconsultant_search_recycler_view, "field 'recyclerView'");
    target.noDataView = (View) finder.findRequiredView(source, R.id.taxconsultant_search_no_data, "field 'noDataView'");
    View view;
    // One lookup serves both the field and the watcher, so the message names both.
    view = finder.findRequiredView(source, R.id.taxconsultant_search_input, "field 'searchInput' and method 'afterInput'");
    target.searchInput = (EditText) finder.castView(view, R.id.taxconsultant_search_input, "field 'searchInput'");
    unbinder.searchInputView = view;
    unbinder.searchInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Fires on every change, so each keystroke reaches afterInput and may start a search.
        target.afterInput( p0);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.searchInputTextWatcher);
    view = finder.findRequiredView(source, R.id.taxconsultant_search_new_taxconsultant_btn, "method 'onNewTaxConsultantButtonClicked'");
    unbinder.newTaxConsultantButton = view;
    // Drops clicks that arrive before the previous one has been handled, so a quick double tap
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewTaxConsultantButtonClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchTaxConsultantActivity> implements Unbinder {
    private T target;

    View searchInputView;

    TextWatcher searchInputTextWatcher;

    View newTaxConsultantButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
      target.noDataView = null;
      ((TextView) searchInputView).removeTextChangedListener(searchInputTextWatcher);
      searchInputTextWatcher = null;
      target.searchInput = null;

      // Clearing the listener releases the closure that holds the activity.
      newTaxConsultantButton.setOnClickListener(null);
    }
  }
}
