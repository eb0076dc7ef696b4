/*
 * Binds the head preview screen, whose RelativeLayout root contains only an included photo-preview
 * item layout with its own binding. The constructor maps the two-slot view array, keeps the child
 * binding as preview, attaches this binding to the root and schedules a first pass. There are no
 * variables: the dirty bits record only a full rebind and change reports from the child, and each
 * pass hands off to the child's pending bindings. hasPendingBindings and invalidateAll also reach
 * into the child, so parent and child behave as one unit.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityHeadPreviewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout rootLayout;
    public final com.evvonex.im.databinding.ViewPhotoPreviewItemBinding preview;

    static {
        // The size of 2 matches the bindings array; the include sits under the root at slot 0 and
        // its binding fills slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"view_photo_preview_item"},
            new int[] {1},
            new int[] {com.evvonex.im.R.layout.view_photo_preview_item});
        // Null because no view here is looked up by id; the root and the include are found through
        // tags and the include table.
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 means the preview child changed and bit 0x2 means a full rebind. The field starts
     * with all bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActivityHeadPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; onFieldChange treats local field 0 as the
        // preview child.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.preview = (com.evvonex.im.databinding.ViewPhotoPreviewItemBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation on so that the included item also rebinds fully on the next
        // pass.
        preview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work also counts, so a pending preview change keeps this binding
        // reported as pending.
        if (preview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout has no variables, so every id returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePreview((com.evvonex.im.databinding.ViewPhotoPreviewItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreview(com.evvonex.im.databinding.ViewPhotoPreviewItemBinding Preview, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 of the child marks bit 0x1; any other id returns false
                        // and leaves the flags unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset together under the lock, so anything flagged
            // afterwards waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The root has no bound expressions, so the pass only flushes the included preview
        // binding.
        preview.executePendingBindings();
    }
    public static com.evvonex.im.databinding.ActivityHeadPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityHeadPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (com.evvonex.im.databinding.ActivityHeadPreviewBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evvonex.im.R.layout.activity_head_preview, root, attachToRoot, bindingComponent);
    }
    public static com.evvonex.im.databinding.ActivityHeadPreviewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityHeadPreviewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_head_preview, null, false), bindingComponent);
    }
    public static com.evvonex.im.databinding.ActivityHeadPreviewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static com.evvonex.im.databinding.ActivityHeadPreviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a null tag or for any tag other than this layout's marker.
        if (!"layout/activity_head_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.evvonex.im.databinding.ActivityHeadPreviewBinding(bindingComponent, view);
    }
}
