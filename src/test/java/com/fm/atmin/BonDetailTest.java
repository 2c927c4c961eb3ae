/*
 * Drives the receipt detail screen end to end against the replacement server: each test logs a
 * fresh user in, imports the demo receipts into the inbox, taps one row and acts on the detail
 * activity that opens. Tests then check both the screen and the server's stored receipt, covering
 * the read flag, downloading, the back result, attachment switching, favouriting, moving to a
 * folder and deleting. The static helpers are shared in a fixed order: mainWithDemo first, then
 * open, then receipt to read server state. Each test uses its own user name, so one test's server
 * data does not affect another's.
 */
package com.fm.atmin;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fm.atmin.bonfolder.bon.detail.BonDetailActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

import static com.fm.atmin.MainScreenHost.tapRow;
import static com.fm.atmin.MainScreenHost.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BonDetailTest {

    @Before
    public void setUp() {
        // Must run before any activity is built, since it prepares the host and server that every
        // helper below reads through AppHost.
        MainScreenHost.setUp();
        // Granted up front on the application, so a storage permission check on the download path
        // finds it already held and no request interrupts the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in with the demo receipts in the inbox. */
    static Activity mainWithDemo(String user) {
        // Registers the user on the replacement server with a fixed password, so the login on the
        // next line can succeed.
        AppHost.server().addUser(user, "secret1", user + "@mail.example", true);
        Activity main = AppHost.loginAs(user, "secret1");
        MainScreenHost.pass(3);
        // Importing goes through the inbox button rather than seeding the server directly. The
        // wait that follows ends as soon as the server holds at least one receipt for the user.
        main.findViewById(R.id.inbox_fragment_import_receipts_button).performClick();
        AppHost.waitUntil(() -> AppHost.server().user(user).receipts.size() > 0);
        MainScreenHost.pass(3);
        // Waits until the list shows as many rows as the server now stores, so a later tapRow can
        // find any demo store by name.
        waitRows(main, AppHost.server().user(user).receipts.size());
        return main;
    }

    /**
     * Takes the first receipt with that exact store name. get() throws if none matches, which
     * fails the test at once.
     */
    static Store.Receipt receipt(String user, String store) {
        return AppHost.server().user(user).receipts.stream().filter(r -> r.store().equals(store)).findFirst().get();
    }

    static Activity open(Activity main, String store) {
        tapRow(main, store, R.id.bon_inbox_list_bon_layout);
        Activity detail = AppHost.next(main);
        // The condition never holds, so this call is used only for the time it spends, giving the
        // detail's loading a chance to finish before the two passes.
        AppHost.waitUntil(() -> false);
        MainScreenHost.pass(2);
        return detail;
    }

    /** A receipt opens with its file, counts as read, downloads, back keeps the main screen, and it opens again from the cache. */
    @Test
    public void openReceiptShowsFileDownloadsAndReturns() {
        Activity main = mainWithDemo("detail1");
        Activity detail = open(main, "Frischmarkt Lindenau");
        assertEquals(BonDetailActivity.class, detail.getClass());
        assertTrue(AppHost.screen(detail).contains("Beleg_4711-0815"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bon_pdf_view).getVisibility());
        // The server-side flag is checked rather than the screen: opening the detail is what marks
        // it read.
        assertFalse(receipt("detail1", "Frischmarkt Lindenau").unread);

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.bon_detail_download));
        DownloadManager dm = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // Reads the first request queued on Robolectric's download manager shadow; the URL ending
        // in the file name shows the open file is what gets downloaded.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
        assertTrue(request.getUri().toString().endsWith("Beleg_4711-0815.pdf"));

        detail.onBackPressed();
        Intent back = shadowOf(detail).getNextStartedActivity();
        // Back starts an intent flagged single-top instead of a new main screen, and the activity
        // result is set to 200.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        assertEquals(200, shadowOf(detail).getResultCode());

        // opened again, its detail comes from the cache: the server is not asked again
        receipt("detail1", "Frischmarkt Lindenau").unread = true;
        Activity again = open(main, "Frischmarkt Lindenau");
        assertTrue(AppHost.screen(again).contains("Beleg_4711-0815"));
        // Because the flag was reset to unread on the server before reopening, still seeing it
        // unread proves the second open did not fetch the detail again.
        assertTrue(receipt("detail1", "Frischmarkt Lindenau").unread);
    }

    /** An e-mail receipt with two attachments can switch between them. */
    @Test
    public void emailReceiptSwitchesAttachment() {
        Activity main = mainWithDemo("detail2");
        Activity detail = open(main, "Rechnung Fachbücher");
        assertTrue(AppHost.screen(detail).contains("Rechnung_RE-2024-0117"));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.bon_detail_attachments));
        AppHost.idle();
        // The attachment chooser is the latest dialog; clicking position 1 picks the second
        // attachment, the first being the one shown on open.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        AppHost.waitUntil(() -> AppHost.screen(detail).contains("Bestellbestaetigung.html"));
        MainScreenHost.pass(2);
        // The whole screen text is passed as the failure message, so a miss shows what was
        // displayed instead.
        assertTrue(AppHost.screen(detail), AppHost.screen(detail).contains("Bestellbestaetigung.html"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bon_web_view).getVisibility());
    }

    /** Favourite from the detail menu; the favourites tab lists it. */
    @Test
    public void favouriteFromDetailShowsInFavouritesTab() {
        Activity main = mainWithDemo("detail3");
        Activity detail = open(main, "Frischmarkt Lindenau");
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.bon_detail_favorite));
        AppHost.waitUntil(() -> receipt("detail3", "Frischmarkt Lindenau").favorite);
        assertTrue(receipt("detail3", "Frischmarkt Lindenau").favorite);
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(detail).contains("Added to favourites.")));
        detail.onBackPressed();
        // Tab index 2 is taken here as the favourites tab; it must list exactly the one favourited
        // receipt.
        MainScreenHost.tab(main, 2);
        waitRows(main, 1);
        assertEquals(1, MainScreenHost.rows(main));
        assertTrue(AppHost.screen(main).contains("Frischmarkt Lindenau"));
    }

    /** From the detail: once loaded from the server, its menu offers Favourite, Move and Delete; Move files it. */
    @Test
    public void detailMenuShowsItsActionsAndMovesToFolder() {
        Activity main = mainWithDemo("detail5");
        int folder = AppHost.server().addFolder("detail5", "Belege", 0).id;
        Activity detail = open(main, "Frischmarkt Lindenau");
        // The detail keeps its menu in a private field named menu; reading it by reflection breaks
        // if that field is renamed.
        Menu menu = ReflectionHelpers.getField(detail, "menu");
        for (int id : new int[]{R.id.bon_detail_favorite, R.id.bon_detail_move, R.id.bon_detail_delete}) {
            assertTrue(menu.findItem(id).getTitle().toString(), menu.findItem(id).isVisible());
        }
        detail.onOptionsItemSelected(menu.findItem(R.id.bon_detail_move));
        InboxTest.pickFolder("Belege");
        // Moving is confirmed on the server: the receipt's folderId must become the id returned
        // when the folder was created.
        assertTrue(AppHost.waitUntil(() -> receipt("detail5", "Frischmarkt Lindenau").folderId == folder));
    }

    /** The detail's delete asks to move the receipt to the paper bin and does so. */
    @Test
    public void deleteFromDetailMovesToPaperBin() {
        Activity main = mainWithDemo("detail4");
        Activity detail = open(main, "Frischmarkt Lindenau");
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.bon_detail_delete));
        AppHost.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's message must match this text exactly, and only its positive button
        // performs the move to the bin.
        assertEquals("Move this receipt to the paper bin?", ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> receipt("detail4", "Frischmarkt Lindenau").inBin));
        assertTrue(AppHost.waitUntil(() -> detail.isFinishing()));
    }
}
