/*
 * Provides a base fragment that shows receipts (Bon) and folders in one refreshable, pageable list
 * and acts on them through two bottom modals, confirmation dialogs and a multi-select action mode.
 * The constructor builds a BonModal and a FolderModal whose callbacks forward user actions to the
 * presenter or to overridable hooks. The presenter answers through the BonFolderView methods,
 * which show spinners, snack bars and results. Before any user input arrives, setBasePresenter and
 * setFragmentActivityInterface must have been called, and init must run after onCreateView has
 * bound the views. The flags isLoading, isMultiSelect, bonMode and folderMode, plus the selected
 * bon or folder, are shared state read and written across these callbacks.
 */
package com.fm.atmin.bonfolder;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.RecyclerViewHelper;
import com.fm.atmin.bonfolder.bon.assign.AssignContract;
import com.fm.atmin.bonfolder.bon.assign.AssignPresenter;
import com.fm.atmin.bonfolder.bon.bonmodal.BonModal;
import com.fm.atmin.bonfolder.bon.bonmodal.BonModalInterface;
import com.fm.atmin.bonfolder.bon.detail.BonDetailActivity;
import com.fm.atmin.bonfolder.folder.FolderAssignCreater;
import com.fm.atmin.bonfolder.folder.color.FolderColorChangeViewInterface;
import com.fm.atmin.bonfolder.folder.color.FolderColorChanger;
import com.fm.atmin.bonfolder.folder.content.FolderContentActivity;
import com.fm.atmin.bonfolder.folder.edit.FolderEditViewInterface;
import com.fm.atmin.bonfolder.folder.edit.FolderEditer;
import com.fm.atmin.bonfolder.folder.foldermodal.FolderModal;
import com.fm.atmin.bonfolder.folder.foldermodal.FolderModalInterface;
import com.fm.atmin.bonfolder.folder.info.FolderInfoActivity;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.settings.premium.PremiumActivity;
import com.fm.atmin.taxconsultant.FolderChangeState;
import com.fm.atmin.taxconsultant.search.SearchTaxConsultantActivity;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.OnLoadMoreListener;
import com.fm.atmin.utils.ui.WrapContentLinearLayoutManager;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.snackbar.SnackBarActionInterface;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BonFolderFragment<T extends BonFolderPresenterInterface> extends Fragment implements BonFolderView, BonFolderFragmentInterface, FolderEditViewInterface<T>, FolderColorChangeViewInterface<T>{

    /**
     * Name of the shared preferences file that records which users have pressed the demo import
     * button. IMPORT_BUTTON_USER_LIST is the key of the string set inside it.
     */
    public static final String IMPORT_DEMO_PREFS = "ImportDemoReceiptsList";
    public static final String IMPORT_BUTTON_USER_LIST = "import_button_clicked_per_user";

    /**
     * REQUEST_CODE_BONLIST (500) is used when opening folder content and is matched as a literal
     * 500 in onActivityResult. The bon detail screen (900) and the tax consultant search (400) use
     * literals only.
     */
    protected static final int REQUEST_CODE_CREATE = 200;
    public static final int REQUEST_CODE_BONLIST = 500;
    protected static final int COLOR_CHANGE_REQUEST_CODE = 100;
    public static final String SINGLE_FOLDER_KEY = "single_folder";

    /**
     * Set through setBasePresenter. Most user actions are forwarded to it, so it must be set
     * before the view receives input.
     */
    protected T presenter;

    /**
     * Bound in onCreateView by ButterKnife, and nulled again when the unbinder runs.
     */
    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
    @BindView(R.id.swipetorefreshlayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_no_data) protected View noDataView;
    @BindView(R.id.layout_no_data_image) protected ImageView noDataImage;
    @BindView(R.id.inbox_fragment_import_receipts) protected View importingView;
    @BindView(R.id.importing_text_view) protected TextView importingTextView;
    @BindView(R.id.inbox_fragment_import_receipts_button) protected Button importButton;
    @BindView(R.id.inbox_fragment_import_receipts_loading_bar) protected ProgressBar importingBar;
    @BindView(R.id.layout_no_data_text) protected TextView noDataText;

    protected BonFolderRecyclerAdapter bonFolderRecyclerAdapter;
    /**
     * Application context captured in onCreateView. The repository lookups and the import network
     * check use it, so they need onCreateView to have run first.
     */
    protected Application context;
    protected Unbinder unbinder;
    protected BonModal bonModal;
    protected FolderModal folderModal;
    /**
     * Set true by the load-more listener before a page request, and stays true until
     * setLoading(false) is called. While true it blocks further page loads and swipe refreshes,
     * modals report it as loading, and the list spinner comes back when a modal closes.
     */
    protected boolean isLoading = false;
    /**
     * Becomes true on the first long click. It is cleared only in actionModeDestroyCallback. While
     * it is true, taps toggle selection instead of opening an item.
     */
    protected boolean isMultiSelect = false;
    protected boolean isInitiated = false;

    /**
     * bonMode makes assign and inbox actions apply to selectedBon alone instead of the
     * multi-selection. folderMode marks a folder restore. onAfterModalDismissed clears both flags.
     */
    protected boolean bonMode = false;
    protected boolean folderMode = false;


    protected Bon selectedBon;
    protected Folder selectedFolder;

    /**
     * Technical folder of the last bon opened in the detail screen.
     */
    protected String folderNameOfClickedBon = "";


    protected FragmentActivityInterface fragmentActivityInterface;

    /**
     * Both modals exist from construction, so this can be called before any view is created.
     */
    public void setPaperbinModalMode() {
        bonModal.setPaperbinMode(true);
        folderModal.setPaperbinMode(true);
    }

    public boolean isInitiated() {
        return isInitiated;
    }

    public void setInitiated(boolean initiated) {
        isInitiated = initiated;
    }

    public abstract void onAssignFolder(String folderName);

    /**
     * Runs when either modal is dismissed. Opening a modal hid the list spinner, so it is shown
     * again if a page load is still running. The single-item target modes are then reset.
     */
    protected void onAfterModalDismissed(){
        if(isLoading)
            showLoading();
        bonMode = false;
        folderMode = false;
    }

    /**
     * The modals and their callbacks are created here, not in onCreateView, so they live as long
     * as the fragment instance.
     */
    protected BonFolderFragment(){
        BonModalInterface bonModalInterface = new BonModalInterface() {
            @Override
            public void onFavoriteSet(Bon bon) {
                // The modal shows its own spinner while the presenter works. hideLoading clears it
                // again.
                bonModal.showLoading();
                onFavoriteClicked(bon);
            }

            @Override
            public void onFavoriteUnset(Bon bon) {
                bonModal.showLoading();
                onFavoriteClicked(bon);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void onDismiss() {
                onAfterModalDismissed();
            }

            @Override
            public void onAssignBon(Bon selectedBon) {
                // Remember the bon and set bonMode, so that onFolderSelected and onInboxSelected
                // move only this bon.
                BonFolderFragment.this.selectedBon = selectedBon;
                bonMode = true;
                onAssignFolder();
            }

            @Override
            public void onDeleteBon(Bon bon) {
                presenter.deleteBon(bon);
            }

            @Override
            public void onRestoreBon(Bon selectedBon) {
                BonFolderFragment.this.selectedBon = selectedBon;
                bonMode = true;
                // The outer class must be named here, because an unqualified onRestoreBon would
                // call this anonymous method itself and recurse.
                BonFolderFragment.this.onRestoreBon(selectedBon);
            }

            @Override
            public void onRenameBon(Bon bon) {
                renameBon(bon);
            }
        };
        bonModal = new BonModal();
        bonModal.setBonModalInterface(bonModalInterface);

        folderModal = new FolderModal();
        FolderModalInterface folderModalInterface = new FolderModalInterface() {
            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void onFavoriteSet(Folder folder) {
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
                // Qualified for the same reason as onRestoreBon: this anonymous class has a method
                // with the same name.
                BonFolderFragment.this.onDeleteFolder(folder);
            }

            @Override
            public void onDismiss() {
                onAfterModalDismissed();
            }

            @Override
            public void onInfoClicked(Folder folder) {
                onFolderInfoClicked(folder);
            }

            @Override
            public void onRestoreFolder(Folder selectedFolder) {
                BonFolderFragment.this.selectedFolder = selectedFolder;
                folderMode = true;
                BonFolderFragment.this.onRestoreFolder(selectedFolder);
            }

            @Override
            public void onUnshare(Folder folder) {
                // Unsharing asks for confirmation first. On No, the dialog closes and
                // folderModal.update re-renders the still-open modal.
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.bon_folder_unshare_dialog_title))
                        .setMessage(getString(R.string.bon_folder_unshare_dialog_text))
                        .setPositiveButton(R.string.bon_folder_unshare_dialog_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.unshareFolders(folder);
                            }
                        })
                        .setNegativeButton(R.string.bon_folder_unshare_dialog_no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                folderModal.update();
                            }
                        })
                        .show();
            }

            @Override
            public void onShare(Folder folder) {
                presenter.assignTaxConsultant(folder);
            }

            @Override
            public void startPremiumView() {
                // getContext returns null once the fragment is detached, so the premium screen is
                // started only while attached.
                if(getContext() != null){
                    Intent premiumIntent = new Intent( getContext(), PremiumActivity.class);
                    getContext().startActivity(premiumIntent);
                }
            }
        };
        folderModal.setFolderModalInterface(folderModalInterface);
    }

    /**
     * Opens the folder picker with nothing preselected.
     */
    public void onAssignFolder() {
        onAssignFolder("");
    }

    public void setBasePresenter(T presenter) {
        this.presenter = presenter;
    }

    protected void onCreateNewFolder() {
        // Runs the create-folder flow. A newly created folder goes through onFolderSelected like a
        // picked one, and cancelling reopens the picker with no preselection.
        new FolderAssignCreater(this, BonFolderRepository.getInstance(context), presenter.getSession(), new FolderEditer.FolderEditCallback() {
            @Override
            public void onFolderEdited(Folder folder) {
                onFolderCreated(folder);
            }

            @Override
            public void onCanceled() {
                onAssignFolder("");
            }
        }).create(getActivity(), true);
    }

    protected void onFolderCreated(Folder folder) {
        onFolderSelected(folder);
    }

    protected void onFolderSelected(Folder folder) {
        // In bonMode only selectedBon is moved. Otherwise the one-argument setFolder is used,
        // which is also the path taken by the multi-select assign action.
        if(bonMode) {
            presenter.setFolder(folder, selectedBon);
            return;
        }
        presenter.setFolder(folder);
    }

    /**
     * Builds and starts the folder picker, passing assignMode through to AssignPresenter. Its
     * callbacks send session errors, folder creation, folder choice and inbox choice back here.
     * The inbox choice honours bonMode the same way onFolderSelected does.
     */
    protected void onAssignFolder(String folderName, boolean assignMode) {
        AssignPresenter assignPresenter = new AssignPresenter(getContext(), assignMode, presenter.getSession(), new AssignContract.AssignCallback() {
            @Override
            public void onSessionError() {
                sessionError();
            }

            @Override
            public void onCreateNewFolderCall() {
                onCreateNewFolder();
            }

            @Override
            public void onFolderSelected(Folder folder) {
                BonFolderFragment.this.onFolderSelected(folder);
            }

            @Override
            public void onInboxSelected() {
                if(bonMode) {
                    presenter.setInbox(selectedBon);
                    return;
                }
                presenter.setInbox();
            }
        });
        // An empty name means no preselection. Otherwise a Folder built from the name alone is
        // given to the picker as the selected folder.
        if(!folderName.equals(""))
            assignPresenter.setSelectedFolder(new Folder(folderName));
        assignPresenter.start(null);
    }

    public void onFavoriteClicked(Bon bon) {
        presenter.onFavoriteClicked(bon);
    }

    public void onFavoriteClicked(Folder folder) {
        presenter.onFavoriteClicked(folder);
    }

    @Override
    public void onBonClicked(Bon bon, int position, Context context) {
        // In multi-select mode a tap toggles that row. Otherwise, without write-storage
        // permission, the permission is requested with code 350 and the tap is dropped, so the
        // user must tap again after granting it.
        if(isMultiSelect)
            onMultiSelected(position);
        else{
            if(!Utils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                Utils.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 350);
                return;
            }
            // The bon reaches the detail screen through the ContextDispatcher singleton, not
            // through intent extras. The result comes back to onActivityResult under request code
            // 900.
            ContextDispatcher.getInstance().setBon(bon);
            folderNameOfClickedBon = bon.getTechnicalFolder();
            Intent intent = new Intent(getContext(), BonDetailActivity.class);
            startActivityForResult(onBonDetailRequest(intent), 900);
        }
    }

    /**
     * Hook for subclasses to add extras to the detail intent. The base version returns the intent
     * unchanged.
     */
    protected Intent onBonDetailRequest(Intent intent){
        return intent;
    }

    @Override
    public void onBonMenuClicked(Bon bon, int position) {
        // Any list or modal spinner is hidden while the modal is open. onAfterModalDismissed shows
        // it again if isLoading is still true.
        if(isLoading)
            hideLoading();

        // Ends any running action mode, so the modal acts on one item and not on a selection.
        resetSelectedItems();
        bonModal.show(bon, getContext(), getActivity());
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onBonLongClicked(int position) {
        // The first long click enters multi-select: the action mode starts unless the activity
        // already has one, and the adapter switches to selection mode. Every long click, first or
        // later, then toggles the pressed row.
        if(!isMultiSelect) {
            isMultiSelect = true;

            if (fragmentActivityInterface.getActionMode() == null) {
                fragmentActivityInterface.setActionMode(actionModeCallback);
            }
            bonFolderRecyclerAdapter.setSelectionMode(true);
        }
        onMultiSelected(position);
    }

    public void onMultiSelected(int position) {
        bonFolderRecyclerAdapter.onMultiSelect(fragmentActivityInterface, position);
    }


    public void setFragmentActivityInterface(FragmentActivityInterface fragmentActivityInterface) {
        this.fragmentActivityInterface = fragmentActivityInterface;
    }

    @Override
    public void hideLoading() {
        // All three spinners are cleared, because showLoading may have used any one of them.
        swipeRefreshLayout.setRefreshing(false);
        bonModal.hideLoading();
        folderModal.hideLoading();
    }

    @Override
    public void showLoading() {
        // The spinner goes where the user is looking: the open bon modal first, then the open
        // folder modal, and otherwise the list's pull-to-refresh indicator.
        if(bonModal.isOpen()) {
            bonModal.showLoading();
            return;
        }
        if(folderModal.isOpen()) {
            folderModal.showLoading();
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showError(int messageId) {
        // getText throws when the fragment is not attached. The exception is caught, so a late
        // presenter callback only logs it.
        try {
            Toast.makeText(getContext(), getText(messageId), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSnackBar(int messageId) {
        // The snack bar is anchored to the folder modal when that is open, and otherwise to the
        // bon modal.
        Modal modal = bonModal;
        if(folderModal.isOpen())
            modal = folderModal;
        SnackBarBuilder.show(getContext(), getView(), modal, getText(messageId));
    }

    @Override
    public void sessionError() {
        fragmentActivityInterface.routeToLogin();
    }

    @Override
    public Modal getFolderModal() {
        return folderModal;
    }

    @Override
    public Context getContextObject() {
        return getContext();
    }

    @Override
    public LifecycleOwner getViewLifecycleOwner() {
        return super.getViewLifecycleOwner();
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getContext());
    }

    @Override
    public void resetSelectedItems() {
        // Finishing the mode runs onDestroyActionMode, whose handler leaves multi-select and
        // clears the adapter's selection.
        if(fragmentActivityInterface.getActionMode() != null) {
            fragmentActivityInterface.getActionMode().setTitle("");
            fragmentActivityInterface.getActionMode().finish();
            fragmentActivityInterface.setActionMode((ActionMode) null);
        }
    }

    @Override
    public void showAssignSuccess(Folder folder) {
        // Built as: first text, space, folder name, space, second text.
        String successMessage = getText(R.string.bon_inbox_assign_success) + " " + folder.getName() + " " + getText(R.string.bon_inbox_assign_success2);
        bonModal.close();

        // The snack bar is tied to the bon modal, which was closed just above. Its undo action
        // asks the presenter to revert the assignment, and dismissing it clears the presenter's
        // temporary store.
        SnackBarBuilder.show(getContext(), getView(), bonModal, successMessage, new SnackBarActionInterface() {
            @Override
            public void onAction() {
                presenter.undoAssignAction();
            }

            @Override
            public void onDismissed() {
                presenter.clearTemporaryStore();
            }

            @Override
            public String getActionText() {
                return getString(R.string.bon_menu_modal_undo);
            }
        });
    }

    @Override
    public BonFolderRecyclerAdapter getRecyclerAdapter() {
        return bonFolderRecyclerAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void checkSelectedItems() {
        // When nothing is selected any more, the action mode is ended, which also leaves
        // multi-select.
        if(getRecyclerAdapter().getSelectedDataList().size() == 0)
            resetSelectedItems();
    }

    @Override
    public void onItemsDeleted(boolean folder, boolean snack) {
        bonModal.close();
        folderModal.close();
        final boolean isFolder = folder;
        SnackBarActionInterface undoAction = new SnackBarActionInterface() {
            @Override
            public void onAction() {
                presenter.undoPaperbinAction();
            }

            @Override
            public void onDismissed() {
                presenter.clearTemporaryStore();
            }

            @Override
            public String getActionText() {
                return getString(R.string.bon_menu_modal_undo);
            }
        };
        if(snack) {
            Modal modal = bonModal;
            CharSequence text = getText(R.string.bon_inbox_delete_m_b_success);
            if (isFolder) {
                modal = folderModal;
                text = getText(R.string.bon_inbox_delete_m_f_success);
            }
            SnackBarBuilder.show(getContext(), getView(), modal, text, undoAction);
        } else {
            CharSequence text = getText(R.string.bon_inbox_delete_m_i_success);
            SnackBarBuilder.show(getContext(), getView(), text, undoAction);
        }
    }

    @Override
    public void showNoContent() {
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing here. Subclasses that filter can show their own empty state.
     */
    @Override
    public void showNoFilterContent() { }

    @Override
    public void showContent() {
        noDataView.setVisibility(View.GONE);
    }

    /**
     * Overridable, so a subclass can refresh differently from presenter.refresh.
     */
    protected void doOnRefreshSwiped(){
        presenter.refresh();
    }

    /**
     * Must run after onCreateView has bound the views. The filter is captured by the load-more
     * listener, so every later page load uses the filter given here. Each call also builds a new
     * adapter.
     */
    protected void init(SearchFilter filter){
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe during a page load is rejected and its spinner stopped at once, so a
                // refresh is not started on top of paging.
                if(!isLoading)
                    doOnRefreshSwiped();
                else{
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        bonFolderRecyclerAdapter = new BonFolderRecyclerAdapter(this, recyclerView, getContext());

        bonFolderRecyclerAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadNextPage() {
                // isLoading is set before the request, so further scroll events do not ask for the
                // same page again.
                if(!isLoading) {
                    setLoading(true);
                    presenter.loadNextPage(filter);
                }
            }
        });

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(bonFolderRecyclerAdapter);
        // The list and its adapter are published through the RecyclerViewHelper singleton, so the
        // fragment that last ran init is the one stored there.
        RecyclerViewHelper.getInstance().setCurrentRecyclerView(recyclerView);
        RecyclerViewHelper.getInstance().adapter = bonFolderRecyclerAdapter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    @Override
    public boolean isActive(){
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bon_fragment_layout, container, false);
        // The cast holds because an activity's getApplicationContext returns its Application.
        context = (Application)getContext().getApplicationContext();
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    public void onImportClicked(){
        if (Utils.hasNetworkConnection(context)) {
            // Per-user key: the username bytes are Base64-encoded, and the encoded byte array is
            // rendered with Arrays.toString. The stored entry is therefore a bracketed list of
            // numbers, not the Base64 text.
            String thisUserName = Arrays.toString(Base64.encode(SessionRepository.getInstance().getSession().getUsername().getBytes(), Base64.DEFAULT));
            noDataView.setVisibility(View.GONE);

            SharedPreferences prefs = getContextObject().getSharedPreferences(IMPORT_DEMO_PREFS, Context.MODE_PRIVATE);
            // The stored set is copied before it is changed. Android requires that a set returned
            // by getStringSet is not modified in place.
            Set<String> setOfClickedUsers = new HashSet<>(prefs.getStringSet(IMPORT_BUTTON_USER_LIST, new HashSet<String>()));

            // On this user's first press, the importing view, progress bar and button are shown
            // and the user is recorded. On later presses by the same user, only the button is
            // hidden.
            if (setOfClickedUsers.size() == 0 || !setOfClickedUsers.contains(thisUserName)) {
                setOfClickedUsers.add(thisUserName);
                importingView.setVisibility(View.VISIBLE);
                importingBar.setVisibility(View.VISIBLE);
                importButton.setVisibility(View.VISIBLE);
                prefs.edit().putStringSet(IMPORT_BUTTON_USER_LIST, setOfClickedUsers).apply();
            } else {
                importButton.setVisibility(View.GONE);
            }
        } else
            Toast.makeText(context, R.string.bon_detail_no_connection_text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides only the importing container. The progress bar and button keep whatever visibility
     * they had.
     */
    public void setImportViewGone() {
        importingView.setVisibility(View.GONE);
      
    }


    /*
      ACTION MODE THINGS:
     */

    protected ActionMode.Callback actionModeCallback = new ActionMode.Callback(){
        // Each callback delegates to a protected method, so subclasses can change the menu, the
        // item handling and the cleanup.
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return actionModeCreateCallback(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because nothing in the menu changes after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return actionModeClickedCallback(item.getItemId());
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionModeDestroyCallback(mode);
        }
    };

    /**
     * The icons are set by position, so index 0 gets the share icon and index 1 the delete icon.
     * Reordering the menu resource moves the icons.
     */
    protected boolean actionModeCreateCallback(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.bon_selection_menu, menu);
        menu.getItem(0).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_folder_share_white_48px, null));
        menu.getItem(1).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_delete_white_48px, null));
        return true;
    }

    public void markSelectedAsRead() {
        presenter.markItemsAsRead();
        return;
    }

    /**
     * Assign opens the folder picker with nothing preselected, and delete asks for confirmation
     * first. Unknown items return false, so the action mode does not treat them as handled.
     */
    protected boolean actionModeClickedCallback(int itemId) {
        switch (itemId) {
            case R.id.bon_selection_assign:
                onAssignFolder();
                return true;
            case R.id.bon_selection_delete:
                showDeleteConfirmDialog();
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs whenever the action mode ends, including when resetSelectedItems finishes it. This is
     * the only place isMultiSelect becomes false.
     */
    protected void actionModeDestroyCallback(ActionMode mode) {
        fragmentActivityInterface.setActionMode((ActionMode) null);

        isMultiSelect = false;
        bonFolderRecyclerAdapter.setSelectionMode(false);
        bonFolderRecyclerAdapter.clearAllSelectedItems();
    }

    @Override
    public void refresh(){
        presenter.refresh();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bon detail result (900). On result 200 the list reloads when the bon was deleted, its
        // favourite flag changed, or it was moved. Otherwise it reloads unless the returned folder
        // name is #$archive. Example: deleted, favorite_change and moved all false with foldername
        // #$archive leaves the list as it is.
        if(requestCode == 900){
            if(resultCode == 200){
                boolean isDeleted = data.getExtras().getBoolean("deleted");
                if(isDeleted){
                    presenter.refreshList();
                } else {
                    boolean favChange = data.getExtras().getBoolean("favorite_change");
                    boolean moved = data.getExtras().getBoolean("moved");
                    if (favChange || moved) {
                        presenter.refreshList();
                    } else {
                        String currentFolder = data.getExtras().getString("foldername", "");
                        if(!currentFolder.equals("#$archive")) {
                            presenter.refreshList();
                        }
                    }
                }
            }
        } else if (requestCode == 500) {
            if (resultCode == 200) {
                boolean created = data.getBooleanExtra("folderCreated", false);
                if (!created) {
                    onFolderChanged(ContextDispatcher.getInstance().getFolder());
                } else {
                    presenter.refreshList();
                }
            }
        }else if(requestCode == 800){

        } else if(requestCode == 400){
            // Tax consultant search result (400). On 200, the consultant passed back through
            // ContextDispatcher is handed to the presenter for sharing.
            if(resultCode == 200){
                presenter.shareFolder(ContextDispatcher.getInstance().getTaxConsultant());
            }

        }
    }

    public void showDeleteConfirmDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.bon_inbox_delete_dialog_title))
                .setMessage(getString(R.string.bon_inbox_delete_dialog_text))
                .setPositiveButton(R.string.bon_inbox_delete_dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the current multi-selection through the presenter. No uses the
                        // dialog's plain dismiss.
                        presenter.deleteItems();
                    }
                })
                .setNegativeButton(R.string.bon_inbox_delete_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onFolderMenuClicked(Folder folder, int position) {
        // As with the bon menu: spinners are hidden and any selection is ended before the modal
        // opens.
        if(isLoading)
            hideLoading();

        resetSelectedItems();
        folderModal.show(folder, getContext());
    }

    protected void onFolderInfoClicked(Folder folder) {
        // The folder is passed to the info screen through ContextDispatcher, and no result is
        // expected back.
        ContextDispatcher.getInstance().setFolder(folder);
        Intent intent = new Intent(getContext(), FolderInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFolderDeleted(Folder folder) {
        showSnackBar(R.string.bon_folder_delete_success);
    }

    public void scrollToPosition(int pos) {
        recyclerView.smoothScrollToPosition(pos);
    }

    /**
     * Changed folders are each updated in place, and then the list reloads once. Deleted folders
     * are then removed from the adapter. Example: two changed and one deleted folder give two
     * updateItem calls, one refreshList and one remove.
     */
    public void onActivityResult(FolderChangeState changeState) {
        boolean must_update = false;
        if (changeState.getChangedFolders().size() > 0) {
            for (Folder folder : changeState.getChangedFolders()) {
                must_update = true;
                onFolderChanged(folder);
            }
            if (must_update)
                presenter.refreshList();
        }

        if (changeState.getDeletedFolders().size() > 0)
            for (Folder folder : changeState.getDeletedFolders()) {
                deleteFolderFromList(folder);
            }
    }

    protected void deleteFolderFromList(Folder folder) {
        bonFolderRecyclerAdapter.remove(new BonFolder(folder));
    }

    protected void onDeleteFolder(final Folder folder) {
        // Released or visible folders get the shared-folder warning text. Nothing is deleted until
        // Yes is pressed.
        int messageID = (folder.isReleased() || folder.isVisible()) ? R.string.bon_folder_delete_dialog_text_single_shared : R.string.bon_folder_delete_dialog_text_single;
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.bon_folder_delete_dialog_single_title))
                .setMessage(getString(messageID))
                .setPositiveButton(R.string.bon_folder_delete_dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteFolder(folder);
                    }
                })
                .setNegativeButton(R.string.bon_folder_delete_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    protected void deleteFolder(final Folder folder) {
        // If the delete started from the folder modal, that modal is closed before the presenter
        // is asked.
        if(folderModal.isOpen())
            folderModal.close();

        presenter.deleteFolder(folder);
    }

    public void renameFolder(final Folder folder) {
        // Renames a folder through the folder path of FolderEditer (second argument true). On
        // success the row is updated from the folder object passed in here.
        new FolderEditer(this, folder, BonFolderRepository.getInstance(context), presenter.getSession(), new FolderEditer.FolderEditCallback() {
            @Override
            public void onFolderEdited(Folder editedFolder) {
                onFolderChanged(folder);
            }

            @Override
            public void onCanceled() {
            }
        }).rename(getActivity(), true);
    }

    private void renameBon(Bon bon) {
        // Same editor used for a bon (second argument false). The edited bon is wrapped and its
        // row updated in place.
        new FolderEditer(this, bon, BonFolderRepository.getInstance(context), presenter.getSession(), new FolderEditer.BonEditCallback() {
            @Override
            public void onBonEdited(Bon bon) {
                onBonChanged(bon);
            }

            @Override
            public void onCanceled() {
            }
        }).rename(getActivity(), false);
    }

    @Override
    public void resetFavoriteModal(boolean isFavSwitchChecked) {
        // Each open modal's favourite switch is set to the opposite of isFavSwitchChecked.
        // Example: passing true turns an open modal's switch off.
        if(bonModal.isOpen())
            bonModal.setSwitchChecked(!isFavSwitchChecked);
        if(folderModal.isOpen())
            folderModal.setFavSwitchChecked(!isFavSwitchChecked);
    }

    private void onFolderChanged(Folder folder) {
        // A null folder is ignored, for example when ContextDispatcher holds none.
        if (folder == null) return;
        bonFolderRecyclerAdapter.updateItem(new BonFolder(folder));
    }

    private void onBonChanged(Bon bon) {
        if (bon == null) return;
        bonFolderRecyclerAdapter.updateItem(new BonFolder(bon));
    }

    @Override
    public void changeColors() {
        // The selected folders are copied into a new list before the colour dialog opens.
        final List<Folder> selectedFolders = new ArrayList<>();
        selectedFolders.addAll(bonFolderRecyclerAdapter.getSelectedDataList().getFolders());
        changeColors(selectedFolders, false);
    }

    public void changeColor(final Folder folder) {
        final List<Folder> selectedFolders = new ArrayList<>();
        selectedFolders.add(folder);
        changeColors(selectedFolders, true);
    }

    /**
     * singleBon is true when one folder comes from the modal. For a multi-selection the action
     * mode is ended once colours change. Both the change and its undo report the same folder list.
     */
    private void changeColors(final List<Folder> folders, final boolean singleBon) {
        new FolderColorChanger(this, folders, presenter.getSession(), BonFolderRepository.getInstance(context), new FolderColorChanger.ColorChangeCallback() {
            @Override
            public void onColorsChanged() {
                BonFolderFragment.this.onColorsChanged(folders);
                if(!singleBon)
                    resetSelectedItems();
            }

            @Override
            public void onColorChangeUndo() {
                BonFolderFragment.this.onColorsChanged(folders);
            }
        }).showDialog(getActivity(), false, 0);
    }

    public void onColorsChanged(List<Folder> folders) {
        for (int i = 0; i < folders.size(); i++) {
        }
    }

    @Override
    public void onFolderClicked(Folder folder, int position, View view) {
        // In multi-select mode a tap toggles the row. A null folder is otherwise ignored. The
        // tapped view is the shared element for the transition, and the result returns under
        // REQUEST_CODE_BONLIST.
        if (isMultiSelect)
            onMultiSelected(position);
        else if (folder != null) {
            ContextDispatcher.getInstance().setFolder(folder);
            Intent intent = new Intent(getContext(), FolderContentActivity.class);
            String transitionName = getString(R.string.transition);
            startActivityForResult(intent, REQUEST_CODE_BONLIST, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, transitionName).toBundle());
        }
    }

    @Override
    public void onFolderLongClicked(int position) {
        // Enters multi-select the same way onBonLongClicked does.
        if(!isMultiSelect) {
            isMultiSelect = true;

            if (fragmentActivityInterface.getActionMode() == null) {
                fragmentActivityInterface.setActionMode(actionModeCallback);
            }
            bonFolderRecyclerAdapter.setSelectionMode(true);
        }
        onMultiSelected(position);
    }

    @Override
    public void onCreateNewTaxConsultant() {
        // The chosen consultant is picked up in onActivityResult under request code 400.
        Intent intent = new Intent(getContext(), SearchTaxConsultantActivity.class);
        startActivityForResult(intent, 400);
    }

    @Override
    public void onFolderShared(int validityCount) {
        String message = "";
        // A count of 0 uses the instant text. Any other count replaces $hours$ in the message, so
        // 24 yields the text with 24 in that place.
        if (validityCount == 0) {
            message = getString(R.string.bon_folder_shared_dialog_text_instant);
        } else {
            message = getString(R.string.bon_folder_shared_dialog_text).replace("$hours$", validityCount + "");
        }
        // The open folder modal is re-rendered before the confirmation dialog appears, and the
        // success snack bar follows Yes.
        if(folderModal != null && folderModal.isOpen()) {
            folderModal.update();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.bon_folder_shared_dialog_title))
                .setMessage(message)
                .setPositiveButton(R.string.bon_folder_shared_dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSnackBar(R.string.bon_folder_share_success);
                    }
                })
                .show();
    }

    @Override
    public void onFolderUnshared() {
        // The open folder modal is refreshed before the snack bar appears; that snack bar is
        // anchored to the folder modal, since it is open.
        if(folderModal != null) {
            if (folderModal.isOpen())
                folderModal.update();
        }

        showSnackBar(R.string.bon_folder_unshare_success);
    }

    @Override
    public void onDialogDismissed() {
        if(folderModal != null)
            if(folderModal.isOpen())
                folderModal.update();
    }

    @Override
    public void onError() {
        onDialogDismissed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from another screen, an open folder modal is re-rendered to match current
        // data.
        if(folderModal.isOpen())
            folderModal.update();
    }

    @Override
    public int getLastAddedOSMBonId() {
        // Delegated to the host activity, so setFragmentActivityInterface must have been called.
        return fragmentActivityInterface.getLastAddedOSMBonId();
    }

    @Override
    public void clearLastAddedOSMBonId() {
        fragmentActivityInterface.clearLastAddedOSMBonId();
    }

    @Override
    public void onMultiSelect() {
    }

    /**
     * Reached from the bon modal after selectedBon and bonMode have been set.
     */
    public void onRestoreBon(Bon bon){
        // hook for subclasses
    }

    /**
     * Reached from the folder modal after selectedFolder and folderMode have been set.
     */
    public void onRestoreFolder(Folder folder){
        // hook for subclasses
    }
}
