/*
 * Pages through an enterprise's notices one at a time, showing the title, the content and a
 * "current/total" counter. Notices are read from EntNoticeMessageDao by enterprise id. If none are
 * stored, PushMessageBiz is asked to fetch them, and the handler reads the database again when it
 * replies. The previous and next buttons move indexcount within the list and redraw through
 * fillViewDate.
 */
package com.evvonex.im.ui.contacts.enterprise;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.PushMessageBiz;
import com.evvonex.im.database.EntNoticeMessage;
import com.evvonex.im.database.dao.EntNoticeMessageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.ImageUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 公告的Activity
 */
public class EnterpriseNoticeActivity extends BaseActivity{

	/**返回按钮*/
	private LinearLayout notice_back;
	/**公告还是组织架构*/
	private TextView tv_title;
	/**公告标题*/
	private TextView tv_notice_title;
	/**公告内容*/
	private TextView tv_notice_context;
	/**当前页数   总页数*/
	private TextView tv_page;
	/**上一页按钮*/
	private ImageView iv_break_page;
	/**下一页按钮*/
	private ImageView iv_next_page;
	/**组织ID*/
	private long eid;
	/**公告对象*/
	private EntNoticeMessage entNoticeMessage;
	/**公告对象集合*/
	private List<EntNoticeMessage> entNoticeMessageList = new ArrayList<EntNoticeMessage>();
	/**页数标识*/
	private int indexcount = 0;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(iv_break_page);
		ImageUtil.Recycle_ImageView(iv_next_page);
	}
	
	@Override
	protected void findViewById() {
		notice_back = (LinearLayout) findViewById(R.id.ll_notice_back);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_notice_title = (TextView)findViewById(R.id.tv_notice_title);
		tv_notice_context = (TextView)findViewById(R.id.tv_notice_context);
		tv_page = (TextView)findViewById(R.id.tv_page);
		iv_break_page = (ImageView)findViewById(R.id.iv_break_page);
		iv_next_page = (ImageView)findViewById(R.id.iv_next_page);
		// initDate must run before fillViewDate so that the list is loaded, and eid must already
		// be set by loadViewLayout.
		initDate();
		fillViewDate();
		
	}

	/**
	 * 在控件上加载数据
	 */
	private void fillViewDate() {
		// With an empty list nothing is drawn and the layout's default text stays. Otherwise
		// indexcount picks the entry; for index 0 of 3 notices the counter reads "1/3".
		if(entNoticeMessageList.size()>0){
			entNoticeMessage = entNoticeMessageList.get(indexcount);
			tv_notice_title.setText(entNoticeMessage.getTitle());
			tv_page.setText((indexcount+1)+"/"+entNoticeMessageList.size());
			tv_notice_context.setText(entNoticeMessage.getContent());
		}
		
	}

	/**
	 * 加载数据
	 */
	private void initDate() {
		
		/*
		 * 从数据库中取得相应的公告信息
		 */
		try {
			// The type value 5 is passed as a byte along with the enterprise id. On SQLException
			// the previous list, empty at first, is kept.
			entNoticeMessageList = EntNoticeMessageDao.getMsgByEntID((byte)5, eid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	// A server fetch starts only when nothing is stored locally.
    	if(entNoticeMessageList.size() == 0){
    		PushMessageBiz.getEntNotices(eid, handler);
    	}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.enterprise_notice_activity);
		Intent intent = this.getIntent();
		eid = intent.getExtras().getLong("eid");
		
	}

	@Override
	protected void setListener() {
		notice_back.setOnClickListener(this);
		iv_break_page.setOnClickListener(this);
		iv_next_page.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_notice_back:
			finish();
			break;
		case R.id.iv_break_page:
			// Stops at the first notice. The next-page case below stops at the last one, so
			// indexcount stays inside the list.
			if(indexcount != 0){
				indexcount--;
				fillViewDate();
			}
			break;
		case R.id.iv_next_page:
			if(indexcount < entNoticeMessageList.size()-1){
				indexcount++;
				fillViewDate();
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Any message causes a new database read and a redraw; the message contents are not inspected.
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				entNoticeMessageList = EntNoticeMessageDao.getMsgByEntID(
						(byte) 5, eid);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			fillViewDate();
		}
	};

}
