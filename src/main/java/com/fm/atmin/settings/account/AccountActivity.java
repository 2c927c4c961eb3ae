/*
 * Settings screen with three actions: change password opens PasswordActivity for a result, delete
 * opens DeleteActivity, and logout resets the session. When the password screen returns its
 * changed code for this request, a snackbar on this screen confirms the change. The up arrow
 * finishes the activity.
 */
package com.fm.atmin.settings.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fm.atmin.R;
import com.fm.atmin.databinding.SettingsAccountActivityBinding;
import com.fm.atmin.settings.account.delete.DeleteActivity;
import com.fm.atmin.settings.account.password.PasswordActivity;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

/**
 * Account page: change the password, delete the account or log out.
 */
public class AccountActivity extends AppCompatActivity {

    /**
     * Links the result in onActivityResult to the password screen; results for any other request
     * code are ignored there.
     */
    private static final int PASSWORD_REQUEST_CODE = 100;

    /**
     * Kept as a field because onActivityResult needs the layout to anchor the snackbar.
     */
    private SettingsAccountActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsAccountActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.label_account);

        binding.settingsAccountPassword.setOnClickListener(v ->
                startActivityForResult(new Intent(this, PasswordActivity.class), PASSWORD_REQUEST_CODE));
        // Only the password screen is started for a result; the delete screen sends nothing back
        // here.
        binding.settingsAccountDelete.setOnClickListener(v ->
                startActivity(new Intent(this, DeleteActivity.class)));
        binding.settingsAccountLogout.setOnClickListener(v -> onLogoutClicked());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the stored session and returns to the welcome screen, closing every open screen.
     */
    private void onLogoutClicked() {
        Utils.resetSession(this, true, getString(R.string.main_logout_successful));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled change or any other result code shows nothing.
        if (requestCode == PASSWORD_REQUEST_CODE && resultCode == PasswordActivity.PASSWORD_CHANGED_RESPONSE_CODE) {
            SnackBarBuilder.show(this, binding.settingsAccountLayout, getText(R.string.settings_account_password_success));
        }
    }
}
