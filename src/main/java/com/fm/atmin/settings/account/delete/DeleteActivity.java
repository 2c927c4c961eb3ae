/*
 * Screen for deleting the user's account. The user enters an email and a password, which are
 * checked as they change and when they lose focus. The delete action asks for confirmation before
 * handing both values to DeletePresenter. The presenter reports back through the view methods: it
 * toggles the loading view and shows errors as toasts or on the password field. On success the
 * activity shows a dialog whose button restarts at the welcome screen. Field errors are shown
 * through the TextInputLayouts, whose error display is switched on when an error is set and off
 * when the input validates.
 */
package com.fm.atmin.settings.account.delete;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.start.WelcomeActivity;
import com.fm.atmin.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

public class DeleteActivity extends AppCompatActivity implements DeleteContract.View {

    private DeleteContract.Presenter presenter;

    View loadingView;

    TextInputLayout emailLayout;

    EditText emailInput;

    TextInputLayout passwordLayout;

    EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_account_delete_activity);
        // Binding needs the layout set first. It must also precede the key listener below, which
        // uses passwordInput.
        ButterKnife.bind(this);

        // For navigating back
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.settings_account_delete_title);

        // Listener on keypress for enter key to prevent newline in Edit Text field
        passwordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter starts deletion and is consumed; other keys, and the
                // key-up of Enter, go on to normal handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    onDeleteClicked();
                    return true;
                }
                return false;
            }
        });

        // Start presenting the view
        presenter = new DeletePresenter(this, Injection.provideAccountRepository());
        // start begins loading the session that deleteAccount later needs to match the email
        // against.
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setPresenter(DeleteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(this);
    }

    @Override
    public void setLoading(boolean mLoading) {
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(int errorType) {
        // errorType is a string resource id, resolved here with getText.
        Toast.makeText(this, getText(errorType), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAccountDeleted() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_account_delete_success)
                .setPositiveButton(R.string.settings_account_delete_success_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Navigation happens only from this button, so the screen stays open until
                        // the user acknowledges the dialog.
                        goToStart();
                    }
                })
                .show();
    }

    @Override
    public void sessionError() {
    }

    private void goToStart() {
        // Send to welcome screen with start flags (clear activity)
        Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK starts the welcome screen in a fresh task so the back stack no
        // longer reaches account screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Validates the email field
     * @param v The current view
     * @param hasFocus True if the view is in focus
     */
    public void validateEmail(View v, boolean hasFocus) {
        // The check runs only when focus leaves the field, so an empty field is not flagged while
        // the user is still in it.
        if (!hasFocus) {
            validateEmail(true);
        }
    }

    /**
     * Returns false only for an empty string; the format check happens separately in
     * afterEmailInput. showError decides whether the missing-email message is set.
     */
    private boolean validateEmail(boolean showError) {
        String email = emailInput.getText().toString();
        if (email.equals("")) {
            if (showError) {
                setEmailError(R.string.settings_account_delete_email_missing);
            }
            return false;
        } else {
            return true;
        }
    }

    void afterEmailInput(Editable editable) {
        // Runs on every edit. An invalid value sets the invalid-email error, and a valid non-empty
        // value clears any error. If Utils.isUsernameValid accepts an empty string, the error
        // state is left as it was.
        boolean isEmailValid = Utils.isUsernameValid(editable.toString());
        if (!isEmailValid) {
            setEmailError(R.string.settings_account_delete_email_invalid);
        } else {
            if (!editable.toString().equals("")) {
                setEmailValidated();
            }
        }
    }

    /**
     * Validates the password field
     * @param v The current view
     * @param hasFocus True if the view is in focus
     */
    public void validatePassword(View v, boolean hasFocus) {
        if (!hasFocus) {
            validatePassword(true);
        }
    }

    private boolean validatePassword(boolean showError) {
        String password = passwordInput.getText().toString();

        if (password.equals("")) {
            if (showError) {
                setPasswordError(R.string.settings_account_delete_password_missing);
            }
            return false;
        } else {
            return true;
        }
    }

    void afterPasswordInput(Editable editable) {
        // Typing clears a password error, but emptying the field does not set one; the
        // missing-password error appears only on focus loss or on delete.
        if (!editable.toString().equals("")) {
            setPasswordValidated();
        }
    }

    private void setPasswordValidated() {
        passwordLayout.setErrorEnabled(false);
    }

    private void setEmailValidated() {
        emailLayout.setErrorEnabled(false);
    }

    public void setEmailError(int stringId) {
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(getString(stringId));
    }

    @Override
    public void setPasswordError(int stringId) {
        passwordLayout.setErrorEnabled(true);
        passwordLayout.setError(getString(stringId));
    }

    /**
     * Triggered when clicked on the delete account button
     */
    public void onDeleteClicked() {
        Utils.hideKeyboard(this);
        // The && stops at the email check. For example, with email "" and password "" only the
        // missing-email error is set, and the password layout is left untouched.
        if (validateEmail(true) && validatePassword(true)) {
            showDeleteConfirmationDialog();
        }
    }

    /**
     * Shows a confirmation dialog
     */
    private void showDeleteConfirmationDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.settings_account_delete_dialog_title))
                .setMessage(getString(R.string.settings_account_delete_dialog_text))
                .setPositiveButton(R.string.settings_account_delete_dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The password is passed first, matching the presenter's parameter order.
                        presenter.deleteAccount(passwordInput.getText().toString(), emailInput.getText().toString());
                    }
                })
                .setNegativeButton(R.string.settings_account_delete_dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public Context getContextObject() {
        return this;
    }
}
