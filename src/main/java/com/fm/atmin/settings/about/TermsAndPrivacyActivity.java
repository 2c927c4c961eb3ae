/*
 * Shows either the terms of use or the privacy policy as HTML in a WebView, chosen by a string
 * extra in the launching intent. On create it first renders whatever HTML is cached in private
 * shared preferences. When a network connection exists, it then fetches fresh content from the
 * content repository, renders it again and writes both documents back to the cache. The
 * preferences file and the intent extra use the same key string. The two document constants serve
 * both as preference keys and as extra values.
 */
package com.fm.atmin.settings.about;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.settings.content.ContentDataSource;
import com.fm.atmin.data.source.settings.content.ContentRepository;
import com.fm.atmin.data.source.settings.content.remote.model.GetTermsAndPrivacyResponseEntity;
import com.fm.atmin.utils.LocalWebClient;
import com.fm.atmin.utils.Utils;

public class TermsAndPrivacyActivity extends AppCompatActivity {

    WebView view;
    private String privacyPolicy;
    private String termsOfUse;
    private SharedPreferences localStrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_and_privacy);
        // For navigating back
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Obtain the shared Preferences
        localStrg = getSharedPreferences(TermsAndPrivacyViewer.TERMS_PRIVACY_KEY, MODE_PRIVATE);
        // Binding must happen before setContentsData, because loadContentForActivity hands view to
        // the web client.
        ButterKnife.bind(this);
        // Load possible local data and get new one
        setContentsData();
    }

    private void saveDataLocally() {
        SharedPreferences.Editor editor = localStrg.edit();
        editor.putString(TermsAndPrivacyViewer.PRIVACY_POLICY, privacyPolicy);
        editor.putString(TermsAndPrivacyViewer.TERMS_OF_USE, termsOfUse);
        editor.apply();
    }

    private void setContentsData() {
        //get saved data
        String termsOfUseData =  localStrg.getString(TermsAndPrivacyViewer.TERMS_OF_USE, "");
        String privacyPolicyData =  localStrg.getString(TermsAndPrivacyViewer.PRIVACY_POLICY, "");
        GetTermsAndPrivacyResponseEntity result = new GetTermsAndPrivacyResponseEntity();
        result.PrivacyPolicy = privacyPolicyData;
        result.TermsOfUse = termsOfUseData;
        loadContentForActivity(result);
        // Without a connection only the cached copy is shown and nothing is written back.
        if (Utils.hasNetworkConnection(this)) {
            ContentRepository.getInstance(Injection.provideContentRepository()).getTermsAndPrivacy(new ContentDataSource.GetTermsAndPrivacyCallback() {
                @Override
                public void onContentLoaded(GetTermsAndPrivacyResponseEntity result) {
                    // The fields are filled before saveDataLocally, which writes exactly these two
                    // values to the cache.
                    privacyPolicy = result.PrivacyPolicy;
                    termsOfUse = result.TermsOfUse;
                    loadContentForActivity(result);
                    saveDataLocally();
                }

                @Override
                public void onFailure() {
                    // On failure the cached content rendered earlier stays on screen.
                    Toast.makeText(TermsAndPrivacyActivity.this, getString(R.string.general_error_occurred), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private void loadContentForActivity(GetTermsAndPrivacyResponseEntity responseEntity) {
        // The early return fires when the extra equals the text of either document. A null extra
        // passes this guard but then matches neither branch below, so nothing is loaded.
        String activity = getIntent().getStringExtra(TermsAndPrivacyViewer.TERMS_PRIVACY_KEY);
        if (activity != null) {
            if (activity.equals(responseEntity.PrivacyPolicy) || activity.equals(responseEntity.TermsOfUse)) {
                // Skip when the content equals the requested key
                return;
            }
        }
        // Load the HTML content into the web view
        LocalWebClient client = new LocalWebClient(view);
        // Only the two known extra values pick a title and a document; any other value leaves both
        // the toolbar title and the view unchanged.
        if (TermsAndPrivacyViewer.TERMS_OF_USE.equals(getIntent().getStringExtra(TermsAndPrivacyViewer.TERMS_PRIVACY_KEY))) {
            // Set toolbar to specific text
            getSupportActionBar().setTitle(getString(R.string.settings_help_terms));
            client.loadFromHtml(responseEntity.TermsOfUse);
        } else if (TermsAndPrivacyViewer.PRIVACY_POLICY.equals(getIntent().getStringExtra(TermsAndPrivacyViewer.TERMS_PRIVACY_KEY))) {
            // Set toolbar to specific text
            getSupportActionBar().setTitle(getString(R.string.settings_help_privacy));
            client.loadFromHtml(responseEntity.PrivacyPolicy);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returning true marks every menu item as handled, not just the Up button.
        return true;
    }

}
