/*
 * Checks where app start-up and session loss lead, under Robolectric, against the replacement
 * server reached through AppHost: either the welcome screen or the main screen, depending on the
 * stored session and what the server makes of it. Tests inspect the session the app keeps in its
 * private preferences file, both raw and as read back through SessionRepository. They move server
 * time forward to expire sessions and move it back at the end.
 */
package com.fm.atmin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.start.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * 31 × 24 × 60 = 44640, the number of minutes in 31 days; passed to advanceTime to push stored
     * sessions past expiry.
     */
    private static final long DAYS_31 = 31 * 24 * 60;

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @Test
    public void withoutSessionLandsOnWelcome() {
        Activity landed = AppHost.follow(AppHost.launch());
        assertEquals(WelcomeActivity.class, landed.getClass());
    }

    @Test
    public void loginLandsOnMainScreenAndStoresSessionEncrypted() {
        Activity landed = AppHost.loginAs("anna", "secret1");
        assertEquals(MainActivity.class, landed.getClass());
        SharedPreferences prefs = prefs();
        assertEquals("anna", prefs.getString("username", ""));
        assertEquals("true", prefs.getString("successful", ""));
        String token = storedToken();
        assertFalse(token.isEmpty());
        // The raw preference entry must differ from the token read back through the repository, so
        // the token is not kept as plain text.
        assertNotEquals(token, prefs.getString("sessiontoken0", ""));
    }

    @Test
    public void storedSessionIsRefreshedAtServerAndLandsOnMainScreen() {
        AppHost.loginAs("bert", "secret1");
        String before = storedToken();
        // setUp runs again between login and launch. The token changing across the launch shows
        // that start-up renewed it, and the username is still stored afterwards.
        AppHost.setUp();
        Activity landed = AppHost.follow(AppHost.launch());
        assertEquals(MainActivity.class, landed.getClass());
        String after = storedToken();
        assertNotEquals(before, after);
        assertEquals("bert", prefs().getString("username", ""));
    }

    @Test
    public void sessionTheServerRefusesGoesToWelcome() {
        AppHost.loginAs("carl", "secret1");
        AppHost.server().advanceTime(DAYS_31);
        AppHost.setUp();
        assertEquals(WelcomeActivity.class, AppHost.follow(AppHost.launch()).getClass());
        AppHost.server().advanceTime(-DAYS_31); // the server outlives the test
    }

    @Test
    public void offlineSessionWithoutTokenGoesToWelcome() {
        // Seeds a session by hand: one token slot holding an empty token, an offline token and the
        // success flag. With the network removed, the empty token must still send start-up to
        // welcome.
        prefs().edit().putString("username", "dora").putInt("sessiontokens", 1).putString("sessiontoken0", "")
                .putString("offlinetoken", "x").putString("successful", "true").commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(WelcomeActivity.class, AppHost.follow(AppHost.launch()).getClass());
    }

    @Test
    public void logoutFromSettingsGoesToWelcomeWithSessionRemoved() {
        Activity main = AppHost.loginAs("emil", "secret1");
        ((AHBottomNavigation) main.findViewById(R.id.main_navigation)).setCurrentItem(4);
        AppHost.idle();
        main.findViewById(R.id.settings_account).performClick();
        Activity account = AppHost.next(main);
        account.findViewById(R.id.settings_account_logout).performClick();
        Activity welcome = AppHost.follow(account);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(welcome).contains("Logged out.")));
        assertSessionRemoved();
    }

    @Test
    public void expiredSessionOnMainScreenGoesToWelcomeWithSessionRemoved() {
        Activity main = AppHost.loginAs("fred", "secret1");
        AppHost.server().advanceTime(DAYS_31);
        // Starting the main screen again with its own intent makes it meet the expired session; it
        // must show the expiry toast and clear the stored session.
        Activity again = AppHost.start(main.getIntent());
        assertEquals(WelcomeActivity.class, AppHost.follow(again).getClass());
        assertEquals("Your session has expired. Please log in again.", ShadowToast.getTextOfLatestToast());
        assertSessionRemoved();
        AppHost.server().advanceTime(-DAYS_31); // the server outlives the test
    }

    private static void assertSessionRemoved() {
        SharedPreferences prefs = prefs();
        // Each key is passed as the failure message, so a failing check names the key that is
        // still present.
        for (String key : new String[]{"username", "successful", "sessiontokens", "offlinetoken"}) {
            assertFalse(key, prefs.contains(key));
        }
    }

    static SharedPreferences prefs() {
        // The same private preferences file the app writes; tests both read it and seed it
        // directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("atminspsec", Context.MODE_PRIVATE);
    }

    /** The access token as the app reads it back from storage (decrypted). */
    static String storedToken() {
        // A one-element array lets the anonymous callback set the result. If onSessionError runs,
        // or the callback arrives after getSession returns, the empty string is returned.
        String[] token = {""};
        SessionRepository.getInstance().destroySession();
        SessionRepository.getInstance().getSession(RuntimeEnvironment.getApplication(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                token[0] = session.getSessionToken();
            }

            @Override
            public void onSessionError() {
            }
        });
        return token[0];
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        AppHost.idle();
    }
}
