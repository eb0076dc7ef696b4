// Stand-in for the native IM SDK binding vrv.imsdk.api: IAuthService, registering and logging in against the accounts of the in-memory server
package vrv.imsdk.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.bytedeco.javacpp.Pointer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.UUID;

import vrv.imsdk.api.VimCallBack.FnCbErrInt;
import vrv.imsdk.api.VimCallBack.FnCbErrIntLong;
import vrv.imsdk.api.VimCallBack.FnCbErrLong;
import vrv.imsdk.api.VimCallBack.FnCbErrLongLongStr;
import vrv.imsdk.api.VimCallBack.FnCbErrStr;
import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimAuth extends VimTypes {
    class IAuthService extends Pointer {
        final VimService.IMClient client;

        IAuthService(VimService.IMClient client) {
            this.client = client;
        }

        /** Codes the app has its messages for (CODE_n): an unknown account as a wrong account (112), a wrong code as the
         * app reads 103; and the login's "image code first" (117). */
        static final int NO_ACCOUNT = ERR_LOGIN, WRONG_CODE = 103, REGISTERED = 2001, PHONE_BOUND = 2002, MAIL_BOUND = 2003, NEED_IMAGE_CODE = 117;
        /** Wrong passwords in a row after which a login needs an image code first. */
        static final int WRONG_PASSWORDS = 3;

        /** The phone number or mail a code was asked for, on which server, and whether this client has passed its code. */
        String pending = "", pendingServer = "";
        boolean verified;

        public void quickRegister(String server, String name, String phone, String password, FnCbError cb) {
            cb.call(register(name, account(phone), password, server(server)) > 0 ? OK : REGISTERED);
        }

        /** Accounts come as "phone:userType" or as the bare phone number or mail. */
        static String account(String name) {
            return name.contains(":") ? name.substring(0, name.lastIndexOf(':')) : name;
        }

        /** The server name a request gives: an invite code stands for the server it was made on. */
        static String server(String server) {
            String invited = data(0, "inviteServers", new LinkedHashMap<String, String>()).get(server);
            return invited != null ? invited : server;
        }

        public void getRegCode(String server, String phone, FnCbErrInt cb) {
            if (accountByName(account(phone), server(server)) != null) {
                cb.call(ERR_EXIST, 0);
                return;
            }
            pending = account(phone);
            pendingServer = server(server);
            verified = false;
            sendCode(pending);
            cb.call(OK, 60);
        }

        /** Registers in two steps: the code alone first, then (with the same code, or none once it passed) the name and password of the new account. */
        public void signup(String code, String name, String password, FnCbErrLong cb) {
            if (pending.isEmpty() || code == null || !(code.equals(codes.get(pending)) || code.isEmpty() && verified)) {
                cb.call(WRONG_CODE, 0);
                return;
            }
            verified = true;
            if (password == null || password.isEmpty()) {
                cb.call(OK, 0);
                return;
            }
            long userID = register(name == null || name.isEmpty() ? pending : name, pending, password, pendingServer);
            codes.remove(pending);
            pending = "";
            cb.call(userID > 0 ? OK : REGISTERED, userID);
        }

        /** Makes an account for a phone number or mail address not yet taken on the server; returns its id, or 0. */
        static long register(String name, String phoneOrMail, String password, String server) {
            synchronized (VimServer.class) {
                if (accountByName(phoneOrMail, server) != null) {
                    return 0;
                }
                long userID = nextUserID++;
                VimService.Account account = new VimService.Account();
                account.id(ol(userID)).name(os(name));
                if (phoneOrMail.contains("@")) {
                    account.email(os(phoneOrMail));
                } else {
                    account.phone(os(phoneOrMail));
                }
                accounts.put(userID, account);
                passwords.put(userID, password);
                servers.put(userID, server);
                data(userID, "created", System.currentTimeMillis());
                return userID;
            }
        }

        public void getResetPwCode(String server, String phone, FnCbErrInt cb) {
            if (accountByName(account(phone), server(server)) == null) {
                cb.call(NO_ACCOUNT, 0);
                return;
            }
            pending = account(phone);
            pendingServer = server(server);
            verified = false;
            sendCode(pending);
            cb.call(OK, 60);
        }

        /** Resets in two steps: the code first, then the new password for the account the code was sent for. */
        public void resetPasswd(String code, String phone, String password, FnCbError cb) {
            VimService.Account account = accountByName(pending, pendingServer);
            if (account == null) {
                cb.call(NO_ACCOUNT);
                return;
            }
            if (!code.isEmpty()) {
                verified = code.equals(codes.get(pending));
            }
            if (!verified) {
                cb.call(WRONG_CODE);
                return;
            }
            if (!password.isEmpty()) {
                passwords.put(l(account.id()), password);
                codes.remove(pending);
                pending = "";
                verified = false;
            }
            cb.call(OK);
        }

        public void getPasswordRule(FnCbErrInt cb) {
            cb.call(OK, 0);
        }

        /** The user name comes as "account:userType"; after WRONG_PASSWORDS wrong passwords the account's image code comes first. */
        public long login(String userName, String password, String server, FnCbErrLongLongStr cb) {
            long operationID = newID();
            VimService.Account account = accountByName(account(userName), server(server));
            if (account == null) {
                cb.call(NO_ACCOUNT, 0, 0, "");
                return operationID;
            }
            long userID = l(account.id());
            int wrong = data(userID, "wrongPasswords", 0);
            if (wrong >= WRONG_PASSWORDS) {
                cb.call(NEED_IMAGE_CODE, 0, 0, imageCode(account(userName)));
                return operationID;
            }
            if (!password.equals(passwords.get(userID))) {
                userData.get(userID).put("wrongPasswords", wrong + 1);
                cb.call(ERR_LOGIN, 0, 0, "");
                return operationID;
            }
            userData.get(userID).put("wrongPasswords", 0);
            client.userID = userID;
            client.server = server;
            data(0, "lastServers", new LinkedHashMap<Long, String>()).put(userID, server);
            cb.call(OK, client.userID, 0, server);
            client.sendLists();
            return operationID;
        }

        public long autoLogin(long userID, String server, FnCbErrLongLongStr cb) {
            long operationID = newID();
            if (!accounts.containsKey(userID)) {
                cb.call(NO_ACCOUNT, 0, 0, "");
                return operationID;
            }
            client.userID = userID;
            client.server = server;
            data(0, "lastServers", new LinkedHashMap<Long, String>()).put(userID, server);
            cb.call(OK, userID, 0, server);
            client.sendLists();
            return operationID;
        }

        /** From an offline login back online, as the account logged in offline. */
        public long offLineToLogin(String server, FnCbErrLongLongStr cb) {
            if (client.userID == 0) {
                cb.call(ERR_LOGIN, 0, 0, "");
                return -1;
            }
            return autoLogin(client.userID, server, cb);
        }

        public void offlineLogin(long userID, String password, FnCbError cb) {
            if (!accounts.containsKey(userID) || !password.equals(passwords.get(userID))) {
                cb.call(ERR_LOGIN);
                return;
            }
            client.userID = userID;
            cb.call(OK);
            client.sendLists();
        }

        public void logout(FnCbError cb) {
            client.userID = 0;
            cb.call(OK);
        }

        public void abortLogin(long operationID, FnCbError cb) {
            cb.call(OK);
        }

        public void changePassword(String oldPassword, String newPassword, FnCbError cb) {
            if (client.userID == 0 || !oldPassword.equals(passwords.get(client.userID))) {
                cb.call(ERR_LOGIN);
                return;
            }
            passwords.put(client.userID, newPassword);
            cb.call(OK);
        }

        public void getBindPhoneCode(String phone, String language, FnCbErrIntLong cb) {
            if (accountByName(phone) != null) {
                cb.call(PHONE_BOUND, 0, 0);
                return;
            }
            pending = phone;
            sendCode(phone);
            cb.call(OK, 60, client.userID);
        }

        public void bindPhone(String phone, String code, long registryID, FnCbError cb) {
            VimService.Account account = accounts.get(client.userID);
            if (account == null || !code.equals(codes.get(phone))) {
                cb.call(WRONG_CODE);
                return;
            }
            account.phone(os(phone));
            cb.call(OK);
        }

        public void bindMail(String mail, FnCbError cb) {
            VimService.Account account = accounts.get(client.userID);
            if (account == null || accountByName(mail) != null) {
                cb.call(account == null ? ERR_LOGIN : MAIL_BOUND);
                return;
            }
            account.email(os(mail));
            cb.call(OK);
        }

        /**
         * Image codes, tokens, tickets and keys are made here and kept for the user, so a later check finds them. An empty
         * image code asks for a new picture; a right one lets the account's logins in again, a wrong one brings a new picture.
         */
        public void verifyImgCode(String uuid, String code, FnCbErrStr cb) {
            VimService.Account account = accountByName(uuid);
            if (!code.isEmpty() && code.equals(codes.get("image " + uuid)) && account != null) {
                codes.remove("image " + uuid);
                userData.get(l(account.id())).put("wrongPasswords", 0);
                cb.call(OK, uuid);
                return;
            }
            cb.call(code.isEmpty() ? OK : WRONG_CODE, imageCode(uuid));
        }

        /** A new image code for the account name: its picture under the client's root path (the log carries the code too). */
        String imageCode(String name) {
            String code = sendCode("image " + name);
            Bitmap picture = Bitmap.createBitmap(160, 64, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setTextSize(40);
            new Canvas(picture).drawText(code, 8, 48, paint);
            File file = new File(client.rootPath, "imagecode/" + Math.abs(name.hashCode()) + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return "";
            }
            return file.getPath();
        }

        public void getSecUrl(String name, FnCbErrStr cb) {
            cb.call(OK, "http://127.0.0.1/" + name);
        }

        public void getClientKey(FnCbErrStr cb) {
            cb.call(OK, data(client.userID, "clientKey", UUID.randomUUID().toString()));
        }

        public String getLoginTicket() {
            return data(client.userID, "ticket", UUID.randomUUID().toString());
        }

        public String getPrivateKey() {
            return data(client.userID, "privateKey", UUID.randomUUID().toString());
        }

        public void getAuthAccessToken(long appID, String accountType, String appSecret, FnCbErrStr cb) {
            cb.call(OK, data(client.userID, "token" + appID, UUID.randomUUID().toString()));
        }

        public void checkOrRefreshAccessToken(long appID, int appType, String accessToken, FnCbErrStr cb) {
            cb.call(accessToken.equals(data(client.userID, "token" + appID, "")) ? OK : ERR_PARAM, accessToken);
        }

        public void getAuthUserBean(long appID, String accessToken, VimCallBack.FnCbErrAuthUserBean cb) {
            VimService.Account account = accounts.get(client.userID);
            VimService.AuthUserBean bean = new VimService.AuthUserBean();
            if (account != null) {
                bean.userID(client.userID).name(s(account.name()));
            }
            cb.call(account != null ? OK : ERR_LOGIN, bean);
        }

        public void getWebSiteAuth(String url, FnCbErrStr cb) {
            cb.call(OK, getLoginTicket());
        }

        public void getLoginAuthCode(VimService.oauthReq request, FnCbErrStr cb) {
            cb.call(OK, getLoginTicket());
        }

        public void getqVerifyCodes(VimService.qVerifyCodes request, VimCallBack.FnCbLongStringMap cb) {
            cb.call(OK, new VimService.LongStrMap());
        }

        public void regNetChangedCb(VimCallBack.FnCbInt cb) {
            client.callbacks.put("netChanged", cb);
        }

        public void regDbUpdatedCb(VimCallBack.FnCbInt cb) {
            client.callbacks.put("dbUpdated", cb);
        }

        public void regReLoginCb(VimCallBack.FnCbIntLong cb) {
            client.callbacks.put("reLogin", cb);
        }

        public void regUpgrageCb(VimCallBack.FnCbUpgradeInfo cb) {
            client.callbacks.put("upgrade", cb);
        }
    }
}
