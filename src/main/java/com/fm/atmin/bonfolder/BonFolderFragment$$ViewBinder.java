/*
 * Binds the fragment's layout views to its fields and clears them again through the returned
 * unbinder. bind looks up each view by resource id in the given source and casts it where the
 * field has a narrower type. It also wires the import button to onImportClicked. The button view
 * is kept on the unbinder so that unbind can remove its click listener. unbind may run only once
 * per bind, because a second call throws.
 */
package com.fm.atmin.bonfolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class BonFolderFragment$$ViewBinder<T extends BonFolderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the import button view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipetorefreshlayout, "field 'swipeRefreshLayout'"), R.id.swipetorefreshlayout, "field 'swipeRefreshLayout'");
    target.noDataView = finder.findRequiredView(source, R.id.layout_no_data, "field 'noDataView'");
    target.noDataImage = finder.castView(finder.findRequiredView(source, R.id.layout_no_data_image, "field 'noDataImage'"), R.id.layout_no_data_image, "field 'noDataImage'");
    target.importingView = finder.findRequiredView(source, R.id.inbox_fragment_import_receipts, "field 'importingView'");
    target.importingTextView = finder.castView(finder.findRequiredView(source, R.id.importing_text_view, "field 'importingTextView'"), R.id.importing_text_view, "field 'importingTextView'");
    // A single lookup serves both the field and the click binding, so the description names both
    // uses for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.inbox_fragment_import_receipts_button, "field 'importButton' and method 'onImportClicked'");
    target.importButton = finder.castView(view, R.id.inbox_fragment_import_receipts_button, "field 'importButton'");
    unbinder.importButtonView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not call
    // onImportClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImportClicked();
      }
    });
    target.importingBar = finder.castView(finder.findRequiredView(source, R.id.inbox_fragment_import_receipts_loading_bar, "field 'importingBar'"), R.id.inbox_fragment_import_receipts_loading_bar, "field 'importingBar'");
    target.noDataText = finder.castView(finder.findRequiredView(source, R.id.layout_no_data_text, "field 'noDataText'"), R.id.layout_no_data_text, "field 'noDataText'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends BonFolderFragment> implements Unbinder {
    private T target;

    View importButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second call fails here instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.swipeRefreshLayout = null;
      target.noDataView = null;
      target.noDataImage = null;
      target.importingView = null;
      target.importingTextView = null;
      // The listener is removed through the stored view, because the fragment's importButton field
      // is nulled two lines later.
      importButtonView.setOnClickListener(null);
      importButtonView = null;
      target.importButton = null;
      target.importingBar = null;
      target.noDataText = null;
    }
  }
}
