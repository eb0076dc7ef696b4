/*
 * Stores each account that signed in on this device as an ORMLite row, and turns that row into the
 * login and session objects the login layer uses. update copies a server profile into the row, and
 * toSimpleAccount and toSession map the row out. getAccount resolves an ext5 list of linked
 * accounts back to stored rows through AccountDao. The display getters override BuddyShow: the
 * name falls back to the user name, and the portrait path is widened to a full image server URL.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.db.Session;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.service.UserBean;
import com.evvonex.im.service.YMD;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * An account that signed in on this device, one row per user and server (AccountDatabaseHelper).
 * ext0: the login state, ext1: the server, ext2: "true" once logged in, ext4: the receive type,
 * ext5: the linked accounts ("userID:server," each), ext6: "true" while logged in, ext7: the phone
 * numbers, ext8: the e-mails.
 */
@DatabaseTable(tableName = "ACCOUNT")
public class Account extends BuddyShow {

    private static final long serialVersionUID = 2874213456872345871L;

    /**
     * ORMLite fills _id on insert; a new Account holds 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private long userID = 0;
    @DatabaseField
    private String userName = null;
    @DatabaseField
    private String passwd = null;
    @DatabaseField
    private short userType = 0;
    @DatabaseField
    private String ticket = null;
    @DatabaseField
    private String accountName = null;
    /**
     * The column width is 50 characters here and 200 for the sign and both portrait paths.
     */
    @DatabaseField(width = 50)
    private String buddyName = null;
    @DatabaseField
    private byte sex = 0;
    @DatabaseField
    private long birthday = 0;
    @DatabaseField
    private String area = null;
    @DatabaseField(width = 200)
    private String sign = null;
    @DatabaseField
    private String email = null;
    @DatabaseField
    private String phoneNum = null;
    @DatabaseField(width = 200)
    private String portraitUrl = null;
    @DatabaseField(width = 200)
    private String oriPortraitUrl = null;
    /**
     * Starts at 8 for a new row until update or setTimeZone writes a value the server sent.
     */
    @DatabaseField
    private byte timeZone = 8;
    @DatabaseField
    private String gesturePwd = null;
    @DatabaseField
    private String ext0 = null;
    @DatabaseField
    private String ext1 = null;
    @DatabaseField
    private String ext2 = null;
    @DatabaseField
    private String ext3 = null;
    @DatabaseField
    private String ext4 = null;
    @DatabaseField
    private String ext5 = null;
    @DatabaseField
    private String ext6 = null;
    @DatabaseField
    private String ext7 = null;
    @DatabaseField
    private String ext8 = null;

    public Account() {
    }

    public Account(String userName) {
        this.userName = userName;
    }

    /** The accounts named in an ext5 list ("userID:server," each) that are stored here. */
    public static List<Account> getAccount(String ext5) throws SQLException {
        List<Account> accounts = new ArrayList<Account>();
        // String.split drops trailing empty strings, so "12:srvA,34:srvB," gives two items. An
        // empty ext5 gives one empty item, which is skipped, and the result is an empty list. A
        // null ext5 throws NullPointerException.
        for (String item : ext5.split(",")) {
            // The limit of 2 keeps any further colons in the server part, so "12:host:8080" gives
            // the id "12" and the server "host:8080". An item with no colon has length 1 and is
            // skipped.
            String[] idAndServer = item.split(":", 2);
            if (idAndServer.length == 2) {
                Account account = AccountDao.queryAccountByExtend(idAndServer[0], idAndServer[1]);
                // A linked account with no stored row is left out, so the list can be shorter than
                // ext5's item count.
                if (account != null) {
                    accounts.add(account);
                }
            }
        }
        return accounts;
    }

    /** Takes what the server says of the user; fields it leaves unset stay as they are. */
    public void update(UserBean ub) {
        // Unlike the fields below, the name has no null check, so whatever getName returns
        // replaces the stored buddy name.
        setBuddyName(ub.getName());
        if (ub.accountName != null) {
            setAccountName(ub.accountName);
        }
        // The sex and time zone are primitives, so the bean's isSet flags, not a null check, tell
        // a sent value from an absent one.
        if (ub.isSetSex()) {
            setSex(ub.sex);
        }
        YMD ymd = ub.birthday;
        if (ymd != null) {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time of day, so the stored millis are local midnight of
            // that date. Calendar months start at 0, so the YMD 2000-03-15 becomes set(2000, 2,
            // 15).
            calendar.clear();
            calendar.set(ymd.getYear(), ymd.getMonth() - 1, ymd.getDay());
            birthday = calendar.getTimeInMillis();
        }
        if (ub.area != null) {
            setArea(ub.area);
        }
        if (ub.portraitURL != null) {
            setPortraitUrl(ub.portraitURL);
        }
        if (ub.oriPortraitURL != null) {
            setOriPortraitUrl(ub.oriPortraitURL);
        }
        if (ub.isSetTimeZone()) {
            setTimeZone(ub.timeZone);
        }
    }

