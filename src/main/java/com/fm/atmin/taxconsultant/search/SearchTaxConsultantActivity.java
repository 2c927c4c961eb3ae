/*
 * Drives a screen where the user searches tax consultants, picks one from a paged list or types an
 * email by hand, and hands the choice back to the calling screen. Typing or pressing enter passes
 * the query to the presenter, which fills the shared adapter and calls back through the contract
 * methods to toggle the spinner, the empty-state view and the dialogs. A loading flag, set here
 * for page loads and through setLoading by the presenter, stops a second query or page request
 * from starting while one runs. The intent extra read in onCreate switches the dialogs between
 * plain assignment and a folder-selection follow-up. A confirmed choice is stored in
 * ContextDispatcher before the activity finishes with RESPONSE_CODE_TAXCONSULTANT_SELECTED.
 */
package com.fm.atmin.taxconsultant.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.folder.share.ShareAdapter;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.OnLoadMoreListener;
import com.fm.atmin.utils.ui.WrapContentLinearLayoutManager;

import java.util.List;

public class SearchTaxConsultantActivity extends AppCompatActivity implements SearchTaxConsultantContract.View, TaxConsultantSearchRecyclerAdapter.HostView {

    /**
     * Result code set in onTaxConsultantSelected; leaving through the home button finishes without
     * setting it.
     */
    public static final int RESPONSE_CODE_TAXCONSULTANT_SELECTED = 200;

    // Bound by SearchTaxConsultantActivity$$ViewBinder
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    View noDataView;
    EditText searchInput;

    /**
     * Multi-choice dialog from onMoreTaxConsultantsExisting, kept in a field so the radio
     * callback, which runs after the builder returns, can enable its positive button.
     */
    private AlertDialog contentDialog;

    /**
     * Email field of the latest new-consultant dialog; it is looked up in that dialog's show
     * listener, so it is null until such a dialog has been shown once.
     */
    private EditText emailInput;
    private TaxConsultantSearchRecyclerAdapter adapter;
    private SearchTaxConsultantContract.Presenter presenter;

    private Dialog loadingDialog;

    /**
     * True while a suggestion page request is in flight; afterInput and the load-more listener
     * start no request while it is set.
     */
    private boolean loading = false;

    private int selectedPosition = -1;
    /**
     * Radio choice in the multi-choice dialog; set by onChecked, cleared on cancel, and passed to
     * onTaxConsultantSelected on confirm.
     */
    private TaxConsultant selectedTaxConsultant = null;

