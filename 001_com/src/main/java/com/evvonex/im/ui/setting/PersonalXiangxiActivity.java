/*
 * Shows and edits the signed-in user's profile: onResume loads the Account row for the current
 * user ID and fills the labels, and each row's click opens another screen or a popup. The sex and
 * birthday popups change account in memory, build a partial UserBean and send it with
 * UserBiz.setMyself. The shared handler then saves or reloads the account on code 257 and redraws
 * the labels. The avatar flow runs from camera or gallery to a square crop and then to
 * PHOTO_DROP_WITH_DATA, which saves, shows and uploads the image; code 2000 stores the returned
 * URLs and sends them on through setMyself.
 */
package com.evvonex.im.ui.setting;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.activity.setting.ContactInfoActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.biz.UserBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.UserBean;
import com.evvonex.im.service.YMD;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.MyBirthdayEnView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.BadgeView;
import com.evvonex.im.utils.CameraUtil;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.ImageCursor;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

/**
 * 个人中心
 *
 */
public class PersonalXiangxiActivity extends BaseActivity {

    /**
     * Log tag used by every VrvLog and ImLog call in this activity.
     */
    private static final String TAG = "PersonalXiangxiActivity";

    private ImageView iv_xiangxi_icon;

    private LinearLayout xiangxipersonaldata_iv_return;

    private ImageView iv_qr_code;

    private TextView tv_xiangxi_account;// 账号
    private TextView tv_xiangxi_nicheng;// 昵称
    private TextView tv_xiangxi_dou_number;// 米聊号
    private TextView tv_xiangxi_nicheng1;// 昵称
    private TextView tv_xiangxi_phone;// 手机
    private TextView tv_xiangxi_qianming;// 签名
    private TextView tv_xiangxi_area;// 地区
    private TextView tv_xiangxi_sex;// 性别
    private TextView tv_xiangxi_birthday;// 生日

    /**
     * Birthday as returned by Utils.YMD2Date. It is refreshed from account in onResume and on code
     * 257, and it is handed to the date picker as the initial value.
     */
    protected long birthday;

    /**
     * 裁剪后的头像图片
     */
    Bitmap photo2 = null;

    /**
     * Partial profile sent to UserBiz.setMyself. The sex and birthday pickers replace it with a
     * fresh instance holding only their one field. The upload-finished branch reuses whatever
     * instance is current and adds the portrait URLs to it.
     */
    UserBean myself = new UserBean();

    /**
     * Static, so the Uri created by takePhoto is shared by every instance in the process. It is
     * therefore still set when the camera result reaches a new instance of this activity.
     */
    private static Uri photoUri;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The gallery
     * uses PHOTO_WITH_DATA or SELECT_PIC_KITKAT depending on the API level, and the camera uses
     * SELECT_PIC_BY_TACK_PHOTO. Every crop request returns with PHOTO_DROP_WITH_DATA.
     */
    private static final int PHOTO_WITH_DATA = 3023; // 从SD卡中得到图片

    private static final int PHOTO_DROP_WITH_DATA = 3024; // 剪切后

    private static final int SELECT_PIC_KITKAT = 3022;

    private static final int SELECT_PIC_BY_TACK_PHOTO = 3025;

    /**
     * Upper bound in pixels for the side of the square crop. The side is the smaller of this and
     * the screen's shorter dimension.
     */
    private static final int SCREEN_APPROVE_SIZE = 320;

    /**
     * Target side for the uploaded avatar. The scale factors changeX and changeY are computed from
     * it and the cropped bitmap's size.
     */
    private static final int UPLOADE_SIZE = 400;// 上传到服务器图像的边长

    private LinearLayout ll_pop_bg;
    private RelativeLayout rl_xiangxi_nicheng;// 昵称
    private RelativeLayout rl_xiangxi_qianming;// 签名
    private RelativeLayout rl_xiangxi_area;// 地区
    private RelativeLayout rl_xiangxi_sex;// 性别
    private RelativeLayout rl_xiangxi_birthday;// 生日
    private RelativeLayout rl_xiangxi_dou_number;// 米聊号
    private RelativeLayout rl_xiangxi_lianxi;

