/*
 * Lets the user type a keyword, runs a paged asynchronous POI search limited to the city passed in
 * the intent, lists the hits and returns the tapped one to the caller. Each text change resets the
 * page to 0 and calls doSearchQuery. The adapter's load-more hook advances currentPage and queries
 * the same stored keyword again. onPoiSearched either replaces or extends dataList, depending on
 * the page, and drives the adapter's loading footer. The fields query, currentPage,
 * removeSpaceText, dataList and selectList are shared between the typing, paging and callback
 * paths.
 */
package com.evvonex.im.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.elvilio.jsbridge.Logger;
import com.evvonex.im.R;
import com.evvonex.im.bean.LocationBean;
import com.evvonex.im.databinding.ActivityLocationSearchBinding;
import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;
import com.evvonex.im.ui.adapter.baseadapter.base.CommonBaseAdapter;
import com.evvonex.im.ui.adapter.baseadapter.interfaces.OnItemClickListener;
import com.evvonex.im.ui.adapter.baseadapter.interfaces.OnLoadMoreListener;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends BaseBindingActivity implements PoiSearch.OnPoiSearchListener {

    /**
     * Created in loadContentLayout and read by findViews, so the layout must be inflated before
     * the views are looked up.
     */
    ActivityLocationSearchBinding binding;
    private RecyclerView mapList;
    private EditText et_search;
    private ImageView iv_cleartext;
    private ProgressBar progress;
    private TextView tv_no_result;

    /**
     * Holds only the raw items of the most recent result page and is replaced on every successful
     * callback.
     */
    private List<PoiItem> poiItems = new ArrayList<PoiItem>();//poi数据
    /**
     * Backs the adapter and accumulates beans across pages; it is cleared only when a non-empty
     * page 0 arrives.
     */
    private List<LocationBean> dataList = new ArrayList<>();
    /**
     * The latest query sent; a callback whose query does not equal it is ignored, so answers to
     * earlier keystrokes cannot overwrite newer results.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private String city = "";
    /**
     * Zero-based page number: reset to 0 on each text change and incremented by loadMore.
     */
    private int currentPage = 0;
    /**
     * Last searched keyword; loadMore reuses it so later pages belong to the same search.
     */
    private String removeSpaceText = "";
    private CommonBaseAdapter<LocationBean> mAdapter;
    /**
     * Holds at most one bean, the row that shows the check mark; it is rebuilt by
     * updateSelectState and by each non-empty page 0.
     */
    private List<LocationBean> selectList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.chat_option_position);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_location_search, contentLayout, true);
    }

    @Override
    protected void findViews() {
        mapList = binding.lvLocationList;
        progress = binding.pbUpdate;
        tv_no_result = binding.tvNoResult;
        et_search = binding.searchTitle.etSearch;
        iv_cleartext = binding.searchTitle.ivCleartext;
    }

    @Override
    protected void setViews() {
        city = getIntent().getStringExtra("city");
        mapList.setLayoutManager(new LinearLayoutManager(context));
        mapList.addItemDecoration(Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12), 0));
        // Binds name and address per row; the "" + concatenation turns the address into text
        // before it is set.
        mAdapter = new CommonBaseAdapter<LocationBean>(context,dataList, true, R.layout.item_location) {
            @Override
            protected void convert(ViewHolder holder, LocationBean locationBean, int position) {
                holder.setText(R.id.address_name, locationBean.getName());
                holder.setText(R.id.detail_address, "" + locationBean.getAddress());
                // INVISIBLE rather than GONE keeps the check mark's space, so rows stay aligned
                // whether selected or not.
                if (selectList.contains(locationBean)){
                    holder.getView(R.id.cb_select_location).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.cb_select_location).setVisibility(View.INVISIBLE);
                }
            }
        };

        mAdapter.setEmptyView(null);
        mAdapter.setLoadingView(R.layout.load_loading_layout);
        mAdapter.setLoadFailedView(R.layout.load_failed_layout);
        mAdapter.setLoadEndView(R.layout.load_end_layout);
        // The isReload flag is not read, so both a retry and a normal scroll-to-end go through
        // loadMore and advance the page.
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                loadMore();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<LocationBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, LocationBean data, int position) {
                // Marks the tapped row, then returns its bean under the "data" extra with result
                // code 1 and closes the screen.
                updateSelectState(position);
                LocationBean locationBean = dataList.get(position);
                Intent intent = new Intent();
                intent.putExtra("data",locationBean);
                LocationSearchActivity.this.setResult(1,intent);
                LocationSearchActivity.this.finish();
            }
        });
        mapList.setAdapter(mAdapter);
    }

    private void loadMore() {
        // Increment before querying; for example, the second scroll-to-end after a new keyword
        // requests page 2.
        currentPage++;
        doSearchQuery(removeSpaceText);
    }


    @Override
    protected void setListener() {
        //最右侧自带的    删除按钮  监听事件
        binding.searchTitle.setTitleClearOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also fires onTextChanged with an empty keyword, which hides
                // the list too; the explicit hides here cover the no-result label as well.
                et_search.setText("");
                tv_no_result.setVisibility(View.GONE);
                mapList.setVisibility(View.GONE);
            }
        });
        binding.searchTitle.setTitleFinishOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                finish();
            }
        });
        // Searches on every keystroke instead of waiting for a submit action.
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString();
                // Any keyword that is still non-empty after StringUtil.removeSpace starts a fresh
                // search from page 0; otherwise the list and the no-result label are hidden.
                removeSpaceText = StringUtil.removeSpace(newText);
                if (removeSpaceText.length() >= 1) {
                    mapList.setVisibility(View.VISIBLE);
                    currentPage = 0;
                    if (mAdapter != null) {
                        // Resetting the adapter before the new page 0 search clears its load-more
                        // state from the previous keyword.
                        mAdapter.reset();
                    }
                    doSearchQuery(removeSpaceText);
                } else {
                    mapList.setVisibility(View.GONE);
                    tv_no_result.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Toggles the clear icon on the raw text, so input made only of spaces still shows
                // the icon even though no search runs.
                String newText = et_search.getText().toString();
                if (TextUtils.isEmpty(newText)) {
                    iv_cleartext.setVisibility(View.GONE);
                } else {
                    iv_cleartext.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void clearFocus() {
        et_search.clearFocus();
        Utils.hideSoftInput(context, et_search);
    }

    /**
     * 开始搜索
     */
    protected void doSearchQuery(String keyWord) {
        // The category argument is empty and the city comes from the intent; with 20 items per
        // page, page 3 covers results 61 to 80.
        query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(20); // 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage); // 设置查询的页码

        // A new PoiSearch is built per call with this activity as listener, and the result arrives
        // later in onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only 1000 counts as success; every other code is logged and ends the loading footer as
        // failed.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops responses to queries that have since been replaced, for example a slow
                // reply to an earlier keystroke.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiItems = result.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                    // Page 0 replaces the whole list; later pages append to it.
                    if (currentPage == 0) {
                        if (poiItems != null && poiItems.size() > 0) {
                            dataList.clear();
                            for (int i = 0; i < poiItems.size(); i++) {
                                LocationBean bean = new LocationBean(poiItems.get(i));
                                // The first hit of a fresh search becomes the current selection,
                                // so the top row shows the check mark.
                                if (i==0 && selectList != null) {
                                    selectList.clear();
                                    selectList.add(bean);
                                }
                                dataList.add(bean);
                            }
                            tv_no_result.setVisibility(View.GONE);
                            mapList.setVisibility(View.VISIBLE);
                            mAdapter.setNewDataList(dataList);
                        } else {
                            // An empty first page ends load-more and shows the no-result label in
                            // place of the list.
                            mAdapter.loadEnd();
                            tv_no_result.setVisibility(View.VISIBLE);
                            mapList.setVisibility(View.GONE);
                        }
                    } else {
                        if (poiItems != null && poiItems.size() > 0) {
                            // Only the new beans go to setLoadMoreData, while dataList receives
                            // them as well so that click positions still map to the right bean.
                            final List<LocationBean> list = new ArrayList<>();
                            for (int i = 0; i < poiItems.size(); i++) {
                                LocationBean bean = new LocationBean(poiItems.get(i));
                                dataList.add(bean);
                                list.add(bean);
                            }
                            // The new rows are handed to the adapter after 300 ms rather than
                            // inside the callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.setLoadMoreData(list);
                                }
                            }, 300);
                        } else {
                            // An empty later page means no more results, so the footer switches to
                            // its end state.
                            mAdapter.loadEnd();
                        }
                    }
                } else {
                    // A stale reply is only logged and leaves the adapter untouched; a success
                    // code with a null result or query does nothing at all.
                    Logger.d("无结果");
                }
            }
        } else if (rCode == 27) {
            Logger.e("error_network");
            mAdapter.loadFailed();
        } else if (rCode == 32) {
            Logger.e("error_key");
            mAdapter.loadFailed();
        } else {
            Logger.e("error_other：" + rCode);
            mAdapter.loadFailed();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 更新选择状态
     */
    public void updateSelectState(int position) {
        // Replaces the selection with the row at this position and redraws every row so that the
        // check mark moves.
        LocationBean poiItem = dataList.get(position);
        selectList.clear();
        selectList.add(poiItem);
        mAdapter.notifyDataSetChanged();
    }
}
