/*
 * Holds the TermsOfUse and PrivacyPolicy strings carried in GetTermsAndPrivacyResponse.Content.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

public class GetTermsAndPrivacyResponseEntity {

    public String TermsOfUse;
    public String PrivacyPolicy;
}
