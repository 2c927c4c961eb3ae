/*
 * Wraps one inflated list-item layout and keeps a typed reference to each of its eight child
 * views. Both inflate overloads end in bind, which looks up every child by resource id in a fixed
 * order and calls the private constructor only when all eight were found. A missing child stops
 * the lookup at once and raises a NullPointerException naming that id's resource. The root itself
 * must be a FrameLayout.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantSearchSelectListItemBinding implements ViewBinding {
  /**
   * Root of the layout and the same object passed to bind; getRoot hands it back so the caller can
   * place the whole item in a parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout taxconsultantSearchItem;

  @NonNull
  public final LinearLayout taxconsultantSearchListEmailLayout;

  @NonNull
  public final LinearLayout taxconsultantSearchListNameLayout;

  @NonNull
  public final RadioButton taxconsultantSearchSelectRb;

  @NonNull
  public final TextView taxconsultantSelectListEmail;

  @NonNull
  public final TextView taxconsultantSelectListName;

  /**
   * Private, so instances come only from bind, which has already checked each child view for null.
   */
  private TaxconsultantSearchSelectListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull RelativeLayout taxconsultantSearchItem,
      @NonNull LinearLayout taxconsultantSearchListEmailLayout,
      @NonNull LinearLayout taxconsultantSearchListNameLayout,
      @NonNull RadioButton taxconsultantSearchSelectRb,
      @NonNull TextView taxconsultantSelectListEmail,
      @NonNull TextView taxconsultantSelectListName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.taxconsultantSearchItem = taxconsultantSearchItem;
    this.taxconsultantSearchListEmailLayout = taxconsultantSearchListEmailLayout;
    this.taxconsultantSearchListNameLayout = taxconsultantSearchListNameLayout;
    this.taxconsultantSearchSelectRb = taxconsultantSearchSelectRb;
    this.taxconsultantSelectListEmail = taxconsultantSelectListEmail;
    this.taxconsultantSelectListName = taxconsultantSelectListName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantSearchSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantSearchSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only shapes the layout parameters and
    // the add happens explicitly below. With attachToParent true and a null parent, parent.addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.taxconsultant_search_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxconsultantSearchSelectListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was not
    // found. For example, if imageView is found but imageView2 is not, the break comes with id
    // equal to R.id.imageView2, and the message names that entry.
    missingId: {
      id = R.id.imageView;
      // findViewById searches rootView and its descendants; a view with this id but another class
      // throws ClassCastException at the cast instead of reaching the null check.
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_item;
      RelativeLayout taxconsultantSearchItem = (RelativeLayout) rootView.findViewById(id);
      if (taxconsultantSearchItem == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_email_layout;
      LinearLayout taxconsultantSearchListEmailLayout = (LinearLayout) rootView.findViewById(id);
      if (taxconsultantSearchListEmailLayout == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_name_layout;
      LinearLayout taxconsultantSearchListNameLayout = (LinearLayout) rootView.findViewById(id);
      if (taxconsultantSearchListNameLayout == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_select_rb;
      RadioButton taxconsultantSearchSelectRb = (RadioButton) rootView.findViewById(id);
      if (taxconsultantSearchSelectRb == null) {
        break missingId;
      }

      id = R.id.taxconsultant_select_list_email;
      TextView taxconsultantSelectListEmail = (TextView) rootView.findViewById(id);
      if (taxconsultantSelectListEmail == null) {
        break missingId;
      }

      id = R.id.taxconsultant_select_list_name;
      TextView taxconsultantSelectListName = (TextView) rootView.findViewById(id);
      if (taxconsultantSelectListName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed root is not a FrameLayout, even after
      // all children were found.
      return new TaxconsultantSearchSelectListItemBinding((FrameLayout) rootView, imageView,
          imageView2, taxconsultantSearchItem, taxconsultantSearchListEmailLayout,
          taxconsultantSearchListNameLayout, taxconsultantSearchSelectRb, taxconsultantSelectListEmail,
          taxconsultantSelectListName);
    }
    // getResourceName gives the package-qualified name of the stored id, so the message shows
    // which layout entry is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
