/*
 * Binds the three views of attachments_layout_list: a RelativeLayout root with an icon, a title
 * and an inner RelativeLayout. bind looks them up in the order icon, title, inner layout and
 * constructs the holder only when all three are found. The first missing id is reported through a
 * NullPointerException. Both inflate overloads produce the view tree and defer to bind, so freshly
 * inflated views and existing views pass the same checks.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class AttachmentsLayoutListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bonDetailAttachmentsItemIcon;

  @NonNull
  public final TextView bonDetailAttachmentsItemTitle;

  /**
   * Found by id like the others, so it is a separate view from rootView unless the root itself
   * carries that id, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final RelativeLayout bonDetailAttachmentsListItemLayout;

  private AttachmentsLayoutListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bonDetailAttachmentsItemIcon,
      @NonNull TextView bonDetailAttachmentsItemTitle,
      @NonNull RelativeLayout bonDetailAttachmentsListItemLayout) {
    this.rootView = rootView;
    this.bonDetailAttachmentsItemIcon = bonDetailAttachmentsItemIcon;
    this.bonDetailAttachmentsItemTitle = bonDetailAttachmentsItemTitle;
    this.bonDetailAttachmentsListItemLayout = bonDetailAttachmentsListItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind sees this layout's root; attachment, if requested, is done
    // by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.attachments_layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsLayoutListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Example: if the icon is present but the title is absent, id ends as the title's id and the
    // message names it; the inner layout is then never looked up.
    missingId: {
      id = R.id.bon_detail_attachments_item_icon;
      ImageView bonDetailAttachmentsItemIcon = rootView.findViewById(id);
      if (bonDetailAttachmentsItemIcon == null) {
        break missingId;
      }

      id = R.id.bon_detail_attachments_item_title;
      TextView bonDetailAttachmentsItemTitle = rootView.findViewById(id);
      if (bonDetailAttachmentsItemTitle == null) {
        break missingId;
      }

      id = R.id.bon_detail_attachments_list_item_layout;
      RelativeLayout bonDetailAttachmentsListItemLayout = rootView.findViewById(id);
      if (bonDetailAttachmentsListItemLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, after all three lookups
      // have passed.
      return new AttachmentsLayoutListBinding((RelativeLayout) rootView,
          bonDetailAttachmentsItemIcon, bonDetailAttachmentsItemTitle,
          bonDetailAttachmentsListItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
