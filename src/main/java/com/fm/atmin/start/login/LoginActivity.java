package com.fm.atmin.start.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.start.resetpw.RecoverDataDataSource;
import com.fm.atmin.data.source.start.resetpw.RecoverDataRepository;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResendVerificationEmailRequest;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.start.WelcomeActivity;
import com.fm.atmin.start.register.RegisterActivity;
import com.fm.atmin.start.resetpw.ResetPWActivity;
import com.fm.atmin.start.restoreuser.RestoreUserActivity;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;
import com.google.android.material.textfield.TextInputLayout;

/**
 * This is the login screen
 */
public class LoginActivity extends AppCompatActivity implements LoginContract.View {

    TextInputLayout usernameLayout;

    EditText usernameInput;

    TextInputLayout passwordLayout;

    EditText passwordInput;

    View loadingLayout;

    NestedScrollView scrollView;

    View rootView;

    private LoginContract.Presenter presenter;

    // Variable to check when the email integrity is ok on email Dialog
    private boolean isFilled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_login_activity);

        ButterKnife.bind(this);

        presenter = new LoginPresenter(this, Injection.provideLoginRepository());

        // Alias for the enclosing activity, used inside the anonymous key listener.
        LoginActivity me = this; // needed references for anonymous classes
        passwordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers login, so one press does not submit
                // twice.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Utils.hideKeyboard(me);
                    onLoginClicked();
                    return true;
                }
                return false;
            }
        });


        Bundle bundle = getIntent().getExtras();
        String userEmail = "";
        if (bundle != null){
            // getString returns null when the key is absent; the check below handles that and the
            // empty case.
            userEmail = bundle.getString("email");
        }

        if (userEmail != null && !userEmail.equals("")){
            usernameInput.setText(userEmail);
        }

    }


    /**
     * Method to scroll to the bottom when email is clicked
     */
    public void onUsernameClicked(){
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Method to trigger the login action
     */
    public void onLoginClicked(){
        // Cleaning inbox_bons database data before login to ensure no trash data exists before login with a new user
        Utils.clearInboxBonsFromDB(getApplication());
        // The inbox data is cleared before the request, so it is gone even when the login fails.
        presenter.login(usernameInput.getText().toString(), passwordInput.getText().toString());
    }

    /**
     * Method to trigger the reset data action
     */
    public void onResetClicked(){
        Intent intent = new Intent(this, ResetPWActivity.class);
        // Tells the reset screen it was opened from login.
        intent.putExtra("routeFromLogin", true);
        startActivity(intent);
    }

    /**
     * Method to trigger the reset data action
     */
    public void onResetAdminIdClicked(){
        Intent intent = new Intent(this, RestoreUserActivity.class);
        startActivity(intent);
    }

    /**
     * Method to trigger the route to register
     */
    public void onRegisterClicked(){
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Method to clean the email field error once it is not empty
     */
    public void onUsernameTextChanged(CharSequence text, int start, int before, int count) {
        // Errors are cleared only once text is present; clearing the field does not bring an error
        // back.
        if(text.length() != 0){
            usernameLayout.setError("");
            usernameLayout.setErrorEnabled(false);
        }
    }

    /**
     * Method to clean the password field error once it is not empty
     */
    public void onPasswordTextChanged(CharSequence text, int start, int before, int count) {
        if(text.length() != 0){
            passwordLayout.setError("");
            passwordLayout.setErrorEnabled(false);
        }
    }

    /**
     * Methods from view to presenter communication
     */

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(this);
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE keeps the loading layout's space in the layout, unlike GONE.
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(int messageId) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setUsernameInvalid(int messageId) {
        usernameLayout.setErrorEnabled(true);
        usernameLayout.setError(getString(messageId));
    }

    @Override
    public void setPasswordInvalid(int messageId) {
        passwordLayout.setErrorEnabled(true);
        passwordLayout.setError(getString(messageId));
    }

    @Override
    public void setLoading(boolean loading) {

    }


    /**
     * Always reports active, so the presenter's callbacks run even after the activity is finished.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void hideKeyboard() {
        Utils.hideKeyboard(this);
    }

    @Override
    public void routeToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finishAffinity closes the whole login flow, so back from main does not return to login
        // or welcome.
        finishAffinity();
    }

    @Override
    public void showText(int messageId) {
        // getText returns a CharSequence; the cast fails if the string resource contains styling
        // spans.
        showText((String)getText(messageId));
    }

    @Override
    public void showText(String text) {
        SnackBarBuilder.show(this, rootView, text);
    }


    /**
     * Implementation of the {@link com.fm.atmin.BaseView} interface
     * @return the context object for asyncronous tasks
     */
    @Override
    public Context getContextObject() {
        return this;
    }

    @Override
    public void setEmailDialog() {
        createEmailDialog();
    }

    /**
     * Method used to create a dialog for the user to enter the email to resend the verification email
     */
    private void createEmailDialog (){
        // taking dialog layout
        final View dialogLayout = LayoutInflater.from(this).inflate(R.layout.main_dialog_layout, null);

        // EditTexts taken from the dialog layout
        final EditText emailInput = dialogLayout.findViewById(R.id.main_dialog_email_input);
        final TextInputLayout emailInputLayout = dialogLayout.findViewById(R.id.main_dialog_email_layout);
        final TextView infoText = dialogLayout.findViewById(R.id.main_dialog_info_text);

        infoText.setVisibility(View.GONE);

        // setting params to the layout to center vertically
        RelativeLayout.LayoutParams emailParams = (RelativeLayout.LayoutParams) emailInputLayout.getLayoutParams();
        // Margins are in pixels, not dp, so the spacing varies with screen density.
        emailParams.setMargins(0, 20, 0, 20);

        // building and setting the custom dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout)
                .setTitle("   ")
                .setMessage(R.string.login_dialog_account_not_verified)
                .setPositiveButton(R.string.login_dialog_send, (dialog, which) -> {
                    // isFilled mirrors the current email validity; the positive button is also
                    // disabled while it is false.
                    if (isFilled) {
                        // the resend email request data model
                        ResendVerificationEmailRequest requestData = new ResendVerificationEmailRequest();
                        // Trailing and leading spaces are removed before sending, although
                        // validation ran on the untrimmed text.
                        requestData.Email = emailInput.getText().toString().trim();

                        // setting through a repository
                        RecoverDataRepository.getInstance(Injection.provideResetPWRepository())
                                .resendVerificationEmail(requestData, new RecoverDataDataSource.VerificationEmailCallback() {
                            @Override
                            public void onEmailSent() {
                                showText(R.string.login_ve_email_sent);
                            }

                            @Override
                            public void onEmailAlreadyVerified() {
                                showText(getString(R.string.login_account_is_verified));
                                // The dialog is also dismissed here; the standard AlertDialog
                                // buttons dismiss it on click anyway.
                                dialog.dismiss();
                            }

                            @Override
                            public void onDataFailure() {
                                if (!Utils.hasNetworkConnection(LoginActivity.this)){
                                    showText(getString(R.string.bon_folder_no_network));
                                } else {
                                    showText(getString(R.string.general_error_occurred));
                                }
                            }
                        }); // resendVerificationEmail
                    } // if isFilled
                }) // confirm button
                .setNegativeButton(R.string.login_dialog_cancel, (dialog, which) -> {
                    builder.setCancelable(true);
                });


        AlertDialog dialog = builder.create();
        dialog.show();

        // buttons
        final Button posButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // enabling the positive button only once a valid email is entered
        posButton.setEnabled(false);

        // textListener for the email input
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field text is read again instead of using s; both hold the same content at
                // this point.
                if (Utils.isEmailValid(emailInput.getText().toString())) {
                    isFilled = true;
                    posButton.setEnabled(true);

                } else {
                    isFilled = false;
                    posButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so isFilled already reflects the new text and the
                // error matches the button state.
                if (!isFilled) {
                    emailInputLayout.setErrorEnabled(true);
                    emailInputLayout.setError(getString(R.string.settings_profile_edit_email_notvalid));
                } else {
                    emailInputLayout.setErrorEnabled(false);
                }
            }
        });
    } // createEmailDialog


    /**
     * Method triggered on onBackPressed, handles the back button press
     * to return to WelcomeActivity
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // Force user to go back to WelcomeActivity, removing all activities from the stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Destroy activity
        supportFinishAfterTransition();
    }
}
