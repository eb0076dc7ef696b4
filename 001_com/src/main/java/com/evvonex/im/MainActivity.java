package com.evvonex.im;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.bean.TabEntity;
import com.evvonex.im.common.CacheManager;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityMainBinding;
import com.evvonex.im.keyboard.KeyBoardUtils;
import com.evvonex.im.listener.OnMainActivityListener;
import com.evvonex.im.listener.TaskTitleListener;
import com.evvonex.im.listener.UnreadChangeListener;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.AddActivity;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.MultiAccountActivity;
import com.evvonex.im.ui.activity.NewFriendActivity;
import com.evvonex.im.ui.activity.RegisterInviteActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.activity.search.MainToolSearchActivity;
import com.evvonex.im.ui.activity.setting.GestureActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.ui.activity.task.TaskActivity;
import com.evvonex.im.ui.circle.CircleAcitivity;
import com.evvonex.im.ui.fragment.ChatFragment;
import com.evvonex.im.ui.fragment.ContactsFragment;
import com.evvonex.im.ui.fragment.MyFragment;
import com.evvonex.im.ui.fragment.WorkbenchFragment;
import com.evvonex.im.utils.DdHelpUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.NoticeShowAndDeal;
import com.evvonex.im.utils.OnlineSaleUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.PopupWindowUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.SerializableMap;
import com.evvonex.im.utils.SharedPreferenceUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.imsdk.model.Account;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Main screen: the title bar with its menus, and the tabs conversations, contacts, workbench,
 * attention and me. The prelogin switches Tools and Attention ("0" hides) and the "inte" version
 * mark choose the tabs, as in GestureComplexActivity. Attention opens the moments screen.
 */
public class MainActivity extends BaseBindingActivity implements OnMainActivityListener, UnreadChangeListener, TaskTitleListener {

    /**
     * True while the main screen is in front; the notice marquee runs only then.
     */
    public static boolean isOnActivity = false;

    private static final int SCAN_REQUEST_CODE = 122;

    private ActivityMainBinding binding;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private ChatFragment chatFragment;
    private ContactsFragment contactsFragment;
    private MyFragment myFragment;
    private PopupWindow menuPopupWindow;
    private final List<String> taps = new ArrayList<>();

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * @param isSwitch true after an account switch: the open screens close and a new main screen
     *                 shows the account now active
     */
    public static void start(Context context, boolean isSwitch) {
        start(context, isSwitch, null, null);
    }

    /**
     * As start(context, isSwitch), then opens the chat with data (as ChatActivity.start does).
     */
    public static void start(Context context, boolean isSwitch, BaseInfoBean data, ChatExtBean extra) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(isSwitch ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                : Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", data);
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }

