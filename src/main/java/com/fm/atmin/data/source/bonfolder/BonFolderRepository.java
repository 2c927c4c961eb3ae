/*
 * Keeps receipts ("bons") and folders in step across a remote data source, an in-memory local data
 * source and an inbox database reached through BonDao, as a process-wide singleton. Most public
 * operations call the remote source first. Only in its success callback do they mirror the change
 * into the local lists and the database, then forward to the caller's callback; failures are
 * passed on unchanged. Paged lists (inbox, favourites, search, paper bin, folder contents) derive
 * the page to request from how many entries are already cached, drop entries already held, and
 * some keep fetching while a round adds fewer than eight new entries. Folder page state lives in
 * two per-folder maps, and sort types and page sizes are static fields shared by all callers.
 */
package com.fm.atmin.data.source.bonfolder;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.fm.atmin.data.source.bonfolder.data.InboxDatabaseOperations;
import com.fm.atmin.data.source.bonfolder.local.BonDao;
import com.fm.atmin.data.source.bonfolder.local.BonDatabase;
import com.fm.atmin.data.source.bonfolder.local.BonFolderLocalDataSource;
import com.fm.atmin.data.source.bonfolder.local.DeepLinkDao;
import com.fm.atmin.data.source.bonfolder.local.model.DeepLink;
import com.fm.atmin.data.source.bonfolder.local.model.Inbox;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.InboxBon;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.bonfolder.remote.BonFolderRemoteDataSource;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderCreateRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderRenameRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;
import com.fm.atmin.data.source.bonfolder.remote.model.UpdateReceiptsRequest;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.UniqueList;
import com.fm.atmin.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers reach the single instance through getInstance; no other construction path exists because
 * the constructor is private.
 */
public class BonFolderRepository implements BonFolderDataSource{

    private BonFolderRemoteDataSource bonFolderRemoteDataSource;
    /**
     * Taken from the local data source's own singleton, so it outlives this repository until
     * destroyInstance destroys both.
     */
    private BonFolderLocalDataSource bonFolderLocalDataSource;
    /**
     * Created on the first getInstance call and set back to null by destroyInstance, after which
     * the next getInstance builds a new repository.
     */
    private static BonFolderRepository INSTANCE = null;
    /**
     * Held for the DAO opened in updateBon(Application, Inbox) and for the remote getInstance
     * calls in updateBon and updateBons.
     */
    private Application context;
    /**
     * The three default colours share one value.
     */
    public static final int DEFAULT_COLOR = -13408615;
    public static final int ARCHIVE_DEFAULT_COLOR = -13408615;
    public static final int PAPERBIN_DEFAULT_COLOR = -13408615;
    /**
     * Folders registered through getFolderInstance, createFolder and recoverItems, and removed
     * again by deleteItems; a separate collection from the local data source's folder list.
     */
    private UniqueList<Folder> folderList;
    /**
     * Paging is zero-based; getNextPage and getNextPageForBonList both fall back to
     * BONLIST_INITIAL_PAGE for every list they serve.
     */
    public static final int BONLIST_INITIAL_PAGE = 0;
    public static final int SEARCHLIST_INITIAL_PAGE = 0;
    public static final int FAVORITES_INITIAL_PAGE = 0;
    public static final int PAPERBIN_INITIAL_PAGE = 0;
    public static final int INBOX_INITIAL_PAGE = 0;

    /**
     * Handle to the inbox table, opened once in the constructor and used by every DAO wrapper
     * except updateBon(Application, Inbox).
     */
    private BonDao bonDao;

    public static final String TECHNICAL_ARCHIVE_NAME= "#$archive";
    public static final String TECHNICAL_PAPERBIN_NAME= "#&paperbin";

    private LiveData<List<Inbox>> liveBons;

    /**
     * Sort codes passed to ContextDispatcher.setSortType and compared in changeInboxSortType.
     */
    public static final int SORT_TYPE_DATE =2;
    public static final int SORT_TYPE_STORE =3;
    /**
     * Static, so every caller sees the same value; changeInboxSortType compares against it and the
     * inbox loaders republish it before each addArchive.
     */
    public static int inboxSortType;

    /**
     * These four sort types are reset to SORT_TYPE_DATE whenever a new instance is constructed,
     * for example after destroyInstance.
     */
    public static int bonListSortType;
    public static int favoritesSortType;
    public static int paperbinSortType;
    public static int searchListSortType;


    /**
     * Sets up the collaborators, resets all sort types to date order, opens the database and
     * creates the per-folder page maps. The maps must exist before any folder paging call, because
     * getNextBonListPage and isFolderReloadNeeded read and write them without null checks.
     */
    private BonFolderRepository(BonFolderRemoteDataSource bonFolderRemoteDataSource, Application application){
        this.bonFolderRemoteDataSource = bonFolderRemoteDataSource;
        bonFolderLocalDataSource = BonFolderLocalDataSource.getInstance();
        inboxSortType = SORT_TYPE_DATE;
        // Publishes the initial inbox sort type to the shared ContextDispatcher before any inbox
        // page is loaded.
        ContextDispatcher.getInstance().setSortType(inboxSortType);
        bonListSortType = SORT_TYPE_DATE;
        searchListSortType = SORT_TYPE_DATE;
        favoritesSortType = SORT_TYPE_DATE;
        paperbinSortType = SORT_TYPE_DATE;
        this.context = application;

        bonDao = BonDatabase.createDbInstance(application);

        bonListLoadedPages = new HashMap<>();
        bonListNextPages = new HashMap<>();
        folderList = new UniqueList<>();
    }

    /**
     * The application argument only matters on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static BonFolderRepository getInstance(Application application){
        if (INSTANCE == null){
            INSTANCE = new BonFolderRepository(BonFolderRemoteDataSource.getInstance(application), application);
        }
        return INSTANCE;
    }

    /**
     * The insert runs through InboxDatabaseOperations.InsertBons.execute instead of calling the
     * DAO directly, unlike the other DAO wrappers in this class.
     */
    public void insertInboxBons(final Inbox inbox){
        InboxDatabaseOperations.InsertBons insertBons = new InboxDatabaseOperations.InsertBons(bonDao);
        insertBons.execute(inbox);
    }

    /**
     * Returns the DAO's list directly, so the caller blocks until the query completes;
     * getAllBonsLive is the observable variant.
     */
    public List<Inbox> getAllBons(){

        return bonDao.getAllBons();
    }

    public LiveData<List<Inbox>> getAllBonsLive(){

        return bonDao.getAllBonsLive();
    }

    private Inbox getSingleBonData(int id){

        return bonDao.getBon(id);
    }

    /**
     * Observable read flag for one inbox row, updated whenever setBonReadStatus or
     * changeReceiptsStatus writes that row.
     */
    public LiveData<Boolean> getBonReadStatus(int id){

        return bonDao.getBonStatusLive(id);
    }

    /**
     * Private; only insertInboxFromList calls it, when the first inbox page replaces the whole
     * table.
     */
    private void deleteAllBonsFromInbox(){

        bonDao.deleteAllBons();
    }

    public void deleteBon(int bonId){
        bonDao.deleteBon(bonId);
    }

    /**
     * Used by deleteItems with the ids of every bon in the deletion request.
     */
    public void deleteListBon(List<Integer> bonIds){
        bonDao.deleteBonList(bonIds);
    }

    /**
     * insertInboxFromList passes each entry's unread flag as the status argument.
     */
    public void setBonReadStatus(boolean status, int bonId){

        bonDao.setBonReadStatus(status, bonId);
    }

