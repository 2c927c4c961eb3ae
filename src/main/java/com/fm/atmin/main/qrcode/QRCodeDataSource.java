/*
 * Provides a QR token asynchronously. The result arrives through a callback, either as a loaded
 * entity or as a failure message.
 */
package com.fm.atmin.main.qrcode;

public interface QRCodeDataSource {
    void getQrCode(QRCodeDataSource.GetQRCodeCallback callback);

    interface GetQRCodeCallback {

        void onQRCodeTokenLoaded(GetQRCodeResponseEntity getQRCodeResponseEntity);

        void onFailure(String message);
    }
}
