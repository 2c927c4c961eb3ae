/*
 * Binds the tax consultant dialog's views into fields of the target activity and routes clicks on
 * four views to its handler methods, then returns an unbinder that reverses both. bind looks up
 * each view by id in the source and casts it where the field is a TextView or CircleImageView. It
 * records every view that got a listener in the unbinder so those listeners can be removed later.
 * The unbinder works once: unbind nulls its target, and a second call throws.
 */
package com.fm.atmin.taxconsultant.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaxConsultantDialogActivity$$ViewBinder<T extends TaxConsultantDialogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // looked up, and subclasses can supply their own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, since this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_name, "field 'name' and method 'onNameClicked'");
    target.name = finder.castView(view, R.id.bon_bonlist_taxconsultant_name, "field 'name'");
    unbinder.nameView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onNameClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClicked();
      }
    });
    // Plain container views need no cast; only fields typed as TextView or CircleImageView go
    // through castView.
    target.spacer = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_spacer, "field 'spacer'");
    target.companyContainer = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_company_container, "field 'companyContainer'");
    target.companyText = finder.castView((View) finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_company, "field 'companyText'"), R.id.bon_bonlist_taxconsultant_company, "field 'companyText'");
    target.emailContainer = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_email_container, "field 'emailContainer'");
    target.emailText = finder.castView((View) finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_email, "field 'emailText'"), R.id.bon_bonlist_taxconsultant_email, "field 'emailText'");
    target.addressContainer = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_address_container, "field 'addressContainer'");
    target.addressText = finder.castView((View) finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_address, "field 'addressText'"), R.id.bon_bonlist_taxconsultant_address, "field 'addressText'");
    target.cityText = finder.castView((View) finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_city, "field 'cityText'"), R.id.bon_bonlist_taxconsultant_city, "field 'cityText'");
    target.phoneContainer = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_phone_container, "field 'phoneContainer'");
    target.phoneText = finder.castView((View) finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_phone, "field 'phoneText'"), R.id.bon_bonlist_taxconsultant_phone, "field 'phoneText'");
    target.avatar = finder.castView((View) finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_avatar_bg, "field 'avatar'"), R.id.bon_bonlist_taxconsultant_avatar_bg, "field 'avatar'");
    // The avatar background and the initials on top are separate views, and only the initials view
    // is clickable.
    view = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_avatar, "field 'avatarText' and method 'onAvatarClicked'");
    target.avatarText = finder.castView(view, R.id.bon_bonlist_taxconsultant_avatar, "field 'avatarText'");
    unbinder.avatarTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    target.loadingView = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_loading, "field 'loadingView'");
    // The layout and content views get listeners but no fields, so they are kept only in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_layout, "method 'onLayoutClicked'");
    unbinder.layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked();
      }
    });
    // The content handler does nothing, but because the content view consumes the click, the tap
    // does not reach the layout behind it and close the dialog.
    view = finder.findRequiredView(source, R.id.bon_bonlist_taxconsultant_content, "method 'onContentClicked'");
    unbinder.contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaxConsultantDialogActivity> implements Unbinder {
    private T target;

    View nameView;

    View avatarTextView;

    View layoutView;

    View contentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A cleared target marks a finished unbind, so a second call is rejected instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed from the stored views and every bound field on the target is nulled,
     * so the activity no longer holds its views through these fields.
     */
    protected void unbind(T target) {
      nameView.setOnClickListener(null);
      target.name = null;
      target.spacer = null;
      target.companyContainer = null;
      target.companyText = null;
      target.emailContainer = null;
      target.emailText = null;
      target.addressContainer = null;
      target.addressText = null;
      target.cityText = null;
      target.phoneContainer = null;
      target.phoneText = null;
      target.avatar = null;
      avatarTextView.setOnClickListener(null);
      target.avatarText = null;
      target.loadingView = null;
      layoutView.setOnClickListener(null);
      contentView.setOnClickListener(null);
    }
  }
}
