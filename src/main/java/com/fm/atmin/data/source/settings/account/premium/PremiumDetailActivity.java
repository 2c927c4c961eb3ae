/*
 * Shows the details of one premium subscription passed in by the launching intent. onCreate binds
 * the views, disables pull-to-refresh, asks the repository for fresh details, and then shows a
 * modal dialog whose dismissal finishes the activity. The repository callback either fills the
 * title, HTML description, price and button through updateViews, or reports failure through
 * checkConnection, which switches to the error panel with its retry button. setLayoutViews toggles
 * between the content and error layouts, and the retry button repeats the backend request.
 */
package com.fm.atmin.data.source.settings.account.premium;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fm.atmin.R;
import com.fm.atmin.settings.premium.Subscription;
import com.fm.atmin.utils.LocalCurrency;
import com.fm.atmin.utils.Utils;

public class PremiumDetailActivity extends AppCompatActivity {

    /**
     * Play Store subscription-management page, opened by the button only when the user is already
     * subscribed.
     */
    private final String manageSubscriptionURL = "https://play.google.com/store/account/subscriptions?sku=your-sub-product-id&package=com.fm.atmin";

    /**
     * Read from the intent extra on every request; only its name is sent to the backend.
     */
    private Subscription subscription;
    @BindView(R.id.start_settings_premium_detail_title)
    TextView subscriptionTitle;
    @BindView(R.id.start_settings_premium_detail_description)
    TextView subscriptionDesc;
    @BindView(R.id.settings_premium_detail_price)
    TextView subscriptionPrice;
    @BindView(R.id.settings_premium_detail_button)
    TextView subscribeBtn;
    @BindView(R.id.premium_detail_no_data)
    TextView showError;
    @BindView(R.id.premium_detail_try_again_button)
    TextView btnTryAgain;
    @BindView(R.id.premium_detail_try_again_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.premium_detail_dotted_line)
    TextView dottedLine;
    @BindView(R.id.premium_detail_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_detail);
        ButterKnife.bind(this);
        // The swipe gesture is off, so the refresh layout serves only as a loading spinner that
        // the code toggles.
        refreshLayout.setEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.settings_admin_premium));

        // The request starts before the dialog, so it runs while the dialog is visible; dismissing
        // the dialog ends the activity whether or not the load has finished.
        getDetailsFromBackend();
        setBlockingAd();
    }

    private void setBlockingAd() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getString(R.string.admin_pro_coming_soon_title));
        dialog.setMessage(getString(R.string.admin_pro_coming_soon_text));
        // The OK button only dismisses the dialog; the dismiss listener below does the finishing,
        // so any dismissal closes the screen.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                PremiumDetailActivity.this.finish();
            }
        });

        dialog.show();
    }

    /**
     * Takes the Subscription parcelable stored under the subscription_name extra and requests its
     * details by name; the spinner runs until a callback answers.
     */
    private void getDetailsFromBackend() {
        refreshLayout.setRefreshing(true);
        subscription = getIntent().getParcelableExtra("subscription_name");
        String name = subscription.getName();
        // A fresh repository is created for each request instead of the shared one from
        // getInstance; the repository keeps no state between calls.
        PremiumRepository premiumRepository = new PremiumRepository();
        premiumRepository.getSubscriptionDetail(name, new PremiumDataSource.SubscriptionDetailCallback() {
            @Override
            public void onDetailsLoaded(Subscription subscription) {
                refreshLayout.setRefreshing(false);
                setLayoutViews(true);
                updateViews(subscription);
            }

            @Override
            public void setDetailsLoaded(boolean state) {
                checkConnection(state);
            }
        });
    }

    private void checkConnection(boolean state) {
        // Separates no connectivity from other failures: without a network the screen shows the
        // no-network message plus a toast, otherwise a generic error message.
        if (!state) {
            if (!Utils.hasNetworkConnection(this)) {
                setError(getString(R.string.premium_detail_no_network));
                Toast.makeText(this, R.string.bon_bonlist_no_network, Toast.LENGTH_SHORT).show();
            } else {
                setError(getString(R.string.general_error_occurred));
            }
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Wired by the view binder with a debounced listener; re-reads the intent and repeats the
     * whole request.
     */
    @OnClick(R.id.premium_detail_try_again_button)
    public void onTryAgainClicked() {
        getDetailsFromBackend();
    }

    private void setError(String errorString) {
        setLayoutViews(false);
        showError.setText(errorString);
    }

    /**
     * false shows the error panel and retry button and hides the dotted line and subscribe button;
     * true does the reverse. Every error path reaches here through setError, which passes false.
     */
    private void setLayoutViews(boolean loadingFinished) {
        if (!loadingFinished) {
            errorLayout.setVisibility(View.VISIBLE);
            btnTryAgain.setVisibility(View.VISIBLE);
            dottedLine.setVisibility(View.GONE);
            subscribeBtn.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.GONE);
            btnTryAgain.setVisibility(View.GONE);
            dottedLine.setVisibility(View.VISIBLE);
            subscribeBtn.setVisibility(View.VISIBLE);
        }

    }

    private void updateViews(Subscription subscription) {
        // Built up front so the click listener below can capture it as a final local.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(manageSubscriptionURL));

        // A null subscription from a successful response leaves the views unfilled and only shows
        // a toast.
        if (subscription != null) {
            StringBuilder price = formatSubscriptionPrice(subscription);
            subscriptionTitle.setText(subscription.getDisplayName());
            // API 24 and later use the fromHtml overload that takes a mode flag, here legacy mode;
            // older releases use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                subscriptionDesc.setText(Html.fromHtml(subscription.getLongDescription(), Html.FROM_HTML_MODE_LEGACY));
            else
                subscriptionDesc.setText(Html.fromHtml(subscription.getLongDescription()));
            subscriptionPrice.setText(price);
            // A subscribed user gets the manage label and a listener that opens the Play Store
            // page; otherwise the button only gets the buy label and no listener is set here.
            if (subscription.isSubscribed()) {
                subscribeBtn.setText(R.string.premium_manage);
                showSubscriptionDetails();
                subscribeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(intent);
                    }
                });
            } else {
                subscribeBtn.setText(R.string.subscriptions_premium_buy);
            }
        } else {
            Toast.makeText(this, R.string.general_error_occurred, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the price line from three parts in this order: the price formatted by
     * LocalCurrency.germanCurrency, then the literal " € / ", then the subscription term.
     */
    private StringBuilder formatSubscriptionPrice(Subscription subscription) {
        return new StringBuilder()
                .append(LocalCurrency.germanCurrency(subscription.getPrice().doubleValue()))
                .append(" € / ")
                .append(subscription.getSubscriptionTerm());
    }

    private void showSubscriptionDetails() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
