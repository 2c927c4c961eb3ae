/*
 * Callbacks through which FolderModal hands folder actions, dismissal, the loading query and the
 * premium prompt back to its host.
 */
package com.fm.atmin.bonfolder.folder.foldermodal;

import com.fm.atmin.data.source.bonfolder.model.Folder;

public interface FolderModalInterface {
    void onRenameFolder(Folder folder);
    void onChangeColor(Folder folder);
    void onDeleteFolder(Folder folder);
    void onFavoriteSet(Folder folder);
    void onFavoriteUnset(Folder folder);
    void onShare(Folder folder);
    void onUnshare(Folder folder);
    void onInfoClicked(Folder folder);

    void onDismiss();
    /**
     * Read when the sheet opens to decide whether to show loading at once.
     */
    boolean isLoading();

    //paperbin
    void onRestoreFolder(Folder folder);

    void startPremiumView();

}
