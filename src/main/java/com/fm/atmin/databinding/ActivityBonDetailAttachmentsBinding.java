/*
 * Binds the activity_bon_detail_attachments layout to its attachments ListView, a RelativeLayout
 * under the list-empty id and an ImageView, held beside the RelativeLayout root. inflate always
 * routes through bind, which checks the three ids in field order and throws a NullPointerException
 * naming the first one absent, so a returned binding has every field set.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class ActivityBonDetailAttachmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView bonDetailAttachmentsList;

  @NonNull
  public final RelativeLayout bonDetailAttachmentsListEmpty;

  @NonNull
  public final ImageView bonDetailNoAttachmentsIc;

  private ActivityBonDetailAttachmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView bonDetailAttachmentsList,
      @NonNull RelativeLayout bonDetailAttachmentsListEmpty,
      @NonNull ImageView bonDetailNoAttachmentsIc) {
    this.rootView = rootView;
    this.bonDetailAttachmentsList = bonDetailAttachmentsList;
    this.bonDetailAttachmentsListEmpty = bonDetailAttachmentsListEmpty;
    this.bonDetailNoAttachmentsIc = bonDetailNoAttachmentsIc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonDetailAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonDetailAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated view itself rather than the
    // parent; attaching to the parent happens afterward only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bon_detail_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBonDetailAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor to the error
    // path with id still holding that lookup's value; for example, if only the icon is missing, id
    // ends as R.id.bon_detail_no_attachments_ic.
    missingId: {
      id = R.id.bon_detail_attachments_list;
      ListView bonDetailAttachmentsList = (ListView) rootView.findViewById(id);
      if (bonDetailAttachmentsList == null) {
        break missingId;
      }

      id = R.id.bon_detail_attachments_list_empty;
      RelativeLayout bonDetailAttachmentsListEmpty = (RelativeLayout) rootView.findViewById(id);
      if (bonDetailAttachmentsListEmpty == null) {
        break missingId;
      }

      id = R.id.bon_detail_no_attachments_ic;
      ImageView bonDetailNoAttachmentsIc = (ImageView) rootView.findViewById(id);
      if (bonDetailNoAttachmentsIc == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has another type fails here
      // with ClassCastException.
      return new ActivityBonDetailAttachmentsBinding((RelativeLayout) rootView,
          bonDetailAttachmentsList, bonDetailAttachmentsListEmpty, bonDetailNoAttachmentsIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
