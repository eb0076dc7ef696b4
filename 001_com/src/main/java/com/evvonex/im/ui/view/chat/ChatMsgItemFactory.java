/*
 * Picks the ChatMsgItemView subclass for a chat message by its type. A null message, a message
 * flagged as origin, and any type not listed all get ChatUnknownView. The text, news and
 * multi-image views also receive the ChatMessageView; the other views are built without it. Every
 * branch assigns itemView, so a view is always returned.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;

import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

/**
 * 会话里的消息项的view的工厂类
 */
public class ChatMsgItemFactory {

    /**
     * 创建会话里的消息项的view
     *
     * @param context        上下文
     * @param msgBean        消息BEAN
     * @param chatMessageView 消息来源页
     * @return 消息项
     */
    public static ChatMsgItemView createItemView(Context context, ChatMsg msgBean, ChatMessageView chatMessageView) {
        ChatMsgItemView itemView;
        /***为原始消息*/
        if (msgBean == null) {
            // The unknown view is built with a null message, so it must cope without data.
            itemView = new ChatUnknownView(context, null);
        } else if (msgBean.isOrigin()) {
            // Origin messages are checked before the type switch, so they never reach a typed
            // view, whatever their type.
            itemView = new ChatUnknownView(context, msgBean);
        } else {
            switch (msgBean.getMsgType()) {
                /***文字*/
                case ChatMsgApi.TYPE_TEXT:
                    itemView = new ChatTxtView(context, msgBean, chatMessageView);
                    break;
                /***语音*/
                case ChatMsgApi.TYPE_AUDIO:
                    itemView = new ChatAudioView(context, msgBean);
                    break;
                /***文件*/
                case ChatMsgApi.TYPE_FILE:
                    itemView = new ChatFileView(context, msgBean);
                    break;
                /***地址*/
                case ChatMsgApi.TYPE_POSITION:
                    itemView = new ChatPositionView(context, msgBean);
                    break;
                /***视频会话消息*/
                case ChatMsgApi.TYPE_VIDEO:
                // Both the video-call type and the video-conference type share ChatVideoView. Mini
                // videos have their own case further down.
                case ChatMsgApi.TYPE_VIDEO_CONFERENCE:
                    itemView = new ChatVideoView(context, msgBean);
                    break;
                /***卡片消息*/
                case ChatMsgApi.TYPE_CARD:
                    itemView = new ChatCardView(context, msgBean);
                    break;
                /***图片*/
                case ChatMsgApi.TYPE_IMAGE:
                    itemView = new ChatImgView(context, msgBean);
                    break;
                case ChatMsgApi.TYPE_CUSTOM_DYNAMIC:
                    itemView = new ChatCustomDynamicView(context, msgBean);
                    break;
                /***合并转发*/
                case ChatMsgApi.TYPE_MULTI:
                    itemView = new ChatCompositeView(context, msgBean);
                    break;
                /***链接消息*/
                case ChatMsgApi.TYPE_WEB_LINK:
                    itemView = new ChatWebLinkView(context, msgBean);
                    break;
                /***任务邀请消息*/
                case ChatMsgApi.TYPE_TASK:
                    itemView = new ChatTaskView(context, msgBean);
                    break;
                /***动态消息*/
                case ChatMsgApi.TYPE_DYNAMIC:
                    itemView = new ChatDynamicView(context, msgBean);
                    break;
                /***表单模板消息*/
                case ChatMsgApi.TYPE_TEMPL:
                    itemView = new ChatTemplateView(context, msgBean);
                    break;
                /***新闻消息*/
                case ChatMsgApi.TYPE_NEWS:
                    // ChatNewView uses the page passed here to forward long presses on its inner
                    // layouts.
                    itemView = new ChatNewView(context, msgBean, chatMessageView);
                    break;
                /***图文消息*/
                case ChatMsgApi.TYPE_IMAGE_MULTI:
                    itemView = new ChatNineImgView(context, msgBean, chatMessageView);
                    break;
                /***小视频*/
                case ChatMsgApi.TYPE_MINI_VIDEO:
                    itemView = new ChatMiniVideoView(context, msgBean);
                    break;
                // Any type without its own case falls back to the unknown view instead of failing.
                default:
                    itemView = new ChatUnknownView(context, msgBean);
                    break;
            }
        }
        return itemView;
    }

}
