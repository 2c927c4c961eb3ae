/*
 * Binds folder_fragment, a FrameLayout holding a RecyclerView inside a SwipeRefreshLayout, an
 * empty-state group with an image and text, an importing text view, and a receipt-import panel
 * with a button and a progress bar. Both inflate overloads funnel into bind. bind resolves all
 * nine children in a fixed order and creates the binding only if none is missing, so every field
 * on a returned binding is a real view. The binding does not change after it is built, and getRoot
 * gives the FrameLayout that callers add to or return as their view.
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

public final class FolderFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView importingTextView;

  @NonNull
  public final LinearLayout inboxFragmentImportReceipts;

  @NonNull
  public final Button inboxFragmentImportReceiptsButton;

  @NonNull
  public final ProgressBar inboxFragmentImportReceiptsLoadingBar;

  /**
   * The empty-state container and its image and text are separate fields, so the container's
   * visibility and its contents can be changed independently.
   */
  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final ImageView layoutNoDataImage;

  @NonNull
  public final TextView layoutNoDataText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field keeps the id's all-lowercase spelling, swipetorefreshlayout, so references must use
   * it exactly as written.
   */
  @NonNull
  public final SwipeRefreshLayout swipetorefreshlayout;

  private FolderFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView importingTextView, @NonNull LinearLayout inboxFragmentImportReceipts,
      @NonNull Button inboxFragmentImportReceiptsButton,
      @NonNull ProgressBar inboxFragmentImportReceiptsLoadingBar,
      @NonNull LinearLayout layoutNoData, @NonNull ImageView layoutNoDataImage,
      @NonNull TextView layoutNoDataText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipetorefreshlayout) {
    this.rootView = rootView;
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
  public static FolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params. Attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.folder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks to the throw with id unchanged. For example, a layout
    // lacking only the progress bar passes the first three checks, and the message then names
    // inbox_fragment_import_receipts_loading_bar.
    missingId: {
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

      // The RecyclerView and the SwipeRefreshLayout are looked up separately from the root, so
      // their nesting in the layout does not matter to bind.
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

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FolderFragmentBinding((FrameLayout) rootView, importingTextView,
          inboxFragmentImportReceipts, inboxFragmentImportReceiptsButton,
          inboxFragmentImportReceiptsLoadingBar, layoutNoData, layoutNoDataImage, layoutNoDataText,
          recyclerView, swipetorefreshlayout);
    }
    // The resource name of the failing id is looked up only on this error path, so a successful
    // bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
