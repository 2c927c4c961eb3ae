/*
 * Connects the help screen to its layout: bind stores the loading and main layouts in the
 * activity's fields and routes the FAQ and contact buttons to onFAQClicked and onContactClicked.
 * The returned unbinder keeps both buttons so unbind can null the fields and remove the listeners,
 * and it may be called only once.
 */
package com.fm.atmin.settings.help;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

public class HelpActivity$$ViewBinder<T extends com.fm.atmin.settings.help.HelpActivity> implements ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // A view missing from source makes findRequiredView fail with an error carrying the
        // description string.
        view = finder.findRequiredView(source, R.id.settings_help_loading_layout, "field 'loadingLayout'");
        target.loadingLayout = view;
        view = finder.findRequiredView(source, R.id.settings_help_layout, "field 'mainLayout'");
        target.mainLayout = view;
        view = finder.findRequiredView(source, R.id.settings_help_faq, "method 'onFAQClicked'");
        unbinder.faqButton = view;
        // Debouncing drops a quick second tap, so a double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFAQClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.settings_help_contact, "method 'onContactClicked'");
        unbinder.contactButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactClicked();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.fm.atmin.settings.help.HelpActivity> implements Unbinder {
        private T target;

        View faqButton;

        View contactButton;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        @CallSuper
        public final void unbind() {
            // A null target means unbind already ran; the second call throws rather than clearing
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.loadingLayout = null;
            target.mainLayout = null;
            // Both listeners are removed so neither keeps a reference to the activity.
            faqButton.setOnClickListener(null);
            contactButton.setOnClickListener(null);
        }
    }
}
