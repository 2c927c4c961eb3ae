package com.fm.atmin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fm.atmin.R;

public class BonListItemBindingImpl extends BonListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The layout binds no expressions (the adapter fills every view itself), so all views with
        // ids are found by id in slots 1 to 11; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bon_inbox_list_bon_foreground, 1);
        sViewsWithIds.put(R.id.bon_inbox_list_bon_layout, 2);
        sViewsWithIds.put(R.id.bon_inbox_list_icon, 3);
        sViewsWithIds.put(R.id.bon_inbox_list_selection_icon, 4);
        sViewsWithIds.put(R.id.recycler_view_item_loading_bar, 5);
        sViewsWithIds.put(R.id.bon_inbox_list_bon_store, 6);
        sViewsWithIds.put(R.id.bon_inbox_list_bon_time, 7);
        sViewsWithIds.put(R.id.bon_inbox_list_bon_fav, 8);
        sViewsWithIds.put(R.id.bon_inbox_list_bon_price, 9);
        sViewsWithIds.put(R.id.bon_inbox_list_bon_menu_layout, 10);
        sViewsWithIds.put(R.id.imageView5, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BonListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BonListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is read by the layout, so the local field count is 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2 is bonObj; the 7 (folderObj) that BonViewHolder.bind passes is not taken here.
        if (2 == variableId) {
            setBonObj((com.fm.atmin.data.source.bonfolder.model.Bon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBonObj(@Nullable com.fm.atmin.data.source.bonfolder.model.Bon BonObj) {
        // bonObj is used in no expression, so it is only kept and nothing is rebound.
        this.mBonObj = BonObj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bonObj
        flag 1 (0x2L): null
    flag mapping end*/
}
