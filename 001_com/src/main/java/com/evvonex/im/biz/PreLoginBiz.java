/*
 * Runs the pre-login handshake that fetches a server's login address, ports, update info and
 * feature switches before the real login. The public entry points wrap the work in a ThriftMethon
 * with code 113 and call execute(). The work builds a JSON body from device data and the account,
 * then POSTs it to the pre-login URL on the port at the head of PRELOGIN_HTTP_PORT_LIST, retrying
 * once on the second port. The response is copied into a UserProfile, may trigger
 * NormalUpdateUtils checks, and is reported to the IMHandler as messages and a parseResult call;
 * then the profile is saved. State shared across calls is the port order, welcomePic,
 * Global.SERVICE_URL and Global.RED_BAG_CONFIG.
 */
package com.evvonex.im.biz;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.PreLoginNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.PreloginParam;
import com.evvonex.im.thrift.PreloginServerResult;
import com.evvonex.im.upgrademodule.NormalUpdateUtils;
import com.evvonex.im.utils.DevicePropertyUtil;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.PreloginHttpParam;
import com.evvonex.im.vo.jsonbody.PreloginResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * All members are static, so the synchronized methods lock on PreLoginBiz.class, and this lock is
 * what serializes pre-logins started from different ThriftMethon runs.
 */
public class PreLoginBiz extends AbstractBiz
{
    private static final String TAG = PreLoginBiz.class.getSimpleName();

    private static final int PRELOGIN_TYPE_HTTPPOST = 1;

    /**
     * Both HTTP values send doPreLogin to doPreLoginHttp; only a preloginType outside these two
     * values would reach doPreLoginThrift.
     */
    private static final int PRELOGIN_TYPE_HTTPGET = 2;

    // 使用的是httppost方式
    private static final int preloginType = PRELOGIN_TYPE_HTTPPOST;

    // 欢迎界面的图片
    public static String welcomePic = "";

    /**
     * 预登录使用的端口，请求成功的端口排在最前
     */
    private static List<Integer> PRELOGIN_HTTP_PORT_LIST = new ArrayList<Integer>();

    /**
     * The initial order tries 10080 first, then 80. The HTTP methods read indexes 0 and 1
     * directly, so the list must keep at least two entries; sort() only reorders it.
     */
    static
    {
        PRELOGIN_HTTP_PORT_LIST.add(10080);
        PRELOGIN_HTTP_PORT_LIST.add(80);
    }

    /**
     * Stores the account in AccountManager before the HTTP pre-login, passing the account's own
     * server URL. Exceptions are caught inside run() and passed to doException, so the caller
     * learns the outcome only through handler.
     */
    public static void preLogin(final SimpleAccount user, final IMHandler handler)
    {
        // The same 113 is passed as the request code to handler.parseResult and as msg.arg2 in the
        // pre-login results below.
        ThriftMethon preLogin_ThriftMethon = new ThriftMethon(113, TAG
                + "@preLogin")
        {
            @Override
            public void run()
            {
                Log.i(TAG, "预登录用户 " + user.toString());
                try
                {
                    AccountManager.setSimpleAccount(user);
                    PreLoginBiz.doPreLogin(user.getUserAccount(), user.getServerUrl(), handler);
                } catch (Exception e)
                {
                    doException(handler, e, TAG + "@preLogin", true, false);
                    e.printStackTrace();
                }
            }
        };
        preLogin_ThriftMethon.execute();
    }

    /**
     * 传入信息进行预登陆
     * 
     * @param user
     * @param handler
     */
    public synchronized static void preForServer(final String mark, final SimpleAccount user,
            final IMHandler handler)
    {
        // Unlike preLoginForServer, this neither stores the account in AccountManager nor passes
        // isFirst. The false default means parseUpdate skips update checks, and ForceUp/AdviceUp
        // results go through parseResult.
        ThriftMethon preLogin_ThriftMethon = new ThriftMethon(113, TAG
                + "@preLogin")
        {
            @Override
            public void run()
            {
                Log.i(TAG, "预登录用户 " + user.toString());
                try
                {
                    PreLoginBiz.doPreLoginForServer(mark, user.getUserAccount(), handler);
                } catch (Exception e)
                {
                    doException(handler, e, TAG + "@preLogin", true, false);
                    e.printStackTrace();
                }
            }
        };
        preLogin_ThriftMethon.execute();
    }

    /**
     * 传入信息进行预登陆
     * 
     * @param user
     * @param handler
     */
    public synchronized static void preLoginForServer(final String mark, final SimpleAccount user,
            final IMHandler handler)
    {
        // Defaults isfirst to false, with the same effect as preForServer on update checks, but it
        // still sets the account in AccountManager.
        preLoginForServer(mark, user,handler,false);
    }
    
