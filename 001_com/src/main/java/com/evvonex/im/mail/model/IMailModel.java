/*
 * Accessor contract for one mail record: receivers, sender name and address, subject, body, sent
 * time, read flag, attachment URLs and the list row it is shown in.
 */
package com.evvonex.im.mail.model;

import com.evvonex.im.mail.view.SlideView;

import java.util.ArrayList;
import java.util.List;

public interface IMailModel {

    public List<String> getReceivers();

    public void setReceivers(List<String> receivers);

    public String getSendName();

    public void setSendName(String sendName);

    public String getSendAddress();

    public void setSendAddress(String sendAdress);

    public String getSubject();

    public void setSubject(String subject);

    /**
     * MailAdapter stores the row here on each bind and calls shrink on it.
     */
    public SlideView getSlideView();

    public void setSlideView(SlideView slideView);

    public String getContent();

    public void setContent(String content);

    public long getSentTime();

    public void setSentTime(long sentTime);

    /**
     * MailAdapter shows the read icon only when this is 1.
     */
    public byte getReadFlag();

    public void setReadFlag(byte readFlag);

    public ArrayList<String> getAttachmentUrls();

    public void setAttachmentUrls(ArrayList<String> attachmentUrls);

}
