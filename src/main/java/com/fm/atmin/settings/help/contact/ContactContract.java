/*
 * Pairs the contact screen with its presenter: the view reports session problems, unlocks sending,
 * and supplies the picked images, while the presenter only starts and sends a message.
 */
package com.fm.atmin.settings.help.contact;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

import java.util.ArrayList;

public interface ContactContract {

  interface View extends BaseView<Presenter> {

    void sessionError();

    void enableSending();

    Context getContextObject();

    void mailSent();

    ArrayList<Bitmap> getSelectedBitmaps();

    ArrayList<Uri> getSelectedBitmapsAsFile();

    void finishActivity();
  }

  interface Presenter extends BasePresenter {

    void send(String message);
  }
}
