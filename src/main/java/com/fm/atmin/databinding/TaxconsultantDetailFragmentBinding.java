/*
 * Binds the views of the taxconsultant_detail_fragment layout to typed, non-null fields on one
 * object. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or pass an already inflated root straight to bind. bind looks up fifteen views by
 * id in a fixed order and throws a NullPointerException naming the first id that is absent, so a
 * binding object exists only when every view was found. After construction the final fields never
 * change, and getRoot hands back the RelativeLayout that was searched.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Holds one reference per looked-up view, and all of them point into the single view tree that was
 * passed to bind.
 */
public final class TaxconsultantDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it with the same object it searched, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView taxconsultantDetailAddress;

  /**
   * This is a TextView, not an image view; the image-capable widget for the avatar area is the
   * CircleImageView field that follows.
   */
  @NonNull
  public final TextView taxconsultantDetailAvatar;

  @NonNull
  public final CircleImageView taxconsultantDetailAvatarBg;

  @NonNull
  public final RelativeLayout taxconsultantDetailAvatarContainer;

  @NonNull
  public final TextView taxconsultantDetailCity;

  @NonNull
  public final TextView taxconsultantDetailCompany;

  @NonNull
  public final LinearLayout taxconsultantDetailContainer;

  @NonNull
  public final TextView taxconsultantDetailEmail;

  @NonNull
  public final FrameLayout taxconsultantDetailFolderFragment;

  @NonNull
  public final TextView taxconsultantDetailFolderHeadline;

  @NonNull
  public final TextView taxconsultantDetailFolderHeadlineSpacer;

  @NonNull
  public final ProgressBar taxconsultantDetailLoadingBar;

  @NonNull
  public final TextView taxconsultantDetailName;

  @NonNull
  public final RelativeLayout taxconsultantDetailNoTaxconsultantView;

  @NonNull
  public final TextView taxconsultantDetailPhone;

  /**
   * Private, so an instance can only come from bind, which passes arguments only after each one
   * was found; the parameter order here must match the argument order in bind's return statement.
   */
  private TaxconsultantDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView taxconsultantDetailAddress, @NonNull TextView taxconsultantDetailAvatar,
      @NonNull CircleImageView taxconsultantDetailAvatarBg,
      @NonNull RelativeLayout taxconsultantDetailAvatarContainer,
      @NonNull TextView taxconsultantDetailCity, @NonNull TextView taxconsultantDetailCompany,
      @NonNull LinearLayout taxconsultantDetailContainer, @NonNull TextView taxconsultantDetailEmail,
      @NonNull FrameLayout taxconsultantDetailFolderFragment,
      @NonNull TextView taxconsultantDetailFolderHeadline,
      @NonNull TextView taxconsultantDetailFolderHeadlineSpacer,
      @NonNull ProgressBar taxconsultantDetailLoadingBar, @NonNull TextView taxconsultantDetailName,
      @NonNull RelativeLayout taxconsultantDetailNoTaxconsultantView,
      @NonNull TextView taxconsultantDetailPhone) {
    this.rootView = rootView;
    this.taxconsultantDetailAddress = taxconsultantDetailAddress;
    this.taxconsultantDetailAvatar = taxconsultantDetailAvatar;
    this.taxconsultantDetailAvatarBg = taxconsultantDetailAvatarBg;
    this.taxconsultantDetailAvatarContainer = taxconsultantDetailAvatarContainer;
    this.taxconsultantDetailCity = taxconsultantDetailCity;
    this.taxconsultantDetailCompany = taxconsultantDetailCompany;
    this.taxconsultantDetailContainer = taxconsultantDetailContainer;
    this.taxconsultantDetailEmail = taxconsultantDetailEmail;
    this.taxconsultantDetailFolderFragment = taxconsultantDetailFolderFragment;
    this.taxconsultantDetailFolderHeadline = taxconsultantDetailFolderHeadline;
    this.taxconsultantDetailFolderHeadlineSpacer = taxconsultantDetailFolderHeadlineSpacer;
    this.taxconsultantDetailLoadingBar = taxconsultantDetailLoadingBar;
    this.taxconsultantDetailName = taxconsultantDetailName;
    this.taxconsultantDetailNoTaxconsultantView = taxconsultantDetailNoTaxconsultantView;
    this.taxconsultantDetailPhone = taxconsultantDetailPhone;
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
  public static TaxconsultantDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to create the root's layout params, and it is touched again only when
   * attachToParent is true.
   */
  @NonNull
  public static TaxconsultantDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than parent, and bind needs
    // that root; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.taxconsultant_detail_fragment, parent, false);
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
  public static TaxconsultantDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so falling out
    // of it always means id holds the id that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if only the avatar_bg view is
      // absent, address and avatar pass, id is left at taxconsultant_detail_avatar_bg, and that is
      // the name reported.
      id = R.id.taxconsultant_detail_address;
      TextView taxconsultantDetailAddress = rootView.findViewById(id);
      if (taxconsultantDetailAddress == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_avatar;
      TextView taxconsultantDetailAvatar = rootView.findViewById(id);
      if (taxconsultantDetailAvatar == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_avatar_bg;
      // The generic findViewById casts to the declared type on assignment, so a view that has this
      // id but another class ends bind with a ClassCastException instead of the missing-view
      // message.
      CircleImageView taxconsultantDetailAvatarBg = rootView.findViewById(id);
      if (taxconsultantDetailAvatarBg == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_avatar_container;
      RelativeLayout taxconsultantDetailAvatarContainer = rootView.findViewById(id);
      if (taxconsultantDetailAvatarContainer == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_city;
      TextView taxconsultantDetailCity = rootView.findViewById(id);
      if (taxconsultantDetailCity == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_company;
      TextView taxconsultantDetailCompany = rootView.findViewById(id);
      if (taxconsultantDetailCompany == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_container;
      LinearLayout taxconsultantDetailContainer = rootView.findViewById(id);
      if (taxconsultantDetailContainer == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_email;
      TextView taxconsultantDetailEmail = rootView.findViewById(id);
      if (taxconsultantDetailEmail == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_folder_fragment;
      FrameLayout taxconsultantDetailFolderFragment = rootView.findViewById(id);
      if (taxconsultantDetailFolderFragment == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_folder_headline;
      TextView taxconsultantDetailFolderHeadline = rootView.findViewById(id);
      if (taxconsultantDetailFolderHeadline == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_folder_headline_spacer;
      TextView taxconsultantDetailFolderHeadlineSpacer = rootView.findViewById(id);
      if (taxconsultantDetailFolderHeadlineSpacer == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_loading_bar;
      ProgressBar taxconsultantDetailLoadingBar = rootView.findViewById(id);
      if (taxconsultantDetailLoadingBar == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_name;
      TextView taxconsultantDetailName = rootView.findViewById(id);
      if (taxconsultantDetailName == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_no_taxconsultant_view;
      RelativeLayout taxconsultantDetailNoTaxconsultantView = rootView.findViewById(id);
      if (taxconsultantDetailNoTaxconsultantView == null) {
        break missingId;
      }

      id = R.id.taxconsultant_detail_phone;
      TextView taxconsultantDetailPhone = rootView.findViewById(id);
      if (taxconsultantDetailPhone == null) {
        break missingId;
      }

      // The cast assumes the root itself is a RelativeLayout; any other root class throws
      // ClassCastException here even though all fifteen lookups succeeded.
      return new TaxconsultantDetailFragmentBinding((RelativeLayout) rootView,
          taxconsultantDetailAddress, taxconsultantDetailAvatar, taxconsultantDetailAvatarBg,
          taxconsultantDetailAvatarContainer, taxconsultantDetailCity, taxconsultantDetailCompany,
          taxconsultantDetailContainer, taxconsultantDetailEmail, taxconsultantDetailFolderFragment,
          taxconsultantDetailFolderHeadline, taxconsultantDetailFolderHeadlineSpacer,
          taxconsultantDetailLoadingBar, taxconsultantDetailName,
          taxconsultantDetailNoTaxconsultantView, taxconsultantDetailPhone);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message ends
    // with something like id/taxconsultant_detail_phone instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see the failure as a NullPointerException whose message carries the resolved name,
    // and no binding object is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
