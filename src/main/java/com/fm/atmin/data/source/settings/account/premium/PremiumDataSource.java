/*
 * Contract for loading premium subscriptions asynchronously: one call fetches the whole list and
 * another fetches one subscription's details by name. Each reports back through its nested
 * callback, which also receives a success or failure flag.
 */
package com.fm.atmin.data.source.settings.account.premium;

import com.fm.atmin.settings.premium.Subscription;

import java.util.ArrayList;

public interface PremiumDataSource {
    void getSubscriptions(GetPremiumListCallback callback);

    interface GetPremiumListCallback {

        void onAuthenticationFailure();

        void onPremiumListLoaded(ArrayList<Subscription> subscriptions);

        void isListLoaded(boolean state);
    }

    void getSubscriptionDetail(String subscriptionName, SubscriptionDetailCallback callback);

    interface SubscriptionDetailCallback {

        void onDetailsLoaded(Subscription subscription);

        void setDetailsLoaded(boolean state);
    }
}
