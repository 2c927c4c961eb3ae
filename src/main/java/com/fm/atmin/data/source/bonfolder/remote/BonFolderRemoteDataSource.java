/*
 * Talks to the receipt backend through two Retrofit services, one for bons and folders and one for
 * search, and reports each outcome to a caller-supplied callback instead of returning it. Every
 * request except getBonById is sent with enqueue. Most response handlers sort outcomes the same
 * way: 200 (sometimes also 204) is success, 401 or 403 goes to onAuthenticationFailure, and other
 * codes or transport errors go to a data failure. Paged reads send the matching next-page counter
 * held in this singleton. They then turn the response items into a BonFolderList through the
 * generateBonFolderListNew overloads, which build Bon and Folder objects, swap folders for
 * BonFolderRepository's instances and link tax consultants from the local TaxConsultantRepository.
 */
package com.fm.atmin.data.source.bonfolder.remote;

import android.app.Application;
import android.util.Log;

import com.fm.atmin.data.BaseService;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.RemoteDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.bonfolder.remote.model.BonFolderPaperBinItem;
import com.fm.atmin.data.source.bonfolder.remote.model.BonUpdateRequest;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderCreateRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderCreateResponse;
import com.fm.atmin.data.source.bonfolder.remote.model.FolderRenameRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponse;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;
import com.fm.atmin.data.source.bonfolder.remote.model.GetFolderItemsResponse;
import com.fm.atmin.data.source.bonfolder.remote.model.GetFolderResponseEntity;
import com.fm.atmin.data.source.bonfolder.remote.model.GetFolderTaxConsultantEntitiy;
import com.fm.atmin.data.source.bonfolder.remote.model.GetPaperBinFolderResponse;
import com.fm.atmin.data.source.bonfolder.remote.model.GetPaperBinResponse;
import com.fm.atmin.data.source.bonfolder.remote.model.GetPaperBinResponseEntity;
import com.fm.atmin.data.source.bonfolder.remote.model.SetBonFolderRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.SetBonRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.SetFavoriteRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.SetFolderColorRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.SetFolderRequestBody;
import com.fm.atmin.data.source.bonfolder.remote.model.UpdateReceiptsRequest;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.BonFolderItem;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.BonItem2;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetBonFolderList;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetBonFolderListResponse;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetBonList;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetBonListResponse;
import com.fm.atmin.data.source.bonfolder.remote.rmodel.GetFolderListResponse;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetTaxConsultantResponseEntity;
import com.fm.atmin.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Remote data source for bons and folders. Keeps track of the current page of each paged list.
 */
public class BonFolderRemoteDataSource extends RemoteDataSource implements BonFolderDataSource {
    /**
     * The single shared instance. It is null until getInstance first runs, and null again after
     * destroyInstance.
     */
    private static BonFolderRemoteDataSource INSTANCE;
    private static final String LOG_TAG = BonFolderRemoteDataSource.class.getSimpleName();

    /**
     * Endpoint proxy for every non-search request. getInstance builds it from BaseService's
     * client.
     */
    private BonFolderService service;
    /**
     * Built in the constructor from the same BaseService client. Only getNextSearchResultPage uses
     * it.
     */
    private SearchService searchService;
    /**
     * Holds the last result of getBonById, which clears and refills it on each call; no other
     * method reads it.
     */
    private Bon bon;

    /**
     * The next-page counters are sent as the page argument of the matching list request, and each
     * starts at 0. The getNext...Page methods read them but never change them. Only the setters
     * below change them, plus resetSearchResults and resetBons for the search and inbox counters.
     * So the caller must set the next value between page requests.
     */
    private int inboxNextPage = 0;
    private int bonListNextPage = 0;
    private int paperbinNextPage = 0;
    private int searchListNextPage = 0;
    private int favoritesNextPage = 0;
    /**
     * The Application given on the first getInstance call. The folder mappers pass it to
     * BonFolderRepository and Injection.
     */
    private Application context;

