/*
 * Runs the screen for searching tax consultants: first-page suggestions as the user types, further
 * pages appended as the list scrolls, and adding a consultant by email. The view drives it by
 * calling setInput with the latest text and then getSuggestions, and scrolling later calls
 * getNextSuggestionsPage, which continues from the term of the last loaded first page. One
 * requestCounter is shared by all operations and caps requests made in a row without a result. Any
 * success or data failure resets it to zero. An authentication failure fetches a safe session from
 * SessionRepository and then runs the same operation again, so those retries count against the
 * cap.
 */
package com.fm.atmin.taxconsultant.search;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantDataSource;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public class SearchTaxConsultantPresenter implements SearchTaxConsultantContract.Presenter {

    /**
     * Latest text from the view, compared with each finished search to find results that are
     * already stale.
     */
    private String inputTerm;
    /**
     * Input whose first page loaded last; getNextSuggestionsPage pages through this term rather
     * than through inputTerm.
     */
    private String searchTerm;
    private SearchTaxConsultantContract.View view;
    private TaxConsultantRepository repository;
    private Session session;

    /**
     * Tracks whether a paging indicator was asked for, so the adapter removes it at most once per
     * request.
     */
    private boolean isLoadingIndicatorVisible = false;

    /**
     * Checked as counter > maxRequests before incrementing, so 11 requests in a row go out
     * (counter 0 to 10) and the 12th shows an error and resets the counter instead of asking
     * again.
     */
    private int requestCounter = 0;
    private final int maxRequests = 10;

    public SearchTaxConsultantPresenter(SearchTaxConsultantContract.View view, TaxConsultantRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {

        // Loads the session before any search. On success the loading view is hidden, and a
        // missing network is reported straight away.
        SessionRepository.getInstance().getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                SearchTaxConsultantPresenter.this.session = session;
                view.hideLoading();
                if (!view.isNetworkAvailable()) {
                    view.showError(R.string.taxconsultant_search_no_network);
                }
            }

            @Override
            public void onSessionError() {
                view.sessionError();
            }
        });

    }

    @Override
    public void setInput(String input) {
        this.inputTerm = input;
    }

    /**
     * Guards run in order: no network only clears the loading state, empty input also clears the
     * suggestions, and a call made while loading with cancelIfLoading set is dropped. Internal
     * retries pass false because the loading flag set below may still be on when they run.
     */
    private void getSuggestions(String input, boolean cancelIfLoading) {
        if(!view.isNetworkAvailable()) {
            view.hideLoading();
            view.setLoading(false);
            return;
        }else if(input.equals("")) {
            view.clearSuggestions();
            view.hideLoading();
            view.setLoading(false);
            return;
        }else if(view.isLoading() && cancelIfLoading) {
            return;
        }
        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.hideLoading();
            view.setLoading(false);
            view.showError(R.string.taxconsultant_search_error);
            return;
        }
        ++requestCounter;
        view.hideStart();
        view.setLoading(true);

        // Paging state in the repository is reset here, so the following next-page request starts
        // over for this input; getNextSuggestionsPage skips this reset and continues.
        repository.resetTaxConsultantsSearch();
        view.showLoading();
        repository.getNextTaxConsultantsSearchPage(input, new TaxConsultantDataSource.SearchTaxConsultantsCallback() {
            @Override
            public void onSearchLoaded(List<TaxConsultant> suggestions) {
                view.setLoading(false);
                requestCounter = 0;
                searchTerm = input;

                // Text typed while the request was in flight makes this result stale. For example,
                // "mu" was requested and setInput then stored "mue", so the "mu" list is not shown
                // and a search for "mue" starts instead.
                if(!inputTerm.equals(input)) {
                    getSuggestions(inputTerm, false);
                    return;
                }

                view.hideLoading();

                // An empty result switches the view to its no-suggestions state. Otherwise
                // refreshList replaces the whole list, whereas paging adds to it.
                if(suggestions.size() == 0) {
                    view.setNoSuggestions();
                }else {
                    view.setSuggestions();
                    view.getAdapter().refreshList(suggestions);
                }
            }

            @Override
            public void onDataFailure() {
                view.setLoading(false);
                view.hideLoading();
                requestCounter = 0;
                view.showError(R.string.taxconsultant_search_error);
            }

            @Override
            public void onAuthenticationFailure() {

                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        SearchTaxConsultantPresenter.this.session = session;
                        // The retry runs with cancelIfLoading false because the loading flag set
                        // before the failed request is still on, so a normal call would be
                        // dropped.
                        getSuggestions(input, false);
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
    public void getSuggestions(String input) {
        getSuggestions(input, true);
    }

    @Override
    public void getNextSuggestionsPage() {
        // Unlike the first-page search, a missing network shows nothing. The loading state is
        // cleared after the scroll callback that asked for the page has set it, so a later scroll
        // asks again.
        if(!view.isNetworkAvailable()) {
            view.getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    view.setLoading(false);
                }
            });
            return;
        }

        // Same cap as the first-page search. Here a shown loading indicator must also be removed
        // before the error appears.
        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.setLoading(false);
            if(isLoadingIndicatorVisible) {
                view.getAdapter().removeLoadingIndicator();
                isLoadingIndicatorVisible = false;
            }
            view.showError(R.string.taxconsultant_search_error);
            return;
        }

        ++requestCounter;
        view.setLoading(true);

        // The flag is set at once while the indicator is only posted to the RecyclerView's queue,
        // so a result arriving through the queue later removes it.
        isLoadingIndicatorVisible = true;
        view.getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                view.getAdapter().addLoadingIndicator();
            }
        });

        // requestCounter is checked and incremented above, so authentication retries of this
        // method also reach the limit.
        repository.getNextTaxConsultantsSearchPage(searchTerm, new TaxConsultantDataSource.SearchTaxConsultantsCallback() {
            @Override
            public void onSearchLoaded(List<TaxConsultant> suggestions) {
                view.setLoading(false);
                requestCounter = 0;

                if(isLoadingIndicatorVisible) {
                    view.getAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }

                view.setSuggestions();
                // Adds the new page to the rows already shown instead of replacing them.
                view.getAdapter().add(suggestions);
            }

            @Override
            public void onDataFailure() {
                view.setLoading(false);
                requestCounter = 0;

                if(isLoadingIndicatorVisible) {
                    view.getAdapter().removeLoadingIndicator();
                    isLoadingIndicatorVisible = false;
                }

                view.showError(R.string.taxconsultant_search_error);
            }

            @Override
            public void onAuthenticationFailure() {

                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        SearchTaxConsultantPresenter.this.session = session;
                        // Retrying calls the whole method again, which posts the loading
                        // indicator again; the adapter keeps the one already shown.
                        getNextSuggestionsPage();
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });

            }
        });
    }

    /**
     * Looks up consultants by email after the server reports the email as already added. It relies
     * on the caller having shown the loading dialog and set the loading state. No matches gives an
     * error, one match is stored locally and selected, and several go to the view to choose from.
     */
    private void getSpecificSuggestions(final String email) {

        if(!view.isNetworkAvailable()) {
            view.showError(R.string.taxconsultant_search_new_taxconsultant_no_network);
            view.hideLoadingDialog();
            view.setLoading(false);
            return;
        }

        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.hideLoadingDialog();
            view.setLoading(false);
            view.showError(R.string.taxconsultant_search_new_taxconsultant_error);
            return;
        }

        ++requestCounter;

        // Starts the repository's paging over, so the email lookup begins at the first page rather
        // than after an earlier text search.
        repository.resetTaxConsultantsSearch();

        repository.getNextTaxConsultantsSearchPage(email, new TaxConsultantDataSource.SearchTaxConsultantsCallback() {
            @Override
            public void onSearchLoaded(List<TaxConsultant> suggestions) {
                view.hideLoadingDialog();
                requestCounter = 0;
                view.setLoading(false);

                if (suggestions.size() == 0) {
                    view.showError(R.string.taxconsultant_search_new_taxconsultant_error);
                } else if (suggestions.size() == 1) {
                    repository.addLocalTaxConsultant(suggestions.get(0));
                    view.onTaxConsultantSelected(suggestions.get(0));
                } else {
                    view.onMoreTaxConsultantsExisting(suggestions);
                }

            }

            @Override
            public void onDataFailure() {
                view.hideLoadingDialog();
                view.setLoading(false);
                requestCounter = 0;
                view.showError(R.string.taxconsultant_search_new_taxconsultant_error);
            }

            @Override
            public void onAuthenticationFailure() {

                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        SearchTaxConsultantPresenter.this.session = session;
                        getSpecificSuggestions(email);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });

            }

        });

    }

    /**
     * Without a network only an error is shown; the dialog and loading state are left as they are.
     */
    @Override
    public void addTaxConsultant(final String email, final TaxConsultant taxConsultant) {//email == new taxConsultant email
        if(!view.isNetworkAvailable()) {
            view.showError(R.string.taxconsultant_search_new_taxconsultant_no_network);
            return;
        }

        if(requestCounter > maxRequests) {
            requestCounter = 0;
            view.hideLoadingDialog();
            view.setLoading(false);
            view.showError(R.string.taxconsultant_search_new_taxconsultant_error);
            return;
        }
        ++requestCounter;
        view.setLoading(true);
        view.showLoadingDialog();

        repository.addTaxConsultant(email, new TaxConsultantDataSource.AddTaxConsultantCallback() {
            @Override
            public void onTaxConsultantAdded(TaxConsultant taxConsultant) {
                view.setLoading(false);
                requestCounter = 0;
                view.hideLoadingDialog();
                view.onTaxConsultantSelected(taxConsultant);
            }

            @Override
            public void onAlreadyExisting() {
                // Counter is cleared before the lookup, so the follow-up lookup starts with the
                // full request budget.
                requestCounter = 0;
                getSpecificSuggestions(email);
            }

            @Override
            public void onDataFailure() {
                // When the caller passed a consultant, a failed add still stores that consultant
                // locally and selects it. Without one, the view is sent back to its new-consultant
                // path for this email along with an error.
                if(taxConsultant != null) {
                    view.setLoading(false);
                    requestCounter = 0;
                    view.hideLoadingDialog();
                    repository.addLocalTaxConsultant(taxConsultant);
                    view.onTaxConsultantSelected(taxConsultant);
                }else {
                    view.setLoading(false);
                    view.hideLoadingDialog();
                    requestCounter = 0;
                    view.onNewTaxConsultant(true, email);
                    view.showError(R.string.taxconsultant_search_new_taxconsultant_error);
                }
            }

            @Override
            public void onAuthenticationFailure() {

                SessionRepository.getInstance().getSafeSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        SearchTaxConsultantPresenter.this.session = session;
                        // The dialog is hidden before the retry because addTaxConsultant shows it
                        // again.
                        view.hideLoadingDialog();
                        addTaxConsultant(email, taxConsultant);
                    }

                    @Override
                    public void onSessionError() {
                        view.sessionError();
                    }
                });

            }
        });
    }


}
