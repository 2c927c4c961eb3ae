/*
 * Android dialogs for the assign flow: a single-choice folder list, a loading spinner, a
 * no-folders prompt and toasts. The folder list uses AssignAdapter, and its check callback stores
 * the chosen folder and position and enables the positive button, which starts disabled each time
 * the dialog is shown. Confirming routes position 0 to folder creation and every other position to
 * presenter.setFolder. Cancelling clears the stored choice. The presenter supplies the context for
 * every dialog and receives the results.
 */
package com.fm.atmin.bonfolder.bon.assign;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.List;

public class AssignView implements AssignContract.View {

    private AssignContract.Presenter presenter;
    private Folder selectedFolder = null;
    /**
     * -1 means nothing chosen; it is set from the adapter callback and reset on cancel.
     */
    private int selectedFolderPosition = -1;
    private Dialog loadingDialog;
    private Folder initialSelctedFolder = null;
    private AlertDialog contentDialog;


    public AssignView(AssignContract.Presenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void showAssignDialog(List<Folder> folders) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getContext());
        builder.setTitle(presenter.getContext().getString(R.string.bon_inbox_assign_dialog_title));
        builder.setPositiveButton(R.string.bon_inbox_assign_dialog_assign_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 is the "new folder" entry; onCreateNewFolder also dismisses this
                // dialog through closeDialog.
                if(selectedFolderPosition == 0){
                    presenter.onCreateNewFolder();
                }else {
                    presenter.setFolder(selectedFolder, selectedFolderPosition);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.bon_inbox_assign_dialog_assign_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedFolder = null;
                selectedFolderPosition = -1;
                dialog.dismiss();
            }
        });
        if(initialSelctedFolder != null){
            // Mutates the list the presenter passed in.
            folders.remove(initialSelctedFolder);
        }
        builder.setAdapter(new AssignAdapter(presenter.getContext(), folders, initialSelctedFolder, new AssignAdapter.OnRadioButtonCheckedListener() {
            @Override
            public void onChecked(Folder selected, int position) {
                selectedFolder = selected;
                selectedFolderPosition = position;
                setPositiveButton(true);
            }
        }), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        contentDialog = builder.create();
        // AlertDialog creates its buttons only when it is shown, so the button is disabled in
        // onShow rather than right after create.
        contentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                setPositiveButton(false);
            }
        });
        contentDialog.show();
    }
    /**
     * Depends on contentDialog having been shown, since getButton returns the button only after
     * that.
     */
    private void setPositiveButton(boolean enabled){
        contentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog = new Dialog(presenter.getContext());
        loadingDialog.setContentView(R.layout.bon_assign_loading_dialog);
        final LayoutInflater inflater = LayoutInflater.from(presenter.getContext());
        // This inflated view replaces the layout set just above and becomes the content, so srl
        // refers to the spinner that is actually displayed.
        View view = inflater.inflate(R.layout.bon_assign_loading_dialog, null);
        SwipeRefreshLayout srl  = (SwipeRefreshLayout) view.findViewById(R.id.bon_assign_dialog_loading);
        srl.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);
        // Disabling the layout blocks pull-to-refresh gestures while still letting the code show
        // the spinner.
        srl.setEnabled(false);

        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();
        // Started after show so the spinner animates inside the visible dialog.
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoadingDialog() {
        // The null check and reset make repeated calls harmless, since the presenter hides the
        // dialog on every outcome.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showMessage(int messageResId) {
        Toast.makeText(presenter.getContext(), presenter.getContext().getText(messageResId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoFoldersDialog() {
        new AlertDialog.Builder(presenter.getContext())
                .setTitle(presenter.getContext().getString(R.string.bon_inbox_assign_no_folder_dialog_title))
                .setMessage(presenter.getContext().getString(R.string.bon_inbox_assign_no_folder_dialog_text))
                .setPositiveButton(R.string.bon_inbox_assign_no_folder_dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes through the presenter, which closes any list dialog and tells the
                        // caller to create a folder.
                        presenter.onCreateNewFolder();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.bon_inbox_assign_no_folder_dialog_no,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void setSelectedFolder(Folder selectedFolder) {
        this.initialSelctedFolder = selectedFolder;
    }

    @Override
    public void closeDialog() {
        // Dismisses only the folder list dialog; the loading and no-folders dialogs are not
        // tracked here.
        if(contentDialog != null){
            contentDialog.dismiss();
        }
    }
}
