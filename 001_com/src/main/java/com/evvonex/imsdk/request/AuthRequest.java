/*
 * Wraps the native auth service for registration, login, logout, password handling, access tokens
 * and phone or mail binding, each as a static method taking the service object as its first
 * argument. Most methods log the call, check the required arguments and, on a bad one, hand the
 * callback to paramErrorCallback from SDKRequest and return without calling the service. Otherwise
 * the ResultCallBack is adapted by the CallBackHelper method matching its result types, and Oauth
 * and VerifyCodes beans are first mapped to the service's types by ModelConvert. The three login
 * variants and two getters return the service's value directly.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.bean.AuthUserBean;
import com.evvonex.imsdk.bean.Oauth;
import com.evvonex.imsdk.bean.UpgradeInfo;
import com.evvonex.imsdk.bean.VerifyCodes;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.util.Map;

import vrv.imsdk.api.VimService;

public class AuthRequest extends SDKRequest {
    private static final String TAG = AuthRequest.class.getSimpleName();

    /**
     * The four reg*Cb methods register listeners without argument checks, adapting each callback
     * to the generic result types it declares.
     */
    public static void regNetChangedCb(final VimService.IAuthService authService, final ResultCallBack<Integer, Void, Void> callBack) {
        authService.regNetChangedCb(CallBackHelper.cbInt(callBack));
    }

    public static void regDbUpdatedCb(final VimService.IAuthService authService, final ResultCallBack<Integer, Void, Void> callBack) {
        authService.regDbUpdatedCb(CallBackHelper.cbInt(callBack));
    }

    public static void regReLoginCb(final VimService.IAuthService authService, final ResultCallBack<Integer, Long, Void> callBack) {
        authService.regReLoginCb(CallBackHelper.cbIntLong(callBack));
    }

    public static void regUpgradeCb(final VimService.IAuthService authService, final ResultCallBack<UpgradeInfo, Void, Void> callBack) {
        authService.regUpgrageCb(CallBackHelper.cbUpgrade(callBack));
    }

    /**
     * All four strings must be non-empty; TextUtils.isEmpty treats null and "" alike, so either
     * one stops the call before the service is reached.
     */
    public static void quickRegister(final VimService.IAuthService authService, final String ip, final String name, final String cellPhone, final String password,
                                     final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>quickRegister<<<---");
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(name) || TextUtils.isEmpty(cellPhone) || TextUtils.isEmpty(password)) {
            VIMLog.e(TAG, "quickRegister param error!");
            paramErrorCallback(callBack);
            return;
        }
        authService.quickRegister(ip, name, cellPhone, password, CallBackHelper.cbError(callBack));
    }

    /**
     * Only ip and cellPhone are checked; the Integer result is delivered through cbErrInt.
     */
    public static void getRegCode(final VimService.IAuthService authService, final String ip, final String cellPhone,
                                  final ResultCallBack<Integer, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getRegCode<<<---");
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(cellPhone)) {
            VIMLog.e(TAG, "getRegisterCode param error!");
            paramErrorCallback(callBack);
            return;
        }
        authService.getRegCode(ip, cellPhone, CallBackHelper.cbErrInt(callBack));
    }

    /**
     * No argument checks here, so null values go to the service as they are, unlike resetPassword,
     * which replaces them with empty strings.
     */
    public static void signUp(final VimService.IAuthService authService, final String identifyCode, final String cellPhone, final String password,
                              final ResultCallBack<Long, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>signUp<<<---");
        authService.signup(identifyCode, cellPhone, password, CallBackHelper.cbErrLong(callBack));
    }

    public static void getResetPwCode(final VimService.IAuthService authService, final String ip, final String cellPhone,
                                      final ResultCallBack<Integer, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getResetPwCode<<<---");
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(cellPhone)) {
            VIMLog.e(TAG, "getResetPasswordCode param error!");
            paramErrorCallback(callBack);
            return;
        }
        authService.getResetPwCode(ip, cellPhone, CallBackHelper.cbErrInt(callBack));
    }

    public static void resetPassword(final VimService.IAuthService authService, final String identifyCode, final String cellPhone, final String password,
                                     final ResultCallBack callBack) {
        // Nulls become empty strings so the service never receives null; empty values are not
        // rejected, so any validation happens in the service.
        String phone = cellPhone == null ? "" : cellPhone;
        String idCode = identifyCode == null ? "" : identifyCode;
        String newPw = password == null ? "" : password;

        VIMLog.i(TAG, "--->>>resetPassword<<<---");
        authService.resetPasswd(idCode, phone, newPw, CallBackHelper.cbError(callBack));
    }

    /**
     * Takes no arguments besides the service; the rule comes back as an Integer through cbErrInt.
     */
    public static void getPasswordRule(final VimService.IAuthService authService, final ResultCallBack<Integer, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getPasswordRule<<<---");
        authService.getPasswordRule(CallBackHelper.cbErrInt(callBack));
    }

    /**
     * Returns -1 without calling the service when username or ip is empty; otherwise it returns
     * whatever long the service returns. Username and ip are logged, the password is not.
     */
    public static long login(final VimService.IAuthService authService, final String username, String password, final String ip,
                             final ResultCallBack<Long, String, Void> callBack) {
        VIMLog.i(TAG, "--->>>login/" + username + "/" + ip + "<<<---");
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(ip)) {
            VIMLog.e(TAG, "login param error!");
            paramErrorCallback(callBack);
            return -1;
        }
        // A null password is allowed and sent as an empty string, so only username and ip are
        // required.
        password = password == null ? "" : password;

        return authService.login(username, password, ip, CallBackHelper.cbErrLongLongStr(callBack));
    }

    /**
     * The userID must pass ChatMsgApi.validTarget and ip must be non-empty, otherwise -1 is
     * returned and the callback gets the parameter error.
     */
    public static long autoLogin(final VimService.IAuthService authService, final long userID, final String ip, final ResultCallBack<Long, String, Void> callBack) {
        VIMLog.i(TAG, "--->>>autoLogin/" + userID + "/" + ip + "<<<---");
        if (!ChatMsgApi.validTarget(userID) || TextUtils.isEmpty(ip)) {
            VIMLog.e(TAG, "autoLogin param error!");
            paramErrorCallback(callBack);
            return -1;
        }
        return authService.autoLogin(userID, ip, CallBackHelper.cbErrLongLongStr(callBack));
    }

    /**
     * The ip is passed on without a check, so null or empty values reach the service.
     */
    public static long offline2Login(final VimService.IAuthService authService, final String ip, final ResultCallBack<Long, String, Void> callBack) {
        VIMLog.i(TAG, "--->>>offline2Login<<<---");
        return authService.offLineToLogin(ip, CallBackHelper.cbErrLongLongStr(callBack));
    }

    /**
     * Unlike the other login methods this returns nothing, so the outcome reaches the caller only
     * through the callback.
     */
    public static void offlineLogin(final VimService.IAuthService authService, final long userID, String password, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>offlineLogin<<<---");
        if (!ChatMsgApi.validTarget(userID)) {
            VIMLog.e(TAG, "offlineLogin param error!");
            paramErrorCallback(callBack);
            return;
        }
        password = password == null ? "" : password;
        authService.offlineLogin(userID, password, CallBackHelper.cbError(callBack));
    }

    public static void logout(final VimService.IAuthService authService, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>logout<<<---");
        authService.logout(CallBackHelper.cbError(callBack));
    }

    /**
     * operateID is passed unchecked; no value is rejected here.
     */
    public static void abortLogin(final VimService.IAuthService authService, final long operateID, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>abortLogin<<<---");
        authService.abortLogin(operateID, CallBackHelper.cbError(callBack));
    }

    /**
     * uuid must be non-empty, but identifyCode is only checked for null, so an empty code still
     * reaches the service.
     */
    public static void verifyImgCode(final VimService.IAuthService authService, final String uuid, String identifyCode, final ResultCallBack<String, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>verifyImgCode<<<---");
        if (TextUtils.isEmpty(uuid) || identifyCode == null) {
            VIMLog.e(TAG, "verifyImgCode param error!");
            paramErrorCallback(callBack);
            return;
        }
        authService.verifyImgCode(uuid, identifyCode, CallBackHelper.cbErrStr(callBack));
    }

    public static void getSecUrl(final VimService.IAuthService authService, final String name, final ResultCallBack<String, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getSecUrl<<<---");
        if (TextUtils.isEmpty(name)) {
            VIMLog.e(TAG, "getSecUrl param error!");
            paramErrorCallback(callBack);
            return;
        }
        authService.getSecUrl(name, CallBackHelper.cbErrStr(callBack));
    }

    public static void changePassword(final VimService.IAuthService authService, final String oldPw, final String newPw, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>changePassword<<<---");
        // Also rejects a change to the same password, e.g. oldPw "abc" and newPw "abc";
        // String.equals is exact, so "abc" to "ABC" goes through.
        if (TextUtils.isEmpty(oldPw) || TextUtils.isEmpty(newPw) || oldPw.equals(newPw)) {
            VIMLog.e(TAG, "changePassword param error!");
            paramErrorCallback(callBack);
            return;
        }
        authService.changePassword(oldPw, newPw, CallBackHelper.cbError(callBack));
    }

    /**
     * No arguments to check; the key arrives as a String through cbErrStr.
     */
    public static void getClientKey(final VimService.IAuthService authService, final ResultCallBack<String, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getClientKey<<<---");
        authService.getClientKey(CallBackHelper.cbErrStr(callBack));
    }

    /**
     * Synchronous: returns the service's ticket directly, with no callback.
     */
    public static String getLoginTicket(final VimService.IAuthService authService) {
        VIMLog.i(TAG, "--->>>getLoginTicket<<<---");
        return authService.getLoginTicket();
    }

    /**
     * The Oauth bean is converted by ModelConvert without a null check here.
     */
    public static void getLoginAuthCode(final VimService.IAuthService authService, final Oauth oauth, final ResultCallBack<String, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getLoginAuthCode<<<---");
        authService.getLoginAuthCode(ModelConvert.oauth2Service(oauth), CallBackHelper.cbErrStr(callBack));
    }

    /**
     * The result arrives as a map from Long to String through cbLongStringMap.
     */
    public static void getVerifyCodes(final VimService.IAuthService authService, final VerifyCodes verifyCodes, final ResultCallBack<Map<Long, String>, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getVerifyCodes<<<---");
        authService.getqVerifyCodes(ModelConvert.verifyCodes2Service(verifyCodes), CallBackHelper.cbLongStringMap(callBack));
    }
    /**
     * appID, accountType and appSecret go to the service unchecked; the token arrives as a String.
     */
    public static void getAuthAccessToken(final VimService.IAuthService authService, final long appID,
                                          final String accountType, final String appSecret,
                                          final ResultCallBack<String, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getAuthAccessToken<<<---");
        authService.getAuthAccessToken(appID,accountType,appSecret, CallBackHelper.cbErrStr(callBack));
    }
    /**
     * Passes appID, appType and accessToken through unchecked; the result arrives as a String
     * through cbErrStr.
     */
    public static void checkOrRefreshAccessToken(final VimService.IAuthService authService, final long appID,
                                                 final int appType, final String accessToken,
                                                 final ResultCallBack<String, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>checkOrRefreshAccessToken<<<---");
        authService.checkOrRefreshAccessToken(appID, appType, accessToken, CallBackHelper.cbErrStr(callBack));
    }
    /**
     * The result is adapted into an AuthUserBean by cbAuthUserBean.
     */
    public static void getAuthUserBean(final VimService.IAuthService authService, final long appID,
                                       final String accessToken, final ResultCallBack<AuthUserBean, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getAuthUserBean<<<---");
        authService.getAuthUserBean(appID, accessToken, CallBackHelper.cbAuthUserBean(callBack));
    }
    /**
     * An empty or null url is rejected before the service is called.
     */
    public static void getWebSiteAuth(final VimService.IAuthService authService, final String url, final ResultCallBack<String, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getWebSiteAuth<<<---");
        if (TextUtils.isEmpty(url)) {
            VIMLog.e(TAG, "website is NULL");
            paramErrorCallback(callBack);
            return;
        }
        authService.getWebSiteAuth(url, CallBackHelper.cbErrStr(callBack));
    }
    public static boolean verifyPKSign(VimService.IAuthService authService) {
        VIMLog.i(TAG, "--->>>verifyPKSign<<<---");
        return false;
    }

    /**
     * Synchronous, like getLoginTicket: the key is returned directly.
     */
    public static String getPrivateKey(VimService.IAuthService authService) {
        VIMLog.i(TAG, "--->>>getPrivateKey<<<---");
        return authService.getPrivateKey();
    }

    public static void getBindPhoneCode(final VimService.IAuthService authService,final String phone,final String language,
                                                final ResultCallBack<Integer, Long, Void> callBack) {
        VIMLog.i(TAG, "--->>>getBindPhoneCode<<<---");
        if(TextUtils.isEmpty(phone)) {
            VIMLog.e(TAG, "getBindPhoneCode param error!");
            paramErrorCallback(callBack);
            return;
        }
        // A null or empty language is replaced by the device's local language from
        // SDKUtils.getLocalLanguage before the call, so the service always receives a language
        // from this method.
        authService.getBindPhoneCode(phone,TextUtils.
                isEmpty(language)? SDKUtils.getLocalLanguage(VIMClient.getContext()):language, CallBackHelper.cbErrIntLong(callBack));
    }
    public static void bindPhone(final VimService.IAuthService authService, final String phone, final String verifyCode,
                                 final long registryID, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>bindPhone<<<---");
        // registryID must be positive: 0 or a negative value is rejected along with an empty phone
        // or verifyCode.
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || registryID <=0) {
            VIMLog.e(TAG, "bindPhone param error!");
            paramErrorCallback(callBack);
            return;
        }

        authService.bindPhone(phone,verifyCode,registryID, CallBackHelper.cbError(callBack));
    }

    public static void bindMail(final VimService.IAuthService authService, final String email, final ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>bindMail<<<---");
        // Only emptiness is checked; the address format is not validated here.
        if(TextUtils.isEmpty(email)) {
            VIMLog.e(TAG, "bindMail param error!");
            paramErrorCallback(callBack);
            return;
        }

        authService.bindMail(email, CallBackHelper.cbError(callBack));
    }
}
