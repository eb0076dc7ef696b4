/*
 * Schedules message pulls for groups whose shield sets have message type 4 and carry daily receive
 * windows. Each period string is split on ':' or ';' into values that alternate between start and
 * end seconds of the day in UTC+8. These become TimeBeans in a TreeMap keyed by start second, so
 * the keys run in time order. init rebuilds the map once per day or when forced, and
 * setGroupShieldAlarm arms an alarm for the next start with the ids of the groups starting then.
 * When the alarm fires, timeToPullMsg pulls messages and re-arms, and getReceiveGIDs lists the
 * groups whose window is open now.
 */
package com.evvonex.im.manager;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.GroupShieldSet;
import com.evvonex.im.database.dao.GroupShieldSetDao;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * 群屏蔽管理
 *
 */
public class GroupShieldManager {
	private static final boolean DEBUG = false;
	private static final String TAG = GroupShieldManager.class.getSimpleName();
	/**
	 * Created eagerly; because getInstance also calls init(false), the first access on a new day
	 * rebuilds the schedule.
	 */
	private static GroupShieldManager mGSM = new GroupShieldManager();

	/**
	 * Maps each start second to the windows that open then; the keys ascend, which lets
	 * setGroupShieldAlarm and getReceiveGIDs stop early.
	 */
	private Map<Integer, List<TimeBean>> times = new TreeMap<>();
	private boolean isInit = false;
	private long initTime = 0;

	/**
	 * Start second of the currently armed alarm; nextGIDs holds the groups due at that time.
	 */
	private int nextTime = 0;
	private int lastTime = 0;
	private List<Long> nextGIDs = new ArrayList<Long>();

	private GroupShieldManager() {
	}

	public static GroupShieldManager getInstance() {
		mGSM.init(false);
		return mGSM;
	}
	public void clear(){
		times.clear();
	}

