/*
 * Response wrapper whose Content holds the claimed receipt, which ScanPresenter reads on a 200
 * response.
 */
package com.fm.atmin.main.scan;

public class ClaimResponse {
    public ClaimResponseObject Content;
}
