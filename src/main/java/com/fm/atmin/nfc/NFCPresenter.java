/*
 * Presenter for the NFC screen: start mirrors the adapter state onto the view, and safeNFC builds
 * an intent for the system NFC settings screen and passes it to the view.
 */
package com.fm.atmin.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;

public class NFCPresenter implements NFCContract.Presenter {
    private NFCContract.View view;

    public NFCPresenter(NFCContract.View view) {
        this.view = view;
        // Registers itself with the view, so callers need only construct it.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(view.getContextObject().getApplicationContext());
        if (adapter == null) {
            view.setNoNFCAvailable();
        } else if (adapter.isEnabled()) {
            view.setNFCActive();
        } else {
            view.setNFCInactive();
        }
    }

    @Override
    public void safeNFC() {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        view.askForNfc(intent);
    }
}
