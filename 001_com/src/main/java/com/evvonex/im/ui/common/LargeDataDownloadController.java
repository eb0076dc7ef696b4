/*
 * Shows the download screen for one file attachment. It reads the file's details from the
 * launching intent and restores its progress and state from static maps in ChatActivity, all keyed
 * by the media URL. It lets the user start, stop, delete, forward or open the file. Downloads go
 * through NetUtils.downloadCutFile, which reports back to downfileHandler; the handler updates the
 * bar, cleans up on failure, or switches the screen to its finished state. Opening a file first
 * decrypts the locally stored encrypted copy with the message key, then hands the result to the
 * image gallery or to a viewer intent.
 */
package com.evvonex.im.ui.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cydavio.vrv.image.gallery.ImageGalleryActivity;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.manager.Dao;
import com.evvonex.im.manager.Downloader;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.util.ArrayList;

public class LargeDataDownloadController extends BaseActivity{

    private static final String TAG = LargeDataDownloadController.class
            .getSimpleName();

    /**
     * mediaUrl is the key for every ChatActivity map this screen reads or writes. fileSavePath is
     * where the download is written and what gets deleted on failure or delete. localID is parsed
     * with Long.valueOf before each download, so it must hold a number.
     */
    private String mediaUrl, filename, fileSavePath, localID;
    private LinearLayout ll_downloading, ll_download_back;
    private TextView tv_download, tv_stop, tv_complete, tv_transmit;
    private ImageView iv_file_thumbnail, iv_delete;
    /**
     * Seeded from ChatActivity.isDownloadMap in findViewById, set true when a download starts and
     * false when the user stops it.
     */
    private boolean isdownloading = false;
    /**
     * Once true, the large-file confirmation popup in the download branch is skipped. It is set
     * when the user confirms that popup, or in findViewById when localID is among the IDs linked
     * to this URL.
     */
    private boolean netWarning = false;
    private ProgressBar pb_filedownload;
    /**
     * Percent from 0 to 100, restored from ChatActivity.pb_downloadMapValue so a reopened screen
     * shows the bar where it was.
     */
    private int Progressvalue = 0;
    /**
     * Size in bytes, shown through CommonUtil.changeBite and compared against the 4 MiB popup
     * threshold in onClick.
     */
    private long filesize = 0;
    /**
     * Passed to EncryptUtils.decrypt when Preview opens the file.
     */
    private String key;
    private String body;
    private long fromUserID = 0;
    /**
     * When 1, the forward button and its divider are hidden, and tapping the thumbnail or the
     * complete label closes the screen instead of previewing.
     */
    private byte ActiveType = 0;
    private Dao dao;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * messages are handled there and may update the views directly.
     */
    private Handler downfileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            VrvLog.d(TAG, "downfile handler,msg.what=" + msg.what
                    + " ,msg.arg1=" + msg.arg1 + " ,msg.arg2=" + msg.arg2);
            // Read from the message's data bundle; the progress case only logs it.
            String filepath = msg.getData().getString(Global.HANDLER_MSG_KEY);
            switch (msg.what) {

                // Progress: arg1 is the amount done and arg2 the total, so arg1=30, arg2=120 gives
                // 30*100/120 = 25 in integer math. The percent is stored in the shared map before
                // the bar reads it back, so other screens and a reopened screen see the same
                // value.
                case 2003:
                    VrvLog.d(TAG, "UPLOAD_SLICE_PROGRESS");
                    VrvLog.d(TAG, "msg.arg1*100/msg.arg2"
                            + String.valueOf(msg.arg1 * 100 / msg.arg2));
                    VrvLog.d(TAG, "filepath.substring(filepath.lastIndexOf()"
                            + filepath.substring(
                                    filepath.lastIndexOf("/") + 1,
                                    filepath.lastIndexOf(".")));

                    ChatActivity.pb_downloadMapValue.put(mediaUrl, msg.arg1
                            * 100 / msg.arg2);
                    pb_filedownload.setProgress(ChatActivity.pb_downloadMapValue
                            .get(mediaUrl));
                    break;
                // Failure: toasts the reason carried in the data bundle, deletes any partial file,
                // clears every shared entry for the URL, drops the dao record when isHasInfors is
                // false, and closes the screen.
                case -104:
                    VrvLog.d(TAG, "ERROR_CODE_DOWNLOAD_CONFIG");
                    ToastUtil.showMessage(context, context
                            .getString(R.string.tip_download_fail_cause)
                            + msg.getData().getString(Global.HANDLER_MSG_KEY),
                            Toast.LENGTH_SHORT);
                    // Only an existing, non-empty file at the save path is removed.
                    if (fileSavePath != null && fileSavePath.length() > 0) {
                        File file = new File(fileSavePath);
                        if (file.exists() && file.length() > 0) {
                            file.delete();
                            VrvLog.d(TAG,
                                    "fail download ,Encrypt file delete");
                        }
                    }
                    // The bar is set to 0 from the map before the entry is removed. A later screen
                    // then finds no entry and starts at 0, with the download button showing.
                    ChatActivity.pb_downloadMapValue.put(mediaUrl, 0);
                    pb_filedownload.setProgress(ChatActivity.pb_downloadMapValue
                            .get(mediaUrl));
                    ChatActivity.pb_downloadMapValue.remove(mediaUrl);
                    ChatActivity.isDownloadMap.remove(mediaUrl);
                    ChatActivity.downLoadUrlLinkId.remove(mediaUrl);
                    if (!dao.isHasInfors(mediaUrl)) {
                        dao.delete(mediaUrl);
                    }

                    finish();
                    break;
                // Sent by the downloader, or by this class itself when the file is already on
                // disk. Any thread still registered for the URL is interrupted, the bar is set to
                // 100, and the progress and downloading entries are cleared.
                case Global.DOWNLOAD_DONE:
                    VrvLog.d(TAG, "download success!");

                    ChatActivity.downLoadUrlLinkId.remove(mediaUrl);
                    if (ChatActivity.downLoadThreadMap.get(mediaUrl) != null) {
                        Downloader.MyThread thread = ChatActivity.downLoadThreadMap
                                .get(mediaUrl);
                        thread.interrupt();
                    }

                    ChatActivity.pb_downloadMapValue.put(mediaUrl, 100);
                    pb_filedownload.setProgress(ChatActivity.pb_downloadMapValue
                            .get(mediaUrl));
                    ChatActivity.pb_downloadMapValue.remove(mediaUrl);
                    ChatActivity.isDownloadMap.remove(mediaUrl);

                    // Hides the progress row and the start and stop buttons, and shows the
                    // complete label instead.
                    ll_downloading.setVisibility(View.INVISIBLE);
                    tv_complete.setVisibility(View.VISIBLE);
                    tv_download.setVisibility(View.GONE);
                    tv_stop.setVisibility(View.GONE);

                    // The thumbnail was made unclickable in findViewById and becomes tappable for
                    // preview only here, after completion, and only when ActiveType is not 1.
                    if (ActiveType != 1) {
                        iv_file_thumbnail.setClickable(true);
                    } else {
                        tv_complete.setText(R.string.download_complete);
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Preview decrypts the stored copy only while this is 1; nothing in this class changes it.
     */
    private int isencrypt = 1; // 默认是要加密的.

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_large_data_downloadd_controller);
    }

