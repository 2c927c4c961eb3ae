/*
 * Connects ContactActivity to its layout for ButterKnife. bind looks up each view by ID, assigns
 * the activity's fields, and routes text changes and debounced clicks to the activity's handlers.
 * Views that carry listeners are stored on InnerUnbinder, so a later unbind can detach the click
 * listeners and null the fields. Unbinding can happen only once.
 */
package com.fm.atmin.settings.help.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;

@SuppressWarnings("ConstantConditions")
public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ViewBinder<T> {
  /** Creates a new binding {@link Unbinder} instance. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the ID is absent, so every ID here must
    // exist in the layout the activity inflates.
    view = (View) finder.findRequiredView(source, R.id.settings_help_contact_faq, "field 'faqView'");
    target.faqView = (TextView) finder.castView(view, R.id.settings_help_contact_faq, "field 'faqView'");
    target.loadingView =
        (View) finder.findRequiredView(source, R.id.settings_help_contact_loading_layout, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.settings_help_contact_input, "field 'messageInput' and method 'onTextChanged'");
    target.messageInput = (EditText) finder.castView(view, R.id.settings_help_contact_input, "field 'messageInput'");
    // Kept on the unbinder so unbind can reach this view after the activity field is cleared.
    unbinder.messageInputView = view;
    unbinder.messageInputTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.messageInputTextWatcher);
    view = (View) finder.findRequiredView(source, R.id.settings_help_contact_button, "field 'sendButton' and method 'onSendClicked'");
    target.sendButton = (TextView) finder.castView(view, R.id.settings_help_contact_button, "field 'sendButton'");
    unbinder.sendButtonView = view;
    // DebouncingOnClickListener ignores a repeat click until it has re-enabled itself on the main
    // thread, so a rapid double tap calls onSendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    target.contentView = (View) finder.findRequiredView(source, R.id.settings_help_contact_layout, "field 'contentView'");
    // The whole slot layout, not just its add label, takes the tap for each image slot.
    view = (View) finder.findRequiredView(source, R.id.settings_help_contact_screen1_layout, "method 'onScreen1AddClicked'");
    unbinder.screen1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScreen1AddClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.settings_help_contact_screen2_layout, "method 'onScreen2AddClicked'");
    unbinder.screen2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScreen2AddClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.settings_help_contact_screen3_layout, "method 'onScreen3AddClicked'");
    unbinder.screen3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScreen3AddClicked();
      }
    });
    return unbinder;
  }

  /**
   * Holds the target only until the first unbind; a second call throws instead of touching cleared
   * fields.
   */
  protected static class InnerUnbinder<T extends ContactActivity> implements Unbinder {
    private T target;

    View messageInputView;

    TextWatcher messageInputTextWatcher;

    View sendButtonView;

    View screen1LayoutView;

    View screen2LayoutView;

    View screen3LayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the activity's view fields and removes the slot and send click listeners so they no
     * longer reference the views.
     */
    protected void unbind(T target) {
      target.faqView = null;
      target.loadingView = null;
      ((TextView) messageInputView).removeTextChangedListener(messageInputTextWatcher);
      messageInputTextWatcher = null;
      target.messageInput = null;
      sendButtonView.setOnClickListener(null);
      target.sendButton = null;
      target.contentView = null;
      screen1LayoutView.setOnClickListener(null);
      screen2LayoutView.setOnClickListener(null);
      screen3LayoutView.setOnClickListener(null);
    }
  }
}
