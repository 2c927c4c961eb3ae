/*
 * Response wrapper whose Content field holds one subscription's details.
 */
package com.fm.atmin.data.source.settings.account.premium;

import com.fm.atmin.settings.premium.Subscription;

public class GetSubscriptionDetailsResponse {
    public Subscription Content;
}
