/*
 * Declares a Retrofit GET on Attachments/{attachmentId} whose response body is discarded as Void.
 */
package com.fm.atmin.data.source.attachments;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AttachmentsService {

    @GET("Attachments/{attachmentId}")
    Call<Void> getAttachments(@Path("attachmentId") String attachmentId);
}
