/*
 * Shows chat messages as a grid of square tiles, one per image, file or web-link message, each
 * with an optional caption below it. Binding picks the tile content by message type. Images use a
 * local thumbnail when one exists, and otherwise start a thumbnail download. Files get an icon
 * chosen from their extension. Links show their title and remote picture. Each image view carries
 * its bound message as a tag, and the download callbacks rely on that tag. A successful download
 * refreshes the whole list, so the rebind finds the local thumbnail.
 */
package com.evvonex.im.ui.adapter;

import com.cydavio.vrv.util.DeviceParams;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgWeb;

import java.util.List;
import java.util.Locale;

public class ChatFileAdapter extends BaseRecyclerAdapter<ChatFileAdapter.GroupFileViewHolder> {

    private Context context;
    private List<? extends ChatMsg> list;

    public ChatFileAdapter(Context context, List<ChatMsg> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns null instead of throwing for positions outside the list, for example -1, or 5 when
     * the list has 5 items.
     */
    public ChatMsg getItemObject(int position) {
        if (position >= 0 && position < getItemCount()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout's root size attributes are not applied;
        // the holder constructor sets the tile size in code instead.
        View view = View.inflate(context, R.layout.photos_grid_item, null);
        return new GroupFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
        GroupFileViewHolder holder = (GroupFileViewHolder) viewHolder;
        bindOnItemClickListener(holder, position);
        ChatMsg msg = list.get(position);
        // The tag is set before the type switch because a pending thumbnail download compares it
        // on failure to tell whether this recycled view still shows the same message.
        holder.img.setTag(R.id.img_photos_item, msg);
        switch (msg.getMsgType()) {
            case ChatMsgApi.TYPE_IMAGE://图片
                MsgImg msgImage = (MsgImg) msg;
                holder.tvFileName.setVisibility(View.GONE);
                if (ImageUtil.chatThumbExist(msgImage)) {
                    ImageUtil.loadChatThumb(holder.img, msgImage, R.mipmap.pictures_default);
                } else {
                    downloadThumbImg(holder.img, msgImage);
                }
                break;
            case ChatMsgApi.TYPE_FILE://文件
                MsgFile msgFile = (MsgFile) msg;
                // The file name's extension drives the icon, so "Report.PDF" becomes "PDF" and
                // then the pdf icon.
                String suffix = getSuffixByPath(msgFile.getFileName());
                int resId = getResIdBySuffix(suffix);
                if (resId == 0) {
                    holder.img.setImageResource(R.mipmap.chat_file_unknow);
                } else {
                    holder.img.setImageResource(resId);
                }
                holder.tvFileName.setVisibility(View.VISIBLE);
                holder.tvFileName.setText(msgFile.getFileName());

                break;
            case ChatMsgApi.TYPE_WEB_LINK://网页链接
                MsgWeb msgWeb = (MsgWeb) msg;
                holder.tvFileName.setVisibility(View.VISIBLE);
                holder.tvFileName.setText(msgWeb.getTitle());
                // The link icon is the placeholder while the remote picture loads or when it
                // cannot be shown.
                ImageUtil.loadRemoteUrl(holder.img, msgWeb.getImg(), R.mipmap.chat_file_link);
                break;
            // Any other message type still gets a visible caption and the default picture, so a
            // recycled tile never keeps the previous item's content.
            default:
                holder.tvFileName.setVisibility(View.VISIBLE);
                holder.tvFileName.setText("Unknown msg");
                ImageUtil.loadResDefault(holder.img, R.mipmap.pictures_default);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Shows the default picture at once, then fetches the thumbnail. The URL is recorded in
     * SettingConfig before the request and removed in both callbacks, which marks a download as in
     * flight and keeps repeated binds of the same message from starting another.
     */
    private void downloadThumbImg(final CustomImageView imgView, final MsgImg msgImg) {
        ImageUtil.loadResDefault(imgView, R.mipmap.pictures_default);
        final String url = msgImg.getThumbUrl();
        if (!TextUtils.isEmpty(url) && !SettingConfig.hasKey(url)) {
            if (!SettingConfig.hasKey(url)) {
                SettingConfig.addKey(url);
                final long time_downloadChatImage_start = System.currentTimeMillis();
                RequestHelper.downloadChatImage(msgImg, false, new RequestCallBack<String, Long, Void>() {
                    @Override
                    public void handleSuccess(final String filePath, Long value, Void aVoid) {
                        TrackLog.save(ChatFileAdapter.class.getSimpleName() + "_RequestHelper.downloadChatImage()_handleSuccess:" + time_downloadChatImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatImage_start));
                        SettingConfig.removeKey(url);
                        // Refreshes every item rather than one view, because the view captured
                        // here may have been recycled for another message; the rebind then finds
                        // the thumbnail through chatThumbExist.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg) {
                        TrackLog.save(ChatFileAdapter.class.getSimpleName() + "_RequestHelper.downloadChatImage()_handleFailure:" + time_downloadChatImage_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadChatImage_start) + "," + errCode);
                        super.handleFailure(errCode, errMsg);
                        SettingConfig.removeKey(url);
                        // On failure the error picture goes into the view captured when the
                        // request started, only while that view still shows this message.
                        if (imgView.getTag(R.id.img_photos_item) == msgImg) {
                            ImageUtil.loadResDefault(imgView, R.mipmap.pictures_error);
                        }
                    }
                }, null);
            }
        }
    }

    /**
     * Returns the text after the last dot. "a.b.docx" gives "docx", "name." gives "", and a name
     * with no dot is returned whole, so "README" is treated as its own suffix. Null or empty input
     * gives "".
     */
    private String getSuffixByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else if (path.lastIndexOf(".") != -1) {
            return path.substring(path.lastIndexOf(".") + 1);
        } else {
            return path;
        }
    }

    /**
     * An empty suffix gets the generic file icon, while an unrecognised one gets the unknown-file
     * icon.
     */
    private int getResIdBySuffix(String fileSuffix) {
        if (TextUtils.isEmpty(fileSuffix)) {
            return R.mipmap.chat_file_icon;
        }
        int resId;
        // Lowercasing with a fixed locale keeps the comparisons below independent of the device
        // language.
        fileSuffix = fileSuffix.toLowerCase(Locale.US);
        if (fileSuffix.equals("aiff") || fileSuffix.equals("mp3") || fileSuffix.equals("m4a")) {
            resId = R.mipmap.chat_file_aiff;//音频
        } else if (fileSuffix.equals("apk")) {
            resId = R.mipmap.chat_file_apk;//安装包
        } else if (fileSuffix.equals("asf") || fileSuffix.equals("mp4")) {
            resId = R.mipmap.chat_file_asf;//视频
        } else if (fileSuffix.equals("bat")) {
            resId = R.mipmap.chat_file_bat;//文字 批处理文件
        } else if (fileSuffix.equals("dll")) {
            resId = R.mipmap.chat_file_dll;//文字 封装库文件
        } else if (fileSuffix.equals("doc") || fileSuffix.equals("docx")) {
            resId = R.mipmap.chat_file_doc;//微软文档
        } else if (fileSuffix.equals("xls") || fileSuffix.equals("xlsx")) {
            resId = R.mipmap.chat_file_xls;//微软EXCEL
        } else if (fileSuffix.equals("exe")) {
            resId = R.mipmap.chat_file_exe;//微软执行文件
        } else if (fileSuffix.equals("html") || fileSuffix.equals("htm")) {
            resId = R.mipmap.chat_file_html;//超文本标记语言文本（.htm、.html）
        } else if (fileSuffix.equals("pdf")) {
            resId = R.mipmap.chat_file_pdf;//adobe
        } else if (fileSuffix.equals("jpg") || fileSuffix.equals("png")) {
            resId = R.mipmap.chat_file_pic;//JPEG 图像（.jpg）、PNG 图像（.png）
        } else if (fileSuffix.equals("ppt") || fileSuffix.equals("pptx")) {
            resId = R.mipmap.chat_file_ppt;//微软PPT
        } else if (fileSuffix.equals("rar")) {
            resId = R.mipmap.chat_file_rar;//rar
        } else if (fileSuffix.equals("zip")) {
            resId = R.mipmap.chat_file_zip;//zip
        } else if (fileSuffix.equals("txt")) {
            resId = R.mipmap.chat_file_txt;//文字
        } else {
            resId = R.mipmap.chat_file_unknow;
        }
        return resId;
    }

    /**
     * An inner (non-static) class, because it reads the adapter's context to measure the screen.
     */
    public class GroupFileViewHolder extends BaseRecyclerViewHolder {
        CustomImageView img;
        CheckBox checkBox;
        TextView tvFileName;

        public GroupFileViewHolder(View itemView) {
            super(itemView);
            img = (CustomImageView) itemView.findViewById(R.id.img_photos_item);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int screenWidth = DeviceParams.screenWidth(context);
            // The division is integer division, so a 1080-pixel-wide screen gives 360 and a
            // 1081-pixel one also gives 360; three tiles fill one row.
            int wantLen = (int) (screenWidth / 3 + 0.5);
            // The cast requires the image's parent in the item layout to be a RelativeLayout, or
            // construction throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = wantLen;
            layoutParams.height = wantLen;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            img.setLayoutParams(layoutParams);

            checkBox = (CheckBox) itemView.findViewById(R.id.ch_photos_item);
            // The selection checkbox in the shared photo-grid layout is hidden for every tile
            // here.
            checkBox.setVisibility(View.GONE);
            tvFileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvFileName.getLayoutParams();
            // The caption is as wide as the tile, so long file names wrap or clip within one
            // column.
            layoutParams1.width = wantLen;
            tvFileName.setLayoutParams(layoutParams1);
        }
    }

}
