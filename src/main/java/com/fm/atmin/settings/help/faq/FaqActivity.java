/*
 * Shows the help FAQ screen. onCreate binds the views, sets up the action bar with an up arrow,
 * then builds a FaqPresenter and starts it. The presenter answers through the FaqContract.View
 * methods. With a session and a network it calls setContent, which opens the support website.
 * Without a network or content, a toast is shown and the activity finishes. onContentChanged is
 * the path that renders HTML in the web view. onStart finishes the activity every time it starts.
 */
package com.fm.atmin.settings.help.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.utils.Utils;

public class FaqActivity extends AppCompatActivity implements FaqContract.View {

    View loadingLayout;
    WebView webView;

    private FaqContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_help_faq_activity);

        // Must run before anything touches loadingLayout or webView, because only the binder fills
        // those fields.
        ButterKnife.bind(this);
        // Set up the Action Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.settings_help_faq_title);

        // The presenter is created here rather than through setPresenter. start() begins the
        // asynchronous session lookup that leads to one of the callbacks below.
        this.presenter = new FaqPresenter(this, Injection.provideContentRepository());
        this.presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns to
        // the previous screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setPresenter(FaqContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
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
    public void setLoading(boolean active) {
    }

    @Override
    public void showError(int messageId) {
        Toast.makeText(getApplicationContext(), getText(messageId), Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContextObject() {
        return getApplicationContext();
    }

    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }

    @Override
    public void setContent(String content) {
        // The FAQ is shown on the support website instead of the in-app web view
        Utils.showWebsite(this, "https://support.example");
    }

    @Override
    public void onContentChanged(String content) {
        Toast.makeText(getApplicationContext(), getText(R.string.settings_help_faq_new_content), Toast.LENGTH_LONG).show();
        // The content string is loaded inline as UTF-8 HTML, not as a URL to fetch.
        webView.loadData(content, "text/html; charset=utf-8", "UTF-8");
    }

    @Override
    public void setNoContentAvailable() {
        Toast.makeText(getApplicationContext(), getText(R.string.settings_help_faq_no_content), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void setNoNetworkAvailable() {
        Toast.makeText(getApplicationContext(), getText(R.string.settings_help_faq_no_network), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        finish();
    }
}
