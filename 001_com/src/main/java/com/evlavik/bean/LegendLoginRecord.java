/*
 * Converts between database Account rows and this flat, mostly string-valued login record, and
 * turns lists of records to and from JSON with Gson. Saving runs Account list to record list
 * (getLegendLoginRecordList(List)) to JSON text (toJson). Loading runs JSON text to record list
 * (getLegendLoginRecordList(String)) to Account list (getJsonToAccountList). Going from an
 * Account, several fields get fixed defaults or "Temp" placeholders. Going back, AccountDao is
 * first searched by the numeric userId, and a found Account only has its ext4, ext7 and ext8
 * values refreshed.
 */
package com.evlavik.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录数据
 */
public class LegendLoginRecord {
    /**
     * Used by the two log lines in legendLoginRecordToAccount; the list and JSON helpers log under
     * a separate fixed tag.
     */
    private static final String TAG = LegendLoginRecord.class.getSimpleName();
    /**
     * 登录过的帐号
     */
    private String loginAccount;
    /**
     * 登录过的帐号的密码
     */
    private String password;
    // 是否自动登录 1:自动登录 0:不自动登录
    private String isAutoLogin;
    /**
     * accountToLegendLoginRecord sets this to "", and legendLoginRecordToAccount does not read it.
     */
    private String accountCorrelation;

    // loginAccount对应的 真实的性别
    private String sex;
    /**
     * Carries Account ext1 in both directions.
     */
    private String identity;
    // 登录类型
    private String loginType;
    // 服务器地址，这里没用
    private String server;
    //头像地址

    private String portrait;

    /**
     * Set to "" when built from an Account and not copied back into one.
     */
    private String downURL;

    // loginAccount对应的 真实的userID
    private String loginID;

    /**
     * Mirrors the Account buddy name, with "Temp" standing in when that name is null.
     */
    private String nickName;

    // 是不是主服务
    private String isMianServer;

    /**
     * Holds the user ID as text, the same value as loginID; it is not copied back into an Account.
     */
    private String uuid;

    /**
     * Numeric user ID and the lookup key in legendLoginRecordToAccount; a record parsed from JSON
     * without this field keeps 0.
     */
    private long userId;
    private String ticket;
    /**
     * Maps to Account ext7; a null becomes "" in both directions.
     */
    private String phonenums;
    /**
     * Maps to Account ext8; a null becomes "" in both directions.
     */
    private String emails;
    /**
     * Maps to Account ext4; a null ext4 becomes "110" when building a record, and when refreshing
     * an existing Account.
     */
    private String revicetype;

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIsAutoLogin() {
        return isAutoLogin;
    }

