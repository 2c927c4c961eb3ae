/*
 * Binds the views of the bon_fragment_layout resource to typed fields, so callers reach each child
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up ten children by id in a fixed order and stops at the first missing one, throwing
 * an exception that names it. When all ten are found, it passes them with the root to the private
 * constructor. An instance holds only final references, so it keeps no state beyond the views
 * found at bind time.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class BonFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView importingTextView;

  @NonNull
  public final LinearLayout inboxFragmentImportReceipts;

  @NonNull
  public final Button inboxFragmentImportReceiptsButton;

  @NonNull
  public final ProgressBar inboxFragmentImportReceiptsLoadingBar;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final ImageView layoutNoDataImage;

  @NonNull
  public final TextView layoutNoDataText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipetorefreshlayout;

  /**
   * Private so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private BonFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView importingTextView,
      @NonNull LinearLayout inboxFragmentImportReceipts,
      @NonNull Button inboxFragmentImportReceiptsButton,
      @NonNull ProgressBar inboxFragmentImportReceiptsLoadingBar,
      @NonNull LinearLayout layoutNoData, @NonNull ImageView layoutNoDataImage,
      @NonNull TextView layoutNoDataText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipetorefreshlayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.importingTextView = importingTextView;
    this.inboxFragmentImportReceipts = inboxFragmentImportReceipts;
    this.inboxFragmentImportReceiptsButton = inboxFragmentImportReceiptsButton;
    this.inboxFragmentImportReceiptsLoadingBar = inboxFragmentImportReceiptsLoadingBar;
    this.layoutNoData = layoutNoData;
    this.layoutNoDataImage = layoutNoDataImage;
    this.layoutNoDataText = layoutNoDataText;
    this.recyclerView = recyclerView;
    this.swipetorefreshlayout = swipetorefreshlayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so the inflater returns the
    // layout's own root rather than parent. A non-null parent still supplies layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.bon_fragment_layout, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. For example, if recycler_view is absent, the eight earlier lookups succeed, id is
    // R.id.recycler_view, and the message names it.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.importing_text_view;
      TextView importingTextView = rootView.findViewById(id);
      if (importingTextView == null) {
        break missingId;
      }

      id = R.id.inbox_fragment_import_receipts;
      LinearLayout inboxFragmentImportReceipts = rootView.findViewById(id);
      if (inboxFragmentImportReceipts == null) {
        break missingId;
      }

      id = R.id.inbox_fragment_import_receipts_button;
      Button inboxFragmentImportReceiptsButton = rootView.findViewById(id);
      if (inboxFragmentImportReceiptsButton == null) {
        break missingId;
      }

      id = R.id.inbox_fragment_import_receipts_loading_bar;
      ProgressBar inboxFragmentImportReceiptsLoadingBar = rootView.findViewById(id);
      if (inboxFragmentImportReceiptsLoadingBar == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_no_data_image;
      ImageView layoutNoDataImage = rootView.findViewById(id);
      if (layoutNoDataImage == null) {
        break missingId;
      }

      id = R.id.layout_no_data_text;
      TextView layoutNoDataText = rootView.findViewById(id);
      if (layoutNoDataText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipetorefreshlayout;
      SwipeRefreshLayout swipetorefreshlayout = rootView.findViewById(id);
      if (swipetorefreshlayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the FrameLayout cast throws
      // ClassCastException if the root is another type.
      return new BonFragmentLayoutBinding((FrameLayout) rootView, contentLayout, importingTextView,
          inboxFragmentImportReceipts, inboxFragmentImportReceiptsButton,
          inboxFragmentImportReceiptsLoadingBar, layoutNoData, layoutNoDataImage, layoutNoDataText,
          recyclerView, swipetorefreshlayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception instead of returning null, so a returned binding always has
    // every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