    /**
     * Back to the main screen after the contacts were offered on a first registration.
     */
    public static void startFromContactTwo(Context context) {
        start(context);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_main, contentLayout, true);
    }

    @Override
    protected void findViews() {
        binding.tvConversationTotalUnread.textView.setVisibility(View.GONE);
        binding.tvRecomCount.getRoot().setVisibility(View.GONE);
        binding.tvAppCount.textView.setVisibility(View.GONE);
        binding.circleMsgCount.textView.setVisibility(View.GONE);
    }

    @Override
    protected void setViews() {
        CacheManager.getInstance().setMainActivityListener(this);
        // the app accounts' notices run over the tabs
        NoticeShowAndDeal.getInstance().initRunMarQUeen(getWindowManager(), binding.marqueeTextView, binding.noticeLayout);
        initDate();
        dealIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealIntent(intent);
    }

    /**
     * What the screen that started this one left: a chat to open, the registration result, or a
     * reminder after an invite or QR registration, a share from another app.
     */
    private void dealIntent(Intent intent) {
        BaseInfoBean data = intent.getParcelableExtra("data");
        if (data != null) {
            ChatActivity.start(this, data, (ChatExtBean) intent.getParcelableExtra("extra"));
        }
        // a share from another app that waited for the login
        if (SettingConfig.getShareIntent() != null) {
            startActivity(new Intent(this, SelectChatListActivity.class));
        }
        SerializableMap loginMap = (SerializableMap) intent.getSerializableExtra("loginmap");
        if (loginMap != null && !CloudConstant.getRegisterServerList().isEmpty()) {
            DialogUtil.showIsRegisterServerDialog(StringUtil.strs2Str(CloudConstant.getRegisterServerList(), ",")
                    + getString(R.string.server), loginMap, this);
        } else if (CloudConstant.sendMessageFlag && !CloudConstant.getRegisterServerList().isEmpty()) {
            CloudConstant.sendMessageFlag = false;
            String servers = StringUtil.strs2Str(CloudConstant.getRegisterServerList(), ",") + getString(R.string.server);
            CloudConstant.getRegisterServerList().clear();
            DialogUtil.showRemindDialog(this, String.format(getString(R.string.yaoqing_remind), servers),
                    CloudConstant.isQrcodeFlag);
        }
    }

    @Override
    protected void setListener() {
        binding.homeTitle.setSeekOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tap("seek");
                MainToolSearchActivity.start(MainActivity.this, "");
            }
        });
        binding.homeTitle.setAddOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tap("add");
                showMenu(R.layout.view_popwindow_add, view);
            }
        });
        binding.homeTitle.setMulitOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tap("mulit");
                showMenu(R.layout.view_popwindow_server, view);
            }
        });
        binding.homeTitle.setTaskOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskActivity.start(MainActivity.this, MainActivity.this);
            }
        });
        // the hidden friends show after their gesture is drawn
        binding.homeTitle.idLlHomePrompt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                GestureActivity.startForResult(MainActivity.this, GestureActivity.CODE_GET_HIDDENLIST, GestureActivity.TYPE_SETTING_PWD);
                return true;
            }
        });
        binding.tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tap(position);
                // The attention tab has no page here: it opens the moments screen and the tab
                // shown before stays selected.
                if (fragments.get(position) == null) {
                    binding.tabs.setCurrentTab(binding.pager.getCurrentItem());
                    startActivity(new Intent(MainActivity.this, CircleAcitivity.class));
                } else {
                    binding.pager.setCurrentItem(position, false);
                    showTitle(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                tap(position);
                // A second tap on the conversation tab scrolls to the next unread conversation.
                if (fragments.get(position) == chatFragment) {
                    chatFragment.move2Unread();
                }
            }
        });
    }

    /**
     * A tap on a tab or a title icon: when the last three are the ones saved with
     * GestureComplexActivity, in order, the friends hidden under them show.
     */
    private void tap(String name) {
        taps.add(name);
        if (taps.size() > 3) {
            taps.remove(0);
        }
        Map<String, String> saved = SharedPreferenceUtil.getSharePreferenceInstance().getHashMapData(RequestHelper.getUserID() + "GesturePsdKey");
        if (taps.equals(Arrays.asList(saved.get("0"), saved.get("1"), saved.get("2")))) {
            onTaskTitleClick(TextUtils.join(",", taps));
            taps.clear();
        }
    }

    /** A tab is named after its icon, as GestureComplexActivity names it: tab_contacts_normal is "contacts". */
    private void tap(int tab) {
        tap(getResources().getResourceEntryName(tabEntities.get(tab).getTabUnselectedIcon()).split("_")[1]);
    }

    private void showMenu(int layout, View anchor) {
        ViewGroup popupWindow_view = (ViewGroup) getLayoutInflater().inflate(layout, null, false);
        for (int i = 0; i < popupWindow_view.getChildCount(); i++) {
            popupWindow_view.getChildAt(i).setOnClickListener(new MenuPopOnclickListener());
        }
        menuPopupWindow = PopupWindowUtil.showPopupwindow(popupWindow_view, binding.homeTitle.idHomepageIvAdd, -220,
                (int) anchor.getY());
    }

    private class MenuPopOnclickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_homepage_ll_addfriend:
                    AddActivity.start(context);
                    break;
                case R.id.id_homepage_ll_addGroup:
                    SelectContactActivity.startCreateGroup(activity);
                    break;
                case R.id.id_homepage_ll_sweep:
                    CaptureActivity.startActivityForResult(MainActivity.this, SCAN_REQUEST_CODE);
                    break;
                case R.id.id_homepage_ll_sweepcode:
                    QRCodeActivity.start(MainActivity.this, RequestHelper.getUserID());
                    break;
                case R.id.id_homepage_ll_addServer:
                    MultiAccountActivity.start(context, false);
                    break;
                case R.id.id_homepage_ll_messageInvite:
                    RegisterInviteActivity.start(context);
                    break;
            }
            PopupWindowUtil.dismisPopupwindow(menuPopupWindow);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE && data != null) {
            AddActivity.dealScanResult(this, SCAN_REQUEST_CODE, resultCode, data);
        } else if (requestCode == GestureActivity.CODE_GET_HIDDENLIST && resultCode == RESULT_OK) {
            onTaskTitleClick(data.getStringExtra(GestureActivity.HIDDEN_FRIEND_PWD));
        } else if ((requestCode == 2006 || requestCode == 2008) && resultCode == RESULT_OK) {
            // the workbench's voice meeting (2006) and business conference (2008), with the members picked
            VideoRequestHandler.startConferenceVideo(this, (ArrayList<Long>) data.getSerializableExtra("data"), requestCode == 2008, 0);
        }
    }

    /**
     * The hidden-friend gesture drawn from this title or the task screen's: the chats and friends
     * hidden with it show.
     */
    @Override
    public void onTaskTitleClick(final String password) {
        RequestHelper.getHiddenTarget(password, new RequestCallBack<List<Long>, Boolean, Void>() {
            @Override
            public void handleSuccess(List<Long> hidden, Boolean isHave, Void aVoid) {
                SettingConfig.setHiddenPassword(password);
                SettingConfig.setHiddenListByPassword(hidden);
                chatFragment.setHiddenList(hidden);
                contactsFragment.setHiddenList(hidden);
            }
        });
    }

    @Override
    protected void doResume() {
        isOnActivity = true;
        // the me tab shows the profile as the screens it opens left it
        if (myFragment.getView() != null) {
            myFragment.update();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnActivity = false;
    }

    @Override
    protected void onDestroy() {
        if (CacheManager.getInstance().getMainActivityListener() == this) {
            CacheManager.getInstance().setMainActivityListener(null);
        }
        super.onDestroy();
    }

    /**
     * Contacts permission (code 14), asked for by the new-friends row of the contacts tab.
     */
    @Override
    protected void doHave(int code, PermissionHelper.PermissionExtBean extBean) {
        if (code == 14) {
            NewFriendActivity.start(this);
        } else {
            super.doHave(code, extBean);
        }
    }

    /**
     * Shows the title and the tabs of the account now active.
     */
    @Override
    public void initDate() {
        ProfileManager.registerRecomContactChangedListener(new ProfileManager.IRecomContactChangeListener() {
            @Override
            public void changed(final int count) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        calcCount(count);
                    }
                });
            }
        });
        // the helper's conversation, kept at the top of the list now and then
        DdHelpUtil.getInstance().generHelpConver();
        // the emoticon packs this account has taken, for the chat keyboards
        KeyBoardUtils.initCustomEmoticonMap();
        Account account = RequestHelper.getMainAccount();
        binding.homeTitle.idHomepageTvUsername.setText(" @" + PreLoginUtils.getElogo(account.getName(), account.getID()));

        String imName = UserInfoConfig.getImName(account.getID());
        if (TextUtils.isEmpty(imName)) {
            imName = getString(R.string.conversation);
        }
        boolean inte = IMApp.getInstance().getVersionMark().equals("inte");
        PrepareLoginResponse prepareLoginSwitch = PreLoginUtils.getPrepareLoginSwitch(account.getID());
        String workBenchStr = getString(R.string.workbench);
        boolean showTools = !inte;
        boolean showAttention = true;
        if (prepareLoginSwitch != null) {
            showTools = !inte && (TextUtils.isEmpty(prepareLoginSwitch.getTools())
                    || Integer.parseInt(prepareLoginSwitch.getTools()) != 0);
            showAttention = TextUtils.isEmpty(prepareLoginSwitch.getAttention())
                    || Integer.parseInt(prepareLoginSwitch.getAttention()) != 0;
            if (!TextUtils.isEmpty(prepareLoginSwitch.getDiyIconName())) {
                workBenchStr = prepareLoginSwitch.getDiyIconName();
            }
        }
        chatFragment = new ChatFragment();
        tabEntities.clear();
        fragments.clear();
        addTab(imName, R.mipmap.tab_conversation_normal, chatFragment);
        addTab(getString(R.string.contacts), R.mipmap.tab_contacts_normal, contactsFragment = new ContactsFragment());
        if (showTools) {
            addTab(workBenchStr, R.mipmap.tab_discover_normal, new WorkbenchFragment());
        }
        if (showAttention) {
            addTab(getString(R.string.attention), R.mipmap.tab_attention_normal, null);
        }
        addTab(getString(R.string.me), R.mipmap.tab_personal_normal, myFragment = new MyFragment());

        // the pages of the account shown before go
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        final List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : fragments) {
            pages.add(fragment == null ? new Fragment() : fragment);
        }
        binding.pager.setOffscreenPageLimit(pages.size());
        binding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public long getItemId(int position) {
                // new pages for every account: their ids never repeat
                return System.identityHashCode(pages.get(position));
            }
        });
        binding.tabs.setTabData(tabEntities);
        binding.tabs.setCurrentTab(0);
        binding.pager.setCurrentItem(0, false);
        showTitle(0);
    }

    /** The title: the server's app title, else the name of the tab shown ("Chats" on the chats tab). */
    private void showTitle(int position) {
        String title = fragments.get(position) == chatFragment ? getString(R.string.conversation) : tabEntities.get(position).getTabTitle();
        binding.homeTitle.idHomepageTvAppTitle.setText(PreLoginUtils.getAppTitle(title, RequestHelper.getMainAccount().getID()));
    }

    private void addTab(String title, int icon, Fragment fragment) {
        tabEntities.add(new TabEntity(title, icon, icon));
        fragments.add(fragment);
    }

    /**
     * Before an account switch: the new-friend counts of the account left stop coming.
     */
    @Override
    public void removeListener() {
        ProfileManager.clearChangeListeners();
    }

    @Override
    public boolean isOnlineSale() {
        return OnlineSaleUtil.isOnlineSaleVersion();
    }

    /**
     * New-friend requests not yet seen, on the contacts tab.
     */
    @Override
    public void calcCount(int countValue) {
        setBadge(binding.tvRecomCount.getRoot(), null, countValue);
    }

    /**
     * Unread messages of all conversations, on the conversation tab.
     */
    @Override
    public void onChange(int value) {
        setBadge(binding.tvConversationTotalUnread.textView, binding.tvConversationTotalUnread.textView, value);
    }

    @Override
    public void onCircleMsgCount(int unreadSize) {
        setBadge(binding.circleMsgCount.textView, binding.circleMsgCount.textView, unreadSize);
    }

    private void setBadge(View badge, TextView text, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (text != null) {
            text.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * Marks on the conversation tab that another account has unread messages.
     */
    public void setMultiUnreadImage(boolean hasUnread) {
        binding.idHomepageIvApplicationYuan.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }
}
