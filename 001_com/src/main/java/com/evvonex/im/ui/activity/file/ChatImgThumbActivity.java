/*
 * Shows the image messages of one chat (group or user, by `targetId`) as a three-column thumbnail
 * grid, and opens the full preview when a thumbnail is tapped. `setToolBar` reads `targetId` from
 * the launch intent, and `setViews` starts the request and builds the adapter. When the request
 * succeeds, `refreshAdapter` appends the messages to `imgMsg` and their thumbnail paths to
 * `photos`, then refreshes the grid. Encrypted thumbnails are decrypted to a file path before they
 * are shown. The select and cancel menu items only swap visibility with each other.
 */
package com.evvonex.im.ui.activity.file;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityFilesThumbnailBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.ChatImgThumbAdapter;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgImg;

import java.util.ArrayList;
import java.util.List;

public class ChatImgThumbActivity extends BaseBindingActivity {

    private final String TAG = ChatImgThumbActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private long targetId;
    private MenuItem selectMenu;
    private MenuItem cancelMenu;
    private ChatImgThumbAdapter adapter;
    /**
     * All image messages loaded so far; the whole list goes to the preview screen together with
     * the tapped message.
     */
    private List<ChatMsg> imgMsg = new ArrayList<ChatMsg>();
    private ActivityFilesThumbnailBinding binding;
    /**
     * Thumbnail file paths shown by the grid adapter, appended in the same loop that walks each
     * batch of loaded messages.
     */
    private List<String> photos = new ArrayList<>();

    /**
     * @param activity
     * @param targetId,群id或用户id
     */
    public static void start(Activity activity, long targetId) {
        Intent intent = new Intent();
        // The key must match the one read in `setToolBar`, which falls back to 0 when the extra is
        // missing.
        intent.putExtra("targetId", targetId);
        intent.setClass(activity, ChatImgThumbActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.photosPreview);
        // `setViews` passes this id to the request, so this method must run before it.
        targetId = getIntent().getLongExtra("targetId", 0);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_files_thumbnail, contentLayout, true);
    }

    @Override
    protected void findViews() {
        recyclerView = binding.rcThumb;
    }

    @Override
    protected void setListener() {
        // `adapter` is created in `setViews`, so `setViews` must have run before this method or
        // this call throws.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // The clicked grid position is used directly as an index into `imgMsg`.
                ChatImgPreviewActivity.start(context, imgMsg.get(position), imgMsg);
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void setViews() {
        // The request is started before the adapter exists; `refreshAdapter` ignores any result
        // that arrives while `adapter` is still null.
        getChatImg(targetId, 5);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ChatImgThumbAdapter(context, photos, false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_option, menu);
        selectMenu = menu.findItem(R.id.action_select);
        cancelMenu = menu.findItem(R.id.action_cancel);
        // Only the select item is hidden at first; the cancel item keeps the visibility set in the
        // menu resource.
        selectMenu.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Select and cancel swap visibility with each other and change nothing else on screen.
        if (id == R.id.action_select) {
            cancelMenu.setVisible(true);
            selectMenu.setVisible(false);
            return true;
        } else if (id == R.id.action_cancel) {
            cancelMenu.setVisible(false);
            selectMenu.setVisible(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取会话中的聊天图片消息
     *
     * @param targetId
     */
    private void getChatImg(long targetId, int type) {

        // Declared final so both callbacks can read it to compute the elapsed request time.
        final long time_getImgMsg_start = System.currentTimeMillis();

        RequestHelper.getImgMsg(targetId, new RequestCallBack<List<ChatMsg>, Void, Void>() {
            @Override
            public void handleSuccess(List<ChatMsg> chatMsgs, Void aVoid, Void aVoid2) {

                long time_getImgMsg_end = System.currentTimeMillis();
                // Logs start, end and elapsed milliseconds; for example, a start of 1000 and an
                // end of 1250 give "...handleSuccess:1000,1250,250".
                TrackLog.save(TAG + "_RequestHelper.getImgMsg()_handleSuccess:"
                        + time_getImgMsg_start + ","
                        + time_getImgMsg_end + ","
                        + (time_getImgMsg_end - time_getImgMsg_start));

                refreshAdapter(chatMsgs);
            }

            @Override
            public void handleFailure(int code, String message) {

                long time_getImgMsg_end = System.currentTimeMillis();
                TrackLog.save(TAG + "_RequestHelper.getImgMsg()_handleFailure:"
                        + time_getImgMsg_start + ","
                        + time_getImgMsg_end + ","
                        + (time_getImgMsg_end - time_getImgMsg_start) + ","
                        + code);
                // After the timing is logged, failure handling passes to the default callback
                // behaviour.
                super.handleFailure(code, message);
            }
        });

    }

    private void refreshAdapter(List<ChatMsg> msg) {

        // A null result, or a null adapter, leaves both lists and the grid unchanged.
        if (null == msg || null == adapter) {
            return;
        }
        // When the list already exists, the new batch is appended rather than replacing earlier
        // results.
        if (null == imgMsg) {
            imgMsg = msg;
        } else {
            imgMsg.addAll(msg);
        }
        for (ChatMsg chatMsg : msg) {
            // The cast needs every element to be a `MsgImg`; any other `ChatMsg` subtype throws
            // `ClassCastException` here.
            MsgImg msgImage = (MsgImg) chatMsg;
            if (msgImage != null) {
                String encryptKey = msgImage.getEncryptKey();
                // A message without an encryption key uses its thumbnail path as is; otherwise the
                // path returned by `decryptFile` is shown.
                if (TextUtils.isEmpty(encryptKey)) {
                    String decryptPath = msgImage.getThumbDownloadPath();
                    photos.add(decryptPath);
                } else {
                    //解密文件
                    String decryptPath = RequestHelper.decryptFile(encryptKey, msgImage.getThumbDownloadPath());
                    photos.add(decryptPath);
                }
            }
        }

        // One full refresh per batch, after all of its paths have been added.
        adapter.notifyDataSetChanged();
    }
}
