package com.fm.atmin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fm.atmin.bonfolder.bon.assign.AssignPresenter;
import com.fm.atmin.bonfolder.bon.detail.AttachmentDispatcher;
import com.fm.atmin.bonfolder.bon.favorites.FavoritesFragment;
import com.fm.atmin.bonfolder.bon.inbox.InboxFragment;
import com.fm.atmin.bonfolder.folder.list.FolderListFragment;
import com.fm.atmin.bonfolder.folder.share.SharePresenter;
import com.fm.atmin.data.BaseService;
import com.fm.atmin.data.LocalDatabaseOperations;
import com.fm.atmin.data.source.bonfolder.local.BonDatabase;
import com.fm.atmin.data.source.bonfolder.local.DeepLinkDatabase;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.main.MainPresenter;
import com.fm.atmin.settings.about.TermsAndPrivacyViewer;
import com.fm.atmin.settings.profile.edit.ProfileEditActivity;
import com.fm.atmin.taxconsultant.list.select.SelectFoldersPresenter;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;

import androidx.lifecycle.ViewModelProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedChoreographer;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import stubs.keystore.AndroidKeyStoreProvider;
import stubserver.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: what the device and the backend would give the app. Starts the replacement
 * server on loopback, points the app's settings at it, registers the key store stand-in, starts
 * activities as the system would and follows the ones they start.
 */
public final class AppHost {

    private static ReplacementServer server;

    private AppHost() {
    }

    public static synchronized ReplacementServer server() {
        if (server == null) {
            try {
                server = ReplacementServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Points the app at the replacement server and installs the device's key store. Retrofit hands
     * its callbacks to the main thread only on Android's VM, which it tells by the VM's name.
     */
    public static ReplacementServer setUp() {
        AndroidKeyStoreProvider.install();
        newProcess();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        ReplacementServer s = server();
        BaseService.BASE_URL = s.baseUrl();
        BaseService.AUTH_URL = s.baseUrl();
        return s;
    }

    /**
     * Makes a confirmed user on the server and logs in through the app from its start: Welcome,
     * Login, then the screen the app lands on (the main screen).
     */
    public static Activity loginAs(String username, String password) {
        setUp();
        if (server().user(username) == null) {
            server().addUser(username, password, username + "@mail.example", true);
        }
        Activity welcome = follow(launch());
        welcome.findViewById(R.id.start_login).performClick();
        Activity login = next(welcome);
        ((TextView) login.findViewById(R.id.start_login_username_input)).setText(username);
        ((TextView) login.findViewById(R.id.start_login_password_input)).setText(password);
        login.findViewById(R.id.start_login_login_button).performClick();
        return follow(login);
    }

    /**
     * Each test is a new process of the app: the singletons one JVM keeps across tests are let go
     * (repositories through the app's own Utils.clearRepositories, databases, Picasso (whose provider the
     * system creates at a process start), the main screen's start counter and helpers here,
     * ButterKnife's click debounce, whose re-enabling post dies with the previous test's looper,
     * the app's static flags (folders loaded, lists to refresh, profile edits, alternate e-mail) and androidx's
     * view-model factory and material's snackbar queue, whose current snackbar would otherwise hold
     * back the next process's snackbars). The main thread's pending messages and timers, frame
     * callbacks and animations die with the process too.
     */
    private static void newProcess() {
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        ReflectionHelpers.callStaticMethod(ShadowPausedChoreographer.class, "resetChoreographers");
        ShadowValueAnimator.reset();
        set(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        Utils.clearRepositories();
        set(DebouncingOnClickListener.class, "enabled", true);
        set(LocalDatabaseOperations.class, "localDatabase", null);
        set(Picasso.class, "singleton", null);
        MainActivity.IS_INIT_START = 0;
        MainPresenter.alternateEmail = 0;
        AssignPresenter.loaded = SelectFoldersPresenter.loaded = SharePresenter.loaded = false;
        InboxFragment.setShouldRefreshList(false);
        FavoritesFragment.setShouldRefreshList(false);
        FolderListFragment.setShouldRefreshList(false);
        set(ProfileEditActivity.class, "selectedTitle", null);
        set(ProfileEditActivity.class, "gender", 3);
        ProfileEditActivity.birthday = null;
        Robolectric.setupContentProvider(PicassoProvider.class, "com.fm.atmin.com.squareup.picasso");
        for (Class<?> cls : new Class<?>[]{BonDatabase.class, DeepLinkDatabase.class, ContextDispatcher.class,
                RecyclerViewHelper.class, TermsAndPrivacyViewer.class, AttachmentDispatcher.class,
                ReflectionHelpers.loadClass(AppHost.class.getClassLoader(), "com.google.android.material.snackbar.SnackbarManager")}) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == cls) {
                    set(cls, field.getName(), null);
                }
            }
        }
    }

    private static void set(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity, as the home screen does. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one started last, if any, else returns null. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Follows started activities until the current one starts no other within the wait. */
    public static Activity follow(Activity from) {
        Activity current = from;
        Activity next;
        while ((next = waitForNext(current)) != null) {
            current = next;
        }
        return current;
    }

    private static Activity waitForNext(Activity from) {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Activity next = next(from);
            if (next != null) {
                return next;
            }
            idleOnce();
        }
        return null;
    }

    /** Runs what the main thread has to do, letting background work reach it. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            idleOnce();
        }
    }

    private static void idleOnce() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 10 s) until the condition holds, running the main thread meanwhile. */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idleOnce();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /** The visible texts of an activity's window, one per line, as a person would read them. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append(activity.getClass().getSimpleName()).append(" title=").append(activity.getTitle()).append('\n');
        dump(activity.getWindow().getDecorView(), "  ", sb);
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(id.isEmpty() ? "" : " #" + id).append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
            }
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
