/*
 * Reads the online-sale data stored for the main account and derives links, a validity date and a
 * renewal-reminder flag from it. Every accessor except getBuyServerUrl goes through getResponse,
 * so each call repeats the lookup for the main account's ID and logs the fields. The buy link
 * comes from a locally queried extended field and falls back to a built-in URL.
 * updateValidityDateFromServer asks the server for a fresh validity time and passes it to a
 * caller-supplied callback.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.bean.RenewServerResponseBean;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.model.Account;

import java.util.Calendar;
import java.util.List;

/**
 * 在线销售版的处理
 */

public class OnlineSaleUtil {

    /**
     * One shared Gson instance, used only to parse the server reply in
     * updateValidityDateFromServer.
     */
    private static Gson gson = new Gson();
    //续费提醒的天数
    private static final int INTERVAL_IN_DAYS = 30;

    /**
     * Returns null when nothing is stored for the main account. Most callers treat null as "no
     * data" and return a default, but the two URL getters below throw instead.
     */
    private static PrepareLoginResponse getResponse() {
        Account account = RequestHelper.getMainAccount();
        PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(account.getID());
        if (response != null) {
            VrvLog.d("Online", response.getBuy_link() + " : " + response.getRenew_link() + " : "
                    + response.getValidityTime() + " : " + response.getDmark() + " : " + response.getPayment_qna());
        } else {
            VrvLog.d("Online", "PrepareLoginResponse is null");
        }
        return response;
    }

    /**
     * 获取购买服务器url
     */
    public static String getBuyServerUrl() throws Exception {
        String url = "https://buy.vendor.example";
        // Only the first matching entry is read. A null list, an empty list or an empty extend
        // value keeps the fallback URL.
        List<EnterpriseDictionary> enterpriseDictionaries = RequestHelper.queryLocalExtendedField("onlineBuyLink", -2L);
        if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0 && !TextUtils.isEmpty(enterpriseDictionaries.get(0).getExtend())) {
            url = enterpriseDictionaries.get(0).getExtend();
        }

        return url;
    }

    /**
     * 获取充值服务器url
     */

    public static String getRenewServerUrl() throws Exception {
        PrepareLoginResponse response = getResponse();
        // A null response and an empty link both throw, and the message says which case occurred.
        // Callers must catch the exception rather than test for an empty string.
        if (response == null || TextUtils.isEmpty(response.getRenew_link())) {
            throw new Exception("Renew Server Url is invalid: " + (response != null ? response.getRenew_link() : "Response is null"));
        }
        return response.getRenew_link();
    }
    /**
     * 获取支付常见问题url
     */

    public static String getPaymentFailedUrl() throws Exception {
        PrepareLoginResponse response = getResponse();
        if (response == null || TextUtils.isEmpty(response.getPayment_qna())) {
            throw new Exception("payment failed Url is invalid: " + (response != null ? response.getPayment_qna() : "Response is null"));
        }
        return response.getPayment_qna();
    }

    /**
     * Returns an empty string when there is no response, so the result can go straight into
     * getValidDate(String), which then leaves every field at 0.
     */
    public static String getValidDate() {
        PrepareLoginResponse response = getResponse();
        return response != null ? response.getValidityTime() : "";
    }

    /**
     * All three fields stay 0 when the text is null, is empty or has fewer than three
     * dot-separated parts.
     */
    public static class ValidDate {
        public int year;
        public int month;
        public int day;
    }

    public static ValidDate getValidDate(String validDateStr) {
        ValidDate validDate = new ValidDate();
        if (validDateStr != null) {
            parseValidDate(validDate, validDateStr);
        }
        return validDate;
    }

    /**
     * Splits on literal dots and reads the first three parts; any extra parts are ignored. A
     * non-numeric part makes Integer.parseInt throw NumberFormatException to the caller. The
     * fields are written only after all three parts parse, so a failure leaves them at 0. Zero or
     * negative values are accepted here, unlike in needRemindRenewServer.
     */
    private static void parseValidDate(ValidDate validDate, String validDateStr) {
        if (!TextUtils.isEmpty(validDateStr))    // 有效期，格式为 年.月.日
        {
            String[] dateParams = validDateStr.split("\\.");
            if (dateParams.length >= 3) {
                int year = Integer.parseInt(dateParams[0]);
                int month = Integer.parseInt(dateParams[1]);
                int day = Integer.parseInt(dateParams[2]);
                validDate.year = year;
                validDate.month = month;
                validDate.day = day;
            }
        }
    }

    /**
     * 检测是否需要提醒续费
     */
    public static boolean needRemindRenewServer() {
        boolean needRemind = false;
        PrepareLoginResponse response = getResponse();
        if (response != null) {
            String validateTimme = response.getValidityTime();    // 有效期
            if (!TextUtils.isEmpty(validateTimme)) {
                String[] strs = validateTimme.split("\\.");
                if (strs.length >= 3) {
                    int year = Integer.parseInt(strs[0]);
                    int month = Integer.parseInt(strs[1]);
                    int day = Integer.parseInt(strs[2]);
                    // Any zero or negative part means there is no usable date, so no reminder is
                    // given.
                    if (year > 0 && month > 0 && day > 0) {
                        Calendar validCalendar = Calendar.getInstance();
                        // Calendar months are zero-based, hence month - 1. Using day - 1 moves the
                        // comparison point to the day before the stated day, at the current time
                        // of day. The reminder is true once now plus 30 days is later than that
                        // point, which is about 31 days before the stated day, and it stays true
                        // after expiry.
                        validCalendar.set(year, month - 1, day - 1);
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, INTERVAL_IN_DAYS);
                        needRemind = calendar.after(validCalendar);
                    }
                }
            }
        }
        return needRemind;
    }

    /**
     * 判断是否为在线销售版
     */
    public static boolean isOnlineSaleVersion() {
        PrepareLoginResponse response = getResponse();
        // True only when a response exists and its dmark is exactly "ol". Comparing from the
        // literal side means a null dmark gives false instead of throwing.
        return response != null && "ol".equals(response.getDmark());
    }

    public static void openViaBrowser(@NonNull String uriString, @NonNull Activity activity, int requestCode) {
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can handle the URI, nothing is started and the caller is not told.
        if (intent.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从服务器更新有效期
     */
    public static void updateValidityDateFromServer(UpdateValidityDateCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("function", "updateCrt");
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService()
                    .queryJson(jsonObject.toJSONString(), (byte) 101, new RequestCallBack<String, Void, Void>() {
                        @Override
                        public void handleSuccess(String response, Void connStrs, Void reqParamss) {
                            if (!StringUtil.isEmpty(response)) {
                                VrvLog.d("RenewServer", response);
                                RenewServerResponseBean bean = gson.fromJson(response, RenewServerResponseBean.class);
                                // A non-zero code is only logged and the callback is not invoked,
                                // so callers keep their old date.
                                if (bean.getCode() == 0) {
                                    if (!TextUtils.isEmpty(bean.getResult().getValidityTime())) {
                                        callback.updateDate(bean.getResult().getValidityTime());
                                    }


                                } else {
                                    VrvLog.e("RenewServer", "Renew server response is error: " + response);
                                }
                            } else {
                                VrvLog.e("RenewServer", "Renew server response is null");
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface UpdateValidityDateCallback {
        void updateDate(String validityTime);
    }
}
