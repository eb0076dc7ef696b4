package com.evvonex.reclib_vrv;

import android.content.Context;

import com.evvonex.im.R;
import com.evvonex.im.utils.VRVExpression;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;

/**
 * The expressions of the keyboard and their pictures: the faces of VRVExpression (written
 * "[Smile]" in a message), the same faces as moving expressions, and the group orders.
 */
public class VrvExpressions {

    /** An emoji tapped: its hex code point goes into the input. */
    public static final int EMOTICON_CLICK_TEXT = 1;
    /** A face tapped: its "[name]" goes into the input. */
    public static final int CUSTOM_CLICK_TEXT = 2;
    /** A moving expression tapped: it is sent at once. */
    public static final int EMOTICON_CLICK_BIGIMAGE = 3;
    /** An order tapped ("&:receipt", "&:mytask"...). */
    public static final int EMOTICON_CLICK_TASK = 4;
    /** An expression of a downloaded pack tapped: it is sent at once. */
    public static final int EMOTICON_CLICK_EXT_BIGIMAGE = 5;

    private static VrvExpressions instance;
    private Context context;

    private VrvExpressions(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VrvExpressions getInstance(Context context) {
        if (instance == null) {
            instance = new VrvExpressions(context);
        }
        return instance;
    }

    /**
     * The faces as their "[name]" text, the 32 of the names array.
     */
    public List<EmojiBean> getCustomList() {
        List<EmojiBean> list = new ArrayList<>();
        for (VRVExpression.VRVemoEnum emo : VRVExpression.getInstance().getAllVRVEmo().subList(0, 32)) {
            list.add(new EmojiBean(emo.getImageResId(), emo.getCode()));
        }
        return list;
    }

    /**
     * The same faces as moving expressions, named by their "[name]".
     */
    public List<VrvEmotionBean> getDynamicList() {
        List<VrvEmotionBean> list = new ArrayList<>();
        for (VRVExpression.VRVemoEnum emo : VRVExpression.getInstance().getAllVRVEmo().subList(0, 32)) {
            list.add(new VrvEmotionBean(emo.getCode()));
        }
        return list;
    }

    /**
     * The orders of the keyboard: the icon is the entity's event type, the order its text, its name
     * the content. Receipt, task and flash in every chat (one-to-one and group alike), and delay
     * and the one-time burn where several may be set.
     */
    public List<EmoticonEntity> getInstructionList(Context context, boolean isGroup, boolean isAllowMulti) {
        List<EmoticonEntity> list = new ArrayList<>();
        list.add(new EmoticonEntity(R.mipmap.cmd_receipt_small, "&:receipt", context.getString(R.string.cmd_recript)));
        list.add(new EmoticonEntity(R.mipmap.cmd_task_small, "&:mytask", context.getString(R.string.cmd_my_task)));
        list.add(new EmoticonEntity(R.mipmap.cmd_shake_small, "&:flash", context.getString(R.string.cmd_flash)));
        list.add(new EmoticonEntity(R.mipmap.cmd_eraser_small, "&:delete", context.getString(R.string.cmd_eraser)));
        list.add(new EmoticonEntity(R.mipmap.private_register_qr_code_normal, "&:qrcode", context.getString(R.string.cmd_qrcode)));
        if (isAllowMulti) {
            list.add(new EmoticonEntity(R.mipmap.cmd_delay_small, "&:delay", context.getString(R.string.cmd_delay)));
            list.add(new EmoticonEntity(R.mipmap.cmd_burn_small, "&:onceburn", context.getString(R.string.cmd_once_burn)));
        }
        return list;
    }

    /**
     * The picture of a face or moving expression by its "[name]"; 0 for an unknown name.
     */
    public int getResIdByName(String name) {
        for (VRVExpression.VRVemoEnum emo : VRVExpression.getInstance().getAllVRVEmo()) {
            if (emo.getCode().equals(name)) {
                return emo.getImageResId();
            }
        }
        return 0;
    }

    /**
     * @param kind 1: an emoji by its hex code point (a picture named "e" + code, if there is one);
     *             2 and 4: a face by its Chinese or English "[name]"
     */
    public int getResIdByName(int kind, String name) {
        if (kind == 1) {
            return context.getResources().getIdentifier("e" + name, "drawable", context.getPackageName());
        }
        return getResIdByName(name);
    }
}
