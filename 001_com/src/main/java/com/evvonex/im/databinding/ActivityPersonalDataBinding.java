/*
 * Binds the personal data screen layout, which includes two child layouts that have their own
 * bindings: a head-information view and a personal-content view. The constructor maps six slots
 * into the app bar, toolbar, collapsing layout, root coordinator and the two child bindings.
 * invalidateAll, hasPendingBindings and executeBindings each pass through to both children, so
 * refreshing this binding refreshes them too. The listener and BaseInfoBean accessors keep no
 * values. Change notices from the four local fields only set dirty bits, and a binding pass here
 * does nothing beyond running the children's pending bindings.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;

public class ActivityPersonalDataBinding extends ViewDataBinding {

    /**
     * Six slots, one per entry in the bindings array. setIncludes below gives include data for
     * slot 0 (the root) and slot 1 (the collapsing toolbar layout).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            6);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root holds content_personal_data, whose binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"content_personal_data"},
                new int[]{3}, new int[]{R.layout.content_personal_data});
        // The collapsing toolbar layout holds view_head_information, whose binding goes into slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"view_head_information"},
                new int[]{2}, new int[]{R.layout.view_head_information});
        // Views without a binding tag are found by id: app_bar goes to slot 4 and toolbar to slot
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public final AppBarLayout appBar;
    public final ContentPersonalDataBinding contentPersonData;
    /**
     * Bits 0x1 to 0x8 come from the four local fields in onFieldChange, and 0x200 comes from
     * invalidateAll. The value -1 keeps hasPendingBindings true until the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final CoordinatorLayout personalSexBg;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final ViewHeadInformationBinding viewHeadInformation;

    public ActivityPersonalDataBinding(DataBindingComponent bindingComponent, View root) {
        // Four local field ids, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);

        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        // Slots 2 and 3 hold the child bindings created for the included layouts, not views, so
        // they are cast to binding types.
        this.contentPersonData = (ContentPersonalDataBinding) bindings[3];
        this.personalSexBg = (CoordinatorLayout) bindings[0];
        this.personalSexBg.setTag(null);
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[1];
        this.toolbarLayout.setTag(null);
        this.viewHeadInformation = (ViewHeadInformationBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh bit.
            mDirtyFlags = 0x200L;
        }
        // The children are invalidated too, so a full refresh here also redoes their bindings.
        viewHeadInformation.invalidateAll();
        contentPersonData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are zero.
        return viewHeadInformation.hasPendingBindings()
                || contentPersonData.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // the known variables are accepted but not stored
        switch (variableId) {
            case 50:
            case 51:
            case 115:
            case 142:
            case 143:
            case 237:
            case 245:
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The argument is dropped, and getTvAddOnClick still returns null afterwards; every listener
     * and BaseInfoBean setter below behaves the same way.
     */
    public void setTvAddOnClick(View.OnClickListener tvAddOnClick) {
    }

    public View.OnClickListener getTvAddOnClick() {
        return null;
    }

    public void setLlPersonalMailOnClick(View.OnClickListener llPersonalMailOnClick) {
    }

    public View.OnClickListener getLlPersonalMailOnClick() {
        return null;
    }

    public void setImgInfoIconOnClick(View.OnClickListener imgInfoIconOnClick) {
    }

    public View.OnClickListener getImgInfoIconOnClick() {
        return null;
    }

    public void setLlPersonalPhoneOnClick(View.OnClickListener llPersonalPhoneOnClick) {
    }

    public View.OnClickListener getLlPersonalPhoneOnClick() {
        return null;
    }

    public void setTvSendMsgOnClick(View.OnClickListener tvSendMsgOnClick) {
    }

    public View.OnClickListener getTvSendMsgOnClick() {
        return null;
    }

    public void setBaseInfoBean(BaseInfoBean baseInfoBean) {
    }

    public BaseInfoBean getBaseInfoBean() {
        return null;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
    }

    public BaseInfoBean getBaseInfo() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the content child, 1 is the head child, and 2 and 3 are the two
        // BaseInfoBean slots; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeContentPerso((ContentPersonalDataBinding) object, fieldId);
            case 1:
                return onChangeViewHeadInfo((ViewHeadInformationBinding) object, fieldId);
            case 2:
                return onChangeBaseInfoBean((BaseInfoBean) object, fieldId);
            case 3:
                return onChangeBaseInfo((BaseInfoBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentPerso(ContentPersonalDataBinding contentPersonData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty, here with bit 0x1. Any other field id
            // returns false, so no rebind follows.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewHeadInfo(ViewHeadInformationBinding viewHeadInformation, int fieldId) {
        switch (fieldId) {
            // Same rule as for the content child, with bit 0x2.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBaseInfoBean(BaseInfoBean baseInfoBean, int fieldId) {
        switch (fieldId) {
            // Both BaseInfoBean handlers follow this rule, with bits 0x4 and 0x8.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBaseInfo(BaseInfoBean baseInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a concurrent change sets its bit again
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The head child runs before the content child. Both children's executePendingBindings are
        // called even when this binding's own flags were zero.
        viewHeadInformation.executePendingBindings();
        contentPersonData.executePendingBindings();
    }

    public static ActivityPersonalDataBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalDataBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater,
                R.layout.activity_personal_data, root, attachToRoot, bindingComponent);
    }

    public static ActivityPersonalDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalDataBinding inflate(LayoutInflater inflater,
                                                      DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_personal_data, null, false),
                bindingComponent);
    }

    public static ActivityPersonalDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one whose tag is null,
        // throws before any field is mapped.
        if (!"layout/activity_personal_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalDataBinding(bindingComponent, view);
    }
}
