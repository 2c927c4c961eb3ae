/*
 * Shows whether NFC is on as a switch and sends the user to the system NFC settings when they
 * touch it. onCreate binds the views and attaches an NFCPresenter. It then either shows the no-NFC
 * panel when there is no adapter, or sets the switch from the adapter's enabled flag before
 * listening for changes. The presenter answers a toggle by handing back a settings intent through
 * askForNfc, which starts that intent and closes this screen.
 */
package com.fm.atmin.nfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.utils.Utils;

public class NFCActivity extends AppCompatActivity implements NFCContract.View {
    @BindView(R.id.nfc_disclaimer) View disclaimerView;
    @BindView(R.id.nfc_no_nfc) View noNFCView;
    @BindView(R.id.nfc_layout) View nfcLayout;
    @BindView(R.id.nfc_switch) Switch nfcSwitch;
    private NFCContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.nfc_activity);

        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.nfc_title);

        // The presenter's constructor also calls setPresenter with itself, so the field is set
        // before the listener below can use it.
        setPresenter(new NFCPresenter(this));

        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Devices without NFC hardware have no adapter
        if (nfcAdapter == null) {
            setNoNFCAvailable();
            return;
        }

        // The switch is set before the listener is attached, so this initial state does not
        // trigger a trip to settings.
        if (nfcAdapter.isEnabled()) {
            nfcSwitch.setChecked(true);
        } else {
            nfcSwitch.setChecked(false);
        }

        // Toggling in either direction has the same effect: the switch does not change NFC itself,
        // it only opens the settings screen.
        nfcSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.safeNFC();
        });
    }
    /**
     * Contract
     */
    @Override
    public void setPresenter(NFCContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setNoNFCAvailable() {
        noNFCView.setVisibility(View.VISIBLE);
        nfcLayout.setVisibility(View.GONE);
        disclaimerView.setVisibility(View.GONE);
    }

    @Override
    public Context getContextObject() {
        return this.getApplicationContext();
    }

    @Override
    public void setNFCActive() {
        nfcSwitch.setChecked(true);
    }

    @Override
    public void setNFCInactive() {
        nfcSwitch.setChecked(false);
    }

    @Override
    public void askForNfc(Intent intent) {
        startActivity(intent);
        // Finishing here means that leaving settings returns the user to the screen before this
        // one.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isActive() {
        // Always reports true, whatever the activity's lifecycle state.
        return true;
    }

    @Override
    public void setLoading(boolean active) {}

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}
    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public void showError(int message) {
        // message is a string resource id, resolved with getText.
        Toast.makeText(getApplicationContext(),
                getText(message), Toast.LENGTH_LONG)
                .show();
    }
}
