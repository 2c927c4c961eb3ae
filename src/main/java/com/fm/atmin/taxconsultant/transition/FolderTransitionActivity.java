/*
 * Lists the folders the presenter selects in a sorted list and lets the user swipe a row left to
 * unshare it. onCreate binds the views, sets up the list, swipe helper and adapter, then builds
 * the presenter and starts it. The presenter loads the data and calls back into the show and
 * empty-state methods, switching the spinner and the loading flag on and off around each request.
 * A swipe removes the row right away and asks the presenter to unshare it; if that fails, the
 * presenter puts it back through restoreItem.
 */
package com.fm.atmin.taxconsultant.transition;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.WrapContentLinearLayoutManager;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

import java.util.List;

public class FolderTransitionActivity extends AppCompatActivity
        implements FolderTransitionContract.View, FolderTransitionRecylcerTouchHelper.TouchHelperListener {

    @BindView(R.id.settings_account_taxconsultant_transition_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.settings_account_taxconsultant_transition_recycler_view)
    RecyclerView recyclerView;
    //no data
    @BindView(R.id.settings_account_taxconsultant_transition_layout_no_data)
    View noDataLayout;

    @BindView(R.id.settings_account_taxconsultant_transition_no_data_text)
    TextView noDataText;

    @BindView(R.id.settings_account_taxconsultant_transition_root)
    View rootView;

    private FolderTransitionRecyclerAdapter adapter;
    private FolderTransitionContract.Presenter presenter;

    /**
     * Mirrors the presenter's request state; while it is true, a swipe is undone instead of
     * starting a second unshare.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxconsultant_transition_activity);
        // Must follow setContentView so the bound fields exist; everything below in onCreate
        // dereferences them.
        ButterKnife.bind(this);

        //Ab hier für die ActionBar
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(R.string.settings_account_taxconsultant_transition);
        //bis hier

        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorAccent,
                R.color.colorPrimary);

        // The pull gesture is off, so the spinner appears only when the presenter calls
        // showLoading.
        swipeRefreshLayout.setEnabled(false);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        adapter = new FolderTransitionRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);

        // Drag directions 0 and swipe direction LEFT mean rows can only be swiped left, and each
        // swipe reaches onSwiped below.
        FolderTransitionRecylcerTouchHelper itemTouchHelperCallback = new FolderTransitionRecylcerTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView);

        // Built last so the adapter and views are ready before start() can report folders or an
        // empty state back.
        presenter = new FolderTransitionPresenter(this, BonFolderRepository.getInstance(getApplication()),
                Injection.provideTaxConsultantRepository(getApplication()));
        presenter.start();

    }

    //Auch für die Actionbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Hierdurch wird ein Klick auf den Zurück-Pfeil erkannt und die Activity beendet
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
    //bis hier

    @Override
    public void setPresenter(FolderTransitionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(int resId) {
        Toast.makeText(getApplicationContext(), getText(resId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public Context getContextObject() {
        return getApplicationContext();
    }

    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }

    @Override
    public void showNoFolders() {
        // Shares the empty-state layout with showNoTransition; this text is for no folders at all,
        // and that one is for folders where none passes the presenter's filter.
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataText.setText(R.string.settings_account_taxconsultant_transition_no_folders);
    }

    @Override
    public void showNoTransition() {
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataText.setText(R.string.settings_account_taxconsultant_transition_no_data);
    }

    @Override
    public void showFolders(List<Folder> folders) {
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Folders are merged into the adapter's SortedList, so the rows follow Folder.compareTo,
        // not the order given.
        adapter.add(folders);


    }

    @Override
    public void restoreItem(Folder folderItem) {
        // Re-adds a folder whose unshare failed; the sorted list places it back by comparison.
        adapter.add(folderItem);
    }

    @Override
    public void showUnshared() {
        SnackBarBuilder.show(this, rootView, getText(R.string.bon_bonlist_unshare_success));
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof FolderTransitionRecyclerAdapter.TransitionFolderViewHolder) {

            // Read before removal so the same object can go to the presenter and come back through
            // restoreItem.
            final Folder deletedItem = adapter.getItem(viewHolder.getAdapterPosition());
            //animate
            if (!loading) {
                // The row is removed before the server answers, so the list updates at once.
                adapter.removeItem(viewHolder.getAdapterPosition());
                //unshare
                presenter.unshareFolder(deletedItem);
            } else {
                // Rebinding the row brings it back into view after the swipe moved it aside; no
                // unshare starts while a request is running.
                adapter.notifyItemChanged(viewHolder.getAdapterPosition());
            }
        }
    }
}
