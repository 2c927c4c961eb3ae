/*
 * Operations a bon/folder screen's presenter offers: favoriting folders or bons, deleting single
 * items or the current selection, marking items read, sharing and unsharing folders with a tax
 * consultant, switching between a folder and the inbox, loading further pages for a search filter,
 * and undoing bin or assign actions. Alongside the session, it also exposes the refresh and
 * temporary-store calls the screen triggers.
 */
package com.fm.atmin.bonfolder;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public interface BonFolderPresenterInterface extends BasePresenter {

    void setFavorite(List<Folder> folders, boolean value);
    void onFavoriteClicked(Folder folder);
    void onFavoriteClicked(Bon bon);
    void refresh();
    void refreshList();
    void deleteBon(Bon bon);
    void deleteFolder(Folder folder);
    void deleteItems();
    void markItemsAsRead();
    void shareFolder(TaxConsultant taxConsultant);
    void unshareFolders(Folder folder);
    void clearTemporaryStore();
    void setFolder(Folder folder);
    void setInbox();
    void setFolder(Folder from, Bon to);
    void setInbox(Bon to);
    void assignTaxConsultant(Folder folder);
    void loadNextPage(SearchFilter searchFilter);
    void undoPaperbinAction();
    void undoAssignAction();
    Session getSession();

}
