/*
 * Lets the user pick a delay setting with the values 24, 12, 8 or 0 and stores that choice through
 * ReleasePresenter. onCreate reads the stored value, writes the default of 24 when none exists,
 * and checks the matching radio button. onSaveClicked maps the checked button to a value string,
 * saves it and shows a snackbar whose UNDO action writes back the previous value kept in
 * lastValue. lastValue only moves forward when that snackbar is dismissed without an undo.
 */
package com.fm.atmin.settings.account.release;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fm.atmin.R;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.snackbar.SnackBarActionInterface;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

/**
 * Acts as the View half of ReleaseContract; the loading hooks are left empty and isActive reports
 * false.
 */
public class ReleaseActivity extends AppCompatActivity implements ReleaseContract.View {

    // UI Elements
    @BindView(R.id.settings_account_release_24h)
    RadioButton radioButton24h;

    @BindView(R.id.settings_account_release_12h)
    RadioButton radioButton12h;

    @BindView(R.id.settings_account_release_8h)
    RadioButton radioButton8h;

    @BindView(R.id.settings_account_release_now)
    RadioButton radioButtonNow;

    @BindView(R.id.settings_account_release_layout)
    View mainLayout;

    /**
     * Created in onCreate; setPresenter can replace it.
     */
    private ReleaseContract.Presenter presenter;

    // Previous value, restored when UNDO is chosen
    private String lastValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.settings_account_release_activity);

        // Bind all annotated UI elements
        ButterKnife.bind(this);

        // ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.settings_account_release_title);

        // ReleasePresenter keeps this activity as its view and takes the application context from
        // it for every preference read and write.
        presenter = new ReleasePresenter(this);
        presenter.start();

        // Store the default delay time when none is saved yet
        String delayTime = presenter.getOption();
        // getOption returns an empty string both when nothing was stored and when the stored value
        // cannot be read, so either case falls back to writing "24".
        if (delayTime.equals("")) {
            presenter.setOption(ReleasePresenter.INITIAL_DELAY_TIME);
            delayTime = ReleasePresenter.INITIAL_DELAY_TIME;
        }

        // Remember the state before SAVE, so UNDO can go back to it
        lastValue = delayTime;

        // Checks exactly one radio button for 24, 12, 8 or 0; any other stored value leaves all
        // four as the layout defines them.
        setOptionSelected(delayTime);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    /**
     * Writes delayTime back through the presenter; a successful commit shows a confirmation
     * snackbar and a failed one shows a long toast.
     */
    public void undoSave(String delayTime) {
        if (presenter.setOption(delayTime))
            SnackBarBuilder.show(this, mainLayout, getText(R.string.settings_account_release_undo_success));
        else
            Toast.makeText(getApplicationContext(), getText(R.string.settings_account_release_undo_error), Toast.LENGTH_LONG).show();
    }

    /**
     * The buttons are tested in the order 24, 12, 8, now, and the first checked one wins. For
     * example, with 12h checked delayTime becomes "12" and the message joins the first success
     * text, " 12 " and the second success text; with none checked delayTime stays empty and the
     * error text is shown.
     */
    @OnClick(R.id.settings_account_release_save_button)
    public void onSaveClicked() {
        // Messages
        String message = "";
        boolean savedTime = false;
        // Selected delay time value
        String delayTime = "";
        if (radioButton24h.isChecked()) {
            delayTime = "24";
            message = getText(R.string.settings_account_release_successful_h) + " 24 " + getText(R.string.settings_account_release_successful_h2);
        } else if (radioButton12h.isChecked()) {
            delayTime = "12";
            message = getText(R.string.settings_account_release_successful_h) + " 12 " + getText(R.string.settings_account_release_successful_h2);
        } else if (radioButton8h.isChecked()) {
            delayTime = "8";
            message = getText(R.string.settings_account_release_successful_h) + " 8 " + getText(R.string.settings_account_release_successful_h2);
        } else if (radioButtonNow.isChecked()) {
            delayTime = "0";
            message = "" + getText(R.string.settings_account_release_successful);
        }

        // An empty delayTime means no button was checked, so nothing is written.
        if (delayTime.equals("")) {
            message = "" + getText(R.string.settings_account_release_error);
        } else {
            // A false result from setOption covers both a failed commit and an exception during
            // encryption, and replaces the success message with the error text.
            if (!presenter.setOption(delayTime)) {
                message = "" + getText(R.string.settings_account_release_error);
            } else {
                // Saved in preferences
                savedTime = true;
            }
        }

        if (savedTime) {
            // The anonymous callback below can only capture an effectively final local, and
            // delayTime is reassigned above, hence this copy.
            final String finalDelayTime = delayTime;
            SnackBarBuilder.show(this, mainLayout, message, new SnackBarActionInterface() {
                // Set once UNDO is tapped, so that onDismissed keeps lastValue at the older value.
                private boolean undone = false;

                @Override
                public void onAction() {
                    undone = true;
                    // The radio buttons are reset before the write, so they show lastValue even if
                    // undoSave then fails and reports an error.
                    setOptionSelected(lastValue);
                    undoSave(lastValue);
                }

                @Override
                public String getActionText() {
                    return (String) getText(R.string.settings_account_release_undo);
                }

                // Runs after an undo as well; lastValue only becomes the value just saved when
                // no undo restored the older one.
                @Override
                public void onDismissed() {
                    // The saved value becomes the previous state
                    if (!undone)
                        lastValue = finalDelayTime;
                }
            });
        } else {
            // Reached when no button was checked or the write failed; message already holds the
            // error text.
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setPresenter(ReleaseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(int resourceString) {
        Toast.makeText(getApplicationContext(), getText(resourceString), Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContextObject() {
        return getApplicationContext();
    }

    /**
     * Sets every button explicitly so exactly one is checked for a known value; any other string,
     * including an empty one, changes nothing.
     */
    @Override
    public void setOptionSelected(String delayTime) {
        if (delayTime.equals("24")) {
            // 24 hours
            radioButton24h.setChecked(true);
            radioButton12h.setChecked(false);
            radioButton8h.setChecked(false);
            radioButtonNow.setChecked(false);
        } else if (delayTime.equals("12")) {
            // 12 hours
            radioButton24h.setChecked(false);
            radioButton12h.setChecked(true);
            radioButton8h.setChecked(false);
            radioButtonNow.setChecked(false);
        } else if (delayTime.equals("8")) {
            // 8 hours
            radioButton24h.setChecked(false);
            radioButton12h.setChecked(false);
            radioButton8h.setChecked(true);
            radioButtonNow.setChecked(false);
        } else if (delayTime.equals("0")) {
            // Real time
            radioButton24h.setChecked(false);
            radioButton12h.setChecked(false);
            radioButton8h.setChecked(false);
            radioButtonNow.setChecked(true);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void showLoading() {

    }
}
