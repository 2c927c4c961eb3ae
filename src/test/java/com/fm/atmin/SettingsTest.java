/*
 * Drives the settings tab and the screens it opens end to end under Robolectric, against a
 * replacement server whose users the tests seed, change and read back. Each test logs a user in
 * through AppHost, switches to the settings tab, clicks views and waits for the asynchronous
 * results. Robolectric does not launch screens that are started for a result, so open and
 * startedFrom start them by hand from the recorded intent and save that intent in lastIntent.
 * Later, back returns the child's result with that intent, so a test must copy lastIntent before
 * its next open. Tests that move server time move it back at the end.
 */
package com.fm.atmin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fm.atmin.data.source.settings.account.premium.PremiumDetailActivity;
import com.fm.atmin.settings.about.TermsAndPrivacyActivity;
import com.fm.atmin.settings.help.HelpActivity;
import com.fm.atmin.settings.premium.PremiumInfoActivity;
import com.fm.atmin.settings.profile.ProfileActivity;
import com.fm.atmin.start.WelcomeActivity;
import com.fm.atmin.WebLinks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.ReplacementServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab's jobs, from the app's start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reassigned before every test from AppHost.setUp. Tests add users and set premium, content
     * and time on it, then read a user's stored fields back to check what the app sent.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.setUp();
    }

    /** A user with a name on the server, logged in, on the settings tab (the last tab). */
    private Activity settings(String user) {
        // Creates the user only if it is absent, so a test that already added it (for example with
        // premium set) keeps its own record. The password is secret1 either way, which the loginAs
        // call below relies on.
        if (server.user(user) == null) {
            server.addUser(user, "secret1", user + "@mail.example", true);
        }
        // Written on every call, so the header expects the same seeded full name whether or not
        // the user was created here. Tests wait for that name before relying on loaded profile
        // data.
        server.user(user).profile.addProperty("Firstname", "Hugo");
        server.user(user).profile.addProperty("Lastname", "Berg");
        Activity main = AppHost.loginAs(user, "secret1");
        ((AHBottomNavigation) main.findViewById(R.id.main_navigation)).setCurrentItem(4);
        // Idling after setCurrentItem(4) lets the settings tab build its views before callers look
        // them up; counting from zero, index 4 is the fifth item.
        AppHost.idle();
        return main;
    }

    /** Clicks a view and starts the activity it started for a result; the intent is kept for back(). */
    private Intent lastIntent;

    /**
     * Clicks, then idles so the click's start-for-result is recorded, then starts that screen by
     * hand. Use it only for clicks that start a screen for a result, because startedFrom reads
     * from the queue of such starts.
     */
    private Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        AppHost.idle();
        return startedFrom(from);
    }

    private Activity startedFrom(Activity from) {
        // Takes the oldest pending start-for-result of from. If none is queued, r is null and the
        // test fails here with a NullPointerException, which is why some tests drain older starts
        // first.
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        // Overwritten on every open, so callers that must return a result later copy lastIntent
        // into a local right after opening.
        lastIntent = r.intent;
        // AppHost.start creates the child from the same intent the parent asked with.
        return AppHost.start(r.intent);
    }

    /** Hands a finished activity's result to the one that started it. */
    private void back(Activity parent, Activity child, Intent started) {
        // Fails unless waitUntil sees the child finishing, which is why tests call finish on the
        // profile screen themselves before back. receiveResult then delivers the child's code and
        // data to the parent as the answer to the request made with started, and the idle lets the
        // parent react.
        assertTrue(AppHost.waitUntil(child::isFinishing));
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle();
    }

    private static String text(Activity a, int id) {
        // Reads the text of a TextView or a subclass such as an input field; it throws
        // ClassCastException if id names another kind of view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text without idling; callers idle or wait afterwards when the screen must react to
     * it.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** A picture of the test's own size (8 or 4 pixels), not the placeholder. */
    private static boolean showsPicture(Activity a, int id) {
        // Pictures are told apart by size. png() makes 8×8 bitmaps and the camera result is 4×4,
        // so both pass. Any drawable that is not a BitmapDrawable, including null, fails the
        // instanceof check and counts as no picture.
        android.graphics.drawable.Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() <= 8;
    }

    /** What pulling the profile screen down calls. */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(Activity profile) {
        try {
            // SwipeRefreshLayout offers no getter for its listener, so the private field mListener
            // is read by reflection. If the field is missing from the library, the failure
            // surfaces here as an IllegalStateException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) listener.get(profile.findViewById(R.id.settings_profile_layout));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Installs an app that handles the given intent, as the device would have it. */
    private static void installApp(Intent intent, String pkg) {
        // Registers a ResolveInfo for exactly this intent with Robolectric's package manager, so
        // package-manager lookups for that intent find one activity.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static String page(Activity a) {
        // Returns the HTML last handed to the web view through loadDataWithBaseURL, or null if
        // nothing has been loaded that way yet.
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL d = shadowOf((android.webkit.WebView) a.findViewById(R.id.privacy_terms_view)).getLastLoadDataWithBaseURL();
        return d == null ? null : d.data;
    }

    private static androidx.appcompat.app.AlertDialog dialog() {
        // Returns whichever dialog was shown last, cast to the appcompat AlertDialog; the cast
        // fails if the latest dialog is of another kind.
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static String error(Activity a, int layoutId) {
        // Null means the TextInputLayout shows no error; tests only check whether an error is
        // present, not its wording.
        CharSequence e = ((com.google.android.material.textfield.TextInputLayout) a.findViewById(layoutId)).getError();
        return e == null ? null : e.toString();
    }

    private static void runAnimations() {
        // Advances the main looper's virtual clock by two seconds. This runs anything posted with
        // a delay, such as work waiting on an animation, before the test checks whether a screen
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static byte[] png(int color) throws Exception {
        // Makes an 8×8 bitmap of one colour and encodes it as PNG. PNG is lossless, so the quality
        // value 100 has no effect, and the size keeps showsPicture true for pictures made here.
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void headerShowsProfilePictureAndPremiumEntryAndShares() throws Exception {
        // Added before settings(), so that helper keeps this premium record instead of creating a
        // plain one.
        server.addUser("hugo", "secret1", "hugo@mail.example", true);
        server.setPremium("hugo", true);
        Store.User u = server.user("hugo");
        // The image is stored on the server side for the user, with its type and key; the header
        // should fetch and show it.
        u.image = png(Color.RED);
        u.imageType = "image/png";
        u.imageKey = "hugokey";
        Activity main = settings("hugo");
        // The picture arrives asynchronously, so the test waits for a bitmap of at most 8 pixels
        // wide instead of asserting at once.
        assertTrue(AppHost.waitUntil(() -> showsPicture(main, R.id.settings_profile_pic)));
        assertEquals("Hugo Berg", text(main, R.id.settings_profile_name));
        assertEquals("hugo@mailhost.example", text(main, R.id.settings_profile_email));
        // With premium set, the tax consultant entry is visible; the next test checks the opposite
        // case.
        assertEquals(View.VISIBLE, main.findViewById(R.id.settings_taxconsultant).getVisibility());

        main.findViewById(R.id.settings_share).performClick();
        // Share starts a system chooser whose EXTRA_INTENT wraps the ACTION_SEND intent carrying
        // the app's share text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_message_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void taxConsultantEntryHiddenWithoutPremium() {
        Activity main = settings("ina");
        // Waiting for the name first means the visibility is read after the loaded account data
        // has been applied.
        assertTrue(AppHost.waitUntil(() -> text(main, R.id.settings_profile_name).equals("Hugo Berg")));
        assertEquals(View.GONE, main.findViewById(R.id.settings_taxconsultant).getVisibility());
    }

    @Test
    public void profileScreenShowsAndRefreshes() throws Exception {
        Activity main = settings("paul");
        AppHost.waitUntil(() -> text(main, R.id.settings_profile_name).equals("Hugo Berg"));
        // The header's data area starts the profile screen for a result.
        Activity profile = open(main, R.id.settings_header_layout_data);
        assertEquals(ProfileActivity.class, profile.getClass());
        assertTrue(AppHost.waitUntil(() -> text(profile, R.id.settings_profile_data_name_text).contains("Hugo Berg")));
        assertEquals("paul@mail.example", text(profile, R.id.settings_profile_data_email_text));

        // Changes the server record, then calls the refresh listener directly as a pull-down
        // would. The test waits for the new first name and then for the spinner to stop.
        server.user("paul").profile.addProperty("Firstname", "Paula");
        SwipeRefreshLayout refresh = profile.findViewById(R.id.settings_profile_layout);
        refreshListener(profile).onRefresh();
        assertTrue(AppHost.waitUntil(() -> text(profile, R.id.settings_profile_data_name_text).contains("Paula Berg")));
        assertTrue(AppHost.waitUntil(() -> !refresh.isRefreshing()));
    }

    @Test
    public void pictureFromGalleryAndCameraUploadsThenDeletes() throws Exception {
        Activity main = settings("pia");
        AppHost.waitUntil(() -> text(main, R.id.settings_profile_name).equals("Hugo Berg"));
        Activity profile = open(main, R.id.settings_header_layout_data);
        AppHost.waitUntil(() -> text(profile, R.id.settings_profile_data_name_text).contains("Hugo"));

        // gallery: the picker hands back a file
        Activity choose = open(profile, R.id.settings_profile_photo);
        // Gallery path: while the user has no picture, the choose screen hides delete. Clicking
        // gallery ends the choose screen after its animation, and back returns its result. The
        // profile screen then starts the picker for a result, which the test answers with a file
        // Uri of a blue PNG.
        Intent chooseIntent = lastIntent;
        assertEquals(View.GONE, choose.findViewById(R.id.settings_profile_imagechoose_content_delete).getVisibility());
        choose.findViewById(R.id.settings_profile_imagechoose_content_gallery).performClick();
        runAnimations();
        back(profile, choose, chooseIntent);
        ShadowActivity.IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(Color.BLUE));
        }
        // Answers the picker's request with RESULT_OK and the file Uri as data; the upload shows
        // as the server-side image becoming non-null.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(AppHost.waitUntil(() -> server.user("pia").image != null));
        // the picture is kept on the device (Picasso draws it from there)
        assertNotNull(com.fm.atmin.data.Injection.provideAccountRepository().getLocalImage());

        // delete: offered now that a picture exists
        choose = open(profile, R.id.settings_profile_photo);
        // Delete path: the same choose screen now shows delete. Choosing it clears the server
        // image, and showsPicture turning false shows that the profile screen dropped the bitmap.
        chooseIntent = lastIntent;
        assertEquals(View.VISIBLE, choose.findViewById(R.id.settings_profile_imagechoose_content_delete).getVisibility());
        choose.findViewById(R.id.settings_profile_imagechoose_content_delete).performClick();
        runAnimations();
        back(profile, choose, chooseIntent);
        assertTrue(AppHost.waitUntil(() -> server.user("pia").image == null));
        assertTrue(AppHost.waitUntil(() -> !showsPicture(profile, R.id.settings_profile_photo)));

        // camera: offered with a capture app and the permission; it hands back a small bitmap
        installApp(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), "org.camera");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        choose = open(profile, R.id.settings_profile_photo);
        chooseIntent = lastIntent;
        choose.findViewById(R.id.settings_profile_imagechoose_content_camera).performClick();
        runAnimations();
        back(profile, choose, chooseIntent);
        // Answers the capture request the way ACTION_IMAGE_CAPTURE returns a thumbnail, as a
        // Bitmap in the data extra; at 4×4 it still satisfies showsPicture.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(AppHost.waitUntil(() -> server.user("pia").image != null));
    }

    @Test
    public void editPersonalAndContactData() {
        // Both users exist before settings() runs, so that helper keeps them; the second user's
        // address is the one that later collides.
        server.addUser("olga", "secret1", "olga@mail.example", true);
        server.addUser("taken", "secret1", "taken@mail.example", true);
        Activity main = settings("olga");
        AppHost.waitUntil(() -> text(main, R.id.settings_profile_name).equals("Hugo Berg"));
        Activity profile = open(main, R.id.settings_header_layout_data);
        Intent profileIntent = lastIntent;
        AppHost.waitUntil(() -> text(profile, R.id.settings_profile_data_name_text).contains("Hugo"));

        // mode 0: names and gender; an empty name is refused
        Activity edit = open(profile, R.id.settings_profile_data_pers_edit);
        // Edit screen for names and gender: with the first name emptied, save sets an error on its
        // input layout and leaves the screen open.
        Intent editIntent = lastIntent;
        assertTrue(AppHost.waitUntil(() -> text(edit, R.id.settings_profile_edit_firstname_input).equals("Hugo")));
        type(edit, R.id.settings_profile_edit_firstname_input, "");
        edit.findViewById(R.id.settings_profile_edit_save_button).performClick();
        AppHost.idle();
        assertNotNull(error(edit, R.id.settings_profile_edit_firstname_layout));
        assertFalse(edit.isFinishing());
        type(edit, R.id.settings_profile_edit_firstname_input, "Olga");
        ((android.widget.RadioButton) edit.findViewById(R.id.settings_profile_edit_gender_female_rb)).setChecked(true);
        server.advanceTime(61); // the access token has expired: the save answers 401, the app renews and saves
        AppHost.idle();
        // The save click comes after the time jump, so the renewed request must still store the
        // new first name and a gender id on the server.
        edit.findViewById(R.id.settings_profile_edit_save_button).performClick();
        back(profile, edit, editIntent);
        assertEquals("Olga", server.user("olga").profile.get("Firstname").getAsString());
        assertTrue(server.user("olga").profile.has("Geschlecht_Id"));
        assertTrue(AppHost.waitUntil(() -> text(profile, R.id.settings_profile_data_name_text).contains("Olga Berg")));

        // mode 1: a bad address, a taken one (409), then a free one
        Activity contact = open(profile, R.id.settings_profile_data_contact_edit);
        // Contact edit screen: a malformed address gets its toast right after an idle. The taken
        // address's toast depends on the server's answer, so the test waits for it. A free address
        // is saved and the screen closes.
        Intent contactIntent = lastIntent;
        assertTrue(AppHost.waitUntil(() -> text(contact, R.id.settings_profile_edit_email_input).equals("olga@mail.example")));
        type(contact, R.id.settings_profile_edit_email_input, "no-address");
        contact.findViewById(R.id.settings_profile_edit_save_button).performClick();
        AppHost.idle();
        assertEquals(contact.getString(R.string.settings_account_delete_email_invalid), ShadowToast.getTextOfLatestToast());
        type(contact, R.id.settings_profile_edit_email_input, "taken@mail.example");
        contact.findViewById(R.id.settings_profile_edit_save_button).performClick();
        assertTrue(AppHost.waitUntil(() -> contact.getString(R.string.edit_profile_email_in_use).equals(ShadowToast.getTextOfLatestToast())));
        type(contact, R.id.settings_profile_edit_email_input, "olga.new@mail.example");
        contact.findViewById(R.id.settings_profile_edit_save_button).performClick();
        back(profile, contact, contactIntent);
        assertEquals("olga.new@mail.example", server.user("olga").email);
        assertTrue(AppHost.waitUntil(() -> text(profile, R.id.settings_profile_data_email_text).equals("olga.new@mail.example")));

        // back in settings the header shows the new name
        profile.finish();
        // The test finishes the profile screen itself because back waits for the child to be
        // finishing. Returning its result makes the settings header show the changed name.
        back(main, profile, profileIntent);
        assertTrue(AppHost.waitUntil(() -> text(main, R.id.settings_profile_name).equals("Olga Berg")));
        server.advanceTime(-61); // the server outlives the test
    }

    @Test
    public void accountChangesPasswordAndLogsOut() {
        // settings() created this user with the password secret1.
        Activity main = settings("karl");
        Activity account = open(main, R.id.settings_account);
        Activity password = open(account, R.id.settings_account_password);
        Intent passwordIntent = lastIntent;
        type(password, R.id.settings_account_password_password_input, "wrong11");
        type(password, R.id.settings_account_password_new_password_input, "newpass1");
        type(password, R.id.settings_account_password_password2_input, "newpass1");
        password.findViewById(R.id.settings_account_password_change_button).performClick();
        // A wrong current password shows an error on its input layout and leaves the server
        // password unchanged. With the right one, the screen finishes and the new password is
        // stored.
        assertTrue(AppHost.waitUntil(() -> error(password, R.id.settings_account_password_password_layout) != null));
        assertEquals("secret1", server.user("karl").password);
        type(password, R.id.settings_account_password_password_input, "secret1");
        password.findViewById(R.id.settings_account_password_change_button).performClick();
        back(account, password, passwordIntent);
        assertEquals("newpass1", server.user("karl").password);

        // Logout leads to the welcome screen. The loop empties the queue of screens started from
        // the account screen, and a fresh launch then also lands on welcome, showing that the
        // session was not kept.
        account.findViewById(R.id.settings_account_logout).performClick();
        AppHost.idle();
        assertEquals(WelcomeActivity.class, AppHost.next(account).getClass());
        while (shadowOf(account).getNextStartedActivity() != null) {
            // the screens started so far
        }
        assertEquals(WelcomeActivity.class, AppHost.follow(AppHost.launch()).getClass());
    }

    @Test
    public void deleteAccountNeedsRightPassword() throws Exception {
        Activity main = settings("dora");
        // the profile record is kept in the device's database
        com.fm.atmin.data.source.settings.account.local.AccountDaoAccess dao = androidx.room.Room.databaseBuilder(
                org.robolectric.RuntimeEnvironment.getApplication(), com.fm.atmin.data.LocalDatabase.class, "atmin_db")
                .allowMainThreadQueries().build().accountDaoAccess();
        // Opens the app's Room database by its file name and allows main-thread queries, so the
        // test can read records directly; it waits until the user's record has been stored.
        assertTrue(AppHost.waitUntil(() -> dao.getAccount("dora") != null));
        Activity account = open(main, R.id.settings_account);
        // Delete opens a form. Each submit asks for confirmation in a dialog whose positive button
        // sends the request.
        account.findViewById(R.id.settings_account_delete).performClick();
        Activity delete = AppHost.next(account);
        type(delete, R.id.settings_account_delete_email_input, "dora");
        type(delete, R.id.settings_account_delete_password_input, "wrong11");
        delete.findViewById(R.id.settings_account_delete_btn).performClick();
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A wrong password gives an error on the password layout, and the server still has the
        // user.
        assertTrue(AppHost.waitUntil(() -> error(delete, R.id.settings_account_delete_password_layout) != null));
        assertNotNull(server.user("dora"));

        type(delete, R.id.settings_account_delete_password_input, "secret1");
        delete.findViewById(R.id.settings_account_delete_btn).performClick();
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> server.user("dora") == null));
        // After a successful delete, the latest dialog is a success dialog, recognised by its
        // title; confirming it leads to the welcome screen.
        assertTrue(AppHost.waitUntil(() -> dialog().isShowing() && delete.getString(R.string.settings_account_delete_success)
                .equals(((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString())));
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(WelcomeActivity.class, AppHost.next(delete).getClass());
        // and gone from it once the account is deleted
        assertTrue(AppHost.waitUntil(() -> dao.getAccount("dora") == null));
    }

    @Test
    public void helpOpensFaqAndSendsContactMessage() throws Exception {
        Activity main = settings("ella");
        main.findViewById(R.id.settings_help).performClick();
        // FAQ opens a screen that in turn starts a view intent for the support address.
        Activity help = AppHost.next(main);
        help.findViewById(R.id.settings_help_faq).performClick();
        AppHost.idle();
        Activity faq = AppHost.next(help);
        Intent web = shadowOf(faq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://support.example", web.getDataString());

        Activity contact = open(help, R.id.settings_help_contact);
        Intent contactIntent = lastIntent;
        // with no app that picks images the slot offers nothing (and does not crash)
        contact.findViewById(R.id.settings_help_contact_screen1_layout).performClick();
        // Without any image picker installed, the click must not crash, and the add icon stays
        // visible because nothing was attached.
        AppHost.idle();
        assertEquals(View.VISIBLE, contact.findViewById(R.id.settings_help_contact_screen1_add).getVisibility());
        // an app that picks images, and the system's chooser
        installApp(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "org.pictures");
        installApp(new Intent(Intent.ACTION_CHOOSER), "android");
        Activity c = contact;
        // Drains start-for-result entries left over from earlier clicks, so the next one read is
        // the chooser started by this click.
        while (shadowOf(c).getNextStartedActivityForResult() != null) {
            // earlier screens' starts
        }
        c.findViewById(R.id.settings_help_contact_screen1_layout).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(c).getNextStartedActivityForResult();
        File file = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(Color.GREEN));
        }
        // The add icon is checked right away, so the test relies on the attachment being shown
        // during receiveResult.
        shadowOf(c).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.GONE, c.findViewById(R.id.settings_help_contact_screen1_add).getVisibility());
        // a message of blanks alone is refused by the server: an error, and the screen stays
        type(c, R.id.settings_help_contact_input, "   ");
        AppHost.idle();
        c.findViewById(R.id.settings_help_contact_button).performClick();
        assertTrue(AppHost.waitUntil(() -> c.getString(R.string.general_error_occurred).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(c.isFinishing());
        type(c, R.id.settings_help_contact_input, "The app is great");
        AppHost.idle();
        c.findViewById(R.id.settings_help_contact_button).performClick();
        back(help, c, contactIntent);
        // Exactly one feedback entry exists, so the blank attempt stored nothing, and the entry
        // carries the attached file; the help screen then shows the done text.
        assertEquals(1, server.feedback().size());
        assertEquals("The app is great", server.feedback().get(0).message);
        assertEquals(1, server.feedback().get(0).files.size());
        assertTrue(AppHost.screen(help).contains(help.getString(R.string.settings_help_contact_done)));
    }

    @Test
    public void aboutShowsTermsPrivacyImprintAndVersion() {
        // Content is set before login, so the first load already finds it.
        server.setContent("TermsOfUse", "<p>Terms text</p>");
        server.setContent("PrivacyPolicy", "<p>Privacy text</p>");
        Activity main = settings("fritz");
        main.findViewById(R.id.settings_about).performClick();
        Activity about = AppHost.next(main);
        assertEquals(BuildConfig.VERSION_NAME, text(about, R.id.about_version_number));
        about.findViewById(R.id.settings_help_terms).performClick();
        Activity terms = AppHost.next(about);
        assertEquals(TermsAndPrivacyActivity.class, terms.getClass());
        // Pages load asynchronously, so the test waits until the web view has received the
        // expected HTML.
        assertTrue(AppHost.waitUntil(() -> "<p>Terms text</p>".equals(page(terms))));
        about.findViewById(R.id.settings_help_privacy).performClick();
        Activity privacy = AppHost.next(about);
        assertTrue(AppHost.waitUntil(() -> "<p>Privacy text</p>".equals(page(privacy))));
        // offline the pages come from the copy kept on the device
        shadowOf((android.net.ConnectivityManager) about.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        about.findViewById(R.id.settings_help_terms).performClick();
        // Offline, the page is asserted without waiting, so the stored copy must be loaded while
        // the screen starts.
        assertEquals("<p>Terms text</p>", page(AppHost.next(about)));
        about.findViewById(R.id.settings_help_impressum).performClick();
        // The imprint entry starts a view intent whose data is the imprint link constant rather
        // than a screen of the app.
        assertEquals(WebLinks.ADMIN_IMPRINT, shadowOf(about).getNextStartedActivity().getDataString());
    }

    /** A subscription's details that the server refuses (the access token has expired) show a retry. */
    @Test
    public void refusedPremiumDetailOffersRetry() {
        Activity main = settings("ines");
        AppHost.waitUntil(() -> text(main, R.id.settings_profile_name).equals("Hugo Berg"));
        main.findViewById(R.id.settings_premium).performClick();
        Activity premium = AppHost.next(main);
        ListView list = premium.findViewById(R.id.settings_premium_list);
        // The list fills asynchronously; the seeded server yields one row.
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // Time moves on only after the list has loaded, so only the detail request meets the
        // expired token.
        server.advanceTime(61);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity detail = AppHost.next(premium);
        assertTrue(AppHost.waitUntil(() -> detail.findViewById(R.id.premium_detail_try_again_button).getVisibility() == View.VISIBLE));
        // The refresh indicator must be off once the retry button shows, so a refused load does
        // not leave it spinning.
        assertFalse(((SwipeRefreshLayout) detail.findViewById(R.id.premium_detail_refresh_layout)).isRefreshing());
        server.advanceTime(-61); // the server outlives the test
    }

    @Test
    public void premiumListsSubscriptionsAndSellsNothing() {
        Activity main = settings("gert");
        AppHost.waitUntil(() -> text(main, R.id.settings_profile_name).equals("Hugo Berg"));
        main.findViewById(R.id.settings_premium).performClick();
        Activity premium = AppHost.next(main);
        ListView list = premium.findViewById(R.id.settings_premium_list);
        assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // The row is built straight from the adapter, so its status text can be read and the view
        // can be passed to performItemClick.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(premium.getString(R.string.premium_status_not_activated),
                ((TextView) row.findViewById(R.id.settings_premium_list_active_info)).getText().toString());
        list.performItemClick(row, 0, 0);
        Activity detail = AppHost.next(premium);
        assertEquals(PremiumDetailActivity.class, detail.getClass());
        assertTrue(AppHost.waitUntil(() -> text(detail, R.id.start_settings_premium_detail_title).equals("Premium")));
        assertFalse(((SwipeRefreshLayout) detail.findViewById(R.id.premium_detail_refresh_layout)).isRefreshing());
        // For a user without premium, the detail offers buying and a coming-soon dialog shows at
        // once; confirming it closes the detail, and the server still records no premium.
        assertEquals(detail.getString(R.string.subscriptions_premium_buy), text(detail, R.id.settings_premium_detail_button));
        assertEquals(detail.getString(R.string.admin_pro_coming_soon_title), shadowOf(dialog()).getTitle().toString());
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(detail.isFinishing());
        assertFalse(server.user("gert").premium);

        // an active premium user gets the info screen with the subscriptions they hold
        server.setPremium("gert", true);
        server.user("gert").profile.addProperty("Firstname", "Gerta");
        main.findViewById(R.id.settings_header_layout_data).performClick();
        AppHost.idle();
        // The click starts the profile screen for a result, so startedFrom starts it by hand and
        // records the intent that back uses below.
        Activity profile = startedFrom(main);
        ((SwipeRefreshLayout.OnRefreshListener) refreshListener(profile)).onRefresh();
        AppHost.waitUntil(() -> text(profile, R.id.settings_profile_data_name_text).contains("Gerta"));
        profile.finish();
        back(main, profile, lastIntent);
        assertTrue(AppHost.waitUntil(() -> main.findViewById(R.id.settings_taxconsultant).getVisibility() == View.VISIBLE));
        main.findViewById(R.id.settings_premium).performClick();
        Activity info = AppHost.next(main);
        assertEquals(PremiumInfoActivity.class, info.getClass());
        // The info screen is recognised by its action bar title.
        assertEquals(info.getString(R.string.premium_detail_info), ((androidx.appcompat.app.AppCompatActivity) info).getSupportActionBar().getTitle().toString());
    }
}
