/*
 * Loads one tax consultant for the dialog, first from local storage and then from the repository
 * once a session is available. start shows any local copy right away, then asks for a session and
 * calls getTaxConsultant, whose callbacks update the view and the folder held by
 * ContextDispatcher. Errors are shown only when no local copy was passed in. Each start allows one
 * authentication failure to lead to a fresh session and a second fetch.
 */
package com.fm.atmin.taxconsultant.dialog;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.ContextDispatcher;

public class TaxConsultantDialogPresenter implements TaxConsultantDialogContract.Presenter {

 private TaxConsultantDialogContract.View view;

 private int taxconsultantID;

 private Session session;

 private TaxConsultantRepository repository;

 /**
  * Allows one session refresh per start, and a second authentication failure ends in an error.
  */
 private boolean authRetried;

 public TaxConsultantDialogPresenter(
   TaxConsultantDialogContract.View view,
   int taxconsultantID,
   TaxConsultantRepository taxconsultantRepository
 ) {
  this.view = view;
  this.taxconsultantID = taxconsultantID;
  this.repository = taxconsultantRepository;
 }

 @Override
 public void start() {
  final TaxConsultant taxConsultant = repository.getLocalTaxConsultant(taxconsultantID);
  view.setTaxConsultant(taxConsultant);
  // Without a local copy the loading view is left as it is until a result or an error arrives.
  if (taxConsultant != null) {
   view.hideLoading();
   view.showTaxConsultant();
  }
  authRetried = false;
  SessionRepository.getInstance().getSession(view.getContextObject(),
    new SessionDataSource.GetSessionCallback() {
     @Override
     public void onSessionLoaded(Session s) {
      session = s;
      getTaxConsultant(taxConsultant);
     }

     @Override
     public void onSessionError() {
      view.sessionError();
     }
    });
 }

 /**
  * Loads the tax consultant from the repository; errors are only shown
  * when no local tax consultant is available.
  */
 private void getTaxConsultant(final TaxConsultant pTaxConsultant) {
  // When offline, a local copy already on screen is kept silently, and only an empty dialog gets
  // the no-network message.
  if (!view.isNetworkAvailable()) {
   if (pTaxConsultant == null) {
    view.showError(R.string.taxconsultant_dialog_no_network);
   }
   return;
  }
  repository.getTaxConsultant(
    taxconsultantID,
    new TaxConsultantDataSource.GetTaxConsultantCallback() {
     @Override
     public void onTaxConsultantLoaded(TaxConsultant taxConsultant) {
      view.hideLoading();
      view.setTaxConsultant(taxConsultant);
      view.showTaxConsultant();
      // A folder held by ContextDispatcher gets the fresh consultant: it is set if the folder has
      // none, otherwise the existing object is updated through update.
      final Folder folder = ContextDispatcher.getInstance().getFolder();
      if (folder != null) {
       final TaxConsultant folderTaxConsultant = folder.getTaxConsultant();
       if (folderTaxConsultant == null) {
        folder.setTaxConsultant(taxConsultant);
       } else {
        folderTaxConsultant.update(taxConsultant);
       }
      }
     }

     @Override
     public void onDataFailure() {
      if (pTaxConsultant == null) {
       view.hideLoading();
       view.showError(R.string.taxconsultant_dialog_no_data);
      }
     }

     @Override
     public void onTaxConsultantNotFound() {
      if (pTaxConsultant == null) {
       view.hideLoading();
       view.showError(R.string.taxconsultant_dialog_not_found);
      }
     }

     @Override
     public void onAuthenticationFailure() {
      if (authRetried) {
       view.hideLoading();
       view.showError(R.string.taxconsultant_dialog_no_data);
       return;
      }
      authRetried = true;
      SessionRepository.getInstance().getSafeSession(
        view.getContextObject(),
        new SessionDataSource.GetSessionCallback() {
         @Override
         public void onSessionLoaded(Session s) {
          session = s;
          // Retrying with null means any further failure reports an error even if a local copy is
          // on screen.
          getTaxConsultant(null);
         }

         @Override
         public void onSessionError() {
          view.sessionError();
         }
        }
      );
     }
    }
  );
 }
}
