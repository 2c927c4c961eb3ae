/*
 * Shows a Folder as one row of the folder list: name, count text, a color-tinted icon, a status
 * icon and a favorite marker that is shown or hidden. setFolderObj, or a property callback from
 * the observed folder, sets bits in mDirtyFlags and requests a rebind. executeBindings swaps the
 * mask for zero under the lock, reads only the getters whose bits are set and writes the matching
 * views. The mapping block at the end names each bit.
 */
package com.fm.atmin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fm.atmin.R;

public class FolderListItemBindingImpl extends FolderListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-only views take slots 6 to 13; slots 0 to 5 are the bound views found through their
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bon_inbox_list_bon_foreground, 6);
        sViewsWithIds.put(R.id.bon_folder_list_layout, 7);
        sViewsWithIds.put(R.id.bon_folder_list_selection_icon, 8);
        sViewsWithIds.put(R.id.bon_folder_list_icon_view, 9);
        sViewsWithIds.put(R.id.bon_folder_list_selected_icon, 10);
        sViewsWithIds.put(R.id.bon_folder_list_assigned, 11);
        sViewsWithIds.put(R.id.bon_folder_list_bon_menu_layout, 12);
        sViewsWithIds.put(R.id.imageView5, 13);
    }

    public FolderListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, since the highest slot used below is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FolderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the folder in slot 0; the array slots are cast in the order
        // the superclass constructor expects.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            );
        // Clears the binding tags on the six bound views, leaving each view's tag free.
        this.bonFolderLayout.setTag(null);
        this.bonFolderListFav.setTag(null);
        this.bonFolderListIcon.setTag(null);
        this.bonFolderListName.setTag(null);
        this.bonFolderListStatusIcon.setTag(null);
        this.bonInboxListBonPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this alone refreshes every
                // view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted, the same id setFolderObj reports; other ids return false and
        // change nothing.
        if (7 == variableId) {
            setFolderObj((com.fm.atmin.data.source.bonfolder.model.Folder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFolderObj(@Nullable com.fm.atmin.data.source.bonfolder.model.Folder FolderObj) {
        // Moves the property listener to the new folder in slot 0, so its later changes reach
        // onFieldChange.
        updateRegistration(0, FolderObj);
        this.mFolderObj = FolderObj;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the folder, even with null, redoes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; anything else is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFolderObj((com.fm.atmin.data.source.bonfolder.model.Folder) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the folder's property ids to bits; unknown ids return false and ask for no rebind. The
     * same property lands on a different bit than in the folder-information binding, for example
     * the count is 0x10 there and 0x20 here, so masks cannot be copied between the two.
     */
    private boolean onChangeFolderObj(com.fm.atmin.data.source.bonfolder.model.Folder FolderObj, int fieldId) {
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
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusIconIconRes = 0;
        int folderColor = 0;
        // Stays 0 unless the favorite branch runs; with a null folder the favorite flag stays
        // false and the marker is hidden.
        int folderFavoriteVisibleGone = 0;
        java.lang.String bonCountText = null;
        java.lang.String folderObjName = null;
        com.fm.atmin.data.source.bonfolder.model.Folder folderObj = mFolderObj;
        boolean folderObjFavorite = false;

        // 0x7f covers the seven property and invalidate bits; with none set nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {
                if (folderObj != null) {
                    // read folderObj.name
                    folderObjName = folderObj.getName();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (folderObj != null) {
                    // read folderObj.statusIcon
                    statusIconIconRes = folderObj.getStatusIcon();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (folderObj != null) {
                    // read folderObj.getBonCountText(context, folderObj.bonCount)
                    bonCountText = folderObj.getBonCountText(getRoot().getContext(), folderObj.getBonCount());
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (folderObj != null) {
                    // read folderObj.color
                    folderColor = folderObj.getColor();
                }
            }
            // Favorite example: property id 4 sets 0x8, and 0x8 & 0x49 is nonzero, so isFavorite
            // is read; true gives View.VISIBLE, false gives View.GONE.
            if ((dirtyFlags & 0x49L) != 0) {
                if (folderObj != null) {
                    // read folderObj.favorite
                    folderObjFavorite = folderObj.isFavorite();
                }
            if((dirtyFlags & 0x49L) != 0) {
                if(folderObjFavorite) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read folderObj.favorite ? View.VISIBLE : View.GONE
                folderFavoriteVisibleGone = ((folderObjFavorite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.bonFolderListFav.setVisibility(folderFavoriteVisibleGone);
        }
        // setImageTintList exists only from API 21, so older builds keep the icon untinted.
        if ((dirtyFlags & 0x43L) != 0 && getBuildSdkInt() >= 21) {
            // api target 21
            this.bonFolderListIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(folderColor));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonFolderListName, folderObjName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.bonFolderListStatusIcon.setImageResource(statusIconIconRes);
        }
        // Mask 0x61 pairs the count bit 0x20, raised by property id 1, with the count text written
        // here.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonInboxListBonPrice, bonCountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folderObj
        flag 1 (0x2L): folderObj.color
        flag 2 (0x4L): folderObj.statusIcon
        flag 3 (0x8L): folderObj.favorite
        flag 4 (0x10L): folderObj.name
        flag 5 (0x20L): folderObj.bonCount
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): folderObj.favorite ? View.VISIBLE : View.GONE
        flag 8 (0x100L): folderObj.favorite ? View.VISIBLE : View.GONE
    flag mapping end*/
}
