/*
 * Builds the dialogs of the share flow and reports each user action back to the presenter. The
 * consultant dialog lists the entries in a ShareAdapter and keeps the checked entry in
 * selectedTaxConsultant and selectedPosition. Its positive button stays disabled until a radio
 * button is checked, and position 0 is read as the create-new placeholder. The loading dialog is
 * held in a field so hideLoadingDialog can dismiss it later.
 */
package com.fm.atmin.bonfolder.folder.share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.R;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public class ShareView implements ShareContract.View {
    private ShareContract.Presenter presenter;
    private TaxConsultant selectedTaxConsultant = null;
    /**
     * -1 means nothing is selected; these fields outlive a single dialog and are cleared only by
     * the negative button.
     */
    private int selectedPosition = -1;
    private AlertDialog contentDialog;
    private Dialog loadingDialog;

    public ShareView(ShareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTaxConsultantDialog(List<TaxConsultant> taxConsultants) {
        AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getContext());
        builder.setTitle(presenter.getContext().getString(R.string.bon_folder_share_dialog_title));

        builder.setPositiveButton(R.string.bon_folder_share_dialog_yes,
                new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        // Position 0 holds the placeholder the presenter prepends, so this asks
                        // for a new consultant instead of passing the placeholder on.
                        if(selectedPosition == 0) {
                            presenter.onNewTexConsultantSelected();
                        } else {
                            presenter.onTaxConsultantSelected(selectedTaxConsultant);
                        }
                        dialog.dismiss();
					}
				});

        builder.setNegativeButton(R.string.bon_folder_share_dialog_no,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selection is cleared and the presenter is told the dialog was
                        // dismissed; dismiss() does not trigger the cancel listener.
                        selectedTaxConsultant = null;
                        selectedPosition = -1;
                        dialog.dismiss();
                        presenter.onDialogDismissed();
                    }
                });

        final ShareAdapter adapter = new ShareAdapter(presenter.getContext(),
                taxConsultants, new ShareAdapter.OnRadioButtonCheckedListener() {

			@Override
			public void onChecked(TaxConsultant taxConsultant, int position) {
				selectedTaxConsultant = taxConsultant;
				selectedPosition = position;
				// Enabling the positive button here means it can only be pressed once some row has
				// been checked.
				setPositiveButton(true);
			}
		});

        // The item click listener does nothing; selection comes from the radio buttons through the
        // adapter listener instead.
        builder.setAdapter(adapter, new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        contentDialog = builder.create();
        // getButton returns null until the dialog is shown, so the positive button is disabled in
        // the show listener rather than before show().
        contentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                setPositiveButton(false);
            }
        });
        // Cancelling, for example with the back button, is reported as a dismissal, the same as
        // the negative button.
        contentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.onDialogDismissed();
            }
        });
        contentDialog.show();
    }

    private void setPositiveButton(boolean isEnabled) {
        // Must only run after contentDialog has been shown, because the button does not exist
        // before then.
        contentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isEnabled);

    }

	@Override
	public void showNoTaxConsultantsDialog() {
        new AlertDialog.Builder( presenter.getContext()).setTitle( presenter.getContext().getString(R.string.bon_folder_share_no_taxconsultant_title))
                .setMessage(presenter.getContext().getString(R.string.bon_folder_share_no_taxconsultant_text))
                .setPositiveButton(R.string.bon_folder_share_no_taxconsultant_yes,
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.onCreateNewTaxConsultant();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.bon_folder_share_no_taxconsultant_no,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining here ends the flow without a selection, so the host is told
                        // the dialog was dismissed.
                        presenter.onDialogDismissed();
                    }
                }).show();
	}


    @Override
    public void showMessage(int message) {
        Toast.makeText(presenter.getContext(), presenter.getContext().getText(message),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog = new Dialog(presenter.getContext());
        loadingDialog.setContentView(R.layout.bon_assign_loading_dialog);

        LayoutInflater layoutInflater = LayoutInflater.from(presenter.getContext());
        // The layout is inflated separately so its SwipeRefreshLayout can be reached and styled
        // before it becomes the content view.
        View view = layoutInflater.inflate(R.layout.bon_assign_loading_dialog, null);

        //wait dialog view animation
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.bon_assign_dialog_loading);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);
        // Disabled so the user cannot pull to refresh; the layout serves only as a spinning
        // indicator.
        swipeRefreshLayout.setEnabled(false);

        loadingDialog.setContentView(view);
        // A transparent window background leaves only the spinner visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();
        // setRefreshing(true) starts the spinner animation once the dialog is on screen.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            // Clearing the field makes further calls no-ops until showLoadingDialog runs again.
            loadingDialog = null;
        }
    }
}
