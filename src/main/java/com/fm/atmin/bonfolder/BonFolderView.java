/*
 * Joins the list host callbacks and the folder info view into one view type.
 */
package com.fm.atmin.bonfolder;

import com.fm.atmin.bonfolder.folder.info.FolderInfoViewInterface;

public interface BonFolderView extends RecyclerHostView, FolderInfoViewInterface {
}
