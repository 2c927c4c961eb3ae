/*
 * Connects QRCodeFragment's view fields to views in its inflated layout, and clears them again.
 * bind looks up each required view by id, casting it where the field type is narrower than View,
 * and returns an unbinder holding the target. Calling unbind on that unbinder nulls every bound
 * field, and a second call throws.
 */
package com.fm.atmin.main.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class QRCodeFragment$$ViewBinder<T extends QRCodeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field being bound, so a failed lookup for this id can point
    // at it.
    target.qrcodeView = finder.castView(finder.findRequiredView(source, R.id.main_qrcode_imageview, "field 'qrcodeView'"), R.id.main_qrcode_imageview, "field 'qrcodeView'");
    // contentLayout and errorLayout are plain View fields, so no cast is needed.
    target.contentLayout = finder.findRequiredView(source, R.id.main_qrcode_contentLayout, "field 'contentLayout'");
    target.errorLayout = finder.findRequiredView(source, R.id.main_qrcode_errorLayout, "field 'errorLayout'");
    target.errorText = finder.castView(finder.findRequiredView(source, R.id.main_qrcode_errorText, "field 'errorText'"), R.id.main_qrcode_errorText, "field 'errorText'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.main_qrcode_loading, "field 'swipeRefreshLayout'"), R.id.main_qrcode_loading, "field 'swipeRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QRCodeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, because the target reference is dropped after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more fields. It nulls the five view fields, so the
     * fragment no longer refers to the views after unbinding.
     */
    protected void unbind(T target) {
      target.qrcodeView = null;
      target.contentLayout = null;
      target.errorLayout = null;
      target.errorText = null;
      target.swipeRefreshLayout = null;
    }
  }
}
