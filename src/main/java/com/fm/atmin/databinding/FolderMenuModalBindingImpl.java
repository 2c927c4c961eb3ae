/*
 * Data-binding class for the folder menu sheet: it finds the sheet's views by index, observes one
 * Folder, and copies that folder's color, status icon, name and receipt-count text into four
 * views. setFolder, or a property change reported by the observed folder, sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose bits are set. A new folder marks all four views, while a
 * single-property change marks only the view that reads it.
 */
package com.fm.atmin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fm.atmin.R;

public class FolderMenuModalBindingImpl extends FolderMenuModalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings needs only the id table.
        sIncludes = null;
        // Slots 0 to 4 are the root and the four bound views (icon, status icon, name, items);
        // views with ids but no expressions get slots 5 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.folder_menu_modal_info_layout, 5);
        sViewsWithIds.put(R.id.folder_menu_modal_general_layout, 6);
        sViewsWithIds.put(R.id.folder_menu_modal_rename, 7);
        sViewsWithIds.put(R.id.folder_menu_modal_color_change, 8);
        sViewsWithIds.put(R.id.folder_menu_modal_favorite_switch, 9);
        sViewsWithIds.put(R.id.share_folder_taxconsultant, 10);
        sViewsWithIds.put(R.id.folder_menu_modal_taxconsultant_switch, 11);
        sViewsWithIds.put(R.id.folder_menu_modal_delete, 12);
        sViewsWithIds.put(R.id.folder_menu_modal_paperbin_layout, 13);
        sViewsWithIds.put(R.id.folder_menu_modal_restore, 14);
        sViewsWithIds.put(R.id.folder_menu_modal_remove, 15);
        sViewsWithIds.put(R.id.folder_menu_modal_lock, 16);
        sViewsWithIds.put(R.id.folder_menu_modal_loading, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FolderMenuModalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, one more than the highest index (17) used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FolderMenuModalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the folder is observed, as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Switch) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Switch) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        // These four views were found through their layout tags (slots 1 to 4), and the tags are
        // cleared once they are mapped.
        this.folderMenuModalIcon.setTag(null);
        this.folderMenuModalItems.setTag(null);
        this.folderMenuModalName.setTag(null);
        this.folderMenuModalStatusIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Runs at construction so that the first executeBindings fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x20 is the invalidate-all bit and is part of every
                // view mask in executeBindings, so this one bit already forces every update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even one no view mask reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of folder.
        if (6 == variableId) {
            setFolder((com.fm.atmin.data.source.bonfolder.model.Folder) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that this layout has no variable with that id.
            return variableSet;
    }

    public void setFolder(@Nullable com.fm.atmin.data.source.bonfolder.model.Folder Folder) {
        // Moves the observer from any previous folder to the new one, or drops it for null, so
        // later property changes reach onFieldChange as local field 0.
        updateRegistration(0, Folder);
        this.mFolder = Folder;
        synchronized(this) {
            // Bit 0 is part of all four view masks, so a new folder redraws every view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its folder variable (id 6) changed.
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of running it now, so several changes made before the
        // next pass are merged into one update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The folder is the only observed object, so any other local id is ignored.
            case 0 :
                return onChangeFolder((com.fm.atmin.data.source.bonfolder.model.Folder) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a folder property id to its dirty bit: 3 to color (0x2), 9 to statusIcon (0x4), 8 to
     * name (0x8) and 1 to bonCount (0x10). Returning true asks for a rebind.
     */
    private boolean onChangeFolder(com.fm.atmin.data.source.bonfolder.model.Folder Folder, int fieldId) {
        // fieldId 0 means every property changed; the others dirty only the view reading them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // A property that no view reads leaves the flags untouched, and returning false schedules
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during this pass sets
            // fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the folder is null these defaults go to the views: resource id 0, color 0 and null
        // texts.
        int statusIconIconRes = 0;
        int folderColor = 0;
        java.lang.String bonCountText = null;
        java.lang.String folderNameGet = null;
        com.fm.atmin.data.source.bonfolder.model.Folder folder = mFolder;

        // 0x3f is the union of all six bits; if none is set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask is one property bit plus 0x1 (new folder) and 0x20 (invalidate all).
            // Example: a statusIcon change sets 0x4; 0x4 & 0x25 is nonzero, so only the icon
            // resource is read, while 0x4 & 0x31, 0x23 and 0x29 are all 0.
            if ((dirtyFlags & 0x25L) != 0) {
                if (folder != null) {
                    // read folder.statusIcon
                    statusIconIconRes = folder.getStatusIcon();
                }
            }
            // Reacts to the bonCount bit (0x10); the text is built from the count and the root
            // view's Context.
            if ((dirtyFlags & 0x31L) != 0) {
                if (folder != null) {
                    // read folder.getBonCountText(context, folder.bonCount)
                    bonCountText = folder.getBonCountText(getRoot().getContext(), folder.getBonCount());
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (folder != null) {
                    // read folder.color
                    folderColor = folder.getColor();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (folder != null) {
                    // read folder.name
                    folderNameGet = folder.getName();
                }
            }
        }
        // Tinting needs API 21; older devices keep the icon's untinted look.
        if ((dirtyFlags & 0x23L) != 0 && getBuildSdkInt() >= 21) {
            // api target 21
            this.folderMenuModalIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(folderColor));
        }
        // Each apply step uses the same mask as its read step, so a view is written only in a pass
        // where its value was just read.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderMenuModalItems, bonCountText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderMenuModalName, folderNameGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // With a null folder this sets resource id 0.
            this.folderMenuModalStatusIcon.setImageResource(statusIconIconRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folder
        flag 1 (0x2L): folder.color
        flag 2 (0x4L): folder.statusIcon
        flag 3 (0x8L): folder.name
        flag 4 (0x10L): folder.bonCount
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
