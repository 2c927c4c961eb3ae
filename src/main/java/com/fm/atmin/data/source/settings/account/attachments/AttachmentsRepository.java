/*
 * Sends the attachments request for a username through the service obtained from Injection. It
 * turns the asynchronous reply into one of the two callback methods, because the response body is
 * Void and carries no data.
 */
package com.fm.atmin.data.source.settings.account.attachments;

import com.fm.atmin.data.Injection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttachmentsRepository implements AttachmentsDataSource {



    public AttachmentsRepository() {



    }



    @Override
    public void getAttachments(String username, GetAttachmentsCallback attachments) {

        // A new call is obtained and queued on every invocation. enqueue returns at once and the
        // callback runs later, so callers must not expect a result when this method returns.
        Injection.provideAttachmentRepository()
                .getAttachments(username)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // A 200 reports onUrlLoaded; every other status reports onFailure.
                        switch (response.code()){
                            case 200:{
                                attachments.onUrlLoaded();
                                break;
                            }
                            // 401 falls through to the 403 branch, and both end the same way as
                            // the default branch.
                            case 401:

                            case 403:{
                                attachments.onFailure();
                                break;
                            }
                            default:{
                                attachments.onFailure();
                                break;
                            }
                        }
                    }

                    // A transport failure is printed and reported through the caller's onFailure.
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        t.printStackTrace();
                        attachments.onFailure();
                    }
                });

    }

}
