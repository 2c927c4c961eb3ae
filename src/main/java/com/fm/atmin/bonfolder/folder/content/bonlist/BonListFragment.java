/*
 * Shows the bons of one folder in the list screen built by the base fragment, with the import
 * controls hidden and a universal search filter. A presenter must be attached through newInstance
 * or setPresenter before the view is created, because onCreateView starts it right away. When the
 * presenter reports that its folder is in the paperbin, the fragment switches to paperbin mode. In
 * that mode, bon detail intents carry FROM_PAPERBIN and the assign-to-folder action is hidden
 * during selection. Folder assignment from the selection menu targets the presenter's own folder
 * by name.
 */
package com.fm.atmin.bonfolder.folder.content.bonlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderFragment;
import com.fm.atmin.bonfolder.folder.content.FolderContentActivity;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.utils.ui.modal.Modal;

public class BonListFragment extends BonFolderFragment<BonListContract.Presenter> implements BonListContract.View {

    /**
     * Intent extra key, set to true on detail requests only while this list shows a paperbin
     * folder.
     */
    public static final String FROM_PAPERBIN = "paperbin";
    /**
     * Stays false until setInPaperbin is called; nothing in this class sets it back.
     */
    private boolean paperbin = false;

    /**
     * Kept under its contract type so contract-only calls such as getFolder work; setPresenter
     * also hands the same instance to the base class.
     */
    private BonListContract.Presenter presenter;
    /**
     * Must be set before onFolderCreated runs, which dereferences it without a null check.
     */
    private FolderContentActivity folderContentActivity;

    public BonListFragment() {
    }

    /**
     * Builds a usable fragment; with the empty constructor alone the presenter stays null and
     * onCreateView would fail when it calls start.
     */
    public static BonListFragment newInstance(FragmentActivityInterface fragmentParent, BonListContract.Presenter presenter) {
        BonListFragment fragment = new BonListFragment();
        fragment.setPresenter(presenter);
        fragment.setFragmentActivityInterface(fragmentParent);
        return fragment;
    }

    public void setFolderContentActivity(FolderContentActivity folderContentActivity){
        this.folderContentActivity = folderContentActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base view has to be inflated first, because noDataImage, importButton and the other
        // views changed below are only available after it.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        noDataImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_kassenbeleg_nicht_vorhanden));
        noDataText.setText(getText(R.string.bon_bonlist_layout_no_data));

        importButton.setVisibility(View.GONE);

        importingView.setVisibility(View.GONE);
        importingBar.setVisibility(View.GONE);

        init(SearchFilter.UNIVERSAL);

        presenter.start();

        return root;
    }

    /**
     * Sorting, filtering, UI updates and colour changes do nothing on this screen; each of these
     * four overrides returns at once.
     */
    @Override
    public void sort() {
        return;
    }

    @Override
    public void filter() {
        return;
    }

    @Override
    public void updateUI() {
        return;
    }

    @Override
    public void changeColors() {
        return;
    }

    @Override
    protected Intent onBonDetailRequest(Intent intent){
        if(paperbin){
            intent.putExtra(FROM_PAPERBIN, true);
        }

        return intent;
    }

    @Override
    protected boolean actionModeCreateCallback(ActionMode actionMode, Menu menu){
        // Items below are taken by position, so the menu resource has to keep assign-to-folder
        // first and delete second.
        actionMode.getMenuInflater().inflate(R.menu.bon_selection_menu, menu);

        //Icon for assign to Folder
        MenuItem assignFolderItem = menu.getItem(0);
        assignFolderItem.setIcon(VectorDrawableCompat.create(getResources(),
                R.drawable.ic_folder_share_white_48px, null));

        // Only the assign item is hidden in the paperbin; the delete item stays visible.
        if(paperbin){
            assignFolderItem.setVisible(false);
        }

        //Icon for delete
        MenuItem item = menu.getItem(1);
        item.setIcon(VectorDrawableCompat.create(getResources(),
                R.drawable.ic_delete_white_48px, null));

        // Returning true lets the action mode be created.
        return true;
    }

    @Override
    public void onAssignFolder(){
            // Assigns to the folder this list is showing, identified by its name.
            onAssignFolder(presenter.getFolder().getName());
    }

    @Override
    public void onAssignFolder(String folder){
        super.onAssignFolder(folder, true);
    }

    @Override
    public Modal getBonModal() {
        return bonModal;
    }

    @Override
    public void setPresenter(BonListContract.Presenter presenter){
        // Storing it in both places makes this class and the base fragment talk to the same
        // presenter.
        this.presenter = presenter;
        super.setBasePresenter(presenter);
    }

    @Override
    public void goBack() {
        fragmentActivityInterface.goBack();
    }

    /**
     * Called by the presenter's setView when its folder lies in the paperbin.
     */
    @Override
    public void setInPaperbin() {
        paperbin = true;
        setPaperbinModalMode();
    }

    @Override
    protected void onFolderCreated(Folder folder){
        onFolderSelected(folder);
        folderContentActivity.setCreated(true);
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }
}
