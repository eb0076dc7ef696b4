/*
 * Shows a list of chat image messages and acts on taps on each thumbnail. A tap opens the full
 * picture through the Intent that FileUtil.openFile builds, downloading or decrypting it first
 * when needed. A long press opens a small menu whose entries either start SelectContactNewActivity
 * with the message's data or write the message's image or file into directory 108. getView binds
 * each row through loadPicMsg, which draws the thumbnail and attaches both listeners; the
 * listeners branch on message type, docid and which cache files already exist. Downloads report
 * back through three Handler fields, which dismiss the shared progress popup and then show a toast
 * or open the file.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.ui.common.SelectContactNewActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter over the caller's ChatMessage list, where every row is the li_style layout with a
 * single ImageView. All popups, handlers and file actions start from that image view's click and
 * long-click listeners. The fields below carry state from a user action to the Handler callback
 * that arrives later, so they are shared by every row.
 */
public class ListAdapter extends BaseAdapter {
    /**
     * Progress popup shown while a big picture or file downloads. It is created just before
     * loadBigPic or downloadFile starts, and each of the three handlers dismisses it first, so it
     * stays up until the first result message arrives. Starting another download replaces the
     * reference.
     */
    private PopWindowInterface imginter; // 下载大图的popwindow
    /**
     * Receives the results of the big-picture downloads that openBurnPop starts. new Handler()
     * without a Looper binds to the Looper of the thread that constructs the adapter. The adapter
     * must therefore be built on the main thread so that the dismiss, toast and startActivity
     * calls here run on it.
     */
    private Handler callbackHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (imginter != null) {
                imginter.dismiss();
            }
            String path;
            // arg2 selects where the path travels: 1 means it arrives as msg.obj, and any other
            // value means it sits in the data Bundle under Global.HANDLER_MSG_KEY. For example,
            // arg2 = 1 with obj "/x/a.jpg" yields path "/x/a.jpg" but never opens anything,
            // because the launch below also requires arg2 != 1.
            if (msg.arg2 == 1) {
                path = (String) msg.obj;
            } else {
                Bundle b = msg.getData();
                path = b.getString(Global.HANDLER_MSG_KEY);
            }

