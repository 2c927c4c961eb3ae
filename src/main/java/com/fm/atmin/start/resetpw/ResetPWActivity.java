/*
 * Password-reset screen: the user enters a username and an email, and callReset passes both to the
 * presenter, which answers through the ResetPWContract.View methods. The isLoading flag blocks a
 * second request from the button, Enter key or resend link until hideLoading, a success, a failure
 * or an invalid-field callback clears it. The first success swaps the form for a confirmation
 * layout showing the email, and later successes, such as from the resend link, only show a toast.
 * Views are injected by ResetPWActivity$$ViewBinder, so the view fields are null until
 * ButterKnife.bind runs.
 */
package com.fm.atmin.start.resetpw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

public class ResetPWActivity extends AppCompatActivity implements ResetPWContract.View {

    private ResetPWContract.Presenter presenter;

    private boolean isLoading = false;
    /**
     * False until the first successful reset; after that, successes are treated as resends.
     */
    private boolean isAfter = false;
    /**
     * Holds the email used by the last request, which showResetSuccess reads and the resend link
     * checks; it stays empty until callReset runs.
     */
    private String email = "";

    // bound by ResetPWActivity$$ViewBinder
    TextInputLayout usernameLayout;
    TextInputLayout emailLayout;
    EditText usernameInput;
    EditText emailInput;
    View loadingbar;
    TextView resetButton;
    TextView showEmails;
    TextView emailView;
    View afterLayout;
    View resetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_resetpw_activity);

        presenter = new ResetPWPresenter(this, Injection.provideResetPWRepository());
        // Must run after setContentView, since the binder looks up views in that layout. It must
        // also run before the key listener below is attached to usernameInput.
        ButterKnife.bind(this);

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.start_resetpw_title);

        usernameInput.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events count, so a single Enter press triggers one reset, not two.
                // This path goes through validation and the isLoading guard.
                if((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    onResetClicked();
                    hideKeyboard();
                    // Returning true consumes the Enter key so the field does not also handle it.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Resending needs a non-blank email from an earlier request and a non-empty username. It skips
     * the format validation that onResetClicked does.
     */
    public void onResendLinkClicked() {
        if (!email.trim().equals("")) {
            if (!usernameInput.getText().toString().trim().isEmpty()) {
                if (!isLoading) {
                    isLoading = true;
                    callReset();
                }
            }
        }
    }

    public void validateEmail(View v, boolean hasFocus) {
        // Validation with visible errors runs only when the field loses focus.
        if (!hasFocus) {
            validateEmail(true);
        }
    }

    private boolean validateEmail(boolean showErrors) {
        // Despite its name, this validates the username field.
        if (usernameInput.getText().toString().equals("")) {
            // Empty and badly formed usernames show different messages, and both return false.
            if (showErrors) setUsernameInvalid(R.string.start_resetpw_email_empty);
            return false;
        }
        if (!Utils.isUsernameValid(usernameInput.getText().toString())) {
            if (showErrors) setUsernameInvalid(R.string.start_register_username_invalid);
            return false;
        }
        return true;
    }

    /**
     * Runs after every change to the username text. While the name fails the format check, it
     * shows an error and returns before touching the button, so the button keeps its previous
     * enabled state.
     */
    void afterEmailInput(Editable s) {
        if (!Utils.isUsernameValid(usernameInput.getText().toString())) {
            setUsernameInvalid(R.string.start_register_username_invalid);
            return;
        }
        // Any non-empty valid text clears the error shown on the username layout.
        if (!s.toString().equals("")) {
            setEmailValidated();
        }
        if (validateEmail(false)) {
            resetButton.setEnabled(true);
        } else {
            resetButton.setEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here, so the R.id.action_resetpw case below is reached only if a
        // menu item with that id exists.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId() ) {
            case android.R.id.home:
                this.closeActivity();
                return true;
            case R.id.action_resetpw:
                // This path calls callReset directly, with no validation and no isLoading check.
                callReset();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void callReset() {
        // The email is saved before the call so showResetSuccess can display it and the resend
        // link can reuse it.
        email = emailInput.getText().toString();
        String username = usernameInput.getText().toString();
        // The username is passed first and the email second.
        presenter.reset(username, email);
    }

    public void onResetClicked() {
        if (validateEmail(true)) {
            if (!isLoading) {
                isLoading = true;
                callReset();
            }
        }
    }

    public void onCheckMailsClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        startActivity(intent);
    }

    @Override
    public void setPresenter(ResetPWContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(this);
    }

    @Override
    public void showLoading() {
        loadingbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Clearing isLoading here, as in the result and error callbacks, lets the next request go
        // through.
        isLoading = false;
        loadingbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(int error) {
            Toast.makeText(getApplicationContext(), getText(error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setEmailInvalid(int errorId) {
        isLoading = false;
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(errorId));
    }

    @Override
    public void setUsernameInvalid(int errorId) {
        isLoading = false;
        usernameLayout.setErrorEnabled(true);
        usernameLayout.setError(getString(errorId));
    }

    private void setEmailValidated() {
        usernameLayout.setErrorEnabled(false);
    }

    @Override
    public boolean isActive() {
        // Always true, so presenter callbacks that check it never skip this view.
        return true;
    }

    @Override
    public void hideKeyboard() {
        Utils.hideKeyboard(this);
    }

    @Override
    public void showResetSuccess() {
        isLoading = false;
        if (isAfter) {
            showError(R.string.start_resetpw_resent);
        } else {
            resetLayout.setVisibility(View.GONE);
            emailView.setText(email);
            afterLayout.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.GONE);
            showEmails.setVisibility(View.VISIBLE);
        }
        // Set after the branch so the first success shows the confirmation layout and later ones
        // only show a toast.
        isAfter = true;
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void showResetFailure() {
        isLoading = false;
        Toast.makeText(getApplicationContext(), getString(R.string.start_resetpw_reset_fail), Toast.LENGTH_LONG).show();
    }

    /**
     * Empty; loading state is tracked through isLoading and showLoading/hideLoading instead.
     */
    @Override
    public void setLoading(boolean loading) {

    }
}
