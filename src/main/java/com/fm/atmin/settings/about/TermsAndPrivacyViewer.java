/*
 * Launches TermsAndPrivacyActivity from a given activity, with an extra that selects which
 * document it shows; one shared instance is kept and tied to the calling activity.
 */
package com.fm.atmin.settings.about;

import android.app.Activity;
import android.content.Intent;

public class TermsAndPrivacyViewer {

    public static final String TERMS_OF_USE = "terms_of_use";

    public static final String PRIVACY_POLICY = "privacy_policy";

    public static final String TERMS_PRIVACY_KEY = "com.fm.atmin.settings.about.termsandprivacy";

    private static TermsAndPrivacyViewer INSTANCE;

    private Activity context;
    /**
     * One intent is reused across launches.
     */
    private Intent intent;

    private TermsAndPrivacyViewer(Activity activity) {
        intent = new Intent(activity, TermsAndPrivacyActivity.class);
        context = activity;
    }

    /**
     * The instance is rebuilt whenever a different activity calls, so launches always start from
     * the current caller.
     */
    public static TermsAndPrivacyViewer getInstance(Activity activity) {
        if (INSTANCE == null || INSTANCE.context != activity) {
            INSTANCE = new TermsAndPrivacyViewer(activity);
        }
        return INSTANCE;
    }

    public void startPrivacyPolicyView() {
        // putExtra overwrites the single key on the shared intent, so the most recent start call
        // decides which document opens.
        intent.putExtra(TERMS_PRIVACY_KEY, PRIVACY_POLICY);
        context.startActivity(intent);
    }

    public void startTermsOfUseView() {
        intent.putExtra(TERMS_PRIVACY_KEY, TERMS_OF_USE);
        context.startActivity(intent);
    }

}
