/*
 * Wraps the plug-in web page layout: the root, two views found by binding tag that receive click
 * listeners, the title bar pieces, the number progress bar and the web view. Back and finish
 * listeners arrive through their setters or through setVariable. Each setter stores its listener,
 * sets its dirty bit and requests a rebind, and executeBindings then attaches each changed
 * listener to its view. The remaining views are only exposed as fields for the screen to drive.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.BR;
import com.evvonex.im.R;

/**
 * Binding for activity_js_webview. The web page of a plug-in app: its own title bar (back, close,
 * title, share), the progress bar and the web view.
 */
public class ActivityJsWebviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The id'd views start at slot 3, because slots 1 and 2 go to the two views that the
        // listeners are bound to, and those are found by tag.
        sViewsWithIds.put(R.id.webview_bar, 3);
        sViewsWithIds.put(R.id.webview_title, 4);
        sViewsWithIds.put(R.id.webview_share, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.WVJBWebView, 7);
    }

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    public final com.daimajia.numberprogressbar.NumberProgressBar progress;
    public final android.widget.RelativeLayout webviewBar;
    public final android.widget.ImageView webviewShare;
    public final android.widget.TextView webviewTitle;
    public final com.evvonex.im.ui.view.WebCustomWVJBView WVJBWebView;
    private View.OnClickListener mBackOnClick;
    private View.OnClickListener mFinishOnClick;
    /**
     * Bit 0x1 marks the back listener, 0x2 the finish listener and 0x4 a full rebind. The initial
     * -1 sets them all.
     */
    private long mDirtyFlags = -1L;

    public ActivityJsWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the two tagged views and the five views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 goes to the field named mboundView2, and slot 2 below goes to mboundView3.
        this.mboundView2 = (android.widget.ImageView) bindings[1];
        // Clears the binding tag that mapBindings used to find this view.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.webviewBar = (android.widget.RelativeLayout) bindings[3];
        this.webviewTitle = (android.widget.TextView) bindings[4];
        this.webviewShare = (android.widget.ImageView) bindings[5];
        this.progress = (com.daimajia.numberprogressbar.NumberProgressBar) bindings[6];
        this.WVJBWebView = (com.evvonex.im.ui.view.WebCustomWVJBView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is outside both listener bits, and each test in executeBindings includes it, so
            // this reapplies both listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.backOnClick:
                // Throws ClassCastException if the value is not a View.OnClickListener. An unknown
                // id falls through to false.
                setBackOnClick((View.OnClickListener) variable);
                return true;
            case BR.finishOnClick:
                setFinishOnClick((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setBackOnClick(View.OnClickListener backOnClick) {
        this.mBackOnClick = backOnClick;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so no
            // change is dropped between a set and a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backOnClick);
        // notifyPropertyChanged lets observers of this binding know about the change, and
        // requestRebind schedules the pass that applies it.
        super.requestRebind();
    }

    public void setFinishOnClick(View.OnClickListener finishOnClick) {
        this.mFinishOnClick = finishOnClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.finishOnClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Anything set after this snapshot waits for the next pass.
            mDirtyFlags = 0;
        }
        // Example: setBackOnClick alone leaves 0x1. 0x1 & 0x5 is nonzero and 0x1 & 0x6 is 0, so
        // only the back image gets a listener. A null listener is passed on as given, which
        // removes the view's click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(mBackOnClick);
        }
        // This applies the finish listener to the text view in slot 2, and it fires when bit 0x2
        // or the full-rebind bit 0x4 is set.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setOnClickListener(mFinishOnClick);
        }
    }

    public static ActivityJsWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's exact tag is wrapped. Anything else throws before
        // mapping.
        if (!"layout/activity_js_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJsWebviewBinding(bindingComponent, view);
    }
}
