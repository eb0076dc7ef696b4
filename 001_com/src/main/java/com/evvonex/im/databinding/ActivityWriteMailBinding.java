/*
 * Gives typed access to the write-mail layout's five text inputs, three image views and attachment
 * list, with no variables or listeners to bind. The constructor looks up every view through
 * mapBindings and calls invalidateAll. That leaves one rebind pending, and its executeBindings
 * does nothing but clear mDirtyFlags. Static inflate and bind methods create instances, and bind
 * refuses a root view whose tag does not name this layout.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.R;

public class ActivityWriteMailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 hold the views that have ids. The root LinearLayout takes slot 0 and is found
     * by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_recipients, 1);
        sViewsWithIds.put(R.id.id_addreceivers, 2);
        sViewsWithIds.put(R.id.et_cc, 3);
        sViewsWithIds.put(R.id.id_addcc, 4);
        sViewsWithIds.put(R.id.et_sent, 5);
        sViewsWithIds.put(R.id.et_subject, 6);
        sViewsWithIds.put(R.id.id_addattachment, 7);
        sViewsWithIds.put(R.id.et_content, 8);
        sViewsWithIds.put(R.id.recycler_view_attatchment, 9);
    }

    /**
     * Only invalidateAll sets a bit (0x1). The -1 start value never survives the constructor.
     */
    private long mDirtyFlags = -1;
    public final EditText etCc;
    public final EditText etContent;
    public final EditText etRecipients;
    public final EditText etSent;
    public final EditText etSubject;
    public final ImageView idAddattachment;
    public final ImageView idAddcc;
    public final ImageView idAddreceivers;
    private final LinearLayout mboundView0;
    public final RecyclerView recyclerViewAttatchment;

    public ActivityWriteMailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots for indices 0 to 9, so changing the id table means changing this count and the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etCc = (EditText) bindings[3];
        this.etContent = (EditText) bindings[8];
        this.etRecipients = (EditText) bindings[1];
        this.etSent = (EditText) bindings[5];
        this.etSubject = (EditText) bindings[6];
        this.idAddattachment = (ImageView) bindings[7];
        this.idAddcc = (ImageView) bindings[4];
        this.idAddreceivers = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after lookup, and the view stays reachable through the private
        // mboundView0.
        this.mboundView0.setTag(null);
        this.recyclerViewAttatchment = (RecyclerView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between construction and the first executeBindings, since no setter exists
            // to set a bit later.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // With no cases, any variable id is rejected and false is returned.
        switch(variableId) {
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole effect, as there is nothing to apply to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityWriteMailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWriteMailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWriteMailBinding>inflate(inflater, R.layout.activity_write_mail, root, attachToRoot, bindingComponent);
    }
    public static ActivityWriteMailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWriteMailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent view, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.activity_write_mail, null, false), bindingComponent);
    }
    public static ActivityWriteMailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWriteMailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws RuntimeException, with the tag in its message,
        // instead of binding a view from a different layout.
        if (!"layout/activity_write_mail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWriteMailBinding(bindingComponent, view);
    }
}
