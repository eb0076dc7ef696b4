/*
 * Lets the user compose a circle post from text, local images, a location, a visibility scope and
 * mentioned contacts, and then publishes it. Each picker screen is started for a result, and
 * onActivityResult copies its answer into the shared Share draft and into the matching list or
 * label. On send, the images are uploaded one at a time through a chain driven by a Handler, which
 * collects the returned addresses before the share request goes out. That request carries either
 * group ID 0 or the chosen UserGroup. A successful publish writes the item to the local share
 * list, returns RESULT_OK and closes the screen.
 */
package com.evvonex.im.ui.circle;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.LocationBean;
import com.evvonex.im.bean.circle.PraiseUserBean;
import com.evvonex.im.bean.circle.Share;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.bean.circle.ShareListResult;
import com.evvonex.im.bean.circle.ShareResultBean;
import com.evvonex.im.bean.circle.UserGroup;
import com.evvonex.im.bean.circle.viewholder.RemindImageGridView;
import com.evvonex.im.bean.circle.viewholder.ShareImageGridView;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.LayoutCircleShareBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.CircleLocationActivity;
import com.evvonex.im.ui.activity.LocationGoogleMapActivity;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.utils.CameraUtil;
import com.evvonex.im.utils.CircleBusiness;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.filter.EmojiExcludeFilter;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The base activity's hooks below inflate the layout, look up the views, set up the data and bind
 * the listeners. The fields hold the draft state for the whole composing session, and doSend reads
 * them again.
 */
public class CircleShareAcitivity extends BaseBindingActivity implements View.OnClickListener {
    private TextView id_circle_share_cancle; //取消按钮
    private TextView id_circle_share_send;  //发送按钮
    private EditText id_share_context;  //输入框
    private ShareImageGridView pictures; // 图片预览框
    private LinearLayout address_setting; //地址设置
    private LinearLayout power_setting; //权限设置
    private LinearLayout call_peoples; //@同事设置
    private TextView address_text; //地址
    private TextView power_text; //权限
    private RemindImageGridView call_peoples_gridview;

    private LayoutCircleShareBinding binding;
    private PicturesAdapter picturesAdapter; //图片预览
    private CallAdapter callAdapter;  //通知圈中的人

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     * RESULT_CODE_CIRPHOTO belongs to the camera preview screen, and its answer is handled the
     * same way as an album pick.
     */
    private int RESULT_CODE_PHOTO = 0; //相册
    private int RESULT_CODE_LOCATION = 1; //位置
    private int RESULT_CODE_POWER = 2; //权限
    private int RESULT_CODE_CALL = 3; //圈中联系人
    private int RESULT_GET_CAMERA = 4; //拍照
    private int RESULT_CODE_CIRPHOTO = 5;

    private AlertDialog choosePhotoDialog = null;
    private Uri takePhotoUri; //存储拍照图片Uri

    /**
     * Current visibility choice as returned by the power screen. It is sent back to that screen
     * when it reopens, and it is checked before the mention picker may open.
     */
    private int postion;  //当前的权限
    /**
     * Resolved once when the activity object is built. Its ID selects the Share draft, and the
     * account is passed to every image upload.
     */
    private Account user = RequestHelper.getMainAccount();
    /**
     * Local file paths shown in the grid and uploaded in this order. upLoadImageUrls receives the
     * server responses in the same order.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>(); //本地路径地址
    private List<String> upLoadImageUrls = new ArrayList<>(); //上传后的地址
    /**
     * Mentioned contacts. This list object is cleared and refilled rather than replaced, because
     * CallAdapter reads it directly and doSend hands it to the share.
     */
    private List<PraiseUserBean> praiseUserBeans = new ArrayList<>(); //圈中联系人

    /**
     * Draft filled in by the pickers. When group is non-null, the post is published with that
     * temporary group instead of group ID 0.
     */
    private Share share; //发布的内容
    private UserGroup group; //当前的群

    /**
     * Intent extra keys that let a caller prefill the text and a single image path.
     */
    public static final String JSSDK_SHARE_TEXT = "JSSDK_SHARE_TEXT";

