/*
 * Declares the contract shared by the settings content sources: the in-memory cache, the remote
 * service and the repository that combines them. Each lookup reports its result through callbacks
 * instead of return values, so results may arrive later. A single request can trigger more than
 * one callback.
 */
package com.fm.atmin.data.source.settings.content;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.fm.atmin.data.source.settings.content.remote.model.GetContentRequestBody;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentResponseEntity;
import com.fm.atmin.data.source.settings.content.remote.model.GetTermsAndPrivacyResponseEntity;
import com.fm.atmin.data.source.settings.content.remote.model.GetValueRequestBody;

import java.util.List;

public interface ContentDataSource {

    interface GetContentCallback {

        /**
         * The repository passes false for a cached copy, and true once the remote copy has arrived
         * and been stored.
         */
        void onContentLoaded(GetContentResponseEntity contentEntity, boolean fullDataSet);

        void onNoNetworkAvailable();

        void onDataFailure();

        void onAuthenticationFailure();

    }

    interface GetTermsAndPrivacyCallback {

        void onContentLoaded(GetTermsAndPrivacyResponseEntity content);

        void onFailure();

    }

    interface GetValueCallback {

        void onValueLoaded(String value);

        /**
         * Reported instead of onValueLoaded when a fetched value replaced one the cache already
         * held.
         */
        void onValueRefreshed(String value);

        void onNoNetworkAvailable();

        void onNoValueFound();

        void onDataFailure();

        void onAuthenticationFailure();

    }

    interface SendFeedbackCallback {

        void onMailSent();

        void onDataFailure();

        void onAuthenticationFailure();

    }

    void getContent(@NonNull GetContentRequestBody getContentRequestBody, @NonNull GetContentCallback getContentCallback, boolean network);

    void getTermsAndPrivacy(@NonNull GetTermsAndPrivacyCallback getTermsAndPrivacyCallback);

    void getValue(@NonNull GetValueRequestBody getValueRequestBody, @NonNull GetValueCallback getValueCallback, boolean network);

    void addContent(@NonNull GetContentResponseEntity contentEntities);

    /**
     * In the local cache the result is true only when the key was already present.
     */
    boolean addValue(@NonNull String key, String value);

    void sendFeedbackContent(@NonNull String message, @NonNull List<Uri> attachments, @NonNull SendFeedbackCallback sendFeedbackCallback);

}
