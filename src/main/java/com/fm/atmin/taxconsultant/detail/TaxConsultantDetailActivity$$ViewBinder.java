/*
 * Connects the tax consultant detail layout to the activity's view fields. bind looks up each
 * required view by resource id in the source, casts it to the field's type and assigns it, then
 * returns an unbinder that nulls those same fields again. The unbinder keeps the activity only
 * until its first unbind; a second unbind throws, because the reference it would clear is already
 * gone.
 */
package com.fm.atmin.taxconsultant.detail;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class TaxConsultantDetailActivity$$ViewBinder<T extends com.fm.atmin.taxconsultant.detail.TaxConsultantDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder and is made before any lookup, so a
    // subclass can supply its own unbinder for the same target.
    com.fm.atmin.taxconsultant.detail.TaxConsultantDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field for the finder's error message when the id is missing or the
    // view has the wrong type; a required lookup stops the whole bind rather than leaving a field
    // null.
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.taxconsultant_detail_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_avatar, "field 'avatarInitialsView'");
    target.avatarInitialsView = finder.castView(view, R.id.taxconsultant_detail_avatar, "field 'avatarInitialsView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_company, "field 'companyView'");
    target.companyView = finder.castView(view, R.id.taxconsultant_detail_company, "field 'companyView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_address, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.taxconsultant_detail_address, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_email_address, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.taxconsultant_email_address, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_phone, "field 'phoneView'");
    target.phoneView = finder.castView(view, R.id.taxconsultant_detail_phone, "field 'phoneView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.taxconsultant_detail_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.nestedscroll, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedscroll, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_folder_no_data, "field 'noFoldersView'");
    target.noFoldersView = finder.castView(view, R.id.taxconsultant_detail_folder_no_data, "field 'noFoldersView'");
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_folder, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.taxconsultant_detail_folder, "field 'recyclerView'");
    // rootView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.taxconsultant_detail_root, "field 'rootView'");
    target.rootView = view;
    return unbinder;
  }

  /**
   * Hook that lets a subclass return a different InnerUnbinder for the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.fm.atmin.taxconsultant.detail.TaxConsultantDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after the fields are cleared makes any later unbind call throw instead
      // of touching the activity again.
      target = null;
    }

    /**
     * Nulls the same eleven fields that bind assigned, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.nameView = null;
      target.avatarInitialsView = null;
      target.companyView = null;
      target.addressView = null;
      target.emailView = null;
      target.phoneView = null;
      target.swipeRefreshLayout = null;
      target.nestedScrollView = null;
      target.noFoldersView = null;
      target.recyclerView = null;
      target.rootView = null;
    }
  }
}
