/*
 * Tests the login screen and the two screens it opens, reset password and restore user name,
 * against the stub server. Each test starts from the app's launch through Welcome and types
 * through StartTest.type. It checks field errors on TextInputLayouts, on-screen messages, toasts
 * and the mails the server records. The last argument to addUser says whether the user's e-mail
 * address is confirmed.
 */
package com.fm.atmin;

import android.app.Activity;
import android.view.View;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.fm.atmin.start.login.LoginActivity;
import com.fm.atmin.start.resetpw.ResetPWActivity;
import com.fm.atmin.start.restoreuser.RestoreUserActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

import static com.fm.atmin.StartTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    /** From the app's start: Welcome, then the login screen. */
    private static Activity loginScreen() {
        Activity welcome = AppHost.follow(AppHost.launch());
        welcome.findViewById(R.id.start_login).performClick();
        return AppHost.next(welcome);
    }

    /**
     * Fills both fields, taps login and runs the main looper, so validation done on the tap is
     * visible on return.
     */
    private static void login(Activity login, String username, String password) {
        type(login, R.id.start_login_username_input, username);
        type(login, R.id.start_login_password_input, password);
        login.findViewById(R.id.start_login_login_button).performClick();
        AppHost.idle();
    }

    /**
     * getError() is null when the field shows no error, which the reset test asserts;
     * String.valueOf turns a message into a comparable String.
     */
    private static CharSequence error(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    @Test
    public void loginErrorsAreShownAndKeepTheUserOnLogin() {
        AppHost.server().addUser("gina", "secret1", "gina@mail.example", true);
        Activity login = loginScreen();

        // Empty fields are rejected on the screen, with an error on the field's layout.
        login(login, "", "secret1");
        assertEquals("Please enter your user name.", String.valueOf(error(login, R.id.start_login_username_layout)));
        login(login, "gina", "");
        assertEquals("Please enter your password.", String.valueOf(error(login, R.id.start_login_password_layout)));

        // A wrong password goes to the server, so its message appears later and is polled for.
        login(login, "gina", "wrong");
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(login).contains("Login failed. Please check your user name and password.")));

        // With no active network the app shows a toast instead of logging in: no activity is
        // started and the preferences get no successful key.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        login(login, "gina", "secret1");
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(StartTest.prefs().contains("successful"));
    }

    @Test
    public void unconfirmedLoginOffersResendOfVerificationMail() {
        // false means the user's e-mail address is not confirmed.
        AppHost.server().addUser("hugo", "secret1", "hugo@mail.example", false);
        Activity login = loginScreen();
        login(login, "hugo", "secret1");
        // The dialog appears after the server replies, hence the wait.
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(AppHost.screen(login).contains("Your e-mail address is not confirmed."));

        // Requests a new verification mail for the typed address; the server's last mail must go
        // to it, and the user stays on LoginActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.main_dialog_email_input)).setText("hugo@mail.example");
        ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(login).contains("Verification e-mail sent.")));
        List<Store.Mail> mails = AppHost.server().mails();
        assertEquals("hugo@mail.example", mails.get(mails.size() - 1).to);
        assertEquals(LoginActivity.class, login.getClass());
    }

    @Test
    public void resetPasswordMailsTheUserAndShowsTheAddress() {
        AppHost.server().addUser("ida", "secret1", "ida@mail.example", true);
        Activity login = loginScreen();
        login.findViewById(R.id.start_login_resetpassword_text).performClick();
        Activity reset = AppHost.next(login);
        assertEquals(ResetPWActivity.class, reset.getClass());

        // an invalid name is told on the username field, and the error goes once the name is valid
        type(reset, R.id.start_resetpw_username_input, "i d");
        // The space makes i d invalid; the error shows while typing, before the button is pressed.
        assertEquals("This user name is not valid.", String.valueOf(error(reset, R.id.start_resetpw_username_layout)));
        type(reset, R.id.start_resetpw_username_input, "ida");
        // Typing a valid name clears its error, and the e-mail field has no error yet.
        assertNull(error(reset, R.id.start_resetpw_username_layout));
        assertNull(error(reset, R.id.start_resetpw_email_layout));

        type(reset, R.id.start_resetpw_email_input, "ida@mail.example");
        reset.findViewById(R.id.start_resetpw_button).performClick();
        // Success hides the button, and the screen then quotes the address the mail went to.
        assertTrue(AppHost.waitUntil(() -> reset.findViewById(R.id.start_resetpw_button).getVisibility() == View.GONE));
        assertTrue(AppHost.screen(reset).contains("\"ida@mail.example\""));
        List<Store.Mail> mails = AppHost.server().mails();
        assertEquals("ida@mail.example", mails.get(mails.size() - 1).to);
    }

    @Test
    public void recoverUsernameMailsItAndClosesTheScreen() {
        Store.User u = AppHost.server().addUser("jonas", "secret1", "jonas@mail.example", true);
        // The first and last name stored in the profile are what the restore form is checked
        // against.
        u.profile.addProperty("Firstname", "Jonas");
        u.profile.addProperty("Lastname", "Berg");
        Activity login = loginScreen();
        login.findViewById(R.id.start_login_forgot_adminid).performClick();
        Activity restore = AppHost.next(login);
        assertEquals(RestoreUserActivity.class, restore.getClass());

        type(restore, R.id.start_restore_user_first_name_input, "Jonas");
        // A wrong last name gets an error message and keeps the screen open.
        type(restore, R.id.start_restore_user_last_name_input, "Falsch");
        type(restore, R.id.start_restore_user_email_input, "jonas@mail.example");
        restore.findViewById(R.id.start_restore_user_button).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(restore).contains("Please check your input.")));
        assertFalse(restore.isFinishing());

        type(restore, R.id.start_restore_user_last_name_input, "Berg");
        restore.findViewById(R.id.start_restore_user_button).performClick();
        // The right name closes the screen with a toast, and the server's last mail contains the
        // user name jonas.
        assertTrue(AppHost.waitUntil(restore::isFinishing));
        assertEquals("Please check your e-mail inbox.", ShadowToast.getTextOfLatestToast());
        List<Store.Mail> mails = AppHost.server().mails();
        assertTrue(mails.get(mails.size() - 1).text.contains("jonas"));
    }
}
