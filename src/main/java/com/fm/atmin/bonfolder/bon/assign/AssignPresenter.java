/*
 * Runs the dialog that lets the user assign a bon to a folder. start shows the dialog right away
 * from locally stored folders once a load has succeeded; otherwise it shows a loading dialog and
 * fetches from the repository. An authentication failure refreshes the session and retries, within
 * a request cap. The displayed list puts a "new folder" entry first and, if enabled, an inbox
 * entry second, and setFolder maps positions back to the matching callback. The presenter builds
 * its own AssignView and passes itself in.
 */
package com.fm.atmin.bonfolder.bon.assign;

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

public class AssignPresenter implements AssignContract.Presenter {

    private AssignContract.View view;
    private Context context;
    private Session session;
    private BonFolderRepository folderRepository;
    private AssignContract.AssignCallback callback;

    /**
     * Static, so once any instance has loaded folders successfully, later instances trust the
     * local folder cache in start.
     */
    public static boolean loaded;
    private int requestCounter = 0;
    /**
     * With the counter starting at 0, the check passes on calls 1 through 11; call 12 finds 11 >
     * 10, resets and shows the error. That allows 11 requests per load.
     */
    private final int maxRequests = 10;
    private boolean showInbox;

    public AssignPresenter(Context context, boolean showInbox, Session session, AssignContract.AssignCallback callback){
        this.view = new AssignView(this);
        this.session = session;
        this.context = context;
        this.showInbox = showInbox;
        // Obtains the shared repository through the application context, so the constructor needs
        // a context whose application is an Application.
        this.folderRepository = BonFolderRepository.getInstance((Application) getContext().getApplicationContext());
        this.callback = callback;
    }

    // Position 0 is the "new folder" entry, position 1 the inbox entry when shown
    private List<Folder> getDisplayFolders(List<Folder> folders, Folder selectedFolder){
        List<Folder> list = new ArrayList<>();
        list.addAll(folders);
        list.add(0,new Folder(context.getString(R.string.bon_inbox_assign_dialog_new_folder)));
        if(showInbox){
            list.add(1,new Folder(context.getString(R.string.bon_inbox_assign_inbox_folder)));
        }
        // remove uses equals, and it runs after the two entries are inserted. For example, folders
        // [A, B] with the inbox shown and A selected become [new, inbox, B].
        if(selectedFolder != null){
            list.remove(selectedFolder);
        }
        return  list;
    }
    /**
     * Passes the folder to the view, which keeps it as the initial selection for the next dialog
     * it builds.
     */
    public void setSelectedFolder(Folder selectedFolder){
        view.setSelectedFolder(selectedFolder);
    }



    private void getFolders(final Folder selectedFolder){
        if(requestCounter > maxRequests){
            requestCounter = 0;
            view.hideLoadingDialog();
            view.showMessage(R.string.bon_inbox_assign_dialog_folder_error);
            return;
        }
        requestCounter++;
        folderRepository.getFolders(new BonFolderDataSource.GetFoldersCallback() {
            @Override
            public void onFoldersLoaded(List<Folder> folders) {
                // A success resets the retry count and sets the static loaded flag that lets start
                // skip the network next time.
                requestCounter = 0;
                loaded = true;
                view.hideLoadingDialog();
                // With no folders, the list dialog still makes sense when the inbox entry is
                // shown; otherwise the no-folders dialog offers to create one.
                if(folders.size() > 0){
                    view.showAssignDialog(getDisplayFolders(folders, selectedFolder));
                }else{
                    if(showInbox){
                        view.showAssignDialog(getDisplayFolders(folders, selectedFolder));
                    }else{
                        view.showNoFoldersDialog();
                    }
                }
            }

            @Override
            public void onAuthenticationFailure() {
                // Fetches a new session and retries through getFolders, so each auth failure
                // counts against maxRequests.
                SessionRepository.getInstance().getSafeSession(context, new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        AssignPresenter.this.session = session;
                        getFolders(selectedFolder);
                    }

                    @Override
                    public void onSessionError() {
                        requestCounter = 0;
                        view.hideLoadingDialog();
                        callback.onSessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.hideLoadingDialog();
                view.showMessage(R.string.bon_inbox_assign_dialog_folder_error);
            }
        });
    }

    @Override
    public void start(Folder selectedFolder) {
        List<Folder> folders = folderRepository.getLocalFolders();
        // The empty-list branches need loaded; an empty local list before any successful load
        // falls through to a network fetch.
        if(folders.size() == 0 && loaded && showInbox){
            view.showAssignDialog(getDisplayFolders(folders, selectedFolder));
        }else if(folders.size() == 0 && loaded && !showInbox){
            view.showNoFoldersDialog();
        }
        else if(folders.size() > 0 && loaded){
            view.showAssignDialog(getDisplayFolders(folders, selectedFolder));
        }else{
            view.showLoadingDialog();
            getFolders(selectedFolder);
        }
    }

    @Override
    public void onCreateNewFolder() {
        view.closeDialog();
        callback.onCreateNewFolderCall();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setFolder(Folder selected, int position) {
        // Position 0 is always the "new folder" entry. Position 1 means the inbox only when
        // showInbox is set; otherwise it is an ordinary folder.
        if(position == 0){
            callback.onCreateNewFolderCall();
        }else if(position == 1 && showInbox){
            callback.onInboxSelected();
        }else{
            callback.onFolderSelected(selected);
        }
    }
}
