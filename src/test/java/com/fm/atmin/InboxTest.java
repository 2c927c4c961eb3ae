package com.fm.atmin;

import android.app.Activity;
import android.widget.TextView;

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

    private static String badge(Activity main) {
        android.view.ViewGroup inboxTab = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(R.id.main_navigation)).getChildAt(3);
        TextView badge = (TextView) inboxTab.getChildAt(1);
        return badge.getVisibility() == android.view.View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Job 2: the first page, the next page on scrolling, pull to refresh and the unread count. */
    @Test
    public void firstPageNextPageRefreshAndUnreadCount() {
        AppHost.server().addUser("inbox1", "secret1", "inbox1@mail.example", true);
        for (int i = 0; i < 25; i++) {
            AppHost.server().addReceipt("inbox1", "Laden " + (char) ('A' + i), String.format("2024-03-%02dT08:00:00", i + 1), "Brot", 2.5);
        }
        AppHost.server().user("inbox1").receipts.get(0).unread = false;
        Activity main = AppHost.loginAs("inbox1", "secret1");
        waitRows(main, 20);
        assertEquals(20, MainScreenHost.rows(main));
        assertTrue(AppHost.screen(main).contains("Laden Y"));
        list(main).scrollBy(0, 100000);
        waitRows(main, 25);
        assertEquals(25, MainScreenHost.rows(main));
        assertTrue(AppHost.waitUntil(() -> badge(main).equals("24")));

        AppHost.server().addReceipt("inbox1", "Kiosk Neu", "2024-04-01T09:00:00", "Zeitung", 1.8);
        pullToRefresh(main);
        waitRows(main, 26);
        assertEquals(AppHost.screen(main), 26, MainScreenHost.rows(main));
        list(main).scrollToPosition(0);
        AppHost.idle();
        assertTrue(AppHost.screen(main).contains("Kiosk Neu"));
    }

    /** Job 3: the empty inbox offers the demo receipts; importing them fills the inbox. */
    @Test
    public void importDemoReceiptsFromEmptyInbox() {
        Activity main = AppHost.loginAs("inbox2", "secret1");
        MainScreenHost.pass(3);
        assertTrue(AppHost.screen(main), AppHost.screen(main).contains("Import demo receipts"));
        main.findViewById(R.id.inbox_fragment_import_receipts_button).performClick();
        assertTrue(AppHost.waitUntil(() -> AppHost.server().user("inbox2").receipts.size() > 0));
        int demo = AppHost.server().user("inbox2").receipts.size();
        MainScreenHost.pass(3);
        waitRows(main, demo);
        assertEquals(demo, MainScreenHost.rows(main));
        assertTrue(AppHost.screen(main).contains("Frischmarkt Lindenau"));
        assertTrue(!AppHost.screen(main).contains("Import demo receipts"));
    }
}
