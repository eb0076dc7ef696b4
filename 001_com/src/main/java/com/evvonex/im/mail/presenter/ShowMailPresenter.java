/*
 * Backs the mail detail screen. It asks the view to set itself up, formats a recipient list for
 * display, and deletes the shown mail on the server, reporting the result to the view. It keeps no
 * mail list and does not touch the list shared by MailPresenter; it only calls the view's success
 * or failure method.
 */
package com.evvonex.im.mail.presenter;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.mail.model.IMailModel;
import com.evvonex.im.mail.model.MailModel;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.mail.view.IShowMailView;

import java.util.List;

/**
 * 邮件详情Presenter
 */
public class ShowMailPresenter {

    private IShowMailView iShowMailView;
    private IMailModel iMailModel;

    public ShowMailPresenter(IShowMailView iShowMailView) {
        this.iShowMailView = iShowMailView;
        iMailModel = new MailModel();
    }

    public void initShowMail() {
        iShowMailView.initShowMail();
    }

    /**
     * Joins the recipients with CRLF and adds no separator after the last one. For example,
     * ["a@x", "b@x"] gives "a@x\r\nb@x". Null or empty input gives "".
     */
    public String getReceivers(List<String> recipients){
        StringBuilder sb = new StringBuilder();
        if(recipients!= null&& recipients.size()!=0){
            for (int i = 0; i < recipients.size(); i++) {
                sb.append(recipients.get(i));
                if(recipients.size() != (i+1)){
                    sb.append("\r\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 删除指定邮件
     */
    public void deleteMsgAndUpdate(List<Long> msgIds) {
        // The delete targets the same CommeUtils.getLinkdoodMailId() target as the list delete in
        // MailPresenter. The view is told the result either way.
        RequestHelper.deleteMsgByID(CommeUtils.getLinkdoodMailId(), msgIds, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                iShowMailView.deleteMailSuccess();
            }

            @Override
            public void handleFailure(int code, String msg) {
                super.handleFailure(code, msg);
                iShowMailView.deleteMailFailed();
            }
        });
    }
}
