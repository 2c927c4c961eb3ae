/*
 * Binds bon_assign_dialog_item, a LinearLayout whose only bound child is one RadioButton exposed
 * as bonInboxAssignDialogFolderItemRb. inflate creates the tree unattached and passes it to bind.
 * bind throws a NullPointerException naming the id when the RadioButton is absent, and otherwise
 * returns the holder.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class BonAssignDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton bonInboxAssignDialogFolderItemRb;

  private BonAssignDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton bonInboxAssignDialogFolderItemRb) {
    this.rootView = rootView;
    this.bonInboxAssignDialogFolderItemRb = bonInboxAssignDialogFolderItemRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonAssignDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonAssignDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so a true value with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.bon_assign_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonAssignDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bon_inbox_assign_dialog_folder_item_rb;
      RadioButton bonInboxAssignDialogFolderItemRb = rootView.findViewById(id);
      if (bonInboxAssignDialogFolderItemRb == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new BonAssignDialogItemBinding((LinearLayout) rootView,
          bonInboxAssignDialogFolderItemRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
