/*
 * Keeps one shared instance that reads the saved accounts through AccountDao to find which
 * accounts can be exported and which one is in the foreground. getExportAccount matches the
 * logged-in id from RequestHelper against the stored users, parses that user's related-account
 * string and rebuilds the public maps and list, which callers read afterwards through the getters.
 * getForeGround looks for the account whose foreground flag is "0" and caches it for
 * getForeGroundUser.
 */
package com.evvonex.im.export.ExportUtil;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.export.LastDb.AccountDao;
import com.evvonex.im.export.LastDb.model.User;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ExportMultiAccountData {
    private static String TAG = ExportMultiAccountData.class.getSimpleName();
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way in.
     */
    private static ExportMultiAccountData INSTANCE = new ExportMultiAccountData();

    private List<User> accounts;

    /**
     * Maps each related account id, including the current user's own, to its private key;
     * childAccountId holds the same entries minus the current user, and childAccount holds the
     * matching User objects.
     */
    public LongSparseArray<String> relatedAccountId = new LongSparseArray<>();
    public ArrayList<User> childAccount = new ArrayList<>();
    public LongSparseArray<String> childAccountId = new LongSparseArray<>();

    private User foreGroundUser = null;

    private ExportMultiAccountData() {

    }

    public static ExportMultiAccountData getInstance() {
        return INSTANCE;
    }

    public LongSparseArray<String> getRelatedAccountId() {
        return relatedAccountId;
    }

    public ArrayList<User> getChildAccount() {
        return childAccount;
    }

    public LongSparseArray<String> getChildAccountId() {
        return childAccountId;
    }

    // 获取可以export 的 account
    public boolean getExportAccount() {
        // Returns true only when relatedAccountId is non-empty after a rebuild. A missing
        // database, a failed query, an id of zero or less, or a current user absent from the list
        // all return false and leave the maps as they were.
        boolean hasExportAccount = false;
        // 是否存在 odd，名称固定
        if (!IMApp.dbExist("linkdood.db")) {

        } else {
            try {
                accounts = AccountDao.queryAll();
            } catch (SQLException e) {
                accounts = null;
                e.printStackTrace();
            }

            if (accounts == null) {

            } else {
                long id = RequestHelper.getUserID();
                if (id <= 0) {

                } else {
                    User user = null;

                    for (User k : accounts) {   // 找到主要参数 主账号私钥 relatedAccount list
                        if (id == k.getUserId()) {
                            user = k;
                            break;
                        }
                    }

                    if (user != null) {

                        // Cleared only once the current user is found, so each successful call
                        // rebuilds the collections from scratch.
                        relatedAccountId.clear();
                        childAccount.clear();
                        childAccountId.clear();

                        String userReAccount = user.getRelatedAccount();
                        if (!TextUtils.isEmpty(userReAccount)) {
                            // Entries are split on "-", and each id is the text before its first
                            // ":"; "101:x-202:y" yields ids 101 and 202. This local array shadows
                            // the field, so the user list is reached through this.accounts.
                            String[] accounts = userReAccount.split("-");
                            for (String acc : accounts) {
                                try {
                                    String[] accountParts = acc.split(":");
                                    // A non-numeric id throws, is logged by the catch, and only
                                    // that entry is skipped; ids with no stored user are dropped
                                    // without a log.
                                    long relatedAccountId = Long.valueOf(accountParts[0]);
                                    for (User k : this.accounts) {
                                        if (relatedAccountId == k.getUserId()) {
                                            String privateKey = k.getPrivateKey();
                                            // The key is cut at its first "@", so "abc@host" is
                                            // stored as "abc"; a key without "@", or an empty one,
                                            // is stored unchanged.
                                            if (!TextUtils.isEmpty(privateKey) && privateKey.contains("@")) {
                                                privateKey = privateKey.substring(0, privateKey.indexOf("@"));
                                            }
                                            this.relatedAccountId.put(relatedAccountId, privateKey);
                                            // The current user's own entry goes only into
                                            // relatedAccountId, never into the child collections.
                                            if (id != relatedAccountId) {
                                                childAccount.add(k);
                                                childAccountId.put(relatedAccountId, privateKey);
                                            }
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    ExportLogUtil.save(0, TAG, "getExportAccount: related account parse failed " + acc);
                                }
                            }
                        } else {
                            // With no related-account string, the current user alone is
                            // exportable, using the key held by RequestHelper.
                            this.relatedAccountId.put(id, RequestHelper.getPrivateKey());
                        }
                        if (this.relatedAccountId.size() > 0) {
                            hasExportAccount = true;
                            return hasExportAccount;
                        }


                    }
                }
            }

        }
        return hasExportAccount;
    }

    public User getForeGroundUser() {
        return foreGroundUser;
    }

    public User getForeGround() {
        // This local shadows the field, so a failed search returns null while an earlier cached
        // value in the field stays.
        User foreGroundUser = null;
        List<User> users = null;
        // 是否存在 odd，名称固定
        if (!IMApp.dbExist("linkdood.db")) {
            ExportLogUtil.save(0, TAG, "getForeGround: odd base exist");
        } else {
            try {
                users = AccountDao.queryAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (users != null && users.size() > 0) {
                for (User k : users) {   // 找到前台账号
                    String foreGround = k.getForeGround();
                    // The first user whose flag equals "0" wins; later matches are not checked.
                    if (!TextUtils.isEmpty(foreGround) && foreGround.equals("0")) {
                        ExportLogUtil.save(0, TAG, "getForeGround: account id " + k.getUserId());
                        this.foreGroundUser = k;
                        return k;
                    }
                }
                ExportLogUtil.save(0, TAG, "getForeGround: account !exist");
            } else {
                ExportLogUtil.save(0, TAG, "getForeGround: account !exist");
            }

        }
        return foreGroundUser;
    }
}
