/*
 * Loads mail messages into a list shared by every instance of this presenter, and deletes mails on
 * the server and from that list, driving the mail list view. getMailMsgAndUpdate shows progress
 * and fetches a page of chat messages. It keeps only the mail-type messages, converted to
 * MailModel, appends and sorts them, then tells the view to refresh or show the empty state, and
 * hides progress. deleteMsgAndUpdate deletes on the server first and removes the row at the given
 * position only on success. The view-less constructor leaves view and model null, yet
 * getMailMsgAndUpdate and a delete with a position both call the view.
 */
package com.evvonex.im.mail.presenter;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.mail.model.IMailModel;
import com.evvonex.im.mail.model.MailModel;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.mail.view.IMailView;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgMail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取邮件列表以及删除邮件的Presenter
 */
public class MailPresenter {

    private IMailView iMailView;
    private IMailModel iMailModel;

    /*邮件列表*/
    private static List<MailModel> mailList = new ArrayList<>();

    public MailPresenter() {
    }

    public MailPresenter(IMailView iMailView) {
        this.iMailView = iMailView;
        iMailModel = new MailModel();
    }

    /**
     * Returns the live shared list, so callers that change it also change what this presenter
     * sorts and removes from.
     */
    public List<MailModel> getMailList() {
        return mailList;
    }

    /**
     * 删除选中的邮件（多封同时删除）
     *
     * @param msgIds   选中的邮件Id
     * @param position 列表中要移除的位置，-1表示不移除
     */
    public void deleteMsgAndUpdate(List<Long> msgIds, final int position) {

        RequestHelper.deleteMsgByID(CommeUtils.getLinkdoodMailId(), msgIds, new RequestCallBack() {

            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                // The position must still point at the same entry when the callback fires. With -1
                // the server delete still happens but neither the list nor the view changes. On
                // failure only the base handler runs, and the list is left as is.
                if (position != -1) {
                    mailList.remove(position);
                    iMailView.refreshMailList();
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * 请求邮件数据
     *
     * @param targetID  targetID
     * @param offset    offset
     * @param flag      flag
     * @param lastMsgId lastMsgId
     */
    public void getMailMsgAndUpdate(long targetID, int offset, int flag, long lastMsgId) {

        iMailView.loadDateProgress();
        // targetID, lastMsgId, offset and flag are passed straight through, in that order.
        RequestHelper.getMessages(targetID, lastMsgId, offset, flag, 0L, new RequestCallBack<Long, List<ChatMsg>, Void>() {
            @Override
            public void handleSuccess(Long aLong, List<ChatMsg> chatMsgs, Void aVoid) {

                if (chatMsgs != null && chatMsgs.size() > 0) {
                    for (int i = 0; i < chatMsgs.size(); i++) {

                        ChatMsg chatMsg = chatMsgs.get(i);

                        /**消息类型31为邮件消息*/
                        if (chatMsg.getMsgType() == ChatMsgApi.TYPE_MAIL) {
                            // The cast relies on every message of the mail type being a MsgMail.
                            // Each fetched mail gets read flag 0 and null attachment URLs, so this
                            // path never fills attachments.
                            MsgMail msgMail = (MsgMail) chatMsg;
                            MailModel mailModel = new MailModel();
                            mailModel.setSendName(msgMail.getSenderName());
                            mailModel.setSendAddress(msgMail.getSenderAddress());
                            mailModel.setReceivers(msgMail.getReceivers());
                            mailModel.setSubject(msgMail.getSubject());
                            mailModel.setSentTime(msgMail.getTime());
                            mailModel.setReadFlag((byte) 0);
                            mailModel.setAttachmentUrls(null);
                            mailModel.setContent(msgMail.getContent());
                            mailModel.setMsgId(msgMail.getMsgID());
                            mailList.add(mailModel);
                        }
                    }

                    //按邮件的时间单位进行排列
                    Collections.sort(mailList);
                    // The sort uses MailModel's natural order over the whole list, so a new page
                    // is merged with earlier entries. This branch also sorts and refreshes when
                    // the page held no mail-type messages.
                    iMailView.refreshMailList();
                } else if (mailList != null && mailList.size() == 0) {
                    // A null or empty page shows the empty state only when nothing was loaded
                    // before; otherwise the existing list is shown again.
                    iMailView.notExistMail();
                } else {
                    iMailView.refreshMailList();
                }
                iMailView.closeDateProgress();
            }

            @Override
            public void handleFailure(int code, String msg) {
                super.handleFailure(code, msg);
                // On failure the empty state is shown even if entries from earlier loads are still
                // in the shared list.
                iMailView.notExistMail();
                iMailView.closeDateProgress();
            }
        });
    }
}
