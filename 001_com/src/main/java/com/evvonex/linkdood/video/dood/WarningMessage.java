package com.evvonex.linkdood.video.dood;

/**
 * A warning shown over the call screen.
 */
public class WarningMessage {
    private final String messageBody;

    public WarningMessage(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageBody() {
        return messageBody;
    }
}
