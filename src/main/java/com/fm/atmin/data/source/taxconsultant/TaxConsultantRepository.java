/*
 * Caches tax consultants and their folder links in memory while forwarding each operation to a
 * remote source. Each method wraps the caller's callback in an anonymous one: on success it
 * updates the local source (and, for revoke and delete, the folder cache held by
 * BonFolderRepository) before notifying the caller, while failures pass straight through
 * unchanged. A single process-wide instance owns one remote source, one local source and the
 * search page cursor, so a new query starts at page 0 only after resetTaxConsultantsSearch.
 */
package com.fm.atmin.data.source.taxconsultant;

import android.app.Application;

import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.local.TaxConsultantLocalDataSource;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.data.source.taxconsultant.remote.TaxConsultantRemoteDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaxConsultantRepository implements TaxConsultantDataSource {

    /**
     * Shared instance created lazily by getInstance and cleared by destroyInstance.
     */
    private static TaxConsultantRepository INSTANCE;
    private TaxConsultantRemoteDataSource taxConsultantRemoteDataSource;
    private TaxConsultantLocalDataSource taxConsultantLocalDataSource;

    /**
     * Passed to BonFolderRepository.getInstance when revoke and delete need the local folder
     * cache.
     */
    private Application context;

    public static final int SEARCH_INITIAL_PAGE = 0;
    /**
     * Page size the search compares each result against; it is public and mutable, and if it
     * differs from what the remote returns per page the cursor may never advance.
     */
    public static int searchPageEntries = 10;
    /**
     * Zero-based index of the next search page, advanced by getNextTaxConsultantsSearchPage and
     * set back to SEARCH_INITIAL_PAGE by resetTaxConsultantsSearch.
     */
    private int searchNextPage;

    /**
     * Becomes true after the first successful list load and is never set back to false within an
     * instance; an empty list or a failure leaves it unchanged.
     */
    private boolean listLoaded = false;

    /*
    dependency injection
     */
    private TaxConsultantRepository(TaxConsultantRemoteDataSource taxConsultantRemoteDataSource, Application context){
        // The local source is always the shared local singleton, while the remote one is injected.
        this.taxConsultantLocalDataSource = TaxConsultantLocalDataSource.getInstance();
        this.taxConsultantRemoteDataSource = taxConsultantRemoteDataSource;
        searchNextPage = SEARCH_INITIAL_PAGE;
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * the argument until destroyInstance runs.
     */
    public static TaxConsultantRepository getInstance(Application context){
        if(INSTANCE == null){
            INSTANCE = new TaxConsultantRepository(TaxConsultantRemoteDataSource.getInstance(context), context);
        }
        return INSTANCE;
    }

    /**
     * Also clears the remote and local singletons, so the next getInstance builds a repository
     * over freshly obtained sources.
     */
    public static void destroyInstance(){
        INSTANCE = null;
        TaxConsultantRemoteDataSource.destroyInstance();
        TaxConsultantLocalDataSource.destroyInstance();
    }

    public boolean isListLoaded(){
        return listLoaded;
    }

    @Override
    public void getTaxConsultant(int taxConsultantId, final GetTaxConsultantCallback callback) {
        taxConsultantRemoteDataSource.getTaxConsultant(taxConsultantId, new GetTaxConsultantCallback() {
            @Override
            public void onTaxConsultantLoaded(TaxConsultant taxConsultant) {
                // Caches the fetched consultant locally, passing the extra true argument, before
                // the caller sees it.
                taxConsultantLocalDataSource.addTaxConsultant(taxConsultant, true);
                callback.onTaxConsultantLoaded(taxConsultant);
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onTaxConsultantNotFound() {
                callback.onTaxConsultantNotFound();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }
        });
    }

    @Override
    public void getTaxConsultants(final GetTaxConsultantsCallback callback) {
        taxConsultantRemoteDataSource.getTaxConsultants(new GetTaxConsultantsCallback() {
            @Override
            public void onTaxConsultantsLoaded(List<TaxConsultant> taxConsultants) {
                // The caller receives the local list as it stands after the remote result is
                // added, rather than the remote list object itself.
                taxConsultantLocalDataSource.addTaxConsultant(taxConsultants);
                listLoaded = true;
                callback.onTaxConsultantsLoaded(getLocalTaxConsultants());
            }

            @Override
            public void onEmptyList() {
                callback.onEmptyList();
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }
        });
    }

    @Override
    public void shareFolder(final List<Folder> folders,
                            final TaxConsultant taxConsultant,
                            final int shareDelay, final ShareFolderCallback callback) {

        taxConsultantRemoteDataSource.shareFolder(folders, taxConsultant, shareDelay, new ShareFolderCallback(){

            @Override
            public void onFolderShared(List<Folder> sharedFolders) {

                /*
                updating local tax consultant
                 */
                for(Folder folder : folders){

                    folder.setReleased(true);

                    //only visible right away when shared without delay
                    if(shareDelay == 0){
                        folder.setVisible(true);
                    } else {
                        folder.setVisible(false);
                    }

                    folder.setStatus(true);
                    // The delay is scaled by 60, for example a shareDelay of 2 stores 120 minutes
                    // to permit and 0 stores 0.
                    folder.setMinutesToPermit(shareDelay * 60);

                    /* if the folder has already a tax consultant assigned
                    it gets deleted from that list (since only one tax consultant may be assigned at a time)
                     */
                    TaxConsultant currentConsultant = folder.getTaxConsultant();
                    if(currentConsultant != null){
                        // If the previous consultant is the same one being shared with, the folder
                        // is removed here and added back below.
                        currentConsultant.getFolders().remove(folder);
                    }

                    /* and the folder gets added to the list of the (passed) taxconsultant
                     */
                    folder.setTaxConsultant(taxConsultant);
                    taxConsultant.addFolder(folder);
                }

                // Uses Folder's natural ordering, so the consultant's list is re-sorted after the
                // new folders are appended.
                Collections.sort(taxConsultant.getFolders());

                // Stores the consultant in the local source only after every folder has been
                // attached to it.
                taxConsultantLocalDataSource.addTaxConsultant(taxConsultant);

                callback.onFolderShared(folders);
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }
        });
    }

    @Override
    public void getNextTaxConsultantsSearchPage(String query, final SearchTaxConsultantsCallback callback) {
        // The remote must learn the page before the request, since the query call itself carries
        // no page number.
        taxConsultantRemoteDataSource.setNextPage(searchNextPage);
        taxConsultantRemoteDataSource.getNextTaxConsultantsSearchPage(query, new SearchTaxConsultantsCallback() {
            @Override
            public void onSearchLoaded(List<TaxConsultant> taxConsultants) {
                // Only a full page moves the cursor: with 10 entries per page, 10 results advance
                // page 0 to 1, while 7 results leave it at 0 so the next call asks for page 0
                // again.
                if(taxConsultants.size() == searchPageEntries){
                    searchNextPage++;
                }
                callback.onSearchLoaded(taxConsultants);
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }
        });
    }

    /**
     * Updates the local source only, with no remote call.
     */
    public void addLocalTaxConsultant (TaxConsultant taxConsultant) {
        taxConsultantLocalDataSource.addTaxConsultant(taxConsultant);
    }

    @Override
    public void addTaxConsultant(final String Email, final AddTaxConsultantCallback callback) {
        taxConsultantRemoteDataSource.addTaxConsultant(Email, new AddTaxConsultantCallback() {
            @Override
            public void onTaxConsultantAdded(TaxConsultant taxConsultant) {
                // Only newly added consultants are cached; onAlreadyExisting leaves the local
                // source untouched.
                taxConsultantLocalDataSource.addTaxConsultant(taxConsultant);
                callback.onTaxConsultantAdded(taxConsultant);
            }

            @Override
            public void onAlreadyExisting() {
                callback.onAlreadyExisting();
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }
        });
    }

    @Override
    public void revokeTaxConsultant(final List<Folder> folders, final RevokeTaxConsultantCallback callback) {

        taxConsultantRemoteDataSource.revokeTaxConsultant(folders, new RevokeTaxConsultantCallback() {
            @Override
            public void onTaxConsultantRevoked(List<Folder> revokedFolders) {

                // Folders are matched against the BonFolderRepository cache through indexOf, that
                // is by Folder.equals, so the cached copy is updated even when it is a different
                // instance from the passed one.
                List<Folder> localBonFolders = BonFolderRepository.getInstance(context).getLocalFolders();

                List<Folder> folderList = new ArrayList<>();

                for(Folder folder : folders) {

                    int index = localBonFolders.indexOf(folder);

                    // Folders not found in the cache are still detached below but are left out of
                    // the list handed to the caller.
                    if(index > -1) {
                        Folder f = localBonFolders.get(index);
                        f.setReleased(false);
                        f.setVisible(false);
                        f.setStatus(true);
                        TaxConsultant localConsultant = f.getTaxConsultant();
                        if(localConsultant != null){
                            localConsultant.getFolders().remove(f);
                            f.setTaxConsultant(null);
                        }
                        folderList.add(f);
                    }
                    
                    // The passed object is detached too; when it is the same instance as the
                    // cached one, its consultant was already cleared above and this step does
                    // nothing.
                    TaxConsultant taxConsultant = folder.getTaxConsultant();
                    if(taxConsultant != null){
                        taxConsultant.getFolders().remove(folder);
                        folder.setTaxConsultant(null);
                    }
                }
                // The remote's revokedFolders argument is not read; the caller gets only the
                // cached folders that were updated.
                callback.onTaxConsultantRevoked(folderList);
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }
        });
    }

    @Override
    public void deleteTaxConsultant(final TaxConsultant taxConsultant, final DeleteTaxConsultantCallback callback) {
        taxConsultantRemoteDataSource.deleteTaxConsultant(taxConsultant, new DeleteTaxConsultantCallback() {
            @Override
            public void onTaxConsultantDeleted(TaxConsultant taxConsultant) {
                // Drops the consultant from the local source first, then unreleases, hides and
                // unassigns each cached folder it held; a null folder list skips that folder step.
                taxConsultantLocalDataSource.deleteTaxConsultant(taxConsultant);

                if(taxConsultant.getFolders() != null){
                    List<Folder> localBonFolders = BonFolderRepository.getInstance(context).getLocalFolders();

                    for(Folder folder : taxConsultant.getFolders()){

                        int index = localBonFolders.indexOf(folder);

                        if(index > -1){
                            // Unlike revoke, status is left unchanged here and the consultant's
                            // own folder list is not emptied.
                            Folder f = localBonFolders.get(index);
                            f.setReleased(false);
                            f.setVisible(false);
                            f.setTaxConsultant(null);
                        }
                    }
                }
                callback.onTaxConsultantDeleted(taxConsultant);
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }
        });
    }

    @Override
    public void getFoldersForTaxConsultant(final TaxConsultant taxConsultant, final GetFoldersForTaxConsultantCallback callback) {
        taxConsultantRemoteDataSource.getFoldersForTaxConsultant(taxConsultant, new GetFoldersForTaxConsultantCallback() {
            @Override
            public void onFoldersLoaded(List<Folder> folders) {

                // Replaces the consultant's cached folders with the loaded ones on every successful
                // load, including an empty one.
                taxConsultant.getFolders().clear();
                taxConsultant.getFolders().addAll(folders);

                // An empty successful load is reported as onNoFolders, the same outcome as when
                // the remote says so directly, but only this path clears the cached folders.
                if(folders.size() == 0){
                    callback.onNoFolders();
                } else {
                    callback.onFoldersLoaded(folders);
                }
            }

            @Override
            public void onDataFailure() {
                callback.onDataFailure();
            }

            @Override
            public void onAuthenticationFailure() {
                callback.onAuthenticationFailure();
            }

            @Override
            public void onNoFolders() {
                callback.onNoFolders();
            }
        });
    }

    /**
     * Call before starting a new query so that its search begins again from page 0.
     */
    public void resetTaxConsultantsSearch(){
        searchNextPage = SEARCH_INITIAL_PAGE;
    }

    /**
     * Reads the local source only; no remote request is made.
     */
    public List<TaxConsultant> getLocalTaxConsultants(){
        return taxConsultantLocalDataSource.getTaxConsultantList();
    }

    /**
     * Looks up the local cache by id without any remote request.
     */
    public TaxConsultant getLocalTaxConsultant(int taxConsultantId){
        return taxConsultantLocalDataSource.getTaxConsultant(taxConsultantId);
    }

    /**
     * Clears the local consultant cache; listLoaded and the search cursor are left as they are.
     */
    public void resetTaxConsultants(){
        taxConsultantLocalDataSource.resetTaxConsultants();
    }


}
