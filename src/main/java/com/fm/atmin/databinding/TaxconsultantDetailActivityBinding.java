/*
 * Wraps the taxconsultant_detail_activity layout, whose root is a ConstraintLayout, in an object
 * with one typed field per required view. Callers go through inflate, which inflates the layout
 * and may add it to a parent before calling bind, or call bind directly on an existing view. bind
 * resolves sixteen children by ID, takes taxconsultantDetailRoot from the root itself, and only
 * then calls the private constructor, so all seventeen public fields are non-null in any instance.
 * Views nested inside others, such as the SwipeRefreshLayout, RecyclerView and NestedScrollView,
 * are found because findViewById searches the whole tree below the root.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TaxconsultantDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final TextView taxconsultantDetailAddress;

  @NonNull
  public final CardView taxconsultantDetailAddressCard;

  /**
   * Despite its name this is a TextView; the circular image is the separate
   * taxconsultantDetailAvatarBg field, of the CircleImageView type from the de.hdodenhof library.
   */
  @NonNull
  public final TextView taxconsultantDetailAvatar;

  @NonNull
  public final CircleImageView taxconsultantDetailAvatarBg;

  @NonNull
  public final RelativeLayout taxconsultantDetailAvatarContainer;

  @NonNull
  public final TextView taxconsultantDetailCompany;

  @NonNull
  public final CardView taxconsultantDetailCompanyCard;

  @NonNull
  public final CardView taxconsultantDetailEmailCard;

  @NonNull
  public final RecyclerView taxconsultantDetailFolder;

  @NonNull
  public final TextView taxconsultantDetailFolderNoData;

  /**
   * Typed as SwipeRefreshLayout, so its refresh methods can be called through this field without a
   * cast.
   */
  @NonNull
  public final SwipeRefreshLayout taxconsultantDetailLayout;

  @NonNull
  public final TextView taxconsultantDetailName;

  @NonNull
  public final TextView taxconsultantDetailPhone;

  @NonNull
  public final CardView taxconsultantDetailPhoneCard;

  /**
   * Refers to the root view itself: bind sets it by casting rather than by lookup, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout taxconsultantDetailRoot;

  @NonNull
  public final TextView taxconsultantEmailAddress;

  /**
   * Invoked only from bind after all sixteen lookups succeeded; it stores the arguments and checks
   * nothing.
   */
  private TaxconsultantDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedscroll, @NonNull TextView taxconsultantDetailAddress,
      @NonNull CardView taxconsultantDetailAddressCard, @NonNull TextView taxconsultantDetailAvatar,
      @NonNull CircleImageView taxconsultantDetailAvatarBg,
      @NonNull RelativeLayout taxconsultantDetailAvatarContainer,
      @NonNull TextView taxconsultantDetailCompany,
      @NonNull CardView taxconsultantDetailCompanyCard,
      @NonNull CardView taxconsultantDetailEmailCard, @NonNull RecyclerView taxconsultantDetailFolder,
      @NonNull TextView taxconsultantDetailFolderNoData,
      @NonNull SwipeRefreshLayout taxconsultantDetailLayout, @NonNull TextView taxconsultantDetailName,
      @NonNull TextView taxconsultantDetailPhone, @NonNull CardView taxconsultantDetailPhoneCard,
      @NonNull ConstraintLayout taxconsultantDetailRoot,
      @NonNull TextView taxconsultantEmailAddress) {
    this.rootView = rootView;
    this.nestedscroll = nestedscroll;
    this.taxconsultantDetailAddress = taxconsultantDetailAddress;
    this.taxconsultantDetailAddressCard = taxconsultantDetailAddressCard;
    this.taxconsultantDetailAvatar = taxconsultantDetailAvatar;
    this.taxconsultantDetailAvatarBg = taxconsultantDetailAvatarBg;
    this.taxconsultantDetailAvatarContainer = taxconsultantDetailAvatarContainer;
    this.taxconsultantDetailCompany = taxconsultantDetailCompany;
    this.taxconsultantDetailCompanyCard = taxconsultantDetailCompanyCard;
    this.taxconsultantDetailEmailCard = taxconsultantDetailEmailCard;
    this.taxconsultantDetailFolder = taxconsultantDetailFolder;
    this.taxconsultantDetailFolderNoData = taxconsultantDetailFolderNoData;
    this.taxconsultantDetailLayout = taxconsultantDetailLayout;
    this.taxconsultantDetailName = taxconsultantDetailName;
    this.taxconsultantDetailPhone = taxconsultantDetailPhone;
    this.taxconsultantDetailPhoneCard = taxconsultantDetailPhoneCard;
    this.taxconsultantDetailRoot = taxconsultantDetailRoot;
    this.taxconsultantEmailAddress = taxconsultantEmailAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, so it always matches taxconsultantDetailRoot.
    return rootView;
  }

  @NonNull
  public static TaxconsultantDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container LayoutParams until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxconsultantDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root itself; parent is used only to
    // build matching LayoutParams, and must be non-null when attachToParent is true because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.taxconsultant_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static TaxconsultantDetailActivityBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so that after a break it still holds the ID that was not
    // found.
    int id;
    // Lookups run in field order and the first null breaks out, so only one missing ID is reported
    // even if several are absent; finishing the block returns the binding.
    missingId: {
      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = rootView.findViewById(id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_address;
      TextView taxconsultantDetailAddress = rootView.findViewById(id);
      if (taxconsultantDetailAddress == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_address_card;
      CardView taxconsultantDetailAddressCard = rootView.findViewById(id);
      if (taxconsultantDetailAddressCard == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_avatar;
      TextView taxconsultantDetailAvatar = rootView.findViewById(id);
      if (taxconsultantDetailAvatar == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_avatar_bg;
      CircleImageView taxconsultantDetailAvatarBg = rootView.findViewById(id);
      if (taxconsultantDetailAvatarBg == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_avatar_container;
      RelativeLayout taxconsultantDetailAvatarContainer = rootView.findViewById(id);
      if (taxconsultantDetailAvatarContainer == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_company;
      TextView taxconsultantDetailCompany = rootView.findViewById(id);
      if (taxconsultantDetailCompany == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_company_card;
      CardView taxconsultantDetailCompanyCard = rootView.findViewById(id);
      if (taxconsultantDetailCompanyCard == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_email_card;
      CardView taxconsultantDetailEmailCard = rootView.findViewById(id);
      if (taxconsultantDetailEmailCard == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_folder;
      RecyclerView taxconsultantDetailFolder = rootView.findViewById(id);
      if (taxconsultantDetailFolder == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_folder_no_data;
      TextView taxconsultantDetailFolderNoData = rootView.findViewById(id);
      if (taxconsultantDetailFolderNoData == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_layout;
      SwipeRefreshLayout taxconsultantDetailLayout = rootView.findViewById(id);
      if (taxconsultantDetailLayout == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_name;
      TextView taxconsultantDetailName = rootView.findViewById(id);
      if (taxconsultantDetailName == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_phone;
      TextView taxconsultantDetailPhone = rootView.findViewById(id);
      if (taxconsultantDetailPhone == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_phone_card;
      CardView taxconsultantDetailPhoneCard = rootView.findViewById(id);
      if (taxconsultantDetailPhoneCard == null) {
        break missingId;
      }

      // No findViewById here: the root cannot be missing, so only a wrong root type can fail, with
      // ClassCastException. id is left unchanged, which is harmless because the next line
      // reassigns it before any break.
      ConstraintLayout taxconsultantDetailRoot = (ConstraintLayout) rootView;

      id = R.id.taxconsultant_email_address;
      TextView taxconsultantEmailAddress = rootView.findViewById(id);
      if (taxconsultantEmailAddress == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts give the same object, and a
      // non-ConstraintLayout root would already have failed at the earlier cast.
      return new TaxconsultantDetailActivityBinding((ConstraintLayout) rootView, nestedscroll,
          taxconsultantDetailAddress, taxconsultantDetailAddressCard, taxconsultantDetailAvatar,
          taxconsultantDetailAvatarBg, taxconsultantDetailAvatarContainer,
          taxconsultantDetailCompany, taxconsultantDetailCompanyCard, taxconsultantDetailEmailCard,
          taxconsultantDetailFolder, taxconsultantDetailFolderNoData, taxconsultantDetailLayout,
          taxconsultantDetailName, taxconsultantDetailPhone, taxconsultantDetailPhoneCard,
          taxconsultantDetailRoot, taxconsultantEmailAddress);
    }
    // Reached only through a break. If, say, taxconsultant_detail_folder_no_data is missing, id
    // still holds that ID and getResourceName gives its package:type/name string, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
