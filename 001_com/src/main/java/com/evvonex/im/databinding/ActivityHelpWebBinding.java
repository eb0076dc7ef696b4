/*
 * Wraps the inflated help-web layout, exposes its views as fields and wires two click listeners
 * onto its two text views. Callers get an instance from an inflate or bind factory, which checks
 * the root tag and then runs the constructor. The constructor finds the views through mapBindings
 * and marks everything dirty. Each listener setter stores the listener, sets its dirty bit and
 * asks for a rebind. executeBindings later takes the dirty mask under the lock and reapplies only
 * the listeners whose bits, or the invalidate-all bit, are set.
 */
package com.evvonex.im.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evvonex.im.R;

public class ActivityHelpWebBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to their slots in the bindings array, for views reached by id rather
     * than by a binding tag; slots 0 to 2 are the tagged ones.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.buttom_line, 4);
    }
    // views
    public final android.widget.LinearLayout buttomLine;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView setAutorun;
    public final android.widget.TextView setProtect;
    public final android.webkit.WebView webView;
    // variables
    private android.view.View.OnClickListener mSetProtectOnClick;
    private android.view.View.OnClickListener mSetAutorunOnClick;
    /**
     * Bit 0x1 tracks the protect listener, 0x2 the autorun listener and 0x4 means rebind
     * everything; starting at -1 sets every bit until the constructor's invalidateAll narrows it
     * to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityHelpWebBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttomLine = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views in slots 0 to 2 were found through tags placed by the layout; clearing them here
        // leaves each tag free for other use.
        this.mboundView0.setTag(null);
        this.setAutorun = (android.widget.TextView) bindings[1];
        this.setAutorun.setTag(null);
        this.setProtect = (android.widget.TextView) bindings[2];
        this.setProtect.setTag(null);
        this.webView = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        // Starts with every binding dirty, so the first executeBindings applies both listeners,
        // even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            if (212 == variableId) {
                setSetProtectOnClick((android.view.View.OnClickListener) variable);
            }
            else if (208 == variableId) {
                setSetAutorunOnClick((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSetProtectOnClick(android.view.View.OnClickListener SetProtectOnClick) {
        this.mSetProtectOnClick = SetProtectOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSetProtectOnClick() {
        return mSetProtectOnClick;
    }
    public void setSetAutorunOnClick(android.view.View.OnClickListener SetAutorunOnClick) {
        this.mSetAutorunOnClick = SetAutorunOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSetAutorunOnClick() {
        return mSetAutorunOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask in one locked step, so a setter that runs after this point
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener setProtectOnClick = mSetProtectOnClick;
        android.view.View.OnClickListener setAutorunOnClick = mSetAutorunOnClick;
        // 0x6 is the autorun bit 0x2 plus the invalidate-all bit 0x4; for example, after
        // setSetProtectOnClick alone the mask is 0x1, and 0x1 & 0x6 is 0, so only setProtect is
        // reassigned below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.setAutorun.setOnClickListener(setAutorunOnClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.setProtect.setOnClickListener(setProtectOnClick);
        }
    }

    public static ActivityHelpWebBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHelpWebBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityHelpWebBinding>inflate(inflater, R.layout.activity_help_web, root, attachToRoot, bindingComponent);
    }
    public static ActivityHelpWebBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHelpWebBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_help_web, null, false), bindingComponent);
    }
    public static ActivityHelpWebBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHelpWebBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal keeps a view with no tag from throwing
        // NullPointerException; such a view falls into the exception below with "null" in the
        // message.
        if (!"layout/activity_help_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHelpWebBinding(bindingComponent, view);
    }
}