    /**
     * True when the caller passed the "fromTaxConsultant" extra; list taps then add the consultant
     * directly and the dialog texts use the folder wording.
     */
    private boolean nextStepFolderSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taxconsultant_search_activity);
        // Fills swipeRefreshLayout, recyclerView, noDataView and searchInput and attaches the
        // search watcher and button click; every later line here reads those fields, so this call
        // must come first.
        ButterKnife.bind(this);

        final ActionBar actionBar = getSupportActionBar();
        // Assumes the theme supplies an action bar, since getSupportActionBar returns null
        // otherwise.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.taxconsultant_search_title);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);
        // The pull gesture is turned off; the layout serves only as a progress spinner driven by
        // showLoading and hideLoading.
        swipeRefreshLayout.setEnabled(false);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        adapter = new TaxConsultantSearchRecyclerAdapter(this, recyclerView, this, new TaxConsultantSearchRecyclerAdapter.OnClickListener() {
            @Override
            public void onItemClicked(int position, TaxConsultant taxConsultant) {
                // Without the folder step, a tap asks for confirmation first. With it, the tapped
                // consultant's email and object go straight to the presenter.
                if(!nextStepFolderSelect) {
                    showConfirmationAssignDialog(taxConsultant);
                } else {
                    presenter.addTaxConsultant(taxConsultant.getEmail(), taxConsultant);
                }
            }

            @Override
            public void onItemLongClicked(int position, TaxConsultant entry) {

            }

        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadNextPage() {
                // Lets repeated scroll-end callbacks request only one page at a time. The flag is
                // set before the call, so callbacks that arrive during the request are ignored.
                if(!loading) {
                    setLoading(true);
                    presenter.getNextSuggestionsPage();
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // Trigger a search when enter is pressed
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half is handled, so one enter press runs one search; returning
                // true keeps the field from handling the key itself.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    afterInput(searchInput.getText());
                    return true;
                }
                return false;
            }
        });

        // Defaults to false, so a caller without the extra gets the plain assignment dialogs. The
        // listeners above read the field when they fire, so setting it after they are created
        // still takes effect.
        nextStepFolderSelect = getIntent().getBooleanExtra("fromTaxConsultant", false);

        // Created last, once the views and adapter exist, because the View contract hands them out
        // through getRecyclerView and getAdapter.
        presenter = new SearchTaxConsultantPresenter(this, Injection.provideTaxConsultantRepository(this.getApplication()));
        presenter.start();
    }

    /**
     * Runs on every text change and on enter. The query is always stored in the presenter, but a
     * search starts only when no page load is running, so edits made during a load update the
     * stored input without sending a request.
     */
    public void afterInput(Editable input) {
        presenter.setInput(input.toString());
        if(!loading) {
            presenter.getSuggestions(input.toString());
        }
    }

    /**
     * Allows prefill with no given username, so the dialog falls back to the search text when that
     * is a valid username.
     */
    public void onNewTaxConsultantButtonClicked() {
        onNewTaxConsultant(true, "");
    }

    /**
     * Builds the dialog for entering a consultant's email by hand; its positive button stays
     * disabled until the field holds a valid username. With init true, the field is prefilled with
     * username if it is non-empty, else with the search text if that is valid. For example, init
     * true, username "" and a valid search text copies the search text and enables the button.
     * With init false nothing is prefilled. username must not be null when init is true, because
     * equals is called on it.
     */
    @Override
    public void onNewTaxConsultant(final boolean init, final String username) {

        LayoutInflater inflater = getLayoutInflater();

        int positiveButtonResource = nextStepFolderSelect ? R.string.taxconsultant_search_assign_confirm_dialog_folders_yes : R.string.taxconsultant_search_assign_confirm_dialog_yes;

        // Inflated with a null parent because AlertDialog supplies the container through setView.
        View dialogLayout = inflater.inflate(R.layout.taxconsultant_search_new_taxconsultant_dialog, null);

        TextView dialogText = dialogLayout.findViewById(R.id.taxconsultant_search_new_taxconsultant_dialog_text);
        if(nextStepFolderSelect) {
            dialogText.setText(R.string.taxconsultant_search_new_taxconsultant_dialog_folder_text);
        }

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.taxconsultant_search_assign_confirm_dialog_title))
                .setView(dialogLayout)
                .setPositiveButton(positiveButtonResource, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Passes null as the consultant, so the presenter has only the typed email
                        // to work from.
                        presenter.addTaxConsultant(emailInput.getText().toString(), null);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.taxconsultant_search_assign_confirm_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .create();

        // The button and email lookups wait for onShow because AlertDialog creates its buttons
        // only when it is shown, and getButton returns null before that.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                emailInput = (EditText) dialog.findViewById(R.id.taxconsultant_search_new_taxconsultant_dialog_email);

                // Disabled by default; only the prefill branches below or a valid edit turn it on.
                setPositiveButton(dialog, false);

                if(init) {
                    if(!username.equals("")) {
                        emailInput.setText(username);
                        emailInput.setSelection(emailInput.getText().length());
                        setPositiveButton(dialog, true);

                    } else if(Utils.isUsernameValid(searchInput.getText().toString())) {
                        emailInput.setText(searchInput.getText().toString());
                        emailInput.setSelection(emailInput.getText().length());
                        setPositiveButton(dialog, true);
                    }
                }

                // Added after the prefill, so the setText calls above do not reach it; those
                // branches enable the button themselves.
                emailInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(Utils.isUsernameValid(s.toString())) {
                            setPositiveButton(dialog, true);
                        } else {
                            setPositiveButton(dialog, false);
                        }
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * The dialog must already be shown, since its positive button is looked up from it.
     */
    private void setPositiveButton(AlertDialog dialog, boolean enable ) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enable);
    }

    /**
     * Confirms a tapped list entry. The label is the name, or the email when the name is null or
     * empty. For example, a null name gives text1, a space, the email, a space, then text2. The
     * second text and the positive label switch to the folder wording when nextStepFolderSelect is
     * set.
     */
    private void showConfirmationAssignDialog(final TaxConsultant taxConsultant) {

        String label;
        if(taxConsultant.getName() == null) {
            label = taxConsultant.getEmail();
        } else if(taxConsultant.getName().equals("")) {
            label = taxConsultant.getEmail();
        } else {
            label = taxConsultant.getName();
        }

        String message = !nextStepFolderSelect ? getString(R.string.taxconsultant_search_assign_confirm_dialog_text1)+" "+label+" "+getString(R.string.taxconsultant_search_assign_confirm_dialog_text2)
                        : getString(R.string.taxconsultant_search_assign_confirm_dialog_text1)+" "+label+" "+getString(R.string.taxconsultant_search_assign_confirmg_dialog_folder_text2);
        int positiveButtonResource = nextStepFolderSelect ? R.string.taxconsultant_search_assign_confirm_dialog_folders_yes : R.string.taxconsultant_search_assign_confirm_dialog_yes;

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.taxconsultant_search_assign_confirm_dialog_title))
                .setMessage(message)
                .setPositiveButton(positiveButtonResource, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onTaxConsultantSelected(taxConsultant);
                    }
                })
                .setNegativeButton(R.string.taxconsultant_search_assign_confirm_dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Lets the user pick one of the given consultants with radio buttons. The positive button
     * starts disabled in onShow and is turned on by the first radio check, so confirming always
     * passes a checked consultant; cancelling clears the choice.
     */
    @Override
    public void onMoreTaxConsultantsExisting(final List<TaxConsultant> taxConsultants) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.taxconsultant_search_new_taxconsultant_multiple_title));

        builder.setPositiveButton(R.string.taxconsultant_search_new_taxconsultant_multiple_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onTaxConsultantSelected(selectedTaxConsultant);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.taxconsultant_search_new_taxconsultant_multiple_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedTaxConsultant = null;
                dialog.dismiss();
            }
        });

        // The adapter's radio listener does the selecting; the list's own item-click handler below
        // does nothing.
        builder.setAdapter(new SearchTaxConsultantSelectAdapter(this, taxConsultants, new ShareAdapter.OnRadioButtonCheckedListener() {

            @Override
            public void onChecked(TaxConsultant taxConsultant, int position) {
                selectedTaxConsultant = taxConsultant;
                setPositiveButton(contentDialog, true);
            }
        }), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int index) {

            }
        });

        contentDialog = builder.create();

        // The text sits above the list as a header, since a dialog message would hide the list.
        TextView messageView = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
        messageView.setText(getString(R.string.taxconsultant_search_new_taxconsultant_multiple_text));
        contentDialog.getListView().addHeaderView(messageView, null, false);

        contentDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                setPositiveButton(contentDialog, false);
            }
        });

        contentDialog.show();
    }

    /**
     * The result carries only the code. The consultant itself goes into the instance returned by
     * ContextDispatcher.getInstance(), and finish closes the screen. Both the confirmation and the
     * multi-choice dialogs end here.
     */
    @Override
    public void onTaxConsultantSelected(TaxConsultant taxConsultant) {
        ContextDispatcher.getInstance().setTaxConsultant(taxConsultant);
        setResult(RESPONSE_CODE_TAXCONSULTANT_SELECTED);
        finish();
    }

    @Override
    public void setPresenter(SearchTaxConsultantContract.Presenter presenter) {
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
    public void showError(int errorMessage) {
        Toast.makeText(getApplicationContext(), getString(errorMessage), Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the application context, which outlives this activity.
     */
    @Override
    public Context getContextObject() {
        return getApplicationContext();
    }

    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Finishes without setResult, so the caller receives the activity's default result
            // instead of 200.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * The presenter can set and clear the flag through this; the load-more listener sets it here
     * before requesting a page.
     */
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setNoSuggestions() {
        // Shows the empty-state view; setSuggestions hides it again.
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSuggestions() {
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void clearSuggestions() {
        adapter.clear();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public TaxConsultantSearchRecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showLoadingDialog() {
        // Each call creates a new dialog and replaces the field, so hideLoadingDialog dismisses
        // only the most recent one.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.bon_assign_loading_dialog);
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // The null check and reset let repeated hide calls do nothing.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void hideStart() {

    }
}
