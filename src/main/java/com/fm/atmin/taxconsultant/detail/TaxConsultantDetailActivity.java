/*
 * Shows one tax consultant's contact details and the folders listed for them, and lets the user
 * delete the consultant or act on a single folder. onCreate binds the views, reads the consultant
 * id from the intent, wires a folder modal whose callbacks route back into this class, and then
 * builds and starts a presenter. The presenter reports back through the view methods here, such as
 * setTaxConsultant, showFolders, the loading methods and the share and delete callbacks. Selected
 * folders are handed between screens and callbacks through the ContextDispatcher singleton rather
 * than intent extras. Loading indicators go to the folder modal while it is open and to the swipe
 * refresh layout otherwise.
 */
package com.fm.atmin.taxconsultant.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderRecyclerAdapter;
import com.fm.atmin.bonfolder.RecyclerHostView;
import com.fm.atmin.bonfolder.folder.color.FolderColorChanger;
import com.fm.atmin.bonfolder.folder.content.FolderContentActivity;
import com.fm.atmin.bonfolder.folder.edit.FolderEditer;
import com.fm.atmin.bonfolder.folder.foldermodal.FolderModal;
import com.fm.atmin.bonfolder.folder.foldermodal.FolderModalInterface;
import com.fm.atmin.bonfolder.folder.info.FolderInfoActivity;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.taxconsultant.FolderChangeState;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.OnLoadMoreListener;
import com.fm.atmin.utils.ui.WrapContentLinearLayoutManager;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class TaxConsultantDetailActivity extends AppCompatActivity implements TaxConsultantDetailContract.View, FragmentActivityInterface, RecyclerHostView {

    /**
     * Intent extra key for the consultant id; a missing extra reads as -1, which onCreate treats
     * as "no consultant".
     */
    public static final String PARAMETER_ID = "taxConsultantID";
    /**
     * Result code set when this screen closes after deleting the consultant; the deleted entity
     * itself travels through ContextDispatcher, not the result intent.
     */
    public static final int RESULT_TAXCONSULTANT_DELETED = 100;

    @BindView(R.id.taxconsultant_detail_name)
    TextView nameView;
    @BindView(R.id.taxconsultant_detail_avatar)
    TextView avatarInitialsView;
    @BindView(R.id.taxconsultant_detail_company)
    TextView companyView;
    @BindView(R.id.taxconsultant_detail_address)
    TextView addressView;
    @BindView(R.id.taxconsultant_email_address)
    TextView emailView;
    @BindView(R.id.taxconsultant_detail_phone)
    TextView phoneView;
    @BindView(R.id.taxconsultant_detail_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nestedscroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.taxconsultant_detail_folder_no_data)
    TextView noFoldersView;
    @BindView(R.id.taxconsultant_detail_folder)
    RecyclerView recyclerView;
    @BindView(R.id.taxconsultant_detail_root)
    View rootView;


    /**
     * Created only when showFolders receives a non-empty list, replaced on each such call, and
     * null until then.
     */
    protected BonFolderRecyclerAdapter bonFolderRecyclerAdapter;
    /**
     * Created in onCreate; whether it is open decides where showLoading, hideLoading and
     * deleteFolder send their work.
     */
    protected FolderModal folderModal;

    private TaxConsultantDetailContract.Presenter presenter;
    /**
     * Written only through setLoading by the presenter; read by the modal's isLoading callback and
     * by onFolderMenuClicked.
     */
    private boolean isLoading = false;

    /**
     * Receives the folders of a deleted consultant in onTaxConsultantDeleted.
     */
    private FolderChangeState folderChangeState = new FolderChangeState();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxconsultant_detail_activity);
        // Must follow setContentView so the views can be found; every field used below depends on
        // this binding.
        ButterKnife.bind(this);

        //set up actionbar
        ActionBar ab = getSupportActionBar();
        // The up arrow is handled as a back press in onOptionsItemSelected.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.taxconsultant_detail_title);

        // Window transition overlap exists from API 21; with overlap off, an entering or returning
        // transition waits for the outgoing one to finish.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setAllowEnterTransitionOverlap(false);
            this.getWindow().setAllowReturnTransitionOverlap(false);
        }

        //retrieve Id from intent
        int taxConsultantId = getIntent().getIntExtra(PARAMETER_ID, -1);

        // Without an id the screen shows a toast and backs out; the return skips the modal and
        // presenter setup, so nothing else in onCreate runs.
        if (taxConsultantId == -1) {
            //show error that the tax consultant does not exist
            showError(R.string.taxconsultant_detail_error);
            onBackPressed();
            return;
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);
        // The pull gesture is turned off; the layout serves only as a loading spinner driven by
        // showLoading and hideLoading.
        swipeRefreshLayout.setEnabled(false);
        nestedScrollView.setNestedScrollingEnabled(false);

        folderModal = new FolderModal();
        // Each modal action is forwarded to the matching method of this activity or to the
        // presenter, so the modal needs no knowledge of the presenter.
        FolderModalInterface folderModalInterface = new FolderModalInterface() {
            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void onFavoriteSet(Folder folder) {
                // Set and unset both call the same presenter method with the folder; the modal's
                // spinner is shown first so it covers the request.
                folderModal.showLoading();
                onFavoriteClicked(folder);
            }

            @Override
            public void onFavoriteUnset(Folder folder) {
                folderModal.showLoading();
                onFavoriteClicked(folder);
            }

            @Override
            public void onRenameFolder(Folder folder) {
                renameFolder(folder);
            }

            @Override
            public void onChangeColor(Folder folder) {
                changeColor(folder);
            }

            @Override
            public void onDeleteFolder(Folder folder) {
                TaxConsultantDetailActivity.this.onDeleteFolder(folder);
            }

            @Override
            public void onRestoreFolder(Folder folder) {
            }

            @Override
            public void onInfoClicked(Folder folder) {
                onFolderInfoClicked(folder);
            }

            @Override
            public void onShare(Folder folder) {
                // Sharing assigns the folder to the consultant shown here; the outcome returns
                // through onFolderShared.
                presenter.assignTaxConsultant(folder);
            }

            @Override
            public void onUnshare(final Folder folder) {
                new AlertDialog.Builder(TaxConsultantDetailActivity.this)
                        .setTitle(getString(R.string.bon_folder_unshare_dialog_title))
                        .setMessage(getString(R.string.bon_folder_unshare_dialog_text))
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(R.string.bon_folder_unshare_dialog_yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The folder is stored before the presenter call because
                                // onFolderUnshared reads it back from ContextDispatcher to remove
                                // it from the list.
                                ContextDispatcher.getInstance().setFolder(folder);
                                presenter.unshareFolders(folder);
                            }
                        })
                        .setNegativeButton(R.string.bon_folder_unshare_dialog_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // After the user declines, the modal is updated for the folder
                                // that stays shared.
                                folderModal.update();
                            }
                        })
                        .show();
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void startPremiumView() {
                //nothing
            }
        };
        folderModal.setFolderModalInterface(folderModalInterface);

        // The presenter is created after folderModal exists, because showLoading and hideLoading
        // dereference the modal as soon as the presenter calls them.
        presenter = new TaxConsultantDetailPresenter(this, Injection.provideTaxConsultantRepository(getApplication()));
        presenter.setTaxConsultant(taxConsultantId);
        presenter.start();

    }

    protected void onFolderInfoClicked(Folder folder) {
        // The folder info screen gets its folder through the ContextDispatcher singleton; the
        // intent carries no extras.
        ContextDispatcher.getInstance().setFolder(folder);
        Intent intent = new Intent(TaxConsultantDetailActivity.this, FolderInfoActivity.class);
        startActivity(intent);
    }

    public void onFavoriteClicked(Folder folder) {
        presenter.onFavoriteClicked(folder);
    }


    public void renameFolder(final Folder folder) {
        // The edit callback passes the original folder, not editedFolder, on to
        // onFolderChanged(Folder).
        FolderEditer folderEditer = new FolderEditer(this, folder, BonFolderRepository.getInstance(getApplication()), presenter.getSession(), new FolderEditer.FolderEditCallback() {
            @Override
            public void onFolderEdited(Folder editedFolder) {
                onFolderChanged(folder);
            }

            @Override
            public void onCanceled() {
            }
        });
        folderEditer.rename(this, true);
    }

    public void changeColor(final Folder folder) {
        // The color changer works on a list; a one-element list limits the change to this folder.
        List<Folder> folderList = new ArrayList<>();
        folderList.add(folder);
        FolderColorChanger.ColorChangeCallback mColorChangeCallback = new FolderColorChanger.ColorChangeCallback() {
            @Override
            public void onColorChangeUndo() {

            }

            @Override
            public void onColorsChanged() {

            }
        };
        FolderColorChanger folderColorChanger = new FolderColorChanger(this, folderList,
                presenter.getSession(), BonFolderRepository.getInstance(getApplication()), mColorChangeCallback);
        folderColorChanger.showDialog(TaxConsultantDetailActivity.this, false, 0);
    }

    protected void onDeleteFolder(final Folder folder) {

        int message = R.string.bon_folder_delete_dialog_text_single;

        // Either flag is enough to switch to the warning text about a shared folder.
        if (folder.isReleased() || folder.isVisible()) {
            //show warning if the user tries to delete a folder which is shared with an tax consultant or other users
            message = R.string.bon_folder_delete_dialog_text_single_shared;
        }

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.bon_folder_delete_dialog_single_title))
                .setMessage(getString(message))
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(R.string.bon_folder_delete_dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteFolder(folder);
                    }
                })
                .setNegativeButton(R.string.bon_folder_delete_dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    protected void deleteFolder(Folder folder) {
        // The modal is closed first so that loading calls made during the delete go to the swipe
        // refresh spinner rather than to a closed modal.
        if (folderModal.isOpen()) {
            folderModal.close();
        }
        presenter.deleteFolder(folder);
    }

    // ----------------------------------------- Menu & Menu Interaction -----------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.taxconsultant_detail_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes back and the delete item asks for confirmation; other items go to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_delete:
                onDelete();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void onDelete() {
        // Deleting the consultant only starts from the positive button of this confirmation
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.taxconsultant_detail_delete_dialog_title))
                .setMessage(getString(R.string.taxconsultant_detail_delete_dialog_text))
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(R.string.taxconsultant_detail_delete_dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteTaxConsultant();
                    }
                })
                .setNegativeButton(R.string.taxconsultant_detail_delete_dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sets the Presenter to interact with the model
     *
     * @param presenter Presenter that implements TaxConsultantDetailContract.Presenter
     */
    @Override
    public void setPresenter(TaxConsultantDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Checks network connectivity
     *
     * @return network connectivity
     */
    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(this);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showNoContent() {
        // Shows the same empty-state view that showFolders and showContent toggle.
        noFoldersView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoFilterContent() {
    }

    @Override
    public void showContent() {
        noFoldersView.setVisibility(View.GONE);
    }


    @Override
    public void onFolderClicked(Folder folder, int position, View imageView) {
        // A null folder is ignored, so nothing is stored in ContextDispatcher and no screen opens.
        if (folder == null) {
            return;
        }

        ContextDispatcher.getInstance().setFolder(folder);

        // Request code 500 is the one onActivityResult checks for the folder content screen's
        // result.
        Intent intent = new Intent(TaxConsultantDetailActivity.this.getActivityContext(), FolderContentActivity.class);

        // The tapped view is the shared element of the scene transition, matched by the transition
        // name string.
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(TaxConsultantDetailActivity.this, imageView, getString(R.string.transition));
        startActivityForResult(intent, 500, options.toBundle());
    }

    @Override
    public void onFolderLongClicked(int position) {

    }

    @Override
    public void onFolderMenuClicked(Folder folder, int position) {
        // A running spinner is hidden while the modal is still closed, so hideLoading stops the
        // swipe refresh spinner before the modal opens.
        if (isLoading) {
            hideLoading();
        }
        resetSelectedItems();
        folderModal.show(folder, this);
    }

    @Override
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void clearLastAddedOSMBonId() {

    }

    @Override
    public int getLastAddedOSMBonId() {
        return -1;
    }

    @Override
    public ActionMode getActionMode() {
        return null;
    }

    @Override
    public void setActionMode(ActionMode actionMode) {

    }

    @Override
    public void setActionMode(ActionMode.Callback callback) {

    }

    @Override
    public void onMultiSelect() {

    }

    @Override
    public void resetSelectedItems() {

    }

    @Override
    public void checkSelectedItems() {

    }

    @Override
    public void onItemsDeleted(boolean containsFolders, boolean containsBons) {

    }


    /**
     * Shows a loading symbol
     */
    @Override
    public void showLoading() {
        // Routes the spinner by the modal's state: inside the modal while it is open, otherwise
        // the swipe refresh layout.
        if (folderModal.isOpen()) {
            folderModal.showLoading();
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Hides the loading symbol
     */
    @Override
    public void hideLoading() {
        // Mirrors showLoading, so a spinner started in one place is only stopped there if the
        // modal's open state has not changed in between.
        if (folderModal.isOpen()) {
            folderModal.hideLoading();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Shows a toast with an error message
     *
     * @param message Resource id of the error string
     */
    @Override
    public void showError(int message) {
        // Uses the application context, so the toast can still appear when it is raised just
        // before the activity closes, as in onCreate.
        Toast.makeText(getApplicationContext(), getText(message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError() {

    }

    @Override
    public void showSnackBar(int message) {
        // The snackbar is anchored on the bound root view; the modal is handed to the builder
        // along with the text.
        SnackBarBuilder.show(this, rootView, folderModal, getText(message));
    }

    /**
     * Returns whether a loading symbol is displayed or not
     *
     * @return True if a loading symbol is displayed and false if not.
     */
    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Returns the recycler adapter
     *
     * @return Recycler adapter
     */
    @Override
    public BonFolderRecyclerAdapter getRecyclerAdapter() {
        return bonFolderRecyclerAdapter;
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Sets session error
     */
    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }

    @Override
    public Modal getFolderModal() {
        return folderModal;
    }

    @Override
    public Modal getBonModal() {
        return null;
    }

    /**
     * Returns the root view
     *
     * @return View
     */
    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Finishes the activity
     */
    @Override
    public void endActivity() {
        // Uses onBackPressed rather than finish, so closing goes through the normal back handling.
        onBackPressed();
    }

    /**
     * Displays a list of folders
     *
     * @param foldersAndBonsList list of folders
     */
    @Override
    public void showFolders(List<Folder> foldersAndBonsList) {

        //show data
        noFoldersView.setVisibility(View.GONE);

        // A new adapter, layout manager and divider are created on every non-empty call. Each call
        // adds another DividerItemDecoration to the same RecyclerView. An empty list detaches the
        // adapter, shows noFoldersView and produces a toast.
        if (foldersAndBonsList.size() > 0) {
            bonFolderRecyclerAdapter = new BonFolderRecyclerAdapter(this, recyclerView, this);
            bonFolderRecyclerAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadNextPage() {
                }
            });

            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(bonFolderRecyclerAdapter);
            bonFolderRecyclerAdapter.addFolders(foldersAndBonsList);

        } else {
            //notify no data
            recyclerView.setAdapter(null);
            noFoldersView.setVisibility(View.VISIBLE);
            Toast.makeText(TaxConsultantDetailActivity.this, "no folders to show", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void resetFavoriteModal(boolean isFavorite) {

    }

    public void onFolderChanged(Folder folder) {

    }

    @Override
    public void onDialogDismissed() {

    }


    /**
     * Displays the data of a tax consultant entity
     *
     * @param taxConsultant TaxConsultant entity
     */
    @Override
    public void setTaxConsultant(TaxConsultant taxConsultant) {

        //set name and avatar
        String avatarName = "";

        // The avatar initials come from the name, or from the email when the name is empty; with
        // both empty, the initials view keeps the text it already has.
        if (!taxConsultant.getName().equals("")) {
            avatarName = taxConsultant.getName();
        } else {
            avatarName = taxConsultant.getEmail();
        }

        if (!avatarName.equals("")) {
            String initials = Utils.getInitials(avatarName);
            avatarInitialsView.setText(initials);
        }

        // The name is shown as-is even when empty, unlike the fields below, which fall back to
        // "-".
        nameView.setText(taxConsultant.getName());

        //set company
        try {
            // Each field is guarded the same way: an empty value shows "-", and a null value makes
            // equals throw, which the catch also turns into "-".
            if (!taxConsultant.getCompany().equals("")) {
                companyView.setText(taxConsultant.getCompany());
            } else {
                companyView.setText("-");
            }
        } catch (Exception e) {
            companyView.setText("-");
        }

        //set address
        try {
            if (!taxConsultant.getZipCity().equals("")) {
                addressView.setText(taxConsultant.getZipCity());
            } else {
                addressView.setText("-");
            }
        } catch (Exception e) {
            addressView.setText("-");
        }

        //set email address
        try {
            if (!taxConsultant.getEmail().equals("")) {
                emailView.setText(taxConsultant.getEmail());
            } else {
                emailView.setText("-");
            }
        } catch (Exception e) {
            emailView.setText("-");
        }

        //set phone
        try {
            if (!taxConsultant.getPhone().equals("")) {
                phoneView.setText(taxConsultant.getPhone());
            } else {
                phoneView.setText("-");
            }
        } catch (Exception e) {
            phoneView.setText("-");
        }

    }

    /**
     * Passes the deleted tax consultant back and closes the screen
     *
     * @param taxConsultant Deleted tax consultant
     */
    @Override
    public void onTaxConsultantDeleted(TaxConsultant taxConsultant) {
        // Folders are collected only when the entity carries a list; a null list is skipped.
        if (taxConsultant.getFolders() != null) {
            folderChangeState.getChangedFolders().addAll(taxConsultant.getFolders());
        }
        // The deleted consultant is stored for the calling screen, which sees
        // RESULT_TAXCONSULTANT_DELETED as the result code.
        ContextDispatcher.getInstance().setTaxConsultant(taxConsultant);
        setResult(RESULT_TAXCONSULTANT_DELETED);
        finish();
    }

    @Override
    public void showAssignSuccess(Folder folder) {

    }

    /**
     * Sets session error
     */
    @Override
    public void routeToLogin() {
        Utils.setSessionError(this);
    }

    /**
     * Navigates back
     */
    @Override
    public void goBack() {
        onBackPressed();
    }


    @Override
    public FragmentManager getActivityFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onFolderDeleted(Folder folder) {
        showSnackBar(R.string.bon_folder_delete_success);
    }

    @Override
    public void onFolderShared(int validUntil) {
        String informUserText;
        // A value of 0 picks the text for immediate sharing; otherwise "$hours$" in the text is
        // replaced by the number, so 24 becomes "24".
        if (validUntil == 0) {
            informUserText = getString(R.string.bon_folder_shared_dialog_text_instant);
        } else {
            informUserText = getString(R.string.bon_folder_shared_dialog_text);
            informUserText = informUserText.replace("$hours$", validUntil + "");
        }

        // The null check covers a call that arrives when the modal does not exist.
        if (folderModal != null && folderModal.isOpen()) {
            folderModal.update();
        }

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.bon_folder_shared_dialog_title))
                .setMessage(informUserText)
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(R.string.bon_folder_shared_dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The success snackbar appears only after the user confirms the dialog.
                        showSnackBar(R.string.bon_folder_share_success);
                    }
                })
                .show();
    }

    @Override
    public void onFolderUnshared() {
        // The unshared folder is the one last stored in ContextDispatcher, by the modal's unshare
        // or by the folder screen. The adapter must exist, which means showFolders has received a
        // non-empty list.
        Folder folder = ContextDispatcher.getInstance().getFolder();
        if (folder == null) {
            return;
        }
        // The folder is wrapped in a BonFolder because that is the type the adapter's remove
        // takes.
        bonFolderRecyclerAdapter.remove(new BonFolder(folder));
        showSnackBar(R.string.bon_folder_unshare_success);
    }

    @Override
    public void onCreateNewTaxConsultant() {
        //do nothing, because it's already in the Tax Consultant Detail Activity
    }

    @Override
    public void onBonClicked(Bon bon, int position, Context context) {

    }

    @Override
    public void onBonLongClicked(int position) {

    }

    @Override
    public void onBonMenuClicked(Bon bon, int position) {

    }

    private void onFolderChanged() {
        Folder changedFolder = ContextDispatcher.getInstance().getFolder();
        if (changedFolder == null) {
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of request 500 with result code 200 and a non-null intent are read; a
        // revoked folder is handled before the color and rename flags.
        if (requestCode == 500) {
            if (resultCode == 200) {
                if (data != null) {
                    boolean folderRevoked = data.getBooleanExtra("folderRevoked", false);
                    if (folderRevoked) {
                        // Relies on the folder content screen having left the revoked folder in
                        // ContextDispatcher, as onFolderClicked stored it there before opening
                        // that screen.
                        onFolderUnshared();
                    }
                    boolean colorsChanged = data.getBooleanExtra("colorChanged", false);
                    boolean folderRenamed = data.getBooleanExtra("folderRenamed", false);
                    // Either a color change or a rename leads to the same handling.
                    if (colorsChanged || folderRenamed) {
                        onFolderChanged();
                    }
                }
            }
        }
    }

    @Override
    public FragmentActivityInterface getInterface() {
        return this;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public Context getContextObject() {
        return this;
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
