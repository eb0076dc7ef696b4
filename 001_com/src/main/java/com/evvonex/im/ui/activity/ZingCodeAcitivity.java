/*
 * Shows the current user's code scan history as a paged list. setViews calls initData, which sets
 * up the title bar through initView, attaches an adapter over the shared codeModleList and loads
 * page 1 from RequestCodeManager2. Each load-more gesture increments page and appends the next
 * page to that same list. Pull-to-refresh is off, and nothing clears the list, so entries only
 * accumulate while the screen is open.
 */
package com.evvonex.im.ui.activity;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.im.databinding.LayoutCodehistoryBinding;
import com.evvonex.im.db.RequestCodeManager2;
import com.evvonex.im.plugin.cloud.view.listview.XListView;
import com.evvonex.im.ui.adapter.ZingCodeAdapter;
import com.evvonex.im.ui.view.ScrollingTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码识别记录
 */

public class ZingCodeAcitivity extends BaseBindingActivity {

    private LayoutCodehistoryBinding binding;
    private ZingCodeAdapter zingCodeAdapter;
    private XListView listView;
    /**
     * One-based page index that only grows. Each page's rows are appended after the earlier ones
     * in codeModleList.
     */
    public int page = 1;
    public int pagesize = 8;
    private List<CodeModle> codeModleList = new ArrayList<>();

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_codehistory, contentLayout, true);
    }

    @Override
    protected void setToolBar() {

    }

    @Override
    protected void findViews() {
        showToolBar(View.GONE);
    }

    @Override
    protected void setViews() {
        initData();
    }

    private void initView() {
        // listView must be set here before initData uses it, which is why initData calls initView
        // first.
        listView = binding.codelistview;
        ImageView id_iv_title_rightbutton = (ImageView) findViewById(R.id.id_iv_title_rightbutton);
        id_iv_title_rightbutton.setVisibility(View.GONE);
        ((ScrollingTextView) findViewById(R.id.id_tv_title_appname)).setText(R.string.code_history);
        ImageView id_bt_title_leftbutton = (ImageView) findViewById(R.id.id_bt_title_leftbutton);
        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        initView();
        zingCodeAdapter = new ZingCodeAdapter(codeModleList, this);
        listView.setAdapter(zingCodeAdapter);
        listView.setPullRefreshEnable(false);
        // Turned on before the first load; loadData then sets it from the size of the first page.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The footer spinner is hidden at once, because loadData reads the page
                // synchronously rather than through a callback.
                listView.stopLoadMore();
                page++;
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        List<CodeModle> responeCodeModleList = RequestCodeManager2.getInstance().searchByPage(String.valueOf(RequestHelper.getUserID()), page, pagesize);
        codeModleList.addAll(responeCodeModleList);
        // Load-more stays on only when a page returns at least pagesize - 1 rows. With pagesize 8,
        // a page of 7 or 8 rows keeps it on, and 6 or fewer turn it off.
        listView.setPullLoadEnable(responeCodeModleList.size() >= pagesize - 1);
        if (zingCodeAdapter != null)
            zingCodeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {

    }
}
