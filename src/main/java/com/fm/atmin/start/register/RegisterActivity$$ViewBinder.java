/*
 * Connects RegisterActivity's fields to views in its layout and forwards taps and text edits on
 * those views to the activity's methods. bind looks up each required view by id through the
 * Finder, casts it to the field's type and assigns it. For interactive views it also attaches a
 * debouncing click listener, and on the five text inputs a TextWatcher. Every view that received a
 * listener, and every watcher, is also stored in the returned InnerUnbinder, which is what later
 * detaches them. bind must run before the activity touches any bound field, and each binding can
 * be released by unbind only once.
 */
package com.fm.atmin.start.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fm.atmin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The type parameter lets the binder serve RegisterActivity or a subclass; it writes the
 * activity's package-private fields directly, so those fields have to stay visible to this
 * package.
 */
public class RegisterActivity$$ViewBinder<T extends com.fm.atmin.start.register.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each listener-bearing view can be recorded on it as soon as
    // it is bound; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, and castView throws
    // when the view has the wrong type, so a layout missing any of these ids stops binding at that
    // point and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.start_register_title_toolbar, "field 'textViewRegisterTitle'");
    target.textViewRegisterTitle = (TextView) finder.castView(view, R.id.start_register_title_toolbar, "field 'textViewRegisterTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The same view both fills textViewBtnRegister and triggers stepsInRegister; its reference is
    // kept on the unbinder so the click listener can be removed later.
    view = finder.findRequiredView(source, R.id.register_btn_next, "field 'textViewBtnRegister' and method 'stepsInRegister'");
    target.textViewBtnRegister = (RelativeLayout) finder.castView(view, R.id.register_btn_next, "field 'textViewBtnRegister'");
    // Recorded so unbind can call setOnClickListener(null) on exactly this view.
    unbinder.registerBtnNextView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepsInRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.start_register_app_bar, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.start_register_app_bar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.start_register2_loading_bar, "field 'loadingView'");
    // Kept as a plain View with no cast; the activity only changes its visibility.
    target.loadingView = view;
    // Each of the five text inputs gets two hooks: a click forwards to a manage...Clicks method,
    // and every text change forwards to a validate...Active method, so validation runs on each
    // keystroke rather than only on submit.
    view = finder.findRequiredView(source, R.id.start_register_username, "field 'editTextRegisterUsername', method 'manageUsernameClicks', and method 'validateUsernameActive'");
    target.editTextRegisterUsername = (EditText) finder.castView(view, R.id.start_register_username, "field 'editTextRegisterUsername'");
    unbinder.usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageUsernameClicks();
      }
    });
    ((TextView)view).addTextChangedListener(unbinder.usernameTextWatcher = new TextWatcher() {
      // Only this callback forwards; the before and after callbacks stay empty. The watcher
      // instance is stored on the unbinder because removeTextChangedListener needs that same
      // instance to detach it.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.validateUsernameActive();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.text_question_adminMail, "field 'textViewAdminMailQuestion' and method 'infoWhyNeedAdminMail'");
    target.textViewAdminMailQuestion = (TextView) finder.castView(view, R.id.text_question_adminMail, "field 'textViewAdminMailQuestion'");
    unbinder.adminMailQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one passes the clicked view on to the activity.
        target.infoWhyNeedAdminMail(p0);
      }
    });
    // From here to the next input, views are only assigned to fields and get no listeners, so the
    // unbinder needs no reference to them.
    view = finder.findRequiredView(source, R.id.username_register_inputLayout, "field 'inputUsernameRegister'");
    target.inputUsernameRegister = (TextInputLayout) finder.castView(view, R.id.username_register_inputLayout, "field 'inputUsernameRegister'");
    view = finder.findRequiredView(source, R.id.adminApp_de, "field 'textViewAdminApp_de'");
    target.textViewAdminApp_de = (TextView) finder.castView(view, R.id.adminApp_de, "field 'textViewAdminApp_de'");
    view = finder.findRequiredView(source, R.id.relativeLayoutRegisterUsername, "field 'relativeLayoutRegister'");
    target.relativeLayoutRegister = (RelativeLayout) finder.castView(view, R.id.relativeLayoutRegisterUsername, "field 'relativeLayoutRegister'");
    view = finder.findRequiredView(source, R.id.linearLayoutRegister, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) finder.castView(view, R.id.linearLayoutRegister, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.start_register_firstname, "field 'editTextRegisterFirstname', method 'manageFirstnameClicks', and method 'validateFirstnameActive'");
    target.editTextRegisterFirstname = (EditText) finder.castView(view, R.id.start_register_firstname, "field 'editTextRegisterFirstname'");
    unbinder.firstnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageFirstnameClicks();
      }
    });
    ((TextView)view).addTextChangedListener(unbinder.firstnameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.validateFirstnameActive();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.start_register_lastname, "field 'editTextRegisterLastname', method 'manageLastnameClicks', and method 'validateLastnameActive'");
    target.editTextRegisterLastname = (EditText) finder.castView(view, R.id.start_register_lastname, "field 'editTextRegisterLastname'");
    unbinder.lastnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageLastnameClicks();
      }
    });
    ((TextView)view).addTextChangedListener(unbinder.lastnameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.validateLastnameActive();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_text_agb, "field 'textViewAgreement'");
    target.textViewAgreement = (TextView) finder.castView(view, R.id.agreement_text_agb, "field 'textViewAgreement'");
    view = finder.findRequiredView(source, R.id.text_return_login_clickable, "field 'textViewAlreadyMember'");
    target.textViewAlreadyMember = (TextView) finder.castView(view, R.id.text_return_login_clickable, "field 'textViewAlreadyMember'");
    view = finder.findRequiredView(source, R.id.start_register_password1, "field 'editTextPassword1', method 'managePasswordClicks', and method 'validatePasswordActive'");
    target.editTextPassword1 = (EditText) finder.castView(view, R.id.start_register_password1, "field 'editTextPassword1'");
    unbinder.password1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managePasswordClicks();
      }
    });
    ((TextView)view).addTextChangedListener(unbinder.password1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.validatePasswordActive();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.start_register_password2, "field 'editTextPassword2', method 'managePasswordRepeatClicks', and method 'validateRepeatPasswordActive'");
    target.editTextPassword2 = (EditText) finder.castView(view, R.id.start_register_password2, "field 'editTextPassword2'");
    unbinder.password2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managePasswordRepeatClicks();
      }
    });
    ((TextView)view).addTextChangedListener(unbinder.password2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.validateRepeatPasswordActive();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // The four input layouts are plain field assignments; the activity sets and clears validation
    // errors on them.
    view = finder.findRequiredView(source, R.id.inputLayout_register_firstname, "field 'inputLayoutFirstname'");
    target.inputLayoutFirstname = (TextInputLayout) finder.castView(view, R.id.inputLayout_register_firstname, "field 'inputLayoutFirstname'");
    view = finder.findRequiredView(source, R.id.inputLayout_register_lastname, "field 'inputLayoutLastname'");
    target.inputLayoutLastname = (TextInputLayout) finder.castView(view, R.id.inputLayout_register_lastname, "field 'inputLayoutLastname'");
    view = finder.findRequiredView(source, R.id.inputLayout_register_password, "field 'inputLayoutPassword'");
    target.inputLayoutPassword = (TextInputLayout) finder.castView(view, R.id.inputLayout_register_password, "field 'inputLayoutPassword'");
    view = finder.findRequiredView(source, R.id.inputLayout_register_repeat_password, "field 'inputLayoutPasswordRepeat'");
    target.inputLayoutPasswordRepeat = (TextInputLayout) finder.castView(view, R.id.inputLayout_register_repeat_password, "field 'inputLayoutPasswordRepeat'");
    view = finder.findRequiredView(source, R.id.start_register_already_member_layout, "field 'alreadyMemberLayout'");
    target.alreadyMemberLayout = (LinearLayout) finder.castView(view, R.id.start_register_already_member_layout, "field 'alreadyMemberLayout'");
    // Both scroll containers are bound; the activity scrolls nestedScrollView to bring the next
    // input into view.
    view = finder.findRequiredView(source, R.id.scrollViewRegister, "field 'scrollViewRegister'");
    target.scrollViewRegister = (ScrollView) finder.castView(view, R.id.scrollViewRegister, "field 'scrollViewRegister'");
    view = finder.findRequiredView(source, R.id.register_nested_scrollView, "field 'nestedScrollView'");
    target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.register_nested_scrollView, "field 'nestedScrollView'");
    // The back button has no field on the activity, only a click handler, so its description names
    // just the method and unbind only removes its listener.
    view = finder.findRequiredView(source, R.id.register_btn_back, "method 'stepsBackwardsRegister'");
    unbinder.registerBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepsBackwardsRegister();
      }
    });
    // The returned unbinder keeps a reference to the target until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the listener-bearing views between bind and unbind; target becoming null
   * marks the bindings as released.
   */
  protected static class InnerUnbinder<T extends com.fm.atmin.start.register.RegisterActivity> implements Unbinder {
    private T target;

    /**
     * Each stored view is the same object also held by a target field, except registerBtnBackView,
     * which has no field on the activity.
     */
    View registerBtnNextView;

    View usernameView;

    View adminMailQuestionView;

    View firstnameView;

    View lastnameView;

    View password1View;

    View password2View;

    View registerBtnBackView;

    TextWatcher usernameTextWatcher;

    TextWatcher firstnameTextWatcher;

    TextWatcher lastnameTextWatcher;

    TextWatcher password1TextWatcher;

    TextWatcher password2TextWatcher;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target null and throws, so each binding can be released once only.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The hook runs before target is cleared, so if it throws, target stays set and unbind can
      // be called again.
      unbind(target);
      this.target = null;
    }

    /**
     * Clears every bound field, click listener and text watcher so the activity can be collected.
     */
    protected void unbind(T target) {
      // Each listener is removed from its view before the matching field is nulled; views that got
      // no listener are only nulled.
      target.textViewRegisterTitle = null;
      target.toolbar = null;
      registerBtnNextView.setOnClickListener(null);
      target.textViewBtnRegister = null;
      target.appBarLayout = null;
      target.loadingView = null;
      usernameView.setOnClickListener(null);
      ((TextView)usernameView).removeTextChangedListener(usernameTextWatcher);
      // Dropped only after removeTextChangedListener has used it; clearing it first would pass
      // null and leave the watcher attached to the view.
      usernameTextWatcher = null;
      target.editTextRegisterUsername = null;
      adminMailQuestionView.setOnClickListener(null);
      target.textViewAdminMailQuestion = null;
      target.inputUsernameRegister = null;
      target.textViewAdminApp_de = null;
      target.relativeLayoutRegister = null;
      target.linearLayout = null;
      firstnameView.setOnClickListener(null);
      ((TextView)firstnameView).removeTextChangedListener(firstnameTextWatcher);
      firstnameTextWatcher = null;
      target.editTextRegisterFirstname = null;
      lastnameView.setOnClickListener(null);
      ((TextView)lastnameView).removeTextChangedListener(lastnameTextWatcher);
      lastnameTextWatcher = null;
      target.editTextRegisterLastname = null;
      target.textViewAgreement = null;
      target.textViewAlreadyMember = null;
      password1View.setOnClickListener(null);
      ((TextView)password1View).removeTextChangedListener(password1TextWatcher);
      password1TextWatcher = null;
      target.editTextPassword1 = null;
      password2View.setOnClickListener(null);
      ((TextView)password2View).removeTextChangedListener(password2TextWatcher);
      password2TextWatcher = null;
      target.editTextPassword2 = null;
      target.inputLayoutFirstname = null;
      target.inputLayoutLastname = null;
      target.inputLayoutPassword = null;
      target.inputLayoutPasswordRepeat = null;
      target.alreadyMemberLayout = null;
      target.scrollViewRegister = null;
      target.nestedScrollView = null;
      // The back button's view has no activity field, so clearing its listener is the only step
      // for it.
      registerBtnBackView.setOnClickListener(null);
    }
  }
}
