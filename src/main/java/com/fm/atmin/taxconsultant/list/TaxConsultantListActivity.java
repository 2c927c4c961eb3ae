/*
 * Shows the user's tax consultants in a sorted list and acts as the view for
 * TaxConsultantListPresenter, which fills the list once a session is ready. Adding goes through a
 * search screen started for a result. On success the consultant is read back from the
 * ContextDispatcher singleton and shown, and a SelectFoldersPresenter is started so that the
 * folders picked are shared with that consultant through the presenter. Tapping a row stores that
 * consultant in the same singleton and opens the detail screen, whose result code 100 reports a
 * removal. The swipe layout serves only as a loading spinner.
 */
package com.fm.atmin.taxconsultant.list;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.folder.FolderAssignCreater;
import com.fm.atmin.bonfolder.folder.edit.FolderEditViewInterface;
import com.fm.atmin.bonfolder.folder.edit.FolderEditer;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.taxconsultant.detail.TaxConsultantDetailActivity;
import com.fm.atmin.taxconsultant.list.select.SelectFoldersPresenter;
import com.fm.atmin.taxconsultant.search.SearchTaxConsultantActivity;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.WrapContentLinearLayoutManager;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

import java.util.List;

public class TaxConsultantListActivity extends AppCompatActivity implements TaxConsultantListContract.View, TaxConsultantListRecyclerAdapter.OnClickListener, SelectFoldersPresenter.OnSelectFoldersCallback, FolderEditViewInterface<TaxConsultantListContract.Presenter> {
    View rootView;

    View noDataView;

    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;

    private TaxConsultantListContract.Presenter presenter;
    private TaxConsultantListRecyclerAdapter adapter;
    /**
     * The request codes tell onActivityResult which screen answered: 700 for the search screen and
     * 800 for the detail screen.
     */
    private static final int REQUEST_CODE_NEW_TAXCONSULTANT = 700;
    public static final int REQUEST_CODE_TAXCONSULTANT_DETAIL = 800;

    private boolean loading = false;

    /** The consultant just added, whom the folders picked next are shared with. */
    private TaxConsultant addedTaxConsultant;

