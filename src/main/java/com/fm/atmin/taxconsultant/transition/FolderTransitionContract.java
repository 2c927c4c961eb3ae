/*
 * Joins the presenter and view of the folder transition screen. Beyond start, the presenter only
 * unshares a folder. The view offers list, empty-state, restore and confirmation hooks, plus the
 * context and session-error calls the presenter needs.
 */
package com.fm.atmin.taxconsultant.transition;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.List;

public interface FolderTransitionContract {

    interface Presenter extends BasePresenter {
        void unshareFolder(Folder folder);

    }

    interface View extends BaseView<Presenter> {



        void showNoFolders();

        void showNoTransition();

        void showFolders(List<Folder> folders);

        void restoreItem(Folder folderItem);

        void showUnshared();

        Context getContextObject();

        void sessionError();

    }
}
