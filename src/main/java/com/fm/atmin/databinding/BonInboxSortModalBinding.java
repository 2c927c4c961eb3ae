/*
 * Binds the bon_inbox_sort_modal layout to typed fields under a LinearLayout root: two
 * LinearLayouts, one named for date and one for store, each paired with a checked ImageView.
 * inflate builds the tree and hands it to bind. bind resolves the four ids in order and throws an
 * exception naming the first one that is absent.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class BonInboxSortModalBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bonInboxSortModalDate;

  @NonNull
  public final ImageView bonInboxSortModalDateChecked;

  @NonNull
  public final LinearLayout bonInboxSortModalStore;

  @NonNull
  public final ImageView bonInboxSortModalStoreChecked;

  private BonInboxSortModalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bonInboxSortModalDate, @NonNull ImageView bonInboxSortModalDateChecked,
      @NonNull LinearLayout bonInboxSortModalStore,
      @NonNull ImageView bonInboxSortModalStoreChecked) {
    this.rootView = rootView;
    this.bonInboxSortModalDate = bonInboxSortModalDate;
    this.bonInboxSortModalDateChecked = bonInboxSortModalDateChecked;
    this.bonInboxSortModalStore = bonInboxSortModalStore;
    this.bonInboxSortModalStoreChecked = bonInboxSortModalStoreChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonInboxSortModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonInboxSortModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent. The addView below attaches
    // the root when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bon_inbox_sort_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonInboxSortModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup. For example, if bon_inbox_sort_modal_store_checked
    // is missing, the three earlier lookups pass and the message names that id.
    missingId: {
      id = R.id.bon_inbox_sort_modal_date;
      LinearLayout bonInboxSortModalDate = rootView.findViewById(id);
      if (bonInboxSortModalDate == null) {
        break missingId;
      }

      id = R.id.bon_inbox_sort_modal_date_checked;
      ImageView bonInboxSortModalDateChecked = rootView.findViewById(id);
      if (bonInboxSortModalDateChecked == null) {
        break missingId;
      }

      id = R.id.bon_inbox_sort_modal_store;
      LinearLayout bonInboxSortModalStore = rootView.findViewById(id);
      if (bonInboxSortModalStore == null) {
        break missingId;
      }

      id = R.id.bon_inbox_sort_modal_store_checked;
      ImageView bonInboxSortModalStoreChecked = rootView.findViewById(id);
      if (bonInboxSortModalStoreChecked == null) {
        break missingId;
      }

      return new BonInboxSortModalBinding((LinearLayout) rootView, bonInboxSortModalDate,
          bonInboxSortModalDateChecked, bonInboxSortModalStore, bonInboxSortModalStoreChecked);
    }
    // Converts the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
