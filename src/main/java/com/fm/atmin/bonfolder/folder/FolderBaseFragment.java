/*
 * Base fragment for folder lists: it inflates the folder layout, binds its views, hides the import
 * button and starts the presenter with a folders-only search. The presenter is not created here.
 * setPresenterInterface must be called before onCreateView, because onFragmentStart calls
 * presenter.start. One no-data view carries two messages: the empty-list text and the
 * no-filter-results text. During multi-select, the first two action-mode menu items are toggled
 * from the adapter's fav state.
 */
package com.fm.atmin.bonfolder.folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderFragment;
import com.fm.atmin.bonfolder.BonFolderPresenterInterface;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;

abstract public class FolderBaseFragment<T extends BonFolderPresenterInterface> extends BonFolderFragment<T> {

    public static final int REQUEST_CODE_BONLIST = 500;
    public static final String SINGLE_FOLDER_KEY = "single_folder";

    protected Unbinder unbinder;
    protected FolderPresenterInterface presenter;
    protected int noDataTextString = R.string.bon_folder_layout_no_data;

    protected FolderBaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.folder_fragment, container, false);
        // Binding must come first, because the next lines use the bound noDataText and
        // importButton fields.
        unbinder = ButterKnife.bind(this, root);

        noDataText.setText(getNoDataText());
        importButton.setVisibility(View.GONE); // do not show import button

        onFragmentStart();

        return root;
    }

    protected CharSequence getNoDataText() {
        return getText(noDataTextString);
    }

    protected void onFragmentStart () {
        init(SearchFilter.ONLY_FOLDERS);
        presenter.start();
    }

    public void showFolders() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        presenter.showFolders();
    }

    public void setPresenterInterface(FolderPresenterInterface presenter) {
        this.presenter = presenter;
    }

    // click event after making a multiselect
    @Override
    public void onMultiSelected(int position) {

        // Runs only while an action mode is open. A fav state of 0 shows item 0 and hides item 1,
        // 1 does the reverse, 2 hides both, and any other value leaves the menu as it was.
        if (fragmentActivityInterface.getActionMode() != null) {

            bonFolderRecyclerAdapter.onMultiSelect(fragmentActivityInterface, position);

            int favState = bonFolderRecyclerAdapter.getSelectedFoldersFavState();

            if (favState == 0) {

                fragmentActivityInterface.getActionMode().getMenu().getItem(0).setVisible(true);
                fragmentActivityInterface.getActionMode().getMenu().getItem(1).setVisible(false);

            } else if (favState == 1) {
                fragmentActivityInterface.getActionMode().getMenu().getItem(0).setVisible(false);
                fragmentActivityInterface.getActionMode().getMenu().getItem(1).setVisible(true);
            } else if (favState == 2) {
                fragmentActivityInterface.getActionMode().getMenu().getItem(0).setVisible(false);
                fragmentActivityInterface.getActionMode().getMenu().getItem(1).setVisible(false);
            }


        }

    }

    @Override
    public void showNoContent() {
        // The text is reset each time, because showNoFilterContent writes a different message into
        // the same view.
        noDataText.setText(getNoDataText());
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoFilterContent() {
        noDataText.setText(R.string.bon_folder_filter_no_results);
        noDataView.setVisibility(View.VISIBLE);
    }
}
