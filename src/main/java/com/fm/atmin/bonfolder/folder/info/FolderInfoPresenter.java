/*
 * Drives the share and unshare actions of the folder info screen for one folder, and reports
 * progress and results to the view. start loads the session, and assignTaxConsultant passes that
 * session to a SharePresenter dialog. Choosing a consultant in that dialog, or calling shareFolder
 * directly, leads to shareToTaxConsultant. The share and revoke paths both check the network and a
 * shared request counter, then wrap the single folder in a list for the repository. On an
 * authentication failure they load a fresh session and retry themselves. onLoadingFinished ends
 * each completed or rejected attempt by resetting the counter and the loading state.
 */
package com.fm.atmin.bonfolder.folder.info;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.folder.share.ShareContract;
import com.fm.atmin.bonfolder.folder.share.SharePresenter;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FolderInfoPresenter implements FolderInfoContract.Presenter {
    /**
     * Counts attempts since the last onLoadingFinished. Authentication retries raise it without
     * resetting it, so it bounds how often a request can re-run itself.
     */
    protected int requestCounter = 0;
    private FolderInfoContract.View view;
    private TaxConsultantRepository repository;

    private Folder folder;
    private Session session;
    /**
     * The check is requestCounter > maxRequests, so attempts run while the counter is 0 through
     * 10. That allows at most 11 in a row before the request is rejected with an error.
     */
    protected final int maxRequests = 10;

    public FolderInfoPresenter(Folder folder, FolderInfoContract.View view, TaxConsultantRepository repository) {
        this.folder = folder;
        this.view = view;
        this.repository = repository;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public void start() {
        // Initiate the Session locally
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                // Stores the session for later use by assignTaxConsultant; nothing is shown to the
                // user on success.
                FolderInfoPresenter.this.session = session;
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    @Override
    public void assignTaxConsultant() {
        // The dialog reports through this callback. Only a selected consultant leads to a network
        // request; the other events go straight to the view.
        new SharePresenter(view.getContextObject(), session, new ShareContract.ShareCallback() {
            @Override
            public void onSessionError() {
                view.sessionError();
            }

            @Override
            public void onCreateNewTaxConsultantCall() {
                view.onCreateNewTaxConsultant();
            }

            @Override
            public void onTaxConsultantSelected(TaxConsultant taxConsultant) {
                shareToTaxConsultant(taxConsultant);
            }

            @Override
            public void onDialogDismissed() {
                view.onDialogDismissed();
            }
        }).start();
    }

    @Override
    public void shareFolder(TaxConsultant taxConsultant) {
        shareToTaxConsultant(taxConsultant);
    }

    private void shareToTaxConsultant(final TaxConsultant taxConsultant) {
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_folder_share_no_network);
            return;
        }

        // The rejection goes through onLoadingFinished, which resets the counter to 0, so the next
        // user action can try again.
        if (requestCounter > maxRequests) {
            onLoadingFinished(R.string.bon_folder_share_error);
            return;
        }

        requestCounter++;
        view.showLoading();

        // An empty delay setting falls back to 24. A non-numeric setting ends the attempt with the
        // share error and sends no request.
        String pDelayTime = Utils.getDelayTime(view.getContextObject());
        if (pDelayTime.equals("")) pDelayTime = "24";

        int dDelayTime;
        try {
            dDelayTime = Integer.parseInt(pDelayTime);
        } catch (Exception e) {
            view.hideLoading();
            view.showError(R.string.bon_folder_share_error);
            return;
        }

        // Copied into a final local so the anonymous callback can pass the same delay to
        // view.onFolderShared.
        final int finalDelayTime = dDelayTime;

        List<Folder> folderList = new ArrayList<>();
        folderList.add(folder);

        repository.shareFolder(folderList, taxConsultant, finalDelayTime, new TaxConsultantDataSource.ShareFolderCallback() {
            @Override
            public void onFolderShared(List<Folder> folders) {
                // -1 means no error, so onLoadingFinished only clears the loading state.
                onLoadingFinished(-1);
                view.onFolderShared(finalDelayTime);
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_folder_share_error);
            }

            @Override
            public void onAuthenticationFailure() {
                // Loads a session again and re-runs the whole share, including the network and
                // counter checks. Repeated authentication failures stop once the counter exceeds
                // maxRequests.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        FolderInfoPresenter.this.session = session;
                        shareToTaxConsultant(taxConsultant);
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
    public void unshareFolders() {
        if (!view.isNetworkAvailable()) {
            onLoadingFinished(R.string.bon_folder_no_network);
            return;
        }

        if (requestCounter > maxRequests) {
            onLoadingFinished(R.string.bon_folder_unshare_error);
            return;
        }

        requestCounter++;
        view.showLoading();

        List<Folder> folderList = new ArrayList<>();
        folderList.add(folder);

        repository.revokeTaxConsultant(folderList, new TaxConsultantDataSource.RevokeTaxConsultantCallback() {
            @Override
            public void onTaxConsultantRevoked(List<Folder> folders) {
                onLoadingFinished(-1);
                view.onFolderUnshared();
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_folder_unshare_error);
            }

            @Override
            public void onAuthenticationFailure() {
                // Same retry as in sharing: the revoke is repeated after a new session loads, and
                // requestCounter bounds it.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        FolderInfoPresenter.this.session = session;
                        unshareFolders();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });
    }

    /**
     * Passing -1 marks success. Any other value is a string resource id that is shown to the user,
     * followed by view.onError. Resetting the counter here is what re-enables requests after a
     * limit rejection.
     */
    protected void onLoadingFinished(int errorMessageId) {
        requestCounter = 0;
        view.hideLoading();
        view.setLoading(false);

        if (errorMessageId != -1) {
            view.showError(errorMessageId);
            view.onError();
        }
    }

    /**
     * Replaces the folder used by later share and revoke calls. A request already sent keeps the
     * list built from the old folder.
     */
    public void setFolder(Folder folder) {
        this.folder = folder;
    }
}
