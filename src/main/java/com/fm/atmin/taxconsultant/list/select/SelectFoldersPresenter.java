/*
 * Decides which folder dialog to show and feeds it data. Cached local folders are shown at once;
 * otherwise a remote fetch runs behind a loading dialog, and an authentication failure renews the
 * session and retries, with a counter capping the attempts. Folder lists are wrapped with a
 * headline entry and a new-folder entry before reaching the view, and creation and final selection
 * are handed to the callback. The static loaded flag is shared by all instances, so after one
 * successful fetch an empty cache no longer triggers a fetch.
 */
package com.fm.atmin.taxconsultant.list.select;

import android.app.Application;
import android.content.Context;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;

import java.util.ArrayList;
import java.util.List;

public class SelectFoldersPresenter implements SelectFoldersContract.Presenter {

    public interface OnSelectFoldersCallback {
        void onCreateNewFolder();
        void onFoldersSelected(List<Folder> selectedFolders);
        void onSessionError();
        Context getContext();
    }

    public static boolean loaded = false;    // store status for later calls

    private OnSelectFoldersCallback callback;
    private SelectFoldersContract.View view;
    private Session session;
    private BonFolderRepository repository;
    /**
     * Counts attempts in the current fetch chain, including retries after session renewal; reset
     * to 0 when a chain ends in success, data failure or session error.
     */
    private int reqtestCounter = 0;
    private final int maxRequests = 10;

    public SelectFoldersPresenter(OnSelectFoldersCallback callback, Session session, String taxConsultantName) {
        this.callback = callback;
        this.session = session;
        this.view = new SelectFoldersView(this, taxConsultantName);
        // The callback is assigned first because getContext, used here, reads it.
        this.repository = BonFolderRepository.getInstance(
                (Application) getContext().getApplicationContext()
        );
    }

    @Override
    public void start() {
        List<Folder> folderList = repository.getLocalFolders();
        if( folderList.size() > 0 ) {
            setFoldersDisplayList(folderList);
        } else {
            // trigger fetch folders, only once at startup
            if( loaded && folderList.size() == 0) {
                view.showNoFoldersDialog();
            } else {
                view.showLoadingDialog();
                getFolders();
            }
        }
    }

    private void getFolders() {
        BonFolderDataSource.GetFoldersCallback getFoldersCallback = new BonFolderDataSource.GetFoldersCallback() {
            @Override
            public void onFoldersLoaded(List<Folder> folderList) {
                reqtestCounter = 0;
                loaded = true;  // stop repeat fetch
                view.hideLoadingDialog();
                if( folderList.size() > 0 ) {
                    setFoldersDisplayList(folderList);
                } else {
                    // no folders found, create initial folder
                    view.showNoFoldersDialog();
                }
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(callback.getContext(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        // renewed
                        SelectFoldersPresenter.this.session = session;
                        // Retries with the renewed session; each retry passes through the counter
                        // check below.
                        getFolders();
                    }

                    @Override
                    public void onSessionError() {
                        reqtestCounter = 0;
                        view.hideLoadingDialog();
                        callback.onSessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                reqtestCounter = 0;
                view.hideLoadingDialog();
                view.showMessage(R.string.bon_folder_getfolders_error);
            }
        };
        // With maxRequests at 10, calls made with the counter at 0 to 10 go out, eleven requests
        // in all, and the twelfth call reports a session error instead.
        if( reqtestCounter > maxRequests ) {
            callback.onSessionError();
        } else {
            reqtestCounter++;
            repository.getFolders(getFoldersCallback);
        }
    }

    public void setFoldersDisplayList(List<Folder> folderList ) {
        view.showFoldersDialog(getFolderDisplayList(folderList));
    }

    /**
     * Builds a copy so the passed list is left unchanged, then adds the headline marker at index 0
     * and the new-folder marker at the end, matching the positions the adapter checks. Example:
     * [A, B] becomes [headline, A, B, new folder].
     */
    private List<Folder> getFolderDisplayList(List<Folder> folderList) {
        List<Folder> replacedList = new ArrayList<>();
        replacedList.addAll(folderList);
        replacedList.add(0, new Folder("zzzzzz","&&placeholder_!folders_headline&&"));
        replacedList.add(new Folder(callback.getContext().getString(R.string.taxconsultant_list_select_dialog_new_folder), "&&placeholder_!new_folder&&"));
        return replacedList;
    }

    @Override
    public Context getContext() {
        return callback.getContext();
    }

    @Override
    public void onCreateNewFolder() {
        callback.onCreateNewFolder();
    }

    @Override
    public void onFolderAdded(String name) {
        // Rebuilds the display list from the local folders and passes the name so the view can
        // find and preselect that folder.
        List<Folder> folderList = repository.getLocalFolders();
        view.setFolderAdded(getFolderDisplayList(folderList), name);
    }

    @Override
    public void onFoldersSelected(List<Folder> selectedFolders){
        callback.onFoldersSelected(selectedFolders);
    }

}
