/*
 * Lets the user pick people from a contacts tab and an organization tab, and returns the ids of
 * the new picks to the caller. Both tabs report picks through listeners that update three shared
 * structures together: selectList holds the ordered ids to return, showPersonHeadList maps each id
 * to its data for the horizontal avatar strip, and choiceMap marks ids as selected. setToolBar
 * seeds choiceMap with ids passed in the intent and with the current user, then requests the
 * organization data; its reply shows or hides the tab bar. The confirm button sends selectList
 * back, and a new pick is refused once the pre-selected count plus the new picks reaches nine.
 */
package com.evvonex.im.ui.activity.agora;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivitySelectContactBinding;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.baseadapter.ArrowAdapter;
import com.evvonex.im.ui.fragment.BaseFragment;
import com.evvonex.im.ui.fragment.agora.EnterpriseFragment;
import com.evvonex.im.ui.fragment.agora.SelectContactsFragment;
import com.evvonex.im.ui.widget.CustomViewPager;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 选择联系人
 */
public class VideoSelectContactActivity extends BaseBindingActivity {

    /**
     * 已选中
     */
    public static final int STATUS_SELECTED = 1;
    /**
     * 正常，未选中
     */
    public static final int STATUS_NORMAL = 2;
    /**
     * 选中
     */
    public static final int STATUS_CHECKED = 3;

    /**
     * Each fragment is created once by the pager adapter and kept here, so the tab listener can
     * ask the live instance to reload its data.
     */
    private SelectContactsFragment contactsFragment;
    private EnterpriseFragment enterpriseFragment;

    /**
     * Read from the "isSelect" extra, defaulting to true; when false the confirm button is hidden,
     * so the screen cannot return a result through it.
     */
    private boolean isShowCheckBox = true;
    /**
     * Maps a user id to a status; every entry the shown code writes is STATUS_SELECTED, and
     * deselected ids are removed rather than switched to another status.
     */
    private Map<Long, Integer> choiceMap = new HashMap<>();

    /**
     * 需要回传给界面的数据
     */
    private List<Long> selectList = new ArrayList<>();
    /**
     * 显示在头像列表中
     */
    private Map<Long, Object> showPersonHeadList = new HashMap<>();

    private ActivitySelectContactBinding binding;
    private TextView confrim_tv;
    private CustomViewPager pager;
    private RecyclerView arrowView;

    private SegmentTabLayout stMenu;
    private String[] mTitles;
    private ArrowAdapter arrowAdapter;
    private TextView tvselectperson;
    /**
     * Upper bound for pre-selected plus newly picked people, e.g. 3 ids passed in "selected" leave
     * room for 6 new picks.
     */
    private static final int MAX_SELECT_NUM = 9;
    /**
     * Number of ids passed in the "selected" extra; the current user is added to choiceMap
     * separately and is not counted here.
     */
    private int selectedLength;

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        // Ids chosen before this screen opened are only marked in choiceMap; they never enter
        // selectList, so they are not part of the returned data.
        long[] selectedList = getIntent().getLongArrayExtra("selected");
        isShowCheckBox = getIntent().getBooleanExtra("isSelect", true);

        if (selectedList != null) {
            selectedLength = selectedList.length;
            for (long l : selectedList) {
                choiceMap.put(l, STATUS_SELECTED);
            }
        }

        // The current user is always marked selected, even without a "selected" extra.
        choiceMap.put(RequestHelper.getUserID(), STATUS_SELECTED);

