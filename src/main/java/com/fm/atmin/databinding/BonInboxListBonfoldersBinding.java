/*
 * Binds the twelve views of the bon_inbox_list_bonfolders layout to typed fields: seven
 * LinearLayout and TextView pairs of content, two ImageViews, and the surrounding RelativeLayout
 * and LinearLayouts. inflate builds the tree and passes it to bind. bind resolves each id in a
 * fixed order and returns an instance only when all twelve exist; otherwise it throws an exception
 * naming the first missing view. Every field is final and set once in the private constructor, so
 * an instance never changes which views it refers to.
 */
package com.fm.atmin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.atmin.R;

public final class BonInboxListBonfoldersBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to FrameLayout before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bonInboxListBonBackground;

  @NonNull
  public final TextView bonInboxListBonDate;

  @NonNull
  public final ImageView bonInboxListBonFavorite;

  @NonNull
  public final LinearLayout bonInboxListBonFavoriteLayout;

  @NonNull
  public final TextView bonInboxListBonFolder;

  @NonNull
  public final LinearLayout bonInboxListBonForeground;

  @NonNull
  public final TextView bonInboxListBonItems;

  @NonNull
  public final LinearLayout bonInboxListBonLayout;

  @NonNull
  public final TextView bonInboxListBonPrice;

  @NonNull
  public final TextView bonInboxListBonStore;

  @NonNull
  public final TextView bonInboxListBonTime;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Private: bind is the only caller, and it passes each view only after that view's null check.
   */
  private BonInboxListBonfoldersBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bonInboxListBonBackground, @NonNull TextView bonInboxListBonDate,
      @NonNull ImageView bonInboxListBonFavorite,
      @NonNull LinearLayout bonInboxListBonFavoriteLayout, @NonNull TextView bonInboxListBonFolder,
      @NonNull LinearLayout bonInboxListBonForeground, @NonNull TextView bonInboxListBonItems,
      @NonNull LinearLayout bonInboxListBonLayout, @NonNull TextView bonInboxListBonPrice,
      @NonNull TextView bonInboxListBonStore, @NonNull TextView bonInboxListBonTime,
      @NonNull ImageView deleteIcon) {
    this.rootView = rootView;
    this.bonInboxListBonBackground = bonInboxListBonBackground;
    this.bonInboxListBonDate = bonInboxListBonDate;
    this.bonInboxListBonFavorite = bonInboxListBonFavorite;
    this.bonInboxListBonFavoriteLayout = bonInboxListBonFavoriteLayout;
    this.bonInboxListBonFolder = bonInboxListBonFolder;
    this.bonInboxListBonForeground = bonInboxListBonForeground;
    this.bonInboxListBonItems = bonInboxListBonItems;
    this.bonInboxListBonLayout = bonInboxListBonLayout;
    this.bonInboxListBonPrice = bonInboxListBonPrice;
    this.bonInboxListBonStore = bonInboxListBonStore;
    this.bonInboxListBonTime = bonInboxListBonTime;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonInboxListBonfoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no container
    // layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonInboxListBonfoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root comes back rather than parent, while a
    // non-null parent still provides layout params for it.
    View root = inflater.inflate(R.layout.bon_inbox_list_bonfolders, parent, false);
    // When true, parent must be non-null; addView places the root after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonInboxListBonfoldersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still set to the id just tried. For
    // example, if only delete_icon is absent, the eleven earlier lookups succeed and the message
    // names delete_icon.
    missingId: {
      id = R.id.bon_inbox_list_bon_background;
      RelativeLayout bonInboxListBonBackground = rootView.findViewById(id);
      if (bonInboxListBonBackground == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_date;
      TextView bonInboxListBonDate = rootView.findViewById(id);
      if (bonInboxListBonDate == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_favorite;
      ImageView bonInboxListBonFavorite = rootView.findViewById(id);
      if (bonInboxListBonFavorite == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_favorite_layout;
      LinearLayout bonInboxListBonFavoriteLayout = rootView.findViewById(id);
      if (bonInboxListBonFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_folder;
      TextView bonInboxListBonFolder = rootView.findViewById(id);
      if (bonInboxListBonFolder == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_foreground;
      LinearLayout bonInboxListBonForeground = rootView.findViewById(id);
      if (bonInboxListBonForeground == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_items;
      TextView bonInboxListBonItems = rootView.findViewById(id);
      if (bonInboxListBonItems == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_layout;
      LinearLayout bonInboxListBonLayout = rootView.findViewById(id);
      if (bonInboxListBonLayout == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_price;
      TextView bonInboxListBonPrice = rootView.findViewById(id);
      if (bonInboxListBonPrice == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_store;
      TextView bonInboxListBonStore = rootView.findViewById(id);
      if (bonInboxListBonStore == null) {
        break missingId;
      }

      id = R.id.bon_inbox_list_bon_time;
      TextView bonInboxListBonTime = rootView.findViewById(id);
      if (bonInboxListBonTime == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      // Reached only once all twelve lookups are non-null; the FrameLayout cast throws
      // ClassCastException for a root of another type.
      return new BonInboxListBonfoldersBinding((FrameLayout) rootView, bonInboxListBonBackground,
          bonInboxListBonDate, bonInboxListBonFavorite, bonInboxListBonFavoriteLayout,
          bonInboxListBonFolder, bonInboxListBonForeground, bonInboxListBonItems,
          bonInboxListBonLayout, bonInboxListBonPrice, bonInboxListBonStore, bonInboxListBonTime,
          deleteIcon);
    }
    // getResourceName maps the numeric id back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers need no null check on the returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
