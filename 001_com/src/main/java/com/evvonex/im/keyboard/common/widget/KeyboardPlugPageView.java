/*
 * Shows the chat panel's extra-function options as pages in a ViewPager, backed by a
 * ChatOptionsPagerAdapter created during construction. setOptions loads the options into the
 * adapter and rebuilds a row of dot indicators, one per page. onPageSelected then moves the
 * selected state from dot index to the new page's dot. The page-change listener is added at
 * construction, re-added on attach and removed on detach.
 */
package com.evvonex.im.keyboard.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.bean.OptionBean;
import com.evvonex.im.ui.adapter.ChatOptionsPagerAdapter;

import java.util.List;

/**
 * 聊天面板的更多功能界面
 */

public class KeyboardPlugPageView extends RelativeLayout implements ViewPager.OnPageChangeListener{

    private Context context;
    /**
     * Must always name an existing dot child. It is reset to 0 whenever the dots are rebuilt.
     */
    private int index = 0; // 当前选中的索引

    // 分页指示器
    private LinearLayout llPagerIndex;

    private ViewPager viewPager;
    /**
     * Created in initOptions from every constructor, so the null checks in the setters only fail
     * if it is later cleared from outside.
     */
    public ChatOptionsPagerAdapter optionAdapter;

    public KeyboardPlugPageView(Context context) {
        super(context);
        initView(context);
    }

    public KeyboardPlugPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardPlugPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        View inflate = View.inflate(context, R.layout.view_chat_input_plug, this);

        viewPager = (ViewPager) inflate.findViewById(R.id.pager);
        llPagerIndex = (LinearLayout) inflate.findViewById(R.id.ll_input_pager_index);

        initOptions();
        // The same listener is registered again in onAttachedToWindow, which removes it first to
        // keep a single registration.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped when the dots are hidden for a single page, so stale or missing dot children are
        // never touched. For example, moving from page 0 to page 2 deselects dot 0, selects dot 2,
        // and sets index to 2.
        if (llPagerIndex.getVisibility() == VISIBLE) {
            llPagerIndex.getChildAt(index).setSelected(false);
            llPagerIndex.getChildAt(position).setSelected(true);
            index = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOptions(List<OptionBean> options) {
        // Null or empty options are ignored, which keeps the previous pages and dots.
        if (options != null && !options.isEmpty() && optionAdapter != null) {
            optionAdapter.setOptions(options);
            // The adapter's count after setOptions is the page count used to build the dots.
            initPagerIndex(optionAdapter.getCount());
        }
    }

    public void setOptionListener(ChatOptionsPagerAdapter.OnOptionClickListener listener) {
        if (optionAdapter != null && listener != null) {
            optionAdapter.setClickListener(listener);
        }
    }

    public void setOperateListener(ChatOptionsPagerAdapter.OnOperateListener listener) {
        if (optionAdapter != null && listener != null) {
            optionAdapter.setOperateListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps one registration, including the one made in initView, so
        // each page change is handled once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewPager.removeOnPageChangeListener(this);
    }

    /**
     * 初始化功能选项分页
     */
    private void initOptions() {
        optionAdapter = new ChatOptionsPagerAdapter(context);
        viewPager.setAdapter(optionAdapter);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        // Starts on page 0 to match the initial index.
        viewPager.setCurrentItem(0);
    }

    /**
     * 初始化分页指示器
     * @param pageSize 页数
     */
    private void initPagerIndex(int pageSize) {
        index = 0;
        // With 0 or 1 pages the row is made INVISIBLE, so it keeps its space but shows nothing.
        // Old dots are left in place, and onPageSelected ignores them while hidden.
        if (pageSize <= 1) {
            llPagerIndex.setVisibility(INVISIBLE);
        } else {
            llPagerIndex.setVisibility(VISIBLE);
            // Clears the old dots so the child count equals pageSize, which onPageSelected depends
            // on when it calls getChildAt.
            llPagerIndex.removeAllViews();

            for (int i = 0; i < pageSize; i++) {
                ImageView imgIndex = new ImageView(context);
                LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rlp.gravity = Gravity.CENTER;
                // Horizontal margins are raw pixels, not dp.
                rlp.setMargins(10, 0, 10, 0);
                imgIndex.setLayoutParams(rlp);
                imgIndex.setImageResource(R.drawable.pager_index_bg);
                // The first dot starts selected to match the index reset to 0 above.
                if (i == 0) {
                    imgIndex.setSelected(true);
                }
                llPagerIndex.addView(imgIndex);
            }
        }
    }

}
