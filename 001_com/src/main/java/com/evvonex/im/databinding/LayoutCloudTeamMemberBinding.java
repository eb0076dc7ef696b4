/*
 * Holds typed references to the views of the layout_cloud_team_member layout: the title row and
 * its back, edit, add and done icons, the member list, the empty text and the confirm button. Ten
 * ids in a static table decide which slot of the mapBindings array each view lands in, and the
 * constructor copies those slots into fields. There are no variables, so a rebind only resets the
 * dirty flag. Instances come from inflate, which goes through DataBindingUtil or through bind, and
 * bind first checks the root's tag.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class LayoutCloudTeamMemberBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1 to 10 in id order; slot 0 is always the root, which is not looked up by
     * id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_edit, 4);
        sViewsWithIds.put(R.id.iv_add, 5);
        sViewsWithIds.put(R.id.iv_done, 6);
        sViewsWithIds.put(R.id.lv_member, 7);
        sViewsWithIds.put(R.id.tv_empty, 8);
        sViewsWithIds.put(R.id.line_btn, 9);
        sViewsWithIds.put(R.id.btn_confirm, 10);
    }

    public final Button btnConfirm;
    public final ImageView ivAdd;
    public final ImageView ivBack;
    public final ImageView ivDone;
    public final ImageView ivEdit;
    public final View lineBtn;
    public final LinearLayout llTitle;
    public final ListView lvMember;
    private final RelativeLayout mboundView0;
    public final TextView tvEmpty;
    public final TextView tvTitle;

    public LayoutCloudTeamMemberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: ten ids plus the root. An id absent from the layout leaves its slot null, so
        // the matching field is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[10];
        this.ivAdd = (ImageView) bindings[5];
        this.ivBack = (ImageView) bindings[2];
        this.ivDone = (ImageView) bindings[6];
        this.ivEdit = (ImageView) bindings[4];
        this.lineBtn = (View) bindings[9];
        this.llTitle = (LinearLayout) bindings[1];
        this.lvMember = (ListView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the tag now null, calling bind on this view again fails the tag check in bind.
        this.mboundView0.setTag(null);
        this.tvEmpty = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[3];
        // Links this binding to the root view so that view can be used to retrieve it later.
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass clears the flags set by the field
        // initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes the scheduled pass see pending work.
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
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static LayoutCloudTeamMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudTeamMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns an instance of this class when the inflated root carries this layout's tag; root
        // may be null when attachToRoot is false.
        return DataBindingUtil.<LayoutCloudTeamMemberBinding>inflate(inflater, com.evvonex.im.R.layout.layout_cloud_team_member, root, attachToRoot, bindingComponent);
    }

    public static LayoutCloudTeamMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudTeamMemberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Uses a plain LayoutInflater call with no parent, then validates the result in bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_cloud_team_member, null, false), bindingComponent);
    }

    public static LayoutCloudTeamMemberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudTeamMemberBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is expected only on this layout's root; a mismatch throws, and a null tag takes
        // the same path.
        if (!"layout/layout_cloud_team_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCloudTeamMemberBinding(bindingComponent, view);
    }
}
