/*
 * Screen where the user enters an email, first name and last name to request a reminder of their
 * username. The generated view binder fills the view fields and routes the button click to
 * onRestoreClicked. That method validates the input and checks the network, then sends the request
 * through the shared repository. The asynchronous callback either finishes the screen or shows an
 * error.
 */
package com.fm.atmin.start.restoreuser;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.start.resetpw.RecoverDataDataSource;
import com.fm.atmin.data.source.start.resetpw.RecoverDataRepository;
import com.fm.atmin.data.source.start.resetpw.remote.model.RecoverUserRequestBody;
import com.fm.atmin.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

public class RestoreUserActivity extends AppCompatActivity {

    EditText emailInput;
    EditText firstNameInput;
    EditText lastNameInput;
    TextInputLayout emailLayout;
    TextInputLayout firstNameLayout;
    TextInputLayout lastNameLayout;
    View mainView;
    ProgressBar loadingBar;

    /**
     * Holds this activity so the anonymous callback can call finish() on it.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_user);

        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar() returns null when the theme has no action bar, so this line relies
        // on the layout's theme providing one.
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        // Binding must happen after setContentView, because the binder looks up views in the
        // inflated layout.
        ButterKnife.bind(this);
        activity = this;
    }

    /**
     * Called by the binder's debounced click listener. The loading bar is shown first, and every
     * exit path hides it again: both early returns and both callback outcomes.
     */
    public void onRestoreClicked(){
        loadingBar.setVisibility(View.VISIBLE);
        String email = emailInput.getText().toString().trim();
        String firstName = firstNameInput.getText().toString().trim();
        String lastName =  lastNameInput.getText().toString().trim();

        // Whitespace-only input counts as missing, because each value was trimmed above.
        if (email.isEmpty() || firstName.isEmpty() || lastName.isEmpty()){
            Snackbar.make(mainView, getString(R.string.start_recover_username_missing_data), Snackbar.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
            return;
        }

        if (!Utils.hasNetworkConnection(this)){
            Toast.makeText(this, R.string.bon_bonlist_no_network, Toast.LENGTH_SHORT).show();
            loadingBar.setVisibility(View.GONE);
            return;
        }

        // The repository is obtained as a shared instance on each click, not held in a field.
        RecoverDataRepository recoverDataRepository = RecoverDataRepository.getInstance(Injection.provideResetPWRepository());
        recoverDataRepository.recoverUsername(new RecoverUserRequestBody(firstName, lastName, email), new RecoverDataDataSource.RecoverUsernameCallback() {
            @Override
            public void onRequestSent() {
                Toast.makeText(RestoreUserActivity.this, R.string.recover_user_check_inbox, Toast.LENGTH_SHORT).show();
                loadingBar.setVisibility(View.GONE);
                // On success the screen closes itself. On failure it stays open so the user can
                // correct the input.
                activity.finish();
            }

            @Override
            public void onDataFailure() {
                Snackbar.make(mainView, R.string.recover_user_error_input, Snackbar.LENGTH_SHORT).show();
                loadingBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so the framework treats every menu selection as handled,
        // not only the home button.
        return true;
    }
}
