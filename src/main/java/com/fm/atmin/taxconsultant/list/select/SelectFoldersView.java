/*
 * Shows the dialogs of the folder selection flow: a loading dialog, a prompt to create a first
 * folder, the checkbox list of folders and a confirmation step. The chosen folders live in
 * selectedFolders, which survives rebuilding the list dialog and is read by the adapter through
 * isFolderSelected. The list dialog's confirm button is enabled only while at least one folder is
 * selected. It opens the confirmation, whose yes hands the selection to the presenter and whose no
 * reopens the list from shownFolders.
 */
package com.fm.atmin.taxconsultant.list.select;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.ArrayList;
import java.util.List;

public class SelectFoldersView implements SelectFoldersContract.View, SelectFoldersAdapter.DialogHostView {

    private SelectFoldersContract.Presenter presenter;
    private Dialog loadingDialog;
    private AlertDialog contentDialog;
    private List<Folder> selectedFolders = new ArrayList<>();
    private SelectFoldersAdapter adapter;
    private String taxConsultantName;
    /**
     * Last list passed to showFoldersDialog, kept so a declined confirmation can rebuild the list
     * dialog; null until the first call.
     */
    private List<Folder> shownFolders = null;

    public SelectFoldersView(SelectFoldersContract.Presenter presenter, String taxConsultantName) {
        this.presenter = presenter;
        this.taxConsultantName = taxConsultantName;
    }

    @Override
    public void showLoadingDialog() {
        // A new dialog is created on each call, and only the latest is referenced for hiding.
        loadingDialog = new Dialog(presenter.getContext());
        loadingDialog.setContentView( R.layout.bon_assign_loading_dialog );
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if( loadingDialog != null ) {
            loadingDialog.dismiss();
            // Clearing the reference makes a second hide call a no-op.
            loadingDialog = null;
        }
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(presenter.getContext(), presenter.getContext().getText(message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoFoldersDialog() {
        new AlertDialog.Builder(presenter.getContext())
                .setTitle(presenter.getContext().getString(R.string.taxconsultant_list_select_dialog_new_folder_dialog_title))
                .setMessage(presenter.getContext().getString(R.string.taxconsultant_list_select_dialog_new_folder_dialog_text))
                .setPositiveButton(R.string.taxconsultant_list_select_dialog_new_folder_dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Creation is delegated through the presenter to its callback.
                        presenter.onCreateNewFolder();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.taxconsultant_list_select_dialog_new_folder_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void showConfirmDialog() {
        // $$!$$ in the confirmation text is replaced by the consultant name.
        String confirmMsg = presenter.getContext().getString(R.string.taxconsultant_list_select_confirm_dialog_text).replace("$$!$$", getTaxConsultantName());
        new AlertDialog.Builder(presenter.getContext())
                .setTitle(presenter.getContext().getString(R.string.taxconsultant_list_select_confirm_dialog_title))
                .setMessage(confirmMsg)
                .setPositiveButton(R.string.taxconsultant_list_select_confirm_dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.onFoldersSelected(selectedFolders);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.taxconsultant_list_select_confirm_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // selectedFolders is not cleared on this path, so the reopened list shows
                        // the same folders checked.
                        if( shownFolders != null ) {
                            showFoldersDialog(shownFolders);
                        }
                    }
                })
                .show();

    }

    @Override
    public void showFoldersDialog(List<Folder> folderList) {
        shownFolders = folderList;
        AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getContext());
        builder.setTitle( presenter.getContext().getString(R.string.taxconsultant_list_select_dialog_title));
        builder.setPositiveButton(R.string.taxconsultant_list_select_dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The confirmation opens before this dialog closes; the selection itself stays in
                // selectedFolders.
                showConfirmDialog();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(R.string.taxconsultant_list_select_dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling discards the selection, so the next list dialog starts with nothing
                // checked.
                selectedFolders.clear();
                dialogInterface.dismiss();
            }
        });
        adapter = new SelectFoldersAdapter(presenter.getContext(), folderList, this, new SelectFoldersAdapter.OnActionListener() {
            @Override
            public void onNewFolderClicked() {
                presenter.onCreateNewFolder();
            }

            @Override
            public void onItemClicked(Folder folder) {
                // Toggles membership using indexOf, so matching follows Folder's equals. Example:
                // with [A] selected, clicking A leaves [] and disables the button; clicking B then
                // gives [B] and enables it.
                int existingIndex = selectedFolders.indexOf(folder);
                if( existingIndex > -1 ) {
                    selectedFolders.remove(existingIndex);
                } else {
                    selectedFolders.add(folder);
                }
                // set enabled button
                if (selectedFolders.size() > 0) {
                    setPositiveButton(true);
                } else {
                    setPositiveButton(false);
                }
            }
        });
        // The item click handler is empty; selection changes arrive through the adapter's checkbox
        // listeners instead.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        contentDialog = builder.create();
        contentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // buttons exist only once shown; enable confirm only when folders are selected
                setPositiveButton(selectedFolders.size() > 0);
            }
        });
        contentDialog.show();
    }

    @Override
    public void setFolderAdded(List<Folder> folderList, String name) {
        // Updates the folder dialog if it has been built at least once, else opens it.
        if( adapter != null ) {
            Folder newAddedFolder = new Folder(name);
            adapter.clear();
            adapter.addAll(folderList);
            // The new folder is located with a Folder built only from its name, so the lookup
            // depends on how Folder's equals compares it with list entries.
            int newAddedIndex = folderList.indexOf(newAddedFolder);
            if( newAddedIndex > -1 ) {
                // The list's own instance is added, which preselects the new folder, and the
                // confirm button is enabled because the selection is now non-empty.
                selectedFolders.add(folderList.get(newAddedIndex));
                setPositiveButton(true);
            }
            // Redraws the rows so the new entry and its checked state appear.
            adapter.notifyDataSetChanged();
        } else {
            showFoldersDialog(folderList);
        }
    }

    private void setPositiveButton(boolean enabled) {
        // Acts on the dialog from the latest showFoldersDialog call.
        contentDialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(enabled);
    }

    @Override
    public boolean isFolderSelected(Folder folder) {
        // Membership follows Folder's equals, as in the toggle logic.
        return selectedFolders.contains(folder);
    }

    @Override
    public String getTaxConsultantName() {
        return taxConsultantName;
    }
}
