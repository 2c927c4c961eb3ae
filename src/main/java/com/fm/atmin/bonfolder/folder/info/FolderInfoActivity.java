package com.fm.atmin.bonfolder.folder.info;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.databinding.FolderInformationActivityBinding;
import com.fm.atmin.taxconsultant.detail.TaxConsultantDetailActivity;
import com.fm.atmin.taxconsultant.search.SearchTaxConsultantActivity;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

/**
 * The activity from where the user gets information
 * about a folder.
 * @see AppCompatActivity
 */
public class FolderInfoActivity extends AppCompatActivity implements FolderInfoContract.View {


	/**
	 * Request code for the tax-consultant search; onActivityResult matches it.
	 */
	public static final int REQUEST_CODE_NEW_TAXCONSULTANT = 400;
    /**
     * Used here both as this activity's result code and as the result expected back from the
     * search.
     */
    public static final int RESPONSE_FOLDER_UNSHARED = 200;
    /**
     * The toolbar.
     */
    Toolbar toolbar;

    /**
     * The created date view.
     */
    TextView createdView;

    /**
     * The updated date view.
     */
    TextView updatedView;


    /**
     * The content view showing the bon counter
     * in this folder.
     */
    TextView contentView;

    /**
     * The status view showing the status
     * of this bon folder.
     */
    TextView statusView;

    /**
     * The assignment view showing the
     * assigned tax consultants.
     */
    TextView assignmentView;

    /**
     * The swipe refresh layout.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The main layout.
     */
    View layout;

    /**
     * Is data loading.
     */
    private boolean loading = false;

    /**
     * The presenter.
     */
    private FolderInfoContract.Presenter presenter;

    /**
     * The current folder.
     */
    private Folder folder;

    private TaxConsultant taxConsultant;

    /**
     * Set by an unshare and cleared by a share. It decides what result goBack() reports.
     */
    private boolean unshared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //load super
        super.onCreate(savedInstanceState);

        // the folder
        this.folder = ContextDispatcher.getInstance().getFolder();

        // The folder arrives through ContextDispatcher, not the Intent. If it is missing the
        // screen closes before any view is bound.
        if(folder == null){
        	goBack();
        	return;
        }

        // bind the data
        FolderInformationActivityBinding folderInformationActivityBinding = DataBindingUtil.setContentView(this, R.layout.folder_information_activity);
        folderInformationActivityBinding.setFolder(folder);

        // butter knife
        ButterKnife.bind(this);
        // A long press on the assigned consultant ends the sharing (after a confirmation).
        assignmentView.setOnLongClickListener(v -> {
            if(folder.getTaxConsultant() != null) onUnshareFolders();
            return true;
        });


