/*
 * Binds the activity_email_receipt_view layout, whose RelativeLayout root must contain an
 * ImageView with id pdf_image; inflate loads the layout and bind looks the image up and wraps both
 * in one binding.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class ActivityEmailReceiptViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pdfImage;

  private ActivityEmailReceiptViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pdfImage) {
    this.rootView = rootView;
    this.pdfImage = pdfImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailReceiptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the inflated view itself, which bind needs; adding
    // it to the parent is done separately.
    View root = inflater.inflate(R.layout.activity_email_receipt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailReceiptViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means pdf_image was absent, so the message below
    // names that id.
    missingId: {
      id = R.id.pdf_image;
      ImageView pdfImage = (ImageView) rootView.findViewById(id);
      if (pdfImage == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a RelativeLayout.
      return new ActivityEmailReceiptViewBinding((RelativeLayout) rootView, pdfImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
