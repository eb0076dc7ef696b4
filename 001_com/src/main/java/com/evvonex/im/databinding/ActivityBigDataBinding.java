/*
 * Binds the activity_big_data layout by looking up eighteen child views once, at construction, and
 * exposing them as public final fields that callers use directly. The static id table tells
 * mapBindings which array slot each view goes into, and the constructor casts each slot to its
 * widget type. The binding holds no variables and observes no fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set and clear the dirty flag without updating any
 * view. Every static inflate and bind overload ends in the tag-checked bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;

import pl.droidsonroids.gif.GifImageView;

public class ActivityBigDataBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings builds; slot 0 is the
     * root, so the named children take slots 1 to 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView cancel;
    public final GifImageView checkGif;
    public final TextView checkMindInfo;
    public final TextView checkRemind;
    public final RelativeLayout data;
    public final TextView dataData;
    public final TextView dataData1;
    public final TextView dataData2;
    public final TextView dataGroup;
    public final SimpleDraweeView dataIcon;
    public final SimpleDraweeView dataIcon1;
    public final SimpleDraweeView dataIcon2;
    public final LinearLayout dataInfo;
    public final LinearLayout dataInfo1;
    public final LinearLayout dataInfo2;
    public final TextView dataName;
    public final TextView dataTitle;
    public final ImageView ivOnclick;
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so a new binding reports pending work; invalidateAll then narrows
     * it to the single bit 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.data, 2);
        sViewsWithIds.put(R.id.data_info, 3);
        sViewsWithIds.put(R.id.data_title, 4);
        sViewsWithIds.put(R.id.data_data, 5);
        sViewsWithIds.put(R.id.data_icon, 6);
        sViewsWithIds.put(R.id.data_name, 7);
        sViewsWithIds.put(R.id.data_group, 8);
        sViewsWithIds.put(R.id.data_info1, 9);
        sViewsWithIds.put(R.id.data_data1, 10);
        sViewsWithIds.put(R.id.data_icon1, 11);
        sViewsWithIds.put(R.id.data_info2, 12);
        sViewsWithIds.put(R.id.data_data2, 13);
        sViewsWithIds.put(R.id.data_icon2, 14);
        sViewsWithIds.put(R.id.iv_onclick, 15);
        sViewsWithIds.put(R.id.check_gif, 16);
        sViewsWithIds.put(R.id.check_mind_info, 17);
        sViewsWithIds.put(R.id.check_remind, 18);
    }

    public ActivityBigDataBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local fields, zero here, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);


        // Size 19 covers the root at slot 0 plus the 18 registered ids; a cast below throws
        // ClassCastException if the layout uses a different widget type for an id.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.cancel = (ImageView) bindings[1];
        this.checkGif = (GifImageView) bindings[16];
        this.checkMindInfo = (TextView) bindings[17];
        this.checkRemind = (TextView) bindings[18];
        this.data = (RelativeLayout) bindings[2];
        this.dataData = (TextView) bindings[5];
        this.dataData1 = (TextView) bindings[10];
        this.dataData2 = (TextView) bindings[13];
        this.dataGroup = (TextView) bindings[8];
        this.dataIcon = (SimpleDraweeView) bindings[6];
        this.dataIcon1 = (SimpleDraweeView) bindings[11];
        this.dataIcon2 = (SimpleDraweeView) bindings[14];
        this.dataInfo = (LinearLayout) bindings[3];
        this.dataInfo1 = (LinearLayout) bindings[9];
        this.dataInfo2 = (LinearLayout) bindings[12];
        this.dataName = (TextView) bindings[7];
        this.dataTitle = (TextView) bindings[4];
        this.ivOnclick = (ImageView) bindings[15];
        this.mboundView0 = (RelativeLayout) bindings[0];

        this.mboundView0.setTag((Object) null);

        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            boolean z = this.mDirtyFlags != 0 ? true : false;
            return z;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a caller learns that no variable was accepted.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing under the lock means a flag set by another thread is either seen
            // now or kept for the next pass; with no bound views, clearing the flag is the whole
            // effect.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityBigDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBigDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_big_data, root, attachToRoot, bindingComponent);
    }

    public static ActivityBigDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBigDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_big_data, null, false), bindingComponent);
    }

    public static ActivityBigDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBigDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this check, and the message shows
        // the tag found, for example "null".
        if ("layout/activity_big_data_0".equals(view.getTag())) {
            return new ActivityBigDataBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
