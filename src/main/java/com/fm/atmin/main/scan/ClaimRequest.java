/*
 * Request body carrying the scanned code text; ScanPresenter builds one per scan and sends it to
 * claim the receipt.
 */
package com.fm.atmin.main.scan;

public class ClaimRequest {

    public String QrContent;

    public ClaimRequest() {
    }

    public ClaimRequest(String qrContent) {
        QrContent = qrContent;
    }

    public String getQrContent() {
        return this.QrContent;
    }

    public void setQrContent(String qrContent) {
        this.QrContent = qrContent;
    }
}
