/*
 * Tests the main screen's navigation after logging in through AppHost. It covers which fragment
 * the main container holds for each bottom tab, and the FABs and toolbar items each tab shows. It
 * also covers the tab surviving re-creation, receipt links claimed from the stub server, the back
 * stack over tabs, and the e-mail prompt for profiles without an address. shown reads the fragment
 * class in the container, and tabs are tapped by index through MainScreenHost.tab.
 */
package com.fm.atmin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fm.atmin.bonfolder.bon.favorites.FavoritesFragment;
import com.fm.atmin.bonfolder.bon.inbox.InboxFragment;
import com.fm.atmin.bonfolder.bon.paperbin.PaperbinActivity;
import com.fm.atmin.bonfolder.folder.list.FolderListFragment;
import com.fm.atmin.bonfolder.search.SearchFragment;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.main.qrcode.QRCodeFragment;
import com.fm.atmin.settings.SettingsFragment;
import com.fm.atmin.start.WelcomeActivity;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static com.fm.atmin.MainScreenHost.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        MainScreenHost.setUp();
    }

    private static Class<?> shown(Activity main) {
        // Reads the fragment currently in the main container; if the container holds no fragment,
        // getClass throws NullPointerException.
        return ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container).getClass();
    }

    private static boolean visible(Activity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The bottom bar's tabs, their FABs and the toolbar menu. */
    @Test
    public void tabsFabsAndToolbarMenu() {
        // After login, the inbox tab is the one shown.
        Activity main = AppHost.loginAs("tabs1", "secret1");
        assertEquals(InboxFragment.class, shown(main));
        // On the folders tab, the add FAB replaces the scan FAB and the toolbar offers the filter
        // item, which is hidden again on the inbox.
        tab(main, 1);
        assertEquals(FolderListFragment.class, shown(main));
        assertTrue(visible(main, R.id.main_add_fab_button) && !visible(main, R.id.main_scan_fab_button));
        assertTrue(((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.main_toolbar)).getMenu().findItem(R.id.action_filter).isVisible());
        main.findViewById(R.id.main_add_fab_button).performClick();
        AppHost.idle();
        // The add FAB opens a dialog, which is dismissed before the next tab is tapped.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tab(main, 0);
        assertEquals(QRCodeFragment.class, shown(main));
        assertTrue(visible(main, R.id.main_scan_fab_button) && !visible(main, R.id.main_add_fab_button));
        tab(main, 2);
        assertEquals(FavoritesFragment.class, shown(main));
        tab(main, 4);
        assertEquals(SettingsFragment.class, shown(main));
        tab(main, 3);
        assertEquals(InboxFragment.class, shown(main));
        assertTrue(!((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.main_toolbar)).getMenu().findItem(R.id.action_filter).isVisible());

        // Menu items are passed straight to onOptionsItemSelected as RoboMenuItems. Search shows
        // its toolbar and the search fragment, and back leaves search before the trash item is
        // chosen.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        AppHost.idle();
        assertTrue(visible(main, R.id.main_searchtoolbar));
        assertEquals(SearchFragment.class, shown(main));
        main.onBackPressed();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.main_navigation_trash));
        // The trash item starts PaperbinActivity, read from the shadow's next started intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PaperbinActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A re-created main screen comes back on the tab it showed. */
    @Test
    public void recreatedMainScreenKeepsItsTab() {
        // Logs in first, so the separately built MainActivity belongs to a logged-in user.
        AppHost.loginAs("tabs2", "secret1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle();
        tab(controller.get(), 2);
        Bundle state = new Bundle();
        // State is saved before the activity is torn down, then handed to a new one, which must
        // come back on tab 2, the favourites.
        controller.saveInstanceState(state).pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        AppHost.idle();
        assertEquals(FavoritesFragment.class, shown(again));
    }

    /** A link to a receipt opening the app is kept, then claimed into the inbox on the main screen. */
    @Test
    public void receiptLinkIsClaimedIntoInbox() {
        // Puts a receipt on the server as pending and keeps its id; Gson's parseString accepts the
        // lenient single-quoted JSON.
        int id = AppHost.server().addPendingReceipt(JsonParser.parseString("{StoreName:'Café Link', DateTime:'2024-05-02T10:00:00',"
                + " Items:[{Name:'Kaffee', Quantity:1, Amount:3.2, Tax:19}]}").getAsJsonObject(), "QR-LINK-1");
        AppHost.loginAs("link1", "secret1");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The link carries the pending receipt's id as its id query parameter.
        intent.setData(Uri.parse("https://receipts.example/receipt?id=" + id));
        Activity main = AppHost.follow(AppHost.start(intent));
        assertEquals(MainActivity.class, main.getClass());
        // Claiming moves the receipt into link1's list and shows it in the inbox; the pending set
        // must no longer hold it.
        assertTrue(AppHost.waitUntil(() -> AppHost.server().user("link1").receipts.size() == 1));
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(main).contains("Café Link")));
        assertTrue(!AppHost.server().pendingReceipts().containsKey(id));
    }

    /** A link without a receipt id opens the app as a plain start does. */
    @Test
    public void linkWithoutReceiptIdStartsAsUsual() {
        // No login happens in this test, so a plain start ends on Welcome, and the link without an
        // id must not change that.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        intent.setData(Uri.parse("https://receipts.example/receipt"));
        assertEquals(WelcomeActivity.class, AppHost.follow(AppHost.start(intent)).getClass());
    }

    /** Back steps through the tabs shown before, then closes the main screen. */
    @Test
    public void backStepsThroughTabsThenCloses() {
        // Goes inbox, then folders, then favourites; each back steps one tab back, and the third
        // back, from the inbox, finishes the activity.
        Activity main = AppHost.loginAs("tabs3", "secret1");
        tab(main, 1);
        tab(main, 2);
        main.onBackPressed();
        AppHost.idle();
        assertEquals(FolderListFragment.class, shown(main));
        main.onBackPressed();
        AppHost.idle();
        assertEquals(InboxFragment.class, shown(main));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A profile without an e-mail address asks for one after the profile loads, and saves it. */
    @Test
    public void missingEmailIsAskedForAndSaved() {
        // A null e-mail means the profile has no address.
        AppHost.server().addUser("mail1", "secret1", null, true);
        Activity main = AppHost.loginAs("mail1", "secret1");
        // Lets time pass so the profile loads before the prompt is looked for.
        MainScreenHost.pass(2);
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.main_dialog_email_input) != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.main_dialog_email_input)).setText("mail1@post.example");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The typed address must reach the server's record of the user.
        assertTrue(AppHost.waitUntil(() -> "mail1@post.example".equals(AppHost.server().user("mail1").email)));
    }
}
