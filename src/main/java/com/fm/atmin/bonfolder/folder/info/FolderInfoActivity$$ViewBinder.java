/*
 * Binds the FolderInfoActivity view fields with ButterKnife. bind() looks up each required view by
 * id, casts it and stores it in the target. It also wires the assignment view's click to
 * onTaxConsultantClicked through a debouncing listener. The returned unbinder keeps the target and
 * clears those fields again.
 */
package com.fm.atmin.bonfolder.folder.info;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class FolderInfoActivity$$ViewBinder<T extends FolderInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.folder_information_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.folder_information_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.folder_information_created, "field 'createdView'");
    target.createdView = finder.castView(view, R.id.folder_information_created, "field 'createdView'");
    view = finder.findRequiredView(source, R.id.folder_information_updated, "field 'updatedView'");
    target.updatedView = finder.castView(view, R.id.folder_information_updated, "field 'updatedView'");
    view = finder.findRequiredView(source, R.id.folder_information_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.folder_information_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.folder_information_status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.folder_information_status, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.folder_information_assignment, "field 'assignmentView' and method 'onTaxConsultantClicked'");
    target.assignmentView = finder.castView(view, R.id.folder_information_assignment, "field 'assignmentView'");
    // The unbinder keeps its own reference so it can still remove the click listener after the
    // target's field is cleared.
    unbinder.assignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onTaxConsultantClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.folder_information_swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.folder_information_swiperefreshlayout, "field 'swipeRefreshLayout'");
    // No cast is needed because the layout field is a plain View.
    view = finder.findRequiredView(source, R.id.folder_information_layout, "field 'layout'");
    target.layout = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FolderInfoActivity> implements Unbinder {
    private T target;

    View assignmentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works once: a second call finds the target already null and throws.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.createdView = null;
      target.updatedView = null;
      target.contentView = null;
      target.statusView = null;
      // The click listener is removed before the field is cleared, so the activity is no longer
      // reachable through the view's listener.
      assignmentView.setOnClickListener(null);
      target.assignmentView = null;
      target.swipeRefreshLayout = null;
      target.layout = null;
    }
  }
}
