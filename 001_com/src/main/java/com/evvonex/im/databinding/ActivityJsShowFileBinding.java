/*
 * Wraps the inflated file-display layout and binds four click listeners, each stored by its own
 * setter, to an image view and three text views. The factories check the root tag and then
 * construct the binding. The constructor maps the views into eleven slots and marks all bindings
 * dirty. Each setter records its listener, sets one dirty bit and requests a rebind.
 * executeBindings takes and clears the mask, then reapplies each listener whose own bit, or the
 * invalidate-all bit 0x10, is set.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

public class ActivityJsShowFileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views occupy slots 5 to 10; slots 0 to 4 are found through binding tags, and the
     * constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_type, 5);
        sViewsWithIds.put(R.id.tv_file_name, 6);
        sViewsWithIds.put(R.id.ll_progress, 7);
        sViewsWithIds.put(R.id.tv_file_progress, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.ll_download_btn_block, 10);
    }
    // views
    public final android.widget.ImageView imageView3;
    public final com.evvonex.im.ui.view.CustomImageView imgType;
    public final android.widget.LinearLayout llDownloadBtnBlock;
    public final android.widget.LinearLayout llProgress;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvFileName;
    public final android.widget.TextView tvFileProgress;
    public final android.widget.TextView tvOpen;
    // variables
    private android.view.View.OnClickListener mOpenFileBySystemCli;
    private android.view.View.OnClickListener mDonwloadCancelClick;
    private android.view.View.OnClickListener mDownloadRestartClic;
    private android.view.View.OnClickListener mContinueDownloadCli;
    /**
     * One bit per listener: 0x1 for setOpenFileBySystemClick, 0x2 for setDonwloadCancelClick, 0x4
     * for setDownloadRestartClick and 0x8 for setContinueDownloadClick; 0x10 marks a full rebind,
     * and -1 is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityJsShowFileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover the highest index, 10, used below; a view of another type in any slot
        // would fail its cast here.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imageView3 = (android.widget.ImageView) bindings[1];
        this.imageView3.setTag(null);
        this.imgType = (com.evvonex.im.ui.view.CustomImageView) bindings[5];
        this.llDownloadBtnBlock = (android.widget.LinearLayout) bindings[10];
        this.llProgress = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[9];
        this.tvFileName = (android.widget.TextView) bindings[6];
        this.tvFileProgress = (android.widget.TextView) bindings[8];
        this.tvOpen = (android.widget.TextView) bindings[2];
        this.tvOpen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits in every mask tested in executeBindings, so this one assignment
                // reapplies all four listeners.
                mDirtyFlags = 0x10L;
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
            // Ids are compared one by one and the first match wins; its value is cast to a
            // listener, which throws for any other type, and an id matching none returns false.
            if (160 == variableId) {
                setOpenFileBySystemClick((android.view.View.OnClickListener) variable);
            }
            else if (84 == variableId) {
                setDonwloadCancelClick((android.view.View.OnClickListener) variable);
            }
            else if (86 == variableId) {
                setDownloadRestartClick((android.view.View.OnClickListener) variable);
            }
            else if (77 == variableId) {
                setContinueDownloadClick((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setOpenFileBySystemClick(android.view.View.OnClickListener OpenFileBySystemClick) {
        this.mOpenFileBySystemCli = OpenFileBySystemClick;
        // Only the flag update is locked; the listener field is written first, so the rebind
        // scheduled below sees the new listener.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getOpenFileBySystemClick() {
        return mOpenFileBySystemCli;
    }
    public void setDonwloadCancelClick(android.view.View.OnClickListener DonwloadCancelClick) {
        this.mDonwloadCancelClick = DonwloadCancelClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getDonwloadCancelClick() {
        return mDonwloadCancelClick;
    }
    public void setDownloadRestartClick(android.view.View.OnClickListener DownloadRestartClick) {
        this.mDownloadRestartClic = DownloadRestartClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getDownloadRestartClick() {
        return mDownloadRestartClic;
    }
    public void setContinueDownloadClick(android.view.View.OnClickListener ContinueDownloadClick) {
        this.mContinueDownloadCli = ContinueDownloadClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getContinueDownloadClick() {
        return mContinueDownloadCli;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the mask in one locked step means a setter that runs during
            // this pass sets its bit anew and causes another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        // Each listener is read into a local once, so every view in this pass gets its value from
        // a single read of each field.
        android.view.View.OnClickListener openFileBySystemClic = mOpenFileBySystemCli;
        android.view.View.OnClickListener donwloadCancelClick = mDonwloadCancelClick;
        android.view.View.OnClickListener downloadRestartClick = mDownloadRestartClic;
        android.view.View.OnClickListener continueDownloadClic = mContinueDownloadCli;
        // Each mask pairs one listener bit with 0x10. For example, setDownloadRestartClick alone
        // leaves 0x4: 0x4 & 0x12, 0x4 & 0x18 and 0x4 & 0x11 are all 0, while 0x4 & 0x14 is 0x4, so
        // only mboundView4 is updated.
        if ((dirtyFlags & 0x12L) != 0) {
            this.imageView3.setOnClickListener(donwloadCancelClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView3.setOnClickListener(continueDownloadClic);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView4.setOnClickListener(downloadRestartClick);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // tvOpen is both a public field and bound here, so a listener set on it directly is
            // replaced the next time 0x1 or 0x10 is processed.
            this.tvOpen.setOnClickListener(openFileBySystemClic);
        }
    }

    public static ActivityJsShowFileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityJsShowFileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and return the binding it
        // builds for that layout.
        return android.databinding.DataBindingUtil.<ActivityJsShowFileBinding>inflate(inflater, R.layout.activity_js_show_file, root, attachToRoot, bindingComponent);
    }
    public static ActivityJsShowFileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityJsShowFileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_js_show_file, null, false), bindingComponent);
    }
    public static ActivityJsShowFileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityJsShowFileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is anything but this layout's root tag, null included, is rejected with
        // a RuntimeException instead of being mapped.
        if (!"layout/activity_js_show_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJsShowFileBinding(bindingComponent, view);
    }
}
