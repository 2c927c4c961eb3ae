/*
 * Turns one scanned code string into a receipt claim and steps the scan view through it. process
 * rejects an empty code or a missing network through showError before anything is shown. Otherwise
 * it shows the processing dialog, loads the session and then posts the claim with Retrofit. Each
 * outcome either shows success or hides processing and shows an error.
 */
package com.fm.atmin.main.scan;

import androidx.annotation.NonNull;

import com.fm.atmin.R;
import com.fm.atmin.data.BaseService;
import com.fm.atmin.data.RemoteDataSource;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.main.qrcode.QRCodeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to user actions from the UI ({@link ScanActivity}), retrieves the data and updates the
 * UI as required.
 */
public class ScanPresenter extends RemoteDataSource implements ScanContract.Presenter {

    private ScanContract.View view;

    public ScanPresenter(@NonNull ScanContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void process(String codeContent) {
        // Empty input is rejected before the network check; showProcessing has not run yet, so no
        // hideProcessing call is needed.
        if (codeContent.equals("")) {
            this.view.showError(R.string.scan_error_no_code);
            return;
        }

        if (!this.view.isNetworkAvailable()) {
            this.view.showError(R.string.scan_error_no_network);
            return;
        }

        this.view.showProcessing();

        SessionRepository.getInstance().getSession(this.view.getContext(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                // The loaded session is not passed on; loading it only gates the claim.
                claimQR(new ClaimRequest(codeContent));
            }

            @Override
            public void onSessionError() {
                view.hideProcessing();
                view.showError(R.string.scan_error_no_auth);
            }
        });
    }

    private void claimQR(ClaimRequest claimRequest) {
        QRCodeService qrCodeService = BaseService.getClient().create(QRCodeService.class);
        Call<ClaimResponse> call = qrCodeService.claimQR(claimRequest);
        call.enqueue(new Callback<ClaimResponse>() {
            @Override
            public void onResponse(Call<ClaimResponse> call, Response<ClaimResponse> response) {
                switch (response.code()) {
                    case 200:
                        // On 200 the receipt's BonId goes to showSuccess, which dismisses the
                        // loading dialog itself.
                        ClaimResponseObject receipt = response.body().Content;
                        view.showSuccess(receipt.BonId);
                        break;
                    case 409: // Already scanned
                        // A 409 response shows its own message instead of the generic failure
                        // text.
                        view.showError(R.string.qr_already_scanned_error);
                        view.hideProcessing();
                        break;
                    default:
                        view.hideProcessing();
                        view.showError(R.string.scan_error_fail);
                }
            }

            @Override
            public void onFailure(Call<ClaimResponse> call, Throwable t) {
                // A failed call ends like an unexpected status: the dialog is hidden and the
                // generic failure message is shown.
                view.hideProcessing();
                view.showError(R.string.scan_error_fail);
            }
        });
    }
}
