/*
 * Wraps the inflated transition screen, whose root is a CoordinatorLayout holding a
 * SwipeRefreshLayout, a RecyclerView and a no-data group made of an image and a text. inflate
 * builds the view tree and hands it to bind. bind searches for five children by id in a fixed
 * order and stops with a NullPointerException naming the first id it cannot find. The root is
 * stored twice, as the private root returned by getRoot and as a public field, and both refer to
 * one object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantTransitionActivityBinding implements ViewBinding {
  /**
   * Same object as settingsAccountTaxconsultantTransitionRoot; kept private and exposed through
   * getRoot for the ViewBinding interface.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout settingsAccountTaxconsultantTransitionLayout;

  @NonNull
  public final LinearLayout settingsAccountTaxconsultantTransitionLayoutNoData;

  @NonNull
  public final ImageView settingsAccountTaxconsultantTransitionNoDataImage;

  @NonNull
  public final TextView settingsAccountTaxconsultantTransitionNoDataText;

  @NonNull
  public final RecyclerView settingsAccountTaxconsultantTransitionRecyclerView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it needs no null check.
   */
  @NonNull
  public final CoordinatorLayout settingsAccountTaxconsultantTransitionRoot;

  private TaxconsultantTransitionActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout settingsAccountTaxconsultantTransitionLayout,
      @NonNull LinearLayout settingsAccountTaxconsultantTransitionLayoutNoData,
      @NonNull ImageView settingsAccountTaxconsultantTransitionNoDataImage,
      @NonNull TextView settingsAccountTaxconsultantTransitionNoDataText,
      @NonNull RecyclerView settingsAccountTaxconsultantTransitionRecyclerView,
      @NonNull CoordinatorLayout settingsAccountTaxconsultantTransitionRoot) {
    this.rootView = rootView;
    this.settingsAccountTaxconsultantTransitionLayout = settingsAccountTaxconsultantTransitionLayout;
    this.settingsAccountTaxconsultantTransitionLayoutNoData = settingsAccountTaxconsultantTransitionLayoutNoData;
    this.settingsAccountTaxconsultantTransitionNoDataImage = settingsAccountTaxconsultantTransitionNoDataImage;
    this.settingsAccountTaxconsultantTransitionNoDataText = settingsAccountTaxconsultantTransitionNoDataText;
    this.settingsAccountTaxconsultantTransitionRecyclerView = settingsAccountTaxconsultantTransitionRecyclerView;
    this.settingsAccountTaxconsultantTransitionRoot = settingsAccountTaxconsultantTransitionRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantTransitionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantTransitionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added to parent
    // here, which throws if parent is null.
    View root = inflater.inflate(R.layout.taxconsultant_transition_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxconsultantTransitionActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the current lookup, so a break leaves it on the missing view. For
    // example, if the swipe layout and the no-data group exist but the image does not, the third
    // check breaks with id equal to R.id.settings_account_taxconsultant_transition_no_data_image,
    // and that name ends up in the message.
    missingId: {
      id = R.id.settings_account_taxconsultant_transition_layout;
      // A view with this id but of another class throws ClassCastException at the cast instead of
      // reaching the null check.
      SwipeRefreshLayout settingsAccountTaxconsultantTransitionLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionLayout == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_layout_no_data;
      LinearLayout settingsAccountTaxconsultantTransitionLayoutNoData = (LinearLayout) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionLayoutNoData == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_no_data_image;
      ImageView settingsAccountTaxconsultantTransitionNoDataImage = (ImageView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionNoDataImage == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_no_data_text;
      TextView settingsAccountTaxconsultantTransitionNoDataText = (TextView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionNoDataText == null) {
        break missingId;
      }

      id = R.id.settings_account_taxconsultant_transition_recycler_view;
      RecyclerView settingsAccountTaxconsultantTransitionRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (settingsAccountTaxconsultantTransitionRecyclerView == null) {
        break missingId;
      }

      // The root is assigned to this field directly; the cast throws ClassCastException if the
      // view given to bind is not a CoordinatorLayout.
      CoordinatorLayout settingsAccountTaxconsultantTransitionRoot = (CoordinatorLayout) rootView;

      return new TaxconsultantTransitionActivityBinding((CoordinatorLayout) rootView,
          settingsAccountTaxconsultantTransitionLayout,
          settingsAccountTaxconsultantTransitionLayoutNoData,
          settingsAccountTaxconsultantTransitionNoDataImage,
          settingsAccountTaxconsultantTransitionNoDataText,
          settingsAccountTaxconsultantTransitionRecyclerView,
          settingsAccountTaxconsultantTransitionRoot);
    }
    // Reached only by a break; the resource name turns the numeric id into a readable
    // package-qualified form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