    /**
     * Observers of this LiveData see the value written by setUnreadReceiptsCount, for example the
     * 0 written after setAllBonsRead succeeds.
     */
    public LiveData<Integer> countAllUnreadReceipts(){
        return bonDao.getUnreadReceiptsCountForAllPages();
    }
    public void setUnreadReceiptsCount(int count){
        bonDao.setUnreadReceiptsCount(count);
    }

    /**
     * Synchronous counterpart of countAllUnreadReceipts, returning the current value instead of a
     * LiveData.
     */
    public int countUnreadReceipts(){
      return bonDao.getUnreadReceiptsCount();
    }

    /**
     * Opens a DAO through BonDatabase.createDbInstance on the given application instead of using
     * the bonDao field; setLocalBon passes the stored application here.
     */
    public void updateBon(Application context, Inbox inbox){

        BonDao db = BonDatabase.createDbInstance(context);
        db.updateBon(inbox);
    }

    /**
     * Destroys both data source singletons before dropping this instance, so the next getInstance
     * starts with fresh sources, date sort types, empty page maps and both remote-loaded flags
     * false.
     */
    public static void destroyInstance(){
        BonFolderLocalDataSource.destroyInstance();
        BonFolderRemoteDataSource.destroyInstance();
        INSTANCE = null;
    }


    /**
     * Returns a copy of tempList, minus the entries bonList already contains (by equals). With
     * pageEntries 20 and firstTime false: a 20-entry page comes back whole even if it overlaps; a
     * 15-entry page with 5 cached entries yields 10. With firstTime true the filter applies to
     * every page size.
     */
    private BonFolderList getMatchedObjects(List bonList, List<BonFolder> tempList, int pageEntries, boolean firstTime) {
        BonFolderList newBonList = new BonFolderList();
        newBonList.addAll(tempList);
        // a full page on a later load is taken as it is, otherwise already known entries are removed
        if (firstTime || tempList.size() != pageEntries) {
            // Removals hit the copy, not tempList, so the index over tempList stays valid while
            // entries are dropped.
            for (int i = 0; i < tempList.size(); i++) {
                if (bonList.contains(tempList.get(i))) {
                    newBonList.remove(tempList.get(i));
                }
            }
        }
        return newBonList;
    }

    /**
     * Derives the page to request next from how many entries are cached. With pageEntries 20: 40
     * entries give page 2, 45 entries give page 2, and 0 to 19 entries give page 0. When the last
     * page is partial, that partial page is requested again so it can be completed.
     */
    private int getNextPage(List bonList, int pageEntries) {

        int page = bonList.size() / pageEntries;
        if (page > 0) {
            return page;
        }
        return BONLIST_INITIAL_PAGE;
    }

    /**
     * Pure delegation; unlike the no-argument overload, it leaves the stored unread count alone
     * and lets the caller react.
     */
    @Override
    public void setAllBonsRead(BonFolderDataSource.SetAllBonsReadCallback setAllBonsReadCallback) {
        bonFolderRemoteDataSource.setAllBonsRead(setAllBonsReadCallback);

    }

    /**
     * On success the unread count drops to 0, so observers of countAllUnreadReceipts update; a
     * failure is ignored and the count stays as it was.
     */
    public void setAllBonsRead() {
        //mark all bons as 'isRead'
        bonFolderRemoteDataSource.setAllBonsRead(new BonFolderDataSource.SetAllBonsReadCallback() {
            @Override
            public void onStatusSet() {
                //set unreadReceiptsCount to 0 for observer

                    setUnreadReceiptsCount(0);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Loads inbox page 0 from scratch. The page is filtered against both the cached bons and the
     * list of entries already received from the server. Only when it adds new cached bons are they
     * archived locally, written to the database and reported. onLoaded follows in both cases.
     */
    private void getFirstInboxPage(BonFolderDataSource.GetPagedDataCallback firstInboxPageCallback){
        // Forces the remote source to page 0 regardless of how many entries are cached, which is
        // what makes a reload start at the top.
        bonFolderRemoteDataSource.setInboxNextPage(BONLIST_INITIAL_PAGE);
        bonFolderRemoteDataSource.getNextInboxPage(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList bonFolderList) {
                BonFolderList localBonList = getMatchedObjects(bonFolderLocalDataSource.getBons(), bonFolderList, inboxPageEntries, true);
                // The api list counts every inbox entry received from the server; getNextInboxPage
                // turns its size into the next page number, so each page's new entries must be
                // appended here.
                List apiBonList = ((BonFolderLocalDataSource)bonFolderLocalDataSource).getApiBonList();
                // firstTime is true, so only entries not yet in the api list are appended,
                // whatever the page size.
                bonFolderLocalDataSource.addApiBonList(getMatchedObjects(apiBonList, bonFolderList, inboxPageEntries, true));
                // If every entry on the page is already cached, the database is not rewritten and
                // no onPageLoaded is sent, only onLoaded.
                if(localBonList.size() != 0){
                    // Ensures ContextDispatcher holds inboxSortType at the moment addArchive runs.
                    ContextDispatcher.getInstance().setSortType(inboxSortType);
                    bonFolderLocalDataSource.addArchive(localBonList);
                    // Passes the full server page, not the filtered list. With clearDoubles true
                    // the table is emptied first, so afterwards it holds exactly this first page.
                    insertInboxFromList(bonFolderList, true);
                    firstInboxPageCallback.onPageLoaded(localBonList);
                }
                    firstInboxPageCallback.onLoaded();
            }

            @Override
            public void onLoaded() {
                firstInboxPageCallback.onLoaded();
            }

            @Override
            public void onAuthenticationFailure() {
                firstInboxPageCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                firstInboxPageCallback.onDataFailure();
            }

            @Override
            public void onEmptyPage() {
                firstInboxPageCallback.onEmptyPage();
            }
        });
    }

    /**
     * Page number comes from the api list size with 20 entries per page: 40 entries request page
     * 2. Unlike the first-page path, the caller gets the full server page and onLoaded on every
     * successful load.
     */
    @Override
    public void getNextInboxPage(BonFolderDataSource.GetPagedDataCallback getPageCallback) {

        List apiBonList = ((BonFolderLocalDataSource)bonFolderLocalDataSource).getApiBonList();
        int nextPage = getNextPage(apiBonList, inboxPageEntries);
        bonFolderRemoteDataSource.setInboxNextPage(nextPage);
        bonFolderRemoteDataSource.getNextInboxPage(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList bonFolderList) {

                // With firstTime false a full 20-entry page is archived as received, while a
                // shorter page is reduced to entries not yet cached.
                BonFolderList localBonList = getMatchedObjects(bonFolderLocalDataSource.getBons(), bonFolderList, inboxPageEntries, false);
                List apiBonList = ((BonFolderLocalDataSource)bonFolderLocalDataSource).getApiBonList();
                // The api list always uses firstTime true, so a repeated full page cannot add
                // entries it already holds.
                bonFolderLocalDataSource.addApiBonList(getMatchedObjects(apiBonList, bonFolderList, inboxPageEntries, true));

                ContextDispatcher.getInstance().setSortType(inboxSortType);
                bonFolderLocalDataSource.addArchive(localBonList);
                    // The table is only cleared when this load is page 0; later pages are added to
                    // the rows already stored.
                    insertInboxFromList(bonFolderList, nextPage == 0);
                getPageCallback.onPageLoaded(bonFolderList);
                getPageCallback.onLoaded();
            }

            // The remote onLoaded is ignored here, because onPageLoaded and onEmptyPage already
            // tell the caller that loading is finished.
            @Override
            public void onLoaded() {
            }

            @Override
            public void onAuthenticationFailure() {
                getPageCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                getPageCallback.onDataFailure();
            }

            @Override
            public void onEmptyPage() {
                // An empty page 0 means the inbox has no entries, while an empty later page only
                // marks the end of the list, so the caller gets onLoaded instead.
                if(nextPage == 0){
                    getPageCallback.onEmptyPage();
                } else {
                    getPageCallback.onLoaded();
                }

            }
        });
    }

