/*
 * Defines how the QR code screen and its presenter talk to each other. The presenter fetches a
 * code for a given context, and the view shows the resulting bitmap or a no-code state.
 */
package com.fm.atmin.main.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

public interface QRCodeContract {

    interface View extends BaseView<Presenter> {

        void setBitmap(Bitmap bitmap);

        void showNoCode();
    }

    interface Presenter extends BasePresenter {

        void getCode(Context context);
    }
}
