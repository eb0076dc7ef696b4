package com.evvonex.imsdk.model;

import android.text.TextUtils;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.bean.AuthUserBean;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.bean.Oauth;
import com.evvonex.imsdk.bean.VerifyCodes;
import com.evvonex.imsdk.listener.DBUpdateListener;
import com.evvonex.imsdk.request.AuthRequest;
import com.evvonex.imsdk.request.ConfigRequest;
import com.evvonex.imsdk.service.ApNotifyService;
import com.evvonex.imsdk.util.VIMLog;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * Login type codes sent to the server as the suffix of "account:type"; for example account "alice"
 * with TYPE_MAIL goes out as "alice:3".
 */
public final class AuthService extends BaseService {

  public final static byte TYPE_PHONE = 1;
  public final static byte TYPE_MAIL = 3;
  public final static byte TYPE_USER_ID = 4;
  public final static byte TYPE_IDCARD = 5;
  public final static byte TYPE_DOOD = 6;
  public final static byte TYPE_CUSTOM = 7;

  private LoginInfo registerInfo;
  private Account account = null;
  private VimService.IAuthService authService;
  private DBUpdateListener dbUpdateListener;

  /**
   * Binds to the auth service of this client's own IM client, so each SDKClient signs in on its
   * own.
   */
  AuthService(SDKClient client) {
    super(client);
    authService = client.getIMClient().authService();
  }

  /**
   * 观察数据库更新
   */
  public void observeDBUpdateListener(DBUpdateListener listener) {
    // Only one listener is kept; a second call replaces the first, and null turns notifications
    // off.
    this.dbUpdateListener = listener;
  }

  /**
   * 是否自动登录
   *
   * @return true 是 false否
   */
  public boolean isAutoLogin() {
    // Secondary clients always report true; only the main client checks the saved login record.
    if (!isMainClient()) {
      return true;
    }
    LoginInfo loginInfo = getLastLoginInfo();
    // Auto login needs a saved record with a non-zero user ID and both auto-login and
    // remember-password set.
    if (loginInfo == null || loginInfo.getUserID() == 0 || !loginInfo.isAutoLogin()
        || !loginInfo.isRememberPass()) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * 获取最后保留的登录信息
   *
   * @return LoginInfo
   */
  public LoginInfo getLastLoginInfo() {
    return ConfigApi.getLoginInfo();
  }

  /**
   * 获取所有登录信息
   *
   * @return : List<LoginInfo>
   */
  public List<LoginInfo> getAllLoginInfo() {
    return ConfigApi.getAllLoginInfo();
  }

  /**
   * 获取登录自定义信息
   *
   * @return : String
   */
  public String getPreLogin(String server) {
    return ConfigApi.getLoginExData(server);
  }

  /**
   * 获取上次登录服务端
   *
   * @return : String
   */
  public String getLastPreLogin(long userID) {
    return ConfigApi.getLastPreLoginData(userID);
  }

  /**
   * 快速注册
   *
   * @param server 服务器地址
   * @param name 昵称
   * @param account 账号
   * @param pwd 密码
   */
  private void quickRegister(final String server, final String name, final String account,
      final String pwd, final ResultCallBack callBack) {
    // Bad input only logs and returns; the callback is never called in this case.
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(server)
        || account.length() < 4) {
      VIMLog.e("register param invalid");
      return;
    }

    registerInfo = new LoginInfo();
    registerInfo.setName(name);
    registerInfo.setAccount(account);
    registerInfo.setServer(server);
    registerInfo.setAutoLogin(false);
    registerInfo.setRememberPass(false);
    // Same value as TYPE_CUSTOM.
    registerInfo.setUserType((byte) 7);

    AuthRequest.quickRegister(authService, server, name, account, pwd,
        new ResultCallBack() {

          @Override
          public void onSuccess(Object result, Object secResult, Object thrResult) {
            if (callBack != null) {
              callBack.onSuccess(null, null, null);
            }
            // Runs after the caller's callback, so the caller sees the result before the register
            // info is saved.
            setRegisterConfig(0l);
          }

          @Override
          public void onError(int errorCode, String msg) {
            if (callBack != null) {
              callBack.onError(errorCode, msg);
            }
          }
        });
  }

  /**
   * 获取注册验证码
   *
   * @param userType 类型:{@linkplain #TYPE_PHONE} or {@linkplain #TYPE_MAIL}
   * @param server 服务器地址 {@see #getPreLogin(String)}
   * @param account 账号
   * @param callBack 回调
   */
  public void getRegCode(byte userType, String server, String account,
      final ResultCallBack<Integer, Void, Void> callBack) {
    // Rejects an empty account or server, or an account shorter than 4 characters, without calling
    // the callback.
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(server)
        || account.length() < 4) {
      VIMLog.e("register param invalid");
      return;
    }

