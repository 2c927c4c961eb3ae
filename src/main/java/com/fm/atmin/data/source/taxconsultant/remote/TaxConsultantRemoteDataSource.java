/*
 * Fetches and changes taxconsultant data on the server through the Retrofit TaxConsultantService
 * and reports each outcome to a callback supplied by the caller. Every operation enqueues an
 * asynchronous call and maps the HTTP status the same way: 200 leads to the success callback, 401
 * and 403 to onAuthenticationFailure, and any other status or transport failure to onDataFailure,
 * with the transport failure also logged. Response entities become TaxConsultant objects marked as
 * loaded, and folder lists are reduced to ids for requests. One shared instance keeps the service,
 * the application context and the search page number between calls.
 */
package com.fm.atmin.data.source.taxconsultant.remote;

import android.app.Application;
import android.util.Log;

import com.fm.atmin.data.BaseService;
import com.fm.atmin.data.RemoteDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.remote.model.GetFolderResponseBaseEntity;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.data.source.taxconsultant.remote.model.AddTaxConsultantRequest;
import com.fm.atmin.data.source.taxconsultant.remote.model.AddTaxConsultantResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.DeleteTaxConsultantRequest;
import com.fm.atmin.data.source.taxconsultant.remote.model.DeleteTaxConsultantResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetPermittedFoldersResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetTaxConsultantResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetTaxConsultantResponseEntity;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetTaxConsultantsResponse;
import com.fm.atmin.data.source.taxconsultant.remote.model.RevokeTaxConsultantRequest;
import com.fm.atmin.data.source.taxconsultant.remote.model.ShareFolderRequestBody;
import com.fm.atmin.data.source.taxconsultant.remote.rmodel.GetTaxconsultantsListResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Remote data source for taxconsultant-specific requests.
 */
public class TaxConsultantRemoteDataSource extends RemoteDataSource implements TaxConsultantDataSource {

    private static final String LOG_TAG = TaxConsultantRemoteDataSource.class.getSimpleName();

    /**
     * Created lazily by getInstance and cleared by destroyInstance, after which the next
     * getInstance builds a new service and takes a new context.
     */
    private static TaxConsultantRemoteDataSource INSTANCE;

    private TaxConsultantService service;
    /**
     * Page number sent with the next search request. It starts at 0, the int default, and only
     * setNextPage changes it; the search method itself never advances it.
     */
    private int nextPage;

    /**
     * Needed to reach BonFolderRepository when folder responses are converted.
     */
    private Application context;

    private TaxConsultantRemoteDataSource(TaxConsultantService service, Application context) {
        this.service = service;
        this.context = context;
    }

