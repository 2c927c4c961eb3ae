/*
 * Response wrapper whose Content field holds the subscriptions from the premium list request.
 */
package com.fm.atmin.data.source.settings.account.premium;

import com.fm.atmin.settings.premium.Subscription;

import java.util.ArrayList;

public class GetPremiumListResponse {

    public ArrayList<Subscription> Content;
}
