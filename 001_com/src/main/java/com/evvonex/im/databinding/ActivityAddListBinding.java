/*
 * Gives the add-friend search screen fields for its search box, result label, list and no-result
 * panel, and wires two screen-supplied click listeners onto the clear icon and the cancel text.
 * Setters store a listener, raise its dirty bit and request a rebind. executeBindings later copies
 * and clears the bits under the lock and reapplies only the listeners whose bit, or the all-views
 * bit, is raised. Views that only need to be reachable are found by id; views that carry a
 * listener are found by tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for activity_add_list. The add-friend search list: a search box with its clear and
 * cancel buttons, the result list and a no-result panel.
 */
public class ActivityAddListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views have ids but no bindings, so they are found by id and given indices 3
        // to 6. The tag-found views take indices 0 to 2.
        sViewsWithIds.put(R.id.et_friend_search, 3);
        sViewsWithIds.put(R.id.tv_search_result, 4);
        sViewsWithIds.put(R.id.rc_list, 5);
        sViewsWithIds.put(R.id.ll_friend_no_result, 6);
    }

    public final android.widget.EditText etFriendSearch;
    public final android.widget.ImageView ivCleartext;
    public final android.widget.LinearLayout llFriendNoResult;
    public final android.widget.LinearLayout llRoot;
    public final android.support.v7.widget.RecyclerView rcList;
    public final android.widget.TextView tvFriendCancel;
    public final android.widget.TextView tvSearchResult;
    private View.OnClickListener mClearOnclick;
    private View.OnClickListener mCancelOnclick;
    /**
     * Bit 0x1 stands for the clear listener, 0x2 for the cancel listener and 0x4 for the whole
     * layout. -1 sets them all, so the first pass wires both listeners.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is the total count of views; the array slot of each view is its index.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Only the tag-found views 0 to 2 have their tags cleared. The id-found views keep any tag
        // they have.
        this.llRoot.setTag(null);
        this.ivCleartext = (android.widget.ImageView) bindings[1];
        this.ivCleartext.setTag(null);
        this.tvFriendCancel = (android.widget.TextView) bindings[2];
        this.tvFriendCancel.setTag(null);
        this.etFriendSearch = (android.widget.EditText) bindings[3];
        this.tvSearchResult = (android.widget.TextView) bindings[4];
        this.rcList = (android.support.v7.widget.RecyclerView) bindings[5];
        this.llFriendNoResult = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which both masks in executeBindings contain, so the next pass
            // reapplies both listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock keeps this read in step with setters called from other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable is not in this layout. A
        // wrong value type throws ClassCastException.
        switch (variableId) {
            case BR.clearOnclick:
                setClearOnclick((View.OnClickListener) variable);
                return true;
            case BR.cancelOnclick:
                setCancelOnclick((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setClearOnclick(View.OnClickListener clearOnclick) {
        this.mClearOnclick = clearOnclick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clearOnclick);
        // The rebind is scheduled rather than run at once, so setting both listeners back to back
        // costs one pass.
        super.requestRebind();
    }

    public void setCancelOnclick(View.OnClickListener cancelOnclick) {
        this.mCancelOnclick = cancelOnclick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cancelOnclick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps bits raised during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivCleartext.setOnClickListener(mClearOnclick);
        }
        // After setCancelOnclick alone the flags are 0x2. 0x2 & 0x5 is 0, so the clear icon is
        // untouched, and 0x2 & 0x6 is 2, so tvFriendCancel gets its listener. Passing null removes
        // the view's click listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvFriendCancel.setOnClickListener(mCancelOnclick);
        }
    }

    public static ActivityAddListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root carries this layout's tag.
        if (!"layout/activity_add_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddListBinding(bindingComponent, view);
    }
}