    /**
     * Remote-only change: no local list or database row is touched, and the caller's callback goes
     * straight to the remote source.
     */
    @Override
    public void updateBon(int bonId, String label, BonFolderDataSource.UpdateBonsCallback updateBonsCallback) {

        BonFolderRemoteDataSource.getInstance(context).updateBon(bonId, label, updateBonsCallback);
    }

    @Override
    public void updateBons(UpdateReceiptsRequest updateReceiptsRequest, BonFolderDataSource.UpdateBonsCallback updateBonsCallback) {

        BonFolderRemoteDataSource.getInstance(context).updateBons(updateReceiptsRequest, updateBonsCallback);
    }


    /**
     * Writes the read flag of one inbox row, which getBonReadStatus observers then receive.
     */
    public void changeReceiptsStatus(boolean isRead, int bonId){

        bonDao.changeReceiptsStatus(isRead, bonId);
    }

    @Override
    public void recoverWholePaperBin(BonFolderDataSource.RecoverWholePaperBinCallBack recoverWholePaperBinCallBack) {
        bonFolderRemoteDataSource.recoverWholePaperBin(new BonFolderDataSource.RecoverWholePaperBinCallBack() {
            // On success the bin list is copied before recoverLocally walks it, so changes
            // recoverFromPaperbin makes to that list do not disturb the loop; the caller hears
            // onRecovered only after every item has been moved locally.
            @Override
            public void onRecovered() {
                // The bin's loaded items go back to their lists, as a single restore puts them.
                recoverLocally(new ArrayList<>(getLocalPaperbin()));
                recoverWholePaperBinCallBack.onRecovered();
            }

            @Override
            public void onFailure() {
                recoverWholePaperBinCallBack.onFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                recoverWholePaperBinCallBack.onAuthenticationFailure();
            }
        });
    }

    /**
     * Reload or fewer than 20 stored inbox rows restart from page 0: 12 rows take the first-page
     * path. With 20 or more rows and no reload, getNextInboxPage continues from the api list size,
     * not the row count.
     */
    @Override
    public void getInbox(BonFolderDataSource.GetPagedDataCallback callback, boolean reload) {

        if(bonDao.getBonsCount() < inboxPageEntries || reload) {
            getFirstInboxPage(callback);

        } else {
            getNextInboxPage(callback);
        }
    }

    /**
     * Each Bon becomes an InboxBon, serialised with Gson into bonData, plus a few columns copied
     * alongside for direct queries. setUnreadReceiptsCount runs once per entry with that entry's
     * unreadCount, so after the loop the last entry's value is the one written. An empty page with
     * clearDoubles true leaves the table empty.
     */
    private void insertInboxFromList(BonFolderList inbox, boolean clearDoubles) {
        Log.d("statusReceipts", "insertInboxFromList: called");

        Gson gson = new Gson();
        // Clearing must come before the loop, otherwise the new rows would be deleted together
        // with the old ones.
        if(clearDoubles) {
            deleteAllBonsFromInbox();
        }
        for(int i = 0; i < inbox.getBons().size(); i++) {
            Inbox entity = new Inbox();
            InboxBon inboxBon = generateInboxBon(inbox.getBons().get(i));
            int bonId = inboxBon.getId();
            String jsonBon = gson.toJson(inboxBon);
            entity.id = bonId;
            entity.bonData = jsonBon;
            entity.isUnread = inboxBon.isUnread();
            entity.unreadCount = inboxBon.getUnreadCount();
            entity.bonTitle = inboxBon.getLabel();
            entity.transId = inboxBon.getTransactionId();
            insertInboxBons(entity);
            setBonReadStatus(entity.isUnread, entity.id);
            setUnreadReceiptsCount(entity.unreadCount);
        }
    }

    /**
     * Both deep link helpers take the DAO from the caller instead of using bonDao.
     */
    public DeepLink getUnregisteredDeepLinks(DeepLinkDao deepLinkDao){

        return deepLinkDao.getUnregisteredDeepLinks();
    }

    public void updateDeepLink(DeepLinkDao deepLinkDao, DeepLink deepLink){

        deepLinkDao.updateDeepLinkObject(deepLink);
    }


    /**
     * Copies field by field into the shape stored as JSON in the inbox table. The display time and
     * the assigned Folder object are not part of it; setLocalBon writes the display time into the
     * row directly.
     */
    public InboxBon generateInboxBon(Bon bon){
        InboxBon inboxBon = new InboxBon();

        inboxBon.setTransactionId(bon.getTransactionId());
        inboxBon.setFavorite(bon.isFavorite());
        inboxBon.setArchive(bon.isArchive());
        inboxBon.setCosts(bon.getCosts());
        inboxBon.setUnread(bon.isUnread());
        inboxBon.setId(bon.getId());
        inboxBon.setLabel(bon.getLabel());
        inboxBon.setDate(bon.getDate());
        inboxBon.setPaperbin(bon.isPaperbin());
        inboxBon.setReceiptType(bon.getReceiptType());
        inboxBon.setFolder(bon.getFolder());
        inboxBon.setStore(bon.getStore());
        inboxBon.setUnreadCount(bon.getUnreadCount());
        return  inboxBon;

    }
    /**
     * After the server accepts the move, each bon not yet in the archive is marked archived in the
     * local lists and inserted as a new inbox row. Every bon in the list loses its assigned
     * folder, and the caller is told once at the end.
     */
    @Override
    public void setInbox(List<Bon> bons, BonFolderDataSource.SetInboxCallback setInboxCallback) {
        bonFolderRemoteDataSource.setInbox(bons, new BonFolderDataSource.SetInboxCallback() {
            @Override
            public void onInboxSet() {
                for (int i = 0; i < bons.size(); i++) {
                    Bon bon = bons.get(i);
                    // Bons already in the archive keep their existing row and local state; only
                    // their folder link is cleared below.
                    if (!bon.isArchive()) {
                        bonFolderLocalDataSource.setArchive(bon);
                        setLocalBon(bon, false, true);
                    }
                    bon.setAssignedFolder(null);
                }
                setInboxCallback.onInboxSet();
            }

            @Override
            public void onAuthenticationFailure() {
                setInboxCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                setInboxCallback.onDataFailure();
            }
        });
    }

    /**
     * Selecting the active sort type finishes at once without any request. A new type is published
     * and stored before the local bons are reset, so the following page load archives its entries
     * under the new order. Only the local list is reset here; the remote state that resetBons()
     * would also clear stays as it is.
     */
    public void changeInboxSortType(int sortType, BonFolderDataSource.GetPagedDataCallback callback){
        if (sortType == inboxSortType){
            // already sorted this way, loading is finished
            callback.onLoaded();
        } else {
            ContextDispatcher.getInstance().setSortType(sortType);
            inboxSortType = sortType;
            //reset inbox and load next page
                bonFolderLocalDataSource.resetBons();
                getNextInboxPage(callback);
        }
    }

    /**
     * After server success, each bon is added to the local favourites, flagged, and its existing
     * inbox row updated (not inserted) so the database mirrors the flag.
     */
    @Override
    public void setFavorite(List<Bon> bons, BonFolderDataSource.SetFavoriteCallback setFavoritesCallback) {

        bonFolderRemoteDataSource.setFavorite(bons, new BonFolderDataSource.SetFavoriteCallback() {
            @Override
            public void onFavoriteSet() {
                for(int i = 0; i < bons.size(); i++) {
                    Bon bon = bons.get(i);
                    bonFolderLocalDataSource.addToFavorites(bons.get(i));
                    bon.setFavorite(true);
                    setLocalBon(bon,true, false);
                }
                setFavoritesCallback.onFavoriteSet();
            }

            @Override
            public void onAuthenticationFailure() {
                setFavoritesCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                setFavoritesCallback.onDataFailure();
            }
        });
    }

