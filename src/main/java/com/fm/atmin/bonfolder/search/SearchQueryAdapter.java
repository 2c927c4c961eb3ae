/*
 * Shows search history terms in a list, one row per term with its text and a delete button whose
 * clicks go to the SearchQueryInterface passed in. Rows are built in getView, reusing a recycled
 * row when one is handed in.
 */
package com.fm.atmin.bonfolder.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fm.atmin.R;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;

import java.util.List;

public class SearchQueryAdapter extends ArrayAdapter<SearchTerm> {

    private Context context;
    private List<SearchTerm> queriesList;
    private SearchQueryInterface searchQueryInterface;

    public SearchQueryAdapter(Context context, List<SearchTerm> queriesList, SearchQueryInterface searchQueryInterface) {
        // Resource id 0 is passed because getView inflates its own layout instead of using a
        // default row.
        super(context, 0, queriesList);
        this.context = context;
        this.queriesList = queriesList;
        this.searchQueryInterface = searchQueryInterface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.bon_search_query_list_item, parent, false);

        // Reads the list given to the constructor, the same one handed to ArrayAdapter.
        final SearchTerm searchTerm = queriesList.get(position);
        ((TextView) convertView.findViewById(R.id.bon_search_query_name)).setText(searchTerm.getTerm());

        // The listener is set on every call, so a recycled row deletes the term now at this
        // position, not the one it showed before.
        convertView.findViewById(R.id.bon_search_query_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchQueryInterface.onQueryDeleteClicked(searchTerm);
            }
        });

        return convertView;
    }

    public interface SearchQueryInterface {
        void onQueryDeleteClicked(SearchTerm searchTerm);
    }

}
