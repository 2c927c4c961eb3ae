/*
 * Robolectric tests for the QR-code tab, the scanner, push-token registration, incoming-receipt
 * push messages and the NFC screen, each against the replacement server. The QR tab's image is
 * read back by decoding its bitmap with ZXing. The scanner gets QR bitmaps made with QRGen through
 * CameraSource.deliverFrame after the test fires the surface callbacks. Push messages are built as
 * Firebase messaging intents and handed to NotificationsRepository started as a service; emptying
 * the process list that ActivityManager reports moves it from the foreground case to the
 * background case. Results are read from toasts, dialogs, notifications, started intents and the
 * server's Store.
 */
package com.fm.atmin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import com.fm.atmin.main.MainActivity;
import com.fm.atmin.main.scan.ScanActivity;
import com.fm.atmin.nfc.NFCActivity;
import com.fm.atmin.notifications.NotificationsRepository;
import com.google.android.gms.vision.CameraSource;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import net.glxn.qrgen.android.QRCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.ReplacementServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My QR code, scanning a receipt's code, push registration and receipt pushes, the NFC screen. */
@RunWith(RobolectricTestRunner.class)
public class QrPushTest {

    /**
     * Stub server from AppHost.setUp, used to seed receipts and check tokens and ownership.
     */
    private ReplacementServer server;
    /**
     * Application context for resource strings, preferences and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = AppHost.setUp();
    }

    private static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.main_navigation)).getChildAt(index).performClick();
        AppHost.idle();
    }

    /**
     * Returns null until a QR image is shown, so waitUntil can poll it.
     */
    private static String decode(Activity main) {
        ImageView view = main.findViewById(R.id.main_qrcode_imageview);
        if (view == null || !(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel row by row, e.g. 160000 for a 400 by 400 image;
        // RGBLuminanceSource turns them into brightness, HybridBinarizer into black and white, and
        // QRCodeReader reads the code.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void myQrCodeShowsServerTokenAndAgainWhenReshown() {
        Activity main = AppHost.loginAs("qrshow", "secret1");
        tab(main, 0);
        assertTrue(AppHost.waitUntil(() -> decode(main) != null));
        String token = decode(main);
        // The decoded text must be a token the server maps back to the logged-in user.
        assertEquals("qrshow", server.qrTokenOwner(token));

        // back from the inbox tab, then the tab again: the stored token is drawn anew each time
        tab(main, 3);
        main.onBackPressed();
        assertTrue(AppHost.waitUntil(() -> token.equals(decode(main))));
        tab(main, 3);
        tab(main, 0);
        assertTrue(AppHost.waitUntil(() -> token.equals(decode(main))));
        // No toast appears while the image is drawn again.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Opens the scanner from the QR tab as a person would, camera allowed; the camera starts with the surface. */
    private ScanActivity openScanner(Activity main) {
        // The permission is granted on the application and also reported through
        // onRequestPermissionsResult with request code 100, so the tap on the scan button goes on
        // to open the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        main.findViewById(R.id.main_scan_fab_button).performClick();
        main.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ScanActivity scan = (ScanActivity) AppHost.next(main);
        SurfaceView surface = scan.findViewById(R.id.scan_surfaceView);
        // The surface holder's registered callbacks get surfaceCreated by hand, which is when the
        // scanner starts its camera.
        shadowOf(surface).getFakeSurfaceHolder().getCallbacks()
                .forEach(c -> c.surfaceCreated(surface.getHolder()));
        return scan;
    }

    @Test
    public void scanClaimsReceiptIntoInboxAndFailuresShowMessages() {
        // The server holds a receipt under the code RCPT-SCAN-1 that no user owns yet.
        server.addPendingReceipt(com.google.gson.JsonParser.parseString("{\"StoreName\":\"Kiosk Scanweg\","
                + "\"DateTime\":\"2024-03-01T10:00:00\",\"Items\":[]}").getAsJsonObject(), "RCPT-SCAN-1");
        Activity main = AppHost.loginAs("scanner1", "secret1");
        tab(main, 0);
        ScanActivity scan = openScanner(main);
        // a code the server does not know: the general message, and the camera runs on
        CameraSource.deliverFrame(QRCode.from("RCPT-UNKNOWN").withSize(400, 400).bitmap());
        // An unknown code gives the general failure toast.
        assertTrue(AppHost.waitUntil(() -> app.getString(R.string.scan_error_fail)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        Bitmap frame = QRCode.from("RCPT-SCAN-1").withSize(400, 400).bitmap();
        // A true return shows the camera still takes frames after the failed scan.
        assertTrue(CameraSource.deliverFrame(frame));
        // A known code brings up a confirmation dialog, whose positive button claims the receipt.
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(scan.isFinishing());
        // The claimed receipt is the user's only one, and its id must come back in the scanner's
        // result; -1 would mean the extra is missing.
        int bonId = server.user("scanner1").receipts.get(0).id;
        assertEquals(bonId, shadowOf(scan).getResultIntent().getIntExtra(ScanActivity.SUCCESS_RESPONSE_KEY, -1));
        // The scanner's result is handed to the main screen, which then shows the claimed receipt
        // in its inbox.
        shadowOf(main).receiveResult(new Intent(main, ScanActivity.class),
                shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(main).contains("Kiosk Scanweg")));

        ScanActivity again = openScanner(main);
        // Scanning the same code again gives the already-scanned toast, keeps the scanner open and
        // adds no receipt.
        CameraSource.deliverFrame(frame);
        assertTrue(AppHost.waitUntil(() -> app.getString(R.string.qr_already_scanned_error)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(again.isFinishing());
        assertEquals(1, server.user("scanner1").receipts.size());
    }

    @Test
    public void deviceTokenIsMadeKeptAndRegistered() {
        AppHost.loginAs("pushreg", "secret1");
        // The device token is read from the "token" key of the "com.google.firebase.iid"
        // preferences, where it is kept after login.
        String token = app.getSharedPreferences("com.google.firebase.iid", 0).getString("token", null);
        assertNotNull(token);
        assertTrue(AppHost.waitUntil(() -> server.user("pushreg").deviceTokens.contains(token)));
        // the next start of the main screen sends the same token again
        AppHost.start(new Intent(app, MainActivity.class));
        AppHost.idle();
        // Sending the token again on the next start leaves exactly one copy on the server.
        assertEquals(Collections.singleton(token), server.user("pushreg").deviceTokens);
    }

    private Intent push(int bonId, int transactionId) {
        // The payload is JSON under the "incoming_receipt" extra with the ids spliced in, e.g.
        // bonId 7 and transactionId 3 give "BonId":7,"TransactionId":3.
        String receipt = "{\"Type\":\"incoming_receipt\",\"From\":\"Baeckerei Korn\",\"ReceivedAt\":\"2024-03-02T08:15:00\","
                + "\"Receipt\":{\"BonId\":" + bonId + ",\"TransactionId\":" + transactionId
                + ",\"StoreName\":\"Baeckerei Korn\",\"DateTime\":\"2024-03-02T08:15:00\",\"ReceiptType\":\"DefaultReceiptAppDetailed\"}}";
        return new Intent(FirebaseMessagingService.MESSAGING_EVENT).putExtra("from", "sender")
                .putExtra("incoming_receipt", receipt);
    }

    @Test
    public void receiptPushInBackgroundNotifiesWithActionsAndInForegroundReloadsInbox() throws Exception {
        Activity main = AppHost.loginAs("pushrecv", "secret1");
        // Waiting for the empty-inbox text makes sure the first inbox load is over before the
        // receipt is added.
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(main).contains(app.getString(R.string.bon_inbox_layout_no_data))));
        // The receipt exists on the server before the push names it, so the reload and the
        // notification's actions can find it.
        int bonId = server.addReceipt("pushrecv", "Baeckerei Korn", "2024-03-02T08:15:00", "Brot", 3.2);
        Store.Receipt r = server.user("pushrecv").receipts.get(0);

        // foreground: the inbox reloads
        Robolectric.buildService(NotificationsRepository.class, push(bonId, r.transactionId)).create().startCommand(0, 1);
        assertTrue(AppHost.waitUntil(() -> AppHost.screen(main).contains("Baeckerei Korn")));

        // background: a notification with two actions
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes reported, the second push counts as arriving in the
        // background.
        shadowOf(am).setProcesses(Collections.emptyList());
        Robolectric.buildService(NotificationsRepository.class, push(bonId, r.transactionId)).create().startCommand(0, 2);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the background push posts a notification; the foreground one posted none.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Baeckerei Korn", shadowOf(n).getContentTitle().toString());
        assertEquals(2, n.actions.length);
        assertEquals(app.getString(R.string.notifications_action_show_receipts), n.actions[0].title.toString());
        assertEquals(app.getString(R.string.notifications_action_mark_as_read), n.actions[1].title.toString());

        // The mark-as-read action must clear the receipt's unread flag on the server and remove
        // the notification.
        n.actions[1].actionIntent.send();
        assertTrue(AppHost.waitUntil(() -> !r.unread && shadowOf(nm).getAllNotifications().isEmpty()));

        n.actions[0].actionIntent.send();
        AppHost.idle();
        // The show-receipt action starts the detail screen; its intent is taken and started here.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.fm.atmin.bonfolder.bon.detail.BonDetailActivity", detail.getComponent().getClassName());
        // Storage permission is granted first, and the PDF view becoming visible shows the receipt
        // loaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity shown = AppHost.start(detail);
        assertTrue(AppHost.waitUntil(() -> shown.findViewById(R.id.bon_pdf_view).getVisibility() == View.VISIBLE));
    }

    @Test
    public void nfcScreenWithAndWithoutHardware() {
        // Hardware, the system feature and an enabled adapter together give the normal NFC layout
        // with the switch on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        Activity nfc = AppHost.start(new Intent(app, NFCActivity.class));
        Switch toggle = nfc.findViewById(R.id.nfc_switch);
        assertEquals(View.VISIBLE, nfc.findViewById(R.id.nfc_layout).getVisibility());
        assertEquals(View.GONE, nfc.findViewById(R.id.nfc_no_nfc).getVisibility());
        assertTrue(toggle.isChecked());
        // Tapping the switch sends the user to the system NFC settings and closes this screen.
        toggle.performClick();
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(nfc).getNextStartedActivity().getAction());
        assertTrue(nfc.isFinishing());

        // Without hardware or the feature, only the no-NFC view is shown.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        Activity none = AppHost.start(new Intent(app, NFCActivity.class));
        assertEquals(View.VISIBLE, none.findViewById(R.id.nfc_no_nfc).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.nfc_layout).getVisibility());
    }
}
