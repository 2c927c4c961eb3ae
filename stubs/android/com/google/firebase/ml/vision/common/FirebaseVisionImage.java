/*
 * Stand-in for Firebase ML Vision's FirebaseVisionImage (firebase-ml-vision, not served; its
 * detectors run in Play services): an image for a detector, with its rotation. Like the library it
 * takes JPEG and YUV_420_888 media images and the four FirebaseVisionImageMetadata rotations.
 */
package com.google.firebase.ml.vision.common;

import android.graphics.ImageFormat;
import android.media.Image;

public class FirebaseVisionImage {

    private final Image image;
    private final int rotation;

    private FirebaseVisionImage(Image image, int rotation) {
        this.image = image;
        this.rotation = rotation;
    }

    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        if (image.getFormat() != ImageFormat.JPEG && image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Only JPEG and YUV_420_888 are supported now");
        }
        if (rotation < FirebaseVisionImageMetadata.ROTATION_0 || rotation > FirebaseVisionImageMetadata.ROTATION_270) {
            throw new IllegalArgumentException("Invalid rotation: " + rotation);
        }
        return new FirebaseVisionImage(image, rotation);
    }
}
