/*
 * Shows the subscription and enterprise public-account lists as two swipeable pages under a
 * segmented tab bar. The start helper packs both lists and a type code into the launching Intent,
 * and initIntent unpacks them before the title and pages are built. The subscription list feeds
 * page 0 and the enterprise list feeds page 1. The tab bar and the ViewPager each forward
 * selection changes to the other so they stay on the same index.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityPublicBinding;
import com.evvonex.im.plugin.cloud.adapter.FragmentAdapter;
import com.evvonex.im.ui.fragment.robot.EnterpriseFragment;
import com.evvonex.im.ui.fragment.robot.SubscribeFragment;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName PublicActivity
 * @Description 公共号：订阅号、企业号
 */
public class PublicActivity extends BaseBindingActivity {

    private ActivityPublicBinding binding;

    private static final String SUBSCRIBE_LIST = "subscribeList";
    private static final String ENTERPRISE_LIST = "enterpriseList";

    /**
     * Both lists are filled by initIntent from the Intent extras, and their combined size is the
     * count shown in the title.
     */
    private List<Contact> subscribeList;
    private List<EntAppInfo> enterpriseList;
    /**
     * Type code from the launcher; the value 4 switches the header from the segmented tabs to the
     * card menu.
     */
    private int type;

    private TextView cardMenu;
    private SegmentTabLayout mTopMenu;
    private ViewPager mPager;
    /**
     * Kept so the back button can ask this page to hide the soft keyboard before the activity
     * closes.
     */
    private SubscribeFragment subscribeFragment;

    /**
     * Copies each list into a fresh ArrayList so a null argument becomes an empty list. Both
     * extras are therefore always present, and the size reads elsewhere in this class get a list.
     */
    public static void start(Context context, int type, List<Contact> subscribeList, List<EntAppInfo> enterpriseList) {
        Intent intent = new Intent();
        intent.setClass(context, PublicActivity.class);
        List<Contact> listTemp = new ArrayList<>();
        if (null != subscribeList) {
            listTemp.addAll(subscribeList);
        }
        List<EntAppInfo> enterpriseListTemp = new ArrayList<>();
        if (null != enterpriseList) {
            enterpriseListTemp.addAll(enterpriseList);
        }
        intent.putExtra("type", type);
        // The cast only changes the static generic type so the list can go in as a Parcelable list
        // extra; the elements must be Parcelable to be written.
        intent.putParcelableArrayListExtra(SUBSCRIBE_LIST, (ArrayList<? extends Parcelable>) listTemp);
        intent.putParcelableArrayListExtra(ENTERPRISE_LIST, (ArrayList<? extends Parcelable>) enterpriseListTemp);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // This is the only caller of initIntent, so setViews and initFragment read lists that were
        // loaded here. They rely on this method having run first.
        initIntent();
        // Example: 3 subscription entries and 2 enterprise entries pass "5" into the robot_size
        // string.
        toolbar.setTitle(IMApp.getAppContext().getString(R.string.robot_size, String.valueOf(subscribeList.size() + enterpriseList.size())));
        showToolBar(View.GONE);
    }

    private void initIntent() {
        subscribeList = getIntent().getParcelableArrayListExtra(SUBSCRIBE_LIST);
        enterpriseList = getIntent().getParcelableArrayListExtra(ENTERPRISE_LIST);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_public, contentLayout, true);
    }

    @Override
    protected void findViews() {
        mTopMenu = binding.stMenu;
        mPager = binding.vpPublic;
        cardMenu = binding.cardMenu;
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn,
                IMApp.getAppContext().getString(R.string.robot_size, String.valueOf(subscribeList.size() + enterpriseList.size())), 0);
        mTopMenu.setTabData(getResources().getStringArray(R.array.public_menu));

        // When the type is 4, the segmented tabs are hidden and the card menu is shown instead.
        // The pager still holds both pages.
        if (type == 4) {
            mTopMenu.setVisibility(View.GONE);
            cardMenu.setVisibility(View.VISIBLE);
        }
        initFragment();
    }

    @Override
    protected void setListener() {

        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subscribeFragment != null) {
                    subscribeFragment.hideKeyBord(PublicActivity.this);
                }
                finish();
            }
        });

        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mTopMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    // ViewPager切换监听
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mTopMenu.setCurrentTab(position);
        }

    }


    /**
     * Page order is fixed: index 0 is the subscription page and index 1 is the enterprise page.
     * Tab positions map straight onto these indices.
     */
    public void initFragment() {
        ArrayList<Fragment> fragmentArray = new ArrayList<>();
        subscribeFragment = SubscribeFragment.newInstance(type, targetID, subscribeList);
        fragmentArray.add(subscribeFragment);
        fragmentArray.add(EnterpriseFragment.newInstance(enterpriseList));
        mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentArray));
        mPager.setCurrentItem(0);
    }
}
