/*
 * Loads the bons of one folder into the view's recycler adapter and pages through them. start
 * fetches a session and then calls showBonList, which renders the repository's cached list once a
 * page has been loaded, and otherwise calls getBonList. A successful first page replaces the
 * adapter content and at once triggers refresh, while loadNextPage appends later pages below a
 * temporary loading row. getBonList, refresh and loadNextPage share requestCounter as a limit. On
 * an authentication failure each of them fetches a safe session and calls itself again.
 */
package com.fm.atmin.bonfolder.folder.content.bonlist;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderAbstractPresenter;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;

public class BonListPresenter extends BonFolderAbstractPresenter implements BonListContract.Presenter {

    private BonListContract.View view;
    private Folder folder;
    /**
     * Set once any page load succeeds; from then on showBonList prefers the repository's local
     * list.
     */
    private boolean bonsLoaded = false;
    /**
     * True while the last adapter row is taken to be the loading row added by loadNextPage; page
     * callbacks remove that row only while this is set.
     */
    private boolean isLoadingIndicatorVisible = false;

    /**
     * Passes the view and repository to the base presenter and also assigns the inherited
     * repository field.
     */
    public BonListPresenter(BonListContract.View view, BonFolderRepository repository, Folder folder){
        super(view, repository);
        this.view = view;
        this.folder = folder;
        this.repository = repository;
    }

    @Override
    public void start(){
        // Every load waits for a session first; if none can be had, the view handles the error and
        // nothing is loaded.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                BonListPresenter.this.session = session;
                showBonList();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    public void showBonList(){
        // After a page has been fetched, the cached list is shown with no network call; if the
        // repository has none, this falls back to a full load.
        if(bonsLoaded){
            BonFolderList list = repository.getLocalBonList(folder);

            if(list != null){
                view.getRecyclerAdapter().add(list);
                view.hideLoading();
                view.setLoading(false);
            } else {
                getBonList();
            }
        } else {
            getBonList();
        }
    }

    public void getBonList(){
        // Without a network the screen is left entirely, while refresh and loadNextPage only
        // report the message.
        if(!view.isNetworkAvailable()){
            onLoadingFinished(R.string.bon_bonlist_no_network);
            view.goBack();
            return;
        }

        // Cached bons are shown first, so rows are visible while any request runs.
        BonFolderList list = repository.getLocalBonList(folder);

        if (list != null){
            view.getRecyclerAdapter().add(list);
            view.showContent();
        }

        // No request is made when the repository no longer reports an initial list and the adapter
        // already holds rows.
        if (!repository.isBonListInitial(folder) && view.getRecyclerAdapter().getItemCount() > 0) {
            return; //Bons already sent to view.
        }

        // Shared limit: starting from 0 with no successful refresh to reset it, requests go out at
        // counts 0 through 10, so the 12th attempt is refused.
        if(requestCounter > 10){
            onLoadingFinished(R.string.bon_bonlist_error);
            return;
        }

        requestCounter++;

         view.setLoading(true);
         view.showLoading();

        repository.getNextBonListPage(folder, new BonFolderDataSource.GetBonListCallback() {
            @Override
            public void onBonListLoaded(BonFolderList bonList) {
                bonsLoaded = true;

                // The first page replaces any cached rows that were added above.
                view.getRecyclerAdapter().clear();
                view.getRecyclerAdapter().add(bonList);

                view.showContent();

                // Each successful first page is followed by a refresh, which also counts; from 0
                // the page makes the counter 1, the refresh makes it 2, and a successful refresh
                // sets it back to 0.
                refresh();

                onLoadingFinished(-1);
            }

            @Override
            public void onAuthenticationFailure() {
                // Repeats the whole load with the new session, passing the network and counter
                // checks again.
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonListPresenter.this.session = session;
                        getBonList();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_bonlist_error);
                // A failed first load also leaves the screen.
                view.goBack();
            }

            @Override
            public void onEmptyPage(){
                view.showNoContent();
                onLoadingFinished(-1);
            }
        });
    }

    @Override
    public void setFolder(Folder folder){
        super.setFolder(folder, true);
    }

    @Override
    public void setFolder(Folder folder, Bon affectedBon){
        super.setFolder(folder, affectedBon, true);
    }

