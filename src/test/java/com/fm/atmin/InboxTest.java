/*
 * Exercises the inbox against the stub server reached through AppHost. Each test seeds users and
 * receipts on the server, logs in and waits on the list's row count through MainScreenHost. It
 * then acts through rows, menu dialogs and snackbars, and checks both the server's records and the
 * screen text. inboxWith and receipt seed and read server state, badge reads the inbox tab's
 * counter, and pickFolder with dump and clickRadio drives the folder picker.
 */
package com.fm.atmin;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static com.fm.atmin.MainScreenHost.list;
import static com.fm.atmin.MainScreenHost.pullToRefresh;
import static com.fm.atmin.MainScreenHost.rows;
import static com.fm.atmin.MainScreenHost.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Before
    public void setUp() {
        MainScreenHost.setUp();
    }

    /**
     * Takes the fourth navigation child (index 3) as the inbox tab and that tab's second child as
     * the badge; a hidden badge yields an empty string rather than whatever text it still holds.
     */
    private static String badge(Activity main) {
        android.view.ViewGroup inboxTab = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.main_navigation)).getChildAt(3);
        TextView badge = (TextView) inboxTab.getChildAt(1);
        return badge.getVisibility() == android.view.View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The first page, the next page on scrolling, pull to refresh and the unread count. */
    @Test
    public void firstPageNextPageRefreshAndUnreadCount() {
        AppHost.server().addUser("inbox1", "secret1", "inbox1@mail.example", true);
        // Seeds 25 receipts, Laden A to Laden Y, dated 2024-03-01 to 2024-03-25; that is more than
        // the 20 rows the first page must show, and Laden Y has the latest date.
        for (int i = 0; i < 25; i++) {
            AppHost.server().addReceipt("inbox1", "Laden " + (char) ('A' + i), String.format("2024-03-%02dT08:00:00", i + 1), "Brot", 2.5);
        }
        // One receipt is read, so the expected unread badge is 25 − 1 = 24.
        AppHost.server().user("inbox1").receipts.get(0).unread = false;
        Activity main = AppHost.loginAs("inbox1", "secret1");
        waitRows(main, 20);
        assertEquals(20, MainScreenHost.rows(main));
        assertTrue(AppHost.screen(main).contains("Laden Y"));
        // Scrolling far past the end asks for the next page, which brings the remaining 5 for 25
        // rows in all.
        list(main).scrollBy(0, 100000);
        waitRows(main, 25);
        assertEquals(25, MainScreenHost.rows(main));
        assertTrue(AppHost.waitUntil(() -> badge(main).equals("24")));

        // Added after the list has loaded, so only the refresh can bring it; its April date is
        // later than every seeded one.
        AppHost.server().addReceipt("inbox1", "Kiosk Neu", "2024-04-01T09:00:00", "Zeitung", 1.8);
        pullToRefresh(main);
        waitRows(main, 26);
        assertEquals(AppHost.screen(main), 26, MainScreenHost.rows(main));
        // The newest receipt is expected at the top of the list.
        list(main).scrollToPosition(0);
        AppHost.idle();
        assertTrue(AppHost.screen(main).contains("Kiosk Neu"));
    }

    /** The empty inbox offers the demo receipts; importing them fills the inbox. */
    @Test
    public void importDemoReceiptsFromEmptyInbox() {
        // Nothing is seeded for this user, so the inbox is empty and offers the import.
        Activity main = AppHost.loginAs("inbox2", "secret1");
        MainScreenHost.pass(3);
        assertTrue(AppHost.screen(main), AppHost.screen(main).contains("Import demo receipts"));
        main.findViewById(R.id.inbox_fragment_import_receipts_button).performClick();
        // The server's receipt count after the import becomes the expected row number, so the size
        // of the demo set is not hard-coded.
        assertTrue(AppHost.waitUntil(() -> AppHost.server().user("inbox2").receipts.size() > 0));
        int demo = AppHost.server().user("inbox2").receipts.size();
        MainScreenHost.pass(3);
        waitRows(main, demo);
        assertEquals(demo, MainScreenHost.rows(main));
        assertTrue(AppHost.screen(main).contains("Frischmarkt Lindenau"));
        assertTrue(!AppHost.screen(main).contains("Import demo receipts"));
    }

    /** The access token expires while the app is closed: the next start renews it and loads the new receipt. */
    @Test
    public void expiredAccessTokenIsRenewedAndInboxLoads() {
        // No store names are given, so the inbox starts empty and the wait is for 0 rows.
        Activity main = inboxWith("inbox9");
        AppHost.server().addReceipt("inbox9", "Laden Alt", "2024-03-01T08:00:00", "Brot", 2.5);
        // Moves the stub server's clock forward so the access token from the login has expired
        // when the app starts again.
        AppHost.server().advanceTime(61);
        Activity again = AppHost.start(main.getIntent());
        assertTrue(waitRows(again, 1));
        assertTrue(AppHost.screen(again).contains("Laden Alt"));
        AppHost.server().advanceTime(-61); // the server outlives the test
    }

    /**
     * Creates a confirmed user with password secret1 and one receipt per store name, logs in, and
     * waits until all of them are listed. The day is built from i + 1 as a single digit, so the
     * dates stay well-formed for at most nine stores.
     */
    private static Activity inboxWith(String user, String... stores) {
        AppHost.server().addUser(user, "secret1", user + "@mail.example", true);
        for (int i = 0; i < stores.length; i++) {
            AppHost.server().addReceipt(user, stores[i], "2024-03-0" + (i + 1) + "T08:00:00", "Brot", 2.5);
        }
        Activity main = AppHost.loginAs(user, "secret1");
        waitRows(main, stores.length);
        return main;
    }

    /**
     * Returns the server's first receipt of that user with that store name; get() throws
     * NoSuchElementException when none matches.
     */
    private static Store.Receipt receipt(String user, String store) {
        return AppHost.server().user(user).receipts.stream().filter(r -> r.store().equals(store)).findFirst().get();
    }

    /** The receipt menu moves a receipt into a folder; undo brings it back to the inbox. */
    @Test
    public void moveReceiptToFolderAndUndo() {
        // Two receipts, so moving one out leaves one row.
        Activity main = inboxWith("inbox3", "Laden A", "Laden B");
        int folder = AppHost.server().addFolder("inbox3", "Steuer 2024", 0).id;
        MainScreenHost.tapRow(main, "Laden A", R.id.bon_inbox_list_bon_menu_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.bon_menu_modal_assign).performClick();
        pickFolder("Steuer 2024");
        assertTrue(AppHost.waitUntil(() -> receipt("inbox3", "Laden A").folderId == folder));
        assertTrue(AppHost.waitUntil(() -> rows(main) == 1));
        MainScreenHost.tapSnackbarAction(main);
        // folderId 0 is what the test expects of a receipt that is back in the inbox.
        assertTrue(AppHost.waitUntil(() -> receipt("inbox3", "Laden A").folderId == 0));
        waitRows(main, 2);
        assertEquals(2, MainScreenHost.rows(main));
    }

    /** The receipt menu moves a receipt to the paper bin; undo brings it back. */
    @Test
    public void moveReceiptToPaperBinAndUndo() {
        Activity main = inboxWith("inbox4", "Laden A", "Laden B");
        MainScreenHost.tapRow(main, "Laden B", R.id.bon_inbox_list_bon_menu_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.bon_menu_modal_delete).performClick();
        // Deleting keeps the receipt on the server with inBin set.
        assertTrue(AppHost.waitUntil(() -> receipt("inbox4", "Laden B").inBin));
        assertTrue(AppHost.waitUntil(() -> rows(main) == 1));
        MainScreenHost.tapSnackbarAction(main);
        assertTrue(AppHost.waitUntil(() -> !receipt("inbox4", "Laden B").inBin));
        waitRows(main, 2);
        assertEquals(2, MainScreenHost.rows(main));
    }

    /** The receipt menu's switch marks a receipt as favourite and unmarks it. */
    @Test
    public void receiptMenuSwitchSetsAndUnsetsFavourite() {
        Activity main = inboxWith("inbox5", "Laden A");
        MainScreenHost.tapRow(main, "Laden A", R.id.bon_inbox_list_bon_menu_layout);
        android.widget.Switch favourite = ShadowDialog.getLatestDialog().findViewById(R.id.bon_menu_modal_favorite_switch);
        favourite.performClick();
        assertTrue(AppHost.waitUntil(() -> receipt("inbox5", "Laden A").favorite));
        // Lets the first change's timers run out before the same switch is tapped again.
        MainScreenHost.pass(3);
        favourite.performClick();
        assertTrue(AppHost.waitUntil(() -> !receipt("inbox5", "Laden A").favorite));
    }

    /** The receipt menu renames a receipt (its label). */
    @Test
    public void receiptMenuRenamesReceipt() {
        Activity main = inboxWith("inbox6", "Laden A");
        MainScreenHost.tapRow(main, "Laden A", R.id.bon_inbox_list_bon_menu_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.bon_menu_modal_rename).performClick();
        // Runs the looper so the rename dialog is shown and is the latest dialog.
        AppHost.idle();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.folder_rename_name_input)).setText("Wocheneinkauf");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> receipt("inbox6", "Laden A").label.equals("Wocheneinkauf")));
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(main).contains("Wocheneinkauf")));
    }

    /** Picks the folder in the move picker, once it lists the folders, and confirms. */
    static void pickFolder(String name) {
        // Polls until the latest dialog is an AlertDialog whose list has laid out more than one
        // row, which is taken here as the folders having loaded.
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildCount() > 1));
        AlertDialog assign = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = assign.getListView();
        // Every row whose text contains the name gets its radio clicked, so a name that is a
        // substring of several folder names clicks several radios.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (dump(row).contains(name)) {
                clickRadio(row);
            }
        }
        assign.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Joins the text of a view and all its descendants, depth first, with spaces between them. A
     * RadioButton is a TextView, so its label counts too. For example, a row with a radio and a
     * TextView reading Steuer 2024 yields text containing Steuer 2024.
     */
    private static String dump(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(' ').append(dump(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Clicks every RadioButton in the subtree and does not descend into a RadioButton itself.
     */
    private static void clickRadio(View v) {
        if (v instanceof android.widget.RadioButton) {
            v.performClick();
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                clickRadio(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }
}