    /**
     * Builds a complete inbox row from the bon. update takes precedence over insert. When both are
     * false the row is built but nothing is written, as in setFolder, where the bon's row has just
     * been deleted.
     */
    private void setLocalBon(Bon bon, boolean update, boolean insert){

        Gson gson = new Gson();
        Inbox inbox = new Inbox();
        InboxBon inboxBon = generateInboxBon(bon);
        inbox.bonData = gson.toJson(inboxBon);
        inbox.bonTitle = bon.getLabel();
        inbox.datetime = bon.getDisplayTime();
        inbox.id = bon.getId();
        inbox.isUnread = bon.isUnread();
        inbox.unreadCount = bon.getUnreadCount();
        inbox.transId = bon.getTransactionId();
        if(update){
            updateBon(context, inbox);
        } else if (insert){
            insertInboxBons(inbox);
        }
    }

    /**
     * Mirror of setFavorite: remove locally, clear the flag and update the stored row; success is
     * reported through the same onFavoriteSet callback.
     */
    @Override
    public void unsetFavorite(List<Bon> bons, BonFolderDataSource.SetFavoriteCallback setFavoritesCallback) {
        bonFolderRemoteDataSource.unsetFavorite(bons, new BonFolderDataSource.SetFavoriteCallback() {
            @Override
            public void onFavoriteSet() {
                for (int i = 0; i < bons.size(); i++) {
                    Bon bon = bons.get(i);
                    bonFolderLocalDataSource.removeFromFavorites(bon);
                    //local data is changed, observer-gebundener view wird aktualisiert
                    bon.setFavorite(false);
                    setLocalBon(bon, true, false);
                }
                setFavoritesCallback.onFavoriteSet();
            }

            @Override
            public void onAuthenticationFailure() {
                setFavoritesCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                setFavoritesCallback.onDataFailure();
            }
        });
    }

