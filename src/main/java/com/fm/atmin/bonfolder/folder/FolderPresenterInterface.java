/*
 * Operations a folder list presenter offers its fragment: local and server reloads, showing and
 * deleting folders, and the current session.
 */
package com.fm.atmin.bonfolder.folder;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.model.Folder;

public interface FolderPresenterInterface extends BasePresenter {

    public void refreshList();
    public void refresh();
    public void deleteFolder(Folder folder);
    public Session getSession();

    public void showFolders();


}
