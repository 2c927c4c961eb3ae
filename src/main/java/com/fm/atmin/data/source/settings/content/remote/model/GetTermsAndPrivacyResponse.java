/*
 * Response wrapper whose Content holds a GetTermsAndPrivacyResponseEntity.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

public class GetTermsAndPrivacyResponse {

    public GetTermsAndPrivacyResponseEntity Content;
}
