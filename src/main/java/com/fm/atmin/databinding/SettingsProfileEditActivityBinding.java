/*
 * Binds the views of the settings_profile_edit_activity layout to typed final fields. These
 * include three EditTexts each paired with its TextInputLayout, a radio group with its three
 * buttons, a loading bar with its layout, and a save view. The inflate overloads inflate the
 * layout and pass its top view to bind, and bind can also be called directly on an already
 * inflated view. bind checks eighteen ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it passes all views to the private constructor.
 * The root must be a RelativeLayout.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Built only by bind through the private constructor, so every field refers to a view that was
 * found. The object holds references and shares the view tree with its caller.
 */
public final class SettingsProfileEditActivityBinding implements ViewBinding {
  /**
   * The view passed to bind; returned by getRoot and held by no public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final LinearLayout settingsProfileEditButtons;

  @NonNull
  public final LinearLayout settingsProfileEditContactData;

  @NonNull
  public final LinearLayout settingsProfileEditContent;

  /**
   * Held separately from settingsProfileEditEmailLayout: each is found by its own id, and neither
   * field is derived from the other.
   */
  @NonNull
  public final EditText settingsProfileEditEmailInput;

  @NonNull
  public final TextInputLayout settingsProfileEditEmailLayout;

  @NonNull
  public final EditText settingsProfileEditFirstnameInput;

  @NonNull
  public final TextInputLayout settingsProfileEditFirstnameLayout;

  /**
   * Each radio button is looked up from the root by its own id, independently of
   * settingsProfileEditGenderGroupRb, so these fields do not depend on the buttons being children
   * of that group.
   */
  @NonNull
  public final RadioButton settingsProfileEditGenderDivRb;

  @NonNull
  public final RadioButton settingsProfileEditGenderFemaleRb;

  @NonNull
  public final RadioGroup settingsProfileEditGenderGroupRb;

  @NonNull
  public final RadioButton settingsProfileEditGenderMaleRb;

  @NonNull
  public final EditText settingsProfileEditLastnameInput;

  @NonNull
  public final TextInputLayout settingsProfileEditLastnameLayout;

  @NonNull
  public final ProgressBar settingsProfileEditLoadingBar;

  @NonNull
  public final RelativeLayout settingsProfileEditLoadingLayout;

  @NonNull
  public final LinearLayout settingsProfileEditPersData;

  /**
   * Typed as TextView, so only TextView members are reachable through this field without a cast.
   */
  @NonNull
  public final TextView settingsProfileEditSaveButton;

