/*
 * Shows, for one group message, which group members have read it, not read it, or not been pushed
 * it, in three tabs each backed by a GroupMsgFragment, and lets the user push a reminder to the
 * unread and unpushed members. initData reads msgid and targetid from the launching Intent,
 * fetches the read-state id lists and then the member list, and builds resultMap from them.
 * refleahsData uses the shared index field to choose which bucket feeds which button label and
 * fragment. Tab clicks update index and currentTabIndex, swap fragments and restyle the buttons.
 * The right title button opens a member picker (request 1000) whose result goes to sendQverCode,
 * and a TimeRunUtil countdown blocks further pushes until it reaches zero.
 */
package com.evvonex.im.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityGroupmsgStatueBinding;
import com.evvonex.im.ui.activity.group.SelectGroupMemberAllActivity;
import com.evvonex.im.ui.fragment.GroupMsgFragment;
import com.evvonex.im.ui.view.ScrollingTextView;
import com.evvonex.im.utils.CustomToast;
import com.evvonex.im.utils.TimeRunUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMsgStatueActivity extends BaseBindingActivity {
	/**
	 * Starts the screen without extras, so msgid and targetid fall back to 0 in initData.
	 */
	public static final void start(Context c)
	{
	    Intent i = new Intent();
	    i.setClass(c, GroupMsgStatueActivity.class);
	    c.startActivity(i);
	}
	private ActivityGroupmsgStatueBinding binding;
	private Button button1;
	private Button button2;
	private Button button3;
	/**
	 * One fragment per tab: position 0 shows unread members, 1 read members and 2 unpushed
	 * members, matching the keys refleahsData picks.
	 */
	private GroupMsgFragment[] fragments;
	/**
	 * Tab that refleahsData works on; it is shared by the click handler and the refresh loop in
	 * initData, so it must be set before every refleahsData call.
	 */
	private int index;
	/**
	 * Tab currently shown; starts at 0, and changeBtn styles the buttons from it.
	 */
	private int currentTabIndex;
	/**
	 * Stays null until both requests succeed, and refleahsData does nothing while it is null.
	 */
	private Map<String, List<Member>> resultMap;
	private LinearLayout linearLayout;
	private TextView noticetv;
	private TextView rightBtn;
	private long msgid,targetid;
	private AlertDialog dialog = null;
	@Override
	protected void setToolBar() {
		showToolBar(View.GONE);	
	}
	@Override
	protected void loadContentLayout() {
		binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_groupmsg_statue, contentLayout,true);
	}
	@Override
	protected void findViews() {
		findViewById(R.id.id_iv_title_rightbutton).setVisibility(View.GONE);
		findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GroupMsgStatueActivity.this.finish();
			}
		});
		rightBtn= (TextView) findViewById(R.id.id_iv_title_righttext);
		showBtnType();
		linearLayout=binding.dataView;
		noticetv=(TextView) findViewById(R.id.notice_tv);
		((ScrollingTextView)findViewById(R.id.id_tv_title_appname)).setText(R.string.msgtypetitle);
		button1 = binding.unreadBtn;
		button2 = binding.hasreadBtn;
		button3 = binding.unpushBtn;
	}
	
	private void showBtnType(){
		// The remaining cooldown is divided by 1000 for the label, so 45000 shows "45s", while the
		// callback's time is shown as given.
		final long maxtime = TimeRunUtil.getInstance(this).getMaxTime();
		if(maxtime <= 0){
			rightBtn.setText(R.string.push_tv);
		}else{
			// a previous push is still cooling down: show the remaining seconds
			rightBtn.setText((maxtime/1000) + "s");
			// Resumes the countdown; each callback updates the label until time reaches 0, when
			// the push text comes back.
			TimeRunUtil.getInstance(this).run(new TimeRunUtil.TimeInterface() {
				
				@Override
				public void callback(long time) {
					if(time <= 0){
						rightBtn.setText(R.string.push_tv);
					}else{
						rightBtn.setText(time + "s");
					}
				}
			});
		}
	}
	private void changeBtn() {
        // All three buttons are first reset to the unselected look, so only the selected one ends
        // up with no background and white text; a currentTabIndex outside 0..2 leaves none
        // highlighted.
        button1.setBackgroundResource(R.drawable.roundleft_title_bg);
		button1.setTextColor(getResources().getColor(R.color.title_bg_color));
		button2.setBackgroundResource(R.color.white);
		button2.setTextColor(getResources().getColor(R.color.title_bg_color));
		button3.setBackgroundResource(R.drawable.roundright_title_bg);
		button3.setTextColor(getResources().getColor(R.color.title_bg_color));
		
		if (currentTabIndex == 0) {
			button1.setBackgroundResource(0);
			button1.setTextColor(getResources().getColor(R.color.white));
		} else if (currentTabIndex == 1) {
			button2.setBackgroundResource(0);
			button2.setTextColor(getResources().getColor(R.color.white));
		} else if (currentTabIndex == 2) {
			button3.setBackgroundResource(0);
			button3.setTextColor(getResources().getColor(R.color.white));
		}
	}
	@Override
	protected void setViews() {
		setSubPageTitle(true,true,false,R.drawable.title_back_btn, getString(R.string.msgtypetitle),0);
		initData();
		setFragments();
	}
	public void setFragments() {

		// Fragments 0 and 1 are added now with 1 hidden; fragment 2 is added by the tab click
		// handler the first time its tab is chosen, through the isAdded check.
		fragments = new GroupMsgFragment[] { 
				new GroupMsgFragment(0),
				new GroupMsgFragment(1),
				new GroupMsgFragment(2) };
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, fragments[0])
				.add(R.id.fragment_container, fragments[1])
				.hide(fragments[1]).show(fragments[0]).commit();
		// currentTabIndex is still 0 here, so the unread tab is highlighted.
		changeBtn();;
	}
	private void initData(){
		msgid = getIntent().getLongExtra("msgid", 0);
		targetid = getIntent().getLongExtra("targetid", 0);
		final long time_getGroupMsgReadState_start=System.currentTimeMillis();
		// The member list is requested only after the read state arrives, so the members can be
		// matched against the id lists held in stringListMap.
		RequestHelper.getGroupMsgReadState(targetid, msgid, new RequestCallBack<Map<String, List<Long>>, Void, Void>() {
			
			@Override
			public void handleSuccess(final Map<String, List<Long>> stringListMap, Void v,
					Void v2) {
				TrackLog.save(GroupMsgStatueActivity.class.getSimpleName()+"_"+"RequestHelper.getGroupMsgReadState()_"+"handleSuccess:"+time_getGroupMsgReadState_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getGroupMsgReadState_start));
				// Rebuilt on every success; a bucket key appears only once at least one member
				// falls into it.
				resultMap =  new HashMap<String, List<Member>>();
				final long time_getMemberList_start=System.currentTimeMillis();
				RequestHelper.getMemberList(targetid, new RequestCallBack<List<Member>, Void, Void>() {

					@Override
					public void handleSuccess(List<Member> result, Void v,
											  Void v2) {
						TrackLog.save(GroupMsgStatueActivity.class.getSimpleName()+"_"+"RequestHelper.getMemberList()_"+"handleSuccess:"+time_getMemberList_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMemberList_start));
						List<Long> readlist = stringListMap.get("readCount");
						List<Long> unReadlist = stringListMap.get("unReadCount");
						List<Long> unPushlist = stringListMap.get("unPushCount");

						// sort the group members into read / unread / unpushed by their ids
						int i;
						// Each member is checked against all three id lists, so one whose id is in
						// two lists lands in both buckets, and one whose id is in none is left
						// out; with 5 members and read ids for 2 of them, "readCount" holds those
						// 2.
						for(i= 0;i < result.size();i++){
							Member m = result.get(i);
							if(readlist.contains(m.getID())){
								List<Member> readMembers = resultMap.get("readCount");
								if(readMembers == null){
									readMembers = new ArrayList<Member>();
									resultMap.put("readCount", readMembers);
								}
							    readMembers.add(m);
							}
							if(unReadlist.contains(m.getID())){
								List<Member> unReadMembers = resultMap.get("unReadCount");
								if(unReadMembers == null){
									unReadMembers = new ArrayList<Member>();
									resultMap.put("unReadCount", unReadMembers);
								}
							    unReadMembers.add(m);
							}
							if(unPushlist.contains(m.getID())){
								List<Member> unPushMembers = resultMap.get("unPushCount");
								if(unPushMembers == null){
									unPushMembers = new ArrayList<Member>();
									resultMap.put("unPushCount", unPushMembers);
								}
							    unPushMembers.add(m);
							}
						}

						List<Member> unreadGm = resultMap.get("unReadCount");
						List<Member> unpushGm = resultMap.get("unPushCount");

						// With nobody unread and nobody unpushed there is no one to remind, so the
						// push button is hidden.
						if((unreadGm == null || unreadGm.size() <= 0) &&
								(unpushGm == null || unpushGm.size() <= 0)){
							rightBtn.setVisibility(View.GONE);
						}

						// Refreshes every tab in turn so all three button labels show their
						// counts; the loop leaves index at 2.
						for(i= 0;i< 3;i++){
							index=i;
							refleahsData();
						}
						// Simulates a tap on the unread tab so the click handler sets index back
						// to 0, shows that tab and refreshes it, rather than leaving the state of
						// the last tab refreshed in the loop.
						button1.performClick();
					}
					@Override
					public void handleFailure(int code, String errorMsg) {
						TrackLog.save(GroupMsgStatueActivity.class.getSimpleName()+"_"+"RequestHelper.getMemberList()_"+"handleFailure:"+time_getMemberList_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getMemberList_start)+","+code);
						super.handleFailure(code, errorMsg);
					}
				});

			}
			@Override
			public void handleFailure(int code, String errorMsg) {
				TrackLog.save(GroupMsgStatueActivity.class.getSimpleName()+"_"+"RequestHelper.getGroupMsgReadState()_"+"handleFailure:"+time_getGroupMsgReadState_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_getGroupMsgReadState_start)+","+code);
				super.handleFailure(code, errorMsg);
				ToastUtil.showShort(getString(R.string.CODE1_1)+errorMsg);
			}
		});
		
	}
	@Override
	protected void setListener() {
		binding.setChangeFragment(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// An unknown id leaves index unchanged, so the current tab is simply refreshed.
				switch (v.getId()) {
		        case R.id.unread_btn:			
		        	index = 0;
		            break;
		        case R.id.hasread_btn:
		        	index= 1;
		            break;
		        case R.id.unpush_btn:
		        	index = 2;
		            break;
		        default:
		            break;
		        }
				// Fragments are swapped only when the tab changes; the restyle and refresh below
				// run on every click.
				if (currentTabIndex != index) {
					FragmentTransaction trx = getSupportFragmentManager()
							.beginTransaction();
					trx.hide(fragments[currentTabIndex]);
					if (!fragments[index].isAdded()) {
						trx.add(R.id.fragment_container, fragments[index]);
					}
					trx.show(fragments[index]).commit();
				}
				currentTabIndex = index;
				changeBtn();
				refleahsData();
			}
		});
		
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// While a countdown is running a push is refused with a toast.
				if(TimeRunUtil.getInstance(GroupMsgStatueActivity.this).getMaxTime() > 0){
					ToastUtil.showLong(R.string.unable_pushing_tv);
				}else{
					// Offers the union of unread and unpushed members; request code 1000 is
					// matched in onActivityResult.
					SelectGroupMemberAllActivity.startForResult(GroupMsgStatueActivity.this, 1000, getUnreadUnpushId(), true);
				}
			}
		});
	}
	private void sendQverCode(List<Long> targetIds){
		// The loading dialog is dismissed on both success and failure.
		showLoadingDialog(R.string.dialog_wait);
		final long time_sendShortMessage_start=System.currentTimeMillis();
		RequestHelper.sendShortMessage(targetIds, new RequestCallBack<Map<Long,String>, Void, Void>() {

			@Override
			public void handleSuccess(Map<Long,String> stringLongMap, Void v,
					Void v2) {
				TrackLog.save(GroupMsgStatueActivity.class.getSimpleName()+"_"+"RequestHelper.sendShortMessage()_"+"handleSuccess:"+time_sendShortMessage_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_sendShortMessage_start));
				dismissLoadingDialog();
				CustomToast.showToast(GroupMsgStatueActivity.this);
				// A successful send starts the cooldown, and the button label follows it the same
				// way as in showBtnType.
				TimeRunUtil.getInstance(GroupMsgStatueActivity.this).run(new TimeRunUtil.TimeInterface() {
					
					@Override
					public void callback(long time) {
						if(time <= 0){
							rightBtn.setText(R.string.push_tv);
						}else{
							rightBtn.setText(time + "s");
						}
					}
				});
			}

			@Override
			public void handleFailure(int code, String errorMsg) {
				TrackLog.save(GroupMsgStatueActivity.class.getSimpleName()+"_"+"RequestHelper.sendShortMessage()_"+"handleFailure:"+time_sendShortMessage_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_sendShortMessage_start)+","+code);
				dismissLoadingDialog();
				ToastUtil.showShort(getResources().getString(R.string.send_fail) + errorMsg);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result for request 1000 is handled; the "data" extra is read as a
		// serialized list of Member, and their IDs are sent in list order.
		if (requestCode == 1000) {
			if (resultCode == RESULT_OK) {
				List<Member> memberList = (List<Member>) data.getSerializableExtra("data");
				List<Long> selectPersons = new ArrayList<>();
				for (int i = 0; i < memberList.size(); i++) {
					selectPersons.add(memberList.get(i).getID());
				}
				sendQverCode(selectPersons);
			}
		}
	}

	/**
	 * Picks the bucket for index; an empty bucket resets that button to its plain label, sets the
	 * shared notice text and shows the empty-state layout, leaving the fragment unchanged, while a
	 * bucket of 3 members labels the button with "3" and hands the list to fragments[index].
	 */
	private void refleahsData(){
		if(resultMap == null){
			return;
		}
		List<Member> resultlist = null;
		if(index == 0){
			resultlist = resultMap.get("unReadCount");	
			if(resultlist == null || resultlist.size() == 0){
				button1.setText(getText(R.string.unread));
				noticetv.setText(R.string.all_hasread);
			}else{
				button1.setText(getResources().getString(R.string.unread_count, ""+resultlist.size()));
			}
		}else if(index == 1){
			resultlist = resultMap.get("readCount");
			if(resultlist == null || resultlist.size() == 0){
				button2.setText(getText(R.string.hasread));
				noticetv.setText(R.string.all_unread);
			}else{
				button2.setText(getResources().getString(R.string.hasread_count, ""+resultlist.size()));
			}
		}else if(index == 2){
			resultlist = resultMap.get("unPushCount");
			if(resultlist == null || resultlist.size() == 0){
				button3.setText(getText(R.string.unpush));
				noticetv.setText(R.string.all_unpush);
			}else{
				button3.setText(getResources().getString(R.string.unpush_count, ""+resultlist.size()));
			}
		}
		if(resultlist != null && resultlist.size() != 0){
			linearLayout.setVisibility(View.GONE);
			fragments[index].refleashData(resultlist);
		}else{
			linearLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Merges the unread bucket, then the unpushed bucket, skipping members already present by
	 * equals, so unread [A,B] and unpushed [B,C] give [A,B,C]; returns an empty list when
	 * resultMap is null.
	 */
	private List<Member> getUnreadUnpushId(){
		List<Member> ids = new ArrayList<Member>();
		if(resultMap != null){
			List<Member> resultlist = resultMap.get("unReadCount");
			List<Member> unpushlist = resultMap.get("unPushCount");
			if(resultlist != null){
				for(int i = 0;i < resultlist.size();i++){
					Member reGroupMember = resultlist.get(i);
					if(!ids.contains(reGroupMember)){
						ids.add(reGroupMember);
					}
				}
			}
			
			if(unpushlist != null){
				for(int i = 0;i < unpushlist.size();i++){
					Member unGroupMember = unpushlist.get(i);
					if(!ids.contains(unGroupMember)){
						ids.add(unGroupMember);
					}
				}
			}
			
		}
		return ids;
	}
}
