package com.fm.atmin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app as its host does. Starts the replacement server, points the app at it,
 * launches the launcher activity under Robolectric, follows the activities it starts and prints the
 * screen it lands on. Not a *Test, so `mvn test` skips it; run it with: mvn -q test -Dtest=AppLaunch
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() {
        AppHost.setUp();
        Activity landed = AppHost.follow(AppHost.launch());
        System.out.println(AppHost.screen(landed));
    }
}
