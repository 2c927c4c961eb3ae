/*
 * Declares the tax consultant operations as asynchronous calls that return nothing and report each
 * outcome through a nested callback interface. Every callback has one success method plus
 * onDataFailure and onAuthenticationFailure, and some add a distinct outcome such as an empty
 * result, a consultant not found, or one already existing. The repository shown implements it by
 * wrapping a remote source that accepts these same callback types, updating its in-memory caches
 * only on success.
 */
package com.fm.atmin.data.source.taxconsultant;

import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public interface TaxConsultantDataSource {

    void getTaxConsultant(int taxConsultantId, GetTaxConsultantCallback callback);

    void getTaxConsultants(GetTaxConsultantsCallback callback);

    /**
     * Takes no page number: the implementation keeps its own page cursor and decides when to move
     * it forward.
     */
    void getNextTaxConsultantsSearchPage(String query, SearchTaxConsultantsCallback callback);

    /**
     * In the repository, a shareDelay of zero makes the folders visible at once, and any value is
     * stored multiplied by 60 as minutes to permit.
     */
    void shareFolder(List<Folder> folders, TaxConsultant taxConsultant,
                     int shareDelay, ShareFolderCallback callback);

    void addTaxConsultant(String Email, AddTaxConsultantCallback callback);

    /**
     * Takes only folders and no consultant, because each folder's currently assigned consultant is
     * the one detached.
     */
    void revokeTaxConsultant (List<Folder> folders,
                              RevokeTaxConsultantCallback revokeTaxConsultantCallback);

    void deleteTaxConsultant (TaxConsultant taxConsultant,
                              DeleteTaxConsultantCallback callback);

    void getFoldersForTaxConsultant (TaxConsultant taxConsultant,
                                     GetFoldersForTaxConsultantCallback callback);

    /*
    use: shareFolder
     */
    interface ShareFolderCallback{
        void onFolderShared(List<Folder> sharedFolders);
        void onAuthenticationFailure();
        void onDataFailure();
    }
    /*
    use: getTaxConsultants
     */
    interface GetTaxConsultantsCallback {
        void onTaxConsultantsLoaded(List<TaxConsultant> taxConsultants);

        /**
         * Reported instead of onTaxConsultantsLoaded when there is nothing to load; the repository
         * forwards it without touching the local cache.
         */
        void onEmptyList();

        void onDataFailure();

        void onAuthenticationFailure();
    }

    /*
    use: getTaxConsultant
     */
    interface GetTaxConsultantCallback {
        void onTaxConsultantLoaded(TaxConsultant taxConsultant);

        void onDataFailure();

        /**
         * Kept apart from onDataFailure so callers can tell a missing consultant from a failed
         * request.
         */
        void onTaxConsultantNotFound();

        void onAuthenticationFailure();
    }

    /*
    use: getNextTaxConsultantsSearchPage
     */
    interface SearchTaxConsultantsCallback {
        void onSearchLoaded(List<TaxConsultant> taxConsultants);

        void onDataFailure();

        void onAuthenticationFailure();
    }

    /*
    use: addTaxConsultant
     */
    interface AddTaxConsultantCallback {
        void onTaxConsultantAdded(TaxConsultant taxConsultant);

        /**
         * The repository forwards this outcome without caching anything locally.
         */
        void onAlreadyExisting();

        void onAuthenticationFailure();

        void onDataFailure();
    }

    /*
    use: revokeTaxConsultant
     */
    interface RevokeTaxConsultantCallback{
        /**
         * In the repository, this list holds only the folders that were found in the local folder
         * cache.
         */
        void onTaxConsultantRevoked(List<Folder> folders);

        void onAuthenticationFailure();

        void onDataFailure();
    }

    /*
    use: deleteTaxConsultant
     */
    interface DeleteTaxConsultantCallback{
        void onTaxConsultantDeleted(TaxConsultant taxConsultant);

        void onAuthenticationFailure();

        void onDataFailure();
    }

    /*
    use: getFoldersForTaxConsultant
     */
    interface GetFoldersForTaxConsultantCallback {
        void onFoldersLoaded(List<Folder> folders);

        void onDataFailure();

        void onAuthenticationFailure();

        /**
         * The repository also reports this when the remote returns a successful but empty list.
         */
        void onNoFolders();
    }
}
