/*
 * Binds the settings_help_contact_activity layout, whose children include an EditText, a
 * ProgressBar with its RelativeLayout container, and three repeated groups of a TextView, an
 * ImageView and a RelativeLayout for screens 1 to 3. Callers reach bind either directly with an
 * inflated view or through the two inflate methods, which inflate this layout and then call bind.
 * bind looks up the fifteen children in field order and throws a NullPointerException naming the
 * first id it cannot find, so every returned instance has all fields set.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

/**
 * Instances are created only through bind, because the constructor is private, so no field can be
 * null.
 */
public final class SettingsHelpContactActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingsHelpContactButton;

  @NonNull
  public final TextView settingsHelpContactFaq;

  @NonNull
  public final EditText settingsHelpContactInput;

  @NonNull
  public final LinearLayout settingsHelpContactLayout;

  @NonNull
  public final ProgressBar settingsHelpContactLoadingBar;

  @NonNull
  public final RelativeLayout settingsHelpContactLoadingLayout;

  /**
   * Each screen group is resolved by its own three ids, so a layout without any one of these nine
   * views makes bind fail even if the other groups are complete.
   */
  @NonNull
  public final TextView settingsHelpContactScreen1Add;

  @NonNull
  public final ImageView settingsHelpContactScreen1Image;

  @NonNull
  public final RelativeLayout settingsHelpContactScreen1Layout;

  @NonNull
  public final TextView settingsHelpContactScreen2Add;

  @NonNull
  public final ImageView settingsHelpContactScreen2Image;

  @NonNull
  public final RelativeLayout settingsHelpContactScreen2Layout;

  @NonNull
  public final TextView settingsHelpContactScreen3Add;

  @NonNull
  public final ImageView settingsHelpContactScreen3Image;

  @NonNull
  public final RelativeLayout settingsHelpContactScreen3Layout;

  /**
   * Argument order in bind's return statement must match this parameter list. There are five
   * TextView parameters, four RelativeLayout parameters besides the root, and three ImageView
   * parameters, so swapping two of the same type would compile and silently bind the wrong view.
   */
  private SettingsHelpContactActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsHelpContactButton, @NonNull TextView settingsHelpContactFaq,
      @NonNull EditText settingsHelpContactInput,
      @NonNull LinearLayout settingsHelpContactLayout,
      @NonNull ProgressBar settingsHelpContactLoadingBar,
      @NonNull RelativeLayout settingsHelpContactLoadingLayout,
      @NonNull TextView settingsHelpContactScreen1Add,
      @NonNull ImageView settingsHelpContactScreen1Image,
      @NonNull RelativeLayout settingsHelpContactScreen1Layout,
      @NonNull TextView settingsHelpContactScreen2Add,
      @NonNull ImageView settingsHelpContactScreen2Image,
      @NonNull RelativeLayout settingsHelpContactScreen2Layout,
      @NonNull TextView settingsHelpContactScreen3Add,
      @NonNull ImageView settingsHelpContactScreen3Image,
      @NonNull RelativeLayout settingsHelpContactScreen3Layout) {
    this.rootView = rootView;
    this.settingsHelpContactButton = settingsHelpContactButton;
    this.settingsHelpContactFaq = settingsHelpContactFaq;
    this.settingsHelpContactInput = settingsHelpContactInput;
    this.settingsHelpContactLayout = settingsHelpContactLayout;
    this.settingsHelpContactLoadingBar = settingsHelpContactLoadingBar;
    this.settingsHelpContactLoadingLayout = settingsHelpContactLoadingLayout;
    this.settingsHelpContactScreen1Add = settingsHelpContactScreen1Add;
    this.settingsHelpContactScreen1Image = settingsHelpContactScreen1Image;
    this.settingsHelpContactScreen1Layout = settingsHelpContactScreen1Layout;
    this.settingsHelpContactScreen2Add = settingsHelpContactScreen2Add;
    this.settingsHelpContactScreen2Image = settingsHelpContactScreen2Image;
    this.settingsHelpContactScreen2Layout = settingsHelpContactScreen2Layout;
    this.settingsHelpContactScreen3Add = settingsHelpContactScreen3Add;
    this.settingsHelpContactScreen3Image = settingsHelpContactScreen3Image;
    this.settingsHelpContactScreen3Layout = settingsHelpContactScreen3Layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object passed to bind, typed as the root RelativeLayout.
    return rootView;
  }

  @NonNull
  public static SettingsHelpContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no parent is available to turn the
    // root's layout_ attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHelpContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false builds LayoutParams for the root from parent but keeps inflate
    // returning the layout root, which the explicit addView below then attaches.
    View root = inflater.inflate(R.layout.settings_help_contact_activity, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. Its result is cast to the local variable's
   * type, so a view with a matching id but a different class fails with a ClassCastException
   * instead of null.
   */
  @NonNull
  public static SettingsHelpContactActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if the screen 2 image is missing, the break leaves id equal to
    // settings_help_contact_screen2_image. The exception then names that id, and the screen2
    // layout and all screen 3 views are never looked up.
    missingId: {
      id = R.id.settings_help_contact_button;
      TextView settingsHelpContactButton = rootView.findViewById(id);
      if (settingsHelpContactButton == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_faq;
      TextView settingsHelpContactFaq = rootView.findViewById(id);
      if (settingsHelpContactFaq == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_input;
      EditText settingsHelpContactInput = rootView.findViewById(id);
      if (settingsHelpContactInput == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_layout;
      LinearLayout settingsHelpContactLayout = rootView.findViewById(id);
      if (settingsHelpContactLayout == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_loading_bar;
      ProgressBar settingsHelpContactLoadingBar = rootView.findViewById(id);
      if (settingsHelpContactLoadingBar == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_loading_layout;
      RelativeLayout settingsHelpContactLoadingLayout = rootView.findViewById(id);
      if (settingsHelpContactLoadingLayout == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen1_add;
      TextView settingsHelpContactScreen1Add = rootView.findViewById(id);
      if (settingsHelpContactScreen1Add == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen1_image;
      ImageView settingsHelpContactScreen1Image = rootView.findViewById(id);
      if (settingsHelpContactScreen1Image == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen1_layout;
      RelativeLayout settingsHelpContactScreen1Layout = rootView.findViewById(id);
      if (settingsHelpContactScreen1Layout == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen2_add;
      TextView settingsHelpContactScreen2Add = rootView.findViewById(id);
      if (settingsHelpContactScreen2Add == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen2_image;
      ImageView settingsHelpContactScreen2Image = rootView.findViewById(id);
      if (settingsHelpContactScreen2Image == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen2_layout;
      RelativeLayout settingsHelpContactScreen2Layout = rootView.findViewById(id);
      if (settingsHelpContactScreen2Layout == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen3_add;
      TextView settingsHelpContactScreen3Add = rootView.findViewById(id);
      if (settingsHelpContactScreen3Add == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen3_image;
      ImageView settingsHelpContactScreen3Image = rootView.findViewById(id);
      if (settingsHelpContactScreen3Image == null) {
        break missingId;
      }

      id = R.id.settings_help_contact_screen3_layout;
      RelativeLayout settingsHelpContactScreen3Layout = rootView.findViewById(id);
      if (settingsHelpContactScreen3Layout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. The root cast throws a
      // ClassCastException if the view passed to bind is not a RelativeLayout.
      return new SettingsHelpContactActivityBinding((RelativeLayout) rootView,
          settingsHelpContactButton, settingsHelpContactFaq, settingsHelpContactInput,
          settingsHelpContactLayout, settingsHelpContactLoadingBar, settingsHelpContactLoadingLayout,
          settingsHelpContactScreen1Add, settingsHelpContactScreen1Image,
          settingsHelpContactScreen1Layout, settingsHelpContactScreen2Add,
          settingsHelpContactScreen2Image, settingsHelpContactScreen2Layout,
          settingsHelpContactScreen3Add, settingsHelpContactScreen3Image,
          settingsHelpContactScreen3Layout);
    }
    // getResourceName converts the stored id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
