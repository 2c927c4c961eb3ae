/*
 * Stand-in for Google Vision's Barcode (play-services-vision): one code read from a frame, with
 * its raw text, display text and value format, worked out from the text as the library does for
 * URLs (http/https) and plain text.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public static final int TEXT = 7;
    public static final int URL = 8;

    public String rawValue;
    public String displayValue;
    public int valueFormat;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
        this.displayValue = rawValue;
        String lower = rawValue.toLowerCase();
        this.valueFormat = lower.startsWith("http://") || lower.startsWith("https://") ? URL : TEXT;
    }
}
