/*
 * Binds the views of the taxconsultant_dialog_activity layout to twenty-two typed, non-null fields
 * on one object. Both inflate methods end in bind, which can also be called directly with an
 * already inflated root. bind looks up twenty-one views by id in a fixed order and takes the root
 * itself as bonBonlistTaxconsultantLayout, so that field and getRoot hold the same RelativeLayout.
 * The first id that is not found stops the lookups, and bind throws a NullPointerException naming
 * it, so a binding object exists only when every view was found.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields come in pairs for address, company, email and phone: a TextView, plus a LinearLayout
 * whose id carries the _container suffix.
 */
public final class TaxconsultantDialogActivityBinding implements ViewBinding {
  /**
   * Same object as bonBonlistTaxconsultantLayout, because both are set from the view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bonBonlistTaxconsultantAddress;

  @NonNull
  public final LinearLayout bonBonlistTaxconsultantAddressContainer;

  /**
   * This is a TextView, not an image view; the image-capable widget for the avatar area is the
   * CircleImageView field that follows.
   */
  @NonNull
  public final TextView bonBonlistTaxconsultantAvatar;

  @NonNull
  public final CircleImageView bonBonlistTaxconsultantAvatarBg;

  @NonNull
  public final RelativeLayout bonBonlistTaxconsultantAvatarContainer;

  @NonNull
  public final TextView bonBonlistTaxconsultantCity;

  @NonNull
  public final TextView bonBonlistTaxconsultantCompany;

  @NonNull
  public final LinearLayout bonBonlistTaxconsultantCompanyContainer;

  @NonNull
  public final LinearLayout bonBonlistTaxconsultantContent;

  @NonNull
  public final TextView bonBonlistTaxconsultantEmail;

  @NonNull
  public final LinearLayout bonBonlistTaxconsultantEmailContainer;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bonBonlistTaxconsultantLayout;

  @NonNull
  public final ProgressBar bonBonlistTaxconsultantLoading;

  @NonNull
  public final TextView bonBonlistTaxconsultantName;

  @NonNull
  public final TextView bonBonlistTaxconsultantPhone;

  @NonNull
  public final LinearLayout bonBonlistTaxconsultantPhoneContainer;

  @NonNull
  public final TextView bonBonlistTaxconsultantSpacer;

