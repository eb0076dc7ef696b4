/*
 * Reads prelogin JSON and turns it into display values, switches and account-extension maps. The
 * JSON comes either from RequestHelper.getLastPreLogin for a user or from a fresh
 * RequestHelper.preLogin call for a server. Lookups fall back to the ip or server the caller
 * passed when no JSON is available. The listener variants each start a new thread and call the
 * listener on that thread. Parsing goes through JsonUtils, org.json or Gson into
 * PrepareLoginResponse; getPrepareLoginResponse also maps fixed error strings to localized
 * reasons, and the Context form of getPreLoginInfo picks which LoginActivity.start form to call.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.ExpandAccount;
import com.evvonex.im.bean.Maintenance;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.listener.PreLoginListener;
import com.evvonex.im.listener.PreLoginTwoListener;
import com.evvonex.im.ui.activity.LoginActivity;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.ConfigApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreLoginUtils {

	/**
	 * getPrepareLoginResponse matches these strings exactly and pairs each one with a localized
	 * reason string.
	 */
	public static final String ERROR_2001 = "Error:2001";
	public static final String ERROR_2002 = "Error:2002";
	public static final String ERROR_2003 = "Error:2003";
	public static final String ERROR_2004 = "Error:2004";
	public static final String ERROR_2005 = "Error:2005";
	public static final String ERROR_2006 = "Error:2006";
	public static final String ERROR_2007 = "Error:2007";

	/**
	 * Shared across calls and rewritten by every getPrepareLoginExpandAccount call: it is cleared
	 * first, then refilled, and a key seen twice keeps its last value.
	 */
	public static Map<String, String> expandAccountMap = new HashMap<String, String>();


	/**
	 * Returns the "apptitle" field of the user's last prelogin JSON, and falls back to ip both
	 * when there is no JSON and when the field is empty.
	 */
	public static String getAppTitle(String ip,long userId){
		String preLoginJson = RequestHelper.getLastPreLogin(userId);
		if (!TextUtils.isEmpty(preLoginJson)) {
			String apptitle = JsonUtils.parseJson(preLoginJson, "apptitle");
			if(!TextUtils.isEmpty(apptitle))
				return apptitle;
		}
		return ip;
	}

	/**
	 * Unlike getAppTitle, this returns whatever JsonUtils.parseJson yields for "Elogo" once JSON
	 * exists, with no fallback to ip when that value is empty.
	 */
	public static String getElogo(String ip,long userId){
		String preLoginJson = RequestHelper.getLastPreLogin(userId);
		if (!TextUtils.isEmpty(preLoginJson)) {
			return JsonUtils.parseJson(preLoginJson, "Elogo");
		}
		return ip;
	}

	/**
	 * Same lookup as above, but on JSON the caller already holds instead of the user's stored
	 * copy.
	 */
	public static String getElogo(String ip,String json){
		if (!TextUtils.isEmpty(json)) {
			return JsonUtils.parseJson(json, "Elogo");
		}
		return ip;
	}

	/**
	 * Runs RequestHelper.preLogin on the caller's thread and blocks it; the listener overload
	 * below does the same work on a new thread.
	 */
	public static String getElogo(final String server){
		String preLoginJson = RequestHelper.preLogin(server);
		if (!TextUtils.isEmpty(preLoginJson)) {
			return JsonUtils.parseJson(preLoginJson, "Elogo");
		}
		return server;
	}
	
	/**
	 * A new thread is started on every call, and doPreLoginResult runs on that worker thread
	 * rather than the caller's.
	 */
	public static void getElogo(final String server, final PreLoginListener preLoginListener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String preLoginJson = RequestHelper.preLogin(server);
				if (!TextUtils.isEmpty(preLoginJson)) {
					preLoginListener.doPreLoginResult(JsonUtils.parseJson(preLoginJson, "Elogo"));
				} else {
					preLoginListener.doPreLoginResult(server);
				}
			}
		}).start();
	}
	
	/**
	 * Returns the serverhost OutterIP whenever serverhost is present, even if that field itself is
	 * null or empty; ip is used only when there is no JSON, no parsed object or no serverhost.
	 */
	public static String getOutterIP(String ip,long userId){
		String preLoginJson = RequestHelper.getLastPreLogin(userId);
		if (!TextUtils.isEmpty(preLoginJson)) {
			PrepareLoginResponse res = GsonUtil.getInstance().getGson().fromJson(preLoginJson, PrepareLoginResponse.class);
			if(res != null){
				if(res.getServerhost() != null){
					return res.getServerhost().OutterIP;
				}
			}
		}
		return ip;
	}
	
	/**
	 * On the worker thread, reports OutterIP when it is non-empty, otherwise the Elogo value. When
	 * the prelogin returned nothing or could not be parsed, it reports the server.
	 */
	public static void getOutIp(final String server, final PreLoginListener preLoginListener) {
		// The listener is called exactly once per path, always from this new thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String preLoginJson = RequestHelper.preLogin(server);
				if (!TextUtils.isEmpty(preLoginJson)) {
					PrepareLoginResponse res = parseResponse(preLoginJson);
					if(res == null)
						preLoginListener.doPreLoginResult(server);
					else if(res.getServerhost() != null && !TextUtils.isEmpty(res.getServerhost().OutterIP))
						preLoginListener.doPreLoginResult(res.getServerhost().OutterIP);
					else
						preLoginListener.doPreLoginResult(res.getElogo());
				} else {
					preLoginListener.doPreLoginResult(server);
				}
			}
		}).start();
	}

	/**
	 * Chooses the value the same way as getOutIp and also passes the raw JSON. Unparseable JSON is
	 * still passed through with server as the value; an empty prelogin result gives server and "".
	 */
	public static void getOutIpTwo(final String server, final PreLoginTwoListener preLoginListener) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String preLoginJson = RequestHelper.preLogin(server);
				if (!TextUtils.isEmpty(preLoginJson)) {
					PrepareLoginResponse res = parseResponse(preLoginJson);
					if(res == null)
						preLoginListener.doPreLoginResult(server,preLoginJson);
					else if(res.getServerhost() != null && !TextUtils.isEmpty(res.getServerhost().OutterIP))
						preLoginListener.doPreLoginResult(res.getServerhost().OutterIP,preLoginJson);
					else
						preLoginListener.doPreLoginResult(res.getElogo(),preLoginJson);
				} else {
					preLoginListener.doPreLoginResult(server,"");
				}
			}
		}).start();
	}
	
	/**
	 * Reports the "registrable" switch as "1" or "0". An empty prelogin result reports "1", but
	 * JSON that fails to parse reports "0", because parseResponse returns null.
	 */
	public static void getPreLoginInfo(final String server, final PreLoginListener preLoginListener) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String preLoginJson = RequestHelper.preLogin(server);
				if (!TextUtils.isEmpty(preLoginJson)) {
					PrepareLoginResponse res = parseResponse(preLoginJson);
					if(res != null && "1".equals(res.getRegistrable()))
						preLoginListener.doPreLoginResult("1");
					else
						preLoginListener.doPreLoginResult("0");
				} else {
					preLoginListener.doPreLoginResult("1");
				}
			}
		}).start();
	}

	/**
	 * All synchronized static methods here share the PreLoginUtils.class lock. The JSON is written
	 * to SaveLog before parsing, and null is returned when the stored JSON is empty.
	 */
	public static synchronized PrepareLoginResponse getPrepareLoginSwitch(long userId) {
		String preLoginJson = RequestHelper.getLastPreLogin(userId);
		SaveLog.save("PreLoginUtils getPrepareLoginSwitch:" + preLoginJson, 0);
		return !TextUtils.isEmpty(preLoginJson) ? GsonUtil.getInstance().getGson().fromJson(preLoginJson, PrepareLoginResponse.class) : null;
	}
	
	public static synchronized PrepareLoginResponse getPrepareLoginSwitch(String preLoginJson) {
		SaveLog.save("PreLoginUtils getPrepareLoginSwitch:" + preLoginJson, 0);
		return !TextUtils.isEmpty(preLoginJson) ? GsonUtil.getInstance().getGson().fromJson(preLoginJson, PrepareLoginResponse.class) : null;
	}

	/**
	 * For each object in the "accounts" array, every key/value pair becomes one ExpandAccount and
	 * one map entry. Example: {"accounts":[{"a":"1","b":"2"},{"a":"3"}]} gives a list of three
	 * items (a=1, b=2, a=3) and a map {a=3, b=2}. The map is cleared even when the JSON is empty.
	 * On a JSONException, the entries added before the failure remain.
	 */
	public static synchronized List<ExpandAccount> getPrepareLoginExpandAccount(String preLoginJson) {
		List<ExpandAccount> expandAccountList = new ArrayList<ExpandAccount>();
		expandAccountMap.clear();
		if (!TextUtils.isEmpty(preLoginJson)) {
			JSONObject object = null;
			try {
				object = new JSONObject(preLoginJson);
				if (object.has("accounts")) {
					JSONArray array = object.getJSONArray("accounts");
					if (null != array && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = (JSONObject) array.get(i);
							Iterator<String> sIterator =  obj.keys();
							while(sIterator.hasNext()){
								String key = sIterator.next();
								String value = obj.getString(key);
								ExpandAccount expandAccount = new ExpandAccount();
								expandAccount.setKey(key);
								expandAccount.setValue(value);
								expandAccountList.add(expandAccount);
								expandAccountMap.put(key, value);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return expandAccountList;
	}
	
	
	/**
	 * Same walk over "accounts" as above, but it fills a new map for each call and leaves
	 * expandAccountMap untouched.
	 */
	public static synchronized Map<String, String> getAccountExtends(String extendJson) {
		Map<String,String> extendAccountMap = new HashMap<String, String>();
		if (!TextUtils.isEmpty(extendJson)) {
			JSONObject object = null;
			try {
				object = new JSONObject(extendJson);
				if (object.has("accounts")) {
					JSONArray array = object.getJSONArray("accounts");
					if (null != array && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = (JSONObject) array.get(i);
							Iterator<String> sIterator =  obj.keys();
							while(sIterator.hasNext()){
								String key = sIterator.next();
								String value = obj.getString(key);
								extendAccountMap.put(key, value);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return extendAccountMap;
	}

	/**
	 * When "entExtends" has elements, the result comes from Arrays.asList, so it is fixed-size and
	 * add or remove calls throw. Otherwise it is an empty ArrayList.
	 */
	public static List<String> getPreEntExtendsList(long userId) {
		List<String> list = new ArrayList<String>();
		String preLoginJson = RequestHelper.getLastPreLogin(userId);
		if (!TextUtils.isEmpty(preLoginJson)) {
			String[] arr = JsonUtils.parseJson2Arr(preLoginJson, "entExtends");
			if(arr != null && arr.length > 0){
				list = Arrays.asList(arr);
			}
		}
		return list;
	}
	
	/**
	 * Any Gson failure is logged through TrackLog and becomes null, so the worker threads above
	 * can still call their listener.
	 */
	private static PrepareLoginResponse parseResponse(String json) {
		try {
			return GsonUtil.getInstance().getGson().fromJson(json, PrepareLoginResponse.class);
		} catch (Exception e) {
			TrackLog.save("prepareLogin json error：" + json + "," + StringUtil.e2S(e));
			return null;
		}
	}

	/**
	 * Acts as a per-server cache kept in the server-history file. A stored non-empty entry is
	 * returned as is. Otherwise ConfigApi.getLoginExData is asked, and a non-empty answer is added
	 * and the whole map is written back.
	 */
	private static String doGetPreLoginJson(final String server){
		String preLoginJson = "";
		Map<String, String> serverMap = new HashMap<String, String>();
		Object result = IOUtils.file2Object(HashMap.class, null, SettingConfig.getServerHistoryPath());
		if(result != null){
			serverMap.putAll((Map<String, String>) result);
			preLoginJson = serverMap.get(server);
		}
		if(TextUtils.isEmpty(preLoginJson)){
			preLoginJson = ConfigApi.getLoginExData(server);
			if(!TextUtils.isEmpty(preLoginJson)){
				serverMap.put(server, preLoginJson);
				IOUtils.data2File(serverMap, SettingConfig.getServerHistoryPath());
			}
		}
		return preLoginJson;
	}
	
	/**
	 * prelogin must be non-null, since equals is called on it. Exact error strings fill only why
	 * and err on a fresh object; Gson parse failures are logged and return that fresh, unfilled
	 * object.
	 */
	public static PrepareLoginResponse getPrepareLoginResponse(String prelogin){
		PrepareLoginResponse result = new PrepareLoginResponse();
		if(prelogin.equals(PreLoginUtils.ERROR_2001)){
			result.setWhy(IMApp.getInstance().getString(R.string.CODE_2001));
			result.setErr(PreLoginUtils.ERROR_2001);
		}else if(prelogin.equals(PreLoginUtils.ERROR_2002)){
			result.setWhy(IMApp.getInstance().getString(R.string.CODE_2002));
			result.setErr(PreLoginUtils.ERROR_2002);
		}else if(prelogin.equals(PreLoginUtils.ERROR_2003)){
			result.setWhy(IMApp.getInstance().getString(R.string.CODE_2003));
			result.setErr(PreLoginUtils.ERROR_2003);
		}else if(prelogin.equals(PreLoginUtils.ERROR_2004)){
			result.setWhy(IMApp.getInstance().getString(R.string.no_permission_login));
			result.setErr(PreLoginUtils.ERROR_2004);
		}else if(prelogin.equals(PreLoginUtils.ERROR_2005)){
			result.setWhy(IMApp.getInstance().getString(R.string.CODE_2005));
			result.setErr(PreLoginUtils.ERROR_2005);
		}else if(prelogin.equals(PreLoginUtils.ERROR_2006)){
			result.setWhy(IMApp.getInstance().getString(R.string.license_expired));
			result.setErr(PreLoginUtils.ERROR_2006);
		}else if(prelogin.equals(PreLoginUtils.ERROR_2007)){
			result.setWhy(IMApp.getInstance().getString(R.string.license_error));
			result.setErr(PreLoginUtils.ERROR_2007);
		}else if(prelogin.contains("Maintenance")){
			Maintenance maintenance = GsonUtil.getInstance().getGson().fromJson(prelogin, Maintenance.class);
			result.setRemark(maintenance.getRemark());
			result.setErr(maintenance.getErr());
			result.setResType(maintenance.getResType());
		}else{
			try{
				result = GsonUtil.getInstance().getGson().fromJson(prelogin, PrepareLoginResponse.class);
			}catch(Exception e){
				TrackLog.save("prepareLogin json error：" + prelogin + "," + StringUtil.e2S(e));
			}
		}
		return result;
	}
	
	/**
	 * Does nothing when the JSON is empty. The longer LoginActivity.start form, which carries the
	 * login type, customize, entExtends and isPhoneLogin values, is used only when customize or
	 * the entExtends result from StringUtil.changeStringsToString is non-empty.
	 */
	public static void getPreLoginInfo(String preLoginJson, Context mContext, String ip, String account, boolean isDirect,
			boolean isGoToRegister, String countryName, String countryCode) {
		if (!TextUtils.isEmpty(preLoginJson)) {
			String logo = JsonUtils.parseJson(preLoginJson, "Logintype");
			String customFiled = JsonUtils.parseJson(preLoginJson, "customize");
			String entExtendsFiled = StringUtil.changeStringsToString(
					JsonUtils.parseJson2Arr(preLoginJson, "entExtends"), "");
			String isPhoneLogin = JsonUtils.parseJson(preLoginJson, "isPhoneLogin");
			if (!TextUtils.isEmpty(customFiled) || !TextUtils.isEmpty(entExtendsFiled)) {
				LoginActivity.start(mContext, isDirect, ip, logo, customFiled, entExtendsFiled, isPhoneLogin, ip, account,
						isGoToRegister, preLoginJson, countryName, countryCode);
			} else {
				LoginActivity.start(mContext, isDirect, ip, ip, account, isGoToRegister, preLoginJson, countryName,
						countryCode);
			}
		}
	}
	
	/**
	 * Returns false only when the main account exists, its stored prelogin parses, and "service"
	 * is non-null and not "1". No account, no JSON or a missing field all give true.
	 */
	public static boolean isAllowMulti(){
		Account mainAccount = RequestHelper.getAccountInfo();
		if(mainAccount != null){
			PrepareLoginResponse prepareLoginResponse = PreLoginUtils.getPrepareLoginSwitch(mainAccount.getID());
			if (prepareLoginResponse != null && prepareLoginResponse.getService() != null && !prepareLoginResponse.getService().equals("1"))
				return false;
		}
		return true;
	}
	
	/**
	 * Same rule as isAllowMulti, applied to the child account found by accountId.
	 */
	public static boolean isChildAllowMulti(long accountId){
		Account account = RequestHelper.getChildAccount(accountId);;
		if(account != null){
			PrepareLoginResponse prepareLoginResponse = PreLoginUtils.getPrepareLoginSwitch(account.getID());
			if (prepareLoginResponse != null && prepareLoginResponse.getService() != null && !prepareLoginResponse.getService().equals("1"))
				return false;
		}
		return true;
	}


	/**
	 * Expects a top-level JSON array rather than an object with "accounts". Example:
	 * [{"k":"v"},{"k":"w"}] gives {k=w}. A JSONException keeps what was added before it.
	 */
	public static synchronized Map<String, String> getExtendsMap(String extendJson) {
		Map<String,String> extendAccountMap = new HashMap<String, String>();
		if (!TextUtils.isEmpty(extendJson)) {
			try {
				JSONArray array = new JSONArray(extendJson);
				if (null != array && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
						JSONObject obj = (JSONObject) array.get(i);
						Iterator<String> sIterator =  obj.keys();
						while(sIterator.hasNext()){
							String key = sIterator.next();
							String value = obj.getString(key);
							extendAccountMap.put(key, value);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return extendAccountMap;
	}

	
}
