/*
 * Binds the activity's surface and status views by id and clears them again on unbind. bind looks
 * up each required view, casts it, assigns the field and returns an unbinder that holds the
 * activity. unbind nulls both fields and drops the activity, so a second unbind throws
 * IllegalStateException.
 */
package com.fm.atmin.main.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ScanActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.scan_surfaceView, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.scan_surfaceView, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.scan_text, "field 'scanText'");
    target.scanText = finder.castView(view, R.id.scan_text, "field 'scanText'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.surfaceView = null;
      target.scanText = null;
    }
  }
}
