/*
 * Shows a QR code for a purchase URL on a card and lets the user share that card as an image
 * message. setViews fetches the URL, and generBitmap renders the QR with the app logo into a
 * timestamped PNG and stores its path in qrPath. shareCode later reads that path to draw the card
 * off screen, saves it as a second PNG and hands it to TransmitShareActivity. ENInvitationCard
 * picks the English card background for both the on-screen view and the shared image, so the two
 * match.
 */
package com.evvonex.im.ui.activity;

import com.zxing.utils.QRCodeUtil;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityShareServerCodeBinding;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.IOUtils;
import com.evvonex.im.utils.MultiLanguageUtil;
import com.evvonex.im.utils.OnlineSaleUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.util.SDKFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ShareServerActivity extends BaseBindingActivity {
    /**
     * Fallback value; setViews overwrites it whenever OnlineSaleUtil returns without throwing.
     */
    private String url="https://buy.store.example";

    private SimpleDraweeView iv_share_server_code;
    private ImageView id_bt_title_leftbutton;
    /**
     * Path of the QR PNG written by generBitmap; it stays null until then, and shareCode does
     * nothing while it is empty.
     */
    private String qrPath;
    private LinearLayout ll_share;
    private LinearLayout share_server_view;
    private ActivityShareServerCodeBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShareServerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Attaches the inflated layout to contentLayout; binding must be set here before findViews
        // reads its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_share_server_code, contentLayout, true);
    }

    @Override
    protected void findViews() {
        iv_share_server_code = binding.ivShareServerCode;
        id_bt_title_leftbutton = binding.idBtTitleLeftbutton;
        ll_share = binding.llShare;
        share_server_view = binding.shareServerView;
    }

    @Override
    protected void setViews() {
        // If the lookup throws, the exception is only logged and the QR encodes the field's
        // initial value.
        try {
            url = OnlineSaleUtil.getBuyServerUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ENInvitationCard()) {
            share_server_view.setBackgroundResource(R.drawable.share_server_view_en);
        }
        generBitmap(url);
    }

    @Override
    protected void setListener() {
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCode();
            }
        });

        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the QR bitmap with the logo at size 400, writes it to a new file, then shows it from
     * that file rather than from the bitmap, because both bitmaps are recycled once written.
     */
    private void generBitmap(String weixinPath){
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
        // 二维码图片较大时，生成图片、保存文件的时间可能较长
        Bitmap bitmap = QRCodeUtil.getImageBitmap(logoBitmap, weixinPath, 400);
        // The millisecond timestamp gives each call a new file name, so the existence check below
        // only matters if two calls land in the same millisecond.
        qrPath = FileUtils.getSaveFilePath() + "SHAREBUYSERVERQR_" + System.currentTimeMillis() + ".png";
        File file = new File(qrPath);
        if(FileUtils.isExist(qrPath)){
            FileUtils.deleteFile(qrPath);
        }
        saveBitmapAsPng(bitmap, file);
        try {
            if (bitmap != null) {
                // Recycling has to come after saveBitmapAsPng, which still reads the pixels while
                // compressing.
                bitmap.recycle();
            }
            if (logoBitmap != null) {
                logoBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loads from the file URI because the in-memory bitmap was recycled above.
        iv_share_server_code.setImageURI(Uri.fromFile(new File(qrPath)));
    }

    private void shareCode() {
        if (!TextUtils.isEmpty(qrPath)) {
            // This copy of the card layout is never attached to the window; it is only drawn into
            // a bitmap by DialogUtil.getViewBitmap.
            View viewPic = getLayoutInflater().inflate(R.layout.generate_share_server_code, null);
            if (ENInvitationCard()) {
                LinearLayout code_view = viewPic.findViewById(R.id.share_server_view);
                code_view.setBackgroundResource(R.drawable.share_server_view_en);
            }
            SimpleDraweeView iv_code = viewPic.findViewById(R.id.iv_share_server_code);
            // Decodes the saved QR file again because the bitmap made in generBitmap has already
            // been recycled.
            iv_code.setImageBitmap(BitmapFactory.decodeFile(qrPath));
            Bitmap bitmap = DialogUtil.getViewBitmap(this, viewPic);
            String savePath = FileUtils.getSaveFilePath() + "SHAREBUYSERVERQR_" + System.currentTimeMillis() + ".png";
            if (FileUtils.isExist(savePath)) {
                FileUtils.deleteFile(savePath);
            }
            // On success the saved image becomes an image chat message from the current user; on
            // failure only a toast is shown.
            boolean f = SDKFileUtils.saveBitmapToFile(bitmap, savePath, 100);
            if (f) {
                ChatMsg chatMsg = new ChatMsgBuilder(RequestHelper.getUserID()).createImageMsg(savePath, "", false);
                TransmitShareActivity.startShareServer(this, chatMsg, "", "");
            } else {
                ToastUtil.showShort(R.string.share_private_weixin_qrcode);
            }
        }
    }

    /**
     * Errors are printed and swallowed, so callers cannot tell whether the file was written; the
     * stream is closed in finally either way.
     */
    public static void saveBitmapAsPng(Bitmap bmp, File f){

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(out);
        }
    }

    /**
     * 根据各版本英文版来判断是否显示英文版的邀请卡
     */
    private boolean ENInvitationCard() {
        int lanIndex = MultiLanguageUtil.getInstance().getLanIndex();
        // Java binds && tighter than ||, so this is true for index 2, or for index 0 with a
        // default locale not containing "zh". For example, index 0 with en_US gives true, index 0
        // with zh_CN gives false, and index 1 gives false whatever the locale.
        boolean in = lanIndex == 2 || lanIndex == 0
                && !Locale.getDefault().toString().contains("zh");
        if (in) {
            return true;
        }
        return false;
    }

}
