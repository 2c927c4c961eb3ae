/*
 * Exercises the app's tax-consultant features end to end under Robolectric against an in-process
 * replacement server. Each test seeds users, consultants and folders on the server, logs in
 * through AppHost, clicks through real activities and dialogs, and then asserts on both the
 * screens and the server's records. The helpers build on each other: settingsTab logs in and opens
 * Settings, hub and list each go one screen deeper, and clickRow, rowWith and texts find list rows
 * by their visible text. Activity results are not delivered on their own, so after a child
 * finishes, tests call returnResult before checking the parent.
 */
package com.fm.atmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.settings.account.release.ReleaseActivity;
import com.fm.atmin.taxconsultant.TaxConsultantSettingsActivity;
import com.fm.atmin.taxconsultant.detail.TaxConsultantDetailActivity;
import com.fm.atmin.taxconsultant.list.TaxConsultantListActivity;
import com.fm.atmin.taxconsultant.transition.FolderTransitionActivity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.atmin.taxconsultant.search.SearchTaxConsultantActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaxConsultantTest {

    /**
     * The only state shared by helpers and tests: tests seed it before and during the UI steps,
     * then read its user records to check what the app sent.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test uses the server handed back by this call rather
        // than a field value left over from an earlier test.
        server = AppHost.setUp();
    }

    /** Logs in from the app's start (premium or not, by test code only) and opens the Settings tab. */
    private Activity settingsTab(String user, boolean premium) {
        // The user is added only when absent, so a test that has already seeded its user with
        // folders or consultants keeps that data.
        if (server.user(user) == null) {
            server.addUser(user, "secret1", user + "@mail.example", true);
        }
        // Premium is set on every call, whether the user was just added or seeded earlier, because
        // the settings entry and the folder share switch depend on it (see the first test).
        server.setPremium(user, premium);
        Activity main = AppHost.loginAs(user, "secret1");
        ViewGroup nav = main.findViewById(R.id.main_navigation);
        // With server folders present, the second navigation child (the folder tab) is opened and
        // the wait lasts until the local repository holds folders, so later menus and pickers can
        // see them; without folders that wait could never end, hence the check.
        if (!server.user(user).folders.isEmpty()) {
            // the folder tab first, as a person would have looked at the folders
            nav.getChildAt(1).performClick();
            AppHost.waitUntil(() -> !BonFolderRepository.getInstance(main.getApplication()).getLocalFolders().isEmpty());
        }
        // The last navigation child is taken as the Settings tab, however many tabs there are.
        nav.getChildAt(nav.getChildCount() - 1).performClick();
        // Returns only once the tax-consultant entry exists and the screen text contains the host
        // string, so callers can click it at once.
        AppHost.waitUntil(() -> main.findViewById(R.id.settings_taxconsultant) != null
                && AppHost.screen(main).contains("@mailhost.example"));
        return main;
    }

    /** Premium: Settings, its tax-consultant entry, the hub and its three entries. */
    private Activity hub(String user) {
        // Always premium, because without it the entry is hidden (first test).
        Activity main = settingsTab(user, true);
        main.findViewById(R.id.settings_taxconsultant).performClick();
        // AppHost.next yields the activity that the click on main started.
        return AppHost.next(main);
    }

    /**
     * Returns the activity started by the click, which lets calls chain, e.g. click(click(main,
     * a), b) reaches a screen two steps away.
     */
    private static Activity click(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppHost.next(from);
    }

    /** Hands a finished child's result back to the activity that started it. */
    private static void returnResult(Activity parent, Activity child) {
        // Passes the child's starting intent, result code and result intent to the parent, then
        // idles so the parent's handling (list refresh, follow-up dialogs) has run before any
        // assertion.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle();
    }

    /** The consultant list, reached from the app's start through Settings and the hub. */
    private Activity list(String user) {
        Activity list = click(hub(user), R.id.settings_account_taxconsultant_taxconsultants);
        // Lets the list's first load run before the caller looks at it.
        AppHost.idle();
        return list;
    }

    /** Clicks (the view clickId inside) the row of a list that shows the given text. */
    private static void clickRow(Activity activity, int listId, String text, int clickId) {
        RecyclerView rv = activity.findViewById(listId);
        // The screen dump is the failure message, so a missing row fails with the visible text
        // instead of a NullPointerException on the next line.
        assertTrue(AppHost.screen(activity), AppHost.waitUntil(() -> rowWith(rv, text) != null));
        // rowWith is called again because the wait keeps no result; clickId names a view inside
        // the row, and each caller picks the one that triggers the action it needs.
        rowWith(rv, text).findViewById(clickId).performClick();
        AppHost.idle();
    }

    private static View rowWith(RecyclerView rv, String text) {
        // Scans only the children the RecyclerView has attached right now, i.e. rows laid out at
        // present, and returns the first whose text contains the string as a substring; rows off
        // screen are not found, and null means no match.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts a view shows, itself and its children. */
    private static String texts(View v) {
        // A hidden or gone view contributes nothing, and neither do its children, so hidden labels
        // never match.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView's text is followed by a newline; e.g. a row group holding TextViews "Auto"
        // and "3" gives "Auto\n3\n".
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        // The instanceof check in the condition skips the loop for plain views; groups are walked
        // depth first.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** A consultant linked to the user, one folder shared with them (visible at once) on the server. */
    private int linkedWithFolder(String user, String folderName) {
        // Adds the user unconditionally, so it must not exist yet; settingsTab then skips adding
        // it.
        server.addUser(user, "secret1", user + "@mail.example", true);
        int tc = server.addTaxConsultant("Erika", "Muster", "Muster Steuer GmbH", "erika@tax.example", "Bonn");
        // The final argument is the value the transition test passes as 12 and sees shown with the
        // hours label; 0 here makes the share take effect at once. Returns the consultant's id for
        // later comparisons.
        server.shareFolder(user, server.addFolder(user, folderName, -13408615).id, tc, 0);
        return tc;
    }

    /** Opens the folder tab and the menu (bottom sheet) of the folder with that name. */
    private static android.app.Dialog folderMenu(Activity main, String folderName) {
        ViewGroup nav = main.findViewById(R.id.main_navigation);
        // The second navigation child is the folder tab, as in settingsTab.
        nav.getChildAt(1).performClick();
        AppHost.idle();
        clickRow(main, R.id.recycler_view, folderName, R.id.bon_folder_list_bon_menu_layout);
        // The bottom sheet opened by the row's menu area is the most recent dialog.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Checks the radio button of a list dialog's row that shows the given label. */
    private static void checkRow(AlertDialog dialog, String label) {
        // Only rows the ListView has built are examined, and every row containing the label gets
        // its radio button checked.
        android.widget.ListView rows = dialog.getListView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(label)) {
                ((android.widget.CompoundButton) rows.getChildAt(i).findViewById(R.id.bon_folder_share_dialog_list_item_rb)).setChecked(true);
            }
        }
        AppHost.idle();
    }

    /** Types into the new-consultant dialog once it is shown (its OK button follows the text). */
    private static void typeEmail(AlertDialog dialog, String email) {
        // The text is set again on each poll until the positive button is enabled, because the
        // button's state follows the input and the dialog may not be ready at the first try; the
        // test fails if the button never enables.
        EditText input = dialog.findViewById(R.id.taxconsultant_search_new_taxconsultant_dialog_email);
        assertTrue(AppHost.waitUntil(() -> {
            input.setText(email);
            return dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled();
        }));
    }

    private static AlertDialog dialog() {
        // Casts the most recent dialog, so a caller that expects an AlertDialog while another kind
        // is on top gets a ClassCastException.
        return (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void withoutPremiumNoSettingsEntryAndNoFolderShareSwitch() {
        server.addUser("nopremium", "secret1", "nopremium@mail.example", true);
        // The folder is seeded before login, so settingsTab visits the folder tab and waits until
        // the folder is local.
        server.addFolder("nopremium", "Privat", -13408615);
        Activity plain = settingsTab("nopremium", false);
        assertEquals(View.GONE, plain.findViewById(R.id.settings_taxconsultant).getVisibility());
        android.widget.CompoundButton shareSwitch = folderMenu(plain, "Privat").findViewById(R.id.folder_menu_modal_taxconsultant_switch);
        // Polled instead of checked once, in case the switch state is set after the sheet opens.
        assertTrue(AppHost.waitUntil(() -> !shareSwitch.isEnabled()));
    }

    @Test
    public void settingsHubOpensItsThreeEntries() {
        Activity hub = hub("premium1");
        assertEquals(TaxConsultantSettingsActivity.class, hub.getClass());
        // Each entry is clicked on the same hub instance; next returns the activity most recently
        // started by it.
        assertEquals(TaxConsultantListActivity.class, click(hub, R.id.settings_account_taxconsultant_taxconsultants).getClass());
        assertEquals(ReleaseActivity.class, click(hub, R.id.settings_account_taxconsultant_share).getClass());
        assertEquals(FolderTransitionActivity.class, click(hub, R.id.settings_account_taxconsultant_transition).getClass());
    }

    @Test
    public void listShowsMyTaxConsultants() {
        server.addUser("lister", "secret1", "lister@mail.example", true);
        int id = server.addTaxConsultant("Erika", "Muster", "Muster Steuer GmbH", "erika@tax.example", "Bonn");
        // The link is made directly on the server's user record before login, so the list must
        // show it from its first load.
        server.user("lister").consultants.add(id);
        Activity list = list("lister");
        assertTrue(AppHost.screen(list), AppHost.waitUntil(() -> texts(list.findViewById(R.id.taxconsultant_list_recyclerview)).contains("erika@tax.example")));
    }

    @Test
    public void searchAndAddByTappingOrByTypingAnEmail() {
        server.addUser("adder", "secret1", "adder@mail.example", true);
        int id = server.addTaxConsultant("Hans", "Berater", "Berater KG", "hans.adder@tax.example", "Köln");
        Activity list = list("adder");
        // No consultants are linked yet, so the empty view is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.taxconsultant_list_no_data).getVisibility());

        // Calls the menu handler directly with a fake item instead of clicking the toolbar.
        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.taxconsultant_list_add));
        Activity search = AppHost.next(list);
        ((EditText) search.findViewById(R.id.taxconsultant_search_input)).setText("Berater hans.adder");
        clickRow(search, R.id.taxconsultant_search_recycler_view, "hans.adder@tax.example", R.id.taxconsultant_search_item);
        assertTrue(AppHost.waitUntil(search::isFinishing));
        returnResult(list, search);
        // The server holds the link only after the search's pick, which the search makes itself
        // before finishing.
        assertTrue(server.user("adder").consultants.contains(id));
        assertTrue(AppHost.screen(list), texts(list.findViewById(R.id.taxconsultant_list_recyclerview)).contains("hans.adder@tax.example"));

        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.taxconsultant_list_add));
        Activity search2 = AppHost.next(list);
        search2.findViewById(R.id.taxconsultant_search_new_taxconsultant_btn).performClick();
        AppHost.idle();
        AlertDialog typed = dialog();
        typeEmail(typed, "berater");
        ((EditText) typed.findViewById(R.id.taxconsultant_search_new_taxconsultant_dialog_email)).setText("kein mail");
        assertTrue(!typed.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Typing again re-enables OK, leaving the server to refuse the address.
        typeEmail(typed, "berater");
        typed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the server refuses an address without "@": the dialog opens again with it filled in
        assertTrue(AppHost.waitUntil(() -> dialog() != typed && dialog().isShowing()));
        // The toast is read right after the new dialog appears.
        assertEquals("The tax consultant could not be added.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AlertDialog again = dialog();
        EditText email2 = again.findViewById(R.id.taxconsultant_search_new_taxconsultant_dialog_email);
        assertEquals("berater", email2.getText().toString());
        typeEmail(again, "new.berater@tax.example");
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(search2::isFinishing));
        returnResult(list, search2);
        // Two links: the consultant tapped in the first search and the one typed here.
        assertEquals(2, server.user("adder").consultants.size());
        assertTrue(texts(list.findViewById(R.id.taxconsultant_list_recyclerview)).contains("new.berater@tax.example"));
    }

    /** The search loads its next page on scrolling to the end, after such a scroll while offline and with an expired token too. */
    @Test
    public void searchLoadsTheNextPagesAfterAnOfflineScrollAndAnExpiredToken() {
        // 24 matching consultants give pages of 10, 10 and 4, so the counts 10, 20 and 24 checked
        // below mark the first, second and final pages.
        for (int i = 0; i < 24; i++) {
            server.addTaxConsultant("Paul" + i, "Seitenberater", "Seiten KG", "paul" + i + "@tax.example", "Ulm");
        }
        // settingsTab creates this user, since it was not seeded.
        Activity list = list("pager");
        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.taxconsultant_list_add));
        Activity search = AppHost.next(list);
        ((EditText) search.findViewById(R.id.taxconsultant_search_input)).setText("Seitenberater");
        RecyclerView results = search.findViewById(R.id.taxconsultant_search_recycler_view);
        assertTrue(AppHost.waitUntil(() -> results.getAdapter().getItemCount() == 10));
        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is removed through the shadow, so the end-of-list scroll below happens while
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        results.scrollBy(0, 100000);
        AppHost.idle();
        // Once the network is back, scrolling up a little and then to the end again produces a new
        // scroll to the end, which must now load the second page.
        shadowOf(cm).setActiveNetworkInfo(network);
        results.scrollBy(0, -100);
        results.scrollBy(0, 100000);
        assertTrue(AppHost.waitUntil(() -> results.getAdapter().getItemCount() == 20));

        // Moves the server clock forward by 61, past the token's lifetime per the test's
        // description, so the next page request runs with an expired token.
        server.advanceTime(61);
        results.scrollBy(0, -100);
        results.scrollBy(0, 100000);
        assertTrue(AppHost.waitUntil(() -> results.getAdapter().getItemCount() == 24));
        // Scrolling onto the last row once all 24 are loaded must neither add a page nor duplicate
        // rows.
        results.scrollToPosition(23);
        AppHost.idle();
        assertEquals(24, results.getAdapter().getItemCount());
        server.advanceTime(-61); // the server outlives the test
    }

    @Test
    public void detailShowsConsultantAndSharedFoldersThenRemovesConsultant() {
        int tc = linkedWithFolder("remover", "Steuer 2025");
        // A second shared folder, added after the first, sits at server index 1.
        server.shareFolder("remover", server.addFolder("remover", "Alt", -13408615).id, tc, 0);
        Activity list = list("remover");
        // Opening a row's main layout leads to the consultant's detail screen.
        clickRow(list, R.id.taxconsultant_list_recyclerview, "erika@tax.example", R.id.taxconsultant_list_item_layout);
        Activity detail = AppHost.next(list);
        RecyclerView folders = detail.findViewById(R.id.taxconsultant_detail_folder);
        assertTrue(AppHost.waitUntil(() -> texts(folders).contains("Steuer 2025") && texts(folders).contains("Alt")));
        String shown = AppHost.screen(detail);
        // The detail shows name, company and city together.
        assertTrue(shown, shown.contains("Erika Muster") && shown.contains("Muster Steuer GmbH") && shown.contains("Bonn"));

        // unshare one folder from its menu: that folder's row goes, the other stays
        clickRow(detail, R.id.taxconsultant_detail_folder, "Alt", R.id.bon_folder_list_bon_menu_layout);
        ((android.widget.CompoundButton) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.folder_menu_modal_taxconsultant_switch)).setChecked(false);
        // Unchecking the switch brings up a confirmation whose OK performs the unshare.
        AppHost.idle();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Index 1 is the folder unshared just now; its consultant id drops to 0.
        assertTrue(AppHost.waitUntil(() -> server.user("remover").folders.get(1).consultantId == 0));
        assertTrue(AppHost.waitUntil(() -> !texts(folders).contains("Alt")));
        assertTrue(texts(folders).contains("Steuer 2025"));

        // Delete from the detail's menu, confirmed in the next dialog.
        detail.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_delete));
        AppHost.idle();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(detail::isFinishing));
        assertTrue(server.user("remover").consultants.isEmpty());
        // Removing the consultant also clears the remaining folder's share on the server.
        assertEquals(0, server.user("remover").folders.get(0).consultantId);
        // Local copies must show no release and no consultant either, so other screens do not keep
        // showing the share.
        for (Folder local : BonFolderRepository.getInstance(detail.getApplication()).getLocalFolders()) {
            assertTrue(!local.isReleased() && local.getTaxConsultant() == null);
        }
        returnResult(list, detail);
        // After the result comes back, the list is empty again.
        assertEquals(View.VISIBLE, list.findViewById(R.id.taxconsultant_list_no_data).getVisibility());
    }

    @Test
    public void shareFromFolderMenuAfterSettingTheReleaseDelayThenUnshare() {
        server.addUser("sharer", "secret1", "sharer@mail.example", true);
        int tc = server.addTaxConsultant("Erika", "Muster", "Muster Steuer GmbH", "erika@tax.example", "Bonn");
        server.user("sharer").consultants.add(tc);
        server.addFolder("sharer", "Belege 2025", -13408615);
        Activity main = settingsTab("sharer", true);
        // Settings entry, then hub, then the release screen, reached through chained clicks.
        Activity release = click(click(main, R.id.settings_taxconsultant), R.id.settings_account_taxconsultant_share);
        release.findViewById(R.id.settings_account_release_now).performClick();
        release.findViewById(R.id.settings_account_release_save_button).performClick();
        AppHost.idle();
        // Choosing "now" and saving stores "0".
        assertEquals("0", com.fm.atmin.utils.Utils.getDelayTime(release));
        release.findViewById(com.google.android.material.R.id.snackbar_action).performClick();   // undo
        AppHost.idle();
        // The snackbar's undo restores "24", the value in place before the change.
        assertEquals("24", com.fm.atmin.utils.Utils.getDelayTime(release));
        release.findViewById(R.id.settings_account_release_8h).performClick();
        release.findViewById(R.id.settings_account_release_save_button).performClick();
        AppHost.idle();
        // The 8-hour option is saved as "8", the value the share below must use.
        assertEquals("8", com.fm.atmin.utils.Utils.getDelayTime(release));

        android.app.Dialog sheet = folderMenu(main, "Belege 2025");
        android.widget.CompoundButton shareSwitch = sheet.findViewById(R.id.folder_menu_modal_taxconsultant_switch);
        // Enabled for a premium user, in contrast to the first test.
        assertTrue(shareSwitch.isEnabled());
        shareSwitch.setChecked(true);
        // Checking the switch opens a chooser; the wait lasts until it has built more than one
        // row, so checkRow can find the consultant.
        assertTrue(AppHost.waitUntil(() -> dialog() != null && dialog().getListView() != null && dialog().getListView().getChildCount() > 1));
        AlertDialog choose = dialog();
        checkRow(choose, "Erika Muster");
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> server.user("sharer").folders.get(0).consultantId == tc));
        // The share carries the delay saved above, 8.
        assertEquals(8, server.user("sharer").folders.get(0).shareHours);
        assertTrue(AppHost.waitUntil(() -> dialog() != choose));
        // The dialog that follows the chooser shows the 8.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("8"));

        sheet = folderMenu(main, "Belege 2025");
        shareSwitch = sheet.findViewById(R.id.folder_menu_modal_taxconsultant_switch);
        // The reopened sheet shows the share as checked; unchecking asks for confirmation as in
        // the detail test.
        assertTrue(shareSwitch.isChecked());
        shareSwitch.setChecked(false);
        AppHost.idle();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> server.user("sharer").folders.get(0).consultantId == 0));
    }

    @Test
    public void shareFromInfoScreenWithAConsultantPickedInTheSearchThenRevoke() {
        server.addUser("infouser", "secret1", "infouser@mail.example", true);
        // The consultant is not linked to the user, so the search must both link it and assign the
        // folder.
        int tc = server.addTaxConsultant("Hans", "Berater", "Berater KG", "hans.info@tax.example", "Köln");
        server.addFolder("infouser", "Reise", -13408615);
        Activity main = settingsTab("infouser", true);
        folderMenu(main, "Reise").findViewById(R.id.folder_menu_modal_info_layout).performClick();
        Activity info = AppHost.next(main);
        TextView assignment = info.findViewById(R.id.folder_information_assignment);
        assignment.performClick();
        assertTrue(AppHost.waitUntil(() -> dialog() != null && dialog().isShowing()));
        // With no consultant assigned, the dialog's OK leads to the search.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // no consultant yet: find one
        AppHost.idle();
        Activity search = AppHost.next(info);
        ((EditText) search.findViewById(R.id.taxconsultant_search_input)).setText("Berater hans.info");
        clickRow(search, R.id.taxconsultant_search_recycler_view, "hans.info@tax.example", R.id.taxconsultant_search_item);
        // Unlike in the list, a pick here first asks for confirmation.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // confirm the pick
        assertTrue(AppHost.waitUntil(search::isFinishing));
        // The folder info screen handles the search's result, which triggers the assignment.
        returnResult(info, search);
        assertTrue(AppHost.waitUntil(() -> server.user("infouser").folders.get(0).consultantId == tc));
        assertTrue(server.user("infouser").consultants.contains(tc));
        // The assignment label shows the consultant's full name once assigned.
        assertEquals("Hans Berater", assignment.getText().toString());

        // A long click offers to revoke, confirmed with OK.
        assignment.performLongClick();
        AppHost.idle();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitUntil(() -> server.user("infouser").folders.get(0).consultantId == 0));
        // Afterwards the label goes back to the app's "none" text.
        assertEquals(info.getString(R.string.bon_folder_information_assignment_none), assignment.getText().toString());
    }

    @Test
    public void transitionListCountsDownAndRevokesBySwiping() {
        int tc = linkedWithFolder("waiter", "Sofort");
        int waiting = server.addFolder("waiter", "Wartet", -13408615).id;
        // One folder shared with a 12-hour delay, the other shared at once.
        server.shareFolder("waiter", waiting, tc, 12);
        Activity transition = click(hub("waiter"), R.id.settings_account_taxconsultant_transition);
        RecyclerView rv = transition.findViewById(R.id.settings_account_taxconsultant_transition_recycler_view);
        assertTrue(AppHost.waitUntil(() -> rowWith(rv, "Wartet") != null));
        String rows = texts(rv);
        // Only the waiting folder is listed, with its hours remaining; the one shared at once is
        // absent.
        assertTrue(rows, !rows.contains("Sofort")
                && rows.contains("12 " + transition.getString(R.string.settings_account_taxconsultant_transition_hours)));

        ((FolderTransitionActivity) transition).onSwiped(rv.findContainingViewHolder(rowWith(rv, "Wartet")),
                androidx.recyclerview.widget.ItemTouchHelper.LEFT, 0);
        assertTrue(AppHost.waitUntil(() -> server.user("waiter").folders.get(1).consultantId == 0));
        // Index 0, shared at once, stays with the consultant.
        assertEquals(tc, server.user("waiter").folders.get(0).consultantId);
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(transition).contains(transition.getString(R.string.bon_bonlist_unshare_success))));
    }

    @Test
    public void folderScreenAvatarShowsTheConsultantAndLeadsToTheirDetails() {
        linkedWithFolder("viewer", "Geteilt");
        Activity main = settingsTab("viewer", true);
        ViewGroup nav = main.findViewById(R.id.main_navigation);
        nav.getChildAt(1).performClick();
        AppHost.idle();
        // The row's main layout opens the folder itself, unlike the menu area used elsewhere.
        clickRow(main, R.id.recycler_view, "Geteilt", R.id.bon_folder_list_layout);
        Activity folder = AppHost.next(main);
        folder.findViewById(R.id.bon_bonlist_taxconsultant_avatar).performClick();
        // Polled because the avatar click may start the next activity only after some work.
        assertTrue(AppHost.waitUntil(() -> shadowOf(folder).peekNextStartedActivity() != null));
        Activity quick = AppHost.next(folder);
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(quick).contains("Muster Steuer GmbH")));
        String shown = AppHost.screen(quick);
        assertTrue(shown, shown.contains("Erika Muster") && shown.contains("erika@tax.example") && shown.contains("Bonn"));

        // The name in the quick view leads on to the full detail screen.
        quick.findViewById(R.id.bon_bonlist_taxconsultant_name).performClick();
        Activity detail = AppHost.next(quick);
        assertEquals(TaxConsultantDetailActivity.class, detail.getClass());
        assertTrue(AppHost.waitUntil(() -> texts(detail.findViewById(R.id.taxconsultant_detail_folder)).contains("Geteilt")));
    }

    @Test
    public void detailOpensFromFolderInfoWhenTheConsultantIsNotCached() {
        // The consultant is linked and assigned on the server, but the list screen is never opened
        // in this test.
        linkedWithFolder("infodetail", "Steuer");
        Activity main = settingsTab("infodetail", true);
        folderMenu(main, "Steuer").findViewById(R.id.folder_menu_modal_info_layout).performClick();
        Activity info = AppHost.next(main);
        // With a consultant assigned, a click on the assignment opens the detail directly instead
        // of the dialog seen in the info-screen share test.
        info.findViewById(R.id.folder_information_assignment).performClick();
        Activity detail = AppHost.next(info);
        assertTrue(AppHost.waitUntil(() -> texts(detail.findViewById(R.id.taxconsultant_detail_folder)).contains("Steuer")));
        assertTrue(AppHost.screen(detail).contains("Muster Steuer GmbH"));
    }

    @Test
    public void afterAddingFromTheListPickSeveralFoldersToShare() {
        server.addUser("picker", "secret1", "picker@mail.example", true);
        int tc = server.addTaxConsultant("Hans", "Berater", "Berater KG", "hans.picker@tax.example", "Köln");
        server.addFolder("picker", "Auto", -13408615);
        server.addFolder("picker", "Haus", -13408615);
        server.addFolder("picker", "Urlaub", -13408615);
        addFromList(list("picker"), "Berater hans.picker", "hans.picker@tax.example");

        // The folder picker that follows the search names the added consultant.
        String headline = texts(dialog().getWindow().getDecorView());
        assertTrue(headline, headline.contains("hans.picker@tax.example"));
        pickAndConfirm("Auto", "Urlaub");
        // Server folders keep the order they were added: 0 "Auto", 1 "Haus", 2 "Urlaub"; waiting
        // on the last pick, then checking that the unpicked middle one stays unshared.
        assertTrue(AppHost.waitUntil(() -> server.user("picker").folders.get(2).consultantId == tc));
        assertEquals(tc, server.user("picker").folders.get(0).consultantId);
        assertEquals(0, server.user("picker").folders.get(1).consultantId);
        // 24 is the delay the release test saw before any change, as no delay was set here.
        assertEquals(24, server.user("picker").folders.get(0).shareHours);
    }

    /** Adds the consultant found by the query from the list, with "Choose folders" as the search's answer. */
    private static void addFromList(Activity list, String query, String email) {
        // Once the result is handed back, the list follows up with a folder picker or, with no
        // folders, an offer to create one.
        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.taxconsultant_list_add));
        Activity search = AppHost.next(list);
        ((EditText) search.findViewById(R.id.taxconsultant_search_input)).setText(query);
        clickRow(search, R.id.taxconsultant_search_recycler_view, email, R.id.taxconsultant_search_item);
        assertTrue(AppHost.waitUntil(search::isFinishing));
        returnResult(list, search);
    }

    /** Ticks the named folders in the open folder picker, then confirms the share. */
    private static void pickAndConfirm(String... folders) {
        AlertDialog pick = dialog();
        android.widget.ListView rows = pick.getListView();
        // Every row containing any of the given names gets its checkbox ticked, and only rows the
        // ListView has built are seen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String row = texts(rows.getChildAt(i));
            for (String folder : folders) {
                if (row.contains(folder)) {
                    ((android.widget.CompoundButton) rows.getChildAt(i).findViewById(R.id.taxconsultant_list_select_folder_item_checkbox)).setChecked(true);
                }
            }
        }
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The picker's OK opens a confirmation, which is accepted here.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // confirm
    }

    @Test
    public void withNoFoldersCreateOneInThePickerAndShareIt() {
        server.addUser("maker", "secret1", "maker@mail.example", true);
        int tc = server.addTaxConsultant("Jana", "Neumann", "Neumann Steuer", "jana.maker@tax.example", "Ulm");
        addFromList(list("maker"), "Neumann jana.maker", "jana.maker@tax.example");
        // With no folders, the picker is replaced by the offer to create one.
        assertTrue(AppHost.waitUntil(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Create a new folder?")));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        ((EditText) dialog().findViewById(R.id.folder_rename_name_input)).setText("Steuer 2025");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The picker then opens with the new folder listed.
        assertTrue(AppHost.waitUntil(() -> dialog().getListView() != null
                && texts(dialog().getListView()).contains("Steuer 2025")));
        pickAndConfirm("Steuer 2025");
        // Exactly one folder exists afterwards, and it is shared with the consultant.
        assertTrue(AppHost.waitUntil(() -> server.user("maker").folders.size() == 1
                && server.user("maker").folders.get(0).consultantId == tc));
    }

    @Test
    public void addingAnAlreadyLinkedConsultantSelectsThemThroughTheSearch() {
        server.addUser("twice", "secret1", "twice@mail.example", true);
        int tc = server.addTaxConsultant("Petra", "Zweimal", "Zweimal Steuer GmbH", "petra@zweimal.example", "Trier");
        Activity list = list("twice");
        // The link is added on the server after the list has loaded, so the app does not know of
        // it.
        server.user("twice").consultants.add(tc);   // linked meanwhile (e.g. on another device)
        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.taxconsultant_list_add));
        Activity search = AppHost.next(list);
        search.findViewById(R.id.taxconsultant_search_new_taxconsultant_btn).performClick();
        AppHost.idle();
        typeEmail(dialog(), "petra@zweimal.example");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + AppHost.screen(search),
                AppHost.waitUntil(search::isFinishing));   // 405, then found by its e-mail
        // Still a single link: no duplicate is created.
        assertEquals(1, server.user("twice").consultants.size());
        returnResult(list, search);
        // no folders to pick: the offer to create one is declined
        assertTrue(AppHost.waitUntil(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Create a new folder?")));
        // Declining leaves the list screen in front.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        clickRow(list, R.id.taxconsultant_list_recyclerview, "Petra Zweimal", R.id.taxconsultant_list_item_layout);
        Activity detail = AppHost.next(list);
        // The consultant's detail loads from the list row that now shows them.
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(detail).contains("Zweimal Steuer GmbH")));
    }
}
