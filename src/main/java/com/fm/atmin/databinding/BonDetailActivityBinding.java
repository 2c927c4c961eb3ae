/*
 * Binds the bon_detail_activity layout, whose RelativeLayout root holds loading overlays, a
 * no-connection panel, a no-data text and three content views: a TouchImageView, a PDFView and a
 * WebView. bind checks ten child ids in a fixed order and builds the holder only when all are
 * present; otherwise it throws with the first missing id. Unlike the other fields, bonDetailLayout
 * is not looked up: it is the root itself, so bonDetailLayout and getRoot return the same object.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.ortiz.touchview.TouchImageView;

public final class BonDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so changing it, for example its visibility, affects the whole layout.
   */
  @NonNull
  public final RelativeLayout bonDetailLayout;

  @NonNull
  public final RelativeLayout bonDetailLoadingLayout;

  @NonNull
  public final RelativeLayout bonDetailLoadingLayoutTransparent;

  @NonNull
  public final ProgressBar bonDetailLoadingProgress;

  @NonNull
  public final TextView bonDetailNoConnectionButton;

  @NonNull
  public final ImageView bonDetailNoConnectionIcon;

  @NonNull
  public final RelativeLayout bonDetailNoConnectionLayout;

  @NonNull
  public final TextView bonDetailNoData;

  @NonNull
  public final TouchImageView bonImageView;

  @NonNull
  public final PDFView bonPdfView;

  @NonNull
  public final WebView bonWebView;

  private BonDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bonDetailLayout, @NonNull RelativeLayout bonDetailLoadingLayout,
      @NonNull RelativeLayout bonDetailLoadingLayoutTransparent,
      @NonNull ProgressBar bonDetailLoadingProgress, @NonNull TextView bonDetailNoConnectionButton,
      @NonNull ImageView bonDetailNoConnectionIcon,
      @NonNull RelativeLayout bonDetailNoConnectionLayout, @NonNull TextView bonDetailNoData,
      @NonNull TouchImageView bonImageView, @NonNull PDFView bonPdfView,
      @NonNull WebView bonWebView) {
    this.rootView = rootView;
    this.bonDetailLayout = bonDetailLayout;
    this.bonDetailLoadingLayout = bonDetailLoadingLayout;
    this.bonDetailLoadingLayoutTransparent = bonDetailLoadingLayoutTransparent;
    this.bonDetailLoadingProgress = bonDetailLoadingProgress;
    this.bonDetailNoConnectionButton = bonDetailNoConnectionButton;
    this.bonDetailNoConnectionIcon = bonDetailNoConnectionIcon;
    this.bonDetailNoConnectionLayout = bonDetailNoConnectionLayout;
    this.bonDetailNoData = bonDetailNoData;
    this.bonImageView = bonImageView;
    this.bonPdfView = bonPdfView;
    this.bonWebView = bonWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; passing attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.bon_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if every child id would be found.
      RelativeLayout bonDetailLayout = (RelativeLayout) rootView;

      // Lookups start at the loading layout and the first null ends the block. For example, a
      // missing bon_web_view is reported only if the nine earlier ids were all found.
      id = R.id.bon_detail_loading_layout;
      RelativeLayout bonDetailLoadingLayout = rootView.findViewById(id);
      if (bonDetailLoadingLayout == null) {
        break missingId;
      }

      id = R.id.bon_detail_loading_layout_transparent;
      RelativeLayout bonDetailLoadingLayoutTransparent = rootView.findViewById(id);
      if (bonDetailLoadingLayoutTransparent == null) {
        break missingId;
      }

      id = R.id.bon_detail_loading_progress;
      ProgressBar bonDetailLoadingProgress = rootView.findViewById(id);
      if (bonDetailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.bon_detail_no_connection_button;
      TextView bonDetailNoConnectionButton = rootView.findViewById(id);
      if (bonDetailNoConnectionButton == null) {
        break missingId;
      }

      id = R.id.bon_detail_no_connection_icon;
      ImageView bonDetailNoConnectionIcon = rootView.findViewById(id);
      if (bonDetailNoConnectionIcon == null) {
        break missingId;
      }

      id = R.id.bon_detail_no_connection_layout;
      RelativeLayout bonDetailNoConnectionLayout = rootView.findViewById(id);
      if (bonDetailNoConnectionLayout == null) {
        break missingId;
      }

      id = R.id.bon_detail_no_data;
      TextView bonDetailNoData = rootView.findViewById(id);
      if (bonDetailNoData == null) {
        break missingId;
      }

      id = R.id.bon_image_view;
      TouchImageView bonImageView = rootView.findViewById(id);
      if (bonImageView == null) {
        break missingId;
      }

      id = R.id.bon_pdf_view;
      PDFView bonPdfView = rootView.findViewById(id);
      if (bonPdfView == null) {
        break missingId;
      }

      id = R.id.bon_web_view;
      WebView bonWebView = rootView.findViewById(id);
      if (bonWebView == null) {
        break missingId;
      }

      // This cast repeats the one made at the start of the block and cannot fail here, since
      // reaching this line means that earlier cast already succeeded.
      return new BonDetailActivityBinding((RelativeLayout) rootView, bonDetailLayout,
          bonDetailLoadingLayout, bonDetailLoadingLayoutTransparent, bonDetailLoadingProgress,
          bonDetailNoConnectionButton, bonDetailNoConnectionIcon, bonDetailNoConnectionLayout,
          bonDetailNoData, bonImageView, bonPdfView, bonWebView);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
