/*
 * Declares the callback-based contract for requesting a user's attachments, which reports only
 * success or failure.
 */
package com.fm.atmin.data.source.settings.account.attachments;

public interface AttachmentsDataSource {

    interface GetAttachmentsCallback{

        void onUrlLoaded();

        void onFailure();

    }

    void getAttachments(String username, GetAttachmentsCallback attachmentsCallback);

}
