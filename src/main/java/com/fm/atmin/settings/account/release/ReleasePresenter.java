/*
 * Stores the release delay as an encrypted preference entry and reads it back. setOption encrypts
 * "option_" followed by the value; getOption decrypts and returns the part after the underscore,
 * or an empty string when nothing is stored or reading fails.
 */
package com.fm.atmin.settings.account.release;

import android.content.Context;
import android.content.SharedPreferences;

import com.fm.atmin.utils.Crypto;

public class ReleasePresenter implements ReleaseContract.Presenter {
    /**
     * Passed to every Crypto instance, so reading and writing must keep using the same string.
     */
    public static String contextString = "atmin_release";
    public static String fileKey = "atminrelsepc";
    public static final String INITIAL_DELAY_TIME = "24";

    private ReleaseContract.View view;

    public ReleasePresenter(ReleaseContract.View view) {
        this.view = view;
    }

    // Lấy thời gian delay delayTime
    @Override
    public String getOption() {
        String delayTime = view.getContextObject().getSharedPreferences(fileKey, Context.MODE_PRIVATE)
                .getString("release_delay_time", "");

        if (delayTime.equals("")) {
            return delayTime;

        } else {

            try {
                Crypto crypto = new Crypto(contextString);
                String decryptString = crypto.decrypt(delayTime);
                // For a decrypted text of "option_24" the split gives ["option", "24"] and "24" is
                // returned.
                String[] decryptTime = decryptString.split("_");
                // Fewer than two parts means the decrypted text has no underscore, which is
                // treated like no stored value.
                if (decryptTime.length < 2)
                    return "";
                return decryptTime[1];

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return "";
    }

    // Lưu lại thời gian delay delayTime
    @Override
    public boolean setOption(String delayTime) {
        try {
            SharedPreferences.Editor editor = view.getContextObject().getSharedPreferences(fileKey, Context.MODE_PRIVATE).edit();

            Crypto crypto = new Crypto(contextString);
            crypto.setContext(view.getContextObject());
            delayTime = crypto.encrypt("option_" + delayTime);
            editor.putString("release_delay_time", delayTime);
            // commit writes synchronously and returns whether the write succeeded; any exception
            // above yields false instead.
            return editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void start() {

    }
}
