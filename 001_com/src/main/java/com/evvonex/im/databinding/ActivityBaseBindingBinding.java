/*
 * Binds the activity_base_binding layout. The layout includes the toolbar layout as a nested
 * ToolbarBinding exposed as title, and it also has a FrameLayout contentLayout and a view
 * toolbarLine found by id. It has no variables of its own, so its work is forwarding:
 * invalidateAll, hasPendingBindings and executeBindings each pass through to title. A change
 * reported by the nested binding for field id 0 sets bit 0x1 here.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ActivityBaseBindingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes table is sized to the four binding slots. It records that the root (index
        // 0) holds an include tagged "toolbar", inflated from R.layout.toolbar and stored in slot
        // 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.evvonex.im.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // toolbar_line and contentLayout fill slots 2 and 3, after the root in 0 and the include
        // in 1.
        sViewsWithIds.put(R.id.toolbar_line, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
    }
    // views
    public final android.widget.FrameLayout contentLayout;
    private final android.widget.RelativeLayout mboundView0;
    public final com.evvonex.im.databinding.ToolbarBinding title;
    public final android.view.View toolbarLine;

    public ActivityBaseBindingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 declares one observed local field, the included title binding, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentLayout = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 holds the nested binding object made for the include, not a plain view.
        this.title = (com.evvonex.im.databinding.ToolbarBinding) bindings[1];
        this.toolbarLine = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so the toolbar rebinds along with this layout.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are clear.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is handled; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.evvonex.im.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.evvonex.im.databinding.ToolbarBinding Title, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the toolbar marks this binding dirty and reports true; other
            // field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // The flags are cleared but never tested, because the only work here is flushing the
        // included toolbar's bindings.
        title.executePendingBindings();
    }

    public static ActivityBaseBindingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseBindingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_base_binding, root, attachToRoot, bindingComponent);
    }
    public static ActivityBaseBindingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseBindingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_base_binding, null, false), bindingComponent);
    }
    public static ActivityBaseBindingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseBindingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's binding tag, including one with a null tag, makes bind
        // throw a RuntimeException instead of building a binding.
        if (!"layout/activity_base_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBindingBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
