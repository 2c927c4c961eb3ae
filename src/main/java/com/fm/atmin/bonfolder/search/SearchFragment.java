/*
 * A search screen built on BonFolderFragment, driven by a SearchPresenter. While the user types,
 * the presenter filters stored search terms, and showSearchQueries shows them in a ListView. That
 * list is created and inserted at the top of the content layout on first use and refreshed in
 * place after that. Tapping a stored term hands its text to the host through SearchInterface. It
 * also sets queryClicked, which suppresses term filtering until the next onSearch. The filter
 * action opens DetailSearchFragment over the main container, and that fragment closes through
 * onClose.
 */
package com.fm.atmin.bonfolder.search;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderFragment;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;
import com.fm.atmin.utils.ui.modal.Modal;

import java.util.ConcurrentModificationException;
import java.util.List;

public class SearchFragment extends BonFolderFragment<SearchContract.Presenter> implements SearchContract.View, SearchQueryAdapter.SearchQueryInterface, DetailSearchFragment.DetailSearchInterface {

    /**
     * Null whenever no query list is on screen; showSearchQueries uses this to choose between
     * adding a list and updating it.
     */
    private ListView queriesListView;
    public static final String TAG = "searchFragment";

    public void onSearch(String term, SearchFilter filter) {
        presenter.search(term, filter);
        // Resetting the flag lets later typing filter stored queries again.
        queryClicked = false;
    }

    public void onTyping(String term) {
        // After a stored query is tapped, typing does not refilter the queries until the next
        // search.
        if(!queryClicked){
            presenter.filterQueries(term);
            if(noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSearchQueries(List<SearchTerm> queries) {
        if(queriesListView == null){
            addQueriesList(queries);
        }
        else{
            updateQueriesList(queries);
        }
    }

    @BindView(R.id.content_layout)
    protected
    LinearLayout contentView;

    private SearchContract.Presenter presenter;
    private SearchInterface searchInterface;
    private SearchQueryAdapter searchQueryAdapter;
    /**
     * Set when a stored query is tapped, and cleared by onSearch.
     */
    private boolean queryClicked = false;
    private DetailSearchFragment detailSearchFragment;

    /**
     * Use newInstance, which sets the presenter and interfaces this fragment needs. The framework
     * uses this constructor to re-create the fragment; onCreate then wires it.
     */
    public SearchFragment() {
    }

    public static SearchFragment newInstance(SearchInterface searchInterface, FragmentActivityInterface fragmentActivityInterface) {
        Context context = fragmentActivityInterface.getActivityContext();
        Application application = (Application) context.getApplicationContext();
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setSearchInterface(searchInterface);
        BonFolderRepository bonFolderRepository = BonFolderRepository.getInstance(application);
        searchFragment.setPresenter(new SearchPresenter(searchFragment, bonFolderRepository));
        searchFragment.setFragmentActivityInterface(fragmentActivityInterface);
        return searchFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the framework with its activity: wired from that activity as newInstance
        // does.
        if (presenter == null) {
            setSearchInterface((SearchInterface) getActivity());
            setPresenter(new SearchPresenter(this, BonFolderRepository.getInstance(getActivity().getApplication())));
            setFragmentActivityInterface((FragmentActivityInterface) getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        noDataText.setText(getText(R.string.bon_search_no_data));
        importButton.setVisibility(View.GONE);
        init(SearchFilter.UNIVERSAL);
        // The presenter answers through showSearchQueries, which builds the query list on its
        // first call.
        presenter.getLastSearchQueries();

        //Disable SwipeToRefresh
        swipeRefreshLayout.setEnabled(false);

        return view;
    }

    private void addQueriesList(List<SearchTerm> queries) {
        // Without a context nothing is added and queriesListView stays null, so the next
        // showSearchQueries tries again to add the list.
        if (getContext() == null)
            return;
        queriesListView = new ListView(getContext());
        searchQueryAdapter = new SearchQueryAdapter(getContext(), queries, this);
        queriesListView.setAdapter(searchQueryAdapter);
        queriesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is set before setSearchQuery, so any onTyping that follows skips query
                // filtering.
                queryClicked = true;
                SearchTerm term = (SearchTerm) parent.getItemAtPosition(position);
                searchInterface.setSearchQuery(term.getTerm());
            }
        });

        // Index 0 places the query list above the rest of the content layout.
        contentView.addView(queriesListView, 0);
    }

    private void updateQueriesList(List<SearchTerm> queries) {
        try {
            // The existing adapter is refilled in place rather than replaced; a
            // ConcurrentModificationException here is only logged.
            searchQueryAdapter.clear();
            searchQueryAdapter.addAll(queries);
            searchQueryAdapter.notifyDataSetChanged();
        }
        catch (ConcurrentModificationException e){
            e.printStackTrace();
        }
    }

    public void removeQueriesList(){
        contentView.removeView(queriesListView);
        // Nulling the field makes the next showSearchQueries build and insert a new list.
        queriesListView = null;
    }

    public void clearSearchResults(){
        if(getRecyclerAdapter() != null) {
            getRecyclerAdapter().clear();
        }
    }

    public SearchInterface getSearchInterface() {
        return searchInterface;
    }

    public void setSearchInterface(SearchInterface searchInterface) {
        this.searchInterface = searchInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAssignFolder(String folderId) {
        onAssignFolder(folderId, true);
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
        // The base fragment receives the same presenter, so its shared operations use this search
        // presenter.
        super.setBasePresenter(presenter);
    }

    @Override
    public Modal getBonModal() {
        return null;
    }

    @Override
    public void onQueryDeleteClicked(SearchTerm searchTerm) {
        presenter.deleteSearchTerm(searchTerm);
    }

    @Override
    public void sort() {

    }

    /**
     * Opens the detailed search over the results; it closes through onClose.
     */
    @Override
    public void filter() {
        detailSearchFragment = DetailSearchFragment.newInstance(this);
        // The instance is kept so that onClose removes this same fragment from the container.
        getParentFragmentManager().beginTransaction().add(R.id.main_container, detailSearchFragment).commit();
    }

    @Override
    public void onClose() {
        // Removes the DetailSearchFragment that filter added; the call assumes filter ran first.
        getParentFragmentManager().beginTransaction().remove(detailSearchFragment).commit();
    }

    @Override
    public void updateUI() {

    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

}
