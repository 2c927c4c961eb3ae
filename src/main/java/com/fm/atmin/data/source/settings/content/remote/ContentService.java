/*
 * Declares the Retrofit endpoints behind the remote content source: content by selector, terms and
 * privacy, a key lookup and the multipart feedback post.
 */
package com.fm.atmin.data.source.settings.content.remote;

import com.fm.atmin.data.source.settings.content.remote.model.GetContentRequestBody;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentResponse;
import com.fm.atmin.data.source.settings.content.remote.model.GetTermsAndPrivacyResponse;
import com.fm.atmin.data.source.settings.content.remote.model.GetValueRequestBody;
import com.fm.atmin.data.source.settings.content.remote.model.GetValueResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ContentService {

    @POST("Html_Webcontent/GetBySelektor")
    Call<GetContentResponse> getContent(@Body GetContentRequestBody getContentRequestBody);

    @GET("Html_Webcontent/TermsAndPrivacy")
    Call<GetTermsAndPrivacyResponse> getTermsAndPrivacy();

    @POST("KeyValue/GetByKey")
    Call<GetValueResponse> getValue(@Body GetValueRequestBody getValueRequestBody);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL, unlike the relative paths above.
     */
    @POST("/Contact")
    Call<Void> sendFeedbackContent(@Body RequestBody requestBody);

}
