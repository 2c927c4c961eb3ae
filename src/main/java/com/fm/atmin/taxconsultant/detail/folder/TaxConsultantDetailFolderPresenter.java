/*
 * Lists the folders of one tax consultant as a FolderAbstractPresenter subclass, which the detail
 * presenter owns and forwards folder actions to. It holds the same consultant object as the detail
 * presenter, so folders already stored on it are shown without a request. Otherwise getFolders
 * asks the tax-consultant repository for them, retrying after authentication failures until its
 * counter passes 10. start only stores the session in the inherited session field.
 */
package com.fm.atmin.taxconsultant.detail.folder;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.folder.FolderAbstractPresenter;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.taxconsultant.detail.TaxConsultantDetailContract;

import java.util.List;

public class TaxConsultantDetailFolderPresenter extends FolderAbstractPresenter implements TaxConsultantDetailFolderContract.Presenter {

    /**
     * The detail presenter updates this same instance in place when details arrive, so later calls
     * see the loaded folders.
     */
    private TaxConsultant taxConsultant;
    private TaxConsultantRepository taxConsultantRepository;
    private TaxConsultantDetailContract.View view;

    public TaxConsultantDetailFolderPresenter(TaxConsultantDetailContract.View view,
                                              BonFolderRepository repository, TaxConsultantRepository taxConsultantRepository, TaxConsultant taxConsultant){
        super(view, repository);

        this.view = view;
        this.repository = repository;
        this.taxConsultant = taxConsultant;
        this.taxConsultantRepository = taxConsultantRepository;
    }

    @Override
    public void start() {

        // Only stores the session here; folders are requested through getFolders, not from start.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                TaxConsultantDetailFolderPresenter.this.session = session;
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    @Override
    protected List<Folder> getLocalFolders() {
        // The consultant's stored list, which getFolders also checks before making any network
        // request.
        return taxConsultant.getFolders();
    }

    @Override
    protected boolean areFoldersLoaded() {
        return false;
    }

    @Override
    protected void getFolders() {

        if(taxConsultant == null){
            view.showError(R.string.taxconsultant_detail_not_found);
            view.endActivity();
            return;
        }

        // A non-empty stored list is shown directly, with no network check and no change to the
        // counter.
        if(taxConsultant.getFolders().size() > 0){
            view.hideLoading();
            view.showContent();
            prepareFolder(taxConsultant.getFolders(), true);
            return;
        }

        if(!view.isNetworkAvailable()){
            view.showError(R.string.taxconsultant_detail_no_network);
            view.hideLoading();
            return;
        }

        // Uses the literal 10 with ">", so as in the detail presenter, 11 requests go out before
        // the error is shown.
        if(requestCounter > 10){
            requestCounter = 0;
            view.showError(R.string.taxconsultant_detail_error);
            view.hideLoading();
            view.setLoading(false);
            return;
        }

        requestCounter++;

        // Only the loading flag is set here; the loading indicator is not shown on this path.
        view.setLoading(true);

        taxConsultantRepository.getFoldersForTaxConsultant(taxConsultant, new TaxConsultantDataSource.GetFoldersForTaxConsultantCallback() {
            @Override
            public void onFoldersLoaded(List<Folder> folderList) {
                // Success paths pass -1 to onLoadingFinished, while the failure path passes an
                // error string id.
                onLoadingFinished(-1);
                // An empty result is treated the same as onNoFolders: the no-content state is
                // shown.
                if(folderList.size() == 0){
                    view.showNoContent();
                }else {
                    view.showContent();
                    prepareFolder(folderList, true);
                }
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.taxconsultant_detail_error);
            }

            @Override
            public void onAuthenticationFailure() {
                // Refreshes the session and calls getFolders again, which checks the stored list,
                // the network and the counter once more.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {

                        TaxConsultantDetailFolderPresenter.this.session = session;
                        getFolders();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onNoFolders() {
                onLoadingFinished(-1);
                view.showNoContent();
            }
        });
    }

    @Override
    public void assignTaxConsultant(Folder folder) {
        folderInfoPresenter = null;
        super.assignTaxConsultant(folder);
    }

    @Override
    public void refreshList() {
        // Refreshes from the consultant's stored folders, with no repository request.
        view.getRecyclerAdapter().addFolders(taxConsultant.getFolders());
    }
}
