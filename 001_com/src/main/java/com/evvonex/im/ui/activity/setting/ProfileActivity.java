/*
 * Shows the signed-in user's own profile and sends single-field edits to the server. Each row's
 * click handler opens a dialog or another screen, builds a new Account holding only the changed
 * field, and passes it to updateInfo, which adds the user ID and calls
 * RequestHelper.updateAccountInfo. The account change listener registered in setListener calls
 * resetUserInterfaceInfo, which re-reads the account and redraws every row. The avatar flow passes
 * through onActivityResult: pick from the gallery or take a photo, crop, preview, then upload with
 * updateImgIcon. Editor dialogs and results share state through the editText, cropImgPath and
 * takePhotoPath fields.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.EntExtends;
import com.evvonex.im.bean.LegendLoginRecord;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityProfileBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.adapter.MyProfile102ListAdapter;
import com.evvonex.im.ui.adapter.MyProfileListAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.PopupWindowUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.widget.datepicker.wheelview.WheelView;
import com.evvonex.im.widget.datepicker.wheelview.adapter.DatePickerDialog;
import com.evvonex.imsdk.listener.AccountChangeListener;
import com.evvonex.imsdk.model.Account;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Profile screen whose views come from the ActivityProfileBinding inflated into the base class's
 * content layout.
 */
@SuppressWarnings("unused")
public class ProfileActivity extends BaseBindingActivity {
    private final String TAG = ProfileActivity.class.getSimpleName();
    private ListView list_view, list_view_102;
    private ActivityProfileBinding binding;
    private CustomImageView imgIcon;
    /**
     * The current account, read in findViews and replaced on every refresh; setListener registers
     * the change listener on it and onDestroy clears it, so it must be non-null once findViews has
     * run.
     */
    private Account myInfo;
    private MyProfileListAdapter myProfileListAdapter;
    private MyProfile102ListAdapter myProfile102ListAdapter;
    private AccountChangeListener accountChangeListener;
    private List<EntExtends> entExtendsList = new ArrayList<>();
    /**
     * Held as a field so the copy button's click handler, which runs later, can dismiss the same
     * popup.
     */
    protected PopupWindow popupWindow;

