/*
 * Replacement for File-Loader's FileLoader (com.krishna.fileloader, no registry serves it):
 * downloads a URL into a file in the app's cache (cache/file_loader) on a background thread and
 * calls back on the main thread. A file already downloaded is reused unless the load forces the
 * network.
 */
package com.krishna.fileloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileLoader {

    private final Context context;
    private String uri;
    private boolean forceLoadFromNetwork;

    private FileLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public FileLoader load(String uri, boolean forceLoadFromNetwork) {
        this.uri = uri;
        this.forceLoadFromNetwork = forceLoadFromNetwork;
        return this;
    }

    public void asFile(final FileRequestListener<File> listener) {
        final FileLoadRequest request = new FileLoadRequest(uri);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final File file = download();
                mainHandler.post(() -> listener.onLoad(request, new FileResponse<>(file)));
            } catch (final Exception e) {
                mainHandler.post(() -> listener.onError(request, e));
            }
        }, "FileLoader").start();
    }

    private File download() throws IOException {
        File directory = new File(context.getCacheDir(), "file_loader");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        String name = Integer.toHexString(uri.hashCode()) + "_" + new File(new URL(uri).getPath()).getName();
        File file = new File(directory, name);
        if (file.exists() && !forceLoadFromNetwork) {
            return file;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + uri);
            }
            File part = new File(directory, name + ".part");
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }
}
