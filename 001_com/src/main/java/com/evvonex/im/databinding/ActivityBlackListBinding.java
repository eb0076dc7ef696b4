/*
 * Binds the activity_black_list layout: a list found by id plus an included layout_no_result
 * binding held as resultEmpty, both under a LinearLayout root. The included binding is observable
 * local field 0, so its change notices arrive through onFieldChange. invalidateAll,
 * hasPendingBindings and executeBindings each forward to it, which keeps the parent and the child
 * in step. Bit 1 records a change reported by the child, and bit 2 is invalidate-all.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvonex.im.R;

public class ActivityBlackListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    public final View llTitle;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;
    public final RecyclerView rcList;
    public final LayoutNoResultBinding resultEmpty;

    static {
        // Registers layout_no_result as an include inside root slot 0, with its binding placed at
        // slot 1 of the mapped array.
        sIncludes.setIncludes(0, new String[]{"layout_no_result"}, new int[]{1}, new int[]{R.layout.layout_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rc_list, 2);
    }

    public ActivityBlackListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, the included binding at local id 0, which onFieldChange
        // routes to onChangeResultEmpty.
        super(bindingComponent, root, 1);
        // Three slots: the root at 0, the included binding at 1 and the list at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llTitle = (View) bindings[0];
        this.llTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcList = (RecyclerView) bindings[2];
        this.resultEmpty = (LayoutNoResultBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the child too makes the next pass rebind the empty-result layout, not just
        // reset this binding's flags.
        this.resultEmpty.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the included binding still has work, even when the
        // parent's own flags are zero.
        return this.resultEmpty.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeResultEmpty((LayoutNoResultBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeResultEmpty(LayoutNoResultBinding ResultEmpty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Field id 0 from the child sets bit 1 and returns true; any other field id
                    // returns false, so no rebind follows.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The child's bindings run on every pass, whichever bit was set, so its views catch up
        // whenever the parent executes.
        this.resultEmpty.executePendingBindings();
    }

    public static ActivityBlackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBlackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_black_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityBlackListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBlackListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_black_list, null, false), bindingComponent);
    }

    public static ActivityBlackListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBlackListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_black_list_0".equals(view.getTag())) {
            return new ActivityBlackListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
