/*
 * Lets a group's avatar be chosen from four composition styles built from member avatars, or from
 * a cropped photo, and uploads the result. setViews loads the member list, orders the avatar URLs
 * with the first admin first (getUrls), and has imageGeneralUtil download them into its shared
 * bitmaps. Its callback then resets the style icons and renders style four as the default preview.
 * Style taps rebuild combineBitmap from those bitmaps, capped per style by changePersonCount, and
 * tapping the preview starts a photo pick and crop for style one or a member chooser for the
 * others, whose results arrive in onActivityResult. The submit button writes combineBitmap to a
 * file and sends it with setGroupInfoAvatar.
 */
package com.evvonex.im.ui.activity.group;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutGroupiconSettingBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageGeneralUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.model.Member;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置群头像
 */
public class ChatGroupIconSetActivity extends BaseBindingActivity implements
        View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * gallery pick, the crop and the member chooser apart.
     */
    public static final int SELECT_PHOTO = 1;
    public static final int CROP_PICTURE = 2;
    public static final int SELECT_GROUP_PHOTO = 4;
    /**
     * Format template whose three %s slots are filled in order with the service type, the user id
     * and the upload id.
     */
    public static final String HTTP_PERSON_ADDRESS = "upload.cgi?servicetype=%s&uid=%s&uploadid=%s"; //服务的地址地址
    /**
     * Inflated into contentLayout by loadContentLayout; the image views below are still looked up
     * with findViewById in findViews.
     */
    private LayoutGroupiconSettingBinding binding;
    private ImageView id_iv_groupicon_preview;
    private ImageView id_iv_groupIcon_style02;

    /**
     * Read from the launching intent's "groupId" extra, defaulting to 0; used for the member
     * request, as the key for image composition and for the avatar upload.
     */
    private long groupId;
    private String groupName;
    /**
     * 1：默认头像方式一
     * 2:默认头像方式二
     * 3:默认头像方式三
     * 4:默认头像方式四
     */
    private int currentindex = 4;
    /**
     * Member count from the last successful member-list request; changePersonCount caps it per
     * style.
     */
    private int personCount = 0;
    private ImageView id_iv_groupIcon_style03;
    private ImageView id_iv_groupIcon_style04;
    private ImageView id_iv_groupIcon_style01;
    private String photoName;
    /**
     * Image currently shown in the preview and the one saved and uploaded on submit; replaced by
     * each style switch, crop result or chooser result.
     */
    private Bitmap combineBitmap = null;
    private String picture_path;
    /**
     * Shared by every composition call: getBitMapBuffer fills its bitmaps field, which the style
     * switches and default icon then read.
     */
    private ImageGeneralUtil imageGeneralUtil = new ImageGeneralUtil();


    /**
     * Only RESULT_OK results are handled; cancelled picks, crops and chooser runs leave the
     * preview and combineBitmap unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PHOTO:
                    Uri uri = data.getData();
                    try {
                        // Chains the gallery pick into the system crop action: a 1:1 frame,
                        // 100x100 output, and return-data so the cropped bitmap comes back in the
                        // "data" extra handled under CROP_PICTURE.
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", 1);// 剪裁框宽高比例
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 100);// 图片输出大小
                        intent.putExtra("outputY", 100);
                        intent.putExtra("outputFormat", "jpg");
                        intent.putExtra("noFaceDetection", true);
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, CROP_PICTURE);
                    } catch (ActivityNotFoundException anf) {
                        // Thrown when no installed app handles the crop action; the user only gets
                        // a toast and the avatar stays as it was.
                        String errorMessage = getText(R.string.person_no_cut)
                                .toString();
                        ToastUtil.showShort(errorMessage);
                    }
                    break;
                case CROP_PICTURE:
                    if (data != null) {
                        //这里不是单纯的设置bitmap，需要将生成的bitmap缓植化
                        String filePath = Environment.getExternalStorageDirectory() + "/image.jpg";
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        id_iv_groupicon_preview.setImageBitmap((Bitmap) data.getParcelableExtra("data"));
                        // The cropped bitmap becomes the image to submit, so style one uploads the
                        // photo instead of a composed grid.
                        combineBitmap = (Bitmap) data.getParcelableExtra("data");
                        imageGeneralUtil.cropBitMap(combineBitmap);
                    }
                    break;
                case SELECT_GROUP_PHOTO:
                    if (data != null) {
                        // URLs picked in ChatGroupChooseHeadImgActivity; with none returned
                        // nothing changes.
                        String[] urls = data.getStringArrayExtra("urls");
                        if (urls != null) {
                            imageGeneralUtil.getBitMapBuffer(urls, ChatGroupIconSetActivity.this, new ImageGeneralUtil.BitmpasCallback() {
                                @Override
                                public void bitmapsCallback() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Composed on the UI thread with the current style
                                                // and the full number of chosen URLs, without the
                                                // changePersonCount cap; failures are only printed
                                                // and the previous preview stays.
                                                combineBitmap = imageGeneralUtil.getGroupConbineImageFromBack(getApplicationContext(), imageGeneralUtil.bitmaps, String.valueOf(groupId), currentindex, urls.length);
                                                if (null != combineBitmap) {
                                                    id_iv_groupicon_preview.setImageBitmap(combineBitmap);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    }
            }
        }

    }


    /**
     * Hands cleanup of the group bitmaps to imageGeneralUtil once the screen goes away.
     */
    protected void onDestroy() {
        super.onDestroy();
        imageGeneralUtil.destroyGroupBitmap();
    }


    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);

    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_groupicon_setting, contentLayout, true);
    }

    @Override
    protected void findViews() {
        id_iv_groupIcon_style01 = (ImageView) findViewById(R.id.id_iv_groupIcon_style01);
        id_iv_groupIcon_style02 = (ImageView) findViewById(R.id.id_iv_groupIcon_style02);
        id_iv_groupIcon_style03 = (ImageView) findViewById(R.id.id_iv_groupIcon_style03);
        id_iv_groupIcon_style04 = (ImageView) findViewById(R.id.id_iv_groupIcon_style04);
        id_iv_groupicon_preview = (ImageView) findViewById(R.id.id_iv_groupicon_preview);
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, true, R.drawable.title_back_btn, getString(R.string.activity_groupicon_setting_0),
                R.drawable.submit_btn_selector);
        // The group id comes from a long extra; a missing extra gives 0, which is then used for
        // the member request.
        groupId = getIntent().getLongExtra("groupId", 0);
        groupName = getIntent().getStringExtra("name");
        // Start time for TrackLog entries, each of which records start, end and elapsed
        // milliseconds of the request.
        final long time_getMemberList_start = System.currentTimeMillis();
        RequestHelper.getMemberList(groupId, new RequestCallBack<List<Member>, Void, Void>() {
            @Override
            public void handleSuccess(List<Member> members, Void aVoid, Void aVoid2) {
                TrackLog.save(ChatGroupIconSetActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleSuccess:"
                        + time_getMemberList_start + ","
                        + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_getMemberList_start));
                // Stored before the bitmaps are fetched so that changePersonCount, called from
                // initDefaultIcon, sees the current size.
                personCount = members.size();
                imageGeneralUtil.getBitMapBuffer(getUrls(members), ChatGroupIconSetActivity.this, new ImageGeneralUtil.BitmpasCallback() {
                    @Override
                    public void bitmapsCallback() {
                        // The default view is drawn only after every member bitmap has been
                        // buffered, since composition reads imageGeneralUtil.bitmaps.
                        initTab(4);
                        initDefaultIcon();
                    }
                });
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(ChatGroupIconSetActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleFailure:"
                        + time_getMemberList_start + ","
                        + System.currentTimeMillis() + ","
                        + (System.currentTimeMillis() - time_getMemberList_start) + ","
                        + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Builds the style-four default with at most six members (e.g. 8 members gives 6) and marks
     * the style-four icon as selected; posted to the UI thread because it touches views.
     */
    private void initDefaultIcon() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    combineBitmap = imageGeneralUtil.getGroupConbineImage(getApplicationContext(), imageGeneralUtil.bitmaps, String.valueOf(groupId), 4, changePersonCount(4));
                    id_iv_groupicon_preview.setImageBitmap(combineBitmap);
                    //设置默认选择方式四状态
                    id_iv_groupIcon_style04.setImageResource(R.mipmap.groupicon_style04_select);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Returns one URL per member with the first admin moved to slot 0. Example: [A, B(admin), C]
     * gives tmp [A, C] and urls [B, A, C]; without an admin the list order is kept, and an empty
     * list gives an empty array. A later admin is skipped, leaving its slot null.
     */
    private String[] getUrls(List<Member> memberList) {
        List<Member> memberList_tmp = new ArrayList<>();
        memberList_tmp.addAll(memberList);
        String[] urls = new String[memberList.size()];
        //是否包含群管理者
        boolean isContainmAdmin = false;
        String groupAdminUrl = "";
        int adminIndex = -1;
        for (int i = 0; i < memberList_tmp.size(); i++) {
            String url = memberList_tmp.get(i).getAvatar();
            if (memberList_tmp.get(i).isAdmin()) {
                groupAdminUrl = url;
                adminIndex = i;
                isContainmAdmin = true;
                break;
            }
        }
        // Removing the admin shifts the rest down, so in the next loop the member at tmp index i
        // goes to urls[i + 1].
        if (isContainmAdmin && adminIndex != -1) {
            memberList_tmp.remove(adminIndex);
            urls[0] = groupAdminUrl;
        }
        for (int i = 0; i < memberList_tmp.size(); i++) {
            String url = memberList_tmp.get(i).getAvatar();
            if (isContainmAdmin) {//如果包含群管理者数据进行特殊处理
                if (!memberList_tmp.get(i).isAdmin()) {
                    urls[i + 1] = url;
                }
            } else {
                urls[i] = url;
            }

        }
        return urls;
    }

    /**
     * Resets all four style icons to their unselected images; callers then set the selected image
     * on the chosen style.
     */
    public void initTab(int index) {
        id_iv_groupIcon_style01.setImageResource(R.mipmap.groupicon_style01);
        id_iv_groupIcon_style02.setImageResource(R.mipmap.groupicon_style02);
        id_iv_groupIcon_style03.setImageResource(R.mipmap.groupicon_style03);
        id_iv_groupIcon_style04.setImageResource(R.mipmap.groupicon_style04);
    }


    @Override
    protected void setListener() {
        id_iv_groupIcon_style01.setOnClickListener(this);
        id_iv_groupIcon_style02.setOnClickListener(this);
        id_iv_groupIcon_style03.setOnClickListener(this);
        id_iv_groupIcon_style04.setOnClickListener(this);
        id_iv_groupicon_preview.setOnClickListener(this);
        findViewById(R.id.id_iv_title_rightbutton).setOnClickListener(this);
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(this);
    }


    /**
     * Maximum number of avatars per style: style 1 uses one, 2 at most four, 3 at most nine, 4 at
     * most six; any other value gets the full count. Example: with 7 members style 2 yields 4 and
     * style 3 yields 7.
     */
    public int changePersonCount(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return personCount > 4 ? 4 : personCount;
            case 3:
                return personCount > 9 ? 9 : personCount;
            case 4:
                return personCount > 6 ? 6 : personCount;
        }
        return personCount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_title_leftbutton:
                finish();
                break;
            case R.id.id_iv_title_rightbutton:
                // File name is the formatted date plus a string derived from a random number in
                // [0, 100) by changeStrlength, ending in ".jpg", stored under the head-image path.
                photoName = DateTimeUtils.format2YMD(System.currentTimeMillis()) + StringUtil.changeStrlength(String.valueOf(Math.random() * 100), ".") + ".jpg";
                picture_path = ConfigApi.getHeadPath() + photoName;
                // The current preview bitmap, whether composed or cropped, is written to disk
                // before its path is passed to the upload.
                FileUtils.saveBitmap(picture_path, combineBitmap);
                final long time_setGroupInfoAvatar_start = System.currentTimeMillis();
                // On success a toast is shown and the screen closes; on failure the default
                // handleFailure runs and the screen stays open for another try.
                RequestHelper.setGroupInfoAvatar(groupId, picture_path, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o, Object o2, Object o3) {
                        TrackLog.save(ChatGroupIconSetActivity.class.getSimpleName() + "_RequestHelper.setGroupInfoAvatar()_handleSuccess:"
                                + time_setGroupInfoAvatar_start + ","
                                + System.currentTimeMillis() + ","
                                + (System.currentTimeMillis() - time_setGroupInfoAvatar_start));
                        ToastUtil.showShort(R.string.tip_operate_success);
                        Intent i = new Intent();
                        i.putExtra("data", picture_path);
                        finish();
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        TrackLog.save(ChatGroupIconSetActivity.class.getSimpleName() + "_RequestHelper.setGroupInfoAvatar()_handleFailure:"
                                + time_setGroupInfoAvatar_start + ","
                                + System.currentTimeMillis() + ","
                                + (System.currentTimeMillis() - time_setGroupInfoAvatar_start) + ","
                                + code);
                        super.handleFailure(code, msg);
                    }
                });
                break;
            case R.id.id_iv_groupicon_preview:
                // Style one takes a photo from the gallery, which onActivityResult then sends on
                // to cropping; the other styles open the member chooser with the current style and
                // group id.
                if (currentindex == 1) {
                    Intent i = new Intent(Intent.ACTION_PICK, null);
                    i.setType("image/*");
                    i.putExtra("return-data", true);
                    startActivityForResult(i, SELECT_PHOTO);
                } else {
                    Intent i = new Intent(ChatGroupIconSetActivity.this, ChatGroupChooseHeadImgActivity.class);
                    i.putExtra("currentindex", currentindex);
                    i.putExtra("groupID", groupId);
                    startActivityForResult(i, SELECT_GROUP_PHOTO);

                }
                break;
            // Tapping the already active style does nothing; switching clears every icon, rebuilds
            // the preview from the buffered bitmaps with the capped count, and highlights this
            // icon.
            case R.id.id_iv_groupIcon_style04:
                //如果在别的tab下，需要初始化所有的图片
                if (currentindex != 4) {
                    //初始化tab
                    initTab(4);
                    combineBitmap = imageGeneralUtil.getGroupConbineImage(getApplicationContext(), imageGeneralUtil.bitmaps, String.valueOf(groupId), 4, changePersonCount(4));
                    if (null != combineBitmap) {
                        id_iv_groupicon_preview.setImageBitmap(combineBitmap);
                    }
                    id_iv_groupIcon_style04.setImageResource(R.mipmap.groupicon_style04_select);
                }
                // Set after the composition so the check above compares against the previous
                // style.
                currentindex = 4;
                break;
            case R.id.id_iv_groupIcon_style03:
                // Same switch as style four, with at most nine avatars.
                if (currentindex != 3) {
                    initTab(3);
                    combineBitmap = imageGeneralUtil.getGroupConbineImage(getApplicationContext(), imageGeneralUtil.bitmaps, String.valueOf(groupId), 3, changePersonCount(3));
                    if (null != combineBitmap) {
                        id_iv_groupicon_preview.setImageBitmap(combineBitmap);
                    }
                    id_iv_groupIcon_style03.setImageResource(R.mipmap.groupicon_style03_select);
                }
                currentindex = 3;
                break;

            case R.id.id_iv_groupIcon_style02:
                // Same switch as style four, with at most four avatars.
                if (currentindex != 2) {
                    initTab(2);
                    combineBitmap = imageGeneralUtil.getGroupConbineImage(getApplicationContext(), imageGeneralUtil.bitmaps, String.valueOf(groupId), 2, changePersonCount(2));
                    if (null != combineBitmap) {
                        id_iv_groupicon_preview.setImageBitmap(combineBitmap);
                    }
                    id_iv_groupIcon_style02.setImageResource(R.mipmap.groupicon_style02_select);
                }
                currentindex = 2;
                break;
            case R.id.id_iv_groupIcon_style01:
                // Same switch, using a single avatar; after this, tapping the preview starts a
                // photo pick instead of the member chooser.
                if (currentindex != 1) {
                    initTab(1);
                    combineBitmap = imageGeneralUtil.getGroupConbineImage(getApplicationContext(), imageGeneralUtil.bitmaps, String.valueOf(groupId), 1, changePersonCount(1));
                    if (null != combineBitmap) {
                        id_iv_groupicon_preview.setImageBitmap(combineBitmap);
                    }
                    id_iv_groupIcon_style01.setImageResource(R.mipmap.groupicon_style01_select);
                }
                currentindex = 1;
                break;
        }
    }


}