    /**
     * Dot on the account-number row. findViewById shows it, and onResume hides it only when the
     * account has a non-empty account name.
     */
    private BadgeView badgeView;

    private ProgressDialog dialog;
    /**
     * Path of the file created for the next camera capture; its MediaStore Uri goes into photoUri.
     */
    private String takePhotopath;
    /**
     * Screen size in pixels, read once in findViewById and used to pick the crop size.
     */
    private int pixels_width;
    private int pixels_height;

    /**
     * Scale factors passed to CommonUtil.savebitmap2SD. The crop-result branch sets both just
     * before the save.
     */
    private float changeX;
    private float changeY;

    /**
     * The one popup currently in use, for sex or birthday. Each init method replaces it, and the
     * dismiss listeners restore the window alpha.
     */
    private PopupWindow pop;
    /**
     * Created when a sex is picked. The handler dismisses it on code 257 if it is showing.
     */
    private PopWindowInterface imginter;

    /**
     * Read from the launching intent's "registermode" extra. When true, the back button starts
     * MainActivity before finishing.
     */
    private boolean registermode;

    /**
     * Current user's Account. The pickers change it in memory, code 257 saves or replaces it, and
     * code 2000 replaces it with the row returned by AccountDao.updatePatUrl.
     */
    Account account;

    @Override
    protected void onDestroy() {
        // Recycles the bitmaps held by the QR-code and avatar image views so their memory is freed
        // when the activity goes away.
        super.onDestroy();
        ImageUtil.Recycle_ImageView(iv_qr_code);
        ImageUtil.Recycle_ImageView(iv_xiangxi_icon);
    }

