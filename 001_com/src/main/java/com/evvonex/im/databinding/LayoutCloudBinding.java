/*
 * Holds typed references to the seven id-bearing views of the layout_cloud layout: a ViewPager
 * plus two sets of LinearLayout, ImageView and TextView. The constructor fills these fields from
 * mapBindings using the static id table. It then requests a rebind, which only resets the dirty
 * flags because the layout has no variables. Callers get instances through inflate or bind, and
 * bind checks the root tag first.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class LayoutCloudBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is the root. R.id.vp_file at 1 becomes vpFile, and the last entry, tv_shared_file,
     * is 7, which matches the array size of 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp_file, 1);
        sViewsWithIds.put(R.id.ll_my_file, 2);
        sViewsWithIds.put(R.id.iv_my_file, 3);
        sViewsWithIds.put(R.id.tv_my_file, 4);
        sViewsWithIds.put(R.id.ll_shared_file, 5);
        sViewsWithIds.put(R.id.iv_shared_file, 6);
        sViewsWithIds.put(R.id.tv_shared_file, 7);
    }

    public final ImageView ivMyFile;
    public final ImageView ivSharedFile;
    public final LinearLayout llMyFile;
    public final LinearLayout llSharedFile;
    public final TextView tvMyFile;
    public final TextView tvSharedFile;
    public final ViewPager vpFile;
    /**
     * -1L means every bit is set, so hasPendingBindings returns true from the start.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public LayoutCloudBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to its field's type. Slot 1 must hold a ViewPager, or construction
        // fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivMyFile = (ImageView) bindings[3];
        this.ivSharedFile = (ImageView) bindings[6];
        this.llMyFile = (LinearLayout) bindings[2];
        this.llSharedFile = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, so bind would reject this view if it
        // were passed again.
        this.mboundView0.setTag(null);
        this.tvMyFile = (TextView) bindings[4];
        this.tvSharedFile = (TextView) bindings[7];
        this.vpFile = (ViewPager) bindings[1];
        setRootTag(root);
        // Queues the first rebind, which for this layout only zeroes mDirtyFlags.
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
        // Reads under the same lock that invalidateAll and executeBindings use for their writes.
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
        // The layout has no bound variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here ends the pending state started by the constructor.
            mDirtyFlags = 0;
        }
    }

    public static LayoutCloudBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutCloudBinding>inflate(inflater, R.layout.layout_cloud, root, attachToRoot, bindingComponent);
    }

    public static LayoutCloudBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.layout_cloud, null, false), bindingComponent);
    }

    public static LayoutCloudBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for layout_cloud passes. Any other tag, null included, raises a
        // RuntimeException that reports the tag it found.
        if (!"layout/layout_cloud_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCloudBinding(bindingComponent, view);
    }
}