	/**
	 * 清楚一个群的相关记录
	 */
	public void clear(GroupShieldSet groupSet){
		if (groupSet==null) {
			return;
		}
		if (groupSet.getGroupNotify() != 4) {//避免更新到别的设置
			return;
		}
		String period = groupSet.getReceiveTimePeriod();
		long gid = groupSet.getGroupID();
		if (TextUtils.isEmpty(period)) {
			return;
		}else {
			// Only the even-index start values are used as keys; an odd number of values counts as
			// malformed, and nothing is removed.
			String[] timePoint = period.split("[:;]");
			if (timePoint != null && timePoint.length > 0
					&& timePoint.length % 2 == 0) {
				for (int i = 0; i < timePoint.length; i += 2) {
					int time = Integer.valueOf(timePoint[i]);
					if (times.containsKey(time)) {
						List<TimeBean> gids = times.get(time);
						if (gids != null && gids.size()>0) {
							for (TimeBean tb : gids) {
								if (tb.gid == gid) {
									// Breaking right after the remove avoids modifying the list
									// while iterating it; only the first matching window for each
									// start time is removed.
									gids.remove(tb);
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 *
	 * @param isFoces  是否强制初始化
	 */
	public void init(boolean isFoces) {
		// Skips when the schedule was already built today and the call is not forced; otherwise it
		// clears the map and reloads from the database.
		if (DateUtils.isToday(initTime)&&isInit && !isFoces) {
			return;
		}
		//初始化时间
		lastTime = 0;
		initTime = System.currentTimeMillis();
		isInit = true;
		ImLog.i(TAG, "init initTime == " + initTime);
		try {
			times.clear();
			List<GroupShieldSet> sets = GroupShieldSetDao.getShieldSetByMsgType((byte) 4);
			if (DEBUG) {
				ImLog.i(TAG, "init setSize == " + sets.size());
			}
			if (sets != null && sets.size() > 0) {
				for (GroupShieldSet gss : sets) {
					addGroupShieldSet(gss);
				}
				// An alarm is armed only if at least one set was loaded.
				setGroupShieldAlarm();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void setAlarm(GroupShieldSet gss){
		if (addGroupShieldSet(gss)) {
			setGroupShieldAlarm();
		}
	}

	/**
	 * 添加某个群的屏蔽消息设置到管理信息中,
	 * @param gss
	 */
	private boolean addGroupShieldSet(GroupShieldSet gss) {
		String period = gss.getReceiveTimePeriod();
		if (TextUtils.isEmpty(period)) {
			return false;
		}else {
			if (DEBUG) {
				ImLog.i(TAG, "receiveTime == "+period+"  gid == "+gss.getGroupID());
			}
			String[] timePoint = period.split("[:;]");
			if (timePoint != null && timePoint.length > 0
					&& timePoint.length % 2 == 0) {
				for (int i = 0; i < timePoint.length; i += 2) {
					TimeBean tb;
					try {
						tb = new TimeBean();
					} catch (Exception e) {
						continue;
					}
					try {
						// Example: "3600:7200" gives a window from 01:00 to 02:00 UTC+8 stored
						// under key 3600; a pair that does not parse is skipped silently.
						int time = Integer.valueOf(timePoint[i+1]);
						tb.endTime = time;
						time = Integer.valueOf(timePoint[i]);
						tb.startTime = time;
						tb.gid = gss.getGroupID();
						if (times.containsKey(time)) {
							List<TimeBean> gids = times.get(time);
							// contains uses TimeBean.equals on gid, start and end, so adding the
							// same window twice keeps one copy.
							if (!gids.contains(tb)) {
								gids.add(tb);
							}
						} else {
							List<TimeBean> gids = new ArrayList<TimeBean>();
							try {
								gids.add(tb);
								times.put(time, gids);
							} catch (Exception e) {
							}
						}
					} catch (Exception e) {
					}
				}
			}else {
				return false;
			}
		}
		// Returns true whenever the count of values was even, even if no pair parsed.
		return true;
	}

	/**
	 * 设置群屏蔽超时拉取消息定时器
	 */
	private void setGroupShieldAlarm() {
		int now = getCurrentTime();
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		// Uses midnight in UTC+8, the same clock as getCurrentTime, plus one second as the base.
		long today = c.getTimeInMillis()+ DateUtils.SECOND_IN_MILLIS; //当天0时过1秒
		if (DEBUG) {
			ImLog.i(TAG, "setGroupShieldAlarm fangbian kan 000 times == " + times.size() + "  now == " + now + "  today == " + today);
		}
		if (times.size() > 0) {
			nextTime = 0;
			nextGIDs.clear();
			Iterator<Integer> iterator = times.keySet().iterator();
			// Because the keys ascend, the first key at or after now wins; if none qualifies,
			// nextTime stays the smallest key, which is tomorrow's first window.
			while(iterator.hasNext()){
				int time = iterator.next();
				if (nextTime==0) {
					nextTime = time;
				}
				if (time>=now) {
					nextTime = time;
					break;
				}
			}

			if (nextTime != 0) {
				if (DEBUG) {
					ImLog.i(TAG, "setGroupShieldAlarm nextTime == " + nextTime);
				}
				long alarmTime;
				// Example: with now at 36000 and keys 3600 and 50400, the alarm is set for today +
				// 50400 s; with only 3600, it is set for tomorrow at 01:00:01. A key equal to now
				// also goes to the next day.
				if (nextTime>now) {//是否是第二天的时间
					alarmTime = today + nextTime*DateUtils.SECOND_IN_MILLIS;
				} else {
					alarmTime = today+nextTime*DateUtils.SECOND_IN_MILLIS+DateUtils.DAY_IN_MILLIS;
				}
				List<TimeBean> tbs = times.get(nextTime);
				if (tbs!=null && tbs.size()>0) {
					for (TimeBean tb: tbs) {
						if (!nextGIDs.contains(tb.gid)) {
							nextGIDs.add(tb.gid);
						}
					}
				}
				String gids = StringUtils.changeIDsToString(nextGIDs, ",");
				VrvLog.i(TAG, "setGroupShieldAlarm alarmTime == " + alarmTime+"  gids == "+gids);
				CommonUtil.startGroupShieldAlarm(alarmTime, gids);
			}
		}
	}

	public void timeToPullMsg(String gids){
		// A fire for an alarm time that was already handled is ignored.
		if (lastTime != nextTime) {
			int now = getCurrentTime();
			VrvLog.i(TAG, "timeToPullMsg nextTime == "+nextTime+"  now == "+now);
			VrvLog.i(TAG, "timeToPullMsg nextGIDs == "+nextGIDs+"  gids == "+gids);
			// 时间单位为秒，300秒内视为到点
			if (nextTime<=now && now-300<nextTime) {
				if (nextGIDs!=null && nextGIDs.size()>0) {
					MessageBiz.checkMessages(nextGIDs);
				}
			} else if (!TextUtils.isEmpty(gids)) {
				MessageBiz.checkMessages(StringUtils.changeStringToIds(gids, ","));
			}
			setGroupShieldAlarm();
			lastTime = nextTime;
		}
	}

	/**
	 * 获取当前时间可收消息的群
	 * @return
	 */
	public List<Long> getReceiveGIDs(){
		int now = getCurrentTime();
		List<Long> ids = new ArrayList<Long>();
		Set<Integer> keys = times.keySet();
		for (int time: keys) {
			// Only windows that started before now are checked, and a group is listed once if any
			// of its windows ends after now; at now 5000, the window 3600 to 7200 qualifies.
			if (time>=now) {
				break;
			}
			List<TimeBean> tbs = times.get(time);
			if (tbs!=null && tbs.size()>0) {
				for (TimeBean tb: tbs) {
					if (now<tb.endTime) {
						if (!ids.contains(tb.gid)) {
							ids.add(tb.gid);
						}
					}
				}
			}
		}
		return ids;
	}

	/**
	 * 获取的当前时间
	 * @return 当前时间在当天中的秒数（东八区）
	 */
	private int getCurrentTime(){
		// Shifts UTC epoch millis by 8 hours and takes the remainder of a day in seconds, whatever
		// the device time zone; 00:30 UTC gives 30600.
		int now = (int)((System.currentTimeMillis()+8*DateUtils.HOUR_IN_MILLIS)%DateUtils.DAY_IN_MILLIS/1000);
		return now;
	}

	/**
	 * 直接拉去不分组的消息
	 */
	public void getPluginMessages() {
		List<Long> gids;
		try {
			// Groups with shield message type 5 are pulled right away, with no time window.
			gids = GroupShieldSetDao.getGroupIDsByMsgType((byte) 5);
			MessageBiz.checkMessages(gids);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	static class TimeBean{
		long gid;
		int endTime;   //结束时间
		int startTime; //开始时间
		int status=0;

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof TimeBean)) {
				return false;
			}
			TimeBean t = (TimeBean) o;
			return gid == t.gid && startTime == t.startTime && endTime == t.endTime;
		}

		@Override
		public int hashCode() {
			// Uses only gid and startTime, which stays consistent with equals because equal beans
			// share both; status plays no part in equality.
			return (int) (gid ^ (gid >>> 32)) * 31 + startTime;
		}

		@Override
		public String toString() {
			return "TimeBean [gid=" + gid + ", endTime=" + endTime
					+ ", startTime=" + startTime + ", status=" + status + "]";
		}
	}
}
