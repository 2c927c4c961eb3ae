/*
 * Inflates or wraps the picker_list_item layout and keeps typed references to its checked
 * ImageView, its name TextView and the LinearLayout root. Both inflate overloads end in bind. bind
 * looks each child up by ID once and then builds the immutable holder. If a child is absent, bind
 * stops with an exception that names the missing ID.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class PickerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickerListItemChecked;

  @NonNull
  public final LinearLayout pickerListItemLayout;

  @NonNull
  public final TextView pickerListItemName;

  private PickerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pickerListItemChecked, @NonNull LinearLayout pickerListItemLayout,
      @NonNull TextView pickerListItemName) {
    this.rootView = rootView;
    this.pickerListItemChecked = pickerListItemChecked;
    this.pickerListItemLayout = pickerListItemLayout;
    this.pickerListItemName = pickerListItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach true it would return the parent
    // and bind would search the wrong view. When a parent is given, it only supplies layout
    // parameters until addView runs, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picker_list_item_checked;
      ImageView pickerListItemChecked = (ImageView) rootView.findViewById(id);
      if (pickerListItemChecked == null) {
        break missingId;
      }

      // The layout field is the root itself, cast rather than searched for, so it needs no null
      // check and id is not updated. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout pickerListItemLayout = (LinearLayout) rootView;

      id = R.id.picker_list_item_name;
      TextView pickerListItemName = (TextView) rootView.findViewById(id);
      if (pickerListItemName == null) {
        break missingId;
      }

      return new PickerListItemBinding((LinearLayout) rootView, pickerListItemChecked,
          pickerListItemLayout, pickerListItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
