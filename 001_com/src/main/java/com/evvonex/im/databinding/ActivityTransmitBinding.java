/*
 * Gives typed access to the share and cancel rows of the transmit layout. It has no variables, so
 * setVariable refuses every id and executeBindings only clears mDirtyFlags. The constructor fills
 * the fields through mapBindings and then calls invalidateAll, so one empty rebind is pending
 * until executeBindings runs. Callers obtain an instance from the static inflate and bind methods,
 * and bind throws if the root view's tag does not name this layout.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.R;

public class ActivityTransmitBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 9 to the nine views that have ids. Slot 0 is the root, which is reached
     * through its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_dou_weix, 1);
        sViewsWithIds.put(R.id.ll_linkdood, 2);
        sViewsWithIds.put(R.id.ll_weix_friend, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.ll_weix_circle, 5);
        sViewsWithIds.put(R.id.ll_sina, 6);
        sViewsWithIds.put(R.id.ll_sinawb, 7);
        sViewsWithIds.put(R.id.ll_message, 8);
        sViewsWithIds.put(R.id.ll_cancel, 9);
    }

    /**
     * After construction only bit 0x1 is ever set, and only by invalidateAll. The initial -1 is
     * replaced before the constructor returns.
     */
    private long mDirtyFlags = -1;
    public final android.widget.ImageView imageView4;
    public final android.widget.LinearLayout llCancel;
    public final android.widget.LinearLayout llDouWeix;
    public final android.widget.LinearLayout llLinkdood;
    public final android.widget.LinearLayout llMessage;
    public final LinearLayout llParentView;
    public final LinearLayout llSina;
    public final LinearLayout llSinawb;
    public final LinearLayout llWeixCircle;
    public final LinearLayout llWeixFriend;

    public ActivityTransmitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots cover indices 0 to 9, matching the largest index above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imageView4 = (ImageView) bindings[4];
        this.llCancel = (LinearLayout) bindings[9];
        this.llDouWeix = (LinearLayout) bindings[1];
        this.llLinkdood = (LinearLayout) bindings[2];
        this.llMessage = (LinearLayout) bindings[8];
        this.llParentView = (LinearLayout) bindings[0];
        // The root keeps its reference in llParentView, but its tag is cleared once mapBindings
        // has used it.
        this.llParentView.setTag(null);
        this.llSina = (LinearLayout) bindings[6];
        this.llSinawb = (LinearLayout) bindings[7];
        this.llWeixCircle = (LinearLayout) bindings[5];
        this.llWeixFriend = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until executeBindings first runs, since nothing
                // else sets a bit.
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // Every id falls to the default branch, so this layout accepts no variables and the caller
        // gets false.
        switch(variableId) {
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // With no listeners or values to apply, the only effect is clearing the flags so
            // hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityTransmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTransmitBinding>inflate(inflater, R.layout.activity_transmit, root, attachToRoot, bindingComponent);
    }
    public static ActivityTransmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransmitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes the view through bind so the tag check below runs.
        return bind(inflater.inflate(R.layout.activity_transmit, null, false), bindingComponent);
    }
    public static ActivityTransmitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransmitBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, throws here instead of failing
        // on a cast in the constructor.
        if (!"layout/activity_transmit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTransmitBinding(bindingComponent, view);
    }
}
