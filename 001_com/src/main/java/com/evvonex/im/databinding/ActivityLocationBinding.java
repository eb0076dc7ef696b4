/*
 * Binds the activity_location layout to typed view fields and carries one click-listener variable,
 * titleSearch, onto the search icon. The constructor maps the inflated views into a twelve-slot
 * array, stores them in final fields and calls invalidateAll, so the first pending bind applies
 * the listener. setTitleSearch and invalidateAll set bits in mDirtyFlags under the instance lock
 * and request a rebind. executeBindings later takes and clears those bits and updates the icon
 * only when a relevant bit was set. The static inflate and bind methods are the ways instances are
 * produced.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.evvonex.im.R;
import com.evvonex.im.ui.view.ScrollingTextView;

public class ActivityLocationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array built by mapBindings; slots 0 and 1 are not listed, and
     * the constructor reads them as the root layout and the search icon and clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.id_left_tv, 3);
        sViewsWithIds.put(R.id.id_bt_title_leftbutton, 4);
        sViewsWithIds.put(R.id.id_tv_title_appname, 5);
        sViewsWithIds.put(R.id.id_iv_title_rightbutton, 6);
        sViewsWithIds.put(R.id.id_iv_title_righttext, 7);
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.bottom_block, 9);
        sViewsWithIds.put(R.id.lv_location_list, 10);
        sViewsWithIds.put(R.id.pb_update, 11);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x2, the
     * rebind-everything bit.
     */
    private long mDirtyFlags = -1L;
    public final RelativeLayout bottomBlock;
    public final ImageView idBtTitleLeftbutton;
    public final ImageView idIvTitleRightbutton;
    public final TextView idIvTitleRighttext;
    public final ImageView idIvTitleSearch;
    public final TextView idLeftTv;
    public final ScrollingTextView idTvTitleAppname;
    public final RecyclerView lvLocationList;
    public final MapView mapView;
    private final LinearLayout mboundView0;
    public final ProgressBar pbUpdate;
    public final RelativeLayout rlTitle;

    public ActivityLocationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the ids above fill slots 2 to 11, and slots 0 and 1 hold the root and the
        // search icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bottomBlock = (RelativeLayout) bindings[9];
        this.idBtTitleLeftbutton = (ImageView) bindings[4];
        this.idIvTitleRightbutton = (ImageView) bindings[6];
        this.idIvTitleRighttext = (TextView) bindings[7];
        this.idIvTitleSearch = (ImageView) bindings[1];
        this.idIvTitleSearch.setTag(null);
        this.idLeftTv = (TextView) bindings[3];
        this.idTvTitleAppname = (ScrollingTextView) bindings[5];
        this.lvLocationList = (RecyclerView) bindings[10];
        this.mapView = (MapView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbUpdate = (ProgressBar) bindings[11];
        this.rlTitle = (RelativeLayout) bindings[2];
        setRootTag(root);
        // Queues the first bind, so the icon's listener is assigned (null if unset) even when
        // setTitleSearch is never called.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, so a pending 0x1 bit is replaced by 0x2; the 0x3 mask
     * in executeBindings covers both, so the listener is still applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains; executeBindings clears every bit at once, so this turns
     * false after the next bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 233 is the same id setTitleSearch reports to observers; any other id returns false with
     * no state change, and a non-listener value passed with 233 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 233 :
                setTitleSearch((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x1, notifies observers of property 233 and schedules a
     * rebind; the icon is only touched when executeBindings runs. A null listener is passed
     * through and clears the icon's listener.
     */
    public void setTitleSearch(android.view.View.OnClickListener TitleSearch) {
        this.mTitleSearch = TitleSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getTitleSearch() {
        return mTitleSearch;
    }

    /**
     * The base class was given zero observed fields, so no field change is ever reported here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter racing with this bind either lands
        // before the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener titleSearch = mTitleSearch;

        // Example: after setTitleSearch the flags are 0x1, after invalidateAll 0x2; either shares
        // a bit with 0x3, so the icon's listener is reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
            this.idIvTitleSearch.setOnClickListener(titleSearch);
        }
    }
    private android.view.View.OnClickListener mTitleSearch;
    /**
     * Same as the four-argument inflate, using the default binding component.
     */
    public static ActivityLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLocationBinding>inflate(inflater, com.evvonex.im.R.layout.activity_location, root, attachToRoot, bindingComponent);
    }
    public static ActivityLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and goes through bind, so the root tag check still applies.
     */
    public static ActivityLocationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_location, null, false), bindingComponent);
    }
    public static ActivityLocationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLocationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Data binding writes this tag onto the layout root; a view from another layout, or with
        // no tag, is rejected with a RuntimeException naming the tag it had.
        if (!"layout/activity_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): titleSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
