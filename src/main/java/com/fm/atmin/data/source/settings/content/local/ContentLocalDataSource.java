/*
 * Keeps fetched content entities and key-value strings in memory for the life of the singleton,
 * with no persistence. Lookups answer synchronously through the callbacks. A hit reports the
 * stored item, while a miss reports onDataFailure for content or onNoValueFound for values. Writes
 * replace any earlier entry for the same key.
 */
package com.fm.atmin.data.source.settings.content.local;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.fm.atmin.data.source.settings.content.ContentDataSource;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentRequestBody;
import com.fm.atmin.data.source.settings.content.remote.model.GetContentResponseEntity;
import com.fm.atmin.data.source.settings.content.remote.model.GetValueRequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentLocalDataSource implements ContentDataSource {

    private static final String LOG_TAG = ContentLocalDataSource.class.getSimpleName();

    private static ContentLocalDataSource INSTANCE = null;

    /**
     * An ordered list searched with equals; addContent keeps at most one entry per equal entity.
     */
    private List<GetContentResponseEntity> contentEntities;
    private Map<String, String> valueMap;

    private ContentLocalDataSource() {

        contentEntities = new ArrayList<>();
        valueMap = new HashMap<>();

    }
    public static ContentLocalDataSource getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new ContentLocalDataSource();
        }

        return INSTANCE;

    }

    public static void destroyInstance() {

        INSTANCE = null;

    }

    @Override
    public void getContent(@NonNull final GetContentRequestBody getContentRequestBody, @NonNull final GetContentCallback getContentCallback, final boolean network) {

        if(contentEntities.size() == 0) {
            getContentCallback.onDataFailure();

        }else{
            // The lookup builds a probe entity from just the selector, so a hit depends on
            // GetContentResponseEntity.equals matching on that selector.
            int index = contentEntities.indexOf(new GetContentResponseEntity(getContentRequestBody.Selektor));

            if(index > -1) {
                getContentCallback.onContentLoaded(contentEntities.get(index), false);

            }else{
                getContentCallback.onDataFailure();

            }

        }

    }

    @Override
    public void getTermsAndPrivacy(@NonNull GetTermsAndPrivacyCallback getTermsAndPrivacyCallback) {}

    @Override
    public void addContent(@NonNull GetContentResponseEntity contentEntity) {

        if(contentEntities.indexOf(contentEntity) < 0) {
            contentEntities.add(contentEntity);

        }else{
            // An equal entry is replaced: the old one is removed and the new one appended, so the
            // newest copy sits at the end.
            contentEntities.remove(contentEntity);
            contentEntities.add(contentEntity);

        }

    }

    @Override
    public void getValue(@NonNull final GetValueRequestBody getValueRequestBody, @NonNull final GetValueCallback getValueCallback, final boolean network) {

       if(valueMap.isEmpty()) {
           getValueCallback.onNoValueFound();

       }else{
            String value = valueMap.get(getValueRequestBody.Key);

            // An empty string counts as missing, so a stored empty value never reaches
            // onValueLoaded.
            if(value == null || value.equals("")) {
                getValueCallback.onNoValueFound();

            }else{
                getValueCallback.onValueLoaded(value);

            }

       }

    }

    @Override
    public boolean addValue(@NonNull String key, String value) {

        // Reports whether an earlier value existed; for example, adding key A twice returns false,
        // then true. A null value is stored too and later reads as missing.
        boolean remove = false;

        if(valueMap.containsKey(key)) {
            valueMap.remove(key);
            remove = true;

        }

        valueMap.put(key, value);

        return remove;

    }

    @Override
    public void sendFeedbackContent(@NonNull String message, @NonNull List<Uri> attachments, @NonNull SendFeedbackCallback sendFeedbackCallback) {

    }

}
