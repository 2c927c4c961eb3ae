/*
 * Shows the help menu, from which the user opens the FAQ screen or the contact form, and
 * implements the view side of HelpContract. The contact form is started for a result, and a result
 * code of 200 brings up a confirmation snackbar on return. HelpPresenter, built with the content
 * repository in onCreate, reports back through these view methods: setValue opens a URL in a
 * Custom Tab, while the error, no-value, no-network and session callbacks show messages or hand
 * over to Utils.
 */
package com.fm.atmin.settings.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.settings.help.contact.ContactActivity;
import com.fm.atmin.settings.help.faq.FaqActivity;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

public class HelpActivity extends AppCompatActivity implements HelpContract.View {

    // Request code for ContactActivity
    private static final int CONTACT_REQUEST_CODE = 100;

    // UI Elements
    @BindView(R.id.settings_help_loading_layout)
    View loadingLayout;

    @BindView(R.id.settings_help_layout)
    View mainLayout;

    private static final String TERMS_KEY = "terms_android_url";

    private HelpContract.Presenter presenter;
    // Used to open URLs
    private CustomTabsIntent customTabsIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_help_activity);

        // Bind all annotated UI elements
        ButterKnife.bind(this);

        // ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.settings_help_title);

        // The presenter receives this activity and the repository from Injection; nothing in
        // onCreate asks it for a value.
        presenter = new HelpPresenter(this, Injection.provideContentRepository());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.settings_help_faq)
    public void onFAQClicked() {
        Class<FaqActivity> faqActivityClass = FaqActivity.class;
        // Goes through the private overload below, which wraps the class in an explicit Intent.
        startActivity(faqActivityClass);
    }

    /**
     * Started for a result so onActivityResult can react to the result code ContactActivity sets.
     */
    @OnClick(R.id.settings_help_contact)
    public void onContactClicked() {
        // Result
        startActivityForResult(new Intent(this, ContactActivity.class), CONTACT_REQUEST_CODE);
    }

    /**
     * Overloads startActivity with a class argument; the Intent version it calls is the framework
     * one.
     */
    private void startActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    @Override
    public void setPresenter(HelpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Always reports the view as active, whatever its lifecycle state.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void refreshValue(String url) {

    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE frees the overlay's space as well as hiding it.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(int resourceString) {
        Toast.makeText(getApplicationContext(), getText(resourceString), Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContextObject() {
        return getApplicationContext();
    }

    @Override
    public void sessionError() {
        // Hands the handling of a failed session to Utils.setSessionError with this activity.
        Utils.setSessionError(this);
    }

    @Override
    public void setNoValueAvailable() {
        showError(R.string.settings_help_terms_no_value);
    }

    @Override
    public void setNoNetworkAvailable() {
        showError(R.string.settings_help_no_network);
    }

    @Override
    public void setValue(String url) {
        // Uri.parse does not validate, so the URL string reaches the Custom Tab as given.
        Uri uri = Uri.parse(url);
        // The tab is styled with the app's primary colors, shows the page title and slides in from
        // the left on both start and exit; the built intent is kept in customTabsIntent.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Toolbar
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Show title
        builder.setShowTitle(true);
        // Animation
        builder.setStartAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Build custom tabs...
        customTabsIntent = builder.build();

        customTabsIntent.launchUrl(this, uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the contact request is handled, and only result code 200 counts as success; any
        // other code returns silently.
        if (requestCode == CONTACT_REQUEST_CODE) {
            // ContactActivity
            if (resultCode == 200)
                SnackBarBuilder.show(this, mainLayout, getText(R.string.settings_help_contact_done));
        }
    }
}