    /**
     * 传入信息进行预登陆
     * 
     * @param user
     * @param handler
     */
    public synchronized static void preLoginForServer(final String mark, final SimpleAccount user,
            final IMHandler handler, final boolean isfirst)
    {
        // The synchronized modifier here only covers creating and starting the ThriftMethon. The
        // body later takes the class lock again when it calls doPreLoginForServer, and isfirst is
        // carried through to the update handling.
        ThriftMethon preLogin_ThriftMethon = new ThriftMethon(113, TAG
                + "@preLogin")
        {
            @Override
            public void run()
            {
                Log.i(TAG, "预登录用户 " + user.toString());
                try
                {
                    AccountManager.setSimpleAccount(user);
                    PreLoginBiz.doPreLoginForServer(mark, user.getUserAccount(), handler, isfirst);
                } catch (Exception e)
                {
                    doException(handler, e, TAG + "@preLogin", true, false);
                    e.printStackTrace();
                }
            }
        };
        preLogin_ThriftMethon.execute();
    }

    protected synchronized static int doPreLoginForServer(String mark, String uacc,
            IMHandler handler) throws Exception
    {
        // Convenience overload that fixes isFirst to false.
        return doPreLoginForServer(mark, uacc, handler, false);
    }

    /**
     * 按服务器地址进行预登陆
     * @param mark
     * @param uacc
     * @param handler
     * @param isFirst
     * @return
     * @throws Exception
     */
    protected synchronized static int doPreLoginForServer(String mark, String uacc,
            IMHandler handler, boolean isFirst) throws Exception
    {
        // Goes straight to the HTTP variant; preloginType is not consulted on this server-keyed
        // path.
        return doPreLoginHttpForServer(mark, uacc, handler, isFirst);
    }

    protected synchronized static int doPreLoginHttpForServer(String mark, String uacc,
            IMHandler handler) throws Exception
    {
        // Convenience overload that fixes isFirst to false.
        return doPreLoginHttpForServer(mark, uacc, handler, false);
    }
    
