/*
 * Shows paper bin entries in the shared bon/folder list and turns selection menu actions into
 * confirmation dialogs that call the presenter. The presenter reports results back through
 * onItemsDeleted and onItemsRestored. Each closes both modals and shows a snackbar whose undo
 * action calls the matching presenter undo method and whose dismissal calls clearTemporaryStore.
 * The fragment must be built through newInstance, because onCreateView calls start on the
 * presenter and that presenter is only set there.
 */
package com.fm.atmin.bonfolder.bon.paperbin.paperbinlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderFragment;
import com.fm.atmin.bonfolder.folder.content.bonlist.BonListFragment;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.snackbar.SnackBarActionInterface;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

/**
 * Displays the {@link Bon}s and {@link Folder}s in the paper bin and lets the user restore or delete them.
 */
public class PaperbinListFragment extends BonFolderFragment<PaperbinListContract.Presenter> implements PaperbinListContract.View {

    /**
     * Typed copy of the presenter also handed to the base class. It gives access to restore and
     * undo calls the base type lacks.
     */
    private PaperbinListContract.Presenter presenter;


    /**
     * setPresenter stores the presenter in both the base class and the typed field before the view
     * exists, which the start call in onCreateView relies on.
     */
    public static PaperbinListFragment newInstance(FragmentActivityInterface fragmentActivityInterface, PaperbinListContract.Presenter presenter) {
        PaperbinListFragment fragment = new PaperbinListFragment();
        fragment.setPresenter(presenter);
        fragment.setFragmentActivityInterface(fragmentActivityInterface);
        fragment.setPaperbinModalMode();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the base class's empty-state image and text with paper bin versions and hides
        // the import button, since nothing is imported into the bin.
        noDataImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_papierkorb_nicht_vorhanden));
        noDataText.setText(getText(R.string.bon_paperbin_layout_no_data));
        importButton.setVisibility(View.GONE);
        // The list is set up with the unfiltered search filter before start is called, so the
        // adapter already hides favorite icons when the presenter begins loading.
        init(SearchFilter.UNIVERSAL);
        presenter.start();

        return view;
    }

    @Override
    protected void init(SearchFilter searchFilter) {
        super.init(searchFilter);
        // Runs after super.init because it changes the adapter that the base setup uses; favorite
        // markers are hidden for binned items.
        bonFolderRecyclerAdapter.setShowFavoriteIcon(false);
    }

    @Override
    protected boolean actionModeCreateCallback(ActionMode mode, Menu menu) {
        // Inflate selection menu
        mode.getMenuInflater().inflate(R.menu.bon_paperbin_selection_menu, menu);
        // Icons are set by position, so item 1 must be the delete entry and item 0 the restore
        // entry in the menu resource; reordering that menu would swap the icons.
        menu.getItem(1).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_delete_forever_white_48px, null));
        menu.getItem(0).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_wiederherstellen_white_48px, null));
        return true;
    }

    private void showRestoreConfirmDialog() {
        int title;
        int text;
        // Selection of only bons (e.g. 3 bons, 0 folders) uses the b strings, only folders uses
        // the f strings, and anything else, including a mixed selection or an empty one, falls to
        // the i strings.
        if (getRecyclerAdapter().getSelectedDataList().getFolders().size() == 0 && getRecyclerAdapter().getSelectedDataList().getBons().size() > 0) {
            title = R.string.bon_paperbin_restore_dialog_b_title;
            text = R.string.bon_paperbin_restore_dialog_b_text;
        } else if (getRecyclerAdapter().getSelectedDataList().getFolders().size() > 0 && getRecyclerAdapter().getSelectedDataList().getBons().size() == 0) {
            title = R.string.bon_paperbin_restore_dialog_f_title;
            text = R.string.bon_paperbin_restore_dialog_f_text;
        } else {
            title = R.string.bon_paperbin_restore_dialog_i_title;
            text = R.string.bon_paperbin_restore_dialog_i_text;
        }
        // Resets the flag each time the dialog opens so the positive button can act. If isLoading
        // turns true before the click, restoreItems is skipped.
        isLoading = false;
        new AlertDialog.Builder(getContext())
                .setTitle(getString(title))
                .setMessage(getString(text))
                .setPositiveButton(R.string.bon_paperbin_restore_dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isLoading) {
                            presenter.restoreItems();
                        }
                    }
                })
                .setNegativeButton(R.string.bon_paperbin_restore_dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected boolean actionModeClickedCallback(int itemId) {
        // Ids other than delete and restore return false, leaving them unhandled by this callback.
        switch (itemId) {
            case R.id.bon_paperbin_selection_delete:
                showDeleteConfirmDialog();
                return true;
            case R.id.bon_paperbin_selection_restore:
                showRestoreConfirmDialog();
                return true;
        }
        return false;
    }

    @Override
    public void setPresenter(PaperbinListContract.Presenter presenter) {
        // Both references must be set: the base class works through the base presenter, while this
        // class uses the typed one.
        super.setBasePresenter(presenter);
        this.presenter = presenter;
    }

    @Override
    protected Intent onBonDetailRequest(Intent intent) {
        // Marks the detail request as coming from the paper bin so the opened screen can tell it
        // apart from a normal list entry.
        return intent.putExtra(BonListFragment.FROM_PAPERBIN, true);
    }

    @Override
    public void onRestoreBon(Bon bon) {
        // A single restore wraps the bon as a BonFolder so the presenter handles bons and folders
        // through one method.
        presenter.restoreItem(bon.getBonFolderObject());
    }

    @Override
    public void onRestoreFolder(Folder folder) {
        presenter.restoreItem(folder.getBonFolderObject());
    }

    @Override
    protected void onDeleteFolder(Folder folder) {
        presenter.deleteFolder(folder);
    }

    @Override
    public void changeColors() {
        // Not necessary
    }

    @Override
    public void filter() {
        // not necessary
    }

    @Override
    public void sort() {
        // not necessary
    }

    @Override
    public Modal getBonModal() {
        // No bon modal is supplied from this method; callers get null.
        return null;
    }

    public void clear() {
        bonFolderRecyclerAdapter.clear();
    }

    @Override
    public void updateUI() {
    }

    @Override
    public void onAssignFolder(String folderName) {
        // not necessary
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public void onItemsDeleted(BonFolderList bonFolderList, boolean singleRestoring) {
        // Message rule: a single restore or a one-item list names the type of the first item;
        // otherwise only bons, only folders or mixed. For example, 2 bons and 1 folder gives the
        // mixed text. Both first branches pick the same strings.
        CharSequence text;
        if (singleRestoring) {
            text = bonFolderList.get(0).isFolder() ? getText(R.string.bon_paperbin_delete_s_f_success) : getText(R.string.bon_paperbin_delete_s_b_success);
        } else if (bonFolderList.size() == 1) {
            text = bonFolderList.get(0).isFolder() ? getText(R.string.bon_paperbin_delete_s_f_success) : getText(R.string.bon_paperbin_delete_s_b_success);
        } else if (bonFolderList.getBons().size() > 0 && bonFolderList.getFolders().size() == 0) {
            text = getText(R.string.bon_paperbin_delete_m_b_success);
        } else if (bonFolderList.getBons().size() == 0 && bonFolderList.getFolders().size() > 0) {
            text = getText(R.string.bon_paperbin_delete_m_f_success);
        } else {
            text = getText(R.string.bon_paperbin_delete_m_i_success);
        }
        // Both modals are closed before the snackbar appears, whichever one started the delete.
        bonModal.close();
        folderModal.close();
        // Undo asks the presenter to reverse the delete; dismissal tells it to drop the items kept
        // for that undo.
        SnackBarBuilder.show(getContext(), getView(), text, new SnackBarActionInterface() {
            @Override
            public void onAction() {
                presenter.undoDeleteAction();
            }

            @Override
            public String getActionText() {
                return getString(R.string.bon_paperbin_delete_undo);
            }

            @Override
            public void onDismissed() {
                presenter.clearTemporaryStore();
            }
        });
    }

    @Override
    public void onItemsRestored(BonFolderList bonFolderList, boolean singleRestoring) {
        // Uses the same selection rule as onItemsDeleted but with restore strings. For example, 0
        // bons and 4 folders gives the multiple-folders text.
        CharSequence text;
        if (singleRestoring) {
            text = bonFolderList.get(0).isFolder() ? getText(R.string.bon_paperbin_restore_s_f_success) : getText(R.string.bon_paperbin_restore_s_b_success);
        } else if (bonFolderList.size() == 1) {
            text = bonFolderList.get(0).isFolder() ? getText(R.string.bon_paperbin_restore_s_f_success) : getText(R.string.bon_paperbin_restore_s_b_success);
        } else if (bonFolderList.getBons().size() > 0 && bonFolderList.getFolders().size() == 0) {
            text = getText(R.string.bon_paperbin_restore_m_b_success);
        } else if (bonFolderList.getBons().size() == 0 && bonFolderList.getFolders().size() > 0) {
            text = getText(R.string.bon_paperbin_restore_m_f_success);
        } else {
            text = getText(R.string.bon_paperbin_restore_m_i_success);
        }
        bonModal.close();
        folderModal.close();
        // The undo label comes from the general modal undo string, not a paper bin one. Dismissal
        // clears the presenter's temporary store, as after a delete.
        SnackBarBuilder.show(getContext(), getView(), text, new SnackBarActionInterface() {
            @Override
            public void onAction() {
                presenter.undoRestoreAction();
            }

            @Override
            public String getActionText() {
                return getString(R.string.bon_menu_modal_undo);
            }

            @Override
            public void onDismissed() {
                presenter.clearTemporaryStore();
            }
        });
    }
}
