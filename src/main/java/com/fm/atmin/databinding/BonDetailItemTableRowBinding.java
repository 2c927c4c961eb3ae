/*
 * Binds bon_detail_item_table_row, a TableRow with four TextViews exposed as bonDetailItemRowId,
 * bonDetailItemRowName, bonDetailItemRowPrice and bonDetailItemRowTotal. bind looks them up in
 * that order and, once all four are found, wraps them together with the root. A missing one
 * triggers a NullPointerException naming its id. The inflate overloads create a fresh row and pass
 * it through the same bind.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class BonDetailItemTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView bonDetailItemRowId;

  @NonNull
  public final TextView bonDetailItemRowName;

  @NonNull
  public final TextView bonDetailItemRowPrice;

  @NonNull
  public final TextView bonDetailItemRowTotal;

  private BonDetailItemTableRowBinding(@NonNull TableRow rootView,
      @NonNull TextView bonDetailItemRowId, @NonNull TextView bonDetailItemRowName,
      @NonNull TextView bonDetailItemRowPrice, @NonNull TextView bonDetailItemRowTotal) {
    this.rootView = rootView;
    this.bonDetailItemRowId = bonDetailItemRowId;
    this.bonDetailItemRowName = bonDetailItemRowName;
    this.bonDetailItemRowPrice = bonDetailItemRowPrice;
    this.bonDetailItemRowTotal = bonDetailItemRowTotal;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static BonDetailItemTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonDetailItemTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, the parent supplies layout parameters for the
    // row while adding it stays up to the attachToParent flag.
    View root = inflater.inflate(R.layout.bon_detail_item_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonDetailItemTableRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The order matters when several ids are missing: if both price and total are absent, id stops
    // at the price id and only that name is reported.
    missingId: {
      id = R.id.bon_detail_item_row_id;
      TextView bonDetailItemRowId = rootView.findViewById(id);
      if (bonDetailItemRowId == null) {
        break missingId;
      }

      id = R.id.bon_detail_item_row_name;
      TextView bonDetailItemRowName = rootView.findViewById(id);
      if (bonDetailItemRowName == null) {
        break missingId;
      }

      id = R.id.bon_detail_item_row_price;
      TextView bonDetailItemRowPrice = rootView.findViewById(id);
      if (bonDetailItemRowPrice == null) {
        break missingId;
      }

      id = R.id.bon_detail_item_row_total;
      TextView bonDetailItemRowTotal = rootView.findViewById(id);
      if (bonDetailItemRowTotal == null) {
        break missingId;
      }

      // rootView must be a TableRow, or this cast throws ClassCastException after all four lookups
      // succeed.
      return new BonDetailItemTableRowBinding((TableRow) rootView, bonDetailItemRowId,
          bonDetailItemRowName, bonDetailItemRowPrice, bonDetailItemRowTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
