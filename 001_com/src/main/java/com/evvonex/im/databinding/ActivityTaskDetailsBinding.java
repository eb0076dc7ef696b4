/*
 * Holds typed references to the views of the task details layout and attaches four click listeners
 * to the reply, top, restore and finish rows. A listener arrives through its setter or through
 * setVariable, which stores it, marks a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears the flags, then reapplies only the listeners whose own bit, or the 0x10
 * bit set by invalidateAll, is marked. The static inflate and bind methods are the entry points,
 * and bind rejects any root view whose tag does not name this layout.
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
import com.evvonex.im.ui.view.CustomImageView;

public class ActivityTaskDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 to 4 are absent here
     * because those views (the root and the four clickable rows) are found through their tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.task_title, 5);
        sViewsWithIds.put(R.id.iv_task_line, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.civ_task_personIcon, 8);
        sViewsWithIds.put(R.id.tv_task_receive_name, 9);
        sViewsWithIds.put(R.id.tv_task_time, 10);
        sViewsWithIds.put(R.id.tv_task_content, 11);
        sViewsWithIds.put(R.id.ll_task_operate, 12);
        sViewsWithIds.put(R.id.rv_reply_task_list, 13);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10. Bits
     * 0x1, 0x2, 0x4 and 0x8 belong to the top, finish, restore and reply listeners, and a bit
     * stays set until executeBindings clears the whole value.
     */
    private long mDirtyFlags = -1;
    private View.OnClickListener mTaskFinishOnClick;
    private View.OnClickListener mTaskReplyOnClick;
    private View.OnClickListener mTaskRestoreOnClick;
    private View.OnClickListener mTaskTopOnClick;
    public final CustomImageView civTaskPersonIcon;
    public final ImageView ivTaskLine;
    public final LinearLayout linearLayout;
    public final LinearLayout llTaskFinish;
    public final LinearLayout llTaskOperate;
    public final LinearLayout llTaskReply;
    public final LinearLayout llTaskRestore;
    public final LinearLayout llTaskTop;
    private final android.widget.RelativeLayout mboundView0;
    public final RecyclerView rvReplyTaskList;
    public final LinearLayout taskTitle;
    public final TextView tvTaskContent;
    public final TextView tvTaskReceiveName;
    public final TextView tvTaskTime;

    public ActivityTaskDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 14 sizes the array for slots 0 to 13, so it must stay in step with the highest
        // index in sViewsWithIds and in the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.civTaskPersonIcon = (CustomImageView) bindings[8];
        this.ivTaskLine = (ImageView) bindings[6];
        this.linearLayout = (LinearLayout) bindings[7];
        this.llTaskFinish = (LinearLayout) bindings[4];
        // Clears the tag once mapBindings has used it to find this row. The same is done for each
        // view located by tag: slots 1 to 4 and the root.
        this.llTaskFinish.setTag(null);
        this.llTaskOperate = (LinearLayout) bindings[12];
        this.llTaskReply = (LinearLayout) bindings[1];
        this.llTaskReply.setTag(null);
        this.llTaskRestore = (LinearLayout) bindings[3];
        this.llTaskRestore.setTag(null);
        this.llTaskTop = (LinearLayout) bindings[2];
        this.llTaskTop.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvReplyTaskList = (RecyclerView) bindings[13];
        this.taskTitle = (LinearLayout) bindings[5];
        this.tvTaskContent = (TextView) bindings[11];
        this.tvTaskReceiveName = (TextView) bindings[9];
        this.tvTaskTime = (TextView) bindings[10];
        setRootTag(root);
        // Marks the whole binding dirty so the first executeBindings applies all four listeners,
        // even those still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any single-listener bits. Nothing is lost,
                // because 0x10 alone makes every mask in executeBindings match.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // call or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the four ids that the setters pass to notifyPropertyChanged. Any other
     * id leaves the binding untouched and returns false. A value that is not a
     * View.OnClickListener makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 226 :
                setTaskReplyOnClick((View.OnClickListener) variable);
                return true;
            case 222 :
                setTaskFinishOnClick((View.OnClickListener) variable);
                return true;
            case 227 :
                setTaskRestoreOnClick((View.OnClickListener) variable);
                return true;
            case 229 :
                setTaskTopOnClick((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTaskTopOnClick(View.OnClickListener TaskTopOnClick) {
        // The field is written before its bit is set, so a rebind that sees the bit reads this
        // listener. A null listener is stored the same way and later clears the row's listener.
        this.mTaskTopOnClick = TaskTopOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable accepts for this listener, then schedules
        // executeBindings.
        notifyPropertyChanged(229);
        super.requestRebind();
    }
    public View.OnClickListener getTaskTopOnClick() {
        return mTaskTopOnClick;
    }
    public void setTaskFinishOnClick(View.OnClickListener TaskFinishOnClick) {
        this.mTaskFinishOnClick = TaskFinishOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    public View.OnClickListener getTaskFinishOnClick() {
        return mTaskFinishOnClick;
    }
    public void setTaskRestoreOnClick(View.OnClickListener TaskRestoreOnClick) {
        this.mTaskRestoreOnClick = TaskRestoreOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }
    public View.OnClickListener getTaskRestoreOnClick() {
        return mTaskRestoreOnClick;
    }
    public void setTaskReplyOnClick(View.OnClickListener TaskReplyOnClick) {
        this.mTaskReplyOnClick = TaskReplyOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }
    public View.OnClickListener getTaskReplyOnClick() {
        return mTaskReplyOnClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this method sets a fresh bit. Its own requestRebind then covers that change instead
            // of it being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener taskTopOnClick = mTaskTopOnClick;
        android.view.View.OnClickListener taskFinishOnClick = mTaskFinishOnClick;
        android.view.View.OnClickListener taskRestoreOnClick = mTaskRestoreOnClick;
        android.view.View.OnClickListener taskReplyOnClick = mTaskReplyOnClick;
        // bit 0x10 is the "invalidate all" flag, each listener also has its own bit
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: with only setTaskFinishOnClick called, dirtyFlags is 0x2, and 0x2 & 0x12 is
            // nonzero, so this row is updated. 0x2 & 0x18, 0x14 and 0x11 are all zero, so the
            // other rows keep their listeners.
            this.llTaskFinish.setOnClickListener(taskFinishOnClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.llTaskReply.setOnClickListener(taskReplyOnClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.llTaskRestore.setOnClickListener(taskRestoreOnClick);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.llTaskTop.setOnClickListener(taskTopOnClick);
        }
    }
    /**
     * Inflates through DataBindingUtil, which attaches the view to root when attachToRoot is true.
     * The default component is passed so every overload ends in the same call.
     */
    public static ActivityTaskDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTaskDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTaskDetailsBinding>inflate(inflater, R.layout.activity_task_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityTaskDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the layout parameters of the XML root are not applied, then
     * checks and binds the view through bind.
     */
    public static ActivityTaskDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_task_details, null, false), bindingComponent);
    }
    public static ActivityTaskDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTaskDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, fails this check and throws before
        // any cast in the constructor could fail.
        if (!"layout/activity_task_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTaskDetailsBinding(bindingComponent, view);
    }
}