    /** The login of this account: its server (ext1), name, password, id and state (ext0). */
    public SimpleAccount toSimpleAccount() {
        SimpleAccount simple = new SimpleAccount();
        simple.setServerUrl(getExt1());
        simple.setUserAccount(getUserName());
        simple.setUserPassword(getPasswd());
        simple.setUserId(getUserID());
        // ext0 is parsed only when it is non-empty and all digits. A blank value, "abc" or "-1"
        // (isDigitsOnly rejects the sign) leaves the SimpleAccount's own default state. A digit
        // string beyond int range still throws NumberFormatException.
        if (!TextUtils.isEmpty(ext0) && TextUtils.isDigitsOnly(ext0)) {
            simple.setState(Integer.parseInt(ext0));
        }
        return simple;
    }

    /** The session key of this account: server in ext0 and account in ext1, as PreLoginBiz builds it. */
    public Session toSession() {
        // Only the user id and the ticket are copied as themselves. The password and the state
        // stay out of the session.
        Session session = new Session();
        session.setUserID(getUserID());
        session.setTicket(getTicket());
        session.setExt0(getExt1());
        session.setExt1(getUserName());
        return session;
    }

    @Override
    public String getSign() {
        return sign;
    }

    @Override
    public String getName() {
        return getName(false);
    }

    @Override
    public String getName(boolean isFull) {
        // isFull is not used. A null or empty buddyName falls back to userName.
        return TextUtils.isEmpty(buddyName) ? userName : buddyName;
    }

    @Override
    public byte getSex() {
        return sex;
    }

    @Override
    public String getPortraitUrl() {
        return getPortraitUrl(true);
    }

    /** With isFull, the full image server URL of a stored path. */
    public String getPortraitUrl(boolean isFull) {
        // The field holds a path. The no-argument getPortraitUrl passes true, so those callers get
        // the full URL built with this account's userID. A null or empty path is returned
        // unchanged.
        if (isFull && !TextUtils.isEmpty(portraitUrl)) {
            return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(), portraitUrl);
        }
        return portraitUrl;
    }

    @Override
    public long getSelfID() {
        return userID;
    }

    @Override
    public String getPhoneNum() {
        return phoneNum;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public short getUserType() {
        return userType;
    }

    public void setUserType(short userType) {
        this.userType = userType;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    /** The birthday as the profile screen shows it; null when none is known. */
    public YMD getBirthday() {
        // 0 is the field's default and is read as no known birthday.
        return birthday == 0 ? null : Utils.Date2YMD(birthday);
    }

    public void setBirthday(YMD ymd) {
        // Goes through Utils.YMD2Date, while update builds the millis itself with Calendar.
        birthday = Utils.YMD2Date(ymd);
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setOriPortraitUrl(String oriPortraitUrl) {
        this.oriPortraitUrl = oriPortraitUrl;
    }

    public byte getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(byte timeZone) {
        this.timeZone = timeZone;
    }

    public String getGesturePwd() {
        return gesturePwd;
    }

    public void setGesturePwd(String gesturePwd) {
        this.gesturePwd = gesturePwd;
    }

    public String getExt0() {
        return ext0;
    }

    public void setExt0(String ext0) {
        this.ext0 = ext0;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public String getExt4() {
        return ext4;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }

    public String getExt5() {
        return ext5;
    }

    public void setExt5(String ext5) {
        this.ext5 = ext5;
    }

    public void setExt6(String ext6) {
        this.ext6 = ext6;
    }

    public String getExt7() {
        return ext7;
    }

    public void setExt7(String ext7) {
        this.ext7 = ext7;
    }

    public String getExt8() {
        return ext8;
    }

    public void setExt8(String ext8) {
        this.ext8 = ext8;
    }

    @Override
    public String toString() {
        // Prints only the id, the user name and ext0, ext1, ext5 and ext6. The password and the
        // ticket are not printed.
        return "Account{userID=" + userID + ", userName='" + userName + "', ext0='" + ext0 + "', ext1='" + ext1
                + "', ext5='" + ext5 + "', ext6='" + ext6 + "'}";
    }
}