        // 获取企业架构
        getEnterpriseInfo();
    }

    /**
     * Returns the field itself, so whoever calls this sees later additions and removals made by
     * the listeners.
     */
    public Map<Long, Integer> getChoiceMap() {
        return choiceMap;
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_select_contact
                , contentLayout, true);
    }

    @Override
    protected void findViews() {
        pager = binding.pager;
        arrowView = binding.rvHeadArrow;
        stMenu = binding.stMenu;
        confrim_tv = findViewById(R.id.id_iv_title_righttext);
        tvselectperson = binding.tvSelectPerson;
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Returns only the ids picked on this screen, in the order they were added, under the
        // "data" extra with RESULT_OK.
        confrim_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data",(ArrayList)selectList);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void setSelectBtnEnable() {
        // Shows the running count of new picks on the button, e.g. two picks give the confirm text
        // followed by " (2)".
        confrim_tv.setText(getString(R.string.confirm) + " ("+selectList.size()+")");
    }

    private void showSelectPerson() {
        // The adapter is built in setViews; until then only the text line below is refreshed.
        if (arrowAdapter != null)
            arrowAdapter.updateData(showPersonHeadList, selectList);

        // The summary text is shown only while at least one new pick exists and is filled with the
        // same count.
        tvselectperson.setVisibility(selectList.size() > 0 ?
                View.VISIBLE : View.GONE);
        tvselectperson.setText(String.format(getString(R.string.group_memeber_choice), String.valueOf(selectList.size())));
    }

    private void clearSelection() {
        // Removes only the new picks from choiceMap, keeping the pre-selected
        // and current-user entries set in setToolBar, and empties the avatar
        // list.
        for (Long id : selectList) {
            choiceMap.remove(id);
        }
        selectList.clear();
        showPersonHeadList.clear();
        setSelectBtnEnable();
        showSelectPerson();
    }

    @Override
    protected void setViews() {
        // 设置标题
        setSubPageTitle(true, true, false, R.drawable.title_back_btn,
                getString(R.string.selectBuddy), 0);

        // Visibility follows the "isSelect" extra read in setToolBar.
        confrim_tv.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        confrim_tv.setClickable(false);

        mTitles = getResources().getStringArray(R.array.contact_menu);
        //初始化适配器
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.setScroll(false);
        // 初始化Tab标签
        stMenu.setTabData(mTitles);
        // tab回调
        stMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs also tells the fragment to reload its list, so each visit fetches
                // fresh data rather than showing the earlier result.
                pager.setCurrentItem(position);
                if (position == 0 && contactsFragment != null) {
                    contactsFragment.getContactList();
                } else if (position == 1 && enterpriseFragment != null) {
                    enterpriseFragment.reGetEnterPrise();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 已选人员头像横向列表
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        arrowView.setLayoutManager(manager);
        // The adapter is given the same map and list the listeners change, and showSelectPerson
        // passes them again through updateData after each change.
        arrowAdapter = new ArrowAdapter(context, showPersonHeadList, selectList);
        arrowView.setAdapter(arrowAdapter);
    }

    /** 企业选项显隐控制 */
    private void setMenuState(boolean isVisibel) {
        // Without organization data the tab bar is hidden and reset to the first tab, leaving only
        // the contacts page.
        if (!isVisibel) {
            stMenu.setVisibility(View.GONE);
            stMenu.setCurrentTab(0);
        } else {
            stMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one page per entry in the contact_menu string array; positions other than 1 all
     * return the contacts fragment.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        /**
         * 切换viewpager 刷新数据
         */
        @Override
        public int getItemPosition(Object object) {
            // Called whenever the pager rechecks its pages; each page is asked to refresh, while
            // the inherited result keeps every page in place instead of rebuilding it.
            BaseFragment fragment = (BaseFragment)object;
            if(fragment != null){
                fragment.update();
            }
            return super.getItemPosition(object);

        }
        @Override
        public Fragment getItem(int position) {
            // The default branch sits first but matches any position except 1, e.g. position 0
            // returns the contacts fragment.
            BaseFragment fragment = null;
            switch (position) {
                default:
                    if(contactsFragment == null)
                        contactsFragment = SelectContactsFragment.newInstance();

                    // A new listener is attached each time the page is requested, replacing the
                    // earlier one on the same fragment instance.
                    contactsFragment.setSelectListener(new SelectChangeListener<BaseModel>() {
                        @Override
                        public void add(BaseModel data) {
                            // With 4 pre-selected and 5 new picks the sum is 9, so the next add
                            // only shows a toast and changes nothing.
                            if (selectedLength + selectList.size() == MAX_SELECT_NUM) {
                                ToastUtil.showShort("总邀请人数不得超过" + MAX_SELECT_NUM);
                            } else {
                                // The list, the avatar map and choiceMap are updated together so
                                // the returned ids, the avatar strip and the selection marks stay
                                // in step.
                                selectList.add(((Contact) data).getID());

                                showPersonHeadList.put(((Contact) data).getID(), data);
                                choiceMap.put(((Contact) data).getID(), STATUS_SELECTED);
                                setSelectBtnEnable();
                                showSelectPerson();
                            }

                        }

                        @Override
                        public void remove(BaseModel data) {
                            // Long.valueOf makes this a removal by value, matching the Long
                            // objects stored in add.
                            selectList.remove(Long.valueOf(((Contact) data).getID()));

                            showPersonHeadList.remove(((Contact) data).getID());
                            choiceMap.remove(((Contact) data).getID());
                            setSelectBtnEnable();
                            showSelectPerson();
                        }

                        @Override
                        public void clearAll() {
                            // Both tabs share clearSelection, so clearing from either page also
                            // drops picks made on the other.
                            clearSelection();
                        }
                    });
                    fragment = contactsFragment;
                    break;
                case 1:
                    if(enterpriseFragment == null)
                        enterpriseFragment = EnterpriseFragment.newInstance();

                    // Same flow as the contacts listener, but ids come from the organization
                    // user's user id instead of the contact id.
                    enterpriseFragment.setSelectListener(new SelectChangeListener<BaseModel>() {
                        @Override
                        public void add(BaseModel data) {
                            // The limit counts picks from both tabs together because they share
                            // selectList.
                            if (selectedLength + selectList.size() == MAX_SELECT_NUM) {
                                ToastUtil.showShort("总邀请人数不得超过" + MAX_SELECT_NUM);
                            } else {
                                selectList.add(((EnterpriseUserInfo) data).getUserID());

                                showPersonHeadList.put(((EnterpriseUserInfo) data).getUserID(), data);
                                choiceMap.put(((EnterpriseUserInfo) data).getUserID(), STATUS_SELECTED);
                                setSelectBtnEnable();
                                showSelectPerson();
                            }
                        }

                        @Override
                        public void remove(BaseModel data) {
                            selectList.remove(Long.valueOf(((EnterpriseUserInfo) data).getUserID()));

                            showPersonHeadList.remove(((EnterpriseUserInfo) data).getUserID());
                            choiceMap.remove(((EnterpriseUserInfo) data).getUserID());
                            setSelectBtnEnable();
                            showSelectPerson();
                        }

                        @Override
                        public void clearAll() {
                            clearSelection();
                        }
                    });
                    fragment = enterpriseFragment;
                    break;

            }
            return fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if(resultCode != RESULT_OK || data == null){
            return;
        }
        switch (requestCode){
            case TypeBean.TYPE_FORWARD_MSG:
                // When a forward request finishes successfully this screen closes as well.
                finish();
                break;
        }
    }


    /**
     * 获取组织架构信息<br/>
     *
     */
    private void getEnterpriseInfo() {
        // The start time is final so both callbacks can log start, end and elapsed milliseconds.
        final long time_getVisibleOrgUsers_start = System.currentTimeMillis();
        // The first argument is 0; only the organization list is used here, and its presence alone
        // decides whether the organization tab is offered.
        RequestHelper.getVisibleOrgUsers(0, new RequestCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>>() {
            @Override
            public void handleSuccess(byte[] result, List<OrganizationInfo> organizationInfo, List<EnterpriseUserInfo> enterpriseUsers) {
                TrackLog.save(VideoSelectContactActivity.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()" + "_handleSuccess:" + time_getVisibleOrgUsers_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getVisibleOrgUsers_start));
                // A null or empty organization list hides the tab bar just like a failed request.
                if (organizationInfo != null && organizationInfo.size() > 0) {
                    setMenuState(true);
                } else {
                    setMenuState(false);
                }

            }

            @Override
            public void handleFailure(int errorCode, String msg) {
                TrackLog.save(VideoSelectContactActivity.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()" + "handleFailure:" + time_getVisibleOrgUsers_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getVisibleOrgUsers_start) + "," + errorCode);
                // The tab bar is hidden before the inherited failure handling runs.
                setMenuState(false);
                super.handleFailure(errorCode, msg);
            }
        });
    }


    /**
     * Ignores its type parameters and fixes the callback to a Contact result with two Void values.
     */
    private class VideoRequestCallBack<T, T1, T2> extends RequestCallBack<Contact, Void, Void> {

        private SimpleDraweeView draweeView;

        public VideoRequestCallBack(SimpleDraweeView draweeView) {
            this.draweeView = draweeView;
        }

        @Override
        public void handleSuccess(Contact contact, Void aVoid, Void aVoid2) {
            String avatar = contact.getAvatar();
            ImageUtil.loadHead(draweeView, avatar, R.mipmap.icon_robot);
        }
    }
}
