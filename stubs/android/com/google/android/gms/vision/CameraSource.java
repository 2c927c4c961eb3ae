/*
 * Stand-in for Google Vision's CameraSource (play-services-vision; there is no camera here): a
 * camera whose frames come from the host's part. While started (start .. stop/release) it takes
 * the frames handed to deliverFrame and passes each to its detector on the caller's thread.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSource {

    private static final List<CameraSource> running = new ArrayList<>();

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * Host's part: hands one camera frame to every started camera source. Returns false when no
     * camera is running, so the frame is dropped.
     */
    public static boolean deliverFrame(Bitmap frame) {
        List<CameraSource> sources;
        synchronized (running) {
            sources = new ArrayList<>(running);
        }
        for (CameraSource source : sources) {
            source.detector.receiveFrame(frame);
        }
        return !sources.isEmpty();
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (running) {
            if (!running.contains(this)) {
                running.add(this);
            }
        }
        return this;
    }

    public void stop() {
        synchronized (running) {
            running.remove(this);
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    public static class Builder {

        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /** The preview size of a real camera; frames from the host come in their own size. */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        /** A real camera's focus mode; frames from the host come already sharp. */
        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