    @Override
    protected void loadViewLayout() {
        try {
            // Loads the account before the layout is set. If the query throws, account stays null,
            // and onResume queries it again.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        setContentView(R.layout.personal_xiangxi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Re-queries the account every time the screen resumes, so edits saved by the screens
            // opened from onClick (nickname, signature, area, account number) appear on return.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        // The intent is read here rather than once at creation, so the flag is re-read on each
        // resume.
        registermode = intent.getBooleanExtra("registermode", false);
        intent.getStringExtra("area");
        tv_xiangxi_area.setText("" + account.getArea());
        account.getPortraitUrl();
        // The avatar is loaded by user ID, with moren_icon as the placeholder. The handler's 257
        // and -106 cases reload it the same way.
        ImageUtil.setTaskImage(iv_xiangxi_icon, account.getUserID(), R.drawable.moren_icon);

        // An empty account name shows the placeholder text and leaves the badge visible. A
        // non-empty one fills both the account and account-number labels and hides the badge.
        if (account.getAccountName() == null || account.getAccountName().equals("")) {
            tv_xiangxi_account.setText(getString(R.string.personal_zhanghao_null));
        } else {
            tv_xiangxi_account.setText("" + account.getAccountName());
            tv_xiangxi_dou_number.setText("" + account.getAccountName());
            badgeView.hide();
        }
        tv_xiangxi_nicheng.setText(account.getBuddyName());
        tv_xiangxi_nicheng1.setText(account.getBuddyName());

        // Phone shows the first comma-separated entry of ext7, or of ext8 when ext7 is empty, or
        // nothing when both are empty. For example, an ext7 of "111,222" displays "111". The
        // handler's 257 case repeats this same rule.
        if (TextUtils.isEmpty(account.getExt7())) {

            if (TextUtils.isEmpty(account.getExt8())) {
                tv_xiangxi_phone.setText("");
            } else {
                String[] split = account.getExt8().split(",");
                tv_xiangxi_phone.setText(split[0]);
            }

        } else {
            String[] split = account.getExt7().split(",");
            tv_xiangxi_phone.setText(split[0]);
        }

        YMD ymd = account.getBirthday();
        birthday = Utils.YMD2Date(ymd);
        // English locales print day-month-year and all others print year-month-day, using the YMD
        // values as stored. For example, year 1990, month 3 and day 5 gives "5-3-1990" or
        // "1990-3-5".
        String language = getResources().getConfiguration().locale.getLanguage();
        if (language.trim().equals("en")) {
            tv_xiangxi_birthday.setText(ymd.getDay() + "-" + ymd.getMonth() + "-" + ymd.getYear());
        } else {
            tv_xiangxi_birthday.setText(ymd.getYear() + "-" + ymd.getMonth() + "-" + ymd.getDay());
        }

        tv_xiangxi_qianming.setText(account.getSign());
        byte sex = account.getSex();
        // Sex code 1 maps to the boy label, 2 to the girl label, and any other value to unknown.
        // The sex popup uses the same codes.
        if (sex == 1) {
            tv_xiangxi_sex.setText(R.string.tv_boy);
        } else if (sex == 2) {
            tv_xiangxi_sex.setText(R.string.tv_girl);
        } else {
            tv_xiangxi_sex.setText(R.string.tv_unknow);
        }

        VrvLog.i(TAG, "initview，get user info from AccountDao.queryForUserID()");
    }

    @Override
    protected void findViewById() {

        // The screen size is captured once here. onActivityResult compares it against
        // SCREEN_APPROVE_SIZE to choose the crop size.
        DisplayMetrics dm = IMApp.getDm(this);
        pixels_width = dm.widthPixels;
        pixels_height = dm.heightPixels;

        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);
        rl_xiangxi_nicheng = (RelativeLayout) findViewById(R.id.rl_xiangxi_nicheng);
        rl_xiangxi_dou_number = (RelativeLayout) findViewById(R.id.rl_xiangxi_dou_number);
        rl_xiangxi_sex = (RelativeLayout) findViewById(R.id.rl_xiangxi_sex);
        rl_xiangxi_birthday = (RelativeLayout) findViewById(R.id.rl_xiangxi_birthday);
        rl_xiangxi_area = (RelativeLayout) findViewById(R.id.rl_xiangxi_area);
        rl_xiangxi_qianming = (RelativeLayout) findViewById(R.id.rl_xiangxi_qianming);
        rl_xiangxi_lianxi = (RelativeLayout) findViewById(R.id.rl_xiangxi_lianxi);

        tv_xiangxi_phone = (TextView) findViewById(R.id.tv_xiangxi_phone);
        iv_xiangxi_icon = (ImageView) findViewById(R.id.iv_xiangxi_icon);
        xiangxipersonaldata_iv_return = (LinearLayout) findViewById(R.id.ll_xiangxipersonaldata_iv_return);

        tv_xiangxi_account = (TextView) findViewById(R.id.tv_xiangxi_account);
        tv_xiangxi_nicheng = (TextView) findViewById(R.id.tv_xiangxi_nicheng);
        tv_xiangxi_dou_number = (TextView) findViewById(R.id.tv_xiangxi_dou_number);
        tv_xiangxi_nicheng1 = (TextView) findViewById(R.id.tv_xiangxi_nicheng1);
        tv_xiangxi_sex = (TextView) findViewById(R.id.tv_xiangxi_sex);
        tv_xiangxi_birthday = (TextView) findViewById(R.id.tv_xiangxi_birthday);
        tv_xiangxi_qianming = (TextView) findViewById(R.id.tv_xiangxi_qianming);
        tv_xiangxi_area = (TextView) findViewById(R.id.tv_xiangxi_area);

        // The badge is attached to the account-number row, sized 10 density-independent units and
        // inset 15 from the right. It starts visible, and onResume hides it once an account name
        // exists. onResume relies on this badge and the views above having been bound before it
        // runs.
        badgeView = new BadgeView(this, rl_xiangxi_dou_number);
        badgeView.setWidth(setWidtOrHieght(10));
        badgeView.setHeight(setWidtOrHieght(10));
        badgeView.setBadgePosition(6);
        badgeView.setBadgeMargin(setWidtOrHieght(15), 0);// 在控件 内 右边
        badgeView.show();
    }

    /**
     * The product with density is truncated to int, so 10 at density 1.5 gives 15 px and at 3.0
     * gives 30 px.
     */
    public int setWidtOrHieght(int size) {
        DisplayMetrics displaysMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);

