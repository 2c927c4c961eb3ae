/*
 * Pairs the NFC screen's view operations with a presenter whose single action, safeNFC, sends the
 * user to the NFC settings.
 */
package com.fm.atmin.nfc;

import android.content.Context;
import android.content.Intent;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

public interface NFCContract {
    interface View extends BaseView<Presenter> {
        void setNoNFCAvailable();

        void setNFCActive();

        void setNFCInactive();

        void askForNfc(Intent intent);

        Context getContextObject();

    }

    interface Presenter extends BasePresenter {
        void safeNFC();
    }
}
