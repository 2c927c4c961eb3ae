/*
 * Declares the asynchronous contract for receipts (bons) and folders: paging of the inbox,
 * favorites, search and paper bin, folder create, rename, color and favorite changes, and moving,
 * deleting and recovering items. Almost every operation returns void and reports through a nested
 * callback. Most of those callbacks split authentication failures from other data failures, so
 * callers can react to each. The getNext*Page methods take no page index, so any paging position
 * lives in the implementation. Only getBonById answers directly with a value.
 */
package com.fm.atmin.data.source.bonfolder;

import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderCreateRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderRenameRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;
import com.fm.atmin.data.source.bonfolder.remote.model.UpdateReceiptsRequest;

import java.util.List;

public interface BonFolderDataSource {

    /**
     * Passed to claimAndAssignReceipt, which unlike the other methods takes its callback before
     * the id; this callback has no authentication branch.
     */
    interface ClaimReceiptCallback {
        void onSuccess();

        void onFailure();
    }

    interface GetDemoReceiptsCallback {
        void onReceived();

        void onFailure();
    }

    /**
     * Shared by updateBons and updateBon; onAuthenticationFailure is reported apart from onFailure
     * here.
     */
    interface UpdateBonsCallback {
        void onUpdated();

        void onFailure();

        void onAuthenticationFailure();
    }

    interface SetAllBonsReadCallback {
        void onStatusSet();

        void onFailure();
    }

    /**
     * Unlike SetFavoriteCallback for bons, success hands back a folder list, and both the favorite
     * and unfavorite folder calls use it.
     */
    interface SetFolderFavoriteCallback {
        void onFavoriteSet(List<Folder> folders);

        void onAuthenticationFailure();

        void onDataFailure();
    }

    /**
     * onDataFailure still delivers a folder list, so the caller receives folders on failure as
     * well as on success.
     */
    interface ChangeFolderColorCallback {
        void onColorChanged(List<Folder> folders);

        void onAuthenticationFailure();

        void onDataFailure(List<Folder> folders);
    }

    /**
     * Besides the renamed folder, success carries status and imagePath strings; a name clash
     * arrives on onFolderAlreadyExisting rather than onDataFailure.
     */
    interface RenameFolderCallback {
        void onFolderRenamed(Folder folder, String status,String imagePath);

        void onAuthenticationFailure();

        void onFolderAlreadyExisting();

        void onDataFailure();
    }

    interface CreateFolderCallback {
        void onFolderCreated(Folder folder);

        void onAuthenticationFailure();

        void onFolderAlreadyExisting();

        void onDataFailure();
    }

    interface GetFoldersCallback {
        void onFoldersLoaded(List<Folder> folders);

        void onAuthenticationFailure();

        void onDataFailure();
    }

    interface UnsetPaperbinCallback {
        void onBonFoldersRecovered(List<BonFolder> bonFolders, boolean isFolder);

        void onAuthenticationFailure();

        void onDataFailure();
    }

    interface SetFavoriteCallback {
        void onFavoriteSet();

        void onAuthenticationFailure();

        void onDataFailure();
    }

    interface SetInboxCallback {
        void onInboxSet();

        void onAuthenticationFailure();

        void onDataFailure();
    }

    /**
     * Shared by inbox, favorites, search and paper-bin paging; onPageLoaded carries data, while
     * onLoaded and onEmptyPage carry none.
     */
    interface GetPagedDataCallback {
        void onPageLoaded(BonFolderList bonFolderList);

        void onLoaded();

        void onEmptyPage();

        void onAuthenticationFailure();

        void onDataFailure();
    }

    interface GetBonListCallback {
        void onBonListLoaded(BonFolderList bonFolderList);

        void onEmptyPage();

        void onAuthenticationFailure();

        void onDataFailure();
    }

    interface GetBonDetailCallback {
        void onBonDetailLoaded(GetBonDetailResponseEntity getBonDetailResponseEntity);

        void onAuthenticationFailure();

        void onDataFailure();
    }

    /**
     * Reuses the bon detail entity but has no authentication branch, unlike GetBonDetailCallback.
     */
    interface GetBonAttachmentsCallback {
        void onBonDetailLoaded(GetBonDetailResponseEntity getBonDetailResponseEntity);

        void onDataFailure();
    }


    interface SetFolderCallback {
        void onFolderSet();

        void onAuthenticationFailure();

        void onDataFailure();
    }

    interface RefreshBonListCallback {
        void onBonListRefreshed(BonFolderList bonFolderList);

        void onAuthenticationFailure();

