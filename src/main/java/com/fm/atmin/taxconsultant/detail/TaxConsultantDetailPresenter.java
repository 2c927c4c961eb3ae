/*
 * Drives a tax consultant's detail screen. setTaxConsultant takes the cached consultant, or a bare
 * one built from the id, and builds a folder presenter that holds that same object; start then
 * loads the session before checkConsultant decides whether to fetch details over the network.
 * Folder actions from the view go straight to that folder presenter. Deleting and fetching share
 * one requestCounter that caps retries: each authentication failure refreshes the session and
 * calls the same method again. The session field is set by start and by those refreshes, and
 * getSession hands it out.
 */
package com.fm.atmin.taxconsultant.detail;

import android.app.Application;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.taxconsultant.detail.folder.TaxConsultantDetailFolderContract;
import com.fm.atmin.taxconsultant.detail.folder.TaxConsultantDetailFolderPresenter;

import java.util.ArrayList;
import java.util.List;

public class TaxConsultantDetailPresenter implements TaxConsultantDetailContract.Presenter {

    private TaxConsultantDetailContract.View view;
    private TaxConsultantRepository repository;
    /**
     * Stays null until setTaxConsultant runs, and the four folder-action methods dereference it,
     * so they depend on that call having happened.
     */
    private TaxConsultantDetailFolderContract.Presenter presenter;
    private TaxConsultant taxConsultant;
    private int taxConsultantId;
    private Session session;

    /**
     * Shared by deleteTaxConsultant and getTaxConsultant and reset to 0 on every final callback.
     * The check is "> maxRequests", so with 10 a chain of authentication retries sends 11
     * requests: counter values 0 through 10 pass and increment, and at 11 the error is shown.
     */
    private int requestCounter = 0;
    private final int maxRequests = 10;

