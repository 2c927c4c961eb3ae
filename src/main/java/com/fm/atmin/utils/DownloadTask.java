/*
 * Fetches the text at the first URL passed to execute() on a background thread, through a
 * connection wrapped for Firebase performance monitoring. The lines are joined into one
 * StringBuilder, or null is returned on any I/O failure.
 */
package com.fm.atmin.utils;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, StringBuilder> {
    @Override
    protected StringBuilder doInBackground(String... strings) {
        StringBuilder totalHTTPResponse = new StringBuilder();
        HttpURLConnection urlConnection = null;
        BufferedReader bufferedReader = null;
        try {
            URL url = new URL(strings[0]);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String tempStr;
            while ((tempStr = bufferedReader.readLine()) != null) {
                // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
                totalHTTPResponse.append(tempStr);
            } return totalHTTPResponse;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
