/*
 * Keeps per-phone-book contact records (LocalPhoneBook) in step with the server's
 * recommended-contact list and tracks which ones the user has seen. Each record's flag packs two
 * facts: the pair 0/1 means not yet a friend, 2/3 means awaiting verification, 4/5 means already
 * added, and an odd value means read. Server results go through addOrUpDateLocalNewFriend, which
 * inserts, updates and deletes records and returns the unread count for listeners.
 * addOrUpdateNewFriendTime and setLocalPhoneBookRead mark records read, and localPhoneBook2Bean
 * turns records back into RecommendContact objects.
 */
package com.evvonex.im.utils;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.SettingLocal;
import com.evvonex.imsdk.bean.LocalPhoneBook;
import com.evvonex.imsdk.bean.LocalSetting;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFriendUtils {

	public static final String LOCALPHONE_UPDATE_TIME = "local_phone_update_time";

	public static final byte UNREAD_UNADD = 0;
	public static final byte READ_UNADD = 1;
	public static final byte UNREAD_VERIFY = 2;
	public static final byte READ_VERIFY = 3;
	public static final byte UNREAD_ADD = 4;
	public static final byte READ_ADD = 5;

	/**
	 * Filled by addOrUpdateNewFriendTime, keyed by phone, with the records that were unread and
	 * not added just before it marked them read.
	 */
	public static Map<String, LocalPhoneBook> unReadLocalPhoneBooksMap = new HashMap<String, LocalPhoneBook>();

	/*
	 * 首次调用时记录通讯录更新时间，并将本地通讯录全部置为已读后转换成推荐联系人列表
	 */
	public static List<RecommendContact> addOrUpdateNewFriendTime() {

		// 没有记录过更新时间时存一个当前时间
		LocalSetting localSetting = new LocalSetting();
		localSetting.setKey(LOCALPHONE_UPDATE_TIME);
		localSetting.setValue(String.valueOf(System.currentTimeMillis()));
		// Only the first call stores a time; later calls leave it for upDateNewFriendByTime to
		// refresh.
		if (SettingLocal.getLocal(LOCALPHONE_UPDATE_TIME) == null) {
			SettingLocal.addLocal(localSetting);
		}

		List<LocalPhoneBook> localPhoneBooks = RequestHelper
				.getLocalPhoneBook();
		List<RecommendContact> beanRecommendContacts;
		if (localPhoneBooks != null && localPhoneBooks.size() > 0) {
			if (unReadLocalPhoneBooksMap != null) {
				unReadLocalPhoneBooksMap.clear();
			} else {
				unReadLocalPhoneBooksMap = new HashMap<String, LocalPhoneBook>();
			}
			// 初始化通讯录

			for (LocalPhoneBook localPhoneBook : localPhoneBooks) {

				// Collected before the flag is rewritten, since afterwards every flag is odd.
				if (!isRead(localPhoneBook) && localPhoneBook.getFlag() == 0) {
					unReadLocalPhoneBooksMap.put(localPhoneBook.getPhone(),
							localPhoneBook);
				}
				// 点击通讯录后设置flag
				localPhoneBook.setFlag(setNewFriendType(true, localPhoneBook));
			}

			// Every record is saved back, now all read.
			RequestHelper.updateLocalPhoneBook(localPhoneBooks);
			beanRecommendContacts = localPhoneBook2Bean(localPhoneBooks);

		} else {
			// 本地通讯录为空时返回空列表
			beanRecommendContacts = new ArrayList<>();
		}

		return beanRecommendContacts;
	}

	/**
	 * @des 消息主页调用
	 */
	public static void getLocalUnReadNewFriendCount(
			final ProfileManager.IRecomContactChangeListener listener) {
		int RecommentCount = 0;
		List<LocalPhoneBook> localPhoneBooks = RequestHelper
				.getLocalPhoneBook();
		if (localPhoneBooks != null && localPhoneBooks.size() > 0) {
			for (LocalPhoneBook localPhoneBook : localPhoneBooks) {
				// Flag 0, unread and not added, is the only state counted here.
				if (localPhoneBook.getFlag() == 0) {
					RecommentCount++;
				}
			}
			listener.changed(RecommentCount);
		} else {
			// With no local records, the phone list is posted, the answer is merged into storage
			// and its unread count is reported.
			RequestHelper.postContact(ProfileManager.phoneList,
					new RequestCallBack<List<RecommendContact>, Void, Void>() {
						@Override
						public void handleSuccess(
								List<RecommendContact> beanRecommendContacts,
								Void err, Void obj) {
							if (beanRecommendContacts != null
									&& beanRecommendContacts.size() > 0) {
								listener.changed(NewFriendUtils
										.addOrUpDateLocalNewFriend(beanRecommendContacts));
							} else {
								listener.changed(0);
							}

						}
					});
		}

	}

	/*
	 * 距上次更新通讯录超过一天时重新请求通讯录并记录更新时间
	 */
	public static void upDateNewFriendByTime() {

		if (SettingLocal.getLocal(LOCALPHONE_UPDATE_TIME) != null) {
			long oldTime = Long.parseLong(SettingLocal
					.getLocal(LOCALPHONE_UPDATE_TIME));
			long nowTime = System.currentTimeMillis();

			// 60*60*1000*24 is 86,400,000 ms, so a refresh happens once more than a day has passed
			// since the stored time.
			if (nowTime - oldTime > 60 * 60 * 1000 * 24) {
				ProfileManager.requestPhoneList();

				LocalSetting localSetting = new LocalSetting();
				localSetting.setKey(LOCALPHONE_UPDATE_TIME);
				localSetting.setValue(String.valueOf(System.currentTimeMillis()));
				SettingLocal.updateLocal(localSetting);
			}
		}

	}

	/**
	 * 根据id更改需要的userid的状态
	 * 
	 * @param isbuddy
	 * @param userid
	 */
	public static void upDateLocal(byte isbuddy, long userid) {
		List<LocalPhoneBook> localPhoneBookList = RequestHelper
				.getLocalPhoneBook();
		if (localPhoneBookList != null && localPhoneBookList.size() > 0) {
			for (LocalPhoneBook localPhoneBook : localPhoneBookList) {
				if (localPhoneBook.getUserID() == userid) {
					// isbuddy values 1, 2 and 3 map to added, not added and awaiting verification,
					// keeping the current read bit. Other values leave the flag unchanged, though
					// the whole list is still written back.
					switch (isbuddy) {
					case 1:
						localPhoneBook
								.setFlag(isRead(localPhoneBook) ? READ_ADD
										: UNREAD_ADD);

						break;
					case 2:
						localPhoneBook.setFlag(isRead(localPhoneBook) ? READ_UNADD
								: UNREAD_UNADD);
						break;
					case 3:
						localPhoneBook
								.setFlag(isRead(localPhoneBook) ? READ_VERIFY
										: UNREAD_VERIFY);
						break;
					}
				}
			}
			RequestHelper.updateLocalPhoneBook(localPhoneBookList);
		}

	}

	public static void upDateLocals(final List<Contact> userIds) {
		// 更改之前需要把所有的数据读取出来,只更改需要更改的数据
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<LocalPhoneBook> localPhoneBooks = RequestHelper
						.getLocalPhoneBook();
				if (localPhoneBooks != null && localPhoneBooks.size() != 0
						&& userIds != null) {
					for (LocalPhoneBook localPhoneBook : localPhoneBooks) {
						boolean isDelete = true;
						// 用本地通讯录数据遍历刚获取到的新的添加好友列表数据，如果相同
						for (Contact user : userIds) {
							// Every record whose userID appears in userIds becomes an added state,
							// with its read bit kept.
							if (localPhoneBook.getUserID() == user.getID()) {
								isDelete = false;
								localPhoneBook
										.setFlag(isRead(localPhoneBook) ? READ_ADD
												: UNREAD_ADD);
							}
						}
						// A record missing from userIds is reset to 0 only if it was read and
						// added (flag 5).
						if (isDelete && isAdd(localPhoneBook)) {
							localPhoneBook.setFlag((byte) 0);
						}

					}

					RequestHelper.updateLocalPhoneBook(localPhoneBooks);
				}

			}

		}).start();

	}

	/**
	 * 是否是已读
	 * 
	 * @param localPhoneBook
	 * @return
	 */
	public static boolean isRead(LocalPhoneBook localPhoneBook) {
		// Odd flags are read: 1, 3 and 5.
		return (localPhoneBook.getFlag() % 2) != 0;
	}

	/**
	 * 判断是否是添加联系人
	 */
	public static boolean isAdd(LocalPhoneBook localPhoneBook) {
		boolean isAdd = false;
		switch (localPhoneBook.getFlag()) {
		case READ_ADD:
			isAdd = true;
			break;
		}
		return isAdd;
	}

	/**
	 * 点击通讯录后，根据现在的flag的和 是否read来设置flag
	 * 
	 * @return
	 */
	public static byte setNewFriendType(boolean isRead,
			LocalPhoneBook localPhoneBook) {
		byte newFriendType;

		// Example: flag 2 with isRead false stays 2, and with true becomes 3. An unknown flag
		// gives 0.
		switch (localPhoneBook.getFlag()) {
		case 0:
			// 未读，无法添加
			newFriendType = isRead ? READ_UNADD : UNREAD_UNADD;
			break;
		case 1:
			newFriendType = isRead ? READ_UNADD : UNREAD_UNADD;
			break;
		case 2:
			newFriendType = isRead ? READ_VERIFY : UNREAD_VERIFY;
			break;
		case 3:
			newFriendType = isRead ? READ_VERIFY : UNREAD_VERIFY;
			break;
		case 4:
			newFriendType = isRead ? READ_ADD : UNREAD_ADD;
			break;
		case 5:
			newFriendType = isRead ? READ_ADD : UNREAD_ADD;
			break;
		default:
			newFriendType = UNREAD_UNADD;
		}

		return newFriendType;
	}

	/**
	 * 本地未添加好友列表为空时用新的数据更改新查询的本地好友列表
	 * 
	 * @param beanRecommendContacts
	 * @return
	 */
	public static int addOrUpDateLocalNewFriend(
			List<RecommendContact> beanRecommendContacts) {
		int unReadRecCount = 0;

		List<LocalPhoneBook> localPhoneBooks = RequestHelper
				.getLocalPhoneBook();
		if (localPhoneBooks == null || localPhoneBooks.size() == 0) {
			localPhoneBooks = new ArrayList<>();

		}
		List<LocalPhoneBook> newLocalPhoneBook = new ArrayList<>();
		List<String> deletLocalPhoneBook = new ArrayList<>();

		Map<String, LocalPhoneBook> localPhoneBooksMap = new HashMap<>();

		// The map finds records by phone. The delete list starts with every phone and loses each
		// one that a recommendation matches, so whatever remains is deleted.
		for (LocalPhoneBook localPhoneBook : localPhoneBooks) {
			//把所有的phone号都添加到需要删除的列表中
			//最后只留下通讯录中有的phone号对应的LoacalPhoneBook
			deletLocalPhoneBook.add(localPhoneBook.getPhone());
			localPhoneBooksMap.put(localPhoneBook.getPhone(), localPhoneBook);
		}
		// 本地没有的数据新建，已有的数据更新
		for (RecommendContact bean : beanRecommendContacts) {
			LocalPhoneBook localPhoneBook = localPhoneBooksMap.get(bean
					.getPbContact().getPhone());
			// Recommendations for the main account are skipped, so a stored record for that phone
			// stays on the delete list.
			if (bean.getContact().getID() != RequestHelper.getMainAccount()
					.getID()) {
				if (localPhoneBook == null) {
					// New records start at flag 0, so each new not-added recommendation counts as
					// unread.
					localPhoneBook = new LocalPhoneBook();
					localPhoneBook.setFlag(UNREAD_UNADD);
					newLocalPhoneBook.add(localPhoneBook);
				} else {
					deletLocalPhoneBook.remove(localPhoneBook.getPhone());
				}

				// Checked before the flag is rewritten: a record counts only if the server says
				// not added (2) and the record is still at flag 0. Example: stored A at flag 0,
				// with recommended A and new C both at 2, gives a count of 2.
				if (2 == bean.getIsBuddy() && localPhoneBook.getFlag() == 0) {
					unReadRecCount++;
				}

				switch (bean.getIsBuddy()) {
				case 1:
					localPhoneBook.setFlag(isRead(localPhoneBook) ? READ_ADD
							: UNREAD_ADD);
					break;
				case 2:
					localPhoneBook.setFlag(isRead(localPhoneBook) ? READ_UNADD
							: UNREAD_UNADD);
					break;
				case 3:
					localPhoneBook.setFlag(isRead(localPhoneBook) ? READ_VERIFY
							: UNREAD_VERIFY);
					break;
				}

				localPhoneBook.setPhone(bean.getPbContact().getPhone());
				localPhoneBook.setUserID(bean.getContact().getID());
				localPhoneBook.setName(bean.getContact().getName());
				localPhoneBook.setPhoneName(bean.getPbContact().getName());

				localPhoneBook.setAvatar(bean.getContact().getAvatar());
			}
		}
		// New records are inserted here; existing ones are saved by the update after the deletes.
		if (newLocalPhoneBook.size() > 0) {
			RequestHelper.addLocalPhoneBook(newLocalPhoneBook);
		}
		// 把本地数据源中需要删除的数据删除掉
		if (deletLocalPhoneBook.size() > 0) {
			for (String phone : deletLocalPhoneBook) {
				// Dropping deleted records from the list keeps the later update from writing them
				// back.
				localPhoneBooks.remove(localPhoneBooksMap.get(phone));
			}

			RequestHelper.deleteLocalPhoneBook(deletLocalPhoneBook);
		}
		RequestHelper.updateLocalPhoneBook(localPhoneBooks);
		return unReadRecCount;

	}

	private LocalPhoneBook RecommentContactToLocalPhoneBookBean(
			RecommendContact bean) {
		LocalPhoneBook localPhoneBook = new LocalPhoneBook();
		// The flag is chosen from getIsBuddy as in addOrUpDateLocalNewFriend, using the read bit
		// of the freshly built record.
		switch (bean.getIsBuddy()) {
		case 1:
			localPhoneBook.setFlag(isRead(localPhoneBook) ? READ_ADD
					: UNREAD_ADD);
			break;
		case 2:
			localPhoneBook.setFlag(isRead(localPhoneBook) ? READ_UNADD
					: UNREAD_UNADD);
			break;
		case 3:
			localPhoneBook.setFlag(isRead(localPhoneBook) ? READ_VERIFY
					: UNREAD_VERIFY);
			break;
		}

		localPhoneBook.setPhone(bean.getPbContact().getPhone());
		localPhoneBook.setUserID(bean.getContact().getID());
		localPhoneBook.setName(bean.getContact().getName());
		localPhoneBook.setPhoneName(bean.getPbContact().getName());
		localPhoneBook.setAvatar(bean.getContact().getAvatar());
		return localPhoneBook;
	}

	/**
	 * @des 消息主页获取可能认识的朋友数量
	 * @param listener
	 */
	public static void getLocalPhoneNum(final ProfileManager.IRecomContactChangeListener listener) {
		RequestHelper.postContact(ProfileManager.phoneList,
				new RequestCallBack<List<RecommendContact>, Void, Void>() {
					@Override
					public void handleSuccess(
							List<RecommendContact> beanRecommendContacts,
							Void err, Void obj) {
						// An empty or null answer reports 0 without touching storage.
						if (!(beanRecommendContacts != null && beanRecommendContacts
								.size() > 0)) {
							listener.changed(0);
							return;
						}
						listener.changed(NewFriendUtils
								.addOrUpDateLocalNewFriend(beanRecommendContacts));
					}
				});
	}

	/**
	 * 将所有未读的修改为已读
	 */
	public static void setLocalPhoneBookRead() {
		List<LocalPhoneBook> localPhoneBooks = RequestHelper
				.getLocalPhoneBook();
		if (localPhoneBooks != null && localPhoneBooks.size() > 0) {
			for (LocalPhoneBook localPhoneBook : localPhoneBooks) {
				// Unread flags 0, 4 and 2 become 1, 5 and 3; odd flags are left as they are.
				if (localPhoneBook.getFlag() == 0) {
					localPhoneBook.setFlag(READ_UNADD);
				} else if (localPhoneBook.getFlag() == UNREAD_ADD) {
					localPhoneBook.setFlag(READ_ADD);
				} else if (localPhoneBook.getFlag() == UNREAD_VERIFY) {
					localPhoneBook.setFlag(READ_VERIFY);
				}

			}
			RequestHelper.updateLocalPhoneBook(localPhoneBooks);

		}
	}

	/**
	 * 把本地数据转成通讯录和备注数据
	 * 
	 * @param localPhoneBooks
	 * @return
	 */
	public static List<RecommendContact> localPhoneBook2Bean(
			List<LocalPhoneBook> localPhoneBooks) {
		List<RecommendContact> beanRecommendContacts = new ArrayList<>();
		for (LocalPhoneBook localPhoneBook : localPhoneBooks) {
			RecommendContact recommendContact = new RecommendContact();
			PhoneBookContact phoneBookContact = new PhoneBookContact();
			phoneBookContact.setPhone(localPhoneBook.getPhone());
			phoneBookContact.setName(localPhoneBook.getPhoneName());
			Contact contact = new Contact();
			contact.setID(localPhoneBook.getUserID());
			contact.setName(localPhoneBook.getName());
			contact.setAvatar(localPhoneBook.getAvatar());
			recommendContact.setPbContact(phoneBookContact);
			recommendContact.setContact(contact);
			// Only read flags set isBuddy (5 to 1, 1 to 2, 3 to 3); unread flags keep
			// RecommendContact's own value.
			switch (localPhoneBook.getFlag()) {
			case UNREAD_UNADD:
				break;
			case READ_UNADD:
				recommendContact.setIsBuddy((byte) 2);
				break;
			case UNREAD_VERIFY:
				break;
			case READ_VERIFY:
				recommendContact.setIsBuddy((byte) 3);
				break;
			case UNREAD_ADD:
				break;
			case READ_ADD:
				recommendContact.setIsBuddy((byte) 1);
				break;
			}

			// Each not-added contact is inserted at the front, so those contacts end up first but
			// in reverse input order: X then Y become Y, X.
			if (recommendContact.getIsBuddy() == 2) {
				beanRecommendContacts.add(0, recommendContact);
			} else {
				beanRecommendContacts.add(recommendContact);
			}
		}
		return beanRecommendContacts;
	}

	public static List<RecommendContact> sortRecommendContactList(
			List<RecommendContact> recommends) {
		List<RecommendContact> beanRecommendContacts = new ArrayList<>();
		for (RecommendContact bean : recommends) {
			// Uses the same front insertion as localPhoneBook2Bean, building a new list and
			// leaving the input unchanged.
			if (bean.getIsBuddy() == 2) {
				beanRecommendContacts.add(0, bean);
			} else {
				beanRecommendContacts.add(bean);
			}
		}
		return beanRecommendContacts;
	}

}
