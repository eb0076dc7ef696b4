/*
 * Gives typed access to the views of the activity_photos_thumbnail layout without binding any data
 * to them. The static inflate and bind methods inflate the layout or take a root view, check its
 * layout tag and build the binding. The constructor maps five slots and sets the single
 * full-refresh bit. executeBindings only clears the flags, so once built, the binding never
 * changes a view.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityPhotosThumbnailBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 4 are found by view id through this map; slot 0 is the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.id_gridView, 1);
    sViewsWithIds.put(R.id.id_bottom_ly, 2);
    sViewsWithIds.put(R.id.id_choose_dir, 3);
    sViewsWithIds.put(R.id.id_total_count, 4);
  }

  public final RelativeLayout idBottomLy;
  public final TextView idChooseDir;
  public final GridView idGridView;
  public final TextView idTotalCount;
  private final RelativeLayout mboundView0;
  public final View selectImageBar;

  public ActivityPhotosThumbnailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Fills five slots from the root; only the root's tag is cleared after mapping.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.idBottomLy = (RelativeLayout) bindings[2];
    this.idChooseDir = (TextView) bindings[3];
    this.idGridView = (GridView) bindings[1];
    this.idTotalCount = (TextView) bindings[4];
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.selectImageBar = (View) bindings[0];
    this.selectImageBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and it only makes hasPendingBindings true until the next pass.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    // This binding holds no variables, so every id is rejected and nothing is stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passed 0 observed fields, so no change report is ever handled.
    switch (localFieldId) {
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
  }

  public static ActivityPhotosThumbnailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPhotosThumbnailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_photos_thumbnail, root, attachToRoot, bindingComponent);
  }
  public static ActivityPhotosThumbnailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPhotosThumbnailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and then runs the same tag check as bind.
    return bind(inflater.inflate(R.layout.activity_photos_thumbnail, null, false), bindingComponent);
  }
  public static ActivityPhotosThumbnailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityPhotosThumbnailBinding bind(View view, DataBindingComponent bindingComponent) {
    // Throws a RuntimeException naming the tag it found when the view was not inflated from
    // activity_photos_thumbnail.
    if (!"layout/activity_photos_thumbnail_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPhotosThumbnailBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
