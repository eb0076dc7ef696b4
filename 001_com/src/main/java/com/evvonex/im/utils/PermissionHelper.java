/*
 * Maps a request code to a permission set and a dialog text, asks Android for those permissions
 * and reports the outcome through a PermissionsHelpListener. A caller sets the listener, calls
 * showPermissionCheck with a code and forwards the activity's permission result to
 * onRequestPermissionsResult with the same code. That code is also the Android request code, so
 * the value the activity gets back is the one to pass as who. showSettingDialog offers the app's
 * system settings page. Without a listener the check and result methods do nothing; the dialog
 * still shows but reports nothing.
 */
package com.evvonex.im.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;

import permissions.dispatcher.PermissionUtils;

/**
 * 权限申请帮助类
 * 需要实现自定义的几个权限申请回调，controller去实回调重现实现效果，controller关联activity，因此能使用较多的方法。
 * 此类也能独立使用
 */

public class PermissionHelper {

    //group1
    public static final int REQUEST_NECESSARY = 1;//存储权限

    public static final int REQUEST_CAMERA = 2;

    public static final int REQUEST_EXTERNAL_STORAGE = 4;

    public static final int REQUEST_PHONE = 5;

    public static final int REQUEST_BATTERY = 6;
    //normal
    public static final int REQUEST_CALLPHONE = 7;
    public static final int REQUEST_SENDSMS = 8;
    public static final int REQUEST_AUDIO = 9;
    //组合
    public static final int REQUEST_VIDEO = 10;
    public static final int REQUEST_SEND_CARD = 11;
    public static final int REQUEST_SEND_POSITION = 12;
    public static final int REQUEST_PHONE_CONTACTS = 13;
    public static final int REQUEST_NEW_FRIEND = 14;

    /**
     * Combined set for REQUEST_ALL: battery, storage, phone state and camera together. Its tip
     * stays the generic text.
     */
    public static final int REQUEST_ALL = 20;

    /**
     * Read at the time of each callback, so replacing it also changes who hears the results of
     * requests already in flight.
     */
    private PermissionsHelpListener permissionsHelpListener;

    public void setPermissionsHelpListener(PermissionsHelpListener permissionsHelpListener) {
        this.permissionsHelpListener = permissionsHelpListener;
    }

