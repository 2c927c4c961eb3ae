/*
 * Binds the activity's pdf_image view into its imageViewPdf field and returns an unbinder that
 * clears that field again; findRequiredView rejects a layout that lacks the view.
 */
package com.fm.atmin.bonfolder.bon.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class EmailReceiptViewActivity$$ViewBinder<T extends EmailReceiptViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    target.imageViewPdf = finder.castView((View) finder.findRequiredView(source, R.id.pdf_image, "field 'imageViewPdf'"), R.id.pdf_image, "field 'imageViewPdf'");
    return unbinder;
  }

  /**
   * A factory method lets a subclass return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EmailReceiptViewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once; target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageViewPdf = null;
    }
  }
}
