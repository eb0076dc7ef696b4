/*
 * Plain mutable record for one mail, implementing IMailModel, plus a message id and an ordering by
 * sent time. Setters store the references they get, so lists passed in stay shared with the
 * caller. Besides mail data, it holds the SlideView row the mail was last shown in, which
 * MailAdapter sets on every bind.
 */
package com.evvonex.im.mail.model;

import android.support.annotation.NonNull;

import com.evvonex.im.mail.view.SlideView;

import java.util.ArrayList;
import java.util.List;

public class MailModel implements IMailModel, Comparable<MailModel> {
    /**
     * Message id, which is outside the IMailModel contract.
     */
    private long msgId;
    private List<String> receivers;
    private String sendName;
    private String sendAdress;
    private String subject;
    /**
     * List row last bound to this mail. A recycled row can later be bound to another mail, so it
     * may be showing different data.
     */
    private SlideView slideView;
    private String content;
    /**
     * Sent time as a long, which MailAdapter formats with DateTimeUtils.format2YMD.
     */
    private long sentTime;
    private byte readFlag;
    private ArrayList<String> attachmentUrls;

    @Override
    public List<String> getReceivers() {
        return receivers;
    }

    @Override
    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    @Override
    public String getSendName() {
        return sendName;
    }

    @Override
    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    @Override
    public String getSendAddress() {
        return sendAdress;
    }

    @Override
    public void setSendAddress(String sendAdress) {
        this.sendAdress = sendAdress;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public SlideView getSlideView() {
        return slideView;
    }

    @Override
    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getSentTime() {
        return sentTime;
    }

    @Override
    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public byte getReadFlag() {
        return readFlag;
    }

    @Override
    public void setReadFlag(byte readFlag) {
        this.readFlag = readFlag;
    }

    @Override
    public ArrayList<String> getAttachmentUrls() {
        return attachmentUrls;
    }

    @Override
    public void setAttachmentUrls(ArrayList<String> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    /**
     * compareTo:(compareTo MailModel it order by sentTime, newest first)
     */
    @Override
    public int compareTo(@NonNull MailModel mailModel) {
        // Equal times or a null argument give 0.
        int result = 0;
        if (mailModel != null) {
            try {

                // A larger sentTime returns -1. With times 200 and 100 the result is -1, so
                // sorting puts the later mail first.
                if (this.getSentTime() > mailModel.getSentTime()) {
                    result = -1;
                } else if (this.getSentTime() < mailModel.getSentTime()) {
                    result = 1;
                }
            } catch (Exception e) {

            }
        }
        return result;
    }
}
