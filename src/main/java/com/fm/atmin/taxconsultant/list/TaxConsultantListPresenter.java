/*
 * Drives the tax consultant list. Once start has a session, it fills the view from the
 * repository's local cache, or loads from the network when the cache is empty. Add and remove
 * results from other screens are applied to the view, with a fallback to the cache when no
 * consultant is known. Loading and sharing share one requestCounter, which grows only while
 * authentication failures make a call retry with a fresh session; every other callback resets it.
 */
package com.fm.atmin.taxconsultant.list;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.Utils;

import java.util.List;

public class TaxConsultantListPresenter implements TaxConsultantListContract.Presenter {

    private TaxConsultantListContract.View view;
    private TaxConsultantRepository repository;
    /**
     * Counts consecutive attempts of the current load or share and is checked against maxRequests
     * before each request.
     */
    private int requestCounter = 0;
    private final int maxRequests = 10;

    public TaxConsultantListPresenter(TaxConsultantListContract.View view, TaxConsultantRepository repository){
        this.view = view;
        this.repository = repository;
    }

    private Session session;


    @Override
    public void start() {
        // Nothing loads until the session arrives; on a session error, the view's session handling
        // takes over.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                TaxConsultantListPresenter.this.session = session;
                getTaxConsultants();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    private void getTaxConsultants() {
        // A non-empty cache is shown without a network request; an empty cache always goes to the
        // network.
        if (repository.getLocalTaxConsultants().size() > 0) {
            view.setTaxConsultants(repository.getLocalTaxConsultants());
        } else {
            loadTaxConsultants();
        }
    }

    private void loadTaxConsultants() {
        // Without a network the load ends at once with an error, and the spinner is cleared in
        // case a retry had shown it.
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.taxconsultant_detail_no_network);
            view.setLoading(false);
            view.hideLoading();
            return;
        }

        // Example: each auth-failure retry adds one, so after 11 requests the counter is 11; the
        // twelfth call then stops with an error and resets the counter to 0 for the next attempt.
        if (requestCounter > maxRequests){
            requestCounter = 0;
            view.showError(R.string.taxconsultant_detail_error);
            view.setLoading(false);
            view.hideLoading();
            return;
        } else {
            requestCounter++;
        }

        view.setLoading(true);
        view.showLoading();

        repository.getTaxConsultants(new TaxConsultantDataSource.GetTaxConsultantsCallback() {
            @Override
            public void onTaxConsultantsLoaded(List<TaxConsultant> taxConsultants) {
                // Every outcome other than an authentication failure resets the counter, ends the
                // loading state and updates the view.
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoading();
                view.setTaxConsultants(taxConsultants);
            }

            @Override
            public void onEmptyList() {
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoading();
                view.showNoTaxConsultants();
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoading();
                view.showError(R.string.taxconsultant_detail_error);
            }

            @Override
            public void onAuthenticationFailure() {
                // Fetches a fresh session and repeats the load without resetting the counter, so
                // maxRequests bounds these retries.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        TaxConsultantListPresenter.this.session = session;
                        loadTaxConsultants();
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
    public void refreshList() {
        // Calls refreshList on the view, which merges into the entries shown, instead of
        // setTaxConsultants, which only adds.
        if (repository.getLocalTaxConsultants().size() > 0){
            view.refreshList(repository.getLocalTaxConsultants());
        } else {
            getTaxConsultants();
        }
    }

    @Override
    public void addTaxConsultant(TaxConsultant taxConsultant) {
        // A null consultant means the new one is not at hand, so the list is rebuilt from the
        // cache instead.
        if (taxConsultant == null) {
            refreshList();
        } else {
            view.onTaxConsultantAdded(taxConsultant);
        }
    }

    @Override
    public void onTaxConsultantRemoved(TaxConsultant taxConsultant) {
        // An empty cache after a removal switches to the empty-state view; in every branch the
        // success message is shown afterwards.
        if (repository.getLocalTaxConsultants().size() == 0) {
            view.showNoTaxConsultants();
        } else {
            if (taxConsultant != null) {
                view.deleteTaxConsultant(taxConsultant);
            } else {
                view.refreshList(repository.getLocalTaxConsultants());
            }
        }
        view.onTaxConsultantDeleted();
    }

    @Override
    public void shareFolders(final List<Folder> folders, final TaxConsultant taxConsultant) {
        // Unlike loading, sharing shows no spinner, so the early exits only report an error.
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_folder_share_no_network);
            return;
        }
        if (requestCounter > maxRequests) {
            requestCounter = 0;
            view.showError(R.string.bon_folder_share_error);
            return;
        }
        requestCounter++;
        // The delay set in the release settings, 24 hours when none is stored.
        String delay = Utils.getDelayTime(view.getContextObject());
        // Example: a stored "" gives 24 hours and a stored "48" gives 48; Integer.parseInt throws
        // for any other value that is not a whole number.
        repository.shareFolder(folders, taxConsultant, delay.equals("") ? 24 : Integer.parseInt(delay), new TaxConsultantDataSource.ShareFolderCallback() {
            @Override
            public void onFolderShared(List<Folder> sharedFolders) {
                requestCounter = 0;
                // showError shows the success text too, since the view only displays the given
                // string as a toast.
                view.showError(R.string.bon_folder_share_success);
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.showError(R.string.bon_folder_share_error);
            }

            @Override
            public void onAuthenticationFailure() {
                // The same retry as for loading: a fresh session, then the whole share is repeated
                // with the same arguments.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        TaxConsultantListPresenter.this.session = session;
                        shareFolders(folders, taxConsultant);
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
