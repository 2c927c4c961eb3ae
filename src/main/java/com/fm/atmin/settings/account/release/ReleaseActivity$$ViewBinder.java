/*
 * Connects the release settings screen to its layout: bind looks up four radio buttons and the
 * main layout by id, writes them into the activity's fields, then hooks the save button to
 * onSaveClicked. The returned unbinder keeps the save button so that unbind can clear those fields
 * and detach the click listener. bind must run after the layout is set, and unbind may run only
 * once.
 */
package com.fm.atmin.settings.account.release;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class ReleaseActivity$$ViewBinder<T extends com.fm.atmin.settings.account.release.ReleaseActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error carrying the given description when the id is
     * missing from source, so a layout lacking any of these six views stops binding at that point.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.settings_account_release_24h, "field 'radioButton24h'");
        target.radioButton24h = finder.castView(view, R.id.settings_account_release_24h, "field 'radioButton24h'");
        view = finder.findRequiredView(source, R.id.settings_account_release_12h, "field 'radioButton12h'");
        target.radioButton12h = finder.castView(view, R.id.settings_account_release_12h, "field 'radioButton12h'");
        view = finder.findRequiredView(source, R.id.settings_account_release_8h, "field 'radioButton8h'");
        target.radioButton8h = finder.castView(view, R.id.settings_account_release_8h, "field 'radioButton8h'");
        view = finder.findRequiredView(source, R.id.settings_account_release_now, "field 'radioButtonNow'");
        target.radioButtonNow = finder.castView(view, R.id.settings_account_release_now, "field 'radioButtonNow'");
        // mainLayout needs no cast because the field is a plain View.
        view = finder.findRequiredView(source, R.id.settings_account_release_layout, "field 'mainLayout'");
        target.mainLayout = view;
        view = finder.findRequiredView(source, R.id.settings_account_release_save_button, "method 'onSaveClicked'");
        unbinder.saveButton = view;
        // The debouncing listener drops clicks that follow in quick succession, so a rapid double
        // tap does not call onSaveClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.fm.atmin.settings.account.release.ReleaseActivity> implements Unbinder {
        private T target;

        View saveButton;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        @CallSuper
        public final void unbind() {
            // A null target marks the bindings as already cleared, so a second unbind throws
            // instead of touching the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.radioButton24h = null;
            target.radioButton12h = null;
            target.radioButton8h = null;
            target.radioButtonNow = null;
            target.mainLayout = null;
            // Removing the listener drops the click handler's reference to the target.
            saveButton.setOnClickListener(null);
        }
    }
}
