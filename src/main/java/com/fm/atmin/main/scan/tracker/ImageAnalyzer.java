/*
 * Turns each camera frame from CameraX into a Firebase ML Vision image, translating the frame's
 * rotation in degrees into Firebase's rotation constant. Frames without a backing media image are
 * skipped.
 */
package com.fm.atmin.main.scan.tracker;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;

public class ImageAnalyzer implements ImageAnalysis.Analyzer {
    @Override
    public void analyze(ImageProxy image) {
        // A proxy may carry no media image, and returning early keeps null from reaching Firebase.
        try {
            if (image.getImage() == null) return;

            FirebaseVisionImage firebaseVisionImage = FirebaseVisionImage.fromMediaImage(image.getImage(), degreesToFirebaseRotation(image.getImageInfo().getRotationDegrees()));
        } finally {
            image.close();
        }
    }
    /**
     * Maps a rotation in degrees to the matching Firebase rotation constant.
     */
    private int degreesToFirebaseRotation(int degrees) {
        // Only right-angle rotations map; any other value, such as 45, throws
        // IllegalArgumentException.
        switch (degrees) {
            case 0:
                return FirebaseVisionImageMetadata.ROTATION_0;
            case 90:
                return FirebaseVisionImageMetadata.ROTATION_90;
            case 180:
                return FirebaseVisionImageMetadata.ROTATION_180;
            case 270:
                return FirebaseVisionImageMetadata.ROTATION_270;
            default:
                throw new IllegalArgumentException(
                        "Rotation must be 0, 90, 180, or 270.");
        }
    }
}
