/*
 * Binds bon_detail_tax_table_row, a TableRow holding four TextViews: bonDetailTaxAmount,
 * bonDetailTaxBrutto, bonDetailTaxGroup and bonDetailTaxNetto. bind looks them up in the order
 * amount, brutto, group, netto and builds the holder only when all four exist. Otherwise it throws
 * a NullPointerException naming the first absent id. Both inflate overloads route their new row
 * through that bind.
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

public final class BonDetailTaxTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView bonDetailTaxAmount;

  @NonNull
  public final TextView bonDetailTaxBrutto;

  @NonNull
  public final TextView bonDetailTaxGroup;

  @NonNull
  public final TextView bonDetailTaxNetto;

  private BonDetailTaxTableRowBinding(@NonNull TableRow rootView,
      @NonNull TextView bonDetailTaxAmount, @NonNull TextView bonDetailTaxBrutto,
      @NonNull TextView bonDetailTaxGroup, @NonNull TextView bonDetailTaxNetto) {
    this.rootView = rootView;
    this.bonDetailTaxAmount = bonDetailTaxAmount;
    this.bonDetailTaxBrutto = bonDetailTaxBrutto;
    this.bonDetailTaxGroup = bonDetailTaxGroup;
    this.bonDetailTaxNetto = bonDetailTaxNetto;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static BonDetailTaxTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonDetailTaxTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the row itself; when attachToParent is
    // true the row is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bon_detail_tax_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonDetailTaxTableRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Example: if only the group cell is missing, amount and brutto are found, id is left at the
    // group id, and netto is never looked up.
    missingId: {
      id = R.id.bon_detail_tax_amount;
      TextView bonDetailTaxAmount = rootView.findViewById(id);
      if (bonDetailTaxAmount == null) {
        break missingId;
      }

      id = R.id.bon_detail_tax_brutto;
      TextView bonDetailTaxBrutto = rootView.findViewById(id);
      if (bonDetailTaxBrutto == null) {
        break missingId;
      }

      id = R.id.bon_detail_tax_group;
      TextView bonDetailTaxGroup = rootView.findViewById(id);
      if (bonDetailTaxGroup == null) {
        break missingId;
      }

      id = R.id.bon_detail_tax_netto;
      TextView bonDetailTaxNetto = rootView.findViewById(id);
      if (bonDetailTaxNetto == null) {
        break missingId;
      }

      // rootView must be a TableRow, or this cast throws ClassCastException.
      return new BonDetailTaxTableRowBinding((TableRow) rootView, bonDetailTaxAmount,
          bonDetailTaxBrutto, bonDetailTaxGroup, bonDetailTaxNetto);
    }
    // getResourceName turns the failing int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
