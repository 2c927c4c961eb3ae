/*
 * Connects the three @BindView fields of FolderContentActivity to their views and clears them
 * again. bind looks up each id in the source through the Finder and assigns the view to the
 * target's field, casting it in the case of the toolbar. The returned unbinder keeps the target
 * until unbind is called.
 */
package com.fm.atmin.bonfolder.folder.content;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class FolderContentActivity$$ViewBinder<T extends com.fm.atmin.bonfolder.folder.content.FolderContentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FolderContentActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time when the layout lacks the id, and the string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.bon_bonlist_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.bon_bonlist_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_avatar_container, "field 'avatarContainer'");
    target.avatarContainer = view;
    view = finder.findRequiredView(source, R.id.bon_bonlist_layout, "field 'mainView'");
    target.mainView = view;
    return unbinder;
  }

  protected FolderContentActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new FolderContentActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.fm.atmin.bonfolder.folder.content.FolderContentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the target is dropped after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.avatarContainer = null;
      target.mainView = null;
    }
  }
}
