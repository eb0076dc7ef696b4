/*
 * Offers static one-call permission checks for camera, contacts, storage, phone state, battery and
 * a combined set. Each check returns true at once when the app targets below M or already holds
 * every listed permission. Otherwise it returns false and starts a request, first through an
 * Allow/Deny dialog when Android says a rationale is due. The answer arrives later in the
 * activity, which passes it to onRequestPermissionsResult here; of those outcomes, only a refused
 * combined request with no rationale due shows a toast. startBatterySettingActivity opens the
 * system prompt for ignoring battery optimizations.
 */
package com.evvonex.im.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 动态获得权限
 */

public final class PermissionsDispatcherUtils {
    private static final String[] PERMISSION_CAMERA = new String[]{"android.permission.CAMERA"};
    private static final String[] PERMISSION_CONTACTS = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
    private static final String[] PERMISSION_EXTERNAL_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_PHONE = new String[]{"android.permission.READ_PHONE_STATE"};
    private static final String[] PERMISSION_BATTERY = new String[]{"android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"};
    private static final String[] PERMISSION_ALL = new String[]{"android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA"};

    /**
     * These are the request codes the activity gets back with the result. Values 1, 2 and 4 are
     * also request codes in PermissionHelper, where they select other permissions, so a result
     * code alone does not show which helper sent the request.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_CONTACTS = 1;
    private static final int REQUEST_EXTERNAL_STORAGE = 2;
    private static final int REQUEST_PHONE = 3;
    private static final int REQUEST_BATTERY = 4;

    private static final int REQUEST_ALL = 10;

    public PermissionsDispatcherUtils() {
    }


    public static boolean showExternalStorageCheck(Activity currentActivity) {
        return showPermissionCheck(currentActivity, REQUEST_EXTERNAL_STORAGE, PERMISSION_EXTERNAL_STORAGE);
    }

    public static boolean showPhoneCheck(Activity currentActivity) {
        return showPermissionCheck(currentActivity, REQUEST_PHONE, PERMISSION_PHONE);
    }

    public static boolean showCameraCheck(Activity currentActivity) {
        return showPermissionCheck(currentActivity, REQUEST_CAMERA, PERMISSION_CAMERA);
    }

    public static boolean showContactsCheck(Activity currentActivity) {
        return showPermissionCheck(currentActivity, REQUEST_CONTACTS, PERMISSION_CONTACTS);
    }

    public static boolean showBatteryCheck(Activity currentActivity) {
        return showPermissionCheck(currentActivity, REQUEST_BATTERY, PERMISSION_BATTERY);
    }

    public static boolean showAllPermissionCheck(Activity currentActivity) {
        return showPermissionCheck(currentActivity, REQUEST_ALL, PERMISSION_ALL);
    }

    /**
     * True means the permissions can be used now. False means a dialog or system request is
     * pending, and the caller must wait for the result. For targets below M the method returns
     * true without checking.
     */
    public static boolean showPermissionCheck(Activity currentActivity, int request, String... permission) {
        boolean hasPremission = false;
        if (PermissionUtils.getTargetSdkVersion(currentActivity) < Build.VERSION_CODES.M || PermissionUtils.hasSelfPermissions(currentActivity, permission)) {
            hasPremission = true;
        } else {
            // A true rationale flag appears after an earlier refusal without "don't ask again".
            // The app's own dialog is shown first, and the system request follows only if the user
            // taps Allow.
            if (PermissionUtils.shouldShowRequestPermissionRationale(currentActivity, permission)) {
                showRationaleDialog(currentActivity, IMApp.getAppContext().getString(R.string.granted_permission_tips), new PermissionsDispatcherUtils.ShowPermissionRequest(currentActivity, request, permission));
            } else {
                // With no rationale due (a first request, or "don't ask again" already chosen),
                // the system request goes out directly; in the second case Android denies it at
                // once.
                ActivityCompat.requestPermissions(currentActivity, permission, request);
            }
        }
        return hasPremission;
    }


    /**
     * 第二次弹窗提示
     */
    private static void showRationaleDialog(Context context, String msg, PermissionRequest request) {
        // The dialog is not cancelable, so one of its two buttons always settles the request.
        new AlertDialog.Builder(context).setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                request.proceed();
            }
        }).setNegativeButton(R.string.deny, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialogInterface, int i) {
                request.cancel();
            }
        }).setCancelable(false).setMessage(msg).show();
    }


    private static final class ShowPermissionRequest implements PermissionRequest {
        /**
         * A weak reference does not keep the activity alive while the dialog waits. proceed does
         * nothing once the activity has been collected.
         */
        private final WeakReference<Activity> weakTarget;
        private int requestCode;
        private String[] permissions;

        private ShowPermissionRequest(Activity target, int requestCode, String... permissions) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = requestCode;
            this.permissions = permissions;
        }

        @Override
        public void proceed() {
            Activity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, this.permissions, this.requestCode);
            }
        }

        /**
         * Deny ends the flow here: no request is made and no result reaches the activity.
         */
        @Override
        public void cancel() {
        }
    }

    public static void onRequestPermissionsResult(Activity currentActivity, int requestCode, int[] grantResults) {
        // In every case the condition reads as (target below M and permissions missing) or (all
        // grants true), because && binds tighter than ||.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (PermissionUtils.getTargetSdkVersion(currentActivity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(currentActivity, PERMISSION_CAMERA) || PermissionUtils.verifyPermissions(grantResults)) {

                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(currentActivity, PERMISSION_CAMERA)) {

                }
                break;
            case REQUEST_CONTACTS:
                if (PermissionUtils.getTargetSdkVersion(currentActivity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(currentActivity, PERMISSION_CONTACTS) || PermissionUtils.verifyPermissions(grantResults)) {

                }
                break;

            case REQUEST_EXTERNAL_STORAGE:
                if (PermissionUtils.getTargetSdkVersion(currentActivity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(currentActivity, PERMISSION_EXTERNAL_STORAGE) || PermissionUtils.verifyPermissions(grantResults)) {
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(currentActivity, PERMISSION_EXTERNAL_STORAGE)) {

                }
                break;

            case REQUEST_PHONE:
                if (PermissionUtils.getTargetSdkVersion(currentActivity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(currentActivity, PERMISSION_PHONE) || PermissionUtils.verifyPermissions(grantResults)) {

                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(currentActivity, PERMISSION_PHONE)) {

                }
                break;

            case REQUEST_BATTERY:
                if (PermissionUtils.getTargetSdkVersion(currentActivity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(currentActivity, PERMISSION_BATTERY) || PermissionUtils.verifyPermissions(grantResults)) {

                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(currentActivity, PERMISSION_BATTERY)) {

                }
                break;

            case REQUEST_ALL:
                if (PermissionUtils.getTargetSdkVersion(currentActivity) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(currentActivity, PERMISSION_ALL) || PermissionUtils.verifyPermissions(grantResults)) {

                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(currentActivity, PERMISSION_ALL)) {
                    // Shown when the combined request was refused and Android reports no rationale
                    // due, which after a refusal means the user chose not to be asked again.
                    ToastUtil.showShort(R.string.refused_access_request);
                }
                break;
        }

    }


    /**
     * 申请白名单
     */
    public static void startBatterySettingActivity(Context context) {
        // Any exception from building or starting the intent, such as no activity handling the
        // action, is printed and swallowed, so the caller gets no signal.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // 该 action 要求 data 为 package: 形式的 Uri
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
