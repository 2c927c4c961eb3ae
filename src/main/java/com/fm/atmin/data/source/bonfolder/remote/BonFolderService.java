/*
 * Declares the Retrofit HTTP endpoints for bons, folders, favorites, the archive and the paperbin.
 * Each method returns a Call that the caller must execute or enqueue before any request is sent.
 * Paths are relative to the base URL of the Retrofit instance that builds this interface. The
 * paged list endpoints share the SortType, Pagenumber and PageEntries query parameters. Call<Void>
 * methods discard any response body, while Call<ResponseBody> methods hand the raw body back to
 * the caller.
 */
package com.fm.atmin.data.source.bonfolder.remote;

import com.fm.atmin.data.source.bonfolder.remote.model.BonUpdateRequest;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderCreateRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderCreateResponse;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderRenameRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponse;
import com.fm.atmin.data.source.bonfolder.remote.model.GetPaperBinResponse;
import com.fm.atmin.data.source.bonfolder.remote.model.SetBonFolderRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.SetBonRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.SetFavoriteRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.SetFolderColorRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.SetFolderRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.UpdateReceiptsRequest;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetBonFolderListResponse;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetBonListResponse;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetFolderListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BonFolderService {


    /**
     * Sort and paging values go out as query parameters under exactly these names, including the
     * spelling Pagenumber.
     */
    @GET("Bon/GetInbox")
    Call<GetBonListResponse> getInbox(@Query("SortType") int sortType,
                                      @Query("Pagenumber") int pageNumber,
                                      @Query("PageEntries") int pageEntries);

    @GET("Bon/GetFavoritesList")
    Call<GetBonFolderListResponse>
    getFavoritesList(@Query("SortType") int SortType,
                     @Query("Pagenumber") int PageNumber,
                     @Query("PageEntries") int PageEntries);

    @GET("Bon/GetPaperBinList")
    Call<GetPaperBinResponse>
    getPaperbinList(@Query("SortType") int SortType,
                    @Query("Pagenumber") int PageNumber,
                    @Query("PageEntries") int PageEntries);

    /**
     * Sends no parameters, unlike the paged list calls, and uses the v2 path.
     */
    @GET("v2/Folder/GetFolderList")
    Call<GetFolderListResponse> getFolders();

    /**
     * The folder is chosen by its technical name, sent as the Folder_Bezeichnung query value,
     * followed by the usual sort and paging parameters.
     */
    @GET("Bon/GetBonlistByFolderName")
    Call<GetBonListResponse>
    getBonList(@Query("Folder_Bezeichnung") String folderTechName,
               @Query("SortType") int SortType,
               @Query("Pagenumber") int PageNumber,
               @Query("PageEntries") int PageEntries);

    /**
     * bonId is substituted into the path.
     */
    @GET("Bon/Get/{bonId}")
    Call<GetBonDetailResponse> getBon(@Path("bonId") int bonId);

    /**
     * No body is sent and any response body is discarded.
     */
    @POST("Bon/SetAllRead")
    Call<Void> setAllBonsRead();

    /**
     * setFavorite and unsetFavorite are overloaded by body type: a SetBonRequestBody goes to the
     * Bon path and a SetFavoriteRequestBody to the Folder path, chosen at compile time by the
     * argument's declared type.
     */
    @POST("Bon/SetFavorites")
    Call<ResponseBody> setFavorite(@Body SetBonRequestBody requestBody);

    @POST("Folder/SetFavorites")
    Call<ResponseBody> setFavorite(@Body SetFavoriteRequestBody requestBody);

    @POST("Bon/UnsetFavorites")
    Call<ResponseBody> unsetFavorite(@Body SetBonRequestBody requestBody);

    @POST("Folder/UnsetFavorites")
    Call<ResponseBody> unsetFavorite(@Body SetFavoriteRequestBody requestBody);

    /**
     * Bulk update with everything in the body; updateBon below targets one transaction id given in
     * the path.
     */
    @POST("Bon/Update")
    Call<Void> updateBons(@Body UpdateReceiptsRequest request);

    /**
     * transactionId fills the path, and the request object is serialized as the body.
     */
    @POST("Bon/Update/{transactionId}")
    Call<Void> updateBon(@Path("transactionId") int transactionId,@Body BonUpdateRequest request);

    @POST("Bon/SetArchive")
    Call<ResponseBody> setArchive(@Body SetBonRequestBody requestBody);

    /**
     * Move bons and folders to the paperbin
     */
    @POST("Paperbin/SetPaperBin")
    Call<ResponseBody> setPaperbin(@Body SetBonFolderRequestBody bonFolderRequestBody);

    /**
     * Take bons and folders out of the paperbin
     */
    @POST("Paperbin/UnsetPaperbin")
    Call<ResponseBody> unsetPaperbin(@Body SetBonFolderRequestBody bonFolderRequestBody);

    /**
     * Returns the raw response body; parsing it is left to the caller.
     */
    @GET("Bon/Get/Demo")
    Call<ResponseBody> getDemoReceipts();

    /**
     * Move bons or folders to another folder
     */
    @POST("Bon/SetFolder")
    Call<ResponseBody> setFolder(@Body SetFolderRequestBody setFolderRequestBody);

    /**
     * Delete bons and folders from the paperbin
     */
    @POST("Paperbin/DeleteFromPaperbin")
    Call<ResponseBody> deleteItems(@Body SetBonFolderRequestBody bonFolderRequestBody);

    /**
     * Recover bons and folders from the paperbin
     */
    @POST("Paperbin/RecoverBonsAndFoldersFromPaperbin")
    Call<ResponseBody> recoverItems(@Body SetBonFolderRequestBody bonFolderRequestBody);

    /**
     * Unlike every other POST in this interface, the response is parsed into a typed object,
     * FolderCreateResponse.
     */
    @POST("Folder/AddFolder")
    Call<FolderCreateResponse> addFolder(@Body FolderCreateRequestBody folderCreateRequestBody);

    /**
     * Set Folder color
     * @param setFolderColorRequestBody Set Folder Color request body, use folder color
     */
    @POST("Folder/SetFolderColor")
    Call<ResponseBody> changeColor(@Body SetFolderColorRequestBody setFolderColorRequestBody);

    /**
     * Change folder name
     * @param folderRenameRequestBody Folder rename request body
     */
    @POST("Folder/UpdateFolderBezeichnung")
    Call<ResponseBody> renameFolder(@Body FolderRenameRequestBody folderRenameRequestBody);

    /**
     * Recover whole paperbin
     */
    @POST("Paperbin/RecoverFromPaperbin")
    Call<Void> recoverWholePaperBin();

    /**
     * Delete whole paperbin
     */
    @POST("Paperbin/DeleteWholePaperbin")
    Call<ResponseBody> deletePaperbin();

    /**
     * receiptId travels as a query parameter on this POST, no body is sent, and the call uses the
     * v2 path rather than the Bon paths above.
     */
    @POST("v2/Bon/ClaimReceipt")
    Call<Void> claimReceiptAndAssign(@Query("receiptId") int receiptId);

    /**
     * Recover whole paperbin
     */
    @POST("Paperbin/RecoverWholePaperbin")
    Call<ResponseBody> recoverPaperbin();
}