        return (int) (size * displaysMetrics.density); // 当前屏幕密度下实际显示的控件的大小 单位：像素
    }

    @Override
    protected void setListener() {
        // Every clickable view routes to onClick below, which dispatches on the view ID.
        iv_xiangxi_icon.setOnClickListener(this);
        rl_xiangxi_nicheng.setOnClickListener(this);
        rl_xiangxi_dou_number.setOnClickListener(this);
        rl_xiangxi_sex.setOnClickListener(this);
        rl_xiangxi_qianming.setOnClickListener(this);
        rl_xiangxi_area.setOnClickListener(this);
        rl_xiangxi_birthday.setOnClickListener(this);

        xiangxipersonaldata_iv_return.setOnClickListener(this);
        rl_xiangxi_lianxi.setOnClickListener(this);
        iv_qr_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Nickname and signature open their own editors. The new values are shown when
            // onResume re-reads the account on return.
            case R.id.rl_xiangxi_nicheng:// 昵称

                Intent intentstate = new Intent(PersonalXiangxiActivity.this, PersonalNichengActivity.class);
                startActivity(intentstate);
                break;
            case R.id.rl_xiangxi_qianming:// 签名

                Intent intentqianming = new Intent(PersonalXiangxiActivity.this, PersonalQianmingActivity.class);
                startActivity(intentqianming);
                break;
            case R.id.rl_xiangxi_area:// 地区

                // Passes the area label's current text to AreaActivity under the key "area".
                Intent intentarea = new Intent(PersonalXiangxiActivity.this, AreaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("area", tv_xiangxi_area.getText().toString().trim());
                intentarea.putExtras(bundle);
                startActivity(intentarea);
                break;
            case R.id.ll_xiangxipersonaldata_iv_return:// 返回
                // In register mode, finishing alone would leave no main screen behind, so
                // MainActivity is started first.
                if (registermode) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
                finish();
                // 退出动画
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                break;
            case R.id.iv_qr_code://二维码
                // The QR screen receives type 0, the whole Account object as "info", and the user
                // ID.
                Intent intentQRCode = new Intent();
                intentQRCode.setClass(this, QRCodeActivity.class);
                intentQRCode.putExtra("type", 0);
                intentQRCode.putExtra("info", account);
                intentQRCode.putExtra("userID", account.getUserID());
                startActivity(intentQRCode);
                break;

            case R.id.iv_xiangxi_icon:// 头像修改
                // Avatar changes are handed to PersonalXiangxiIconActivity. The photo and crop
                // flow below is reached only through the "icon" popup's callbacks.
                Intent intentphotowings = new Intent(this, PersonalXiangxiIconActivity.class);
                startActivity(intentphotowings);

                break;
            case R.id.rl_xiangxi_dou_number:// 米聊号
                // 米聊号为空的时候，点击 修改米聊号
                if (account == null || account.getAccountName() == null || account.getAccountName().equals("")) {
                    Intent douNumberIntent = new Intent(PersonalXiangxiActivity.this, PersonalDouNumberActivity.class);
                    startActivity(douNumberIntent);
                }
                break;
            case R.id.rl_xiangxi_sex:// 性别
                // A new sex popup is built on every tap and shown centred, 15 px left of centre.
                initPopuptWindow("sex");
                pop.showAtLocation(v, Gravity.CENTER, -15, 0);
                break;
            case R.id.rl_xiangxi_birthday:// 生日
                // The previous popup is dismissed before a new birthday picker replaces pop, so
                // the old one cannot stay on screen unreferenced.
                if (pop != null) {
                    pop.dismiss();
                }
                initPopuptWindowData();
                pop.showAtLocation(v, Gravity.CENTER, -15, 0);
                break;

            case R.id.rl_xiangxi_lianxi:// 联系方式
                Intent contactinformation = new Intent(PersonalXiangxiActivity.this, ContactInfoActivity.class);
                startActivity(contactinformation);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are processed. Any other result code goes to the cleanup branch
        // at the bottom.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PIC_KITKAT:
                    // Gallery result on API 19 and later. The crop side is min(shorter screen
                    // side, 320): a 720x1280 screen gives 320, and a 240x320 screen gives 240.
                    photoUri = data.getData();
                    ImLog.i(TAG, "android 4.4系统 选择图片的路径的Documenturi " + photoUri);
                    if (pixels_height >= pixels_width) {
                        if (pixels_width >= SCREEN_APPROVE_SIZE) {
                            CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE,
                                    PHOTO_DROP_WITH_DATA);

                        } else {
                            changeX = SCREEN_APPROVE_SIZE / pixels_width;
                            VrvLog.i(TAG, "pixels_width = " + pixels_width);
                            CameraUtil.cropImage(this, photoUri, pixels_width, pixels_width, PHOTO_DROP_WITH_DATA);
                        }
                    } else {
                        if (pixels_height >= SCREEN_APPROVE_SIZE) {
                            CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE,
                                    PHOTO_DROP_WITH_DATA);

                        } else {
                            changeX = SCREEN_APPROVE_SIZE / pixels_height;
                            CameraUtil.cropImage(this, photoUri, pixels_height, pixels_height, PHOTO_DROP_WITH_DATA);

                        }
                    }

                    break;
                case SELECT_PIC_BY_TACK_PHOTO:
                    VrvLog.i(TAG, "deal with photo");

                    // 防止photoUri为空，选择图片时候有的手机不返回 photoUri对象。有可能会为空，所以需要判断一下

                    if (photoUri == null && data != null && data.getData() != null) {
                        photoUri = data.getData();
                    }
                    if (photoUri != null) {
                        // 处理拍照后图片旋转的问题
                        photoUri = CameraUtil.handleImageRotate(this, photoUri);
                        // Same crop-side rule as the gallery branches. The crop result always
                        // comes back as PHOTO_DROP_WITH_DATA.
                        if (pixels_height >= pixels_width) {
                            if (pixels_width >= SCREEN_APPROVE_SIZE) {
                                VrvLog.i(TAG, "pixels_width>=SCREEN_APPROVE_SIZE,changeX = 1.0f  无需裁剪photoUri  ====> " + photoUri);
                                CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);

                            } else {
                                CameraUtil.cropImage(this, photoUri, pixels_width, pixels_width, PHOTO_DROP_WITH_DATA);
                            }
                        } else {
                            if (pixels_height >= SCREEN_APPROVE_SIZE) {
                                CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE,
                                        PHOTO_DROP_WITH_DATA);

                            } else {
                                CameraUtil.cropImage(this, photoUri, pixels_height, pixels_height, PHOTO_DROP_WITH_DATA);
                            }
                        }
                    }
                    break;
                case PHOTO_WITH_DATA:
                    // 从相册中选择图片
                    photoUri = data.getData();
                    if (pixels_height >= pixels_width) {
                        if (pixels_width >= SCREEN_APPROVE_SIZE) {

                            CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE,
                                    PHOTO_DROP_WITH_DATA);

                        } else {
                            changeX = SCREEN_APPROVE_SIZE / pixels_width;
                            VrvLog.i(TAG, "pixels_width = " + pixels_width);
                            CameraUtil.cropImage(this, photoUri, pixels_width, pixels_width, PHOTO_DROP_WITH_DATA);
                        }
                    } else {
                        if (pixels_height >= SCREEN_APPROVE_SIZE) {
                            CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE,
                                    PHOTO_DROP_WITH_DATA);

                        } else {
                            changeX = SCREEN_APPROVE_SIZE / pixels_height;
                            CameraUtil.cropImage(this, photoUri, pixels_height, pixels_height, PHOTO_DROP_WITH_DATA);
                        }
                    }

                    break;
                // The cropped image arrives either as a file at the returned Uri or as the "data"
                // bitmap extra; either is saved to buddy_myself.jpg and uploaded. The
                // fallback depends on photo2 being null on entry, which is why the popup clears it
                // before each pick.
                case PHOTO_DROP_WITH_DATA:

                    // 剪切的图片, buddy_myself.jpg图片
                    Uri photoDropUri = data.getData();
                    if (photoDropUri != null) {
                        photo2 = BitmapFactory.decodeFile(photoDropUri.getPath());
                    }
                    if (photo2 == null) {
                        Bundle extra = data.getExtras();
                        if (extra != null) {
                            photo2 = (Bitmap) extra.getParcelable("data");// 返回的图片 是 一个缩略图
                        }
                    }
                    if (photo2 != null) {
                        ImLog.i(TAG, "裁剪后：w = " + photo2.getWidth() + "h = " + photo2.getHeight());
                        // For a 320x320 crop, both factors are 400/320 = 1.25. The float cast
                        // keeps the ratio from being truncated to 1.
                        changeX = (float) UPLOADE_SIZE / photo2.getWidth();
                        changeY = (float) UPLOADE_SIZE / photo2.getHeight();
                        // Always written to the same file name, so each new avatar overwrites the
                        // previous cached copy.
                        String filepath = ImageUtil.getCachePath(102) + "/buddy_myself.jpg";

                        CommonUtil.savebitmap2SD(photo2, changeX, changeY, filepath);
                        ImageUtil.setTaskImage(iv_xiangxi_icon, filepath, 320, 320, R.drawable.moren_icon);

                        // Uploads under the type "headimage" for the current user. The handler's
                        // 2000 case receives the server reply.
                        NetUtils.uploadFromBreak(filepath, "headimage", account.getUserID(), handler);
                    }

                    break;

                default:

                    break;

            }
        } else {// resultCode != RESULT_OK
            // Camera cancelled or failed: the empty file and the MediaStore row that takePhoto
            // created for the capture are both deleted.
            if (requestCode == SELECT_PIC_BY_TACK_PHOTO && photoUri != null) {

                // 得到了在sd卡 缓存的图片文件
                String path = ImageUtil.getPath(this, photoUri);

                if (path != null) {
                    File file = new File(path);
                    file.delete();
                }
                getContentResolver().delete(photoUri, null, null);
            }

        }

    }

    private void takePhoto() {
        // The camera is started only when external storage is mounted; otherwise a toast reports
        // the missing card.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            VrvLog.i(TAG, "SD card exists，began to take photo");
            // A file named with the current time in milliseconds is created in cache directory
            // 102. Its path is registered in MediaStore, and the resulting Uri is passed as
            // EXTRA_OUTPUT so the camera writes the full-size image there.
            takePhotopath = ImageUtil.getCachePath(102)
                    + "/"
                    + System.currentTimeMillis()
                    + ".jpg";
            try {
                FileUtil.openOrCreateFile(takePhotopath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, takePhotopath);
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            ToastUtil.showMessageLong(getApplicationContext(), R.string.lost_memory_card);
        }
    }


    /**
     * Dims the activity window to 70% opacity while a popup is open.
     */
    private void setPopWindowBack() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity. It is called both from the item clicks and from onDismiss, and
     * setting alpha to 1 twice has the same result as once.
     */
    private void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1;
        getWindow().setAttributes(params);
    }

    /**
     * One popup layout serves two menus. "icon" relabels its two rows as take photo and album.
     * "sex" marks the current choice and saves a new one. Any other flag leaves the rows without
     * listeners.
     */
    protected void initPopuptWindow(final String flagname) {

        View view = getLayoutInflater().inflate(R.layout.personinfo_sex_popu, null);

        pop = new PopupWindowSafety(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        pop.setOutsideTouchable(true);
        // A transparent background drawable is set along with outside-touchable, so a tap outside
        // the popup dismisses it.
        pop.setBackgroundDrawable(new ColorDrawable(0x0000));
        pop.setFocusable(true);

        setPopWindowBack();

        TextView tv_pop_title = (TextView) view.findViewById(R.id.tv_pop_title);
        TextView tv_personinfo_sex_woman = (TextView) view.findViewById(R.id.tv_personinfo_sex_woman);
        TextView tv_personinfo_sex_man = (TextView) view.findViewById(R.id.tv_personinfo_sex_man);

        RelativeLayout rl_personinfo_sex_man = (RelativeLayout) view.findViewById(R.id.rl_personinfo_sex_man);
        RelativeLayout rl_personinfo_sex_woman = (RelativeLayout) view.findViewById(R.id.rl_personinfo_sex_woman);

        ImageView rl_personinfo_sex_man_paint = (ImageView) view.findViewById(R.id.rl_personinfo_sex_man_paint);
        ImageView rl_personinfo_sex_woman_paint = (ImageView) view.findViewById(R.id.rl_personinfo_sex_woman_paint);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });

        if ("icon".equals(flagname)) {
            tv_pop_title.setText(R.string.tv_change_photo);
            tv_personinfo_sex_man.setText(R.string.takepic);
            tv_personinfo_sex_woman.setText(R.string.photos);
            rl_personinfo_sex_man.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    closePopupWindow();
                    photo2 = null;
                    takePhoto();

                }
            });
            rl_personinfo_sex_woman.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    closePopupWindow();

                    photo2 = null;
                    Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    // API 19 and later request images by the MediaStore content Uri and return
                    // with SELECT_PIC_KITKAT. Older versions ask for openable JPEG content and
                    // return with PHOTO_WITH_DATA.
                    if (Build.VERSION.SDK_INT >= 19) {

                        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(openAlbumIntent, SELECT_PIC_KITKAT);
                        VrvLog.i(TAG, "Android 4.4");

                    } else {
                        openAlbumIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        openAlbumIntent.setType("image/jpeg");
                        startActivityForResult(openAlbumIntent, PHOTO_WITH_DATA);
                    }

                }
            });

        } else if ("sex".equals(flagname)) {
            tv_pop_title.setText(R.string.tv_sex);

            // The check mark goes on the row matching the stored code, 1 or 2. For any other code,
            // neither row is marked.
            byte sex = account.getSex();
            if (sex == 1) {
                rl_personinfo_sex_man_paint.setVisibility(View.VISIBLE);
            } else if (sex == 2) {
                rl_personinfo_sex_woman_paint.setVisibility(View.VISIBLE);
            }
            tv_personinfo_sex_man.setText(R.string.tv_boy);
            tv_personinfo_sex_woman.setText(R.string.tv_girl);
            rl_personinfo_sex_man.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    closePopupWindow();
                    imginter = new PopWindowInterface(PersonalXiangxiActivity.this, rl_xiangxi_qianming);
                    // Only the sex field is set on a fresh UserBean, so the request carries just
                    // this change. account is updated at once, and the handler saves it when code
                    // 257 arrives with arg1 equal to 0.
                    myself = new UserBean();
                    myself.setSex((byte) 1);
                    account.setSex((byte) 1);

                    UserBiz.setMyself(myself, handler);
                    VrvLog.i(TAG, "save sex info ");

                }
            });
            rl_personinfo_sex_woman.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pop.dismiss();
                    closePopupWindow();

                    imginter = new PopWindowInterface(PersonalXiangxiActivity.this, rl_xiangxi_qianming);
                    myself = new UserBean();
                    myself.setSex((byte) 2);
                    account.setSex((byte) 2);

                    UserBiz.setMyself(myself, handler);
                    VrvLog.i(TAG, "save sex info ");

                }
            });

        }

    }

    protected void initPopuptWindowData() {

        View view = getLayoutInflater().inflate(R.layout.popu_date_birthday, null);

        // Same popup setup as the sex menu, but with the birthday picker layout.
        pop = new PopupWindowSafety(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x0000));
        pop.setFocusable(true);

        setPopWindowBack();

        MyBirthdayEnView mydate = (MyBirthdayEnView) view.findViewById(R.id.mydate);

        VrvLog.i(TAG, "init birth == " + birthday);

        // The picker is configured with 1900, the current time in the GMT+8 zone and the stored
        // birthday.
        Time time = new Time("GMT+8");
        time.setToNow();
        mydate.setConfig(1900, time, birthday);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });

        mydate.setOnDateSetListener(new com.evvonex.im.ui.view.MyBirthdayEnView.onDateSetListener() {

            @Override
            public void onDateSet(long date) {
                pop.dismiss();
                closePopupWindow();

                // A date of 0 is ignored, and the popup just closes.
                if (date != 0) {

                    birthday = date;
                    // The change is sent only when a network is active. Offline, the account is
                    // left unchanged and a network toast is shown.
                    if (NetStatusUtil.havActiveNet(IMApp.getApp())) {

                        // account and a fresh UserBean both get the converted date. The handler
                        // saves account on code 257.
                        account.setBirthday(Utils.Date2YMD(birthday));

                        myself = new UserBean();
                        myself.setBirthday(Utils.Date2YMD(birthday));

                        UserBiz.setMyself(myself, handler);
                        pop.dismiss();
                        closePopupWindow();
                        VrvLog.i(TAG, "save birthday date ");

                    } else {
                        pop.dismiss();
                        closePopupWindow();

                        ToastUtil.showToastNetWorkInvalibe(PersonalXiangxiActivity.this);
                    }
                }
            }
        });
    }

    private IMHandler handler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg2 carries the result code. 257 is a successful profile change, 2000 a finished
            // upload and -106 an avatar reload. Every other value shows the modify-failed toast.
            switch (msg.arg2) {
                case 257:// 修改资料成功

                    if (imginter != null && imginter.isshow()) {
                        imginter.dismiss();

                    }
                    try {
                        // arg1 of 0 saves the in-memory account, which already holds the picked
                        // value. Any other arg1 reloads the user's own row from the database
                        // instead.
                        if (msg.arg1 == 0)
                            AccountDao.insertOrUpdate(account);
                        else
                            account = AccountDao.getSelf();
                    } catch (SQLException e) {

                        e.printStackTrace();
                    }
                    ToastUtil.showMessageShort(PersonalXiangxiActivity.this,
                            (R.string.dataing_success));

                    // Redraws the avatar, nickname, birthday, phone, signature and sex from
                    // account with the same rules as onResume. Area and account name are redrawn
                    // only in onResume.
                    ImageUtil.setTaskImage(iv_xiangxi_icon, account.getUserID(), R.drawable.moren_icon);

                    tv_xiangxi_nicheng.setText(account.getBuddyName());
                    tv_xiangxi_nicheng1.setText(account.getBuddyName());
                    YMD ymd = account.getBirthday();
                    birthday = Utils.YMD2Date(ymd);
                    String language = getResources().getConfiguration().locale.getLanguage();
                    if (language.trim().equals("en")) {
                        tv_xiangxi_birthday.setText(ymd.getDay() + "-" + ymd.getMonth() + "-" + ymd.getYear());
                    } else {
                        tv_xiangxi_birthday.setText(ymd.getYear() + "-" + ymd.getMonth() + "-" + ymd.getDay());
                    }

                    if (TextUtils.isEmpty(account.getExt7())) {
                        if (TextUtils.isEmpty(account.getExt8())) {
                            tv_xiangxi_phone.setText("");
                        } else {
                            tv_xiangxi_phone.setText(account.getExt8().split(",")[0]);
                        }
                    } else {
                        String[] split = account.getExt7().split(",");
                        tv_xiangxi_phone.setText(split[0]);
                    }

                    tv_xiangxi_qianming.setText(account.getSign());
                    byte sex = account.getSex();
                    if (sex == 1) {
                        tv_xiangxi_sex.setText(R.string.tv_boy);
                    } else if (sex == 2) {
                        tv_xiangxi_sex.setText(R.string.tv_girl);
                    } else {
                        tv_xiangxi_sex.setText(R.string.tv_unknow);
                    }

                    break;
                case 2000:// 上传图片/文件结束

                    String ret = msg.getData().getString(Global.HANDLER_MSG_KEY);
                    if (ret != null) {
                        // From the parsed reply, the first group's images at index 1 and 2 give
                        // the portrait URL and the original-image URL. AccountDao.updatePatUrl
                        // stores both and returns the updated account.
                        ImageCursor img = ImageCursor.parse(ret);
                        String path = img.getImgs().get(0).getImgs().get(1).getUrl();
                        String ori = img.getImgs().get(0).getImgs().get(2).getUrl();
                        try {
                            account = AccountDao.updatePatUrl(path, ori);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        if (account != null) {
                            // The stored portrait URL and the original URL are sent with
                            // setMyself. That call reports back to this handler, so a successful
                            // save ends in the 257 refresh above.
                            String url = account.getPortraitUrl(false);
                            VrvLog.i(TAG, "PortraitURL  = " + url);
                            myself.setPortraitURL(url);
                            myself.setOriPortraitURL(ori);
                            UserBiz.setMyself(myself, handler);
                        }

                    }

                    break;

                case -106:// 重新加载头像

                    // Reloads the avatar by user ID, as onResume does.
                    ImageUtil.setTaskImage(iv_xiangxi_icon, account.getUserID(), R.drawable.moren_icon);
                    break;

                default:
                    ToastUtil.showMessage(getApplicationContext(), getString(R.string.tip_modify_fail),
                            Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

}
