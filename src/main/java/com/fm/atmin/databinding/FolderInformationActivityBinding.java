/*
 * Binds folder_information_activity using data binding rather than plain view binding. It extends
 * ViewDataBinding, holds sixteen final view references and exposes a bindable Folder property. The
 * abstract setFolder must be supplied by a subclass, and getFolder returns whatever mFolder
 * currently holds. Every inflate overload reaches ViewDataBinding.inflateInternal, and every bind
 * overload reaches ViewDataBinding's static bind, each with the same layout id. Overloads without
 * a component argument fill one in from DataBindingUtil.getDefaultComponent.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Folder;

public abstract class FolderInformationActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView folderInformationAssignment;

  @NonNull
  public final TextView folderInformationAssignmentLabel;

  @NonNull
  public final TextView folderInformationContent;

  @NonNull
  public final TextView folderInformationContentLabel;

  @NonNull
  public final TextView folderInformationCreated;

  @NonNull
  public final TextView folderInformationCreatedLabel;

  @NonNull
  public final TextView folderInformationFolderName;

  @NonNull
  public final ImageView folderInformationIcon;

  /**
   * The CoordinatorLayout is held as a plain field here, and the root view is tracked by
   * ViewDataBinding itself through the _root constructor argument.
   */
  @NonNull
  public final CoordinatorLayout folderInformationLayout;

  @NonNull
  public final TextView folderInformationStatus;

  @NonNull
  public final ImageView folderInformationStatusIcon;

  @NonNull
  public final TextView folderInformationStatusLabel;

  @NonNull
  public final SwipeRefreshLayout folderInformationSwiperefreshlayout;

  @NonNull
  public final Toolbar folderInformationToolbar;

  @NonNull
  public final TextView folderInformationUpdated;

  @NonNull
  public final TextView folderInformationUpdatedLabel;

  @Bindable
  protected Folder mFolder;

  /**
   * The first three arguments go straight to the ViewDataBinding constructor, and the remaining
   * ones are stored unchanged. Their order must match the field list exactly, since all the
   * TextViews share a type.
   */
  protected FolderInformationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView folderInformationAssignment,
      TextView folderInformationAssignmentLabel, TextView folderInformationContent,
      TextView folderInformationContentLabel, TextView folderInformationCreated,
      TextView folderInformationCreatedLabel, TextView folderInformationFolderName,
      ImageView folderInformationIcon, CoordinatorLayout folderInformationLayout,
      TextView folderInformationStatus, ImageView folderInformationStatusIcon,
      TextView folderInformationStatusLabel, SwipeRefreshLayout folderInformationSwiperefreshlayout,
      Toolbar folderInformationToolbar, TextView folderInformationUpdated,
      TextView folderInformationUpdatedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderInformationAssignment = folderInformationAssignment;
    this.folderInformationAssignmentLabel = folderInformationAssignmentLabel;
    this.folderInformationContent = folderInformationContent;
    this.folderInformationContentLabel = folderInformationContentLabel;
    this.folderInformationCreated = folderInformationCreated;
    this.folderInformationCreatedLabel = folderInformationCreatedLabel;
    this.folderInformationFolderName = folderInformationFolderName;
    this.folderInformationIcon = folderInformationIcon;
    this.folderInformationLayout = folderInformationLayout;
    this.folderInformationStatus = folderInformationStatus;
    this.folderInformationStatusIcon = folderInformationStatusIcon;
    this.folderInformationStatusLabel = folderInformationStatusLabel;
    this.folderInformationSwiperefreshlayout = folderInformationSwiperefreshlayout;
    this.folderInformationToolbar = folderInformationToolbar;
    this.folderInformationUpdated = folderInformationUpdated;
    this.folderInformationUpdatedLabel = folderInformationUpdatedLabel;
  }

  /**
   * Left abstract, so the concrete binding decides how a folder, possibly null, is stored and
   * pushed into the views.
   */
  public abstract void setFolder(@Nullable Folder folder);

  @Nullable
  public Folder getFolder() {
    return mFolder;
  }

  @NonNull
  public static FolderInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, which the app can set through
    // DataBindingUtil.setDefaultComponent. It then delegates to the overload that takes a
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives inflateInternal's result this binding's type, so no cast is
    // needed here.
    return ViewDataBinding.<FolderInformationActivityBinding>inflateInternal(inflater, R.layout.folder_information_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FolderInformationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument path but with no parent, so the inflated root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the layout is inflated standalone without
    // container layout params.
    return ViewDataBinding.<FolderInformationActivityBinding>inflateInternal(inflater, R.layout.folder_information_activity, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component. The view must come from
   * folder_information_activity, because that layout id is what the delegate passes on.
   */
  public static FolderInformationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderInformationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind(Object, View, int) returns a general ViewDataBinding, so the
    // result is cast to this class. Unlike inflate, neither bind overload is annotated @NonNull.
    return (FolderInformationActivityBinding)bind(component, view, R.layout.folder_information_activity);
  }
}