    @Override
    protected void findViewById() {

        // Collects the views, reads the extras and restores the shared state for mediaUrl.
        // setListener relies on the view fields assigned here.
        View v_line = findViewById(R.id.v_line);
        ll_download_back = (LinearLayout) findViewById(R.id.ll_download_back);
        ll_downloading = (LinearLayout) findViewById(R.id.ll_downloading);
        iv_file_thumbnail = (ImageView) findViewById(R.id.iv_file_thumbnail);
        iv_file_thumbnail.setClickable(false);
        TextView tv_file_name = (TextView) findViewById(R.id.tv_file_name);
        TextView tv_file_path = (TextView) findViewById(R.id.tv_file_path);
        TextView tv_file_tip = (TextView) findViewById(R.id.tv_file_tip);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_stop = (TextView) findViewById(R.id.tv_stop);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        tv_transmit = (TextView) findViewById(R.id.tv_transmit);
        pb_filedownload = (ProgressBar) findViewById(R.id.pb_filedownload);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);

        // Shared by the failure case and the delete branch to drop the stored record for mediaUrl.
        dao = new Dao(context);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        filename = bundle.getString("fileName");
        mediaUrl = bundle.getString("mediaUrl");
        fileSavePath = bundle.getString("fileSavePath");
        localID = bundle.getString("localID");
        key = bundle.getString("key");
        filesize = bundle.getLong("filesize");
        // The map may hold no entry for this URL, which counts as not downloading; otherwise its
        // Boolean is unboxed.
        isdownloading = ChatActivity.isDownloadMap.get(mediaUrl) == null ? false
                : ChatActivity.isDownloadMap.get(mediaUrl);
        body = bundle.getString("body");
        fromUserID = bundle.getLong("fromUserID");
        ActiveType = bundle.getByte("ActiveType");
        VrvLog.d(TAG, "ActiveType--" + String.valueOf(ActiveType));
        // ActiveType 1 removes the forward action entirely: hidden, with its divider, and
        // disabled.
        if (ActiveType == 1) {
            tv_transmit.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            tv_transmit.setEnabled(false);
        }

