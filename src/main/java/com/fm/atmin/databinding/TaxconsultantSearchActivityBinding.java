/*
 * Gives typed access to six views of the taxconsultant_search_activity layout under a FrameLayout
 * root: an EditText input, a SwipeRefreshLayout, a button, a RelativeLayout for the no-data state,
 * a RecyclerView and textView21. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves each view once and returns an immutable holder, or throws an exception naming the
 * first id it could not find.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantSearchActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText taxconsultantSearchInput;

  @NonNull
  public final SwipeRefreshLayout taxconsultantSearchLayout;

  @NonNull
  public final Button taxconsultantSearchNewTaxconsultantBtn;

  @NonNull
  public final RelativeLayout taxconsultantSearchNoData;

  @NonNull
  public final RecyclerView taxconsultantSearchRecyclerView;

  @NonNull
  public final TextView textView21;

  private TaxconsultantSearchActivityBinding(@NonNull FrameLayout rootView,
      @NonNull EditText taxconsultantSearchInput,
      @NonNull SwipeRefreshLayout taxconsultantSearchLayout,
      @NonNull Button taxconsultantSearchNewTaxconsultantBtn,
      @NonNull RelativeLayout taxconsultantSearchNoData,
      @NonNull RecyclerView taxconsultantSearchRecyclerView, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.taxconsultantSearchInput = taxconsultantSearchInput;
    this.taxconsultantSearchLayout = taxconsultantSearchLayout;
    this.taxconsultantSearchNewTaxconsultantBtn = taxconsultantSearchNewTaxconsultantBtn;
    this.taxconsultantSearchNoData = taxconsultantSearchNoData;
    this.taxconsultantSearchRecyclerView = taxconsultantSearchRecyclerView;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters here; attaching happens below, so the method returns the
    // layout root rather than parent. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.taxconsultant_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order input, swipe layout, new-consultant button, no-data layout,
   * recycler view, textView21, and the first null ends the block. For example, if the recycler
   * view is absent, id is R.id.taxconsultant_search_recycler_view when the exception is built, and
   * textView21 is never looked up.
   */
  @NonNull
  public static TaxconsultantSearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.taxconsultant_search_input;
      EditText taxconsultantSearchInput = rootView.findViewById(id);
      if (taxconsultantSearchInput == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_layout;
      SwipeRefreshLayout taxconsultantSearchLayout = rootView.findViewById(id);
      if (taxconsultantSearchLayout == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_new_taxconsultant_btn;
      Button taxconsultantSearchNewTaxconsultantBtn = rootView.findViewById(id);
      if (taxconsultantSearchNewTaxconsultantBtn == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_no_data;
      RelativeLayout taxconsultantSearchNoData = rootView.findViewById(id);
      if (taxconsultantSearchNoData == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_recycler_view;
      RecyclerView taxconsultantSearchRecyclerView = rootView.findViewById(id);
      if (taxconsultantSearchRecyclerView == null) {
        break missingId;
      }

      // textView21 is required like the others; a layout without this id makes bind throw even
      // when every other view is present.
      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six lookups succeed, so an absent view is
      // reported before a wrong root type.
      return new TaxconsultantSearchActivityBinding((FrameLayout) rootView, taxconsultantSearchInput,
          taxconsultantSearchLayout, taxconsultantSearchNewTaxconsultantBtn,
          taxconsultantSearchNoData, taxconsultantSearchRecyclerView, textView21);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
