/*
 * Decides which share dialog to show and forwards the user's choice to the host's ShareCallback.
 * start() prefers consultants already stored locally. Otherwise it shows a spinner and fetches
 * them through the repository, refreshing the session and retrying after authentication failures.
 * The static loaded flag is shared by all instances: once onTaxConsultantsLoaded has run, an empty
 * local list goes straight to the no-consultants dialog. Each presenter builds its own ShareView
 * and drives it.
 */
package com.fm.atmin.bonfolder.folder.share;

import android.app.Application;
import android.content.Context;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.ArrayList;
import java.util.List;

public class SharePresenter implements ShareContract.Presenter {

    public static boolean loaded = false;

    private Session session;
    private Context context;
    private ShareContract.ShareCallback callback;
    private TaxConsultantRepository repository;
    private ShareContract.View view;

    /**
     * Counts consecutive requests in one fetch chain; the loaded, empty and failure outcomes reset
     * it to 0.
     */
    private int reqtestCounter = 0;
    private final int maxRequests = 10;

    public SharePresenter(Context context, Session session, ShareContract.ShareCallback shareCallback) {
        this.context = context;
        this.session = session;
        this.callback = shareCallback;
        this.view = new ShareView(this);
        this.repository = Injection.provideTaxConsultantRepository((Application) context.getApplicationContext());
    }

    @Override
    public void start() {

        List<TaxConsultant> taxConsultants = repository.getLocalTaxConsultants();
        if (taxConsultants.size() > 0) {
            setDsiplayTaxConsultantsList(taxConsultants);
        } else if (loaded && taxConsultants.size() == 0) {
            view.showNoTaxConsultantsDialog();
        } else {
            view.showLoadingDialog();
            getTaxConsultants();
        }

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onCreateNewTaxConsultant() {
        callback.onCreateNewTaxConsultantCall();
    }

    @Override
    public void onTaxConsultantSelected(TaxConsultant taxConsultant) {
        callback.onTaxConsultantSelected(taxConsultant);
    }

    @Override
    public void onNewTexConsultantSelected() {
        callback.onCreateNewTaxConsultantCall();
    }

    @Override
    public void onDialogDismissed() {
        callback.onDialogDismissed();
    }

    private void setDsiplayTaxConsultantsList(List<TaxConsultant> taxConsultants) {
        // The incoming list is copied, so inserting the placeholder leaves the caller's list
        // unchanged.
        List<TaxConsultant> ntaxConsultants = new ArrayList<>();
        ntaxConsultants.addAll(taxConsultants);
        // Add a new TaxConsultant  to trigger a new taxConsultant creation
        TaxConsultant taxConsultant = new TaxConsultant(-1);
        taxConsultant.setFirstname(context.getString(R.string.bon_folder_share_new_taxconsultant));
        // The placeholder goes at index 0 because ShareView treats a selection at position 0 as a
        // request to create a new consultant.
        ntaxConsultants.add(0,taxConsultant);

        view.showTaxConsultantDialog(ntaxConsultants);
    }

    private void getTaxConsultants() {
        // This local callback shadows the callback field, which is why the session-error path
        // below reaches the field through SharePresenter.this.
        TaxConsultantDataSource.GetTaxConsultantsCallback callback = new TaxConsultantDataSource.GetTaxConsultantsCallback() {
            @Override
            public void onTaxConsultantsLoaded(List<TaxConsultant> taxConsultants) {
                reqtestCounter = 0;
                loaded = true;
                // The spinner is hidden before the next dialog opens.
                view.hideLoadingDialog();
                if (taxConsultants.size() > 0) {
                    setDsiplayTaxConsultantsList(taxConsultants);
                } else {
                    view.showNoTaxConsultantsDialog();
                }
            }

            @Override
            public void onEmptyList() {
                reqtestCounter = 0;
                view.hideLoadingDialog();
                view.showNoTaxConsultantsDialog();
            }

            @Override
            public void onDataFailure() {
                reqtestCounter = 0;
                view.hideLoadingDialog();
                view.showMessage(R.string.bon_folder_share_dialog_load_error);
            }

            @Override
            public void onAuthenticationFailure() {
                // An authentication failure refreshes the session and re-enters getTaxConsultants,
                // which counts as another request against the cap.
                SessionRepository.getInstance().getSafeSession(context, new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        SharePresenter.this.session = session;
                        getTaxConsultants();
                    }

                    @Override
                    public void onSessionError() {
                        view.hideLoadingDialog();
                        SharePresenter.this.callback.onSessionError();
                    }
                });

            }
        };

        // Example: before each request the counter reads 0 through 10, and the eleventh request
        // raises it to 11. The twelfth attempt finds 11 > 10 and reports a data failure without
        // calling the repository, so one chain makes at most 11 requests.
        if (reqtestCounter > maxRequests) {
            callback.onDataFailure();
        } else {
            reqtestCounter++;
            repository.getTaxConsultants(callback);
        }
    }
}
