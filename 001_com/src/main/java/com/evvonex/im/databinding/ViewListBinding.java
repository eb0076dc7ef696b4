/*
 * Gives typed access to a list layout: the root LinearLayout, a tip TextView, an advanced-search
 * TextView and the RecyclerView, with nothing bound to them. The static id table tells mapBindings
 * which array slot each child lands in. The constructor reads the four slots, clears the root's
 * layout tag and marks itself dirty, and executeBindings only clears that mark.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

/**
 * Binding for view_list. A result list with its tip and advanced-search lines.
 */
public class ViewListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is mapped to its slot in the array mapBindings returns; for example the child
        // with id tv_list_tip is stored at index 1 and read into tvListTip.
        sViewsWithIds.put(R.id.tv_list_tip, 1);
        sViewsWithIds.put(R.id.tv_list_senior, 2);
        sViewsWithIds.put(R.id.rc_list, 3);
    }

    public final android.widget.LinearLayout llRoot;
    public final android.support.v7.widget.RecyclerView rcList;
    public final android.widget.TextView tvListSenior;
    public final android.widget.TextView tvListTip;
    private long mDirtyFlags = -1L;

    public ViewListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root at slot 0 plus the three slots listed in the static table.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvListTip = (android.widget.TextView) bindings[1];
        this.tvListSenior = (android.widget.TextView) bindings[2];
        this.rcList = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ViewListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated with this layout's tag, including one whose tag an earlier
        // binding already cleared.
        if (!"layout/view_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewListBinding(bindingComponent, view);
    }
}
