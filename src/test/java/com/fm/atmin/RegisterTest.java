/*
 * Robolectric tests of sign-up: from the launch screen to the welcome screen, the register button,
 * the username page and the personal-details page, then following whatever activity comes next.
 * The username page is retried until the server's check lets it move on. Each test checks where
 * the user lands and what the server's Store and the saved preferences hold; the second test adds
 * a clashing user between the two pages so the clash shows only at the final submit.
 */
package com.fm.atmin;

import android.app.Activity;

import com.fm.atmin.main.MainActivity;
import com.fm.atmin.start.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static com.fm.atmin.StartTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        // The returned server is not kept; tests reach it through AppHost.server().
        AppHost.setUp();
    }

    private static Activity registerScreen() {
        Activity welcome = AppHost.follow(AppHost.launch());
        welcome.findViewById(R.id.start_register).performClick();
        Activity register = AppHost.next(welcome);
        assertEquals(RegisterActivity.class, register.getClass());
        return register;
    }

    /** Page 0: types the username and taps Next (again, as a person would) until the server's check lets it on. */
    private static Activity usernamePage(Activity page0, String username) {
        type(page0, R.id.start_register_username, username);
        // Next is tapped on every poll because the username check runs asynchronously; polling
        // stops once the page has started another activity, and peek leaves that activity for
        // AppHost.next.
        assertTrue(AppHost.waitUntil(() -> {
            page0.findViewById(R.id.register_btn_next).performClick();
            return shadowOf(page0).peekNextStartedActivity() != null;
        }));
        return AppHost.next(page0);
    }

    private static void personalPage(Activity page1, String first, String last, String password) {
        type(page1, R.id.start_register_firstname, first);
        type(page1, R.id.start_register_lastname, last);
        type(page1, R.id.start_register_password1, password);
        // The same password goes into both fields so the confirmation matches.
        type(page1, R.id.start_register_password2, password);
        page1.findViewById(R.id.register_btn_next).performClick();
    }

    @Test
    public void registerLandsOnMainScreenLoggedIn() {
        Activity page1 = usernamePage(registerScreen(), "Klara1");
        personalPage(page1, "Klara", "Stein", "geheim1");
        assertEquals(MainActivity.class, AppHost.follow(page1).getClass());
        // The username was typed with a capital, but the account is stored and saved in lower
        // case.
        Store.User u = AppHost.server().user("klara1");
        assertEquals("geheim1", u.password);
        assertEquals("Stein", u.profile.get("Lastname").getAsString());
        assertEquals("klara1", StartTest.prefs().getString("username", ""));
    }

    @Test
    public void takenUsernameIsToldAndUserGoesOnWithAnother() {
        Activity page1 = usernamePage(registerScreen(), "lena1");
        // The clashing user is added after the username page passed its check, so the clash only
        // shows when the details are sent.
        AppHost.server().addUser("lena1", "other1", "lena@mail.example", true);
        personalPage(page1, "Lena", "Roth", "geheim1");
        Activity again = AppHost.follow(page1);
        assertEquals(RegisterActivity.class, again.getClass());
        // The user is sent back to registration and the clash is told by toast.
        assertEquals("This user name or e-mail address is already in use.", ShadowToast.getTextOfLatestToast());

        Activity page1b = usernamePage(again, "lena2");
        personalPage(page1b, "Lena", "Roth", "geheim1");
        assertEquals(MainActivity.class, AppHost.follow(page1b).getClass());
        assertEquals("Roth", AppHost.server().user("lena2").profile.get("Lastname").getAsString());
        // The earlier account keeps its own password.
        assertEquals("other1", AppHost.server().user("lena1").password);
    }
}
