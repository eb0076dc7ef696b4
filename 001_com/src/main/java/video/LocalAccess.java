package video;

import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.utils.log.VrvLog;

/**
 * Where the IM hands its chat and transfer messages to the call module of this package (video.ui,
 * video.service on the native SIP library). That module is left out of the build, so the
 * messages stop here.
 */
public class LocalAccess {

    private static final String TAG = LocalAccess.class.getSimpleName();

    public static void receiveChatMessage(ChatMessage message) {
        VrvLog.d(TAG, "no call module for message " + message.getMsgID());
    }

    public static void receiveTransferMessage(ChatMessage message) {
        VrvLog.d(TAG, "no call module for transfer " + message.getMsgID());
    }
}