        // Set up toolbar
        setSupportActionBar(toolbar);
        // Assumes the toolbar was bound and set as the action bar just above. Otherwise this would
        // be a null dereference.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Pull-to-refresh is turned off. The layout is only used to show the spinner for presenter
        // work.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorAccent,
                R.color.colorPrimary
        );

	    //bon counter
	    contentView.setText(folder.getBonCountText(getApplicationContext(), folder.getBonCount()));

	    //assignment
        setAssignmentInfo();

        //get tax consultant
        this.taxConsultant = folder.getTaxConsultant();

	    // Create the presenter
        presenter = new FolderInfoPresenter(
				folder,
				this,
				Injection.provideTaxConsultantRepository(getApplication())
        );

	    // Starts the presenter
        presenter.start();

    }

    /**
     * Show information according to assignment tax consultant was made or not
     */
    private void setAssignmentInfo(){
        // Visible together with released passes false, and released alone passes true. A folder
        // with neither leaves the view unchanged. The flag does not change the text shown.
        if(folder.isVisible() && folder.isReleased()){
            setAssignmentInfo(false);
        }
        else if(folder.isReleased())setAssignmentInfo(true);
    }

    private void setAssignmentInfo(boolean waiting){
        if(folder.getTaxConsultant() == null){
            assignmentView.setText(getText(R.string.bon_folder_information_assignment_none));
        }else{
            assignmentView.setText(folder.getTaxConsultant().getName());
        }
    }


    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				goBack();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

    /**
     * Go back.
     */
    public void goBack(){
        if(unshared) {
            setResult(RESPONSE_FOLDER_UNSHARED);
        }
		// The folder is written back to the dispatcher so the previous screen can read the current
		// state.
		ContextDispatcher.getInstance().setFolder(folder);
		finish();
    }

	public void onTaxConsultantClicked(){
        // This checks the folder's consultant, but the ID comes from the cached field, which is
        // set in onCreate and onFolderShared.
        // Without a consultant the tap shares the folder instead.
        if(folder.getTaxConsultant() == null) {
            presenter.assignTaxConsultant();
            return;
        }
	    Intent intent = new Intent(this, TaxConsultantDetailActivity.class);
	    intent.putExtra("taxConsultantID",taxConsultant.getId());
	    startActivity(intent);
    }


	@Override
	public void setPresenter(FolderInfoContract.Presenter presenter) {
    	// Set the presenter
		this.presenter = presenter;
	}

	@Override
	public boolean isNetworkAvailable() {
    	// Get the network status
		return Utils.hasNetworkConnection(this);
	}

	@Override
	public void onDialogDismissed() {
    	// Does nothing
	}

	@Override
	public void showLoading() {
    	// Show loading view
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void hideLoading() {
    	// Hide loading view
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void showError(int messageResourceId) {

    	// Show a toast message
		Toast toast = Toast.makeText(getApplicationContext(), getText(messageResourceId), Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void sessionError() {
    	// A session error has occurred
		Utils.setSessionError(this);
	}

	@Override
	public void setLoading(boolean loading) {
    	// Sets the loading flag
		this.loading = loading;
	}

	@Override
	public boolean isActive() {
		// Always false.
		return false;
	}

	@Override
	public void onError() {
	}

	@Override
	public Context getContextObject() {
    	// Return this
		return this;
	}

	@Override
	public void onFolderShared(int hours) {

        taxConsultant = folder.getTaxConsultant();

		// When hours is 0 the instant text is used. Otherwise the placeholder is filled in, for
		// example 24 gives "... 24 ...".
		String response = hours == 0 ? getString(R.string.bon_folder_shared_dialog_text_instant) : getString(R.string.bon_folder_shared_dialog_text).replace("$hours$",""+hours);

		unshared = false;

		setAssignmentInfo();

		AlertDialog confirmDialog = new AlertDialog.Builder(FolderInfoActivity.this)
				.setTitle(getString(R.string.bon_folder_shared_dialog_title))
				.setMessage(response)
				.setPositiveButton(R.string.bon_folder_shared_dialog_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showSnackbar(R.string.bon_folder_share_success);
					}
				})
				.show();
	}

	@Override
	public void onFolderUnshared() {

		unshared = true;
		setAssignmentInfo(false);

		// Show snackbar
		showSnackbar(R.string.bon_folder_unshare_success);
	}

	/**
	 * Show snackbar.
	 */
	public void showSnackbar(int resourceId){
		SnackBarBuilder.show(this,layout,getText(resourceId));
	}

	/**
	 * Show confirm dialog.
	 */
	private void onUnshareFolders(){
		AlertDialog confirmDialog = new AlertDialog.Builder(FolderInfoActivity.this)
				.setTitle(getString(R.string.bon_folder_unshare_dialog_title))
				.setMessage(getString(R.string.bon_folder_unshare_dialog_text))
				.setPositiveButton(R.string.bon_folder_unshare_dialog_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						presenter.unshareFolders();
					}
				})
				.setNegativeButton(R.string.bon_folder_unshare_dialog_no,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

    /**
     * On creating an new taxconsultant
     */
    @Override
    public void onCreateNewTaxConsultant() {
        Intent intent = new Intent(FolderInfoActivity.this,SearchTaxConsultantActivity.class);
        startActivityForResult(intent,REQUEST_CODE_NEW_TAXCONSULTANT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_NEW_TAXCONSULTANT) {
            // The new consultant is read from ContextDispatcher, which the search screen is
            // expected to fill before it returns this result code.
            if (resultCode == RESPONSE_FOLDER_UNSHARED) presenter.shareFolder(ContextDispatcher.getInstance().getTaxConsultant());
        }
    }
}
