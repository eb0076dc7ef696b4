/*
 * Binds the activity_photo_preview layout, exposes its views plus the binding of an included
 * toolbar, and attaches one click listener to btnEdit. The toolbar binding is watched as observed
 * field 0: a change it reports sets bit 0x1 through onChangeToolbar. invalidateAll,
 * hasPendingBindings and executeBindings each forward to the toolbar, so both bindings refresh
 * together. setEditOrCancel sets bit 0x2 and requests a rebind, and executeBindings snapshots and
 * clears the flags under the lock before applying the listener.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.ui.widget.CustomViewPager;

public class ActivityPhotoPreviewBinding extends ViewDataBinding {
  /**
   * Sized for the seven binding slots; setIncludes below records that the root in slot 0 includes
   * toolbar_img_preview, whose binding object fills slot 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_img_preview"},
            new int[] {2},
            new int[] {R.layout.toolbar_img_preview});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pager, 3);
    sViewsWithIds.put(R.id.ll_edit, 4);
    sViewsWithIds.put(R.id.et_desc, 5);
    sViewsWithIds.put(R.id.btn_ok, 6);
  }

  public final Button btnEdit;
  public final Button btnOk;
  public final EditText etDesc;
  public final LinearLayout llEdit;
  private final LinearLayout mboundView0;
  public final CustomViewPager pager;
  public final ToolbarImgPreviewBinding toolbar;
  // variables
  private View.OnClickListener mEditOrCancel;

  public ActivityPhotoPreviewBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 declares one observed local field, the included toolbar, which onFieldChange handles
    // as id 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.btnEdit = (Button) bindings[1];
    this.btnEdit.setTag(null);
    this.btnOk = (Button) bindings[6];
    this.etDesc = (EditText) bindings[5];
    this.llEdit = (LinearLayout) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pager = (CustomViewPager) bindings[3];
    // Slot 2 holds the included layout's own binding object, not a View.
    this.toolbar = (ToolbarImgPreviewBinding) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit, and the mask 0x6 in executeBindings includes it.
        mDirtyFlags = 0x4L;
    }
    // Also resets the included toolbar, so it re-applies all of its own bindings.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending only in the included toolbar still counts, because executeBindings forwards to
    // it.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch (variableId) {
        case 88 :
            setEditOrCancel((View.OnClickListener) variable);
            break;
        default :
            variableSet = false;
    }
    return variableSet;
  }

  public void setEditOrCancel(View.OnClickListener EditOrCancel) {
    this.mEditOrCancel = EditOrCancel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }
  public View.OnClickListener getEditOrCancel() {
    return mEditOrCancel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((ToolbarImgPreviewBinding) object, fieldId);
        default:
            return false;
    }
  }
  /**
   * Only field id 0 marks the toolbar dirty; other ids return false and leave the flags alone.
   */
  private boolean onChangeToolbar(ToolbarImgPreviewBinding Toolbar, int fieldId) {
    switch (fieldId) {
        case 0 :
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // localize variables for thread safety
        // EditOrCancel
        android.view.View.OnClickListener EditOrCancel = mEditOrCancel;

        // 0x6 is EditOrCancel (0x2) plus full refresh (0x4); a toolbar-only change (0x1) skips
        // this and leaves btnEdit's listener as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnEdit.setOnClickListener(EditOrCancel);
        }
        // Runs on every pass, whichever bits were set, so the toolbar's pending work is flushed
        // along with this binding.
        toolbar.executePendingBindings();
  }

  public static ActivityPhotoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPhotoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_photo_preview, root, attachToRoot, bindingComponent);
  }
  public static ActivityPhotoPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPhotoPreviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.activity_photo_preview, null, false), bindingComponent);
  }
  public static ActivityPhotoPreviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPhotoPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
    // Throws a RuntimeException naming the tag it found when the view was not inflated from
    // activity_photo_preview.
    if (!"layout/activity_photo_preview_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPhotoPreviewBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): EditOrCancel
      flag 2 (0x4L): null
    flag mapping end*/
}
