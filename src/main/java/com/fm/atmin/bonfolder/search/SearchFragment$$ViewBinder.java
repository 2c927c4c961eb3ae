/*
 * Extends the BonFolderFragment binder for SearchFragment by also binding the content layout, and
 * nulls that field when unbinding, after the base class has cleared its own bindings.
 */
package com.fm.atmin.bonfolder.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderFragment$$ViewBinder;

public class SearchFragment$$ViewBinder<T extends SearchFragment> extends BonFolderFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below returns this subclass's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentView'");
    target.contentView = (LinearLayout) finder.castView(view, R.id.content_layout, "field 'contentView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchFragment> extends BonFolderFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The base class clears its bindings first; contentView is nulled after them.
      super.unbind(target);
      target.contentView = null;
    }
  }
}
