/*
 * Binds the views of the activity_maintool_search layout and wires four click listeners onto them.
 * The constructor takes the root, a title-bar include, a list and several clickable views out of
 * one mapBindings array, then marks everything dirty. Each of the four listener setters stores its
 * listener, sets one bit in mDirtyFlags and asks for a rebind, and setVariable routes numeric
 * variable ids onto those setters. executeBindings later takes and clears the flags under the lock
 * and pushes onto their views only the listeners whose own bit, or the full-invalidate bit 64, is
 * set; it then flushes the included title-bar binding.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;

public class ActivityMaintoolSearchBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imgItemIcon;
    public final LinearLayout llRoot;
    public final RecyclerView rcList;
    public final RelativeLayout rlOverallType;
    public final LayoutSearchTitleBarBinding searchTitle;
    public final TextView tvAdvanceSearch;
    public final TextView tvListSenior;
    public final TextView tvOverallTypeKey;
    public final TextView tvSearchRelative;
    private View.OnClickListener mAdvanceSearchOnClic;
    /**
     * Bit set of pending changes: 1 title-bar include, 2 advance-search listener, 4 finish
     * listener, 8 overall-type listener, 32 search-relative listener, 64 full invalidation; it is
     * read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    private View.OnClickListener mFinishOnClick;
    private View.OnClickListener mOverallTypeOnClick;
    private View.OnClickListener mSearchRelativeOnCli;

    public void setClearOnclick(View.OnClickListener clearOnclick) {
    }

    public View.OnClickListener getClearOnclick() {
        return null;
    }

    static {
        // Nine bound slots in total; slot 0, the root, hosts one include, layout_search_title_bar,
        // whose binding lands at slot 4.
        IncludedLayouts includedLayouts = new IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_search_title_bar"}, new int[]{4}, new int[]{R.layout.layout_search_title_bar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Views reached only by id fill slots 5 to 8; slots 0 to 3 come from tags in the layout
        // itself.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.img_item_icon, 5);
        sViewsWithIds.put(R.id.tv_overall_type_key, 6);
        sViewsWithIds.put(R.id.tv_list_senior, 7);
        sViewsWithIds.put(R.id.rc_list, 8);
    }

    public ActivityMaintoolSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The trailing 1 is the number of observed local fields; field 0 is the included
        // searchTitle binding, handled in onFieldChange.
        super(bindingComponent, root, 1);
        // -1 sets every bit for the moment; invalidateAll below replaces it with 64.
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imgItemIcon = (ImageView) bindings[5];
        this.llRoot = (LinearLayout) bindings[0];
        // Tagged views have their layout tag cleared once mapped, while views found by id in slots
        // 5 to 8 keep theirs.
        this.llRoot.setTag((Object) null);
        this.rcList = (RecyclerView) bindings[8];
        this.rlOverallType = (RelativeLayout) bindings[2];
        this.rlOverallType.setTag((Object) null);
        this.searchTitle = (LayoutSearchTitleBarBinding) bindings[4];
        this.tvAdvanceSearch = (TextView) bindings[3];
        this.tvAdvanceSearch.setTag((Object) null);
        this.tvListSenior = (TextView) bindings[7];
        this.tvOverallTypeKey = (TextView) bindings[6];
        this.tvSearchRelative = (TextView) bindings[1];
        this.tvSearchRelative.setTag((Object) null);
        // Links the root view back to this binding, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 instead of OR-ing drops any partial bits, because bit 64 on its own
            // matches every mask tested in executeBindings.
            this.mDirtyFlags = 64;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        this.searchTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as well, even when this binding's own
        // flags are all clear.
        return this.searchTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell that the variable does not belong to
        // this layout.
        if (91 == variableId) {
            setFinishOnClick((View.OnClickListener) variable);
        } else if (162 == variableId) {
            setOverallTypeOnClick((View.OnClickListener) variable);
        } else if (45 == variableId) {
            setAdvanceSearchOnClick((View.OnClickListener) variable);
        } else if (62 == variableId) {
            // Variable 62 is accepted but has no binding in this layout
        } else if (204 != variableId) {
            return false;
        } else {
            setSearchRelativeOnClick((View.OnClickListener) variable);
        }
        return true;
    }

    public void setAdvanceSearchOnClick(View.OnClickListener AdvanceSearchOnClick) {
        // The field is written before the bit is set, so an executeBindings pass that sees bit 2
        // reads the new listener.
        this.mAdvanceSearchOnClic = AdvanceSearchOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Observers are notified under the same id that setVariable maps to this setter, and only
        // then is the rebind queued.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public View.OnClickListener getAdvanceSearchOnClick() {
        return this.mAdvanceSearchOnClic;
    }

    public void setFinishOnClick(View.OnClickListener FinishOnClick) {
        this.mFinishOnClick = FinishOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    public View.OnClickListener getFinishOnClick() {
        return this.mFinishOnClick;
    }

    public void setOverallTypeOnClick(View.OnClickListener OverallTypeOnClick) {
        this.mOverallTypeOnClick = OverallTypeOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    public View.OnClickListener getOverallTypeOnClick() {
        return this.mOverallTypeOnClick;
    }

    public void setSearchRelativeOnClick(View.OnClickListener SearchRelativeOnClick) {
        this.mSearchRelativeOnCli = SearchRelativeOnClick;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    public View.OnClickListener getSearchRelativeOnClick() {
        return this.mSearchRelativeOnCli;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchTitle((LayoutSearchTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks bit 1, and other field ids return false; executeBindings never tests
     * bit 1 because the include flushes its own changes.
     */
    private boolean onChangeSearchTitle(LayoutSearchTitleBarBinding SearchTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener advanceSearchOnClicandroidAppViewViewOnClickListenerNull = null;
        View.OnClickListener finishOnClickandroidAppViewViewOnClickListenerNull = null;
        View.OnClickListener overallTypeOnClickandroidAppViewViewOnClickListenerNull = null;
        View.OnClickListener searchRelativeOnCliandroidAppViewViewOnClickListenerNull = null;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setter running during this
            // pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener advanceSearchOnClic = this.mAdvanceSearchOnClic;
        View.OnClickListener finishOnClick = this.mFinishOnClick;
        View.OnClickListener overallTypeOnClick = this.mOverallTypeOnClick;
        View.OnClickListener searchRelativeOnCli = this.mSearchRelativeOnCli;
        // Each mask is one listener bit OR 64. Example: after only setFinishOnClick, dirtyFlags is
        // 4; 4 & 68 is nonzero, so llRoot gets the finish listener, while 4 & 72, 4 & 66 and 4 &
        // 96 are all zero and the other views keep their listeners.
        if ((dirtyFlags & 68) != 0) {
            advanceSearchOnClicandroidAppViewViewOnClickListenerNull = finishOnClick;
        }
        if ((dirtyFlags & 72) != 0) {
            finishOnClickandroidAppViewViewOnClickListenerNull = overallTypeOnClick;
        }
        if ((dirtyFlags & 66) != 0) {
            overallTypeOnClickandroidAppViewViewOnClickListenerNull = advanceSearchOnClic;
        }
        if ((dirtyFlags & 96) != 0) {
            searchRelativeOnCliandroidAppViewViewOnClickListenerNull = searchRelativeOnCli;
        }
        // llRoot receives the finish listener, rlOverallType the overall-type one, tvAdvanceSearch
        // the advance-search one and tvSearchRelative the search-relative one; a null listener
        // replaces whatever handler was set before.
        if ((dirtyFlags & 68) != 0) {
            this.llRoot.setOnClickListener(advanceSearchOnClicandroidAppViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 72) != 0) {
            this.rlOverallType.setOnClickListener(finishOnClickandroidAppViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 66) != 0) {
            this.tvAdvanceSearch.setOnClickListener(overallTypeOnClickandroidAppViewViewOnClickListenerNull);
        }
        if ((96 & dirtyFlags) != 0) {
            this.tvSearchRelative.setOnClickListener(searchRelativeOnCliandroidAppViewViewOnClickListenerNull);
        }
        // Runs after this binding's own views, so the included title bar is brought up to date in
        // the same pass.
        this.searchTitle.executePendingBindings();
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    public static ActivityMaintoolSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMaintoolSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_maintool_search, root, attachToRoot, bindingComponent);
    }

    public static ActivityMaintoolSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMaintoolSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_maintool_search, (ViewGroup) null, false), bindingComponent);
    }

    public static ActivityMaintoolSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMaintoolSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag generated for this layout's root; any other view, including
        // one with no tag, makes it throw.
        if ("layout/activity_maintool_search_0".equals(view.getTag())) {
            return new ActivityMaintoolSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
