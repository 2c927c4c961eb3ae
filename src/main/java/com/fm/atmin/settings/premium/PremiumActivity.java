/*
 * Lists the premium subscriptions and opens a detail screen for a tapped one. onCreate turns the
 * spinner on, requests the list from PremiumRepository and wires the item click. The repository
 * callbacks fill the adapter, store the list and switch the spinner off through isLoaded. onStart
 * starts a two-second polling loop on handler. While the spinner is still on, the loop either
 * shows a no-network toast or requests the list again. onStop stops the loop and onPause cancels
 * a visible toast. The spinner state is what the load callbacks and the polling loop share.
 */
package com.fm.atmin.settings.premium;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.premium.PremiumDataSource;
import com.fm.atmin.data.source.settings.account.premium.PremiumDetailActivity;
import com.fm.atmin.data.source.settings.account.premium.PremiumRepository;
import com.fm.atmin.utils.Utils;

import java.util.ArrayList;

public class PremiumActivity extends AppCompatActivity {

    public static final String EXTRA_SUBSCRIPTION_NAME = "subscription_name";
    ListView listViewSubscriptions;
    SwipeRefreshLayout loadingView;

    private boolean showMessage;
    private Handler handler;
    private ArrayList<Subscription> subscriptions;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ButterKnife.bind(this);

        // Pull-to-refresh gestures are off; the layout only shows the spinner, which isLoaded and
        // refreshData drive through setRefreshing.
        loadingView.setEnabled(false);
        loadingView.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.settings_admin_premium));

        // The spinner is on before the request, so the polling loop sees a pending load until the
        // repository reports isListLoaded(true).
        isLoaded(false);
        setSubscription();
        onSubscriptionItemClicked();
        // The handler is created last, but only refreshData uses it, and refreshData runs from
        // onStart, which comes after onCreate.
        this.handler = new Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshData();
    }

    public void onSubscriptionItemClicked() {
        // One intent is reused for every tap; putExtra overwrites the previous subscription, so
        // each launch carries only the tapped item.
        final Intent premiumDetailIntent = new Intent(this, PremiumDetailActivity.class);
        listViewSubscriptions.setOnItemClickListener((adapterView, view, position, id) -> {

            Subscription item = (Subscription) adapterView.getAdapter().getItem(position);
            // The key matches EXTRA_SUBSCRIPTION_NAME. The Subscription travels as a Parcelable,
            // so only the fields written in writeToParcel reach the detail screen.
            premiumDetailIntent.putExtra("subscription_name", item);
            startActivity(premiumDetailIntent);
        });
    }

    private void setSubscriptionsAdapter(ArrayList<Subscription> subscriptions) {
        SubscriptionsListAdapter premiumAdapter = new SubscriptionsListAdapter(this, R.layout.subscriptions_layout_list, subscriptions);
        // Must be set before rows are drawn, because getView reads the icon for every row.
        premiumAdapter.setIcon(R.drawable.ic_account_blue);

        listViewSubscriptions.setAdapter(premiumAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void setSubscription() {
        PremiumRepository.getInstance().getSubscriptions(new PremiumDataSource.GetPremiumListCallback() {
            @Override
            public void onPremiumListLoaded(ArrayList<Subscription> subscriptions) {
                setSubscriptionsAdapter(subscriptions);
                setSubscriptionList(subscriptions);
            }

            @Override
            public void isListLoaded(boolean isLoaded) {
                isLoaded(isLoaded);
            }

            @Override
            public void onAuthenticationFailure() {
                // On an authentication failure a new session is fetched and the whole request is
                // retried; if that also fails, only a toast is shown.
                SessionRepository.getInstance().getSafeSession(getApplicationContext(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        // Retries through the same method, so each further authentication failure
                        // repeats this session fetch.
                        setSubscription();
                    }

                    @Override
                    public void onSessionError() {
                        Toast.makeText(PremiumActivity.this, R.string.universal_auth_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Single switch for the loading state: false turns the spinner on, true turns it off.
     * refreshData reads the spinner itself instead of a separate flag.
     */
    private void isLoaded(boolean isLoaded) {
        if (!isLoaded) {
            loadingView.setRefreshing(true);
            showMessage = true;
        } else {
            showMessage = false;
            loadingView.setRefreshing(false);
        }
    }

    public ArrayList<Subscription> getSubscriptionList() {
        return subscriptions;
    }

    public void setSubscriptionList(ArrayList<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    // Polls every two seconds while loading; reloads once the network is back, otherwise shows a hint
    private void refreshData() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Rescheduled before the checks, so every run queues the next one 2000 ms later
                // and the loop ends only when onStop removes it. A load pending for 6 seconds is
                // checked at 0, 2, 4 and 6 seconds.
                handler.postDelayed(this, 2000);

                if (loadingView.isRefreshing()) {
                    if (!Utils.hasNetworkConnection(getApplicationContext())) {
                        try {
                            // toast is null before the first showToast, so this throws and the
                            // catch shows the first toast. After that, a new toast is made only
                            // once the previous one has left the screen, so a toast does not pile
                            // up every two seconds.
                            if (!toast.getView().isShown()) {
                                showToast();
                            }
                        } catch (Exception e) {
                            showToast();
                        }

                    } else {
                        // The spinner goes off before the retry, so later ticks do nothing unless
                        // a repository callback turns it on again.
                        loadingView.setRefreshing(false);
                        setSubscription();

                    }
                }

            }
        };
        handler.post(runnable);
    }

    private void showToast() {
        toast = Toast.makeText(this, R.string.admin_premium_no_network, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every queued run of the polling runnable; onStart queues a fresh
        // one when the activity returns.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (toast != null) {
            if (toast.getView().isShown()) {
                toast.cancel();
            }
        }

    }
}
