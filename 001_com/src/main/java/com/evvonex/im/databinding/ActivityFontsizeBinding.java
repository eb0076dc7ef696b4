package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.widget.FontSliderBar;

public class ActivityFontsizeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every view except the root is found by id, in slots 1 to 10; the root is slot 0, found
        // by its layout tag.
        sViewsWithIds.put(R.id.to_view, 1);
        sViewsWithIds.put(R.id.tv_to_content, 2);
        sViewsWithIds.put(R.id.img_chat_fromIcon, 3);
        sViewsWithIds.put(R.id.from_view_up, 4);
        sViewsWithIds.put(R.id.tv_from_content_up, 5);
        sViewsWithIds.put(R.id.from_view_down, 6);
        sViewsWithIds.put(R.id.tv_from_content_down, 7);
        sViewsWithIds.put(R.id.seekbar, 8);
        sViewsWithIds.put(R.id.max_fontsize, 9);
        sViewsWithIds.put(R.id.text_size_little, 10);
    }

    public final LinearLayout fromViewDown;
    public final LinearLayout fromViewUp;
    public final CustomImageView imgChatFromIcon;
    public final TextView maxFontsize;
    private final RelativeLayout rootLayout;
    public final FontSliderBar seekbar;
    public final TextView textSizeLittle;
    public final LinearLayout toView;
    public final TextView tvFromContentDown;
    public final TextView tvFromContentUp;
    public final TextView tvToContent;
    /**
     * -1 counts as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityFontsizeBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed objects, since the layout has no variables.
        super(bindingComponent, root, 0);
        // 11 view slots, indices 0 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.fromViewDown = (LinearLayout) bindings[6];
        this.fromViewUp = (LinearLayout) bindings[4];
        this.imgChatFromIcon = (CustomImageView) bindings[3];
        this.maxFontsize = (TextView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is only needed to locate it, so it is cleared; setRootTag then
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        this.seekbar = (FontSliderBar) bindings[8];
        this.textSizeLittle = (TextView) bindings[10];
        this.toView = (LinearLayout) bindings[1];
        this.tvFromContentDown = (TextView) bindings[7];
        this.tvFromContentUp = (TextView) bindings[5];
        this.tvToContent = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing else can change.
            mDirtyFlags = 0x1L;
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
     * No variables exist, so every id returns false and the value is ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Nothing is registered, so no local field id can arrive and the result is always false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; reading and zeroing the flags under the lock is what makes
        // hasPendingBindings turn false after a pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }    }

    public static ActivityFontsizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFontsizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFontsizeBinding>inflate(inflater, com.evvonex.im.R.layout.activity_fontsize, root, attachToRoot, bindingComponent);
    }

    public static ActivityFontsizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFontsizeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_fontsize, null, false), bindingComponent);
    }

    public static ActivityFontsizeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFontsizeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one without a tag, fails here before the constructor
        // casts its children.
        if (!"layout/activity_fontsize_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFontsizeBinding(bindingComponent, view);
    }
}
