/*
 * Callbacks a screen hosting the bon/folder RecyclerView provides, so that list code can reach the
 * context, lifecycle owner, recycler and adapter and can report back. The calls cover switching
 * between content, empty, filtered-empty, loading and error states, item clicks and long clicks
 * with a view mode, multi-selection, deletions, session errors, and one stored bon ID that can be
 * read and cleared.
 */
package com.fm.atmin.bonfolder;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.Folder;

public interface RecyclerHostView {
    LifecycleOwner getLifeCycleOwner();
    Context getContextObject();
    RecyclerView getRecyclerView();
    BonFolderRecyclerAdapter getRecyclerAdapter();
    void showNoContent();
    void showNoFilterContent();
    void showContent();
    void showLoading();
    void hideLoading();
    /**
     * Both message methods take a string resource ID, not literal text.
     */
    void showError(int messageStringID);
    void showSnackBar(int messageStringID);
    void checkSelectedItems();
    void resetSelectedItems();
    void showAssignSuccess(Folder folder);
    void onBonClicked(Bon bon, int viewMode, Context context);
    void onBonLongClicked(int viewMode);
    void onFolderLongClicked(int viewMode);
    void onMultiSelect();
    void onItemsDeleted(boolean isSuccess, boolean isPaperbinAction);
    boolean isLoading();
    boolean isNetworkAvailable();
    void onFolderClicked(Folder folder, int viewMode, View view);
    void onCreateNewTaxConsultant();
    void setLoading(boolean isLoading);
    void onFolderMenuClicked(Folder folder, int viewMode);
    void onBonMenuClicked(Bon bon, int viewMode);
    void onFolderDeleted(Folder folder);
    void sessionError();
    void resetFavoriteModal(boolean shouldReset);
    void clearLastAddedOSMBonId();
    int getLastAddedOSMBonId();
}
