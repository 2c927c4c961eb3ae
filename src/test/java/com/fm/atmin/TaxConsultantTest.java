package com.fm.atmin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fm.atmin.settings.account.release.ReleaseActivity;
import com.fm.atmin.taxconsultant.TaxConsultantSettingsActivity;
import com.fm.atmin.taxconsultant.list.TaxConsultantListActivity;
import com.fm.atmin.taxconsultant.transition.FolderTransitionActivity;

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

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.setUp();
    }

    /** Logs in from the app's start (premium or not, by test code only) and opens the Settings tab. */
    private Activity settingsTab(String user, boolean premium) {
        server.addUser(user, "secret1", user + "@mail.example", true);
        server.setPremium(user, premium);
        Activity main = AppHost.loginAs(user, "secret1");
        ViewGroup nav = main.findViewById(R.id.main_navigation);
        nav.getChildAt(nav.getChildCount() - 1).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.settings_taxconsultant) != null
                && AppHost.screen(main).contains("@mailhost.example"));
        return main;
    }

    /** Premium: Settings, its tax-consultant entry, the hub and its three entries. */
    private Activity hub(String user) {
        Activity main = settingsTab(user, true);
        main.findViewById(R.id.settings_taxconsultant).performClick();
        return AppHost.next(main);
    }

    private static Activity click(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppHost.next(from);
    }

    /** Hands a finished child's result back to the activity that started it. */
    private static void returnResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.idle();
    }

    @Test
    public void settingsHasNoTaxConsultantEntryWithoutPremium() {
        Activity plain = settingsTab("nopremium", false);
        assertEquals(View.GONE, plain.findViewById(R.id.settings_taxconsultant).getVisibility());
    }

    @Test
    public void settingsHubOpensItsThreeEntries() {
        Activity hub = hub("premium1");
        assertEquals(TaxConsultantSettingsActivity.class, hub.getClass());
        assertEquals(TaxConsultantListActivity.class, click(hub, R.id.settings_account_taxconsultant_taxconsultants).getClass());
        assertEquals(ReleaseActivity.class, click(hub, R.id.settings_account_taxconsultant_share).getClass());
        assertEquals(FolderTransitionActivity.class, click(hub, R.id.settings_account_taxconsultant_transition).getClass());
    }
}
