/*
 * Typed holder for the views of the folder_menu_modal layout and the Folder it shows, with static
 * factories that inflate that layout or bind an already-inflated one. The constructor stores each
 * view once in a final field. Subclasses implement setFolder to store and observe the folder and
 * to schedule an update of the views; getFolder returns whatever was last stored.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Folder;

public abstract class FolderMenuModalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout folderMenuModalColorChange;

  @NonNull
  public final LinearLayout folderMenuModalDelete;

  @NonNull
  public final Switch folderMenuModalFavoriteSwitch;

  @NonNull
  public final LinearLayout folderMenuModalGeneralLayout;

  @NonNull
  public final ImageView folderMenuModalIcon;

  @NonNull
  public final RelativeLayout folderMenuModalInfoLayout;

  @NonNull
  public final TextView folderMenuModalItems;

  @NonNull
  public final SwipeRefreshLayout folderMenuModalLoading;

  @NonNull
  public final LinearLayout folderMenuModalLock;

  @NonNull
  public final TextView folderMenuModalName;

  @NonNull
  public final LinearLayout folderMenuModalPaperbinLayout;

  @NonNull
  public final LinearLayout folderMenuModalRemove;

  @NonNull
  public final LinearLayout folderMenuModalRename;

  @NonNull
  public final LinearLayout folderMenuModalRestore;

  @NonNull
  public final ImageView folderMenuModalStatusIcon;

  @NonNull
  public final Switch folderMenuModalTaxconsultantSwitch;

  @NonNull
  public final LinearLayout shareFolderTaxconsultant;

  @Bindable
  protected Folder mFolder;

  /**
   * Views arrive already found in the inflated tree, in parameter order, and are assigned once;
   * _localFieldCount tells the base how many observable slots to keep.
   */
  protected FolderMenuModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout folderMenuModalColorChange, LinearLayout folderMenuModalDelete,
      Switch folderMenuModalFavoriteSwitch, LinearLayout folderMenuModalGeneralLayout,
      ImageView folderMenuModalIcon, RelativeLayout folderMenuModalInfoLayout,
      TextView folderMenuModalItems, SwipeRefreshLayout folderMenuModalLoading,
      LinearLayout folderMenuModalLock, TextView folderMenuModalName,
      LinearLayout folderMenuModalPaperbinLayout, LinearLayout folderMenuModalRemove,
      LinearLayout folderMenuModalRename, LinearLayout folderMenuModalRestore,
      ImageView folderMenuModalStatusIcon, Switch folderMenuModalTaxconsultantSwitch,
      LinearLayout shareFolderTaxconsultant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderMenuModalColorChange = folderMenuModalColorChange;
    this.folderMenuModalDelete = folderMenuModalDelete;
    this.folderMenuModalFavoriteSwitch = folderMenuModalFavoriteSwitch;
    this.folderMenuModalGeneralLayout = folderMenuModalGeneralLayout;
    this.folderMenuModalIcon = folderMenuModalIcon;
    this.folderMenuModalInfoLayout = folderMenuModalInfoLayout;
    this.folderMenuModalItems = folderMenuModalItems;
    this.folderMenuModalLoading = folderMenuModalLoading;
    this.folderMenuModalLock = folderMenuModalLock;
    this.folderMenuModalName = folderMenuModalName;
    this.folderMenuModalPaperbinLayout = folderMenuModalPaperbinLayout;
    this.folderMenuModalRemove = folderMenuModalRemove;
    this.folderMenuModalRename = folderMenuModalRename;
    this.folderMenuModalRestore = folderMenuModalRestore;
    this.folderMenuModalStatusIcon = folderMenuModalStatusIcon;
    this.folderMenuModalTaxconsultantSwitch = folderMenuModalTaxconsultantSwitch;
    this.shareFolderTaxconsultant = shareFolderTaxconsultant;
  }

  /**
   * Implementations store the folder, observe it and request a rebind; null clears the shown data.
   */
  public abstract void setFolder(@Nullable Folder folder);

  @Nullable
  public Folder getFolder() {
    // Only returns the stored folder; it does not refresh any view.
    return mFolder;
  }

  @NonNull
  public static FolderMenuModalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; with attachToRoot false the parent only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderMenuModalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object, so callers need not reference the binding component class.
    return ViewDataBinding.<FolderMenuModalBinding>inflateInternal(inflater, R.layout.folder_menu_modal, root, attachToRoot, component);
  }

  @NonNull
  public static FolderMenuModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderMenuModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters from a container.
    return ViewDataBinding.<FolderMenuModalBinding>inflateInternal(inflater, R.layout.folder_menu_modal, null, false, component);
  }

  public static FolderMenuModalBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderMenuModalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated folder_menu_modal layout for the cast to this type
    // to succeed.
    return (FolderMenuModalBinding)bind(component, view, R.layout.folder_menu_modal);
  }
}