    /**
     * REQUEST_NECESSARY and REQUEST_EXTERNAL_STORAGE ask for the same permission. They differ only
     * in tip text.
     */
    private static final String[] PERMISSION_NECESSARY = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    private static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};

    private static final String[] PERMISSION_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] PERMISSION_PHONE = {Manifest.permission.READ_PHONE_STATE};

    private static final String[] PERMISSION_BATTERY = {Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS};

    private static final String[] PERMISSION_CALLPHONE = {Manifest.permission.CALL_PHONE};

    private static final String[] PERMISSION_SENDSMS = {Manifest.permission.SEND_SMS};

    private static final String[] PERMISSION_AUDIO = {Manifest.permission.RECORD_AUDIO};

    /**
     * A multi-permission set counts as granted only when every entry in it is granted.
     */
    private static final String[] PERMISSION_VIDEO = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    private static final String[] PERMISSION_SEND_CARD = {Manifest.permission.READ_CONTACTS};

    private static final String[] PERMISSION_SEND_POSITION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private static final String[] PERMISSION_PHONE_CONTACTS = {Manifest.permission.READ_CONTACTS};

    private static final String[] PERMISSION_NEW_FRIEND = {Manifest.permission.READ_CONTACTS};

    private static final String[] PERMISSION_ALL = {Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

    /**
     * Returns the shared static array for a code, or null for a code that is not listed, such as
     * 3. Both callers then do nothing. The returned arrays are the static fields themselves, so
     * callers must not modify them.
     */
    private String[] getPermision(int type) {
        String[] result = null;
        switch (type) {
            case REQUEST_NECESSARY:

                result = PERMISSION_NECESSARY;
                break;
            case REQUEST_CAMERA:
                result = PERMISSION_CAMERA;
                break;
            case REQUEST_EXTERNAL_STORAGE:
                result = PERMISSION_EXTERNAL_STORAGE;
                break;
            case REQUEST_PHONE:
                result = PERMISSION_PHONE;
                break;
            case REQUEST_BATTERY:
                result = PERMISSION_BATTERY;
                break;
            case REQUEST_CALLPHONE:
                result = PERMISSION_CALLPHONE;
                break;
            case REQUEST_SENDSMS:
                result = PERMISSION_SENDSMS;
                break;
            case REQUEST_AUDIO:
                result = PERMISSION_AUDIO;
                break;

            case REQUEST_VIDEO:
                result = PERMISSION_VIDEO;
                break;
            case REQUEST_SEND_CARD:
                result = PERMISSION_SEND_CARD;
                break;
            case REQUEST_SEND_POSITION:
                result = PERMISSION_SEND_POSITION;
                break;
            case REQUEST_PHONE_CONTACTS:
                result = PERMISSION_PHONE_CONTACTS;
                break;
            case REQUEST_NEW_FRIEND:
                result = PERMISSION_NEW_FRIEND;
                break;
            case REQUEST_ALL:
                result = PERMISSION_ALL;
                break;
        }
        return result;
    }


    /**
     * Starts from the generic tip. Codes whose case is empty (storage, phone, battery, all) and
     * unknown codes keep it; for example, REQUEST_CAMERA switches to the camera text. The chosen
     * text is placed between two copies of the app name through the check_permision_content format
     * string.
     */
    private String getPermisionTips(Context context, int type) {
        String requestContent = context.getString(R.string.check_permision);
        switch (type) {
            case REQUEST_NECESSARY:
                requestContent = context.getString(R.string.check_permision_storage);
                break;
            case REQUEST_CAMERA:
                requestContent = context.getString(R.string.check_permision_camera);
                break;
            case REQUEST_EXTERNAL_STORAGE:
                break;
            case REQUEST_PHONE:
                break;
            case REQUEST_BATTERY:
                break;
            case REQUEST_CALLPHONE:
                requestContent = context.getString(R.string.check_permision_call_phone);
                break;
            case REQUEST_SENDSMS:
                requestContent = context.getString(R.string.check_permision_send_sms);
                break;
            case REQUEST_AUDIO:
                requestContent = context.getString(R.string.check_permision_audio);
                break;

            case REQUEST_VIDEO:
                requestContent = context.getString(R.string.check_permision_vedio);
                break;
            case REQUEST_SEND_CARD:
                requestContent = context.getString(R.string.check_permision_read_contact);
                break;
            case REQUEST_SEND_POSITION:
                requestContent = context.getString(R.string.check_permision_position);
                break;
            case REQUEST_PHONE_CONTACTS:
                requestContent = context.getString(R.string.check_permision_read_contact);
                break;
            case REQUEST_NEW_FRIEND:
                requestContent = context.getString(R.string.check_permision_read_contact);
                break;
            case REQUEST_ALL:
                break;
        }
        return context.getString(R.string.check_permision_content, context.getString(R.string.app_name), requestContent, context.getString(R.string.app_name));
    }


    /**
     * 检测权限，当target>=23且没有权限时，检测是否应该提示一些弹窗，当target<23或者有成功权限时，则直接回调
     *
     * @param currentActivity
     * @param who
     */
    public void showPermissionCheck(Activity currentActivity, int who) {
        if (permissionsHelpListener != null) {
            // Runs before the code lookup, so on those devices even an unknown code reports
            // onHave.
            if (IMApp.currentSDK < 23) {//低版本时直接有权限
                permissionsHelpListener.onHave(who);
            } else {
                String[] permisions = getPermision(who);
                // An unknown code ends here with no callback at all.
                if (permisions != null) {
                    if (PermissionUtils.hasSelfPermissions(currentActivity, permisions)) {//有权限时就回调
                        permissionsHelpListener.onHave(who);
                    } else if (PermissionUtils.getTargetSdkVersion(currentActivity) >= android.os.Build.VERSION_CODES.M) {//无权限且target23以上，需要请求
                        // The system prompt is shown whether a rationale is due or not; after
                        // "don't ask again" it is denied at once and the result reports
                        // onNeverAskAgain.
                        ActivityCompat.requestPermissions(currentActivity, permisions, who);//直接请求
                    } else {//低版本
                        // Reached on a device at level 23 or above when the app targets below M
                        // and lacks the permissions. No request is made.
                        permissionsHelpListener.onBelowTarget(who);
                    }
                }

            }
        }

    }

    /**
     * 权限请求返回结果后的判断处理
     *
     * @param currentActivity
     * @param who
     * @param grantResults
     */
    public void onRequestPermissionsResult(Activity currentActivity, int who, int[] grantResults) {
        if (permissionsHelpListener != null) {
            String[] permisions = getPermision(who);
            if (permisions != null) {
                // Matches the target-below-23 branch of showPermissionCheck: missing permissions
                // there count as a plain denial, whatever grantResults holds.
                if (PermissionUtils.getTargetSdkVersion(currentActivity) < 23 && !PermissionUtils.hasSelfPermissions(currentActivity, permisions)) {//无权限且target23以下，拒绝
                    permissionsHelpListener.onDenied(who);
                } else {//其他情况判断是否有权限
                    // onHave needs every entry in grantResults to be granted. One refusal in a
                    // multi-permission set such as REQUEST_VIDEO leads to the denial paths below.
                    if (PermissionUtils.verifyPermissions(grantResults)) {//有权限
                        permissionsHelpListener.onHave(who);
                    } else  //无权限时
                    {
                        // After a refusal, a true rationale flag means the user can still be
                        // asked, so this is an ordinary denial. A false flag means the system will
                        // no longer ask, which is reported as onNeverAskAgain.
                        if (PermissionUtils.shouldShowRequestPermissionRationale(currentActivity, permisions)) {//该特殊判断，需要在特定情形下判断，需不停收起出现弹窗
                            permissionsHelpListener.onDenied(who);
                        } else {
                            permissionsHelpListener.onNeverAskAgain(who);
                        }
                    }
                }
            }
        }

    }


    /**
     * Opens the system details page of this app, where its permissions can be changed.
     */
    private void toSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI has the form package:<app package>, which this settings action uses to open
        // the page for this app.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * 请求权限时一直不允许，自己弹窗再次请求后点击设置，跳转到系统的设置页，去设置，
     *
     * @param who
     */
    public void showSettingDialog(Context context, int who) {
        // The dialog is not cancelable, so the only ways out are its two buttons. The positive
        // button opens settings and then reports; the negative button only reports. Both pass
        // false as isAgree.
        new AlertDialog.Builder(context).setPositiveButton(R.string.check_permision_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                toSetting(context);
                if (permissionsHelpListener != null) {
                    permissionsHelpListener.onDialogResult(who, false);
                }

            }
        }).setNegativeButton(R.string.check_permision_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                if (permissionsHelpListener != null) {
                    permissionsHelpListener.onDialogResult(who, false);
                }
            }
        }).setCancelable(false).setTitle(R.string.check_permision_title).setMessage(getPermisionTips(context, who)).show();
    }


    /**
     * Fired by this class as follows: onHave from the check and result paths; onDenied and
     * onNeverAskAgain only from onRequestPermissionsResult; onBelowTarget only from
     * showPermissionCheck; onDialogResult only from showSettingDialog, always with false.
     */
    public interface PermissionsHelpListener {
        void onHave(int who);

        void onDenied(int who);

        void onNeverAskAgain(int who);

        void onBelowTarget(int who);

        void onDialogResult(int who, boolean isAgree);
    }

    /**
     * 发起电话和短信的包装类
     */
    public static class PermissionExtBean {
        /**
         * Plain holder for a phone number, an SMS text, a result code and an extra Intent. Nothing
         * in this class reads or writes it.
         */
        private String phoneNum;
        private String smsContent;
        private int resultCode;
        private Intent exteralIntent;

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getSmsContent() {
            return smsContent;
        }

        public void setSmsContent(String smsContent) {
            this.smsContent = smsContent;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public Intent getExteralIntent() {
            return exteralIntent;
        }

        public void setExteralIntent(Intent exteralIntent) {
            this.exteralIntent = exteralIntent;
        }
    }
}
