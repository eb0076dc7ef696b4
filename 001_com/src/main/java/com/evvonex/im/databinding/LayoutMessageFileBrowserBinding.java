/*
 * Holds typed references to the nineteen identified views of the file-browser layout without
 * binding any data to them. These include a thumbnail, name and path texts, a progress bar, size
 * and status texts, a stop image, and the action rows and texts. The static factories inflate or
 * wrap a view, check its root tag and construct the binding, which fills every field from a slot
 * array and marks itself dirty. executeBindings only clears that flag. Showing or hiding views,
 * setting progress and attaching listeners all happen in callers through the public fields.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;

public class LayoutMessageFileBrowserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nineteen ids fill slots 1 to 19 in layout order. For example, R.id.tv_reload maps to slot
     * 19, which the constructor reads as tvReload. Slot 0 is the root, found by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_image_open, 1);
        sViewsWithIds.put(R.id.tv_file_tip, 2);
        sViewsWithIds.put(R.id.iv_file_thumbnail, 3);
        sViewsWithIds.put(R.id.tv_file_name, 4);
        sViewsWithIds.put(R.id.tv_file_path, 5);
        sViewsWithIds.put(R.id.ll_process_number, 6);
        sViewsWithIds.put(R.id.tv_isloading, 7);
        sViewsWithIds.put(R.id.tv_completeSize, 8);
        sViewsWithIds.put(R.id.tv_char, 9);
        sViewsWithIds.put(R.id.tv_totalSize, 10);
        sViewsWithIds.put(R.id.tv_down_fail, 11);
        sViewsWithIds.put(R.id.ll_downloading, 12);
        sViewsWithIds.put(R.id.pb_filedownload, 13);
        sViewsWithIds.put(R.id.iv_stop, 14);
        sViewsWithIds.put(R.id.ll_main_title_btn, 15);
        sViewsWithIds.put(R.id.tv_resume, 16);
        sViewsWithIds.put(R.id.tv_file_open, 17);
        sViewsWithIds.put(R.id.ll_main_title2_btn, 18);
        sViewsWithIds.put(R.id.tv_reload, 19);
    }
    // views
    public final android.widget.ImageView ivFileThumbnail;
    public final android.widget.ImageView ivStop;
    public final android.widget.LinearLayout llDownloading;
    public final android.widget.LinearLayout llImageOpen;
    public final android.widget.LinearLayout llMainTitle2Btn;
    public final android.widget.LinearLayout llMainTitleBtn;
    public final android.widget.LinearLayout llProcessNumber;
    /**
     * Is private because the root is reached through the binding's root view. The field exists so
     * the constructor can clear the root's tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ProgressBar pbFiledownload;
    public final android.widget.TextView tvChar;
    public final android.widget.TextView tvCompleteSize;
    public final android.widget.TextView tvDownFail;
    public final android.widget.TextView tvFileName;
    public final android.widget.TextView tvFileOpen;
    public final android.widget.TextView tvFilePath;
    public final android.widget.TextView tvFileTip;
    public final android.widget.TextView tvIsloading;
    public final android.widget.TextView tvReload;
    public final android.widget.TextView tvResume;
    public final android.widget.TextView tvTotalSize;
    // runtime flag support
    private long mDirtyFlags = -1L;

    public LayoutMessageFileBrowserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty slots, the root plus nineteen ids. Each slot is cast to its field type, so
        // changing a view's type in the layout without changing its cast here throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivFileThumbnail = (android.widget.ImageView) bindings[3];
        this.ivStop = (android.widget.ImageView) bindings[14];
        this.llDownloading = (android.widget.LinearLayout) bindings[12];
        this.llImageOpen = (android.widget.LinearLayout) bindings[1];
        this.llMainTitle2Btn = (android.widget.LinearLayout) bindings[18];
        this.llMainTitleBtn = (android.widget.LinearLayout) bindings[15];
        this.llProcessNumber = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once it has been matched.
        this.mboundView0.setTag(null);
        // The progress bar gets no value from this binding; callers must update its progress
        // themselves.
        this.pbFiledownload = (android.widget.ProgressBar) bindings[13];
        this.tvChar = (android.widget.TextView) bindings[9];
        this.tvCompleteSize = (android.widget.TextView) bindings[8];
        this.tvDownFail = (android.widget.TextView) bindings[11];
        this.tvFileName = (android.widget.TextView) bindings[4];
        this.tvFileOpen = (android.widget.TextView) bindings[17];
        this.tvFilePath = (android.widget.TextView) bindings[5];
        this.tvFileTip = (android.widget.TextView) bindings[2];
        this.tvIsloading = (android.widget.TextView) bindings[7];
        this.tvReload = (android.widget.TextView) bindings[19];
        this.tvResume = (android.widget.TextView) bindings[16];
        this.tvTotalSize = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Queues the first pass, which here only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 0 is the only flag and marks a full refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after any
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected and the caller sees false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so field changes never reach this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock that invalidateAll also takes; the copy is
            // unused since no view depends on data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutMessageFileBrowserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMessageFileBrowserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and return this binding type, attached to the
        // given parent when requested.
        return DataBindingUtil.<LayoutMessageFileBrowserBinding>inflate(inflater, com.evvonex.im.R.layout.layout_message_file_browser, root, attachToRoot, bindingComponent);
    }
    public static LayoutMessageFileBrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMessageFileBrowserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind, which
        // checks its tag.
        return bind(inflater.inflate(com.evvonex.im.R.layout.layout_message_file_browser, null, false), bindingComponent);
    }
    public static LayoutMessageFileBrowserBinding bind(View view) {
        // Uses the default component that DataBindingUtil holds.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMessageFileBrowserBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag is missing or names another layout fails here and throws
        // RuntimeException, with the tag in the message.
        if (!"layout/layout_message_file_browser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Reached only after the tag matched, so the constructor's slot mapping and casts apply to
        // the expected layout.
        return new LayoutMessageFileBrowserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
