/*
 * Settings screen for tax consultants that opens one of three other screens when a button is
 * tapped. The generated binder wires the three buttons to the click methods, and each method
 * starts its screen through a private helper. The up button in the action bar closes this screen.
 */
package com.fm.atmin.taxconsultant;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.settings.account.release.ReleaseActivity;
import com.fm.atmin.taxconsultant.list.TaxConsultantListActivity;
import com.fm.atmin.taxconsultant.transition.FolderTransitionActivity;

public class TaxConsultantSettingsActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxconsultant_settings_activity);

        // The binder attaches the click listeners for the three buttons to views in the layout set
        // above.
        ButterKnife.bind(this);

        ActionBar supportActionBar = getSupportActionBar();

        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(R.string.settings_account_taxconsultant_title);
    }

    public void onTaxconsultantsClicked() {
        startActivity(TaxConsultantListActivity.class);
    }

    public void onShareClicked() {
        startActivity(ReleaseActivity.class);
    }

    public void onTransitionClicked() {
        startActivity(FolderTransitionActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item closes the screen with finish(). Any other item goes to the superclass
            // handler.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This overload takes a Class, so it does not clash with Activity.startActivity(Intent), which
     * it calls with an explicit Intent for that class.
     */
    private void startActivity(Class<?> target) {
        Intent i = new Intent(this, target);
        startActivity(i);
    }
}
