/*
 * Binds the activity_dbvi layout to typed view fields, with no variables and no observed data, so
 * a binding pass only clears the dirty state. Every inflate overload and bind ends in the
 * constructor. The constructor maps the view tree once, copies each view into a final field, and
 * then calls invalidateAll so that one rebind is scheduled. No binding pass ever changes a view
 * here; the public fields only give activity code typed access to the views.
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
import com.evvonex.im.ui.widget.DbViView;

public class ActivityDbviBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 3 are not listed, so those
     * views are found through their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView backIv;
    public final LinearLayout mainInclude;
    public final LinearLayout mainIncludeError;
    public final LinearLayout mainIncludeSucess;
    public final LinearLayout mainLayout;
    public final ImageView voiceBtn;
    public final DbViView voiceDbvi;
    public final LinearLayout voiceLine;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * the object is returned.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.back_iv, 4);
        sViewsWithIds.put(R.id.voice_line, 5);
        sViewsWithIds.put(R.id.voice_btn, 6);
        sViewsWithIds.put(R.id.voice_dbvi, 7);
    }

    public ActivityDbviBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and returns 8 objects indexed by slot, so each cast below
        // must match the type of the view at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backIv = (ImageView) bindings[4];
        this.mainInclude = (LinearLayout) bindings[1];
        // Views found through their binding tag have that tag cleared after mapping; views found
        // by id keep their tags.
        this.mainInclude.setTag(null);
        this.mainIncludeError = (LinearLayout) bindings[2];
        this.mainIncludeError.setTag(null);
        this.mainIncludeSucess = (LinearLayout) bindings[3];
        this.mainIncludeSucess.setTag(null);
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.voiceBtn = (ImageView) bindings[6];
        this.voiceDbvi = (DbViView) bindings[7];
        this.voiceLine = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read
        // under this same monitor.
        synchronized (this) {
            // 0x1 is the only flag this layout has, and it stands for a full rebind.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no data change ever marks this binding dirty; only invalidateAll
        // does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under one lock, so a bit set by another thread during the
        // pass survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityDbviBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDbviBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which builds the binding for this
        // layout.
        return DataBindingUtil.<ActivityDbviBinding>inflate(inflater, R.layout.activity_dbvi, root, attachToRoot, bindingComponent);
    }

    public static ActivityDbviBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDbviBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then relies on bind for the root tag check.
        return bind(inflater.inflate(R.layout.activity_dbvi, null, false), bindingComponent);
    }

    public static ActivityDbviBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDbviBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; a view from any other layout fails here, and
        // the message shows its actual tag.
        if (!"layout/activity_dbvi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDbviBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
