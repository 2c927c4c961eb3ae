/*
 * Declares the Retrofit endpoints for fetching a QR login token and for claiming or unclaiming a
 * Bon by QR. The relative paths resolve against the client's base URL.
 */
package com.fm.atmin.main.qrcode;

import com.fm.atmin.main.scan.ClaimRequest;
import com.fm.atmin.main.scan.ClaimResponse;
import com.fm.atmin.main.scan.UnclaimRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface QRCodeService {
    @GET("UserLogin/GetQrToken")
    Call<GetQRCodeResponse> getQrCode();

    @POST("Bon/UnClaim")
    Call<ResponseBody> unclaimBon(@Body UnclaimRequest unclaimRequest);

    @POST("v2/Bon/ClaimQr")
    Call<ClaimResponse> claimQR(@Body ClaimRequest body);
}
