/*
 * Lets the user compose a three-step gesture password by tapping title-bar buttons and bottom
 * tabs, shows each pick in one of three slots, and saves the sequence to shared preferences once
 * the user confirms. findViews first reads the local enterprise dictionary to decide whether a
 * home-page tab leads the tab bar, then builds tab titles and icons from the per-account pre-login
 * switch and the app's version mark, then styles the bar and attaches its listener. Every tap
 * passes an icon or drawable resource id to saveClickName, which records a step name in pasStack
 * under its order index and calls setImageVal to reveal the matching slot. The third pick opens a
 * confirm dialog whose buttons either clear the sequence or store it and close the screen.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.bean.TabEntity;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityGestureComplexBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.SharedPreferenceUtil;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.model.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手势密码复杂设置
 */

public class GestureComplexActivity extends BaseBindingActivity {

    private final String TAG = PersonalInfoActivity.class.getSimpleName();
    private CommonTabLayout tabs;
    private ActivityGestureComplexBinding binding;
    private String[] title;
    /**
     * Runs parallel to title. Besides drawing each tab, these resource ids are what the tab
     * listener passes to saveClickName, so a tab's position maps to a password step through this
     * array.
     */
    private int[] iconUnSelect;
    /**
     * Rebuilt on each layout pass. Entry i pairs title[i] with iconUnSelect[i], so both arrays
     * must keep the same length and order.
     */
    private List<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Holds the ordered picks of the gesture password. Keys are "0", "1" and "2", taken from the
     * map size at insert time, and values are step names such as "homepage" or "seek". It never
     * holds more than three entries.
     */
    private Map<String, String> pasStack = new HashMap<>();
    private LinearLayout ll_gesture_complex_show2, ll_gesture_complex_show4, ll_gesture_complex_show6;
    private TextView tv_gesture_complex_show3, tv_gesture_complex_show5;
    private ImageView iv_gesture_complex_show2, iv_gesture_complex_show4, iv_gesture_complex_show6;
    /**
     * Static, so every instance shares it. getHomePageState overwrites it in findViews, and it
     * decides which tab-building method runs.
     */
    public static boolean showHomePage = false;
    /**
     * Kept as a field so DilaogBtnClick can dismiss the confirm dialog that setImageVal opens.
     */
    AlertDialog dialog;

