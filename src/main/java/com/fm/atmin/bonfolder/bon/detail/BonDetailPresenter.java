/*
 * Presents one receipt on a detail screen and runs the actions on it: loading its details, marking
 * or unmarking it as a favourite, moving it to a folder or the inbox, deleting it or sending it to
 * the paper bin, and unclaiming it. start fetches a session first. showDetails then uses the
 * locally stored detail when there is one and only otherwise asks the repository. Each repository
 * action follows one pattern: stop when offline, check a retry counter shared by all actions, show
 * loading, call the repository, and on authentication failure fetch a safe session and call itself
 * again.
 */
package com.fm.atmin.bonfolder.bon.detail;

import androidx.annotation.NonNull;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.bon.inbox.InboxFragment;
import com.fm.atmin.data.BaseService;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.main.qrcode.QRCodeService;
import com.fm.atmin.main.scan.UnclaimRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BonDetailPresenter implements BonDetailContract.Presenter {

    /**
     * Shared by every action. It is incremented before each repository call and zeroed when a call
     * succeeds or fails with a data error, so it builds up only across retries caused by
     * authentication failures. The guard uses >, so with maxRequests 10, attempts made at counter
     * values 0 through 10 go through (eleven calls, leaving it at 11), and the next attempt sees
     * 11 > 10, resets it and shows an error.
     */
    private int requestCounter = 0, maxRequests = 10;
    private BonFolderRepository repository;
    /**
     * Replaced on start and after each re-authentication, and handed out by getSession.
     */
    private Session session;
    private Bon bon;
    private BonDetailContract.View view;

    public BonDetailPresenter(@NonNull BonDetailContract.View view, @NonNull BonFolderRepository repository, @NonNull Bon bon) {
        this.repository = repository;
        this.view = view;
        this.bon = bon;
    }

    @Override
    public void start() {
        // Details are loaded only after a session arrives; if none can be obtained, the view is
        // told and nothing is loaded.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                BonDetailPresenter.this.session = session;
                showDetails();
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });
    }

    private void showDetails() {
        // A stored detail wins: when the repository already has it, the view is filled at once
        // with no network check and no change to the counter.
        GetBonDetailResponseEntity bonEntity = repository.getLocalBonDetail(bon);
        // Read here so that both the cached path and the callback below use the same folder color.
        int color = bon.getFolderColor();
        if (bonEntity != null) {
            view.showTextMenuItems();
            view.showFavorite();
            view.setData(bonEntity, color);
            return;
        }

        // Reached only when nothing is stored, so being offline leaves the screen in its empty
        // state.
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_detail_loading_no_network);
            view.setNoData();
            return;
        }

        // Resetting on refusal gives the next user-triggered attempt a full budget again.
        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.showError(R.string.bon_detail_error_loading);
            return;
        }
        requestCounter++;

        view.hideNoData();
        view.showLoading();

        repository.getBon(bon, new BonFolderDataSource.GetBonDetailCallback() {
            @Override
            public void onBonDetailLoaded(GetBonDetailResponseEntity bon) {
                requestCounter = 0;
                view.setData(bon, color);
                view.hideNoData();
                view.hideLoading();
                view.showTextMenuItems();
                view.showFavorite();
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.hideLoading();
                view.setNoData();
                view.showError(R.string.bon_detail_error_loading);
            }

            // The counter is not reset here, so every retry with a renewed session counts toward
            // the limit; showDetails is re-entered and checks the local store again first.
            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonDetailPresenter.this.session = session;
                        showDetails();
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
    public void onFavoriteClicked() {
        // Flips the current flag; the Bon itself is updated only once the server confirms, in
        // setFavorite's success callback.
        if (bon.isFavorite()) {
            setFavorite(bon, false);
        } else {
            setFavorite(bon, true);
        }
    }

    @Override
    public void setFolder(@NonNull final Folder folder) {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_detail_no_network);
            return;
        }

        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.showError(R.string.bon_detail_move_error);
            return;
        }
        requestCounter++;

        // Both loading indicators are switched off again in either terminal callback; on
        // authentication failure they stay on while the retry runs.
        view.setLoading(true);
        view.showLoadingView();
        // The repository works on lists, so the single receipt is wrapped.
        List<Bon> list = new ArrayList<>();
        list.add(bon);

        repository.setFolder(list, folder, new BonFolderDataSource.SetFolderCallback() {
            @Override
            public void onFolderSet() {
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoadingView();
                // false marks a move into a folder; setInbox passes true for a move into the
                // inbox.
                view.onBonMoved(false);
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoadingView();
                view.showError(R.string.bon_detail_move_error);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonDetailPresenter.this.session = session;
                        // The retry reissues the move with the same folder under the new session.
                        setFolder(folder);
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
    public void delete(final boolean paperbin) {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_detail_no_network);
            return;
        }

        if(requestCounter > maxRequests) {
            requestCounter = 0;
            if (paperbin) {
                view.showError(R.string.bon_detail_delete_paperbin_error);
            } else {
                view.showError(R.string.bon_detail_delete_error);
            }
            return;
        }
        requestCounter++;

        view.showLoadingView();
        view.setLoading(true);

        // The two paths use different repository calls and list types: the paper bin takes the
        // receipt's BonFolder object in a plain list, while permanent deletion wraps the receipt
        // in a new BonFolder inside a BonFolderList.
        if (paperbin) {
            List<BonFolder> list = new ArrayList<>();
            list.add(bon.getBonFolderObject());
            repository.setPaperbin(list, new BonFolderDataSource.SetPaperbinCallback() {
                @Override
                public void onPaperbinSet() {
                    requestCounter = 0;
                    view.setLoading(false);
                    view.hideLoadingView();
                    view.onDeleted(paperbin);
                }

                @Override
                public void onDataFailure() {
                    requestCounter = 0;
                    view.setLoading(false);
                    view.hideLoadingView();
                    view.showError(R.string.bon_detail_delete_paperbin_error);
                }

                @Override
                public void onAuthenticationFailure() {
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            BonDetailPresenter.this.session = session;
                            delete(paperbin);
                        }

                        @Override
                        public void onSessionError() {
                            view.sessionError();
                        }
                    });
                }
            });
        } else {
            BonFolderList list = new BonFolderList();
            list.add(new BonFolder(bon));
            repository.deleteItems(list, new BonFolderDataSource.DeleteItemsCallback() {
                @Override
                public void onItemsDeleted(List<BonFolder> list, boolean emptyPaperBin) {
                    requestCounter = 0;
                    view.setLoading(false);
                    view.hideLoadingView();
                    view.onDeleted(paperbin);
                }

                @Override
                public void onDataFailure() {
                    requestCounter = 0;
                    view.setLoading(false);
                    view.hideLoadingView();
                    view.showError(R.string.bon_detail_delete_error);
                }

                @Override
                public void onAuthenticationFailure() {
                    SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                        @Override
                        public void onSessionLoaded(Session session) {
                            BonDetailPresenter.this.session = session;
                            delete(paperbin);
                        }

                        @Override
                        public void onSessionError() {
                            view.sessionError();
                        }
                    });
                }

                // Emptying the paper bin is not triggered from this screen, so this callback does
                // nothing.
                @Override
                public void onEmptyPaperbin() {
                }
            });
        }
    }

    /**
     * Returns null until start's session callback has run.
     */
    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public void setInbox() {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_detail_no_network);
            return;
        }

        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.showError(R.string.bon_detail_inbox_error);
            return;
        }
        requestCounter++;

        view.showLoadingView();
        view.setLoading(true);
        List<Bon> list = new ArrayList<>();
        list.add(bon);

        repository.setInbox(list, new BonFolderDataSource.SetInboxCallback() {
            @Override
            public void onInboxSet() {
                requestCounter = 0;
                // Set to true right after the bon has been moved to the inbox.
                InboxFragment.setShouldRefreshList(true);
                view.setLoading(false);
                view.hideLoadingView();
                view.onBonMoved(true);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonDetailPresenter.this.session = session;
                        setInbox();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                view.setLoading(false);
                view.hideLoadingView();
                view.showError(R.string.bon_detail_inbox_error);
            }
        });
    }

    @Override
    public void onUnclaimBon() {
        // Goes straight to the HTTP client instead of the repository, so there is no network
        // check, no counter and no loading state; only the receipt id is sent.
        BaseService.getClient().create(QRCodeService.class).unclaimBon(new UnclaimRequest(bon.getId())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any status other than 200, including other 2xx codes, is shown as a failure;
                // success gives no feedback.
                switch (response.code()) {
                    case 200:
                        break;
                    default:
                        view.showError(R.string.scan_error_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showError(R.string.scan_error_fail);
            }
        });
    }

    /**
     * The flag selects both the repository call and the messages shown; the receipt is passed in
     * rather than read from the field.
     */
    public void setFavorite(final Bon b, final boolean favorite) {
        if (!view.isNetworkAvailable()) {
            view.showError(R.string.bon_detail_no_network);
            return;
        }

        if(requestCounter > maxRequests) {
            requestCounter = 0;
            if (favorite) {
                view.showError(R.string.bon_inbox_favorite_error);
            } else {
                view.showError(R.string.bon_inbox_favorite_unset_error);
            }
            return;
        }
        requestCounter++;

        List<Bon> bons = new ArrayList<>();
        bons.add(b);

        // Only the loading flag is set here, not the full loading view used by moves and deletes.
        view.setLoading(true);

        // One callback serves both setting and unsetting; the captured favorite flag picks the
        // success or error text.
        BonFolderDataSource.SetFavoriteCallback setFavoriteCallback = new BonFolderDataSource.SetFavoriteCallback() {
            @Override
            public void onFavoriteSet() {
                requestCounter = 0;
                int messageRes;
                if (favorite) {
                    messageRes = R.string.bon_inbox_favorite_success;
                } else {
                    messageRes = R.string.bon_inbox_favorite_unset_success;
                }
                // The receipt's flag changes only after the server accepts, so a failed request
                // leaves it as it was.
                b.setFavorite(favorite);
                view.setLoading(false);
                view.setFavorite();
                view.showSnackBar(messageRes);
            }

            @Override
            public void onAuthenticationFailure() {
                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        BonDetailPresenter.this.session = session;
                        setFavorite(b, favorite);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });
            }

            @Override
            public void onDataFailure() {
                requestCounter = 0;
                int messageRes;
                if (favorite) {
                    messageRes = R.string.bon_inbox_favorite_error;
                } else {
                    messageRes = R.string.bon_inbox_favorite_unset_error;
                }
                view.setLoading(false);
                view.showError(messageRes);
            }
        };

        if (favorite) {
            repository.setFavorite(bons, setFavoriteCallback);
        } else {
            repository.unsetFavorite(bons, setFavoriteCallback);
        }
    }
}
