/*
 * Callback receiving a status code, either SHOW or DEAL.
 */
package com.evvonex.im.listener;

public interface ChatMsgItemListener {

    int SHOW = 1;//获取线上聊天消息，自己展示
    int DEAL = 2; //处理消息，暂定为对方交互知识

    void status(int status);

}