    public static final String JSSDK_SHARE_IMGPATH = "JSSDK_SHARE_IMGPATH";

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // The third argument, true, attaches the inflated layout to the base class's contentLayout
        // at once.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_circle_share, contentLayout, true);
    }

    @Override
    protected void findViews() {
        id_circle_share_cancle = binding.idCircleShareCancle;
        id_circle_share_send = binding.idCircleShareSend;
        id_share_context = binding.idShareContext;
        pictures = binding.pictures;
        address_setting = binding.addressSetting;
        power_setting = binding.powerSetting;
        call_peoples = binding.callPeoples;
        address_text = binding.addressText;
        power_text = binding.powerText;
        call_peoples_gridview = binding.callPeoplesGridview;
    }

    @Override
    protected void setViews() {
        initData();
    }

    @Override
    protected void setListener() {
        bindListener();
    }

    public void initData() {
        // Installed before the prefilled text below, because TextView input filters also apply to
        // setText.
        id_share_context.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

        //jssdk跳转过来发布分享
        Intent it = getIntent();
        if (null != it) {
            String share_text = it.getStringExtra(JSSDK_SHARE_TEXT);
            String share_imgpath = it.getStringExtra(JSSDK_SHARE_IMGPATH);
            if (!TextUtils.isEmpty(share_text)) {
                id_share_context.setText(share_text);
            }
            // A passed image path becomes the first grid entry. The adapter is created afterwards,
            // so the image is already there when the grid first draws.
            if(!TextUtils.isEmpty(share_imgpath)) {
                List<String> paths = new ArrayList<>();
                paths.add(share_imgpath);
                imageUrls.addAll(paths);
            }
        }

        // Draft for the current user. It is changed in place by every picker result and by doSend.
        share = Share.getShareByUserId(user.getID());
        picturesAdapter = new PicturesAdapter();
        callAdapter = new CallAdapter();
        call_peoples_gridview.setAdapter(callAdapter);
        pictures.setAdapter(picturesAdapter);
        //去掉点击选中效果
        call_peoples_gridview.setSelector(new ColorDrawable(0));
        pictures.setSelector(new ColorDrawable(0));
    }

    public void bindListener() {
        id_circle_share_cancle.setOnClickListener(this);
        id_circle_share_send.setOnClickListener(this);
        address_setting.setOnClickListener(this);
        power_setting.setOnClickListener(this);
        call_peoples.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_setting:
                Bundle bundleLocation = new Bundle();
                bundleLocation.putBoolean("isLocation", true);
                Intent intentLocation;
                // The version mark "inte" selects the Google Maps location screen, and any other
                // value uses CircleLocationActivity. Both receive the same isLocation extra and
                // request code.
                if (IMApp.getInstance().getVersionMark().equals("inte")) {
                    intentLocation = new Intent(this, LocationGoogleMapActivity.class);
                } else {
                    intentLocation = new Intent(this, CircleLocationActivity.class);
                }
                intentLocation.putExtras(bundleLocation);
                startActivityForResult(intentLocation, RESULT_CODE_LOCATION);
                break;
            case R.id.power_setting:
                Bundle bundlePower = new Bundle();
                bundlePower.putBoolean("isLocation", true);
                // The current choice and, when one is set, the group as JSON go to the power
                // screen so it opens with the existing selection.
                Intent intentPower = new Intent(context, CirclePowerAcitivity.class);
                intentPower.putExtra("power", postion);
                if (group != null) {
                    intentPower.putExtra("group", GsonUtil.getInstance().getGson().toJson(group, UserGroup.class));
                }
                intentPower.putExtras(bundlePower);
                startActivityForResult(intentPower, RESULT_CODE_POWER);
                break;
            case R.id.call_peoples:
                // Mentions are blocked while the post is private. The same rule clears any
                // existing mentions when private is chosen in onActivityResult.
                if (postion == CirclePowerAcitivity.SELF_POWER) {
                    ToastUtil.showShort(getString(R.string.circle_disable_function));
                    return;
                }
                // IDs of the users already mentioned are handed to the contact picker, or an empty
                // array when there are none. For example, mentions with IDs 7 and 9 give {7, 9}.
                long[] members = new long[0];
                if(praiseUserBeans != null && praiseUserBeans.size() > 0) {
                    members = new long[praiseUserBeans.size()];
                    for (int i = 0; i < members.length; i++) {
                        members[i] = praiseUserBeans.get(i).getUserID();
                    }
                }
                SelectContactActivity.startForResultInviteMember(CircleShareAcitivity.this,
                        RESULT_CODE_CALL, members);
                break;
            case R.id.id_circle_share_cancle: //取消按钮
                CircleShareAcitivity.this.finish();
                break;
            case R.id.id_circle_share_send:
                doSend();
                break;
        }
    }

    /**
     * Publishes without a temporary group; callers pass 0 when no group is chosen. Only a
     * ShareResultBean counts as success. Any other object, or a request failure, shows the failure
     * toast and hides the loading dialog, which leaves the screen open with the draft intact so
     * the user can tap send again.
     */
    private void doSendShare(long groupID) {
        CircleBusiness.addShare(share, groupID, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void aVoid, Void aVoid2) {
                if (obj != null && obj instanceof ShareResultBean) {
                    ToastUtil.showShort(getString(R.string.circle_share_success));
                    ShareResultBean shareResultBean = (ShareResultBean) obj;
                    // The server's result message is parsed as the new share ID before the draft
                    // is wrapped in a ShareItem, so the local list entry carries the server's ID.
                    share.setShareID(Long.parseLong(shareResultBean.getResultMessage()));
                    //直接写入本地分享列表
                    ShareListResult.addOrUpdate(new ShareItem(share));
                    Intent intent = new Intent(CircleShareAcitivity.this, CircleAcitivity.class);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShort(getString(R.string.circle_share_fail));
                    dismissLoadingDialog();
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                super.handleFailure(code, message);
                ToastUtil.showShort(getString(R.string.circle_share_fail));
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same flow as the long overload, except that the request goes through
     * addShareByTemporaryGroup with the selected group.
     */
    private void doSendShare(UserGroup group) {
        CircleBusiness.addShareByTemporaryGroup(share, group, new RequestCallBack<Object, Void, Void>() {
            @Override
            public void handleSuccess(Object obj, Void aVoid, Void aVoid2) {
                if (obj != null && obj instanceof ShareResultBean) {
                    ToastUtil.showShort(getString(R.string.circle_share_success));
                    ShareResultBean shareResultBean = (ShareResultBean) obj;
                    // As in the other overload, the ID is stored on the draft before the local
                    // list write so both copies match.
                    share.setShareID(Long.parseLong(shareResultBean.getResultMessage()));
                    //直接写入本地分享列表
                    ShareListResult.addOrUpdate(new ShareItem(share));
                    Intent intent = new Intent(CircleShareAcitivity.this, CircleAcitivity.class);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShort(getString(R.string.circle_share_fail));
                    dismissLoadingDialog();
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                super.handleFailure(code, message);
                ToastUtil.showShort(getString(R.string.circle_share_fail));
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Validates the input, then publishes. The empty check trims, so text made only of spaces with
     * no images is rejected. The length limit also uses the trimmed text: 2001 non-blank
     * characters are rejected, while 2000 pass. The content saved on the share is the untrimmed
     * text.
     */
    private void doSend() {
        if (StringUtil.isEmpty(id_share_context.getText().toString().trim()) && imageUrls.size() < 1) {
            ToastUtil.showShort(getString(R.string.circle_diable_null));
        } else if (id_share_context.getText().toString().trim().length() > 2000) {
            ToastUtil.showShort(getString(R.string.circle_maxnumber_2000));
        } else {
            showLoadingDialog(R.string.dialog_wait);
            share.setTime(System.currentTimeMillis());
            share.setContent(id_share_context.getText().toString());

            // Both the mentioned users and their IDs go on the share. The share's ID list is
            // rebuilt from the current mentions.
            share.setRelatedUsers(praiseUserBeans);
            // Clearing first means a second tap on send, after a failed attempt, does not add the
            // same IDs twice.
            share.getRelatedUserIds().clear();
            for (PraiseUserBean praiseUserBean : praiseUserBeans) {
                share.getRelatedUserIds().add(praiseUserBean.getUserID());
            }

            // With images, the upload starts at index 0 and the handler continues the chain.
            // upPostion and upLoadImageUrls are reset so that a retry after a failed upload starts
            // from the first image. For example, three paths lead to three sequential uploads and
            // then the send.
            if (imageUrls.size() > 0) {
                upPostion = 0;
                upLoadImageUrls.clear();
                upPictureItem(imageUrls.get(upPostion), mHandler, user);
            } else {
                //上传没有图片的内容
                if (group != null) {
                    doSendShare(group);
                } else {
                    doSendShare(0);
                }
            }
        }
    }

    /***
     * 使用照相机拍照获取图片
     */
    public void takePhoto() {
        // External storage must be mounted before the permission check runs with request code 2,
        // which doHave matches.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            checkPermision(2);
        } else {
            ToastUtil.showLong(R.string.lost_memory_card);
        }
    }

    /**
     * Index of the image currently being uploaded. It is reset in doSend and advanced only in
     * mHandler.
     */
    private int upPostion = 0;

    public static final int PICTURE_UPLOAD_SUCCESS = 1;

    public static final int PICTURE_UPLOAD_FAILURE = 2;

    public static final int PICTURE_DOWN_SUCCESS = 3;

    public static final int PICTURE_DOWN_FAILURE = 4;

    public static final int PICTURE_NOT_EXSIT = 5;

    /**
     * A Handler built with the no-argument constructor is bound to the looper of the thread that
     * creates the activity. Upload callbacks therefore become ordered steps on that thread,
     * whatever thread they run on.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PICTURE_UPLOAD_SUCCESS:
                    String response = msg.getData().getString("response");
                    if (response != null) {
                        // Each response is appended and the index advanced. When the index reaches
                        // the list size, for example 3 after the third of three uploads, the
                        // collected addresses are stored on the detail content and the share is
                        // sent. Otherwise the next path is uploaded.
                        upLoadImageUrls.add(response);
                        upPostion++;
                        if (upPostion >= imageUrls.size()) {
                            share.getDetailContent().setImgurls(upLoadImageUrls);
                            if (group != null) {
                                doSendShare(group);
                            } else {
                                doSendShare(0);
                            }
                        } else {
                            upPictureItem(imageUrls.get(upPostion), mHandler, user);
                        }
                    } else {
                        // A success message with no response string stops the chain and hides the
                        // dialog, so no share request is made.
                        dismissLoadingDialog();
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case PICTURE_UPLOAD_FAILURE:
                    // A failed upload ends the chain without sending the share. The partly filled
                    // upLoadImageUrls stays as it is until the next doSend clears it.
                    dismissLoadingDialog();
                    showCustomToast(getString(R.string.fail_upload));
                    break;
            }
        }
    };

    /**
     * Builds a thumbnail from the local path and uploads the thumbnail and the original together.
     * The first callback turns the outcome into a Message: the result string goes out as
     * PICTURE_UPLOAD_SUCCESS, and the error text goes out as PICTURE_UPLOAD_FAILURE, both under
     * the key "response". An empty path returns without uploading or posting any message.
     */
    public static void upPictureItem(String pathString, final Handler mHandler, Account mainAccount) {
        if (!StringUtil.isEmpty(pathString)) {
            String thumUrl = SDKFileUtils.createThumb(pathString);
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().uploadShareImage(thumUrl,
                    pathString, "", new RequestCallBack<String, String, Void>() {
                        @Override
                        public void handleSuccess(String result, String publicResult, Void aVoid) {
                            Message msg = new Message();
                            msg.what = PICTURE_UPLOAD_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("response", result);
                            msg.setData(bundle);
                            // sendMessage hands processing to the handler's thread, where the
                            // activity's lists are updated.
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            super.handleFailure(errorCode, errorMsg);
                            Message msg = new Message();
                            msg.what = PICTURE_UPLOAD_FAILURE;
                            Bundle bundle = new Bundle();
                            bundle.putString("response", errorMsg);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }, new RequestCallBack<Integer, Integer, String>() {
                        @Override
                        public void handleSuccess(Integer integer, Integer integer2, String s) {

                        }
                    });
        }
    }

    @Override
    protected void doHave(int requestCode, PermissionHelper.PermissionExtBean permissionExtBean) {
        // Request code 2 comes from takePhoto. The camera is launched with RESULT_GET_CAMERA, the
        // target file path is registered in MediaStore, and the file Uri is kept for camera
        // results that carry no data.
        if (requestCode == 2) {
            String tempFile = ImageUtil.takePic(((CircleShareAcitivity) context), RESULT_GET_CAMERA);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, tempFile);
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takePhotoUri = Uri.fromFile(new File(tempFile));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CODE_PHOTO || requestCode == RESULT_CODE_CIRPHOTO) {
                List<String> list = data.getStringArrayListExtra("photoPathList");
                if (list != null && list.size() > 0) {
                    for (String photoPath : list) {
                        // Paths already in the list are skipped, so picking the same photo twice
                        // does not duplicate it.
                        if (!imageUrls.contains(photoPath)) {
                            imageUrls.add(photoPath);
                        }
                    }
                    picturesAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == RESULT_CODE_LOCATION) {
                LocationBean location = (LocationBean) data.getParcelableExtra("data");
                // When the entry whose name equals the top reminder string is chosen, the address
                // is cleared and both coordinates are set to 0, so no location is posted.
                if (!location.getName().equals(getString(R.string.circle_location_top_remind))) {
                    share.setAddress(location.getName());
                    share.setLatitude(location.getLatitude());
                    share.setLongitude(location.getLongitude());
                    address_text.setText(location.getName());
                } else {
                    share.setAddress("");
                    share.setLatitude(0);
                    share.setLongitude(0);
                    address_text.setText("");
                }
            } else if (requestCode == RESULT_CODE_POWER) {
                // If the power screen returns no value, the share falls back to public. For the
                // choose powers the previous group stays unless new group JSON arrives.
                postion = data.getIntExtra("power", CirclePowerAcitivity.PUBLIC_POWER);
                String model = data.getStringExtra("group");
                if (!StringUtil.isEmpty(model)) {
                    group = GsonUtil.getInstance().getGson().fromJson(model, UserGroup.class);
                }
                // showType is set to 2 for every power result, whatever scope follows.
                share.setShowType(2);
                // Public and private both drop the group, so the send goes out with group ID 0.
                // The two choose options keep the scope "public" and rely on the group parsed
                // above.
                if (postion == CirclePowerAcitivity.PUBLIC_POWER) {
                    group = null;
                    share.setScope("public");
                    power_text.setText(getString(R.string.circle_public));
                } else if (postion == CirclePowerAcitivity.SELF_POWER) {
                    group = null;
                    share.setScope("private");
                    power_text.setText(getString(R.string.circle_private));
                    // Switching to private removes any mentions and tells the user why, matching
                    // the block in onClick.
                    if (praiseUserBeans != null && praiseUserBeans.size() > 0) {
                        praiseUserBeans.clear();
                        callAdapter.notifyDataSetChanged();
                        ToastUtil.showShort(getString(R.string.circle_disable_function));
                    }
                } else if (postion == CirclePowerAcitivity.CHOOSE_CAN_POWER) {
                    share.setScope("public");
                    power_text.setText(getString(R.string.circle_share_to));
                } else if (postion == CirclePowerAcitivity.CHOOSE_CANT_POWER) {
                    share.setScope("public");
                    power_text.setText(getString(R.string.circle_no_share_to));
                }
            } else if (requestCode == RESULT_CODE_CALL) {
                // The mention list is rebuilt from the returned IDs. An ID with no stored contact
                // still becomes a bean, holding only the user ID.
                praiseUserBeans.clear();
                ArrayList<Long> members = (ArrayList<Long>) data.getSerializableExtra("data");
                for (Long i : members) {
                    Contact contact = RequestHelper.getContactInfo(i);
                    PraiseUserBean bean = new PraiseUserBean();
                    if (contact != null) {
                        bean.setName(contact.getName());
                        bean.setOriPortraitURL(contact.getAvatarUrl());
                    }
                    bean.setUserID(i);
                    praiseUserBeans.add(bean);
                }
                callAdapter.notifyDataSetChanged();
            } else if (requestCode == RESULT_GET_CAMERA) {
                // The camera may or may not return a Uri in data. When it does not, the file Uri
                // saved in doHave is used instead.
                Uri uri = null;
                if (data != null && data.getData() != null) {
                    uri = data.getData();
                }

                if (uri == null) {
                    uri = takePhotoUri;
                }

                if (uri != null) {
                    // The rotation-corrected Uri replaces takePhotoUri. Its path goes to the
                    // preview screen under RESULT_CODE_CIRPHOTO, and the answer from that screen
                    // joins the album branch above.
                    takePhotoUri = CameraUtil.handleImageRotate(this, uri);
                    String path = takePhotoUri.getPath();
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(path);
                    PhotosPreviewActivity.startForResult((CircleShareAcitivity) context, RESULT_CODE_CIRPHOTO, list, list.get(0), false);
                }
            }
        }
    }

    public void showKeyBoard() {
        // The editor is made focusable and given focus first, because showSoftInput acts on the
        // view that holds focus.
        id_share_context.setFocusable(true);
        id_share_context.setFocusableInTouchMode(true);
        id_share_context.requestFocus();
        id_share_context.findFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(id_share_context, 0);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(id_share_context.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard whenever the screen is paused, before the base class pauses.
        hideKeyBoard();
        super.onPause();
    }

    /**
     * Handles the three choices of the choose-photo dialog. Each choice dismisses the dialog
     * before acting on it.
     */
    private class ChoosePhotoClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_ll_mail_takephoto:
                    if (choosePhotoDialog != null) {
                        choosePhotoDialog.dismiss();
                    }
                    takePhoto();
                    break;
                case R.id.id_ll_mail_fromalbum:
                    if (choosePhotoDialog != null) {
                        choosePhotoDialog.dismiss();
                    }
                    // The current paths are passed to the thumbnail picker. Its returned list is
                    // merged in onActivityResult, with duplicates skipped.
                    PhotosThumbnailActivity.startForResult(activity, RESULT_CODE_PHOTO, imageUrls);
                    break;
                case R.id.id_ll_mail_cancel:
                    if (choosePhotoDialog != null) {
                        choosePhotoDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Grid of the selected images, plus an add tile in the slot after the last image.
     */
    class PicturesAdapter extends BaseAdapter {

        float density = 0;
        int itemWidth = 0;

        public PicturesAdapter() {
            // Four square cells per row, separated by three 2dp gaps. For example, a 1080 px
            // screen at density 3 gives a gap of 6 px, and (1080 - 18) / 4 = 265 px per cell.
            itemWidth = (getScreenWidth(CircleShareAcitivity.this)
                    - dipToPx(CircleShareAcitivity.this, 2) * 3) / 4;
        }

        public int getScreenWidth(Context context) {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            return display.getWidth();
        }

        public int dipToPx(Context context, int dip) {
            // The density is read once and cached for later calls.
            if (density <= 0) {
                density = context.getResources().getDisplayMetrics().density;
            }
            // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 2dp at
            // density 2.75 gives 5.5 + 0.5, which becomes 6.
            return (int) (dip * density + 0.5f);
        }

        @Override
        public int getCount() {
            // Up to 8 images, one extra cell is added for the add tile; from 9 images on, only
            // images are shown. For example, 3 images give 4 cells, and 9 images give 9 cells.
            return imageUrls.size() > 8 ? imageUrls.size() : imageUrls.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.size() > 8 ? imageUrls.get(position) : imageUrls.get(position - 1);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CircleShareAcitivity.this).inflate(R.layout.layout_share_pictures_item, null);
                viewHolder = new ViewHolder();
                viewHolder.picture = (SimpleDraweeView) convertView.findViewById(R.id.image_item);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.celar_icon);
                convertView.setTag(viewHolder);
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemWidth);
                convertView.setLayoutParams(param);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The add tile sits at index imageUrls.size(). With the count rule above, that index
            // exists only while there are 8 or fewer images.
            if (position == imageUrls.size() && position < 10) {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.picture.setImageResource(R.mipmap.pic_add);
                // Tapping the add tile opens the choose-photo dialog, whose buttons are handled by
                // ChoosePhotoClick.
                viewHolder.picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choosePhotoDialog = DialogUtil.choosePhotoDialog(CircleShareAcitivity.this, new ChoosePhotoClick());
                    }
                });
            } else {
                viewHolder.icon.setVisibility(View.VISIBLE);
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the image by the position captured when this cell was bound.
                        // notifyDataSetChanged then rebinds every cell, which refreshes the
                        // captured positions.
                        imageUrls.remove(position);
                        picturesAdapter.notifyDataSetChanged();
                    }
                });
                viewHolder.picture.setImageURI("file://" + imageUrls.get(position));
            }
            return convertView;
        }
    }

    /**
     * Row of avatars for the mentioned users, read straight from praiseUserBeans.
     */
    class CallAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return praiseUserBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return praiseUserBeans.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CircleShareAcitivity.this).inflate(R.layout.layout_share_call_item, null);
                viewHolder = new ViewHolder();
                viewHolder.picture = (SimpleDraweeView) convertView.findViewById(R.id.image_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            
            // The contact is looked up on each bind. A known contact loads its avatar, falling
            // back to a head image chosen by gender, and an unknown ID clears the image.
            Contact contact = RequestHelper.getContactInfo(praiseUserBeans.get(position).getUserID());
            if(null != contact){
                ImageUtil.loadFileDefault(viewHolder.picture, contact.getAvatar(), UserInfoConfig.getGenderHead((byte)contact.getGender()));
            } else {
                viewHolder.picture.setImageURI((Uri) null);
            }
            return convertView;
        }
    }

    /**
     * Shared by both adapters; only PicturesAdapter sets icon.
     */
    class ViewHolder {
        SimpleDraweeView picture;
        ImageView icon;
    }
}
