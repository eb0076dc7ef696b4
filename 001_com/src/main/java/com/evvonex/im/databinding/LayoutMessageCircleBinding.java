/*
 * Gives typed access to the title bar views, the divider and the CircleListView of the
 * layout_message_circle layout, with no bindable variables. The static factories inflate or wrap a
 * view, verify its root tag and construct the binding, which fills the fields and marks itself
 * dirty. executeBindings only clears the dirty flag, so rebinding changes nothing on screen.
 * Callers drive every view through the public fields.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class LayoutMessageCircleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6; for example, R.id.meesage_list maps to slot 6, which becomes
     * meesageList. The root is slot 0, found by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.id_bt_title_leftbutton, 2);
        sViewsWithIds.put(R.id.id_tv_title_appname, 3);
        sViewsWithIds.put(R.id.id_iv_title_rightbutton, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.meesage_list, 6);
    }
    // views
    public final android.widget.LinearLayout idBtTitleLeftbutton;
    /**
     * Is a TextView here, unlike the ImageView with the same field name in LayoutMeCircleBinding.
     * Code shared between the two screens cannot treat these fields as the same type.
     */
    public final android.widget.TextView idIvTitleRightbutton;
    public final android.widget.TextView idTvTitleAppname;
    public final View line;
    private final android.widget.RelativeLayout mboundView0;
    public final com.evvonex.im.bean.circle.CircleListView meesageList;
    public final android.widget.RelativeLayout top;
    // runtime flag support
    private long mDirtyFlags = -1L;

    public LayoutMessageCircleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, and each cast below must match the view type declared in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.idBtTitleLeftbutton = (android.widget.LinearLayout) bindings[2];
        this.idIvTitleRightbutton = (android.widget.TextView) bindings[4];
        this.idTvTitleAppname = (android.widget.TextView) bindings[3];
        this.line = (View) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after matching.
        this.mboundView0.setTag(null);
        this.meesageList = (com.evvonex.im.bean.circle.CircleListView) bindings[6];
        this.top = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 0 marks a full refresh; this layout has no other flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports a pending pass until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset under the lock that guards them; the copied value is never read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutMessageCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMessageCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutMessageCircleBinding>inflate(inflater, com.evvonex.im.R.layout.layout_message_circle, root, attachToRoot, bindingComponent);
    }
    public static LayoutMessageCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMessageCircleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Uses a null parent and no attachment, leaving the tag check to bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_message_circle, null, false), bindingComponent);
    }
    public static LayoutMessageCircleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMessageCircleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root tag is absent or names a different layout.
        if (!"layout/layout_message_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMessageCircleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