    /** The folder picker for the consultant just added; a folder created from it is listed there. */
    private SelectFoldersPresenter selectFoldersPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxconsultant_list_activity);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates; until then the view fields are null.
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is used without a null check, so the theme of this screen must
        // supply an action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.taxconsultant_detail_title);

        // Window transition settings need API level 21; turning overlap off makes the transitions
        // to and from the detail screen run one after the other instead of at the same time.
        if (Build.VERSION.SDK_INT >= 21){
            getWindow().setAllowEnterTransitionOverlap(false);
            getWindow().setAllowReturnTransitionOverlap(false);
        }

        adapter = new TaxConsultantListRecyclerAdapter(this, this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);
        // Pull-to-refresh is switched off, so the spinner appears only when showLoading is called.
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this.getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // The presenter is created and started last, after the adapter is attached, because its
        // callbacks fill the adapter and toggle the bound views.
        presenter = new TaxConsultantListPresenter(this, Injection.provideTaxConsultantRepository(getApplication()));
        presenter.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.taxconsultant_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.taxconsultant_list_add:
                Intent addTaxConsultantIntent = new Intent(this, SearchTaxConsultantActivity.class);
                addTaxConsultantIntent.putExtra("fromTaxConsultant", true);
                startActivityForResult(addTaxConsultantIntent, REQUEST_CODE_NEW_TAXCONSULTANT);
                return true;
            case android.R.id.home:
                // The up arrow acts like the back key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setPresenter(TaxConsultantListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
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
    public void showError(int resourceId) {
        Toast.makeText(getApplicationContext(), getText(resourceId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void showNoTaxConsultants() {
        // Hides the list container and shows the empty-state view; onListShown reverses this.
        noDataView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public Context getContextObject() {
        return this.getApplicationContext();
    }

    @Override
    public void setTaxConsultants(List<TaxConsultant> taxConsultants) {
        // Adds to the sorted list, so entries land in TaxConsultant.compareTo order whatever order
        // they arrive in.
        adapter.add(taxConsultants);
    }

    @Override
    public void refreshList(List<TaxConsultant> taxConsultants) {
        onListShown();
        // The adapter merges rather than replaces: entries missing from the new list are removed,
        // and the others are added or updated.
        adapter.refreshList(taxConsultants);
    }

    @Override
    public void onTaxConsultantAdded(TaxConsultant taxConsultant) {
        onListShown();
        adapter.add(taxConsultant);
    }

    /** Undoes showNoTaxConsultants once the list has an entry again. */
    private void onListShown() {
        noDataView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteTaxConsultant(TaxConsultant taxConsultant) {
        // Only the row is removed here; the presenter decides whether to switch to the empty-state
        // view.
        adapter.remove(taxConsultant);
    }

    @Override
    public void onTaxConsultantDeleted() {
        SnackBarBuilder.show(this, rootView, getText(R.string.taxconsultant_list_delete_success));
    }

    /**
     * The adapter reports a long press as handled whenever a listener is set, so long presses are
     * consumed and do nothing.
     */
    @Override
    public void onItemLongClicked(int position, TaxConsultant taxConsultant) {
    }

    @Override
    public void onItemClicked(int position, TaxConsultant taxConsultant, TaxConsultantListRecyclerAdapter.TaxConsultantViewHolder holder) {
        Intent detailIntent = new Intent(this, TaxConsultantDetailActivity.class);
        // Only the id travels in the intent; the full object goes through ContextDispatcher below.
        detailIntent.putExtra("taxConsultantID", taxConsultant.getId());

        // The avatar, name and email views of the tapped row are paired with the transition names
        // "avatar", "name" and "email", which the matching views on the detail screen must carry
        // for the shared-element animation.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                Pair.create(holder.avatarContainer, "avatar"),
                Pair.create(holder.name, "name"),
                Pair.create(holder.email, "email"));


        // Set before the detail screen starts so that it can read the consultant, and read back in
        // onActivityResult after a removal.
        ContextDispatcher.getInstance().setTaxConsultant(taxConsultant);
        startActivityForResult(detailIntent, REQUEST_CODE_TAXCONSULTANT_DETAIL, options.toBundle());
        // Passing 0 and 0 suppresses the default activity animation, so only the scene transition
        // plays.
        overridePendingTransition(0, 0);

        if (Build.VERSION.SDK_INT >= 21) {
            // Applied after the start call; with no exit transition, the other views of the list
            // are not animated out.
            getWindow().setExitTransition(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the search screen's result code for an added consultant; any other code, such as
        // a cancel, leaves the list as it is.
        if (requestCode == REQUEST_CODE_NEW_TAXCONSULTANT && resultCode == 200){
            // If the singleton holds no consultant, the presenter rebuilds the whole list from its
            // cache instead.
            presenter.addTaxConsultant(ContextDispatcher.getInstance().getTaxConsultant());
            SnackBarBuilder.show(this, rootView, getText(R.string.taxconsultant_list_added));
            // The search screen's "Choose folders" leads on to picking the folders to share.
            addedTaxConsultant = ContextDispatcher.getInstance().getTaxConsultant();
            if (addedTaxConsultant != null) {
                // An empty name makes the picker show the email instead.
                String name = addedTaxConsultant.getName().equals("") ? addedTaxConsultant.getEmail() : addedTaxConsultant.getName();
                selectFoldersPresenter = new SelectFoldersPresenter(this, null, name);
                selectFoldersPresenter.start();
            }
        }
       // Checked separately from the add case; 100 means the detail screen removed the consultant,
       // and a null consultant in the singleton makes the presenter reload the list from its
       // cache.
       if (requestCode == REQUEST_CODE_TAXCONSULTANT_DETAIL && resultCode == 100) {
            presenter.onTaxConsultantRemoved(ContextDispatcher.getInstance().getTaxConsultant());
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onCreateNewFolder() {
        // The created folder is listed in the folder picker; cancelling leaves the picker as it is.
        new FolderAssignCreater(this, BonFolderRepository.getInstance(getApplication()), null, new FolderEditer.FolderEditCallback() {
            @Override
            public void onFolderEdited(Folder folder) {
                // Only the folder's name is handed to the picker.
                selectFoldersPresenter.onFolderAdded(folder.getName());
            }

            @Override
            public void onCanceled() {
            }
        }).create(this, true);
    }

    @Override
    public Modal getBonModal() {
        // This screen provides neither modal, so both getters return null.
        return null;
    }

    @Override
    public Modal getFolderModal() {
        return null;
    }

    @Override
    public View getView() {
        // The same root view this activity anchors its snack bars to.
        return rootView;
    }

    @Override
    public void onFoldersSelected(List<Folder> selectedFolders) {
        // Shares with addedTaxConsultant, which the add result set before the picker was started.
        presenter.shareFolders(selectedFolders, addedTaxConsultant);
    }

    @Override
    public void onSessionError() {
        sessionError();
    }

    @Override
    public Context getContext() {
        // Unlike getContextObject, which returns the application context, this returns the
        // activity itself.
        return this;
    }
}