    // Kept until signUp succeeds; signUp saves it through setRegisterConfig.
    registerInfo = new LoginInfo();
    registerInfo.setUserType(userType);
    registerInfo.setAccount(account);
    registerInfo.setServer(server);
    registerInfo.setAutoLogin(false);
    registerInfo.setRememberPass(false);

    // Account and type travel as one string, e.g. "alice:1" for TYPE_PHONE.
    AuthRequest.getRegCode(authService, server, account + ":" + userType,
        callBack);
  }

  /**
   * 注册
   *
   * @param verifyCode 验证码
   * @param user 用户
   * @param pwd 密码
   * @param callBack 回调 Long 用户ID
   */
  public void signUp(String verifyCode, final String user, final String pwd,
      final ResultCallBack<Long, Void, Void> callBack) {
    AuthRequest.signUp(authService, verifyCode, user, pwd,
        new ResultCallBack<Long, Void, Void>() {

          @Override
          public void onSuccess(Long result, Void secResult, Void thrResult) {
            if (callBack != null) {
              callBack.onSuccess(result, null, null);
            }
            setRegisterConfig(0l);
          }

          @Override
          public void onError(int errorCode, String msg) {
            if (callBack != null) {
              callBack.onError(errorCode, msg);
            }
          }
        });
  }

  /**
   * Saves the pending register info once, only on the main client, with the given user ID. A saved
   * ID of 0 keeps isAutoLogin false until a real login stores an ID. The field is cleared on every
   * client, so a later success does not save it again.
   */
  private void setRegisterConfig(long userID) {
    if (registerInfo != null) {
      if (isMainClient()) {
        registerInfo.setUserID(userID);
        ConfigApi.setLoginInfo(registerInfo);
      }
      registerInfo = null;
    }
  }

  /**
   * 获取password通道密码规则
   *
   * @param callBack 回调
   */
  public void getPasswordRule(ResultCallBack<Integer, Void, Void> callBack) {
    AuthRequest.getPasswordRule(authService, callBack);
  }

  /**
   * 根据登录账号和注册时的账号类型获取重置密码验证码
   *
   * @param userType 类型:{@linkplain #TYPE_PHONE} or {@linkplain #TYPE_MAIL}
   * @param server 服务器地址 {@see #getPreLogin(String)}
   * @param account 账号
   * @param callBack 回调
   */
  public void getResetPasswordCode(byte userType, String server, String account,
      final ResultCallBack<Integer, Void, Void> callBack) {
    AuthRequest.getResetPwCode(authService, server, account + ":" + userType,
        callBack);
  }

  /**
   * 重置密码
   *
   * @param verifyCode 验证码
   * @param newPW 新密码
   * @param callBack 回调
   */
  public void resetPassword(String verifyCode, String newPW,
      final ResultCallBack callBack) {
    AuthRequest.resetPassword(authService, verifyCode, "", newPW, callBack);
  }

  /**
   * 设置密码通道是否是老密码规则
   *
   * @param isCrypt 老密码通道设置为True
   * @return True Or false
   */
  public boolean setPwIsCrypt(boolean isCrypt) {
    return ConfigRequest.setPwIsCrypt(client.getIMClient().configService(), isCrypt);
  }

  /**
   * 设置是否使用Https登录
   *
   * @param https Https登录设置
   * @return True Or false
   */
  public boolean setHttpsLogin(byte https) {
    return ConfigRequest.setHttpsLogin(client.getIMClient().configService(), https);
  }

  /**
   * 获取Https登录设置
   *
   * @return Https登录设置
   */
  public byte getHttpsLogin() {
    return ConfigRequest.getHttpsLogin(client.getIMClient().configService());
  }

  /**
   * 登录
   *
   * @param userType 类型:{@linkplain #TYPE_PHONE} or {@linkplain #TYPE_MAIL}
   * @param account 账号
   * @param pw 密码
   * @param server 服务器地址 {@see #getPreLogin(String)}
   * @param callBack 回调
   * @return 操作标识, 参数无效时为 -1
   */
  public long login(byte userType, String account, String pw, String server,
      final ResultCallBack<Long, Void, Void> callBack) {
    // Any empty argument is reported as error -3 and returns -1 without sending a request.
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pw)
        || TextUtils.isEmpty(server)) {
      VIMLog.e(TAG, "param is invalid");
      if (callBack != null) {
        callBack.onError(-3, "param is invalid");
      }
      return -1;
    }
    // The account is recorded and announced before the request starts, so it exists when
    // LoginCallBack runs setLoginConfig.
    this.account = new Account();
    this.account.setAccount(account);
    this.account.setServerInfo(server);
    this.account.setUserType(userType);
    client.getAccountService().notifyLoginCurrent(this.account);
    client.setServer(server);
    // The returned operation ID is what abortLogin takes.
    return AuthRequest.login(authService, account + ":" + userType, pw, server,
        new LoginCallBack(callBack));
  }

  public boolean setTicket(long userID, String ticket) {
    return ConfigRequest.setTicket(client.getIMClient().configService(), userID, ticket);
  }

  /**
   * 第三方登录
   *
   * @param userID 用户ID
   * @param userType 类型:{@linkplain #TYPE_PHONE} or {@linkplain #TYPE_MAIL} or
   *          {@linkplain #TYPE_USER_ID}
   * @param account 账号
   * @param server 服务器地址
   * @param ticket 从Oa获取的ticket
   * @param callBack 回调
   * @return 操作标识, 设置ticket失败时为 -1
   */
  public long exportAutoLogin(long userID, byte userType, String account, String server,
      String ticket, final ResultCallBack<Long, Void, Void> callBack) {
    // The ticket must be stored for this user ID before autoLogin sends the request.
    boolean ok = setTicket(userID, ticket);
    // a failed setTicket stops the login; the callback, if any, gets error -3
    if (!ok) {
      if (callBack != null) {
        callBack.onError(-3, "setTicket failure");
      }
      return -1;
    }
    // Unlike login, the user ID is known up front, so it is set on the client before the request.
    this.account = new Account();
    this.account.setUserType(userType);
    this.account.setAccount(account);
    this.account.setID(userID);
    this.account.setServerInfo(server);
    client.getAccountService().notifyLoginCurrent(this.account);
    client.setUserID(userID);
    client.setServer(server);
    return AuthRequest.autoLogin(authService, userID, server, new LoginCallBack(callBack));
  }

  /**
   * 自动登录
   *
   * @return 操作标识
   */
  public long autoLogin(long userID, String server,
      final ResultCallBack<Long, Void, Void> callBack) {
    account = new Account();
    LoginInfo loginInfo = getLastLoginInfo();
    // Saved type, account and name are reused only when the saved record belongs to the same user
    // ID. An empty server falls back to the saved server only in that case; otherwise it stays
    // empty.
    if (loginInfo != null && userID == loginInfo.getUserID()) {
      account.setUserType(loginInfo.getUserType());
      account.setAccount(loginInfo.getAccount());
      account.setName(loginInfo.getName());
      if (TextUtils.isEmpty(server)) {
        server = loginInfo.getServer();
      }
    }
    account.setID(userID);
    account.setServerInfo(server);
    client.getAccountService().notifyLoginCurrent(account);
    client.setUserID(userID);
    client.setServer(server);
    return AuthRequest.autoLogin(authService, userID, server, new LoginCallBack(callBack));
  }

  /**
   * 自动二次登录 （外网登录）
   *
   * @param server 服务器地址
   * @param callBack 回调
   * @return 操作标识
   */
  public long offline2Login(String server, final ResultCallBack<Long, Void, Void> callBack) {
    // No account is set up here. LoginCallBack still runs setLoginConfig, which uses whatever
    // account is current.
    return AuthRequest.offline2Login(authService, server, new LoginCallBack(callBack));
  }

  /**
   * The server's user ID replaces any earlier one on the client and on the current account. Only
   * the main client persists the login record and starts the background notify service.
   */
  private void setLoginConfig(long relid) {
    client.setUserID(relid);
    Account account = client.getAccountService().getCurrent();
    if (account != null) {
      account.setOnline(true);
      account.setID(relid);
    }
    client.getAccountService().setSubServer();
    if (isMainClient()) {
      //初始化目录
      ConfigApi.init();
      //配置最近的登录账号
      LoginInfo loginInfo = getLastLoginInfo();
      if (loginInfo == null) {
        loginInfo = new LoginInfo();
      }
      // Without a current account the earlier saved account fields are kept; only the user ID and
      // time change.
      if (account != null) {
        loginInfo.setAccount(account.getAccount());//账号
        loginInfo.setServer(account.getServerInfo());
        loginInfo.setUserType(account.getUserType());//账号类型
        loginInfo.setAutoLogin(true);
        loginInfo.setRememberPass(true);
      }
      loginInfo.setUserID(relid);//登录账号ID
      // Last login time is stored in epoch milliseconds.
      loginInfo.setLastTime(System.currentTimeMillis());
      ConfigApi.setLoginInfo(loginInfo);
      //配置后台服务
      ApNotifyService.start(VIMClient.getContext(), 0);
    }
  }

  public void offlineLogin(long relid, String pwd, final String server,
      final ResultCallBack callBack) {
    // Unlike the other logins, this never calls setLoginConfig, so nothing is saved. The caller is
    // notified before the new server is applied, so it still sees the old server during its
    // callback.
    ResultCallBack resultCallBack = new ResultCallBack() {
      @Override
      public void onSuccess(Object result, Object secResult, Object thrResult) {
        if (callBack != null) {
          callBack.onSuccess(null, null, null);
        }
        Account current = client.getAccountService().getCurrent();
        if (current != null) {
          current.setServerInfo(server);
        }
        client.setServer(server);
      }

      @Override
      public void onError(int errorCode, String msg) {
        if (callBack != null) {
          callBack.onError(errorCode, msg);
        }
      }
    };
    AuthRequest.offlineLogin(authService, relid, pwd, resultCallBack);
  }

  /**
   * 登出
   */
  public void logout(final ResultCallBack callBack) {
    // Local logout state is cleared whether or not the server call succeeds, and the caller always
    // gets onSuccess.
    AuthRequest.logout(authService, new ResultCallBack() {

      @Override
      public void onSuccess(Object result, Object secResult, Object thrResult) {
        setLogoutConfig();
        if (callBack != null) {
          callBack.onSuccess(null, null, null);
        }
      }

      @Override
      public void onError(int errorCode, String msg) {
        VIMLog.d(TAG, "logout failure code:" + errorCode);
        setLogoutConfig();
        if (callBack != null) {// 异常也返回成功 ！！！
          callBack.onSuccess(null, null, null);
        }
      }
    });
  }

  /**
   * The main client keeps its saved record but turns auto login off, so isAutoLogin returns false.
   * Remember-password is left as it was.
   */
  protected void setLogoutConfig() {
    if (isMainClient()) {
      VIMLog.i(TAG, "logout current account success !!!");
      LoginInfo loginInfo = getLastLoginInfo();
      if (loginInfo != null) {
        loginInfo.setAutoLogin(false);
        ConfigApi.setLoginInfo(loginInfo);
      }
      ApNotifyService.stop(VIMClient.getContext());
      client.reset();
    } else {
      VIMLog.i(TAG, "logout child account success !!!");
      // A secondary client tells the default client's account listeners first, then resets itself.
      SDKClient defClient = ClientManager.getDefault();
      if (defClient != null && defClient.getAccountService() != null) {
        defClient.getAccountService().notifyListener();
      }
      client.reset();
    }
  }

  /**
   * 撤销登录
   *
   * @param operateID 操作标识
   * @param callBack 回调
   */
  public void abortLogin(long operateID, ResultCallBack callBack) {
    AuthRequest.abortLogin(authService, operateID, callBack);
  }

  /**
   * 注册- 验证图片验证码
   *
   * @param userType 类型:{@linkplain #TYPE_PHONE} or {@linkplain #TYPE_MAIL} or
   *          {@linkplain #TYPE_USER_ID}
   * @param account 账号
   * @param imgCode 图片验证码
   * @param callBack 回调
   */
  public void verifyImgCode(byte userType, String account, String imgCode,
      ResultCallBack<String, Void, Void> callBack) {
    AuthRequest.verifyImgCode(authService, account, imgCode, callBack);
  }

  /**
   * 注册- 获取图片验证码链接
   *
   * @param server 服务器地址
   * @param callBack 回调
   */
  public void getSecUrl(String server, ResultCallBack<String, Void, Void> callBack) {
    AuthRequest.getSecUrl(authService, server, callBack);
  }

  /**
   * 修改密码
   *
   * @param oldPW 老密码
   * @param newPW 新密码
   * @param callBack 回调
   */
  public void changePassword(String oldPW, String newPW, ResultCallBack callBack) {
    AuthRequest.changePassword(authService, oldPW, newPW, callBack);
  }

  /**
   * 获取密钥
   *
   * @param callBack 回调
   */
  public void getClientKey(ResultCallBack<String, Void, Void> callBack) {
    AuthRequest.getClientKey(authService, callBack);
  }

  /**
   * 获取登录认证令牌
   *
   * @return 令牌
   */
  public String getLoginTicket() {
    return AuthRequest.getLoginTicket(authService);
  }

  /**
   * OAuth协议获取登录认证Code
   *
   * @param auth OAuth参数
   * @param callBack 回调
   */
  public void getLoginAuthCode(Oauth auth, ResultCallBack<String, Void, Void> callBack) {
    AuthRequest.getLoginAuthCode(authService, auth, callBack);
  }

  /**
   * OAuth协议认证获取accessToken
   *
   * @param appID 应用ID
   * @param accType 账号类型
   * @param appSecret 应用密钥
   * @param callBack 回调
   */
  public void getAuthAccessToken(long appID, String accType, String appSecret,
      ResultCallBack<String, Void, Void> callBack) {
    AuthRequest.getAuthAccessToken(authService, appID, accType, appSecret, callBack);
  }

  /**
   * 校验刷新accessToken
   *
   * @param appID 应用ID
   * @param accountType 账号类型
   * @param accessToken 旧Token
   * @param callBack 回调
   */
  public void checkOrRefreshAccessToken(long appID, int accountType, String accessToken,
      ResultCallBack<String, Void, Void> callBack) {
    AuthRequest
        .checkOrRefreshAccessToken(authService, appID, accountType, accessToken, callBack);
  }

  /**
   * 获取用户信息
   *
   * @param appID 应用ID
   * @param accessToken 授权Token
   * @param callBack 回调
   */
  public void getAuthUserBean(long appID, String accessToken,
      ResultCallBack<AuthUserBean, Void, Void> callBack) {
    AuthRequest.getAuthUserBean(authService, appID, accessToken, callBack);
  }

  /**
   * 获取webSite认证
   *
   * @param webSite 地址
   * @param callBack 回调
   */
  public void getWebSiteAuth(String webSite, ResultCallBack<String, Void, Void> callBack) {
    AuthRequest.getWebSiteAuth(authService, webSite, callBack);
  }

  /**
   * 获取验证码
   *
   * @param verifyCodes 验证码
   * @param callBack 回调
   */
  public void getVerifyCodes(VerifyCodes verifyCodes,
      ResultCallBack<Map<Long, String>, Void, Void> callBack) {
    AuthRequest.getVerifyCodes(authService, verifyCodes, callBack);
  }

  /**
   * 获取私钥
   *
   * @return 私钥
   */
  public String getPrivateKey() {
    return AuthRequest.getPrivateKey(authService);
  }

  /**
   * 获取绑定手机验证码
   *
   * @param phone 电话
   * @param language 语言
   * @param callBack 回调
   */
  public void getBindPhoneCode(String phone, String language,
      ResultCallBack<Integer, Long, Void> callBack) {
    AuthRequest.getBindPhoneCode(authService, phone, language, callBack);
  }

  /**
   * 绑定手机
   *
   * @param phone 电话
   * @param verifyCode 验证码
   * @param registryId 注册码
   * @param callBack 回调
   */
  public void bindPhone(String phone, String verifyCode, long registryId,
      ResultCallBack callBack) {
    AuthRequest.bindPhone(authService, phone, verifyCode, registryId, callBack);
  }

  /**
   * 绑定电子邮箱
   *
   * @param email 邮箱
   * @param callBack 回调
   */
  public void bindMail(String email, ResultCallBack callBack) {
    AuthRequest.bindMail(authService, email, callBack);
  }

  /**
   * Does nothing when no listener is registered.
   */
  protected void notifyDBUpdate(int status) {
    if (dbUpdateListener != null) {
      VIMLog.i(TAG, "notifyDBUpdate:" + status);
      dbUpdateListener.onUpdate(status);
    }
  }

  /**
   * Wraps the caller's callback. Login state is saved before the caller hears of success. The
   * server's second result is dropped.
   */
  private final class LoginCallBack implements ResultCallBack<Long, String, Void> {

    private ResultCallBack<Long, Void, Void> callBack;

    LoginCallBack(ResultCallBack<Long, Void, Void> callBack) {
      this.callBack = callBack;
    }

    @Override
    public void onSuccess(Long userID, String result, Void secResult) {
      VIMLog
          .i("login success, userID:" + userID + ",time:" + DateFormat.getTimeInstance()
              .format(new Date()));
      setLoginConfig(userID);
      if (callBack != null) {
        callBack.onSuccess(userID, null, null);
      }
    }

    @Override
    public void onError(int errorCode, String msg) {
      if (callBack != null) {
        callBack.onError(errorCode, msg);
      }
    }

  }

}
