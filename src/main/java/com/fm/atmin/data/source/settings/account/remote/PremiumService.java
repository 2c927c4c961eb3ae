/*
 * Retrofit interface for reading the available subscriptions and the details of one named
 * subscription.
 */
package com.fm.atmin.data.source.settings.account.remote;

import com.fm.atmin.data.source.settings.account.premium.GetPremiumListResponse;
import com.fm.atmin.data.source.settings.account.premium.GetSubscriptionDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PremiumService {
    @GET("Subscriptions")
    Call<GetPremiumListResponse> getAvailableSubscriptions(@Query("detailed") boolean extended);

    /**
     * The name replaces {subscriptionName}, and Retrofit URL-encodes it by default.
     */
    @GET("Subscriptions/{subscriptionName}")
    Call<GetSubscriptionDetailsResponse> getSelectedSubscriptionDetails(@Path("subscriptionName") String subscriptionName);
}
