/*
 * Lists emoticon packages: it requests one page (start beginNum, size 10), fills the vertical
 * list, and gathers the packages' distinct banner URLs for a ViewPager carousel. The banner
 * adapter is created on the first global layout, once the pager has a measured width and height.
 * The request callback and BannerAdapter share the same bannerURLs list, so the pager sees new
 * URLs after notifyDataSetChanged. Tapping a row opens the detail screen for that package, the
 * search row opens search, and the menu item opens the user's own list. Banner images come from
 * the emoticon cache directory or are downloaded there first.
 */
package com.evvonex.im.ui.activity.emoticon;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityEmoticonListBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.EmoticonListAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EmoticonPackage;
import com.evvonex.imsdk.bean.PageQueryEmoticon;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.SDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情 列表页面
 *
 */
public class EmoticonListActivity extends BaseBindingActivity {

    /**
     * Tag used for VrvLog output.
     */
    private final String TAG = "EmoticonListActivity";
    private ActivityEmoticonListBinding binding;
    private ViewPager bannerViewPager;
    private RecyclerView recyclerView;
    private EmoticonListAdapter adapter;
    private RelativeLayout rlSearch;
    /**
     * Start index for the page request: 0 at first, then the page number from each response.
     */
    private int beginNum;
    private int pageSize = 10;
    /**
     * The same list instance is handed to the adapter; it is changed in place and then notified.
     */
    private List<EmoticonPackage> list = new ArrayList<>();
    /**
     * Shared by reference with BannerAdapter. URLs are only ever added here, never removed.
     */
    private List<String> bannerURLs = new ArrayList<>();
    private BannerAdapter bannerAdapter;


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EmoticonListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row on each resume, so rows that depend on state changed elsewhere are
        // redrawn.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(getResources().getString(R.string.emoticon_select));
    }

    @Override
    protected void loadContentLayout() {
        binding
                = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_emoticon_list, contentLayout, true);
    }

    @Override
    protected void findViews() {
        bannerViewPager = binding.viewpage;
        recyclerView = binding.rcList;
        rlSearch = binding.rlSearch;
    }

    @Override
    protected void setViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 12dp spacing between rows.
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12), 0));
        recyclerView.setAdapter(adapter = new EmoticonListAdapter(context, list));

        // Fires on every layout pass and is never removed; the null check ensures the pager
        // adapter is created only once, with real dimensions.
        bannerViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bannerAdapter == null) {
                    bannerAdapter = new BannerAdapter(EmoticonListActivity.this, bannerURLs, bannerViewPager.getWidth(), bannerViewPager.getHeight());
                    bannerViewPager.setAdapter(bannerAdapter);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        // The request starts here; its callbacks write into list and bannerURLs.
        getEmojiList();
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmoticonSearchActivity.start(context);
            }
        });
        // Opens detail for the package at the tapped position; long presses are not consumed.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                EmoticonDetailActivity.start(context, adapter.getItem(position));
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });
    }

    private void getEmojiList() {
        final long time_getEmoticonPackageList_start = System.currentTimeMillis();
        RequestHelper.getEmoticonPackageList(beginNum, pageSize, new RequestCallBack<PageQueryEmoticon, Void, Void>(true, this) {
            @Override
            public void handleSuccess(PageQueryEmoticon pageQueryEmoticon, Void aVoid, Void aVoid2) {
                TrackLog.save(EmoticonListActivity.class.getSimpleName() + "_RequestHelper.getEmoticonPackageList()_handleSuccess:"
                        + time_getEmoticonPackageList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getEmoticonPackageList_start));
                if (pageQueryEmoticon != null) {
                    VrvLog.i(TAG, pageQueryEmoticon.toString());
                    // Rows are replaced by this page's items, but bannerURLs is not cleared;
                    // contains() keeps each URL once. For example, banners a, b, a become [a, b].
                    list.clear();
                    beginNum = pageQueryEmoticon.getPageNum();
                    List<EmoticonPackage> items = pageQueryEmoticon.getItems();
                    String bannerUrl;
                    for (EmoticonPackage pkg : items) {
                        bannerUrl = pkg.getBannerUrl();
                        if (!bannerURLs.contains(bannerUrl)) {
                            bannerURLs.add(bannerUrl);
                        }
                    }
                    // the banner adapter is only created after the first layout pass
                    if (bannerAdapter != null) {
                        // Before the first layout the adapter does not exist yet; it will read the
                        // already filled list when it is created.
                        bannerAdapter.notifyDataSetChanged();
                    }
                    // Resets the carousel to the first banner after each load.
                    bannerViewPager.setCurrentItem(0);

                    list.addAll(items);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(EmoticonListActivity.class.getSimpleName() + "_RequestHelper.getEmoticonPackageList()_handleFailure:"
                        + time_getEmoticonPackageList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getEmoticonPackageList_start) + "," + code);
                // The base callback does the default failure handling after timing is logged.
                super.handleFailure(code, msg);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                EmoticonDetailActivity.start(context, adapter.getItem(position));
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_option, menu);
        MenuItem item = menu.findItem(R.id.action_add);
        item.setIcon(R.mipmap.action_setting);
        item.setTitle(R.string.emoticon_myEmoticon);
        item.setVisible(true);
        // Returning true makes the menu show.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superOption;
        switch (item.getItemId()) {
            case R.id.action_add:
                // The add slot is reused, with a new icon and title, to open the user's own
                // emoticon list.
                EmoticonMyListActivity.start(context);
                superOption = true;
                break;
            default:
                superOption = super.onOptionsItemSelected(item);
                break;
        }

        return superOption;
    }


    /**
     * One CustomImageView per banner URL, capped at the pager's size, added to the container and
     * removed when destroyed.
     */
    private class BannerAdapter extends PagerAdapter {

        private List<String> list;
        private Context outContext;
        private int mWidth;
        private int mHeight;

        public BannerAdapter(Context context, List<String> bannerItems, int bannerWidth, int bannerHeight) {
            outContext = context;
            list = bannerItems;
            mWidth = bannerWidth;
            mHeight = bannerHeight;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, so matching is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is built on every instantiate, with no reuse between pages.
            CustomImageView bannerView = new CustomImageView(outContext);
            bannerView.setMaxWidth(mWidth);
            bannerView.setMaxHeight(mHeight);
            loadBanner(list.get(position), bannerView);
            container.addView(bannerView);
            return bannerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private void loadBanner(final String url, final CustomImageView bannerView) {
            //下载图片
            final String bannerPath = ConfigApi.getEmoticonPath() + SDKUtils.getFileNameByPath(url);
            if (SDKFileUtils.isExist(bannerPath)) {
                ImageUtil.loadFileDefault(bannerView, bannerPath,
                        R.mipmap.pictures_default);
            } else {
                final long time_downloadExternalFile_start = System.currentTimeMillis();
                // On a cache miss, the page shows nothing until the download completes and the
                // file is loaded; no progress callback is passed.
                RequestHelper.downloadExternalFile(bannerPath, url, false, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o, Object o2, Object o3) {
                        TrackLog.save(EmoticonListActivity.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleSuccess:"
                                + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start));
                        ImageUtil.loadFileDefault(bannerView, bannerPath,
                                R.mipmap.pictures_default);
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        TrackLog.save(EmoticonListActivity.class.getSimpleName() + "_RequestHelper.downloadExternalFile()_handleFailure:"
                                + time_downloadExternalFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadExternalFile_start) + "," + code);
                        super.handleFailure(code, msg);
                    }
                }, null);
            }
        }
    }
}
