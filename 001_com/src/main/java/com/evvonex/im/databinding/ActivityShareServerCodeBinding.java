/*
 * Gives typed access to the views of the activity_share_server_code layout: a title bar, a back
 * image, a drawee image view and a share container. It has no variables, listeners or included
 * layouts. Views are found once by id in the constructor. The dirty-flag methods only track and
 * clear a single refresh bit, and executeBindings writes nothing to the views.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;

import com.evvonex.im.R;

public class ActivityShareServerCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is found by id, filling slots 1 to 6; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.id_bt_title_leftbutton, 2);
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.share_server_view, 4);
        sViewsWithIds.put(R.id.iv_share_server_code, 5);
        sViewsWithIds.put(R.id.ll_share, 6);
    }
    // views
    public final android.widget.ImageView idBtTitleLeftbutton;
    public final com.facebook.drawee.view.SimpleDraweeView ivShareServerCode;
    public final android.widget.LinearLayout linearLayout2;
    public final android.widget.LinearLayout llShare;
    public final android.widget.LinearLayout llTitle;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout shareServerView;

    public ActivityShareServerCodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero local field slots are reserved, since nothing observable is bound here.
        super(bindingComponent, root, 0);
        // 7 is the array size: the root plus the six ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.idBtTitleLeftbutton = (android.widget.ImageView) bindings[2];
        this.ivShareServerCode = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.linearLayout2 = (android.widget.LinearLayout) bindings[3];
        this.llShare = (android.widget.LinearLayout) bindings[6];
        this.llTitle = (android.widget.LinearLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root has its tag cleared; the views found by id are referenced as they are.
        this.rootLayout.setTag(null);
        this.shareServerView = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1, so hasPendingBindings reports true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are defined, so this returns false for every id and ignores the value.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no localFieldId matches and every change is reported as not
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole binding pass; afterwards hasPendingBindings returns
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityShareServerCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareServerCodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityShareServerCodeBinding>inflate(inflater, com.evvonex.im.R.layout.activity_share_server_code, root, attachToRoot, bindingComponent);
    }
    public static ActivityShareServerCodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then runs the same tag check as bind.
     */
    public static ActivityShareServerCodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_share_server_code, null, false), bindingComponent);
    }
    public static ActivityShareServerCodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareServerCodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, with the actual tag in the message, when the view was not
        // inflated from this layout.
        if (!"layout/activity_share_server_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareServerCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
