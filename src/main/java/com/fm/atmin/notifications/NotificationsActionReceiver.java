/*
 * Handles taps on the action buttons of receipt notifications, with the intent's action extra
 * picking the branch. Showing a receipt opens BonDetailActivity and passes the receipt JSON
 * through unchanged. Marking as read sends an update that sets the receipt's Unread flag to false
 * and, on success, removes the notification whose id came in the extras. Unknown or missing
 * actions do nothing.
 */
package com.fm.atmin.notifications;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.bon.detail.BonDetailActivity;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.remote.BonFolderRemoteDataSource;
import com.fm.atmin.data.source.bonfolder.remote.model.UpdateReceipts;
import com.fm.atmin.data.source.bonfolder.remote.model.UpdateReceiptsRequest;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActionReceiver extends BroadcastReceiver {
    public static final String ACTION_TAG = "action_tag";
    public static final String SHOW_RECEIPT_ACTION = "Show Receipt";
    public static final String RECEIPT_TAG = "receipt_data";
    public static final String MARK_RECEIPT_AS_READ_ACTION = "Mark As Read";
    public static final String CURRENT_RECEIVED_RECEIPT_ID = "receipt_id";
    public static final String CURRENT_RECEIVED_NOTIFICATION_ID = "notification_id";

    @Override
    public void onReceive(Context context, Intent intent) {

        // This local shadows the class constant of the same name: the qualified reference reads
        // the key, and the local holds the value.
        String ACTION_TAG = intent.getStringExtra(NotificationsActionReceiver.ACTION_TAG);
        String receiptData = intent.getStringExtra(RECEIPT_TAG);
        Log.d("notification", "onReceive: ACTION_TAG = " + ACTION_TAG);

        if (ACTION_TAG != null) {
            if (ACTION_TAG.equals(SHOW_RECEIPT_ACTION)) {
                Intent detailIntent = new Intent(context, BonDetailActivity.class);
                detailIntent.putExtra(RECEIPT_TAG, receiptData);

                // Closing system dialogs collapses the notification shade so the detail screen is
                // visible.
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                // A receiver's context is not an activity, so the new-task flag is required to
                // start one from here.
                context.startActivity(detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (ACTION_TAG.equals(MARK_RECEIPT_AS_READ_ACTION)) {
                UpdateReceiptsRequest request = new UpdateReceiptsRequest();
                UpdateReceipts update = new UpdateReceipts();
                List<Integer> receiptsList = new ArrayList<>();

                update.Unread = false;
                request.Update = update;
                // If the extra is missing, the id defaults to 0 and the request names receipt 0.
                receiptsList.add(intent.getIntExtra(CURRENT_RECEIVED_RECEIPT_ID, 0));
                request.TransactionIds = receiptsList;
                // The session callbacks are empty, so the update below is sent without waiting for
                // the session to load.
                getSession(context);

                BonFolderRemoteDataSource.getInstance((Application) context.getApplicationContext())
                        .updateBons(request, new BonFolderDataSource.UpdateBonsCallback() {
                            @Override
                            public void onUpdated() {
                                // Cancels using the id the notification was posted with; a missing
                                // extra gives 0.
                                Utils.cancelNotification(context, intent.getIntExtra(CURRENT_RECEIVED_NOTIFICATION_ID, 0));
                                Log.d("notifications", "onUpdated: ID: " + intent.getIntExtra(CURRENT_RECEIVED_NOTIFICATION_ID, 0));
                            }

                            @Override
                            public void onAuthenticationFailure() {
                                // An authentication failure only requests the session again, and
                                // the update is not retried.
                                getSession(context);
                            }

                            @Override
                            public void onFailure() {
                                // Chooses the toast text: a missing connection gets its own
                                // message, and any other failure gets a generic one.
                                if (!Utils.hasNetworkConnection(context)) {
                                    Toast.makeText(context, R.string.notifications_action_update_no_connection_error, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, R.string.settings_help_error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }
    /**
     * Asks SessionRepository for a session and ignores both outcomes.
     */
    private void getSession(Context context) {
        SessionRepository.getInstance().getSafeSession(context, new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
            }

            @Override
            public void onSessionError() {
            }
        });
    }
}
