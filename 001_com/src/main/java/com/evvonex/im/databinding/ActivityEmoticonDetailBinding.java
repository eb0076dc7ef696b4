/*
 * Binds the activity_emoticon_detail layout, including a nested view_list binding, and attaches
 * one click listener to the download text view. setDownEmoticon stores the listener, sets bit 0x2
 * and requests a rebind. executeBindings then copies the stored listener onto idTvDownload when
 * bit 0x2 or the full-rebind bit 0x4 is set, and always finishes by running the nested rcList
 * binding's pending work. invalidateAll, hasPendingBindings and executeBindings all forward to
 * rcList, so the nested layout is dirtied, queried and refreshed together with this one.
 */
package com.evvonex.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;

public class ActivityEmoticonDetailBinding extends ViewDataBinding {
    /**
     * Sized for the 9 binding slots that the constructor maps.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The LinearLayout in slot 1 holds one include of view_list, and that include's binding
        // fills slot 3.
        sIncludes.setIncludes(1, new String[]{"view_list"}, new int[]{3}, new int[]{R.layout.view_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emote_banner, 4);
        sViewsWithIds.put(R.id.emoticon_name, 5);
        sViewsWithIds.put(R.id.emoticon_type, 6);
        sViewsWithIds.put(R.id.emoticon_text, 7);
        sViewsWithIds.put(R.id.id_tv_contact_loaded, 8);
    }

    public final CustomImageView emoteBanner;
    public final TextView emoticonName;
    public final TextView emoticonText;
    public final TextView emoticonType;
    public final TextView idTvContactLoaded;
    public final TextView idTvDownload;
    public final ViewListBinding rcList;
    public final ScrollView scrollview;
    private android.view.View.OnClickListener mDownEmoticon;
    private long mDirtyFlags = -1L;
    /**
     * Slot 1 has no id and is kept privately only as the parent of the include.
     */
    private final LinearLayout mboundView1;

    public ActivityEmoticonDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument counts observed local fields; here it is 1, which matches the single
        // local field id 0 handled in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emoteBanner = (CustomImageView) bindings[4];
        this.emoticonName = (TextView) bindings[5];
        this.emoticonText = (TextView) bindings[7];
        this.emoticonType = (TextView) bindings[6];
        this.idTvContactLoaded = (TextView) bindings[8];
        this.idTvDownload = (TextView) bindings[2];
        // Views reached through their binding tag have that tag cleared; views looked up by id
        // keep theirs.
        this.idTvDownload.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 3 holds the included layout's binding object rather than a view, which is why it is
        // cast to ViewListBinding.
        this.rcList = (ViewListBinding) bindings[3];
        this.scrollview = (ScrollView) bindings[0];
        this.scrollview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and it also passes the 0x6 mask in executeBindings. The
            // first pass after construction therefore applies mDownEmoticon, which stays null
            // until a setter runs.
            mDirtyFlags = 0x4L;
        }
        // Without this, the nested list binding would keep its old state after a full rebind of
        // this layout.
        rcList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while either it or its nested list still has dirty bits.
        if (rcList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Goes through the setter, so the dirty bit and the change notification happen just as
            // for a direct call; any other id returns false.
            case 85:
                setDownEmoticon((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDownEmoticon(android.view.View.OnClickListener DownEmoticon) {
        // The field is written before the bit is set, so a pass triggered by that bit reads the
        // new listener.
        this.mDownEmoticon = DownEmoticon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with the same id that setVariable accepts, before the rebind is
        // scheduled.
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getDownEmoticon() {
        return mDownEmoticon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included rcList binding.
                return onChangeRcList((ViewListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRcList(ViewListBinding RcList, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty, with bit 0x1; any other field id from
            // rcList is ignored and returns false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener downEmoticon = mDownEmoticon;
        // 0x6 covers the listener bit 0x2 and the full-rebind bit 0x4. After setDownEmoticon the
        // flags hold 0x2, and 0x2 & 0x6 is nonzero, so the listener is set. After only an rcList
        // change they hold 0x1, and 0x1 & 0x6 is 0, so the view is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.idTvDownload.setOnClickListener(downEmoticon);
        }
        // Runs the nested binding in the same pass, after this layout's own views.
        rcList.executePendingBindings();
    }

    public static ActivityEmoticonDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEmoticonDetailBinding>inflate(inflater, R.layout.activity_emoticon_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityEmoticonDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_emoticon_detail, null, false), bindingComponent);
    }

    public static ActivityEmoticonDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmoticonDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout fails here, and the message shows its actual tag.
        if (!"layout/activity_emoticon_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmoticonDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): rcList
        flag 1 (0x2L): downEmoticon
        flag 2 (0x4L): null
    flag mapping end*/
}
