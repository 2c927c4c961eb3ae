/*
 * Exercises the folders tab, a folder's content screen and its information screen through the real
 * UI, backed by a replacement server that each test seeds and then inspects. Every test registers
 * its own user, adds folders and receipts on the server, logs in and switches to the folders tab.
 * From there it acts through row menus, dialogs, the action-mode menu, snackbars and the filter
 * picker. Private helpers find rows by their visible name, wait for text to appear anywhere on
 * screen, and drive widgets that have no direct test hook. Results are asserted against both the
 * displayed rows and the server's stored state.
 */
package com.fm.atmin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.bonfolder.folder.content.FolderContentActivity;
import com.fm.atmin.bonfolder.folder.info.FolderInfoActivity;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.taxconsultant.dialog.TaxConsultantDialogActivity;
import com.jaredrummler.android.colorpicker.ColorPanelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Folders: the folders tab, a folder's contents and its information screen. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

    /**
     * Replaced in every setUp, so each test talks to a new server returned by AppHost.setUp.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.setUp();
    }

    // ---- host helpers ----

    private Store.Folder folder(String user, String name) {
        // Returns null rather than throwing when no folder has that name; tests rely on that to
        // wait for a rename.
        return server.user(user).folders.stream().filter(f -> f.name.equals(name)).findFirst().orElse(null);
    }

    /** Puts n receipts into the user's folder. */
    private void fill(String user, int folderId, int n) {
        for (int i = 0; i < n; i++) {
            // Dates count down from the 28th: i=0 gives 2024-03-28, i=1 gives the 27th, i=27 gives
            // the 1st, and i=28 wraps back to the 28th. That makes Markt 0 the newest receipt.
            int id = server.addReceipt(user, "Markt " + i, String.format("2024-03-%02dT10:00:00", 28 - i % 28), "Brot", 2.5);
            // addReceipt returns only an id, so the stored receipt is looked up by that id and
            // filed into the folder.
            server.user(user).receipts.stream().filter(r -> r.id == id).forEach(r -> r.folderId = folderId);
        }
    }

    /** Logs in from the app's start and taps the folders tab of the bottom navigation. */
    private Activity openFolders(String user) {
        Activity main = AppHost.loginAs(user, "secret1");
        ((ViewGroup) main.findViewById(R.id.main_navigation)).getChildAt(1).performClick();
        AppHost.idle();
        return main;
    }

    private static RecyclerView list(Activity main) {
        // The tab's list lives in whichever fragment currently fills main_container, so this has
        // to be read after the tab switch.
        Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_container);
        return f.getView().findViewById(R.id.recycler_view);
    }

    /** The names of the rows shown. */
    private static List<String> rows(Activity a, int nameId) {
        // Reads only the children the RecyclerView has laid out; rows scrolled off screen, or rows
        // without the given text view, are left out.
        List<String> names = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(nameId);
            if (t != null) {
                names.add(t.getText().toString());
            }
        }
        return names;
    }

    private static List<String> folderRows(Activity main) {
        return rows(main, R.id.bon_folder_list_name);
    }

    /**
     * Unlike rows, this searches the current fragment's list, and it fails with the names actually
     * shown instead of returning null.
     */
    private static View row(Activity main, String name) {
        RecyclerView rv = list(main);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.bon_folder_list_name);
            if (t != null && t.getText().toString().equals(name)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + folderRows(main));
    }

    private static void waitForRows(Activity main, String... names) {
        // containsAll ignores order and extra rows. The assertion repeats the check so a timeout
        // fails with the list that was shown.
        AppHost.waitUntil(() -> folderRows(main).containsAll(List.of(names)));
        assertTrue(folderRows(main).toString(), folderRows(main).containsAll(List.of(names)));
    }

    /** Opens a row's menu (bottom sheet) and taps one of its entries. */
    private static void menu(Activity main, String name, int entryId) {
        // Tapping the row's menu area opens a bottom sheet dialog; the entry is then looked up in
        // that latest dialog, not in the activity.
        row(main, name).findViewById(R.id.bon_folder_list_bon_menu_layout).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(entryId).performClick();
        AppHost.idle();
    }

    /** Types a name into the open name dialog and confirms it. */
    private static void typeName(String name) {
        // Assumes the newest dialog is the name dialog holding folder_rename_name_input;
        // confirming with the positive button hands the text to the app unchanged.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.folder_rename_name_input)).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** Whether the text shows: on the activity's window, on an open dialog (sheet) or as a toast. */
    private static boolean shown(Activity a, String text) {
        // Checks three places because messages may appear as a snackbar on the window, inside a
        // still-open sheet, or as a toast.
        return AppHost.screen(a).contains(text) || ShadowToast.showedToast(text)
                || ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains(text));
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, including those
     * nested inside groups.
     */
    private static List<String> texts(View v) {
        List<String> all = new ArrayList<>();
        if (v instanceof TextView) {
            all.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }

    private static void waitForText(Activity a, String text) {
        AppHost.waitUntil(() -> shown(a, text));
        assertTrue(text + " in " + AppHost.screen(a), shown(a, text));
    }

    /** Taps Undo on the snackbar (on the open sheet if there is one). */
    private static void undo(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A snackbar raised while a sheet is open sits in that dialog's window, so it is tried
        // first; otherwise the activity's own snackbar action is used. If neither exists this
        // throws.
        View action = d != null && d.isShowing() ? d.findViewById(com.google.android.material.R.id.snackbar_action) : null;
        (action != null ? action : a.findViewById(com.google.android.material.R.id.snackbar_action)).performClick();
        AppHost.idle();
    }

    private static void pick(Activity main, int index) {
        // The filter entry opens a bottom picker. The item click passes a null view and uses the
        // index as both position and id.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppHost.idle();
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.bottompicker_listview);
        lv.performItemClick(null, index, index);
        AppHost.idle();
    }

    private static void swipe(Activity a) throws Exception {
        SwipeRefreshLayout s = a.findViewById(R.id.swipetorefreshlayout);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read and onRefresh called directly; this breaks if the library renames the
        // field.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
        AppHost.idle();
    }

    // ---- jobs ----

    @Test
    public void folderTabListsFiltersAndRefreshes() throws Exception {
        server.addUser("fo1", "secret1", "fo1@mail.example", true);
        server.addFolder("fo1", "Steuer", 0);
        server.addFolder("fo1", "Urlaub", 0);
        folder("fo1", "Steuer").favorite = true;
        Activity main = openFolders("fo1");
        waitForRows(main, "Steuer", "Urlaub");

        // Index 4 of the filter picker is the favourite-folders filter, so only Steuer, the one
        // marked favourite, may remain.
        pick(main, 4); // favourite folders
        AppHost.waitUntil(() -> !folderRows(main).contains("Urlaub"));
        assertEquals(List.of("Steuer"), folderRows(main));

        pick(main, 0); // all
        // The new folder is added on the server after the list loaded, so it can only show up
        // through the swipe refresh.
        server.addFolder("fo1", "Neu", 0);
        swipe(main);
        waitForRows(main, "Steuer", "Urlaub", "Neu");
    }

    @Test
    public void createFolderChecksNameAndRefusesExisting() {
        server.addUser("fo2", "secret1", "fo2@mail.example", true);
        Activity main = openFolders("fo2");
        main.findViewById(R.id.main_add_fab_button).performClick();
        AppHost.idle();
        typeName("Belege");
        waitForText(main, main.getString(R.string.bon_folder_create_success));
        waitForRows(main, "Belege");
        assertNotNull(folder("fo2", "Belege"));

        // an empty name is checked before anything is sent
        main.findViewById(R.id.main_add_fab_button).performClick();
        AppHost.idle();
        // A blank name is rejected by the dialog itself: the error is set on the input, and the
        // dialog stays open for the next name.
        typeName("  ");
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.folder_rename_name_input);
        assertEquals(main.getString(R.string.bon_folder_rename_name_missing), String.valueOf(input.getError()));

        // a name the server has (made elsewhere) is refused with 409
        server.addFolder("fo2", "Andere", 0);
        typeName("Andere");
        waitForText(main, main.getString(R.string.bon_folder_create_duplicate_backend));
        // Still two folders, Belege and Andere, so the 409 did not create a duplicate.
        assertEquals(2, server.user("fo2").folders.size());
    }

    @Test
    public void openFolderPagesThroughItsReceiptsAndRenamesFromToolbar() {
        server.addUser("fo3", "secret1", "fo3@mail.example", true);
        int id = server.addFolder("fo3", "Auto", 0).id;
        // 25 receipts are more than the first page holds; the wait below expects at least 10
        // before any scrolling.
        fill("fo3", id, 25);
        int tc = server.addTaxConsultant("Petra", "Pfeil", "Pfeil Steuer", "pp@tax.example", "Bonn");
        server.user("fo3").consultants.add(tc);
        folder("fo3", "Auto").consultantId = tc;
        Activity main = openFolders("fo3");
        waitForRows(main, "Auto");
        row(main, "Auto").findViewById(R.id.bon_folder_list_layout).performClick();
        Activity content = AppHost.next(main);
        assertEquals(FolderContentActivity.class, content.getClass());
        assertEquals("Auto", ((TextView) content.findViewById(R.id.bon_bonlist_title)).getText().toString());
        RecyclerView rv = content.findViewById(R.id.recycler_view);
        AppHost.waitUntil(() -> rv.getAdapter().getItemCount() >= 10);
        assertEquals("Markt 0", rows(content, R.id.bon_inbox_list_bon_store).get(0)); // newest first
        // Up to five scrolls to the end, each waiting for the item count to grow, until all 25
        // receipts are loaded; the wait fails if a scroll loads nothing new.
        for (int i = 0; i < 5 && rv.getAdapter().getItemCount() < 25; i++) {
            rv.scrollBy(0, 100000);
            int before = rv.getAdapter().getItemCount();
            AppHost.waitUntil(() -> rv.getAdapter().getItemCount() > before);
        }
        assertEquals(25, rv.getAdapter().getItemCount());

        content.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        AppHost.idle();
        typeName("Wagen");
        AppHost.waitUntil(() -> folder("fo3", "Wagen") != null);
        // The toolbar title must follow the server-side rename without the screen being reopened.
        assertEquals("Wagen", ((TextView) content.findViewById(R.id.bon_bonlist_title)).getText().toString());

        // the consultant's avatar opens the consultant
        content.findViewById(R.id.bon_bonlist_taxconsultant_avatar).performClick();
        // Advances the main looper by two seconds so work the avatar click posted with a delay can
        // run and start the consultant screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity consultant = AppHost.next(content);
        assertEquals(TaxConsultantDialogActivity.class, consultant.getClass());
        // The consultant screen receives the consultant's id in the taxConsultant extra; 0 would
        // mean it was missing.
        assertEquals(tc, consultant.getIntent().getIntExtra("taxConsultant", 0));
    }

    /** State restore: the folder tab and a folder's screen come back (fragments re-instantiated, added once). */
    @Test
    public void folderScreensSurviveRecreation() {
        server.addUser("fo9", "secret1", "fo9@mail.example", true);
        int id = server.addFolder("fo9", "Haus", 0).id;
        fill("fo9", id, 3);
        Activity main = openFolders("fo9");
        waitForRows(main, "Haus");
        row(main, "Haus").findViewById(R.id.bon_folder_list_layout).performClick();
        // The content activity is built by hand from the intent the main screen started, so its
        // controller can be recreated.
        ActivityController<FolderContentActivity> content = Robolectric.buildActivity(FolderContentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AppHost.waitUntil(() -> rows(content.get(), R.id.bon_inbox_list_bon_store).size() == 3);
        content.recreate();
        AppHost.waitUntil(() -> rows(content.get(), R.id.bon_inbox_list_bon_store).size() == 3);
        // After recreation the fragment manager must hold exactly one fragment, meaning the
        // restored one was not added a second time.
        assertEquals(1, content.get().getSupportFragmentManager().getFragments().size());
        assertEquals(3, rows(content.get(), R.id.bon_inbox_list_bon_store).size());

        // A fresh main activity is built without logging in again, relying on the login state kept
        // from the first session.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) again.get().findViewById(R.id.main_navigation)).getChildAt(1).performClick();
        AppHost.idle();
        again.recreate();
        waitForRows(again.get(), "Haus");

    }

    @Test
    public void renameFolderWithUndo() {
        server.addUser("fo4", "secret1", "fo4@mail.example", true);
        server.addFolder("fo4", "Alt", 0);
        Activity main = openFolders("fo4");
        waitForRows(main, "Alt");
        menu(main, "Alt", R.id.folder_menu_modal_rename);
        typeName("Neu");
        waitForText(main, main.getString(R.string.bon_folder_rename_success));
        waitForRows(main, "Neu");
        assertNotNull(folder("fo4", "Neu"));
        undo(main);
        waitForText(main, main.getString(R.string.bon_folder_rename_undo_success));
        assertNotNull(folder("fo4", "Alt"));
        waitForRows(main, "Alt");

        // a name only the server knows is refused (409): the dialog comes back with the error
        server.addFolder("fo4", "Fremd", 0);
        // Closes the last dialog left open by the previous steps before the row menu is opened
        // again.
        ShadowDialog.getLatestDialog().dismiss();
        menu(main, "Alt", R.id.folder_menu_modal_rename);
        typeName("Fremd");
        // The refused rename reopens the name dialog, so the wait polls the newest dialog until
        // its input carries an error.
        AppHost.waitUntil(() -> ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.folder_rename_name_input)).getError() != null);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.folder_rename_name_input);
        assertEquals(main.getString(R.string.bon_folder_rename_name_duplicate), String.valueOf(input.getError()));
        assertNotNull(folder("fo4", "Alt"));
    }

    /** A bon in a folder whose rename the server refuses: the error shows and loading ends. */
    @Test
    public void failedBonRenameInFolderEndsLoading() {
        server.addUser("fo10", "secret1", "fo10@mail.example", true);
        int id = server.addFolder("fo10", "Kram", 0).id;
        fill("fo10", id, 1);
        Activity main = openFolders("fo10");
        waitForRows(main, "Kram");
        row(main, "Kram").findViewById(R.id.bon_folder_list_layout).performClick();
        Activity content = AppHost.next(main);
        AppHost.waitUntil(() -> rows(content, R.id.bon_inbox_list_bon_store).size() == 1);
        RecyclerView rv = content.findViewById(R.id.recycler_view);
        rv.getChildAt(0).findViewById(R.id.bon_inbox_list_bon_menu_layout).performClick();
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bon_menu_modal_rename).performClick();
        AppHost.idle();
        // All receipts are marked deleted on the server after the dialog opens but before
        // confirming, so the server refuses the rename.
        server.user("fo10").receipts.forEach(r -> r.deleted = true);
        typeName("Milch");
        waitForText(content, content.getString(R.string.bon_folder_rename_error));
        SwipeRefreshLayout spinner = content.findViewById(R.id.swipetorefreshlayout);
        // After the failure the pull-to-refresh spinner must have stopped; a spinner left running
        // would fail here.
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void changeColourWithPickerAndUndo() {
        server.addUser("fo5", "secret1", "fo5@mail.example", true);
        server.addFolder("fo5", "Bunt", 0xFF3D82FA);
        Activity main = openFolders("fo5");
        waitForRows(main, "Bunt");
        menu(main, "Bunt", R.id.folder_menu_modal_color_change);
        Fragment picker = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("custom-color-picker-dialog");
        Dialog d = ((androidx.fragment.app.DialogFragment) picker).getDialog();
        ViewGroup grid = d.findViewById(com.jaredrummler.android.colorpicker.R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ColorPanelView panel = grid.getChildAt(i).findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_color_panel_view);
            // Scans every color panel in the picker grid and clicks the one matching the target
            // color; if it is missing, no color is picked.
            if (panel.getColor() == 0xFFDF4231) {
                panel.performClick();
            }
        }
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        waitForText(main, main.getString(R.string.bon_folder_color_success));
        // The server holds the picked color after the positive button; undo must restore the
        // original 0xFF3D82FA.
        assertEquals(0xFFDF4231, folder("fo5", "Bunt").color);
        undo(main);
        waitForText(main, main.getString(R.string.bon_folder_color_undo_success));
        assertEquals(0xFF3D82FA, folder("fo5", "Bunt").color);
    }

    @Test
    public void favouriteOneAndSeveralFolders() {
        server.addUser("fo6", "secret1", "fo6@mail.example", true);
        server.addFolder("fo6", "Eins", 0);
        server.addFolder("fo6", "Zwei", 0);
        Activity main = openFolders("fo6");
        waitForRows(main, "Eins", "Zwei");
        row(main, "Eins").findViewById(R.id.bon_folder_list_bon_menu_layout).performClick();
        AppHost.idle();
        ((Switch) ShadowDialog.getLatestDialog().findViewById(R.id.folder_menu_modal_favorite_switch)).performClick();
        waitForText(main, main.getString(R.string.bonfolder_folder_favorite_set));
        assertTrue(folder("fo6", "Eins").favorite);
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.idle();

        // A long click starts selection mode with Eins selected, and a plain click then adds Zwei.
        // The action-mode menu acts on both.
        row(main, "Eins").findViewById(R.id.bon_folder_list_layout).performLongClick();
        AppHost.idle();
        row(main, "Zwei").findViewById(R.id.bon_folder_list_layout).performClick();
        AppHost.idle();
        ((MainActivity) main).getActionMode().getMenu().performIdentifierAction(R.id.bon_folder_selection_fav, 0);
        waitForText(main, main.getString(R.string.bonfolder_folder_favorite_set_m));
        assertTrue(folder("fo6", "Zwei").favorite);

        // Selecting both again and choosing unfavourite must clear the flag on both folders,
        // including Zwei set in the multi-select step.
        row(main, "Eins").findViewById(R.id.bon_folder_list_layout).performLongClick();
        AppHost.idle();
        row(main, "Zwei").findViewById(R.id.bon_folder_list_layout).performClick();
        AppHost.idle();
        ((MainActivity) main).getActionMode().getMenu().performIdentifierAction(R.id.bon_folder_selection_unfav, 0);
        waitForText(main, main.getString(R.string.bonfolder_folder_favorite_unset_m));
        assertFalse(folder("fo6", "Eins").favorite || folder("fo6", "Zwei").favorite);
    }

    @Test
    public void moveFolderToPaperBinWithUndo() {
        server.addUser("fo7", "secret1", "fo7@mail.example", true);
        server.addFolder("fo7", "Weg", 0);
        server.addFolder("fo7", "Bleibt", 0);
        Activity main = openFolders("fo7");
        waitForRows(main, "Weg", "Bleibt");
        menu(main, "Weg", R.id.folder_menu_modal_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> folder("fo7", "Weg").inBin);
        assertTrue(folder("fo7", "Weg").inBin);
        AppHost.waitUntil(() -> !folderRows(main).contains("Weg"));
        assertEquals(List.of("Bleibt"), folderRows(main));
        undo(main);
        waitForText(main, main.getString(R.string.bon_menu_modal_action_delete_s_f_undo_success));
        assertFalse(folder("fo7", "Weg").inBin);
        waitForRows(main, "Weg", "Bleibt");
    }

    @Test
    public void folderInformationScreen() {
        server.addUser("fo8", "secret1", "fo8@mail.example", true);
        int id = server.addFolder("fo8", "Info", 0).id;
        fill("fo8", id, 3);
        Activity main = openFolders("fo8");
        waitForRows(main, "Info");
        menu(main, "Info", R.id.folder_menu_modal_info_layout);
        Activity info = AppHost.next(main);
        assertEquals(FolderInfoActivity.class, info.getClass());
        assertEquals("Info", ((TextView) info.findViewById(R.id.folder_information_folder_name)).getText().toString());
        // The info screen's content text only has to contain the digit 3, the number of receipts
        // filed into the folder.
        assertTrue(((TextView) info.findViewById(R.id.folder_information_content)).getText().toString().contains("3"));
    }
}
