/*
 * Gives typed access to the views of the layout_cloud_select_contacts layout: the bar, the contact
 * list, the group row and the create button. A static table maps eleven view ids to slots 1 to 11.
 * The constructor has mapBindings fill a twelve-slot array, with the root in slot 0, and casts
 * each slot into its field. The layout declares no variables, so the dirty-flag cycle of
 * invalidateAll setting a flag and executeBindings clearing it never writes to a view. Callers
 * obtain an instance through inflate or bind, and bind accepts only a view tagged as this layout's
 * root.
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

public class LayoutCloudSelectContactsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so the ids take slots 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bar, 1);
        sViewsWithIds.put(R.id.tv_contacts, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.tv_group, 4);
        sViewsWithIds.put(R.id.line_title, 5);
        sViewsWithIds.put(R.id.ll_group, 6);
        sViewsWithIds.put(R.id.tv_group_number, 7);
        sViewsWithIds.put(R.id.line_bar, 8);
        sViewsWithIds.put(R.id.lv_contacts, 9);
        sViewsWithIds.put(R.id.line_btn, 10);
        sViewsWithIds.put(R.id.btn_create, 11);
    }

    public final Button btnCreate;
    public final ImageView ivArrow;
    public final LinearLayout layoutBar;
    public final View layoutTitle;
    public final View lineBar;
    public final View lineBtn;
    public final View lineTitle;
    public final LinearLayout llGroup;
    public final ListView lvContacts;
    private final RelativeLayout mboundView0;
    public final TextView tvContacts;
    public final TextView tvGroup;
    public final TextView tvGroupNumber;

    public LayoutCloudSelectContactsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 is the slot count: eleven id-mapped views plus the root in slot 0. A view of another
        // class in a slot makes its cast below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnCreate = (Button) bindings[11];
        this.ivArrow = (ImageView) bindings[3];
        this.layoutBar = (LinearLayout) bindings[1];
        // layoutTitle and mboundView0 both read slot 0, the root view, so they refer to the same
        // object.
        this.layoutTitle = (View) bindings[0];
        this.layoutTitle.setTag(null);
        this.lineBar = (View) bindings[8];
        this.lineBtn = (View) bindings[10];
        this.lineTitle = (View) bindings[5];
        this.llGroup = (LinearLayout) bindings[6];
        this.lvContacts = (ListView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's plain tag means a later bind call on this same view fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        this.tvContacts = (TextView) bindings[2];
        this.tvGroup = (TextView) bindings[4];
        this.tvGroupNumber = (TextView) bindings[7];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with a single bit and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the layout has no variables or expressions; any nonzero
            // value keeps hasPendingBindings true until executeBindings runs.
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

    public static LayoutCloudSelectContactsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudSelectContactsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this class for its tagged root; with
        // attachToRoot true the view is also added to root.
        return DataBindingUtil.<LayoutCloudSelectContactsBinding>inflate(inflater, com.evvonex.im.R.layout.layout_cloud_select_contacts, root, attachToRoot, bindingComponent);
    }

    public static LayoutCloudSelectContactsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudSelectContactsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so parent layout params are not applied; bind
        // then checks the tag.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_cloud_select_contacts, null, false), bindingComponent);
    }

    public static LayoutCloudSelectContactsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCloudSelectContactsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag. Any other view, or a root whose tag was
        // already cleared by binding, throws a RuntimeException that shows the tag it found.
        if (!"layout/layout_cloud_select_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCloudSelectContactsBinding(bindingComponent, view);
    }
}
