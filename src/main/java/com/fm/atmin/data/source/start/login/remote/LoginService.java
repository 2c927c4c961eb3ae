/*
 * Retrofit interface for the token endpoint. Both methods POST form-encoded fields to
 * connect/token and differ only in which fields they send. authenticateUser carries username and
 * password plus refresh_token, while authenticateUserWithRefreshToken omits the credentials.
 * Retrofit builds the implementation from these annotations, and each returned Call does nothing
 * until it is executed or enqueued.
 */
package com.fm.atmin.data.source.start.login.remote;

import com.fm.atmin.data.source.start.login.remote.model.AuthenticationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @FormUrlEncoded
    @POST("connect/token")
    Call<AuthenticationResponse> authenticateUser(@Field("client_id") String clientId,
                                        @Field("client_secret") String clientSecret,
                                        @Field("username") String username,
                                        @Field("password") String password,
                                        @Field("grant_type") String grantType,
                                        @Field("scope") String scope,
                                        @Field("refresh_token") String refreshToken);

    @FormUrlEncoded
    @POST("connect/token")
    Call<AuthenticationResponse> authenticateUserWithRefreshToken(@Field("client_id") String clientId,
                                                               @Field("client_secret") String clientSecret,
                                                               @Field("grant_type") String grantType,
                                                               @Field("scope") String scope,
                                                               @Field("refresh_token") String refreshToken);
}
