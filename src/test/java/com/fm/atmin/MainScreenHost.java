package com.fm.atmin;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What a person does on the main screen's lists, and time passing for the app's timers. */
final class MainScreenHost {

    private MainScreenHost() {
    }

    /** AppHost.setUp (a new process of the app, pointed at the replacement server). */
    static void setUp() {
        AppHost.setUp();
    }

    /** Taps the bottom bar's tab (0 QR code, 1 folders, 2 favourites, 3 inbox, 4 settings). */
    static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.main_navigation)).getChildAt(index).performClick();
        AppHost.idle();
    }

    /** Lets time pass on the main thread, then runs what is due. */
    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppHost.idle();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    static int rows(Activity activity) {
        RecyclerView list = list(activity);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list holds n rows and the app's loading timers have run out. */
    static boolean waitRows(Activity activity, int n) {
        boolean ok = AppHost.waitUntil(() -> rows(activity) == n);
        pass(3);
        return ok;
    }

    /** Taps the row showing the given store name (scrolling to it first). */
    static void tapRow(Activity activity, String store, int viewId) {
        RecyclerView list = list(activity);
        for (int i = 0; i < rows(activity); i++) {
            list.scrollToPosition(i);
            AppHost.idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.bon_inbox_list_bon_store);
            if (name != null && name.getText().toString().equals(store)) {
                holder.itemView.findViewById(viewId).performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no row " + store + " in\n" + AppHost.screen(activity));
    }

    /** Waits for a snackbar's action (undo) in the activity's window or the open dialog's, and taps it. */
    static void tapSnackbarAction(Activity activity) {
        android.view.View[] action = new android.view.View[1];
        AppHost.waitUntil(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            action[0] = activity.findViewById(R.id.snackbar_action);
            if ((action[0] == null || !action[0].isShown()) && dialog != null) {
                action[0] = dialog.findViewById(R.id.snackbar_action);
            }
            return action[0] != null && action[0].isShown();
        });
        if (action[0] == null || !action[0].isShown()) {
            throw new AssertionError("no snackbar action in\n" + AppHost.screen(activity));
        }
        action[0].performClick();
        AppHost.idle();
    }

    /** Pulls the list down, as the swipe gesture does. */
    static void pullToRefresh(Activity activity) {
        SwipeRefreshLayout layout = activity.findViewById(R.id.swipetorefreshlayout);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppHost.idle();
    }
}
