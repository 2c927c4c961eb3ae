/*
 * Drives the inbox list. It loads receipts from the repository, mirrors the local database rows,
 * stored as JSON, into the recycler adapter, and handles paging, sorting, deleting to the paper
 * bin, folder moves and demo-receipt import. One shared DefaultCallback receives every paged load
 * result; before each retryable request the caller stores a replay action in it, so an
 * authentication failure can renew the session and rerun that exact request. The inherited
 * requestCounter caps attempts at ten and is reset when a page arrives or a load completes.
 * start() must run first, since it creates the view model that getInboxLive observes.
 */
package com.fm.atmin.bonfolder.bon.inbox;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderAbstractPresenter;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.InboxViewModel;
import com.fm.atmin.data.source.bonfolder.local.model.Inbox;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.InboxBon;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InboxPresenter extends BonFolderAbstractPresenter implements InboxContract.Presenter {

    private InboxContract.View view;
    private InboxViewModel viewModel;
    /**
     * Set once a full load completes; showBons then reuses the repository's local bons instead of
     * loading again.
     */
    private boolean bonsLoaded = false;
    /**
     * True while a paging spinner row is in the adapter; the callback keeps that row last and
     * removes it when loading ends or fails.
     */
    private boolean isLoadingIndicatorVisible = false;
    /**
     * Set after a demo import is received and cleared again by start().
     */
    private boolean isDemoReceipt = false;
    private DefaultCallback defaultCallback;
    /**
     * Set by forceRefreshList and never cleared in this class, so from then on every completed
     * load scrolls the list to the top.
     */
    private boolean dynamicLinkInserted;

    public InboxPresenter(InboxContract.View view, BonFolderRepository repository,
                          int mode) {
        super(view, repository);
        this.view = view;
        defaultCallback = new DefaultCallback();
        // Until a request installs its own replay action, an authentication failure replays a
        // forced inbox load.
        defaultCallback.handleCustomCallbacks = () -> forceLoadInbox();
        defaultCallback.callback = new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList bonFolderList) {
                // Any page answer ends the retry streak counted by the request-cap checks.
                requestCounter = 0;

                // The spinner row is taken out before adding the page and put back afterwards,
                // posted to the RecyclerView, so it stays at the end below the new items.
                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                }

                view.getRecyclerAdapter().add(bonFolderList);

                if (isLoadingIndicatorVisible) {

                    view.getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            view.getRecyclerAdapter().addLoadingIndicator();
                        }
                    });
                }

                view.showContent();
            }

            @Override
            public void onLoaded() {
                requestCounter = 0;
                bonsLoaded = true;

                if (isLoadingIndicatorVisible) {
                    view.getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            view.getRecyclerAdapter().removeLoadingIndicator();
                        }
                    });

                    isLoadingIndicatorVisible = false;
                }

                // Scrolls to the most recently added OSM bon when the view reports one (-1 means
                // none) and it is present in the loaded list.
                if (view.getLastAddedOSMBonId() > -1) {
                    int position = view.getRecyclerAdapter().getBonPosition(view.getLastAddedOSMBonId());

                    if (position > -1) {
                        view.getRecyclerView().scrollToPosition(position);
                    }
                }

                // Called with -1 on this success path and with an error string id on the failure
                // path below.
                onLoadingFinished(-1);
                view.setImportingViewGone();
                SharedPreferences prefs = view.getContextObject()
                        .getSharedPreferences("ImportDemoReceiptsList",Context.MODE_PRIVATE);
                // The lookup can throw NullPointerException, for example when the session or its
                // username is null; the exception is caught so the scroll-to-top step below still
                // runs.
                try {
                    Set<String> userNames =
                            prefs.getStringSet("import_button_clicked_per_user",new HashSet<>());
                    if (userNames.contains(Arrays.toString(
                            Base64.encode(SessionRepository.getInstance()
                                    .getSession().getUsername().getBytes(), Base64.DEFAULT)))) {
                        view.setImportingButtonGone();
                    }
                } catch (NullPointerException nullE){
                    nullE.printStackTrace();
                }
                if (dynamicLinkInserted) {
                    // move list to top
                    if (view.getRecyclerView().getAdapter() != null && view.getRecyclerView().getAdapter().getItemCount() > 0) {
                        view.getRecyclerView().scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        InboxPresenter.this.session = session;
                        // Replays whichever operation last set handleCustomCallbacks; until one is
                        // set, a forced inbox load is replayed.
                        defaultCallback.handleCustomCallbacks.doAfterAuth();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                // Unlike the success paths, this leaves requestCounter unchanged, so repeated data
                // failures count toward the cap of ten.
                onLoadingFinished(R.string.bon_inbox_error);
                if (isLoadingIndicatorVisible) {

                    view.getRecyclerAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }
            }

            @Override
            public void onEmptyPage() {
                onLoadingFinished(-1);

                if (isLoadingIndicatorVisible) {
                    view.getRecyclerAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }

                // An empty page shows the empty state only when nothing at all is listed; earlier
                // pages stay visible.
                if (view.getRecyclerAdapter().getItemCount() <= 0) {
                    view.showNoContent();
                }


            }
        };

        // Only mode 200 loads immediately; InboxFragment.newInstance passes 0.
        if (mode == 200)  {
            forceLoadInbox();
        }

    }


    @Override
    public void start() {
        final Application application = (Application) view.getContextObject()
                .getApplicationContext();
        isDemoReceipt = false;
        // Created here, before the session request, so the view model exists by the time getInbox
        // reaches getInboxLive and forceLoadInbox can use its application.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(InboxViewModel.class);
        SessionRepository.getInstance().getSession(view.getContextObject(),
                new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        InboxPresenter.this.session = session;
                        getInbox();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });

    }

    /**
     * Chooses among three paths. With no local rows, it shows loading and goes live. Online, while
     * MainActivity.IS_INIT_START is at most 1, it goes live under the retry cap. Otherwise it
     * lists the local rows without a network call; for example, 5 local rows yield 5 BonFolders
     * added and content shown.
     */
    private void getInbox() {
        if (repository.getAllBons().size() == 0) {
            view.showLoading();
            Log.d("InboxFragment", "getInbox: called with size 0");
            view.setLoading(true);
            getInboxLive();
            return;
        }

        if (view.isNetworkAvailable() && MainActivity.IS_INIT_START <= 1) {
            if (requestCounter > 10) {
                onLoadingFinished(R.string.bon_inbox_error);
                return;
            }

            requestCounter++;
            view.showLoading();
            view.setLoading(true);
            InboxPresenter presenterWithCallBack = this;
            // Stores this method as the replay action, so an authentication failure re-enters
            // getInbox with its counter check rather than only reloading.
            defaultCallback.handleCustomCallbacks = () -> presenterWithCallBack.getInbox();
            getInboxLive();
        }
        else {
            BonFolderList bonFolderList = new BonFolderList();
            for (Inbox inboxBon : repository.getAllBons()) {
                Bon bon = generateBonDataFromInbox(inboxBon);
                bonFolderList.add(new BonFolder(bon));
            }

            if (bonFolderList.size() > 0) {
                view.getRecyclerAdapter().add(bonFolderList);
                view.showContent();
            } else {
                view.showNoContent();
            }
        }
    }


    /**
     * Goes through the repository singleton for the view model's application, or
     * ContextDispatcher's context when start() has not created the view model yet; results always
     * land in the shared callback.
     */
    private void forceLoadInbox() {
        BonFolderRepository.getInstance(viewModel != null ?
                viewModel.getApplication() : ContextDispatcher.getApplicationContext())
                .getInbox(defaultCallback.callback, true);
    }

    /**
     * Both branches start a network load; with 20 or more local rows the cached rows are also
     * shown at once. For example, 19 rows give a network load only, while 25 rows give a network
     * load plus 25 local items.
     */
    private void getInboxLive() {
        if (repository.getAllBons().size() < 20) {
            forceLoadInbox();
        }
        else {
            forceLoadInbox();
            setInboxFromLocalStorage(repository.getAllBons());
        }

        view.getRecyclerAdapter().notifyDataSetChanged();

        if (view.getRecyclerAdapter().getItemCount() > 0) {
            view.showContent();
            view.hideLoading();
            view.setLoading(false);
        }

        // Each emission of the stored inbox rows feeds setInboxFromLocalStorage again, for as long
        // as the fragment's lifecycle keeps the observer active.
        viewModel.getAllInboxBons()
                .observe(
                        view.getLifeCycleOwner(),
                        inboxBons -> {
                            setInboxFromLocalStorage(inboxBons);
                            view.getRecyclerAdapter().notifyDataSetChanged();
                        }
                );

    }

    /**
     * Converts each row to a Bon, adds them to the adapter as BonFolders and hides the importing
     * view.
     */
    private void setInboxFromLocalStorage(List<Inbox> inboxBons) {
        List<Bon> inboxBonsNew = new ArrayList<>();

        for (Inbox inboxBon : inboxBons) {
            inboxBonsNew.add(generateBonDataFromInbox(inboxBon));
        }

        view.getRecyclerAdapter().add(generateBonFolderFromBon(inboxBonsNew));
        view.setImportingViewGone();
        if (inboxBons.size() > 0) {
            view.showContent();
        } else {
            // With no rows, the empty state is delayed. The timer re-shows loading on its ticks
            // for about 2 s, and only then shows no-content if the adapter is still empty, so a
            // load that fills the list within that time never shows the empty view.
            new CountDownTimer(2000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    view.showLoading();
                    view.setLoading(true);
                }

                @Override
                public void onFinish() {
                    view.hideLoading();
                    view.setLoading(false);
                    if (view.getRecyclerAdapter().getItemCount() <= 0) {
                        view.showNoContent();
                    }
                }
            }.start();
        }
        // Runs right after the timer starts, so the loading state is cleared first and then
        // switched back on by the ticks that follow.
        view.hideLoading();
        view.setLoading(false);
        return;
    }

    private List<BonFolder> generateBonFolderFromBon(List<Bon> inboxBonsNew) {
        BonFolderList bonFolderList = new BonFolderList();

        for (Bon bon : inboxBonsNew) {
            bonFolderList.add(new BonFolder(bon));
        }

        return bonFolderList;
    }

    /**
     * Rebuilds a Bon from the JSON stored in the database row, with its place (inbox, folder,
     * paper bin) and the unread count.
     */
    private Bon generateBonDataFromInbox(Inbox inboxBon) {
        Gson gson = new Gson();
        InboxBon fromJson =
                gson.fromJson(inboxBon.bonData, InboxBon.class);
        Bon tempBon = new Bon(fromJson.getId(), fromJson.getStore(),
                fromJson.getDate(), fromJson.getCosts());
        tempBon.setReceiptType(fromJson.getReceiptType());
        tempBon.setLabel(fromJson.getLabel());
        tempBon.setFavorite(fromJson.isFavorite());
        tempBon.setUnread(fromJson.isUnread());
        tempBon.setTransactionId(fromJson.getTransactionId());
        tempBon.setFolder(fromJson.getFolder());
        tempBon.setPaperbin(fromJson.isPaperbin());
        // Archive has only a marker setter, so it is applied only when the stored flag is true.
        if (fromJson.isArchive()) {
            tempBon.setArchive();
        }
        tempBon.setUnreadCount(fromJson.getUnreadCount());
        return tempBon;
    }

    @Override
    public void loadNextPage(final SearchFilter filter) {
        // Offline paging does nothing at all: no spinner, no counter change, no error.
        if (!view.isNetworkAvailable()) {
            return;
        }

        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_inbox_error);
            return;
        }

        requestCounter++;
        view.setLoading(true);
        // The flag is set at once but the spinner row is posted and added after the current layout
        // pass; onPageLoaded relies on the flag to keep that row last.
        isLoadingIndicatorVisible = true;

        view.getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                view.getRecyclerAdapter().addLoadingIndicator();
            }
        });

        // Replays this page request with the same filter after the session is renewed.
        defaultCallback.handleCustomCallbacks = new HandleCustomCallbacks() {
            @Override
            public void doAfterAuth() {
                loadNextPage(filter);
            }
        };


        repository.getNextInboxPage(defaultCallback.callback);

    }

    @Override
    public void refresh() {
        // Without network, it only hides the loading view; otherwise it renews the session before
        // forcing a load.
        if (!view.isNetworkAvailable()) {
            view.hideLoading();
            return;
        }

        SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                forceLoadInbox();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });

    }

    public void showBons() {
        // bonsLoaded is set by the shared callback's onLoaded; until then, this falls back to the
        // full getInbox path.
        if (bonsLoaded) {
            view.getRecyclerAdapter().add(repository.getLocalBons());
            view.hideLoading();
            view.setLoading(false);
        } else {
            getInbox();
        }

        return;
    }

    @Override
    public void changeSortType(final int type) {
        if (!view.isNetworkAvailable()) {
            // Offline with more than one local bon, the list is re-sorted locally through
            // ContextDispatcher; with zero or one bon there is nothing to sort, so only an error
            // is shown.
            if (repository.getLocalBons().size() > 1) {
                ContextDispatcher.getInstance().setSortType(type);
                view.getRecyclerAdapter().refreshList();
                view.showError(R.string.bon_inbox_sort_no_network_sorted);
            } else {
                view.showError(R.string.bon_inbox_sort_no_network);
            }

            return;
        }

        if (requestCounter > 10) {
            onLoadingFinished(R.string.bon_inbox_error);
            return;
        }

        requestCounter++;
        view.setLoading(true);
        view.showLoading();
        // The adapter is cleared before the request so the reply fills it in the new order instead
        // of appending to the old one.
        view.getRecyclerAdapter().clear();

        defaultCallback.handleCustomCallbacks = new HandleCustomCallbacks() {
            @Override
            public void doAfterAuth() {
                changeSortType(type);
            }
        };

        repository.changeInboxSortType(type, defaultCallback.callback);
    }

    private void onAfterAction() {
        // An emptied adapter triggers a network refresh; otherwise the existing items are only
        // redrawn.
        if (view.getRecyclerAdapter().size() == 0) {
            refresh();
        } else {
            view.getRecyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onAfterDeleted() {
        onAfterAction();
    }

    @Override
    protected void onAfterFolderSet() {
        // Clears the pending static refresh, since onAfterAction already updates the list.
        InboxFragment.setShouldRefreshList(false);
        onAfterAction();
    }

    @Override
    public void refreshList() {
        refreshList(repository.getLocalBons());
    }

    @Override
    public void onDeleteClicked(final int position) {
        final BonFolder deletedItem = view.getRecyclerAdapter().getItem(position);

        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_inbox_no_network);
            return;
        }

        // At the cap the counter is reset, so the next tap tries again instead of failing straight
        // away.
        if (requestCounter > 10) {
            view.showError(R.string.bon_inbox_delete_error);
            requestCounter = 0;
            return;
        }

        requestCounter++;
        view.setLoading(true);
        List<BonFolder> bonsToDelete = new ArrayList<>();
        bonsToDelete.add(deletedItem);
        // The item is removed before the request is answered; onDataFailure adds it back.
        view.getRecyclerAdapter().remove(deletedItem);
        repository.setPaperbin(bonsToDelete, new BonFolderDataSource.SetPaperbinCallback() {

            @Override
            public void onPaperbinSet() {
                requestCounter = 0;
                view.setLoading(false);
                view.showError(R.string.bon_inbox_delete_success);
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.setLoading(false);
                view.showError(R.string.bon_inbox_delete_error);
                view.getRecyclerAdapter().add(deletedItem);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(),
                        new SessionDataSource.GetSessionCallback() {
                            @Override
                            public void onSessionLoaded(Session session) {
                                InboxPresenter.this.session = session;
                                // Puts the optimistically removed item back and retries at its
                                // current position.
                                view.getRecyclerAdapter().add(deletedItem);
                                onDeleteClicked(view.getRecyclerAdapter().indexOf(deletedItem));
                            }

                            @Override
                            public void onSessionError() {
                                view.sessionError();
                            }
                        });
            }
        });
    }

    /*-------------------------- MOVE TO FOLDER  --------------------------*/

    @Override
    public void setInbox(Bon bon) {
        // nothing to do for list item
    }

    @Override
    public void setInbox() {
        // nothing to do for list item
    }

    @Override
    public void setFolder(Folder folder) {
        super.setFolder(folder, true);
    }

    @Override
    public void setFolder(Folder folder, Bon bon) {
        super.setFolder(folder, bon, true);
    }

    @Override
    public void updateInboxList() {
        // Clears the stored inbox rows and starts a forced load, then reconciles the adapter with
        // the repository's local bons: missing ones are added and ones no longer local are
        // removed. For example, with adapter [A, B, C] and local [B, D], D is added, dummy ends as
        // [A, C] and both are removed, leaving B and D.
        Utils.clearInboxBonsFromDB((Application) this.view.getContextObject().getApplicationContext());
        forceLoadInbox();
        BonFolderList bonFolderList = repository.getLocalBons();
        BonFolderList dummy = new BonFolderList();
        // dummy starts as a copy of the adapter's items; each item also found locally is struck
        // from it, so what remains are the items no longer present locally.
        dummy.addAll(view.getRecyclerAdapter().getData());


        for (BonFolder bf : bonFolderList) {
            if (view.getRecyclerAdapter().indexOf(bf) == -1) {
                view.getRecyclerAdapter().add(bf);
            } else {
                dummy.remove(bf);
            }
        }

        for (BonFolder shouldbecleared : dummy) {
            view.getRecyclerAdapter().remove(shouldbecleared);
        }
    }

    @Override
    public void deleteFolder(Folder folder) {
    }


    @Override
    public void forceRefreshList(boolean calledFromBonFragment) {
        forceLoadInbox();
        // Makes every later completed load scroll to the top, since onLoaded checks this flag and
        // nothing in this class resets it.
        this.dynamicLinkInserted = true;
    }

    @Override
    public void onImportDemoReceiptsClicked() {

        repository.getDemoReceipts(new BonFolderDataSource.GetDemoReceiptsCallback() {
            @Override
            public void onReceived() {
                isDemoReceipt = true;

                // Waits 2 s, with ticks every 500 ms that do nothing, before showing content and
                // forcing an inbox load after the demo receipts were received.
                CountDownTimer counter = new CountDownTimer(2000, 500) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        view.showContent();
                        forceLoadInbox();
                    }
                };

                counter.start();
            }

            @Override
            public void onFailure() {
                view.showError(R.string.general_error_occurred);
            }
        });
    }

    /**
     * Replay hook run after a successful session renewal that follows an authentication failure.
     */
    private interface HandleCustomCallbacks {
        void doAfterAuth();
    }

    /**
     * Pairs the single paged-data callback with the current replay action; each retryable request
     * overwrites the action before calling the repository.
     */
    private class DefaultCallback {
        public BonFolderDataSource.GetPagedDataCallback callback;
        public HandleCustomCallbacks handleCustomCallbacks;
    }

}
