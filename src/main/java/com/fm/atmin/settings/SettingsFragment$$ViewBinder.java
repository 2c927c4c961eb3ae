/*
 * Wires SettingsFragment's annotated fields and click handlers to views found in the inflated
 * layout. bind looks up each required view by id, casts it to the field's type and stores it on
 * the fragment. For clickable views it also attaches a debouncing click listener that forwards to
 * the matching fragment method. Each view that carries a listener is also kept on an
 * InnerUnbinder, which bind returns. Calling its unbind once clears those listeners and nulls the
 * fragment's view fields, and a second call throws.
 */
package com.fm.atmin.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragment$$ViewBinder<T extends com.fm.atmin.settings.SettingsFragment>
        implements ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from source, and the quoted description names
     * the field or method in that error, so every id used here must exist in the settings layout.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.settings_header_layout_data, "field 'settingsLayoutData' and method 'onProfileClicked'");
        // settingsLayoutData is declared as a plain View, so it is assigned without castView; the
        // same view is kept on the unbinder so its listener can be cleared later.
        target.settingsLayoutData = view;
        unbinder.settingsLayoutDataView = view;
        // DebouncingOnClickListener ignores a click that follows the previous one too closely, so
        // a quick double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onProfileClicked();
            }
        });
        // castView casts the found view to the field's declared type and fails with the given
        // description if the layout holds a different widget type at that id.
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.settings_layout, "field 'swipeRefreshLayout'"), R.id.settings_layout, "field 'swipeRefreshLayout'");
        target.profileName = finder.castView(finder.findRequiredView(source, R.id.settings_profile_name, "field 'profileName'"), R.id.settings_profile_name, "field 'profileName'");
        target.profileEmail = finder.castView(finder.findRequiredView(source, R.id.settings_profile_email, "field 'profileEmail'"), R.id.settings_profile_email, "field 'profileEmail'");
        target.imageView = finder.castView(finder.findRequiredView(source, R.id.settings_profile_pic, "field 'imageView'"), R.id.settings_profile_pic, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.settings_taxconsultant, "field 'taxConsultantLayout' and method 'onTaxconsultantClicked'");
        target.taxConsultantLayout = finder.castView(view, R.id.settings_taxconsultant, "field 'taxConsultantLayout'");
        unbinder.taxConsultantLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTaxconsultantClicked();
            }
        });
        target.taxConsultantUnderline = finder.castView(finder.findRequiredView(source, R.id.taxconsultant_underline, "field 'taxConsultantUnderline'"), R.id.taxconsultant_underline, "field 'taxConsultantUnderline'");
        // Account, help, premium, share and about are bound only for their clicks; the fragment
        // has no field for them, so the unbinder is the only place these views are kept.
        view = finder.findRequiredView(source, R.id.settings_account, "method 'onAccountClicked'");
        unbinder.accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAccountClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.settings_help, "method 'onHelpClicked'");
        unbinder.helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onHelpClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.settings_premium, "method 'onPremiumClicked'");
        unbinder.premiumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPremiumClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.settings_share, "method 'onShareClicked'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onShareClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.settings_about, "method 'onAboutClicked'");
        unbinder.aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAboutClicked();
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder subtype with extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.fm.atmin.settings.SettingsFragment>
            implements Unbinder {
        /**
         * Non-null from construction until the first unbind; null marks the bindings as already
         * cleared.
         */
        private T target;

        View settingsLayoutDataView;
        View taxConsultantLayoutView;
        View accountView;
        View helpView;
        View premiumView;
        View shareView;
        View aboutView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears each stored listener so the anonymous listeners, which capture target, no longer
         * reach the fragment, then nulls every bound field so the fragment holds no views from the
         * destroyed layout.
         */
        protected void unbind(T target) {
            settingsLayoutDataView.setOnClickListener(null);
            target.settingsLayoutData = null;
            target.swipeRefreshLayout = null;
            target.profileName = null;
            target.profileEmail = null;
            target.imageView = null;
            taxConsultantLayoutView.setOnClickListener(null);
            target.taxConsultantLayout = null;
            target.taxConsultantUnderline = null;
            accountView.setOnClickListener(null);
            helpView.setOnClickListener(null);
            premiumView.setOnClickListener(null);
            shareView.setOnClickListener(null);
            aboutView.setOnClickListener(null);
        }
    }
}
