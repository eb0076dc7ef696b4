/*
 * Binds the activity_mailinfo layout to typed view fields and lets callers supply two click
 * listeners, one for the delete image and one for the forward image. The constructor maps the
 * inflated hierarchy into 17 slots, fills the public fields from them and marks everything dirty.
 * Each setter records its listener, sets its own dirty bit and asks for a rebind. executeBindings
 * later takes and clears the bits under the lock and attaches only the listeners whose bit, or the
 * full-invalidate bit, is set. The static inflate and bind methods are the ways to build an
 * instance.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityMailinfoBinding extends ViewDataBinding {
    /**
     * Stays null (set in the static block), so mapBindings looks for no included layouts in this
     * hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 4 to 16; slots 0 to 3 are not listed here and are located
     * through their binding tags instead, which is why only those four views get setTag(null) in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView idMailDelete;
    public final ImageView idMailForward;
    public final ImageView ivArrows;
    public final LinearLayout layoutDetailsContent;
    public final LinearLayout llDetails;
    private View.OnClickListener mIvMailDelete;
    private View.OnClickListener mIvMailForward;
    /**
     * Bit 1 marks the forward listener, bit 2 the delete listener and bit 4 a full invalidate; it
     * starts at -1 until invalidateAll narrows it to 4.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    public final RecyclerView recyMailAttachmentList;
    public final TextView textView11;
    public final TextView tvDetails;
    public final TextView tvReceivers;
    public final TextView tvSendMailAddress;
    public final TextView tvSendMailName;
    public final TextView tvSendTime;
    public final TextView tvSignalMailContent;
    public final TextView tvSignalMailSubject;
    public final TextView tvSignalSent;

    public ActivityMailinfoBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are registered, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 17 is the slot count, one slot per view that is read by index below.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.idMailDelete = (ImageView) bindings[3];
        // Clears the binding tag once the view is mapped, so it is not mistaken for a bound view
        // later.
        this.idMailDelete.setTag((Object) null);
        this.idMailForward = (ImageView) bindings[2];
        this.idMailForward.setTag((Object) null);
        this.ivArrows = (ImageView) bindings[8];
        this.layoutDetailsContent = (LinearLayout) bindings[9];
        this.llDetails = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.recyMailAttachmentList = (RecyclerView) bindings[16];
        this.textView11 = (TextView) bindings[12];
        this.tvDetails = (TextView) bindings[7];
        this.tvReceivers = (TextView) bindings[13];
        this.tvSendMailAddress = (TextView) bindings[11];
        this.tvSendMailName = (TextView) bindings[10];
        this.tvSendTime = (TextView) bindings[14];
        this.tvSignalMailContent = (TextView) bindings[15];
        this.tvSignalMailSubject = (TextView) bindings[4];
        this.tvSignalSent = (TextView) bindings[5];
        this.setRootTag(root);
        // Schedules the first executeBindings, which attaches both listeners even while they are
        // still null.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: bit 4 alone is enough, because executeBindings
            // tests masks 6 and 5 and both contain 4.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes variable ids 121 and 122 to the matching setters; any other id returns false and
     * changes nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 121:
                this.setIvMailDelete((View.OnClickListener)variable);
                break;
            case 122:
                this.setIvMailForward((View.OnClickListener)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setIvMailForward(View.OnClickListener IvMailForward) {
        this.mIvMailForward = IvMailForward;
        synchronized (this) {
            // Bit 1 is only in mask 5, so the next pass updates idMailForward and leaves
            // idMailDelete alone.
            this.mDirtyFlags |= 1L;
        }

        // Observers of property 122 are told of the change before the rebind is queued.
        this.notifyPropertyChanged(122);
        super.requestRebind();
    }

    public View.OnClickListener getIvMailForward() {
        return this.mIvMailForward;
    }

    public void setIvMailDelete(View.OnClickListener ivMailDelete) {
        this.mIvMailDelete = ivMailDelete;
        synchronized (this) {
            // Bit 2 is only in mask 6, so the next pass updates only idMailDelete.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(121);
        super.requestRebind();
    }

    public View.OnClickListener getIvMailDelete() {
        return this.mIvMailDelete;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reads and resets the flags under the same lock the setters use, so a setter running
            // during this pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener iVMailForward = this.mIvMailForward;
        View.OnClickListener iVMailDelete = this.mIvMailDelete;
        // Example: after only setIvMailDelete the flags are 2; 2 & 6 = 2 runs this branch while 2
        // & 5 = 0 skips the forward one. After invalidateAll the flags are 4 and both branches
        // run.
        if ((dirtyFlags & 6L) != 0L) {
            this.idMailDelete.setOnClickListener(iVMailDelete);
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.idMailForward.setOnClickListener(iVMailForward);
        }

    }

    public static ActivityMailinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMailinfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMailinfoBinding>inflate(inflater, R.layout.activity_mailinfo, root, attachToRoot, bindingComponent);
    }

    public static ActivityMailinfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMailinfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root's
        // tag.
        return bind(inflater.inflate(R.layout.activity_mailinfo, (ViewGroup) null, false), bindingComponent);
    }

    public static ActivityMailinfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMailinfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag for activity_mailinfo; any other view, or one with no tag,
        // throws.
        if (!"layout/activity_mailinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMailinfoBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = (ViewDataBinding.IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_signal_mail_subject, 4);
        sViewsWithIds.put(R.id.tv_signal_sent, 5);
        sViewsWithIds.put(R.id.ll_details, 6);
        sViewsWithIds.put(R.id.tv_details, 7);
        sViewsWithIds.put(R.id.iv_arrows, 8);
        sViewsWithIds.put(R.id.layout_details_content, 9);
        sViewsWithIds.put(R.id.tv_send_mail_name, 10);
        sViewsWithIds.put(R.id.tv_send_mail_address, 11);
        sViewsWithIds.put(R.id.textView11, 12);
        sViewsWithIds.put(R.id.tv_receivers, 13);
        sViewsWithIds.put(R.id.tv_send_time, 14);
        sViewsWithIds.put(R.id.tv_signal_mail_content, 15);
        sViewsWithIds.put(R.id.recy_mail_attachment_list, 16);
    }
}
