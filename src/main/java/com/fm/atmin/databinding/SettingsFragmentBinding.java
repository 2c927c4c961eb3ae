/*
 * Binds the views of the settings_fragment layout to typed, non-null fields, so callers do not
 * have to look each view up by hand. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * looks up all twenty-four child views by id in a fixed order. On the first id it cannot find, it
 * throws a NullPointerException naming that id, so a returned binding always has every field set.
 * An instance holds only references to views of the inflated hierarchy and keeps no other state.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are created only through bind, because the constructor is private, so every field has
 * already passed bind's null check.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewPremium;

  @NonNull
  public final LinearLayout settingsAbout;

  @NonNull
  public final TextView settingsAboutText;

  @NonNull
  public final LinearLayout settingsAccount;

  @NonNull
  public final TextView settingsAccountText;

  @NonNull
  public final RelativeLayout settingsHeaderLayout;

  @NonNull
  public final LinearLayout settingsHeaderLayoutData;

  @NonNull
  public final LinearLayout settingsHelp;

  @NonNull
  public final TextView settingsHelpText;

  /**
   * Looked up by id like the other children, so it is a SwipeRefreshLayout held separately from
   * the root ConstraintLayout.
   */
  @NonNull
  public final SwipeRefreshLayout settingsLayout;

  @NonNull
  public final LinearLayout settingsPremium;

  @NonNull
  public final TextView settingsProfileEmail;

  @NonNull
  public final TextView settingsProfileName;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the element with this id in the
   * layout must be that class or a subclass, or bind's assignment fails.
   */
  @NonNull
  public final CircleImageView settingsProfilePic;

  @NonNull
  public final LinearLayout settingsShare;

  @NonNull
  public final TextView settingsShareText;

  @NonNull
  public final LinearLayout settingsTaxconsultant;

  @NonNull
  public final TextView settingsTaxconsultantText;

  @NonNull
  public final TextView taxconsultantUnderline;

  /**
   * Parameter order must match the argument order in bind's return statement. Many parameters
   * share a type (ImageView, LinearLayout, TextView), so swapping two of them would still compile
   * and would bind the wrong view to a field.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView11, @NonNull ImageView imageView2,
      @NonNull ImageView imageView4, @NonNull ImageView imageViewPremium,
      @NonNull LinearLayout settingsAbout, @NonNull TextView settingsAboutText,
      @NonNull LinearLayout settingsAccount, @NonNull TextView settingsAccountText,
      @NonNull RelativeLayout settingsHeaderLayout,
      @NonNull LinearLayout settingsHeaderLayoutData, @NonNull LinearLayout settingsHelp,
      @NonNull TextView settingsHelpText, @NonNull SwipeRefreshLayout settingsLayout,
      @NonNull LinearLayout settingsPremium, @NonNull TextView settingsProfileEmail,
      @NonNull TextView settingsProfileName, @NonNull CircleImageView settingsProfilePic,
      @NonNull LinearLayout settingsShare, @NonNull TextView settingsShareText,
      @NonNull LinearLayout settingsTaxconsultant, @NonNull TextView settingsTaxconsultantText,
      @NonNull TextView taxconsultantUnderline) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView11 = imageView11;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageViewPremium = imageViewPremium;
    this.settingsAbout = settingsAbout;
    this.settingsAboutText = settingsAboutText;
    this.settingsAccount = settingsAccount;
    this.settingsAccountText = settingsAccountText;
    this.settingsHeaderLayout = settingsHeaderLayout;
    this.settingsHeaderLayoutData = settingsHeaderLayoutData;
    this.settingsHelp = settingsHelp;
    this.settingsHelpText = settingsHelpText;
    this.settingsLayout = settingsLayout;
    this.settingsPremium = settingsPremium;
    this.settingsProfileEmail = settingsProfileEmail;
    this.settingsProfileName = settingsProfileName;
    this.settingsProfilePic = settingsProfilePic;
    this.settingsShare = settingsShare;
    this.settingsShareText = settingsShareText;
    this.settingsTaxconsultant = settingsTaxconsultant;
    this.settingsTaxconsultantText = settingsTaxconsultantText;
    this.taxconsultantUnderline = taxconsultantUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent is available to turn the root
    // element's layout_ attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from parent while
    // leaving attachment to the explicit step below. Passing true here would make inflate return
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each child with findViewById on rootView, which searches rootView itself and its
   * descendants. Because findViewById is generic, a view whose class does not match the local
   * variable's type fails with a ClassCastException at the assignment instead of yielding null.
   */
  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so when a break leaves this labeled block, id
    // still holds the failing id. For example, if imageView and imageView1 resolve but imageView11
    // returns null, the exception names imageView11.
    missingId: {
      // Lookups follow the field order, so when several views are absent, only the first one in
      // this sequence is reported.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageViewPremium;
      ImageView imageViewPremium = rootView.findViewById(id);
      if (imageViewPremium == null) {
        break missingId;
      }

      id = R.id.settings_about;
      LinearLayout settingsAbout = rootView.findViewById(id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_about_text;
      TextView settingsAboutText = rootView.findViewById(id);
      if (settingsAboutText == null) {
        break missingId;
      }

      id = R.id.settings_account;
      LinearLayout settingsAccount = rootView.findViewById(id);
      if (settingsAccount == null) {
        break missingId;
      }

      id = R.id.settings_account_text;
      TextView settingsAccountText = rootView.findViewById(id);
      if (settingsAccountText == null) {
        break missingId;
      }

      id = R.id.settings_header_layout;
      RelativeLayout settingsHeaderLayout = rootView.findViewById(id);
      if (settingsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.settings_header_layout_data;
      LinearLayout settingsHeaderLayoutData = rootView.findViewById(id);
      if (settingsHeaderLayoutData == null) {
        break missingId;
      }

      id = R.id.settings_help;
      LinearLayout settingsHelp = rootView.findViewById(id);
      if (settingsHelp == null) {
        break missingId;
      }

      id = R.id.settings_help_text;
      TextView settingsHelpText = rootView.findViewById(id);
      if (settingsHelpText == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      SwipeRefreshLayout settingsLayout = rootView.findViewById(id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.settings_premium;
      LinearLayout settingsPremium = rootView.findViewById(id);
      if (settingsPremium == null) {
        break missingId;
      }

      id = R.id.settings_profile_email;
      TextView settingsProfileEmail = rootView.findViewById(id);
      if (settingsProfileEmail == null) {
        break missingId;
      }

      id = R.id.settings_profile_name;
      TextView settingsProfileName = rootView.findViewById(id);
      if (settingsProfileName == null) {
        break missingId;
      }

      id = R.id.settings_profile_pic;
      CircleImageView settingsProfilePic = rootView.findViewById(id);
      if (settingsProfilePic == null) {
        break missingId;
      }

      id = R.id.settings_share;
      LinearLayout settingsShare = rootView.findViewById(id);
      if (settingsShare == null) {
        break missingId;
      }

      id = R.id.settings_share_text;
      TextView settingsShareText = rootView.findViewById(id);
      if (settingsShareText == null) {
        break missingId;
      }

      id = R.id.settings_taxconsultant;
      LinearLayout settingsTaxconsultant = rootView.findViewById(id);
      if (settingsTaxconsultant == null) {
        break missingId;
      }

      id = R.id.settings_taxconsultant_text;
      TextView settingsTaxconsultantText = rootView.findViewById(id);
      if (settingsTaxconsultantText == null) {
        break missingId;
      }

      id = R.id.taxconsultant_underline;
      TextView taxconsultantUnderline = rootView.findViewById(id);
      if (taxconsultantUnderline == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null. The cast throws a
      // ClassCastException if the root view passed in is not a ConstraintLayout.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, imageView, imageView1,
          imageView11, imageView2, imageView4, imageViewPremium, settingsAbout, settingsAboutText,
          settingsAccount, settingsAccountText, settingsHeaderLayout, settingsHeaderLayoutData,
          settingsHelp, settingsHelpText, settingsLayout, settingsPremium, settingsProfileEmail,
          settingsProfileName, settingsProfilePic, settingsShare, settingsShareText,
          settingsTaxconsultant, settingsTaxconsultantText, taxconsultantUnderline);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means callers of bind and of both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
