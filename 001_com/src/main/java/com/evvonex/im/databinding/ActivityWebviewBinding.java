/*
 * Binds the web view screen's layout: fields give direct access to its bar, title, share icon and
 * custom web view, and one click listener is wired to both the back icon and the finish text.
 * setBackOnClick, or setVariable with id 3, stores the listener, sets bit 0x1 and requests a
 * rebind. executeBindings applies it when bit 0x1 or the invalidateAll bit 0x2 is marked.
 * Instances come from the static inflate and bind methods, and bind checks the root tag before
 * constructing.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.WebCustomView;

public class ActivityWebviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id, in slots 3 to 7. Slots 0 to 2 (the root, back icon and finish
     * text) are found by tag, and the constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webview_bar, 3);
        sViewsWithIds.put(R.id.webview_share, 4);
        sViewsWithIds.put(R.id.webview_temp, 5);
        sViewsWithIds.put(R.id.webview_title, 6);
        sViewsWithIds.put(R.id.webCustom, 7);
    }

    /**
     * Bit 0x1 marks a new back listener and 0x2 a full invalidation. The -1 start value is
     * replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1;
    private View.OnClickListener mBackOnClick;
    private final RelativeLayout mboundView0;
    public final WebCustomView webCustom;
    public final ImageView webviewBack;
    public final RelativeLayout webviewBar;
    public final TextView webviewFinish;
    public final ImageView webviewShare;
    public final TextView webviewTemp;
    public final TextView webviewTitle;

    public ActivityWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots for indices 0 to 7; the count must change together with the id table and the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webCustom = (WebCustomView) bindings[7];
        this.webviewBack = (ImageView) bindings[1];
        this.webviewBack.setTag(null);
        this.webviewBar = (RelativeLayout) bindings[3];
        this.webviewFinish = (TextView) bindings[2];
        this.webviewFinish.setTag(null);
        this.webviewShare = (ImageView) bindings[4];
        this.webviewTemp = (TextView) bindings[5];
        this.webviewTitle = (TextView) bindings[6];
        setRootTag(root);
        // Ensures the first rebind attaches the back listener to both views, even while it is
        // still null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit. Nothing is lost, because 0x2 alone satisfies the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
     * Only id 3 is accepted, the same id that setBackOnClick passes to notifyPropertyChanged. Any
     * other id returns false, and a value for id 3 that is not a listener throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 3 :
                setBackOnClick((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setBackOnClick(View.OnClickListener BackOnClick) {
        // The listener is stored before the bit is set, so a rebind that sees bit 0x1 reads this
        // listener. Passing null later clears the listener on both views.
        this.mBackOnClick = BackOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public View.OnClickListener getBackOnClick() {
        return mBackOnClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the flags under the lock, so a setter running after this point
            // sets its bit again and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener backOnClick = mBackOnClick;
        // the back icon and the finish text share the same listener
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setBackOnClick, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero. After
            // invalidateAll it is 0x2, which also matches, so both paths reach these two calls.
            this.webviewBack.setOnClickListener(backOnClick);
            this.webviewFinish.setOnClickListener(backOnClick);
        }
    }
    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWebviewBinding>inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }
    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_webview, null, false), bindingComponent);
    }
    public static ActivityWebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the root tag does not name this layout, before any cast in the constructor
        // can fail.
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
}
