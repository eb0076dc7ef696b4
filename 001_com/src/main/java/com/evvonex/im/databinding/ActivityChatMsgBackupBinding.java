/*
 * Binds the activity_chat_msg_backup layout and attaches an export click listener and an import
 * click listener. All three views are found by binding tag, and the constructor marks everything
 * dirty so that the first pass applies both listeners. Each setter stores its listener, sets its
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the
 * lock and updates only the views whose own bit or the full-refresh bit 0x4 is set.
 */
package com.evvonex.im.databinding;

import android.view.View;

public class ActivityChatMsgBackupBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id, so all three slots in the mapped array come from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout llBackupImport;
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    // variables
    private View.OnClickListener mLlBackupExportOnCli;
    private View.OnClickListener mLlBackupImportOnCli;
    /**
     * Bit 0x1 marks the export listener, 0x2 the import listener and 0x4 a full refresh.
     * invalidateAll replaces the starting all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityChatMsgBackupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root ScrollView at 0, an inner LinearLayout at 1 and llBackupImport at
        // 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llBackupImport = (android.widget.LinearLayout) bindings[2];
        this.llBackupImport.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR suffices because both checks in executeBindings
                // include 0x4.
                mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ids 127 and 128 are accepted, and any other id returns false. A value that isn't an
     * OnClickListener fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (127 == variableId) {
            setLlBackupExportOnClick((View.OnClickListener) variable);
        }
        else if (128 == variableId) {
            setLlBackupImportOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener before setting bit 0x1, so the next pass reads the new value; a null
     * listener later removes the view's click handler.
     */
    public void setLlBackupExportOnClick(View.OnClickListener llBackupExportOnClick) {
        this.mLlBackupExportOnCli = llBackupExportOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    public View.OnClickListener getLlBackupExportOnClick() {
        return mLlBackupExportOnCli;
    }
    /**
     * Same order as the export setter, using bit 0x2 and id 128.
     */
    public void setLlBackupImportOnClick(View.OnClickListener llBackupImportOnClick) {
        this.mLlBackupImportOnCli = llBackupImportOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    public View.OnClickListener getLlBackupImportOnClick() {
        return mLlBackupImportOnCli;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock lets setter calls made during this pass
        // queue their bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener llBackupExportOnClic = mLlBackupExportOnCli;
        android.view.View.OnClickListener llBackupImportOnClic = mLlBackupImportOnCli;
        // 0x6 is the import bit 0x2 plus 0x4, so llBackupImport gets the import listener.
        if ((dirtyFlags & 0x6) != 0) {

            this.llBackupImport.setOnClickListener(llBackupImportOnClic);
        }
        // 0x5 is the export bit 0x1 plus 0x4, and the export listener goes to the inner
        // LinearLayout mboundView1. For example, after only setLlBackupExportOnClick the flags are
        // 0x1, so this check passes and the import check fails.
        if ((dirtyFlags & 0x5) != 0) {

            this.mboundView1.setOnClickListener(llBackupExportOnClic);
        }
    }
    public static ActivityChatMsgBackupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatMsgBackupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityChatMsgBackupBinding>inflate(inflater, com.evvonex.im.R.layout.activity_chat_msg_backup, root, attachToRoot, bindingComponent);
    }
    public static ActivityChatMsgBackupBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatMsgBackupBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then bind checks the root tag.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_chat_msg_backup, null, false), bindingComponent);
    }
    public static ActivityChatMsgBackupBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatMsgBackupBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/activity_chat_msg_backup_0", including a missing one,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/activity_chat_msg_backup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatMsgBackupBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): llBackupExportOnClick
        flag 1 (0x2L): llBackupImportOnClick
        flag 2 (0x4L): null
    flag mapping end*/
}