    /**
     * 预登陆后判断
     * @param mark
     * @param uacc
     * @param handler
     * @return
     * @throws Exception
     */
    protected synchronized static int doPreLoginHttpForServer(String mark, String uacc,
            IMHandler handler, boolean isFirst) throws Exception
    {

        // Stays 1 when no JSON can be built (user id 0 and empty uacc); that value is then
        // reported by parseResult in the null-response branch.
        int what = 1;
        // A Session carrying mark in ext0 and uacc in ext1 is handed to IMApp to obtain the
        // UserProfile that this method fills and finally saves.
        Session session = new Session();

        // 构建对象，查询数据库
        session.setExt0(mark);
        session.setExt1(uacc);
        UserProfile profile = IMApp.getApp().getUserProfileSession(session);
        
        //预登陆完成mark加载完,赋值
        profile.setMark(mark);

        // 构建url
        String url = HttpUrlPathUtil.getHttpPreLoginUrlForUserProfile(profile,
                PRELOGIN_HTTP_PORT_LIST.get(0));
        VrvLog.i(TAG, "preLogin url == " + url);

        PreloginResult ret = null;
        // Returns null when the profile has no user id and uacc is empty. In that case no request
        // is sent and ret stays null.
        String json = createPreloginHttpJson(uacc, profile);
        ImLog.d(TAG, "preLogin json created == " + !TextUtils.isEmpty(json));
        if (!TextUtils.isEmpty(json))
        {
            // First attempt, to the URL built with the port currently at index 0.
            ret = NetUtils.preLoginByHttpPost(url, json);

            if (ret.getResType().equals("Maintenance"))
            {
                Message message = new Message();
            }
            VrvLog.i(TAG, "ret.getErr == " + ret.getErr());
            // Any non-zero err triggers one retry on the second port with a freshly built body. If
            // the retry returns err 0, sort() moves that port to the front. Example: the list is
            // [10080, 80], 10080 fails and 80 succeeds, so the list becomes [80, 10080] and the
            // next pre-login starts on 80.
            if (ret.getErr() != 0)
            {
                // 如果预登陆不成功，换下一个端口再请求
                url = HttpUrlPathUtil.getHttpPreLoginUrlForUserProfile(profile,
                        PRELOGIN_HTTP_PORT_LIST.get(1));
                VrvLog.i(TAG, "preLogin url == " + url);

                json = createPreloginHttpJson(uacc, profile);
                ImLog.d(TAG, "preLogin json created == " + !TextUtils.isEmpty(json));
                if (!TextUtils.isEmpty(json))
                {
                    ret = NetUtils.preLoginByHttpPost(url, json);

                    VrvLog.i(TAG, "ret.getErr == " + ret.getErr());
                    if (ret != null && ret.getErr() == 0)
                    {
                        // 成功的话就设置端口
                        sort(PRELOGIN_HTTP_PORT_LIST.get(1));
                    }
                }

            } 

            // err 5000 is signalled as what=-1. The method keeps going, so the handler also
            // receives parseResult or an update message for the same response.
            if (ret.getErr() == 5000)
            {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            // A Maintenance result type is reported as what=3 with the server remark in obj,
            // regardless of err, in addition to the other messages.
            if (ret.getResType().equals("Maintenance"))
            {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = ret.getRemark();
                handler.sendMessage(msg);
            }
            
            // 提示
            if (ret.getErr() == 2006)
            {
                // Both 2006 and 2007 are forwarded with the err itself as what and the server's
                // why text as obj.
                Message msg = new Message();
                msg.what = ret.getErr();
                msg.obj = ret.getWhy();
                handler.sendMessage(msg);
            }
            else if(ret.getErr() == 2007)
            {
                Message msg = new Message();
                msg.what = ret.getErr();
                msg.obj = ret.getWhy();
                handler.sendMessage(msg);
            }

            // Copies hosts, ports and login type into profile only when err is 0. Returns 0, 1 or
            // 2 as described at parsePreLoginReturnForServer, and that value becomes this method's
            // return unless the version check returns early.
            what = parsePreLoginReturnForServer(profile, ret, isFirst);
        }

        // 处理ret
        // 如果prelogin 为null，那请求将使用之前旧数据
        if (ret != null)
        {
            // Set for every non-null response, whatever its err and before the mark check, so it
            // follows the server of the most recent pre-login.
            Global.SERVICE_URL = ret.getImageHost();
            //如果输入的地址和数据库中的公司id地址不相同不进行处理
            if(!TextUtils.isEmpty(profile.getServerUrl())
                    && !TextUtils.isEmpty(mark)
                    && profile.getServerUrl().equals(mark))
            {
                // Branding fields are applied only when the profile's stored server URL equals the
                // requested mark. On this path an empty or missing registrable is stored as "0",
                // while doPreLoginHttp stores "1".
                if (ret.getRegistrable() != null && ret.getRegistrable().length() > 0)
                {
                    profile.setAllowRegist(ret.getRegistrable());

                    // 扩展字段，自动登录时使用
                    profile.setExt8(ret.getRegistrable());

                } else
                {
                    profile.setAllowRegist("0");
                    profile.setExt8("0");
                }

                // 服务器名称
                if (ret.getImname() != null)
                    profile.setImname(ret.getImname());

                // 欢迎界面的图片地址
                if (ret.getBgimage() != null)
                {
                    profile.setBgimage(ret.getBgimage());
                    // welcomePic is static and shared. It is reset to empty when the response has
                    // no bgimage, so the previous server's picture is not kept.
                    welcomePic = ret.getBgimage();
                } else
                {
                    welcomePic = "";
                }

                if (ret.getEname() != null)
                    profile.setEname(ret.getEname());
            }

            // Compares the server's numeric version with updateForceVersion from the assets
            // config. Example: server "5" and config "7" gives 5 < 7, so what=0 with arg2=3000 is
            // sent. A non-numeric version makes Integer.parseInt throw, and the exception reaches
            // the catch in run().
            if (ret.getServerVersion() != null && ret.getServerVersion().length() > 0)
            {
                Properties prop = FileUtil.loadProperties(IMApp.getApp(),
                        Global.ASSETS_CONFIG_FILE);

                // 后台服务器版本号
                int serverVersion = Integer.parseInt(ret.getServerVersion());
                // 客户端强制更新后台最小版本号
                String minVersion = prop.getProperty("updateForceVersion");
                if (minVersion != null && minVersion.length() > 0)
                {
                    int minServerVersion = Integer.parseInt(minVersion);
                    if (serverVersion < minServerVersion)
                    {
                        Message msg2 = new Message();
                        msg2.what = 0;
                        msg2.arg2 = 3000;
                        handler.sendMessage(msg2);
                        // This early return skips the handler result and profile.save(), so the
                        // fields set above on this call are not persisted.
                        return what;
                    }
                }
            }

            // ForceUp Normal 检测更新的类型
            if (isFirst && ("ForceUp".equals(ret.getResType()) || "AdviceUp".equals(ret.getResType())))
            {
                // Only on a first pre-login, ForceUp or AdviceUp is sent as a message with
                // what=err, arg2=113 and the result type in obj. All other cases go to parseResult
                // below.
                Message msg2 = new Message();
                msg2.what = ret.getErr();
                msg2.arg2 = 113;
                msg2.obj = ret.getResType();

                handler.sendMessage(msg2);

            } else
            {
                // Passes err and why to the handler with code 113; the handler decides from err
                // how to react.
                handler.parseResult(ret.getErr(), ret.getWhy(), 113);
            }

            // The switches below are copied only on err 0. On other errors they keep their
            // previously saved values, because profile.save() writes the profile as it stands.
            if (ret.getErr() == 0)
            {
                profile.setAllowRegist(ret.getRegistrable());
                // 扩展字段，自动登录时使用
                profile.setExt8(ret.getRegistrable());
                // 工具appId
                profile.setTools(ret.getTools());
                // 红包开关
                profile.setRedBag(ret.getRedBag());
                // 离线消息是否同步
                profile.setOffLine(ret.getOffline());
                // 开关,公司号关注
                profile.setAttention(ret.getAttention());
                // pc版下载地址
                profile.setElogo(ret.getElogo());
                // 客服中心
                profile.setService(ret.getService());
                // 开关，公司版是否可以创建群
                profile.setCreateGroup(ret.getCreategroup());
                // 公司私有化开关
                profile.setPrivateSwitch(ret.getPrivate());
                // 是否打开关于云计划
                profile.setPlan(ret.getPlan());
                // 状态栏后的活动开关
                profile.setActivity(ret.getActivity());
                // 是否上传图片或视频
                profile.setServerMessageContentMode(ret.getServerMessageContentMode());
                // Mirrors the red-bag switch into a global so code without this profile can read
                // it.
                Global.RED_BAG_CONFIG = ret.getRedBag();
                //测试打印
                VrvLog.d(TAG, "getServerUrl   "+profile.getServerUrl()+"  getTools  "+profile.getTools()+"   getAttention   "+profile.getAttention()+
                        "  getAllowRegist  "+profile.getAllowRegist());
            }

        } else
        {

            // 预登陆返回null
            profile.setAllowRegist("0");
            profile.setExt8("0");

            // Reached only when no request was sent, so what is still 1. Registration flags are
            // cleared to "0" before saving.
            handler.parseResult(what, "", 113);
        }

        VrvLog.d(TAG, "doPreLoginHttp profile.toString=" + profile.toString());
        // Persists everything set above, including the mark. The early return on an outdated
        // server version is the only path that skips it.
        profile.save();

        return what;
    }

    /**
     * 预登录方法
     *
     * @param uacc : 用户账号
     * @param handler
     */
    public static void preLogin(final String uacc, final String serverUrl, final IMHandler handler)
    {
        // Same as the SimpleAccount overload but leaves AccountManager unchanged and takes the
        // server URL directly.
        ThriftMethon preLogin_ThriftMethon = new ThriftMethon(113, TAG
                + "@preLogin")
        {
            @Override
            public void run()
            {
                try
                {
                    PreLoginBiz.doPreLogin(uacc, serverUrl, handler);
                } catch (Exception e)
                {
                    doException(handler, e, TAG + "@preLogin", true, false);
                    e.printStackTrace();
                }
            }
        };
        preLogin_ThriftMethon.execute();
    }

    protected static int doPreLogin(String uacc, String serverUrl, IMHandler handler)
            throws Exception
    {
        // With preloginType fixed to HTTPPOST, this branch is the one taken.
        if (preloginType == PRELOGIN_TYPE_HTTPPOST || preloginType == PRELOGIN_TYPE_HTTPGET)
            return doPreLoginHttp(uacc, serverUrl, handler);
        else
            return doPreLoginThrift(uacc, handler);
    }

    protected static int doPreLoginThrift(String uacc, IMHandler handler) throws Exception
    {
        // Returns null when there is no user id and no account; then no Thrift call is made and
        // what=1 is reported.
        PreloginParam pp = createPreloginParam(uacc);
        ImLog.d(TAG, "preLogin pp created == " + (pp != null));

        int what = 0;

        if (pp != null)
        {
            PreloginServerResult ret = PreLoginNet.preLogin(pp);
            ImLog.d(TAG, "preLogin ret LoginType == " + ret.getLoginType());
            VrvLog.d(TAG, "preLogin ret == " + ret);

            UserProfile profile = IMApp.getApp().getUserProfile();
            // The image host is overwritten only with a non-empty value, so an empty field keeps
            // the stored host.
            if (ret.isSetImageHost())
            {
                String imgHost = ret.getImageHost();
                if (!TextUtils.isEmpty(imgHost))
                {
                    profile.setImageHost(imgHost);
                }
            }

            // A missing or zero login type keeps the stored type and sets what=1.
            if (ret.isSetLoginType())
            {
                byte type = ret.getLoginType();
                if (type != 0)
                {
                    profile.setLoginType(type);
                } else
                {
                    what = 1;
                }
            } else
                what = 1;

            String host = "";
            // The login host prefers loginAddr and falls back to innerAddr. When both are missing
            // or empty, the host is cleared and what=1.
            if (ret.isSetLoginAddr())
                host = ret.getLoginAddr();
            if (!TextUtils.isEmpty(host))
            {
                profile.setLoginHost(host);
            } else if (ret.isSetInnerAddr())
            {
                String host1 = ret.getInnerAddr();
                if (!TextUtils.isEmpty(host1))
                {
                    profile.setLoginHost(host1);
                } else
                {
                    profile.setLoginHost("");
                    what = 1;
                }
            } else
            {
                profile.setLoginHost("");
                what = 1;
            }

            // The push port falls back to the login port. Example: login port 8080 with no push
            // port stores 8080 for both; no login port stores 0 and keeps pushPort only if it was
            // sent.
            if (ret.isSetLoginPort())
            {
                profile.setLoginPort(ret.getLoginPort());

                if (ret.isSetPushPort())
                {
                    profile.setPushPort(ret.getPushPort());
                } else
                {
                    profile.setPushPort(ret.getLoginPort());
                }
            } else
            {
                profile.setLoginPort(0);

                if (ret.isSetPushPort())
                {
                    profile.setPushPort(ret.getPushPort());
                } else
                {
                    profile.setPushPort(0);
                }
            }

            profile.setBizing("预登录操作");
            profile.save();
        } else
        {
            // No parameters could be built, so what=1 is reported without a network call.
            what = 1;
        }

        // 不管预登陆是否成功，都返回0
        handler.parseResult(what, "", 113);

        return 0;
    }

    /**
     * 创建PreloginParam参数对象
     *
     * @return : PreloginParam安装环境和账号创建
     */
    private static PreloginParam createPreloginParam(String uacc)
    {
        PreloginParam pp = null;

        // 创建一次基本信息
        UserProfile prof = IMApp.getApp().getUserProfile();
        // Requires a user id or an account. The account is used when non-empty, and only otherwise
        // the uid. The login type defaults to 1 when the profile has none, and the cookie is added
        // only when a ticket exists.
        if (prof.getUserID() != 0 || !TextUtils.isEmpty(uacc))
        {
            pp = new PreloginParam();

            // 版本、设备和网络信息
            pp.setVersion(String.valueOf(IMApp.getApp().getVersion()));
            pp.setDevice(IMApp.getApp().getDeviceType());
            pp.setNetType(DevicePropertyUtil.getNetworkType());
            pp.setLocal(IMApp.getApp().getLocation());
            pp.setMacaddr(IMApp.getApp().getUniqueCode());

            // 判断账号,进行预登陆
            if (!TextUtils.isEmpty(uacc))
            {
                pp.setUaccount(uacc);
            } else
            {
                pp.setUid(prof.getUserID());
            }

            // 登录类型
            if (prof.getLoginType() != 0)
                pp.setLoginType(prof.getLoginType());
            else
                pp.setLoginType((byte) 1);

            // cookie
            if (prof.getTicket() != null)
            {
                pp.setCookieT(prof.getTicket());
            }
        }

        return pp;
    }

    protected static int doPreLoginHttp(String uacc, String serverUrl, IMHandler handler)
            throws Exception
    {
        // Stays 1 when no body can be built, which is then reported through parseResult in the
        // null-response branch.
        int what = 1;

        // Starts from the current profile and switches to the one stored for this server/account
        // pair only when both uacc and serverUrl are non-empty. The mark is updated whenever
        // serverUrl is non-empty, even if the current profile is kept.
        UserProfile profile = IMApp.getApp().getUserProfile();
        if (!TextUtils.isEmpty(uacc) && !TextUtils.isEmpty(serverUrl))
        {
            Session session = new Session();

            // 构建对象，查询数据库
            session.setExt0(serverUrl);
            session.setExt1(uacc);

            profile = IMApp.getApp().getUserProfileSession(session);
        }
        if (!TextUtils.isEmpty(serverUrl))
            profile.setMark(serverUrl);

        // 构建url
        String url = HttpUrlPathUtil.getHttpPreLoginUrlForUserProfile(profile,
                PRELOGIN_HTTP_PORT_LIST.get(0));
        VrvLog.i(TAG, "preLogin url == " + url);

        PreloginResult ret = null;
        String json = createPreloginHttpJson(uacc, profile);
        ImLog.d(TAG, "preLogin json created == " + !TextUtils.isEmpty(json));
        if (!TextUtils.isEmpty(json))
        {
            ret = NetUtils.preLoginByHttpPost(url, json);
            VrvLog.i(TAG, "ret.getErr == " + ret.getErr());
            
            // Same single retry on the second port as in doPreLoginHttpForServer, including moving
            // a successful fallback port to the front.
            if (ret.getErr() != 0)
            {
                // 如果预登陆不成功，换下一个端口再请求
                url = HttpUrlPathUtil.getHttpPreLoginUrlForUserProfile(profile,
                        PRELOGIN_HTTP_PORT_LIST.get(1));
                VrvLog.i(TAG, "preLogin url == " + url);

                json = createPreloginHttpJson(uacc, profile);
                ImLog.d(TAG, "preLogin json created == " + !TextUtils.isEmpty(json));
                if (!TextUtils.isEmpty(json))
                {
                    ret = NetUtils.preLoginByHttpPost(url, json);
                    VrvLog.i(TAG, "ret.getErr == " + ret.getErr());

                    if (ret != null && ret.getErr() == 0)
                    {
                        // 成功的话就设置端口
                        sort(PRELOGIN_HTTP_PORT_LIST.get(1));
                    }
                }

            } 
           
            // err 5000 is signalled as what=-1, and processing continues to parseResult below.
            if (ret.getErr() == 5000)
            {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }
            // 服务器维护
            if (ret.getResType().equals("Maintenance"))
            {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = ret.getRemark();
                handler.sendMessage(msg);
            }
            // Unlike the server variant, a Maintenance type with err 0 falls into the last branch,
            // returning 1 and running the update check with type 1.
            what = parsePreLoginReturn(ret, profile);
           
        }

        // 处理ret
        // 如果prelogin 为null，那请求将使用之前旧数据
        if (ret != null)
        {

            // Here a missing registrable defaults to "1", and it is applied without comparing the
            // server URL to any mark.
            if (ret.getRegistrable() != null && ret.getRegistrable().length() > 0)
            {
                profile.setAllowRegist(ret.getRegistrable());

                // 扩展字段，自动登录时使用
                profile.setExt8(ret.getRegistrable());

            } else
            {
                profile.setAllowRegist("1");
                profile.setExt8("1");
            }

            // Same outdated-server check as in the server variant; its early return skips
            // parseResult and profile.save().
            if (ret.getServerVersion() != null && ret.getServerVersion().length() > 0)
            {
                Properties prop = FileUtil.loadProperties(IMApp.getApp(),
                        Global.ASSETS_CONFIG_FILE);

                // 后台服务器版本号
                int serverVersion = Integer.parseInt(ret.getServerVersion());
                // 客户端强制更新后台最小版本号
                String minVersion = prop.getProperty("updateForceVersion");
                if (minVersion != null && minVersion.length() > 0)
                {
                    int minServerVersion = Integer.parseInt(minVersion);
                    if (serverVersion < minServerVersion)
                    {
                        Message msg2 = new Message();
                        msg2.what = 0;
                        msg2.arg2 = 3000;
                        handler.sendMessage(msg2);
                        return what;
                    }
                }
            }

            // Server switches are copied only on err 0; otherwise earlier values remain in the
            // saved profile.
            if (ret.getErr() == 0)
            {
                profile.setAllowRegist(ret.getRegistrable());
                // 扩展字段，自动登录时使用
                profile.setExt8(ret.getRegistrable());
                // 工具appId
                profile.setTools(ret.getTools());
                // 红包开关
                profile.setRedBag(ret.getRedBag());
                // 离线消息是否同步
                profile.setOffLine(ret.getOffline());
                // 开关,公司号关注
                profile.setAttention(ret.getAttention());
                // pc版下载地址
                profile.setElogo(ret.getElogo());
                // 客服中心
                profile.setService(ret.getService());
                // 开关，公司版是否可以创建群
                profile.setCreateGroup(ret.getCreategroup());
                // 公司私有化开关
                profile.setPrivateSwitch(ret.getPrivate());
                // 是否打开关于云计划
                profile.setPlan(ret.getPlan());

                profile.setActivity(ret.getActivity());

                // 是否上传图片或视频
                profile.setServerMessageContentMode(ret.getServerMessageContentMode());

                Global.RED_BAG_CONFIG = ret.getRedBag();

                // The per-server cache in SPutil is written only with an active network and a
                // known server URL. The URL is lowercased and trimmed, so differences in case or
                // surrounding spaces map to the same cache key.
                if (NetStatusUtil.havActiveNet(IMApp.getApp()) && profile.getServerUrl() != null) {
                    //测试打印
                    VrvLog.d(TAG, "getServerUrl   "+profile.getServerUrl().toLowerCase().trim()+"  getTools  "+profile.getTools()+"   getAttention   "+profile.getAttention()+
                            "  getAllowRegist  "+profile.getAllowRegist());
                    //加入到缓存
                    SPutil.getInstance().setLoginsuccessSetting(profile.getServerUrl().toLowerCase()
                            .trim(),profile.getAttention(),profile.getTools());
                }

            }

            // Every non-null response is reported here with its err and why; this path has no
            // special ForceUp/AdviceUp message.
            handler.parseResult(ret.getErr(), ret.getWhy(), 113);

        } else
        {

            // 预登陆返回null
            profile.setAllowRegist("0");
            // Reached only when no request was sent; registration flags are cleared before saving.
            profile.setExt8("0");

            handler.parseResult(what, "", 113);
        }

        VrvLog.d(TAG, "doPreLoginHttp profile.toString=" + profile.toString());
        // Saves the profile even though parsePreLoginData may already have saved it on the err 0
        // path.
        profile.save();

        return what;
    }

    /**
     * 有数据请求成功的话，将端口放到队列的最前面
     * 
     * @param port
     */
    private static void sort(int port)
    {
        // Removes every entry equal to port, then inserts it at index 0. Example: [10080, 80] with
        // port 80 becomes [80, 10080], and the size stays two because each port appears once.
        Iterator<Integer> is = PRELOGIN_HTTP_PORT_LIST.iterator();
        while (is.hasNext())
        {
            Integer i = is.next();

            if (port == i)
            {
                is.remove();
            }
        }

        PRELOGIN_HTTP_PORT_LIST.add(0, port);
    }

    /**
     * Returns 2 for a null result or non-zero err. With err 0, Perlogin, AdviceUp and Maintenance
     * return the 0/1 from parsePreLoginDataForServer, and any other type returns 1. Maintenance is
     * the only branch that runs no update check; the others pass 5, 0 or 1 as the update type.
     */
    private static int parsePreLoginReturnForServer(UserProfile profile, PreloginResult ret, boolean isfirst)
    {
        int what = 0;
        VrvLog.d(TAG, "prelogin ret == " + ret);

        if (ret != null && ret.getErr() == 0)
        {
            ImLog.d(TAG, "prelogin ret == " + ret.getErr());

            String resType = ret.getResType();
            // 预登陆成功，无需升级
            if ("Perlogin".equals(resType))
            {
                what = parsePreLoginDataForServer(profile, ret);
                parseUpdate(5, null, isfirst);
            }
            // 建议升级
            else if ("AdviceUp".equals(resType))
            {
                what = parsePreLoginDataForServer(profile, ret);
                parseUpdate(0, ret, isfirst);
            }
            // 服务器维护
            else if ("Maintenance".equals(resType))
            {
                what = parsePreLoginDataForServer(profile, ret);
            }
            //处理服务器信息
            else
            {
                parsePreLoginDataForServer(profile, ret);
                what = 1;
                parseUpdate(1, ret, isfirst);
            }
        } else
        {
            ImLog.d(TAG, "prelogin ret == " + ret);
            what = 2;
        }

        return what;
    }

    /**
     * Same outcome rules as parsePreLoginReturnForServer without a Maintenance branch. Update
     * checks always run here, because the two-argument parseUpdate passes isfirst true.
     */
    private static int parsePreLoginReturn(PreloginResult ret, UserProfile profile)
    {
        int what = 0;
        VrvLog.d(TAG, "prelogin ret == " + ret);

        if (ret != null && ret.getErr() == 0)
        {
            ImLog.d(TAG, "prelogin ret == " + ret.getErr());

            //取得返回的类型
            String resType = ret.getResType();
            if ("Perlogin".equals(resType))
            {
                what = parsePreLoginData(ret, profile);
                parseUpdate(5, null);
            } else if ("AdviceUp".equals(resType))
            {
                what = parsePreLoginData(ret, profile);
                parseUpdate(0, ret);
            } else
            {
                parsePreLoginData(ret, profile);
                what = 1;
                parseUpdate(1, ret);
            }
        } else
        {
            ImLog.d(TAG, "prelogin ret == " + ret);
            what = 2;
        }

        return what;
    }

    private static int parseUpdate(int updateType, PreloginResult ret)
    {
        // Defaults isfirst to true, so callers on the non-server path always run the update check.
        return parseUpdate(updateType,ret,true);
    }

    private static int parseUpdate(int updateType, PreloginResult ret, boolean isfirst)
    {
        int what = 0;
        // The if has no braces, so it governs only the checkUpdateConfig call under the comment.
        // The method returns 0 in every case.
        if(isfirst)
        //非强制以外的所有更新在这里处理
        NormalUpdateUtils.getInstance().checkUpdateConfig(updateType, ret);
        return what;
    }

    /**
     * Copies only non-empty image host and update/download URLs, keeping stored values otherwise.
     * Returns 1 when the login type is 0 or neither outer nor inner IP is present, else 0. It does
     * not save; doPreLoginHttpForServer saves at the end.
     */
    private static int parsePreLoginDataForServer(UserProfile profile, PreloginResult ret)
    {
        int what = 0;

        String host = ret.getImageHost();
        if (!TextUtils.isEmpty(host))
            profile.setImageHost(host);

        // 應用更新
        host = ret.getUpurl();
        if (!TextUtils.isEmpty(host))
            profile.setUpURL(host);

        // 應用下載
        host = ret.getDownurl();
        if (!TextUtils.isEmpty(host))
            profile.setDownURL(host);

        byte type = ret.getLogintype();
        if (type != 0)
        {
            profile.setLoginType(type);
        } else
        {
            what = 1;
        }

        // The outer IP takes precedence over the inner IP. If both are empty, the login host is
        // cleared and what becomes 1.
        host = ret.getOutterIP();
        if (!TextUtils.isEmpty(host))
        {
            profile.setLoginHost(host);
        } else
        {
            host = ret.getInnerIP();
            if (!TextUtils.isEmpty(host))
            {
                profile.setLoginHost(host);
            } else
            {
                profile.setLoginHost("");
                what = 1;
            }
        }

        // A zero port means the server sent none. The push port falls back to the login port, for
        // example login 9000 with push 0 stores 9000 twice.
        int lPort = ret.getLoginPort();
        int pPort = ret.getPushPort();
        if (lPort != 0)
        {
            profile.setLoginPort(lPort);

            if (pPort != 0)
            {
                profile.setPushPort(pPort);
            } else
            {
                profile.setPushPort(lPort);
            }

        } else
        {
            profile.setLoginPort(0);

            if (pPort != 0)
            {
                profile.setPushPort(pPort);
            } else
            {
                profile.setPushPort(0);
            }
        }

        VrvLog.d(TAG, "parsePreLoginData profile.toString=" + profile.toString());

        return what;
    }

    
    /**
     * Same copy and 0/1 rules as parsePreLoginDataForServer, but it also saves the profile itself.
     */
    private static int parsePreLoginData(PreloginResult ret, UserProfile profile)
    {
        int what = 0;

        String host = ret.getImageHost();
        if (!TextUtils.isEmpty(host))
            profile.setImageHost(host);

        // 應用更新
        host = ret.getUpurl();
        if (!TextUtils.isEmpty(host))
            profile.setUpURL(host);

        // 應用下載
        host = ret.getDownurl();
        if (!TextUtils.isEmpty(host))
            profile.setDownURL(host);

        byte type = ret.getLogintype();
        if (type != 0)
        {
            profile.setLoginType(type);
        } else
        {
            what = 1;
        }

        host = ret.getOutterIP();
        if (!TextUtils.isEmpty(host))
        {
            profile.setLoginHost(host);
        } else
        {
            host = ret.getInnerIP();
            if (!TextUtils.isEmpty(host))
            {
                profile.setLoginHost(host);
            } else
            {
                profile.setLoginHost("");
                what = 1;
            }
        }

        int lPort = ret.getLoginPort();
        int pPort = ret.getPushPort();
        if (lPort != 0)
        {
            profile.setLoginPort(lPort);

            if (pPort != 0)
            {
                profile.setPushPort(pPort);
            } else
            {
                profile.setPushPort(lPort);
            }

        } else
        {
            profile.setLoginPort(0);

            if (pPort != 0)
            {
                profile.setPushPort(pPort);
            } else
            {
                profile.setPushPort(0);
            }
        }

        profile.save();

        VrvLog.d(TAG, "parsePreLoginData profile.toString=" + profile.toString());

        return what;
    }

    private static String createPreloginHttpUrl(String url, String uacc, UserProfile prof)
    {
        StringBuilder sb = null;

        // Builds a query-string form of the same fields as the JSON body and returns null under
        // the same no-user condition. Example: with an account it produces
        // url?Version=…&AcCount=<uacc>&UID=0&LoginType=1 when the profile has no login type.
        if (prof.getUserID() != 0 || !TextUtils.isEmpty(uacc))
        {
            sb = new StringBuilder(url);

            sb.append("?Version=");
            sb.append(IMApp.getApp().getVersion());
            sb.append("&Device=");
            sb.append(IMApp.getApp().getDeviceType());
            sb.append("&NetType=");
            sb.append(DevicePropertyUtil.getNetworkType());
            sb.append("&Local=");
            sb.append(IMApp.getApp().getLocation());
            sb.append("&Mark=");
            sb.append(IMApp.getApp().getVersionMark());
            sb.append("&MacAddr=");
            sb.append(IMApp.getApp().getUniqueCode());
            // 判断账号,进行预登陆
            if (!TextUtils.isEmpty(uacc))
            {
                sb.append("&AcCount=");
                sb.append(uacc);
                // When an account is given, UID is fixed to 0 and the account is what identifies
                // the user.
                sb.append("&UID=0");
            } else
            {
                sb.append("&UID=");
                sb.append(prof.getUserID());
            }
            // 通过登录类型进行登录
            sb.append("&LoginType=");
            if (prof.getLoginType() != 0)
                sb.append(prof.getLoginType());
            else
                sb.append(1);

            // 如果cookie不为空，才加入
            if (prof.getTicket() != null)
            {
                sb.append("&CookieT=");
                sb.append(prof.getTicket());
            }

            VrvLog.d(TAG, "prelogin url == " + url);

        }

        return sb == null ? null : sb.toString();
    }

    private static String createPreloginHttpJson(String uacc, UserProfile prof)
    {
        Log.v("MultiServer","createPreloginHttpJson(String uacc)");
        PreloginHttpParam pp = null;

        // Returns null when the profile has no user id and uacc is empty. Without uacc the
        // profile's stored account is sent and UID is left unset, unlike the Thrift builder, which
        // sends the uid.
        if (prof.getUserID() != 0 || !TextUtils.isEmpty(uacc))
        {
            pp = new PreloginHttpParam();

            pp.setVersion(String.valueOf(IMApp.getApp().getVersion()));
            pp.setDevice(IMApp.getApp().getDeviceType());
            pp.setNetType(DevicePropertyUtil.getNetworkType());
            pp.setLocal(IMApp.getApp().getLocation());
            pp.setMacAddr(IMApp.getApp().getUniqueCode());
            pp.setMark(IMApp.getApp().getVersionMark());
            // 判断账号,进行预登陆
            if (!TextUtils.isEmpty(uacc))
            {
                pp.setAcCount(uacc);
                // When an account is given, UID is sent as the string "0" alongside it.
                pp.setUID("0");
            } else
            {
                pp.setAcCount(prof.getAccount());
            }

            // 登录类型
            if (prof.getLoginType() != 0)
                pp.setLoginType(String.valueOf(prof.getLoginType()));
            else
                pp.setLoginType(String.valueOf(1));

            // cookie
            if (prof.getTicket() != null)
            {
                // The cookie is added only for a non-null ticket, so an empty string ticket is
                // still sent.
                pp.setCookieT(prof.getTicket());
            }

        }

        Gson gson = new Gson();
        // Gson omits null fields by default, so unset parts such as CookieT or UID are left out of
        // the body rather than sent as null.
        return pp == null ? null : gson.toJson(pp);
    }
}
