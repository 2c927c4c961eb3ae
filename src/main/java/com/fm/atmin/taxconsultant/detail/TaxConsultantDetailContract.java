/*
 * Defines the view and presenter pair for a tax consultant's detail screen. The view also takes on
 * the folder-list, folder-edit and folder-colour roles, so one screen can host folder actions as
 * well. The presenter loads one consultant by id, deletes it, and takes folder actions from the
 * view.
 */
package com.fm.atmin.taxconsultant.detail;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.bonfolder.BonFolderView;
import com.fm.atmin.bonfolder.folder.color.FolderColorChangeViewInterface;
import com.fm.atmin.bonfolder.folder.edit.FolderEditViewInterface;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public interface TaxConsultantDetailContract {

    interface View extends BaseView<Presenter>, BonFolderView, FolderEditViewInterface<Presenter>, FolderColorChangeViewInterface<Presenter> {

        void setTaxConsultant(TaxConsultant taxConsultant);
        void showFolders(List<Folder> folders);
        void onTaxConsultantDeleted(TaxConsultant taxConsultant);
        void sessionError();
        /**
         * Presenters use this context to reach the session repository and the application-wide
         * folder repository.
         */
        Context getContextObject();
        void endActivity();
    }

    interface Presenter extends BasePresenter {

        /**
         * The presenter fetches details by the id stored here, so this call should come before the
         * session callback started by start runs.
         */
        void setTaxConsultant(int taxConsultantId);
        void deleteTaxConsultant();
        void onFavoriteClicked(Folder folder);
        Session getSession();
        void deleteFolder(Folder folder);
        void unshareFolders(Folder folder);
        void assignTaxConsultant(Folder folder);
    }

}
