/*
 * Finds each of the seven views that MainActivity declares by its layout id, casts it to the
 * field's type and stores it on the activity. It returns an unbinder that later sets those same
 * fields back to null. bind must run after the activity's content view is set, because every
 * lookup is a required one. The unbinder keeps a reference to the target until unbind is called.
 */
package com.fm.atmin.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fm.atmin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class MainActivity$$ViewBinder<T extends com.fm.atmin.main.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder can
    // return its own InnerUnbinder subtype.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines first does a required lookup, whose description string names the field in
    // any error, and then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.main_appbar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.main_appbar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar'");
    target.mainToolbar = finder.castView(view, R.id.main_toolbar, "field 'mainToolbar'");
    view = finder.findRequiredView(source, R.id.main_searchtoolbar, "field 'searchToolbar'");
    target.searchToolbar = finder.castView(view, R.id.main_searchtoolbar, "field 'searchToolbar'");
    view = finder.findRequiredView(source, R.id.main_add_fab_button, "field 'addFabButton'");
    target.addFabButton = finder.castView(view, R.id.main_add_fab_button, "field 'addFabButton'");
    view = finder.findRequiredView(source, R.id.main_scan_fab_button, "field 'scanFabButton'");
    target.scanFabButton = finder.castView(view, R.id.main_scan_fab_button, "field 'scanFabButton'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.main_navigation, "field 'bottomNavigationView'");
    target.bottomNavigationView = finder.castView(view, R.id.main_navigation, "field 'bottomNavigationView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.fm.atmin.main.MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears its bindings
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same seven fields that bind set, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.appBarLayout = null;
      target.mainToolbar = null;
      target.searchToolbar = null;
      target.addFabButton = null;
      target.scanFabButton = null;
      target.mainContainer = null;
      target.bottomNavigationView = null;
    }
  }
}
