package com.fm.atmin;

import android.app.Activity;

import com.fm.atmin.main.MainActivity;
import com.fm.atmin.start.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppHost.setUp();
    }

    @Test
    public void withoutSessionLandsOnWelcome() {
        Activity landed = AppHost.follow(AppHost.launch());
        assertEquals(WelcomeActivity.class, landed.getClass());
    }

    @Test
    public void loginLandsOnMainScreen() {
        Activity landed = AppHost.loginAs("anna", "secret1");
        assertEquals(MainActivity.class, landed.getClass());
    }
}
