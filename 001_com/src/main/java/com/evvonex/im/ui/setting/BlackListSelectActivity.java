/*
 * Edits the blacklist in two lists: current blacklisted buddies, all preselected, and all buddies.
 * Each tap toggles an entry, and img_add sends a batch removal for deselected blacklist entries
 * and a batch addition for selected contacts. Loading is chained: initDate asks BlackListBiz for
 * the blacklist, and an arg2 93 reply to syncBuddyHandler starts initLocalDate. initLocalDate
 * reads the database on a worker thread and resolves each ID to a SmallBuddy, requesting unknown
 * users from BuddysBiz. It then hands its results to loadHandler, which builds both adapters,
 * while later user replies (arg2 20) are appended to blackList.
 */
package com.evvonex.im.ui.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.biz.BlackListBiz;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.database.BlackListBean;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.database.dao.BlackListDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.SmallBuddyDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.BlackListSelectAdapter;
import com.evvonex.im.ui.view.ListViewForScrollView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BlackListSelectActivity extends BaseActivity {

	private final String TAG = BlackListSelectActivity.class.getSimpleName();

	private LinearLayout ll_black, ll_contact, ll_return;

	private ImageView img_add;

	private ScrollView scrollView;

	private ListViewForScrollView lv_black, lv_contact;

	// 移除联系人列表
	private List<BuddyShow> cancelList = new ArrayList<BuddyShow>();
	// 黑名单联系人
	private List<BuddyShow> blackList = new ArrayList<BuddyShow>();
	// 全部联系人
	private List<BuddyShow> contactList = new ArrayList<BuddyShow>();
	// 新增联系人列表
	private List<BuddyShow> selectList = new ArrayList<BuddyShow>();
	/**
	 * Passed to both adapters and never filled in this class.
	 */
	private List<Long> haveMember = new ArrayList<Long>();

	private BlackListSelectAdapter mBlackAdapter, mContactAdapter;

	/**
	 * IDs of blacklist entries still selected, that is, kept on the blacklist.
	 */
	private List<Long> selectBlackID = new ArrayList<Long>();
	/**
	 * IDs of blacklist entries the user deselected, which are sent for batch removal.
	 */
	private List<Long> removeBlackID = new ArrayList<Long>();
	/**
	 * IDs of contacts selected for batch addition to the blacklist.
	 */
	private List<Long> selectBuddyID = new ArrayList<Long>();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_blacklist);

	}

	@Override
	protected void findViewById() {
		ll_return = (LinearLayout) findViewById(R.id.ll_black_return);
		img_add = (ImageView) findViewById(R.id.img_black_add);

		scrollView = (ScrollView) findViewById(R.id.scroll_black);
		ll_black = (LinearLayout) findViewById(R.id.ll_blacklist);
		ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
		lv_black = (ListViewForScrollView) findViewById(R.id.lv_blacklist);
		lv_contact = (ListViewForScrollView) findViewById(R.id.lv_contact);

		initDate();
	}

	private void initDate() {
		// Local loading waits for this request's reply; syncBuddyHandler calls initLocalDate on
		// arg2 93.
		BlackListBiz.getBlacklist(syncBuddyHandler);
	}

	private void initLocalDate() {
		// The DAO reads run off the UI thread; the results reach the UI through loadHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				final List<BuddyShow> loadedBlack = new ArrayList<BuddyShow>();
				final List<Long> loadedBlackID = new ArrayList<Long>();
				try {
					List<BlackListBean> blkList = BlackListDao.getAll();
					if (blkList != null) {
						for (BlackListBean bean : blkList) {
							SmallBuddy b = SmallBuddyDao.queryForUserID(bean
									.getBuddyID());
							// unknown locally: fetch user details, handled in syncBuddyHandler
							if (b == null)
								BuddysBiz.getUser(bean.getBuddyID(),
										syncBuddyHandler);
							else {
								loadedBlack.add(b);
								// Every locally known blacklisted buddy starts out selected.
								loadedBlackID.add(b.getSelfID());
							}
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				try {
					contactList.addAll(BuddyDao.getAll());
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// The post is queued before message 0 on the same handler, so blackList and
				// selectBlackID are filled before loadHandler builds the adapters from them.
				loadHandler.post(new Runnable() {

					@Override
					public void run() {
						blackList.addAll(loadedBlack);
						selectBlackID.addAll(loadedBlackID);
					}
				});
				loadHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	@Override
	protected void setListener() {
		ll_return.setOnClickListener(this);
		img_add.setOnClickListener(this);

		lv_black.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BuddyShow buddy = blackList.get(position);
				// Tag 1 means the entry was just deselected and its ID moves to removeBlackID,
				// while tag 0 moves it back. Tapping an entry twice therefore leaves it unchanged.
				int tag = mBlackAdapter.onClick(position);
				if (0 == tag) {
					selectBlackID.add(buddy.getSelfID());
					removeBlackID.remove(buddy.getSelfID());
					cancelList.remove(buddy);
				} else if (1 == tag) {
					selectBlackID.remove(buddy.getSelfID());
					removeBlackID.add(buddy.getSelfID());
					cancelList.add(buddy);
				}
				mBlackAdapter.notifyDataSetChanged();
			}
		});

		lv_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BuddyShow buddy = contactList.get(position);
				int tag = mContactAdapter.onClick(position);
				// Tag 0 selects the contact for addition and tag 1 deselects it.
				if (0 == tag) {
					selectBuddyID.add(buddy.getSelfID());
					selectList.add(buddy);
				} else if (1 == tag) {
					selectBuddyID.remove(buddy.getSelfID());
					selectList.remove(buddy);
				}
				mContactAdapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_black_return:
			finish();
			break;
		case R.id.img_black_add:
			if ((removeBlackID != null && removeBlackID.size() > 0)
					|| (selectBuddyID != null && selectBuddyID.size() > 0)) {
				// Either batch or both may be sent, and each reply goes to mHandler.
				if (removeBlackID.size() > 0)
					BlackListBiz.batchRemoveFromBlacklist(removeBlackID,
							mHandler);
				if (selectBuddyID.size() > 0)
					BlackListBiz.batchAddToBlacklist(selectBuddyID, mHandler);
			} else {
				ToastUtil.showMessage(context,
						getString(R.string.select_blacklist),
						Toast.LENGTH_SHORT);
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(img_add);
	}

	private IMHandler mHandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			VrvLog.i(TAG, "handleMessage " + msg.toString());
			switch (msg.arg2) {
			// Any of arg2 88 to 91 closes the screen, so when both batches are sent the first such
			// reply finishes it; every other arg2 shows a toast.
			case 88:
			case 89:
			case 90:
			case 91:
				finish();
				break;
			default:
				ToastUtil
						.showMessage(context,
								getString(R.string.blacklistselect_02),
								Toast.LENGTH_SHORT);
				break;
			}

		}

	};

	private IMHandler syncBuddyHandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.arg2 == 93)
				initLocalDate();
			// msg.obj is read as the Long user ID whose details were just fetched; the buddy is
			// added already selected. If mBlackAdapter does not exist yet, the entry is still
			// shown once loadHandler builds the adapters from blackList.
			if (msg.what == 0 && msg.arg2 == 20) {
				try {
					SmallBuddy buddy = SmallBuddyDao
							.queryForUserID((Long) msg.obj);
					if (buddy != null) {
						blackList.add(buddy);
						selectBlackID.add(buddy.getSelfID());
						if (mBlackAdapter != null)
							mBlackAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}

			}
		}
	};

	private Handler loadHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Both adapters are rebuilt on each message; the shown code sends only message 0, once
			// per initLocalDate run.
			mBlackAdapter = new BlackListSelectAdapter(true,
					BlackListSelectActivity.this, blackList, haveMember,
					selectBlackID);
			lv_black.setAdapter(mBlackAdapter);
			mContactAdapter = new BlackListSelectAdapter(true,
					BlackListSelectActivity.this, contactList, haveMember,
					selectBuddyID);
			lv_contact.setAdapter(mContactAdapter);

			// Scrolls back to the top after both lists have been populated.
			scrollView.smoothScrollTo(0, 0);
		};
	};

}
