/*
 * Declares the three roles of the share flow: the Presenter receives the user's choices, the View
 * shows dialogs, toasts and a spinner, and ShareCallback carries the outcome (a chosen consultant,
 * a create request, dismissal or a session error) back to the host.
 */
package com.fm.atmin.bonfolder.folder.share;

import android.content.Context;

import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public interface ShareContract {
	interface Presenter {

		void start();

		Context getContext();

		void onCreateNewTaxConsultant();

		void onTaxConsultantSelected(TaxConsultant taxConsultant);

		void onNewTexConsultantSelected();

		void onDialogDismissed();

	}

	interface View {

		void showMessage(int id);

		void showTaxConsultantDialog(List<TaxConsultant> taxConsultants);

		void showNoTaxConsultantsDialog();

		void showLoadingDialog();

		void hideLoadingDialog();

	}

	interface ShareCallback {
		
		void onSessionError();
		
		void onTaxConsultantSelected(TaxConsultant taxConsultant);

		void onCreateNewTaxConsultantCall();

		void onDialogDismissed();
	}
}
