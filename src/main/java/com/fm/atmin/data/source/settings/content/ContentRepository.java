/*
 * Combines an in-memory cache with the remote service, so callers first get any cached content or
 * value and then a fresh copy. Reads go to the local source first. On a hit the cached result is
 * reported at once and a remote fetch follows; on a miss the remote fetch runs only when the
 * network flag is set. Remote results are written back to the cache before they are reported,
 * while writes, terms and feedback pass straight through to one side. One shared instance holds
 * both sources until destroyInstance clears it.
 */
package com.fm.atmin.data.source.settings.content;

import android.net.Uri;
import android.os.Build;
import android.text.Html;

import androidx.annotation.NonNull;

import com.fm.atmin.data.source.settings.content.local.ContentLocalDataSource;
import com.fm.atmin.data.source.settings.content.remote.ContentRemoteDataSource;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentRequestBody;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentResponseEntity;
import com.fm.atmin.data.source.settings.content.remote.model.GetValueRequestBody;

import java.util.List;

public class ContentRepository implements ContentDataSource {

    /**
     * Process-wide instance; destroyInstance resets it together with both source singletons.
     */
    private static ContentRepository INSTANCE = null;

    private ContentDataSource contentRemoteDataSource;
    private ContentDataSource contentLocalDataSource;

    private ContentRepository(@NonNull ContentDataSource contentRemoteDataSource) {

        this.contentRemoteDataSource = contentRemoteDataSource;
        this.contentLocalDataSource = ContentLocalDataSource.getInstance();

    }

    /**
     * The argument is used only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static ContentRepository getInstance(@NonNull ContentDataSource newsRemoteDataSource) {

        if (INSTANCE == null) {
            INSTANCE = new ContentRepository(newsRemoteDataSource);
        }

        return INSTANCE;

    }

    /**
     * Clearing all three singletons means the next getInstance builds a new local source, so the
     * cache starts out empty.
     */
    public static void destroyInstance() {

        ContentRemoteDataSource.destroyInstance();
        ContentLocalDataSource.destroyInstance();
        INSTANCE = null;

    }

    @Override
    public void getContent(@NonNull final GetContentRequestBody getContentRequestBody, @NonNull final GetContentCallback getContentCallback, final boolean network) {

        contentLocalDataSource.getContent(getContentRequestBody, new GetContentCallback() {
            @Override
            public void onContentLoaded(GetContentResponseEntity contentEntity, boolean fullDataset) {

                // The cached entity is reported as not being the full data set. The remote fetch
                // below may then deliver a second onContentLoaded with true.
                getContentCallback.onContentLoaded(contentEntity, false);

                // On a cache hit the remote refresh runs whatever the network flag says.
                getRemoteContent(getContentRequestBody, getContentCallback);

            }

            public void onNoNetworkAvailable() {

                getContentCallback.onNoNetworkAvailable();

            }

            @Override
            public void onDataFailure() {

                // The local source reports a miss as onDataFailure. With the network allowed, the
                // miss falls through to the remote fetch; otherwise the caller hears
                // onNoNetworkAvailable.
                if(network) {
                    getRemoteContent(getContentRequestBody, getContentCallback);

                }else{
                    onNoNetworkAvailable();
                }

            }

            public void onAuthenticationFailure() {

            }

        }, network);

    }

    public void getTermsAndPrivacy(@NonNull final GetTermsAndPrivacyCallback getTermsAndPrivacyCallback) {

        contentRemoteDataSource.getTermsAndPrivacy(getTermsAndPrivacyCallback);

    }

    public void addContent(@NonNull GetContentResponseEntity contentEntities) {

        contentLocalDataSource.addContent(contentEntities);

    }

