/*
 * Drives the contact screen. start loads the session and, on success, tells the view to enable
 * sending. The view ignores send clicks until then, so start must come first. send checks a
 * request limit, connectivity and empty text, then hands the message and the view's picked image
 * URIs to the content repository. The repository's callback either closes the screen with a toast
 * or shows an error toast.
 */
package com.fm.atmin.settings.help.contact;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.content.ContentDataSource;
import com.fm.atmin.data.source.settings.content.ContentRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactPresenter implements ContactContract.Presenter {

  /**
   * Counts every send attempt, including ones rejected for no network or an empty message; it is
   * reset only once it exceeds maxRequest.
   */
  private int requestCounter = 0;
  private final int maxRequest = 10;
  private Session session;
  private ContactContract.View view;
  private ContentRepository repository;

  public ContactPresenter(ContactContract.View view, ContentRepository repository) {
    this.view = view;
    this.repository = repository;
  }

  @Override public void start() {
    SessionRepository.getInstance()
        .getSession(view.getContextObject(), new SessionDataSource.GetSessionCallback() {
          @Override public void onSessionLoaded(Session session) {
            ContactPresenter.this.session = session;
            view.enableSending();
          }

          @Override public void onSessionError() {
            view.sessionError();
          }
        });
  }

  @Override public void send(String messageString) {
    // Too many requests: reset the counter and show an error
    if (requestCounter > maxRequest) {
      requestCounter = 0;
      view.showError(R.string.settings_help_error);
      return;
    }
    requestCounter++;

    // Check if there is connection
    if (!view.isNetworkAvailable()) {
      //Request not sent because there is no connection
      view.showError(R.string.settings_help_contact_no_network);
      return;
    }

    // Check if the message is filled
    if (messageString.length() == 0) {
      view.showError(R.string.settings_help_contact_empty_message);
      return;
    }

    // showLoading also hides the keyboard; hideLoading is called back from onMailSent and
    // onDataFailure.
    view.showLoading();
    if (view.isNetworkAvailable()) {
      // Uploads the picked URIs, not the decoded preview bitmaps.
      repository.sendFeedbackContent(messageString, view.getSelectedBitmapsAsFile(),
          new ContentDataSource.SendFeedbackCallback() {
            @Override public void onAuthenticationFailure() {
              view.hideLoading();
              view.sessionError();
            }

            @Override public void onMailSent() {

              view.hideLoading();
              Toast.makeText(view.getContextObject(), R.string.contact_message_sent,
                  Toast.LENGTH_SHORT).show();
              view.mailSent();
            }

            @Override public void onDataFailure() {
              view.hideLoading();
              // Rechecks connectivity at failure time to choose between a no-network message and a
              // generic error.
              if (!ContactPresenter.this.view.isNetworkAvailable()) {
                Toast.makeText(ContactPresenter.this.view.getContextObject(),
                    R.string.bon_bonlist_no_network, Toast.LENGTH_SHORT).show();
              } else {
                Toast.makeText(ContactPresenter.this.view.getContextObject(),
                    R.string.general_error_occurred, Toast.LENGTH_SHORT).show();
              }
            }
          });
    }
  }

  private List<File> getImages() {
    List<Bitmap> selectedBitmaps = view.getSelectedBitmaps();
    List<File> images = new ArrayList<>();
    for (Bitmap bitmap : selectedBitmaps) {
      images.add(new File(String.valueOf(bitmap)));
    }
    return images;
  }
}
