/*
 * Connects PremiumDetailActivity's annotated fields and its retry click to views in the inflated
 * layout, and later releases them. bind looks up each required view by id, casts it to the field's
 * type and assigns it; each label string names the field or method in the error raised when a view
 * is missing. The returned InnerUnbinder keeps the retry view so that unbind can detach its
 * listener and null every field. An unbinder can be used only once.
 */
package com.fm.atmin.data.source.settings.account.premium;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

@SuppressWarnings("unchecked")
public class PremiumDetailActivity$$ViewBinder<T extends PremiumDetailActivity>
        implements ViewBinder<T> {
    /**
     * Views are resolved in field order; a missing or wrongly typed view stops binding with an
     * exception that names the field.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.start_settings_premium_detail_title, "field 'subscriptionTitle'");
        target.subscriptionTitle = finder.castView(view, R.id.start_settings_premium_detail_title, "field 'subscriptionTitle'");
        view = finder.findRequiredView(source, R.id.start_settings_premium_detail_description, "field 'subscriptionDesc'");
        target.subscriptionDesc = finder.castView(view, R.id.start_settings_premium_detail_description, "field 'subscriptionDesc'");
        view = finder.findRequiredView(source, R.id.settings_premium_detail_price, "field 'subscriptionPrice'");
        target.subscriptionPrice = finder.castView(view, R.id.settings_premium_detail_price, "field 'subscriptionPrice'");
        view = finder.findRequiredView(source, R.id.settings_premium_detail_button, "field 'subscribeBtn'");
        target.subscribeBtn = finder.castView(view, R.id.settings_premium_detail_button, "field 'subscribeBtn'");
        view = finder.findRequiredView(source, R.id.premium_detail_no_data, "field 'showError'");
        target.showError = finder.castView(view, R.id.premium_detail_no_data, "field 'showError'");
        // One view backs both the btnTryAgain field and the onTryAgainClicked method, so its label
        // names both.
        view = finder.findRequiredView(source, R.id.premium_detail_try_again_button, "field 'btnTryAgain' and method 'onTryAgainClicked'");
        target.btnTryAgain = finder.castView(view, R.id.premium_detail_try_again_button, "field 'btnTryAgain'");
        // Stored on the unbinder so unbind can remove the listener from the exact view that
        // received it.
        unbinder.tryAgainView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onTryAgainClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTryAgainClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.premium_detail_try_again_layout, "field 'errorLayout'");
        target.errorLayout = finder.castView(view, R.id.premium_detail_try_again_layout, "field 'errorLayout'");
        view = finder.findRequiredView(source, R.id.premium_detail_dotted_line, "field 'dottedLine'");
        target.dottedLine = finder.castView(view, R.id.premium_detail_dotted_line, "field 'dottedLine'");
        view = finder.findRequiredView(source, R.id.premium_detail_refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.premium_detail_refresh_layout, "field 'refreshLayout'");
        return unbinder;
    }

    /**
     * Factory hook that lets a subclass supply its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PremiumDetailActivity> implements Unbinder {
        /**
         * Set to null after the first unbind; a null value means the bindings are already
         * released.
         */
        private T target;

        View tryAgainView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Reading target into a local lets the check and the per-field clearing use the same
            // reference; a second call finds null and throws.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Detaches the retry listener and nulls every bound field, so the activity no longer
         * refers to its views.
         */
        protected void unbind(T target) {
            target.subscriptionTitle = null;
            target.subscriptionDesc = null;
            target.subscriptionPrice = null;
            target.subscribeBtn = null;
            target.showError = null;
            tryAgainView.setOnClickListener(null);
            target.btnTryAgain = null;
            target.errorLayout = null;
            target.dottedLine = null;
            target.refreshLayout = null;
        }
    }
}
