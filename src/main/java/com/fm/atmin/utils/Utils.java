package com.fm.atmin.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.local.BonDatabase;
import com.fm.atmin.data.source.searchhistory.SearchHistoryRepository;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.AccountRepository;
import com.fm.atmin.data.source.settings.content.ContentRepository;
import com.fm.atmin.data.source.start.login.LoginRepository;
import com.fm.atmin.data.source.start.register.RegisterRepository;
import com.fm.atmin.data.source.start.resetpw.RecoverDataRepository;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.settings.account.release.ReleasePresenter;
import com.fm.atmin.start.WelcomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by all screens: network and permission checks, input validation, keyboard,
 * session reset, notifications, local storage of the profile image, dates and formatting.
 */
public class Utils {

    private static final String LOG_TAG = Utils.class.getSimpleName();

    /**
     * Date format of the backend, e.g. "2020-03-05T14:07:00"; any text after the seconds (fraction,
     * zone) is ignored when parsing.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Letters, digits, dots, underscores and hyphens, optionally followed by "@domain", so a user
     * name and a full address (as typed for tax consultants or on account deletion) both pass.
     */
    private static final String USERNAME_PATTERN = "^[a-zA-Z0-9._-]+(@[a-zA-Z0-9.-]+)?$";

    // Network, permissions and app state

    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult under requestCode.
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * True unless the app's process is the foreground process.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String packageName : process.pkgList) {
                    if (packageName.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // Input

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * An empty name is invalid.
     */
    public static boolean isUsernameValid(String username) {
        return username != null && username.matches(USERNAME_PATTERN);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the keyboard for the focused view; without a focused view nothing happens.
     */
    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // Session

    /**
     * The session was rejected: the stored session is removed and the user goes to the welcome
     * screen with the session-expired message.
     */
    public static void setSessionError(Activity activity) {
        resetSession(activity, true, activity.getString(R.string.universal_auth_error));
    }

    /**
     * Clears the repositories and starts the welcome screen in a new task, which closes every open
     * screen; a non-empty message is shown there. With deleteSession the stored session is removed
     * first; callers that already logged out pass false.
     */
    public static void resetSession(Context context, boolean deleteSession, String message) {
        if (deleteSession) {
            SessionRepository.getInstance().deleteSession(context, new SessionDataSource.DeleteSessionCallback() {
                @Override
                public void onSessionDeleted() {
                }

                @Override
                public void onSessionError() {
                    Log.e(LOG_TAG, "resetSession: the stored session could not be deleted");
                }
            });
        }
        clearRepositories();

        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra(WelcomeActivity.MESSAGE_TAG, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Drops the process-wide repositories (each takes its data sources along) and the current
     * session, so the next user starts without cached data.
     */
    public static void clearRepositories() {
        BonFolderRepository.destroyInstance();
        AccountRepository.destroyInstance();
        ContentRepository.destroyInstance();
        TaxConsultantRepository.destroyInstance();
        SearchHistoryRepository.destroyInstance();
        LoginRepository.destroyInstance();
        RegisterRepository.destroyInstance();
        RecoverDataRepository.destroyInstance();
        SessionRepository.destroyInstance();
        Session.destroyInstance();
    }

    /**
     * Empties the inbox table of the local receipt database.
     */
    public static void clearInboxBonsFromDB(Application application) {
        BonDatabase.createDbInstance(application).deleteAllBons();
    }

    // Web and files

    /**
     * Opens the page in a Custom Tab in the app's colours.
     */
    public static void showWebsite(Activity activity, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        builder.setShowTitle(true);
        builder.build().launchUrl(activity, Uri.parse(url));
    }

    /**
     * Hands the download to the system DownloadManager, which saves it under the given name in the
     * public Downloads folder and notifies when done.
     */
    public static void downloadFile(Context context, String fileName, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    /**
     * Display name of a picked file; for other than content URIs the last path segment.
     */
    public static String getFileName(Context context, Uri uri) {
        String fileName = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        fileName = cursor.getString(index);
                    }
                }
            }
        }
        if (fileName == null) {
            fileName = uri.getLastPathSegment();
        }
        return fileName;
    }

    /**
     * The image's name is the last path segment of its URL; null for a missing URL.
     */
    public static String getProfileImageNameOnAWS(String url) {
        if (url == null || url.equals("")) {
            return null;
        }
        return Uri.parse(url).getLastPathSegment();
    }

    // Notifications

    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    // Images (profile picture, kept as PNG in the app's files folder under the given name)

    /**
     * Returns the file even when writing failed.
     */
    public static File saveImageToStorage(Bitmap bitmap, String name, Context context) {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Null when no image is stored under the name.
     */
    public static Bitmap readImageFromStorage(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static void deleteImageFromStorage(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (file.exists() && !file.delete()) {
            Log.e(LOG_TAG, "deleteImageFromStorage: " + name + " could not be deleted");
        }
    }

    public static byte[] getByteFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return Base64.encodeToString(getByteFromBitmap(bitmap), Base64.DEFAULT);
    }

    // Dates

    /**
     * Parses a backend date; null when the text is missing or not in the backend format.
     */
    public static Date transformStringDateFormat(String date) {
        try {
            return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.GERMAN).parse(date);
        } catch (ParseException | NullPointerException e) {
            Log.e(LOG_TAG, "transformStringDateFormat: cannot parse " + date);
            return null;
        }
    }

    public static Date getCurrentDateTime() {
        return Calendar.getInstance().getTime();
    }

    /**
     * A backend date for display, e.g. "2020-03-05T14:07:00" becomes "05.03.2020 14:07"; text that
     * does not parse is returned as it is.
     */
    public static String formatDate(String date) {
        Date parsedDate = transformStringDateFormat(date);
        if (parsedDate == null) {
            return date;
        }
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMAN).format(parsedDate);
    }

    /**
     * True for dates before the first day of the current year.
     */
    public static boolean isOlderThanThisYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) < thisYear;
    }

    /**
     * The release delay in hours chosen in the release settings (ReleasePresenter), e.g. "12";
     * "" when nothing is stored or it cannot be read.
     */
    public static String getDelayTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ReleasePresenter.fileKey, Context.MODE_PRIVATE);
        String delayTime = preferences.getString("release_delay_time", "");
        if (delayTime.equals("")) {
            return "";
        }
        try {
            // Stored encrypted as "option_<hours>"
            String option = new Crypto(ReleasePresenter.contextString).decrypt(delayTime);
            String[] parts = option.split("_");
            if (parts.length < 2) {
                return "";
            }
            return parts[1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Formatting

    /**
     * German number format with two decimals and no currency sign, e.g. 1234.5 gives "1.234,50".
     */
    public static String getCurrencyString(double value) {
        return LocalCurrency.germanCurrency(value);
    }

    /**
     * Upper-case first letters of the first and the last word, e.g. "Max Mustermann" gives "MM"
     * and "max@example.com" gives "M".
     */
    public static String getInitials(String name) {
        String[] words = name.trim().split("\\s+");
        String initials = words[0].isEmpty() ? "" : words[0].substring(0, 1);
        if (words.length > 1) {
            initials += words[words.length - 1].substring(0, 1);
        }
        return initials.toUpperCase(Locale.GERMAN);
    }

    /**
     * Black for light colours and white for dark ones, so a colour drawn on it stands out.
     */
    public static int getContrastVersionForColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
