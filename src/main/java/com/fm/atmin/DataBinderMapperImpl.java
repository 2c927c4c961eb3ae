/*
 * Maps layout resource ids and view tags to the generated binding classes for four layouts. A
 * layout id is first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * view's tag must then equal that layout's tag string, so a missing or mismatched tag throws
 * instead of building the wrong binding. getLayoutId goes the other way, from tag to layout id,
 * and convertBrIdToString turns BR ids into property names.
 */
package com.fm.atmin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fm.atmin.databinding.BonListItemBindingImpl;
import com.fm.atmin.databinding.FolderInformationActivityBindingImpl;
import com.fm.atmin.databinding.FolderListItemBindingImpl;
import com.fm.atmin.databinding.FolderMenuModalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BONLISTITEM = 1;

  private static final int LAYOUT_FOLDERINFORMATIONACTIVITY = 2;

  private static final int LAYOUT_FOLDERLISTITEM = 3;

  private static final int LAYOUT_FOLDERMENUMODAL = 4;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for absent keys, which the > 0
   * checks below treat as a layout not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fm.atmin.R.layout.bon_list_item, LAYOUT_BONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fm.atmin.R.layout.folder_information_activity, LAYOUT_FOLDERINFORMATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fm.atmin.R.layout.folder_list_item, LAYOUT_FOLDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fm.atmin.R.layout.folder_menu_modal, LAYOUT_FOLDERMENUMODAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts missing from the table skip all tag checks and return null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws at once, before any layout-specific tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BONLISTITEM: {
          // Only the exact tag string is accepted; e.g. layout bon_list_item with tag
          // layout/bon_list_item_0 builds BonListItemBindingImpl, and any other tag throws with
          // the received value in the message.
          if ("layout/bon_list_item_0".equals(tag)) {
            return new BonListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bon_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERINFORMATIONACTIVITY: {
          if ("layout/folder_information_activity_0".equals(tag)) {
            return new FolderInformationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_information_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERLISTITEM: {
          if ("layout/folder_list_item_0".equals(tag)) {
            return new FolderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERMENUMODAL: {
          if ("layout/folder_menu_modal_0".equals(tag)) {
            return new FolderMenuModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_menu_modal is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so a call that passes the tag check still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 10 have no entry and return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one dependency, the base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Names must match the BR constants; e.g. id 5 gives favoriteIconVisibleState.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bonCount");
      sKeys.put(2, "bonObj");
      sKeys.put(3, "color");
      sKeys.put(4, "favorite");
      sKeys.put(5, "favoriteIconVisibleState");
      sKeys.put(6, "folder");
      sKeys.put(7, "folderObj");
      sKeys.put(8, "name");
      sKeys.put(9, "statusIcon");
      sKeys.put(10, "statusText");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each accepted tag maps to its layout resource
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/bon_list_item_0", com.fm.atmin.R.layout.bon_list_item);
      sKeys.put("layout/folder_information_activity_0", com.fm.atmin.R.layout.folder_information_activity);
      sKeys.put("layout/folder_list_item_0", com.fm.atmin.R.layout.folder_list_item);
      sKeys.put("layout/folder_menu_modal_0", com.fm.atmin.R.layout.folder_menu_modal);
    }
  }
}
