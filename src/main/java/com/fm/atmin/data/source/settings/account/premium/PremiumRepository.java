/*
 * Fetches premium subscription data through Retrofit and turns HTTP outcomes into
 * PremiumDataSource callbacks. Both methods get a service from Injection, enqueue the call
 * asynchronously and branch on the status code in onResponse. Code 200 delivers the data first and
 * then a true flag, while a transport failure gives a false flag and prints the stack trace.
 * Status codes without a case give a false flag.
 */
package com.fm.atmin.data.source.settings.account.premium;

import com.fm.atmin.data.Injection;
import com.fm.atmin.settings.premium.Subscription;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PremiumRepository implements PremiumDataSource {

    /**
     * Created lazily by getInstance; the class holds no other state.
     */
    private static PremiumRepository INSTANCE;

    /**
     * The first call creates the instance and later calls return that same one.
     */
    public static PremiumRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PremiumRepository();
        }
        return INSTANCE;
    }


    @Override
    public void getSubscriptions(final GetPremiumListCallback callback) {
        Call<GetPremiumListResponse> call = Injection.providePremiumRepository().getAvailableSubscriptions(false);
        call.enqueue(new Callback<GetPremiumListResponse>() {
            @Override
            public void onResponse(Call<GetPremiumListResponse> call, Response<GetPremiumListResponse> response) {
                switch (response.code()) {
                    case 200:
                        // Content is copied into a new list, and the data callback runs before
                        // isListLoaded(true), so the listener sees the data before the flag.
                        ArrayList<Subscription> subscriptionArrayList = new ArrayList<>(response.body().Content);
                        callback.onPremiumListLoaded(subscriptionArrayList);
                        callback.isListLoaded(true);
                        break;
                    // Both 401 and 403 report an authentication failure, and isListLoaded is not
                    // called.
                    case 401:
                    case 403:
                        callback.onAuthenticationFailure();
                        break;
                    default:
                        callback.isListLoaded(false);
                        break;
                }
            }

            // Reached on transport or conversion failures rather than on HTTP error codes; the
            // listener gets false.
            @Override
            public void onFailure(Call<GetPremiumListResponse> call, Throwable t) {
                callback.isListLoaded(false);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void getSubscriptionDetail(String subscriptionName, final SubscriptionDetailCallback callback) {
        Call<GetSubscriptionDetailsResponse> call = Injection.providePremiumRepository().getSelectedSubscriptionDetails(subscriptionName);
        call.enqueue(new Callback<GetSubscriptionDetailsResponse>() {
            @Override
            public void onResponse(Call<GetSubscriptionDetailsResponse> call, Response<GetSubscriptionDetailsResponse> response) {
                switch (response.code()) {
                    case 200:
                        // A 200 response with an empty body reports a failed load and returns
                        // early.
                        if (response.body()==null) {
                            callback.setDetailsLoaded(false);
                            return;
                        }
                        Subscription subscription = response.body().Content;
                        callback.onDetailsLoaded(subscription);
                        callback.setDetailsLoaded(true);
                        break;
                    // Unlike the list request, 401 and 403 have no case here and also report a
                    // failed load.
                    default:
                        callback.setDetailsLoaded(false);
                        break;

                }
            }

            @Override
            public void onFailure(Call<GetSubscriptionDetailsResponse> call, Throwable t) {
                callback.setDetailsLoaded(false);
                t.printStackTrace();
            }
        });
    }
}
