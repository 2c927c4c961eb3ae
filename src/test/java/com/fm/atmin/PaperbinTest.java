/*
 * Robolectric tests that drive the paper-bin screen against the replacement server. Each test logs
 * in through AppHost, seeds receipts and sometimes a folder on the server's Store with inBin set,
 * opens the bin from the main menu and waits for the list fragment to finish loading. Helpers then
 * act as a user would: menu items, long-press plus multi-select, the positive button of the latest
 * dialog, and tapping snackbar text found by walking the window's views. Assertions compare the
 * server's count of bin items with the number of rows the list adapter holds.
 */
package com.fm.atmin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.bonfolder.bon.detail.BonDetailActivity;
import com.fm.atmin.bonfolder.bon.paperbin.PaperbinActivity;
import com.fm.atmin.bonfolder.bon.paperbin.paperbinlist.PaperbinListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import stubserver.ReplacementServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaperbinTest {

    /**
     * Stub server handle from AppHost.setUp; tests seed the Store and read it back through this.
     */
    private ReplacementServer server;
    /**
     * Main screen from the last openBin call, kept so recoversWholeBin can pause and resume it
     * after the bin closes.
     */
    private Activity main;

    @Before
    public void setUp() {
        server = AppHost.setUp();
    }

    /** Logs in, puts the given number of receipts (and a folder, if named) into the bin, opens it. */
    private PaperbinActivity openBin(String user, int receipts, String folder) {
        main = AppHost.loginAs(user, "secret1");
        for (int i = 0; i < receipts; i++) {
            // The day of month is i + 1 padded to two digits, so i = 0 gives "01" and i = 24 gives
            // "25", and each receipt gets its own timestamp.
            int id = server.addReceipt(user, "Shop " + i, String.format("2026-01-%02dT10:00:00", i + 1), "Bread", 2.5);
            // addReceipt returns only an id, so the stored receipt is looked up to flag it as
            // binned.
            receipt(user, id).inBin = true;
        }
        if (folder != null) {
            // The folder is binned as well, so the bin then holds receipts + 1 items, e.g. 25
            // receipts and a folder give 26.
            server.addFolder(user, folder, 0).inBin = true;
        }
        main.onOptionsItemSelected(new RoboMenuItem(R.id.main_navigation_trash));
        // The bin is reached through the main menu item, so the activity it starts is taken from
        // the main screen.
        PaperbinActivity bin = (PaperbinActivity) AppHost.next(main);
        // Returns only after the first load, so callers see settled rows.
        AppHost.waitUntil(() -> !list(bin).isLoading());
        return bin;
    }

    private Store.Receipt receipt(String user, int id) {
        // get() throws NoSuchElementException when the user has no receipt with that id.
        return server.user(user).receipts.stream().filter(r -> r.id == id).findFirst().get();
    }

    private static PaperbinListFragment list(AppCompatActivity a) {
        // The cast fails if the bin's container holds some other fragment.
        return (PaperbinListFragment) a.getSupportFragmentManager().findFragmentById(R.id.bon_paperbin_fragment);
    }

    private static int shown(AppCompatActivity a) {
        // Counts adapter rows, so it includes only pages loaded so far.
        return list(a).getRecyclerAdapter().size();
    }

    private static long inBin(Store.User u) {
        // An item counts only while flagged inBin and not deleted, receipts and folders alike;
        // openBin with one receipt and a folder gives 2.
        return u.receipts.stream().filter(r -> r.inBin && !r.deleted).count()
                + u.folders.stream().filter(f -> f.inBin && !f.deleted).count();
    }

    private static void menu(Activity a, int id) {
        a.onOptionsItemSelected(new RoboMenuItem(id));
        // Runs posted work so the menu action's effects are visible to the next line.
        AppHost.idle();
    }

    private static void confirm() {
        // Assumes the latest dialog is an androidx AlertDialog; any other dialog type makes the
        // cast fail.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** Long-presses the first row and taps the others, then runs the selection menu's action. */
    private static void selectAllAnd(PaperbinActivity a, int action) {
        PaperbinListFragment f = list(a);
        // Row 0 is long-pressed before the loop because that starts the action mode whose menu
        // runs the action below; with 2 rows only onMultiSelected(1) follows.
        f.onBonLongClicked(0);
        for (int i = 1; i < f.getRecyclerAdapter().size(); i++) {
            f.onMultiSelected(i);
        }
        // The selection menu's action opens a confirmation dialog, which confirm() accepts.
        a.getActionMode().getMenu().performIdentifierAction(action, 0);
        confirm();
    }

    /** Finds a visible text on the screen (a snackbar's message or action) and optionally taps it. */
    static View text(Activity a, String text, boolean click) {
        // Searching from the decor view also reaches snackbars attached to the window.
        View v = find(a.getWindow().getDecorView(), text);
        // The view is returned even when not clicked, so null means "not on screen yet" to callers
        // polling with waitUntil.
        if (v != null && click) {
            v.performClick();
            AppHost.idle();
        }
        return v;
    }

    private static View find(View v, String text) {
        // contentEquals compares characters, so styled text still matches; the walk is depth-first
        // and the first match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No TextView in this subtree carries the text.
        return null;
    }

    @Test
    public void seesBinItemsPagedAndPullsToRefresh() throws Exception {
        PaperbinActivity bin = openBin("paula", 25, "Old stuff");
        // 25 receipts plus the folder make 26 items, of which the first page shows 20.
        assertEquals(20, shown(bin));
        RecyclerView rv = list(bin).getRecyclerView();
        // Scrolling far past the end loads the next page, which brings the rows to 26.
        rv.scrollBy(0, 100000);
        assertTrue(AppHost.waitUntil(() -> shown(bin) == 26 && !list(bin).isLoading()));

        // Added after the list loaded, so only a refresh can bring this receipt in.
        receipt("paula", server.addReceipt("paula", "Late shop", "2026-02-01T10:00:00", "Milk", 1.0)).inBin = true;
        // The listener is a private field of SwipeRefreshLayout, read by reflection so onRefresh
        // can be called directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(bin.findViewById(R.id.swipetorefreshlayout))).onRefresh();
        assertTrue(AppHost.waitUntil(() -> text(bin, "Late shop", false) != null));


        // A new bin screen, set up and then recreated, must still show all 27 items: 25 receipts,
        // the folder and the late receipt.
        PaperbinActivity again = Robolectric.buildActivity(PaperbinActivity.class).setup().recreate().get();
        // One fragment after recreation means the list fragment was not added a second time.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        assertTrue(AppHost.waitUntil(() -> shown(again) == 27 && !list(again).isLoading()));
    }

    @Test
    public void restoresSelectedItemsWithUndo() {
        PaperbinActivity bin = openBin("rita", 1, "Taxes");
        Store.User u = server.user("rita");
        selectAllAnd(bin, R.id.bon_paperbin_selection_restore);
        // One receipt and one folder were selected, so both leave the bin and the list empties.
        assertTrue(AppHost.waitUntil(() -> inBin(u) == 0 && shown(bin) == 0));

        text(bin, bin.getString(R.string.bon_menu_modal_undo), true);
        // Undo must bring both items back into the bin and into the list.
        assertTrue(AppHost.waitUntil(() -> inBin(u) == 2 && shown(bin) == 2));
    }

    @Test
    public void deletesSelectedItemsForGoodWithUndo() {
        PaperbinActivity bin = openBin("dora", 2, null);
        Store.User u = server.user("dora");
        selectAllAnd(bin, R.id.bon_paperbin_selection_delete);
        // Both receipts are deleted for good, so the list empties.
        assertTrue(AppHost.waitUntil(() -> inBin(u) == 0 && shown(bin) == 0));

        text(bin, bin.getString(R.string.bon_paperbin_delete_undo), true);
        assertTrue(AppHost.waitUntil(() -> inBin(u) == 2 && shown(bin) == 2 && !list(bin).isLoading()));
    }

    @Test
    public void emptiesBinAndTellsWhenItIsEmptyAlready() {
        // Two receipts and a folder: the bin holds 3 items.
        PaperbinActivity bin = openBin("emma", 2, "Trips");
        Store.User u = server.user("emma");
        menu(bin, R.id.action_clear);
        confirm();
        assertTrue(AppHost.waitUntil(() -> inBin(u) == 0 && shown(bin) == 0));
        text(bin, bin.getString(R.string.bon_paperbin_delete_all_undo), true);
        // Undo after emptying restores all 3.
        assertTrue(AppHost.waitUntil(() -> inBin(u) == 3 && shown(bin) == 3));

        menu(bin, R.id.action_clear);
        confirm();
        assertTrue(AppHost.waitUntil(() -> inBin(u) == 0 && shown(bin) == 0));
        // Clearing an already empty bin must show the empty-bin error rather than clear again.
        menu(bin, R.id.action_clear);
        confirm();
        assertTrue(AppHost.waitUntil(() -> text(bin, bin.getString(R.string.bon_paperbin_error_empty), false) != null));
    }

    @Test
    public void recoversWholeBin() {
        PaperbinActivity bin = openBin("rob", 3, null);
        Store.User u = server.user("rob");
        // Recovery acts on the whole bin without a confirmation dialog, unlike action_clear.
        menu(bin, R.id.action_recover);
        assertTrue(AppHost.waitUntil(() -> text(bin, bin.getString(R.string.trash_recover_success), false) != null));
        assertEquals(0, inBin(u));
        assertTrue(AppHost.waitUntil(() -> shown(bin) == 0 && !list(bin).isLoading()));

        // Back on the main screen (paused under the bin, resumed as it closes) the inbox lists them.
        bin.finish();
        // performPause and performResume are called by reflection with reason "back", so the main
        // screen goes through the pause and resume it would get as the bin closes.
        ReflectionHelpers.callInstanceMethod(main, "performPause");
        ReflectionHelpers.callInstanceMethod(main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        // All 3 recovered receipts must reach the main screen's inbox.
        assertTrue(MainScreenHost.waitRows(main, 3));
    }

    @Test
    public void opensReceiptAsInTheBin() {
        // Storage permission is granted before the detail screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PaperbinActivity bin = openBin("olga", 1, null);
        // The first row's receipt is clicked as a normal click, which opens the detail screen.
        list(bin).onBonClicked(list(bin).getRecyclerAdapter().getItem(0).getBon(), 0, bin);
        Activity detail = AppHost.next(bin);
        assertEquals(BonDetailActivity.class, detail.getClass());
        AppHost.idle();
        Menu m = new MenuBuilder(detail);
        detail.onCreateOptionsMenu(m);
        // Opened from the bin, the detail screen keeps its first two menu items hidden.
        assertFalse(m.getItem(0).isVisible() || m.getItem(1).isVisible());
    }
}