    public void getRemoteValue(@NonNull final GetValueRequestBody getValueRequestBody, @NonNull final GetValueCallback getValueCallback) {

        contentRemoteDataSource.getValue(getValueRequestBody, new GetValueCallback() {

            @Override
            public void onValueLoaded(String value) {

                // addValue returns true when the key was already cached, and that choice picks the
                // callback. For example, the first getValue for a key misses locally, fetches
                // remotely, caches the value and reports onValueLoaded. A later call reports the
                // cached value, then fetches again and reports onValueRefreshed.
                if(contentLocalDataSource.addValue(getValueRequestBody.Key, value)) {
                    getValueCallback.onValueRefreshed(value);

                }else{
                    getValueCallback.onValueLoaded(value);

                }

            }

            @Override
            public void onValueRefreshed(String value) {

                getValueCallback.onValueRefreshed(value);

            }

            @Override
            public void onAuthenticationFailure() {

                getValueCallback.onAuthenticationFailure();

            }

            @Override
            public void onDataFailure() {

                getValueCallback.onDataFailure();

            }

            @Override
            public void onNoValueFound() {

                getValueCallback.onNoValueFound();

            }

            @Override
            public void onNoNetworkAvailable() {

                getValueCallback.onNoNetworkAvailable();

            }

        }, true);

    }

    @Override
    public void getValue(@NonNull final GetValueRequestBody getValueRequestBody, @NonNull final GetValueCallback getValueCallback, final boolean network) {

        contentLocalDataSource.getValue(getValueRequestBody, new GetValueCallback() {

            @Override
            public void onValueLoaded(String value) {

                // The cached value goes out first. The remote lookup, when allowed, follows and
                // can report the same key again through onValueRefreshed.
                getValueCallback.onValueLoaded(value);

                if(network) {
                    getRemoteValue(getValueRequestBody, getValueCallback);
                }

            }

            @Override
            public void onValueRefreshed(String value) {

                getValueCallback.onValueRefreshed(value);

            }

            @Override
            public void onAuthenticationFailure() {

                getValueCallback.onAuthenticationFailure();

            }

            @Override
            public void onDataFailure() {

                getValueCallback.onDataFailure();

            }

            @Override
            public void onNoValueFound() {

                // A local miss, including an empty stored string, is retried remotely when the
                // network flag is set. Otherwise it is reported as onNoNetworkAvailable rather
                // than onNoValueFound.
                if(network) {
                    getRemoteValue(getValueRequestBody, getValueCallback);

                }else{
                    onNoNetworkAvailable();

                }

            }

            @Override
            public void onNoNetworkAvailable() {

                getValueCallback.onNoNetworkAvailable();

            }

        }, network);

    }

    public boolean addValue(@NonNull String key, String value) {

        return contentLocalDataSource.addValue(key, value);

    }

    @Override
    public void sendFeedbackContent(@NonNull String message, @NonNull List<Uri> attachments, @NonNull SendFeedbackCallback sendFeedbackCallback) {

        contentRemoteDataSource.sendFeedbackContent(message, attachments, sendFeedbackCallback);

    }

    /**
     * Always asks the remote side with the network flag set. On success it stores and reports the
     * converted entity.
     */
    public void getRemoteContent(@NonNull final GetContentRequestBody getContentRequestBody, @NonNull final GetContentCallback getContentCallback) {

        contentRemoteDataSource.getContent(getContentRequestBody, new GetContentCallback() {
            @Override
            public void onContentLoaded(GetContentResponseEntity contentEntity, boolean fullDataSet) {

                // The flagged overload of Html.fromHtml exists from API 24 on, and older releases
                // use the single-argument form. Either way the markup is reduced to plain text, so
                // the cache keeps text, not HTML.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentEntity.Content = Html.fromHtml(contentEntity.Content, Html.FROM_HTML_MODE_LEGACY).toString();

                }else{
                    contentEntity.Content = Html.fromHtml(contentEntity.Content).toString();

                }

                // Storing before reporting means a later getContent for the same selector finds
                // this copy locally.
                contentLocalDataSource.addContent(contentEntity);
                getContentCallback.onContentLoaded(contentEntity, true);

            }

            public void onAuthenticationFailure() {

                getContentCallback.onAuthenticationFailure();

            }

            public void onNoNetworkAvailable() {

                getContentCallback.onNoNetworkAvailable();

            }

            public void onDataFailure() {

                getContentCallback.onDataFailure();

            }

        }, true);

    }

}