  private SettingsProfileEditActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView scrollView4, @NonNull LinearLayout settingsProfileEditButtons,
      @NonNull LinearLayout settingsProfileEditContactData,
      @NonNull LinearLayout settingsProfileEditContent,
      @NonNull EditText settingsProfileEditEmailInput,
      @NonNull TextInputLayout settingsProfileEditEmailLayout,
      @NonNull EditText settingsProfileEditFirstnameInput,
      @NonNull TextInputLayout settingsProfileEditFirstnameLayout,
      @NonNull RadioButton settingsProfileEditGenderDivRb,
      @NonNull RadioButton settingsProfileEditGenderFemaleRb,
      @NonNull RadioGroup settingsProfileEditGenderGroupRb,
      @NonNull RadioButton settingsProfileEditGenderMaleRb,
      @NonNull EditText settingsProfileEditLastnameInput,
      @NonNull TextInputLayout settingsProfileEditLastnameLayout,
      @NonNull ProgressBar settingsProfileEditLoadingBar,
      @NonNull RelativeLayout settingsProfileEditLoadingLayout,
      @NonNull LinearLayout settingsProfileEditPersData,
      @NonNull TextView settingsProfileEditSaveButton) {
    this.rootView = rootView;
    this.scrollView4 = scrollView4;
    this.settingsProfileEditButtons = settingsProfileEditButtons;
    this.settingsProfileEditContactData = settingsProfileEditContactData;
    this.settingsProfileEditContent = settingsProfileEditContent;
    this.settingsProfileEditEmailInput = settingsProfileEditEmailInput;
    this.settingsProfileEditEmailLayout = settingsProfileEditEmailLayout;
    this.settingsProfileEditFirstnameInput = settingsProfileEditFirstnameInput;
    this.settingsProfileEditFirstnameLayout = settingsProfileEditFirstnameLayout;
    this.settingsProfileEditGenderDivRb = settingsProfileEditGenderDivRb;
    this.settingsProfileEditGenderFemaleRb = settingsProfileEditGenderFemaleRb;
    this.settingsProfileEditGenderGroupRb = settingsProfileEditGenderGroupRb;
    this.settingsProfileEditGenderMaleRb = settingsProfileEditGenderMaleRb;
    this.settingsProfileEditLastnameInput = settingsProfileEditLastnameInput;
    this.settingsProfileEditLastnameLayout = settingsProfileEditLastnameLayout;
    this.settingsProfileEditLoadingBar = settingsProfileEditLoadingBar;
    this.settingsProfileEditLoadingLayout = settingsProfileEditLoadingLayout;
    this.settingsProfileEditPersData = settingsProfileEditPersData;
    this.settingsProfileEditSaveButton = settingsProfileEditSaveButton;
  }

  /**
   * Returns the view given to bind; after inflate, that is the top view of
   * settings_profile_edit_activity.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the top view gets no parent layout params and is attached nowhere.
   */
  @NonNull
  public static SettingsProfileEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProfileEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. With true, inflate would return the parent, and bind would
    // then search and cast the parent rather than the layout's own top view. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.settings_profile_edit_activity, parent, false);
    // Attaching needs a non-null parent; with a null parent and true, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when all eighteen views exist under rootView; on success no lookup
   * result is null.
   */
  @NonNull
  public static SettingsProfileEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id is then reported below.
    int id;
    // id is kept outside the block so the id set before a break is still there afterwards. Because
    // checks run in this order, if both the email input and the save view were absent, only the
    // email input's id would be reported.
    missingId: {
      id = R.id.scrollView4;
      // findViewById also checks rootView itself. A found view of another type makes the
      // assignment throw ClassCastException instead of the missing-view error.
      ScrollView scrollView4 = rootView.findViewById(id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_buttons;
      LinearLayout settingsProfileEditButtons = rootView.findViewById(id);
      if (settingsProfileEditButtons == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_contact_data;
      LinearLayout settingsProfileEditContactData = rootView.findViewById(id);
      if (settingsProfileEditContactData == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_content;
      LinearLayout settingsProfileEditContent = rootView.findViewById(id);
      if (settingsProfileEditContent == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_email_input;
      EditText settingsProfileEditEmailInput = rootView.findViewById(id);
      if (settingsProfileEditEmailInput == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_email_layout;
      TextInputLayout settingsProfileEditEmailLayout = rootView.findViewById(id);
      if (settingsProfileEditEmailLayout == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_firstname_input;
      EditText settingsProfileEditFirstnameInput = rootView.findViewById(id);
      if (settingsProfileEditFirstnameInput == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_firstname_layout;
      TextInputLayout settingsProfileEditFirstnameLayout = rootView.findViewById(id);
      if (settingsProfileEditFirstnameLayout == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_gender_div_rb;
      RadioButton settingsProfileEditGenderDivRb = rootView.findViewById(id);
      if (settingsProfileEditGenderDivRb == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_gender_female_rb;
      RadioButton settingsProfileEditGenderFemaleRb = rootView.findViewById(id);
      if (settingsProfileEditGenderFemaleRb == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_gender_group_rb;
      // The group is checked after the female button and before the male one; this order decides
      // which id is reported, not how the views nest.
      RadioGroup settingsProfileEditGenderGroupRb = rootView.findViewById(id);
      if (settingsProfileEditGenderGroupRb == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_gender_male_rb;
      RadioButton settingsProfileEditGenderMaleRb = rootView.findViewById(id);
      if (settingsProfileEditGenderMaleRb == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_lastname_input;
      EditText settingsProfileEditLastnameInput = rootView.findViewById(id);
      if (settingsProfileEditLastnameInput == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_lastname_layout;
      TextInputLayout settingsProfileEditLastnameLayout = rootView.findViewById(id);
      if (settingsProfileEditLastnameLayout == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_loading_bar;
      ProgressBar settingsProfileEditLoadingBar = rootView.findViewById(id);
      if (settingsProfileEditLoadingBar == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_loading_layout;
      RelativeLayout settingsProfileEditLoadingLayout = rootView.findViewById(id);
      if (settingsProfileEditLoadingLayout == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_pers_data;
      LinearLayout settingsProfileEditPersData = rootView.findViewById(id);
      if (settingsProfileEditPersData == null) {
        break missingId;
      }

      id = R.id.settings_profile_edit_save_button;
      TextView settingsProfileEditSaveButton = rootView.findViewById(id);
      if (settingsProfileEditSaveButton == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a RelativeLayout throws
      // ClassCastException even though every lookup succeeded.
      return new SettingsProfileEditActivityBinding((RelativeLayout) rootView, scrollView4,
          settingsProfileEditButtons, settingsProfileEditContactData, settingsProfileEditContent,
          settingsProfileEditEmailInput, settingsProfileEditEmailLayout,
          settingsProfileEditFirstnameInput, settingsProfileEditFirstnameLayout,
          settingsProfileEditGenderDivRb, settingsProfileEditGenderFemaleRb,
          settingsProfileEditGenderGroupRb, settingsProfileEditGenderMaleRb,
          settingsProfileEditLastnameInput, settingsProfileEditLastnameLayout,
          settingsProfileEditLoadingBar, settingsProfileEditLoadingLayout,
          settingsProfileEditPersData, settingsProfileEditSaveButton);
    }
    // Resolves the integer id to its resource name, such as
    // package:id/settings_profile_edit_save_button, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id here is always the first absent view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
