/*
 * Inflates or wraps the scan_activity layout and keeps typed references to its SurfaceView and its
 * TextView under a RelativeLayout root. inflate builds the view tree and passes the root to bind.
 * bind finds both children by ID and throws with the missing ID's name if either is absent.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class ScanActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView scanSurfaceView;

  @NonNull
  public final TextView scanText;

  private ScanActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView scanSurfaceView, @NonNull TextView scanText) {
    this.rootView = rootView;
    this.scanSurfaceView = scanSurfaceView;
    this.scanText = scanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the missing view, and the code after the block reads it.
    missingId: {
      id = R.id.scan_surfaceView;
      SurfaceView scanSurfaceView = (SurfaceView) rootView.findViewById(id);
      if (scanSurfaceView == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = (TextView) rootView.findViewById(id);
      if (scanText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type throws
      // ClassCastException rather than a missing-ID error.
      return new ScanActivityBinding((RelativeLayout) rootView, scanSurfaceView, scanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