    @Override
    protected void setToolBar() {
        // The base toolbar is hidden. The screen uses the gestureTitle bar from the binding
        // instead, and setListener wires its buttons.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates the layout and attaches it into contentLayout. findViews reads every view from
        // this binding, so the binding must be set first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_gesture_complex, contentLayout,
                true);
    }

    @Override
    protected void findViews() {
        tabs = binding.tabs;
        ll_gesture_complex_show2 = binding.llGestureComplexShow2;
        ll_gesture_complex_show4 = binding.llGestureComplexShow4;
        ll_gesture_complex_show6 = binding.llGestureComplexShow6;
        tv_gesture_complex_show3 = binding.tvGestureComplexShow3;
        tv_gesture_complex_show5 = binding.tvGestureComplexShow5;

        iv_gesture_complex_show2 = binding.ivGestureComplexShow2;
        iv_gesture_complex_show4 = binding.ivGestureComplexShow4;
        iv_gesture_complex_show6 = binding.ivGestureComplexShow6;
        // Order matters here. showHomePage must be known before the tab arrays are built, and the
        // tab data must exist before setTabsValue styles the bar and selects its last tab.
        getHomePageState();
        showHomePageOrNot();
        setTabsValue();
    }

    @Override
    protected void setListener() {

        binding.gestureTitle.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GestureComplexActivity.this.finish();
            }
        });

        binding.gestureTitle.setSeekOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar buttons feed the same sequence as the tabs. They are identified by
                // their pressed drawable id rather than by a tab icon.
                saveClickName(R.drawable.drawable_homepage_seek_pressed);
            }
        });
        binding.gestureTitle.setAddOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClickName(R.drawable.drawable_homepage_add_pressed);
            }
        });
        binding.gestureTitle.setMulitOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClickName(R.drawable.drawable_homepage_mulit_pressed);
            }
        });
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showHomePageOrNot() {
        // Without a home page, showAttentionOrNot builds the variant that has no leading home tab.
        if (!showHomePage) {
            showAttentionOrNot();
        } else {
            Account account = RequestHelper.getMainAccount();
            // Falls back to the generic conversation label when no custom IM name is stored for
            // the main account.
            String imName = UserInfoConfig.getImName(account.getID());
            if (TextUtils.isEmpty(imName)) {
                imName = getString(R.string.conversation);
            }
            // These are the defaults when no pre-login switch is stored: all six tabs, ending with
            // Me.
            title = new String[]{getString(R.string.home_page), imName, getString(R.string.contacts), getString(R.string.workbench),
                    getString(R.string.attention), getString(R.string.me)};
            iconUnSelect = new int[]{R.mipmap.image_homepage_home, R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal,
                    R.mipmap.tab_discover_normal, R.mipmap.tab_attention_normal, R.mipmap.tab_personal_normal};
            // Holds per-account flags. When it is null, the six default tabs built above are used
            // unchanged.
            PrepareLoginResponse prepareLoginSwitch = PreLoginUtils.getPrepareLoginSwitch(account.getID());
            if (prepareLoginSwitch != null) {
                String workBenchStr = getString(R.string.workbench);
                // The workbench label is customised only when the tools flag is empty or nonzero
                // and the version mark is not "inte". A non-numeric tools or attention value makes
                // Integer.parseInt throw NumberFormatException.
                if ((TextUtils.isEmpty(prepareLoginSwitch.getTools())
                        || Integer.parseInt(prepareLoginSwitch.getTools()) != 0)
                        && !IMApp.getInstance().getVersionMark().equals("inte")) {
                    String diyIconName = prepareLoginSwitch.getDiyIconName();
                    int diyIconStyle = prepareLoginSwitch.getDiyIconStyle();
                    // Every branch below ends the same way: it uses diyIconName when that is
                    // non-empty, otherwise the workbench string. diyIconStyle does not change the
                    // result.
                    if (!TextUtils.isEmpty(prepareLoginSwitch.getAttention())
                            && Integer.parseInt(prepareLoginSwitch.getAttention()) == 0) {
                        if (!TextUtils.isEmpty(diyIconName)) {
                            workBenchStr = diyIconName;
                        } else {
                            workBenchStr = getString(R.string.workbench);
                        }
                    } else {
                        if (diyIconStyle == 1) {
                            if (!TextUtils.isEmpty(diyIconName)) {
                                workBenchStr = diyIconName;
                            } else {
                                workBenchStr = getString(R.string.workbench);
                            }
                        } else {
                            if (!TextUtils.isEmpty(diyIconName)) {
                                workBenchStr = diyIconName;
                            } else {
                                workBenchStr = getString(R.string.workbench);
                            }
                        }
                    }
                }
                // Sets a provisional six-tab layout with the chosen workbench label. Every branch
                // below replaces it.
                title = new String[]{getString(R.string.home_page), imName, getString(R.string.contacts), workBenchStr, getString(R.string.attention),
                        getString(R.string.me)};
                // Under the "inte" mark the workbench tab is never shown and only the attention
                // flag matters. Attention "0" drops the attention tab, leaving Home, IM name,
                // Contacts and Me.
                if (IMApp.getInstance().getVersionMark().equals("inte")) {
                    if (!TextUtils.isEmpty(prepareLoginSwitch.getAttention())
                            && Integer.parseInt(prepareLoginSwitch.getAttention()) == 0) {
                        title = new String[]{getString(R.string.home_page), imName, getString(R.string.contacts), getString(R.string.me)};
                        iconUnSelect = new int[]{R.mipmap.image_homepage_home, R.mipmap.tab_conversation_normal,
                                R.mipmap.tab_contacts_normal, R.mipmap.tab_personal_normal};
                    } else {
                        title = new String[]{getString(R.string.home_page), imName, getString(R.string.contacts), getString(R.string.attention),
                                getString(R.string.me)};
                        iconUnSelect = new int[]{R.mipmap.image_homepage_home, R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal,
                                R.mipmap.tab_attention_normal, R.mipmap.tab_personal_normal};
                    }
                } else {
                    // Otherwise, attention "0" drops the attention tab and tools "0" drops the
                    // workbench tab, while empty flags keep the tab. For example, attention "0"
                    // with tools "1" gives Home, IM name, Contacts, workbench label and Me.
                    if (!TextUtils.isEmpty(prepareLoginSwitch.getAttention())
                            && Integer.parseInt(prepareLoginSwitch.getAttention()) == 0) {
                        if (!TextUtils.isEmpty(prepareLoginSwitch.getTools())
                                && Integer.parseInt(prepareLoginSwitch.getTools()) == 0) {
                            title = new String[]{getString(R.string.home_page), imName, getString(R.string.contacts), getString(R.string.me)};
                            iconUnSelect = new int[]{R.mipmap.image_homepage_home, R.mipmap.tab_conversation_normal,
                                    R.mipmap.tab_contacts_normal, R.mipmap.tab_personal_normal};
                        } else {
                            title = new String[]{getString(R.string.home_page), imName, getString(R.string.contacts), workBenchStr,
                                    getString(R.string.me)};
                            iconUnSelect = new int[]{R.mipmap.image_homepage_home, R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal,
                                    R.mipmap.tab_discover_normal, R.mipmap.tab_personal_normal};
                        }
                    } else {
                        if (!TextUtils.isEmpty(prepareLoginSwitch.getTools())
                                && Integer.parseInt(prepareLoginSwitch.getTools()) == 0) {
                            title = new String[]{getString(R.string.home_page), imName, getString(R.string.contacts), getString(R.string.attention),
                                    getString(R.string.me)};
                            iconUnSelect = new int[]{R.mipmap.image_homepage_home, R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal,
                                    R.mipmap.tab_attention_normal, R.mipmap.tab_personal_normal};
                        } else {
                            title = new String[]{getString(R.string.home_page), imName, getString(R.string.contacts), workBenchStr,
                                    getString(R.string.attention), getString(R.string.me)};
                            iconUnSelect = new int[]{R.mipmap.image_homepage_home, R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal,
                                    R.mipmap.tab_discover_normal, R.mipmap.tab_attention_normal, R.mipmap.tab_personal_normal};
                        }
                    }
                }
                // The current index is read before the data is replaced. If the bar shrank so that
                // the old index no longer exists, for example index 5 with four new tabs, the
                // selection moves to the first tab.
                int lastCurrentTab = tabs.getCurrentTab();
                tabEntities.clear();
                for (int i = 0; i < title.length; i++) {
                    // The same icon serves as both the selected and unselected image, so the icon
                    // id stays a fixed key for saveClickName.
                    tabEntities.add(new TabEntity(title[i], iconUnSelect[i], iconUnSelect[i]));
                }
                if (lastCurrentTab >= tabEntities.size()) {
                    tabs.setCurrentTab(0);
                }
            } else {
                // With no switch stored, the default arrays are used as they are, under the same
                // index guard.
                int lastCurrentTab = tabs.getCurrentTab();
                tabEntities.clear();
                for (int i = 0; i < title.length; i++) {
                    tabEntities.add(new TabEntity(title[i], iconUnSelect[i], iconUnSelect[i]));
                }
                if (lastCurrentTab >= tabEntities.size()) {
                    tabs.setCurrentTab(0);
                }
            }
            // The raw cast works because tabEntities is created as an ArrayList, which setTabData
            // expects.
            tabs.setTabData((ArrayList) tabEntities);
        }
    }

    public void showAttentionOrNot() {
        // Mirrors showHomePageOrNot without the leading home tab, so its arrays hold at most five
        // entries. The same flag rules for tools, attention and "inte" apply.
        Account account = RequestHelper.getMainAccount();
        String imName = UserInfoConfig.getImName(account.getID());
        if (TextUtils.isEmpty(imName)) {
            imName = getString(R.string.conversation);
        }
        title = new String[]{imName, getString(R.string.contacts), getString(R.string.workbench), getString(R.string.attention),
                getString(R.string.me)};
        iconUnSelect = new int[]{R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal, R.mipmap.tab_discover_normal,
                R.mipmap.tab_attention_normal, R.mipmap.tab_personal_normal};
        PrepareLoginResponse prepareLoginSwitch = PreLoginUtils.getPrepareLoginSwitch(account.getID());
        if (prepareLoginSwitch != null) {
            String workBenchStr = getString(R.string.workbench);
            // As above, a non-empty, non-numeric tools or attention value makes Integer.parseInt
            // throw. An empty flag counts as showing the tab.
            if ((TextUtils.isEmpty(prepareLoginSwitch.getTools())
                    || Integer.parseInt(prepareLoginSwitch.getTools()) != 0)
                    && !IMApp.getInstance().getVersionMark().equals("inte")) {
                String diyIconName = prepareLoginSwitch.getDiyIconName();
                int diyIconStyle = prepareLoginSwitch.getDiyIconStyle();
                if (!TextUtils.isEmpty(prepareLoginSwitch.getAttention())
                        && Integer.parseInt(prepareLoginSwitch.getAttention()) == 0) {
                    if (!TextUtils.isEmpty(diyIconName)) {
                        workBenchStr = diyIconName;
                    } else {
                        workBenchStr = getString(R.string.workbench);
                    }
                } else {
                    if (diyIconStyle == 1) {
                        if (!TextUtils.isEmpty(diyIconName)) {
                            workBenchStr = diyIconName;
                        } else {
                            workBenchStr = getString(R.string.workbench);
                        }
                    } else {
                        if (!TextUtils.isEmpty(diyIconName)) {
                            workBenchStr = diyIconName;
                        } else {
                            workBenchStr = getString(R.string.workbench);
                        }
                    }
                }
            }
            // Sets a provisional five-tab layout. Each branch below assigns its own title and icon
            // arrays.
            title = new String[]{imName, getString(R.string.contacts), workBenchStr, getString(R.string.attention),
                    getString(R.string.me)};
            // With "inte", the tab set depends only on attention. "0" leaves conversation,
            // contacts and Me; anything else adds attention before Me.
            if (IMApp.getInstance().getVersionMark().equals("inte")) {
                if (!TextUtils.isEmpty(prepareLoginSwitch.getAttention())
                        && Integer.parseInt(prepareLoginSwitch.getAttention()) == 0) {
                    title = new String[]{imName, getString(R.string.contacts), getString(R.string.me)};
                    iconUnSelect = new int[]{R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal, R.mipmap.tab_personal_normal};
                } else {
                    title = new String[]{imName, getString(R.string.contacts), getString(R.string.attention), getString(R.string.me)};
                    iconUnSelect = new int[]{R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal, R.mipmap.tab_attention_normal,
                            R.mipmap.tab_personal_normal};
                }
            } else {
                // Attention "0" removes the attention tab and tools "0" removes the workbench tab.
                // For example, both flags "0" leave three tabs: IM name, Contacts, Me.
                if (!TextUtils.isEmpty(prepareLoginSwitch.getAttention())
                        && Integer.parseInt(prepareLoginSwitch.getAttention()) == 0) {
                    if (!TextUtils.isEmpty(prepareLoginSwitch.getTools())
                            && Integer.parseInt(prepareLoginSwitch.getTools()) == 0) {
                        title = new String[]{imName, getString(R.string.contacts), getString(R.string.me)};
                        iconUnSelect = new int[]{R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal, R.mipmap.tab_personal_normal};
                    } else {
                        title = new String[]{imName, getString(R.string.contacts), workBenchStr, getString(R.string.me)};
                        iconUnSelect = new int[]{R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal, R.mipmap.tab_discover_normal,
                                R.mipmap.tab_personal_normal};
                    }
                } else {
                    if (!TextUtils.isEmpty(prepareLoginSwitch.getTools())
                            && Integer.parseInt(prepareLoginSwitch.getTools()) == 0) {
                        title = new String[]{imName, getString(R.string.contacts), getString(R.string.attention), getString(R.string.me)};
                        iconUnSelect = new int[]{R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal, R.mipmap.tab_attention_normal,
                                R.mipmap.tab_personal_normal};
                    } else {
                        title = new String[]{imName, getString(R.string.contacts), workBenchStr, getString(R.string.attention), getString(R.string.me)};
                        iconUnSelect = new int[]{R.mipmap.tab_conversation_normal, R.mipmap.tab_contacts_normal, R.mipmap.tab_discover_normal,
                                R.mipmap.tab_attention_normal, R.mipmap.tab_personal_normal};
                    }
                }
            }
            // Uses the same guard as showHomePageOrNot: an old selection past the new end resets
            // to the first tab.
            int lastCurrentTab = tabs.getCurrentTab();
            tabEntities.clear();
            for (int i = 0; i < title.length; i++) {
                tabEntities.add(new TabEntity(title[i], iconUnSelect[i], iconUnSelect[i]));
            }
            if (lastCurrentTab >= tabEntities.size()) {
                tabs.setCurrentTab(0);
            }
        } else {
            int lastCurrentTab = tabs.getCurrentTab();
            tabEntities.clear();
            for (int i = 0; i < title.length; i++) {
                tabEntities.add(new TabEntity(title[i], iconUnSelect[i], iconUnSelect[i]));
            }
            if (lastCurrentTab >= tabEntities.size()) {
                tabs.setCurrentTab(0);
            }
        }
        tabs.setTabData((ArrayList) tabEntities);
    }


    public void getHomePageState() {
        HashMap<String, String> enterpriseDictionariesMap = new HashMap<String, String>();
        // Flattens the locally stored extended fields into a map from key to extend value. A
        // repeated key keeps the last value read.
        List<EnterpriseDictionary> enterpriseDictionaries = RequestHelper.queryLocalExtendedField(null, -1L);
        if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0) {
            for (int i = 0; i < enterpriseDictionaries.size(); i++) {
                enterpriseDictionariesMap.put(String.valueOf(enterpriseDictionaries.get(i).getKey()),
                        enterpriseDictionaries.get(i).getExtend());
            }
            // Only an appOpenIndex value of exactly "1" turns the home tab on. A missing key, an
            // empty or null list, or any other value turns it off.
            if (enterpriseDictionariesMap.containsKey("appOpenIndex")) {
                if (enterpriseDictionariesMap.get("appOpenIndex").equals("1")) {
                    showHomePage = true;
                } else {
                    showHomePage = false;
                }
            } else {
                showHomePage = false;
            }
        } else {
            showHomePage = false;
        }
    }

    private void setTabsValue() {
        // Selected and unselected text share one colour, so the label colour does not change on
        // selection.
        tabs.setTextUnselectColor(getResources().getColor(R.color.tab_normal));
        tabs.setTextSelectColor(getResources().getColor(R.color.tab_normal));
        tabs.setTextsize(11);
        tabs.setIconHeight(30);
        tabs.setIconWidth(30);
        tabs.setIconMargin(-1);
        tabs.setTabData(((ArrayList) tabEntities));
        // Both select and reselect record a step, so tapping the same tab twice in a row yields
        // two entries. Both showHomePage arms do the same lookup through iconUnSelect.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (showHomePage) {
                    saveClickName(iconUnSelect[position]);
                } else {
                    saveClickName(iconUnSelect[position]);
                }
            }

            @Override
            public void onTabReselect(int position) {
                saveClickName(iconUnSelect[position]);
            }
        });
        // Selects the last tab, which in every layout built above is Me.
        tabs.setCurrentTab(tabs.getTabCount() - 1);
    }

    /**
     * The parameter is an icon or drawable resource id, not a tab index. The guard admits calls
     * while at most two steps are stored, so the third accepted pick fills key "2". Later taps are
     * ignored until the dialog's cancel clears the map. An id that matches no case adds nothing,
     * yet setImageVal still runs against the unchanged size.
     */
    public void saveClickName(int position) {
        if (pasStack.size() <= 2) {
            switch (position) {
                case R.drawable.drawable_homepage_add_pressed:
                    // The key is the size before insertion, so the first pick goes under "0" and
                    // the second under "1".
                    pasStack.put(pasStack.size() + "", "add");
                    break;
                case R.drawable.drawable_homepage_mulit_pressed:
                    pasStack.put(pasStack.size() + "", "mulit");
                    break;
                case R.drawable.drawable_homepage_seek_pressed:
                    pasStack.put(pasStack.size() + "", "seek");
                    break;
                case R.mipmap.image_homepage_home:
                    pasStack.put(pasStack.size() + "", "homepage");
                    break;
                case R.mipmap.tab_attention_normal:
                    pasStack.put(pasStack.size() + "", "attention");
                    break;
                case R.mipmap.tab_contacts_normal:
                    pasStack.put(pasStack.size() + "", "contacts");
                    break;
                case R.mipmap.tab_conversation_normal:
                    pasStack.put(pasStack.size() + "", "conversation");
                    break;
                case R.mipmap.tab_discover_normal:
                    pasStack.put(pasStack.size() + "", "discover");
                    break;
                case R.mipmap.tab_personal_normal:
                    pasStack.put(pasStack.size() + "", "personal");
                    break;
            }
            // Runs after the put so that the new size selects the slot for this pick.
            setImageVal(position);
        }
    }

    /**
     * The map size after the latest pick chooses the slot. Size 1 fills the first icon slot and
     * shows the text view after it, size 2 does the same for the second, and size 3 fills the
     * third and opens the confirm dialog. Size 0 hides every slot and text and ignores draw.
     */
    public void setImageVal(int draw) {
        if (pasStack.size() == 0) {
            tv_gesture_complex_show3.setVisibility(View.GONE);
            tv_gesture_complex_show5.setVisibility(View.GONE);

            ll_gesture_complex_show2.setVisibility(View.GONE);
            ll_gesture_complex_show4.setVisibility(View.GONE);
            ll_gesture_complex_show6.setVisibility(View.GONE);
        } else if (pasStack.size() == 1) {

            ll_gesture_complex_show2.setVisibility(View.VISIBLE);
            iv_gesture_complex_show2.setImageDrawable(getResources().getDrawable(draw));
            tv_gesture_complex_show3.setVisibility(View.VISIBLE);
        } else if (pasStack.size() == 2) {

            ll_gesture_complex_show4.setVisibility(View.VISIBLE);
            iv_gesture_complex_show4.setImageDrawable(getResources().getDrawable(draw));
            tv_gesture_complex_show5.setVisibility(View.VISIBLE);
        } else if (pasStack.size() == 3) {
            ll_gesture_complex_show6.setVisibility(View.VISIBLE);
            iv_gesture_complex_show6.setImageDrawable(getResources().getDrawable(draw));
            // Both dialog buttons report to DilaogBtnClick, which tells them apart by view id.
            dialog = DialogUtil.showDialog(
                    GestureComplexActivity.this, getString(R.string.str_notice),
                    getString(R.string.gesture_complex_title), getString(R.string.cancel), getString(R.string.ok),
                    new DilaogBtnClick());
        }
    }

    private class DilaogBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_btn_dialog_cancel:
                    // Clearing first makes setImageVal take its size 0 branch, which hides every
                    // slot. The 0 argument is never used as a drawable there.
                    pasStack.clear();
                    setImageVal(0);
                    dialog.dismiss();
                    break;
                case R.id.id_btn_dialog_save:
                    // Stores the three-step map under the current user id joined with
                    // "GesturePsdKey", then closes the screen. The map is not cleared on this
                    // path.
                    SharedPreferenceUtil.getSharePreferenceInstance().putHashMapData(RequestHelper.getUserID() + "GesturePsdKey", pasStack);// 保存手势密码
                    dialog.dismiss();
                    finish();
                    break;

                default:
                    break;
            }
        }
    }
}