    public TaxConsultantDetailPresenter(TaxConsultantDetailContract.View view, TaxConsultantRepository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

        // Nothing is loaded until the session arrives; on a session error the view is told and
        // checkConsultant never runs.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                TaxConsultantDetailPresenter.this.session = session;
                checkConsultant();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    @Override
    public void setTaxConsultant(int taxConsultantId) {

        this.taxConsultantId = taxConsultantId;

        // A consultant not cached yet starts as its bare id; checkConsultant then fetches its
        // details from the network by taxConsultantId.
        this.taxConsultant = repository.getLocalTaxConsultant(taxConsultantId);
        if (taxConsultant == null) {
            taxConsultant = new TaxConsultant(taxConsultantId);
        }

        // Receives the consultant as it is now, possibly without details yet.
        presenter = new TaxConsultantDetailFolderPresenter(view,
                BonFolderRepository.getInstance((Application) view.getContextObject().getApplicationContext()),
                repository, taxConsultant);
        presenter.start();

        // The view gets the consultant at once, even a bare one, before any network details
        // arrive.
        view.setTaxConsultant(taxConsultant);

    }

    @Override
    public void deleteTaxConsultant() {

        // This is null only if setTaxConsultant was never called, because that method always sets
        // at least a bare consultant.
        if(taxConsultant == null){
            view.setLoading(false);
            view.showError(R.string.taxconsultant_detail_not_found);
            return;
        }

        if(!view.isNetworkAvailable()){
            view.setLoading(false);
            view.showError(R.string.taxconsultant_detail_delete_no_network);
            return;
        }

        if(requestCounter > maxRequests){
            requestCounter = 0;
            view.setLoading(false);
            view.showError(R.string.taxconsultant_detail_error);

            view.hideLoading();
            return;
        }

        // The counter is not reset on authentication failure, so repeated failures reach the cap
        // and stop the recursion.
        requestCounter++;

        view.setLoading(true);
        view.showLoading();


        repository.deleteTaxConsultant(taxConsultant, new TaxConsultantDataSource.DeleteTaxConsultantCallback() {
            @Override
            public void onTaxConsultantDeleted(TaxConsultant taxConsultant) {
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoading();

                // The success message is shown through the same showError channel that reports
                // failures.
                view.showError(R.string.taxconsultant_detail_delete_success);
                taxConsultantDeleted(taxConsultant);
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.hideLoading();
                view.showError(R.string.taxconsultant_detail_delete_error);
                view.setLoading(false);
            }

            @Override
            public void onAuthenticationFailure() {
                // Gets a fresh session and then calls deleteTaxConsultant again, which passes
                // through the network and retry-cap checks once more.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        TaxConsultantDetailPresenter.this.session = session;
                        deleteTaxConsultant();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });

    }

    @Override
    public void onFavoriteClicked(Folder folder) {

        presenter.onFavoriteClicked(folder);
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public void deleteFolder(Folder folder) {

        presenter.deleteFolder(folder);
    }

    @Override
    public void unshareFolders(Folder folder) {

        presenter.unshareFolders(folder);
    }

    @Override
    public void assignTaxConsultant(Folder folder) {

        presenter.assignTaxConsultant(folder);
    }

    private void taxConsultantDeleted(TaxConsultant taxConsultant){

        view.onTaxConsultantDeleted(taxConsultant);
    }

    /**
     * Fetches from the network when details are missing. getTaxConsultant also starts the folder
     * load, so both branches end up loading folders.
     */
    private void checkConsultant(){

        if(taxConsultant == null){
            getTaxConsultant();
            return;
        }

        if(!taxConsultant.isDetailsLoaded()){
            getTaxConsultant();
            return;
        }

        loadPermittedFolders();

        view.setTaxConsultant(taxConsultant);
    }

    private void getTaxConsultant(){

        // With no network and no details there is nothing to show, so the screen is closed rather
        // than left empty.
        if(!view.isNetworkAvailable()){
            view.showError(R.string.taxconsultant_detail_single_no_network);
            view.endActivity();
            return;
        }

        if(requestCounter > maxRequests){
            requestCounter = 0;
            view.showError(R.string.taxconsultant_detail_single_error);
            view.endActivity();
            return;
        }

        requestCounter++;

        view.setLoading(true);
        view.showLoading();

        repository.getTaxConsultant(taxConsultantId, new TaxConsultantDataSource.GetTaxConsultantCallback() {
            @Override
            public void onTaxConsultantLoaded(TaxConsultant taxConsultant) {

                // Merges into the existing object rather than replacing it, so the folder
                // presenter, which holds the same reference, sees the loaded details.
                TaxConsultantDetailPresenter.this.taxConsultant.update(taxConsultant);
                TaxConsultantDetailPresenter.this.taxConsultant.setDetailsLoaded(true);
                requestCounter = 0;

                view.setLoading(false);
                view.hideLoading();

                view.setTaxConsultant(TaxConsultantDetailPresenter.this.taxConsultant);
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoading();
                view.showError(R.string.taxconsultant_detail_single_error);
            }

            // A consultant the server does not know leaves the screen open. An empty list clears
            // the folder display.
            @Override
            public void onTaxConsultantNotFound() {
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoading();
                getFoldersForTaxConsultant(new ArrayList<Folder>());
            }

            @Override
            public void onAuthenticationFailure() {
                // Same retry pattern as in delete: refresh the session, then call getTaxConsultant
                // again under the same counter.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        TaxConsultantDetailPresenter.this.session = session;
                        getTaxConsultant();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });

        // Runs right after the request is issued, not when it returns, so folders are fetched
        // alongside the details using the shared object, which may still hold only the id.
        loadPermittedFolders();
    }

    /**
     * Only a successful load reaches the view. The other three outcomes leave the shown folders
     * unchanged and do not touch requestCounter.
     */
    private void loadPermittedFolders(){

        repository.getFoldersForTaxConsultant(taxConsultant, new TaxConsultantDataSource.GetFoldersForTaxConsultantCallback() {
            @Override
            public void onFoldersLoaded(List<Folder> folderList) {
                getFoldersForTaxConsultant(folderList);
            }

            @Override
            public void onAuthenticationFailure() {

            }

            @Override
            public void onDataFailure() {

            }

            @Override
            public void onNoFolders() {

            }
        });
    }

    /**
     * Shows whatever list it gets. The not-found path passes an empty list here.
     */
    private void getFoldersForTaxConsultant(List<Folder> folderList){


        view.showFolders(folderList);
    }
}
