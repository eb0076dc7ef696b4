/*
 * Wraps the inflated invite-code layout and binds two click listeners, one to its image view and
 * one to its button, while the other views are exposed as plain fields found by id. Factories
 * check the root tag before building an instance, and the constructor maps the views and marks
 * everything dirty. setVariable routes listener ids to their setters, and each setter sets a dirty
 * bit and requests a rebind. executeBindings then applies only the listeners whose bits, or the
 * invalidate-all bit, are set.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

public class ActivityInvitecodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_container, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.ll_time_pager_index, 5);
        sViewsWithIds.put(R.id.phone_count, 6);
        sViewsWithIds.put(R.id.times_options, 7);
        sViewsWithIds.put(R.id.ll_phone, 8);
        sViewsWithIds.put(R.id.phone_number, 9);
    }
    // views
    public final android.widget.LinearLayout llPhone;
    public final android.widget.LinearLayout llTimePagerIndex;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.Button mboundView2;
    public final android.widget.RelativeLayout pageContainer;
    public final android.widget.EditText phoneCount;
    public final android.widget.EditText phoneNumber;
    public final android.widget.ImageView timesOptions;
    public final com.evvonex.im.utils.viewpager.ClipViewPager viewpager;
    // variables
    private android.view.View.OnClickListener mCreateOnclick;
    private android.view.View.OnClickListener mContactOnClick;
    /**
     * Bit 0x1 tracks the create listener, 0x2 the contact listener, and 0x8 is the
     * rebind-everything bit set by invalidateAll; the initial -1 is overwritten by the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityInvitecodeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 to 2 are found by binding tag and 3 to 9 by the ids in sViewsWithIds; each
        // cast below must match the type the layout declares in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.llPhone = (android.widget.LinearLayout) bindings[8];
        this.llTimePagerIndex = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.pageContainer = (android.widget.RelativeLayout) bindings[3];
        this.phoneCount = (android.widget.EditText) bindings[6];
        this.phoneNumber = (android.widget.EditText) bindings[9];
        this.timesOptions = (android.widget.ImageView) bindings[7];
        this.viewpager = (com.evvonex.im.utils.viewpager.ClipViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in both masks tested by executeBindings, so this single bit
                // reapplies both listeners.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // A matched id returns true even though nothing is stored; only ids outside the three
            // checked here return false.
            if (112 == variableId) {
                // accepted, but nothing in this layout is bound to it
            }
            else if (80 == variableId) {
                // The value is cast unchecked, so a non-listener object under this id throws
                // ClassCastException; null passes and is applied as a null listener on the next
                // rebind.
                setCreateOnclick((android.view.View.OnClickListener) variable);
            }
            else if (76 == variableId) {
                setContactOnClick((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHelpServerOnclick(android.view.View.OnClickListener HelpServerOnclick) {
    }
    public android.view.View.OnClickListener getHelpServerOnclick() {
        return null;
    }
    public void setCreateOnclick(android.view.View.OnClickListener CreateOnclick) {
        this.mCreateOnclick = CreateOnclick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks with the same id that setVariable matches, then
        // schedules executeBindings.
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getCreateOnclick() {
        return mCreateOnclick;
    }
    public void setContactOnClick(android.view.View.OnClickListener ContactOnClick) {
        this.mContactOnClick = ContactOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getContactOnClick() {
        return mContactOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask under the lock; a setter that runs afterwards sets its bit
            // again and triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener createOnclick = mCreateOnclick;
        android.view.View.OnClickListener contactOnClick = mContactOnClick;
        // 0xA is the contact bit 0x2 plus 0x8; after setContactOnClick alone the mask is 0x2, so
        // this test passes and the 0x9 test below fails, leaving the button's listener untouched.
        if ((dirtyFlags & 0xAL) != 0) {
            this.mboundView1.setOnClickListener(contactOnClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setOnClickListener(createOnclick);
        }
    }

    public static ActivityInvitecodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInvitecodeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityInvitecodeBinding>inflate(inflater, R.layout.activity_invitecode, root, attachToRoot, bindingComponent);
    }
    public static ActivityInvitecodeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInvitecodeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_invitecode, null, false), bindingComponent);
    }
    public static ActivityInvitecodeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInvitecodeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other view, including one with no tag, gets a
        // RuntimeException naming the tag it had.
        if (!"layout/activity_invitecode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvitecodeBinding(bindingComponent, view);
    }
}
