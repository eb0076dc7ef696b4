/*
 * QQKeyBoard is a chat input bar built on BaseKeyBoard: it inflates view_keyboard_qq and adds
 * burn, image, card and position icon buttons beside the inherited voice, emoticon and plug
 * buttons. Clicks go through onClick. Image and voice toggle the panels registered in
 * addOtherFuncViews, and the card and position buttons are passed on to keyboardClickListener. The
 * burn button flips the ChatMsgUtil burn flag and restyles the text field and send button. The
 * send button's background is kept in step with the text and the burn flag by both the text
 * watcher and the burn click, so any new send state must be handled in both places.
 */
package com.evvonex.im.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.bean.OptionBean;
import com.evvonex.im.ui.view.ChatRecordVoiceView;
import com.evvonex.im.ui.view.ChatSelectImageView;
import com.evvonex.im.utils.ChatMsgUtil;

public class QQKeyBoard extends BaseKeyBoard {

    /**
     * These buttons stay null until initView looks them up, so setListener, resetIcon and
     * onFuncChange must not run before it.
     */
    private ImageView btnBurn;
    private ImageView btnImage;
    private ImageView btnCard;

    private ImageView btnPosition;

    public QQKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void loadContent() {
        // Inflates with this as the parent, so the layout's views become children of the keyboard
        // and view holds the returned root.
        view = LayoutInflater.from(context).inflate(R.layout.view_keyboard_qq, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // super.initView runs first so the inherited buttons and etChat exist before the QQ-only
        // buttons are found in the same view.
        btnBurn = (ImageView) view.findViewById(R.id.btn_burn);
        btnImage = (ImageView) view.findViewById(R.id.btn_image);
        btnCard = (ImageView) view.findViewById(R.id.btn_card);
        btnPosition = (ImageView) view.findViewById(R.id.btn_position);
    }

    @Override
    public void setTarget(long targetID) {
        super.setTarget(targetID);
        // The plug panel's options are rebuilt from targetID each time, so switching conversations
        // replaces the previous option list.
        plugPageView.setOptions(OptionBean.getOptionList(context,targetID));
    }

    @Override
    protected void setListener() {
        super.setListener();
        // super.setListener is called first, so the inherited buttons keep their listeners and all
        // clicks arrive at onClick below.
        btnBurn.setOnClickListener(this);
        btnImage.setOnClickListener(this);
        btnCard.setOnClickListener(this);
        btnPosition.setOnClickListener(this);
    }

    @Override
    protected void addEditInputListener() {
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, including whitespace, enables sending; the burn flag only
                // picks between the normal and the burn background.
                if (!TextUtils.isEmpty(s)) {
                    btnSend.setBackgroundResource(ChatMsgUtil.isBurn() ? R.drawable.btn_send_bg_burn : R.drawable.btn_send_bg);
                } else {
                    btnSend.setBackgroundResource(R.drawable.btn_send_bg_disable);
                }

            }
        });
    }

    @Override
    protected void resetIcon() {
        // Sets the unpressed drawable on every one of the seven buttons, which undoes any pressed
        // icon that onFuncChange set earlier.
        btnVoice.setImageResource(R.drawable.qq_skin_aio_panel_ptt);
        btnBurn.setImageResource(R.drawable.qq_skin_aio_panel_burn);
        btnImage.setImageResource(R.drawable.qq_skin_aio_panel_image);
        btnCard.setImageResource(R.drawable.qq_skin_aio_panel_card);
        btnPosition.setImageResource(R.drawable.qq_skin_aio_panel_position);
        btnEmoticon.setImageResource(R.drawable.qq_skin_aio_panel_emotion);
        btnPlug.setImageResource(R.drawable.qq_skin_aio_panel_plus);
    }


    @Override
    public void onFuncChange(int key) {
        super.onFuncChange(key);
        // Only the button whose key matches gets its pressed mipmap; keys with no case here, such
        // as FUNC_TYPE_ORDER, leave every icon as it is.
        switch (key) {
            case FUNC_TYPE_IMAGE:
                btnImage.setImageResource(R.mipmap.qq_skin_aio_panel_image_press);
                break;
            case FUNC_TYPE_VOICE:
                btnVoice.setImageResource(R.mipmap.qq_skin_aio_panel_ptt_press);
                break;
            case FUNC_TYPE_EMOTICON:
                btnEmoticon.setImageResource(R.mipmap.qq_skin_aio_panel_emotion_press);
                break;
            case FUNC_TYPE_CARD:
                btnCard.setImageResource(R.mipmap.qq_skin_aio_panel_camera_press);
                break;
            case FUNC_TYPE_BURN:
                btnBurn.setImageResource(R.mipmap.qq_skin_aio_panel_ptv_press);
                break;
            case FUNC_TYPE_POSITION:
                btnPosition.setImageResource(R.mipmap.qq_skin_aio_panel_hongbao_press);
                break;
            case FUNC_TYPE_PLUG:
                btnPlug.setImageResource(R.mipmap.qq_skin_aio_panel_plus_press);
                break;
            default:
                break;
        }
    }

    @Override
    protected void addOtherFuncViews() {
        // Only image and voice get panels, so toggleFuncView is used just for those keys; card and
        // position have no panel and are reported to the listener.
        addFuncView(FUNC_TYPE_IMAGE, new ChatSelectImageView(context));
        addFuncView(FUNC_TYPE_VOICE, new ChatRecordVoiceView(context, targetID));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
         // The voice button both toggles its panel and notifies the listener, while the image
         // button below only toggles its panel.
         if (id == R.id.btn_voice) {
            toggleFuncView(FUNC_TYPE_VOICE);
            if (keyboardClickListener != null) {
                keyboardClickListener.OnKeyBoardClickListener(FUNC_TYPE_VOICE);
            }

        } else if (id == R.id.btn_burn) {
            // Each click flips the flag; turning it on gives the field a red background and a burn
            // icon on its left.
            if (!ChatMsgUtil.isBurn()) {
                ChatMsgUtil.setBurn(true);
                etChat.setBackgroundResource(R.drawable.common_bg_round_red);
                Resources res = getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.burn);
                Drawable drawable = new BitmapDrawable(res, bmp);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to the bitmap's own size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                etChat.setCompoundDrawables(drawable, null, null, null);
                // The text watcher only fires when the text changes, so the send background is
                // recomputed here for the text already in the field, with the same empty rule.
                if (!TextUtils.isEmpty(etChat.getText())) {
                    btnSend.setBackgroundResource(R.drawable.btn_send_bg_burn);
                } else {
                    btnSend.setBackgroundResource(R.drawable.btn_send_bg_disable);
                }
            }else {
                ChatMsgUtil.setBurn(false);
                etChat.setBackgroundResource(R.drawable.common_bg_round_white);
                etChat.setCompoundDrawables(null,null,null,null);

                if (!TextUtils.isEmpty(etChat.getText())) {
                    btnSend.setBackgroundResource(R.drawable.btn_send_bg);
                } else {
                    btnSend.setBackgroundResource(R.drawable.btn_send_bg_disable);
                }
            }

            // The listener is told about FUNC_TYPE_BURN in both directions; it has to read
            // ChatMsgUtil.isBurn() to learn the new state.
            if (keyboardClickListener != null) {
                keyboardClickListener.OnKeyBoardClickListener(FUNC_TYPE_BURN);
            }
        } else if (id == R.id.btn_image) {
            toggleFuncView(FUNC_TYPE_IMAGE);

        } else if (id == R.id.btn_card) {
            if (keyboardClickListener != null) {
                keyboardClickListener.OnKeyBoardClickListener(FUNC_TYPE_CARD);
            }
        } else if (id == R.id.btn_position) {
            if (keyboardClickListener != null) {
                keyboardClickListener.OnKeyBoardClickListener(FUNC_TYPE_POSITION);
            }
        }
    }

    /**
     * shadeView and windowManager are set and cleared together: both are non-null exactly while an
     * overlay is attached, which lets the remove branch detach the right view.
     */
    private View shadeView;
    private WindowManager windowManager;
    /**
     * 为遮罩层和错误提示框添加监听
     */
    private void addShadeOrDialogListener(final ChatRecordVoiceView chatRecordVoiceView) {
        if (chatRecordVoiceView != null) {
            chatRecordVoiceView.setOnShadeListener(new ChatRecordVoiceView.ShadeListener() {
                @Override
                public void notifyShade(boolean isShadeAdded, int shadeHeight) {
                    // An add with a height of zero or less is treated like a removal and falls
                    // through to the else branch.
                    if (isShadeAdded && shadeHeight > 0) {
                        if (windowManager != null && shadeView != null) {
                            // A shade already attached is removed first, so repeated notifications
                            // replace the overlay instead of stacking windows.
                            windowManager.removeViewImmediate(shadeView);
                        }
                        shadeView = new View(context);
                        //设置该布局背景为半透明色
                        shadeView.setBackgroundColor(Color.parseColor("#44000000"));
                        //为View设置可以点击的属性
                        shadeView.setClickable(true);
                        ViewGroup.LayoutParams layoutParams =
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, shadeHeight);
                        shadeView.setLayoutParams(layoutParams);
                        // This check repeats setClickable(true) from above, so a
                        // full-screen-height shade behaves like any other height.
                        if (shadeHeight == getResources().getDisplayMetrics().heightPixels) {
                            shadeView.setClickable(true);
                        }
                        // The overlay window spans the full width and is shadeHeight tall.
                        // Together with the top-left gravity below, this anchors it to the top of
                        // the screen.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                                shadeHeight, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                                WindowManager.LayoutParams.FLAG_SPLIT_TOUCH | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                PixelFormat.TRANSLUCENT);
                        lp.gravity = Gravity.LEFT | Gravity.TOP;
                        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        windowManager.addView(shadeView, lp);

                    } else {
                        // Both references are nulled after removal so a second remove request does
                        // nothing and the next add starts clean.
                        if (shadeView != null && windowManager != null) {
                            windowManager.removeViewImmediate(shadeView);
                            shadeView = null;
                            windowManager = null;
                        }
                    }
                }

                // Error dialogs from the recorder are received here but not shown.
                @Override
                public void addErrorDialog(String title, String errorStr) {
                }


            });
        }
    }
}
