/*
 * Binds the activity_gesture_complex layout, which declares no variables of its own but includes a
 * title bar layout with its own binding. mapBindings builds that ViewGestureTitlebarBinding into
 * slot 1. This binding forwards invalidation, the pending-work check and binding execution to it.
 * onFieldChange turns changes reported for local field 0 into a dirty bit. The other views are
 * exposed as fields for callers to use directly.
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

import com.flyco.tablayout.CommonTabLayout;
import com.evvonex.im.R;

public class ActivityGestureComplexBinding extends ViewDataBinding {

    /**
     * Declares one include at the root, index 0: the view_gesture_titlebar layout is bound into
     * slot 1 of the mapped array; 12 is the total slot count.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[] {"view_gesture_titlebar"},
                new int[] {1},
                new int[] {R.layout.view_gesture_titlebar});
        // The ids below fill slots 2 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_gesture_complex_show2, 2);
        sViewsWithIds.put(R.id.iv_gesture_complex_show2, 3);
        sViewsWithIds.put(R.id.tv_gesture_complex_show3, 4);
        sViewsWithIds.put(R.id.ll_gesture_complex_show4, 5);
        sViewsWithIds.put(R.id.iv_gesture_complex_show4, 6);
        sViewsWithIds.put(R.id.tv_gesture_complex_show5, 7);
        sViewsWithIds.put(R.id.ll_gesture_complex_show6, 8);
        sViewsWithIds.put(R.id.iv_gesture_complex_show6, 9);
        sViewsWithIds.put(R.id.llTabs, 10);
        sViewsWithIds.put(R.id.tabs, 11);
    }
    public final ViewGestureTitlebarBinding gestureTitle;
    public final ImageView ivGestureComplexShow2;
    public final ImageView ivGestureComplexShow4;
    public final ImageView ivGestureComplexShow6;
    public final LinearLayout llGestureComplexShow2;
    public final LinearLayout llGestureComplexShow4;
    public final LinearLayout llGestureComplexShow6;
    public final RelativeLayout llTabs;
    private final LinearLayout mboundView0;
    public final CommonTabLayout tabs;
    public final TextView tvGestureComplexShow3;
    public final TextView tvGestureComplexShow5;

    private long mDirtyFlags = -1;

    public ActivityGestureComplexBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed local field, which onFieldChange handles as the
        // title bar binding at id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Slot 1 holds the included layout's binding object rather than a View, hence the cast to
        // ViewGestureTitlebarBinding.
        this.gestureTitle = (ViewGestureTitlebarBinding) bindings[1];
        this.ivGestureComplexShow2 = (ImageView) bindings[3];
        this.ivGestureComplexShow4 = (ImageView) bindings[6];
        this.ivGestureComplexShow6 = (ImageView) bindings[9];
        this.llGestureComplexShow2 = (LinearLayout) bindings[2];
        this.llGestureComplexShow4 = (LinearLayout) bindings[5];
        this.llGestureComplexShow6 = (LinearLayout) bindings[8];
        this.llTabs = (RelativeLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabs = (CommonTabLayout) bindings[11];
        this.tvGestureComplexShow3 = (TextView) bindings[4];
        this.tvGestureComplexShow5 = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding so its views are rebound too; 0x2 is the
        // full-invalidate bit owned by no field.
        gestureTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, so the check covers the included
        // layout as well as this one.
        if (gestureTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGestureTitle((ViewGestureTitlebarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the title bar sets bit 0x1 and returns true; any other id returns false
     * and leaves the flags unchanged.
     */
    private boolean onChangeGestureTitle(ViewGestureTitlebarBinding gestureTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock before the included binding runs, so changes made
        // during this pass set new bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings so the included layout is brought up to date in
        // the same pass as this one.
        gestureTitle.executePendingBindings();
    }

    /**
     * Falls back to DataBindingUtil's default component.
     */
    public static ActivityGestureComplexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGestureComplexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_gesture_complex,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityGestureComplexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGestureComplexBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the root, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.activity_gesture_complex, null, false), bindingComponent);
    }

    public static ActivityGestureComplexBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGestureComplexBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; otherwise a RuntimeException
        // is thrown.
        if (!"layout/activity_gesture_complex_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGestureComplexBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): gestureTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
