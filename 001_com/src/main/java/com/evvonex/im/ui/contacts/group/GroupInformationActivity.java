/*
 * Shows one group's profile (icon, name, id, type, brief and owner) and lets the current user act
 * on it according to their local membership: non-members can join, members open the group chat,
 * and the owner or an admin can edit fields and replace the icon. Group data comes from the local
 * GroupDao and GroupMemberDao tables and is reloaded on every onResume; the Name, Sign and
 * PortraitUrl extras fill in when the group is not stored locally. Field edits come back from
 * ModifyActivity and go out through GroupBiz.updateGroupInfo. Icon changes run camera or gallery,
 * then crop, then a cached file, then NetUtils.uploadFromBreak, then handler case 2000, then
 * updateGroupInfo, then case 257. Every server reply arrives on the one IMHandler, switched on
 * msg.arg2, with msg.arg1 of 0 treated as success.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.common.ModifyActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.CameraUtil;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.GroupSettings;
import com.evvonex.im.vo.ImageCursor;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GroupInformationActivity extends BaseActivity {

    /**
     * Uri of the image being edited: the MediaStore entry made by takePhoto, or the Uri a gallery
     * pick returned. It is static, so it is shared by every instance in the process, and case 257
     * deletes its file only while photoFromCamera is true.
     */
    private static Uri photoUri;
    /**
     * True only while photoUri points at an image this activity created for the camera.
     */
    private static boolean photoFromCamera = false;
    /**
     * Name, PortraitUrl and Sign come from the launch extras. Name and Sign are shown only when
     * the group has no local row, and PortraitUrl is always passed to setSearchIcon.
     */
    private String Name;
    private String PortraitUrl;
    private String Sign;
    private ImageView briefllArrow;
    private LinearLayout briefll;

    /**
     * Scale factors handed to CommonUtil.savebitmap2SD for the cropped bitmap in the
     * PHOTO_DROP_WITH_DATA branch.
     */
    private float changeX;
    private float changeY;

    private static final String TAG = "GroupInformationActivity";

    private boolean isHasBuddy = false;

    private long buddyID = 0;
    /**
     * Chooses the join path in onClick: true asks for the group settings first (reply 155), false
     * adds the user directly (reply 156).
     */
    private boolean isSearch = false;

    private ImageView groupIcon;
    private TextView groupName;
    private TextView groupId;
    private Button joinOrsend;
    private TextView groupClassfication;
    private TextView groupBrief;
    private TextView ownername;
    private TextView groupinfoname;

    private LinearLayout group_information_owner;
    private ImageView group_information_owner_arrow;


    private LinearLayout back;

    private LinearLayout classficall;
    private ImageView classficaArrow;

    private LinearLayout namell;
    private ImageView nameArrow;

    /**
     * Screen size in pixels, used to pick the square crop size for a new icon.
     */
    private int pixels_width;
    private int pixels_height;

    /**
     * Request codes for startActivityForResult: GROUP_INFO for ModifyActivity edits,
     * SELECT_PIC_KITKAT and PHOTO_WITH_DATA for gallery picks on API 19+ and on older APIs,
     * PHOTO_DROP_WITH_DATA for the crop result, and SELECT_PIC_BY_TACK_PHOTO for the camera.
     */
    public static final int GROUP_INFO = 3021;
    private static final int SELECT_PIC_KITKAT = 3022;
    private static final int PHOTO_WITH_DATA = 3023;
    private static final int PHOTO_DROP_WITH_DATA = 3024;
    private static final int SELECT_PIC_BY_TACK_PHOTO = 3025;

    private View ownerInfo;
    private long groupID;
    //操作成功的资料为群名称
    public static final int GROUPNAME = 1991;
    //操作成功的资料为群分类
    public static final int GROUPTYPE = 1992;
    //操作成功的资料为群公告
    public static final int GROUPBULLETIN = 1993;
    //操作成功的资料为群等级
    public static final int GROUPLEVEL = 1994;
    //操作成功的资料为群简介
    public static final int GROUPBRIEF = 1995;
    /**
     * Local row for this group, or null when it is not stored locally; null switches initView to
     * the stranger layout and the join button text.
     */
    private Group groups = null;
    /**
     * Current user's member row in this group; null means not a member, which makes the bottom
     * button join rather than open the chat.
     */
    private GroupMember groupmember = null;
    private PopWindowInterface imginter;

    private int levelflag = 1;
    /**
     * Role code (2 admin, 3 owner, anything else a plain member). It starts from the extras (0 if
     * missing) and is overwritten from the member row, but setListener reads it only once, so
     * later changes never add or remove the name row's listener.
     */
    private byte userType = 0;

    /**
     * Cropped icon bitmap. Each new pick clears it, and onDestroy recycles it.
     */
    Bitmap photo2 = null;


    /**
     * Largest crop side in pixels. A screen whose short side is smaller crops to that short side
     * instead.
     */
    private final static int SCREEN_APPROVE_SIZE = 320;
    /**
     * Target side in pixels used to work out the save scale for the uploaded icon.
     */
    private static final int UPLOADE_SIZE = 400;

    /**
     * Join verification mode read in case 155: 1 shows a message and finishes, 2 opens
     * VerifyGroupMessageActivity, 3 adds the user directly, and any other value does nothing.
     */
    private byte verification_type = 0;
    /**
     * Icon URL from the upload reply. Case 257 writes it into the local group row whenever it is
     * non-empty, and it is never cleared, so later successful edits write it again.
     */
    String path = "";


    /**
     * Update request used only for the icon. It keeps the group id set in loadViewLayout, and each
     * upload sets a new icon URL on it.
     */
    private GroupInfo ginfo = new GroupInfo();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the icon, the arrow images and the cropped bitmap so their memory is freed once
        // the screen is gone.
        ImageUtil.Recycle_ImageView(groupIcon);
        ImageUtil.Recycle_ImageView(classficaArrow);
        ImageUtil.Recycle_ImageView(group_information_owner_arrow);
        ImageUtil.Recycle_ImageView(nameArrow);
        ImageUtil.Recycle_ImageView(briefllArrow);
        ImageUtil.Recycle_Bitmap(photo2);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contacts_search_group_information);

        // groupId is needed by every later query. A missing userType reads as 0 and a missing
        // isSearch as false.
        Bundle bundle = getIntent().getExtras();
        groupID = bundle.getLong("groupId");
        userType = bundle.getByte("userType");
        isSearch = bundle.getBoolean("isSearch", false);
        Log.d(TAG, "init isSearch == " + isSearch);
        PortraitUrl = bundle.getString("PortraitUrl");
        Name = bundle.getString("Name");
        Sign = bundle.getString("Sign");
        ginfo.setGroupID(groupID);
    }

    @Override
    protected void findViewById() {
        // Screen metrics are captured here so onActivityResult can size the crop without querying
        // them again.
        DisplayMetrics dm = IMApp.getDm(this);

        pixels_width = dm.widthPixels;
        pixels_height = dm.heightPixels;


        groupIcon = (ImageView) findViewById(R.id.group_information_icon);
        groupName = (TextView) findViewById(R.id.group_information_name);
        groupId = (TextView) findViewById(R.id.group_information_id);
        groupClassfication = (TextView) findViewById(R.id.group_information_classification);
        groupBrief = (TextView) findViewById(R.id.group_information_brief);
        ownername = (TextView) findViewById(R.id.group_information_owner_name);
        groupinfoname = (TextView) findViewById(R.id.group_information_groupname);

        group_information_owner = (LinearLayout) findViewById(R.id.group_information_owner);
        classficall = (LinearLayout) findViewById(R.id.group_classfica_ll);
        briefll = (LinearLayout) findViewById(R.id.group_brief_ll);
        namell = (LinearLayout) findViewById(R.id.group_name_ll);

        classficaArrow = (ImageView) findViewById(R.id.group_classfica_arrow);
        briefllArrow = (ImageView) findViewById(R.id.group_brief_arrow);
        nameArrow = (ImageView) findViewById(R.id.group_groupname_arrow);

        group_information_owner_arrow = (ImageView) findViewById(R.id.group_information_owner_arrow);

        joinOrsend = (Button) findViewById(R.id.group_join_bt);
        back = (LinearLayout) findViewById(R.id.ll_group_information_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes the screen show fresh data after edits or after returning
        // from another screen. initData must run first because initView reads groups.
        initData();
        initView();
    }

    private void initData() {
        try {
            // On SQLException, groups keeps its previous value, which is null on first load.
            groups = GroupDao.queryForGroupID(groupID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        if (groups != null) {//是群组
            joinOrsend.setText(R.string.sendmsg);
            try {
                // Looks up the current user's membership; on failure groupmember stays as it was.
                groupmember = GroupMemberDao.queryForBuddyID(groupID, IMApp.getApp().getUserID());
            } catch (SQLException e) {
                e.printStackTrace();
            }

            //发出获取群页面信息的请求
            if (groupmember == null) {//不是自己的群
                // Without a member row, the group pages are requested; reply 135 queries
                // membership again and applies the role layout.
                GroupBiz.getGroupPages(groupID, handler);
            } else {
                // Admins cannot change the icon or type but can still edit the brief. The owner
                // keeps everything enabled. Other members also lose the brief and see the owner
                // row without its arrow.
                userType = groupmember.getUserType();
                switch (userType) {
                    case 2://管理员
                        groupIcon.setEnabled(false);
                        classficall.setEnabled(false);
                        classficall.setBackgroundResource(R.drawable.common_text_bg);
                        nameArrow.setVisibility(View.GONE);
                        classficaArrow.setVisibility(View.GONE);
                        break;
                    case 3://群主
                        break;
                    default://普通成员
                        group_information_owner.setVisibility(View.VISIBLE);
                        groupIcon.setEnabled(false);
                        classficall.setEnabled(false);
                        briefll.setEnabled(false);
                        group_information_owner_arrow.setVisibility(View.GONE);
                        classficaArrow.setVisibility(View.GONE);
                        briefllArrow.setVisibility(View.GONE);
                        nameArrow.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            // Group not stored locally: the owner row and edit arrows are hidden, and the button
            // switches to the join text.
            group_information_owner.setVisibility(View.GONE);
            classficaArrow.setVisibility(View.GONE);
            briefllArrow.setVisibility(View.GONE);
            nameArrow.setVisibility(View.GONE);
            joinOrsend.setText(R.string.activity_contacts_search_group_information_10);
        }
        if (groups != null) {
            groupName.setText(groups.getGroupName());
            groupId.setText(groups.getGroupID() + "");
            groupinfoname.setText(groups.getGroupName());
            groupBrief.setText(groups.getGroupBrief());
            groupClassfication.setText(groups.getGroupType());
            try {
                // The owner name comes from the creator's member row. If there is no row, the
                // label keeps whatever text it had.
                GroupMember member = GroupMemberDao.queryForBuddyID(groups.getGroupID(), groups.getCreateUser());
                if (member != null) {
                    ownername.setText(member.getName());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            // No local row, so the values passed in by the caller are shown instead.
            groupName.setText(Name);
            groupId.setText(groupID + "");
            groupBrief.setText(Sign);
            groupinfoname.setText(Name);
        }

        // The icon is always loaded by group id with PortraitUrl, and moren_icon is the default
        // image.
        ImageUtil.setSearchIcon(groupIcon, groupID, R.drawable.moren_icon, PortraitUrl);

    }

    @Override
    protected void setListener() {
        groupIcon.setOnClickListener(this);
        back.setOnClickListener(this);
        joinOrsend.setOnClickListener(this);
        classficall.setOnClickListener(this);
        briefll.setOnClickListener(this);
        //只有群主可以修改群名
        if (userType == 3) {
            namell.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle is shared by the edit cases. Each one fills in modifyID, maxlength (35 for
        // name and type, 81 for brief), title, type byte 1, infotype and the current text as
        // content.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_group_information_back:
                finish();
                break;
            case R.id.group_information_icon://换头像
                initPopuptWindow();
                pop.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.group_name_ll://群名
                Intent Namintent = new Intent(this, ModifyActivity.class);
                bundle.putLong("modifyID", groupID);
                bundle.putInt("maxlength", 35);
                bundle.putString("title", getString(R.string.tv_group_name));
                bundle.putByte("type", (byte) 1);
                bundle.putInt("infotype", GROUPNAME);
                bundle.putString("content", groupinfoname.getText().toString().trim());
                Namintent.putExtras(bundle);
                startActivityForResult(Namintent, GROUP_INFO);
                break;
            case R.id.group_classfica_ll://群分类
                Intent Clafintent = new Intent(this, ModifyActivity.class);
                bundle.putLong("modifyID", groupID);
                bundle.putInt("maxlength", 35);
                bundle.putString("title", getString(R.string.tv_group_type));
                bundle.putByte("type", (byte) 1);
                bundle.putInt("infotype", GROUPTYPE);
                bundle.putString("content", groupClassfication.getText().toString().trim());
                Clafintent.putExtras(bundle);
                startActivityForResult(Clafintent, GROUP_INFO);
                break;
            case R.id.group_brief_ll://群简介
                Intent Brfintent = new Intent(this, ModifyActivity.class);
                bundle.putLong("modifyID", groupID);
                bundle.putInt("maxlength", 81);
                bundle.putString("title", getString(R.string.tv_group_info));
                bundle.putByte("type", (byte) 1);
                bundle.putInt("infotype", GROUPBRIEF);
                bundle.putString("content", groupBrief.getText().toString().trim());
                Brfintent.putExtras(bundle);
                startActivityForResult(Brfintent, GROUP_INFO);
                break;
            case R.id.group_join_bt://加群或发消息

                // Non-members join, either through the settings check or by adding themselves
                // directly. Members open the group chat keyed by chatId.
                if (groupmember == null) {
                    //请求加群验证信息或直接加群
                    if (isSearch) {
                        GroupBiz.getGroupSet(groupID, handler);
                    } else {
                        List<Long> uids = new ArrayList<Long>();
                        uids.add(IMApp.getApp().getUserID());
                        GroupBiz.addGroupMember(groupID, uids, handler);
                    }
                } else {
                    Bundle Gbundle = new Bundle();
                    Gbundle.putLong("chatId", groupID);
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtras(Gbundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so a cancelled crop or shot leaves photoUri
        // as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GROUP_INFO:
                    // A new GroupInfo carries only the group id plus the one edited field, chosen
                    // by the returned infoType. GROUPLEVEL sets nothing, so that update carries
                    // just the id.
                    GroupInfo info = new GroupInfo();
                    info.setGroupID(groupID);
                    Bundle bundle = data.getExtras();
                    String gorupinfo = bundle.getString("gorupinfo");
                    int infoType = bundle.getInt("infoType");
                    switch (infoType) {

                        case GROUPNAME://群名称
                            info.setGroupName(gorupinfo);
                            break;
                        case GROUPTYPE://群分类
                            info.setGroupType(gorupinfo);
                            break;
                        case GROUPBULLETIN://群公告
                            info.setGroupBulletin(gorupinfo);
                            break;
                        case GROUPLEVEL://群等级
                            break;
                        case GROUPBRIEF://群简介
                            info.setGroupBrief(gorupinfo);
                            break;
                        default:
                            break;
                    }
                    // Makes sure case 257 has a popup object to dismiss when the update reply
                    // arrives.
                    if (imginter == null) {
                        imginter = new PopWindowInterface(this, groupIcon);
                    }
                    GroupBiz.updateGroupInfo(info, handler);
                    break;
                case SELECT_PIC_KITKAT:
                    // Crop size follows the screen's short side capped at 320. For example,
                    // 1080x1920 gives a 320x320 crop, 240x320 gives 240x240, and 1920x1080 uses
                    // the height (1080), so it also gives 320x320.
                    photoUri = data.getData();
                    ImLog.i(TAG, "android 4.4系统 选择图片的路径的Documenturi " + photoUri);
                    if (pixels_height >= pixels_width) {
                        if (pixels_width >= SCREEN_APPROVE_SIZE) {
                            CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
                        } else {
                            changeX = SCREEN_APPROVE_SIZE / pixels_width;
                            Log.i(TAG, "pixels_width = " + pixels_width);
                            CameraUtil.cropImage(this, photoUri, pixels_width, pixels_width, PHOTO_DROP_WITH_DATA);
                        }
                    } else {
                        if (pixels_height >= SCREEN_APPROVE_SIZE) {
                            CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
                        } else {
                            changeX = SCREEN_APPROVE_SIZE / pixels_height;
                            CameraUtil.cropImage(this, photoUri, pixels_height, pixels_height, PHOTO_DROP_WITH_DATA);
                        }
                    }
                    break;
                case PHOTO_WITH_DATA:
                    // Gallery result on older APIs, cropped by the same short-side rule as the
                    // KitKat branch.
                    photoUri = data.getData();
                    if (pixels_height >= pixels_width) {
                        if (pixels_width >= SCREEN_APPROVE_SIZE) {
                            CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
                        } else {
                            changeX = SCREEN_APPROVE_SIZE / pixels_width;
                            Log.i(TAG, "pixels_width = " + pixels_width);
                            CameraUtil.cropImage(this, photoUri, pixels_width, pixels_width, PHOTO_DROP_WITH_DATA);
                        }
                    } else {
                        if (pixels_height >= SCREEN_APPROVE_SIZE) {
                            CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
                        } else {
                            changeX = SCREEN_APPROVE_SIZE / pixels_height;
                            CameraUtil.cropImage(this, photoUri, pixels_height, pixels_height, PHOTO_DROP_WITH_DATA);
                        }
                    }
                    break;
                case PHOTO_DROP_WITH_DATA:
                    // First tries to decode the file at the returned Uri's path.
                    Uri photoDropUri = data.getData();
                    if (photoDropUri != null) {
                        photo2 = BitmapFactory.decodeFile(photoDropUri.getPath());
                    }
                    // The bitmap comes from the "data" extra when no Uri came back or decoding it
                    // gave null; either way it is then saved and uploaded.
                    if (photo2 == null) {
                        Bundle extra = data.getExtras();
                        if (extra != null) {
                            photo2 = extra.getParcelable("data");
                        }
                    }
                    if (photo2 != null) {
                        ImLog.i(TAG, "裁剪后：w = " + photo2.getWidth() + "h = " + photo2.getHeight());
                        // Both factors map the crop onto UPLOADE_SIZE per side; for a 320x320 crop
                        // that is 400/320 = 1.25. The float cast keeps the fraction, because int
                        // division would give 1.
                        changeX = (float) UPLOADE_SIZE / photo2.getWidth();
                        changeY = (float) UPLOADE_SIZE / photo2.getHeight();
                        // The file is named after the group id in cache folder 102, so a new icon
                        // for the same group overwrites the old file.
                        String filepath = ImageUtil.getCachePath(102) + "/" + groupID + ".jpg";
                        CommonUtil.savebitmap2SD(photo2, changeX, changeY, filepath);
                        // A successful upload reports back on the handler as arg2 2000.
                        NetUtils.uploadFromBreak(filepath, "headimage", groupID, handler);
                    }
                    break;
                case SELECT_PIC_BY_TACK_PHOTO:
                    // photoUri normally holds the MediaStore entry from takePhoto. If it is null,
                    // the result's Uri is used when present; with neither, nothing is cropped.
                    if (photoUri == null) {
                        if (data != null) {
                            if (data.getData() != null) {
                                photoUri = data.getData();
                            }
                        }
                    }
                    if (photoUri != null) {
                        // handleImageRotate may return a different Uri, which replaces photoUri
                        // before the usual short-side crop.
                        photoUri = CameraUtil.handleImageRotate(this, photoUri);
                        if (pixels_height >= pixels_width) {
                            if (pixels_width >= SCREEN_APPROVE_SIZE) {
                                Log.i(TAG, "pixels_width>=SCREEN_APPROVE_SIZE,changeX = 1.0f  不需要裁剪");
                                CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
                            } else {
                                CameraUtil.cropImage(this, photoUri, pixels_width, pixels_width, PHOTO_DROP_WITH_DATA);
                            }
                        } else {
                            if (pixels_height >= SCREEN_APPROVE_SIZE) {
                                CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
                            } else {
                                CameraUtil.cropImage(this, photoUri, pixels_height, pixels_height, PHOTO_DROP_WITH_DATA);
                            }
                        }
                    }
                    break;
            }
        }
    }

    private PopupWindow pop;

    /**
     * The popup is built again on each icon tap from a shared two-row layout: the man row takes a
     * photo and the woman row opens the gallery.
     */
    protected void initPopuptWindow() {
        View view = getLayoutInflater().inflate(R.layout.personinfo_sex_popu, null);
        pop = new PopupWindowSafety(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);
        TextView tv_pop_title = (TextView) view.findViewById(R.id.tv_pop_title);
        TextView tv_personinfo_sex_woman = (TextView) view.findViewById(R.id.tv_personinfo_sex_woman);
        TextView tv_personinfo_sex_man = (TextView) view.findViewById(R.id.tv_personinfo_sex_man);
        RelativeLayout rl_personinfo_sex_man = (RelativeLayout) view.findViewById(R.id.rl_personinfo_sex_man);
        RelativeLayout rl_personinfo_sex_woman = (RelativeLayout) view.findViewById(R.id.rl_personinfo_sex_woman);
        tv_pop_title.setText(R.string.tv_change_photo);
        tv_personinfo_sex_man.setText(R.string.takepic);
        tv_personinfo_sex_woman.setText(R.string.photos);
        rl_personinfo_sex_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Clearing the old bitmap matters because the crop branch only falls back to the
                // data extra when photo2 is null. A stale bitmap would otherwise be uploaded.
                photo2 = null;
                takePhoto();
            }
        });
        rl_personinfo_sex_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                photo2 = null;
                // A gallery image is not created by this screen, so it must not be deleted after
                // the upload succeeds.
                photoFromCamera = false;
                Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                // API 19+ returns under SELECT_PIC_KITKAT and older versions under
                // PHOTO_WITH_DATA. onActivityResult handles the two results the same way.
                if (Build.VERSION.SDK_INT >= 19) {
                    openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(openAlbumIntent, SELECT_PIC_KITKAT);
                } else {
                    openAlbumIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    openAlbumIntent.setType("image/jpeg");
                    startActivityForResult(openAlbumIntent, PHOTO_WITH_DATA);
                }
            }
        });
    }
    /**
     * arg2 names the reply type and arg1 == 0 means success. Reply 134 is ignored, and any
     * unlisted type dismisses the popup and shows the change-failed toast.
     */
    private IMHandler handler = new IMHandler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg2) {

                case 134:
                    break;

                // Reply to updateGroupInfo, for both field edits and icon changes.
                case 257://修改群资料的结果
                    if (imginter != null) {
                        imginter.dismiss();
                    }
                    if (msg.arg1 == 0) {
                        try {
                            // Only an icon change sets path, and only then is the stored icon URL
                            // updated locally.
                            if(!TextUtils.isEmpty(path)){
                                groups = GroupDao.updateGroupIcon(groupID, path);
                            }


                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // The camera-made MediaStore image is deleted only after a successful
                        // update. Clearing the flag stops later updates from deleting anything
                        // again.
                        if (photoUri != null && photoFromCamera) {
                            String pathimg = ImageUtil.getPath(GroupInformationActivity.this, photoUri);
                            if (pathimg != null) {
                                File cr = new File(pathimg);
                                if (cr != null) {
                                    cr.delete();
                                }
                            }
                            photoFromCamera = false;
                        }
                    }
                    // A toast appears on success and on failure, and the screen then reloads from
                    // the database.
                    ToastUtil.showMessageShort(GroupInformationActivity.this, msg.arg1 == 0 ? R.string.dataing_success : R.string.tip_change_fail);
                    initData();
                    initView();
                    break;
                // Upload reply: the returned string is parsed by ImageCursor, and its URL becomes
                // the new icon, sent through ginfo; the server's answer arrives as 257.
                case 2000://头像上传成功
                    String ret = msg.getData().getString(Global.HANDLER_MSG_KEY);
                    if (ret != null) {
                        ImageCursor img = ImageCursor.parse(ret);
                        path = img.getUrl();
                        ginfo.setGroupIcon(path);
                        GroupBiz.updateGroupInfo(ginfo, handler);

                    }
                    break;
                case 135:
                    //getGroupPages
                    try {
                        // Reply to getGroupPages: membership is checked again, and if the user now
                        // has a member row the role layout from initView is applied.
                        groupmember = GroupMemberDao.queryForBuddyID(groupID, IMApp.getApp().getUserID());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (groupmember != null) {
                        userType = groupmember.getUserType();
                        switch (userType) {
                            case 2://管理员
                                groupIcon.setEnabled(false);
                                classficall.setEnabled(false);
                                classficall.setBackgroundResource(R.drawable.common_text_bg);
                                nameArrow.setVisibility(View.GONE);
                                classficaArrow.setVisibility(View.GONE);
                                break;
                            case 3://群主
                                break;
                            default://普通成员
                                group_information_owner.setVisibility(View.VISIBLE);
                                groupIcon.setEnabled(false);
                                classficall.setEnabled(false);
                                briefll.setEnabled(false);
                                classficaArrow.setVisibility(View.GONE);
                                briefllArrow.setVisibility(View.GONE);
                                nameArrow.setVisibility(View.GONE);
                                break;
                        }
                        try {
                            // As in initView, the name stays blank if the owner has no row.
                            GroupMember owner = GroupMemberDao.queryForBuddyID(groups.getGroupID(), groups.getCreateUser());
                            if (owner != null) {
                                ownername.setText(owner.getName());
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Join-application result: success shows a toast and closes the screen, failure
                // only shows a toast.
                case 162://申请加群
                    if (msg.arg1 == 0) {
                        ToastUtil.showMessage(GroupInformationActivity.this, getString(R.string.tip_apply_verify_success), 0);
                        finish();
                    } else {
                        ToastUtil.showMessage(GroupInformationActivity.this, getString(R.string.tip_apply_verify_fail), 0);
                    }
                    break;
                // Direct-add result: success shows a toast and closes the screen, and a failure
                // shows nothing.
                case 156:
                    //直接加群的结果
                    if (msg.arg1 == 0) {
                        ToastUtil.showMessage(getApplicationContext(), getString(R.string.tip_add_success), 0);
                        finish();
                    }
                    break;
                case 155:
                    //根据验证方式发送加群请求
                    verification_type = GroupSettings.getVerifyType(groupID);
                    VrvLog.e(TAG, "verification_type=" + verification_type);
                    if (verification_type == 1) {
                        ToastUtil.showMessage(GroupInformationActivity.this, getString(R.string.contacts_groupsetting_auth_popu_2), 0);
                        finish();
                    }
                    if (verification_type == 2) {
                        Intent intent = new Intent(GroupInformationActivity.this, VerifyGroupMessageActivity.class);
                        Bundle jbundle = new Bundle();
                        jbundle.putLong("groupID", groupID);
                        intent.putExtras(jbundle);
                        startActivity(intent);
                    }
                    if (verification_type == 3) {
                        List<Long> uids = new ArrayList<>();
                        uids.add(IMApp.getApp().getUserID());
                        GroupBiz.addGroupMember(groupID, uids, handler);
                    }
                    break;
                default:
                    if (imginter != null) {
                        imginter.dismiss();
                    }
                    ToastUtil.showMessage(getApplicationContext(), getString(R.string.tip_change_fail), 0);
                    break;
            }
        }
    };

    @Override
    protected void NoticeRefreshView(int type) {
        if (type == Global.NOTIFY_GOURPID) {
            //更新群组信息，判断自己是否被踢
            try {
                Group groups = GroupDao.queryForGroupID(groupID);
                if (groups == null) {
                    Intent chatIntent = new Intent(context, MainActivity.class);
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(chatIntent);
                    finish();
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    private void takePhoto() {
        // Photos are taken only when external storage is mounted; otherwise a missing-card toast
        // is shown.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // 为这张照片注册一个Uri
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            photoFromCamera = true;
            // 这样就将文件的存储方式和uri指定到了Camera应用中
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            ToastUtil.showMessageLong(getApplicationContext(), R.string.lost_memory_card);
        }
    }
}
