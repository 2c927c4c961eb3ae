/*
 * Binds the taxconsultant_list_activity layout, whose root is a ConstraintLayout, to six typed,
 * non-null fields. Both inflate methods end in bind, which looks up five views by id and takes the
 * root itself as the sixth, throwing a NullPointerException that names the first id not found.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutNoDataImage;

  @NonNull
  public final TextView layoutNoDataText;

  @NonNull
  public final SwipeRefreshLayout taxconsultantListLayout;

  @NonNull
  public final LinearLayout taxconsultantListNoData;

  @NonNull
  public final RecyclerView taxconsultantListRecyclerview;

  /**
   * Same object as rootView and getRoot: it is the root cast in bind, not a lookup.
   */
  @NonNull
  public final ConstraintLayout taxconsultantListRootLayout;

  private TaxconsultantListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutNoDataImage, @NonNull TextView layoutNoDataText,
      @NonNull SwipeRefreshLayout taxconsultantListLayout,
      @NonNull LinearLayout taxconsultantListNoData,
      @NonNull RecyclerView taxconsultantListRecyclerview,
      @NonNull ConstraintLayout taxconsultantListRootLayout) {
    this.rootView = rootView;
    this.layoutNoDataImage = layoutNoDataImage;
    this.layoutNoDataText = layoutNoDataText;
    this.taxconsultantListLayout = taxconsultantListLayout;
    this.taxconsultantListNoData = taxconsultantListNoData;
    this.taxconsultantListRecyclerview = taxconsultantListRecyclerview;
    this.taxconsultantListRootLayout = taxconsultantListRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes inflate return the new root for bind, and parent is
   * touched only for layout params and, when attachToParent is true, for addView.
   */
  @NonNull
  public static TaxconsultantListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.taxconsultant_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The SwipeRefreshLayout and RecyclerView fields come from AndroidX, so the views with those ids
   * must be of these classes or their subclasses for the assignments to succeed.
   */
  @NonNull
  public static TaxconsultantListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // A miss here, at the first lookup, leaves id at layout_no_data_image and skips all four
      // later checks.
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

      id = R.id.taxconsultant_list_layout;
      SwipeRefreshLayout taxconsultantListLayout = rootView.findViewById(id);
      if (taxconsultantListLayout == null) {
        break missingId;
      }

      id = R.id.taxconsultant_list_no_data;
      LinearLayout taxconsultantListNoData = rootView.findViewById(id);
      if (taxconsultantListNoData == null) {
        break missingId;
      }

      id = R.id.taxconsultant_list_recyclerview;
      RecyclerView taxconsultantListRecyclerview = rootView.findViewById(id);
      if (taxconsultantListRecyclerview == null) {
        break missingId;
      }

      // Neither this cast nor the repeated one in the return updates id, so a root of another
      // class surfaces as ClassCastException after all five lookups have passed.
      ConstraintLayout taxconsultantListRootLayout = (ConstraintLayout) rootView;

      return new TaxconsultantListActivityBinding((ConstraintLayout) rootView, layoutNoDataImage,
          layoutNoDataText, taxconsultantListLayout, taxconsultantListNoData,
          taxconsultantListRecyclerview, taxconsultantListRootLayout);
    }
    // getResourceName gives the package:type/entry form, so the message names the entry, for
    // example id/taxconsultant_list_recyclerview, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
