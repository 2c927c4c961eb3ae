/*
 * Declares the data-binding type for the bon_list_item layout: eleven final view fields plus a
 * bindable Bon variable held in mBonObj. The class is abstract. ViewDataBinding's inflateInternal
 * and bind select the concrete subclass by the layout id and return it cast to this type.
 * setBonObj is left to that subclass, while getBonObj reads mBonObj here. Overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * forms that take one.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Bon;

public abstract class BonListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bonInboxListBonFav;

  @NonNull
  public final LinearLayout bonInboxListBonForeground;

  @NonNull
  public final LinearLayout bonInboxListBonLayout;

  @NonNull
  public final LinearLayout bonInboxListBonMenuLayout;

  @NonNull
  public final TextView bonInboxListBonPrice;

  @NonNull
  public final TextView bonInboxListBonStore;

  @NonNull
  public final TextView bonInboxListBonTime;

  @NonNull
  public final ImageView bonInboxListIcon;

  @NonNull
  public final ImageView bonInboxListSelectionIcon;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ProgressBar recyclerViewItemLoadingBar;

  /**
   * Bon variable of this item; it holds null until a value is set, and getBonObj returns it as is.
   */
  @Bindable
  protected Bon mBonObj;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its tracking of observed local
   * fields by it. The constructor is protected so only a subclass creates instances.
   */
  protected BonListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView bonInboxListBonFav,
      @NonNull LinearLayout bonInboxListBonForeground,
      @NonNull LinearLayout bonInboxListBonLayout,
      @NonNull LinearLayout bonInboxListBonMenuLayout,
      @NonNull TextView bonInboxListBonPrice,
      @NonNull TextView bonInboxListBonStore,
      @NonNull TextView bonInboxListBonTime,
      @NonNull ImageView bonInboxListIcon,
      @NonNull ImageView bonInboxListSelectionIcon,
      @NonNull ImageView imageView5,
      @NonNull ProgressBar recyclerViewItemLoadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonInboxListBonFav = bonInboxListBonFav;
    this.bonInboxListBonForeground = bonInboxListBonForeground;
    this.bonInboxListBonLayout = bonInboxListBonLayout;
    this.bonInboxListBonMenuLayout = bonInboxListBonMenuLayout;
    this.bonInboxListBonPrice = bonInboxListBonPrice;
    this.bonInboxListBonStore = bonInboxListBonStore;
    this.bonInboxListBonTime = bonInboxListBonTime;
    this.bonInboxListIcon = bonInboxListIcon;
    this.bonInboxListSelectionIcon = bonInboxListSelectionIcon;
    this.imageView5 = imageView5;
    this.recyclerViewItemLoadingBar = recyclerViewItemLoadingBar;
  }

  /**
   * Implemented by the concrete subclass; a null argument is allowed by the annotation.
   */
  public abstract void setBonObj(@Nullable Bon bonObj);

  @Nullable
  public Bon getBonObj() {
    return mBonObj;
  }

  @NonNull
  public static BonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates bon_list_item into root with the given attach flag and returns the
    // binding created for the new view tree.
    return ViewDataBinding.<BonListItemBinding>inflateInternal(inflater, R.layout.bon_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<BonListItemBinding>inflateInternal(inflater, R.layout.bon_list_item, null, false, component);
  }

  public static BonListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BonListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind creates the binding for an existing view tree of this layout;
    // the cast narrows its ViewDataBinding result to this type.
    return (BonListItemBinding)bind(component, view, R.layout.bon_list_item);
  }
}
