/*
 * Loads folders, keeps those that are released and not visible, and hands them to the view; it
 * also revokes sharing for a single folder on request. start first fetches a session, then
 * setFolders uses the repository's cached folders if a remote load has already happened, and
 * otherwise loads them over the network. Both network paths check connectivity and a shared retry
 * counter, and switch the view's loading state on and off. On an authentication failure, each path
 * refreshes the session and calls itself again.
 */
package com.fm.atmin.taxconsultant.transition;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;

import java.util.ArrayList;
import java.util.List;

public class FolderTransitionPresenter implements FolderTransitionContract.Presenter {

    private Session session;
    private FolderTransitionContract.View view;
    private BonFolderRepository bonFolderRepository;
    private TaxConsultantRepository taxConsultantRepository;

    /**
     * Shared by loading and unsharing: it is incremented before each request and reset on success,
     * on a data failure, or on reaching the limit. The check is > maxRequests, so starting from 0
     * up to 11 attempts run; the twelfth sees 11 > 10 and reports an error instead.
     */
    private int requestCounter = 0;
    private final int maxRequests = 10;


    public FolderTransitionPresenter(FolderTransitionContract.View view, BonFolderRepository bonFolderRepository,
                                     TaxConsultantRepository taxConsultantRepository) {
        this.view = view;
        this.bonFolderRepository = bonFolderRepository;
        this.taxConsultantRepository = taxConsultantRepository;

    }

    /**
     * The session is fetched first; folders are loaded only after it arrives, and a session error
     * goes straight to the view.
     */
    @Override
    public void start() {
        SessionRepository
                .getInstance()
                .getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session sessionObject) {
                        session = sessionObject;
                        setFolders();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
    }

    /**
     * uses the local folders once they were loaded remotely, otherwise loads them
     */
    private void setFolders() {
        // The cached list is taken as complete once a remote load has happened, so no request is
        // made here.
        if (bonFolderRepository.isFoldersRemoteLoaded()) {
            //assume all folders are loaded
            filterFolders(bonFolderRepository.getLocalFolders());
        } else {
            loadFolders();
        }
    }

    private void loadFolders() {

        // Without network, no request is sent and the counter does not change; an error is shown
        // and the loading state is cleared.
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.settings_account_taxconsultant_transition_no_network);
            view.setLoading(false);
            view.hideLoading();
            return;
        }
        //limit requests
        if (requestCounter > maxRequests) {
            requestCounter = 0;
            view.showError(R.string.settings_account_taxconsultant_transition_folder_error);
            view.setLoading(false);
            view.hideLoading();
            return;
        }

        requestCounter++;

        view.setLoading(true);
        view.showLoading();

        bonFolderRepository.getFolders(new BonFolderDataSource.GetFoldersCallback() {
            @Override
            public void onFoldersLoaded(List<Folder> folders) {
                requestCounter = 0;
                view.hideLoading();
                view.setLoading(false);
                filterFolders(folders);
            }

            @Override
            public void onAuthenticationFailure() {
                // The counter is not reset here, so repeated authentication failures end at the
                // request limit instead of looping.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session sessionObject) {
                        session = sessionObject;
                        loadFolders();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                view.showError(R.string.settings_account_taxconsultant_transition_folder_error);
                view.setLoading(false);
                view.hideLoading();
                requestCounter = 0;
            }
        });

    }

    private void filterFolders(List<Folder> storedFolders) {
        // An empty source list and a list where no folder passes the filter are reported as two
        // different empty states.
        if (storedFolders.size() == 0) {
            view.showNoFolders();
            return;
        }

        List<Folder> folders = new ArrayList<>();

        for (Folder folder : storedFolders) {
            if (folder.isReleased() && !folder.isVisible()) {
                folders.add(folder);
            }
        }

        if (folders.size() == 0) {
            view.showNoTransition();
            return;
        }
        view.showFolders(folders);

    }


    @Override
    public void unshareFolder(final Folder deletedItem) {

        // The activity removed the row before calling this, so each early exit and the data
        // failure hand deletedItem back through restoreItem.
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.settings_account_taxconsultant_transition_no_network);
            view.setLoading(false);
            view.hideLoading();
            view.restoreItem(deletedItem);
            return;
        }
        //limit requests
        if (requestCounter > maxRequests) {
            requestCounter = 0;
            view.showError(R.string.bon_bonlist_unshare_error);
            view.setLoading(false);
            view.hideLoading();
            view.restoreItem(deletedItem);
            return;
        }

        requestCounter++;

        view.setLoading(true);
        view.showLoading();

        // revokeTaxConsultant takes a list, so the single folder is wrapped in one.
        List<Folder> folders = new ArrayList<>();
        folders.add(deletedItem);

        taxConsultantRepository.revokeTaxConsultant(folders, new TaxConsultantDataSource.RevokeTaxConsultantCallback() {
            @Override
            public void onTaxConsultantRevoked(List<Folder> foldersRevoked) {
                view.setLoading(false);
                view.hideLoading();
                requestCounter = 0;
                view.showUnshared();
                // Re-runs setFolders to refresh the list after the revoke; the result reaches the
                // view through showFolders or an empty state.
                setFolders();
            }

            @Override
            public void onDataFailure() {
                view.showError(R.string.bon_bonlist_unshare_error);
                view.setLoading(false);
                view.hideLoading();
                requestCounter = 0;
                view.restoreItem(deletedItem);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session sessionObject) {
                        session = sessionObject;
                        // Retries the same folder with the fresh session; as in loadFolders, each
                        // retry counts toward the request limit.
                        unshareFolder(deletedItem);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });

    }

}
