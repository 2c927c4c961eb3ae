/*
 * Hosts the paperbin screen: it attaches a PaperbinListFragment with its own list presenter and
 * creates a PaperbinPresenter that clears the bin, undoes a clear and recovers the whole bin. Menu
 * actions and the confirm dialog call into the presenter. The presenter reports back through the
 * PaperbinContract.View methods here, and most of those forward loading state, empty state and
 * snackbars to the fragment. The fragment field is set in onCreate before the presenter starts,
 * since nearly every callback relies on it. mainView, filled by ButterKnife.bind, anchors the undo
 * snackbar.
 */
package com.fm.atmin.bonfolder.bon.paperbin;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.bon.paperbin.paperbinlist.PaperbinListFragment;
import com.fm.atmin.bonfolder.bon.paperbin.paperbinlist.PaperbinListPresenter;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.snackbar.SnackBarActionInterface;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

public class PaperbinActivity extends AppCompatActivity implements PaperbinContract.View, FragmentActivityInterface {
    // Bound by PaperbinActivity$$ViewBinder
    View mainView;

    private PaperbinContract.Presenter presenter;
    /**
     * Set once in onCreate, either reused from the fragment manager or newly created; later
     * callbacks dereference it without a null check.
     */
    private PaperbinListFragment fragment;
    /**
     * Contextual action mode the fragment reads and replaces through getActionMode and the two
     * setActionMode overloads.
     */
    private ActionMode actionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bon_paperbin_activity);
        // Binding must follow setContentView, because the bound view is looked up in the layout
        // inflated there.
        ButterKnife.bind(this);

        //Toolbar
        ActionBar actionBar = getSupportActionBar();
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
        // activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getText(R.string.bon_paperbin_title));

        //PaperbinListFragment
        for(Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PaperbinListFragment) {
                fragment = (PaperbinListFragment) f;
                fragment.setPresenter(new PaperbinListPresenter(fragment, BonFolderRepository.getInstance(getApplication())));
                fragment.setFragmentActivityInterface(this);
                fragment.setPaperbinModalMode();
            }
        }
        if(fragment == null) {
            // No restored fragment exists, so fragment is still null here; the presenter is
            // therefore pointed at the new fragment through setView once newInstance has created
            // it.
            PaperbinListPresenter presenter = new PaperbinListPresenter(fragment, BonFolderRepository.getInstance(getApplication()));
            fragment = PaperbinListFragment.newInstance(this, presenter);
            presenter.setView(fragment);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.bon_paperbin_fragment, fragment);
            ft.commit();
        }

        //Presenter
        presenter = new PaperbinPresenter(this, BonFolderRepository.getInstance(getApplication()));
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Clearing waits for confirmation in a dialog, while recovery and refresh act at once;
            // the list empties once the server has recovered the bin.
            case R.id.action_clear:
                showClearConfirmDialog();
                return true;
            case R.id.action_recover:
                recoverPaperBin();
                return true;
            case R.id.action_refresh:
                fragment.refresh();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Menü erzeugen (ActionBar)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.bon_paperbin_menu, menu);
        return true;
    }

    @Override
    public void setPresenter(PaperbinContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public void showLoading() {
        // The fragment's loading flag is kept in step with the spinner, because the clear dialog
        // reads that flag to block a second request.
        fragment.setLoading(true);
        fragment.showLoading();
    }

    @Override
    public void hideLoading() {
        fragment.setLoading(false);
        fragment.hideLoading();
    }

    @Override
    public void showError(int id) {
        Toast.makeText(getApplicationContext(), getText(id), Toast.LENGTH_LONG).show();
    }

    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }

    /**
     * Zeigt an, dass der Papierkorb leer ist
     */
    @Override
    public void showNoPaperbin() {
        // Besides showing the empty-state view, the fragment also drops its current items.
        fragment.showNoContent();
        fragment.clear();
    }

    @Override
    public void clearLastAddedOSMBonId() {
        //Do nothing!
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Callback nachdem der Papierkorb geleert wurde
     */
    @Override
    public void onAfterPaperbinDeleted() {
        // The list is emptied at once. The snackbar's undo action asks the presenter to restore
        // the items, and a successful restore ends in onPaperbinRecovered.
        showNoPaperbin();
        SnackBarBuilder.show(getApplicationContext(), mainView, getText(R.string.bon_paperbin_delete_all_success), new SnackBarActionInterface() {
            @Override
            public void onAction() {
                presenter.undoClearPaperbin();
            }

            @Override
            public String getActionText() {
                return (String) getText(R.string.bon_paperbin_delete_all_undo);
            }

            @Override
            public void onDismissed() {

            }
        });
    }

    @Override
    public View getActivityView() {
        return mainView;
    }

    @Override
    public Context getContextObject() {
        return this;
    }

    @Override
    public void onPaperbinRecovered() {
        // Reached after an undo succeeded; reloading the list makes the restored items appear.
        fragment.refresh();
        fragment.showSnackBar(R.string.bon_paperbin_clear_all_undo_success);
    }

    @Override
    public void routeToLogin() {
        sessionError();
    }

    @Override
    public void onEmptyPapterbin() {
        // Reached when the repository reports that there was nothing to delete.
        fragment.showSnackBar(R.string.bon_paperbin_error_empty);
    }

    @Override
    public Toolbar getToolbar() {
        return null; //Do nothing
    }


    @Override
    public FragmentManager getActivityFragmentManager() {
        return null; //Do nothing
    }

    @Override
    public FragmentActivityInterface getInterface() {
        return this;
    }

    @Override
    public Context getActivityContext() {
        return  this;
    }

    @Override
    public void goBack() {
        //not implemented
    }

    @Override
    public int getLastAddedOSMBonId() {
        return -1;
    }

    @Override
    public void setLoading(boolean loading) {
        fragment.setLoading(loading);
    }

    @Override
    public ActionMode getActionMode() {
        return actionMode;
    }

    @Override
    public void setActionMode(ActionMode.Callback callback) {
        // startSupportActionMode returns the mode it started, and it is kept so that getActionMode
        // can hand it back.
        actionMode = startSupportActionMode(callback);
    }

    @Override
    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    private void recoverPaperBin() {
        presenter.recoverPaperBin();
    }

    /**
     * Zeigt einen Dialog, der die Leerung des Papierkorbs auslöst
     */
    private void showClearConfirmDialog() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.bon_paperbin_delete_all_dialog_title)).setMessage(getString(R.string.bon_paperbin_delete_all_dialog_text)).setPositiveButton(R.string.bon_paperbin_delete_all_dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // While a request is still loading, confirming has no effect, so this dialog never
                // starts two delete requests at once.
                if(!fragment.isLoading()) {
                    presenter.clearPaperbin();
                }
            }
        }).setNegativeButton(R.string.bon_paperbin_delete_all_dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }
}
