/*
 * Fetches a QR token through the Retrofit service supplied by Injection and translates the outcome
 * for a GetQRCodeCallback. Only HTTP 200 leads to onQRCodeTokenLoaded, with the response's Content
 * entity. Every other status, and any transport failure, calls onFailure with a short fixed
 * message.
 */
package com.fm.atmin.main.qrcode;

import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_OK;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import com.fm.atmin.data.Injection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeRepository implements QRCodeDataSource {

    @Override
    public void getQrCode(final GetQRCodeCallback callback) {
        // Creates and enqueues a new call for each request, so getQrCode returns before either
        // callback method runs.
        Call<GetQRCodeResponse> call = Injection.provideQrCodeRepository().getQrCode();
        call.enqueue(new Callback<GetQRCodeResponse>() {
            @Override
            public void onResponse(final Call<GetQRCodeResponse> call, final Response<GetQRCodeResponse> response) {
                // 200, 401, 403 and 500 are handled explicitly; any other status is reported
                // to the callback as a failure.
                switch (response.code()) {
                    // 401 and 403 both map to the same authentication message.
                    case HTTP_UNAUTHORIZED:
                        callback.onFailure("Authentication failure");
                        break;
                    case HTTP_FORBIDDEN:
                        callback.onFailure("Authentication failure");
                        break;
                    case HTTP_INTERNAL_ERROR:
                        callback.onFailure("Server error");
                        break;
                    case HTTP_OK:
                        // Only for a 200 is the body read; the wrapper is unwrapped, and only its
                        // Content entity reaches the callback.
                        GetQRCodeResponseEntity getQRCodeResponseEntity = response.body().Content;
                        callback.onQRCodeTokenLoaded(getQRCodeResponseEntity);
                        break;
                    default:
                        callback.onFailure("Server error");
                        break;
                }
            }

            // Network failures are reported to the callback.
            @Override
            public void onFailure(final Call<GetQRCodeResponse> call, final Throwable t) {
                // The throwable is not passed on; the callback receives only a fixed message.
                callback.onFailure("Network error");
            }
        });
    }
}
