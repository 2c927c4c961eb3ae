/*
 * Declares the Retrofit endpoints for taxconsultants. Retrofit generates the implementation, and
 * each method returns a Call that the caller enqueues. The paths are relative to the client's base
 * URL. GET methods put their arguments into the path or the query string, while POST methods send
 * their request object as the serialized body.
 */
package com.fm.atmin.data.source.taxconsultant.remote;

import com.fm.atmin.data.source.taxconsultant.remote.model.AddTaxConsultantRequest;
import com.fm.atmin.data.source.taxconsultant.remote.model.AddTaxConsultantResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.DeleteTaxConsultantRequest;
import com.fm.atmin.data.source.taxconsultant.remote.model.DeleteTaxConsultantResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetPermittedFoldersResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetTaxConsultantResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetTaxConsultantsResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.RevokeTaxConsultantRequest;
import com.fm.atmin.data.source.taxconsultant.remote.model.ShareFolderRequestBody;
import com.fm.atmin.data.source.taxconsultant.remote.rmodel.GetTaxconsultantsListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Service-Interface for requests that manage taxconsultants.
 */
public interface TaxConsultantService {

    /**
     * The id replaces the {taxconsultantId} segment of the path.
     */
    @GET("Taxconsultant/GetTaxConsultant/{taxconsultantId}")
    Call<GetTaxConsultantResponse> getTaxConsultant(
            @Path("taxconsultantId") int taxConsultantId
    );

    @GET("Taxconsultant_Customer/GetList")
    Call<GetTaxConsultantsResponse> getTaxConsultantsList();

    /**
     * Returns the raw ResponseBody because the caller only inspects the status code.
     */
    @POST("TaxconsultantFolder/AddFolderPermission")
    Call<ResponseBody> shareFolder(
            @Body ShareFolderRequestBody requestBody
    );

    /**
     * All three values become query parameters. For example, term "tax", page 2 and 20 entries
     * give ?SearchTerm=tax&Pagenumber=2&PageEntries=20.
     */
    @GET("Taxconsultant/GetBySearchTerm")
    Call<GetTaxconsultantsListResponse> searchTaxConsultants(
            @Query("SearchTerm") String term,
            @Query("Pagenumber") int page,
            @Query("PageEntries") int pageEntries
    );

    @POST("Taxconsultant_Customer/Add")
    Call<AddTaxConsultantResponse> addTaxConsultant(
            @Body AddTaxConsultantRequest request
    );

    @POST("TaxconsultantFolder/DeleteFolderPermission")
    Call<ResponseBody> revokeTaxConsultant(
            @Body RevokeTaxConsultantRequest request
    );

    @POST("Taxconsultant_Customer/Delete")
    Call<DeleteTaxConsultantResponse> deleteTaxConsultant(
            @Body DeleteTaxConsultantRequest request
    );

    /**
     * Unlike getTaxConsultant, which puts the id in a path segment, this method sends the id as a
     * query parameter.
     */
    @GET("TaxconsultantFolder/GetPermittedFolders")
    Call<GetPermittedFoldersResponse> getPermittedFolders(
            @Query("TaxconsultantId") int taxConsultantId
    );
}
