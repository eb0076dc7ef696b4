/*
 * Keeps stored conversations in step with contact data. updateConvUserName copies each user's
 * current name from BuddyShowDao into conversations whose name differs. updateConv sets one
 * conversation's portrait, falling back to a default drawable chosen from the contact's group flag
 * when no URL is given. Both write changes back through ConversationDao.insertOrUpdate.
 */
package com.evvonex.im.biz;

import android.text.TextUtils;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.List;

public class ConversationBiz extends AbstractBiz {
	private static final String TAG = ConversationBiz.class.getSimpleName();

	public static void updateConvUserName() throws SQLException {
		ImLog.d(TAG, "updateConvUserName  同步检查处理");
		// 同步检查过后 更新会话
		List<Conversation> list = ConversationDao.getAll();
		if (null != list && list.size() > 0) {
			for (Conversation conv : list) {
				long uid = conv.getToUserID();
				// Only targets that BuddyUtils treats as users are renamed, and a row is written
				// only when its name changed.
				if (BuddyUtils.isUser(uid)) {
					String name = BuddyShowDao.getBuddyName(uid);
					// conv.getName() must not be null, since equals is called on it.
					if (!conv.getName().equals(name)) {
						conv.setName(name);
						ConversationDao.insertOrUpdate(conv);
					}
				}
			}
		}
		ImLog.d(TAG, "updateConvUserName  同步检查处理 end");
	}

	public static void updateConv(long id, String portraitUrl)
			throws Exception {
		Conversation cv = ConversationDao.queryForToUserID_NO(id);
		// Nothing happens when no conversation exists for id; with no URL and no contact, cv is
		// saved unchanged.
		if (null != cv) {
			if (!TextUtils.isEmpty(portraitUrl))
				cv.setPortraitUrl(portraitUrl);
			else {
				BuddyShow buddy = BuddyShowDao.queryForUserID(id);
				if (null != buddy) {
					int defRes;
					if (buddy.isGroup())
						defRes = ImageUtil.getDefRes(buddy, R.drawable.group_icon);
					else
						defRes = ImageUtil.getDefRes(buddy, R.drawable.moren_icon);
					cv.setPortraitId(defRes);
				}
			}
			ConversationDao.insertOrUpdate(cv);
		}
	}
}
