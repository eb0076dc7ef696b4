/*
 * Copies the attachment list and summary fields of a chosen mail into its own MailModel, then
 * gives the attachment URLs to the attachment view. setiMail must run before
 * initAttatchmentAdapter; otherwise the adapter gets whatever a fresh MailModel holds.
 */
package com.evvonex.im.mail.presenter;

import com.evvonex.im.mail.model.IMailModel;
import com.evvonex.im.mail.model.MailModel;
import com.evvonex.im.mail.view.IShowAttatchmentView;

/**
 * 获取附件列表信息Presenter
 */
public class ShowAttatchmentPresenter {
    private IShowAttatchmentView iAttatchmentView;
    private IMailModel iMailModel;

    public ShowAttatchmentPresenter(IShowAttatchmentView iAttatchmentView) {
        this.iAttatchmentView = iAttatchmentView;
        iMailModel = new MailModel();
    }

    public void initAttatchmentAdapter() {
        iAttatchmentView.initAttatchmentAdapter(iMailModel.getAttachmentUrls());
    }

    public void setiMail(MailModel iMail) {
        // Only these six fields are copied; sender address, receivers and message ID are not.
        iMailModel.setAttachmentUrls(iMail.getAttachmentUrls());//附件列表
        iMailModel.setContent(iMail.getContent());//邮件内容
        iMailModel.setSendName(iMail.getSendName());//发件人昵称
        iMailModel.setReadFlag(iMail.getReadFlag());//Flag
        iMailModel.setSentTime(iMail.getSentTime());//发送时间
        iMailModel.setSubject(iMail.getSubject());//主题
    }

}
