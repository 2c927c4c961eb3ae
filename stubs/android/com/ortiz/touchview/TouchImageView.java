/*
 * Replacement for Mike Ortiz's TouchImageView (com.ortiz.touchview, no registry serves it): an
 * ImageView for the receipt image. The app uses only ImageView methods; the library's pinch-zoom
 * gestures are not reproduced.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
