/*
 * Binds the activity_enterprise layout to one BaseInfoBean: the bean's name goes into tvMember and
 * its text into tvGroup. The other views, two LinearLayouts and three RecyclerViews, are public
 * fields for the screen to fill. Setting the bean, or a change the bean reports, ORs bits into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the TextViews whose bits are set. Instances come from the static inflate
 * and bind methods, which reach the constructor; it looks up every view once and schedules a first
 * full binding.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;

public class ActivityEnterpriseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slot in the array mapBindings
     * fills; the root (slot 0) and the two bound TextViews (slots 1 and 2) are found through their
     * layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rc_arrow, 3);
        sViewsWithIds.put(R.id.ll_member, 4);
        sViewsWithIds.put(R.id.rc_member, 5);
        sViewsWithIds.put(R.id.ll_group, 6);
        sViewsWithIds.put(R.id.rc_group, 7);
    }

    public final LinearLayout llGroup;
    public final LinearLayout llMember;
    private BaseInfoBean mBaseInfoBean;
    private final LinearLayout rootLayout;
    public final RecyclerView rcArrow;
    public final RecyclerView rcGroup;
    public final RecyclerView rcMember;
    public final TextView tvGroup;
    public final TextView tvMember;
    /**
     * One bit per thing that can change: 0x1 the bean reference, 0x2 and 0x4 two of its fields,
     * 0x8 everything. Starting at -1 marks all bits dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityEnterpriseBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 sizes the table of observed objects, which has a single slot, local field 0, for
        // the bean.
        super(bindingComponent, root, 1);
        // 8 is the number of view slots, indices 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llGroup = (LinearLayout) bindings[6];
        this.llMember = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag was only needed to find this view during mapBindings, so it is cleared
        // here, as it is for both bound TextViews.
        this.rootLayout.setTag(null);
        this.rcArrow = (RecyclerView) bindings[3];
        this.rcGroup = (RecyclerView) bindings[7];
        this.rcMember = (RecyclerView) bindings[5];
        this.tvGroup = (TextView) bindings[2];
        this.tvGroup.setTag(null);
        this.tvMember = (TextView) bindings[1];
        this.tvMember.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used by executeBindings (0xb and 0xd), so both TextViews are
            // refreshed.
            mDirtyFlags = 0x8L;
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
     * Returns false for any id other than 51 so the caller can tell the variable does not belong
     * to this layout; an object of the wrong type for 51 throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 51:
                setBaseInfoBean((BaseInfoBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBaseInfoBean(BaseInfoBean BaseInfoBean) {
        // Registering before storing moves the change listener to the new bean, so its later field
        // changes reach onFieldChange.
        updateRegistration(0, BaseInfoBean);
        this.mBaseInfoBean = BaseInfoBean;
        synchronized (this) {
            // Bit 0x1 is in both 0xb and 0xd, so a new bean refreshes both TextViews.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public BaseInfoBean getBaseInfoBean() {
        return mBaseInfoBean;
    }

    /**
     * Only local field 0, the bean registered in setBaseInfoBean, is observed; returning true asks
     * for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseInfoBean((BaseInfoBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBaseInfoBean(BaseInfoBean BaseInfoBean, int fieldId) {
        // Field id 0 means the whole bean changed, so both texts are marked. Id 154 sets 0x2,
        // which is in 0xb but not 0xd, so it only feeds the name; id 230 sets 0x4, which is in 0xd
        // but not 0xb, so it only feeds the text. Any other id returns false and nothing is
        // redrawn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a change that arrives while views are being
            // set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String baseInfoBeanName = null;
        java.lang.String baseInfoBeanText = null;
        // Read once into a local so both getters use the same bean even if the setter runs
        // meanwhile.
        com.evvonex.im.bean.BaseInfoBean baseInfoBean = mBaseInfoBean;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a name change sets 0x2; 0x2 & 0xb is nonzero while 0x2 & 0xd is zero, so
            // only getName is read and only tvMember is set.
            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null bean the string stays null and the TextView is set with null.
                    if (baseInfoBean != null) {
                        // read baseInfoBean.name
                        baseInfoBeanName = baseInfoBean.getName();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (baseInfoBean != null) {
                        // read baseInfoBean.text
                        baseInfoBeanText = baseInfoBean.getText();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvGroup, baseInfoBeanText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.tvMember, baseInfoBeanName);
        }
    }

    public static ActivityEnterpriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEnterpriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEnterpriseBinding>inflate(inflater, com.evvonex.im.R.layout.activity_enterprise, root, attachToRoot, bindingComponent);
    }

    public static ActivityEnterpriseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEnterpriseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_enterprise, null, false), bindingComponent);
    }

    public static ActivityEnterpriseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEnterpriseBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from another layout, or one with no
        // tag, fails here before the constructor casts its children.
        if (!"layout/activity_enterprise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEnterpriseBinding(bindingComponent, view);
    }
}
