/*
 * Connects the about screen's layout to four click listeners: it finds the layout's views once,
 * keeps each View.OnClickListener in a field, and puts it on its view when a rebind runs. Each
 * setter sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the object's lock and updates only the views whose bit, or the full-refresh
 * bit, is set. Instances come from the static inflate and bind methods, and bind first checks the
 * root view's tag.
 */
package com.evvonex.im.databinding;

import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;

public class ActivityAboutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the one view that has an id but no binding expression its slot, index 5, in the array
     * filled by mapBindings; the constructor leaves that view's tag as it is.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_version_code, 5);
    }
    // views
    public final android.widget.TextView appVersionCode;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView4;
    public final android.widget.RelativeLayout rlFunctionIntroduction;
    public final android.widget.RelativeLayout rlFunctionNewfunction;
    public final android.widget.ImageView suggestIconIamge;
    // variables
    private android.view.View.OnClickListener mIvOtherVersionOncli;
    private android.view.View.OnClickListener mRlFunctionIntroduct;
    private android.view.View.OnClickListener mRlFunctionNewfuncti;
    private android.view.View.OnClickListener mRlVersionUpdatoncli;

    /**
     * Pending-update bits: 0x1 means the observed bean changed, 0x2 to 0x10 stand for one listener
     * each, and 0x20 means refresh everything. The field starts at -1, but the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    public ActivityAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Finds six views (indexes 0 to 5) under root; indexes 0 to 4 are the bound views whose
        // tags are cleared below, and index 5 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appVersionCode = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rlFunctionIntroduction = (android.widget.RelativeLayout) bindings[2];
        this.rlFunctionIntroduction.setTag(null);
        this.rlFunctionNewfunction = (android.widget.RelativeLayout) bindings[3];
        this.rlFunctionNewfunction.setTag(null);
        this.suggestIconIamge = (android.widget.ImageView) bindings[1];
        this.suggestIconIamge.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies all four listeners,
        // even those that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x20 is part of every mask in executeBindings,
                // so this one bit updates every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            // accepted, but nothing is bound for this variable
        }
        else if (197 == variableId) {
            setRlVersionUpdatonclick((android.view.View.OnClickListener) variable);
        }
        else if (123 == variableId) {
            setIvOtherVersionOnclick((android.view.View.OnClickListener) variable);
        }
        else if (180 == variableId) {
            setRlFunctionNewfunctiononclick((android.view.View.OnClickListener) variable);
        }
        else if (179 == variableId) {
            setRlFunctionIntroductiononclick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppVersionCodeName(BaseInfoBean appVersionCodeName) {
    }
    public BaseInfoBean getAppVersionCodeName() {
        return null;
    }
    /**
     * All four setters run the same steps in order: store the field, OR their own bit under the
     * lock, notify observers of the id, then schedule a rebind. Calling only this one leaves 0x2
     * set, so only the 0x22 mask matches and only mboundView4 gets the new listener.
     */
    public void setRlVersionUpdatonclick(android.view.View.OnClickListener rlVersionUpdatonclick) {
        this.mRlVersionUpdatoncli = rlVersionUpdatonclick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getRlVersionUpdatonclick() {
        return mRlVersionUpdatoncli;
    }
    public void setIvOtherVersionOnclick(android.view.View.OnClickListener ivOtherVersionOnclick) {
        this.mIvOtherVersionOncli = ivOtherVersionOnclick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getIvOtherVersionOnclick() {
        return mIvOtherVersionOncli;
    }
    public void setRlFunctionNewfunctiononclick(android.view.View.OnClickListener rlFunctionNewfunctiononclick) {
        this.mRlFunctionNewfuncti = rlFunctionNewfunctiononclick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getRlFunctionNewfunctiononclick() {
        return mRlFunctionNewfuncti;
    }
    public void setRlFunctionIntroductiononclick(android.view.View.OnClickListener rlFunctionIntroductiononclick) {
        this.mRlFunctionIntroduct = rlFunctionIntroductiononclick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getRlFunctionIntroductiononclick() {
        return mRlFunctionIntroduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppVersionCo((BaseInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppVersionCo(BaseInfoBean appVersionCodeName, int fieldId) {
        // Only property id 0 of the bean sets bit 0x1 and returns true; other property ids return
        // false and ask for no rebind.
        switch (fieldId) {
            case 0 : {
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
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // sets its bit for the next pass instead of losing it. The listener fields are read
        // afterwards, outside the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener rlVersionUpdatonclick = mRlVersionUpdatoncli;
        android.view.View.OnClickListener ivOtherVersionOnclick = mIvOtherVersionOncli;
        android.view.View.OnClickListener rlFunctionNewfunctiononclick = mRlFunctionNewfuncti;
        android.view.View.OnClickListener rlFunctionIntroductiononclick = mRlFunctionIntroduct;

        // Each mask pairs one listener bit with 0x20. For example, 0x22 matches after
        // setRlVersionUpdatonclick (0x2) or after invalidateAll (0x20). A null listener is passed
        // straight to setOnClickListener.
        if ((dirtyFlags & 0x22L) != 0) {



                this.mboundView4.setOnClickListener(rlVersionUpdatonclick);
        }
        if ((dirtyFlags & 0x30L) != 0) {



                this.rlFunctionIntroduction.setOnClickListener(rlFunctionIntroductiononclick);
        }
        if ((dirtyFlags & 0x28L) != 0) {



                this.rlFunctionNewfunction.setOnClickListener(rlFunctionNewfunctiononclick);
        }
        if ((dirtyFlags & 0x24L) != 0) {



                this.suggestIconIamge.setOnClickListener(ivOtherVersionOnclick);
        }
    }

    /**
     * The overloads without a component use DataBindingUtil's default one. Those taking a parent
     * hand off to DataBindingUtil, and those without a parent inflate with no parent, unattached,
     * then go through bind.
     */
    public static ActivityAboutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    public static ActivityAboutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }

    public static ActivityAboutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's expected tag, a null tag included, by
        // throwing RuntimeException before any view is looked up.
        if (!"layout/activity_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }
}
