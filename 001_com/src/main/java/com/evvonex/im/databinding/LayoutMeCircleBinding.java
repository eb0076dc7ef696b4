/*
 * Gives typed access to the title bar views, the divider and the CircleListView of the
 * layout_me_circle layout, with no bindable variables. The static factories inflate or wrap a
 * view, check its root tag and construct the binding, which fills the fields from a slot array and
 * marks itself dirty. Because nothing is bound, executeBindings only clears the dirty flag. All
 * content and listeners are set by callers through the public fields.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class LayoutMeCircleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6. For example, R.id.share_list maps to slot 6, which is read as
     * shareList. Slot 0 is the root, found by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.id_bt_title_leftbutton, 2);
        sViewsWithIds.put(R.id.id_tv_title_appname, 3);
        sViewsWithIds.put(R.id.id_iv_title_rightbutton, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.share_list, 6);
    }
    // views
    public final android.widget.LinearLayout idBtTitleLeftbutton;
    public final android.widget.ImageView idIvTitleRightbutton;
    public final android.widget.TextView idTvTitleAppname;
    public final View line;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Is a project view class, so the layout must declare exactly this type at that id, or the
     * cast in the constructor fails.
     */
    public final com.evvonex.im.bean.circle.CircleListView shareList;
    public final android.widget.RelativeLayout top;
    // runtime flag support
    private long mDirtyFlags = -1L;

    public LayoutMeCircleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.idBtTitleLeftbutton = (android.widget.LinearLayout) bindings[2];
        this.idIvTitleRightbutton = (android.widget.ImageView) bindings[4];
        this.idTvTitleAppname = (android.widget.TextView) bindings[3];
        this.line = (View) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after matching.
        this.mboundView0.setTag(null);
        this.shareList = (com.evvonex.im.bean.circle.CircleListView) bindings[6];
        this.top = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 0 alone stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were passed to the superclass, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock; the copy is unused because no view depends on data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutMeCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMeCircleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutMeCircleBinding>inflate(inflater, com.evvonex.im.R.layout.layout_me_circle, root, attachToRoot, bindingComponent);
    }
    public static LayoutMeCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMeCircleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent; the tag check then happens in bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_me_circle, null, false), bindingComponent);
    }
    public static LayoutMeCircleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMeCircleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is missing or belongs to another layout, by throwing
        // RuntimeException.
        if (!"layout/layout_me_circle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMeCircleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