    public void setIsAutoLogin(String isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public String getAccountCorrelation() {
        return accountCorrelation;
    }

    public void setAccountCorrelation(String accountCorrelation) {
        this.accountCorrelation = accountCorrelation;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getDownURL() {
        return downURL;
    }

    public void setDownURL(String downURL) {
        this.downURL = downURL;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getIsMianServer() {
        return isMianServer;
    }

    public void setIsMianServer(String isMianServer) {
        this.isMianServer = isMianServer;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPhonenums() {
        return phonenums;
    }

    public void setPhonenums(String phonenums) {
        this.phonenums = phonenums;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public String getRevicetype() {
        return revicetype;
    }

    public void setRevicetype(String revicetype) {
        this.revicetype = revicetype;
    }
    /**
     * list转json
     * @param legendLoginRecords
     * @return
     */
    public static String toJson(List<LegendLoginRecord> legendLoginRecords) {
        // A null list serializes to the text "null"; the debug log records only the length of the
        // output.
        Gson gson = new Gson();
        String gsonStr = gson.toJson(legendLoginRecords);
        VrvLog.d("TestMu", "toJson======>" + gsonStr.length());
        return gsonStr;
    }

    /**
     * account集合转换成LegendLoginRecord集合
     * @param accounts
     * @return
     */
    public static List<LegendLoginRecord> getLegendLoginRecordList(List<Account> accounts) {
        // accounts must not be null, because the loop reads it without a check; an empty list
        // gives an empty result.
        List<LegendLoginRecord> legendLoginRecords = new ArrayList<>();
        for (Account a : accounts) {
            legendLoginRecords.add(accountToLegendLoginRecord(a));
        }
        return legendLoginRecords;
    }

    /**
     * json转换成legendLoginRecord集合
     * @param jsonStr
     * @return
     */
    public static List<LegendLoginRecord> getLegendLoginRecordList(String jsonStr) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type, so Gson builds LegendLoginRecord
        // objects rather than generic maps; null or empty input returns null, and malformed JSON
        // throws.
        List<LegendLoginRecord> retList = gson.fromJson(jsonStr, new TypeToken<List<LegendLoginRecord>>() {
        }.getType());
        VrvLog.d("TestMu", "getLegendLoginRecordList size=" + (retList == null ? 0 : retList.size()));
        return retList;
    }

    /**
     * legendLoginRecord集合转换成account集合
     * @param legendLoginRecordList
     * @return
     */
    public static List<Account> getJsonToAccountList(List<LegendLoginRecord> legendLoginRecordList) {
        List<Account> accounts = new ArrayList<>();
        // A null input gives an empty list, so the result of getLegendLoginRecordList(String) can
        // be passed here directly.
        if (legendLoginRecordList != null) {
            for (LegendLoginRecord legendLoginRecord : legendLoginRecordList) {
                // Each element may trigger a database lookup by user ID.
                accounts.add(legendLoginRecordToAccount(legendLoginRecord));
            }
        }
        VrvLog.d("TestMu", "getJsonToAccountList size=" + accounts.size());
        return accounts;
    }


    /**
     * Account转LegendLoginRecord
     * @param account
     * @return
     */
    public static LegendLoginRecord accountToLegendLoginRecord(Account account) {
        LegendLoginRecord legendLoginRecord = new LegendLoginRecord();
        legendLoginRecord.setLoginAccount(account.getUserName());
        legendLoginRecord.setPassword(account.getPasswd());
        // Auto-login and main-server flags are fixed to "1" whatever the Account holds.
        legendLoginRecord.setIsAutoLogin("1");
        legendLoginRecord.setAccountCorrelation("");

        // Concatenating with "" turns the value into text, e.g. 2 becomes "2"; the user type below
        // is handled the same way.
        legendLoginRecord.setSex(account.getSex() + "");
        legendLoginRecord.setIdentity(account.getExt1());

        // A null portrait URL becomes the placeholder "Temp"; the nickname below follows the same
        // rule.
        if (account.getPortraitUrl() == null) {
            legendLoginRecord.setPortrait("Temp");
        } else {
            legendLoginRecord.setPortrait(account.getPortraitUrl());
        }

        legendLoginRecord.setLoginType(account.getUserType() + "");
        legendLoginRecord.setServer("");
        legendLoginRecord.setDownURL("");
        // One user ID fills three fields: e.g. 1001 gives loginID "1001", uuid "1001" and userId
        // 1001.
        legendLoginRecord.setLoginID(account.getUserID() + "");
        legendLoginRecord.setIsMianServer("1");
        if (account.getBuddyName() == null) {
            legendLoginRecord.setNickName("Temp");
        } else {
            legendLoginRecord.setNickName(account.getBuddyName());
        }
        legendLoginRecord.setUuid(account.getUserID() + "");
        legendLoginRecord.setUserId(account.getUserID());
        legendLoginRecord.setTicket(account.getTicket());
        // A missing ext4 falls back to "110", and missing ext7 or ext8 fall back to "".
        legendLoginRecord.setRevicetype(account.getExt4()==null?"110":account.getExt4());
        legendLoginRecord.setPhonenums(account.getExt7()==null?"":account.getExt7());
        legendLoginRecord.setEmails(account.getExt8()==null?"":account.getExt8());
        return legendLoginRecord;
    }


    /**
     * 将LegendLoginRecord转换成Account
     * @param legendLoginRecord
     * @return
     */
    public static Account legendLoginRecordToAccount(LegendLoginRecord legendLoginRecord) {
        Account account;

        //从数据库分辨这个userId是否已经存在
        try {
            // When a row exists for this user ID, the name, password, ticket and other record
            // values are not applied; only ext4, ext7 and ext8 are set on the found Account before
            // it is returned.
            account = AccountDao.queryForUserID(legendLoginRecord.getUserId());
            if (account != null) {
                account.setExt4(legendLoginRecord.getRevicetype()==null?"110":legendLoginRecord.getRevicetype());
                account.setExt7(legendLoginRecord.getPhonenums()==null?"":legendLoginRecord.getPhonenums());
                account.setExt8(legendLoginRecord.getEmails()==null?"":legendLoginRecord.getEmails());
                VrvLog.i(TAG, "同步帐号1: " + account.toString());
                return account;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

       // Builds a new Account from the record; the uuid, loginID, sex and server values are not
       // used here.
       account = new Account();
        account.setUserName(legendLoginRecord.getLoginAccount());
        account.setPasswd(legendLoginRecord.getPassword());
        account.setExt1(legendLoginRecord.getIdentity());
        account.setPortraitUrl(legendLoginRecord.getPortrait());
        account.setUserID(legendLoginRecord.getUserId());
        account.setBuddyName(legendLoginRecord.getNickName());
        // An empty, non-numeric or "0" login type becomes user type 1. Other values are parsed as
        // a short, so "5" gives 5 and "200" gives 200.
        if (TextUtils.isEmpty(legendLoginRecord.getLoginType())) {
            account.setUserType((short) 1);
        } else {
            if (Utils.isNumeric(legendLoginRecord.getLoginType())) {
                if (Integer.parseInt(legendLoginRecord.getLoginType()) == 0) {
                    account.setUserType((short) 1);
                } else {
                    // A numeric string outside the short range, e.g. "40000", passes
                    // Integer.parseInt but makes Short.parseShort throw NumberFormatException,
                    // which this method does not catch.
                    account.setUserType(Short.parseShort(legendLoginRecord.getLoginType()));
                }
            } else {
                account.setUserType((short) 1);
            }
        }
        account.setTicket(legendLoginRecord.getTicket());
        // Unlike the found-account path, a null ext4 stays null here, while phone numbers and
        // emails still become "".
        account.setExt4(legendLoginRecord.getRevicetype());
        account.setExt7(legendLoginRecord.getPhonenums() == null ? "" : legendLoginRecord.getPhonenums());
        account.setExt8(legendLoginRecord.getEmails() == null ? "" : legendLoginRecord.getEmails());
        VrvLog.i(TAG, "同步帐号2: " + account.getUserName()+","+account.getUserID()+","+account.getExt1());
        return account;
    }
}