            // Only a non-null path delivered through the Bundle opens a file through
            // startActivityViewFile; a path delivered in obj just closes the progress popup.
            if (path != null && path != "") {
                if (msg.arg2 != 1) {
                    startActivityViewFile(path);
                }
            }
            if (path == "") {
                ToastUtil
                        .showMessage(context, "大图下载失败", Toast.LENGTH_SHORT);
            }
        }
    };
    /**
     * Context given at construction. It must be an Activity, because the popups and the transmit
     * action cast it to Activity, and the transmit action calls finish on it. It is also the
     * context for every toast, string lookup and startActivity in the class.
     */
    private Context context = null;
    /**
     * The caller's list itself, not a copy. getCount and getView read it live, so the caller must
     * call notifyDataSetChanged after changing it. A null list makes getCount throw.
     */
    private List<ChatMessage> chatList = null;
    /**
     * Long-press menu window. Each long press overwrites this field, and the menu's own listeners
     * dismiss the window through this field before they act.
     */
    private PopupWindow popup = null;
    /**
     * Confirmation popup shared by all save-as branches. Each branch checks popw == null ||
     * !popw.isshow() before building a new one, so a second action cannot stack another
     * confirmation over one that is still showing; while one is shown, the new request is dropped
     * without feedback.
     */
    private PopWindowInterface popw = null;
    private String TAG = "ListAdapter";

    /**
     * Receives the outcome of NetUtils.downloadFile for type 6 messages, which only the save-as
     * menu starts. It dismisses the progress popup for every message it gets; only the two what
     * codes below produce a toast, and any other code is only logged.
     */
    private Handler downfileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            VrvLog.d(TAG, "downfile handler,msg.what=" + msg.what
                    + " ,msg.arg1=" + msg.arg1 + " ,msg.arg2=" + msg.arg2);
            if (imginter != null) {
                imginter.dismiss();
            }
            // 显示文件路径
            switch (msg.what) {
            // Success case: the downloaded path arrives in the data Bundle under
            // Global.HANDLER_MSG_KEY and is appended to tip_download_filepath in the toast.
            // Nothing is written to the 108 location here; choosing save-as again afterwards finds
            // the downloaded file and decrypts or copies it.
            case Global.DOWNLOAD_DONE:
                VrvLog.d(TAG, "DOWNLOAD_DONE");
                Bundle db = msg.getData();
                String filepath = db.getString(Global.HANDLER_MSG_KEY);
                VrvLog.d(TAG, "download success!");
                ToastUtil.showMessage(context, context
                        .getString(R.string.tip_download_filepath) + filepath,
                        Toast.LENGTH_SHORT);
                break;
            // A what of -104 carries an error text under the same Bundle key that the success path
            // uses, and the text is appended to tip_download_fail_cause. If that key is absent,
            // getString returns null and string concatenation prints the word null in the toast.
            case -104:
                VrvLog.d(TAG, "ERROR_CODE_DOWNLOAD_CONFIG");
                Bundle errorbundle = msg.getData();
                String errormsg = errorbundle.getString(Global.HANDLER_MSG_KEY);
                ToastUtil.showMessage(context, context
                        .getString(R.string.tip_download_fail_cause)
                        + errormsg, Toast.LENGTH_SHORT);
                break;
            }
        }
    };// 文件下載Handler

    /**
     * Receives the results of loadBigPic when the save-as menu starts it because the type 5, docid
     * 1 big picture is not cached yet. Like callbackHandler, it dismisses the progress popup
     * first, but it only reports by toast: it opens nothing and does not decrypt into the 108
     * copy.
     */
    private Handler saveAsHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            VrvLog.d(TAG, "save handler,msg.what=" + msg.what + " ,msg.arg1="
                    + msg.arg1 + " ,msg.arg2=" + msg.arg2);
            if (imginter != null) {
                imginter.dismiss();
            }
            String path;
            // Here arg2 == 2, not 1 as in callbackHandler, marks a path carried in msg.obj; any
            // other value reads the path from the data Bundle under Global.HANDLER_MSG_KEY.
            if (msg.arg2 == 2) {
                path = (String) msg.obj;
            } else {
                Bundle b = msg.getData();
                path = b.getString(Global.HANDLER_MSG_KEY);
            }
            VrvLog.d(TAG, "path=" + path);
            if (path != null && path != "") {

                ToastUtil.showMessage(context, context
                        .getString(R.string.tip_big_img_download_success),
                        Toast.LENGTH_SHORT);

            }
            // A null path, or one whose content is empty by equals, gives the failure toast.
            if (path == null || (path != null && path.equals(""))) {
                ToastUtil
                        .showMessage(context, context
                                .getString(R.string.tip_big_img_download_fail),
                                Toast.LENGTH_SHORT);

            }
        }
    };// 大图保存handler

    /**
     * Creates the inflater once from the given context. Nothing is drawn until the list view asks
     * for rows.
     */
    public ListAdapter(Context context, List<ChatMessage> chatList) {
        this.context = context;
        this.chatList = chatList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The row count follows the current size of the shared list on every call.
     */
    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ChatMessage typed as Object. A position outside the list throws from
        // List.get.
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when earlier items are inserted or
        // removed; hasStableIds is left at the BaseAdapter default.
        return position;
    }

    /**
     * Holds the row's ImageView so that recycled rows skip findViewById. The holder is stored as
     * the row view's tag.
     */
    static class ViewHolder {
        private ImageView imgview;
    }

    private LayoutInflater mInflater;

    /**
     * Inflates li_style only when no recycled view is offered; otherwise it reuses the holder from
     * the tag. It then rebinds the image and listeners for the message at this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatMessage message = chatList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the layout parameters on the layout's root element are not applied
            // from a parent at inflation time.
            convertView = mInflater.inflate(R.layout.li_style, null);
            holder = new ViewHolder();
            holder.imgview = (ImageView) convertView
                    .findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so the listeners always capture the message at the
        // current position rather than one from the row's previous use.
        loadPicMsg(message, holder);
        return convertView;
    }

    /**
     * 加载图片信息
     * 
     * @param message
     * @param chatHolder
     */
    private void loadPicMsg(final ChatMessage message,
            ViewHolder chatHolder) {
        // Draws the thumbnail in up to three steps: build a local cache path from the thumbnail
        // URL, ask ImageUtil.loadPic for a bitmap, and if none comes back try getImageFromLocal.
        // The click and long-click listeners are then installed, which happens even when the
        // message has no thumbnail URL.
        String path = null;
        String imagePath = null;
        // getThumbUrl(true) decides whether anything is drawn. An empty or null result skips both
        // the cache-path step and the loading steps below.
        path = message.getTaskBody().getThumbUrl(true);
        if (!TextUtils.isEmpty(path)) {
            // 启动bitmap加载任务
            if (message.getTaskBody().getDocid() == 1) {// 阅后即焚
                // The cache file keeps the URL's last segment, slash included. For the thumbnail
                // path "a/b/pic.jpg", substring(lastIndexOf("/")) gives "/pic.jpg", which is
                // appended to directory 106 when docid is 1 and to 107 otherwise. A path with no
                // slash gives lastIndexOf -1, and substring(-1) throws
                // StringIndexOutOfBoundsException.
                imagePath = ImageUtil
                        .getCachePath(106)
                        .concat(path.substring(path.lastIndexOf("/")));

            } else {// 自由模式
                imagePath = ImageUtil
                        .getCachePath(107)
                        .concat(path.substring(path.lastIndexOf("/")));
            }
        }
        // 设置缩略图
        // 取本地缩略图
        if (!TextUtils.isEmpty(path)) {

            // Each bind creates a fresh callback tied to this row's ImageView and hands it to
            // loadPic together with the docid, the cache path and the remote path.
            IImageCallBack callBack = new ImageCallBackImpl(chatHolder.imgview);
            Bitmap bitmap = ImageUtil.loadPic(message.getTaskBody()
                    .getDocid(), imagePath, path, chatHolder.imgview, callBack);
            // A non-null bitmap from loadPic is shown at once; null falls through to the local
            // lookup.
            if (bitmap != null) {
                chatHolder.imgview.setImageBitmap(bitmap);
            } else {
                // 先从本地缓存中取
                if (!TextUtils.isEmpty(message.getTaskBody().getThumbUrl(
                        false))) {
                    // Fallback read of the same imagePath. It runs only when getThumbUrl(false) is
                    // non-empty, and it passes the fixed code 107 and true whatever the docid. If
                    // it also returns null, the view keeps whatever it already showed.
                    Bitmap localbitmap = ImageUtil.getImageFromLocal(message
                            .getTaskBody().getDocid(), imagePath,
                            107, true);
                    if (localbitmap != null) {
                        chatHolder.imgview.setImageBitmap(localbitmap);
                    }
                }
            }
        }

        // A tap on the thumbnail hands the tapped view and this row's message to openBurnPop.
        chatHolder.imgview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                openBurnPop(v, message);
            }
        });
        // Each long press builds a fresh menu from popup_item_button and shows it in the centre of
        // the window.
        chatHolder.imgview
                .setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(final View v) {
                        View pop = View.inflate(context,
                                R.layout.popup_item_button, null);
                        LinearLayout ll_transmit = (LinearLayout) pop
                                .findViewById(R.id.ll_transmit);
                        LinearLayout ll_save_as = (LinearLayout) pop
                                .findViewById(R.id.ll_save_as);
                        LinearLayout ll_copy = (LinearLayout) pop
                                .findViewById(R.id.ll_copy);
                        LinearLayout ll_delete = (LinearLayout) pop
                                .findViewById(R.id.ll_delete);
                        LinearLayout ll_stick = (LinearLayout) pop
                                .findViewById(R.id.ll_stick);
                        LinearLayout ll_more = (LinearLayout) pop
                                .findViewById(R.id.ll_more);
                        // For message type 5, only the transmit and save-as entries stay visible.
                        // For any other type, all six keep the visibility the layout gives them,
                        // and in both cases only transmit and save-as get listeners here.
                        if (message.getMsgType() == 5) {
                            ll_transmit.setVisibility(View.VISIBLE);
                            ll_save_as.setVisibility(View.VISIBLE);
                            ll_copy.setVisibility(View.GONE);
                            ll_delete.setVisibility(View.GONE);
                            ll_stick.setVisibility(View.GONE);
                            ll_more.setVisibility(View.GONE);
                        }
                        // The true flag makes the window focusable. With a background drawable
                        // set, here fully transparent color 0, a touch outside the window or the
                        // back key dismisses it.
                        popup = new PopupWindowSafety(pop,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // 可以不接触屏，自动消失
                        popup.setBackgroundDrawable(new ColorDrawable(0));
                        // Gravity.CENTER with offsets (-15, 0) places the menu at the window
                        // centre, shifted 15 pixels left; the view v only supplies the window to
                        // attach to.
                        popup.showAtLocation(v, Gravity.CENTER, -15, 0);

                        // Starts SelectContactNewActivity with the message's data and then
                        // finishes the current Activity, so this screen closes as soon as the
                        // target starts.
                        ll_transmit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (popup != null) {
                                    popup.dismiss();
                                }
                                Intent intenttransmit = new Intent(context,
                                        SelectContactNewActivity.class);
                                Bundle bundle = new Bundle();
                                // These four keys make up the whole payload, and any reader must
                                // use the same spellings: the media URL from getMediaUrl(false),
                                // the type byte, the raw body, and byte 0 under
                                // ThirdShareInLinkdood.
                                bundle.putString(
                                        "MESSAGETYPE_PICTURE",
                                        message.getTaskBody().getMediaUrl(false));
                                bundle.putByte("MESSAGETYPE",
                                        message.getMsgType());
                                bundle.putString("MESSAGEBODY",
                                        message.getBody());
                                bundle.putByte("ThirdShareInLinkdood",
                                        (byte) 0);

                                intenttransmit.putExtras(bundle);
                                context.startActivity(intenttransmit);
                                ((Activity) context).finish();
                            }
                        });

                        // Save-as branches first on message type (5 or 6), then on docid, then on
                        // which cache files exist. A branch either writes a file at a 108 location
                        // and toasts its path, or offers a download first when the source is not
                        // on disk. In all branches but the type 5 free-mode thumbnail, an existing
                        // 108 file leads to a popw confirmation before it is deleted and
                        // rewritten.
                        ll_save_as.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(final View v) {
                                // The menu is dismissed before any work, so the confirmation or
                                // toast that follows is not covered by it.
                                if (popup != null) {
                                    popup.dismiss();
                                }
                                VrvLog.d(TAG, "ll_save_as");
                                // For type 5, getMediaUrl() decides between the big picture
                                // (non-null) and the thumbnail fallback. docid 1 sources are
                                // decrypted with the message key, and all others are copied.
                                if (message.getMsgType() == 5) {
                                    final String path = message.getTaskBody().getMediaUrl();

                                    // 阅后即焚
                                    if (message.getTaskBody().getDocid() == 1) {
                                        // 大图
                                        if (path != null) {
                                            // 加密文件路径
                                            final String imageEncryptPath = ImageUtil
                                                    .getCachePath(106)
                                                    .concat(path.substring(
                                                            path.lastIndexOf("/")));
                                            // The 106 file is what decrypt reads, and the 108 file
                                            // with the same name is where it writes.
                                            boolean fileIsExists = ImageUtil
                                                    .fileIsExists(imageEncryptPath);
                                            final String imageCollectPath = ImageUtil
                                                    .getCachePath(108)
                                                    .concat(path.substring(
                                                            path.lastIndexOf("/")));
                                            if (fileIsExists) {
                                                if (ImageUtil
                                                        .fileIsExists(imageCollectPath)) {

                                                    // If a confirmation is already showing, this request
                                                    // is dropped and nothing is saved.
                                                    if (popw == null
                                                            || !popw
                                                                    .isshow()) {
                                                        List<String> lists = new ArrayList<String>();
                                                        lists.add(context
                                                                .getString(R.string.chatadapter_22));
                                                        lists.add(context
                                                                .getString(R.string.pop_friendly_tip));
                                                        lists.add(context
                                                                .getString(R.string.chatadapter_23));
                                                        // The three strings go to PopWindowInterface in this
                                                        // order, together with the long-pressed view.
                                                        // dealdata then receives isclick, and only true goes
                                                        // ahead.
                                                        popw = new PopWindowInterface(
                                                                (Activity) context,
                                                                lists, v);
                                                        popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {

                                                            @Override
                                                            public void dealdata(
                                                                    boolean isclick) {
                                                                // On confirmation, the old 108 file is deleted
                                                                // before decrypt writes to that path, so decrypt
                                                                // writes into a freshly cleared location.
                                                                if (isclick) {
                                                                    popw.dismiss();
                                                                    File imageCollect = new File(
                                                                            imageCollectPath);
                                                                    imageCollect
                                                                            .delete();
                                                                    // Decrypts with the message's own key. A failure
                                                                    // shows an error and nothing is reported as saved.
                                                                    try {
                                                                        VrvLog.d(TAG,
                                                                                "6============================EncryptUtils.decrypt===========================");
                                                                        EncryptUtils
                                                                                .decrypt(imageEncryptPath,
                                                                                        imageCollectPath,
                                                                                        message.getTaskBody()
                                                                                                .getMsg_key());
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        ToastUtil.showMessage(context, context.getString(R.string.tip_decrypt_fail),
                                                                                Toast.LENGTH_SHORT);
                                                                        return;
                                                                    }
                                                                    // The toast shows the target relative to external
                                                                    // storage. If getExternalStorageDirectory gives
                                                                    // "/sdcard", tipPath becomes "/sdcard/", and a
                                                                    // target "/sdcard/d/pic.jpg" is shown as
                                                                    // "d/pic.jpg"; a target outside that root is shown
                                                                    // in full. The same trimming repeats in the other
                                                                    // type 5 big-picture and docid 1 branches.
                                                                    String tipPath = Environment
                                                                            .getExternalStorageDirectory()
                                                                            .getPath()
                                                                            + "/";
                                                                    if (imageCollectPath
                                                                            .contains(tipPath)) {
                                                                        tipPath = imageCollectPath.substring(
                                                                                        imageCollectPath.indexOf(tipPath)
                                                                                                + tipPath.length());
                                                                    } else {
                                                                        tipPath = imageCollectPath;
                                                                    }
                                                                    ToastUtil
                                                                            .showMessage(
                                                                                    context,
                                                                                    context.getString(R.string.saved_path)
                                                                                            + tipPath,
                                                                                    Toast.LENGTH_SHORT);
                                                                }

                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // There is no 108 file yet, so decrypt runs straight
                                                    // away without asking. On failure, the decrypt-fail
                                                    // toast shows and return skips the saved-path toast.
                                                    try {
                                                        VrvLog.d(TAG,
                                                                "7============================EncryptUtils.decrypt===========================");
                                                        EncryptUtils
                                                                .decrypt(imageEncryptPath,
                                                                        imageCollectPath,
                                                                        message.getTaskBody()
                                                                                .getMsg_key());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        ToastUtil.showMessage(context, context.getString(R.string.tip_decrypt_fail),
                                                                Toast.LENGTH_SHORT);
                                                        return;
                                                    }
                                                    String tipPath = Environment
                                                            .getExternalStorageDirectory()
                                                            .getPath()
                                                            + "/";
                                                    if (imageCollectPath
                                                            .contains(tipPath)) {
                                                        tipPath = imageCollectPath.substring(
                                                                        imageCollectPath.indexOf(tipPath)
                                                                                + tipPath.length());
                                                    } else {
                                                        tipPath = imageCollectPath;
                                                    }
                                                    ToastUtil
                                                            .showMessage(
                                                                    context,
                                                                    context.getString(R.string.saved_path)
                                                                            + tipPath,
                                                                    Toast.LENGTH_SHORT);
                                                }
                                            } else // 如没有下载大图，提示是否下载大才看
                                            {
                                                // The 106 source is missing, so the user is offered
                                                // a download instead, and confirming starts
                                                // loadBigPic into the 106 path. Decryption into 108
                                                // does not follow on its own: saveAsHandle only
                                                // reports the result, and a later save-as finds the
                                                // 106 file and decrypts it.
                                                if (popw == null
                                                        || !popw.isshow()) {
                                                    List<String> lists = new ArrayList<String>();
                                                    lists.add(context
                                                            .getString(R.string.tip_download_big_picture_yes));
                                                    lists.add(context
                                                            .getString(R.string.pop_friendly_tip));
                                                    lists.add(context
                                                            .getString(R.string.tv_download));
                                                    popw = new PopWindowInterface(
                                                            (Activity) context,
                                                            lists, v);
                                                    popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {

                                                        @Override
                                                        public void dealdata(
                                                                boolean isclick) {
                                                            if (isclick) {
                                                                popw.dismiss();

                                                                // Progress popup shown over the long-pressed view
                                                                // while the download runs; saveAsHandle dismisses
                                                                // it.
                                                                imginter = new PopWindowInterface(
                                                                        (Activity) context,
                                                                        v, false);

                                                                // The callback wraps saveAsHandle, so this
                                                                // download's result goes there rather than to
                                                                // callbackHandler.
                                                                IImageCallBack callBack = new ImageCallBackImpl(
                                                                        saveAsHandle);
                                                                VrvLog.d(TAG,
                                                                        "3============================ImageUtil.loadBigPic===========================");
                                                                ImageUtil
                                                                        .loadBigPic(
                                                                                message.getTaskBody()
                                                                                        .getDocid(),
                                                                                imageEncryptPath,
                                                                                path,
                                                                                callBack);

                                                            }
                                                        }
                                                    });

                                                }
                                            }
                                        } else {
                                            // 获取缩略图
                                            final String cachepath = message
                                                    .getTaskBody().getThumbUrl();
                                            // With no big-picture URL, getThumbUrl() itself is the
                                            // decrypt source, and it must already exist on disk.
                                            if (cachepath != null
                                                    && ImageUtil
                                                            .fileIsExists(cachepath)) {
                                                // The 108 target takes the thumbnail's file name: a
                                                // thumbnail at "t/pic.jpg" gives "/pic.jpg" appended
                                                // to directory 108.
                                                final String cacheCollectpath = ImageUtil
                                                        .getCachePath(108)
                                                        .concat(cachepath.substring(
                                                                cachepath
                                                                        .lastIndexOf("/")));
                                                if (ImageUtil
                                                        .fileIsExists(cacheCollectpath)) {

                                                    if (popw == null
                                                            || !popw
                                                                    .isshow()) {
                                                        List<String> lists = new ArrayList<String>();
                                                        lists.add(context
                                                                .getString(R.string.chatadapter_22));
                                                        lists.add(context
                                                                .getString(R.string.pop_friendly_tip));
                                                        lists.add(context
                                                                .getString(R.string.chatadapter_23));
                                                        popw = new PopWindowInterface(
                                                                (Activity) context,
                                                                lists, v);
                                                        popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {

                                                            @Override
                                                            public void dealdata(
                                                                    boolean isclick) {
                                                                if (isclick) {
                                                                    popw.dismiss();
                                                                    File imageCollect = new File(
                                                                            cacheCollectpath);
                                                                    imageCollect
                                                                            .delete();
                                                                    try {
                                                                        VrvLog.d(TAG,
                                                                                "9============================EncryptUtils.decrypt===========================");
                                                                        EncryptUtils
                                                                                .decrypt(cachepath,
                                                                                        cacheCollectpath,
                                                                                        message.getTaskBody()
                                                                                                .getMsg_key());
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        ToastUtil.showMessage(context, context.getString(R.string.tip_decrypt_fail),
                                                                                Toast.LENGTH_SHORT);
                                                                        return;
                                                                    }
                                                                    String tipPath = Environment
                                                                            .getExternalStorageDirectory()
                                                                            .getPath()
                                                                            + "/";
                                                                    if (cacheCollectpath
                                                                            .contains(tipPath)) {
                                                                        tipPath = cacheCollectpath
                                                                                .substring(cacheCollectpath
                                                                                        .indexOf(tipPath)
                                                                                        + tipPath.length());
                                                                    } else {
                                                                        tipPath = cacheCollectpath;
                                                                    }
                                                                    ToastUtil
                                                                            .showMessage(
                                                                                    context,
                                                                                    context.getString(R.string.saved_path)
                                                                                            + tipPath,
                                                                                    Toast.LENGTH_SHORT);
                                                                }

                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // Unlike the branches above, the saved-path toast
                                                    // sits inside the try after decrypt. An exception
                                                    // therefore skips it and shows no toast at all; only
                                                    // the stack trace is printed.
                                                    try {
                                                        VrvLog.d(TAG,
                                                                "8============================EncryptUtils.decrypt===========================");
                                                        EncryptUtils
                                                                .decrypt(cachepath,
                                                                        cacheCollectpath,
                                                                        message.getTaskBody()
                                                                                .getMsg_key());
                                                        String tipPath = Environment
                                                                .getExternalStorageDirectory()
                                                                .getPath()
                                                                + "/";
                                                        if (cacheCollectpath
                                                                .contains(tipPath)) {
                                                            tipPath = cacheCollectpath.substring(cacheCollectpath
                                                                            .indexOf(tipPath)
                                                                            + tipPath.length());
                                                        } else {
                                                            tipPath = cacheCollectpath;
                                                        }
                                                        ToastUtil
                                                                .showMessage(
                                                                        context,
                                                                        context.getString(R.string.saved_path)
                                                                                + tipPath,
                                                                        Toast.LENGTH_SHORT);

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                // Neither a big-picture URL nor an existing
                                                // thumbnail file is available, so the chatadapter_33
                                                // toast is all that happens.
                                                ToastUtil.showMessage(context,
                                                        context.getString(R.string.chatadapter_33),
                                                        Toast.LENGTH_SHORT);

                                            }
                                        }
                                    } else // 自由模式
                                    {
                                        // Free mode: no key is used, and the downloaded 107 file is
                                        // copied as is.
                                        if (path != null) { // 大图

                                            // In free mode, source and target share the file name:
                                            // the cached copy in 107 and the target in 108.
                                            final String imageCollectPath = ImageUtil
                                                    .getCachePath(108)
                                                    .concat(path.substring(
                                                            path.lastIndexOf("/")));
                                            final String imageCachePath = ImageUtil
                                                    .getCachePath(107)
                                                    .concat(path.substring(
                                                            path.lastIndexOf("/")));
                                            // Only whether the 108 target exists decides between
                                            // asking first and copying at once; the 107 file is
                                            // expected to be in place already.
                                            boolean fileIsExists = ImageUtil
                                                    .fileIsExists(imageCollectPath);
                                            if (fileIsExists) {
                                                if (popw == null
                                                        || !popw
                                                                .isshow()) {
                                                    List<String> lists = new ArrayList<String>();
                                                    lists.add(context
                                                            .getString(R.string.chatadapter_22));
                                                    lists.add(context
                                                            .getString(R.string.pop_friendly_tip));
                                                    lists.add(context
                                                            .getString(R.string.chatadapter_23));
                                                    popw = new PopWindowInterface(
                                                            (Activity) context,
                                                            lists, v);
                                                    popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {

                                                        @Override
                                                        public void dealdata(
                                                                boolean isclick) {
                                                            if (isclick) {
                                                                popw.dismiss();
                                                                File imageCollect = new File(
                                                                        imageCollectPath);
                                                                imageCollect
                                                                        .delete();
                                                                // A plain copy from the 107 cache file to the 108 target replaces
                                                                // the file deleted just above.
                                                                FileUtil.copy(
                                                                        imageCachePath,
                                                                        imageCollectPath);
                                                                String tipPath = Environment
                                                                        .getExternalStorageDirectory()
                                                                        .getPath()
                                                                        + "/";
                                                                if (imageCollectPath
                                                                        .contains(tipPath)) {
                                                                    tipPath = imageCollectPath
                                                                            .substring(imageCollectPath
                                                                                    .indexOf(tipPath)
                                                                                    + tipPath.length());
                                                                } else {
                                                                    tipPath = imageCollectPath;
                                                                }
                                                                ToastUtil
                                                                        .showMessage(
                                                                                context,
                                                                                context.getString(R.string.saved_path)
                                                                                        + tipPath,
                                                                                Toast.LENGTH_SHORT);
                                                            }

                                                        }
                                                    });
                                                }
                                            } else {
                                                // There is no 108 file yet, so the file is copied at
                                                // once and the trimmed target path is reported.
                                                FileUtil.copy(imageCachePath,
                                                        imageCollectPath);

                                                String tipPath = Environment
                                                        .getExternalStorageDirectory()
                                                        .getPath()
                                                        + "/";
                                                if (imageCollectPath
                                                        .contains(tipPath)) {
                                                    tipPath = imageCollectPath
                                                            .substring(imageCollectPath
                                                                    .indexOf(tipPath)
                                                                    + tipPath
                                                                            .length());
                                                } else {
                                                    tipPath = imageCollectPath;
                                                }
                                                ToastUtil.showMessage(
                                                        context,
                                                        context.getString(R.string.saved_path)
                                                                + tipPath,
                                                        Toast.LENGTH_SHORT);
                                            }
                                        } else // 缩略图
                                        {
                                            // 获取缓存图片
                                            String cachepath = message
                                                    .getTaskBody().getThumbUrl();
                                            // The free-mode thumbnail is copied straight to 108
                                            // with no confirmation and no check on the target. The
                                            // toast shows the full, untrimmed target after
                                            // chatadapter_24.
                                            if (cachepath != null
                                                    && ImageUtil
                                                            .fileIsExists(cachepath)) {
                                                String imageCollectPath = ImageUtil
                                                        .getCachePath(108)
                                                        .concat(cachepath.substring(
                                                                cachepath
                                                                        .lastIndexOf("/")));

                                                FileUtil.copy(cachepath,
                                                        imageCollectPath);
                                                ToastUtil.showMessage(context,
                                                        context.getString(R.string.chatadapter_24)
                                                                + imageCollectPath,
                                                        Toast.LENGTH_SHORT);
                                            } else {
                                                // The thumbnail file is missing, so only the
                                                // tip_cache_delete toast shows and nothing is
                                                // copied.
                                                ToastUtil.showMessage(context,
                                                        context.getString(R.string.tip_cache_delete),
                                                        Toast.LENGTH_SHORT);
                                            }
                                        }
                                    }
                                }// 下载到手机中的文件
                                else if (message.getMsgType() == 6) {
                                    // For type 6, an existing thumbnail file is the first choice
                                    // as the source. Only when it is null or absent does the media
                                    // URL lead to the 109 or 110 locations, which may need a
                                    // download.
                                    final String path = message.getTaskBody()
                                            .getMediaUrl();
                                    final String thuberpath = message.getTaskBody()
                                            .getThumbUrl();
                                    if (message.getTaskBody().getDocid() == 1) // 阅后即焚
                                    {
                                        // docid 1 with the thumbnail on disk: decrypt it into 108
                                        // under the same name, asking first if that name is taken.
                                        if (thuberpath != null
                                                && ImageUtil
                                                        .fileIsExists(thuberpath)) {

                                            final String cacheCollectpath = ImageUtil
                                                    .getCachePath(108)
                                                    .concat(thuberpath.substring(
                                                            thuberpath
                                                                    .lastIndexOf("/")));
                                            if (ImageUtil
                                                    .fileIsExists(cacheCollectpath)) {

                                                if (popw == null
                                                        || !popw
                                                                .isshow()) {
                                                    List<String> lists = new ArrayList<String>();
                                                    lists.add(context
                                                            .getString(R.string.chatadapter_25));
                                                    lists.add(context
                                                            .getString(R.string.pop_friendly_tip));
                                                    lists.add(context
                                                            .getString(R.string.chatadapter_23));
                                                    popw = new PopWindowInterface(
                                                            (Activity) context,
                                                            lists, v);
                                                    popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {

                                                        @Override
                                                        public void dealdata(
                                                                boolean isclick) {
                                                            if (isclick) {
                                                                popw.dismiss();
                                                                File imageCollect = new File(
                                                                        cacheCollectpath);
                                                                imageCollect
                                                                        .delete();
                                                                // A decrypt exception is only printed; the
                                                                // chatadapter_24 toast after the catch still runs.
                                                                try {
                                                                    VrvLog.d(TAG,
                                                                            "11============================EncryptUtils.decrypt===========================");
                                                                    EncryptUtils
                                                                            .decrypt(thuberpath,
                                                                                    cacheCollectpath,
                                                                                    message.getTaskBody()
                                                                                            .getMsg_key());
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                                ToastUtil
                                                                        .showMessage(
                                                                                context,
                                                                                context.getString(R.string.chatadapter_24)
                                                                                        + cacheCollectpath,
                                                                                Toast.LENGTH_SHORT);
                                                            }

                                                        }
                                                    });
                                                }
                                            } else {
                                                // Here the toast is inside the try, so it shows only
                                                // if decrypt returned normally.
                                                try {
                                                    VrvLog.d(TAG,
                                                            "10============================EncryptUtils.decrypt===========================");
                                                    EncryptUtils
                                                            .decrypt(thuberpath,
                                                                    cacheCollectpath,
                                                                    message.getTaskBody()
                                                                            .getMsg_key());
                                                    ToastUtil
                                                            .showMessage(
                                                                    context,
                                                                    context.getString(R.string.chatadapter_24)
                                                                            + cacheCollectpath,
                                                                    Toast.LENGTH_SHORT);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        } else if (path != null) {

                                            // The media URL's file name maps to two places: 109
                                            // receives the download and is what decrypt reads, and
                                            // 108 is the decrypted output.
                                            final String fileEncryptPath = ImageUtil
                                                    .getCachePath(109)
                                                    .concat(path.substring(path
                                                            .lastIndexOf("/")));
                                            final String fileCollectPath = ImageUtil
                                                    .getCachePath(108)
                                                    .concat(path.substring(path
                                                            .lastIndexOf("/")));
                                            // A present 109 file is decrypted into 108, with a
                                            // confirmation when 108 is taken; otherwise a download
                                            // is offered.
                                            if (ImageUtil
                                                    .fileIsExists(fileEncryptPath)) {
                                                if (ImageUtil
                                                        .fileIsExists(fileCollectPath)) {

                                                    if (popw == null
                                                            || !popw
                                                                    .isshow()) {
                                                        List<String> lists = new ArrayList<String>();
                                                        lists.add(context
                                                                .getString(R.string.chatadapter_25));
                                                        lists.add(context
                                                                .getString(R.string.pop_friendly_tip));
                                                        lists.add(context
                                                                .getString(R.string.chatadapter_23));
                                                        popw = new PopWindowInterface(
                                                                (Activity) context,
                                                                lists, v);
                                                        popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {

                                                            @Override
                                                            public void dealdata(
                                                                    boolean isclick) {
                                                                if (isclick) {
                                                                    popw.dismiss();
                                                                    File imageCollect = new File(
                                                                            fileCollectPath);
                                                                    imageCollect
                                                                            .delete();
                                                                    try {
                                                                        VrvLog.d(TAG,
                                                                                "12============================EncryptUtils.decrypt===========================");
                                                                        EncryptUtils
                                                                                .decrypt(fileEncryptPath,
                                                                                        fileCollectPath,
                                                                                        message.getTaskBody()
                                                                                                .getMsg_key());
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    ToastUtil
                                                                            .showMessage(
                                                                                    context,
                                                                                    context.getString(R.string.chatadapter_24)
                                                                                            + fileCollectPath,
                                                                                    Toast.LENGTH_SHORT);
                                                                }

                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // Same decrypt without a prompt. A failure only
                                                    // prints a trace, and the toast is skipped.
                                                    try {
                                                        VrvLog.d(TAG,
                                                                "13============================EncryptUtils.decrypt===========================");
                                                        EncryptUtils
                                                                .decrypt(fileEncryptPath,
                                                                        fileCollectPath,
                                                                        message.getTaskBody()
                                                                                .getMsg_key());
                                                        ToastUtil
                                                                .showMessage(
                                                                        context,
                                                                        context.getString(R.string.chatadapter_24)
                                                                                + fileCollectPath,
                                                                        Toast.LENGTH_SHORT);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            } else {

                                                // The first string is chatadapter_26 formatted with
                                                // the size returned by
                                                // CommonUtil.changeBite(getFileSize()), so the
                                                // download prompt carries the file size.
                                                if (popw == null
                                                        || !popw
                                                                .isshow()) {
                                                    List<String> lists = new ArrayList<String>();
                                                    lists.add(context
                                                            .getString(
                                                                    R.string.chatadapter_26,
                                                                    CommonUtil.changeBite(message
                                                                            .getTaskBody()
                                                                            .getFileSize())));
                                                    lists.add(context
                                                            .getString(R.string.pop_friendly_tip));
                                                    lists.add(context
                                                            .getString(R.string.chatadapter_27));
                                                    popw = new PopWindowInterface(
                                                            (Activity) context,
                                                            lists, v);
                                                    popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {
                                                        @Override
                                                        public void dealdata(
                                                                boolean isclick) {
                                                            if (isclick) {
                                                                popw.dismiss();
                                                                imginter = new PopWindowInterface(
                                                                        (Activity) context,
                                                                        v, false);
                                                                // Downloads the URL to the 109 path, and the result
                                                                // goes to downfileHandler. A later save-as then
                                                                // finds the 109 file and decrypts it into 108.
                                                                NetUtils.downloadFile(
                                                                        path,
                                                                        fileEncryptPath,
                                                                        downfileHandler);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    } else // 取缩略图
                                    {
                                        // For type 6 with a docid other than 1, an existing
                                        // thumbnail is copied into 108 without decryption, with
                                        // the usual confirmation when the target name is taken.
                                        if (thuberpath != null
                                                && ImageUtil
                                                        .fileIsExists(thuberpath)) {
                                            final String fileCollectPath = ImageUtil
                                                    .getCachePath(108)
                                                    .concat(thuberpath.substring(
                                                            thuberpath.lastIndexOf("/")));
                                            if (ImageUtil
                                                    .fileIsExists(fileCollectPath)) {

                                                if (popw == null
                                                        || !popw
                                                                .isshow()) {
                                                    List<String> lists = new ArrayList<String>();
                                                    lists.add(context
                                                            .getString(R.string.chatadapter_25));
                                                    lists.add(context
                                                            .getString(R.string.pop_friendly_tip));
                                                    lists.add(context
                                                            .getString(R.string.chatadapter_23));
                                                    popw = new PopWindowInterface(
                                                            (Activity) context,
                                                            lists, v);
                                                    popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {

                                                        @Override
                                                        public void dealdata(
                                                                boolean isclick) {
                                                            if (isclick) {
                                                                popw.dismiss();
                                                                File imageCollect = new File(
                                                                        fileCollectPath);
                                                                imageCollect
                                                                        .delete();
                                                                FileUtil.copy(
                                                                        thuberpath,
                                                                        fileCollectPath);
                                                                ToastUtil
                                                                        .showMessage(
                                                                                context,
                                                                                context.getString(R.string.chatadapter_24)
                                                                                        + fileCollectPath,
                                                                                Toast.LENGTH_SHORT);
                                                            }

                                                        }
                                                    });
                                                }
                                            } else {
                                                FileUtil.copy(thuberpath,
                                                        fileCollectPath);
                                                ToastUtil
                                                        .showMessage(
                                                                context,
                                                                context.getString(R.string.chatadapter_24)
                                                                        + fileCollectPath,
                                                                Toast.LENGTH_SHORT);
                                            }
                                        } else if (path != null) {
                                            // Without a thumbnail file, the media URL's name maps
                                            // to 110, the download target and copy source, and to
                                            // 108, the copy target.
                                            final String fileCollectPath = ImageUtil
                                                    .getCachePath(108)
                                                    .concat(path.substring(
                                                            path.lastIndexOf("/")));
                                            final String fileDecryptPath = ImageUtil
                                                    .getCachePath(110)
                                                    .concat(path.substring(path
                                                            .lastIndexOf("/")));
                                            // A present 110 file is copied into 108 rather than
                                            // decrypted.
                                            if (ImageUtil
                                                    .fileIsExists(fileDecryptPath)) {
                                                if (ImageUtil
                                                        .fileIsExists(fileCollectPath)) {

                                                    if (popw == null
                                                            || !popw
                                                                    .isshow()) {
                                                        List<String> lists = new ArrayList<String>();
                                                        lists.add(context
                                                                .getString(R.string.chatadapter_25));
                                                        lists.add(context
                                                                .getString(R.string.pop_friendly_tip));
                                                        lists.add(context
                                                                .getString(R.string.chatadapter_23));
                                                        popw = new PopWindowInterface(
                                                                (Activity) context,
                                                                lists, v);
                                                        popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {

                                                            @Override
                                                            public void dealdata(
                                                                    boolean isclick) {
                                                                if (isclick) {
                                                                    popw.dismiss();
                                                                    File imageCollect = new File(
                                                                            fileCollectPath);
                                                                    imageCollect
                                                                            .delete();
                                                                    FileUtil.copy(
                                                                            fileDecryptPath,
                                                                            fileCollectPath);
                                                                    ToastUtil
                                                                            .showMessage(
                                                                                    context,
                                                                                    context.getString(R.string.chatadapter_24)
                                                                                            + fileCollectPath,
                                                                                    Toast.LENGTH_SHORT);
                                                                }

                                                            }
                                                        });
                                                    }
                                                } else {
                                                    FileUtil.copy(fileDecryptPath,
                                                            fileCollectPath);
                                                    ToastUtil
                                                            .showMessage(
                                                                    context,
                                                                    context.getString(R.string.chatadapter_24)
                                                                            + fileCollectPath,
                                                                    Toast.LENGTH_SHORT);
                                                }
                                            } else // 未下载过怎么办
                                            {
                                                // Nothing is on disk, so the same size-bearing
                                                // download prompt as in the docid 1 case is offered,
                                                // with 110 as the target.
                                                if (popw == null
                                                        || !popw
                                                                .isshow()) {
                                                    List<String> lists = new ArrayList<String>();
                                                    lists.add(context
                                                            .getString(
                                                                    R.string.chatadapter_26,
                                                                    CommonUtil.changeBite(message
                                                                            .getTaskBody()
                                                                            .getFileSize())));
                                                    lists.add(context
                                                            .getString(R.string.pop_friendly_tip));
                                                    lists.add(context
                                                            .getString(R.string.chatadapter_27));
                                                    popw = new PopWindowInterface(
                                                            (Activity) context,
                                                            lists, v);
                                                    popw.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {
                                                        @Override
                                                        public void dealdata(
                                                                boolean isclick) {
                                                            if (isclick) {
                                                                popw.dismiss();
                                                                imginter = new PopWindowInterface(
                                                                        (Activity) context,
                                                                        v, false);
                                                                // The result goes to downfileHandler; a later
                                                                // save-as finds the 110 file and copies it into 108.
                                                                NetUtils.downloadFile(
                                                                        path,
                                                                        fileDecryptPath,
                                                                        downfileHandler);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });

                        // Returning true consumes the long press, so the click listener does not
                        // also fire for the same gesture.
                        return true;
                    }
                });
    }

    /**
     * 阅后即焚大图
     * 
     * @param v
     * @param message
     */
    public void openBurnPop(View v, ChatMessage message) {
        // Opens the full picture for a tapped thumbnail. A non-empty getMediaUrl() selects the
        // big-picture route, which may download; otherwise the existing thumbnail file is used.
        // docid 1 sources are decrypted into 107 before viewing. When getActiveType() is 1, no
        // file is ever opened and no download starts, though decryption can still run.
        String path = null;
        path = message.getTaskBody().getMediaUrl();
        if (!TextUtils.isEmpty(path)) {


            // 阅后即焚
            if (message.getTaskBody().getDocid() == 1) {
                String imageEncryptPath = null;// 加密文件路径


                // 106 holds the downloaded copy that decrypt reads, named after the URL's last
                // segment with the slash included.
                imageEncryptPath = ImageUtil
                        .getCachePath(106)
                        .concat(path.substring(path.lastIndexOf("/")));
                boolean fileIsExists = ImageUtil
                        .fileIsExists(imageEncryptPath);
                if (fileIsExists)// 大图缓存存在，展示
                {


                    // The decrypted copy lives in 107 under the same name. It is created once and
                    // reused on later taps, so decrypt runs only while the 107 file is missing.
                    String imageDecryptPath = ImageUtil.getCachePath(
                            107).concat(
                            path.substring(path.lastIndexOf("/")));

                    boolean isok = ImageUtil.fileIsExists(imageDecryptPath);
                    if (!isok) {
                        // If decrypt throws, an error toast shows and no viewer opens.
                        try {// 采用私有密钥解密
                            EncryptUtils
                                    .decrypt(imageEncryptPath,
                                            imageDecryptPath, message
                                                    .getTaskBody().getMsg_key());
                            // The 107 file is opened only after decrypt returned. A message with
                            // active type 1 is decrypted but not shown.
                            if (message.getActiveType() != 1) {
                                startActivityViewFile(imageDecryptPath);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showMessage(context, context.getString(R.string.tip_decrypt_fail),
                                    Toast.LENGTH_SHORT);
                        }
                    } else {// 有解密文件，直接展示
                        if (message.getActiveType() != 1) {
                            startActivityViewFile(imageDecryptPath);
                        }
                    }

                } else // 大图缓存不存在，下载
                {

                    // No 106 file: for an active type other than 1, the progress popup shows and
                    // the download to 106 starts, with results going to callbackHandler. This tap
                    // only fetches the file; decryption into 107 happens on the next tap, once the
                    // 106 file exists.
                    IImageCallBack callBack = new ImageCallBackImpl(
                            callbackHandler);
                    if (message.getActiveType() != 1) {
                        imginter = new PopWindowInterface((Activity) context, v,
                                false);
                        ImageUtil.loadBigPic(message.getTaskBody().getDocid(),
                                imageEncryptPath, path, callBack);
                    }

                }

            } else {
                // For a docid other than 1, the 107 file is the plain cached picture and is opened
                // directly without decryption.
                String imageEncryptPath = ImageUtil.getCachePath(
                        107).concat(
                        path.substring(path.lastIndexOf("/")));
                // If the 107 file is missing, it is downloaded into 107 through callbackHandler;
                // otherwise it is opened.
                if (!ImageUtil.fileIsExists(imageEncryptPath)) {

                    IImageCallBack callBack = new ImageCallBackImpl(
                            callbackHandler);
                    if (message.getActiveType() != 1) {
                        imginter = new PopWindowInterface((Activity) context, v,
                                false);
                        ImageUtil.loadBigPic(message.getTaskBody().getDocid(),
                                imageEncryptPath, path, callBack);
                    }

                } else {
                    if (message.getActiveType() != 1) {
                        startActivityViewFile(imageEncryptPath);
                    }
                }
            }
        } else {
            // 获取缓存图片
            String cachepath = message.getTaskBody().getThumbUrl();
            // With no media URL, getThumbUrl() is the source. docid 1 decrypts it into 107 once
            // and opens the result, and other docids open the thumbnail file itself.
            if (message.getTaskBody().getDocid() == 1) {// 阅后即焚

                if (cachepath != null && ImageUtil.fileIsExists(cachepath)) {
                    // The thumbnail's name goes under 107, so "t/pic.jpg" gives 107 plus
                    // "/pic.jpg". Decrypted big pictures are written to the same 107 directory, so
                    // names from both sources share it.
                    String cacheDecryptpath = ImageUtil.getCachePath(
                            107).concat(
                            cachepath.substring(cachepath.lastIndexOf("/")));
                    // 判断是否解密过
                    boolean isok = ImageUtil.fileIsExists(cacheDecryptpath);
                    if (!isok) {
                        try {// 采用私有密钥解密
                            EncryptUtils.decrypt(cachepath, cacheDecryptpath,
                                    message.getTaskBody().getMsg_key());
                            if (message.getActiveType() != 1) {
                                startActivityViewFile(cacheDecryptpath);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showMessage(context, context.getString(R.string.tip_decrypt_fail),
                                    Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (message.getActiveType() != 1) {
                            startActivityViewFile(cacheDecryptpath);
                        }
                    }
                } else {
                    // The thumbnail is missing, so a fixed toast shows and no download is
                    // attempted.
                    ToastUtil.showMessage(context, "本地缓存文件已删除",
                            Toast.LENGTH_SHORT);

                }
            } else // 自由模式
            {

                // Free mode opens the thumbnail file in place.
                if (cachepath != null && ImageUtil.fileIsExists(cachepath)) {
                    if (message.getActiveType() != 1) {
                        startActivityViewFile(cachepath);
                    }
                } else {
                    ToastUtil.showMessage(context, "本地缓存文件已删除",
                            Toast.LENGTH_SHORT);
                }
            }
        }

    }

    /**
     * 打开文件
     * 
     * @param path
     */
    private void startActivityViewFile(String path) {
        // Builds the Intent for the path with FileUtil.openFile and starts it from the adapter's
        // context. Every file launch in this class goes through here.
        Intent it = FileUtil.openFile(path);
        context.startActivity(it);
    }
}
