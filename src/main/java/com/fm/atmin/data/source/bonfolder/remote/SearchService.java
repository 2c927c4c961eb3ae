package com.fm.atmin.data.source.bonfolder.remote;

import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetBonFolderListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Search service. Contains all quick-search endpoints
 */
public interface SearchService {

    /**
     * Universal search over folders and bons
     */
    @GET("Search")
    Call<GetBonFolderListResponse> getSearchResults(
            @Query("Query") String query,
            @Query("Page") int page,
            @Query("ItemsPerPage") int itemsPerPage,
            @Query("OnlyFavorites") boolean searchInFavorites);

    /**
     * Search over folders only
     */
    @GET("Search/Folders")
    Call<GetBonFolderListResponse> getFoldersSearchResults(
            @Query("Query") String query,
            @Query("Page") int page,
            @Query("ItemsPerPage") int itemsPerPage,
            @Query("OnlyFavorites") boolean searchInFavorites);


}
