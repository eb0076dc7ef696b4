/*
 * Shows chat image messages full screen in a swipeable pager, opening at the message that was
 * tapped. The tapped message travels as a Parcelable extra, and the surrounding list travels
 * through LargeDataIntentUtil under an int key. setViews calls initData to settle the list and the
 * start index before it builds the pager adapter, and onDestroy drops the stored list once the
 * screen finishes. The toolbar's search, save and forward buttons act on the current page; burn
 * messages hide save and forward, and burn messages from other users also get a secure window.
 */
package com.evvonex.im.ui.activity.file;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.cydavio.vrv.util.FilePathUtil;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivityPhotoPreviewBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.activity.setting.QRResultActivity;
import com.evvonex.im.ui.adapter.ChatPhotosPagerAdapter;
import com.evvonex.im.ui.widget.CustomViewPager;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.LargeDataIntentUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.interfaces.LongPressInteface;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.zxing.activity.InterfaceCallback;
import com.zxing.decoding.DecodeCapture;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
public class ChatImgPreviewActivity extends BaseBindingActivity {
    private CustomViewPager pager;
    private TextView tvIndicator;

    private ChatPhotosPagerAdapter adapter;

    private ActivityPhotoPreviewBinding binding;

    private List<ChatMsg> chatMsgs;
    private ChatMsg currentMsg;
    /**
     * Position of currentMsg in chatMsgs, found by initData and used as the pager's first page. It
     * stays 0 when no match is found.
     */
    private int index;

    /**
     * Set in setToolBar from the message alone, so it is also true for the user's own burn
     * messages. It decides which buttons are shown and what the long-press dialog offers.
     */
    private boolean isImgBurn = false;
    private ImageView ivBaCK;
    private LinearLayout llSave;
    private LinearLayout llSearch;
    private LinearLayout llTransmit;
    /**
     * Static, so it debounces launches across every caller of start, not per caller.
     */
    private static long pretime = 0;
    private LinearLayout llDraw;
    private LinearLayout llCrop;
    private LinearLayout llSend;

    public static void start(Context context, ChatMsg msg, List<ChatMsg> chatMsgs) {
        long currenttime = System.currentTimeMillis();
        if (currenttime - pretime >= 1000) {//时间间隔不小于1S
            // Only accepted launches move pretime. Taps at 0, 600 and 1100 ms start the screen at
            // 0 and 1100 ms, because 600 - 0 is below 1000 and 1100 - 0 is not.
            pretime = currenttime;
            Intent intent = new Intent();
            intent.setClass(context, ChatImgPreviewActivity.class);
            // NEW_TASK lets a non-Activity context start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("chatMsg", msg);
            // The list itself is not put in the intent; only the int key returned here is, under
            // "sync".
            int synchash = LargeDataIntentUtil.get().setLargeData(chatMsgs);
            intent.putExtra("sync", synchash);
            context.startActivity(intent);
        }

    }

    @Override
    protected void setToolBar() {

        currentMsg = getIntent().getParcelableExtra("chatMsg");
        if (currentMsg != null) {
            isImgBurn = ChatMsgUtil.isBurnMsg(currentMsg);
        }
        int sync = getIntent().getIntExtra("sync", 0);
        chatMsgs = (List<ChatMsg>) LargeDataIntentUtil.get().getLargeData(sync);
        // The framework toolbar is hidden because this screen uses the toolbar from its own
        // layout.
        toolbar.setVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (currentMsg == null) {
            currentMsg = getIntent().getParcelableExtra("chatMsg");
        }
        boolean isme = RequestHelper.isMyself(currentMsg.getFromID());
        // Unlike the field, this local value also requires the sender to be someone else, so only
        // other users' burn images get the secure window.
        boolean isImgBurn = !isme && ChatMsgUtil.isBurnMsg(currentMsg);
        if (isImgBurn) {
            // FLAG_SECURE keeps the window out of screenshots and off non-secure displays. It is
            // added before super.onCreate is called.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // A screen only recreated (rotated) reads the list again; one that closes drops it.
        if (isFinishing()) {
            LargeDataIntentUtil.get().removeLargeData(getIntent().getIntExtra("sync", 0));
        }
        super.onDestroy();
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_photo_preview, contentLayout, true);
    }

