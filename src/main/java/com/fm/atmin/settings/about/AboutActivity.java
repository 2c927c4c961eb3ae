/*
 * Screen that shows the app's version name and opens the terms, privacy and imprint pages through
 * three click handlers; the toolbar's up arrow closes it.
 */
package com.fm.atmin.settings.about;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fm.atmin.BuildConfig;
import com.fm.atmin.R;
import com.fm.atmin.WebLinks;
import com.fm.atmin.databinding.ActivityAboutBinding;
import com.fm.atmin.utils.Utils;

/**
 * About page with the app version and the links to the terms of use, the privacy policy (both
 * shown in TermsAndPrivacyActivity) and the imprint web page.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so this screen needs
        // a theme that provides one.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.label_about);

        binding.aboutVersionNumber.setText(BuildConfig.VERSION_NAME);

        // Each click gets the viewer through getInstance with this activity at click time, not
        // once in onCreate.
        binding.settingsHelpTerms.setOnClickListener(v ->
                TermsAndPrivacyViewer.getInstance(this).startTermsOfUseView());
        binding.settingsHelpPrivacy.setOnClickListener(v ->
                TermsAndPrivacyViewer.getInstance(this).startPrivacyPolicyView());
        binding.settingsHelpImpressum.setOnClickListener(v ->
                Utils.showWebsite(this, WebLinks.ADMIN_IMPRINT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity instead of navigating to a declared parent, so the
        // user returns to the screen that opened it; other items get the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
