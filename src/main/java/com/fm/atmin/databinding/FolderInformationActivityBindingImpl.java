/*
 * Shows one Folder on the folder-information screen and refreshes only the views whose source
 * property changed. The constructor collects the sixteen views of the inflated layout, clears the
 * binding tags on the eight bound ones and marks everything stale. setFolder, or a property-change
 * callback from the folder it observes, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads only the getters
 * the bits call for and writes the matching views. The flag mapping block at the end gives each
 * bit's meaning.
 */
package com.fm.atmin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fm.atmin.R;

public class FolderInformationActivityBindingImpl extends FolderInformationActivityBinding  {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, keyed by id and valued by their slot in the
     * bindings array; slots 0 to 7 are left for the views found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.folder_information_toolbar, 8);
        sViewsWithIds.put(R.id.folder_information_swiperefreshlayout, 9);
        sViewsWithIds.put(R.id.folder_information_created_label, 10);
        sViewsWithIds.put(R.id.folder_information_updated_label, 11);
        sViewsWithIds.put(R.id.folder_information_content_label, 12);
        sViewsWithIds.put(R.id.folder_information_status_label, 13);
        sViewsWithIds.put(R.id.folder_information_assignment_label, 14);
        sViewsWithIds.put(R.id.folder_information_assignment, 15);
    }

    /**
     * 16 is the size of the array mapBindings fills, so it must be the highest slot used below
     * plus one, here slot 15.
     */
    public FolderInformationActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FolderInformationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and only slot 0, the folder, is ever
        // registered. Each array slot is cast to the view type at that position of the superclass
        // constructor, so the order must match.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that were used to locate the bound views, leaving each view's tag free;
        // views from the id table carry no such tag.
        this.folderInformationContent.setTag(null);
        this.folderInformationCreated.setTag(null);
        this.folderInformationFolderName.setTag(null);
        this.folderInformationIcon.setTag(null);
        this.folderInformationLayout.setTag(null);
        this.folderInformationStatus.setTag(null);
        this.folderInformationStatusIcon.setTag(null);
        this.folderInformationUpdated.setTag(null);
        setRootTag(root);
        // Marks the whole binding stale so the first pass fills every view, with folder data or
        // with the defaults if no folder is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, because bit 0x40 alone is part of every mask tested in
        // executeBindings, so it already forces a full refresh.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any set bit until executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is accepted, the same id setFolder passes to notifyPropertyChanged; any other
        // id leaves the binding untouched and reports false.
        if (6 == variableId) {
            setFolder((com.fm.atmin.data.source.bonfolder.model.Folder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFolder(@Nullable com.fm.atmin.data.source.bonfolder.model.Folder Folder) {
        // Moves the property listener from the previous folder to this one in local slot 0, so
        // later changes on it reach onFieldChange.
        updateRegistration(0, Folder);
        this.mFolder = Folder;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new folder, or null, refreshes all
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; callbacks for any other slot are ignored and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeFolder((com.fm.atmin.data.source.bonfolder.model.Folder) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the folder into its dirty bit and returns true to ask for a rebind;
     * unknown ids return false. Id 0 sets the same bit as replacing the folder. For example id 3
     * sets 0x2, which executeBindings tests only through mask 0x43, so only the icon tint is
     * redone.
     */
    private boolean onChangeFolder(com.fm.atmin.data.source.bonfolder.model.Folder Folder, int fieldId) {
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
        else if (fieldId == 10) {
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
        // Snapshot and clear happen in one locked step, so a change that lands while views are
        // being written sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero and null defaults are what the views receive when the folder is null.
        int statusIconIconRes = 0;
        int folderColor = 0;
        int statusTextRes = 0;
        java.lang.String bonCountText = null;
        java.lang.String folderFormattedCreated = null;
        java.lang.String folderFormattedLastEdit = null;
        java.lang.String folderNameGet = null;
        com.fm.atmin.data.source.bonfolder.model.Folder folder = mFolder;

        // 0x7f covers all seven mapped bits; with none of them set nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is 0x40 and 0x1 plus the property's own bit, here 0x4 for the status icon;
            // a change of only the color, 0x2, skips this read.
            if ((dirtyFlags & 0x45L) != 0) {
                if (folder != null) {
                    // read folder.statusIcon
                    statusIconIconRes = folder.getStatusIcon();
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (folder != null) {
                    // read folder.getFormattedTime(folder.getLastEdit())
                    folderFormattedLastEdit = folder.getFormattedTime(folder.getLastEdit());
                    // read folder.getFormattedTime(folder.getCreated())
                    folderFormattedCreated = folder.getFormattedTime(folder.getCreated());
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                // The count text needs a Context, taken from the root view.
                if (folder != null) {
                    // read folder.getBonCountText(context, folder.bonCount)
                    bonCountText = folder.getBonCountText(getRoot().getContext(), folder.getBonCount());
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (folder != null) {
                    // read folder.color
                    folderColor = folder.getColor();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (folder != null) {
                    // read folder.statusText
                    statusTextRes = folder.getStatusText();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (folder != null) {
                    // read folder.name
                    folderNameGet = folder.getName();
                }
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderInformationContent, bonCountText);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderInformationCreated, folderFormattedCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderInformationUpdated, folderFormattedLastEdit);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderInformationFolderName, folderNameGet);
        }
        // setImageTintList exists only from API 21, so on older builds the icon is left untinted.
        if ((dirtyFlags & 0x43L) != 0 && getBuildSdkInt() >= 21) {
            // api target 21
            this.folderInformationIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(folderColor));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.folderInformationStatus.setText(statusTextRes);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.folderInformationStatusIcon.setImageResource(statusIconIconRes);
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
        flag 5 (0x20L): folder.statusText
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
