/*
 * Shows a captured photo with a description field and uploads it as a news post, either as a
 * floating window (first constructor) or inside a popup anchored to a view (second constructor,
 * where isShowback is false). toUploadFile compresses the photo on a worker thread, uploads it and
 * arms a 30-second timeout; every later step reports back through mIMHandler, keyed by
 * Message.arg2. The handler walks the chain: upload progress (3), the upload reply stored in
 * mPhotoReturnJson (2000), a client key that leads to the publish request (122), then success (1)
 * or failure (2, -106 and any other code). A failed photo is saved to the database, and in window
 * mode main() loads those saved failures so that each later success puts the next one on screen
 * for the user to send again.
 */
package com.evvonex.im.elfin.floatui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.FreshNewsBiz;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.database.UploadImageError;
import com.evvonex.im.database.dao.UploadImageErrorDao;
import com.evvonex.im.elfin.ElfinConstant;
import com.evvonex.im.elfin.ElfinGlobal;
import com.evvonex.im.elfin.camera.CameraProActivity;
import com.evvonex.im.elfin.camera.util.CompressImage;
import com.evvonex.im.elfin.camera.util.PhotoAnswerValue;
import com.evvonex.im.elfin.camera.util.UploadPhotoUtil;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.freshnew.FreshNewsActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatWindowUploadView extends LinearLayout {
    private final static String TAG = FloatWindowUploadView.class.getSimpleName();

    /**
     * When true, a successful publish also deletes the original photo file at mPicPath, not only
     * the compressed copy.
     */
    private final static Boolean DELETE_CAMERA = true;// 开关：是否删除CAMERA上传的缓存文件

    public static int viewWidth;
    public static int viewHeight;
    /**
     * Upload reply JSON saved by case 2000 and parsed by case 122 to build the post; case 2000
     * resets it to "" first, so a reply without data leaves it empty.
     */
    public String mPhotoReturnJson = "";
    private LinearLayout bigfloat_icon;
    private LinearLayout bigfloat_setting_bt;
    private LinearLayout ll_image_and_description;
    private TextView tv_waiting;
    private ImageView imageView;
    private EditText editText_extra;
    private Bitmap bitmap;


    private Context context;
    /**
     * Path of the photo now on screen; after a success it is replaced by the path of the next
     * saved failure, and it is the path written to and removed from the database cache.
     */
    private String mPicPath;
    /**
     * Compressed copy made by toUploadFile; it is deleted after both success and failure.
     */
    private String mCompressPath;
    /**
     * Saved failures read in main(); stays null in popup mode (main is not called) or when the
     * query fails.
     */
    private List<UploadImageError> mImageErrors;
    /**
     * Saved failure now being retried; null until the first success picks one from mImageErrors.
     */
    private UploadImageError mError;
    // 弹出上传图片PopWindow
    public MyPopWindow upLoadFreshNewsPop;


    public View v;
    public Timer mTimer;
    public TimerTask mTimerTask;
    /**
     * True for floating window mode, false for popup mode; it decides how the icon button and
     * goFreshnews close the view.
     */
    public boolean isShowback = true;
    /**
     * Timeout in milliseconds, so 30 seconds, used for every timer this class schedules.
     */
    public long mDelay = 30000;

    /**
     * @param context 全局的context
     */
    public FloatWindowUploadView(Context context, String path) {
        // The layout must be inflated before initUI, because findViewById only finds children that
        // inflate has added to this view.
        super(context);
        this.context = context;
        mPicPath = path;
        LayoutInflater.from(context).inflate(R.layout.float_window_upload, this);

        initUI();
        bindListener();

        main();
    }

    // 弹出图片上传页
    public FloatWindowUploadView(Context context, String path, View v) {
        super(context);
        this.context = context;
        mPicPath = path;
        // Set before showUpLoadFreshNewsPop runs initUI, so the window-mode width rule is skipped
        // and the popup keeps wrap_content sizing.
        isShowback = false;
        this.v = v;

        showUpLoadFreshNewsPop(path, v);
    }

    public void initUI() {
        ImLog.i(TAG, "initUI() start");
        tv_waiting = (TextView) findViewById(R.id.tv_waiting);
        imageView = (ImageView) findViewById(R.id.imageView);
        editText_extra = (EditText) findViewById(R.id.camera_description_edit);
        bigfloat_icon = (LinearLayout) findViewById(R.id.bigfloat_icon);
        bigfloat_setting_bt = (LinearLayout) findViewById(R.id.bigfloat_setting_bt);
        ll_image_and_description = (LinearLayout) findViewById(R.id.ll_image_and_description);

        // 窗口模式下，设定图片区域的宽高(高为屏幕宽度的0.5)
        if (isShowback) {
            DisplayMetrics dm = IMApp.getDm((Activity) context);
            int width = dm.widthPixels;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    width, (int) (width * 0.5));

            ll_image_and_description.setLayoutParams(lp);

        }
    }

    public void bindListener() {
        ImLog.i(TAG, "bindListener() start");
        bigfloat_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Window mode reopens the camera in a new task and removes this upload window;
                // popup mode only dismisses the popup. The new-task flag lets the start work from
                // a context that is not an Activity.
                if (isShowback) {
                    Intent intent = new Intent(getContext(), CameraProActivity.class);

                    intent.putExtra("type_entra_activity_key",
                            "type_entra_activity_value");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    TalkWindowManager.removeUploadWindow(getContext(), bitmap);
                } else {
                    if (upLoadFreshNewsPop != null) {
                        upLoadFreshNewsPop.dismiss();
                    }
                }

            }
        });
        bigfloat_setting_bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The send button starts the whole upload and publish chain.
                toUploadFile();
            }
        });
    }

    /**
     * 显示上传图片发动态的窗体
     */
    public MyPopWindow showUpLoadFreshNewsPop(String path, View v) {
        // The layout is inflated into this view and the view is wrapped in the popup, which is
        // shown centred and moved 100 pixels up; initUI must run after inflate for the lookups to
        // succeed.
        View view = LayoutInflater.from(context).inflate(R.layout.float_window_upload, this);
        upLoadFreshNewsPop = new MyPopWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true, v);
        upLoadFreshNewsPop.setOutsideTouchable(true);
        upLoadFreshNewsPop.setFocusable(true);
        upLoadFreshNewsPop.showAtLocation(v, Gravity.CENTER, 0, -100);
        initUI();
        bindListener();
        bitmap = CompressImage.getSmallBitmap(context, path);
        imageView.setImageBitmap(bitmap);// 压缩展示
        return upLoadFreshNewsPop;
    }


    /**
     * Window-mode start: shows a reduced bitmap of the photo and loads the saved failures that
     * later successes will step through.
     */
    public void main() {
        // 显示压缩过后的图片
        bitmap = CompressImage.getSmallBitmap(context, mPicPath);
        imageView.setImageBitmap(bitmap);

        mImageErrors = queryDbCacheImage(); // 读取数据库中上传失败的缓存
    }

    /**
     * Returns the DAO list, or null when the DAO gives null or throws SQLException, so callers
     * must check for null.
     */
    public List<UploadImageError> queryDbCacheImage() {
        ImLog.i(TAG, "queryDbCacheImage() start");
        try {
            List<UploadImageError> errors = UploadImageErrorDao.getAll();
            if (errors != null) {
                return errors;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the current description with the path and user ID; the no-comment text is used only
     * when the edit field is missing, so an empty field stores an empty string.
     */
    public void cacheUploadErrorImage(String path) {
        ImLog.i(TAG, "cacheUploadErrorImage(String path) start");
        UploadImageError image = new UploadImageError();
        image.setPath(path);
        image.setUserID(IMApp.getApp().getUserID());
        String extra = getContext().getString(R.string.tv_no_comment);
        if (editText_extra != null) {
            extra = editText_extra.getText().toString();
        }
        image.setDescription(extra);
        saveDbCacheImage(image);
    }

    public void saveDbCacheImage(UploadImageError image) {
        ImLog.i(TAG, "saveDbCacheImage(UploadImageError image) start");
        try {
            UploadImageErrorDao.insertOrUpdate(image);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteDbCacheImage(UploadImageError image) {
        ImLog.i(TAG, "deleteDbCacheImage(UploadImageError image) start");
        try {
            UploadImageErrorDao.delete(image);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteDbCacheImageByPath(String path) {
        ImLog.i(TAG, "deleteDbCacheImage(UploadImageError image) start");
        try {
            UploadImageErrorDao.delete(path);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * -----------------------压缩，上传文件------------------------------------------
     */

    private void toUploadFile() {
        ImLog.i(TAG, "toUploadFile() start");
        tv_waiting.setVisibility(View.VISIBLE);
        tv_waiting.setText(getResources().getString(R.string.elfin_upload_waiting_title));
        // Disabling controls also marks the upload as in progress, because the timeout task checks
        // the send button's enabled state.
        ctrUIEnabled(false);// 点击发布后，按钮不能重复点击
        new Thread() {
            public void run() {

                // 1,从原图中得到压缩后的图片路径
                mCompressPath = UploadPhotoUtil.getCompressImagePath(mPicPath,
                        bitmap);
                ImLog.v(TAG, "compress file path:" + mCompressPath);

                // The timeout is armed before the upload call, so a network call that never
                // answers still ends in the failure path after mDelay.
                mTimer = new Timer();
                mTimerTask = createTimerTask();
                mTimer.schedule(mTimerTask, mDelay);

                if (mCompressPath != null) {

                    // 2,从压缩图中上传文件
                    long imUserID = IMApp.getApp().getUserID(); // 取得IMUser的
                    // id
                    NetUtils.uploadFromBreak(mCompressPath,
                            "webimage2", imUserID, mIMHandler);
                } else {
                    // A null compressed path skips the upload and goes straight to the failure
                    // branch, with arg2 2.
                    Message failMsg = Message.obtain();
                    failMsg.arg2 = 2;
                    mIMHandler.sendMessage(failMsg);
                }
            }
        }.start();
    }

    /**
     * The task sends a failure message only while the send button is still disabled; every result
     * path re-enables it, so a timer that fires after a result has been handled does nothing.
     */
    public TimerTask createTimerTask() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!bigfloat_setting_bt.isEnabled()) {
                    Message msg = Message.obtain();
                    msg.arg2 = 2;
                    mIMHandler.sendMessage(msg);
                }
            }
        };
        return timerTask;
    }

    /**
     * 控件是否可用
     *
     * @param enabled flag
     */
    public void ctrUIEnabled(boolean enabled) {
        bigfloat_icon.setEnabled(enabled);
        bigfloat_setting_bt.setEnabled(enabled);
        editText_extra.setEnabled(enabled);
    }

    /**
     * Single handler shared by upload, client-key and publish calls; the step is chosen by arg2,
     * and for case 122 the status is in arg1.
     */
    private IMHandler mIMHandler = new IMHandler() {
        @Override
        public void transferred(String clientKey, long value) {
            // Progress callbacks are turned into "N%" text and posted to this handler as arg2 3,
            // so the text is updated in handleMessage.
            ImLog.i(TAG, "transferred(String lid, long num) start");
            ImLog.i(TAG, "transferred(String lid, long num)...num = " + value);
            Message msg = Message.obtain();
            msg.arg2 = 3;
            Bundle data = new Bundle();
            data.putString("upload_progess_key", value + "%");
            msg.setData(data);
            mIMHandler.sendMessage(msg);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Every message that reaches this handler cancels the pending timeout. A progress
            // update starts a new one, so the 30-second fallback counts from the latest progress.
            mTimer.cancel();// 只要进入到拿到结果的任何结果，取消定时器

            switch (msg.arg2) {
                // Publish succeeded. Example with three saved failures: the first success removes
                // nothing from the list and shows entry one with count 3; each later success
                // removes the entry just sent and shows the next with count 2, then 1; once the
                // list is empty, goFreshnews opens the news screen.
                case 1: {
                    // 2.1上传成功后，删除图片在Cache中和数据库中的缓存
                    cleanCompressCacheImage(mCompressPath);// 删除上一个图片：压缩图片Cache
                    if (DELETE_CAMERA) {
                        cleanCompressCacheImage(mPicPath);// 相机图片Cache
                    }
                    // Removes any cached row for the photo just sent, so a retried photo is not
                    // left in the database.
                    deleteDbCacheImageByPath(mPicPath);
                    if (mError != null && mImageErrors.contains(mError)) {
                        mImageErrors.remove(mError);// 从集合中删除上一个
                        deleteDbCacheImage(mError);// 删除上一个图片：数据库Db的
                    }

                    // 2.2上传成功之后，选取集合中的下一个
                    if (mImageErrors != null && mImageErrors.size() > 0) {
                        mError = mImageErrors.get(0);// 获得下一个
                        mPicPath = mError.getPath();
                        // Controls are re-enabled so the user can review the next photo and press
                        // send for it.
                        ctrUIEnabled(true);
                        int count = mImageErrors.size();
                        String noPub = getContext().getString(R.string.tv_no_upload_count, count);

                        tv_waiting.setText(getResources().getString(R.string.elfin_upload_waiting_title_repeat) + ", " + noPub);

                        // 压缩时避免OutOfMemoryError
                        bitmap = CompressImage.getSmallBitmap(context, mPicPath);
                        imageView.setImageBitmap(bitmap);

                        editText_extra.setText(mError.getDescription());
                    } else {// 2.4当集合中发布完所有的，就切换到【动态】
                        // 切换到动态界面，并添加数据
                        goFreshnews();
                    }
                    break;
                }
                // Failure: the original photo is kept and its path and description are saved, so
                // it can be retried later; only the compressed copy is removed.
                case 2: {// 失败，缓存数据
                    tv_waiting.setText(getResources().getString(R.string.elfin_upload_error_title));
                    ctrUIEnabled(true);
                    // 2.3上传失败，就缓存数据到数据库
                    cacheUploadErrorImage(mPicPath);

                    // 清理本次压缩的缓存文件
                    cleanCompressCacheImage(mCompressPath);
                    break;
                }
                case 3: {// 显示进度条
                    // handleMessage has just cancelled the timer, so each progress update arms a
                    // new one.
                    mTimer = new Timer();
                    mTimerTask = createTimerTask();
                    mTimer.schedule(mTimerTask, mDelay);
                    String progressText = msg.getData().getString("upload_progess_key");
                    tv_waiting.setText(progressText);
                    // Checks the text for "100", which matches the "100%" update, and then shows
                    // the publishing title instead of the number.
                    if (progressText.contains("100")) {
                        tv_waiting.setText(getResources().getString(R.string.elfin_upload_waiting_title_publish));
                    }
                    break;
                }
                // Reply to the client-key request started in case 2000; a status of 0 carries the
                // key in the message data.
                case 122: {// 获取到了服务返回的HandlerID
                    int status = msg.arg1;
                    // Only status 0 goes on to publish. Any other status is handled as a failure.
                    if (status == 0) {
                        String vrvClientKey = msg.getData().getString(Global.HANDLER_ID_KEY);
                        ImLog.i(TAG, "vrvClientKey = " + vrvClientKey);

                        // The key is appended to the fixed news URL to give the publish address.
                        String url = getPublishSendValueUrl(vrvClientKey);
                        PhotoAnswerValue photoReturn = analyzePhotoReturnValue(mPhotoReturnJson);
                        // When the stored reply cannot be parsed, it is handled as a failure and
                        // nothing is published.
                        if (photoReturn == null) {
                            tv_waiting.setText(getResources().getString(R.string.elfin_upload_error_title));
                            ctrUIEnabled(true);
                            cacheUploadErrorImage(mPicPath);
                            cleanCompressCacheImage(mCompressPath);
                            break;
                        }
                        // Same description rule as cacheUploadErrorImage: the no-comment text is
                        // used only if the edit field is missing.
                        String extra = getContext().getString(R.string.tv_no_comment);
                        if (editText_extra != null) {
                            extra = editText_extra.getText().toString();
                        }
                        Map mapValueParam = getPublishSendValue(photoReturn, extra);
                        UploadPhotoUtil.sendPhotoMsg(url, mapValueParam,
                                mIMHandler);
                    } else {
                        tv_waiting.setText(getResources().getString(R.string.elfin_upload_error_title));
                        ctrUIEnabled(true);
                        cacheUploadErrorImage(mPicPath);
                        cleanCompressCacheImage(mCompressPath);
                    }
                    break;
                }
                // Upload finished: the server's reply about the photo comes in the bundle and is
                // kept for case 122.
                case 2000: {
                    mPhotoReturnJson = "";
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        // 接收服务器返回的上传照片后的图片信息
                        mPhotoReturnJson = bundle.getString(Global.HANDLER_MSG_KEY);
                        ImLog.i(TAG, "mPhotoReturnJson = " + mPhotoReturnJson);
                    }

                    // 3.请求服务返回vrvClientKey
                    boolean isConnect = (Boolean) ReConnectBiz.getMulitProcessValue("IS_RECONNECT_SUCCESS", "b");
                    if (isConnect) {
                        FreshNewsBiz.getClientKey(mIMHandler);

                        // A new timeout covers the wait for the client key, since handleMessage
                        // cancelled the previous one.
                        mTimer = new Timer();
                        mTimerTask = createTimerTask();
                        mTimer.schedule(mTimerTask, mDelay);
                    } else {// 重连不成功
                        // Without a connection the upload is reported as failed, with arg2 2, so
                        // the photo is saved for a retry.
                        Message netMsg = Message.obtain();
                        netMsg.arg2 = 2;
                        mIMHandler.sendMessage(netMsg);
                    }
                    break;
                }
                // -106 and every code not listed above share the failure handling of case 2.
                case -106:// 失败，缓存数据
                default: {
                    tv_waiting.setText(getResources().getString(R.string.elfin_upload_error_title));
                    ctrUIEnabled(true);
                    // 2.3上传失败，就缓存数据到数据库
                    cacheUploadErrorImage(mPicPath);

                    // 清理本次压缩的缓存文件
                    cleanCompressCacheImage(mCompressPath);
                    break;
                }
            }
        }

    };

    /**
     * 清理压缩文件
     *
     * @param compressImagePath compressImagePath
     */
    public void cleanCompressCacheImage(String compressImagePath) {
        // Null or empty paths are ignored, and the file is deleted only if it exists; the result
        // of delete is not checked.
        if (compressImagePath != null && !"".equals(compressImagePath)) {
            File file = new File(compressImagePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Both modes set ElfinGlobal.goFreshnews to 3 before starting the news activity in a new task;
     * only window mode adds the entry extra and removes the floating window, while popup mode
     * dismisses the popup.
     */
    public void goFreshnews() {
        if (isShowback) {
            TalkWindowManager.removeUploadWindow(getContext(), bitmap);
            Intent intent = new Intent();
            ElfinGlobal.goFreshnews = 3;
            intent.putExtra("type_entra_activity_key",
                    "type_entra_activity_value");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(getContext(), FreshNewsActivity.class);
            getContext().startActivity(intent);
        } else {

            if (upLoadFreshNewsPop != null) {
                upLoadFreshNewsPop.dismiss();
            }
            Intent intent = new Intent();
            ElfinGlobal.goFreshnews = 3;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(getContext(), FreshNewsActivity.class);
            getContext().startActivity(intent);

        }

    }

    private String getPublishSendValueUrl(String vrvClientKey) {
        ImLog.v(TAG, "getPublishSendValueUrl(String vrvClientKey) start");
        String url = ElfinConstant.URL_FRESHNEW + vrvClientKey;
        return url;
    }

    /**
     * Reads albumid, files[0].photoid and, from files[0].images, the entry whose type is "tiny".
     * The loop keeps going after a match, so the last tiny entry wins: for types [small, tiny,
     * tiny] index 2 is used.
     */
    public PhotoAnswerValue analyzePhotoReturnValue(String imageJson) {
        ImLog.v(TAG, "analyzePhotoReturnValue(String imageJson) start");
        PhotoAnswerValue photoReturnValue = null;
        try {
            if (imageJson == null || "".equals(imageJson)) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(imageJson);
            String albumid = jsonObject.getString("albumid");

            JSONArray filesArr = jsonObject.getJSONArray("files");
            // Only the first file of the reply is used; a missing files array or an empty one
            // throws JSONException, which leads to a null result.
            JSONObject filesObj = filesArr.getJSONObject(0);
            String photoid = filesObj.getString("photoid");

            JSONArray imagesArr = jsonObject.getJSONArray("files")
                    .getJSONObject(0).getJSONArray("images");
            // 选取类型为tiny的图片
            JSONObject arrSuboJsonObject = null;
            for (int j = 0; j < imagesArr.length(); j++) {
                JSONObject imageObj = imagesArr.getJSONObject(j);
                String typeStr = imageObj.getString("type");
                if ("tiny".equals(typeStr)) {
                    arrSuboJsonObject = imageObj;
                }

            }

            if (arrSuboJsonObject == null) {
                return null;
            }
            String url = arrSuboJsonObject.getString("url");
            String type = arrSuboJsonObject.getString("type");
            String width = arrSuboJsonObject.getString("width");
            String height = arrSuboJsonObject.getString("height");

            photoReturnValue = new PhotoAnswerValue();
            photoReturnValue.setAlbumid(albumid);
            photoReturnValue.setPhotoid(photoid);

            photoReturnValue.setUrl(url);
            photoReturnValue.setType(type);
            photoReturnValue.setWidth(width);
            photoReturnValue.setHeight(height);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        // null is returned for an empty reply, a reply without a tiny image, or when a
        // JSONException is thrown.
        return photoReturnValue;
    }

    /**
     * Builds the publish form fields: newsContent is a JSON string with the description, a
     * photoUrls array holding one image object and the album ID, and the photo ID is also sent on
     * its own as photoIDs. Returns null for a null input or on JSONException.
     */
    public Map getPublishSendValue(PhotoAnswerValue photoReturnValue, String extra) {
        ImLog.v(TAG, "getPublishSendValue(PhotoAnswerValue photoReturnValue, String extra) start");
        Map mapValueParam = null;
        if (photoReturnValue == null) {
            return null;
        }
        try {

            JSONObject contentJson = new JSONObject();
            contentJson.put("newsContent", extra);

            JSONObject arrSuboJsonObject = new JSONObject();
            arrSuboJsonObject.put("url", photoReturnValue.getUrl());
            arrSuboJsonObject.put("type", photoReturnValue.getType());
            arrSuboJsonObject.put("width", photoReturnValue.getWidth());
            arrSuboJsonObject.put("height", photoReturnValue.getHeight());
            arrSuboJsonObject.put("photoID", photoReturnValue.getPhotoid());

            JSONArray jArray = new JSONArray();
            jArray.put(arrSuboJsonObject);

            contentJson.put("photoUrls", jArray);

            contentJson.put("albumsID", photoReturnValue.getAlbumid());

            mapValueParam = new HashMap<String, String>();
            // Fixed values sent with each post: newsType 2, empty source and position fields, and
            // 1 for the comment and privacy settings.
            mapValueParam.put("newsType", "2");
            mapValueParam.put("newsContent", contentJson.toString());
            mapValueParam.put("createUserID", "");
            mapValueParam.put("comeFrom", "");
            mapValueParam.put("comeFromUrl", "");
            mapValueParam.put("position", "");
            mapValueParam.put("prohibitComments", "1");
            mapValueParam.put("privacySettings", "1");
            mapValueParam.put("privacyUsers", "1");
            mapValueParam.put("photoIDs", photoReturnValue.getPhotoid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mapValueParam;

    }

    /* -----------------手势------------------- */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every touch action is passed on to the default LinearLayout handling.
        switch (event.getAction()) {
            default:
                return super.onTouchEvent(event);
        }
    }

    /* -----------------手势------------------- */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            // Back closes the upload window and opens the small floating window, and the key event
            // is still passed on to the parent afterwards.
            case KeyEvent.KEYCODE_BACK:
                TalkWindowManager.removeUploadWindow(getContext(), bitmap);
                TalkWindowManager.createSmallWindow(getContext());

                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

}
