/*
 * Supplies the QR code bitmap for the view and caches the server's token in shared preferences.
 * getCode first loads the session. With a session it shows loading, then either reuses the stored
 * token while its expiry is in the future or requests a new one from QRCodeRepository and stores
 * it. Rendering runs as an AsyncTask: doInBackground encodes the token into a 1000 by 1000 bitmap
 * off the main thread, and onPostExecute hands it to the view. A token request failure shows a
 * toast and the no-code state, while a session error shows only the no-code state.
 */
package com.fm.atmin.main.qrcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.utils.Utils;

import java.util.Date;

import net.glxn.qrgen.android.QRCode;

public class QRCodePresenter extends AsyncTask<String, Void, Bitmap> implements QRCodeContract.Presenter {

    /**
     * Names the preferences file. The two keys below store the token and its expiry string inside
     * it.
     */
    public static final String QR_KEY = "qr_key";
    public static final String TOKEN_KEY = "token_key";
    public static final String TOKEN_EXPIRE_DATE_KEY = "token_expire_date";

    private QRCodeContract.View view;

    public QRCodePresenter(final QRCodeContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getCode(final Context context) {
        final Context applicationContext = context;

        SessionRepository.getInstance().getSession(context, new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                view.showLoading();
                // Reuse the stored token while it is still valid, otherwise fetch a new one
                if (localQrCode(context).getExpireDate() == null || isTokenExpired(localQrCode(context).getExpireDate())) {
                    QRCodeRepository qrCodeRepository = new QRCodeRepository();
                    qrCodeRepository.getQrCode(new QRCodeDataSource.GetQRCodeCallback() {
                        @Override
                        public void onQRCodeTokenLoaded(GetQRCodeResponseEntity GetQRCodeResponseEntity) {
                            // Each fetched token is rendered by a new presenter instance that
                            // shares the same view, because this instance may already have run.
                            new QRCodePresenter(view).execute(GetQRCodeResponseEntity.Token);
                            // Rendering starts before the token is saved. apply updates the
                            // in-memory preferences at once and writes to disk in the background,
                            // so the next getCode can reuse the token until it expires.
                            saveQrCodeLocal(applicationContext, GetQRCodeResponseEntity.Token, GetQRCodeResponseEntity.Expires);
                        }

                        @Override
                        public void onFailure(final String message) {
                            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
                            view.hideLoading();
                            view.showNoCode();
                        }
                    });
                } else {
                    // A finished task cannot run again, so a repeat request renders with a new
                    // instance.
                    if (getStatus() == Status.FINISHED) {
                        new QRCodePresenter(view).execute(localQrCode(context).getToken());
                    }
                    // On the first request this instance runs itself. A RUNNING instance matches
                    // neither check, so a request made while a render is still in progress starts
                    // no new render.
                    if (getStatus() == Status.PENDING) {
                        execute(localQrCode(context).getToken());
                    }
                }
            }

            @Override
            public void onSessionError() {
                view.showNoCode();
            }
        });
    }

    /**
     * Writes token and expiry together to the same file that localQrCode reads, so both stored
     * values come from one server response.
     */
    private void saveQrCodeLocal(final Context context, final String key, final String expireDateString) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(QR_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TOKEN_KEY, key);
        editor.putString(TOKEN_EXPIRE_DATE_KEY, expireDateString);
        editor.apply();
    }

    /**
     * Builds a fresh QrCodeToken from preferences on each call. Either field is null if nothing
     * has been saved yet.
     */
    private QrCodeToken localQrCode(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(QR_KEY, Context.MODE_PRIVATE);
        QrCodeToken qrCodeToken = new QrCodeToken();

        qrCodeToken.setToken(sharedPreferences.getString(TOKEN_KEY, null));
        qrCodeToken.setExpireDate(sharedPreferences.getString(TOKEN_EXPIRE_DATE_KEY, null));

        return qrCodeToken;
    }

    /**
     * Parses the stored string with Utils and counts the token as expired only once the current
     * time is strictly after the expiry. At exactly the expiry moment, the token is still reused.
     */
    private boolean isTokenExpired(final String expireDateString) {
        Date expireDate = Utils.transformStringDateFormat(expireDateString);
        return new Date().compareTo(expireDate) > 0;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // params[0] is the token text. QRGen encodes it into a 1000 by 1000 pixel bitmap on the
        // background thread.
        return QRCode.from(params[0]).withSize(1000, 1000).bitmap();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Loading is hidden only after the bitmap has been set on the view.
        view.setBitmap(bitmap);
        view.hideLoading();
    }
}
