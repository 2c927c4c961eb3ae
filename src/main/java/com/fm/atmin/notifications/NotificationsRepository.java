/*
 * Receives Firebase Cloud Messaging messages and either posts a receipt notification or refreshes
 * the inbox. When the app is in the background, the receipt JSON in the data payload is converted
 * to a NotificationsData subtype, and that subtype decides the title. The notification gets a
 * content intent to MainActivity plus show-receipt and mark-as-read actions routed to
 * NotificationsActionReceiver.
 * In the foreground the stored inbox is cleared and fetched again. setNotification separately
 * posts the device registration through Retrofit.
 */
package com.fm.atmin.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.settings.account.remote.model.Converters;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsRepository extends FirebaseMessagingService implements NotificationsDataSource {
    private static final int INTENT_NO_FLAGS = 0;
    /**
     * Every notification's content intent uses this same request code, so they all share one
     * PendingIntent for MainActivity.
     */
    private static final int INTENT_NOTIFICATION_REQUEST_CODE = 100;
    private static final int BROADCAST_REQUEST_CODE = 1;
    /**
     * Exclusive upper bound for ids from generateId.
     */
    private static final int RANDOM_ID = 216486415;

    /**
     * Picks the payload key and converts its value, then builds the extras for both actions and
     * posts the notification under a fresh random id.
     */
    private void createNotification(RemoteMessage message) {
        int id = generateId();
        int broadcastRequestCode = generateId();
        double randomFactor = Math.random();
        String className = null;

        Set<String> keys = message.getData().keySet();

        // The last key of the data payload holds the receipt notification
        for (String key: keys) {
            className = key;
        }

        // An empty data payload leaves no key, so nothing is posted.
        if (className == null) { return;}

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, INTENT_NOTIFICATION_REQUEST_CODE, intent, INTENT_NO_FLAGS);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The runtime type returned here chooses the branch below; the base type or any other
        // subtype posts nothing.
        NotificationsData notification = Converters.fromReceiptNotification(message.getData().get(className));

        Intent showIntent = new Intent(this, NotificationsActionReceiver.class);
        showIntent.putExtra(NotificationsActionReceiver.ACTION_TAG, NotificationsActionReceiver.SHOW_RECEIPT_ACTION);
        showIntent.putExtra(NotificationsActionReceiver.RECEIPT_TAG, message.getData().get(className));
        Intent markAsReadIntent = new Intent(this, NotificationsActionReceiver.class);
        markAsReadIntent.putExtra(NotificationsActionReceiver.ACTION_TAG, NotificationsActionReceiver.MARK_RECEIPT_AS_READ_ACTION);
        // Receipt must be non-null here, because its TransactionId is read to tell the receiver
        // which receipt to update.
        markAsReadIntent.putExtra(NotificationsActionReceiver.CURRENT_RECEIVED_RECEIPT_ID, notification.Receipt.TransactionId);
        // The notification id travels with the intent so the receiver can cancel this exact
        // notification.
        markAsReadIntent.putExtra(NotificationsActionReceiver.CURRENT_RECEIVED_NOTIFICATION_ID, id);

        // Each broadcast gets its own random request code. PendingIntents with the same intent and
        // request code are shared, so reusing a code would let FLAG_UPDATE_CURRENT overwrite
        // another notification's extras.
        PendingIntent showIntentBroadcast = getBroadcast(showIntent, broadcastRequestCode);
        PendingIntent markAsReadIntentBroadcast = getBroadcast(markAsReadIntent, id);
        android.app.Notification notificationPayload = null;
        // ReceivedAt is formatted by Utils to serve as the body text.
        String date = Utils.formatDate(notification.ReceivedAt);

        if (notification instanceof EmailReceiptNotification) {
            EmailReceiptNotification emailReceiptNotification = (EmailReceiptNotification) notification;
            // Email receipts are titled with their Title; the rest of the builder matches the
            // default branch.
            notificationPayload = new NotificationCompat.Builder(this, channelId)
                    .setContentText(date)
                    .setContentTitle(emailReceiptNotification.Title)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSoundUri)
                    .addAction(getActionByTag(NotificationsActionReceiver.SHOW_RECEIPT_ACTION, showIntentBroadcast))
                    .addAction(getActionByTag(NotificationsActionReceiver.MARK_RECEIPT_AS_READ_ACTION, markAsReadIntentBroadcast))
                    .build();
        } else if (notification instanceof DefaultReceiptNotification) {
            // Default receipts are titled with the sender in From.
            DefaultReceiptNotification defaultReceiptNotification = (DefaultReceiptNotification) notification;
            notificationPayload = new NotificationCompat.Builder(this, channelId)
                    .setContentText(date)
                    .setContentTitle(defaultReceiptNotification.From)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSoundUri)
                    .addAction(getActionByTag(NotificationsActionReceiver.SHOW_RECEIPT_ACTION, showIntentBroadcast))
                    .addAction(getActionByTag(NotificationsActionReceiver.MARK_RECEIPT_AS_READ_ACTION, markAsReadIntentBroadcast))
                    .build();
        } else {
            return;
        }

        createNotification(id, channelId, notificationPayload);
    }

    /**
     * Scales Math.random(), which lies in [0, 1), by RANDOM_ID: for example, 0.5 gives 108243207
     * after the cast drops the fraction.
     */
    private int generateId () {
        double randomFactor = Math.random();

        return (int) (randomFactor * RANDOM_ID);
    }
    /**
     * FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but replaces its extras with
     * this intent's.
     */
    private PendingIntent getBroadcast(Intent intent, int requestCode) {
        return PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void createNotification(int id, String channelId, android.app.Notification notificationPayload) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Without the notification service, nothing is posted.
        if (notificationManager == null) { return;}
        // Channels exist only from Android O on. Creating a channel that already exists keeps the
        // user's settings, so this runs before every notification without resetting them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.notifications_channel_incoming_receipts),
                    NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, notificationPayload);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("notifications", "onMessageReceived data: " + remoteMessage.getData());
        Log.d("notifications", "onMessageReceived from: " + remoteMessage.getFrom());

        // Only an app in the background gets a system notification; in the foreground the inbox is
        // reloaded instead.
        if (Utils.isAppInBackground(getApplicationContext())) {
            createNotification(remoteMessage);
        }else {
            loadInbox();
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("fireservice", "onNewToken: " + token);
        // The token is only logged and passed to the superclass; it is not sent to the backend
        // here.
        super.onNewToken(token);
    }

    /**
     * Clears the stored inbox receipts before requesting the inbox. Every callback is empty, so
     * results and errors go unhandled here.
     */
    private void loadInbox() {
        BonFolderRepository repository = BonFolderRepository.getInstance(getApplication());
        Utils.clearInboxBonsFromDB(getApplication());

        repository.getInbox(new BonFolderDataSource.GetPagedDataCallback() {
            @Override
            public void onPageLoaded(BonFolderList inbox) {
            }

            @Override
            public void onAuthenticationFailure() {

            }

            @Override
            public void onDataFailure() {

            }

            @Override
            public void onLoaded() {

            }

            @Override
            public void onEmptyPage() {

            }
        }, true);
    }

    /**
     * Maps an action tag to its localized button label; unknown tags get an empty label.
     */
    private String getActionNameByTag(String tag) {
        switch (tag) {
            case NotificationsActionReceiver.SHOW_RECEIPT_ACTION:
                return getString(R.string.notifications_action_show_receipts);
            case NotificationsActionReceiver.MARK_RECEIPT_AS_READ_ACTION:
                return getString(R.string.notifications_action_mark_as_read);
            default:
                return "";
        }
    }

    /**
     * Both known tags share the launcher icon and differ only in label; any other tag throws
     * IllegalStateException.
     */
    private NotificationCompat.Action getActionByTag(String tag, PendingIntent intent) {
        switch (tag) {
            case NotificationsActionReceiver.SHOW_RECEIPT_ACTION:
            case NotificationsActionReceiver.MARK_RECEIPT_AS_READ_ACTION:
                return new NotificationCompat.Action(R.mipmap.ic_launcher,
                        getActionNameByTag(tag), intent);
            default:
                throw new IllegalStateException("Unexpected value: " + tag);
        }
    }

    /**
     * Sends the registration asynchronously. The response is only logged by status code and
     * failures are only printed, so nothing is retried.
     */
    @Override
    public void setNotification(Notification notification) {
        Call<ResponseBody> response = Injection.provideNotificationsRepository().registerDevice(notification);
        response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statusCode = response.code();
                Log.d("notifications", "onResponse: " + statusCode);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
