package com.evvonex.im.ui.view.chat;

import android.content.Context;

import com.evvonex.imsdk.chatbean.ChatMsg;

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
        // This never returns null: a null bean, an origin message or an unlisted type all get
        // ChatUnknownView.
        ChatMsgItemView itemView;
        /***为原始消息*/
        if (msgBean == null) {
            // The null bean is passed on, so ChatUnknownView must accept null.
            itemView = new ChatUnknownView(context, null);
        } else if (msgBean.isOrigin()) {
            itemView = new ChatUnknownView(context, msgBean);
        } else {
            // Each type value maps to exactly one view class; the order of the cases does not
            // matter.
            switch (msgBean.getMsgType()) {
                /***文字*/
                case 2:
                    // Only the text, news and nine-image views receive chatMessageView, for
                    // long-click forwarding.
                    itemView = new ChatTxtView(context, msgBean, chatMessageView);
                    break;
                /***语音*/
                case 3:
                    itemView = new ChatAudioView(context, msgBean);
                    break;
                /***文件*/
                case 6:
                    itemView = new ChatFileView(context, msgBean);
                    break;
                /***地址*/
                case 4:
                    itemView = new ChatPositionView(context, msgBean);
                    break;
                /***视频会话消息*/
                case 14:
                // Types 14 and 15 share one view.
                case 15:
                    itemView = new ChatVideoView(context, msgBean);
                    break;
                /***卡片消息*/
                case 7:
                    itemView = new ChatCardView(context, msgBean);
                    break;
                /***图片*/
                case 5:
                    itemView = new ChatImgView(context, msgBean);
                    break;
                case 27:
                    itemView = new ChatCustomDynamicView(context, msgBean);
                    break;
                /***合并转发*/
                case 13:
                    itemView = new ChatCompositeView(context, msgBean);
                    break;
                /***链接消息*/
                case 9:
                    itemView = new ChatWebLinkView(context, msgBean);
                    break;
                /***任务邀请消息*/
                case 17:
                    itemView = new ChatTaskView(context, msgBean);
                    break;
                /***动态消息*/
                case 19:
                    itemView = new ChatDynamicView(context, msgBean);
                    break;
                /***表单模板消息*/
                case 26:
                    itemView = new ChatTemplateView(context, msgBean);
                    break;
                /***新闻消息*/
                case 12:
                    itemView = new ChatNewView(context, msgBean, chatMessageView);
                    break;
                /***图文消息*/
                case 28:
                    itemView = new ChatNineImgView(context, msgBean, chatMessageView);
                    break;
                /***小视频*/
                case 89:
                    itemView = new ChatMiniVideoView(context, msgBean);
                    break;
                // Types added to the SDK appear as unknown until a case is added here.
                default:
                    itemView = new ChatUnknownView(context, msgBean);
                    break;
            }
        }
        return itemView;
    }

}