        void onDataFailure();
    }

    interface SetPaperbinCallback {
        void onPaperbinSet();

        void onAuthenticationFailure();

        void onDataFailure();
    }

    /**
     * Only getInbox takes a turnOnRefresh flag; getNextInboxPage continues without one.
     */
    void getInbox(GetPagedDataCallback callback, boolean turnOnRefresh);

    void getNextInboxPage(GetPagedDataCallback callback);

    void setInbox(List<Bon> bons, SetInboxCallback callback);

    void updateBons(UpdateReceiptsRequest request, UpdateBonsCallback callback);

    void getNextFavoritesPage(GetPagedDataCallback callback);

    void getDemoReceipts(GetDemoReceiptsCallback callback);

    void setFavorite(List<Bon> bons, SetFavoriteCallback callback);

    /**
     * Both overloads take a List, and since generic element types are erased, the compiler tells
     * them apart by the callback type.
     */
    void setFavorite(List<Folder> folders, SetFolderFavoriteCallback callback);

    void unsetFavorite(List<Folder> folders, SetFolderFavoriteCallback callback);

    void unsetFavorite(List<Bon> bons, SetFavoriteCallback callback);

    void changeColor(List<Folder> folders, List<Integer> colors, ChangeFolderColorCallback callback);

    void renameFolder(Folder folder, FolderRenameRequestBody body, RenameFolderCallback callback);

    void createFolder(FolderCreateRequestBody body, CreateFolderCallback callback);

    void getFolders(GetFoldersCallback callback);

    /**
     * DeleteItemsCallback also serves deletePaperbin, which takes no list.
     */
    void deleteItems(List<BonFolder> bonFolderList, DeleteItemsCallback callback);

    void recoverItems(List<BonFolder> bonFolderList, RecoverItemsCallback callback);

    void getNextBonListPage(Folder folder, GetBonListCallback callback);

    void getBon(Bon bon, GetBonDetailCallback callback);

    /**
     * Both search calls take the query and filter, so callers pass them again for each next page.
     */
    void getSearchResults(String query, SearchFilter searchFilter, GetPagedDataCallback callback);

    void getNextSearchResultPage(String query, SearchFilter searchFilter, GetPagedDataCallback callback);

    void getNextPaperbinPage(GetPagedDataCallback callback);

    /**
     * Shares RecoverItemsCallback with recoverItems, while recoverWholePaperBin uses its own
     * callback with no list.
     */
    void recoverPaperbin(List<BonFolder> bonFolderList, RecoverItemsCallback callback);

    /**
     * Identifies the bon by an int id plus a path string, unlike the request-based bulk
     * updateBons.
     */
    void updateBon(int bonId, String path, UpdateBonsCallback callback);

    void deletePaperbin(DeleteItemsCallback callback);

    void recoverWholePaperBin(RecoverWholePaperBinCallBack recoverWholePaperBinCallBack);

    void setFolder(List<Bon> bons, Folder folderToSet, SetFolderCallback callback);

    void setPaperbin(List<BonFolder> rawBonFolderList, SetPaperbinCallback callback);

    void unsetPaperbin(List<BonFolder> rawBonFolderList, UnsetPaperbinCallback callback);

    void getBonAttachments(Bon bon, GetBonAttachmentsCallback getBonAttachmentsCallback);

    void setAllBonsRead(SetAllBonsReadCallback setAllBonsReadCallback);

    /**
     * The reset methods take no callback and return nothing.
     */
    void resetBons();

    void resetFavorites();

    void resetPaperbin();

    void resetFolders();

    void resetSearchResults();

    /**
     * The updated list comes with an isBon flag, and onEmptyPaperbin is its own outcome apart from
     * onDataFailure.
     */
    interface DeleteItemsCallback {
        void onItemsDeleted(List<BonFolder> updatedBonFolderList, boolean isBon);

        void onAuthenticationFailure();

        void onEmptyPaperbin();

        void onDataFailure();
    }

    interface RecoverWholePaperBinCallBack {
        void onRecovered();

        void onFailure();

        void onAuthenticationFailure();
    }

    interface RecoverItemsCallback {
        void onItemsRecovered(List<BonFolder> updatedBonFolderList);

        void onAuthenticationFailure();

        void onDataFailure();
    }

    /**
     * Returns a Bon directly, so the caller gets no callback and must handle whatever the
     * implementation returns for an unknown id.
     */
    Bon getBonById(int bonId);

    void claimAndAssignReceipt(ClaimReceiptCallback callback, int bonId);
}
