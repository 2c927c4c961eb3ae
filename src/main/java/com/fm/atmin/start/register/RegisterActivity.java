/*
 * Runs a two-page registration wizard: page 0 takes a username, page 1 takes first name, last name
 * and a repeated password. Each page is its own instance of this activity; page 0 starts a page-1
 * instance for a result, passing a RegisterModel and step 1 in extras, and page 1 hands the model
 * back through setResult on back. Text watchers run the validators on every keystroke, and those
 * set the error flags and fieldsFilledCounter that stepsInRegister reads to decide whether to
 * advance. On a complete page 1 the presenter registers the model and reports back through the
 * view callbacks.
 */
package com.fm.atmin.start.register;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.start.login.LoginActivity;
import com.fm.atmin.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class RegisterActivity extends AppCompatActivity implements RegisterContract.View {

    /**
     * Request code for the page-1 instance started from page 0; textAgbClickable also uses it to
     * finish that instance.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Result code the page-1 instance returns with; onActivityResult does not check it and only
     * reads the model from the data.
     */
    private static final int RESULT_CODE = 1;

    TextView textViewRegisterTitle;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    /**
     * registerBtnNext and registerBtnBack are not assigned by the view binder; onCreate looks them
     * up by id. registerBtnNext and textViewBtnRegister end up as the same view.
     */
    RelativeLayout registerBtnNext;
    RelativeLayout registerBtnBack;
    RelativeLayout textViewBtnRegister;
    View loadingView;
    ScrollView scrollViewRegister;
    NestedScrollView nestedScrollView;
    TextView textViewAgreement;
    LinearLayout alreadyMemberLayout;
    TextView textViewAlreadyMember;
    EditText editTextPassword2;

    TextInputLayout inputUsernameRegister;
    TextView textViewAdminMailQuestion;
    TextView textViewAdminApp_de;
    RelativeLayout relativeLayoutRegister;
    EditText editTextRegisterUsername;
    LinearLayout linearLayout;

    EditText editTextRegisterFirstname;
    EditText editTextRegisterLastname;
    EditText editTextPassword1;
    /**
     * Looked up in onCreate with the same id the binder uses for inputUsernameRegister, so both
     * fields hold one view; username errors are set through this one.
     */
    TextInputLayout inputLayoutRegisterUsername;
    TextInputLayout inputLayoutFirstname;
    TextInputLayout inputLayoutLastname;
    TextInputLayout inputLayoutPassword;
    TextInputLayout inputLayoutPasswordRepeat;

    private RegisterContract.Presenter presenter;

    /**
     * Page index read from the launching intent: 0 for the username page, 1 for names and
     * passwords.
     */
    private int step;
    private RegisterModel registerModel;
    /**
     * Page the user is on; stepsInRegister raises it and stepsBackwardsRegister lowers it,
     * reaching -1 on the way out.
     */
    private int pageCounter = 0;
    /**
     * True while the page has an unresolved validation error; stepsInRegister advances only when
     * the current page's flag is false.
     */
    private boolean pageOneErrorEnabled = true;
    private boolean pageTwoErrorEnabled = true;
    /**
     * Set once any of the five inputs gains focus after appBarLayoutScrollManagement last reset
     * it; the manage...Clicks handlers act only while it is true.
     */
    private boolean viewFocused;
    /**
     * Must be 1 for page 0 to advance; onCreate can take it from a "loop" extra and
     * stepsBackwardsRegister sets it back to 1.
     */
    int loopEnabled = 1;
    /**
     * Last progress mark written by a validator: 0 username bad, 1 username good, then 2 to 5 as
     * first name, last name, password and repeat pass. Each validator overwrites it, so it
     * reflects the most recently run validator, not a count of good fields.
     */
    int fieldsFilledCounter = 0;
    /**
     * Lets stepsInRegister retry itself once after re-validating page 1; nothing resets it, so
     * later presses with an incomplete page go straight to the error toast.
     */
    boolean recurse = false;
    /**
     * True means the username cannot be used yet; onUsernameChecked and onUsernameValid update it,
     * and validateUsername reads it.
     */
    private boolean usernameInUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_register_activity);

        // Binding must precede textAgbClickable and checkSteps, which use bound fields.
        ButterKnife.bind(this);

        presenter = new RegisterPresenter(this, Injection.provideRegisterRepository(),
                Injection.provideLoginRepository());

        // Starts true so validateUsername keeps page 0 in error until a check callback sets it
        // false.
        usernameInUse = true;

        // These three are found by id because the binder does not assign these fields.
        inputLayoutRegisterUsername = (TextInputLayout) findViewById(R.id.username_register_inputLayout);
        registerBtnNext = (RelativeLayout) findViewById(R.id.register_btn_next);
        registerBtnBack = (RelativeLayout) findViewById(R.id.register_btn_back);

        textAgbClickable();
        Bundle data = getIntent().getExtras();

        // With no extras, step stays 0 and both error flags keep their field defaults of true.
        // With extras, missing keys read as 0 or false; a missing "loop" keeps its default of 1.
        if (data != null) {
            step = data.getInt("step");
            pageOneErrorEnabled = data.getBoolean("pageOneError");
            pageTwoErrorEnabled = data.getBoolean("pageTwoError");
            loopEnabled = data.getInt("loop", loopEnabled);

            try {
                // A failed read or cast drops back to page 0; registerModel then stays null and is
                // replaced below.
                registerModel = (RegisterModel) data.getSerializable("registerModel");
            } catch(Exception e) {
                e.printStackTrace();
                step = 0;
            }
        }
        // A model saved across recreation takes precedence over the one from the intent.
        if (savedInstanceState != null && savedInstanceState.getSerializable("registerModel") != null) {
            registerModel = (RegisterModel) savedInstanceState.getSerializable("registerModel");
        }
        if (registerModel == null) {
            registerModel = new RegisterModel();
        }

        // Runs after the model is settled, since page 1 pre-fills the names from it.
        checkSteps();
        // Set by setUsernameInUse when it restarts this activity; page 0 then opens already
        // showing the in-use error.
        if (data != null && data.getBoolean("usernameInUse")) {
            pageOneErrors(true);
            setUsernameMissing(getString(R.string.start_register_username_inuse));
        }
        // onEnterAnimationComplete is not called below Lollipop, so the entry animation starts
        // here instead.
        checkSDKonAnimation();
    }

    private void checkSteps() {
        // Step values other than 0 and 1 leave the page-specific views as the layout defines them.
        pageCounter = step;
        switch (step) {
            case 0:
                initStepZero();
                break;
            case 1:
                initStepOne();
                break;
        }
        appBarState(false, 0, true, true);
        appBarLayoutScrollManagement();
    }

    private void initStepZero() {

        inputUsernameRegister.setVisibility(View.VISIBLE);
        textViewAdminMailQuestion.setVisibility(View.VISIBLE);
        textViewAdminApp_de.setVisibility(View.VISIBLE);
        relativeLayoutRegister.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
        textViewRegisterTitle.setText(R.string.start_register_create_admin_id);
    }

    private void initStepOneGone() {

        editTextRegisterFirstname.setVisibility(View.GONE);
        editTextRegisterLastname.setVisibility(View.GONE);
        textViewAgreement.setVisibility(View.GONE);
        textViewAlreadyMember.setVisibility(View.GONE);
        editTextPassword2.setVisibility(View.GONE);
        inputLayoutFirstname.setVisibility(View.GONE);
        inputLayoutLastname.setVisibility(View.GONE);
        inputLayoutPassword.setVisibility(View.GONE);
        inputLayoutPasswordRepeat.setVisibility(View.GONE);
        alreadyMemberLayout.setVisibility(View.GONE);
    }

    /**
     * Called by the text watcher on each change; reinstalls the focus listeners before validating.
     */
    public void validateUsernameActive() {
        appBarLayoutScrollManagement();
        validateUsername();
    }

    /**
     * Ties the page-0 error flag to the progress mark: error gives counter 0, no error gives 1.
     */
    private void pageOneErrors(boolean setError) {
        if (setError) {
            pageOneErrorEnabled = true;
            fieldsFilledCounter = 0;
        } else {
            pageOneErrorEnabled = false;
            fieldsFilledCounter = 1;
        }
    }

    private void validateUsername() {
        // Trimmed before all checks, so "  abcd  " has length 4 and gets the length error, while "
        // abcde " passes the length test.
        String username = editTextRegisterUsername.getText().toString().trim();
        if (username.equals("")) {
            setUsernameMissing(getString(R.string.start_register_enter_username));
            pageOneErrors(true);
        } else if (username.length() <= 30 && username.length() >= 5) {
            boolean valid = Utils.isUsernameValid(username);
            if (!valid) {
                setUsernameMissing(getString(R.string.start_register_limited_input_info_username));
                pageOneErrors(true);
            } else {
                inputLayoutRegisterUsername.setErrorEnabled(false);
                pageOneErrors(false);
                // usernameInUse is read as it stands when checkUsername returns, which is the
                // value last set by onUsernameChecked or onUsernameValid, or true from onCreate.
                presenter.checkUsername(username);
                if (usernameInUse) {
                    pageOneErrors(true);
                } else {
                    pageOneErrors(false);
                }
                // Both flags are written into this instance's own launch intent, so later
                // getIntent() calls in this instance see them.
                getIntent().putExtra("pageOneError", pageOneErrorEnabled);
                getIntent().putExtra("pageTwoError", pageTwoErrorEnabled);
            }
        } else {
            setUsernameMissing(getString(R.string.start_register_username_length));
            pageOneErrors(true);
        }
    }

    public void validateFirstnameActive() {
        appBarLayoutScrollManagement();
        validateFirstname();
    }

    /**
     * Not trimmed, unlike the username. A single character matches neither branch, so "A" leaves
     * the error display, flag and counter as they were.
     */
    private void validateFirstname() {
        String firstnameText = editTextRegisterFirstname.getText().toString();
        if (firstnameText.equals("")) {
            setFirstnameMissing();
            pageTwoErrorEnabled = true;
            fieldsFilledCounter = 1;
        } else if (firstnameText.length() > 1) {
            inputLayoutFirstname.setErrorEnabled(false);
            pageTwoErrorEnabled = false;
            fieldsFilledCounter = 2;
        }
    }

    public void validateLastnameActive() {
        appBarLayoutScrollManagement();
        validateLastname();
    }

    /**
     * Same rules as validateFirstname one step further: empty sets counter 2 with an error, two or
     * more characters set 3.
     */
    private void validateLastname() {
        String lastnameText = editTextRegisterLastname.getText().toString();
        if (lastnameText.equals("")) {
            setLastnameMissing();
            pageTwoErrorEnabled = true;
            fieldsFilledCounter = 2;
        } else if (lastnameText.length() > 1) {
            inputLayoutLastname.setErrorEnabled(false);
            pageTwoErrorEnabled = false;
            fieldsFilledCounter = 3;
        }
    }

    public void validatePasswordActive() {
        appBarLayoutScrollManagement();
        validatePassword();
    }

    /**
     * Empty only shows the error and leaves flag and counter unchanged; 1 to 5 characters mark
     * counter 3 with an error; 6 or more clear the error, mark 4 and cross-check the repeat.
     */
    private void validatePassword() {
        String password1 = editTextPassword1.getText().toString();
        String password2 = editTextPassword2.getText().toString();
        if (password1.equals("")) {
            setPasswordMissing();
        } else if (password1.length() > 0 && password1.length() < 6) {
            inputLayoutPassword.setError(getString(R.string.start_register_password_tooshort));
            pageTwoErrorEnabled = true;
            fieldsFilledCounter = 3;
        } else {
            if (password1.length() > 5) {
                inputLayoutPassword.setErrorEnabled(false);
                pageTwoErrorEnabled = false;
                fieldsFilledCounter = 4;
            }
            // Re-checked here so editing the first password updates the repeat's error; an empty
            // repeat gets no error yet.
            if (password1.equals(password2)) {
                inputLayoutPasswordRepeat.setErrorEnabled(false);
            } else if (password2.length() > 0) {
                setPassword2Missing();
            }
        }
    }

    public void validateRepeatPasswordActive() {
        appBarLayoutScrollManagement();
        validateRepeatPasssword();
    }

    private void validateRepeatPasssword() {
        String password1 = editTextPassword1.getText().toString();
        String password2 = editTextPassword2.getText().toString();
        // Two empty fields are equal but fail the length test, so both must match and be at least
        // 6 characters to reach counter 5.
        if (!(password2.equals(password1)) || password2.length() < 6) {
            setPassword2Missing();
            pageTwoErrorEnabled = true;
            fieldsFilledCounter = 4;
        } else {
            inputLayoutPasswordRepeat.setErrorEnabled(false);
            pageTwoErrorEnabled = false;
            fieldsFilledCounter = 5;
        }
    }

    private void initStepOneVisible() {
        editTextRegisterFirstname.setVisibility(View.VISIBLE);
        editTextRegisterLastname.setVisibility(View.VISIBLE);
        textViewAgreement.setVisibility(View.VISIBLE);
        textViewAlreadyMember.setVisibility(View.VISIBLE);
        editTextPassword2.setVisibility(View.VISIBLE);
        inputLayoutFirstname.setVisibility(View.VISIBLE);
        inputLayoutLastname.setVisibility(View.VISIBLE);
        inputLayoutPassword.setVisibility(View.VISIBLE);
        inputLayoutPasswordRepeat.setVisibility(View.VISIBLE);
        alreadyMemberLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when arriving on page 1 with no page-0 error; the intent page 0 builds carries no
     * "pageOneError" extra, so getBoolean gives false and this branch runs.
     */
    private void initStepOne() {
        if (pageCounter == 1 && !pageOneErrorEnabled) {
            inputUsernameRegister.setVisibility(View.GONE);
            textViewAdminMailQuestion.setVisibility(View.GONE);
            textViewAdminApp_de.setVisibility(View.GONE);
            relativeLayoutRegister.setVisibility(View.GONE);
            initStepOneVisible();
            textViewRegisterTitle.setText(R.string.start_register_make_account);
            // Page 1 starts in error until its validators clear it.
            pageTwoErrorEnabled = true;
            if (!registerModel.getFirstname().equals("")) {
                editTextRegisterFirstname.setText(registerModel.getFirstname());
            }
            if (!registerModel.getLastname().equals("")) {
                editTextRegisterLastname.setText(registerModel.getLastname());
            }
            stepFinishRegistration();
        }
    }

    /**
     * Acts only when pageCounter is 2 and page two is error-free.
     */
    private void stepFinishRegistration() {
        if (pageCounter == 2 && !pageTwoErrorEnabled) {
            onRegisterSuccess(registerModel.getUsername());
        }
    }

    /**
     * Bound to the next button. Decides from fieldsFilledCounter and step whether to open page 1,
     * to register, or to re-validate page 1 and retry once.
     */
    public void stepsInRegister() {

        if (!Utils.hasNetworkConnection(this)) {
            Toast.makeText(this, R.string.bon_bonlist_no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        Utils.hideKeyboard(this);
        for (EditText editText : getViews()) {
            editText.clearFocus();
        }
                /*
                 * fieldsFilledCounter == 0, Activity_step == 0;
                 * fieldsFilledCounter == 1, Activity_step == 1;
                 * fieldsFilledCounter == 2, Activity_step == 1;
                 * fieldsFilledCounter == 3, Activity_step == 1;
                 * fieldsFilledCounter == 4, Activity_step == 1;
                 * fieldsFilledCounter == 5, Activity_step == 2;
                 */
        if (fieldsFilledCounter == 0) {
            // Counter 0, for example a press before any typing: validating the username now shows
            // its error on the field.
            validateUsername();
        }

        Intent intent = new Intent(RegisterActivity.this, RegisterActivity.class);

        // Checked again after the early return; the else branch runs only if the connection drops
        // in between, and then closes the activity.
        if (Utils.hasNetworkConnection(this)) {

            // Page 0 with a good username: open page 1 as a new instance of this activity for a
            // result.
            if (fieldsFilledCounter == 1 && step == 0) {

                if (!pageOneErrorEnabled && loopEnabled == 1) {
                    pageCounter = 1;
                    // Usernames are stored in lowercase. The trimmed text is stored, as checked
                    // by the validation above.
                    registerModel.setUsername(editTextRegisterUsername.getText().toString().trim().toLowerCase());
                    editTextRegisterUsername.clearFocus();
                    intent.putExtra("registerModel", registerModel);
                    intent.putExtra("step", 1);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            } else if (fieldsFilledCounter == 0 && !registerModel.getUsername().isEmpty()) {
                // Counter 0 with a username already in the model means the username field failed
                // validation after a username had been accepted.
                Toast.makeText(this, getString(R.string.start_register_data_error), Toast.LENGTH_SHORT).show();
            }
            // Page 1 complete: copy names and passwords into the model and register. Both buttons
            // stay unclickable until setRegisterError makes them clickable again.
            if (!pageTwoErrorEnabled && fieldsFilledCounter == 5) {
                pageCounter = 2;
                registerModel.setFirstname(editTextRegisterFirstname.getText().toString());
                registerModel.setLastname(editTextRegisterLastname.getText().toString());
                registerModel.setPassword(editTextPassword1.getText().toString());
                registerModel.setPassword2(editTextPassword2.getText().toString());
                intent.putExtra("registerModel", registerModel);
                intent.putExtra("step", 2);

                registerBtnBack.setClickable(false);
                registerBtnNext.setClickable(false);
                Utils.clearInboxBonsFromDB(getApplication());
                registerPresenter();

            } else {
                // Counter 2 to 4 means page 1 is partly validated. Each validator overwrites the
                // flag and counter, so after this sequence they reflect validateRepeatPasssword
                // alone: 5 with no error when the passwords match at 6 or more characters,
                // otherwise 4 with an error. The single recursive call then acts on that result.
                if (fieldsFilledCounter > 1 && fieldsFilledCounter < 5) {
                    validateFirstname();
                    validateLastname();
                    validatePassword();
                    validateRepeatPasssword();
                    if (!recurse) {
                        recurse = true;
                        stepsInRegister();
                    } else {
                        Toast.makeText(this, getString(R.string.start_register_data_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.start_register_no_network), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void registerPresenter() {
        showLoading();
        presenter.register(registerModel);
    }

    /**
     * Bound to the back button and called from onBackPressed. Saves the names into the model so
     * page 0 gets them back through the result.
     */
    public void stepsBackwardsRegister() {

        registerModel.setFirstname(editTextRegisterFirstname.getText().toString());
        registerModel.setLastname(editTextRegisterLastname.getText().toString());

        Utils.hideKeyboard(this);
        loopEnabled = 1;
        // Traced from page 1: pageCounter goes 1 to 0, page-1 views are hidden, the result is set
        // and passwords cleared, then onBackPressed re-enters here, pageCounter goes to -1 and
        // finish runs; super.onBackPressed then runs in both calls. On page 0, 0 goes to -1 and
        // finish runs at once.
        pageCounter = pageCounter - 1;
        Log.i("steps", Integer.toString(pageCounter));

        if (pageCounter >= 0) {
            initStepOneGone();
            pageCounter = 0;
            new Intent(this, RegisterActivity.class).putExtra("steps", pageCounter);
            // The result carries only the model; the page-0 instance reads it in onActivityResult.
            setResult(RESULT_CODE, new Intent().putExtra("registerModel", registerModel));
            resetPasswordOnBackPressed();
            onBackPressed();

        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the wizard's back logic first, which may already have finished the activity, before
        // the default handling.
        stepsBackwardsRegister();
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Keeps the model across recreation; onCreate prefers it over the intent's copy.
            outState.putSerializable("registerModel", registerModel);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void resetPasswordOnBackPressed() {
        editTextPassword1.setText("");
        editTextPassword2.setText("");
        // Passwords are not carried back, so page 1 has to be validated again after returning.
        pageTwoErrorEnabled = true;
        inputLayoutPassword.setErrorEnabled(false);
    }

    // Scroll to element
    private void getDeepChildOffset(final ViewGroup parent, final ViewParent child, final View view,
                                    final Point accumulatedOffset) {
        // Adds the left and top of view, then of each ancestor, stopping after the direct child of
        // parent; parent's own position is not added. Example: a field at top 40 in a layout at
        // top 300 inside the scroll view gives y 340. A target outside parent eventually meets a
        // non-ViewGroup parent and fails the cast.
        final ViewGroup parentGroup = (ViewGroup) child;
        accumulatedOffset.x += view.getLeft();
        accumulatedOffset.y += view.getTop();
        if (parentGroup.equals(parent)) {
            return;
        }
        getDeepChildOffset(parent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    public void scrollToElement(View target) {
        Point accPoint = new Point();
        getDeepChildOffset(nestedScrollView, target.getParent(), target, accPoint);
        // Target is the offset plus the bottom bar height minus 500 pixels; with y 340 and a
        // 56-pixel bar the target is -104.
        int bottomPadding = (int) Math.ceil(getResources().getDimension(R.dimen.bottom_bar_height));
        nestedScrollView.smoothScrollTo(0, accPoint.y + bottomPadding - 500);
    }

    public void manageUsernameClicks() {
        // Acts only after some input gained focus since the focus listeners were last installed.
        if (viewFocused) {
            middleShortResetAppBarLayout();
        }
    }

    public void manageFirstnameClicks() {
        if (viewFocused) {
            middleShortResetAppBarLayout();
        }
    }

    public void manageLastnameClicks() {
        if (viewFocused) {
            middleShortResetAppBarLayout();
        }
    }

    public void managePasswordClicks() {
        if (viewFocused) {
            middleShortResetAppBarLayout();
        }
    }

    public void managePasswordRepeatClicks() {
        if (viewFocused) {
            middleShortResetAppBarLayout();
        }
    }

    /**
     * Installs a new focus listener on each of the five inputs, replacing the previous one, and
     * clears viewFocused. It runs on every keystroke through the validate...Active methods.
     */
    private void appBarLayoutScrollManagement() {
        for (View v : getViews()) {
            viewFocused = false;
            v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The listener fires on both focus gain and loss; only a gain sets
                    // viewFocused. The checks below look at which input is focused now, not at v,
                    // and scroll the next field's layout, or the agreement text after the repeat,
                    // into view.
                    if (v.isFocused()) {
                        longResetAppBarLayout();
                        Log.i("viewFocused", "checked");
                        viewFocused = true;
                    }

                    if (editTextRegisterFirstname.isFocused()) {
                        scrollToElement(inputLayoutLastname);
                    }
                    if (editTextRegisterLastname.isFocused()) {
                        scrollToElement(inputLayoutPassword);
                    }
                    if (editTextPassword1.isFocused()) {
                        scrollToElement(inputLayoutPasswordRepeat);
                    }
                    if (editTextPassword2.isFocused()) {
                        scrollToElement(textViewAgreement);
                    }
                }
            });
        }
    }

    /**
     * Fixed order: username, first name, last name, password, repeat; a new list is built on every
     * call.
     */
    private ArrayList<EditText> getViews() {
        ArrayList<EditText> views = new ArrayList<>();
        views.add(editTextRegisterUsername);
        views.add(editTextRegisterFirstname);
        views.add(editTextRegisterLastname);
        views.add(editTextPassword1);
        views.add(editTextPassword2);
        return views;
    }

    private void appBarState(final boolean isExpanded, final long delay, final boolean visible, final boolean animate) {
    }

    private void longResetAppBarLayout() {
        appBarState(true, 0, false, true);
        appBarState(false, 1200, false, true);
    }

    private void middleShortResetAppBarLayout() {
        appBarState(true, 0, false, true);
        appBarState(false, 200, false, true);
    }

    private void shortResetAppBarLayout() {
        appBarState(true, 0, false, false);
        appBarState(false, 1, false, false);
    }

    private void textAgbClickable() {
        textViewAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Opens login and finishes any activity this one started with REQUEST_CODE; this activity
        // itself stays open.
        textViewAlreadyMember.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finishActivity(REQUEST_CODE);
        });
    }

    public void infoWhyNeedAdminMail(View view) {
        Utils.showWebsite(this, "https://support.example/id-info/");
    }

    // Animates the padding towards the given value while fading the view in
    public void setStartAnimation(final View view, final int padding, final boolean left) {
        // Padding runs from its current value to the given one over 1000 ms while alpha goes from
        // 0 to 1 in 500 ms; each frame sets the other three paddings to 0.
        final AnimatorSet set = new AnimatorSet();
        ValueAnimator paddingAnimator;

        if (left) {
            paddingAnimator = ValueAnimator.ofInt(view.getPaddingLeft(), padding);
        } else {
            paddingAnimator = ValueAnimator.ofInt(view.getPaddingRight(), padding);
        }

        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (left) {
                    view.setPadding((Integer) animation.getAnimatedValue(), 0, 0, 0);
                } else {
                    view.setPadding(0, 0, (Integer) animation.getAnimatedValue(), 0);
                }
            }
        });
        paddingAnimator.setDuration(1000);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
        alphaAnimator.setDuration(500);

        set.play(paddingAnimator).with(alphaAnimator);
        set.start();
    }

    public interface OnEnterInterface {
        void doOnEnter();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        startAnimation();
    }

    private void startAnimation() {
        registerBtnNext.setVisibility(View.VISIBLE);
        // Next slides in from the right and back from the left, each to the bottom bar's
        // horizontal padding; the title's left padding runs to 0.
        setStartAnimation(registerBtnNext, (int) getResources().getDimension(R.dimen.bottom_bar_padding_horizontal), false);
        registerBtnBack.setVisibility(View.VISIBLE);
        setStartAnimation(registerBtnBack, (int) getResources().getDimension(R.dimen.bottom_bar_padding_horizontal), true);

        setStartAnimation(textViewRegisterTitle, 0, true);
    }

    private void checkSDKonAnimation() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            startAnimation();
        }
    }

    @Override
    public void setLoading(boolean active) {

    }

    @Override
    public void setValid(boolean valid) {

    }

    @Override
    public void setDataNotValid() {

    }

    @Override
    public boolean isActive() {
        // Always reports active.
        return true;
    }

    @Override
    public void setFirstnameMissing() {
        inputLayoutFirstname.setErrorEnabled(true);
        inputLayoutFirstname.setError(getString(R.string.start_register_firstname_missing));
    }

    @Override
    public void setLastnameMissing() {
        inputLayoutLastname.setErrorEnabled(true);
        inputLayoutLastname.setError(getString(R.string.start_register_lastname_missing));
    }

    @Override
    public void setUsernameMissing(String error) {
        inputLayoutRegisterUsername.setErrorEnabled(true);
        inputLayoutRegisterUsername.setError(error);
    }

    @Override
    public void setPasswordMissing() {
        inputLayoutPassword.setErrorEnabled(true);
        inputLayoutPassword.setError(getString(R.string.start_register_password_missing));
    }

    @Override
    public void setPassword2Missing() {
        inputLayoutPasswordRepeat.setErrorEnabled(true);
        inputLayoutPasswordRepeat.setError(getString(R.string.start_register_password_mismatch));
    }

    @Override
    public void resetPassword() {

    }

    @Override
    public void resetPassword2() {

    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(this);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(int message) {
        Toast.makeText(this, getText(message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void routeToMain() {
        // CLEAR_TOP removes activities above MainActivity in the task, then finishAffinity closes
        // this one and those below it sharing its affinity.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishAffinity();

        FragmentManager manager = getSupportFragmentManager();
        int index = 0;
        while(index <=  manager.getBackStackEntryCount()) {
            manager.popBackStack();
            index++;
        }
    }

    @Override
    public void setUsernameInvalid(int message) {

    }

    @Override
    public void setPasswordInvalid(int message) {

    }

    @Override
    public void onUsernameChecked(boolean exists) {
        // exists false is treated as taken: it shows the in-use error and sets usernameInUse true;
        // exists true clears usernameInUse.
        if (!exists) {
            pageOneErrors(true);
            setUsernameMissing(getString(R.string.start_register_username_inuse));
            appBarLayoutScrollManagement();
        }
        usernameInUse = !exists;
        Log.i("onUsernameChecked", usernameInUse + "");
    }

    @Override
    public void onUsernameValid(boolean valid) {
        // Invalid marks the username unusable with its own message; valid marks it usable.
        if (!valid) {
            pageOneErrors(true);
            setUsernameMissing(getString(R.string.start_register_username_invalid));
            appBarLayoutScrollManagement();
            usernameInUse = true;
        } else {
            usernameInUse = false;
        }
    }

    @Override
    public void setRegisterError() {
        // Undoes the unclickable state set before registering, so the user can press again.
        registerBtnNext.setClickable(true);
        registerBtnBack.setClickable(true);
        Toast.makeText(this, R.string.settings_help_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Restarts at the username page in a cleared task with the model kept; the new page shows the
     * in-use error from its extra.
     */
    @Override
    public void setUsernameInUse() {
        // NEW_TASK with CLEAR_TASK clears the whole task, including this instance, and the new
        // page-0 instance starts with the model and the in-use flag.
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("step", 0);
        intent.putExtra("registerModel", registerModel);
        intent.putExtra("usernameInUse", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, REQUEST_CODE);
        // This instance is also put back into error and its username field checked again.
        pageOneErrors(true);
        validateUsername();
    }

    @Override
    public void onRegisterSuccess(String username) {
        long time = System.currentTimeMillis() - 0;
        if (time > 3000) {
            afterSuccess();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterSuccess();
                }
            }, 3000 - time);
        }
    }

    private void afterSuccess() {
        // Logs in with the stored username and password, passing null as the third argument.
        presenter.loginAfterSuccessfulRegistration(registerModel.getUsername(), registerModel.getPassword(), null, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the model back from the page-1 instance whatever the request or result code; null
        // data, missing extras or a missing model keep the current one.
        if (data != null) {
            Bundle dataBundle = data.getExtras();
            if (dataBundle != null) {
                if (dataBundle.getSerializable("registerModel") != null) {
                    registerModel = (RegisterModel) dataBundle.getSerializable("registerModel");
                }
            }
        }
    }
}
