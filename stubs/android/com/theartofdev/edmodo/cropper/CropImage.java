/*
 * Replacement for Android Image Cropper's CropImage (com.theartofdev.edmodo:android-image-cropper,
 * no registry serves it): the two helpers the app calls, as the library does them. A picked
 * image's URI is the result intent's data; a camera capture (or a result without data) is the
 * file pickImageResult.jpeg in the external cache directory. Reading a URI needs the storage
 * permission when it is not granted and the URI cannot be opened without it.
 */
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

public final class CropImage {

    private CropImage() {
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        if (isCamera || data.getData() == null) {
            File directory = context.getExternalCacheDir();
            return directory == null ? null : Uri.fromFile(new File(directory.getPath(), "pickImageResult.jpeg"));
        }
        return data.getData();
    }

    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && isUriRequiresPermissions(context, uri);
    }

    private static boolean isUriRequiresPermissions(Context context, Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }
}
