/*
 * Declares the typed view fields of the folder_list_item layout and the Folder they show, plus
 * static factories that inflate or bind that layout. Subclasses fill the fields once through the
 * constructor and implement setFolderObj to store the folder and schedule a view update.
 * getFolderObj only returns what was stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Folder;

public abstract class FolderListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bonFolderLayout;

  @NonNull
  public final ImageView bonFolderListAssigned;

  @NonNull
  public final LinearLayout bonFolderListBonMenuLayout;

  @NonNull
  public final ImageView bonFolderListFav;

  @NonNull
  public final ImageView bonFolderListIcon;

  @NonNull
  public final RelativeLayout bonFolderListIconView;

  @NonNull
  public final LinearLayout bonFolderListLayout;

  @NonNull
  public final TextView bonFolderListName;

  @NonNull
  public final ImageView bonFolderListSelectedIcon;

  @NonNull
  public final ImageView bonFolderListSelectionIcon;

  @NonNull
  public final ImageView bonFolderListStatusIcon;

  @NonNull
  public final LinearLayout bonInboxListBonForeground;

  @NonNull
  public final TextView bonInboxListBonPrice;

  @NonNull
  public final ImageView imageView5;

  @Bindable
  protected Folder mFolderObj;

  /**
   * _localFieldCount tells the base how many observable slots to keep; the views arrive already
   * found in the inflated tree and are never replaced afterwards.
   */
  protected FolderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bonFolderLayout, ImageView bonFolderListAssigned,
      LinearLayout bonFolderListBonMenuLayout, ImageView bonFolderListFav,
      ImageView bonFolderListIcon, RelativeLayout bonFolderListIconView,
      LinearLayout bonFolderListLayout, TextView bonFolderListName,
      ImageView bonFolderListSelectedIcon, ImageView bonFolderListSelectionIcon,
      ImageView bonFolderListStatusIcon, LinearLayout bonInboxListBonForeground,
      TextView bonInboxListBonPrice, ImageView imageView5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonFolderLayout = bonFolderLayout;
    this.bonFolderListAssigned = bonFolderListAssigned;
    this.bonFolderListBonMenuLayout = bonFolderListBonMenuLayout;
    this.bonFolderListFav = bonFolderListFav;
    this.bonFolderListIcon = bonFolderListIcon;
    this.bonFolderListIconView = bonFolderListIconView;
    this.bonFolderListLayout = bonFolderListLayout;
    this.bonFolderListName = bonFolderListName;
    this.bonFolderListSelectedIcon = bonFolderListSelectedIcon;
    this.bonFolderListSelectionIcon = bonFolderListSelectionIcon;
    this.bonFolderListStatusIcon = bonFolderListStatusIcon;
    this.bonInboxListBonForeground = bonInboxListBonForeground;
    this.bonInboxListBonPrice = bonInboxListBonPrice;
    this.imageView5 = imageView5;
  }

  /**
   * Implementations store the folder, observe it and request a rebind; null clears the shown data.
   */
  public abstract void setFolderObj(@Nullable Folder folderObj);

  @Nullable
  public Folder getFolderObj() {
    return mFolderObj;
  }

  @NonNull
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; with attachToRoot false the parent only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object, so callers need not reference the binding component class.
    return ViewDataBinding.<FolderListItemBinding>inflateInternal(inflater, R.layout.folder_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<FolderListItemBinding>inflateInternal(inflater, R.layout.folder_list_item, null, false, component);
  }

  public static FolderListItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated folder_list_item layout for the cast to this type
    // to succeed.
    return (FolderListItemBinding)bind(component, view, R.layout.folder_list_item);
  }
}
