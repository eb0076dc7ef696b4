/*
 * Connects the views of the new-message-setting layout to typed fields and attaches eight click
 * listeners to nine-slot views found by tag. The constructor looks each view up once by slot index
 * through mapBindings and then schedules a full first pass. Each setter stores a listener, sets
 * its own bit in mDirtyFlags, fires notifyPropertyChanged and asks for a rebind. executeBindings
 * later takes and clears the bits under the lock and calls setOnClickListener only where a view's
 * bit, or the shared 0x100 bit, is set. The static inflate and bind methods check the root's tag
 * before they build the binding.
 */
package com.evvonex.im.databinding;

import android.view.View;

import com.evvonex.im.R;

public class ActivityNewMessageSettingBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout has no included layouts to pass to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views that have an id but no click
     * listener bound here. These use slots 9 to 25, and slots 0 to 8 are the tagged views that the
     * constructor later clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_msgswitch, 9);
        sViewsWithIds.put(R.id.tv_msg_detail_remind_state, 10);
        sViewsWithIds.put(R.id.sw_msg_detail_switch, 11);
        sViewsWithIds.put(R.id.sw_msg_sound_switch, 12);
        sViewsWithIds.put(R.id.sw_msg_vibrate_switch, 13);
        sViewsWithIds.put(R.id.ll_no_disturb, 14);
        sViewsWithIds.put(R.id.setting_time_start, 15);
        sViewsWithIds.put(R.id.textView10, 16);
        sViewsWithIds.put(R.id.setting_time_tomorrow, 17);
        sViewsWithIds.put(R.id.setting_time_end, 18);
        sViewsWithIds.put(R.id.tv_v_remind_mode_state, 19);
        sViewsWithIds.put(R.id.cb_v_remind_mode, 20);
        sViewsWithIds.put(R.id.tv_at_remind_mode_state, 21);
        sViewsWithIds.put(R.id.cb_at_remind_mode, 22);
        sViewsWithIds.put(R.id.ll_backgroundMode, 23);
        sViewsWithIds.put(R.id.tv_at_backgroundMode_state, 24);
        sViewsWithIds.put(R.id.cb_backgroundMode, 25);
    }
    // views
    public final android.widget.CheckBox cbAtRemindMode;
    public final android.widget.CheckBox cbBackgroundMode;
    public final android.widget.CheckBox cbVRemindMode;
    public final android.widget.LinearLayout endTime;
    public final android.widget.LinearLayout llAtRemindMode;
    public final android.widget.LinearLayout llBackgroundMode;
    public final android.widget.LinearLayout llMsgDetailRemind;
    public final android.widget.LinearLayout llNoDisturb;
    public final android.widget.LinearLayout llVRemindMode;
    private final android.widget.LinearLayout mboundView0;
    /**
     * This view has no id, so it stays private. executeBindings gives it the background-mode
     * listener, while llBackgroundMode in slot 23 gets none.
     */
    private final android.widget.LinearLayout mboundView8;
    public final android.widget.LinearLayout rlMsgswitch;
    public final android.widget.TextView settingTimeEnd;
    public final android.widget.TextView settingTimeStart;
    public final android.widget.TextView settingTimeTomorrow;
    public final android.widget.LinearLayout startTime;
    public final android.widget.CheckBox swMsgDetailSwitch;
    public final android.widget.CheckBox swMsgNoDisturbingSwitch;
    public final android.widget.CheckBox swMsgSoundSwitch;
    public final android.widget.CheckBox swMsgVibrateSwitch;
    public final android.widget.CheckBox swMsgswitch;
    public final android.widget.TextView textView10;
    public final android.widget.TextView tvAtBackgroundModeState;
    public final android.widget.TextView tvAtRemindModeState;
    public final android.widget.TextView tvMsgDetailRemindState;
    public final android.widget.TextView tvVRemindModeState;
    // variables
    private android.view.View.OnClickListener mLlAtMsglRemindOnCli;
    private android.view.View.OnClickListener mLlBackgroundModeOnC;
    private android.view.View.OnClickListener mLlMsgDetailRemindOn;
    private android.view.View.OnClickListener mLlVMsgRemindOnClick;
    private android.view.View.OnClickListener mRlEndTimeOnClick;
    private android.view.View.OnClickListener mRlStartTimeOnClick;
    private android.view.View.OnClickListener mSwtMsgSwitchOnClick;
    private android.view.View.OnClickListener mSwtNoDisturbingSwit;

    /**
     * Each field is cast from a fixed slot, so a layout whose view at that slot has another type
     * fails here with ClassCastException.
     */
    public ActivityNewMessageSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 26 is the highest slot, 25, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.cbAtRemindMode = (android.widget.CheckBox) bindings[22];
        this.cbBackgroundMode = (android.widget.CheckBox) bindings[25];
        this.cbVRemindMode = (android.widget.CheckBox) bindings[20];
        this.endTime = (android.widget.LinearLayout) bindings[5];
        // Clears the binding tag on the view. The nine slot-0 to slot-8 views are the only ones
        // cleared this way.
        this.endTime.setTag(null);
        this.llAtRemindMode = (android.widget.LinearLayout) bindings[7];
        this.llAtRemindMode.setTag(null);
        this.llBackgroundMode = (android.widget.LinearLayout) bindings[23];
        this.llMsgDetailRemind = (android.widget.LinearLayout) bindings[2];
        this.llMsgDetailRemind.setTag(null);
        this.llNoDisturb = (android.widget.LinearLayout) bindings[14];
        this.llVRemindMode = (android.widget.LinearLayout) bindings[6];
        this.llVRemindMode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rlMsgswitch = (android.widget.LinearLayout) bindings[9];
        this.settingTimeEnd = (android.widget.TextView) bindings[18];
        this.settingTimeStart = (android.widget.TextView) bindings[15];
        this.settingTimeTomorrow = (android.widget.TextView) bindings[17];
        this.startTime = (android.widget.LinearLayout) bindings[4];
        this.startTime.setTag(null);
        this.swMsgDetailSwitch = (android.widget.CheckBox) bindings[11];
        this.swMsgNoDisturbingSwitch = (android.widget.CheckBox) bindings[3];
        this.swMsgNoDisturbingSwitch.setTag(null);
        this.swMsgSoundSwitch = (android.widget.CheckBox) bindings[12];
        this.swMsgVibrateSwitch = (android.widget.CheckBox) bindings[13];
        this.swMsgswitch = (android.widget.CheckBox) bindings[1];
        this.swMsgswitch.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[16];
        this.tvAtBackgroundModeState = (android.widget.TextView) bindings[24];
        this.tvAtRemindModeState = (android.widget.TextView) bindings[21];
        this.tvMsgDetailRemindState = (android.widget.TextView) bindings[10];
        this.tvVRemindModeState = (android.widget.TextView) bindings[19];
        // Links the root view to this binding so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Sets the 0x100 bit so the first pass sets all eight listeners, null included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. No pending bit is lost, because 0x100 is in every mask
            // executeBindings tests, so the next pass rewrites all eight views anyway.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is due. There are no child bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter, for example 176 to setRlEndTimeOnClick. An unknown id
     * returns false and changes nothing. A value that is not an OnClickListener throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 125:
                setLlAtMsglRemindOnClick((android.view.View.OnClickListener) variable);
                break;
            case 126:
                setLlBackgroundModeOnClick((android.view.View.OnClickListener) variable);
                break;
            case 138:
                setLlMsgDetailRemindOnClick((android.view.View.OnClickListener) variable);
                break;
            case 148:
                setLlVMsgRemindOnClick((android.view.View.OnClickListener) variable);
                break;
            case 176:
                setRlEndTimeOnClick((android.view.View.OnClickListener) variable);
                break;
            case 195:
                setRlStartTimeOnClick((android.view.View.OnClickListener) variable);
                break;
            case 218:
                setSwtMsgSwitchOnClick((android.view.View.OnClickListener) variable);
                break;
            case 219:
                setSwtNoDisturbingSwitchOnClick((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRlStartTimeOnClick(android.view.View.OnClickListener rlStartTimeOnClick) {
        // The field is written outside the lock, and only the dirty bit is guarded.
        this.mRlStartTimeOnClick = rlStartTimeOnClick;
        synchronized (this) {
            // Bit 0x1 is this listener's own bit. executeBindings tests it through mask 0x101,
            // which applies the listener to startTime.
            mDirtyFlags |= 0x1L;
        }
        // Property id 195 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(195);
        // Schedules executeBindings for later instead of applying the listener now, so several
        // setter calls in a row are handled in one pass.
        super.requestRebind();
    }
    public android.view.View.OnClickListener getRlStartTimeOnClick() {
        return mRlStartTimeOnClick;
    }
    public void setLlBackgroundModeOnClick(android.view.View.OnClickListener llBackgroundModeOnClick) {
        this.mLlBackgroundModeOnC = llBackgroundModeOnClick;
        synchronized (this) {
            // Bit 0x2 is tested through mask 0x102, which applies the listener to mboundView8.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlBackgroundModeOnClick() {
        return mLlBackgroundModeOnC;
    }
    public void setSwtNoDisturbingSwitchOnClick(android.view.View.OnClickListener swtNoDisturbingSwitchOnClick) {
        this.mSwtNoDisturbingSwit = swtNoDisturbingSwitchOnClick;
        synchronized (this) {
            // Bit 0x4 is tested through mask 0x104, which applies the listener to
            // swMsgNoDisturbingSwitch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(219);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSwtNoDisturbingSwitchOnClick() {
        return mSwtNoDisturbingSwit;
    }
    public void setSwtMsgSwitchOnClick(android.view.View.OnClickListener swtMsgSwitchOnClick) {
        this.mSwtMsgSwitchOnClick = swtMsgSwitchOnClick;
        synchronized (this) {
            // Bit 0x8 is tested through mask 0x108, which applies the listener to swMsgswitch.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSwtMsgSwitchOnClick() {
        return mSwtMsgSwitchOnClick;
    }
    public void setRlEndTimeOnClick(android.view.View.OnClickListener rlEndTimeOnClick) {
        this.mRlEndTimeOnClick = rlEndTimeOnClick;
        synchronized (this) {
            // Bit 0x10 is tested through mask 0x110, which applies the listener to endTime.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getRlEndTimeOnClick() {
        return mRlEndTimeOnClick;
    }
    public void setLlVMsgRemindOnClick(android.view.View.OnClickListener llVMsgRemindOnClick) {
        this.mLlVMsgRemindOnClick = llVMsgRemindOnClick;
        synchronized (this) {
            // Bit 0x20 is tested through mask 0x120, which applies the listener to llVRemindMode.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlVMsgRemindOnClick() {
        return mLlVMsgRemindOnClick;
    }
    public void setLlMsgDetailRemindOnClick(android.view.View.OnClickListener llMsgDetailRemindOnClick) {
        this.mLlMsgDetailRemindOn = llMsgDetailRemindOnClick;
        synchronized (this) {
            // Bit 0x40 is tested through mask 0x140, which applies the listener to
            // llMsgDetailRemind.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlMsgDetailRemindOnClick() {
        return mLlMsgDetailRemindOn;
    }
    public void setLlAtMsglRemindOnClick(android.view.View.OnClickListener llAtMsglRemindOnClick) {
        this.mLlAtMsglRemindOnCli = llAtMsglRemindOnClick;
        synchronized (this) {
            // Bit 0x80 is tested through mask 0x180, which applies the listener to llAtRemindMode.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getLlAtMsglRemindOnClick() {
        return mLlAtMsglRemindOnCli;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy of the flags and clearing them under the lock means a setter called during
        // the pass sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is one listener bit plus 0x100. If only setRlEndTimeOnClick ran, dirtyFlags is
        // 0x10, and 0x10 & 0x110 is nonzero, so endTime updates. No other mask shares a bit with
        // 0x10, so no other view is touched. After invalidateAll, dirtyFlags is 0x100 and all
        // eight masks match.
        if ((dirtyFlags & 0x110L) != 0) {
            // The listener field is read outside the lock, so the most recent value at this point
            // is what gets applied.
            this.endTime.setOnClickListener(mRlEndTimeOnClick);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.llAtRemindMode.setOnClickListener(mLlAtMsglRemindOnCli);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.llMsgDetailRemind.setOnClickListener(mLlMsgDetailRemindOn);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.llVRemindMode.setOnClickListener(mLlVMsgRemindOnClick);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.mboundView8.setOnClickListener(mLlBackgroundModeOnC);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.startTime.setOnClickListener(mRlStartTimeOnClick);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.swMsgNoDisturbingSwitch.setOnClickListener(mSwtNoDisturbingSwit);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.swMsgswitch.setOnClickListener(mSwtMsgSwitchOnClick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlStartTimeOnClick
        flag 1 (0x2L): llBackgroundModeOnClick
        flag 2 (0x4L): swtNoDisturbingSwitchOnClick
        flag 3 (0x8L): swtMsgSwitchOnClick
        flag 4 (0x10L): rlEndTimeOnClick
        flag 5 (0x20L): llVMsgRemindOnClick
        flag 6 (0x40L): llMsgDetailRemindOnClick
        flag 7 (0x80L): llAtMsglRemindOnClick
        flag 8 (0x100L): null
    flag mapping end*/
    public static ActivityNewMessageSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component. The same holds for the other overloads
        // that take no component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewMessageSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding.
        // attachToRoot behaves as it does in LayoutInflater.
        return android.databinding.DataBindingUtil.<ActivityNewMessageSettingBinding>inflate(inflater, com.evvonex.im.R.layout.activity_new_message_setting, root, attachToRoot, bindingComponent);
    }
    public static ActivityNewMessageSettingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewMessageSettingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so LayoutInflater ignores the root's
        // layout_ parameters, and then checks the tag through bind.
        return bind(inflater.inflate(com.evvonex.im.R.layout.activity_new_message_setting, null, false), bindingComponent);
    }
    public static ActivityNewMessageSettingBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewMessageSettingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, including null, throws a
        // RuntimeException that names the tag it found.
        if (!"layout/activity_new_message_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewMessageSettingBinding(bindingComponent, view);
    }
}