    /**
     * generateBonNew parses each list item's DateTime with this format. DateFormat.parse(String)
     * ignores text after the matched pattern, so trailing fractional seconds or a zone suffix are
     * dropped. The time is read in the device's default time zone.
     */
    private SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMAN);

    /**
     * Creates the instance lazily. Only the first call's context is kept. Later calls return the
     * existing object and ignore their argument until destroyInstance clears it.
     */
    public static BonFolderRemoteDataSource getInstance(Application context) {
        if(INSTANCE == null) {
            INSTANCE = new BonFolderRemoteDataSource(BaseService.getClient().create(BonFolderService.class), context);
        }
        return INSTANCE;
    }

    /**
     * After this, the next getInstance builds a fresh object, so every page counter is back at 0
     * and new service proxies are created from BaseService.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private, so instances come only from getInstance. The search service is derived here rather
     * than passed in.
     */
    private BonFolderRemoteDataSource(BonFolderService service, Application context) {
        this.service = service;
        this.searchService = BaseService.getClient().create(SearchService.class);
        this.context = context;
    }

    /**
     * Sets the page that the next getNextInboxPage request asks for.
     */
    public void setInboxNextPage(int inboxNextPage) {
        this.inboxNextPage = inboxNextPage;
    }

    /**
     * Sets the page for getNextBonListPage. The same counter is used whatever folder that method
     * is given.
     */
    public void setBonListNextPage(int bonListNextPage) {
        this.bonListNextPage = bonListNextPage;
    }

    /**
     * Sets the page for the next getNextPaperbinPage request.
     */
    public void setPaperbinNextPage(int paperbinNextPage) {
        this.paperbinNextPage = paperbinNextPage;
    }

    /**
     * Sets the page for the next getNextSearchResultPage request, whatever query or filter it
     * carries.
     */
    public void setSearchListNextPage(int searchListNextPage) {
        this.searchListNextPage = searchListNextPage;
    }

    /**
     * Sets the page for the next getNextFavoritesPage request.
     */
    public void setFavoritesNextPage(int favoritesNextPage) {
        this.favoritesNextPage = favoritesNextPage;
    }

    @Override
    public void resetFavorites() {

    }

    @Override
    public void resetFolders() {

    }

    @Override
    public void resetSearchResults() {
        // Search paging starts over, so the next getNextSearchResultPage asks for page 0.
        searchListNextPage = 0;
    }

    @Override
    public void resetBons() {
        // Only the inbox counter goes back to 0. bonListNextPage keeps its value and changes only
        // through setBonListNextPage.
        inboxNextPage = 0;
    }

    @Override
    public void resetPaperbin() {

    }

    @Override
    public void getInbox(final GetPagedDataCallback callback, boolean appendData) {

    }

    @Override
    public void getSearchResults(String searchQuery, SearchFilter filter, final GetPagedDataCallback callback) {

    }

    @Override
    public void getNextInboxPage(final GetPagedDataCallback callback) {
        // The page size is fixed at 20 here, while the other paged reads take their sizes from
        // BonFolderRepository. The sort order is whatever the static
        // BonFolderRepository.inboxSortType holds at the moment of the call.
        service.getInbox(BonFolderRepository.inboxSortType, inboxNextPage, 20).enqueue(new Callback<GetBonListResponse>() {
            @Override
            public void onResponse(Call<GetBonListResponse> call, Response<GetBonListResponse> response) {
                // Any status other than 200 is a failure. 401 and 403 are told apart from other
                // codes so the caller can handle lost authentication on its own path.
                int statusCode = response.code();
                if(statusCode != 200) {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
                    }
                } else {
                    GetBonList bonsList = response.body().Content;
                    // Three cases count as an empty page: no Content, no Items list, or an empty
                    // Items list. Only a non-empty list reaches the mapper.
                    if (bonsList == null || bonsList.Items == null || bonsList.Items.size() == 0) {
                        callback.onEmptyPage();
                    } else {
                        // Items whose DateTime cannot be parsed are dropped during mapping, so a
                        // non-empty response can still yield an empty list. That case is reported
                        // as an empty page too. Example: a page of 3 items where all 3 fail to
                        // parse gives size 0 and then onEmptyPage.
                        BonFolderList bonFolderList = generateBonFolderListNew(bonsList);
                        if(bonFolderList.size() == 0) {
                            callback.onEmptyPage();
                        } else {
                            // The callback receives only this page. The class keeps no list, so
                            // merging with earlier pages is up to the caller.
                            callback.onPageLoaded(bonFolderList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBonListResponse> call, Throwable t) {
                // Transport errors end here, and so do bodies that Retrofit's converter cannot
                // read; onResponse is not called in either case.
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void setAllBonsRead(final SetAllBonsReadCallback callback) {
        service.setAllBonsRead().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only a successful HTTP status counts as success; any other status or a
                // transport failure reaches onFailure.
                if(response.isSuccessful()) {
                    callback.onStatusSet();
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void setInbox(final List<Bon> bonsList, final SetInboxCallback callback) {
        // Only the bon ids are sent, in list order.
        List<Integer> list = getIdsFromBonList(bonsList);
        // setInbox uses the service's archive endpoint, and success is still reported as
        // onInboxSet.
        service.setArchive(new SetBonRequestBody(list)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only the status is checked and the body is ignored. 200 is success, 401 or 403
                // is an authentication failure, and anything else is a data failure.
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onInboxSet();
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void setFavorite(List<Bon> checkedBonsList, final SetFavoriteCallback callback) {
        // Marks the given bons as favorites by id. The request body type picks the bon variant of
        // the service's setFavorite overloads.
        List<Integer> list = getIdsFromBonList(checkedBonsList);
        service.setFavorite(new SetBonRequestBody(list)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onFavoriteSet();
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void unsetFavorite(List<Bon> checkedBonsList, final SetFavoriteCallback callback) {
        List<Integer> list = getIdsFromBonList(checkedBonsList);
        // Handled the same way as setFavorite for bons. Success also arrives as onFavoriteSet, so
        // the callback alone cannot tell set from unset.
        service.unsetFavorite(new SetBonRequestBody(list)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onFavoriteSet();
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void getNextFavoritesPage(final GetPagedDataCallback callback) {
        // Favorites come back as a mixed bon and folder list. They are mapped with isPaperbin
        // false, so no folder in the result is marked as being in the paper bin by this call.
        service.getFavoritesList(BonFolderRepository.favoritesSortType, favoritesNextPage, BonFolderRepository.favoritesPageEntries).enqueue(new Callback<GetBonFolderListResponse>() {
            @Override
            public void onResponse(Call<GetBonFolderListResponse> call, Response<GetBonFolderListResponse> response) {
                int statusCode = response.code();
                if(statusCode != 200) {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
                    }
                } else {
                    GetBonFolderListResponse responseBody = response.body();
                    // Each null or empty level ends in onEmptyPage. Only a non-empty Items list
                    // reaches the mapper.
                    if(responseBody.Content == null) {
                        callback.onEmptyPage();
                    } else {
                        if (responseBody.Content.Items == null) {
                            callback.onEmptyPage();
                        } else {
                            if (responseBody.Content.Items.size() == 0) {
                                callback.onEmptyPage();
                            } else {
                                // Folder items that throw while mapping are skipped, and so are
                                // bons with unparsable dates, so the loaded list can be shorter
                                // than Items.
                                BonFolderList bonFolderList = generateBonFolderListNew(responseBody.Content, false);
                                if(bonFolderList.size() == 0) {
                                    callback.onEmptyPage();
                                } else {
                                    callback.onPageLoaded(bonFolderList);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBonFolderListResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void setPaperbin(List<BonFolder> bonFolderList, final SetPaperbinCallback callback) {
        // Splits the selection into two id lists for the request body, keeping order within each.
        // Example: bon 3, folder 7, bon 5 gives bons [3, 5] and folders [7]. An empty selection
        // sends two empty lists.
        List<Integer> bonsIdsList = new ArrayList<>();
        List<Integer> foldersIdsList = new ArrayList<>();
        for(BonFolder item : bonFolderList) {
            if(item.isFolder()) {
                foldersIdsList.add(item.getFolder().getId());
            } else {
                bonsIdsList.add(item.getBon().getId());
            }
        }

        // The status decides the outcome: 200 gives onPaperbinSet, 401 or 403 gives
        // onAuthenticationFailure, and any other code gives onDataFailure.
        service.setPaperbin(new SetBonFolderRequestBody(bonsIdsList, foldersIdsList)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onPaperbinSet();
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void setFolder(List<Bon> bonsList, Folder folder, final SetFolderCallback callback) {
        // The target folder is identified by its name, not its id, so folder.getName() must match
        // the folder's name on the server.
        List<Integer> list = getIdsFromBonList(bonsList);
        service.setFolder(new SetFolderRequestBody(list, folder.getName())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onFolderSet();
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void getNextBonListPage(Folder folder, final GetBonListCallback callback) {
        // The folder is selected by name. The page sent is bonListNextPage, and sort and size come
        // from BonFolderRepository's static fields.
        service.getBonList(folder.getName(), BonFolderRepository.bonListSortType, bonListNextPage, BonFolderRepository.bonListPageEntries).enqueue(new Callback<GetBonListResponse>() {
            @Override
            public void onResponse(Call<GetBonListResponse> call, Response<GetBonListResponse> response) {
                int statusCode = response.code();
                if(statusCode != 200) {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
                    }
                } else {
                    GetBonListResponse responseBody = response.body();
                    // A null or empty Items list gives onEmptyPage. Otherwise the bons are mapped
                    // with the bon-only overload and delivered through onBonListLoaded rather than
                    // onPageLoaded.
                    if(responseBody.Content.Items == null) {
                        callback.onEmptyPage();
                    } else {
                        if (responseBody.Content.Items.size() == 0) {
                            callback.onEmptyPage();
                        } else {
                            BonFolderList bonFolderList = generateBonFolderListNew(responseBody.Content);
                            if(bonFolderList.size() == 0) {
                                callback.onEmptyPage();
                            } else {
                                callback.onBonListLoaded(bonFolderList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBonListResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void getNextSearchResultPage(String searchQuery, SearchFilter filter, final GetPagedDataCallback callback) {
        Call<GetBonFolderListResponse> call;
        // filter picks both the endpoint and the last flag. ONLY_FOLDERS uses the folder search
        // with false, ONLY_FAVORITES uses the general search with true, and every other value uses
        // the general search with false. A null filter throws NullPointerException at the switch,
        // before any request is made.
        switch (filter) {
            case ONLY_FOLDERS:
                call = searchService.getFoldersSearchResults(searchQuery, searchListNextPage, BonFolderRepository.searchListPageEntries, false);
                break;
            case ONLY_FAVORITES:
                call = searchService.getSearchResults(searchQuery, searchListNextPage, BonFolderRepository.searchListPageEntries, true);
                break;
            default:
                call = searchService.getSearchResults(searchQuery, searchListNextPage, BonFolderRepository.searchListPageEntries, false);
        }
        // All three call variants return GetBonFolderListResponse, so one handler serves them all.
        call.enqueue(new Callback<GetBonFolderListResponse>() {
            @Override
            public void onResponse(Call<GetBonFolderListResponse> call, Response<GetBonFolderListResponse> response) {
                int statusCode = response.code();
                if(statusCode != 200) {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
                    }
                } else {
                    GetBonFolderListResponse responseBody = response.body();
                    if(responseBody.Content == null) {
                        callback.onEmptyPage();
                    } else {
                        if (responseBody.Content.Items == null) {
                            callback.onEmptyPage();
                        } else {
                            if (responseBody.Content.Items.size() == 0) {
                                callback.onEmptyPage();
                            } else {
                                // Search results are mapped like favorites, with isPaperbin false.
                                BonFolderList bonFolderList = generateBonFolderListNew(responseBody.Content, false);
                                if(bonFolderList.size() == 0) {
                                    callback.onEmptyPage();
                                } else {
                                    callback.onPageLoaded(bonFolderList);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBonFolderListResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void getNextPaperbinPage(final GetPagedDataCallback callback) {
        // Paper bin pages have their own response type and go to the GetPaperBinResponseEntity
        // overload of the mapper.
        service.getPaperbinList(BonFolderRepository.paperbinSortType, paperbinNextPage, BonFolderRepository.paperbinListPageEntries).enqueue(new Callback<GetPaperBinResponse>() {
            @Override
            public void onResponse(Call<GetPaperBinResponse> call, Response<GetPaperBinResponse> response) {
                int statusCode = response.code();
                if(statusCode != 200) {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
                    }
                } else {
                    GetPaperBinResponse responseBody = response.body();
                    if(responseBody.Content == null) {
                        callback.onEmptyPage();
                    } else {
                        if (responseBody.Content.Items == null) {
                            callback.onEmptyPage();
                        } else {
                            if (responseBody.Content.Items.size() == 0) {
                                callback.onEmptyPage();
                            } else {
                                // Passing true marks every mapped folder as being in the paper
                                // bin. Bons keep the IsPaperbin flag the server sent.
                                BonFolderList bonFolderList = generateBonFolderListNew(responseBody.Content, true);
                                if(bonFolderList.size() == 0) {
                                    callback.onEmptyPage();
                                } else {
                                    callback.onPageLoaded(bonFolderList);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPaperBinResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void deleteItems(List<BonFolder> deleteList, final DeleteItemsCallback callback) {
        // Uses the same bon and folder id split as setPaperbin.
        List<Integer> bonsIdsList = new ArrayList<>();
        List<Integer> foldersIdsList = new ArrayList<>();
        for(BonFolder item : deleteList) {
            if(item.isFolder()) {
                foldersIdsList.add(item.getFolder().getId());
            } else {
                bonsIdsList.add(item.getBon().getId());
            }
        }

        service.deleteItems(new SetBonFolderRequestBody(bonsIdsList, foldersIdsList)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    // On success the caller gets back the exact list it passed in, with false as
                    // the second argument. The response body is not read.
                    callback.onItemsDeleted(deleteList, false);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void recoverItems(List<BonFolder> recoverList, final RecoverItemsCallback callback) {
        // Uses the same bon and folder id split as setPaperbin, this time sent to the recover
        // endpoint.
        List<Integer> bonsIdsList = new ArrayList<>();
        List<Integer> foldersIdsList = new ArrayList<>();
        for(BonFolder item : recoverList) {
            if(item.isFolder()) {
                foldersIdsList.add(item.getFolder().getId());
            } else {
                bonsIdsList.add(item.getBon().getId());
            }
        }

        service.recoverItems(new SetBonFolderRequestBody(bonsIdsList, foldersIdsList)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    // The caller's own list is returned on success; nothing from the server's
                    // reply is used.
                    callback.onItemsRecovered(recoverList);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void deletePaperbin(final DeleteItemsCallback callback) {
        // Empties the whole paper bin. No ids are sent.
        service.deletePaperbin().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    // No specific items were named, so success passes an empty list.
                    callback.onItemsDeleted(new ArrayList<BonFolder>(), false);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else if(statusCode == 405) {
                        callback.onEmptyPaperbin();
                    } else {
                        callback.onDataFailure();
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
    public void recoverPaperbin(final List<BonFolder> bonFolderList, final RecoverItemsCallback callback) {
        // No ids are sent. bonFolderList is only handed back to onItemsRecovered on success, so
        // the callback receives whatever list the caller passed, whether or not it matches the
        // server's paper bin.
        service.recoverPaperbin().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onItemsRecovered(bonFolderList);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void unsetPaperbin(final List<BonFolder> bonFolderList, final UnsetPaperbinCallback callback) {
        // Uses the same bon and folder id split as setPaperbin, sent to the unset endpoint.
        List<Integer> bonsIdsList = new ArrayList<>();
        List<Integer> foldersIdsList = new ArrayList<>();
        for(BonFolder item : bonFolderList) {
            if(item.isFolder()) {
                foldersIdsList.add(item.getFolder().getId());
            } else {
                bonsIdsList.add(item.getBon().getId());
            }
        }

        service.unsetPaperbin(new SetBonFolderRequestBody(bonsIdsList, foldersIdsList)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    // Success hands back the caller's original list, with false as the second
                    // argument.
                    callback.onBonFoldersRecovered(bonFolderList, false);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void getBon(Bon bon, final GetBonDetailCallback callback) {
        // Only the bon id is sent. The response's Content goes to the callback as the raw entity,
        // without passing through generateBonFromEntity.
        service.getBon(bon.getId()).enqueue(new Callback<GetBonDetailResponse>() {
            @Override
            public void onResponse(Call<GetBonDetailResponse> call, Response<GetBonDetailResponse> response) {
                int statusCode = response.code();
                if(statusCode != 200) {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
                    }
                } else {
                    GetBonDetailResponse responseBody = response.body();
                    callback.onBonDetailLoaded(responseBody.Content);
                }
            }

            @Override
            public void onFailure(Call<GetBonDetailResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    /**
     * Builds a Bon from a detail entity for getBonById. The id is the requested one, not read from
     * the entity. DateTime is converted by Utils.transformStringDateFormat instead of
     * myDateFormat.
     */
    private Bon generateBonFromEntity(int id, GetBonDetailResponseEntity bonEntity) {
        Bon returnBon = new Bon(id, bonEntity.StoreName, Utils.transformStringDateFormat(bonEntity.DateTime), bonEntity.Total, bonEntity.IsFavorite, bonEntity.IsArchive, bonEntity.IsPaperBin, bonEntity.TransactionId);
        returnBon.setLabel(bonEntity.Label);
        // The type adapter factory consumes ReceiptType while reading; the subtype still tells it.
        returnBon.setReceiptType(bonEntity.getClass().getSimpleName());
        return returnBon;
    }

    @Override
    public void getBonAttachments(Bon bon, final GetBonAttachmentsCallback callback) {
        // Sends the same detail request as getBon and hands the same Content to a different
        // callback type.
        service.getBon(bon.getId()).enqueue(new Callback<GetBonDetailResponse>() {
            @Override
            public void onResponse(Call<GetBonDetailResponse> call, Response<GetBonDetailResponse> response) {
                int statusCode = response.code();
                // Every non-200 code, including 401 and 403, is reported as a data failure.
                if(statusCode != 200) {
                    callback.onDataFailure();
                } else {
                    callback.onBonDetailLoaded(response.body().Content);
                }
            }

            @Override
            public void onFailure(Call<GetBonDetailResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    /**
     * Fills the shared bon field from the response, which it waits for, so it must not run on the
     * main thread. It clears that field to null first.
     */
    @Override
    public Bon getBonById(final int id) {
        bon = null;
        try {
            // execute() blocks the calling thread until the response or an I/O error arrives.
            Response<GetBonDetailResponse> response = service.getBon(id).execute();
            // Retrofit gives a null body for non-2xx responses, so any failed status leaves bon
            // null and the caller receives null.
            if(response.body() != null) {
                GetBonDetailResponse responseBody = response.body();
                bon = generateBonFromEntity(id, responseBody.Content);
            }
        } catch (IOException t) {
            // Network and I/O errors are only printed, and the method then returns null as well.
            t.printStackTrace();
        }
        return bon;
    }

    @Override
    public void updateBon(int bonId, String title, final UpdateBonsCallback callback) {
        // Only Label is set; the other BonUpdateRequest fields keep their defaults.
        BonUpdateRequest request = new BonUpdateRequest();
        request.Label = title;
        service.updateBon(bonId, request).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int statusCode = response.code();
                // Both 200 and 204 count as success. For 401 or 403 the callback gets
                // onAuthenticationFailure and then onFailure, so one request produces two callback
                // calls.
                if(statusCode != 200 && statusCode != 204) {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    }
                    callback.onFailure();
                } else {
                    callback.onUpdated();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void updateBons(UpdateReceiptsRequest updateReceiptsRequest, final UpdateBonsCallback updateBonsCallback) {
        // Sends the caller-built request unchanged. Status handling matches updateBon, including
        // the double call on 401 or 403.
        service.updateBons(updateReceiptsRequest).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int statusCode = response.code();
                if(statusCode != 200 && statusCode != 204) {
                    if(statusCode == 401 || statusCode == 403) {
                        updateBonsCallback.onAuthenticationFailure();
                    }
                    updateBonsCallback.onFailure();
                } else {
                    updateBonsCallback.onUpdated();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
                updateBonsCallback.onFailure();
            }
        });
    }

    /**
     * Maps one list item to a Bon, or returns null if anything in the block throws, such as an
     * unparsable DateTime. Every caller skips null results.
     */
    private Bon generateBonNew(BonItem2 bonItem) {
        try {
            Date bonDate = myDateFormat.parse(bonItem.DateTime);
            boolean isArchive = bonItem.IsArchive;
            // A bon in the paper bin is never reported as archived. Example: IsArchive true with
            // IsPaperbin true gives archive false and paper bin true, while IsArchive true with
            // IsPaperbin false stays archived.
            if(bonItem.IsPaperbin) {
                isArchive = false;
            }

            Bon bon = new Bon(bonItem.BonId, bonItem.StoreName, bonDate, bonItem.Total, bonItem.IsFavorite, bonItem.FolderName,  isArchive, bonItem.IsPaperbin, bonItem.Label, bonItem.TransactionId);
            // ReceiptType is copied straight from the list item here. generateBonFromEntity
            // instead uses the entity's class name.
            bon.setReceiptType(bonItem.ReceiptType);
            bon.setUnread(bonItem.IsUnread);
            return bon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps an inbox or folder bon page, where every entry holds only a bon, so no folder handling
     * is needed. Items must be non-null; both callers check that first.
     */
    private BonFolderList generateBonFolderListNew(GetBonList bonsList) {
        BonFolderList bonFolderList = new BonFolderList();
        for (int i = 0; i < bonsList.Items.size(); i++) {
            Bon bon = generateBonNew(bonsList.Items.get(i));
            if(bon != null) {
                // The page-level UnreadCount is copied onto every bon, so each bon carries the
                // same total rather than a count of its own.
                bon.setUnreadCount(bonsList.UnreadCount);
                BonFolder bonFolder = new BonFolder(bon);
                bonFolderList.add(bonFolder);
            }
        }
        return bonFolderList;
    }

    /**
     * Maps a paper bin page, where each item holds either a Folder or a Bon; a non-null Folder
     * takes precedence. Folder mapping sits inside try, so one failing folder is skipped without
     * losing the rest of the page.
     */
    private BonFolderList generateBonFolderListNew(GetPaperBinResponseEntity responseEntity, boolean isPaperbin) {
        BonFolderList bonFolderList = new BonFolderList();
        for(int i = 0; i < responseEntity.Items.size(); i++) {
            final BonFolderPaperBinItem bonFolderItem = responseEntity.Items.get(i);
            if (bonFolderItem.Folder != null) {
                try {
                    GetPaperBinFolderResponse folderResponseEntity = bonFolderItem.Folder;
                    Folder folder = new Folder(
                            folderResponseEntity.Id,
                            folderResponseEntity.Foldername,
                            folderResponseEntity.IsPermitted,
                            folderResponseEntity.IsVisible,
                            folderResponseEntity.BonAmount,
                            folderResponseEntity.Foldercolor,
                            folderResponseEntity.IsFavorite,
                            folderResponseEntity.MinutesToPermit);
                    // The new Folder is swapped for the instance BonFolderRepository returns, and
                    // the paper bin flag and consultant are then set on that instance.
                    folder = BonFolderRepository.getInstance(context).getFolderInstance(folder);
                    if (isPaperbin) {
                        folder.setInPaperbin(true);
                    }
                    GetTaxConsultantResponseEntity taxConsultantEntity = folderResponseEntity.Taxconsultant;
                    if(taxConsultantEntity != null) {
                        TaxConsultantRepository taxConsultantRepository = Injection.provideTaxConsultantRepository(context);
                        // An Id of 0 is treated as no consultant, so the folder gets no link.
                        if(taxConsultantEntity.Id != 0) {
                            // The locally cached consultant is reused when present. Otherwise one
                            // is built from the entity fields and cached, so later folders with
                            // the same Id share that object.
                            TaxConsultant consultant = taxConsultantRepository.getLocalTaxConsultant(taxConsultantEntity.Id);
                            if (consultant == null) {
                                consultant = new TaxConsultant(taxConsultantEntity.Id, taxConsultantEntity.Vorname, taxConsultantEntity.Nachname, taxConsultantEntity.Email, taxConsultantEntity.Firma);
                                taxConsultantRepository.addLocalTaxConsultant(consultant);
                            }
                            // The link is kept in both directions: the consultant lists the
                            // folder, and the folder points back to the consultant.
                            consultant.addFolder(folder);
                            folder.setTaxConsultant(consultant);
                        }
                    }
                    BonFolder bonFolder = new BonFolder(folder);
                    bonFolderList.add(bonFolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Items without a Folder are treated as bons, and an unparsable bon is skipped.
                Bon bon = generateBonNew(bonFolderItem.Bon);
                if(bon != null) {
                    BonFolder bonFolder = new BonFolder(bon);
                    bonFolderList.add(bonFolder);
                }
            }
        }
        return bonFolderList;
    }

    /**
     * Does the same mapping as the paper bin overload, for the GetBonFolderList pages used by
     * favorites and search. Their folder and consultant entities are different types, which is why
     * a second overload exists.
     */
    private BonFolderList generateBonFolderListNew(GetBonFolderList bonsList, boolean isPaperbin) {
        BonFolderList bonFolderList = new BonFolderList();
        for(int i = 0; i < bonsList.Items.size(); i++) {
            final BonFolderItem bonFolderItem = bonsList.Items.get(i);
            if(bonFolderItem.Folder != null) {
                try {
                    GetFolderResponseEntity folderResponseEntity = bonFolderItem.Folder;
                    Log.d("searchpresenter", "generateBonFolderListNew: " + folderResponseEntity.Foldername);
                    Folder folder = new Folder(folderResponseEntity.Id, folderResponseEntity.Foldername, folderResponseEntity.IsPermitted, folderResponseEntity.IsVisible, folderResponseEntity.BonAmount, folderResponseEntity.Foldercolor, folderResponseEntity.IsFavorite, folderResponseEntity.MinutesToPermit);
                    // use the repository's instance of this folder
                    folder = BonFolderRepository.getInstance(context).getFolderInstance(folder);
                    if (isPaperbin) {
                        folder.setInPaperbin(true);
                    }
                    // Consultant handling matches the paper bin overload: Id 0 means none, the
                    // local cache is checked first, and the link is set both ways.
                    GetFolderTaxConsultantEntitiy taxConsultantEntity = folderResponseEntity.Taxconsultant;
                    if (taxConsultantEntity != null) {
                        TaxConsultantRepository taxConsultantRepository = Injection.provideTaxConsultantRepository(context);
                        if (taxConsultantEntity.Id != 0) {
                            TaxConsultant consultant = taxConsultantRepository.getLocalTaxConsultant(taxConsultantEntity.Id);
                            if (consultant == null) {
                                consultant = new TaxConsultant(taxConsultantEntity.Id, taxConsultantEntity.Vorname, taxConsultantEntity.Nachname, taxConsultantEntity.Email, taxConsultantEntity.Firma);
                                taxConsultantRepository.addLocalTaxConsultant(consultant);
                            }
                            consultant.addFolder(folder);
                            folder.setTaxConsultant(consultant);
                        }
                    }
                    BonFolder bonFolder = new BonFolder(folder);
                    bonFolderList.add(bonFolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Bon bon = generateBonNew(bonFolderItem.Bon);
                if(bon != null) {
                    BonFolder bonFolder = new BonFolder(bon);
                    bonFolderList.add(bonFolder);
                }
            }
        }
        return bonFolderList;
    }

    @Override
    public void createFolder(final FolderCreateRequestBody bodyRename, final CreateFolderCallback callback) {
        // bodyRename is the create request despite its name. Its name and color are reused for the
        // local Folder, and the response supplies only the new id.
        service.addFolder(bodyRename).enqueue(new Callback<FolderCreateResponse>() {
            @Override
            public void onResponse(Call<FolderCreateResponse> call, Response<FolderCreateResponse> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    FolderCreateResponse responseBody = response.body();
                    Folder folder = new Folder(
                            bodyRename.getFolder_Bezeichnung(),
                            responseBody.Content.Id,
                            bodyRename.Folder_Color);
                    // The creation time is the device's current time, not a value from the server.
                    folder.setCreated(Utils.getCurrentDateTime());
                    callback.onFolderCreated(folder);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else if(statusCode == 409 || statusCode == 400) {
                        callback.onFolderAlreadyExisting();
                    } else {
                        callback.onDataFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<FolderCreateResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void claimAndAssignReceipt(ClaimReceiptCallback callback, int bonId) {
        service.claimReceiptAndAssign(bonId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int statusCode = response.code();
                // 200 and 204 are success. Every other status, 401 and 403 included, is a plain
                // onFailure after the response is logged under the tag deepLink.
                if(statusCode == 200 || statusCode == 204) {
                    callback.onSuccess();
                } else {
                    Log.d("deepLink", "onResponse: " + response);
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("deepLink", "onResponse: " + t.getMessage());
                callback.onFailure();
            }
        });
    }

    @Override
    public void getFolders(final GetFoldersCallback callback) {
        // Loads all folders in one request, without paging or a page counter.
        service.getFolders().enqueue(new Callback<GetFolderListResponse>() {
            @Override
            public void onResponse(Call<GetFolderListResponse> call, Response<GetFolderListResponse> response) {
                int statusCode = response.code();
                if(statusCode != 200) {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
                    }
                } else {
                    List<Folder> folderList = new ArrayList<>();
                    for(int i = 0; i < response.body().Content.Items.size(); i++) {
                        final GetFolderItemsResponse item = response.body().Content.Items.get(i);
                        Folder folder = new Folder(
                                item.Id,
                                item.Foldername,
                                item.IsPermitted,
                                item.IsVisible,
                                item.BonAmount,
                                item.Foldercolor,
                                item.IsFavorite,
                                item.MinutesToPermit);
                        // Edit and creation times are converted by Utils.transformStringDateFormat
                        // before the folder is swapped for the repository's instance.
                        folder.setLastEdit(Utils.transformStringDateFormat(item.EditedAt));
                        folder.setCreated(Utils.transformStringDateFormat(item.CreatedAt));
                        folder = BonFolderRepository.getInstance(context).getFolderInstance(folder);
                        GetFolderTaxConsultantEntitiy taxConsultantEntity = item.Taxconsultant;
                        TaxConsultantRepository taxConsultantRepository = Injection.provideTaxConsultantRepository(context);
                        // Only the consultant link step is inside try, so a failure there still
                        // adds the folder to the list, just without a consultant. The list mappers
                        // drop the whole folder instead.
                        try {
                            if(taxConsultantEntity != null) {
                                if(taxConsultantEntity.Id != 0) {
                                    TaxConsultant consultant = taxConsultantRepository.getLocalTaxConsultant(taxConsultantEntity.Id);
                                    if (consultant == null) {
                                        consultant = new TaxConsultant(taxConsultantEntity.Id, taxConsultantEntity.Vorname, taxConsultantEntity.Nachname, taxConsultantEntity.Email, taxConsultantEntity.Firma);
                                        taxConsultantRepository.addLocalTaxConsultant(consultant);
                                    }
                                    consultant.addFolder(folder);
                                    folder.setTaxConsultant(consultant);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        folderList.add(folder);
                    }
                    // The callback gets every item in server order, including folders whose
                    // consultant step failed.
                    callback.onFoldersLoaded(folderList);
                }
            }

            @Override
            public void onFailure(Call<GetFolderListResponse> call, Throwable t) {
                callback.onDataFailure();
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    @Override
    public void renameFolder(final Folder folder, FolderRenameRequestBody bodyRename, final RenameFolderCallback callback) {
        // Only the status is checked. On 200 the callback gets the folder plus the old and new
        // names taken from the request, not from the server.
        service.renameFolder(bodyRename).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onFolderRenamed(folder, bodyRename.Folder_Bezeichnung, bodyRename.Folder_Bezeichnung_New);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else if(statusCode == 409 || statusCode == 400) {
                        callback.onFolderAlreadyExisting();
                    } else {
                        callback.onDataFailure();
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
    public void changeColor(final List<Folder> foldersList, List<Integer> bonsIdsList, final ChangeFolderColorCallback callback) {
        // Folder ids and the given bon ids go together in one color request.
        List<Integer> idsList = getIdsFromFolderList(foldersList);
        service.changeColor(new SetFolderColorRequestBody(idsList, bonsIdsList)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onColorChanged(foldersList);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        // A non-auth status and a transport error both pass foldersList to
                        // onDataFailure. An authentication failure does not.
                        callback.onDataFailure(foldersList);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onDataFailure(foldersList);
                Log.e(LOG_TAG, "Error:" + t.getMessage());
            }
        });
    }

    /**
     * Folder overload of setFavorite, chosen by the List<Folder> and SetFolderFavoriteCallback
     * parameters. It calls the service overload that takes SetFavoriteRequestBody.
     */
    @Override
    public void setFavorite(final List<Folder> foldersList, final SetFolderFavoriteCallback callback) {
        List<Integer> idsList = getIdsFromFolderList(foldersList);
        service.setFavorite(new SetFavoriteRequestBody(idsList)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    callback.onFavoriteSet(foldersList);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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
    public void unsetFavorite(final List<Folder> foldersList, final SetFolderFavoriteCallback callback) {
        List<Integer> idsList = getIdsFromFolderList(foldersList);
        service.unsetFavorite(new SetFavoriteRequestBody(idsList)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                if(statusCode == 200) {
                    // Success is reported through onFavoriteSet, just as for setting, with the
                    // same folders.
                    callback.onFavoriteSet(foldersList);
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onDataFailure();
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

    /**
     * Collects ids in list order. An empty list gives an empty id list, and that is still sent.
     */
    private List<Integer> getIdsFromBonList(List<Bon> bonsList) {
        List<Integer> list = new ArrayList<>();
        for(int i = 0; i < bonsList.size(); i++) {
            list.add(bonsList.get(i).getId());
        }
        return list;
    }

    private List<Integer> getIdsFromBonList(BonFolderList bonFolderList) {
        List<Integer> list = new ArrayList<>();
        for(int i = 0; i < bonFolderList.size(); i++) {
            list.add(bonFolderList.get(i).getBon().getId());
        }
        return list;
    }

    /**
     * Public helper that collects folder ids in iteration order; the folder color and favorite
     * calls use it.
     */
    public List<Integer> getIdsFromFolderList(List<Folder> foldersList) {
        List<Integer> idsList = new ArrayList<>();
        for(Folder folder : foldersList) {
            idsList.add(folder.getId());
        }
        return idsList;
    }

    @Override
    public void getDemoReceipts(final GetDemoReceiptsCallback callback) {
        service.getDemoReceipts().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                // Only 204 means success here; even 200 goes to onFailure. Authentication errors
                // are not told apart.
                if(statusCode == 204) {
                    callback.onReceived();
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure();
            }
        });
    }

    @Override
    public void recoverWholePaperBin(final RecoverWholePaperBinCallBack callback) {
        service.recoverWholePaperBin().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int statusCode = response.code();
                // Both 200 and 204 count as recovered. 401 or 403 gives onAuthenticationFailure,
                // and the transport failure path calls onFailure without logging.
                if(statusCode == 200 || statusCode == 204) {
                    callback.onRecovered();
                } else {
                    if(statusCode == 401 || statusCode == 403) {
                        callback.onAuthenticationFailure();
                    } else {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure();
            }
        });
    }

}
