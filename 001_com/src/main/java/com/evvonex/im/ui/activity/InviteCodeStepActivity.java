/*
 * Shows an invite code with its expiry time and a QR image that links to a registration page, and
 * lets the user share a picture of the invite as a chat image message. There are two entry paths.
 * A fresh invite passes the code, phone and time as extras and gets a new QR image generated. A
 * reopened invite (isFromOnclick) takes those values from a saved CodeModle and reuses its stored
 * image paths. The shared codeModle collects file paths along the way: generBitmap sets codepath,
 * and sharing sets codepath2. The receiver registered in setViews writes codeModle as JSON, and
 * onDestroy unregisters it.
 */
package com.evvonex.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.im.databinding.ActivityYaoqingmaBinding;
import com.evvonex.im.db.RequestCodeManager2;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.InviteCodeUser;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.zxing.utils.QRCodeUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InviteCodeStepActivity extends BaseBindingActivity {

    private String userName = "";
    private String message;
    private String inivtecode;
    private String invitePhone;
    private long inviteTime;
    private String timeStr = "";
    /**
     * True only when opened through the three-argument start overload. It switches findViews to
     * read values from codeModle, skips QR generation, routes sharing through server verification,
     * and stops the broadcast receiver from persisting.
     */
    private boolean isFromOnclick;

    private SimpleDraweeView iv_invite_code;
    private TextView tv_time;
    private TextView tv_yaoqingma_content;
    private LinearLayout ll_share;
    private LinearLayout ll_title;
    private ImageView id_bt_title_leftbutton;

    /**
     * Must be non-null on both paths: the fresh path dereferences it in generBitmap and in the
     * share click, and the reopened path reads every value from it.
     */
    private CodeModle codeModle;

    private Account account;
    private ActivityYaoqingmaBinding binding;


    private BroadcastReceiver inviteCodeReceive = new BroadcastReceiver() {
        // Stores the newly generated invite code when the invite broadcast arrives
        @Override
        public void onReceive(Context context, Intent data) {
            // On the reopened path nothing is persisted. On the fresh path the whole model is
            // saved as JSON, keyed by the current user id, replacing any earlier entry through
            // insertOrUpdate.
            if (data != null && !isFromOnclick) {
                RequestCodeManager2.getInstance().
                        insertOrUpdate(
                                String.valueOf(RequestHelper.getUserID()),
                                JSON.toJSONString(codeModle));
            }
        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String weixinPath;
            // The value in msg.what is chosen inside Utils.JustImIsCanRequest. Zero selects the
            // first fixed registration host and any other value selects the second. The invite
            // code is appended as the code query parameter in both cases.
            if (msg.what == 0) {
                weixinPath = "http://reg1.example/regi/invite.html?code=" + inivtecode;
            } else {
                weixinPath = "http://reg2.example/regi/invite.html?code=" + inivtecode;
            }
            generBitmap(weixinPath);
        }
    };

    /**
     * Fresh-invite entry. isFromOnclick is not put, so it reads as false and the QR code is
     * generated on arrival.
     */
    public static void start(Context context, String message, String inivtecode,
                             String invitePhone, long inviteTime, CodeModle codeModle) {
        Intent intent = new Intent();
        intent.setClass(context, InviteCodeStepActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("inivtecode", inivtecode);
        intent.putExtra("invitePhone", invitePhone);
        intent.putExtra("inviteTime", inviteTime);
        intent.putExtra("CodeModle", codeModle);

        context.startActivity(intent);
    }

    /**
     * Reopen entry. No code, phone or time extras are put, so findViews fills them from mCodeModel
     * instead.
     */
    public static void start(Context context, String message, CodeModle mCodeModel, boolean isFromOnclick) {
        Intent intent = new Intent();
        intent.setClass(context, InviteCodeStepActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("CodeModle", mCodeModel);
        intent.putExtra("isFromOnclick", isFromOnclick);

        context.startActivity(intent);
    }

    /**
     * Builds a 400-pixel QR code with the app logo embedded, saves it as a JPEG, and displays it
     * from that file. It ends the loading dialog that setViews showed for the fresh path.
     */
    private void generBitmap(String weixinPath) {
        Bitmap logobitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        Bitmap bitmap = QRCodeUtil.getImageBitmap(logobitmap,
                weixinPath,
                400);
        // The millisecond timestamp makes each name unique per call, so the existence check only
        // matters if two calls land in the same millisecond.
        String qrPath = FileUtils.getSaveFilePath() + "INVITEREGISTERQRRR_" + System.currentTimeMillis() + ".jpg";
        if (FileUtils.isExist(qrPath)) {
            FileUtils.deleteFile(qrPath);
        }
        SDKFileUtils.saveBitmapToFile(bitmap, qrPath, 100);
        //回收图片
        try {
            if (null != bitmap) {
                bitmap.recycle();
            }
            if (null != logobitmap) {
                logobitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty codepath is what lets the share click build its picture, so sharing does
        // nothing until this has run.
        codeModle.setCodepath(qrPath);
        iv_invite_code.setImageURI(Uri.fromFile(new File(codeModle.getCodepath())));
        dismissLoadingDialog();
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates into contentLayout and keeps the binding, which findViews needs, so this has to
        // run before findViews.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_yaoqingma, contentLayout, true);
    }

    @Override
    protected void findViews() {
        iv_invite_code = binding.ivInviteCode;
        tv_time = binding.tvTime;
        tv_yaoqingma_content = binding.tvYaoqingmaContent;
        ll_share = binding.llShare;
        ll_title = binding.llTitle;
        id_bt_title_leftbutton = binding.idBtTitleLeftbutton;
        message = getIntent().getStringExtra("message");
        inivtecode = getIntent().getStringExtra("inivtecode");
        invitePhone = getIntent().getStringExtra("invitePhone");
        inviteTime = getIntent().getLongExtra("inviteTime", 0L);
        codeModle = (CodeModle) getIntent().getSerializableExtra("CodeModle");
        isFromOnclick = getIntent().getBooleanExtra("isFromOnclick", false);
        // The reopened path overrides the extras with the model's values. inviteTime becomes the
        // model's invalid time, which setViews then formats.
        if (isFromOnclick) {
            inivtecode = codeModle.getInvitecode();
            invitePhone = codeModle.getPhone();
            inviteTime = codeModle.getInvalidtime();
        }
    }

    @Override
    protected void setViews() {
        account = RequestHelper.getAccountInfo();
        // userName stays empty when there is no account or the name is blank. It only feeds the
        // remind text on the shared picture.
        if (account != null) {
            if (!TextUtils.isEmpty(account.getName())) {
                userName = account.getName();
            } else {
                userName = "";
            }
        } else {
            userName = "";
        }

        tv_yaoqingma_content.setText(getString(R.string.register_private_invite_code, inivtecode));

        // The reopened path shows the previously saved QR file directly. The fresh path first asks
        // the server which registration host to encode.
        if (isFromOnclick) {
            iv_invite_code.setImageURI(Uri.fromFile(new File(codeModle.getCodepath())));
        } else {
            final long time_queryExtendedField_start = System.currentTimeMillis();
            showLoadingDialog(getString(R.string.tv_loading));
            RequestHelper.queryExtendedField("isLocalHost", -2L, new RequestCallBack<List<EnterpriseDictionary>, Void, Void>() {
                @Override
                public void handleSuccess(List<EnterpriseDictionary> enterpriseDictionaries, Void aVoid, Void aVoid2) {
                    TrackLog.save(InviteCodeStepActivity.class.getSimpleName() + "_RequestHelper.queryExtendedField()_handleSuccess:" + time_queryExtendedField_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryExtendedField_start));

                    VrvLog.d("---->>>>>>>enterpriseDictionary>>>", "222222222222222");

                    // If the first dictionary entry's extend value is "1", the host comes from the
                    // pre-login response's up URL. Any other value, an empty list, or a failed
                    // request falls back to the handler's two fixed hosts.
                    if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0) {
                        EnterpriseDictionary enterpriseDictionary = enterpriseDictionaries.get(0);
                        String num = enterpriseDictionary.getExtend();
                        PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(RequestHelper.getUserID());
                        if ("1".equals(num)) {
                            String weixinPath = response.getUpURL() + "/regi/invite.html?code=" + inivtecode;
                            generBitmap(weixinPath);
                        } else {
                            Utils.JustImIsCanRequest(mHandler);
                        }
                    } else {
                        Utils.JustImIsCanRequest(mHandler);
                    }
                }

                @Override
                public void handleFailure(int code, String message) {
                    TrackLog.save(InviteCodeStepActivity.class.getSimpleName() + "_RequestHelper.queryExtendedField()_handleFailure:" + time_queryExtendedField_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_queryExtendedField_start) + "," + code);

                    Utils.JustImIsCanRequest(mHandler);
                }
            });
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST");
        // This is registered on every call to setViews and is paired with the single unregister in
        // onDestroy.
        registerReceiver(inviteCodeReceive, intentFilter);
        // Formats the time as "yyyy/MM/dd HH:mm", then adds two spaces and the device's current
        // time zone name. The same string is reused on the shared picture. A missing inviteTime
        // extra defaults to 0 and formats as the epoch.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date curDate = new Date(inviteTime);
        String formattedtime = formatter.format(curDate);
        timeStr = formattedtime + "  " + Utils.getCurrentTimeZone();
        tv_time.setText(timeStr);
    }

    @Override
    protected void setListener() {
        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reopened invite is verified with the server before sharing. On success it
                // forwards the picture saved earlier in codepath2 rather than rendering a new one.
                if (isFromOnclick) {
                    InviteCodeUser inviteCodeUser = new InviteCodeUser();
                    inviteCodeUser.setName(codeModle.getName());
                    inviteCodeUser.setType(codeModle.getType());
                    final long time_verifyInviteCodeValid_start = System.currentTimeMillis();
                    RequestHelper.verifyInviteCodeValid(codeModle.getUserId(), inivtecode, inviteCodeUser, new RequestCallBack<Void, Void, Void>(true) {
                        @Override
                        public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                            TrackLog.save("RequestHelper.verifyInviteCodeValid()_handleSuccess:" + time_verifyInviteCodeValid_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_verifyInviteCodeValid_start));

                            ChatMsgBuilder builder = new ChatMsgBuilder(RequestHelper.getUserID());
                            ChatMsg chatMsg = builder.createImageMsg(codeModle.getCodepath2(), "", false);
                            // The qualified field is the activity's invite message passed to the
                            // share screen, together with invitePhone.
                            TransmitShareActivity.startInvite(InviteCodeStepActivity.this, chatMsg, true, InviteCodeStepActivity.this.message, invitePhone);
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save("RequestHelper.verifyInviteCodeValid()_handleFailure:" + time_verifyInviteCodeValid_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_verifyInviteCodeValid_start) + "," + code);

                            // Failure code 100 shows a dedicated toast. Every other code falls
                            // back to the callback's default failure handling.
                            if (code == 100) {
                                ToastUtil.showShort(getString(R.string.register_private_hope));
                            } else {
                                super.handleFailure(code, message);
                            }
                        }
                    });
                } else {
                    // Renders an off-screen invite card to a bitmap and saves it. These local
                    // iv_invite_code and tv_time shadow the fields and refer to the inflated card,
                    // not to the screen's own views.
                    if (!TextUtils.isEmpty(codeModle.getCodepath())) {
                        View viewPic = getLayoutInflater().inflate(R.layout.private_register_qr_view2, null);
                        SimpleDraweeView iv_invite_code = (SimpleDraweeView) viewPic.findViewById(R.id.iv_invite_code);
                        iv_invite_code.setImageBitmap(BitmapFactory.decodeFile(codeModle.getCodepath()));
                        TextView tv_time = (TextView) viewPic.findViewById(R.id.tv_time);
                        tv_time.setText(timeStr);
                        TextView tv_invite_content = (TextView) viewPic.findViewById(R.id.tv_invite_content);
                        tv_invite_content.setText(getString(R.string.register_private_invite_code, inivtecode));
                        TextView tv_remind = (TextView) viewPic.findViewById(R.id.tv_remind);
                        tv_remind.setText(String.format(getString(R.string.register_private_invite_remind2), userName, codeModle.getServername()));
                        Bitmap bitmap = DialogUtil.getViewBitmap(InviteCodeStepActivity.this, viewPic);
                        // A different file prefix from generBitmap keeps the card images apart
                        // from the bare QR images in the same folder.
                        String qrPath = FileUtils.getSaveFilePath() + "INVITEREGISTERQR_" + System.currentTimeMillis() + ".jpg";
                        if (FileUtils.isExist(qrPath)) {
                            FileUtils.deleteFile(qrPath);
                        }
                        boolean succeed = SDKFileUtils.saveBitmapToFile(bitmap, qrPath, 100);
                        // Recording codepath2 before forwarding means any later broadcast persists
                        // the card path along with the model. If the save fails, only a toast is
                        // shown and nothing is shared.
                        if (succeed) {
                            codeModle.setCodepath2(qrPath);
                            ChatMsg chatMsg = new ChatMsgBuilder(RequestHelper.getUserID()).createImageMsg(qrPath, "", false);
                            TransmitShareActivity.startInvite(InviteCodeStepActivity.this, chatMsg, true, message, invitePhone);
                        } else {
                            ToastUtil.showShort(R.string.register_private_weixin_qrcode);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(inviteCodeReceive);
    }
}
