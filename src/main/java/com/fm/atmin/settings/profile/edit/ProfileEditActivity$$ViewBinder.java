/*
 * Wires ProfileEditActivity's fields to views found by id in the source and attaches listeners
 * that forward focus loss, text changes and save clicks to the activity's handlers. bind looks up
 * each required view through the Finder and casts it to the field's type. Each view that gets a
 * listener, and each text watcher, is recorded on an InnerUnbinder. That unbinder is returned so a
 * later unbind can null the activity's fields and detach those listeners. Unbind works once per
 * bind, and a second call throws.
 */
package com.fm.atmin.settings.profile.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

/**
 * The bound type is a generic subtype of ProfileEditActivity, so the same bindings serve
 * subclasses of the activity.
 */
public class ProfileEditActivity$$ViewBinder<T extends ProfileEditActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field or method description in its message when an id
     * is absent from the source, so a layout lacking any of these ids stops binding at that view.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each view that gets a listener can be recorded on it
        // while binding proceeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.genderFemaleRadioButton = finder.castView(finder.findRequiredView(source, R.id.settings_profile_edit_gender_female_rb, "field 'genderFemaleRadioButton'"), R.id.settings_profile_edit_gender_female_rb, "field 'genderFemaleRadioButton'");
        target.genderMaleRadioButton = finder.castView(finder.findRequiredView(source, R.id.settings_profile_edit_gender_male_rb, "field 'genderMaleRadioButton'"), R.id.settings_profile_edit_gender_male_rb, "field 'genderMaleRadioButton'");
        target.genderDivRadioButton = finder.castView(finder.findRequiredView(source, R.id.settings_profile_edit_gender_div_rb, "field 'genderDivRadioButton'"), R.id.settings_profile_edit_gender_div_rb, "field 'genderDivRadioButton'");
        target.genderRadioGroup = finder.castView(finder.findRequiredView(source, R.id.settings_profile_edit_gender_group_rb, "field 'genderRadioGroup'"), R.id.settings_profile_edit_gender_group_rb, "field 'genderRadioGroup'");
        target.firstnameLayout = finder.castView(finder.findRequiredView(source, R.id.settings_profile_edit_firstname_layout, "field 'firstnameLayout'"), R.id.settings_profile_edit_firstname_layout, "field 'firstnameLayout'");
        // One lookup serves the field and both handlers: the same view is cast for the field and
        // kept on the unbinder so its listeners can be removed later.
        view = finder.findRequiredView(source, R.id.settings_profile_edit_firstname_input, "field 'firstnameInput', method 'validateFirstname', and method 'afterFirstnameInput'");
        target.firstnameInput = finder.castView(view, R.id.settings_profile_edit_firstname_input, "field 'firstnameInput'");
        unbinder.firstnameView = view;
        // Every focus change is forwarded with the view and whether it gained focus; the activity
        // validates only when focus is lost.
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override public void onFocusChange(
                    android.view.View p0,
                    boolean p1
            ) {
                target.validateFirstname(p0, p1);
            }
        });
        // Only afterTextChanged forwards to the activity; the other two callbacks exist because
        // TextWatcher requires them.
        TextWatcher watcher0 = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable p0) {
                target.afterFirstnameInput(p0);
            }
        };
        ((TextView) view).addTextChangedListener(watcher0);
        // The exact watcher instance is kept because a TextView can hold several watchers and
        // removal needs the same reference.
        unbinder.firstnameViewTextWatcher = watcher0;
        target.lastnameLayout = finder.castView(finder.findRequiredView(source, R.id.settings_profile_edit_lastname_layout, "field 'lastnameLayout'"), R.id.settings_profile_edit_lastname_layout, "field 'lastnameLayout'");
        view = finder.findRequiredView(source, R.id.settings_profile_edit_lastname_input, "field 'lastnameInput', method 'validateLastname', and method 'afterLastnameInput'");
        target.lastnameInput = finder.castView(view, R.id.settings_profile_edit_lastname_input, "field 'lastnameInput'");
        unbinder.lastnameView = view;
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override public void onFocusChange(
                    android.view.View p0,
                    boolean p1
            ) {
                target.validateLastname(p0, p1);
            }
        });
        TextWatcher watcher1 = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable p0) {
                target.afterLastnameInput(p0);
            }
        };
        ((TextView) view).addTextChangedListener(watcher1);
        unbinder.lastnameViewTextWatcher = watcher1;
        target.emailLayout = finder.castView(finder.findRequiredView(source, R.id.settings_profile_edit_email_layout, "field 'emailLayout'"), R.id.settings_profile_edit_email_layout, "field 'emailLayout'");
        // The email field gets only a focus listener, so no watcher is stored for it.
        view = finder.findRequiredView(source, R.id.settings_profile_edit_email_input, "field 'emailInput' and method 'validateEmailAdress'");
        target.emailInput = finder.castView(view, R.id.settings_profile_edit_email_input, "field 'emailInput'");
        unbinder.emailView = view;
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override public void onFocusChange(
                    android.view.View p0,
                    boolean p1
            ) {
                target.validateEmailAdress(p0, p1);
            }
        });
        // These four views are kept as plain View, so no cast is applied.
        target.loadingLayout = finder.findRequiredView(source, R.id.settings_profile_edit_loading_layout, "field 'loadingLayout'");
        target.persDataView = finder.findRequiredView(source, R.id.settings_profile_edit_pers_data, "field 'persDataView'");
        target.contactDataView = finder.findRequiredView(source, R.id.settings_profile_edit_contact_data, "field 'contactDataView'");
        target.contentView = finder.findRequiredView(source, R.id.settings_profile_edit_content, "field 'contentView'");
        // The save button is not a field of the activity; it is looked up only to attach the click
        // handler and is remembered for unbind.
        view = finder.findRequiredView(source, R.id.settings_profile_edit_save_button, "method 'onSaveClicked'");
        unbinder.saveButtonView = view;
        // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a rapid
        // double tap reaches onSaveClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onSaveClicked();
            }
        });
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target plus the views and watchers that bind attached listeners to, since the
     * activity's own fields are nulled during unbind.
     */
    protected static class InnerUnbinder<T extends ProfileEditActivity> implements Unbinder {
        /**
         * Set to null by unbind, which is how a repeated unbind is detected.
         */
        private T target;

        View firstnameView;

        View lastnameView;

        View emailView;

        View saveButtonView;

        TextWatcher firstnameViewTextWatcher;

        TextWatcher lastnameViewTextWatcher;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only guard cannot be bypassed; subclasses override unbind(T) instead.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after releasing, so a second call throws instead of working on fields that
            // are already null.
            target = null;
        }

        /**
         * Nulls each field that bind set on the target and detaches the listeners that bind added,
         * using the view references recorded during bind, so it must follow a completed bind.
         */
        protected void unbind(final T target) {
            target.genderFemaleRadioButton = null;
            target.genderMaleRadioButton = null;
            target.genderDivRadioButton = null;
            target.genderRadioGroup = null;
            target.firstnameLayout = null;
            // The stored watchers are removed so they no longer call into the activity.
            firstnameView.setOnFocusChangeListener(null);
            ((TextView) firstnameView).removeTextChangedListener(firstnameViewTextWatcher);
            firstnameViewTextWatcher = null;
            target.firstnameInput = null;
            target.lastnameLayout = null;
            lastnameView.setOnFocusChangeListener(null);
            ((TextView) lastnameView).removeTextChangedListener(lastnameViewTextWatcher);
            lastnameViewTextWatcher = null;
            target.lastnameInput = null;
            target.emailLayout = null;
            // Email has only a focus listener, so there is no watcher to remove here.
            emailView.setOnFocusChangeListener(null);
            target.emailInput = null;
            target.loadingLayout = null;
            target.persDataView = null;
            target.contactDataView = null;
            target.contentView = null;
            // Clearing the click listener drops the anonymous listener, which holds a reference to
            // the target.
            saveButtonView.setOnClickListener(null);
        }
    }
}
