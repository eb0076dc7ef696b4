/*
 * Wraps the per-user settings calls to the remote APService. Covers generic option settings,
 * do-not-disturb mode, address-book share options, per-target switches and personal data switches.
 * Every method gets its client from the no-argument getClient, sends the session ticket first and
 * returns the service result unchanged. Setters return CommonDataResult. Most getters return
 * CommonSettingServerResult, but getUserSetting returns CommonDataResult and getShareOptions
 * returns CommonListResult.
 */
package com.evvonex.im.net;

import com.evvonex.im.service.NoDisturbMode;
import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.service.ShareOption;
import com.evvonex.im.service.UserToTargetSwitch;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonListResult;
import com.evvonex.im.thrift.CommonSettingServerResult;
import com.evvonex.im.thrift.PersonDataSwitchParam;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

public class UserSetNet extends AbstractNetHandle {

	/**
	 * 设置个人设置
	 * @param mSessionTicket
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult setUserSetting(SessionTicket mSessionTicket,int soption,byte svalue) throws Exception {
		APService.Client client = getClient();
		CommonDataResult result = client.setUserSetting(mSessionTicket,soption,svalue);
		return result;
	}

	/**
	 * 获取个人设置
	 * @param mSessionTicket
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult getUserSetting(SessionTicket mSessionTicket,int soption) throws Exception {
		APService.Client client = getClient();
		CommonDataResult set = client.getUserSetting(mSessionTicket, soption);
		return set;
	}

	/**
	 * 设置免打扰模式
	 * @param mSessionTicket
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult setNoDisturbMode(SessionTicket mSessionTicket,NoDisturbMode param) throws Exception {
		APService.Client client = getClient();
		CommonDataResult set = client.setNoDisturbMode(mSessionTicket, param);
		return set;
	}

	/**
	 * 获取免打扰模式
	 * @param mSessionTicket
	 * @return
	 * @throws Exception
	 */
	public static CommonSettingServerResult getNoDisturbMode(SessionTicket mSessionTicket) throws Exception {
		APService.Client client = getClient();
		CommonSettingServerResult set = client.getNoDisturbMode(mSessionTicket);
		return set;
	}

	/**
	 * 修改或添加通讯录共享方案
	 * @param mSessionTicket
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult updateShareOption(SessionTicket mSessionTicket,List<ShareOption> params) throws Exception {
		APService.Client client = getClient();
		CommonDataResult set = client.updateShareOption(mSessionTicket, params);
		return set;
	}

	/**
	 * 查询通讯录共享方案
	 * @param mSessionTicket
	 * @param shareType
	 * @return
	 * @throws Exception
	 */
	public static CommonListResult getShareOptions(SessionTicket mSessionTicket,byte shareType) throws Exception {
		APService.Client client = getClient();
		CommonListResult set = client.getShareOptions(mSessionTicket, shareType);
		return set;
	}

	/**
	 * 设置自己向目标服务开关
	 * @param mSessionTicket
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult setUserToTargetSwitch(SessionTicket mSessionTicket,UserToTargetSwitch param) throws Exception {
		APService.Client client = getClient();
		CommonDataResult set = client.setUserToTargetSwitch(mSessionTicket, param);
		return set;
	}

	/**
	 * 获取自己向目标服务开关
	 * @param mSessionTicket
	 * @param targetUserId
	 * @param modeType
	 * @return
	 * @throws Exception
	 */
	public static CommonSettingServerResult getUserToTargetSwitch(SessionTicket mSessionTicket,long targetUserId, byte modeType) throws Exception {
		APService.Client client = getClient();
		CommonSettingServerResult set = client.getUserToTargetSwitch(mSessionTicket, targetUserId, modeType);
		return set;
	}

	/**
	 * 设置个人状态状态
	 * @param mSessionTicket
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult setPersonDataSwitch(SessionTicket mSessionTicket, PersonalDataSwitch param) throws Exception {
		APService.Client client = getClient();
		CommonDataResult set = client.setPersonDataSwitch(mSessionTicket, param);
		return set;
	}

	/**
	 * 获取个人状态状态
	 * @param mSessionTicket
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public static CommonSettingServerResult getPersonDataSwitch(SessionTicket mSessionTicket, PersonDataSwitchParam param) throws Exception {
		APService.Client client = getClient();
		CommonSettingServerResult set = client.getPersonDataSwitch(mSessionTicket, param);
		return set;
	}
}
