/*
 * Declares the asynchronous contract for loading a bon's detail entity: the outcome arrives
 * through the callback, either as the loaded entity or as a failure signal.
 */
package com.fm.atmin.bonfolder.bon.bonmodal;

import android.app.Application;

import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;

public interface BonAttachmentsDataSource {

  interface GetBonAttachmentsCallback {
    void onAttachmentsLoaded(GetBonDetailResponseEntity bon);
    void onDataFailure();
  }

  void getBonAttachments(Application application, Bon bon, GetBonAttachmentsCallback callback);
}
