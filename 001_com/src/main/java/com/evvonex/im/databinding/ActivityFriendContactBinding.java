package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.R;

public class ActivityFriendContactBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 are looked up by id; the root in slot 0 is found by its layout tag.
        sViewsWithIds.put(R.id.ll_phone, 1);
        sViewsWithIds.put(R.id.rv_list_phone, 2);
        sViewsWithIds.put(R.id.ll_email, 3);
        sViewsWithIds.put(R.id.imageView7, 4);
        sViewsWithIds.put(R.id.rv_list_email, 5);
    }

    public final ImageView imageView7;
    public final LinearLayout llEmail;
    public final LinearLayout llPhone;
    private final LinearLayout rootLayout;
    public final RecyclerView rvListEmail;
    public final RecyclerView rvListPhone;
    /**
     * -1 counts as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityFriendContactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 view slots, indices 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView7 = (ImageView) bindings[4];
        this.llEmail = (LinearLayout) bindings[3];
        this.llPhone = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag was only needed to find the root during mapBindings, so it is cleared
        // before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.rvListEmail = (RecyclerView) bindings[5];
        this.rvListPhone = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The only bit; nothing else can change.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id returns false and the value is ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is the whole pass; it makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }    }

    public static ActivityFriendContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFriendContactBinding>inflate(inflater, com.evvonex.im.R.layout.activity_friend_contact, root, attachToRoot, bindingComponent);
    }

    public static ActivityFriendContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendContactBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_friend_contact, null, false), bindingComponent);
    }

    public static ActivityFriendContactBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFriendContactBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's throws before the constructor runs.
        if (!"layout/activity_friend_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFriendContactBinding(bindingComponent, view);
    }
}
