/*
 * Holds typed references to the views of the activity_restore_user layout so callers can reach the
 * restore-user form directly. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up thirteen child views by id and builds the holder only when every one is present;
 * otherwise it throws, naming the first absent id. The root must be a ConstraintLayout, because
 * bind casts it. Every field is final and set once in the private constructor, so instances come
 * only from inflate or bind.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRestoreUserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout restoreUserView;

  @NonNull
  public final ProgressBar startRecoverUserLoadingBar;

  @NonNull
  public final TextView startResetpwAfterButton;

  @NonNull
  public final LinearLayout startResetpwLayout1;

  @NonNull
  public final TextView startRestoreUserButton;

  @NonNull
  public final EditText startRestoreUserEmailInput;

  @NonNull
  public final TextInputLayout startRestoreUserEmailLayout;

  @NonNull
  public final EditText startRestoreUserFirstNameInput;

  @NonNull
  public final TextInputLayout startRestoreUserFirstNameLayout;

  @NonNull
  public final EditText startRestoreUserLastNameInput;

  @NonNull
  public final TextInputLayout startRestoreUserLastNameLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling it.
   */
  private ActivityRestoreUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout restoreUserView, @NonNull ProgressBar startRecoverUserLoadingBar,
      @NonNull TextView startResetpwAfterButton, @NonNull LinearLayout startResetpwLayout1,
      @NonNull TextView startRestoreUserButton, @NonNull EditText startRestoreUserEmailInput,
      @NonNull TextInputLayout startRestoreUserEmailLayout,
      @NonNull EditText startRestoreUserFirstNameInput,
      @NonNull TextInputLayout startRestoreUserFirstNameLayout,
      @NonNull EditText startRestoreUserLastNameInput,
      @NonNull TextInputLayout startRestoreUserLastNameLayout, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.restoreUserView = restoreUserView;
    this.startRecoverUserLoadingBar = startRecoverUserLoadingBar;
    this.startResetpwAfterButton = startResetpwAfterButton;
    this.startResetpwLayout1 = startResetpwLayout1;
    this.startRestoreUserButton = startRestoreUserButton;
    this.startRestoreUserEmailInput = startRestoreUserEmailInput;
    this.startRestoreUserEmailLayout = startRestoreUserEmailLayout;
    this.startRestoreUserFirstNameInput = startRestoreUserFirstNameInput;
    this.startRestoreUserFirstNameLayout = startRestoreUserFirstNameLayout;
    this.startRestoreUserLastNameInput = startRestoreUserLastNameInput;
    this.startRestoreUserLastNameLayout = startRestoreUserLastNameLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the XML root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_restore_user, parent, false);
    // Attachment is done by hand after inflation, so passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks thirteen ids in a fixed order and stops at the first one not found under rootView. For
   * example, if both textView1 and textView2 were absent, the message would name textView1 only.
   */
  @NonNull
  public static ActivityRestoreUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the failing id; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.restore_user_view;
      RelativeLayout restoreUserView = rootView.findViewById(id);
      if (restoreUserView == null) {
        break missingId;
      }

      id = R.id.start_recover_user_loading_bar;
      ProgressBar startRecoverUserLoadingBar = rootView.findViewById(id);
      if (startRecoverUserLoadingBar == null) {
        break missingId;
      }

      id = R.id.start_resetpw_after_button;
      TextView startResetpwAfterButton = rootView.findViewById(id);
      if (startResetpwAfterButton == null) {
        break missingId;
      }

      id = R.id.start_resetpw_layout1;
      LinearLayout startResetpwLayout1 = rootView.findViewById(id);
      if (startResetpwLayout1 == null) {
        break missingId;
      }

      id = R.id.start_restore_user_button;
      TextView startRestoreUserButton = rootView.findViewById(id);
      if (startRestoreUserButton == null) {
        break missingId;
      }

      id = R.id.start_restore_user_email_input;
      EditText startRestoreUserEmailInput = rootView.findViewById(id);
      if (startRestoreUserEmailInput == null) {
        break missingId;
      }

      id = R.id.start_restore_user_email_layout;
      TextInputLayout startRestoreUserEmailLayout = rootView.findViewById(id);
      if (startRestoreUserEmailLayout == null) {
        break missingId;
      }

      id = R.id.start_restore_user_first_name_input;
      EditText startRestoreUserFirstNameInput = rootView.findViewById(id);
      if (startRestoreUserFirstNameInput == null) {
        break missingId;
      }

      id = R.id.start_restore_user_first_name_layout;
      TextInputLayout startRestoreUserFirstNameLayout = rootView.findViewById(id);
      if (startRestoreUserFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.start_restore_user_last_name_input;
      EditText startRestoreUserLastNameInput = rootView.findViewById(id);
      if (startRestoreUserLastNameInput == null) {
        break missingId;
      }

      id = R.id.start_restore_user_last_name_layout;
      TextInputLayout startRestoreUserLastNameLayout = rootView.findViewById(id);
      if (startRestoreUserLastNameLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and that check
      // happens only after all thirteen lookups have succeeded.
      return new ActivityRestoreUserBinding((ConstraintLayout) rootView, restoreUserView,
          startRecoverUserLoadingBar, startResetpwAfterButton, startResetpwLayout1,
          startRestoreUserButton, startRestoreUserEmailInput, startRestoreUserEmailLayout,
          startRestoreUserFirstNameInput, startRestoreUserFirstNameLayout,
          startRestoreUserLastNameInput, startRestoreUserLastNameLayout, textView1, textView2);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message shows a
    // readable name such as one ending in id/textView2 instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a holder with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
