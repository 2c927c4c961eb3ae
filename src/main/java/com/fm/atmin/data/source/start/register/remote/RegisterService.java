/*
 * Declares the Retrofit POST endpoints for registering a user and for checking whether a username
 * or email is available. Each call sends its argument as the JSON request body. Retrofit builds
 * the implementation, which RegisterRemoteDataSource calls.
 */
package com.fm.atmin.data.source.start.register.remote;

import com.fm.atmin.data.source.start.register.remote.model.CheckEmailRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.CheckUsernameRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.CheckUsernameResponse;
import com.fm.atmin.data.source.start.register.remote.model.RegisterRequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterService {

    String userLogin = "UserLogin";

    @POST(userLogin + "/Register")
    Call<Void> registerUser(@Body RegisterRequestBody body);

    @POST(userLogin + "/CheckUsernameAvailable")
    Call<CheckUsernameResponse> checkUsername(@Body CheckUsernameRequestBody requestBody);

    @POST(userLogin + "/CheckEmailAvailable")
    Call<Void> checkEmail(@Body CheckEmailRequestBody requestBody);
}
