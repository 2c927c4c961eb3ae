/*
 * Talks to the content web service through Retrofit and turns each asynchronous HTTP result into
 * the matching ContentDataSource callback. For content and values, status 200 with usable data
 * gives a load callback and 401 gives onAuthenticationFailure. Other statuses and transport errors
 * give a data failure. Feedback is sent as a multipart form whose attachments are first read from
 * content URIs into memory. Callbacks run when Retrofit delivers the response, after the calling
 * method has returned.
 */
package com.fm.atmin.data.source.settings.content.remote;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.fm.atmin.data.RemoteDataSource;
import com.fm.atmin.data.source.settings.content.ContentDataSource;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentRequestBody;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentResponse;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentResponseEntity;
import com.fm.atmin.data.source.settings.content.remote.model.GetTermsAndPrivacyResponse;
import com.fm.atmin.data.source.settings.content.remote.model.GetValueRequestBody;
import com.fm.atmin.data.source.settings.content.remote.model.GetValueResponse;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentRemoteDataSource extends RemoteDataSource implements ContentDataSource {

    private static final String LOG_TAG = ContentRemoteDataSource.class.getSimpleName();

    private static ContentRemoteDataSource INSTANCE = null;

    private ContentService service;

    private ContentRemoteDataSource(@NonNull ContentService service) {

        this.service = service;

    }

    /**
     * The service argument is used only on the first call; later calls return the existing
     * instance.
     */
    public static ContentRemoteDataSource getInstance(@NonNull ContentService service) {

        if (INSTANCE == null) {
            INSTANCE = new ContentRemoteDataSource(service);
        }

        return INSTANCE;

    }

    public static void destroyInstance() {

        INSTANCE = null;

    }

    /**
     * The network flag plays no part here; the request is always sent.
     */
    @Override
    public void getContent(@NonNull final GetContentRequestBody getContentRequestBody, @NonNull final GetContentCallback getContentCallback, final boolean network) {

        service.getContent(getContentRequestBody).enqueue(new Callback<GetContentResponse>() {
            @Override
            public void onResponse(Call<GetContentResponse> call, Response<GetContentResponse> response) {

                // Only the status code picks the callback; for 200 the body is then checked for
                // real content.
                switch(response.code()) {
                    case 200:
                        GetContentResponse contentResponse = response.body();

                        if (contentResponse != null) {
                            try {
                                // A 200 whose content text is empty is treated like a failed load,
                                // so the repository never caches an empty entity from this path.
                                if(contentResponse.Content.Content.equals("")) {
                                    getContentCallback.onDataFailure();

                                }else{
                                    getContentCallback.onContentLoaded(contentResponse.Content, true);

                                }

                            } catch (Exception e) {
                                // Any exception while reading the nested fields is reported as
                                // onDataFailure, such as a NullPointerException when Content is
                                // missing.
                                getContentCallback.onDataFailure();

                            }

                        }else{
                            // A 200 with no parsable body also counts as a data failure.
                            getContentCallback.onDataFailure();

                        }

                        break;

                    case 401:
                        getContentCallback.onAuthenticationFailure();
                        break;

                    default:
                        getContentCallback.onDataFailure();
                        break;

                }

            }

            @Override
            public void onFailure(Call<GetContentResponse> call, Throwable throwable) {

                // Transport errors such as a lost connection arrive here as onDataFailure, not as
                // onNoNetworkAvailable.
                getContentCallback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + throwable.getMessage());

            }
        });

    }

    @Override
    public void getTermsAndPrivacy(@NonNull final GetTermsAndPrivacyCallback getTermsAndPrivacyCallback) {

        service.getTermsAndPrivacy().enqueue(new Callback<GetTermsAndPrivacyResponse>() {
            @Override
            public void onResponse(Call<GetTermsAndPrivacyResponse> call, Response<GetTermsAndPrivacyResponse> response) {

                // A body is required before the status is checked. A null body, which Retrofit
                // gives for error statuses, reports onFailure, and only status 200 reports the
                // loaded content.
                if(response.body() != null) {
                    switch (response.code()) {
                        case 200:
                            getTermsAndPrivacyCallback.onContentLoaded(response.body().Content);
                            break;

                    }

                }else{
                    getTermsAndPrivacyCallback.onFailure();

                }

            }

            @Override
            public void onFailure(Call<GetTermsAndPrivacyResponse> call, Throwable throwable) {

                getTermsAndPrivacyCallback.onFailure();

                throwable.printStackTrace();

            }
        });

    }

    @Override
    public void addContent(@NonNull GetContentResponseEntity contentEntity) {

    }

    /**
     * Here the response's Content string is the value itself, not a nested entity as in
     * getContent.
     */
    @Override
    public void getValue(@NonNull GetValueRequestBody getValueRequestBody, @NonNull final GetValueCallback getValueCallback, final boolean network) {

        service.getValue(getValueRequestBody).enqueue(new Callback<GetValueResponse>() {
            @Override
            public void onResponse(Call<GetValueResponse> call, Response<GetValueResponse> response) {

                switch(response.code()) {
                    case 200:
                        try {
                            // An empty value, a missing body or a missing Content all report
                            // onNoValueFound instead of a data failure; the last two are caught as
                            // exceptions.
                            if(response.body().Content.equals("")) {
                                getValueCallback.onNoValueFound();

                            }else{
                                getValueCallback.onValueLoaded(response.body().Content);

                            }

                        } catch (Exception e) {
                            getValueCallback.onNoValueFound();

                        }
                        break;

                    case 401:
                        getValueCallback.onAuthenticationFailure();
                        break;

                    default:
                        getValueCallback.onDataFailure();
                        break;

                }

            }

            @Override
            public void onFailure(Call<GetValueResponse> call, Throwable throwable) {

                getValueCallback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + throwable.getMessage());

            }
        });

    }

    @Override
    public void sendFeedbackContent(@NonNull String message, @NonNull final List<Uri> attachments, @NonNull final SendFeedbackCallback sendFeedbackCallback) {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        multipartBodyBuilder.addFormDataPart("Message", message).setType(MultipartBody.FORM);

        // Each URI becomes one "Attachments" part named by Utils.getFileName, with a generic
        // binary type. The whole file is read into memory first.
        if(attachments.size() > 0) {
            for(Uri uri : attachments) {
                byte[] byteArray;

                // requireNonNull turns a null stream from the ContentResolver into a
                // NullPointerException. That is not an IOException, so it leaves this method;
                // try-with-resources closes any stream that was opened.
                try (InputStream inputStream = Objects.requireNonNull(ContextDispatcher.getApplicationContext().getContentResolver().openInputStream(uri))) {
                    RequestBody fileBody;

                    byteArray = toByteArray(inputStream);
                    fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), byteArray);

                    multipartBodyBuilder.addFormDataPart("Attachments", Utils.getFileName(ContextDispatcher.getApplicationContext(), uri), fileBody).setType(MultipartBody.FORM);

                } catch (IOException e) {
                    // A read failure skips only this attachment, and the form is still sent with
                    // the rest.
                    e.printStackTrace();

                }

            }

        }

        // The form always has the message part, even with no attachments.
        RequestBody requestBody = multipartBodyBuilder.build();

        service.sendFeedbackContent(requestBody).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                // Only a successful status counts as sent; an error status is a data failure,
                // as a transport failure is.
                if (response.isSuccessful()) {
                    sendFeedbackCallback.onMailSent();
                } else {
                    sendFeedbackCallback.onDataFailure();
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable throwable) {

                throwable.printStackTrace();
                sendFeedbackCallback.onDataFailure();

            }

        });

    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns all the bytes. For example, a
     * 2500-byte stream may come as 1024, 1024 and 452 before read returns -1. The stream is left
     * open for the caller to close.
     */
    public static byte[] toByteArray(InputStream inputStream) throws IOException {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;

        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }

        return byteArrayOutputStream.toByteArray();

    }

    @Override
    public boolean addValue(@NonNull String key, String value) {

        // Values are not stored remotely, so this always reports that no earlier value existed.
        return false;

    }

}
