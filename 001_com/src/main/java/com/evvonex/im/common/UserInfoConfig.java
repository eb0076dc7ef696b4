/*
 * Caches the signed-in user's image host and passwords as statics, and turns gender, phone,
 * birthday and name values into display resources or text. The image host is read lazily from the
 * main account's last pre-login JSON and kept until resetData empties it. Do-not-disturb state is
 * a flag plus start and end times, with -1 meaning unset, all guarded by one read-write lock.
 * getNoDisturbTime answers from that cache or asks the server through requestNoDisturb, which
 * stores the reply with setGlobalNoDisturb before calling back. The avatar helpers choose a gender
 * default image and leave loading to ImageUtil.
 */
package com.evvonex.im.common;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class UserInfoConfig {
    private static String serverHost; // 图片服务器地址
    public static String offlinePassword;   // 离线文件密码
    public static String password;  // 登录密码

    public static final byte UNKNOWN = 0;
    public static final byte MALE = 1;
    public static final byte FEMALE = 2;

    /**
     * Starts as "on" with times -1, so the first getNoDisturbTime goes to the server.
     */
    private static boolean isNoDisturb = true;          // 是否允许免打扰设置
    private static int startTime = -1, endTime = -1;    // 起始时间，结束时间
    private static boolean hasSwitched = false;
    /**
     * One lock covers isNoDisturb, startTime and endTime, so a reader never mixes the flag from
     * one update with times from another.
     */
    private static ReadWriteLock globalLock = new ReentrantReadWriteLock();

    /**
     * Puts do-not-disturb back to its initial "on, times unknown" state. It empties serverHost so
     * the next getServerHost reads the pre-login JSON again.
     */
    public static void resetData() {
        hasSwitched = true;
        setGlobalNoDisturb(true, -1, -1);
        serverHost = "";
        offlinePassword = "";
        password = "";
    }

    public static String getServerHost() {
        // If no pre-login JSON exists, the host stays empty and the lookup is retried on the next
        // call.
        if (TextUtils.isEmpty(serverHost)) {
            Account mainAccount = RequestHelper.getMainAccount();
            String lastPreLoginJson = RequestHelper.getLastPreLogin(mainAccount.getID());
            if (!TextUtils.isEmpty(lastPreLoginJson)) {
                String parseJson = JsonUtils.parseJson(lastPreLoginJson, "ImageHost");
                serverHost = parseJson;
            }
        }
        return serverHost;
    }

    public static String getImName(long userId) {
        String imname = "";
        // Not cached: every call reads the pre-login JSON again, and "" is returned when there is
        // none.
        String lastPreLoginJson = RequestHelper.getLastPreLogin(userId);
        if (!TextUtils.isEmpty(lastPreLoginJson)) {
            String parseJson = JsonUtils.parseJson(lastPreLoginJson, "Imname");
            imname = parseJson;
        }
        return imname;
    }

    /**
     * 获取性别默认头像
     */
    public static int getGenderHead(byte genderChar) {
        // Any value other than MALE (1) or FEMALE (2), including UNKNOWN, gets the unknown icon.
        if (MALE == genderChar) {
            // 男
            return R.mipmap.icon_head_male;
        } else if (FEMALE == genderChar) {
            // 女
            return R.mipmap.icon_head_female;
        } else {
            // 未知
            return R.mipmap.icon_head_unknow;
        }
    }

    /**
     * 根据访客性别加载默认头像
     */
    public static <E extends SimpleDraweeView> void loadHeadByGender(String uri, E simpleDraweeView, byte genderChar) {
        int def = getGenderHead(genderChar);
        loadHead(uri, simpleDraweeView, def);
    }

    /**
     * 根据访客性别加载默认头像
     */
    public static <E extends SimpleDraweeView> void myFragmentLoadHeadByGender(String uri, E simpleDraweeView, byte genderChar) {
        int def = getGenderHead(genderChar);
        // Uses the same gender fallback as loadHeadByGender but a different ImageUtil loader.
        ImageUtil.myFragmentLoadHead(simpleDraweeView, uri, def);
    }

    /**
     * 加载带默认图标的头像
     */
    public static <E extends SimpleDraweeView> void loadHead(String uri, E simpleDraweeView, int def) {
        ImageUtil.loadHead(simpleDraweeView, uri, def);
    }

    /**
     * 获取性别信息
     */
    public static int getGender(Object objInfo) {
        // 0 (UNKNOWN) is returned for null and for objects that are neither Account nor Contact.
        int gender = 0;
        if (null != objInfo) {
            if (objInfo instanceof Account) {
                Account account = (Account) objInfo;
                gender = account.getGender();
            } else if (objInfo instanceof Contact) {
                Contact contact = (Contact) objInfo;
                gender = contact.getGender();
            }
        }
        return gender;
    }

    public static int getGender(byte genderChar) {
        return getGender(genderChar, false);
    }

    /**
     * 获取性别信息
     */
    public static int getGender(byte genderChar, boolean isMyInfo) {
        // Returns a string resource id: 0 maps to secret, 1 to male, 2 to female. Any other value,
        // for example 3, stays secret unless isMyInfo is true, in which case it maps to unknown.
        int result = R.string.secret;
        if (genderChar != UserInfoConfig.UNKNOWN) {
            if (UserInfoConfig.MALE == genderChar) {
                result = R.string.male;
            } else if (UserInfoConfig.FEMALE == genderChar) {
                result = R.string.female;
            } else {
                if (isMyInfo) {
                    result = R.string.unknown;
                }
            }

        }
        return result;
    }

    /**
     * 显示手机号码(长度超过4时去掉前4位)
     */
    public static String showPhone(String orgPhoneNo) {
        if (TextUtils.isEmpty(orgPhoneNo)) {
            orgPhoneNo = "";
        } else {
            // Drops the first four characters, so "12345678" becomes "5678". Strings of four or
            // fewer characters are kept as they are, and null becomes "".
            if (orgPhoneNo.length() > 4) {
                orgPhoneNo = orgPhoneNo.substring(4);
            }
        }
        return orgPhoneNo;
    }

    /**
     * 显示生日(未知)
     */
    public static String showBirth(long birthday) {
        String resultBirth;
        resultBirth = DateTimeUtils.longParseDate("yyyy-MM-dd", birthday);
        // When DateTimeUtils gives an empty string, the localized "unknown" text is shown instead.
        if (TextUtils.isEmpty(resultBirth)) {
            resultBirth = IMApp.getAppContext().getString(R.string.unknown);
        }
        return resultBirth;
    }


    /**
     * 显示名字，如果有备注名需要显示备注名
     */
    public static String getName(String name, String remark) {
        String showName = name;
        // A non-empty remark wins over the name; a null name with no remark becomes "".
        if (!TextUtils.isEmpty(remark)) {
            showName = remark;
        } else {
            if (TextUtils.isEmpty(showName)) {
                showName = "";
            }
        }
        return showName;
    }

    private static boolean isGlobalNoDisturb() {
        boolean _isNoDisturb;
        Lock readLock = globalLock.readLock();
        readLock.lock();
        _isNoDisturb = isNoDisturb;
        readLock.unlock();
        return _isNoDisturb;
    }

    /**
     * 获取免打扰时间，如果已设置则直接获取，否则请求
     */
    public static void getNoDisturbTime(final IResult iResult) {
        // Once resetData sets hasSwitched, every call goes to the server instead of using the cached
        // values.
        if (hasSwitched) {
            requestNoDisturb(iResult);
        } else {
            // With the flag on, both times must be known. On first use they are -1, which triggers
            // a request; otherwise the cached times are returned with no network call.
            if (isGlobalNoDisturb()) {
                int[] doNotDisturb = getGlobalNoDisturb();
                if (doNotDisturb[0] == -1
                        || doNotDisturb[1] == -1) {
                    requestNoDisturb(iResult);
                } else {
                    iResult.result(true, doNotDisturb);
                }
            } else {
                // With the flag off, getGlobalNoDisturb reports -1,-1, so the cached "off" answer
                // is returned.
                int[] doNotDisturb = getGlobalNoDisturb();
                if (doNotDisturb[0] == -1
                        || doNotDisturb[1] == -1) {
                    iResult.result(false, new int[]{-1, -1});
                } else {
                    requestNoDisturb(iResult);
                }
            }
        }
    }

    /**
     * 设置免打扰标志,起始时间,结束时间
     */
    public static void setGlobalNoDisturb(boolean isNoDisturbGlobal, int... doNotdisturbTime) {
        Lock writeLock = globalLock.writeLock();
        writeLock.lock();
        // Calls without exactly two times are ignored, and the flag is not changed either.
        if (doNotdisturbTime.length == 2) {
            isNoDisturb = isNoDisturbGlobal;
            // Turning the mode off clears the times, so later reads report -1.
            if (isNoDisturbGlobal) {
                startTime = doNotdisturbTime[0];
                endTime = doNotdisturbTime[1];
            } else {
                startTime = -1;
                endTime = -1;
            }
        }
        writeLock.unlock();
    }

    /**
     * 获取免打扰时间
     */
    private static int[] getGlobalNoDisturb() {
        int[] nodisturbtime = new int[2];
        Lock readLock = globalLock.readLock();
        readLock.lock();
        // When the mode is off, -1,-1 is returned whatever times are stored.
        if (isNoDisturb) {
            nodisturbtime[0] = startTime;
            nodisturbtime[1] = endTime;
        } else {
            nodisturbtime[0] = -1;
            nodisturbtime[1] = -1;
        }
        readLock.unlock();
        return nodisturbtime;
    }

    private static void requestNoDisturb(final IResult iResult) {
        {
            // Start time used to log the request's duration on success and on failure.
            final long time_getGlobalNoDisturbMode_start = System.currentTimeMillis();
            RequestHelper.getGlobalNoDisturbMode(new RequestCallBack<Integer, Integer, Boolean>() {
                @Override
                public void handleSuccess(Integer nStartTime, Integer nEndTime, Boolean isDisturb) {
                    TrackLog.save(UserInfoConfig.class.getSimpleName() + "_RequestHelper.getGlobalNoDisturbMode()_handleSuccess:" + time_getGlobalNoDisturbMode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGlobalNoDisturbMode_start));
                    // The reply is stored before calling back, so later getNoDisturbTime calls can
                    // answer from the cache.
                    setGlobalNoDisturb(isDisturb, nStartTime, nEndTime);
                    if (isDisturb) {
                        // Returns the times just stored, read again under the read lock.
                        iResult.result(true, getGlobalNoDisturb());
                    } else {
                        iResult.result(false, new int[]{-1, -1});
                    }
                }

                @Override
                public void handleFailure(int code, String error) {
                    // Logs start, end, elapsed milliseconds and error code. iResult is not called
                    // on this path.
                    TrackLog.save(UserInfoConfig.class.getSimpleName() + "_RequestHelper.getGlobalNoDisturbMode()_handleFailure:" + time_getGlobalNoDisturbMode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGlobalNoDisturbMode_start) + "," + code);

                    super.handleFailure(code, error);
                }
            });
        }
    }

    /**
     * nodisturbtime always has two entries, start and end, and is -1,-1 when isDisturb is false.
     */
    public interface IResult {
        void result(boolean isDisturb, int[] nodisturbtime);
    }


}
