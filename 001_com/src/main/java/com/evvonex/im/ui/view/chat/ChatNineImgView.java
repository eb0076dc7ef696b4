/*
 * Shows a multi-image chat message as a grid of up to three columns of square thumbnails, and
 * starts a one-time download of its images when the message data is bound. handleData casts the
 * message to MsgNineBlock, keeps its image list and calls downNineImg, which marks the message's
 * localID in SettingConfig so that rebinding does not start a second download while one is
 * running. display builds the grid and adapter over that same list. The download callbacks and
 * setProgress drive the circular progress bar and refresh the adapter. Tapping a cell opens
 * ChatImgPreviewActivity with a list of images chosen by the hosting activity, and a long press is
 * handed to the owning ChatMessageView.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.CompositeDetailActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.file.ChatImgPreviewActivity;
import com.evvonex.im.ui.adapter.BaseRecyclerAdapter;
import com.evvonex.im.ui.adapter.BaseRecyclerViewHolder;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgNineBlock;

import java.util.ArrayList;
import java.util.List;

public class ChatNineImgView extends ChatMsgItemView {
    private List<MsgImg> imgList;
    private RecyclerView rcList;
    private NineImgAdapter adapter;
    private MsgNineBlock msgNineBlock;
    private CircleProgress progressBar;
    /**
     * Counts download callbacks: a success compares it with arg[1] and then either resets it to
     * zero or increments it, and a failure always increments it.
     */
    private int downCount;
    /**
     * Owning message view, used only to forward long presses from grid cells; it may be null,
     * which the long-click handler checks.
     */
    private ChatMessageView chatMessageView;

    public ChatNineImgView(Context context, ChatMsg messageBean, ChatMessageView chatMessageView) {
        super(context, messageBean);
        this.chatMessageView = chatMessageView;
    }

    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_nine_img, this);
        rcList = (RecyclerView) view.findViewById(R.id.rc_nine_list);
        progressBar = (CircleProgress) view.findViewById(R.id.progress);
    }

    @Override
    protected void handleData() {
        // downNineImg uses progressBar, so loadView must have inflated the layout before this
        // runs.
        msgNineBlock = (MsgNineBlock) msgBean;
        if (msgNineBlock != null) {
            imgList = msgNineBlock.getMsgImgList();
            downNineImg();
        }
    }

    @Override
    protected boolean display() {
        if (imgList == null || imgList.isEmpty()) {
            return false;
        } else {
            // The column count is the image count capped at three: 2 images give 2 columns in one
            // row, and 5 images give 3 columns over two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, imgList.size() < 3 ? imgList.size() : 3);
            rcList.setLayoutManager(layoutManager);
            adapter = new NineImgAdapter(imgList);
            rcList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(int position, View v) {
                    MsgImg msgImg = imgList.get(position);
                    // The preview list depends on the host: a composite detail screen gets only
                    // this block's images, while chat and note screens gather every image across
                    // their loaded message list.
                    if (context instanceof CompositeDetailActivity) {
                        List<ChatMsg> imgMsgList = new ArrayList<>();
                        imgMsgList.addAll(imgList);
                        ChatImgPreviewActivity.start(context, msgImg, imgMsgList);
                    } else if (context instanceof ChatActivity) {
                        List<ChatMsg> imgMsgList = new ArrayList<>();
                        List<ChatMsg> msgList = ((ChatActivity) context).getMsgList();
                        for (ChatMsg messageBean : msgList) {
                            // Single-image messages are added whole and multi-image messages are
                            // flattened into their MsgImg entries, so preview order follows
                            // message order; in chat, messages that ChatMsgUtil.isBurnMsg flags
                            // are left out.
                            if (messageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE && !ChatMsgUtil.isBurnMsg(messageBean)) {
                                imgMsgList.add(messageBean);
                            }
                            if (messageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE_MULTI && !ChatMsgUtil.isBurnMsg(messageBean)) {
                                for (MsgImg msg : ((MsgNineBlock) messageBean).getMsgImgList()) {
                                    imgMsgList.add(msg);
                                }
                            }
                        }
                        ChatImgPreviewActivity.start(context, msgImg, imgMsgList);
                    } else if (context instanceof NoteActivity) {
                        List<ChatMsg> imgMsgList = new ArrayList<>();
                        List<ChatMsg> msgList = ((NoteActivity) context).getMsgList();
                        // This is the same flattening as the chat branch but with no burn-message
                        // filter; any other host context opens no preview.
                        for (ChatMsg messageBean : msgList) {
                            if (messageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE) {
                                imgMsgList.add(messageBean);
                            }
                            if (messageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE_MULTI) {
                                for (MsgImg msg : ((MsgNineBlock) messageBean).getMsgImgList()) {
                                    imgMsgList.add(msg);
                                }
                            }
                        }
                        ChatImgPreviewActivity.start(context, msgImg, imgMsgList);
                    }
                }

                @Override
                public boolean OnItemLongClick(int position, View v) {
                    // Returning true consumes the long press even when there is no owning view to
                    // forward it to.
                    if (chatMessageView != null) {
                        chatMessageView.exeLongClick();
                    }
                    return true;
                }
            });
            return true;
        }
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onLongClick() {

    }

    @Override
    public void setProgress(long localID, int progress) {
        super.setProgress(localID, progress);
        // The bar is made visible on every update and hidden only when progress is exactly 100.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void downNineImg() {
        // The localID key in SettingConfig acts as an in-flight marker: the download starts only
        // when no key exists, and both callbacks remove it, so a rebind during a download does
        // nothing.
        if (!SettingConfig.hasKey(msgNineBlock.getLocalID() + "")) {
            SettingConfig.addKey(msgNineBlock.getLocalID() + "");
            progressBar.setVisibility(View.VISIBLE);
            // The start time is kept so each callback can log the start, end and elapsed
            // milliseconds through TrackLog.
            final long time_downloadNineBoxImage_start = System.currentTimeMillis();
            RequestHelper.downloadNineBoxImage(msgNineBlock, new RequestCallBack<Long, String, Byte[]>() {
                @Override
                public void handleSuccess(Long totalLen, String fileName, Byte[] arg) {
                    TrackLog.save(ChatNineImgView.class.getSimpleName() + "_" +
                            "RequestHelper.downloadNineBoxImage()_handleSuccess:" +
                            time_downloadNineBoxImage_start + "," +
                            System.currentTimeMillis() + "," +
                            (System.currentTimeMillis() - time_downloadNineBoxImage_start));
                    SettingConfig.removeKey(msgNineBlock.getLocalID() + "");
                    progressBar.setVisibility(View.GONE);
                    notifyFinish();
                    adapter.notifyDataSetChanged();
                    // When downCount matches arg[1], refreshAdapter runs and the counter restarts
                    // at zero; otherwise the counter advances. Example: if every call reports 2
                    // and no failures occur, the third success since the last reset takes the
                    // refresh branch.
                    if (downCount == arg[1]) {
                        refreshAdapter();
                        downCount = 0;
                    } else {
                        downCount++;
                    }
                }

                @Override
                public void handleFailure(int code, String msg) {
                    TrackLog.save(ChatNineImgView.class.getSimpleName() + "_" +
                            "RequestHelper.downloadNineBoxImage()_handleFailure:" +
                            time_downloadNineBoxImage_start + "," +
                            System.currentTimeMillis() + "," +
                            (System.currentTimeMillis() - time_downloadNineBoxImage_start) + "," +
                            code);
                    // A failure still advances the counter, so it counts toward the comparison
                    // made on a later success.
                    downCount++;
                    SettingConfig.removeKey(msgNineBlock.getLocalID() + "");
                    progressBar.setVisibility(View.GONE);
                }
            }, null);
        }
    }

    /**
     * Binds the image list to grid cells; the constructor keeps the list object it is given rather
     * than a copy.
     */
    private class NineImgAdapter extends BaseRecyclerAdapter<NineImgHolder> {
        private List<MsgImg> imgList;

        public NineImgAdapter(List<MsgImg> roomList) {
            this.imgList = roomList;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NineImgHolder(View.inflate(context, R.layout.photos_grid_item, null));
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            bindOnItemClickListener(holder, position);
            NineImgHolder viewHolder = (NineImgHolder) holder;
            // Cells never show the checkbox from the item layout.
            viewHolder.cbCheck.setVisibility(View.GONE);
            MsgImg msgImg = imgList.get(position);
            // A null entry gets the error image and keeps the item layout's own size, because
            // setViewParam is skipped.
            if (msgImg == null) {
                ImageUtil.loadResDefault(viewHolder.customImageView, R.mipmap.pictures_error);
            } else {
                setViewParam(viewHolder.customImageView);
                showImg(viewHolder.customImageView, msgImg);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields an empty grid instead of an exception.
            return imgList == null ? 0 : imgList.size();
        }

        private void setViewParam(CustomImageView customImageView) {
            // Every cell is forced to a 56dp square converted to pixels, whatever size the
            // inflated item layout declares.
            int itemW = DisplayUtils.dip2px(context, 56);
            ViewGroup.LayoutParams param = customImageView.getLayoutParams();
            param.width = itemW;
            param.height = itemW;
            customImageView.setLayoutParams(param);
        }
    }


    private class NineImgHolder extends BaseRecyclerViewHolder {
        private CustomImageView customImageView;
        private CheckBox cbCheck;

        public NineImgHolder(View itemView) {
            super(itemView);
            customImageView = (CustomImageView) itemView.findViewById(R.id.img_photos_item);
            cbCheck = (CheckBox) itemView.findViewById(R.id.ch_photos_item);
        }
    }

    private void showImg(CustomImageView customImageView, MsgImg chatMsg) {
        // Uses the local thumbnail when ImageUtil reports that one exists, passing the error image
        // to loadChatThumb. Otherwise it shows the default image until the success callback's
        // notifyDataSetChanged triggers a rebind.
        boolean exitsThumb = ImageUtil.chatThumbExist(chatMsg);
        if (exitsThumb) {
            ImageUtil.loadChatThumb(customImageView, chatMsg, R.mipmap.pictures_error);
        } else {
            ImageUtil.loadResDefault(customImageView, R.mipmap.pictures_default);
        }
    }
}
