/*
 * Binds the view_head_information layout: an icon gets a click listener, and two text views show
 * the name and text of an observable BaseInfoBean. Setters mark dirty bits and request a rebind;
 * the bean is also registered in observable slot 0, so its own change notifications arrive through
 * onFieldChange and mark finer bits. executeBindings clears the bits under the lock, reads only
 * the bean getters whose bits are set, and updates only the matching views.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class ViewHeadInformationBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final @android.support.annotation.NonNull com.evvonex.im.ui.view.CustomImageView imgInfoIcon;
    /**
     * Private, so callers cannot reach the root layout through this binding; it is captured only
     * to clear its tag.
     */
    private final android.widget.RelativeLayout rootLayout;
    public final @android.support.annotation.NonNull android.widget.TextView tvInfoId;
    public final @android.support.annotation.NonNull android.widget.TextView tvInfoNick;
    // variables
    private com.evvonex.im.bean.BaseInfoBean mBaseInfoBean;
    private android.view.View.OnClickListener mImgInfoIconOnClick;

    public ViewHeadInformationBinding(android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observable slot, which setBaseInfoBean fills via
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgInfoIcon = (com.evvonex.im.ui.view.CustomImageView) bindings[1];
        this.imgInfoIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvInfoId = (android.widget.TextView) bindings[3];
        this.tvInfoId.setTag(null);
        this.tvInfoNick = (android.widget.TextView) bindings[2];
        this.tvInfoNick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask used by executeBindings, so this forces both texts and
                // the listener to be reapplied.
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
     * Id 115 routes to the icon listener and id 51 to the bean; any other id returns false with no
     * effect.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (115 == variableId) {
            setImgInfoIconOnClick((android.view.View.OnClickListener) variable);
        }
        else if (51 == variableId) {
            setBaseInfoBean((com.evvonex.im.bean.BaseInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImgInfoIconOnClick(@android.support.annotation.Nullable android.view.View.OnClickListener ImgInfoIconOnClick) {
        this.mImgInfoIconOnClick = ImgInfoIconOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getImgInfoIconOnClick() {
        return mImgInfoIconOnClick;
    }
    public void setBaseInfoBean(@android.support.annotation.Nullable com.evvonex.im.bean.BaseInfoBean BaseInfoBean) {
        // Registers before storing so later notifications from this bean route to
        // onChangeBaseInfoBean; passing a new bean or null replaces the previous registration in
        // slot 0.
        updateRegistration(0, BaseInfoBean);
        this.mBaseInfoBean = BaseInfoBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public com.evvonex.im.bean.BaseInfoBean getBaseInfoBean() {
        return mBaseInfoBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so every other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseInfoBean((com.evvonex.im.bean.BaseInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseInfoBean(com.evvonex.im.bean.BaseInfoBean BaseInfoBean, int fieldId) {
        // fieldId 0 marks the whole bean (bit 0x1), which refreshes both texts; 154 marks only bit
        // 0x4 and 230 only bit 0x8, so a single-property notification touches one text view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String baseInfoBeanNameBaseInfoBean = null;
        android.view.View.OnClickListener imgInfoIconOnClick = mImgInfoIconOnClick;
        java.lang.String baseInfoBeanText = null;
        com.evvonex.im.bean.BaseInfoBean baseInfoBean = mBaseInfoBean;

        // 0x1d is 0x1|0x4|0x8|0x10, every bit that can require a getter read.
        if ((dirtyFlags & 0x1dL) != 0) {



                // Example: the bean notifies field 154, so dirtyFlags is 0x4; 0x4 & 0x15 is
                // nonzero and getName is read, 0x4 & 0x19 is zero and getText is skipped, so only
                // tvInfoNick changes.
                if ((dirtyFlags & 0x15L) != 0) {
                    // A null bean leaves both strings null, so the affected text views are set to
                    // null.
                    if (baseInfoBean != null) {
                        // read baseInfoBean.name
                        baseInfoBeanNameBaseInfoBean = baseInfoBean.getName();
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (baseInfoBean != null) {
                        // read baseInfoBean.text
                        baseInfoBeanText = baseInfoBean.getText();
                    }
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.imgInfoIcon.setOnClickListener(imgInfoIconOnClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // tvInfoId shows the value of getText, not an id getter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfoId, baseInfoBeanText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfoNick, baseInfoBeanNameBaseInfoBean);
        }
    }

    public static ViewHeadInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHeadInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_head_information, root, attachToRoot, bindingComponent);
    }
    public static ViewHeadInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHeadInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_head_information, null, false), bindingComponent);
    }
    public static ViewHeadInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewHeadInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails this tag check and throws RuntimeException.
        if (!"layout/view_head_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHeadInformationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseInfoBean
        flag 1 (0x2L): imgInfoIconOnClick
        flag 2 (0x4L): baseInfoBean.name
        flag 3 (0x8L): baseInfoBean.text
        flag 4 (0x10L): null
    flag mapping end*/
}
