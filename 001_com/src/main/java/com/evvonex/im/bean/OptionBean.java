/*
 * Defines type codes for chat toolbar actions and for actions on multi-selected messages, and
 * builds the toolbar option list for a chat target. getOptionList walks the rows of OPTION_RES,
 * each holding a type, an icon resource and a string resource. It drops rows by the target kind
 * that ChatMsgApi reports and by RequestHelper.isMyPC, then makes one OptionBean per kept row,
 * with its name read from resources. The result keeps table order. Codes with no table row, such
 * as the multi-select ones, TYPE_AUDIO and TYPE_THIRD, never come out of getOptionList.
 */
package com.evvonex.im.bean;

import android.content.Context;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import java.util.ArrayList;
import java.util.List;

public class OptionBean {

    //会话功能项
    public static final int TYPE_PIC = 0x101;
    public static final int TYPE_CAMERA = 0x114;
    public static final int TYPE_FILE = 0x102;
    public static final int TYPE_CARD = 0x104;
    public static final int TYPE_POSITION = 0x103;
    public static final int TYPE_VIDEO = 0x10d;
    public static final int TYPE_BURN = 0x107;
    public static final int TYPE_ORDER = 0x110;
    public static final int TYPE_BURN_OUT = 0x10b;
    public static final int TYPE_NOTEPAD = 0x111;

    public static final int TYPE_OPTION_MSG_STATUE = 0x129;

    public static final int TYPE_MINI_VEDIO = 0x112;

    public static final int TYPE_FEATHERS_LETTER = 0x113;

    public static final int TYPE_AUDIO = 0x10f;
    public static final int TYPE_PRIVATE = 0x109;
    public static final int TYPE_THIRD = 0x10a;

    //多选消息界面下的功能项
    public static final int TYPE_OPTION_MSG_FORWARD = 0x130;
    public static final int TYPE_OPTION_MSG_COLLECTION = 0x131;
    public static final int TYPE_OPTION_MSG_DELETE = 0x132;
    public static final int TYPE_OPTION_MSG_WITHDRAW = 0x133;
    public static final int TYPE_OPTION_MSG_MORE = 0x134;
    public static final int TYPE_OPTION_MSG_EXPORT = 0x135;
    public static final int TYPE_OPTION_MSG_TASK_DETAIL = 0x136;
    public static final int TYPE_OPTION_MSG_TRANSF_TASK = 0x137;


    /**
     * getOptionList filters these rows by index, not by type. Inserting, removing or reordering a
     * row therefore changes which option each filter drops. Current indexes: 0 pic, 1 camera, 2
     * file, 3 mini video, 4 order, 5 burn, 6 video, 7 position, 8 card, 9 notepad, 10 private, 11
     * feathers letter.
     */
    private static final int[][] OPTION_RES = {

            {TYPE_PIC, R.mipmap.chat_tool_photo_normal, R.string.chat_option_image},
            {TYPE_CAMERA, R.mipmap.chat_tool_takephoto_normal, R.string.chat_option_takephoto},
            {TYPE_FILE, R.mipmap.chat_tool_file_normal, R.string.chat_option_files},
            {TYPE_MINI_VEDIO, R.mipmap.chat_tool_mini_vedio, R.string.chat_option_mini_vedio},
            {TYPE_ORDER, R.mipmap.chat_tool_order_normal, R.string.chat_option_order},
            {TYPE_BURN, R.mipmap.chat_tool_burn_normal, R.string.chat_option_burn},
            {TYPE_VIDEO, R.mipmap.chat_tool_video_normal, R.string.chat_option_video},
            {TYPE_POSITION, R.mipmap.chat_tool_location_normal, R.string.chat_option_position},
            {TYPE_CARD, R.mipmap.chat_tool_card_normal, R.string.chat_option_card},
            {TYPE_NOTEPAD, R.mipmap.chat_tool_note_normal, R.string.chat_option_note},
            {TYPE_PRIVATE, R.mipmap.chat_tool_private_normal, R.string.chat_option_private},
            {TYPE_FEATHERS_LETTER, R.mipmap.chat_feathers_normal, R.string.chat_option_feathers_letter},

    };

    /**
     * 发起会话功能选项
     */
    public static List<OptionBean> getOptionList(Context context, long targetID) {
        List<OptionBean> list = new ArrayList<>();
        OptionBean option;
        for (int i = 0; i < OPTION_RES.length; i++) {
            // The note check runs first, so a target that is also a group or user follows the note
            // rules. Note targets keep indexes 0–3, 7 and 8 (pic, camera, file, mini video,
            // position, card) and drop 4–6 and 9–11.
            if (ChatMsgApi.isNoteMsg(targetID)) {
                if (i <= 3 || i >= 7) {
                    if (i > 8) {
                        continue;
                    }
                } else {
                    continue;
                }
            } else if (ChatMsgApi.isGroup(targetID)) {
                if (i == 11) {
                    continue;
                }
            } else if (ChatMsgApi.isUser(targetID)) {
                if (i == 10) {
                    continue;
                }
            } else {
                // Any other target drops order and video (4 and 6) and everything from index 9 up.
                // That leaves pic, camera, file, mini video, burn, position and card.
                if (i == 4 || i == 6) {
                    continue;
                }
                if (i > 8) {
                    continue;
                }
            }
            // Runs after the kind filter, so video is removed for the user's own PC whichever
            // branch applied.
            if (RequestHelper.isMyPC(targetID) && OPTION_RES[i][0] == TYPE_VIDEO) {
                continue;
            }

            option = new OptionBean();
            option.setType(OPTION_RES[i][0]);
            option.setIcon(OPTION_RES[i][1]);
            option.setName(context.getResources().getString(OPTION_RES[i][2]));
            list.add(option);
        }
        return list;
    }

    private int type;
    private int icon;
    private String name;
    private String intent;

    public OptionBean() {
    }

    /**
     * Leaves type at 0 and intent null. 0 matches none of the type codes above.
     */
    public OptionBean(int icon, String name) {
        this.name = name;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    @Override
    public String toString() {
        return "OptionBean{" +
                "type=" + type +
                ", icon=" + icon +
                ", name='" + name + '\'' +
                ", intent='" + intent + '\'' +
                '}';
    }

}
