/*
 * Binds folder_edit_dialog, a RelativeLayout with a Material TextInputLayout and an EditText, for
 * a folder-rename input. inflate creates the tree and bind checks that both children exist. The
 * EditText and its TextInputLayout are kept as separate fields so each can be reached directly.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FolderEditDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText folderRenameNameInput;

  @NonNull
  public final TextInputLayout folderRenameNameLayout;

  private FolderEditDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText folderRenameNameInput, @NonNull TextInputLayout folderRenameNameLayout) {
    this.rootView = rootView;
    this.folderRenameNameInput = folderRenameNameInput;
    this.folderRenameNameLayout = folderRenameNameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent triggers addView below and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.folder_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // The input is checked before its layout. If both are missing, the error names
    // folder_rename_name_input, since the first failed lookup breaks out with id still holding
    // that value.
    missingId: {
      id = R.id.folder_rename_name_input;
      EditText folderRenameNameInput = rootView.findViewById(id);
      if (folderRenameNameInput == null) {
        break missingId;
      }

      id = R.id.folder_rename_name_layout;
      TextInputLayout folderRenameNameLayout = rootView.findViewById(id);
      if (folderRenameNameLayout == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a RelativeLayout.
      return new FolderEditDialogBinding((RelativeLayout) rootView, folderRenameNameInput,
          folderRenameNameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
