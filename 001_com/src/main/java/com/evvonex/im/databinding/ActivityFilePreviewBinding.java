package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;

public class ActivityFilePreviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 10 are views looked up by id only; slots 1 to 4 are the views that receive
        // listeners, found by their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.img_type, 5);
        sViewsWithIds.put(R.id.tv_file_name, 6);
        sViewsWithIds.put(R.id.ll_progress, 7);
        sViewsWithIds.put(R.id.tv_file_progress, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.ll_download_btn_block, 10);
    }

    public final ImageView imageView3;
    public final CustomImageView imgType;
    public final LinearLayout llDownloadBtnBlock;
    public final LinearLayout llProgress;
    /**
     * Listeners held until the next executeBindings applies them. Each has one bit: 0x1 open, 0x2
     * cancel, 0x4 restart, 0x8 continue.
     */
    private View.OnClickListener mContinueDownloadCli;
    private View.OnClickListener mDonwloadCancelClick;
    private View.OnClickListener mDownloadRestartClic;
    private View.OnClickListener mOpenFileBySystemCli;
    private final LinearLayout rootLayout;
    private final TextView tvContinueDownload;
    private final TextView tvRestartDownload;
    public final ProgressBar progressBar;
    public final TextView tvFileName;
    public final TextView tvFileProgress;
    public final TextView tvOpen;
    /**
     * -1 sets every bit, so nothing is skipped before the first binding.
     */
    private long mDirtyFlags = -1L;

    public ActivityFilePreviewBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed objects, because all four variables are plain listeners.
        super(bindingComponent, root, 0);
        // 11 view slots, indices 0 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // imageView3 is public but also bound: it receives the cancel listener.
        this.imageView3 = (ImageView) bindings[1];
        this.imageView3.setTag(null);
        this.imgType = (CustomImageView) bindings[5];
        this.llDownloadBtnBlock = (LinearLayout) bindings[10];
        this.llProgress = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These two TextViews are private since only this binding sets their listeners.
        this.tvContinueDownload = (TextView) bindings[3];
        this.tvContinueDownload.setTag(null);
        this.tvRestartDownload = (TextView) bindings[4];
        this.tvRestartDownload.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.tvFileName = (TextView) bindings[6];
        this.tvFileProgress = (TextView) bindings[8];
        this.tvOpen = (TextView) bindings[2];
        this.tvOpen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask executeBindings uses (0x11, 0x12, 0x14, 0x18), so all four
            // views are rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each known id forwards to its typed setter; unknown ids return false, and an object that is
     * not a View.OnClickListener throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 160:
                setOpenFileBySystemClick((View.OnClickListener) variable);
                break;
            case 84:
                setDonwloadCancelClick((View.OnClickListener) variable);

                break;
            case 86:
                setDownloadRestartClick((View.OnClickListener) variable);

                break;
            case 77:
                setContinueDownloadClick((View.OnClickListener) variable);

                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * A null listener is stored as null and handed to tvOpen on the next pass like any other
     * value.
     */
    public void setOpenFileBySystemClick(View.OnClickListener OpenFileBySystemClick) {
        this.mOpenFileBySystemCli = OpenFileBySystemClick;
        synchronized (this) {
            // Bit 0x1 is tested only by mask 0x11, so only tvOpen is touched on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    public View.OnClickListener getOpenFileBySystemClick() {
        return mOpenFileBySystemCli;
    }

    /**
     * Routed to imageView3 through bit 0x2 and mask 0x12.
     */
    public void setDonwloadCancelClick(View.OnClickListener DonwloadCancelClick) {
        this.mDonwloadCancelClick = DonwloadCancelClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    public View.OnClickListener getDonwloadCancelClick() {
        return mDonwloadCancelClick;
    }

    /**
     * Routed to tvRestartDownload through bit 0x4 and mask 0x14.
     */
    public void setDownloadRestartClick(View.OnClickListener DownloadRestartClick) {
        this.mDownloadRestartClic = DownloadRestartClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public View.OnClickListener getDownloadRestartClick() {
        return mDownloadRestartClic;
    }

    /**
     * Routed to tvContinueDownload through bit 0x8 and mask 0x18.
     */
    public void setContinueDownloadClick(View.OnClickListener ContinueDownloadClick) {
        this.mContinueDownloadCli = ContinueDownloadClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public View.OnClickListener getContinueDownloadClick() {
        return mContinueDownloadCli;
    }

    /**
     * No object is registered, so there is never a field change to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock keeps a setter called during binding for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Reading the fields into locals once binds each view to the value seen at the start of
        // this pass.
        android.view.View.OnClickListener openFileBySystemClic = mOpenFileBySystemCli;
        android.view.View.OnClickListener donwloadCancelClick = mDonwloadCancelClick;
        android.view.View.OnClickListener downloadRestartClick = mDownloadRestartClic;
        android.view.View.OnClickListener continueDownloadClic = mContinueDownloadCli;
        // Example: after only setDownloadRestartClick the flags are 0x4. 0x4 & 0x12, 0x4 & 0x18
        // and 0x4 & 0x11 are zero and 0x4 & 0x14 is not, so just tvRestartDownload gets a new
        // listener.
        if ((dirtyFlags & 0x12L) != 0) {

            this.imageView3.setOnClickListener(donwloadCancelClick);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.tvContinueDownload.setOnClickListener(continueDownloadClic);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvRestartDownload.setOnClickListener(downloadRestartClick);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.tvOpen.setOnClickListener(openFileBySystemClic);
        }
    }

    public static ActivityFilePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFilePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFilePreviewBinding>inflate(inflater, com.evvonex.im.R.layout.activity_file_preview, root, attachToRoot, bindingComponent);
    }

    public static ActivityFilePreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFilePreviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_file_preview, null, false), bindingComponent);
    }

    public static ActivityFilePreviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFilePreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, before the constructor casts its
        // children.
        if (!"layout/activity_file_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFilePreviewBinding(bindingComponent, view);
    }
}