        // 显示可读的保存的文件路径
        String sdkpathall = Environment.getExternalStorageDirectory().getPath()
                + "/";
        if (fileSavePath.contains(sdkpathall)) {
            sdkpathall = fileSavePath.substring(fileSavePath.indexOf(sdkpathall)
                    + sdkpathall.length());
        } else {
            sdkpathall = fileSavePath;
        }

        tv_file_path.setText(
                String.format(getString(R.string.saved_path) + "%1$s",
                sdkpathall));
        tv_file_name.setText(String.format("%1$s     %2$s", filename,
                CommonUtil.changeBite(filesize)));
        FileUtil.openFileFromt(iv_file_thumbnail, mediaUrl);

        // The progress row shows whenever the URL has any entry, including false after a stop.
        // Each linked ID unlike localID shows the shared-file tip, and an ID equal to localID sets
        // netWarning, so both can happen.
        if (ChatActivity.isDownloadMap.get(mediaUrl) != null) {
            ll_downloading.setVisibility(View.VISIBLE);
            if (ChatActivity.downLoadUrlLinkId.get(mediaUrl) != null
                    && ChatActivity.downLoadUrlLinkId.get(mediaUrl).size() > 0) {
                for (Long msgloadid : ChatActivity.downLoadUrlLinkId
                        .get(mediaUrl)) {
                    if (!String.valueOf(msgloadid).equals(localID)) {
                        tv_file_tip.setText(R.string.download_file_tip);
                        tv_file_tip.setVisibility(View.VISIBLE);
                    } else {
                        netWarning = true;
                    }
                }
            }

        } else {
            ll_downloading.setVisibility(View.INVISIBLE);
        }