    @Override
    protected void findViews() {
        pager = binding.pager;
        tvIndicator = binding.toolbar.tvIndicator;
        ivBaCK = binding.toolbar.ivImageBack;
        llSave = binding.toolbar.saveFileLayout;
        llSearch = binding.toolbar.searchFileLayout;
        llSend = binding.toolbar.sendFileLayout;
        llTransmit = binding.toolbar.transmitFileLayout;
    }

    @Override
    protected void setViews() {
        showToolLine(false);
        ivBaCK.setVisibility(View.VISIBLE);
        // The search (QR scan) button is visible in both cases; only save and forward depend on
        // the burn state.
        if (isImgBurn) {
            llSearch.setVisibility(View.VISIBLE);
            llSave.setVisibility(View.GONE);
            llTransmit.setVisibility(View.GONE);
        } else {
            llSearch.setVisibility(View.VISIBLE);
            llSave.setVisibility(View.VISIBLE);
            llTransmit.setVisibility(View.VISIBLE);
        }

        // Must run before the adapter is built, because it may replace chatMsgs with a one-item
        // list and it sets index.
        initData();
        adapter = new ChatPhotosPagerAdapter(context, chatMsgs, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The dialog's choices click the toolbar buttons, so each choice runs the same
                // handler, with the same checks, as the button itself.
                DialogUtil.showPicAlertDialog(isImgBurn, ChatImgPreviewActivity.this, new LongPressInteface() {
                    @Override
                    public void searchClick() {
                        binding.toolbar.searchFileLayout.performClick();
                    }

                    @Override
                    public void saveClick() {
                        binding.toolbar.saveFileLayout.performClick();
                    }

                    @Override
                    public void tranceClick() {
                        binding.toolbar.transmitFileLayout.performClick();
                    }
                });

                return false;
            }
        });
        pager.setAdapter(adapter);




        pager.setScroll(true);
        pager.setCurrentItem(index);
    }

    private void initData() {
        // There are four cases. With no message and no list, the screen finishes. With no message,
        // the first list entry is used. With no list, the message is wrapped in a one-item list,
        // the page counter is hidden and the method returns. Otherwise, the loop below locates the
        // message.
        if (currentMsg == null && (chatMsgs == null || chatMsgs.size() <= 0)) {
            finish();
        } else if (currentMsg == null) {
            currentMsg = chatMsgs.get(0);
        } else if (chatMsgs == null || chatMsgs.size() <= 0) {
            chatMsgs = new ArrayList<>();
            chatMsgs.add(currentMsg);
            index = 0;
            tvIndicator.setVisibility(View.GONE);
            return;
        }

        // With five messages and a match at i = 2, index becomes 2 and the counter reads "3/5",
        // because index + 1 is added as numbers before the string is joined. If nothing matches,
        // index stays 0 and the counter text is not set here.
        int size = chatMsgs.size();
        for (int i = 0; i < size; i++) {
            // Images match by main URL and every other message matches by ID. The image branch
            // casts each list entry to MsgImg, so in that case the list must hold only images.
            if (currentMsg instanceof MsgImg) {
                if (((MsgImg) chatMsgs.get(i)).getMainUrl().equals(((MsgImg) (currentMsg)).getMainUrl())) {
                    index = i;
                    tvIndicator.setText(index + 1 + "/" + size);
                    break;
                }
            } else {
                if ((chatMsgs.get(i)).getMsgID() == currentMsg.getMsgID()) {
                    index = i;
                    tvIndicator.setText(index + 1 + "/" + size);
                    break;
                }
            }

        }
    }

    @Override
    protected void setListener() {
        binding.toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.toolbar.setSearch(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatMsgs.size() > 0) loadQrCodeImg();
            }
        });

        binding.toolbar.setSave(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatMsgs.size() > 0) saveSelectPicture();
            }
        });

        binding.toolbar.setTransmit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While IMApp.isFlawExceeding is set, forwarding is refused with a toast.
                if (!IMApp.isFlawExceeding) {
                    int currentpager = pager.getCurrentItem();
                    // The size check keeps the current page index inside the list before it is
                    // read.
                    if (chatMsgs.size() > 0 && chatMsgs.size() > currentpager) {
                        List<ChatMsg> msgList = new ArrayList<>();
                        msgList.add(chatMsgs.get(currentpager));
                        // Only the message on the current page is forwarded, as a one-item list.
                        SelectChatListActivity.start(activity, TypeBean.TYPE_FORWARD_MSG, (ArrayList) msgList, false);
                    }
                }else{
                    ToastUtil.showShort(getString(R.string.flaw_exceeding));
                }

            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // The counter is refreshed when a swipe settles and when it comes to rest, but not
                // while dragging. It shows the page 1-based, so page index 3 of 7 reads "4/7".
                if (chatMsgs.size() > 0) {
                    switch (i) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            tvIndicator.setText(pager.getCurrentItem() + 1 + "/" + chatMsgs.size());
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            tvIndicator.setText(pager.getCurrentItem() + 1 + "/" + chatMsgs.size());
                            break;
                    }
                }
            }
        });
    }


    private void saveSelectPicture() {
        String savePath = FilePathUtil.FILEDIR + "collect";
        ChatMsg chatMsg = chatMsgs.get(pager.getCurrentItem());
        // Casts the current page to MsgImg, so the page is expected to be an image message.
        MsgImg msgImage = (MsgImg) chatMsg;
        FileUtils.saveFileMsg(savePath, msgImage);
    }

    /**
     * Picks a readable file for the current image and scans it for a QR code. Sources are tried in
     * this order: the main local file, the main download decrypted with the message's key, the
     * thumbnail local file, then the thumbnail download decrypted. If none exists, a toast is
     * shown and nothing is scanned.
     */
    public void loadQrCodeImg() {

        ChatMsg chatMsg = chatMsgs.get(pager.getCurrentItem());
        MsgImg msgImage = (MsgImg) chatMsg;
        String imgpath = null;
        if (SDKFileUtils.isExist(msgImage.getMainLocalPath())) {
            imgpath = msgImage.getMainLocalPath();
        } else if (SDKFileUtils.isExist(msgImage.getMainDownloadPath())) {
            imgpath = RequestHelper.decryptFile(msgImage.getEncryptKey(), msgImage.getMainDownloadPath());
        } else if (SDKFileUtils.isExist(msgImage.getThumbLocalPath())) {
            imgpath = msgImage.getThumbLocalPath();
        } else {
            if (SDKFileUtils.isExist(msgImage.getThumbDownloadPath())) {
                imgpath = RequestHelper.decryptFile(msgImage.getEncryptKey(), msgImage.getThumbDownloadPath());
            } else {
                ToastUtil.showShort(R.string.img_scane_error);
                return;
            }
        }
        DecodeCapture.scan(imgpath, new InterfaceCallback() {
            @Override
            public void callback(final Result result) {
                // Wrapped in runOnUiThread, so the toast and the activity start run on the main
                // thread whichever thread scan reports on.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (result == null) {
                            ToastUtil.showShort(R.string.img_scane_error);
                        } else {
                            // A decoded code is converted by DecodeCapture.recode and shown in
                            // QRResultActivity, and then this preview is closed.
                            String url = DecodeCapture.recode(result.toString());
                            QRResultActivity.start(context, url);
                            finish();
                        }
                    }
                });

            }
        });
    }


}
