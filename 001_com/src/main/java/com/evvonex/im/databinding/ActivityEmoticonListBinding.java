/*
 * Binds the activity_emoticon_list layout to six typed view fields, with no variables and no
 * observed fields, so a binding pass changes no view and only clears the dirty state. The
 * constructor maps the tree once, keeps each view in a final field, and calls invalidateAll to
 * schedule a single rebind. The inflate overloads that take a parent go through DataBindingUtil.
 * Those without one inflate the layout unattached and pass the root to bind, which checks its tag
 * before building the binding.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evvonex.im.R;

public class ActivityEmoticonListBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 are found by view id; slot 0, the root ScrollView, is found through its
        // layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.edit_seach, 2);
        sViewsWithIds.put(R.id.search_linear, 3);
        sViewsWithIds.put(R.id.viewpage, 4);
        sViewsWithIds.put(R.id.rc_list, 5);
    }

    public final EditText editSeach;
    public final RecyclerView rcList;
    public final RelativeLayout rlSearch;
    public final ScrollView scrollview;
    public final LinearLayout searchLinear;
    public final ViewPager viewpage;
    /**
     * Every bit is set at first, and the constructor's invalidateAll narrows this to the single
     * full-rebind bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityEmoticonListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 6 objects indexed by slot; each cast below must match the view type at that slot
        // in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.editSeach = (EditText) bindings[2];
        this.rcList = (RecyclerView) bindings[5];
        this.rlSearch = (RelativeLayout) bindings[1];
        this.scrollview = (ScrollView) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        this.scrollview.setTag(null);
        this.searchLinear = (LinearLayout) bindings[3];
        this.viewpage = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards the flags in hasPendingBindings and executeBindings.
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
        // No variables are declared in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no data change can mark this binding dirty; only invalidateAll
        // does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps a bit set by another thread during the pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityEmoticonListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds this binding.
        return DataBindingUtil.<ActivityEmoticonListBinding>inflate(inflater, R.layout.activity_emoticon_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityEmoticonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so bind's tag check is the only validation.
        return bind(inflater.inflate(R.layout.activity_emoticon_list, null, false), bindingComponent);
    }

    public static ActivityEmoticonListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from any other layout fails here, and the message reports the tag it actually
        // has.
        if (!"layout/activity_emoticon_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmoticonListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
