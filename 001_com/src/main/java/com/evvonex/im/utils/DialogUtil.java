/*
 * Builds the app's dialogs and popups in two styles. MaterialDialog builders mostly return a
 * dialog that is not yet shown, for tips, text input, lists, single choice, date/time pickers and
 * confirm prompts. AlertDialog helpers show the dialog at once, put a custom layout into its
 * window and wire that layout's buttons. Some helpers keep static state that later code reads: the
 * last QR server field and its dropdown, the last invite dialog and its isIos toggle, and the last
 * extended-info dialog. The registration and invite flows chain one dialog into the next, call
 * RequestHelper for accounts, contacts and invite codes, and read and reset CloudConstant flags.
 * Callers usually get choices through one listener shared by several buttons and tell the buttons
 * apart by view id.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.listener.OnDateTimeChangeListener;
import com.evvonex.im.listener.PreLoginListener;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.ChildServerInfoActivity;
import com.evvonex.im.ui.activity.PrivateRegisterInfoActivity;
import com.evvonex.im.ui.activity.RegisterActivity;
import com.evvonex.im.ui.activity.StartRegisterGuideActivity;
import com.evvonex.im.ui.activity.setting.ContactTwoActivity;
import com.evvonex.im.ui.adapter.MyListAdapter;
import com.evvonex.im.ui.view.DateTimeView;
import com.evvonex.im.utils.interfaces.LongPressInteface;
import com.evvonex.imsdk.bean.InviteCodeParam;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.zxing.utils.QRCodeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogUtil {
    /**
     * 创建一个进度条的弹窗
     *
     * @param context
     * @param outSideTouchable 是否能够在弹窗以外触摸取消
     * @return
     */
    public static PopupWindow createProgressbarPop(Context context, boolean outSideTouchable) {
        // The layout is inflated with no parent, so its root layout params are ignored and the
        // popup's own WRAP_CONTENT size governs it. The popup is returned unshown, and the caller
        // must show and dismiss it.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_progressbar, null);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(outSideTouchable);
        // Colour 0 gives a fully transparent background around the spinner. On older platform
        // versions a PopupWindow reacts to outside touches only when it has a background, so
        // outSideTouchable relies on this line.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setFocusable(true);

        return pop;
    }

    /**
     * Returns a ProgressDialog styled loading_dialog that is not yet shown. The pop_progressbar
     * layout replaces its built-in progress content.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        @SuppressLint("InflateParams")
        final View view = View.inflate(context, R.layout.pop_progressbar, null);
        // The layout is set inside onCreate, after the super call, because ProgressDialog installs
        // its own content there on first show. A view set any earlier would be overwritten by that
        // content.
        ProgressDialog dialog = new ProgressDialog(context, R.style.loading_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(view);
            }
        };
        return dialog;
    }

    /**
     * Delegates with an empty message, which the two-argument overload replaces with the localised
     * wait text.
     */
    public static MaterialDialog buildProgressDialog(Context context) {
        return buildProgressDialog(context, "");
    }

    public static MaterialDialog buildProgressDialog(Context context, String content) {
        // Null or empty content falls back to R.string.wait, read from the application context
        // rather than the passed one. Example: buildProgressDialog(ctx, null) gives an
        // indeterminate spinner with the wait text.
        if (TextUtils.isEmpty(content)) {
            content = IMApp.getAppContext().getResources().getString(R.string.wait);
        }
        // progress(true, 0) selects an indeterminate spinner. Outside touches do not close it; the
        // cancelable setting is left unchanged here.
        return new MaterialDialog.Builder(context).content(content).progress(true, 0).canceledOnTouchOutside
            (false).build();
    }

    /**
     * Builds a MaterialDialog with no title, content or buttons, only the library defaults.
     */
    public static MaterialDialog buildDialog(Context context) {
        return new MaterialDialog.Builder(context).build();
    }

    /**
     * Builds a spinner dialog with no text. Unlike buildProgressDialog, it keeps the library's
     * default outside-touch behaviour.
     */
    public static MaterialDialog buildProgressDialogNoMsg(Context context) {
        return new MaterialDialog.Builder(context).progress(true, 0).build();
    }

    /**
     * Builds a plain Dialog styled loading_dialog that shows the progress layout. It is returned
     * unshown, unlike the overload below.
     */
    public static Dialog buildLoginDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_progressbar, null);
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * This overload calls show() before returning, so the caller gets a visible full-screen-themed
     * dialog. The window is centred, full width and wrap height, and the given layout resource is
     * its content.
     */
    public static Dialog buildLoginDialog(Context context, int layout) {
        Dialog dialog = new Dialog(context, R.style.Theme_Light_FullScreenDialogAct);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(layout);
        dialog.show();
        return dialog;
    }


    /**
     * Optional-update prompt with a download button and a decline button. Both presses go to the
     * one ButtonCallback, which tells them apart through its positive and negative handlers. The
     * title is left-aligned and coloured from R.color.title.
     */
    public static MaterialDialog buildTipsDialog_onAdviceUp(Context context, String msg, final String title, final
    MaterialDialog.ButtonCallback buttonCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.titleColor(context.getResources().getColor(R.color.title));
        builder.titleGravity(GravityEnum.START);
        builder.content(msg);
        builder.contentColor(context.getResources().getColor(R.color.msg_unagreen_text_color));
        builder.positiveText(context.getString(R.string.download_apk));
        builder.negativeText(context.getString(R.string.dis_download_apk));
        builder.callback(buttonCallback);
        return builder.build();
    }

    /**
     * Forced-update variant with only the download button. Outside touches do not dismiss it; the
     * cancelable flag itself is not changed here.
     */
    public static MaterialDialog buildTipsDialog_onForceUp(Context context, String msg, final String title, final
    MaterialDialog.ButtonCallback buttonCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.titleColor(context.getResources().getColor(R.color.title));
        builder.titleGravity(GravityEnum.START);
        builder.content(msg);
        builder.canceledOnTouchOutside(false);
        builder.contentColor(context.getResources().getColor(R.color.msg_unagreen_text_color));
        builder.positiveText(context.getString(R.string.download_apk));
        builder.callback(buttonCallback);
        return builder.build();
    }

    /**
     * Same layout as the optional-update prompt, but the two buttons are labelled for installing a
     * downloaded package or declining.
     */
    public static MaterialDialog buildTipsDialog_install_apk(Context context, String msg, final String title, final
    MaterialDialog.ButtonCallback buttonCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.titleColor(context.getResources().getColor(R.color.title));
        builder.titleGravity(GravityEnum.START);
        builder.content(msg);
        builder.contentColor(context.getResources().getColor(R.color.msg_unagreen_text_color));
        builder.positiveText(context.getString(R.string.install_apk));
        builder.negativeText(context.getString(R.string.dis_install_apk));
        builder.callback(buttonCallback);
        return builder.build();
    }


    /**
     * Message dialog with a single OK button and no callback. The window is centred at full width
     * and wrap height before it is shown.
     */
    public static MaterialDialog buildTipsDialog(Context context, String msg) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
            .content(msg)
            .positiveText(R.string.ok).build();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Non-cancelable variant: back presses and outside taps are ignored, so the OK button and its
     * callback are the only way out.
     */
    public static MaterialDialog buildTipsDialog(Context context, String msg, MaterialDialog.ButtonCallback
        buttonCallback) {
        return new MaterialDialog.Builder(context)
            .content(msg)
            .positiveText(R.string.ok)
            .callback(buttonCallback).cancelable(false).build();
    }

    /**
     * Input dialog that allows empty text, because rangeMin 0 means only rangeMax is enforced.
     * Example: rangeMax 20 accepts 0 to 20 characters, and rangeMax 0 accepts any length.
     */
    public static MaterialDialog buildInputNullableDialog(Context context, String titles, String hint, String
            preFill,
                                                          int rangeMax, MaterialDialog.InputCallback inputCallback,
                                                          MaterialDialog.ButtonCallback buttonCallback) {
        return buildInputDialog(context, titles, hint, preFill, rangeMax, 0, false, true, inputCallback,
                buttonCallback);
    }

    /**
     * Input dialog that needs text: rangeMin 1 with a positive rangeMax gives 1..rangeMax, so
     * rangeMax 20 accepts 1 to 20 characters. If rangeMax is 0 or less, no range is set at all and
     * empty input passes.
     */
    public static MaterialDialog buildInputDialog(Context context, String titles, String hint, String preFill, int
        rangeMax,
                                                  MaterialDialog.InputCallback inputCallback, MaterialDialog
                                                      .ButtonCallback buttonCallback) {
        return buildInputDialog(context, titles, hint, preFill, rangeMax, 1, false, true, inputCallback,
                buttonCallback);
    }


    public static MaterialDialog buildInputDialog(Context context, String titles, String hint, String preFill, int
            rangeMax,
                                                  int rangeMin, boolean isPwd, boolean outSideCancel, MaterialDialog
                                                      .InputCallback
                                                      inputCallback, MaterialDialog.ButtonCallback buttonCallback) {
        // A null callback is replaced by one that ignores the text, so builder.input always gets a
        // callback. The caller can then read the result through buttonCallback alone.
        if (inputCallback == null) {
            inputCallback = new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {

                }
            };
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(titles);
        // TYPE_TEXT_VARIATION_PASSWORD works only when OR-ed with TYPE_CLASS_TEXT, and together
        // they mask typed characters. Without isPwd, plain text input is used.
        if (isPwd) {
            builder.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            builder.inputType(InputType.TYPE_CLASS_TEXT);
        }

        builder.input(hint, preFill, inputCallback);
        // If both bounds are positive, the length must lie in [rangeMin, rangeMax]. If only rangeMax
        // is positive, only a maximum applies. If rangeMax ≤ 0, there is no limit, whatever rangeMin is.
        if (rangeMax > 0 && rangeMin > 0) {
            builder.inputRange(rangeMin, rangeMax);
        } else if (rangeMax > 0) {
            builder.inputRange(0, rangeMax);
        }

        // Outside taps close the dialog only when outSideCancel is true. Both the OK and cancel
        // buttons report to the same buttonCallback, which sorts them by its positive and negative
        // handlers.
        builder.canceledOnTouchOutside(outSideCancel);
        builder.positiveText(R.string.ok);
        builder.callback(buttonCallback);
        builder.negativeText(R.string.cancel);
        builder.callback(buttonCallback);

        // Window gravity and size are set after build(), because the dialog's window exists only
        // then. They take effect once the caller shows it.
        MaterialDialog dialog = builder.build();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Untitled list dialog; it passes a null title to the four-argument overload.
     */
    public static MaterialDialog buildOperateDialog(Context context, List items, MaterialDialog.ListCallback
        itemsCallback) {
        return buildOperateDialog(context, items, null, itemsCallback);
    }

    /**
     * The raw List is handed straight to the builder. Only a null title is skipped, so an empty
     * string still sets an empty title; buildSingleChoiceDialog instead checks TextUtils.isEmpty.
     * A tap on a row reports its position and text to itemsCallback.
     */
    public static MaterialDialog buildOperateDialog(Context context, List items, String title, MaterialDialog
        .ListCallback
            itemsCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items(items);
        if (null != title) {
            builder.title(title);
        }
        builder.itemsCallback(itemsCallback);

        MaterialDialog dialog = builder.build();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * CharSequence[] version of the untitled list dialog.
     */
    public static MaterialDialog buildOperateDialog(Context context, CharSequence[] items, MaterialDialog
        .ListCallback
                                                            itemsCallback) {
        return buildOperateDialog(context, items, null, itemsCallback);
    }

    /**
     * Array version of the titled list dialog. It behaves like the List overload, including the
     * title check that skips only null.
     */
    public static MaterialDialog buildOperateDialog(Context context, CharSequence[] items, String title,
                                                    MaterialDialog
                                                        .ListCallback
                                                        ListCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.items(items);
        if (null != title) {
            builder.title(title);
        }
        builder.itemsCallback(ListCallback);

        MaterialDialog dialog = builder.build();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Radio-list dialog: selectedIndex marks the row checked at start, and callback receives the
     * chosen index and text. A null or empty title leaves it untitled. The window is centred at
     * full width and wrap height.
     */
    public static MaterialDialog buildSingleChoiceDialog(Context context, String title, CharSequence[] items, int
        selectedIndex, MaterialDialog.ListCallbackSingleChoice callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        builder.items(items);
        builder.itemsCallbackSingleChoice(selectedIndex, callback);
        MaterialDialog dialog = builder.build();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Same radio list, but the items come from an array resource. Unlike the CharSequence[]
     * overload, window gravity and size stay at the library defaults.
     */
    public static MaterialDialog buildSingleChoiceDialog(Context context, String title, int itemsArrayId, int
        selectedIndex, MaterialDialog.ListCallbackSingleChoice callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        builder.items(itemsArrayId);
        builder.itemsCallbackSingleChoice(selectedIndex, callback);
        return builder.build();
    }

    /**
     * Date-only picker: showTime is false, so the reported millis keep the time of day from
     * defaultTime.
     */
    public static MaterialDialog buildDateDialog(Context context, long defaultTime, final OnDateTimeChangeListener
        dateTimeChangeListener) {
        return buildDateTimeDialog(context, defaultTime, dateTimeChangeListener, false);
    }

    /**
     * Date-and-time picker: showTime is true, which adds a TimePicker whose hour and minute also
     * change the result.
     */
    public static MaterialDialog buildTimeDialog(Context context, long defaultTime, final OnDateTimeChangeListener
        dateTimeChangeListener) {
        return buildDateTimeDialog(context, defaultTime, dateTimeChangeListener, true);
    }

    public static MaterialDialog buildDateTimeDialog(Context context, long defaultTime, final
    OnDateTimeChangeListener
                                                             dateTimeChangeListener, boolean showTime) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // One Calendar, set to defaultTime, is shared by the picker listeners and the OK callback.
        // Each picker change writes into it, and OK reports its current millis through dateChange.
        // If no picker is touched, OK reports defaultTime unchanged.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(defaultTime);

        MaterialDialog.ButtonCallback buttonCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dateTimeChangeListener.dateChange(calendar.getTimeInMillis());
            }
        };
        DateTimeView timeView;
        DatePicker.OnDateChangedListener dateChangedListener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set(year, month, day) keeps the hour, minute, second and millisecond already in
                // the calendar, so a date-only dialog keeps defaultTime's time of day.
                // DatePicker's month is zero-based, like Calendar's. Example: a default of 10:30
                // stays 10:30 after another day is picked.
                calendar.set(year, monthOfYear, dayOfMonth);
            }
        };


        //是否显示时间
        if (showTime) {
            TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    // Hour and minute overwrite the calendar's fields, while the seconds and
                    // milliseconds from defaultTime stay.
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                }
            };
            timeView = new DateTimeView(context, defaultTime, dateChangedListener, timeChangedListener);

        } else {
            timeView = new DateTimeView(context, defaultTime, dateChangedListener);
        }


        // customView(..., true) wraps the picker in a scroll view. Only an OK button is added, so
        // closing the dialog any other way never calls the listener.
        builder.customView(timeView, true);
        builder.positiveText(R.string.ok);
        builder.callback(buttonCallback);
        MaterialDialog dialog = builder.build();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }


    public static MaterialDialog buildOnlyTimeDialog(Context context, long defaultTime, final
    OnDateTimeChangeListener
                                                             dateTimeChangeListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Time-only picker: the calendar's date is never reported. OK passes only the hour of day
        // (0–23) and minute to timeChange, and untouched pickers report defaultTime's hour and
        // minute.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(defaultTime);

        MaterialDialog.ButtonCallback buttonCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dateTimeChangeListener.timeChange(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            }
        };


        TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
            }
        };
        // This DateTimeView constructor gets only the time listener, so no date listener is
        // attached.
        DateTimeView timeView = new DateTimeView(context, defaultTime, timeChangedListener);


        builder.customView(timeView, true);
        builder.positiveText(R.string.ok);
        builder.callback(buttonCallback);
        // The dialog is returned without window changes, so gravity and width stay at library
        // defaults, unlike buildDateTimeDialog.
        return builder.build();
    }


    /**
     * Shows an OK/cancel confirm at once, with no cancel callback. No reference is returned, so
     * the caller cannot dismiss it later.
     */
    public static void buildSelectDialog(Context context, String title, String content, MaterialDialog
        .SingleButtonCallback
                                                 okButtonCallback) {
        buildSelectDialog(context, title, content, okButtonCallback, null).show();
    }

    /**
     * Builds an OK/cancel confirm without showing it. Either callback may be null; that button
     * then has no extra handler.
     */
    public static MaterialDialog buildSelectDialog(Context context, String title, String content, MaterialDialog
        .SingleButtonCallback
                                                           okButtonCallback, MaterialDialog.SingleButtonCallback
                                                               cancelButtonCallback) {
        return new MaterialDialog.Builder(context)
            .title(title)
            .content(content)
            .positiveText(R.string.ok)
            .onPositive(okButtonCallback)
            .negativeText(R.string.cancel)
            .onNegative(cancelButtonCallback).build();
    }

    /**
     * Shows the confirm at once, with labels from the caller instead of the OK/cancel resources.
     */
    public static void buildSelectDialog(Context context, String title, String content, String positiveText, String
        negativeText, MaterialDialog.SingleButtonCallback okButtonCallback, MaterialDialog.SingleButtonCallback
        cancelButtonCallback) {
        new MaterialDialog.Builder(context)
            .title(title)
            .content(content)
            .positiveText(positiveText)
            .onPositive(okButtonCallback)
            .negativeText(negativeText)
            .onNegative(cancelButtonCallback).show();
    }

    /**
     * Returns the Builder, not a dialog, so the caller can add settings before build() or show().
     * customView(..., false) inserts the view without a scroll wrapper, and cancelable controls
     * back and outside dismissal.
     */
    public static MaterialDialog.Builder buildCustomViewDialog(Context context, String title, View contentView, @Nullable String positiveText, @Nullable String negativeText, @Nullable MaterialDialog.SingleButtonCallback okButtonCallback, @Nullable MaterialDialog.SingleButtonCallback cancelButtonCallback, boolean cancelable) {
        return new MaterialDialog.Builder(context)
            .title(title)
            .customView(contentView, false)
            .positiveText(positiveText)
            .negativeText(negativeText)
            .onPositive(okButtonCallback)
            .onNegative(cancelButtonCallback)
            .cancelable(cancelable);
    }

    /**
     * 将用户强制登出
     */
    public static void accountSafeTips(final Context context) {
        // A null context does nothing. Both buttons end the session: positive calls
        // ProfileManager.exitProcess, and negative calls ProfileManager.logoutSuccess to log in
        // again. cancelable(false) forces the user to choose one.
        if (context != null) {

            MaterialDialog.SingleButtonCallback exitSingleButtonCallback = new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                    ProfileManager.exitProcess();
                }
            };
            MaterialDialog.SingleButtonCallback reLoginSingleButtonCallback = new MaterialDialog
                .SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                    ProfileManager.logoutSuccess(context);
                }
            };
            String title = context.getString(R.string.account_warn_info);
            // Reads the current local time for the message. The hour is not zero-padded but the
            // minute is, so 9 hours 5 minutes shows as "9:05" and 14:30 stays "14:30".
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            Date date = calendar.getTime();
            int hour = date.getHours();
            int minute = date.getMinutes();
            String content = context.getString(R.string.account_login_by_other, hour + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute)));
            // titleColor takes an ARGB int, so 0xffff0000 is opaque red.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).titleColor(0xffff0000)
                .content(content).positiveText(R.string.set_logout).onPositive(exitSingleButtonCallback)
                .negativeText(R.string.re_login).onNegative(reLoginSingleButtonCallback).cancelable(false);
            MaterialDialog dialog = builder.build();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A dialog needs an Activity window to attach to. For any other context the same text
            // goes to a short toast, and logoutSuccess runs at once, skipping the choice.
            if (context instanceof Activity) {
                dialog.show();
            } else {
                ToastUtil.showShort(content);
                ProfileManager.logoutSuccess(context);
            }
        }
    }


    /**
     * The dropdown list shown under the QR server row by showQRDialog. It is static, so a later
     * tap, even in a later dialog, finds the open popup and dismisses it.
     */
    private static PopupWindow popupWindow = null;

    /**
     * The server-name TextView of the latest showQRDialog. It is overwritten on each call,
     * returned by getQR_EditText and handed to MyListAdapter.
     */
    private static TextView qr_ServerName;

    /**
     * Returns the server field of the latest QR dialog, or null before any has been shown. The
     * value is a TextView.
     */
    public static TextView getQR_EditText() {
        return qr_ServerName;
    }

    /**
     * Shows a server dialog at once, with a title, two buttons sharing onClickListener, and a
     * server field pre-filled with currentServerName and centred. When msgList is not empty,
     * tapping the ll_qr row toggles a dropdown list below it.
     */
    public static AlertDialog showQRDialog(final Context context, String title, String contentHint, String
        currentServerName, String leftBtContent, String rightBtContent, final ArrayList<String> msgList, View
        .OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_qr_dialog, null);
        alertDialog.setView(LayoutInflater.from(context).inflate(R.layout.layout_qr_dialog, null));
        alertDialog.show();
        Window window = alertDialog.getWindow();
        ViewGroup.LayoutParams params = window.getAttributes();
        // The width is 80% of the display width in pixels, so a 1080-pixel display gives an
        // 864-pixel dialog. The cast is needed because the params are held in a
        // ViewGroup.LayoutParams variable.
        params.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);// 定义宽度
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.getWindow().setAttributes((WindowManager.LayoutParams) params);
        // show() makes the AlertDialog install its built-in content. The custom view is therefore
        // put into the window after show(), so that it replaces that content.
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView tv_QR_title = (TextView) window.findViewById(R.id.id_tv_info_title);
        tv_QR_title.setText(title);
        Button cancelBtn = (Button) window.findViewById(R.id.id_btn_info_cancel);
        cancelBtn.setText(leftBtContent);
        Button saveBtn = (Button) window.findViewById(R.id.id_btn_info_save);
        saveBtn.setText(rightBtContent);
        qr_ServerName = (TextView) window.findViewById(R.id.id_et_info_content);
        final LinearLayout ll_qr = (LinearLayout) window.findViewById(R.id.ll_qr);
        qr_ServerName.setText(currentServerName);
        qr_ServerName.setHint(contentHint);
        qr_ServerName.setGravity(Gravity.CENTER);
        window.findViewById(R.id.id_btn_info_cancel).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_btn_info_save).setOnClickListener(onClickListener);
        window.findViewById(R.id.ll_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty msgList leaves the row inert. Otherwise each tap either
                // dismisses the open popup or builds a new one as wide as ll_qr. The new popup
                // holds a white ListView filled by MyListAdapter over msgList and the shared
                // server field.
                if (msgList != null && msgList.size() > 0) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow = new PopupWindow(context);
                        popupWindow.setWidth(ll_qr.getWidth());
                        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));

                        final ListView listView = new ListView(context);
                        listView.setBackgroundResource(R.color.white);
                        listView.setDivider(context.getResources().getDrawable(R.color
                            .dialog_text_content_textColor2));
                        listView.setDividerHeight(1);
                        listView.setVerticalScrollBarEnabled(false);
                        final MyListAdapter arrayAdapter = new MyListAdapter(context, msgList, qr_ServerName);
                        listView.setAdapter(arrayAdapter);
                        popupWindow.setContentView(listView);
                        popupWindow.setOutsideTouchable(false);
                        popupWindow.showAsDropDown(ll_qr, 0, 0);
                        // The adapter receives the same popup instance that the static field now
                        // holds.
                        arrayAdapter.setPopupWindow(popupWindow);
                    }
                }
            }
        });
        return alertDialog;
    }

    /**
     * The last dialog made by showMessageInviteDialog, kept static so other code can reach it.
     */
    public static AlertDialog messageInviteDialog;

    public static AlertDialog getMessageInviteDialog() {
        return messageInviteDialog;
    }


    /**
     * Checkbox state of the invite dialog, readable through isIos(). showMessageInviteDialog never
     * resets it, so it keeps its value from one dialog to the next.
     */
    public static boolean isIos = false;


    public static boolean isIos() {
        return isIos;
    }

    public static AlertDialog showMessageInviteDialog(final Context context, String title, String message_remind,
                                                      View.OnClickListener onClickListener) {
        // Shows the invite dialog at once, 350 dp wide. The cast to Activity on the next lines
        // means context must be an Activity.
        messageInviteDialog = new AlertDialog.Builder(context, R.style.AlertDialog).create();
        messageInviteDialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_invite_dialog, null);
        messageInviteDialog.setView(((Activity) context).getLayoutInflater().inflate(R.layout.layout_message_invite_dialog, null));
        messageInviteDialog.show();
        Window window = messageInviteDialog.getWindow();
        window.setContentView(view);

        window.setLayout(DisplayUtils.dip2px(context, 350), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView register_remind = (TextView) window.findViewById(R.id.register_remind_title);
        register_remind.setText(title);

        //二维码
        Bitmap qrBitmap = QRCodeUtil.getImageBitmap(message_remind, 200);
        // The QR code encodes message_remind at size 200. If generation returns null, the
        // ImageView keeps its layout image.
        if (qrBitmap != null) {
            ImageView iv_qrcode = (ImageView) window.findViewById(R.id.iv_qrcode);
            iv_qrcode.setImageBitmap(qrBitmap);
        }
        final ImageView id_check_box = (ImageView) window.findViewById(R.id.id_check_box);
        // Each tap flips isIos and swaps the tick or untick image to match. The image starts from
        // the layout, not from the current isIos.
        window.findViewById(R.id.id_check_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isIos) {
                    isIos = false;
                    id_check_box.setImageResource(R.mipmap.untick);

                } else {
                    isIos = true;
                    id_check_box.setImageResource(R.mipmap.tick);
                }
            }
        });

        // Only the send button reaches the caller's listener, and no button here dismisses the
        // dialog. The caller closes it through the returned reference or messageInviteDialog.
        window.findViewById(R.id.tv_send).setOnClickListener(onClickListener);
        return messageInviteDialog;
    }

    /**
     * 注册内外地成功后提示框
     *
     * @param content
     * @param serializableMap
     * @param mContext
     */
    public static void showIsRegisterServerDialog(final String content, final SerializableMap serializableMap, final MainActivity mContext) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable: back presses and outside taps are ignored, so the user leaves through
        // one of the buttons.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_register_dialog, null);
        dialog.setView(mContext.getLayoutInflater().inflate(R.layout.layout_register_dialog, null));
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(content);
        // One blue foreground span covers the whole content, from index 0 to its length.
        sBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#419DE4")), 0, sBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextView tv_register_title = (TextView) window.findViewById(R.id.id_tv_info_title);
        tv_register_title.setText(sBuilder);

        // Tapping the title row opens PrivateRegisterInfoActivity and leaves the dialog open.
        window.findViewById(R.id.rl_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PrivateRegisterInfoActivity.class));
            }
        });


        // Dismisses first, then builds the reminder text. StringUtil.strs2Str joins
        // CloudConstant's registered server list with commas, the localised server word is
        // appended, and the result is formatted into yaoqing_remind. The list is cleared only
        // after it has been read. The reminder opens with isQrcode false, so its button only
        // closes it.
        window.findViewById(R.id.id_btn_info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String serverNames = StringUtil.strs2Str(CloudConstant.getRegisterServerList(), ",") + mContext.getString(R.string.server);
                String string = String.format(mContext.getString(R.string.yaoqing_remind), serverNames);
                CloudConstant.getRegisterServerList().clear();
                DialogUtil.showRemindDialog(mContext, string, false);
            }
        });
        // Continues registration in StartRegisterGuideActivity. The login map travels as the
        // Serializable extra "loginmap", together with isFromSecondActivity=true and
        // isFromWhere=1. The dialog closes after the activity is started.
        window.findViewById(R.id.id_btn_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StartRegisterGuideActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("loginmap", serializableMap);
                intent.putExtras(bundle);
                intent.putExtra("isFromSecondActivity", true);
                intent.putExtra("isFromWhere", 1);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });


    }

    /**
     * 注册内外地成功后提示框
     *
     * @param
     * @param mContext
     */
    public static AlertDialog showIsRegisterServerDialog2(final String invitePrivateServerInfo, final boolean isFirstRegisterIm, final Activity mContext) {
        // Shows a non-cancelable prompt to register on the invited private server and returns it.
        // The window is 300 dp wide with a transparent background.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_private_register_dialog, null);
        dialog.setView(mContext.getLayoutInflater().inflate(R.layout.layout_private_register_dialog, null));
        VrvLog.d("----BaseBindingActivity---1>>>", dialog.toString());
        dialog.show();
        VrvLog.d("----BaseBindingActivity---2>>>", dialog.toString());
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        window.setLayout(DisplayUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        // For a first IM registration the text becomes words_register_more; otherwise the layout's
        // wording stays.
        if (isFirstRegisterIm) ((TextView) view.findViewById(R.id.id_tv_register_words)).setText(R.string.words_register_more);

        window.findViewById(R.id.id_btn_info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel always dismisses. Only when isFirstRegisterIm is true does it reset
                // isSecondRegisterSendMessageFlag and show showRemindDialog2 with the registered
                // servers and the main account's server info. The server list is cleared after the
                // text is built, so the names still appear in it.
                if (isFirstRegisterIm) {
                    CloudConstant.isSecondRegisterSendMessageFlag = false;
                    String builder1 = StringUtil.strs2Str(CloudConstant.getRegisterServerList(), ",") + mContext.getString(R.string.server);
                    String string = String.format(mContext.getString(R.string.yaoqing_remind2), builder1);
                    showRemindDialog2(mContext, string, RequestHelper.getMainAccount().getServerInfo(), CloudConstant.isQrcodeFlag);
                    CloudConstant.getRegisterServerList().clear();
                    CloudConstant.isSecondRegisterSendMessageFlag = false;
                }
            }
        });
        window.findViewById(R.id.id_btn_info_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // getElogo resolves the invite via RequestHelper.isInviteCode and calls back with
                // a server name. The dialog is dismissed as soon as the request is issued, not
                // when the result arrives, so the callback uses only mContext.
                PreLoginUtils.getElogo(RequestHelper.isInviteCode(invitePrivateServerInfo), new PreLoginListener() {
                    @Override
                    public void doPreLoginResult(String serverName) {
                        // The RegisterActivity intent is prepared first, with the invite server
                        // info and an empty phone number. It is started only when no existing
                        // account matches serverName.
                        Intent intent = new Intent(mContext, RegisterActivity.class);
                        intent.putExtra("messageInviteServerName", invitePrivateServerInfo);
                        intent.putExtra("messageInvitePhoneNum", "");
                        if (isFirstRegisterIm) {
                            CloudConstant.isSecondRegisterSendMessageFlag = true;
                            intent.putExtra("isSecondRegister", true);
                        }
                        // isAddServer is true exactly when RequestHelper reports a non-zero user
                        // id.
                        if (RequestHelper.getUserID() != 0) {
                            intent.putExtra("isAddServer", true);
                        } else {
                            intent.putExtra("isAddServer", false);
                        }
                        Account mainAccount = RequestHelper.getMainAccount();
                        List<Account> childAccounts = RequestHelper.getChildAccount();

                        // The steps run in this order. With an online main account on the same
                        // main server, contacts open. Otherwise the child accounts are scanned for
                        // one whose elogo equals serverName: an online match is switched to and
                        // contacts open, an offline match opens its server info, and the method
                        // returns at the first match. No match, a null child list or no online
                        // main account all lead to registration.
                        if (mainAccount != null && mainAccount.isOnline()) {
                            if (Utils.isHaveSameMainServer(serverName, mainAccount)) {
                                ContactTwoActivity.start(mContext, true);
                            } else {
                                if (childAccounts != null) {
                                    for (int i = 0; i < childAccounts.size(); i++) {
                                        // Each child's elogo comes from the two-argument getElogo
                                        // on its server info and id. The first matching child
                                        // wins, and later matches are never reached.
                                        if (PreLoginUtils.getElogo(childAccounts.get(i).getServerInfo(), childAccounts.get(i).getID()).equals(serverName)) {
                                            Account account = childAccounts.get(i);
                                            if (account.isOnline()) {
                                                RequestHelper.switchChild(mContext, account.getID(), true);
                                                ContactTwoActivity.start(mContext, true);
                                                // clearTempleClient runs in both matched branches,
                                                // after navigation has been started.
                                                SettingConfig.clearTempleClient();
                                            } else {
                                                ChildServerInfoActivity.start(true, mContext, account);
                                                SettingConfig.clearTempleClient();
                                            }
                                            return;
                                        }
                                    }
                                    mContext.startActivity(intent);

                                } else {
                                    mContext.startActivity(intent);
                                }
                            }
                        } else {
                            mContext.startActivity(intent);
                        }
                    }
                });
                dialog.dismiss();

            }
        });
        return dialog;
    }

    /**
     * 邀请注册内外地二维码
     * @param mContext
     * @return
     */
    public static AlertDialog showShareRegisterServerQrcode(final Activity mContext) {
        // Shows a non-cancelable share dialog. The user picks one of four validity options, then
        // shares an invite QR code as an image message.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_private_register_qrcode_dialog, null);
        dialog.setView(mContext.getLayoutInflater().inflate(R.layout.layout_private_register_qrcode_dialog, null));
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        window.setLayout(DisplayUtils.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        final TextView private_register_share_time1 = (TextView) window.findViewById(R.id.private_register_share_time1);
        final TextView private_register_share_time2 = (TextView) window.findViewById(R.id.private_register_share_time2);
        final TextView private_register_share_time3 = (TextView) window.findViewById(R.id.private_register_share_time3);
        final TextView private_register_share_time4 = (TextView) window.findViewById(R.id.private_register_share_time4);

        //二维码
        Bitmap qr_logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_logo);
        Bitmap bitmap1 = QRCodeUtil.getImageBitmap(qr_logo, "DDSDSDHBJDBSJDBDKJSBJS", 400);
        VrvLog.d("---KKKKK--->>>", bitmap1.getHeight() + " " + bitmap1.getWidth());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        formatter.format(curDate);

        // A one-element array, because anonymous click listeners can only capture effectively
        // final locals. It holds the chosen option, with 0 meaning none picked yet.
        final int[] numberFlag = {0};
        // The four option handlers act as a radio group. The tapped option gets the pressed
        // background and white text, the other three return to the normal background and colour,
        // and numberFlag records 1–4.
        private_register_share_time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberFlag[0] = 1;
                private_register_share_time1.setBackgroundResource(R.mipmap.private_register_qr_code_pressed);
                private_register_share_time1.setTextColor(mContext.getResources().getColor(R.color.white));
                private_register_share_time2.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time2.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time3.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time3.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time4.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time4.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));

            }
        });
        private_register_share_time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberFlag[0] = 2;
                private_register_share_time1.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time1.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time2.setBackgroundResource(R.mipmap.private_register_qr_code_pressed);
                private_register_share_time2.setTextColor(mContext.getResources().getColor(R.color.white));
                private_register_share_time3.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time3.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time4.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time4.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
            }
        });
        private_register_share_time3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberFlag[0] = 3;
                private_register_share_time1.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time1.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time2.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time2.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time3.setBackgroundResource(R.mipmap.private_register_qr_code_pressed);
                private_register_share_time3.setTextColor(mContext.getResources().getColor(R.color.white));
                private_register_share_time4.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time4.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
            }
        });
        private_register_share_time4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberFlag[0] = 4;
                private_register_share_time1.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time1.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time2.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time2.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time3.setBackgroundResource(R.mipmap.private_register_qr_code_normal);
                private_register_share_time3.setTextColor(mContext.getResources().getColor(R.color.private_register_qr_code_color));
                private_register_share_time4.setBackgroundResource(R.mipmap.private_register_qr_code_pressed);
                private_register_share_time4.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        });


        // Cancel dismisses and clears CloudConstant's registered server list.
        window.findViewById(R.id.id_btn_info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CloudConstant.getRegisterServerList().clear();
            }
        });

        window.findViewById(R.id.id_btn_info_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option to validity: 1→14400, 2→43200, 3→604800, 4→2592000. With no option
                // picked, time stays 0 and 86400 is sent instead. Example: tapping the third
                // option then share sends 604800 as effective seconds.
                long time = 0;
                if (numberFlag[0] == 1) {
                    time = 14400;
                } else if (numberFlag[0] == 2) {
                    time = 43200;
                } else if (numberFlag[0] == 3) {
                    time = 604800;
                } else if (numberFlag[0] == 4) {
                    time = 2592000;
                }

                InviteCodeParam inviteCodeParam = new InviteCodeParam();
                // The invite code is created for the main account's id with setDigit(4).
                inviteCodeParam.setCreatorUserID(RequestHelper.getMainAccount().getID());
                inviteCodeParam.setDigit(4);
                if (time != 0) {
                    inviteCodeParam.setEffectiveSeconds(time);
                } else {
                    inviteCodeParam.setEffectiveSeconds(86400);
                }

                // The start time is captured before the request, so both callbacks can log start,
                // end and elapsed milliseconds to TrackLog. Example: start 1000 and end 1250 log
                // about "1000,1250,250".
                long time_makeInviteCode_start = System.currentTimeMillis();
                RequestHelper.makeInviteCode(inviteCodeParam, new RequestCallBack<String, Void, Void>(true) {
                    @Override
                    public void handleSuccess(String s, Void aVoid, Void aVoid2) {
                        TrackLog.save("DialogUtil_RequestHelper.makeInviteCode()_handleSuccess:" + time_makeInviteCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_makeInviteCode_start));

                        VrvLog.d("---------MyFragment--makeInviteCode", s);
                        final String savePath;
                        // The file name includes the current millis, so each success writes a new
                        // JPEG; a file already at that path is deleted first.
                        savePath = FileUtils.getSaveFilePath() + "INVITEREGISTERQR_" + System.currentTimeMillis() + ".jpg";

                        if (FileUtils.isExist(savePath)) {
                            FileUtils.deleteFile(savePath);
                        }
                        // The QR image encodes the returned code s with the app logo at size 400
                        // and is saved at quality 100. On success the path goes to
                        // ChatMsgBuilder.createImageMsg for the current user id; otherwise a toast
                        // reports the failure.
                        boolean success = SDKFileUtils.saveBitmapToFile(QRCodeUtil.getImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_logo), s, 400), savePath, 100);
                        if (success) {
                            new ChatMsgBuilder(RequestHelper.getUserID()).createImageMsg(savePath, "", false);
                        } else {
                            ToastUtil.showShort(R.string.register_private_weixin_qrcode);
                        }
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg) {
                        TrackLog.save("DialogUtil_RequestHelper.makeInviteCode()_handleFailure:" + time_makeInviteCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_makeInviteCode_start) + "," + errCode);
                        VrvLog.d("------>>>>", errCode + " " + errMsg);
                        // The failure is logged with its error code, then passed to the base
                        // RequestCallBack handling.
                        super.handleFailure(errCode, errMsg);
                    }
                });


            }
        });


        return dialog;
    }

    public static Bitmap getViewBitmap(Activity mContext, View addViewContent) {

        //测量使得view指定大小
        int measureWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Renders a view off-screen. UNSPECIFIED specs let it measure to its natural size, layout
        // places it at the origin with that size, and the drawing cache is built from it. The
        // returned bitmap is the view's own drawing cache, not a separate copy.
        int measureHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        addViewContent.measure(measureWidth, measureHeight);
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();


        Bitmap bitmap = addViewContent.getDrawingCache();


        return bitmap;
    }


    /**
     * 注册内外地成功后提示框
     *
     * @param context
     * @param content
     */
    public static AlertDialog showRemindDialog(final MainActivity context, String content, final boolean isQrcode) {
        // Shows the reminder at once. Outside taps do not close it; its button does.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sendmessage_dialog, null);
        dialog.setView(context.getLayoutInflater().inflate(R.layout.layout_sendmessage_dialog, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView register_remind = (TextView) window.findViewById(R.id.register_remind_title);
        register_remind.setText(content);
        window.findViewById(R.id.btn_i_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isQrcode set, ContactTwoActivity opens with isQrcode=true and the global
                // isQrcodeFlag is reset. The dialog closes in every case.
                if (isQrcode) {
                    Intent intent_contact = new Intent(context, ContactTwoActivity.class);
                    intent_contact.putExtra("isQrcode", true);
                    context.startActivity(intent_contact);
                    CloudConstant.isQrcodeFlag = false;
                }


                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 第二次带邀请到内外地成功后
     *
     * @param context
     * @param content
     */
    public static AlertDialog showRemindDialog2(final Activity context, String content, String currentServerName, boolean isQrcode) {
        // Reminder after a second registration. It shows the message and currentServerName on a
        // transparent 300 dp window, and its button only dismisses.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sendmessage_dialog2, null);
        dialog.setView(context.getLayoutInflater().inflate(R.layout.layout_sendmessage_dialog2, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
        window.setLayout(DisplayUtils.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView register_remind = (TextView) window.findViewById(R.id.register_remind_title);
        register_remind.setText(content);
        TextView ed_login_server = (TextView) window.findViewById(R.id.ed_login_server);
        ed_login_server.setText(currentServerName);
        window.findViewById(R.id.btn_i_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static AlertDialog showQRREMINDMessageDialog(final ContactTwoActivity context, String name, long userId) {
        // The id is copied into a final local so that the nested callbacks can use it.
        final long buddyId = userId;
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        // Here the layout resource is set after show(), with no setView, so it simply replaces the
        // window content.
        window.setContentView(R.layout.layout_qr_remind_dialog);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView tv_QR_title = (TextView) window.findViewById(R.id.id_tv_info_title);

        String remind1 = context.getString(R.string.qr_remind1, name);
        tv_QR_title.setText(remind1);

        window.findViewById(R.id.id_btn_info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons first clear the pending invite state (isInviteCode false,
                // inviteCode empty). Cancel then returns to the main screen through
                // startFromContactTwo.
                CloudConstant.isInviteCode = false;
                CloudConstant.inviteCode = "";
                dialog.dismiss();
                MainActivity.startFromContactTwo(context);
            }
        });
        window.findViewById(R.id.id_btn_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接添加好友
                CloudConstant.isInviteCode = false;
                CloudConstant.inviteCode = "";
                dialog.dismiss();
                long time_addContactNoVerify_start = System.currentTimeMillis();
                // Adds the contact without verification. On success a friend_remind text goes to
                // the new contact, QrInviteUserId is cleared and the main screen opens. On failure
                // the base handler runs and the main screen opens too, so navigation happens
                // either way.
                RequestHelper.addContactNoVerify(buddyId, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o, Object o2, Object o3) {
                        TrackLog.save(DialogUtil.class.getSimpleName() + "_RequestHelper.addContactNoVerify()_handleSuccess:" + time_addContactNoVerify_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addContactNoVerify_start));
                        //直接添加好友，则提醒
                        ChatMsgUtil.sendTxt(buddyId, context.getString(R.string.friend_remind), null, null, 0, new RequestCallBack() {


                            @Override
                            public void handleSuccess(Object o, Object o2, Object o3) {

                            }
                        });
                        CloudConstant.QrInviteUserId = "";
                        MainActivity.startFromContactTwo(context);
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg) {
                        TrackLog.save(DialogUtil.class.getSimpleName() + "_RequestHelper.addContactNoVerify()_handleFailure:" + time_addContactNoVerify_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addContactNoVerify_start) + "," + errCode);
                        super.handleFailure(errCode, errMsg);
                        MainActivity.startFromContactTwo(context);
                    }
                });
            }
        });

        return dialog;
    }

    /**
     * Read-only message dialog. The content sits in a disabled, centred EditText, both buttons
     * share onClickListener, and closing is left to the caller through the returned dialog. The
     * layout is set after show() on a transparent background.
     */
    public static AlertDialog showDialog(Activity activity, String title, String content, String leftBtContent,
                                         String rightBtContent, View.OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_selfinfo_dialog);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        window.setBackgroundDrawableResource(R.color.transparent);
        TextView tvTitle = (TextView) window.findViewById(R.id.id_tv_info_title);
        tvTitle.setText(title);
        Button cancelBtn = (Button) window.findViewById(R.id.id_btn_dialog_cancel);
        cancelBtn.setText(leftBtContent);
        Button saveBtn = (Button) window.findViewById(R.id.id_btn_dialog_save);
        saveBtn.setText(rightBtContent);
        EditText et_profile_content = (EditText) window.findViewById(R.id.id_et_info_content);
        et_profile_content.setEnabled(false);
        et_profile_content.setText(content);
        et_profile_content.setGravity(Gravity.CENTER);
        window.findViewById(R.id.id_btn_dialog_cancel).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_btn_dialog_save).setOnClickListener(onClickListener);
        return alertDialog;
    }

    /**
     * Editable variant on a transparent theme that can mask its text as a password. Outside taps
     * are ignored.
     */
    public static AlertDialog showDialog(final Activity activity, String title, String contentHint, String content,
                                         String leftBtContent, String rightBtContent, boolean isPassword, View.OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.TransParentTheme).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_selfinfo_dialog, null);
        alertDialog.setView(activity.getLayoutInflater().inflate(R.layout.layout_selfinfo_dialog, null));
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        // The activity's own window drops to alpha 0.5 while the dialog is up. The same params
        // object is set back to alpha 1 in the dismiss listener, so every kind of dismissal
        // restores it.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView tvTitle = (TextView) window.findViewById(R.id.id_tv_info_title);
        tvTitle.setText(title);
        Button cancelBtn = (Button) window.findViewById(R.id.id_btn_dialog_cancel);
        cancelBtn.setText(leftBtContent);
        Button saveBtn = (Button) window.findViewById(R.id.id_btn_dialog_save);
        saveBtn.setText(rightBtContent);
        final EditText et_profile_content = (EditText) window.findViewById(R.id.id_et_info_content);
        et_profile_content.setHint(contentHint);
        if (content != null && !content.trim().equals("")) {
            et_profile_content.setText(content);
        }
        et_profile_content.setText(content);
        // The cursor goes to the end of the pre-filled text, or to 0 when content is null.
        // Example: "abc" puts it after "c".
        et_profile_content.setSelection(content == null ? 0 : content.length());

        // PasswordTransformationMethod masks the characters; HideReturnsTransformationMethod shows
        // them plainly.
        if (isPassword) {
            et_profile_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            et_profile_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        window.findViewById(R.id.id_btn_dialog_cancel).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_btn_dialog_save).setOnClickListener(onClickListener);
        return alertDialog;
    }


    /**
     * Two-option chooser. layout_choose_alert_dialog is put in after show(), replacing what
     * setView installed. Both options share onClickListener and are told apart by view id.
     */
    public static AlertDialog showChooseDialog(Activity activity, Context context, String title, View
        .OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_choose_alert_dialog, null);
        alertDialog.setView(activity.getLayoutInflater().inflate(R.layout.layout_selfinfo_dialog, null));
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView tv_QR_title = (TextView) window.findViewById(R.id.id_tv_dialog_title);
        tv_QR_title.setText(title);
        window.findViewById(R.id.id_ll_eraser_del_all).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_eraser_del_today).setOnClickListener(onClickListener);
        return alertDialog;
    }

    /**
     * Confirms removal of a contact. Cancel only dismisses. Confirm calls
     * RequestHelper.removeContact with userID and requestcallback and dismisses without waiting
     * for the result.
     */
    public static AlertDialog removeDialog(Contact contact, Context context, Long userID, String title,
                                           String cancel, String yes, String setText, RequestCallBack requestcallback) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.contact_pop_remove, null);
        alertDialog.setView(((Activity) context).getLayoutInflater().inflate(R.layout.contact_pop_remove, null));
        alertDialog.show();
        // The params are read, the background is made transparent and the same params are written
        // back. The custom view then replaces the window content.
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.getWindow().setAttributes(params);
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView tv_QR_title = (TextView) window.findViewById(R.id.id_tv_info_title);
        tv_QR_title.setText(title);
        Button cancelBtn = (Button) window.findViewById(R.id.pop_remove_cacel);
        cancelBtn.setText(cancel);
        Button saveBtn = (Button) window.findViewById(R.id.pop_remove_yes);
        saveBtn.setText(yes);
        EditText et_profile_content = (EditText) window.findViewById(R.id.id_et_info_content);
        if (contact.getName() != null && !contact.getName().trim().equals("")) {
            et_profile_content.setText(setText);
        }
        // The field is disabled, so setText is shown as read-only text.
        et_profile_content.setEnabled(false);
        et_profile_content.setText(setText);
        et_profile_content.setGravity(Gravity.CENTER);
        final AlertDialog dialog = alertDialog;
        window.findViewById(R.id.pop_remove_cacel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        window.findViewById(R.id.pop_remove_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RequestHelper.removeContact(userID, requestcallback);

                dialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * Same confirm layout as removeDialog, but confirm goes to the caller's listener, which
     * receives only the clicked view. Closing after confirm is up to the caller, through the
     * returned dialog.
     */
    public static AlertDialog deleteMsg(Context context, String title, String cancel, String yes, String setText,
                                        View.OnClickListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.contact_pop_remove, null);
        alertDialog.setView(((Activity) context).getLayoutInflater().inflate(R.layout.contact_pop_remove, null));
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.getWindow().setAttributes(params);
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView tv_QR_title = (TextView) window.findViewById(R.id.id_tv_info_title);
        tv_QR_title.setText(title);
        Button cancelBtn = (Button) window.findViewById(R.id.pop_remove_cacel);
        cancelBtn.setText(cancel);
        Button saveBtn = (Button) window.findViewById(R.id.pop_remove_yes);
        saveBtn.setText(yes);
        EditText et_profile_content = (EditText) window.findViewById(R.id.id_et_info_content);
        et_profile_content.setEnabled(false);
        et_profile_content.setText(setText);
        et_profile_content.setGravity(Gravity.CENTER);
        final AlertDialog dialog = alertDialog;
        window.findViewById(R.id.pop_remove_cacel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.pop_remove_yes).setOnClickListener(listener);
        return alertDialog;
    }

    /**
     * Edits a contact's remark. The field is pre-filled with the contact's display name, with the
     * cursor at the end.
     */
    public static AlertDialog remarkDialog(Contact contact, Context context, RequestCallBack requestcallback) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.contact_pop_remark, null);
        alertDialog.setView(((Activity) context).getLayoutInflater().inflate(R.layout.contact_pop_remark, null));
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.getWindow().setAttributes(params);

        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画

        final EditText id_et_info_content = (EditText) window.findViewById(R.id.pop_remark_et);
        id_et_info_content.setText(contact.getShowName().toString());
        id_et_info_content.setSelection(id_et_info_content.getText().length());

        final AlertDialog dialog = alertDialog;
        window.findViewById(R.id.pop_remark_cacel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard with the field's window token before dismissing, so the
                // keyboard does not outlive the dialog.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                    .INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(id_et_info_content.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.pop_remark_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The remark is trimmed and passed through StringUtil.removeSpace. Each char must
                // pass isEmojiCharacter, or the update is refused with a toast and the dialog
                // stays open. An empty remark passes the loop and is saved empty.
                String remark = StringUtil.removeSpace(id_et_info_content.getText().toString().trim());
                int len = remark.length();
                for (int i = 0; i < len; i++) {
                    char codePoint = remark.charAt(i);
                    if (!isEmojiCharacter(codePoint)) {
                        ToastUtil.showShort(R.string.tip_change_fail_code);
                        return;
                    }
                }

                // A new Contact carries only the remark and the id to updateContactInfo. The
                // keyboard is hidden and the dialog dismissed without waiting for the callback.
                Contact contactInfo = new Contact();
                contactInfo.setRemark(remark);
                contactInfo.setID(contact.getID());
                RequestHelper.updateContactInfo(contactInfo, requestcallback);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(id_et_info_content.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        return alertDialog;
    }

    /**
     * Returns true for 0x0, tab, line feed, carriage return and chars in 0x20–0xD7FF or
     * 0xE000–0xFFFD. Surrogate halves (0xD800–0xDFFF) match no range, so any character outside the
     * Basic Multilingual Plane, stored by Java as a surrogate pair, makes remarkDialog refuse the
     * text. Example: 'A' (0x41) passes, 0xFFFE fails.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) ||
            ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
            || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Card menu with two options sharing onClickListener. The layout is set after show() on a
     * transparent background.
     */
    public static AlertDialog chooseCardDialog(Context mContext, View.OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_send_card_menu);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        window.findViewById(R.id.id_ll_contact_normal_card).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_contact_QR_image).setOnClickListener(onClickListener);
        return alertDialog;
    }

    /**
     * Photo source menu: take photo, album and cancel, all on one listener. Nothing here dismisses
     * it, so the listener must.
     */
    public static AlertDialog choosePhotoDialog(Context mContext,
                                                View.OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
            .create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_choose_photo_menu);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画

        window.findViewById(R.id.id_ll_mail_takephoto).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_mail_fromalbum).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_mail_cancel).setOnClickListener(onClickListener);
        return alertDialog;
    }

    /**
     * Contact long-press menu. Each of the eight rows becomes visible only when items contains the
     * matching localised string, so items must come from the same string resources. Rows without a
     * match keep the visibility set in the layout.
     */
    public static AlertDialog showContactLongClickDialog(Context mContext, List<String> items, View.OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_contact_v_menu);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画


        if (items.contains(mContext.getString(R.string.contact_set_v_buddy)))
            //设置特约
            window.findViewById(R.id.id_ll_contact_v_menu0).setVisibility(View.VISIBLE);

        if (items.contains(mContext.getString(R.string.contact_cancel_v_buddy)))
            //解除特约关注
            window.findViewById(R.id.id_ll_contact_v_menu1).setVisibility(View.VISIBLE);

        if (items.contains(mContext.getString(R.string.contact_remark)))
            //备注
            window.findViewById(R.id.id_ll_contact_v_menu2).setVisibility(View.VISIBLE);
        if (items.contains(mContext.getString(R.string.delete)))
            //删除好友
            window.findViewById(R.id.id_ll_contact_v_menu3).setVisibility(View.VISIBLE);
        if (items.contains(mContext.getString(R.string.contact_hidden_friend)))
            //隐藏好友
            window.findViewById(R.id.id_ll_contact_v_menu4).setVisibility(View.VISIBLE);
        if (items.contains(mContext.getString(R.string.contact_removehidden_friend)))
            //取消隐藏好友
            window.findViewById(R.id.id_ll_contact_v_menu5).setVisibility(View.VISIBLE);
        if (items.contains(mContext.getString(R.string.menu_contact_disturb_start)))
            //开启免打扰
            window.findViewById(R.id.id_ll_contact_v_menu6).setVisibility(View.VISIBLE);
        if (items.contains(mContext.getString(R.string.menu_contact_disturb_stop)))
            //取消免打扰
            window.findViewById(R.id.id_ll_contact_v_menu7).setVisibility(View.VISIBLE);

        // Every row gets the listener, whether visible or not, and the listener tells actions
        // apart by view id.
        window.findViewById(R.id.id_ll_contact_v_menu0).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_contact_v_menu1).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_contact_v_menu2).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_contact_v_menu3).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_contact_v_menu4).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_contact_v_menu5).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_contact_v_menu6).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_ll_contact_v_menu7).setOnClickListener(onClickListener);
        return alertDialog;
    }

    /**
     * Read-only dialog for any Context: no dimming, no setView, and the content shown in a
     * disabled, centred field.
     */
    public static AlertDialog showDialog(Context context, String title, String contentHint, String content,
                                         String leftBtContent, String rightBtContent, View.OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_selfinfo_dialog, null);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        TextView tvTitle = (TextView) window.findViewById(R.id.id_tv_info_title);
        tvTitle.setText(title);
        Button cancelBtn = (Button) window.findViewById(R.id.id_btn_dialog_cancel);
        cancelBtn.setText(leftBtContent);
        Button saveBtn = (Button) window.findViewById(R.id.id_btn_dialog_save);
        saveBtn.setText(rightBtContent);
        EditText et_profile_content = (EditText) window.findViewById(R.id.id_et_info_content);
        et_profile_content.setHint(contentHint);
        if (content != null && !content.trim().equals("")) {
            et_profile_content.setText(content);
        }
        et_profile_content.setEnabled(false);
        et_profile_content.setText(content);
        et_profile_content.setGravity(Gravity.CENTER);
        window.findViewById(R.id.id_btn_dialog_cancel).setOnClickListener(onClickListener);
        window.findViewById(R.id.id_btn_dialog_save).setOnClickListener(onClickListener);
        return alertDialog;
    }

    /**
     * Shows an input dialog capped at 140 characters. Both buttons pass the trimmed text, the
     * dialog and the clicked view to idInterFace, which decides what happens and whether to
     * dismiss.
     */
    public static AlertDialog show2Dialog(final Context context, String title, String content, String leftBtContent,
                                          String rightBtContent, boolean isCanEnable, int isGravity, final IDInterFace idInterFace) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(LayoutInflater.from(context).inflate(R.layout.layout_selfinfo_id_dialog, null));

        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.layout_selfinfo_id_dialog);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        window.setBackgroundDrawableResource(R.color.transparent);

        TextView tvTitle = (TextView) window.findViewById(R.id.id_tv_info_title);
        tvTitle.setText(title);
        Button cancelBtn = (Button) window.findViewById(R.id.id_btn_dialog_cancel);
        cancelBtn.setText(leftBtContent);
        Button saveBtn = (Button) window.findViewById(R.id.id_btn_dialog_save);
        saveBtn.setText(rightBtContent);
        final EditText id_et_info_content = (EditText) window.findViewById(R.id.id_et_info_content);
        //设置输入框长度为140
        id_et_info_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // The prefill is also cut to its first 140 characters before setText. Example: 150
        // characters of content show the first 140 with the cursor at 140. isCanEnable decides
        // whether the field can be edited.
        id_et_info_content.setEnabled(isCanEnable);

        if (!TextUtils.isEmpty(content)) {
            String prefill = content;
            if (content.length() > 140) {
                prefill = content.substring(0, 140);
            }
            id_et_info_content.setText(prefill);
            id_et_info_content.setSelection(prefill.length());
        }

        id_et_info_content.setGravity(isGravity);
        // The watcher is added after the prefill, so a pre-filled 140-character text raises no
        // toast. Later edits that reach 140 characters toast tv_profile_id_max.
        id_et_info_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (id_et_info_content.getText().toString().length() >= 140) {
                    ToastUtil.show2Short(R.string.tv_profile_id_max);
                }
            }
        });

        window.findViewById(R.id.id_btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idInterFace.doIDDeel(id_et_info_content.getText().toString().trim(), alertDialog, v);
            }
        });
        window.findViewById(R.id.id_btn_dialog_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                idInterFace.doIDDeel(id_et_info_content.getText().toString().trim(), alertDialog, v);
            }
        });
        // Stored in entExtendsDialog; whichever of show2Dialog or show3Dialog runs later
        // overwrites it.
        entExtendsDialog = alertDialog;
        return alertDialog;
    }

    /**
     * The latest dialog from show2Dialog or show3Dialog, kept static so other code can reach it.
     */
    public static AlertDialog entExtendsDialog;

    /**
     * Same behaviour as show2Dialog, but with the entextendstips layout and no setView before
     * show().
     */
    public static AlertDialog show3Dialog(final Context context, String title, String content, String leftBtContent,
                                          String rightBtContent, boolean isCanEnable, int isGravity, final IDInterFace idInterFace) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.layout_selfinfo_entextendstips_dialog);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        window.setBackgroundDrawableResource(R.color.transparent);

        TextView tvTitle = (TextView) window.findViewById(R.id.id_tv_info_title);
        tvTitle.setText(title);
        Button cancelBtn = (Button) window.findViewById(R.id.id_btn_dialog_cancel);
        cancelBtn.setText(leftBtContent);
        Button saveBtn = (Button) window.findViewById(R.id.id_btn_dialog_save);
        saveBtn.setText(rightBtContent);
        final EditText id_et_info_content = (EditText) window.findViewById(R.id.id_et_info_content);
        //设置输入框长度为140
        id_et_info_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        id_et_info_content.setEnabled(isCanEnable);

        if (!TextUtils.isEmpty(content)) {
            String content2 = content;
            if (content.length() > 140) {
                content2 = content.substring(0, 140);
            }
            id_et_info_content.setText(content2);
            id_et_info_content.setSelection(content2.length());
        }

        id_et_info_content.setGravity(isGravity);
        id_et_info_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (id_et_info_content.getText().toString().length() >= 140) {
                    ToastUtil.show2Short(R.string.tv_profile_id_max);
                }
            }
        });

        window.findViewById(R.id.id_btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idInterFace.doIDDeel(id_et_info_content.getText().toString().trim(), alertDialog, v);
            }
        });
        window.findViewById(R.id.id_btn_dialog_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                idInterFace.doIDDeel(id_et_info_content.getText().toString().trim(), alertDialog, v);
            }
        });
        entExtendsDialog = alertDialog;
        return alertDialog;
    }


    /**
     * Error tip with a single close button; outside taps do not dismiss it.
     */
    public static AlertDialog showIDErrorTips(final Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_id_error_dialog, null);
        alertDialog.setView(LayoutInflater.from(context).inflate(R.layout.layout_id_error_dialog, null));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        window.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        return alertDialog;
    }

    /**
     * Callback for show2Dialog and show3Dialog. It receives the trimmed text, the dialog to close
     * and the pressed button, whose id tells cancel from save.
     */
    public interface IDInterFace {
        void doIDDeel(String idString, AlertDialog alertDialog, View view);
    }

    /**
     * Returns an unshown dialog with title, content and one confirm button that runs onPositive.
     */
    public static MaterialDialog buildExportDialog(final Context context, String title, String content, MaterialDialog.SingleButtonCallback onPositive) {
        return new MaterialDialog.Builder(context).title(title).content(content).positiveText(R.string.confirm).onPositive(onPositive).build();
    }

    /**
     * @param context
     * @param title    标题标题
     * @param content  判断的内容
     * @param notLink  不关联按钮的显示
     * @param link     关联按钮的显示
     * @param listener
     * @return
     */
    public static AlertDialog showDialogMsgStatue(Context context, String title, String contentHint, String content,
                                                  String notLink, String link, View.OnClickListener listener) {
        // Read-only dialog with its title hidden but still filled. The content sits in a disabled,
        // centred field with a hint, and notLink and link label the two buttons sharing listener.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_selfinfo_dialog, null);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画
        ((TextView) window.findViewById(R.id.id_tv_info_title)).setVisibility(View.GONE);
        ((TextView) window.findViewById(R.id.id_tv_info_title)).setText(title);
        ((Button) window.findViewById(R.id.id_btn_dialog_cancel)).setText(notLink);
        ((Button) window.findViewById(R.id.id_btn_dialog_save)).setText(link);
        EditText et_profile_content = (EditText) window.findViewById(R.id.id_et_info_content);
        et_profile_content.setHint(contentHint);
        if (content != null && !content.trim().equals("")) {
            et_profile_content.setText(content);
        }
        et_profile_content.setEnabled(false);
        et_profile_content.setText(content);
        et_profile_content.setGravity(Gravity.CENTER);
        window.findViewById(R.id.id_btn_dialog_cancel).setOnClickListener(listener);
        window.findViewById(R.id.id_btn_dialog_save).setOnClickListener(listener);
        return alertDialog;
    }


    /**
     * 点击查看大图
     *
     * @param isImgBurn
     * @param mContext
     */
    public static void showPicAlertDialog(boolean isImgBurn, Context mContext, final LongPressInteface
        longPressInteface) {
        // Shows an image long-press menu at once with PopupAnimation2 and a transparent
        // background. Nothing is returned, so it closes only through its own rows or outside taps.
        final AlertDialog dialog1 = new AlertDialog.Builder(mContext).create();
        dialog1.getWindow().setGravity(Gravity.CENTER);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog1.show();
        dialog1.setCanceledOnTouchOutside(true);
        Window window = dialog1.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_picpress_dialog);
        window.setWindowAnimations(R.style.PopupAnimation2); // 添加动画
        window.setBackgroundDrawableResource(R.color.color_00000000);

        View searchView = window.findViewById(R.id.id_ll_search_menu0);
        View saveView = window.findViewById(R.id.id_ll_save_menu1);
        View tranView = window.findViewById(R.id.id_ll_tran_menu1);
        //阅后即焚暂时不需要保存、转发功能
        if (isImgBurn) {
            searchView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.GONE);
            tranView.setVisibility(View.GONE);
        } else {
            searchView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.VISIBLE);
            tranView.setVisibility(View.VISIBLE);
        }

        window.findViewById(R.id.dialog_view_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.dismiss();
            }
        });

        // Each action calls its LongPressInteface method when one was given, then dismisses.
        // dialog_view_all and id_ll_v_menu3 only dismiss.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longPressInteface != null) {
                    longPressInteface.searchClick();
                }
                dialog1.dismiss();
            }
        });

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longPressInteface != null) {
                    longPressInteface.saveClick();
                }
                dialog1.dismiss();
            }
        });
        tranView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (longPressInteface != null) {
                    longPressInteface.tranceClick();
                }
                dialog1.dismiss();
            }
        });
        window.findViewById(R.id.id_ll_v_menu3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

    }


    /**
     * 选择邀请注册内外地二维码的时效。
     *
     * @param mContext
     * @param onClickListener
     * @return
     */
    public static AlertDialog showSelectQRCodeTimesDialog(Context mContext,
                                                          View.OnClickListener onClickListener) {
        // Shows the invite-code validity menu with five options on one listener, told apart by
        // view id. Nothing here dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_invite_code_times);
        window.setWindowAnimations(R.style.anim_menu_bottombar); // 添加动画

        window.findViewById(R.id.invite_code_time_one).setOnClickListener(onClickListener);
        window.findViewById(R.id.invite_code_time_two).setOnClickListener(onClickListener);
        window.findViewById(R.id.invite_code_time_three).setOnClickListener(onClickListener);
        window.findViewById(R.id.invite_code_time_four).setOnClickListener(onClickListener);
        window.findViewById(R.id.invite_code_time_five).setOnClickListener(onClickListener);

        return alertDialog;
    }
}
