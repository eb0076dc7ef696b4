/*
 * Binds the view_homepage_titlebar layout, attaching four click listeners (seek, add, multi and
 * task) to their views, while exposing five more views found by resource id for callers to drive
 * directly. Setters store a listener, set its dirty bit, announce the variable id and request a
 * rebind; executeBindings consumes the bits under the lock and reattaches only the matching
 * listeners. Nothing here is observed, so only setter calls and invalidateAll schedule work.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ViewHomepageTitlebarBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps resource ids to binding-array slots 5 to 9, letting mapBindings locate views that carry
     * no binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_ll_home_prompt, 5);
        sViewsWithIds.put(R.id.id_homepage_tv_appTitle, 6);
        sViewsWithIds.put(R.id.id_homepage_tv_username, 7);
        sViewsWithIds.put(R.id.id_homepage_iv_task, 8);
        sViewsWithIds.put(R.id.id_homepage_task_total, 9);
    }
    // views
    public final @android.support.annotation.NonNull android.widget.RelativeLayout arenewMainTask;
    public final @android.support.annotation.NonNull android.widget.ImageView idHomepageIvAdd;
    public final @android.support.annotation.NonNull android.widget.ImageView idHomepageIvMulit;
    public final @android.support.annotation.NonNull android.widget.ImageView idHomepageIvSeek;
    public final @android.support.annotation.NonNull android.widget.ImageView idHomepageIvTask;
    public final @android.support.annotation.NonNull com.evvonex.im.ui.view.CustomTextView idHomepageTaskTotal;
    public final @android.support.annotation.NonNull com.evvonex.im.ui.view.CustomTextView idHomepageTvAppTitle;
    public final @android.support.annotation.NonNull com.evvonex.im.ui.view.CustomTextView idHomepageTvUsername;
    public final @android.support.annotation.NonNull android.widget.LinearLayout idLlHomePrompt;
    public final @android.support.annotation.NonNull android.widget.LinearLayout llTitle;
    // variables
    private android.view.View.OnClickListener mAddOnClick;
    private android.view.View.OnClickListener mMulitOnClick;
    private android.view.View.OnClickListener mSeekOnClick;
    private android.view.View.OnClickListener mTaskOnClick;

    public ViewHomepageTitlebarBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 covers slots 0 to 4 found by tag and 5 to 9 found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.arenewMainTask = (android.widget.RelativeLayout) bindings[1];
        this.arenewMainTask.setTag(null);
        this.idHomepageIvAdd = (android.widget.ImageView) bindings[4];
        this.idHomepageIvAdd.setTag(null);
        this.idHomepageIvMulit = (android.widget.ImageView) bindings[2];
        this.idHomepageIvMulit.setTag(null);
        this.idHomepageIvSeek = (android.widget.ImageView) bindings[3];
        this.idHomepageIvSeek.setTag(null);
        // Slots 5 to 9 skip setTag(null) because they were found by id, not by tag;
        // executeBindings never touches them, so their content is left to callers.
        this.idHomepageIvTask = (android.widget.ImageView) bindings[8];
        this.idHomepageTaskTotal = (com.evvonex.im.ui.view.CustomTextView) bindings[9];
        this.idHomepageTvAppTitle = (com.evvonex.im.ui.view.CustomTextView) bindings[6];
        this.idHomepageTvUsername = (com.evvonex.im.ui.view.CustomTextView) bindings[7];
        this.idLlHomePrompt = (android.widget.LinearLayout) bindings[5];
        this.llTitle = (android.widget.LinearLayout) bindings[0];
        this.llTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is included in all four masks below, so every listener is reapplied on the
                // next pass.
                mDirtyFlags = 0x10L;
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

    /**
     * Ids 43, 152 and 205 reach the same setters as in the gesture titlebar, so one setVariable
     * call works on either binding; 224 exists only here.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setAddOnClick((android.view.View.OnClickListener) variable);
        }
        else if (152 == variableId) {
            setMulitOnClick((android.view.View.OnClickListener) variable);
        }
        else if (205 == variableId) {
            setSeekOnClick((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setTaskOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeekOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener SeekOnClick) {
        this.mSeekOnClick = SeekOnClick;
        synchronized(this) {
            // Here seek owns bit 0x1, unlike the gesture titlebar, so bit values are per class and
            // must not be reused across bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSeekOnClick() {
        return mSeekOnClick;
    }
    public void setAddOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener AddOnClick) {
        this.mAddOnClick = AddOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getAddOnClick() {
        return mAddOnClick;
    }
    public void setMulitOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener MulitOnClick) {
        this.mMulitOnClick = MulitOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getMulitOnClick() {
        return mMulitOnClick;
    }
    public void setTaskOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener TaskOnClick) {
        this.mTaskOnClick = TaskOnClick;
        synchronized(this) {
            // Bit 0x8 pairs with the 0x18 mask that guards arenewMainTask, a RelativeLayout rather
            // than idHomepageIvTask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTaskOnClick() {
        return mTaskOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered 0 observable slots, so field changes never mark work.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps a concurrent setter's bit for the following
        // pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener seekOnClick = mSeekOnClick;
        android.view.View.OnClickListener addOnClick = mAddOnClick;
        android.view.View.OnClickListener mulitOnClick = mMulitOnClick;
        android.view.View.OnClickListener taskOnClick = mTaskOnClick;

        // Example: after setTaskOnClick and setSeekOnClick, dirtyFlags is 0x9; 0x9 & 0x18 and 0x9
        // & 0x11 hit, 0x12 and 0x14 miss, so only the task area and seek button are updated.
        if ((dirtyFlags & 0x18L) != 0) {

            this.arenewMainTask.setOnClickListener(taskOnClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.idHomepageIvAdd.setOnClickListener(addOnClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.idHomepageIvMulit.setOnClickListener(mulitOnClick);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.idHomepageIvSeek.setOnClickListener(seekOnClick);
        }
    }

    public static ViewHomepageTitlebarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHomepageTitlebarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_homepage_titlebar, root, attachToRoot, bindingComponent);
    }
    public static ViewHomepageTitlebarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHomepageTitlebarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent container, then routes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_homepage_titlebar, null, false), bindingComponent);
    }
    public static ViewHomepageTitlebarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHomepageTitlebarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from view_homepage_titlebar passes; anything else throws
        // RuntimeException.
        if (!"layout/view_homepage_titlebar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHomepageTitlebarBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seekOnClick
        flag 1 (0x2L): addOnClick
        flag 2 (0x4L): mulitOnClick
        flag 3 (0x8L): taskOnClick
        flag 4 (0x10L): null
    flag mapping end*/
}
