/*
 * Screen for changing the account password with three inputs: current, new and repeat. Each is
 * checked live as the user types and again on focus loss, and the change button is enabled only
 * when checkValidation passes all three. Tapping the button, or pressing Enter in the repeat
 * field, sends a PasswordModel to the presenter. The presenter answers through the
 * PasswordContract.View methods to show loading, field errors or toasts, or to finish with
 * PASSWORD_CHANGED_RESPONSE_CODE. The fields are filled by ButterKnife.bind in onCreate, so every
 * method that touches them needs that call to have run.
 */
package com.fm.atmin.settings.account.password;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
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
import com.fm.atmin.settings.account.password.model.PasswordModel;
import com.fm.atmin.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class PasswordActivity extends AppCompatActivity implements PasswordContract.View {
    /**
     * Passed to setResult on success, so the caller can tell that the password changed.
     */
    public static final int PASSWORD_CHANGED_RESPONSE_CODE = 200;

    /**
     * Created in onCreate after binding; setPresenter can replace it.
     */
    private PasswordContract.Presenter presenter;

    View loadingLayout;



    TextInputLayout passwordLayout;
    /**
     * Typing clears the current-password error; when the field is emptied, any existing error
     * stays.
     */
    public void onPasswordTextChanged(
            CharSequence text, int start, int before, int count){
        if (text.length() != 0) {
            passwordLayout.setError("");
            passwordLayout.setErrorEnabled(false);
        }
    }
    /**
     * Non-empty text hides the error, then button state is recomputed without showing new errors.
     */
    void afterOldPasswordInput(Editable editable){
        if (!editable.toString().equals("")){
            setOldPasswordValidated();
        }
        checkValidation();
    }
    EditText passwordInput;



    TextInputLayout password2Layout;
    public void onPassword2TextChanged (
            CharSequence text, int start, int before, int count){
        if (text.length() == 0) {
            return;
        }
        password2Layout.setError("");
        password2Layout.setErrorEnabled(false);
    }
    /**
     * On a mismatch this disables the change button and returns before checkValidation.
     */
    void afterPassword2Input(Editable editable){
        // With an empty repeat field the mismatch check is skipped. For example, new "secret1"
        // with repeat "secret" shows the mismatch error on the repeat field.
        if (!Objects.equals(password2Input.getText().toString(), "")) {
            if (!editable.toString().equals(newPasswordInput.getText().toString())) {
                password2Layout.setErrorEnabled(true);
                password2Layout.setError(getString(R.string.start_register_password_mismatch));
                setChangeButtonEnabled(false);
                return;
            } else {
                setPassword2Validated();
            }
        }
        // Reached on a match or an empty repeat field; non-empty text clears the repeat error
        // before the silent recheck.
        if (!editable.toString().equals("")){
            setPassword2Validated();
        }
        checkValidation();
    }
    EditText password2Input;



    TextInputLayout newPasswordLayout;
    public void onNewPasswordTextChanged(
            CharSequence text, int start, int before, int count){
        if (text.length() == 0) {
            return;
        }
        newPasswordLayout.setError("");
        newPasswordLayout.setErrorEnabled(false);
    }
    /**
     * Text shorter than 6 characters (for example "abc12", 5 characters) shows the too-short error
     * and disables the button before any other check.
     */
    void afterPasswordInput(Editable editable){
        if (editable.toString().length() < 6){
            setNewPasswordError(R.string.start_register_password_tooshort);
            setChangeButtonEnabled(false);
            return;
        }
        // When the repeat field holds text, the two values must match. The mismatch error goes on
        // the new-password field, and a match clears the repeat field's error because both now
        // agree.
        if (!password2Input.getText().toString().equals("")) {
            if (!editable.toString().equals(password2Input.getText().toString())){
                newPasswordLayout.setErrorEnabled(true);
                newPasswordLayout.setError(getString(R.string.start_register_password_mismatch));
                setChangeButtonEnabled(false);
                return;
            } else {
                setPassword2Validated();
            }
        }
        if (!editable.toString().equals("")){
            setPasswordValidated();
        }
        checkValidation();
    }
    EditText newPasswordInput;




    /**
     * Only checks that the three fields are non-empty; the presenter repeats the empty checks and
     * adds the match, network and session checks.
     */
    public void onChangeClicked() {
        Utils.hideKeyboard(this);
        if (!Objects.equals(passwordInput.getText().toString(), "") &&
                !Objects.equals(newPasswordInput.getText().toString(), "") &&
                !Objects.equals(password2Input.getText().toString(), "")) {
            // The model receives the current, repeat and new password, in that order.
            presenter.changePassword(new PasswordModel(
                    passwordInput.getText().toString(),
                    password2Input.getText().toString(),
                    newPasswordInput.getText().toString()
                    ));
        } else {
            Toast.makeText(this, R.string.password_empty_fields_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
    TextView changeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_account_password_activity);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.settings_account_password_title);
        // Enter in the repeat field runs the full check with errors shown and submits only if it
        // passes. Returning true consumes the key press whether or not it passes; other keys and
        // Enter's key-up return false.
        password2Input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (checkValidation(true)) {
                        onChangeClicked();
                    }
                    return true;
                }
                return false;
            }
        });
        // Created after binding, so the presenter's callbacks can reach the bound views.
        presenter = new PasswordPresenter(this, Injection.provideAccountRepository());
        presenter.start();
    }

    /**
     * Runs only when the field loses focus, and then shows errors.
     */
    public void validatePassword2(View view, boolean hasFocus) {
        if (!hasFocus) {
            validatePassword2(true);
        }
    }

    /**
     * An empty repeat field fails and, with showErrors, shows the missing error. Otherwise the
     * result is whether it equals the new password, and a mismatch sets no error here.
     */
    private boolean validatePassword2(boolean showErrors) {
        String password = newPasswordInput.getText().toString();
        String password2 = password2Input.getText().toString();
        if (password2.equals("")) {
            if (showErrors) setNewPassword2Error(R.string.settings_account_password_password2_missing);
            return false;
        } else if (!password2.equals("")) {
            return password.equals(password2);
        }
        return true;
    }

    public void validatePassword(View view, boolean hasFocus) {
        if (!hasFocus) {
            validatePassword(true);
        }
    }

    /**
     * Checks run in order: empty, shorter than 6, then different from a non-empty repeat field;
     * the first failure decides. The mismatch error is shown on the repeat field's layout.
     */
    private boolean validatePassword(boolean showErrors) {
        String password2 = password2Input.getText().toString();
        String password = newPasswordInput.getText().toString();
        if (password.equals("")) {
            if (showErrors) setNewPasswordError(R.string.settings_account_password_new_password_missing);
            return false;
        }
        else if (password.length() < 6) {
            if (showErrors) setNewPasswordError(R.string.start_register_password_tooshort);
            return false;
        }
        else if (!password2.equals("") && !password.equals(password2)) {
            if (showErrors) {
                password2Layout.setError(getString(R.string.start_register_password_mismatch));
                password2Layout.setErrorEnabled(true);
            }
            return false;
        }
        return true;
    }

    /**
     * Only hides the error display; the stored error text is not cleared.
     */
    private void setPasswordValidated() {
        newPasswordLayout.setErrorEnabled(false);
    }

    private void setPassword2Validated() {
        password2Layout.setErrorEnabled(false);
    }

    private void setOldPasswordValidated() {
        passwordLayout.setErrorEnabled(false);
    }

    public void validateOldPassword(View view, boolean hasFocus) {
        if (!hasFocus) {
            validateOldPassword(true);
        }
    }

    /**
     * Only checks that the current password is non-empty; whether it is correct is learned from
     * the presenter.
     */
    private boolean validateOldPassword(boolean showErrors) {
        if (passwordInput.getText().toString().equals("")) {
            if (showErrors) setOldPasswordError(R.string.settings_account_password_password_missing);
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the screen with no result set.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Silent variant used by the text watchers, so typing never raises new errors.
     */
    private void checkValidation() {
        checkValidation(false);
    }
    /**
     * Runs current, new, then repeat, and stops at the first failure. With showErrors only that
     * field gets an error: if both current and new are empty, only the current field shows one.
     */
    private boolean checkValidation(boolean showErrors) {
        if (!validateOldPassword(showErrors)) {
            setChangeButtonEnabled(false);
            return false;
        }
        if (!validatePassword(showErrors)) {
            setChangeButtonEnabled(false);
            return false;
        }
        if (!validatePassword2(showErrors)) {
            setChangeButtonEnabled(false);
            return false;
        }
        setChangeButtonEnabled(true);
        return true;
    }

    private void setChangeButtonEnabled(boolean enabled) {
        changeButton.setEnabled(enabled);
    }

    @Override
    public void setPresenter(PasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    /**
     * Always reports active, so the presenter never skips a callback on this view.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setLoading(boolean active) {

    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(int errorMessageResId) {
        // Uses the application context and the long duration for presenter errors.
        Toast.makeText(getApplicationContext(),
                getText(errorMessageResId),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void setOldPasswordError(int errorMessageResId) {
        // Error display is enabled before the message is set.
        passwordLayout.setErrorEnabled(true);
        passwordLayout.setError(getString(errorMessageResId));
    }

    @Override
    public void setNewPassword2Error(int errorMessageResId) {
        password2Layout.setErrorEnabled(true);
        password2Layout.setError(getString(errorMessageResId));
    }

    @Override
    public void setNewPasswordError(int errorMessageResId) {
        newPasswordLayout.setErrorEnabled(true);
        newPasswordLayout.setError(getString(errorMessageResId));
    }

    @Override
    public void onPasswordChanged() {
        // The result code is set before finish so the caller receives it.
        setResult(PASSWORD_CHANGED_RESPONSE_CODE);
        finish();
    }

    @Override
    public Context getContextObject() {
        // The application context is returned so the presenter's session lookups hold no reference
        // to this activity.
        return getApplicationContext();
    }

    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }
}