        // A download marked as running is resumed: any thread registered for the URL is
        // interrupted, and a new download is started with this screen's handler, so progress now
        // arrives here.
        if (isdownloading) {
            tv_stop.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.GONE);
            isdownloading = true;
            tv_stop.setVisibility(View.VISIBLE);
            if (ChatActivity.downLoadThreadMap.get(mediaUrl) != null) {
                Downloader.MyThread thread = ChatActivity.downLoadThreadMap.get(mediaUrl);
                thread.interrupt();
            }
            ChatActivity.isDownloadMap.put(mediaUrl, true);
            // 下载
            NetUtils.downloadCutFile(Long.valueOf(localID), mediaUrl,
                    fileSavePath, downfileHandler);
        } else {
            tv_stop.setVisibility(View.GONE);
            tv_download.setVisibility(View.VISIBLE);
        }
        // A missing entry means no progress was recorded, so the bar starts at 0.
        if (ChatActivity.pb_downloadMapValue.get(mediaUrl) != null) {
            Progressvalue = ChatActivity.pb_downloadMapValue.get(mediaUrl);
        } else {
            Progressvalue = 0;
        }
        pb_filedownload.setProgress(Progressvalue);
    }

    /**
     * The activity itself handles clicks for all seven views; onClick dispatches on the view id.
     */
    @Override
    protected void setListener() {
        tv_download.setOnClickListener(this);
        tv_stop.setOnClickListener(this);
        ll_download_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        iv_file_thumbnail.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_transmit.setOnClickListener(this);
    }

    /**
     * Confirmation popup for large downloads. Cancel only dismisses it. OK repeats the download
     * branch of onClick, skipping the network check: it finishes at once if the file is already
     * saved, otherwise it starts the download.
     */
    protected void netWarning(View v) {
        View view = this.getLayoutInflater().inflate(R.layout.msg_delete_popu,
                null);
        final MyPopWindow mpop = new MyPopWindow(view,
                -1, -1, true);
        mpop.setOutsideTouchable(false);
        mpop.setBackgroundDrawable(new ColorDrawable(0));
        mpop.setFocusable(true);

        TextView msg_delete_cacel = (TextView) view
                .findViewById(R.id.msg_delete_cacel);
        TextView msg_delete_ok = (TextView) view
                .findViewById(R.id.msg_delete_ok);
        TextView pop_content = (TextView) view.findViewById(R.id.pop_content);

        pop_content.setText(R.string.download_file_warning);

        msg_delete_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpop.dismiss();
            }
        });
        msg_delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // netWarning is set before downloading, so a later tap on download in this screen
                // is not prompted again.
                mpop.dismiss();
                netWarning = true;
                // 文件存在
                if (fileSavePath != null && fileSavePath.length() > 0) {
                    File file = new File(fileSavePath);
                    if (file.exists() && file.length() > 0) {
                        Message message = Message.obtain();
                        message.what = Global.DOWNLOAD_DONE;
                        downfileHandler.sendMessage(message);
                        return;
                    }
                }
                isdownloading = true;
                ll_downloading.setVisibility(View.VISIBLE);
                tv_stop.setVisibility(View.VISIBLE);
                tv_download.setVisibility(View.GONE);
                // Any thread already registered for this URL is interrupted before the new
                // download is started and the URL is marked as downloading.
                if (ChatActivity.downLoadThreadMap.get(mediaUrl) != null) {
                    Downloader.MyThread thread = ChatActivity.downLoadThreadMap
                            .get(mediaUrl);
                    thread.interrupt();
                }
                ChatActivity.isDownloadMap.put(mediaUrl, true);
                // 下载
                NetUtils.downloadCutFile(Long.valueOf(localID), mediaUrl,
                        fileSavePath, downfileHandler);
            }
        });
        mpop.showAtLocation(v, 17, 0, 0);
    }

    /**
     * Dispatches the clicks for the views registered in setListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_download_back:
                finish();
                break;
            // The thumbnail and the complete label share one action: close when ActiveType is 1,
            // otherwise open the file through Preview.
            case R.id.iv_file_thumbnail:
            case R.id.tv_complete:
                if (ActiveType == 1) {
                    finish();
                    return;
                }
                Preview();
                break;
            // Delete cancels and resets everything for the URL: it interrupts the thread, zeroes
            // and removes progress, removes the downloading and linked-ID entries, drops the dao
            // record when isHasInfors is false, deletes the non-empty saved file, and shows the
            // download button again.
            case R.id.iv_delete:
                ChatActivity.downLoadUrlLinkId.remove(mediaUrl);
                if (ChatActivity.downLoadThreadMap.get(mediaUrl) != null) {
                    Downloader.MyThread thread = ChatActivity.downLoadThreadMap
                            .get(mediaUrl);
                    thread.interrupt();
                }

                ChatActivity.pb_downloadMapValue.put(mediaUrl, 0);
                pb_filedownload.setProgress(ChatActivity.pb_downloadMapValue
                        .get(mediaUrl));

                ll_downloading.setVisibility(View.INVISIBLE);
                tv_complete.setVisibility(View.GONE);
                tv_download.setVisibility(View.VISIBLE);
                tv_stop.setVisibility(View.GONE);
                ChatActivity.pb_downloadMapValue.remove(mediaUrl);
                ChatActivity.isDownloadMap.remove(mediaUrl);
                if (!dao.isHasInfors(mediaUrl)) {
                    dao.delete(mediaUrl);
                }

                // 文件存在
                if (fileSavePath != null && fileSavePath.length() > 0) {
                    File file = new File(fileSavePath);
                    if (file.exists() && file.length() > 0) {
                        file.delete();
                        VrvLog.d(TAG,
                                "fail download ,Encrypt file delete");
                    }
                }
                break;
            // Opens the share panel, then closes this screen.
            case R.id.tv_transmit:
                showShare();
                finish();
                break;
            // Network type 300 only shows the unavailable toast. Any type other than 200 prompts
            // before files above 4*1024*1024 = 4,194,304 bytes, unless already confirmed: a 5 MB
            // file shows the popup, while a 3 MB file goes straight on.
            case R.id.tv_download:
                int networkType = NetUtils.getNetworkType();
                if (networkType == 300) {
                    Toast.makeText(this, this.getString(R.string.net_status_nouse),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (networkType != 200) {
                    if (!netWarning && filesize > 4 * 1024 * 1024) {
                        netWarning(v);
                        return;
                    }
                }
                // 文件存在
                if (fileSavePath != null && fileSavePath.length() > 0) {
                    File file = new File(fileSavePath);
                    if (file.exists() && file.length() > 0) {
                        Message message = Message.obtain();
                        message.what = Global.DOWNLOAD_DONE;
                        downfileHandler.sendMessage(message);
                        return;
                    }
                }
                isdownloading = true;
                ll_downloading.setVisibility(View.VISIBLE);
                tv_stop.setVisibility(View.VISIBLE);
                tv_download.setVisibility(View.GONE);
                if (ChatActivity.downLoadThreadMap.get(mediaUrl) != null) {
                    Downloader.MyThread thread = ChatActivity.downLoadThreadMap
                            .get(mediaUrl);
                    thread.interrupt();
                }
                ChatActivity.isDownloadMap.put(mediaUrl, true);
                // 下载
                NetUtils.downloadCutFile(Long.valueOf(localID), mediaUrl,
                        fileSavePath, downfileHandler);
                break;
            // Stop marks the URL false rather than removing it, and keeps its progress entry. A
            // reopened screen therefore shows the progress row at the last percent, with the
            // download button, and does not resume on its own.
            case R.id.tv_stop:
                isdownloading = false;
                tv_stop.setVisibility(View.GONE);
                tv_download.setVisibility(View.VISIBLE);
                ChatActivity.isDownloadMap.put(mediaUrl, false);
                if (ChatActivity.downLoadThreadMap.get(mediaUrl) != null) {
                    Downloader.MyThread thread = ChatActivity.downLoadThreadMap
                            .get(mediaUrl);
                    thread.interrupt();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 第三方转发
     */
    public void showShare() {
        // Builds the share panel with one extra custom entry; its own click opens
        // SelectContactNewActivity with the file's URL, name, body and message type 6.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();

        SPutil.getInstance().setShowThirdShareLable(false);
        // Forwards inside the app: the contact picker receives mediaUrl as the file path, not the
        // local save path.
        View.OnClickListener Linkdoodclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intenttransmit = new Intent(LargeDataDownloadController.this,
                        SelectContactNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGETYPE_FILE_PATH", mediaUrl);
                bundle.putString("MESSAGETYPE_FILE_NAME", filename);
                bundle.putByte("ThirdShareInLinkdood", (byte) 0);
                bundle.putByte("MESSAGETYPE",
                        (byte) 6);
                bundle.putString("MESSAGEBODY", body);
                intenttransmit.putExtras(bundle);
                startActivity(intenttransmit);
            }
        };
        // The custom entry uses the same bitmap for both of its icons and a label from the string
        // resources.
        oks.setCustomerLogo(
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.linkdood_share),
                BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.linkdood_share),
                context.getString(R.string.selectcontacct_lable),
                Linkdoodclick);

        // 使客户端分享无需authorize
            oks.disableSSOWhenAuthorize();

            // 启动分享GUI
            oks.show(context);

    }
    
    /**
     * 预览文件
     */
    private void Preview() {
        // Chooses the viewer from the extension after the last dot of mediaUrl, lowercased, so
        // ".../photo.JPG" gives "jpg" and goes to the gallery. Every other extension goes to a
        // viewer intent.
        VrvLog.d(TAG,
                "============================Preview===========================");
        String Suffix = "";
        Suffix = mediaUrl.substring(mediaUrl.lastIndexOf(".") + 1,
                mediaUrl.length()).toLowerCase();
        // 图片打开 进入ImageGalleryActivity
        if (Suffix.equals("jpg") || Suffix.equals("gif")
                || Suffix.equals("png") || Suffix.equals("bmp")
                || Suffix.equals("jpeg")) {
            // Parallel lists, one slot per gallery image. At most one entry is ever added here,
            // and only when a decrypted file exists.
            ArrayList<Long> fromUserIDList = new ArrayList<Long>();
            ArrayList<String> showFileList = new ArrayList<String>();
            ArrayList<String> showFileListBody = new ArrayList<String>();
            ArrayList<String> MediaUrl = new ArrayList<String>();
            ArrayList<String> MsgType = new ArrayList<String>();
            ArrayList<String> MsgActiveType = new ArrayList<String>();

            String path = mediaUrl;
            String filepath = null;
            if (isencrypt == 1) {
                if (path != null) {
                    // Both cache paths reuse the file name after the last "/" of mediaUrl, so
                    // ".../abc.png" gives ".../abc.png" in each cache directory. The first is the
                    // decrypt input, the second its output.
                    String cachepath = ImageUtil.getCachePath(106);
                    String localEncryptPath = cachepath.concat(path.substring(path
                            .lastIndexOf("/")));
                    String localdecryptpath = ImageUtil.getCachePath(107);
                    localdecryptpath = localdecryptpath.concat(path.substring(path
                            .lastIndexOf("/")));
                    // Decryption happens only once. An existing decrypted copy is reused, and a
                    // failed decryption discards any partial output.
                    if (ImageUtil.fileIsExists(localEncryptPath)) {
                        if (!ImageUtil.fileIsExists(localdecryptpath)) {
                            try {
                                EncryptUtils.decrypt(localEncryptPath,
                                        localdecryptpath, key);
                            } catch (Exception e) {
                                e.printStackTrace();
                                FileUtils.deleteFile(localdecryptpath);
                            }
                        }
                        if (ImageUtil.fileIsExists(localdecryptpath)) {
                            filepath = localdecryptpath;
                        }
                    }
                }
            }
            // filepath stays null when the encrypted copy is missing or decryption produced no
            // file, and the gallery then receives empty arrays.
            if (filepath != null) {
                fromUserIDList.add(fromUserID);
                showFileList.add(filepath);
                showFileListBody.add(body);
                MediaUrl.add(mediaUrl);
                MsgType.add(String.valueOf(6));
                MsgActiveType.add(String.valueOf(ActiveType));
            }

            Intent intent = new Intent(this, ImageGalleryActivity.class);
            boolean[] isSameServers = new boolean[showFileList.size()];
            String[] urls = new String[showFileList.size()];
            String[] bodys = new String[showFileListBody.size()];
            String[] mediaurls = new String[MediaUrl.size()];
            String[] msgtypes = new String[MsgType.size()];
            String[] msgactivitetypes = new String[MsgActiveType.size()];
            VrvLog.i(TAG, "ChatAdapter get urls=" + urls
                    + ",and get showFileList.size=" + showFileList.size());
            for (int i = 0; i < showFileList.size(); i++) {
                isSameServers[i] = BuddyUtils.isNotOnMyServer(fromUserIDList.get(i));
                urls[i] = ImageDownloader.Scheme.FILE.wrap(showFileList.get(i));
                bodys[i] = ImageDownloader.Scheme.FILE.wrap(showFileListBody.get(i));
                mediaurls[i] = ImageDownloader.Scheme.FILE.wrap(MediaUrl.get(i));
                msgtypes[i] = ImageDownloader.Scheme.FILE.wrap(MsgType.get(i));
                msgactivitetypes[i] = ImageDownloader.Scheme.FILE.wrap(MsgActiveType.get(i));
            }
            intent.putExtra("image_urls", urls);
            intent.putExtra("IsSameServer", isSameServers);
            intent.putExtra("FileListBody", bodys);
            intent.putExtra("Mediaurl", mediaurls);
            intent.putExtra("MsgType", msgtypes);
            intent.putExtra("MsgActiveType", msgactivitetypes);
            VrvLog.i(TAG, "get the message of send to ImageGalleryActivity  position="
                    + 1);
            intent.putExtra("image_index", 1);
            startActivity(intent);
        } 
        // 其他文件打开 第三方打开
        // 打开文件
        else {
            VrvLog.d(TAG,
                    "============================openFile===========================");
            // Non-image files default to the saved path. When the encrypted copy exists, the first
            // open decrypts it into the cache path and uses that. Later opens decrypt again into
            // "temp.<suffix>" in the same directory, so "/c/d/a.pdf" is followed by
            // "/c/d/temp.pdf". A failed decryption leaves filepath at fileSavePath.
            String path = mediaUrl;
            String filepath = fileSavePath;
            if (isencrypt == 1) {
                if (path != null) {
                    String cachepath = FileUtil.transDecryptPath(path);
                    String localEncryptPath = FileUtil.transEncryptPath(path);

                    if (ImageUtil.fileIsExists(localEncryptPath)) {

                        if (!ImageUtil.fileIsExists(cachepath)) {
                            try {
                                EncryptUtils.decrypt(localEncryptPath,
                                        cachepath, key);
                                filepath = cachepath;
                                VrvLog.d(TAG,
                                        "openFilePath --openFilePath ");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // 解密缓存已存在时解密到同目录下的临时文件
                            try {
                                String dir = cachepath.substring(0,
                                        cachepath.lastIndexOf(File.separator));
                                File dir_name_cope = new File(dir
                                        + File.separator + "temp." + Suffix);
                                dir_name_cope.createNewFile();
                                EncryptUtils.decrypt(localEncryptPath,
                                        dir_name_cope.getPath(), key);
                                filepath = dir_name_cope.getPath();
                                VrvLog.d(TAG,
                                        "openFilePath --dir_name_cope ");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Opens only a file that exists. If starting the viewer throws, for example because no
            // app can open the file, a toast says no app is installed.
            if (ImageUtil.fileIsExists(filepath)) {
                try {
                    Intent it = FileUtil.openFile(filepath);
                    startActivity(it);

                } catch (Exception e) {
                    Toast.makeText(IMApp.mcontext, "没有安装打开文件的应用",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