    /**
     * Page number comes from the cached favourites size with 10 per page. A round that adds 1 to 7
     * new entries past page 0 triggers another round. Example: 25 cached requests page 2; 7
     * entries arrive, 5 already cached, so 2 are new and page 2 is asked again; its 7 entries are
     * now all cached, so the loop ends with onLoaded. The caller may receive several onPageLoaded
     * calls before one onLoaded.
     */
    @Override
    public void getNextFavoritesPage(BonFolderDataSource.GetPagedDataCallback getPageCallback) {

        int nextPage = getNextPage(bonFolderLocalDataSource.getFavoritesList(), favoritesPageEntries);
        bonFolderRemoteDataSource.setFavoritesNextPage(nextPage);
        bonFolderRemoteDataSource.getNextFavoritesPage(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList bonFolderList) {
                List localBonList = getMatchedObjects(bonFolderLocalDataSource.getFavoritesList(), bonFolderList, favoritesPageEntries, false);
                bonFolderLocalDataSource.addFavorites(localBonList);
                getPageCallback.onPageLoaded(bonFolderList);
                // The 8 matches FAVORITES_MIN_PAGE_SIZE; a round adding no new entries stops the
                // loop, which keeps it from requesting the same page forever.
                if(localBonList.size() < 8 && localBonList.size() > 0 && nextPage > 0){
                    getNextFavoritesPage(getPageCallback);
                } else {
                    // Marked only when a round ends the loop; an empty page leaves the flag
                    // unchanged, and resetFavorites clears it.
                    favoritesRemoteLoaded = true;
                    getPageCallback.onLoaded();
                }
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onAuthenticationFailure() {
                getPageCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                getPageCallback.onDataFailure();
            }

            @Override
            public void onEmptyPage() {
                if (nextPage == 0){
                    getPageCallback.onEmptyPage();
                } else {
                    getPageCallback.onLoaded();
                }
            }
        });

    }

    /**
     * After server success, every item moves into the local paper bin. Archived bons first leave
     * the api list. Folders are hidden, unreleased, flagged as in the bin, and detached from their
     * tax consultant. Database rows are not changed here.
     */
    @Override
    public void setPaperbin(List<BonFolder> bonFolderList, BonFolderDataSource.SetPaperbinCallback setPaperbinCallback) {

        bonFolderRemoteDataSource.setPaperbin(bonFolderList, new BonFolderDataSource.SetPaperbinCallback() {
            @Override
            public void onPaperbinSet() {
                for(BonFolder bonFolder: bonFolderList){
                    if(!bonFolder.isFolder()){
                        Bon bon = bonFolder.getBon();
                        // Taking the bon out of the api list keeps it from counting toward the
                        // size that getNextInboxPage turns into a page number.
                        if(bon.isArchive()){
                            ((BonFolderLocalDataSource)bonFolderLocalDataSource).removeFromApiBonList(bonFolder);
                        }

                    } else {
                        Folder folder = bonFolder.getFolder();
                                folder.setReleased(false);
                                folder.setVisible(false);
                                folder.setStatus(true);
                                folder.setInPaperbin(true);

                                //löscht den Ordner entsprechend aus der Liste des taxConsultants
                                TaxConsultant taxConsultant = folder.getTaxConsultant();
                                // Folders without a tax consultant skip the detach step.
                                if(taxConsultant != null) {
                                    taxConsultant.getFolders().remove(folder);
                                    folder.setTaxConsultant(null);
                                }
                    }
                    bonFolderLocalDataSource.setPaperBin(bonFolder);
                }
                setPaperbinCallback.onPaperbinSet();
            }

            @Override
            public void onDataFailure() {
                setPaperbinCallback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                setPaperbinCallback.onAuthenticationFailure();
            }
        });
    }

    /**
     * Folders get their status set and leave the bin state before recoverFromPaperbin receives
     * each item; bons are handed over unchanged.
     */
    private void recoverLocally(List<BonFolder> bonFolderList) {
        for(BonFolder bonFolder: bonFolderList){
            if(bonFolder.isFolder()){
                Folder folder = bonFolder.getFolder();
                folder.setStatus(true);
                folder.setInPaperbin(false);
                folder.getTaxConsultant();
            }
            bonFolderLocalDataSource.recoverFromPaperbin(bonFolder);

        }
    }

    /**
     * The reload flag given to the caller is recomputed from the local bin size after recovery;
     * the flag from the remote callback is not used.
     */
    @Override
    public void unsetPaperbin(List<BonFolder> bonFolderList, final BonFolderDataSource.UnsetPaperbinCallback unsetPaperbinCallback) {

        bonFolderRemoteDataSource.unsetPaperbin(bonFolderList, new BonFolderDataSource.UnsetPaperbinCallback() {
            @Override
            public void onBonFoldersRecovered(List<BonFolder> bonFolderList, boolean reloadNeeded) {
                recoverLocally(bonFolderList);
                unsetPaperbinCallback.onBonFoldersRecovered(bonFolderList, isPaperbinReloadNeeded());
            }

            @Override
            public void onDataFailure() {
                unsetPaperbinCallback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                unsetPaperbinCallback.onAuthenticationFailure();
            }
        });
    }

    /**
     * After server success, each bon leaves the api list (if archived), its old folder, the cached
     * inbox and the bin, and its database row is deleted. It is then tagged with the destination
     * folder, which counts one more bon per entry. Only after the loop does the destination's
     * local list receive all bons at once.
     */
    @Override
    public void setFolder(List<Bon> bonList, Folder destinationFolder, BonFolderDataSource.SetFolderCallback setFolderCallback) {

        bonFolderRemoteDataSource.setFolder(bonList, destinationFolder, new BonFolderDataSource.SetFolderCallback() {
            @Override
            public void onFolderSet() {

                for(int i = 0; i< bonList.size(); i++){
                    Bon bon = bonList.get(i);
                    if (bon.isArchive()){
                        bonFolderLocalDataSource.removeFromApiBonList(new BonFolder(bon));
                    }
                    bonFolderLocalDataSource.removeBonFromFolder(bon);
                    bon.setFolder(destinationFolder.getName());
                    bon.setAssignedFolder(destinationFolder);
                    if(bonFolderLocalDataSource.getBons().contains(bon)) {
                        bonFolderLocalDataSource.getBons().remove(bon);
                    }
                    if (bonFolderLocalDataSource.getPaperbinList().contains(bon)){
                        bonFolderLocalDataSource.getPaperbinList().remove(bon);
                    }
                    // The row is deleted and setLocalBon writes nothing with both flags false, so
                    // a bon moved to a folder no longer has an inbox row.
                    deleteBon(bon.getId());
                    setLocalBon(bon, false, false);
                    destinationFolder.addBon();
                }
                bonFolderLocalDataSource.setFolder(bonList, destinationFolder);


                setFolderCallback.onFolderSet();
            }

            @Override
            public void onDataFailure() {
                setFolderCallback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                setFolderCallback.onAuthenticationFailure();
            }
        });
    }

    /**
     * Last page fetched per folder; a missing entry is read as -1 by getLoadedPageForBonList,
     * meaning nothing loaded yet.
     */
    private Map<Folder, Integer> bonListLoadedPages;
    /**
     * Page to request next per folder; a missing entry is read as BONLIST_INITIAL_PAGE.
     */
    private Map<Folder, Integer> bonListNextPages;

    /**
     * Example with 10 entries per page for an unseen folder: page 0 is requested and recorded as
     * loaded. If 10 entries arrive, the next page becomes 1 and all 10 are kept. If 4 arrive, the
     * next page stays 0, so the next call asks for page 0 again and keeps only entries not yet in
     * the folder's local list.
     */
    @Override
    public void getNextBonListPage(Folder folder, BonFolderDataSource.GetBonListCallback getBonListCallback) {

        int nextPage = getNextPageForBonList(folder);
        bonFolderRemoteDataSource.setBonListNextPage(nextPage);
        bonFolderRemoteDataSource.getNextBonListPage(folder, new BonFolderDataSource.GetBonListCallback() {
            @Override
            public void onBonListLoaded(BonFolderList bonFolderList) {
                // maps, that handle number of loaded pages and next pages for Bonlists
                bonListLoadedPages.put(folder, nextPage);
                BonFolderList bonFolderList1 = new BonFolderList();
                bonFolderList1.addAll(bonFolderList);
                if (bonFolderList.size() != bonListPageEntries) {

                    for (int i = 0; i < bonFolderList.size(); i++) {
                        // Fetched again on every iteration; a folder with no local list yet yields
                        // null and keeps every entry.
                        BonFolderList localBonList = bonFolderLocalDataSource.getBonList(folder);
                        if (localBonList != null && localBonList.contains(bonFolderList.get(i))) {
                            bonFolderList1.remove(bonFolderList.get(i));
                        }
                    }
                } else {
                    bonListNextPages.put(folder, nextPage+1);
                }
                // The caller is notified before the filtered entries are added to the folder's
                // local list.
                getBonListCallback.onBonListLoaded(bonFolderList1);

                ((BonFolderLocalDataSource)bonFolderLocalDataSource).setFolder(bonFolderList1.getBons(), folder);
            }

            @Override
            public void onAuthenticationFailure() {
                getBonListCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                getBonListCallback.onDataFailure();
            }

            @Override
            public void onEmptyPage() {
                getBonListCallback.onEmptyPage();
            }
        });
    }

    @Override
    public void getSearchResults(String searchTerm, SearchFilter filter, BonFolderDataSource.GetPagedDataCallback getSearchCallback) {
        // a new search starts with an empty result list
        bonFolderLocalDataSource.clearSearchList();
        getNextSearchResultPage(searchTerm, filter, getSearchCallback);
    }

    /**
     * Same continuation rule as favourites but with 20 per page, and the search term and filter go
     * with every round. Example: a first search returns 5 results; page 0 never continues, so
     * onLoaded follows at once. The remote onLoaded is forwarded here, unlike in the other paged
     * loaders.
     */
    @Override
    public void getNextSearchResultPage(String searchTerm, SearchFilter filter, BonFolderDataSource.GetPagedDataCallback getSearchCallback) {

        List searchList = bonFolderLocalDataSource.getSearchList();
        int nextPage = getNextPage(searchList, searchListPageEntries);
        bonFolderRemoteDataSource.setSearchListNextPage(nextPage);
        bonFolderRemoteDataSource.getNextSearchResultPage(searchTerm, filter, new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onDataFailure() {
                getSearchCallback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                getSearchCallback.onAuthenticationFailure();
            }

            @Override
            public void onEmptyPage() {
                if (nextPage == 0){
                    getSearchCallback.onEmptyPage();
                } else {
                    getSearchCallback.onLoaded();
                }
            }

            @Override
            public void onPageLoaded(BonFolderList bonFolderList) {
                BonFolderList localSearchList = getMatchedObjects(bonFolderLocalDataSource.getSearchList(), bonFolderList, searchListPageEntries, false);
                bonFolderLocalDataSource.addSearchList(localSearchList);
                getSearchCallback.onPageLoaded(bonFolderList);
                if(localSearchList.size() < 8 && localSearchList.size() > 0 && nextPage > 0) {
                    getNextSearchResultPage(searchTerm, filter,getSearchCallback);
                } else {
                    getSearchCallback.onLoaded();
                }
            }

            @Override
            public void onLoaded() {
                getSearchCallback.onLoaded();
            }
        });



    }

    /**
     * Same continuation rule as favourites with 20 per page. Example: 43 cached requests page 2;
     * if 3 new entries arrive, page 2 is requested again, and the loop stops once a round adds
     * none.
     */
    @Override
    public void getNextPaperbinPage(BonFolderDataSource.GetPagedDataCallback paperBinCallback) {

        int nextPage = getNextPage(bonFolderLocalDataSource.getPaperbinList(), paperbinListPageEntries);
        bonFolderRemoteDataSource.setPaperbinNextPage(nextPage);
        bonFolderRemoteDataSource.getNextPaperbinPage(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList bonFolderList) {
                BonFolderList localPaperbinList = getMatchedObjects(bonFolderLocalDataSource.getPaperbinList(), bonFolderList, paperbinListPageEntries, false);
                bonFolderLocalDataSource.addPaperbin(localPaperbinList);
                paperBinCallback.onPageLoaded(bonFolderList);
                if (localPaperbinList.size() < 8 && localPaperbinList.size() > 0 && nextPage >0){
                    getNextPaperbinPage(paperBinCallback);
                } else {
                    paperBinCallback.onLoaded();
                }
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onAuthenticationFailure() {
                paperBinCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                paperBinCallback.onDataFailure();
            }

            @Override
            public void onEmptyPage() {
                if(nextPage == 0) {
                    paperBinCallback.onEmptyPage();
                } else {
                    paperBinCallback.onLoaded();
                }
            }
        });
    }

    /**
     * After server success, the returned items leave the local bin. Folders and bon ids are taken
     * from the request list, not from the returned one. The folders leave folderList and the bons'
     * database rows are deleted. The caller's reload flag is recomputed from the remaining bin
     * size; the remote emptyBin flag is not forwarded.
     */
    @Override
    public void deleteItems(final List<BonFolder> bonFolderList, final BonFolderDataSource.DeleteItemsCallback deleteBonsCallback) {

        bonFolderRemoteDataSource.deleteItems(bonFolderList, new BonFolderDataSource.DeleteItemsCallback() {
            @Override
            public void onItemsDeleted(List<BonFolder> itemsDeleted, boolean emptyBin) {
                bonFolderLocalDataSource.removeFromPaperbin(itemsDeleted);
                List<Folder> deletedFolders = new ArrayList<>();
                for (BonFolder bonFolder : bonFolderList) {
                    if (bonFolder.isFolder()) {
                        deletedFolders.add(bonFolder.getFolder());
                    }
                }
                folderList.removeAll(deletedFolders);
                List<Integer> bonIds = new ArrayList<>();
                for(int i = 0; i< bonFolderList.size(); i++){

                    // Items without a bon are skipped, so only bon ids reach deleteListBon.
                    if(bonFolderList.get(i).getBon() != null){
                        bonIds.add(bonFolderList.get(i).getBon().getId());
                    }
                }
                deleteListBon(bonIds);
                deleteBonsCallback.onItemsDeleted(itemsDeleted, isPaperbinReloadNeeded());
            }

            @Override
            public void onDataFailure() {
                deleteBonsCallback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                deleteBonsCallback.onAuthenticationFailure();
            }

            @Override
            public void onEmptyPaperbin() {
                deleteBonsCallback.onEmptyPaperbin();
            }
        });
    }

    /**
     * Recovered items are passed to addToPaperbin, and recovered folders are registered in
     * folderList again before the caller is told.
     */
    @Override
    public void recoverItems(List<BonFolder> bonFolderList, BonFolderDataSource.RecoverItemsCallback recoverBonsCallback) {
        bonFolderRemoteDataSource.recoverItems(bonFolderList, new BonFolderDataSource.RecoverItemsCallback() {
            @Override
            public void onItemsRecovered(List<BonFolder> itemsRecovered) {
                bonFolderLocalDataSource.addToPaperbin(itemsRecovered);
                for (BonFolder bonFolder: itemsRecovered){
                    if (bonFolder.isFolder()){
                        folderList.add(bonFolder.getFolder());
                    }
                }
                recoverBonsCallback.onItemsRecovered(itemsRecovered);
            }

            @Override
            public void onAuthenticationFailure() {
                recoverBonsCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                recoverBonsCallback.onDataFailure();
            }
        });
    }

    /**
     * On success both the local and the remote bin state are reset before the caller receives the
     * emptyBin flag unchanged.
     */
    @Override
    public void deletePaperbin(final BonFolderDataSource.DeleteItemsCallback deleteItemsCallback) {
        bonFolderRemoteDataSource.deletePaperbin(new BonFolderDataSource.DeleteItemsCallback() {
            @Override
            public void onItemsDeleted(List<BonFolder> itemsDeleted, boolean emptyBin) {
                resetPaperbin();
                deleteItemsCallback.onItemsDeleted(itemsDeleted, emptyBin);
            }

            @Override
            public void onDataFailure() {
                deleteItemsCallback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                deleteItemsCallback.onAuthenticationFailure();
            }

            @Override
            public void onEmptyPaperbin() {
                deleteItemsCallback.onEmptyPaperbin();
            }
        });

    }

    /**
     * Same local step as recoverItems but without re-registering folders in folderList.
     */
    @Override
    public void recoverPaperbin(List<BonFolder> bonFolderList, BonFolderDataSource.RecoverItemsCallback recoverItemsCallback) {
        bonFolderRemoteDataSource.recoverPaperbin(bonFolderList, new BonFolderDataSource.RecoverItemsCallback() {
            @Override
            public void onItemsRecovered(List<BonFolder> itemsRecovered) {
                bonFolderLocalDataSource.addToPaperbin(itemsRecovered);
                recoverItemsCallback.onItemsRecovered(itemsRecovered);
            }

            @Override
            public void onDataFailure() {
                recoverItemsCallback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                recoverItemsCallback.onAuthenticationFailure();
            }
        });
    }

    /**
     * The 8 matches PAPERBIN_MIN_PAGE_SIZE: 7 remaining entries return true and 8 return false.
     */
    private boolean isPaperbinReloadNeeded() {
        return (((BonFolderLocalDataSource)bonFolderLocalDataSource).getPaperbinList().size() < 8);
    }

    /**
     * Recomputes the loaded and next page for a folder from its cached size, with
     * bonListPageEntries 10: 25 entries give loaded 2 and next 2, and 30 entries give loaded 3 and
     * next 3. Because setPageForBonList keeps existing values, this only takes effect for folders
     * not seen yet. Returns true only while fewer than one full page is cached.
     */
    public boolean isFolderReloadNeeded(Folder folder){
        int bonListSize = bonFolderLocalDataSource.getBonListSize(folder);
        int pageLoaded = bonListSize/bonListPageEntries;
        setPageForBonList(bonListLoadedPages, folder,pageLoaded);
        // An empty folder is recorded as loaded 0 and next 1, so on first sight its next
        // getNextBonListPage call asks for page 1.
        setPageForBonList(bonListNextPages, folder, bonListSize == 0 ? pageLoaded+1 : pageLoaded);
        if(pageLoaded != 0){
           return false;
        } else {
            return true;
        }
    }

    /**
     * The detail is cached locally before the caller sees it, so getLocalBonDetail can return it
     * afterwards.
     */
    @Override
    public void getBon(final Bon bon, final BonFolderDataSource.GetBonDetailCallback getBonDetailCallback) {
        bonFolderRemoteDataSource.getBon(bon, new BonFolderDataSource.GetBonDetailCallback() {
            @Override
            public void onBonDetailLoaded(GetBonDetailResponseEntity bonDetailResponseEntity) {
                bonFolderLocalDataSource.addBonDetail(bonDetailResponseEntity);
                getBonDetailCallback.onBonDetailLoaded(bonDetailResponseEntity);
            }

            @Override
            public void onDataFailure() {
                getBonDetailCallback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                getBonDetailCallback.onAuthenticationFailure();
            }
        });
    }

    /**
     * Answered directly by the remote data source; no local list or database is consulted.
     */
    @Override
    public Bon getBonById(int bonId){

        return  bonFolderRemoteDataSource.getBonById(bonId);
    }


    /**
     * Forwarded without caching, in contrast to getBon.
     */
    @Override
    public void getBonAttachments(Bon bon, BonFolderDataSource.GetBonAttachmentsCallback getBonAttachmentsCallback) {

        bonFolderRemoteDataSource.getBonAttachments(bon, new BonFolderDataSource.GetBonAttachmentsCallback() {
            @Override
            public void onBonDetailLoaded(GetBonDetailResponseEntity bonDetailResponseEntity) {
                getBonAttachmentsCallback.onBonDetailLoaded(bonDetailResponseEntity);
            }

            @Override
            public void onDataFailure() {
                getBonAttachmentsCallback.onDataFailure();
            }
        });

    }

    /**
     * Both reset methods below clear the local list and the remote state together, so the next
     * page computation starts from an empty cache.
     */
    @Override
    public void resetSearchResults() {
        bonFolderLocalDataSource.clearSearchList();
        bonFolderRemoteDataSource.resetSearchResults();
    }

    @Override
    public void resetBons() {
        bonFolderLocalDataSource.resetBons();
        bonFolderRemoteDataSource.resetBons();
    }



    /**
     * Clearing favoritesRemoteLoaded lets a later getNextFavoritesPage loop mark it again.
     */
    @Override
    public void resetFavorites() {
        bonFolderLocalDataSource.resetFavorites();
        bonFolderRemoteDataSource.resetFavorites();
        favoritesRemoteLoaded = false;
    }

    @Override
    public void resetPaperbin() {
        bonFolderLocalDataSource.resetPaperbin();
        bonFolderRemoteDataSource.resetPaperbin();
    }

    /**
     * Only the local folder list and the loaded flag are reset; the remote source and folderList
     * are left as they are.
     */
    @Override
    public void resetFolders() {
        bonFolderLocalDataSource.resetFolders();
        foldersRemoteLoaded = false;
    }

    /**
     * Keeps one shared Folder object per folder. A known folder is updated from the argument and
     * that existing object is returned. An unknown one is registered as given and returned, so
     * callers should continue with the returned instance.
     */
    public Folder getFolderInstance(Folder folder){

        Folder tempFolder = null;
        if (folderList != null) {
            tempFolder = folderList.getExistingInstance(folder);
        }
        if (tempFolder == null) {
            folderList.addWithoutCheck(folder);
            tempFolder = folder;
        } else {
            tempFolder.update(folder);
        }
        return tempFolder;
    }

    /**
     * The new folder is registered in folderList and the local source before the caller is told.
     */
    @Override
    public void createFolder(FolderCreateRequestBody folderCreateRequestBody, BonFolderDataSource.CreateFolderCallback createFolderCallback) {

        bonFolderRemoteDataSource.createFolder(folderCreateRequestBody, new CreateFolderCallback() {
            @Override
            public void onFolderCreated(Folder folder) {
                folderList.add(folder);
                bonFolderLocalDataSource.createFolder(folder);
                createFolderCallback.onFolderCreated(folder);
            }

            @Override
            public void onFolderAlreadyExisting() {

                createFolderCallback.onFolderAlreadyExisting();
            }

            @Override
            public void onAuthenticationFailure() {

                createFolderCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {

                createFolderCallback.onDataFailure();
            }
        });
    }

    /**
     * Reads the local data source's folder list, which getFolders fills, not the folderList field.
     */
    public List<Folder> getLocalFolders(){

        return bonFolderLocalDataSource.getFolderList();
    }


    /**
     * On success the local folder list is replaced and marked loaded. An authentication failure is
     * forwarded first, then the local list is cleared and marked not loaded. A data failure leaves
     * both as they were.
     */
    @Override
    public void getFolders(final GetFoldersCallback getFoldersCallback) {

        bonFolderRemoteDataSource.getFolders(new GetFoldersCallback() {
            @Override
            public void onFoldersLoaded(List<Folder> folderList) {
                bonFolderLocalDataSource.setFolderList(folderList);
                foldersRemoteLoaded = true;
                getFoldersCallback.onFoldersLoaded(folderList);
            }

            @Override
            public void onAuthenticationFailure() {
                getFoldersCallback.onAuthenticationFailure();
                ((BonFolderLocalDataSource)bonFolderLocalDataSource).clearFolderList();
                foldersRemoteLoaded = false;
            }

            @Override
            public void onDataFailure() {
                getFoldersCallback.onDataFailure();
            }
        });

    }

    @Override
    public void claimAndAssignReceipt(BonFolderDataSource.ClaimReceiptCallback claimCallback, int receiptId) {

        bonFolderRemoteDataSource.claimAndAssignReceipt(claimCallback, receiptId);
    }

    @Override
    public void renameFolder(final Folder folder, final FolderRenameRequestBody folderRenameRequestBody, final RenameFolderCallback renameFolderCallback) {
        bonFolderRemoteDataSource.renameFolder(folder, folderRenameRequestBody, new RenameFolderCallback() {
            // updateFolderName runs first, while the old name is still known, then the local
            // folder is renamed. The returned object gets its new name and edit time before the
            // caller sees it.
            @Override
            public void onFolderRenamed(Folder folderRenamed, String oldFolderName, String newFolderName) {
                updateFolderName(oldFolderName, newFolderName);
                bonFolderLocalDataSource.renameFolder(folderRenamed, folderRenameRequestBody);
                folderRenamed.setLastEdit(Utils.getCurrentDateTime());
                folderRenamed.setName(newFolderName);
                renameFolderCallback.onFolderRenamed(folderRenamed, oldFolderName, newFolderName);
            }

            @Override
            public void onAuthenticationFailure() {
                renameFolderCallback.onAuthenticationFailure();
            }

            @Override
            public void onFolderAlreadyExisting() {
                renameFolderCallback.onFolderAlreadyExisting();
            }

            @Override
            public void onDataFailure() {
                renameFolderCallback.onDataFailure();
            }
        });
    }

    /**
     * Every changed folder gets the same edit timestamp; folders that failed come back through
     * onDataFailure as a list.
     */
    @Override
    public void changeColor(List<Folder> folderList, List<Integer> newColors, final ChangeFolderColorCallback changeFolderColorCallback) {

        bonFolderRemoteDataSource.changeColor(folderList, newColors, new ChangeFolderColorCallback() {
            @Override
            public void onColorChanged(List<Folder> changedFolders) {
                Date date = Utils.getCurrentDateTime();
                for(Folder folder: changedFolders){
                    folder.setLastEdit(date);
                }
                changeFolderColorCallback.onColorChanged(changedFolders);
            }

            @Override
            public void onAuthenticationFailure() {
                changeFolderColorCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure(List<Folder> itemsFailed) {
                changeFolderColorCallback.onDataFailure(itemsFailed);
            }
        });
    }

    /**
     * Folder overload: only the folders the server reports as changed are added to the local
     * favourites.
     */
    @Override
    public void setFavorite(List<Folder> folderList, final SetFolderFavoriteCallback setFolderFavoriteCallback) {

        bonFolderRemoteDataSource.setFavorite(folderList, new SetFolderFavoriteCallback() {
            @Override
            public void onFavoriteSet(List<Folder> changedFolders) {
                for(Folder folder: changedFolders){
                    addFolderToFavorites(folder);
                }
                setFolderFavoriteCallback.onFavoriteSet(changedFolders);
            }

            @Override
            public void onAuthenticationFailure() {
                setFolderFavoriteCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                setFolderFavoriteCallback.onDataFailure();
            }
        });
    }

    /**
     * Only the folders the server reports as changed are removed from the local favourites.
     */
    @Override
    public void unsetFavorite(List<Folder> folderList, final SetFolderFavoriteCallback setFolderFavoriteCallback) {

        bonFolderRemoteDataSource.unsetFavorite(folderList, new SetFolderFavoriteCallback() {
            @Override
            public void onFavoriteSet(List<Folder> changedFolders) {
                for(Folder folder: changedFolders){
                    removeFolderFromFavorites(folder);
                }
                setFolderFavoriteCallback.onFavoriteSet(changedFolders);
            }

            @Override
            public void onAuthenticationFailure() {
                setFolderFavoriteCallback.onAuthenticationFailure();
            }

            @Override
            public void onDataFailure() {
                setFolderFavoriteCallback.onDataFailure();
            }
        });
    }

    /**
     * A folder with a recorded loaded page re-fetches pages 0 through that page into one list and
     * then replaces its local list. Loaded page 2 fetches pages 0, 1 and 2 one after another. A
     * folder never loaded goes through getNextBonListPage instead, and an empty first page answers
     * with null.
     */
    public void refreshBonList(final Folder folder, final RefreshBonListCallback refreshBonListCallback){

        // getLoadedPageForBonList returns -1 when the folder has no entry, which selects the else
        // branch.
        if(getLoadedPageForBonList(folder) > -1){

            refreshBonList(folder,new RefreshBonListCallback() {

                @Override
                public void onBonListRefreshed(BonFolderList refreshedBonList) {

                    bonFolderLocalDataSource.resetBonList(folder);
                    ((BonFolderLocalDataSource)bonFolderLocalDataSource).setFolder(refreshedBonList.getBons(), folder);
                    refreshBonListCallback.onBonListRefreshed(refreshedBonList);
                }

                @Override
                public void onDataFailure() {
                    refreshBonListCallback.onDataFailure();
                }

                @Override
                public void onAuthenticationFailure() {
                    refreshBonListCallback.onAuthenticationFailure();
                }
            }, BONLIST_INITIAL_PAGE,getLoadedPageForBonList(folder), new BonFolderList());
        } else {

            getNextBonListPage(folder, new GetBonListCallback() {
                @Override
                public void onBonListLoaded(BonFolderList bonList) {
                    bonFolderLocalDataSource.resetBonList(folder);
                    ((BonFolderLocalDataSource)bonFolderLocalDataSource).setFolder(bonList.getBons(), folder);
                    refreshBonListCallback.onBonListRefreshed(bonList);
                }

                @Override
                public void onAuthenticationFailure() {
                    refreshBonListCallback.onAuthenticationFailure();
                }

                @Override
                public void onDataFailure() {
                    refreshBonListCallback.onDataFailure();
                }

                @Override
                public void onEmptyPage() {
                    refreshBonListCallback.onBonListRefreshed(null);
                }
            });
        }
    }

    /**
     * Requests one page at a time, appends it to the accumulator and recurses with page + 1 until
     * page exceeds lastPage, then delivers the whole list once. An empty page jumps to lastPage +
     * 1 to deliver what was gathered. A failure stops without delivering the partial list. The
     * page maps are not changed.
     */
    private void refreshBonList(final Folder folder, final RefreshBonListCallback refreshBonListCallback, final int page, final int lastPage, final BonFolderList bonFolderList1){

            if(page <= lastPage) {

                // The remote source takes the page through this setter, so it must be set before
                // every request in the chain.
                bonFolderRemoteDataSource.setBonListNextPage(page);
                bonFolderRemoteDataSource.getNextBonListPage(folder, new GetBonListCallback() {
                    @Override
                    public void onBonListLoaded(BonFolderList bonFolderList) {

                        bonFolderList1.addAll(bonFolderList);
                        refreshBonList(folder, refreshBonListCallback, page + 1, lastPage, bonFolderList1);
                    }

                    @Override
                    public void onAuthenticationFailure() {
                        refreshBonListCallback.onAuthenticationFailure();
                    }

                    @Override
                    public void onDataFailure() {
                        refreshBonListCallback.onDataFailure();
                    }

                    @Override
                    public void onEmptyPage() {
                        refreshBonList(folder, refreshBonListCallback, lastPage + 1,lastPage, bonFolderList1);
                    }
                });

            } else {
                refreshBonListCallback.onBonListRefreshed(bonFolderList1);
            }
    }


    /**
     * Renames the folder name stored locally; renameFolder calls it with the old name before the
     * folder object changes.
     */
    public void updateFolderName(String oldFolderName, String newFolderName){
        bonFolderLocalDataSource.updateFolderName(oldFolderName, newFolderName);
    }



    /**
     * A folder with no entry starts at BONLIST_INITIAL_PAGE.
     */
    private int getNextPageForBonList (Folder folder){
        int nextPage;
        if (bonListNextPages.get(folder) == null){
            nextPage = BONLIST_INITIAL_PAGE;
        } else {
            nextPage = bonListNextPages.get(folder);
        }
        return nextPage;
    }

    private int getLoadedPageForBonList (Folder folder){

        return bonListLoadedPages.get(folder) == null ? -1 : bonListLoadedPages.get(folder);
    }

    /**
     * First write wins; page loads (getNextBonListPage) write the maps directly.
     */
    private void setPageForBonList(Map<Folder, Integer> map, Folder folder, int page){

        // only the first page set for a folder is stored
        if(map.get(folder) == null){
            map.put(folder, page);
        }

    }

    /**
     * True when nothing is recorded for the folder or when the recorded loaded page is -1.
     */
    public boolean isBonListInitial(Folder folder){

        if(bonListLoadedPages.get(folder) == null) {
            return true;
        } else {
            return bonListLoadedPages.get(folder) == -1;
        }
    }


    /**
     * Appends without the duplicate filtering that search paging applies through
     * getMatchedObjects.
     */
    public void addToSearchList(List<BonFolder> bonFolderList){

        bonFolderLocalDataSource.addSearchList(bonFolderList);
    }

    /**
     * These getters return whatever the local data source returns.
     */
    public BonFolderList getLocalBons(){

       return ((BonFolderLocalDataSource)bonFolderLocalDataSource).getBons();
    }

    public BonFolderList getLocalSearchResults(){

        return ((BonFolderLocalDataSource)bonFolderLocalDataSource).getSearchList();
    }

    public GetBonDetailResponseEntity getLocalBonDetail(Bon bon){

        return ((BonFolderLocalDataSource)bonFolderLocalDataSource).getBonDetail(bon);
    }

    public BonFolderList getLocalBonList(Folder folder){

        return ((BonFolderLocalDataSource)bonFolderLocalDataSource).getBonList(folder);
    }

    public BonFolderList getLocalFavorites(){
        return ((BonFolderLocalDataSource)bonFolderLocalDataSource).getFavoritesList();
        }

    public BonFolderList getLocalPaperbin(){

        return ((BonFolderLocalDataSource)bonFolderLocalDataSource).getPaperbinList();
    }

    public void addFolderToFavorites(Folder folder){

        bonFolderLocalDataSource.addFolderToFavorites(folder);
    }

    /**
     * Uses the same removeFromFavorites of the local source that unsetFavorite uses for bons, here
     * with a Folder.
     */
    public void removeFolderFromFavorites(Folder folder){

        bonFolderLocalDataSource.removeFromFavorites(folder);
    }

    public boolean isFavoritesRemoteLoaded() {
        return favoritesRemoteLoaded;
    }

    /**
     * Public and writable from outside; inside this class it is set when the favourites loop ends
     * and cleared by resetFavorites.
     */
    public boolean favoritesRemoteLoaded = false;
    /**
     * Set when getFolders succeeds, cleared on an authentication failure there and by
     * resetFolders.
     */
    private boolean foldersRemoteLoaded = false;

    public boolean isFoldersRemoteLoaded() {
        return foldersRemoteLoaded;
    }

    /**
     * Delegated as is; demo receipts are not cached locally.
     */
    @Override
    public void getDemoReceipts(GetDemoReceiptsCallback getDemoReceiptsCallback) {
        bonFolderRemoteDataSource.getDemoReceipts(getDemoReceiptsCallback);
    }


    /**
     * These minimums share their value with the literal 8 in the favourite, search and paper bin
     * continuation checks and in isPaperbinReloadNeeded.
     */
    public static final int INBOX_MIN_PAGE_SIZE = 8;
    public static final int SEARCHLIST_MIN_PAGE_SIZE = 8;
    public static final int PAPERBIN_MIN_PAGE_SIZE = 8;
    public static final int FAVORITES_MIN_PAGE_SIZE = 8;
    /**
     * Used by getInbox, getMatchedObjects and getNextPage for the inbox; 20 also sets the row
     * count below which getInbox reloads page 0.
     */
    public static final int inboxPageEntries = 20;
    /**
     * These sizes are public and not final. Changing one at runtime changes the page number
     * derived from an existing cache: 40 cached search results give page 2 at 20 per page but page
     * 4 at 10.
     */
    public static int bonListPageEntries= 10;
    public static int searchListPageEntries = 20;
    public static int favoritesPageEntries = 10;
    public static int paperbinListPageEntries = 20;
}
