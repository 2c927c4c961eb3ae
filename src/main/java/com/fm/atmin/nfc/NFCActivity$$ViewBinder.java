/*
 * Butter Knife binder for NFCActivity: bind looks up the four annotated views in the given source
 * and assigns them to the activity's fields. It returns an unbinder that later nulls the same
 * fields, and that unbinder can be used only once.
 */
package com.fm.atmin.nfc;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

// Generated code from Butter Knife. Do not modify!
public class NFCActivity$$ViewBinder<T extends com.fm.atmin.nfc.NFCActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the layout
    // must contain all four views.
    view = finder.findRequiredView(source, R.id.nfc_disclaimer, "field 'disclaimerView'");
    target.disclaimerView = view;
    view = finder.findRequiredView(source, R.id.nfc_no_nfc, "field 'noNFCView'");
    target.noNFCView = view;
    view = finder.findRequiredView(source, R.id.nfc_layout, "field 'nfcLayout'");
    target.nfcLayout = view;
    view = finder.findRequiredView(source, R.id.nfc_switch, "field 'nfcSwitch'");
    // The switch needs castView to narrow the found View to Switch; the other fields stay plain
    // View.
    target.nfcSwitch = finder.castView(view, R.id.nfc_switch, "field 'nfcSwitch'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.fm.atmin.nfc.NFCActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.disclaimerView = null;
      target.noNFCView = null;
      target.nfcLayout = null;
      target.nfcSwitch = null;
    }
  }
}
