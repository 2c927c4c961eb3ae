/*
 * Adapts the shared BonFolderRepository's attachment lookup to this package's own callback type,
 * so the bon menu can load a bon's detail entity without depending on the folder data source's
 * callback interface.
 */
package com.fm.atmin.bonfolder.bon.bonmodal;

import android.app.Application;

import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;

public class BonAttachmentRepository implements BonAttachmentsDataSource {

  @Override
  public void getBonAttachments(Application application, Bon bon, final GetBonAttachmentsCallback callback) {
    // The repository is looked up from the given Application on every call, and nothing is held in
    // this class between calls.
    BonFolderRepository repository = BonFolderRepository.getInstance(application);
    repository.getBonAttachments(bon, new BonFolderDataSource.GetBonAttachmentsCallback() {
      @Override
      public void onBonDetailLoaded(GetBonDetailResponseEntity bon) {
        callback.onAttachmentsLoaded(bon);
      }

      @Override
      public void onDataFailure() {
        callback.onDataFailure();
      }
    });
  }
}
