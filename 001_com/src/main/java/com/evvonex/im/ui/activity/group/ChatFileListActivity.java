/*
 * Shows a three-column grid of the images, files and web links in one user's or group's chat
 * history, fetched from the server page by page. setViews starts the first request; getFileList
 * sends it, and preDealResult, run on the UI thread, filters the messages, appends them to
 * dataList, which the adapter shares, and advances msgBeginID and hasMore. The loading flag allows
 * one request at a time. A later page is requested when the last gesture was an upward swipe and
 * the last item is visible, and while scrolling a header shows the first visible item's month and
 * year.
 */
package com.evvonex.im.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityChatFileListBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.ui.activity.file.ChatImgPreviewActivity;
import com.evvonex.im.ui.activity.file.FilePreviewActivity;
import com.evvonex.im.ui.adapter.ChatFileAdapter;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgNineBlock;
import com.evvonex.imsdk.chatbean.MsgWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 群文件列表列表选择
 */

public class ChatFileListActivity extends BaseBindingActivity {
    private final String TAG = ChatFileListActivity.class.getSimpleName();
    private ActivityChatFileListBinding binding;
    private ChatFileAdapter adapter;
    /**
     * Chat partner or group ID taken from the "ID" extra; -1 when the extra is missing.
     */
    private long targetID;
    private RecyclerView recyclerView;
    private TextView tvNoFile;
    private TextView tvTimeTitle; //滚动条目时，头部时间
    private final int REQUEST_ONE_COUNT = 30; //一次请求数量
    /**
     * Message ID the next page is requested from: 0 for the first request, then one below the ID
     * of the last item in dataList.
     */
    private long msgBeginID = 0;
    private boolean hasMore = true; //标记是否可以加载更多
    private boolean loading = false; //正在加载数据，防止重复请求服务器

    /**
     * The adapter is given this same list, so appending here and calling notifyDataSetChanged
     * updates the grid; in this class it is only ever appended to.
     */
    private List<ChatMsg> dataList = new ArrayList<>(); //接收列表数据

    private boolean scrollStateTemp = false; //滚动条目时，显示时间的触发条件

    /**
     * Opens the screen only when ChatMsgApi recognizes targetID as a user or group ID; any other
     * ID is ignored and nothing starts.
     */
    public static void start(Activity activity, long targetID) {
        if (ChatMsgApi.isUser(targetID) || ChatMsgApi.isGroup(targetID)) {
            Intent intent = new Intent();
            intent.setClass(activity, ChatFileListActivity.class);
            intent.putExtra("ID", targetID);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void setToolBar() {
        targetID = getIntent().getLongExtra("ID", -1);
        if(-1 == targetID) {
            finish();
        }
        // The ID decides the title: a group gets the group-file title, anything else the
        // chat-pictures title.
        toolbar.setTitle(context.getString(ChatMsgApi.isGroup(targetID) ? R.string.select_group_file : R.string.chat_setting_pictures));
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chat_file_list, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rcList;
        tvNoFile = binding.tvNoFile;
        tvTimeTitle = binding.tvTimeTitle;
    }

    @Override
    protected void setViews() {
        // The empty-state text starts visible and is hidden only once preDealResult appends a
        // non-empty page.
        tvNoFile.setVisibility(View.VISIBLE);
        // GridLayoutManager extends LinearLayoutManager, so the LinearLayoutManager casts in the
        // scroll code and in loadMoreAccordingViewPositon hold.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter = new ChatFileAdapter(context, dataList));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }

            @Override
            public void OnItemClick(int position, View view) {
                // The position indexes dataList directly, since that is the list handed to the
                // adapter.
                ChatMsg message = dataList.get(position);
                // Only image, file and web-link types open anything; a tap on any other type does
                // nothing.
                switch (message.getMsgType()) {
                    case ChatMsgApi.TYPE_IMAGE: //图片
                        MsgImg msgImg = (MsgImg) message;
                        // The preview receives a one-item list, so it shows only the tapped image,
                        // not the rest of the grid.
                        ArrayList<ChatMsg> list = new ArrayList<>();
                        list.add(msgImg);
                        ChatImgPreviewActivity.start(getBaseContext(), msgImg, list);
                        break;
                    case ChatMsgApi.TYPE_FILE: //文件
                        MsgFile msgFile = (MsgFile) message;
                        FilePreviewActivity.start(ChatFileListActivity.this, msgFile);
                        break;
                    case ChatMsgApi.TYPE_WEB_LINK: //网页链接
                        MsgWeb msgWeb = (MsgWeb) message;
                        WebViewActivity.start(ChatFileListActivity.this, msgWeb.getTitle(), msgWeb.getUrl());
                        break;
                }
            }
        });
        // First page, requested with msgBeginID still 0.
        getFileList(REQUEST_ONE_COUNT);
    }

