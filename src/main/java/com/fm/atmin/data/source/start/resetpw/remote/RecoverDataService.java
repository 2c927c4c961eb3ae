/*
 * Declares the Retrofit POST endpoints for resetting a password, resending the verification email
 * and recovering a username. Each call sends its argument as the JSON request body. The paths have
 * no leading slash, so Retrofit resolves them against the base URL of the Retrofit instance that
 * creates this service.
 */
package com.fm.atmin.data.source.start.resetpw.remote;

import com.fm.atmin.data.source.start.resetpw.remote.model.RecoverUserRequestBody;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResendVerificationEmailRequest;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResetPWRequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RecoverDataService {

    @POST("UserLogin/Recover/Password")
    Call<Void> resetPassword(@Body ResetPWRequestBody requestBody);

    @POST("UserLogin/ResendVerificationEmail")
    Call<Void> resendVerificationEmail(@Body ResendVerificationEmailRequest resendVerificationEmailRequest);

    @POST("UserLogin/Recover/Username")
    Call<Void> recoverUsername(@Body RecoverUserRequestBody recoverUserRequestBody);

}
