/*
 * Holds typed references to the views of the activity_yaoqingma layout and binds no data. The
 * static inflate and bind factories produce a root view whose tag is checked, and the constructor
 * then takes each view from the slot array that mapBindings fills. The dirty-flag methods drive a
 * rebind pass whose only work is to clear the one flag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ActivityYaoqingmaBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is not listed here; the
     * constructor reads the root LinearLayout from it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.id_bt_title_leftbutton, 2);
        sViewsWithIds.put(R.id.tv_yaoqingma_content, 3);
        sViewsWithIds.put(R.id.iv_invite_code, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.ll_share, 6);
        sViewsWithIds.put(R.id.share_text, 7);
    }
    // views
    public final android.widget.ImageView idBtTitleLeftbutton;
    public final com.facebook.drawee.view.SimpleDraweeView ivInviteCode;
    public final android.widget.LinearLayout llShare;
    public final android.widget.LinearLayout llTitle;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView shareText;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvYaoqingmaContent;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public ActivityYaoqingmaBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count is 8: the root at slot 0 plus the seven ids above. Adding an id needs
        // both a map entry and a larger count, or the cast below reads past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.idBtTitleLeftbutton = (android.widget.ImageView) bindings[2];
        this.ivInviteCode = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.llShare = (android.widget.LinearLayout) bindings[6];
        this.llTitle = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the "layout/activity_yaoqingma_0" tag that bind() checks, so a second bind(view)
        // on this same root throws.
        this.mboundView0.setTag(null);
        this.shareText = (android.widget.ImageView) bindings[7];
        this.tvTime = (android.widget.TextView) bindings[5];
        this.tvYaoqingmaContent = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this class defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings, which zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. No expressions depend on them, so nothing
        // else happens in the pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityYaoqingmaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityYaoqingmaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_yaoqingma, root, attachToRoot, bindingComponent);
    }
    public static ActivityYaoqingmaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityYaoqingmaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes the tree through the same
        // tag check as bind(view).
        return bind(inflater.inflate(R.layout.activity_yaoqingma, null, false), bindingComponent);
    }
    public static ActivityYaoqingmaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityYaoqingmaBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a root that an earlier
        // binding already cleared.
        if (!"layout/activity_yaoqingma_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityYaoqingmaBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