    @Override
    protected void setListener() {

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN marks where the gesture started.
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:

                        float endY = event.getY();
                        // A negative difference means the finger ended higher than it started, an
                        // upward swipe toward the end of the list; e.g. start 600, end 350 gives
                        // -250 and sets shouldExecute.
                        shouldExecute = endY - startY < 0 ? true : false;
                        // Reset to 0 so that the first MOVE of the next gesture can seed it if no
                        // DOWN arrives here.
                        startY = 0;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 0 serves as the "unset" marker, so a gesture seen without its DOWN still
                        // gets a starting point.
                        if (startY <= 0) {
                            startY = event.getY();
                        }
                }
                // Returning false leaves the event to RecyclerView's own scrolling.
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Idle hides the month header; dragging or settling shows the month of the first
                // visible item and lets onScrolled keep it current.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tvTimeTitle.setVisibility(View.GONE);
                    scrollStateTemp = false;
                } else {
                    scrollStateTemp = true;
                    // The bounds check guards against NO_POSITION (-1) and positions past the end
                    // of dataList.
                    if (pastVisibleItems >= 0 && dataList.size() > pastVisibleItems) {
                        ChatMsg chatMsg = dataList.get(pastVisibleItems);
                        if (chatMsg != null) {
                            String time = time2String(chatMsg.getTime());
                            tvTimeTitle.setText(time);
                            tvTimeTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Checked on every scroll-state change; shouldExecute is cleared even when the end
                // is not reached, so another upward swipe is needed to try again.
                if (shouldExecute && !loading) {
                    shouldExecute = false;
                    boolean should = loadMoreAccordingViewPositon();
                    if (should) {
                        if (hasMore) {
                            VrvLog.i(TAG, "加载更多");
                            getFileList(REQUEST_ONE_COUNT);
                        } else {
                            // At the end with no more pages, a toast is shown instead of sending a
                            // request.
                            ToastUtil.showShort(R.string.file_load_tips);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollStateTemp) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (pastVisiblesItems >= 0 && dataList.size() > pastVisiblesItems) {
                        ChatMsg chatMsg = dataList.get(pastVisiblesItems);
                        if (chatMsg != null) {
                            String time = time2String(chatMsg.getTime());
                            tvTimeTitle.setText(time);
                            tvTimeTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 滚动状态切换到Idle状态，并不会进 onscrolled,所以再加下面的判断
     */
    private float startY = 0;
    /**
     * Set by the touch listener after an upward swipe and cleared by onScrollStateChanged when it
     * acts on it.
     */
    private boolean shouldExecute = false;

    /**
     * 获取文件列表
     *
     * @param offSet: 需要获取的消息条数
     */
    private void getFileList(int offSet) {
        // Only one request is in flight at a time, and none once a short page has been seen.
        // loading is cleared in preDealResult or when the request fails.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // Type codes sent to the server as a filter; preDealResult then keeps only the image,
        // file, web-link and multi-image types it handles.
        List<Integer> msgType = new ArrayList<>();
        msgType.add(5);
        msgType.add(6);
        msgType.add(9);
        msgType.add(28); //九宫格图片

        // Start time for the TrackLog entries, which record start, end and elapsed milliseconds of
        // the request.
        final long time_getMessages_start = System.currentTimeMillis();
        // Requests up to offSet messages of the listed types for targetID, starting from
        // msgBeginID.
        RequestHelper.getMessages(targetID, msgBeginID, offSet, 0, null, msgType, new RequestCallBack<Long, List<ChatMsg>, Void>() {
            @Override
            public void handleSuccess(Long msgBeginID, final List<ChatMsg> chatMsgs, Void aVoid) {
                TrackLog.save(ChatFileListActivity.class.getSimpleName() + "_RequestHelper.getMessages()_handleSuccess:" +
                        time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start));
                // Results are posted to the UI thread, so dataList, the flags and the views change
                // only there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        preDealResult(chatMsgs);
                    }
                });
            }

            @Override
            public void handleFailure(int errorCode, String errorText) {
                TrackLog.save(ChatFileListActivity.class.getSimpleName() + "_RequestHelper.getMessages()_handleFailure:" +
                        time_getMessages_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMessages_start) + "," + errorCode);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing loading without touching hasMore lets a later upward swipe
                        // retry from the same msgBeginID.
                        loading = false;
                    }
                });
                super.handleFailure(errorCode, errorText);
            }
        });
    }

    /**
     * 对获取的数据进行处理
     *
     * @param chatMsgs : 获取到的数据列表
     */
    private void preDealResult(List<ChatMsg> chatMsgs) {
        if (adapter == null) {
            return;
        }

        if (chatMsgs != null && chatMsgs.size() > 0) {
            ArrayList<ChatMsg> tempList = new ArrayList<>();
            for (ChatMsg msg : chatMsgs) {
                // Single image, file and web-link messages are kept as they are; a multi-image
                // message is replaced by each image it contains; every other type is dropped.
                switch (msg.getMsgType()) {

                    case ChatMsgApi.TYPE_IMAGE:
                    case ChatMsgApi.TYPE_FILE:
                    case ChatMsgApi.TYPE_WEB_LINK:
                        tempList.add(msg);
                        break;
                    case ChatMsgApi.TYPE_IMAGE_MULTI:
                        MsgNineBlock msgNineBlock = (MsgNineBlock) msg;
                        List<MsgImg> nineList = msgNineBlock.getMsgImgList();
                        if (nineList != null) {
                            Iterator<MsgImg> iterator = nineList.iterator();
                            while (iterator.hasNext()) {
                                MsgImg bean = iterator.next();
                                tempList.add(bean);
                            }
                        }
                        break;
                }
            }
            // This page's order is flipped before it is appended after the items already shown.
            Collections.reverse(tempList);
            // Appending at the end keeps earlier pages above later ones.
            dataList.addAll(dataList.size(), tempList);
            // The refresh and the hiding of the empty text are run on a later pass of the UI loop
            // via post.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                    tvNoFile.setVisibility(View.GONE);
                }
            });
            // The next request starts just before the last (oldest) item now in the list.
            msgBeginID = dataList.get(dataList.size() - 1).getMsgID() - 1;
            // Compares the raw server count, before multi-image expansion, with the page size: 30
            // messages gives true, while 12 gives false and stops further requests.
            hasMore = chatMsgs.size() >= REQUEST_ONE_COUNT;
        } else {
            // A null or empty page ends paging.
            hasMore = false;
        }
        // Cleared last, so a new request is allowed only after msgBeginID and hasMore are updated.
        loading = false;
    }

    /**
     * 根据**ItemPosition 判断加载更多数据
     */
    private boolean loadMoreAccordingViewPositon() {
        // True when the last item is at least partly visible: with 45 items, last visible position
        // 44 >= 44 gives true; with no items, NO_POSITION (-1) >= -1 also gives true.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //拿到最后显示的Item的位置
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        //看最后一个显示的Item的位置和Item的总数
        if (lastVisibleItemPosition >= linearLayoutManager.getItemCount() - 1)
            return true;
        else
            return false;
    }

    private String time2String(long time) {
        // Values shorter than 11 digits are taken as seconds and scaled to milliseconds: a
        // 10-digit value is multiplied by 1000, while a 13-digit value is used as is.
        String time2 = time + "";
        if (time2.length() < 11) {
            time = time * 1000;
        }
        // Yields a four-digit year and a two-digit month joined by "/", which showTitle splits.
        String format = "yyyy/MM";
        // SimpleDateFormat uses the device's default time zone, so the month shown follows that
        // zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return showTitle(simpleDateFormat.format(new Date(time)));
    }


    private String showTitle(String data) {
        // Empty input gives an empty title.
        String title = "";
        if (!TextUtils.isEmpty(data)) {
            // time[0] is the year and time[1] the two-digit month; Integer.valueOf turns "03" into
            // 3, which selects calendar_Mar.
            String[] time = data.split("/");
            String year = time[0];
            String month = time[1];
            switch (Integer.valueOf(month)) {
                case 1:
                    month = getString(R.string.calendar_Jan);
                    break;
                case 2:
                    month = getString(R.string.calendar_Feb);
                    break;
                case 3:
                    month = getString(R.string.calendar_Mar);
                    break;
                case 4:
                    month = getString(R.string.calendar_Apr);
                    break;
                case 5:
                    month = getString(R.string.calendar_May);
                    break;
                case 6:
                    month = getString(R.string.calendar_Jun);
                    break;
                case 7:
                    month = getString(R.string.calendar_Jul);
                    break;
                case 8:
                    month = getString(R.string.calendar_Aug);
                    break;
                case 9:
                    month = getString(R.string.calendar_Sep);
                    break;
                case 10:
                    month = getString(R.string.calendar_Oct);
                    break;
                case 11:
                    month = getString(R.string.calendar_Nov);
                    break;
                case 12:
                    month = getString(R.string.calendar_Dec);
                    break;
            }

            // A Chinese UI puts the year and month suffix strings after each part; otherwise the
            // month name comes first, then a space and the year.
            if (Utils.isZhLanguage(context)) {
                title = year + getString(R.string.doudou_year) + month + getString(R.string.doudou_month);
            } else {
                title = month + " " + year;
            }

        }
        return title;
    }
}
