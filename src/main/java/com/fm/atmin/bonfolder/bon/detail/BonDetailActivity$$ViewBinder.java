/*
 * Fills BonDetailActivity's package-visible view fields from its layout and routes clicks on the
 * retry button to onNoConnectionButtonClicked. bind looks up every id as a required view, casts
 * where a specific type is needed, and returns an InnerUnbinder that keeps the target and the
 * button. unbind nulls all fields and removes the click listener. A second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package com.fm.atmin.bonfolder.bon.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.ortiz.touchview.TouchImageView;

public class BonDetailActivity$$ViewBinder<T extends BonDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The text names the field and is used in the error raised when the required view is not in
    // the layout.
    target.loadingView = (View) finder.findRequiredView(source, R.id.bon_detail_loading_layout, "field 'loadingView'");
    target.loadingViewTransparent = (View) finder.findRequiredView(source, R.id.bon_detail_loading_layout_transparent, "field 'loadingViewTransparent'");
    target.noDataView = (View) finder.findRequiredView(source, R.id.bon_detail_no_data, "field 'noDataView'");
    target.pdfView = (PDFView) finder.castView((View) finder.findRequiredView(source, R.id.bon_pdf_view, "field 'pdfView'"), R.id.bon_pdf_view, "field 'pdfView'");
    target.imageView = (TouchImageView) finder.castView((View) finder.findRequiredView(source, R.id.bon_image_view, "field 'imageView'"), R.id.bon_image_view, "field 'imageView'");
    target.noConnectionView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bon_detail_no_connection_icon, "field 'noConnectionView'"), R.id.bon_detail_no_connection_icon, "field 'noConnectionView'");
    target.noConnectionLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bon_detail_no_connection_layout, "field 'noConnectionLayout'"), R.id.bon_detail_no_connection_layout, "field 'noConnectionLayout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.bon_detail_no_connection_button, "field 'noConnectionButton' and method 'onNoConnectionButtonClicked'");
    target.noConnectionButton = (TextView) finder.castView(view, R.id.bon_detail_no_connection_button, "field 'noConnectionButton'");
    // The button is kept in the unbinder so that unbind can still reach it to remove its listener
    // after the target's field has been nulled.
    unbinder.noConnectionButtonView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoConnectionButtonClicked();
      }
    });
    target.loadingProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.bon_detail_loading_progress, "field 'loadingProgressBar'"), R.id.bon_detail_loading_progress, "field 'loadingProgressBar'");
    target.mainView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bon_detail_layout, "field 'mainView'"), R.id.bon_detail_layout, "field 'mainView'");
    target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.bon_web_view, "field 'webView'"), R.id.bon_web_view, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, which is allowed to run once.
   */
  protected static class InnerUnbinder<T extends BonDetailActivity> implements Unbinder {
    private T target;

    View noConnectionButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, so the call fails instead of touching null
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbinding so that any further call hits the check above.
      this.target = null;
    }

    protected void unbind(T target) {
      target.loadingView = null;
      target.loadingViewTransparent = null;
      target.noDataView = null;
      target.pdfView = null;
      target.imageView = null;
      target.noConnectionView = null;
      target.noConnectionLayout = null;
      // Uses the stored button reference, since target.noConnectionButton is nulled on the next
      // line.
      noConnectionButtonView.setOnClickListener(null);
      target.noConnectionButton = null;
      target.loadingProgressBar = null;
      target.mainView = null;
      target.webView = null;
    }
  }
}
