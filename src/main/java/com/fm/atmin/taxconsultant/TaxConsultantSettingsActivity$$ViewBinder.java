/*
 * Wires three buttons in TaxConsultantSettingsActivity's layout to its click methods and removes
 * those listeners on unbind. The activity has no bound fields, so bind only looks up each button
 * and attaches a debounced listener that forwards to the matching method. It keeps each button in
 * the unbinder, which is the only thing the unbinder needs to release.
 */
package com.fm.atmin.taxconsultant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class TaxConsultantSettingsActivity$$ViewBinder<T extends TaxConsultantSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup throws if the id is missing from the layout. The description names the method
    // that needs the view, for the error message.
    view = finder.findRequiredView(source, R.id.settings_account_taxconsultant_taxconsultants, "method 'onTaxconsultantsClicked'");
    unbinder.taxconsultantsButton = view;
    // Debounced, so quick repeated taps do not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxconsultantsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_account_taxconsultant_share, "method 'onShareClicked'");
    unbinder.shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_account_taxconsultant_transition, "method 'onTransitionClicked'");
    unbinder.transitionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransitionClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaxConsultantSettingsActivity> implements Unbinder {
    private T target;

    View taxconsultantsButton;

    View shareButton;

    View transitionButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the listeners are removed. The target has no fields to clear, so the parameter is not
     * used.
     */
    protected void unbind(T target) {
      taxconsultantsButton.setOnClickListener(null);
      shareButton.setOnClickListener(null);
      transitionButton.setOnClickListener(null);
    }
  }
}
