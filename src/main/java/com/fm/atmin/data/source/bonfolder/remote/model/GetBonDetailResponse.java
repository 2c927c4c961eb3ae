/*
 * Wraps one GetBonDetailResponseEntity, the base of DefaultReceipt and EmailReceipt, as Content.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonDetailResponse {
    public GetBonDetailResponseEntity Content;
}