    /**
     * The context is only used when the instance is first created; later calls return the stored
     * instance with its original context and ignore the argument.
     */
    public static TaxConsultantRemoteDataSource getInstance(Application context) {
        if (INSTANCE == null) {
            INSTANCE = new TaxConsultantRemoteDataSource(BaseService.getClient()
                    .create(TaxConsultantService.class), context);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public void setNextPage(int page) {
        this.nextPage = page;
    }

    @Override
    public void getTaxConsultants(final GetTaxConsultantsCallback callback) {
        // The callback runs only once Retrofit delivers the result, so the caller learns nothing
        // synchronously from this method.
        service.getTaxConsultantsList().enqueue(new Callback<GetTaxConsultantsResponse>() {
            @Override
            public void onResponse(Call<GetTaxConsultantsResponse> call, Response<GetTaxConsultantsResponse> response) {
                switch (response.code()) {
                    case 200:
                        GetTaxConsultantsResponse r = response.body();
                        // An empty Content list is reported through onEmptyList, not as
                        // onTaxConsultantsLoaded with an empty list.
                        if (r.Content.size() == 0) {
                            callback.onEmptyList();
                            return;
                        }
                        List<TaxConsultant> taxConsultants = new ArrayList<>();
                        for (GetTaxConsultantResponseEntity taxConsultant : r.Content) {
                            // The constructor expects street, city, zip, phone and then company,
                            // so the entity fields are passed in that order rather than in the
                            // order they appear in the entity.
                            taxConsultants.add(new TaxConsultant(taxConsultant.Id, taxConsultant.Vorname, taxConsultant.Nachname,
                                    taxConsultant.Email, taxConsultant.Strasse, taxConsultant.Ort, taxConsultant.PLZ,
                                    taxConsultant.Telefon, taxConsultant.Firma).setDetailsLoaded(true));
                        }
                        callback.onTaxConsultantsLoaded(taxConsultants);
                        break;

                    // 401 and 403 are both treated as authentication problems and share one
                    // branch, here and in every request below.
                    case 401:
                    case 403:
                        callback.onAuthenticationFailure();
                        break;

                    default: {
                        callback.onDataFailure();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTaxConsultantsResponse> call, Throwable t) {
                // Network and conversion errors arrive here instead of in onResponse and are
                // reported the same way as an unexpected status.
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void getTaxConsultant(int taxConsultantId, final GetTaxConsultantCallback callback) {
        service.getTaxConsultant(taxConsultantId).enqueue(new Callback<GetTaxConsultantResponse>() {
            @Override
            public void onResponse(Call<GetTaxConsultantResponse> call, Response<GetTaxConsultantResponse> response) {
                switch (response.code()) {
                    case 200:
                        GetTaxConsultantResponseEntity r = response.body().Content;
                        // A 200 answer can still carry no consultant. An entity with Id 0 and a
                        // null Email is taken as that case and reported as not found, not as a
                        // failure.
                        if (r.Id == 0 && r.Email == null) {     // Successful response without a taxconsultant.
                            callback.onTaxConsultantNotFound();
                            return;
                        }
                        TaxConsultant taxConsultant = new TaxConsultant(r.Id, r.Vorname, r.Nachname,
                                r.Email, r.Strasse, r.Ort, r.PLZ, r.Telefon, r.Firma).setDetailsLoaded(true);
                        callback.onTaxConsultantLoaded(taxConsultant);
                        break;

                    case 401:
                    case 403:
                        callback.onAuthenticationFailure();
                        break;

                    default: {
                        callback.onDataFailure();
                        break;
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTaxConsultantResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void shareFolder(final List<Folder> folders, TaxConsultant taxConsultant, int permissionType, final ShareFolderCallback callback) {
        // Only the folder ids go into the request; the original Folder objects are handed back
        // unchanged to onFolderShared.
        List<Integer> folderIds = getIdsFromFolderList(folders);
        // permissionType is passed through as given, and the id is taken from the consultant
        // object.
        service.shareFolder(new ShareFolderRequestBody(folderIds, taxConsultant.getId(), permissionType))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        switch (response.code()) {
                            case 200:
                                callback.onFolderShared(folders);
                                break;

                            case 401:
                            case 403:
                                callback.onAuthenticationFailure();
                                break;

                            default: {
                                callback.onDataFailure();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onDataFailure();
                        Log.e(LOG_TAG, "Error:" + t.getMessage());
                    }
                });
    }

    @Override
    public void getNextTaxConsultantsSearchPage(String searchTerm, final SearchTaxConsultantsCallback callback) {
        // Requests page nextPage with TaxConsultantRepository.searchPageEntries items per page.
        // Asking for a further page requires setNextPage first, because the counter is not
        // advanced here.
        service.searchTaxConsultants(searchTerm, nextPage, TaxConsultantRepository.searchPageEntries)
                .enqueue(new Callback<GetTaxconsultantsListResponse>() {
                    @Override
                    public void onResponse(Call<GetTaxconsultantsListResponse> call, Response<GetTaxconsultantsListResponse> response) {
                        switch (response.code()) {
                            case 200:
                                GetTaxconsultantsListResponse r = response.body();
                                // A 200 answer without Content is treated as a data failure.
                                if (r.Content == null) {
                                    callback.onDataFailure();
                                    break;
                                }

                                List<TaxConsultant> taxConsultants = new ArrayList<>();

                                // A search without results comes without items.
                                if (r.Content.Items == null) {
                                    // An empty search is reported through onSearchLoaded with an
                                    // empty list, unlike getTaxConsultants, which uses
                                    // onEmptyList.
                                    callback.onSearchLoaded(taxConsultants);
                                    break;
                                }

                                for (GetTaxConsultantResponseEntity taxConsultant : r.Content.Items) {
                                    taxConsultants.add(new TaxConsultant(taxConsultant.Id, taxConsultant.Vorname, taxConsultant.Nachname,
                                            taxConsultant.Email, taxConsultant.Strasse, taxConsultant.Ort, taxConsultant.PLZ,
                                            taxConsultant.Telefon, taxConsultant.Firma).setDetailsLoaded(true));
                                }
                                callback.onSearchLoaded(taxConsultants);
                                break;

                            case 401:
                            case 403:
                                callback.onAuthenticationFailure();
                                break;

                            default: {
                                callback.onDataFailure();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTaxconsultantsListResponse> call, Throwable t) {
                        callback.onDataFailure();
                        Log.e(LOG_TAG, "Error:" + t.getMessage());
                    }
                });
    }

    @Override
    public void addTaxConsultant(final String email, final AddTaxConsultantCallback callback) {
        // Only the email is sent; the id comes back in the response.
        service.addTaxConsultant(new AddTaxConsultantRequest(email))
                .enqueue(new Callback<AddTaxConsultantResponse>() {
                    @Override
                    public void onResponse(Call<AddTaxConsultantResponse> call, Response<AddTaxConsultantResponse> response) {
                        switch (response.code()) {
                            case 200:
                                AddTaxConsultantResponse r = response.body();
                                // The result carries only the returned id and the given email,
                                // with detailsLoaded still false, so its other contact getters
                                // return empty strings.
                                TaxConsultant addedTaxConsultant = new TaxConsultant(r.TaxconsultantId);
                                addedTaxConsultant.setEmail(email);
                                callback.onTaxConsultantAdded(addedTaxConsultant);
                                break;

                            case 401:
                            case 403:
                                callback.onAuthenticationFailure();
                                break;

                            // A 405 status is reported separately through onAlreadyExisting
                            // instead of as a data failure.
                            case 405:
                                callback.onAlreadyExisting();
                                break;

                            default: {
                                callback.onDataFailure();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AddTaxConsultantResponse> call, Throwable t) {
                        callback.onDataFailure();
                        Log.e(LOG_TAG, "Error:" + t.getMessage());
                    }
                });
    }

    @Override
    public void revokeTaxConsultant(List<Folder> folders,
                                final RevokeTaxConsultantCallback callback) {
        // Only folder ids are sent; no taxconsultant id is part of this request.
        List<Integer> folderIds = getIdsFromFolderList(folders);
        service.revokeTaxConsultant(new RevokeTaxConsultantRequest(folderIds))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        switch (response.code()) {
                            case 200:
                                // Success is reported with null, so the callback receives no
                                // consultant object.
                                callback.onTaxConsultantRevoked(null);
                                break;

                            case 401:
                            case 403:
                                callback.onAuthenticationFailure();
                                break;

                            default: {
                                callback.onDataFailure();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onDataFailure();
                        Log.e(LOG_TAG, "Error:" + t.getMessage());
                    }
                });
    }

    @Override
    public void deleteTaxConsultant(final TaxConsultant taxConsultant, final DeleteTaxConsultantCallback callback) {
        // Only the id is sent, and the same object passed in is given back to
        // onTaxConsultantDeleted.
        service.deleteTaxConsultant(new DeleteTaxConsultantRequest(taxConsultant.getId()))
                .enqueue(new Callback<DeleteTaxConsultantResponse>() {
                    @Override
                    public void onResponse(Call<DeleteTaxConsultantResponse> call, Response<DeleteTaxConsultantResponse> response) {
                        switch (response.code()) {
                            case 200:     // Intended fall throughs.
                            // A 404 is handled like 200, so a consultant the server no longer
                            // knows is still reported as deleted.
                            case 404:
                                callback.onTaxConsultantDeleted(taxConsultant);
                                break;

                            case 401:
                            case 403:
                                callback.onAuthenticationFailure();
                                break;

                            default: {
                                callback.onDataFailure();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteTaxConsultantResponse> call, Throwable t) {
                        callback.onDataFailure();
                        Log.e(LOG_TAG, "Error:" + t.getMessage());
                    }
                });
    }

    @Override
    public void getFoldersForTaxConsultant(TaxConsultant taxConsultant,
                                                final GetFoldersForTaxConsultantCallback callback) {
        // The consultant's id is sent as a query parameter.
        service.getPermittedFolders(taxConsultant.getId())
                .enqueue(new Callback<GetPermittedFoldersResponse>() {
                    @Override
                    public void onResponse(Call<GetPermittedFoldersResponse> call, Response<GetPermittedFoldersResponse> response) {
                        switch (response.code()) {
                            case 200:
                                List<Folder> folders = new ArrayList<>();
                                for (GetFolderResponseBaseEntity folder
                                        : response.body().Content) {
                                    Folder newFolder = new Folder(folder.Id, folder.Foldername,
                                            folder.IsPermitted, folder.IsVisible, folder.BonAmount,
                                            folder.Foldercolor, folder.IsFavorite, folder.MinutesToPermit);
                                    // Each entity is first copied into a new Folder, which is
                                    // passed to BonFolderRepository.getFolderInstance; the list
                                    // collects whatever instance that call returns, not
                                    // necessarily newFolder.
                                    Folder newFolderInstance = BonFolderRepository.getInstance(context)
                                            .getFolderInstance(newFolder);
                                    folders.add(newFolderInstance);
                                }

                                callback.onFoldersLoaded(folders);
                                break;

                            case 401:
                            case 403:
                                callback.onAuthenticationFailure();
                                break;

                            default: {
                                callback.onDataFailure();
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPermittedFoldersResponse> call, Throwable t) {
                        callback.onDataFailure();
                        Log.e(LOG_TAG, "Error:" + t.getMessage());
                    }
                });
    }

    /**
     * Keeps the order of the given folders; an empty list yields an empty id list.
     */
    private List<Integer> getIdsFromFolderList(List<Folder> folders) {
        List<Integer> folderIds = new ArrayList<>();
        for (int i = 0; i < folders.size(); i++) {
            folderIds.add(folders.get(i).getId());
        }
        return folderIds;
    }

}