    public static void start(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, ProfileActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Both lists are cast to Serializable before they are stored, so callers must pass a
     * Serializable implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context mContext, List<EntExtends> entExtendsList102, List<EntExtends> entExtendsList66_isEdit) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entExtendsList102", (Serializable) entExtendsList102);
        bundle.putSerializable("entExtendsList66_isEdit", (Serializable) entExtendsList66_isEdit);
        intent.setClass(mContext, ProfileActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }


    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_profile, contentLayout, true);
    }

    @Override
    protected void findViews() {
        imgIcon = binding.imgItemIcon;
        list_view = binding.listView;
        list_view_102 = binding.listView102;
        myInfo = RequestHelper.getAccountInfo();
        entExtendsList = (List<EntExtends>) getIntent().getSerializableExtra("entExtendsList");
    }

    @Override
    protected void setListener() {
        // 返回
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any account change triggers a full redraw, so individual editors never update their own
        // row after a successful save.
        accountChangeListener = new AccountChangeListener() {
            @Override
            public void onChange(Account account) {
                // 刷新数据
                resetUserInterfaceInfo();
            }
        };

        // This must run after findViews, because myInfo is assigned there; onDestroy undoes it by
        // passing null.
        myInfo.observeChangeListener(accountChangeListener);
        binding.setRlProfileNickOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNick();
            }
        });
        binding.setRlProfileGenderOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateGender();
            }
        });
        binding.setRlProfilePhotoOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture();
            }
        });
        binding.setRlProfileSignOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSign();
            }
        });
        binding.setImgItemIconOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeadPreviewActivity.start(context, myInfo.getAvatar(),
                        myInfo.getSrcAvatar(), myInfo.getID(), (byte) myInfo.getGender());
            }
        });
        // A long press on the ID text offers a copy popup, but only when the text is not empty.
        binding.tvProfileLinkdood.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(binding.tvProfileLinkdood.getText())) {
                    popupWindow = PopupWindowUtil.copyPopWindow(context, binding.tvProfileLinkdood, 0, binding.tvProfileLinkdood.getHeight(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String ddNum = binding.tvProfileLinkdood.getText().toString();
                                    // Text from the last slash onward is dropped before copying;
                                    // for example "abc/xyz" is copied as "abc", and text with no
                                    // slash is copied whole.
                                    int last = ddNum.lastIndexOf("/");
                                    if (last != -1) {
                                        ddNum = ddNum.substring(0, last);
                                    }
                                    Utils.copyTxt(ddNum);
                                    PopupWindowUtil.dismisPopupwindow(popupWindow);
                                }
                            });
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        binding.setRlProfileLinkdoodOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID can only be set once: when both the shown text and the account's nick ID
                // are non-empty, a tip is shown instead of the input dialog.
                if (!TextUtils.isEmpty(binding.tvProfileLinkdood.getText().toString().trim())
                        && !TextUtils.isEmpty(myInfo.getNickID())) {
                    ToastUtil.showShort(R.string.set_linkdood_tips);
                } else {
                    setNickId();
                }
            }
        });
        binding.setRlProfileAreaOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateArea();
            }
        });
        binding.setRlProfileBirthdayOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateBirth();
            }
        });
        binding.setRlProfileMailOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty email opens the binding screen with type 2; an existing email opens the
                // verification screen instead. The phone row does the same with type 1.
                if (TextUtils.isEmpty(myInfo.getEmail())) {
                    BindPhoneNumberActivity.start(activity, 2);
                } else {
                    CurrentVerifyInfoActivity.start(activity, 2);
                }
            }
        });
        binding.setRlProfilePhoneOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(myInfo.getPhone())) {
                    BindPhoneNumberActivity.start(activity, 1);
                } else {
                    CurrentVerifyInfoActivity.start(activity, 1);
                }
            }
        });
        // Uses EDIT_PHONE_NUMBER so onActivityResult can refresh the contact row when this screen
        // returns.
        binding.setRlProfileContactOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProfileActivity.this, ContactInfoActivity.class);
                startActivityForResult(intent, EDIT_PHONE_NUMBER);
            }
        });
        binding.setShowQRCodeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long userID = myInfo.getID();
                // An ID of 0 is treated as no account, and no QR screen is opened.
                if (userID != 0) {
                    QRCodeActivity.start(ProfileActivity.this, userID);
                }
            }
        });
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.action_myself), 0);
        resetUserInterfaceInfo();
    }

    /**
     * Redraws every profile row from a fresh copy of the account; the null check skips the whole
     * refresh if findViews left myInfo null.
     */
    private void resetUserInterfaceInfo() {
        if (myInfo != null) {
            // Reloads the account rather than using the listener's argument, so the rows always
            // reflect RequestHelper's current account.
            myInfo = RequestHelper.getAccountInfo();
            VrvLog.i(TAG, "设置我的个人信息：" + myInfo.toString());

            UserInfoConfig.loadHeadByGender(myInfo.getAvatar(), imgIcon, (byte) myInfo.getGender());
            binding.tvProfileNick.setText(myInfo.getName());
            String nickID = myInfo.getNickID();
            // An empty nick ID shows the arrow so the row looks editable; the text is not cleared
            // in that case, so an earlier value stays on screen.
            if (TextUtils.isEmpty(nickID)) {
                binding.ivLinkdoodItemArrow.setVisibility(View.VISIBLE);
            } else {
                binding.ivLinkdoodItemArrow.setVisibility(View.INVISIBLE);
                binding.tvProfileLinkdood.setText(myInfo.getNickID());
            }
            binding.tvProfileGender.setText(UserInfoConfig.getGender(((byte) myInfo.getGender()), true));
            binding.tvProfileBirthday.setText(DateTimeUtils.format2YMD(myInfo.getBirthday()));
            binding.tvProfileArea.setText(myInfo.getArea());
            binding.tvProfileSign.setText(myInfo.getSign());
            binding.tvProfileNewContact.setText(getContactInfo());
        }
    }

    /**
     * Uploads a new avatar image from a local path; the caller has already drawn the image
     * locally, so success only logs the timing and shows a toast.
     */
    private void updateImgIcon(String path) {
        VrvLog.i(path);
        final long time_updateAccountAvatar_start = System.currentTimeMillis();//记录开始时间
        // The start time is captured before the request so both callbacks can log elapsed time.
        // For example, a start of 1000 and an end of 1250 log ":1000,1250,250", and a failure adds
        // the status code.
        RequestHelper.updateAccountAvatar(path, new RequestCallBack(true, this) {


            @Override
            public void handleSuccess(Object t, Object t2, Object t3) {
                final long time_updateAccountAvatar_end = System.currentTimeMillis();
                TrackLog.save(ProfileActivity.class.getSimpleName() + "_RequestHelper.updateAccountAvatar()_handleSuccess:" + time_updateAccountAvatar_start + "," + time_updateAccountAvatar_end + "," + (time_updateAccountAvatar_end - time_updateAccountAvatar_start));
                ToastUtil.showShort(getString(R.string.head_img_modified));
            }


            @Override
            public void handleFailure(int statusCode, String error_msg) {
                final long time_updateAccountAvatar_end = System.currentTimeMillis();
                TrackLog.save(ProfileActivity.class.getSimpleName() + "_RequestHelper.updateAccountAvatar()_handleFailure:" + time_updateAccountAvatar_start + "," + time_updateAccountAvatar_end + "," + (time_updateAccountAvatar_end - time_updateAccountAvatar_start) + "," + statusCode);
                super.handleFailure(statusCode, error_msg);
            }

        });
    }

    /**
     * Opens an empty single-line input dialog for the ID; nothing is sent unless Utils.isRightDd
     * accepts the typed text.
     */
    private void setNickId() {
        MaterialDialog.ButtonCallback buttonCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // The text is read again after validation, so the value checked and the value
                // saved come from the same input field.
                if (Utils.isRightDd(dialog.getInputEditText().getText().toString(), ProfileActivity.this)) {
                    Account account = new Account();
                    account.setNickID(dialog.getInputEditText().getText().toString());
                    updateInfo(account);
                }
            }
        };


        MaterialDialog materialDialog = DialogUtil.buildInputDialog(context, context.getString(R.string.dood_number), "",
                "", 20, null, buttonCallback);
        materialDialog.show();
        EditText editText = materialDialog.getInputEditText();
        editText.setSingleLine();
    }


    /**
     * 修改昵称
     */
    private void updateNick() {
        // Opens the name dialog pre-filled with the current name; whitespace-only input shows an
        // error toast and sends nothing.
        MaterialDialog.ButtonCallback buttonCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                String nameStr = dialog.getInputEditText().getText().toString();
                // The emptiness check uses the trimmed text, but the saved name has all spaces
                // removed by StringUtil.removeSpace, not only the outer ones.
                if (TextUtils.isEmpty(nameStr.trim())) {
                    ToastUtil.showShort(R.string.input_is_error);
                } else {
                    Account account = new Account();
                    account.setName(StringUtil.removeSpace(dialog.getInputEditText().getText().toString()));
                    updateInfo(account);
                }
            }
        };

        DialogUtil.buildInputDialog(context, context.getString(R.string.nick), "",
                myInfo.getName(), 12, null, buttonCallback).show();
    }

    /**
     * The area dialog's input field, kept as a field so onActivityResult can write a country
     * chosen in CountryCodeActivity into it. It stays null until updateArea has run once.
     */
    private EditText editText;

    /**
     * 修改地区信息
     */
    private void updateArea() {
        // The dialog's layout has a select button that opens the country picker and a text field
        // pre-filled with the current area, with the cursor placed at the end.
        View contentView = View.inflate(IMApp.getAppContext(), R.layout.layout_area_set, null);
        contentView.findViewById(R.id.img_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryCodeActivity.startForResult(ProfileActivity.this);
            }
        });
        editText = (EditText) contentView.findViewById(R.id.edt_enter);
        if (myInfo != null && myInfo.getArea() != null) {
            editText.setText(myInfo.getArea());
            editText.setSelection(myInfo.getArea().length());
        }
        MaterialDialog.SingleButtonCallback singleButtonCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                // Whitespace-only input saves an empty area rather than keeping the old one.
                String enterStr = editText.getText().toString().trim();
                if (TextUtils.isEmpty(enterStr)) {
                    enterStr = "";
                }
                Account account = new Account();
                account.setArea(enterStr);
                updateInfo(account);
            }
        };

        DialogUtil.buildCustomViewDialog(this, getString(R.string.area), contentView,
                getString(R.string.save), getString(R.string.cancel), singleButtonCallback, null, true)
                .build().show();
    }

    /**
     * 修改生日信息
     */
    private void updateBirth() {
        // Shows a bottom-animated date picker; Save reads the three wheels, builds a timestamp and
        // sends it as the birthday, and Cancel only dismisses.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示标题
        final Window window_birthday = datePickerDialog.getWindow();
        window_birthday.setWindowAnimations(R.style.anim_menu_bottombar);
        datePickerDialog.show();
        window_birthday.findViewById(R.id.id_btn_datepicker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        window_birthday.findViewById(R.id.id_btn_datepicker_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelView yearview = (WheelView) window_birthday.findViewById(R.id.year);
                WheelView monthview = (WheelView) window_birthday.findViewById(R.id.month);
                WheelView dayview = (WheelView) window_birthday.findViewById(R.id.day);
                // The year wheel's item index is an offset from DatePickerDialog.MIN_YEAR, and the
                // day index is zero-based, so 1 is added.
                int n_year = yearview.getCurrentItem() + DatePickerDialog.MIN_YEAR;
                // The month index goes to Calendar unchanged because Calendar months are
                // zero-based; index 4 is Calendar.MAY.
                int n_month = monthview.getCurrentItem();
                int n_day = dayview.getCurrentItem() + 1;
                // set(year, month, day) leaves the current time of day in place, so the saved
                // timestamp carries the hour, minute and millisecond of the moment Save was
                // pressed.
                Calendar calendar = Calendar.getInstance();
                calendar.set(n_year, n_month, n_day);
                Account account = new Account();
                account.setBirthday(calendar.getTimeInMillis());
                updateInfo(account);
                datePickerDialog.dismiss();
            }
        });
    }

    /**
     * 更改性别
     */
    private void updateGender() {
        // The selected list position is cast straight to the gender byte, so the order of
        // R.array.gender must match the gender codes.
        CharSequence[] gender = getResources().getStringArray(R.array.gender);
        MaterialDialog.ListCallbackSingleChoice callBack = new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                byte gender = (byte) i;
                Account account = new Account();
                account.setGender(gender);
                updateInfo(account);
                return true;
            }
        };
        // Codes 1 and 2 preselect the same position, and any other code preselects position 0.
        int index = 0;
        if (myInfo.getGender() == 1) {
            index = 1;
        } else if (myInfo.getGender() == 2) {
            index = 2;
        }
        DialogUtil.buildSingleChoiceDialog(context, "", gender, index, callBack).show();
    }

    /**
     * 更改签名
     */

    private AlertDialog dialog;
    /**
     * The signature dialog and its input field are fields because the UpdateSign listener, a
     * separate inner class, reads and dismisses them.
     */
    private EditText et_info_content;

    private void updateSign() {
        dialog = DialogUtil.showDialog(this, context.getString(R.string.sign), "", myInfo.getSign(),
                getString(R.string.cancel), getString(R.string.confirm), false, new UpdateSign());
        et_info_content = (EditText) dialog.getWindow().findViewById(R.id.id_et_info_content);
        // Limits typing to 140 characters; UpdateSign truncates to the same 140 characters as a
        // second guard.
        et_info_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
    }

    private class UpdateSign implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_btn_dialog_cancel:
                    dialog.dismiss();
                    break;
                case R.id.id_btn_dialog_save:
                    String sign_content = et_info_content.getText().toString();
                    dialog.dismiss();
                    // The text is truncated before trimming, so 140 characters ending in spaces
                    // are saved shorter than 140.
                    if (!sign_content.isEmpty() && sign_content.length() > 140) {
                        sign_content = sign_content.substring(0, 140);
                    }
                    Account account = new Account();
                    // An empty signature is sent as "", which clears the signature.
                    account.setSign(TextUtils.isEmpty(sign_content) ? "" : sign_content.trim());
                    updateInfo(account);
                    break;
            }

        }
    }

    /**
     * Sends one partial update. The caller fills in only the changed field and this method adds
     * the user ID. The success branch only logs timing, and the rows are redrawn by the account
     * change listener.
     */
    public void updateInfo(Account account) {
        // Without the ID the Account built by the caller would not name the account to update,
        // because editors create it with new Account().
        account.setID(myInfo.getID());
        final long time_updateAccountInfo_start = System.currentTimeMillis();//记录开始时间

        RequestHelper.updateAccountInfo(account, new RequestCallBack(true, this) {


            @Override
            public void handleSuccess(Object t, Object t2, Object t3) {
                final long time_updateAccountInfo_end = System.currentTimeMillis();
                TrackLog.save(ProfileActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleSuccess:" + time_updateAccountInfo_start + "," + time_updateAccountInfo_end + "," + (time_updateAccountInfo_end - time_updateAccountInfo_start));
            }


            @Override
            public void handleFailure(int statusCode, String error_msg) {
                final long time_updateAccountInfo_end = System.currentTimeMillis();
                TrackLog.save(ProfileActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleFailure:" + time_updateAccountInfo_start + "," + time_updateAccountInfo_end + "," + (time_updateAccountInfo_end - time_updateAccountInfo_start) + "," + statusCode);
                super.handleFailure(statusCode, error_msg);
            }

        });
    }

    /**
     * Request codes that route onActivityResult: pick from gallery, crop, and camera. UPDATE_ICON
     * expects a "photoPathList" string list from the screen that returns it.
     */
    private static final int UPDATE_ICON = 101;
    private static final int PICK_IMG = 2002;
    private static final int CROP_PICTURE = 3003;
    private static final int TAKE_PHOTO = 4004;
    /**
     * The crop target path returned by ImageUtil.crop. It is kept until the CROP_PICTURE result
     * arrives, which checks that the file exists before using it.
     */
    private String cropImgPath;

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Results with data go through the switch. The camera and
        // contact-info results are only handled when data is null.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    // Fills the area dialog's field with the chosen country, but only if
                    // updateArea has created that field.
                    case CountryCodeActivity.REQUEST_CODE:
                        String country = data.getStringExtra("country");
                        if (editText != null) {
                            editText.setText(country);
                        }
                        break;
                    case UPDATE_ICON:
                        ArrayList<String> imgList = data.getStringArrayListExtra("photoPathList");
                        // Only the first path of the returned list is used; an empty or missing
                        // list leaves the avatar unchanged.
                        if (imgList != null && imgList.size() > 0) {
                            String iconPath = imgList.get(0);
                            UserInfoConfig.loadHeadByGender(iconPath, imgIcon, (byte) myInfo.getGender());
                            updateImgIcon(iconPath);
                        }
                        break;
                    // Gallery pick step: the chosen image's Uri is passed on to cropping, and the
                    // result comes back as CROP_PICTURE.
                    case PICK_IMG:
                        //裁截图片
                        cropImgPath = ImageUtil.crop(this, data.getData(), CROP_PICTURE);
                        break;
                    // Final step of both the gallery and camera flows: show the cropped image
                    // locally first, then upload it.
                    case CROP_PICTURE:
                        //截图成功后返回
                        if (FileUtils.isExist(cropImgPath)) {
                            UserInfoConfig.loadHeadByGender(cropImgPath, imgIcon, (byte) myInfo.getGender());
                            updateImgIcon(cropImgPath);
                        } else {
                            ToastUtil.showShort(getString(R.string.file_not_found) + ":" + cropImgPath);
                        }
                        break;
                }
            } else {
                if (requestCode == TAKE_PHOTO) {
                    // The camera result has no data, so the photo's path saved by doHave is turned
                    // into a content Uri through the FileProvider authority
                    // "<package>.fileprovider" and passed to cropping.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(takePhotoPath));
                    cropImgPath = ImageUtil.crop(this, uri, CROP_PICTURE);
                } else if (requestCode == EDIT_PHONE_NUMBER) {
                    binding.tvProfileNewContact.setText(getContactInfo());
                }
            }
        }
    }

    private List<LegendLoginRecord> legendLoginRecordList;

    // 取第一个联系电话，没有则取第一个联系邮箱
    @SuppressWarnings("unchecked")
    private String getContactInfo() {
        // The contact row shows only the first login record: the first comma-separated phone if
        // any, else the first email, else "". For example, phones "123,456" give "123".
        legendLoginRecordList = LegendLoginRecord.getLegendLoginRecord(RequestHelper.getMainAccount().getExtend());
        if (legendLoginRecordList == null || legendLoginRecordList.size() <= 0) {
            return "";
        }
        String phones = legendLoginRecordList.get(0).getContactPhones();
        String emails = legendLoginRecordList.get(0).getContactEmails();
        if (!TextUtils.isEmpty(phones)) {
            String[] arr = phones.split(",");
            return arr[0];
        } else if (!TextUtils.isEmpty(emails)) {
            String[] arr = emails.split(",");
            return arr[0];
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null detaches this screen's listener from the account so later changes no longer
        // reach a destroyed activity.
        myInfo.observeChangeListener(null);
        accountChangeListener = null;
    }

    public static final int EDIT_PHONE_NUMBER = 123;

    /**
     * Bottom sheet with three choices: camera (asks for the permission first), gallery, or cancel.
     * It is full width on a transparent background, and its layout is set after show().
     */
    public void choosePicture() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.pure_transparent_bg);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.activity_profile_select_img);
        window.findViewById(R.id.id_btn_headimg_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 申请相机权限，获得后拍照
                checkPermision(PermissionHelper.REQUEST_CAMERA);
            }
        });
        window.findViewById(R.id.id_btn_headimg_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Gallery choice: any image type is accepted, and the result goes to the PICK_IMG
                // branch of onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMG);
            }
        });
        window.findViewById(R.id.id_btn_headimg_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }

    /**
     * The file path of the photo being taken, set when the camera is launched and read by the
     * TAKE_PHOTO branch of onActivityResult.
     */
    private String takePhotoPath;

    @Override
    protected void doHave(int permissionType, PermissionHelper.PermissionExtBean permissionExtBean) {
        // Only the camera type is handled; it launches the camera and stores the returned target
        // path for the TAKE_PHOTO result.
        switch (permissionType) {
            case PermissionHelper.REQUEST_CAMERA:
                takePhotoPath = ImageUtil.takePic(ProfileActivity.this, TAKE_PHOTO);
                break;
        }
    }

}
