/*
 * Binds the activity_emoticon_search layout, a LinearLayout root whose only bound content is an
 * include of view_list exposed as rcList. No variables exist and no view is set here. Each full
 * invalidate, pending check and binding pass is passed on to rcList, so the nested list is
 * refreshed in the same cycle as this layout. Bit 0x2 marks a full rebind and bit 0x1 marks a
 * change reported for rcList's field 0; a pass clears both and then runs the nested binding.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvonex.im.R;

public class ActivityEmoticonSearchBinding extends ViewDataBinding {
    /**
     * Sized for the root in slot 0 and the included binding in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is placed directly under the root at slot 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, new String[]{"view_list"}, new int[]{1}, new int[]{R.layout.view_list});
        // No view here is located by id.
        sViewsWithIds = null;
    }

    public final ViewListBinding rcList;
    private long mDirtyFlags = -1L;
    /**
     * The root is kept only privately, since no binding expression targets it.
     */
    private final LinearLayout mboundView0;

    public ActivityEmoticonSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, which onFieldChange receives as local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the nested binding object, not a view.
        this.rcList = (ViewListBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites, rather than ORs, the flags; any pending 0x1 bit is absorbed into the
            // full rebind.
            mDirtyFlags = 0x2L;
        }
        // Marks the nested list dirty as well, so a full rebind reaches its views.
        rcList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding also counts as pending here.
        if (rcList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included rcList binding.
                return onChangeRcList((ViewListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRcList(ViewListBinding RcList, int fieldId) {
        switch (fieldId) {
            // Only field 0 sets bit 0x1; any other field id returns false and leaves the flags
            // unchanged.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No bit is tested, so every pass runs the nested binding's pending work.
        rcList.executePendingBindings();
    }

    public static ActivityEmoticonSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEmoticonSearchBinding>inflate(inflater, R.layout.activity_emoticon_search, root, attachToRoot, bindingComponent);
    }

    public static ActivityEmoticonSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_emoticon_search, null, false), bindingComponent);
    }

    public static ActivityEmoticonSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from any other layout fails here, and the message shows its actual tag.
        if (!"layout/activity_emoticon_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmoticonSearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): rcList
        flag 1 (0x2L): null
    flag mapping end*/
}
