/*
 * Binds the group-detail screen layout to five view fields and a nested header binding, and wires
 * four click listeners onto views. Each listener setter stores its value, sets its own bit in the
 * shared mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and
 * clears those bits and reapplies only the listeners whose bit, or the invalidate-all bit 64, is
 * set. The nested header binding is invalidated, checked and executed together with this one, and
 * its changes are reported back through onFieldChange.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;

public class ActivityGroupDataBinding extends ViewDataBinding {
    /**
     * Records that the included header layout sits inside the view at binding index 1 and receives
     * binding index 6.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to binding-array slots 7 to 14 for views that have an id but no binding
     * expression.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView groupName;
    public final CustomImageView imgGroupIcon;
    public final LinearLayout llGroup;
    public final LinearLayout llGroupAdd;
    public final LinearLayout llSendMsg;
    private OnClickListener mGroupQrcodeOnClick;
    /**
     * Bit set of pending work: 1 is a header change, 2 is the QR-code listener, 4 is the icon
     * listener, 16 is the add-group listener, 32 is the send-message listener, and 64 means rebind
     * everything; the starting -1 has all bits set.
     */
    private long mDirtyFlags = -1;
    private OnClickListener mImgInfoIconOnClick2;
    private OnClickListener mLlGroupAddOnClick;
    private OnClickListener mLlSendMsgOnClick;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView3;
    public final LinearLayout rlPersonalArea;
    public final TextView tvAddGroup;
    public final TextView tvGroupBrief;
    public final TextView tvGroupId;
    public final TextView tvGroupName;
    public final TextView tvGroupType;
    public final ViewHeadInformationBinding viewHeadInformation;

    static {
        // Sized for 15 binding slots, matching the count passed to mapBindings in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(15);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"view_head_information"}, new int[]{6}, new int[]{R.layout.view_head_information});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_name, 7);
        sViewsWithIds.put(R.id.tv_group_id, 8);
        sViewsWithIds.put(R.id.rl_personal_area, 9);
        sViewsWithIds.put(R.id.tv_groupName, 10);
        sViewsWithIds.put(R.id.tv_groupType, 11);
        sViewsWithIds.put(R.id.tv_group_brief, 12);
        sViewsWithIds.put(R.id.ll_group, 13);
        sViewsWithIds.put(R.id.tv_addGroup, 14);
    }

    public ActivityGroupDataBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 1 reserves one observed local field; the header binding is that field, with
        // id 0.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and fills a 15-slot array: tagged views take slots 0 to 5,
        // the include takes slot 6 and id-only views take slots 7 to 14.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.groupName = (TextView) bindings[7];
        this.imgGroupIcon = (CustomImageView) bindings[2];
        // Binding tags are cleared after mapping so the views carry no leftover layout tags.
        this.imgGroupIcon.setTag(null);
        this.llGroup = (LinearLayout) bindings[13];
        this.llGroupAdd = (LinearLayout) bindings[5];
        this.llGroupAdd.setTag(null);
        this.llSendMsg = (LinearLayout) bindings[4];
        this.llSendMsg.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlPersonalArea = (LinearLayout) bindings[9];
        this.tvAddGroup = (TextView) bindings[14];
        this.tvGroupBrief = (TextView) bindings[12];
        this.tvGroupId = (TextView) bindings[8];
        this.tvGroupName = (TextView) bindings[10];
        this.tvGroupType = (TextView) bindings[11];
        this.viewHeadInformation = (ViewHeadInformationBinding) bindings[6];
        // Tags the root with this binding so the root view can be resolved back to this instance.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, so any bits set before are replaced by the single bit
            // 64, which every mask in executeBindings includes.
            this.mDirtyFlags = 64;
        }
        this.viewHeadInformation.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding or the nested header binding still has bits
            // set.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewHeadInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known variable id routes to its setter and the method returns true. Id 115 also
        // returns true but stores nothing, and any other id returns false so the caller can tell
        // it was not handled.
        switch (variableId) {
            case 105:
                setGroupQrcodeOnClick((OnClickListener) variable);
                break;
            case 115:
                break;
            case 116:
                setImgInfoIconOnClick2((OnClickListener) variable);
                break;
            case 137:
                setLlGroupAddOnClick((OnClickListener) variable);
                break;
            case 147:
                setLlSendMsgOnClick((OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Has an empty body and its getter returns null, so this pair affects no view; the listener
     * that is bound comes from the "2" variant.
     */
    public void setImgInfoIconOnClick(OnClickListener ImgInfoIconOnClick) {
    }

    public OnClickListener getImgInfoIconOnClick() {
        return null;
    }

    public void setGroupQrcodeOnClick(OnClickListener GroupQrcodeOnClick) {
        this.mGroupQrcodeOnClick = GroupQrcodeOnClick;
        synchronized (this) {
            // Sets bit 2; executeBindings tests mask 66 (64 or 2) before it reattaches this
            // listener to mboundView3.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    public OnClickListener getGroupQrcodeOnClick() {
        return this.mGroupQrcodeOnClick;
    }

    public void setImgInfoIconOnClick2(OnClickListener ImgInfoIconOnClick2) {
        this.mImgInfoIconOnClick2 = ImgInfoIconOnClick2;
        synchronized (this) {
            // Bit 4 pairs with mask 68 (64 or 4), which controls the listener on imgGroupIcon.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    public OnClickListener getImgInfoIconOnClick2() {
        return this.mImgInfoIconOnClick2;
    }

    public void setLlGroupAddOnClick(OnClickListener LlGroupAddOnClick) {
        this.mLlGroupAddOnClick = LlGroupAddOnClick;
        synchronized (this) {
            // Bit 16 pairs with mask 80 (64 or 16), which controls the listener on llGroupAdd.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    public OnClickListener getLlGroupAddOnClick() {
        return this.mLlGroupAddOnClick;
    }

    public void setLlSendMsgOnClick(OnClickListener LlSendMsgOnClick) {
        this.mLlSendMsgOnClick = LlSendMsgOnClick;
        synchronized (this) {
            // Bit 32 pairs with mask 96 (64 or 32), which controls the listener on llSendMsg.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    public OnClickListener getLlSendMsgOnClick() {
        return this.mLlSendMsgOnClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed field, the header binding; returning false for other
        // ids reports that nothing changed.
        switch (localFieldId) {
            case 0:
                return onChangeViewHeadInfo((ViewHeadInformationBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewHeadInfo(ViewHeadInformationBinding ViewHeadInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets bit 1 and returns true, so the header's change counts as a change of
                    // this binding. No mask in executeBindings tests bit 1 by itself; the header
                    // reapplies its own values when its pending bindings run.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setter that runs during binding marks a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener groupQrcodeOnClick = this.mGroupQrcodeOnClick;
        OnClickListener imgInfoIconOnClick2 = this.mImgInfoIconOnClick2;
        OnClickListener llGroupAddOnClick = this.mLlGroupAddOnClick;
        OnClickListener llSendMsgOnClick = this.mLlSendMsgOnClick;
        // For example, after only setLlSendMsgOnClick the flags are 32, so only the mask 96 test
        // passes and only llSendMsg gets a new listener.
        if ((68 & dirtyFlags) != 0) {
            this.imgGroupIcon.setOnClickListener(imgInfoIconOnClick2);
        }
        if ((80 & dirtyFlags) != 0) {
            this.llGroupAdd.setOnClickListener(llGroupAddOnClick);
        }
        if ((96 & dirtyFlags) != 0) {
            this.llSendMsg.setOnClickListener(llSendMsgOnClick);
        }
        if ((66 & dirtyFlags) != 0) {
            this.mboundView3.setOnClickListener(groupQrcodeOnClick);
        }
        // Runs on every pass, whatever the flags, so the header's own pending work is flushed
        // along with this binding's.
        this.viewHeadInformation.executePendingBindings();
    }

    public static ActivityGroupDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which may attach the view to root and returns the
        // matching binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_group_data, root, attachToRoot, bindingComponent);
    }

    public static ActivityGroupDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupDataBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is not attached, then checks its tag through
        // bind.
        return bind(inflater.inflate(R.layout.activity_group_data, null, false), bindingComponent);
    }

    public static ActivityGroupDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGroupDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted. A view from another layout, or with
        // a null tag, throws a RuntimeException that names the tag it found.
        if ("layout/activity_group_data_0".equals(view.getTag())) {
            return new ActivityGroupDataBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