    @Override
    public void refresh(){
        if(!view.isNetworkAvailable()){
            onLoadingFinished(R.string.bon_bonlist_no_network);
            return;
        }

        if(requestCounter > 10){
            onLoadingFinished(R.string.bon_bonlist_refresh_error);
            return;
        }

        requestCounter++;
        view.showLoading();

        view.setLoading(true);

        repository.refreshBonList(folder, new BonFolderDataSource.RefreshBonListCallback() {
            @Override
            public void onBonListRefreshed(BonFolderList refreshedBonList) {
                // The only place in this class that resets the shared counter.
                requestCounter = 0;
                // A null result leaves the adapter untouched but still ends loading; an empty list
                // clears the adapter and shows the no-content state.
                if(refreshedBonList != null) {
                    view.getRecyclerAdapter().clear();
                    view.getRecyclerAdapter().add(refreshedBonList);
                    if (refreshedBonList.size() == 0) {
                        view.showNoContent();
                    } else {
                        view.showContent();
                    }
                }
                view.hideLoading();

                view.setLoading(false);

            }

            @Override
            public void onDataFailure() {
                // Unlike a failed first load, a failed refresh keeps the screen open.
                onLoadingFinished(R.string.bon_bonlist_refresh_error);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonListPresenter.this.session = session;
                        refresh();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }
        });
    }

    @Override
    public void setInbox(){
        super.setInbox(true);
    }

    @Override
    public void loadNextPage(){
        if(!view.isNetworkAvailable()){
            onLoadingFinished(R.string.bon_bonlist_no_network);
            return;
        }

        if(requestCounter > 10){
            onLoadingFinished(R.string.bon_bonlist_error);
            return;
        }

        requestCounter++;

        // The row is posted to the recycler view rather than added directly, and the flag marks
        // that it is expected to be the last row.
        isLoadingIndicatorVisible = true;
        view.getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                view.getRecyclerAdapter().addLoadingIndicator();
            }
        });

        repository.getNextBonListPage(folder, new BonFolderDataSource.GetBonListCallback() {
            @Override
            public void onBonListLoaded(BonFolderList bonList) {
                bonsLoaded = true;

                if (isLoadingIndicatorVisible) {
                    // Removed before the new page is appended, because removal takes whatever row
                    // is last.
                    view.getRecyclerAdapter().remove(view.getRecyclerAdapter().size() - 1);
                    isLoadingIndicatorVisible = false;
                }

                view.getRecyclerAdapter().add(bonList);
                onLoadingFinished(-1);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonListPresenter.this.session = session;
                        loadNextPage();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                onLoadingFinished(R.string.bon_bonlist_error);
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().remove(view.getRecyclerAdapter().size() - 1);
                    isLoadingIndicatorVisible = false;
                }
            }

            @Override
            public void onEmptyPage(){
                onLoadingFinished(-1);
                if(isLoadingIndicatorVisible){
                    view.getRecyclerAdapter().remove(view.getRecyclerAdapter().size() - 1);
                    isLoadingIndicatorVisible = false;
                }
                // The no-content state is shown only if no earlier pages are in the list.
                if (view.getRecyclerAdapter().getItemCount() == 0) {
                    view.showNoContent();
                }
            }
        });
    }

    @Override
    public void loadNextPage(SearchFilter searchFilter){
        loadNextPage();
    }

    @Override
    public void setInbox(Bon bon){
        super.setInbox(bon, true);
    }

    @Override
    public Folder getFolder(){
        return folder;
    }

    @Override
    public void refreshList(){
        refreshList(repository.getLocalBonList(folder));
    }

    @Override
    protected void onAfterDeleted(){
        if(repository.isFolderReloadNeeded(folder)){
            loadNextPage();
        }
    }

    @Override
    protected void onAfterFolderSet() {
        // Same reload rule as after a delete.
        if(repository.isFolderReloadNeeded(folder)){
            loadNextPage();
        }
    }

    /**
     * Binds the view here and in the base presenter; folder must already be set, since its
     * paperbin state is read immediately.
     */
    public void setView(BonListContract.View view){
        this.view = view;
        super.setBonView(view);

        if (folder.isInPaperbin()){
            this.view.setInPaperbin();
        }
    }
}
