/*
 * Keeps each conversation's star flag in line with a static per-ID cache holding the star state of
 * contacts and the V-sign state of groups. start runs the scan on a new thread while holding the
 * cache lock. A cached ID overwrites a differing flag on its conversation, and an uncached ID is
 * looked up through RequestHelper and then stored. If any conversation changed, the listener gets
 * true once on the UI thread and is then dropped. updateVMap and remove refresh or evict a single
 * ID under the same lock.
 */
package com.evvonex.im.service;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.listener.OnTaskCallbackListener;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.manager.SwitchThreadManager;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VMarkService {
    /**
     * Written and read only by the background scan, while it holds the map lock.
     */
    private boolean refresh;
    private List<Conversation> chatList;
    private OnTaskCallbackListener<Boolean> taskCallbackListener;
    // Cached star / V-sign state per contact or group ID
    private static Map<Long, Boolean> vIdMap = new HashMap<>();

    public VMarkService(List<Conversation> chatList, OnTaskCallbackListener<Boolean> taskCallbackListener) {
        this.chatList = chatList;
        this.taskCallbackListener = taskCallbackListener;
    }

    public void start() {
        new Thread(runnable).start();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // An empty or null list ends the scan early, and the listener is never called.
            if (null == chatList || chatList.size() == 0) {
                return;
            }
            synchronized (vIdMap) {
                refresh = false;
                for (Conversation chat : chatList) {
                    // The cached value wins over the conversation's current flag; a conversation
                    // is counted as changed only when the two differ.
                    if (vIdMap.containsKey(chat.getID())) {
                        if (chat.isStar() != vIdMap.get(chat.getID())) {
                            refresh = true;
                            chat.setStar(vIdMap.get(chat.getID()));
                        }
                    } else {
                        // Cache misses whose lookup returns null are neither stored nor counted,
                        // so the next scan tries them again.
                        if (ChatMsgApi.isUser(chat.getID())) {
                            Contact contact = RequestHelper.getContactInfo(chat.getID());
                            if (contact != null) {
                                chat.setStar(contact.isStar());
                                vIdMap.put(chat.getID(), contact.isStar());
                                refresh = true;
                            }
                        } else {
                            Group group = RequestHelper.getGroupInfo(chat.getID());
                            if (group != null) {
                                chat.setStar(group.getInfo().isVSign());
                                vIdMap.put(chat.getID(), group.getInfo().isVSign());
                                refresh = true;
                            }
                        }
                    }

                }
                if (refresh) {
                    VrvLog.d("VMarkService refresh");
                    // Only posted here; the callback itself runs later on the UI thread, after the
                    // lock has been released.
                    SwitchThreadManager.getInstance().runOnUiThread(mainThreadRunnable);
                }
            }
        }
    };

    Runnable mainThreadRunnable = new Runnable() {
        @Override
        public void run() {
            taskCallbackListener.callback(true);
            // Cleared after the first callback, so this instance notifies at most once.
            taskCallbackListener = null;
        }
    };


    /**
     * Reloads one ID from RequestHelper; a null lookup keeps any older cached value.
     */
    public static void updateVMap(long buddyId) {
        synchronized (vIdMap) {
            if (ChatMsgApi.isUser(buddyId)) {
                Contact contact = RequestHelper.getContactInfo(buddyId);
                if (contact != null) {
                    vIdMap.put(buddyId, contact.isStar());
                }
            } else {
                Group group = RequestHelper.getGroupInfo(buddyId);
                if (group != null) {
                    vIdMap.put(buddyId, group.getInfo().isVSign());
                }
            }
        }
    }

    /**
     * Evicting an ID makes the next scan look it up afresh.
     */
    public static void remove(long buddyId) {
        synchronized (vIdMap) {
            if (vIdMap.containsKey(buddyId)) {
                vIdMap.remove(buddyId);
            }
        }
    }
}
