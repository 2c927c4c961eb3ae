/*
 * Robolectric tests of search on the main screen: the search fragment opened from the menu,
 * queries typed or submitted through the toolbar SearchView, paged results with highlighted
 * matches, the search-history suggestions, the detailed search form, and re-creation while
 * searching. login seeds 26 receipts, 25 of them sharing a coffee item and one with a bread item.
 * Helpers read result rows from the fragment's adapter and suggestions from the first ListView in
 * its view tree, and each query waits until the fragment stops loading.
 */
package com.fm.atmin;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.fm.atmin.bonfolder.bon.inbox.InboxFragment;
import com.fm.atmin.bonfolder.search.DetailSearchFragment;
import com.fm.atmin.bonfolder.search.SearchFragment;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;
import com.fm.atmin.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.setUp();
    }

    private MainActivity login(String user) {
        MainActivity main = (MainActivity) AppHost.loginAs(user, "secret1");
        // 25 coffee receipts give more matches than one page of 20, so loading more can be tested.
        for (int i = 0; i < 25; i++) {
            server.addReceipt(user, "Coffee House " + i, String.format("2026-01-%02dT10:00:00", i + 1), "Coffee", 3.0);
        }
        server.addReceipt(user, "Bakery", "2026-02-01T08:00:00", "Bread", 2.5);
        return main;
    }

    private static SearchFragment openSearch(MainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        AppHost.idle();
        // null if the menu action did not add the fragment under its tag.
        return (SearchFragment) main.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
    }

    private static SearchView searchView(MainActivity main) {
        Toolbar bar = main.findViewById(R.id.main_searchtoolbar);
        // The SearchView is the action view of the filter item on the search toolbar.
        return (SearchView) bar.getMenu().findItem(R.id.action_filter_search).getActionView();
    }

    /** Types (submit false) or submits a term, and waits for the screen to settle. */
    private static void query(MainActivity main, SearchFragment search, String term, boolean submit) {
        // With submit false the text is only typed, which drives the history suggestions; true
        // also runs the search.
        searchView(main).setQuery(term, submit);
        AppHost.idle();
        // The waitUntil result is ignored; each test asserts the outcome itself.
        AppHost.waitUntil(() -> !search.isLoading());
    }

    private static List<String> names(SearchFragment search) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < search.getRecyclerAdapter().size(); i++) {
            BonFolder item = search.getRecyclerAdapter().getItem(i);
            // Folders get a "folder " prefix so they cannot be mistaken for a store name.
            names.add(item.isFolder() ? "folder " + item.getFolder().getName() : item.getBon().getStore());
        }
        return names;
    }

    private static List<String> suggestions(SearchFragment search) {
        List<String> terms = new ArrayList<>();
        ListView list = find(search.getView(), ListView.class);
        // Without a suggestion list the result is empty; each row's item is read as a SearchTerm.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            terms.add(((SearchTerm) list.getAdapter().getItem(i)).getTerm());
        }
        return terms;
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        // Depth-first, so the first matching view in child order is returned.
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether some row shows a marked (highlighted) part of its text. */
    private static boolean highlighted(View v) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            // A BackgroundColorSpan anywhere in the text counts as a highlight.
            return text.getSpans(0, text.length(), BackgroundColorSpan.class).length > 0;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (highlighted(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static void loadMore(SearchFragment search) {
        // A scroll far past the end reaches the last row, which loads the next page.
        search.getRecyclerView().scrollBy(0, 100000);
        AppHost.idle();
        AppHost.waitUntil(() -> !search.isLoading());
    }

    @Test
    public void searchesReceiptsAndFoldersWithFilterAndLoadMore() {
        MainActivity main = login("sam");
        server.addFolder("sam", "Coffee bills", 0);
        SearchFragment search = openSearch(main);
        query(main, search, "coffee", true);
        // 25 coffee receipts and the coffee folder give 26 matches, of which the first page shows
        // 20.
        assertTrue(AppHost.waitUntil(() -> search.getRecyclerAdapter().size() == 20));
        assertTrue(AppHost.waitUntil(() -> highlighted(search.getRecyclerView())));
        // Typing without submitting must leave the submitted results in place, so loading more
        // still ends at all 26.
        query(main, search, "zzz", false);
        loadMore(search);
        assertTrue(AppHost.waitUntil(() -> names(search).size() == 26 && names(search).contains("folder Coffee bills")));

        query(main, search, "bread", true);
        // Only the one receipt whose item is bread matches.
        assertTrue(AppHost.waitUntil(() -> names(search).equals(List.of("Bakery"))));
        query(main, search, "tea", true);
        // A term with no match empties the list and shows the no-results text.
        assertTrue(AppHost.waitUntil(() -> names(search).isEmpty() && AppHost.screen(main).contains("No results.")));

        ((Toolbar) main.findViewById(R.id.main_searchtoolbar)).getMenu().findItem(R.id.action_filter_search).collapseActionView();
        // 21 more folders plus the earlier one give 22 coffee folders; on tab 1 the search returns
        // folders only, filling one page of 20 and 2 more after loading.
        for (int i = 0; i < 21; i++) {
            server.addFolder("sam", "Coffee " + i, 0);
        }
        ((AHBottomNavigation) main.findViewById(R.id.main_navigation)).setCurrentItem(1);
        AppHost.idle();
        SearchFragment folders = openSearch(main);
        query(main, folders, "coffee", true);
        loadMore(folders);
        assertTrue(AppHost.waitUntil(() -> names(folders).size() == 22));
        assertTrue(names(folders).stream().allMatch(n -> n.startsWith("folder ")));
    }

    @Test
    public void keepsSearchHistoryAndRemovesTerms() {
        MainActivity main = login("hanna");
        SearchFragment search = openSearch(main);
        query(main, search, "coffee", true);
        query(main, search, "cake", true);
        query(main, search, "co", false);
        // Typing a prefix narrows the history to matching terms: "co" keeps "coffee" but not
        // "cake".
        assertTrue(AppHost.waitUntil(() -> suggestions(search).equals(List.of("coffee"))));
        query(main, search, "", false);
        // An empty query lists all terms, the latest first.
        assertTrue(AppHost.waitUntil(() -> suggestions(search).equals(List.of("cake", "coffee"))));

        ListView list = find(search.getView(), ListView.class);
        View row = list.getAdapter().getView(0, null, list);
        // Deleting row 0 removes "cake", the latest term.
        row.findViewById(R.id.bon_search_query_delete).performClick();
        assertTrue(AppHost.waitUntil(() -> suggestions(search).equals(List.of("coffee"))));

        // After a fresh setUp and relaunch the remaining term is still offered, so history
        // outlives the session.
        AppHost.setUp();
        SearchFragment again = openSearch((MainActivity) AppHost.follow(AppHost.launch()));
        assertTrue(AppHost.waitUntil(() -> suggestions(again).equals(List.of("coffee"))));
    }

    @Test
    public void opensDetailedSearchFromSearch() {
        MainActivity main = login("dieter");
        server.addFolder("dieter", "Receipts 2026", 0);
        openSearch(main);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppHost.idle();
        Fragment detail = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(detail instanceof DetailSearchFragment);
        // Waits until the form's lists have loaded from the server.
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(main).contains("Ordner")));
        // a checked shop's row, recycled for an unchecked shop, leaves the header's count at one
        ExpandableListView shops = detail.getView().findViewById(R.id.detail_search_exp_list_view);
        ExpandableListAdapter adapter = shops.getExpandableListAdapter();
        // Group 0's header view is kept so its count can be read after the row changes.
        View header = adapter.getGroupView(0, true, null, shops);
        View row = adapter.getChildView(0, 0, false, null, shops);
        row.findViewById(R.id.detail_search_list_item).performClick();
        // The checked row's view is passed back as convertView for the next shop, as the list does
        // when recycling.
        adapter.getChildView(0, 1, false, row, shops);
        assertEquals("1", ((TextView) header.findViewById(R.id.detail_search_group_header_count)).getText().toString());
        detail.getView().findViewById(R.id.detail_search_cancel_btn).performClick();
        AppHost.idle();
        // Cancel removes the detailed search fragment.
        assertFalse(main.getSupportFragmentManager().getFragments().contains(detail));
    }

    /** The main screen re-created while the search is shown comes back on the tab under it. */
    @Test
    public void recreatedWhileSearchingShowsTheTabUnderIt() {
        AppHost.loginAs("searcher9", "secret1");
        // A separate controller is built after login so recreate() acts on a screen the test
        // controls.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle();
        openSearch(controller.get());
        controller.recreate();
        AppHost.idle();
        // After re-creation the main container holds the inbox, not the search.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof InboxFragment);
    }
}
