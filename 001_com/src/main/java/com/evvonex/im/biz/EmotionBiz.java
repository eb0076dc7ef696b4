/*
 * Compares each web emotion page timestamp from the server list against the stored one through
 * StampPageDao. The check runs inside a ThriftMethon with code 256, and failures go to doException
 * with a new IMHandler.
 */
package com.evvonex.im.biz;

import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

import java.util.List;

/**
 * 表情
 *
 */
public class EmotionBiz extends AbstractBiz {

    private static final String TAG = EmotionBiz.class.getSimpleName();

    public static void checkWebEmotionID(final List<Long> emotion) {
        ThriftMethon checkWebEmotionID_ThriftMethon = new ThriftMethon(256, TAG + "@checkWebEmotionID") {
            public void run() {
                try {
                    doCheckWebEmotionID(emotion);
                } catch (Exception e) {
                    doException(new IMHandler(), e, TAG + "@checkWebEmotionID", false);
                    e.printStackTrace();
                }
            }
        };
        checkWebEmotionID_ThriftMethon.execute();
    }

    protected static void doCheckWebEmotionID(List<Long> emotion) throws Exception {
        ImLog.d(TAG, "checkWebEmotionID  同步检查处理");
        // Each list position is checked under the page key formed from PAGEKEY_WEBEMOTION_ID and
        // that position; an empty list checks nothing.
        for (int page = 0; page < emotion.size(); page++) {
            if (StampPageDao.needToUpdate(Global.PAGEKEY_WEBEMOTION_ID + page,
                    emotion.get(page))) {
            }
        }
    }

}