  /**
   * imageView1 through imageView4 and textView follow the same required-lookup rule as the other
   * views, so a layout edit that removes or renames any of these ids makes bind throw.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  /**
   * Private, so an instance can only come from bind after every lookup succeeded; the parameter
   * order must match the argument order in bind's return statement, and the root appears twice, as
   * rootView and as bonBonlistTaxconsultantLayout.
   */
  private TaxconsultantDialogActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bonBonlistTaxconsultantAddress,
      @NonNull LinearLayout bonBonlistTaxconsultantAddressContainer,
      @NonNull TextView bonBonlistTaxconsultantAvatar,
      @NonNull CircleImageView bonBonlistTaxconsultantAvatarBg,
      @NonNull RelativeLayout bonBonlistTaxconsultantAvatarContainer,
      @NonNull TextView bonBonlistTaxconsultantCity,
      @NonNull TextView bonBonlistTaxconsultantCompany,
      @NonNull LinearLayout bonBonlistTaxconsultantCompanyContainer,
      @NonNull LinearLayout bonBonlistTaxconsultantContent,
      @NonNull TextView bonBonlistTaxconsultantEmail,
      @NonNull LinearLayout bonBonlistTaxconsultantEmailContainer,
      @NonNull RelativeLayout bonBonlistTaxconsultantLayout,
      @NonNull ProgressBar bonBonlistTaxconsultantLoading,
      @NonNull TextView bonBonlistTaxconsultantName,
      @NonNull TextView bonBonlistTaxconsultantPhone,
      @NonNull LinearLayout bonBonlistTaxconsultantPhoneContainer,
      @NonNull TextView bonBonlistTaxconsultantSpacer, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.bonBonlistTaxconsultantAddress = bonBonlistTaxconsultantAddress;
    this.bonBonlistTaxconsultantAddressContainer = bonBonlistTaxconsultantAddressContainer;
    this.bonBonlistTaxconsultantAvatar = bonBonlistTaxconsultantAvatar;
    this.bonBonlistTaxconsultantAvatarBg = bonBonlistTaxconsultantAvatarBg;
    this.bonBonlistTaxconsultantAvatarContainer = bonBonlistTaxconsultantAvatarContainer;
    this.bonBonlistTaxconsultantCity = bonBonlistTaxconsultantCity;
    this.bonBonlistTaxconsultantCompany = bonBonlistTaxconsultantCompany;
    this.bonBonlistTaxconsultantCompanyContainer = bonBonlistTaxconsultantCompanyContainer;
    this.bonBonlistTaxconsultantContent = bonBonlistTaxconsultantContent;
    this.bonBonlistTaxconsultantEmail = bonBonlistTaxconsultantEmail;
    this.bonBonlistTaxconsultantEmailContainer = bonBonlistTaxconsultantEmailContainer;
    this.bonBonlistTaxconsultantLayout = bonBonlistTaxconsultantLayout;
    this.bonBonlistTaxconsultantLoading = bonBonlistTaxconsultantLoading;
    this.bonBonlistTaxconsultantName = bonBonlistTaxconsultantName;
    this.bonBonlistTaxconsultantPhone = bonBonlistTaxconsultantPhone;
    this.bonBonlistTaxconsultantPhoneContainer = bonBonlistTaxconsultantPhoneContainer;
    this.bonBonlistTaxconsultantSpacer = bonBonlistTaxconsultantSpacer;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.textView = textView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params for the root from,
   * so the returned root carries none until it is added somewhere.
   */
  @NonNull
  public static TaxconsultantDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to create the root's layout params, and it is touched again only when
   * attachToParent is true.
   */
  @NonNull
  public static TaxconsultantDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than parent, and bind needs
    // that root; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.taxconsultant_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Expects the layout's root view itself; findViewById searches that view and its descendants, so
   * the ids can sit at any depth below it.
   */
  @NonNull
  public static TaxconsultantDialogActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so falling out
    // of it always means id holds the id that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if
      // bon_bonlist_taxconsultant_email_container is the only absent id, the ten lookups before it
      // succeed, and id stays at that container's id when the block is left.
      id = R.id.bon_bonlist_taxconsultant_address;
      TextView bonBonlistTaxconsultantAddress = rootView.findViewById(id);
      if (bonBonlistTaxconsultantAddress == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_address_container;
      LinearLayout bonBonlistTaxconsultantAddressContainer = rootView.findViewById(id);
      if (bonBonlistTaxconsultantAddressContainer == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_avatar;
      TextView bonBonlistTaxconsultantAvatar = rootView.findViewById(id);
      if (bonBonlistTaxconsultantAvatar == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_avatar_bg;
      CircleImageView bonBonlistTaxconsultantAvatarBg = rootView.findViewById(id);
      if (bonBonlistTaxconsultantAvatarBg == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_avatar_container;
      RelativeLayout bonBonlistTaxconsultantAvatarContainer = rootView.findViewById(id);
      if (bonBonlistTaxconsultantAvatarContainer == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_city;
      TextView bonBonlistTaxconsultantCity = rootView.findViewById(id);
      if (bonBonlistTaxconsultantCity == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_company;
      TextView bonBonlistTaxconsultantCompany = rootView.findViewById(id);
      if (bonBonlistTaxconsultantCompany == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_company_container;
      LinearLayout bonBonlistTaxconsultantCompanyContainer = rootView.findViewById(id);
      if (bonBonlistTaxconsultantCompanyContainer == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_content;
      LinearLayout bonBonlistTaxconsultantContent = rootView.findViewById(id);
      if (bonBonlistTaxconsultantContent == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_email;
      TextView bonBonlistTaxconsultantEmail = rootView.findViewById(id);
      if (bonBonlistTaxconsultantEmail == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_email_container;
      LinearLayout bonBonlistTaxconsultantEmailContainer = rootView.findViewById(id);
      if (bonBonlistTaxconsultantEmailContainer == null) {
        break missingId;
      }

      // The root is taken as this field without a lookup and without updating id, so a root that
      // is not a RelativeLayout fails here with ClassCastException, before the loading view and
      // the later ids are checked, and never reaches the missing-view message.
      RelativeLayout bonBonlistTaxconsultantLayout = (RelativeLayout) rootView;

      id = R.id.bon_bonlist_taxconsultant_loading;
      ProgressBar bonBonlistTaxconsultantLoading = rootView.findViewById(id);
      if (bonBonlistTaxconsultantLoading == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_name;
      TextView bonBonlistTaxconsultantName = rootView.findViewById(id);
      if (bonBonlistTaxconsultantName == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_phone;
      TextView bonBonlistTaxconsultantPhone = rootView.findViewById(id);
      if (bonBonlistTaxconsultantPhone == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_phone_container;
      LinearLayout bonBonlistTaxconsultantPhoneContainer = rootView.findViewById(id);
      if (bonBonlistTaxconsultantPhoneContainer == null) {
        break missingId;
      }

      id = R.id.bon_bonlist_taxconsultant_spacer;
      TextView bonBonlistTaxconsultantSpacer = rootView.findViewById(id);
      if (bonBonlistTaxconsultantSpacer == null) {
        break missingId;
      }

      // findViewById's generic result is cast on assignment, so a view with this id that is not an
      // ImageView throws ClassCastException rather than the missing-view message.
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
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

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView is cast again here; this cannot fail once the cast above succeeded, and the two
      // RelativeLayout arguments are the same object.
      return new TaxconsultantDialogActivityBinding((RelativeLayout) rootView,
          bonBonlistTaxconsultantAddress, bonBonlistTaxconsultantAddressContainer,
          bonBonlistTaxconsultantAvatar, bonBonlistTaxconsultantAvatarBg,
          bonBonlistTaxconsultantAvatarContainer, bonBonlistTaxconsultantCity,
          bonBonlistTaxconsultantCompany, bonBonlistTaxconsultantCompanyContainer,
          bonBonlistTaxconsultantContent, bonBonlistTaxconsultantEmail,
          bonBonlistTaxconsultantEmailContainer, bonBonlistTaxconsultantLayout,
          bonBonlistTaxconsultantLoading, bonBonlistTaxconsultantName, bonBonlistTaxconsultantPhone,
          bonBonlistTaxconsultantPhoneContainer, bonBonlistTaxconsultantSpacer, imageView1,
          imageView2, imageView3, imageView4, textView);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the entry, for example id/imageView3, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the failure as a NullPointerException carrying that name, and no binding object
    // is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
