/*
 * Gives typed access to fourteen views of the taxconsultant_search_list_item layout under a
 * FrameLayout root. They are four image views, a RelativeLayout item container, text views for
 * address, city, email, name and phone, and a LinearLayout for each of address, email, name and
 * phone. Both inflate overloads build the view tree and hand it to bind. bind resolves each view
 * once, in field order, and returns an immutable holder, or throws an exception naming the first
 * id it cannot find.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class TaxconsultantSearchListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * This RelativeLayout is the child with id taxconsultant_search_item. It is a different view
   * from the FrameLayout root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout taxconsultantSearchItem;

  @NonNull
  public final TextView taxconsultantSearchListAddress;

  @NonNull
  public final LinearLayout taxconsultantSearchListAddressLayout;

  /**
   * City is the only text view with no matching LinearLayout field; address, email, name and phone
   * each have one.
   */
  @NonNull
  public final TextView taxconsultantSearchListCity;

  @NonNull
  public final TextView taxconsultantSearchListEmail;

  @NonNull
  public final LinearLayout taxconsultantSearchListEmailLayout;

  @NonNull
  public final TextView taxconsultantSearchListName;

  @NonNull
  public final LinearLayout taxconsultantSearchListNameLayout;

  @NonNull
  public final TextView taxconsultantSearchListPhone;

  @NonNull
  public final LinearLayout taxconsultantSearchListPhoneLayout;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked as non-null.
   */
  private TaxconsultantSearchListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull RelativeLayout taxconsultantSearchItem,
      @NonNull TextView taxconsultantSearchListAddress,
      @NonNull LinearLayout taxconsultantSearchListAddressLayout,
      @NonNull TextView taxconsultantSearchListCity,
      @NonNull TextView taxconsultantSearchListEmail,
      @NonNull LinearLayout taxconsultantSearchListEmailLayout,
      @NonNull TextView taxconsultantSearchListName,
      @NonNull LinearLayout taxconsultantSearchListNameLayout,
      @NonNull TextView taxconsultantSearchListPhone,
      @NonNull LinearLayout taxconsultantSearchListPhoneLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.taxconsultantSearchItem = taxconsultantSearchItem;
    this.taxconsultantSearchListAddress = taxconsultantSearchListAddress;
    this.taxconsultantSearchListAddressLayout = taxconsultantSearchListAddressLayout;
    this.taxconsultantSearchListCity = taxconsultantSearchListCity;
    this.taxconsultantSearchListEmail = taxconsultantSearchListEmail;
    this.taxconsultantSearchListEmailLayout = taxconsultantSearchListEmailLayout;
    this.taxconsultantSearchListName = taxconsultantSearchListName;
    this.taxconsultantSearchListNameLayout = taxconsultantSearchListNameLayout;
    this.taxconsultantSearchListPhone = taxconsultantSearchListPhone;
    this.taxconsultantSearchListPhoneLayout = taxconsultantSearchListPhoneLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxconsultantSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent's layout parameters
    // without adding it. The explicit add below keeps the returned root as the layout itself. If
    // attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.taxconsultant_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen lookups run in field order, and the first null leaves the block. For example, if
   * imageView3 is absent, imageView and imageView2 are found, id is R.id.imageView3 when the block
   * is left, and none of the remaining ten lookups run.
   */
  @NonNull
  public static TaxconsultantSearchListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_item;
      RelativeLayout taxconsultantSearchItem = rootView.findViewById(id);
      if (taxconsultantSearchItem == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_address;
      TextView taxconsultantSearchListAddress = rootView.findViewById(id);
      if (taxconsultantSearchListAddress == null) {
        break missingId;
      }

      // For address, and likewise for email, name and phone, the text view is looked up before its
      // LinearLayout. If both are absent, the text view's id is the one reported.
      id = R.id.taxconsultant_search_list_address_layout;
      LinearLayout taxconsultantSearchListAddressLayout = rootView.findViewById(id);
      if (taxconsultantSearchListAddressLayout == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_city;
      TextView taxconsultantSearchListCity = rootView.findViewById(id);
      if (taxconsultantSearchListCity == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_email;
      TextView taxconsultantSearchListEmail = rootView.findViewById(id);
      if (taxconsultantSearchListEmail == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_email_layout;
      LinearLayout taxconsultantSearchListEmailLayout = rootView.findViewById(id);
      if (taxconsultantSearchListEmailLayout == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_name;
      TextView taxconsultantSearchListName = rootView.findViewById(id);
      if (taxconsultantSearchListName == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_name_layout;
      LinearLayout taxconsultantSearchListNameLayout = rootView.findViewById(id);
      if (taxconsultantSearchListNameLayout == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_phone;
      TextView taxconsultantSearchListPhone = rootView.findViewById(id);
      if (taxconsultantSearchListPhone == null) {
        break missingId;
      }

      id = R.id.taxconsultant_search_list_phone_layout;
      LinearLayout taxconsultantSearchListPhoneLayout = rootView.findViewById(id);
      if (taxconsultantSearchListPhoneLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds. An absent view is therefore
      // reported before a wrong root type, which would fail here with ClassCastException.
      return new TaxconsultantSearchListItemBinding((FrameLayout) rootView, imageView, imageView2,
          imageView3, imageView4, taxconsultantSearchItem, taxconsultantSearchListAddress,
          taxconsultantSearchListAddressLayout, taxconsultantSearchListCity,
          taxconsultantSearchListEmail, taxconsultantSearchListEmailLayout,
          taxconsultantSearchListName, taxconsultantSearchListNameLayout,
          taxconsultantSearchListPhone, taxconsultantSearchListPhoneLayout);
    }
    // getResourceName expands the id held when the block was left into its full resource name, so
    // the message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
