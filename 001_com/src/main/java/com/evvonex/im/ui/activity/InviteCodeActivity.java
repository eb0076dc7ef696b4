/*
 * Builds an invite code request and opens the follow-up screen with the server's reply. The user
 * picks a validity period by swiping a five-page carousel and a usage count by typing or from a
 * dialog. When the count is 1, the user can also give a phone number, typed or picked from
 * contacts. setViews assigns the view fields, starts an async query for the phone-binding rule and
 * fills the pager. setListener depends on fields assigned there, so it must run afterwards. The
 * create handler reads state written elsewhere: numberFlag from the page listener, count and the
 * phone row's visibility from TextChange, and isMustBindPhone from the query callback.
 */
package com.evvonex.im.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.im.databinding.ActivityInvitecodeBinding;
import com.evvonex.im.ui.activity.setting.PhoneContactActivity;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.viewpager.ClipViewPager;
import com.evvonex.im.utils.viewpager.ScalePageTransformer;
import com.evvonex.im.utils.viewpager.TubatuAdapter;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.InviteCodeParam;
import com.evvonex.imsdk.bean.InviteCodeUser;
import com.evvonex.imsdk.model.Account;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请码
 */
public class InviteCodeActivity extends BaseBindingActivity {
    /**
     * Usage-count field; TextChange parses its text into count and shows or hides the phone row.
     */
    private EditText phone_count;
    private ImageView times_options;
    private EditText phone_number;
    private long userId;
    private String chooseServerName;
    /**
     * One-based index of the selected validity page; the default 3 matches the pager starting on
     * position 2. The create handler maps 1 to 4 hours, 2 to 12 hours, 3 to 24 hours, 4 to 7 days
     * and 5 to 30 days.
     */
    private int numberFlag = 3;
    /**
     * Parsed usage count. It is 0 when the field is empty, unparsable, over 255 or holds the
     * dialog's last option.
     */
    private int count = 0;
    /**
     * Set from the server's isBindAccount setting. When true, the count field is disabled and
     * creating with an empty phone number is refused.
     */
    private boolean isMustBindPhone = false;

    private ActivityInvitecodeBinding binding;
    private List<LinearLayout> viewList;
    private ClipViewPager mViewPager;
    private TubatuAdapter mPagerAdapter;
    private LinearLayout llPagerIndex;
    private TextView id_iv_title_righttext;
    /**
     * Position of the highlighted indicator dot; starts at 2 to match setCurrentItem(2).
     */
    private int index = 2;
    /**
     * Page last painted as selected, kept so the next scroll callback can repaint it back to
     * normal.
     */
    private LinearLayout preLinearLayout;
    private LinearLayout ll_phone;
    private String invitePhonenum;
    /**
     * Friend name stored in the CodeModle; it comes from the intent, the contact picker or the
     * typed number.
     */
    private String invitePhoneNmae;
    /**
     * Raised just before a picked contact number is written, so the watcher keeps the picked name
     * instead of overwriting it.
     */
    private boolean isSelectContact;

    /**
     * Puts the values under the keys findViews reads back. A userId of 0 is replaced by
     * RequestHelper.getUserID() when the code is created.
     */
    public static final void start(Context context, long userId, String chooseServerName, String invitePhonenum, String invitePhoneNmae) {
        Intent intent = new Intent();
        intent.setClass(context, InviteCodeActivity.class);
        intent.putExtra("userID", userId);
        intent.putExtra("chooseServerName", chooseServerName);
        intent.putExtra("invitePhonenum", invitePhonenum);
        intent.putExtra("invitePhoneNmae", invitePhoneNmae);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        //绑定加载
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_invitecode, contentLayout, true);

    }

    @Override
    protected void findViews() {
        // Falls back to 0 when the extra is missing, which the create handler treats as "use the
        // logged-in user".
        userId = getIntent().getLongExtra("userID", 0);
        chooseServerName = getIntent().getStringExtra("chooseServerName");
        invitePhonenum = getIntent().getStringExtra("invitePhonenum");
        invitePhoneNmae = getIntent().getStringExtra("invitePhoneNmae");
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.register_private_chuangjian), 0);
        id_iv_title_righttext = (TextView)findViewById(R.id.id_iv_title_righttext);
        id_iv_title_righttext.setText(getString(R.string.register_private_lishijilu));
        phone_count = binding.phoneCount;
        times_options = binding.timesOptions;
        phone_number = binding.phoneNumber;
        mViewPager = binding.viewpager;
        llPagerIndex = binding.llTimePagerIndex;
        ll_phone = binding.llPhone;
        // The text watchers are attached later in setListener, so these setText calls do not run
        // TextChange. count is therefore set by hand to match the "1" below, and invitePhoneNmae
        // keeps its intent value.
        phone_number.setText(invitePhonenum);
        phone_count.setText("1");
        count =1;
        phone_count.setEnabled(true);

        final long time_queryExtendedField_start = System.currentTimeMillis();
        // Asynchronous, so isMustBindPhone stays false until the reply arrives. Only the first
        // dictionary entry is read: an extend value of "1" locks the count field and makes a phone
        // number mandatory. An empty or null list leaves both defaults unchanged.
        RequestHelper.queryExtendedField("isBindAccount", -2, new RequestCallBack<List<EnterpriseDictionary>, Void, Void>() {
            @Override
            public void handleSuccess(List<EnterpriseDictionary> enterpriseDictionaries, Void aVoid, Void aVoid2) {
                // Records the start time, end time and elapsed milliseconds of the query.
                TrackLog.save(InviteCodeActivity.class.getSimpleName()+"_RequestHelper.queryExtendedField()_handleSuccess:"+
                        time_queryExtendedField_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_queryExtendedField_start));
                VrvLog.d("---->>>>>>>enterpriseDictionary>>>","11111111");
                if (enterpriseDictionaries != null && enterpriseDictionaries.size() > 0) {
                    EnterpriseDictionary enterpriseDictionary = enterpriseDictionaries.get(0);
                    String num = enterpriseDictionary.getExtend();
                    VrvLog.d("---->>>>>>>enterpriseDictionary>>>", num);
                    if ("1".equals(num)) {//是否开启必须绑定手机号
                        phone_count.setEnabled(false);
                        isMustBindPhone = true;
                    } else {
                        isMustBindPhone = false;
                        phone_count.setEnabled(true);
                    }
                }
            }

            @Override
            public void handleFailure(int errCode, String errMsg) {
                TrackLog.save(InviteCodeActivity.class.getSimpleName()+"_RequestHelper.queryExtendedField()_handleFailure:"+
                        time_queryExtendedField_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_queryExtendedField_start)+","+errCode);
                super.handleFailure(errCode, errMsg);
            }
        });

        // Scroll animation duration for page changes, combined with a scaling transformer on every
        // page.
        mViewPager.setSpeedScroller(250);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        //设置ViewPager的触摸事件
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mPagerAdapter = new TubatuAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        // 加载数据
        initData();
    }

    /**
     * The order of the five inflated layouts fixes the numberFlag mapping: the first layout is 1
     * (4 hours) and the fifth is 5 (30 days). The offscreen limit equals the list size, so every
     * page stays attached and the recolouring in onPageScrolled acts on the views shown.
     */
    private void initData() {
        // 加载ViewPager
        LinearLayout view = (LinearLayout)getLayoutInflater().inflate(R.layout.item_view_bitmap, null);
        LinearLayout view2 = (LinearLayout)getLayoutInflater().inflate(R.layout.item_view_bitmap2, null);
        LinearLayout view3 = (LinearLayout)getLayoutInflater().inflate(R.layout.item_view_bitmap3, null);
        LinearLayout view4 = (LinearLayout)getLayoutInflater().inflate(R.layout.item_view_bitmap4, null);
        LinearLayout view5 = (LinearLayout)getLayoutInflater().inflate(R.layout.item_view_bitmap5, null);
        viewList = new ArrayList<>();
        viewList.add(view);
        viewList.add(view2);
        viewList.add(view3);
        viewList.add(view4);
        viewList.add(view5);
        mViewPager.setOffscreenPageLimit(viewList.size());
        mPagerAdapter.addAll(viewList);
        // Starts on the middle page (24 hours), consistent with numberFlag = 3 and index = 2.
        mViewPager.setCurrentItem(2);
        // 页面指示
        initPagerIndex(mPagerAdapter.getCount());
    }

    @Override
    protected void setListener() {

        // Hides the soft keyboard before finishing so it does not linger over the previous screen.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.closeKeyboard(InviteCodeActivity.this);
                InviteCodeActivity.this.finish();
            }
        });
        id_iv_title_righttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InviteCodeActivity.this, ZingCodeAcitivity.class));
            }
        });

        //联系人
        binding.setContactOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(
                        InviteCodeActivity.this, PhoneContactActivity.class);
                // Request code 0; onActivityResult only checks resultCode and the data.
                startActivityForResult(intent, 0);
            }
        });
        //次数
        phone_count.addTextChangedListener(new TextChange(phone_count.getId()));

        //手机号
        phone_number.addTextChangedListener(new TextChange(phone_number.getId()));
        //选择次数
        times_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectTimesDialog();
            }
        });
        //pager 监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Runs repeatedly while dragging. It resets the previously highlighted page to the
            // normal background and colours, paints the page at position as pressed, and remembers
            // it. numberFlag follows the page while scrolling; onPageSelected then sets the final
            // value. For example, position 0 gives numberFlag 1, which means 4 hours.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (preLinearLayout != null) {
                    preLinearLayout.setBackgroundResource(R.drawable.shape_private_bg);
                    ((TextView)preLinearLayout.findViewById(R.id.tv_time_1)).setTextColor(getResources().getColor(R.color.private_invite_color1));
                    ((TextView)preLinearLayout.findViewById(R.id.tv_time_2)).setTextColor(getResources().getColor(R.color.private_invite_color1));
                }
                viewList.get(position).setBackgroundResource(R.drawable.shape_private_bg_press);
                ((TextView)viewList.get(position).findViewById(R.id.tv_time_1)).setTextColor(getResources().getColor(R.color.white));
                ((TextView)viewList.get(position).findViewById(R.id.tv_time_2)).setTextColor(getResources().getColor(R.color.white));
                preLinearLayout = viewList.get(position);
                numberFlag = position + 1;
            }

            @Override
            public void onPageSelected(int position) {
                // Also moves the highlighted indicator dot to the settled page.
                numberFlag = position + 1;
                setSelectPagetIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //创建
        binding.setCreateOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks creation only when binding is required and the phone field is blank;
                // otherwise an empty phone is allowed.
                if (isMustBindPhone && TextUtils.isEmpty(phone_number.getText().toString())) {
                    ToastUtil.showShort(R.string.register_private_phone_isnotnull);
                } else {
                    // Offset in seconds. For example, numberFlag 4 gives 7 * 24 * 3600 = 604800.
                    // Any value outside 1 to 5 leaves 0.
                    long time = 0;//现在偏移时间

                    if (numberFlag == 1) {
                        time = 4 * 3600;
                    } else if (numberFlag == 2) {
                        time = 12 * 3600;
                    } else if (numberFlag == 3) {
                        time = 24 * 3600;
                    } else if (numberFlag == 4) {
                        time = 7 * 24 * 3600;
                    } else if (numberFlag == 5) {
                        time = 30 * 24 * 3600;
                    }
                    final Account account = RequestHelper.getMainAccount();
                    final InviteCodeParam inviteCodeParam = new InviteCodeParam();
                    //creatorUserID	邀请码用户
                    inviteCodeParam.setCreatorUserID(userId);
                    //digit	位数
                    inviteCodeParam.setDigit(4);
                    //effectiveSeconds	偏移时间
                    inviteCodeParam.setEffectiveSeconds(time);
                    String fullPhonenum = "";//电话号码
                    byte type = 0;
                    // There are three cases. If count is above 1, a multi-use code is sent with no
                    // bound phone. If count is exactly 1 and a phone is typed, the code is bound
                    // to that number with type 1 and a single consumer entry. Otherwise (count 0,
                    // or 1 with no phone), only the count is sent. For example, count 5 with a
                    // typed number sends 5 and ignores the number.
                    if (count > 1) {
                        //effectiveCount 设置 使用次数
                        inviteCodeParam.setEffectiveCount(count);
                    } else if (!TextUtils.isEmpty(phone_number.getText().toString()) && count != 0) {
                        // Utils.getPhoneNumber turns the typed text into the full number for this
                        // account. The same result is used as the consumer's name and stored in
                        // the CodeModle.
                        fullPhonenum = Utils.getPhoneNumber(account, phone_number.getText().toString());
                        type = 1;
                        //effectiveCount	能够使用的最大次数
                        inviteCodeParam.setEffectiveCount(count);
                        List<InviteCodeUser> inviteCodeUserList = new ArrayList<>();
                        InviteCodeUser inviteCodeUser = new InviteCodeUser();
                        inviteCodeUser.setName(Utils.getPhoneNumber(account, phone_number.getText().toString()));
                        inviteCodeUser.setType((byte)1);
                        inviteCodeUserList.add(inviteCodeUser);
                        inviteCodeParam.setConsumeAccount(inviteCodeUserList);
                    } else {
                        inviteCodeParam.setEffectiveCount(count);
                    }
                    // Copies the values into finals so the anonymous callback can capture them.
                    final long finalTime1 = time;
                    // Uses the logged-in user when no creator id came with the intent.
                    if (userId == 0) {
                        userId = RequestHelper.getUserID();
                    }
                    final String finalFullPhonenum = fullPhonenum;
                    final byte finalType = type;
                    final long time_makeInviteCode_start = System.currentTimeMillis();
                    RequestHelper.makeInviteCode(userId, inviteCodeParam, new RequestCallBack<String, Void, Void>(true) {
                        @Override
                        public void handleSuccess(String s, Void aVoid, Void aVoid2) {
                            TrackLog.save("InviteCodeActivity_RequestHelper.makeInviteCode()_handleSuccess:"+
                                    time_makeInviteCode_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_makeInviteCode_start));
                            VrvLog.d("-----ssssss>>>>>","<<<<<<<<>>>>>>>"+s);
                            // invalidTime and createdAt are read as doubles and cast to long, so
                            // decimal or exponent forms still parse. A missing key or malformed
                            // JSON leaves the value at 0, and the flow continues with 0.
                            String inviteCode = JsonUtils.parseJson(s, "inviteCode");
                            VrvLog.d("-----inviteCode>>>>>","<<<<<<<<>>>>>>>"+inviteCode);
                            long inviteTime = 0;
                            long inviteCreateTime = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.has("invalidTime")) {
                                    inviteTime = (long)jsonObject.getDouble("invalidTime");
                                }
                                if (jsonObject.has("createdAt")) {
                                    inviteCreateTime = (long)jsonObject.getDouble("createdAt");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            VrvLog.d("-----inviteTime>>>>>","<<<<<<<<>>>>>>>"+inviteTime);

                            // Without a server name from the intent, it is taken from
                            // PreLoginUtils.getElogo for this account's server.
                            if (TextUtils.isEmpty(chooseServerName)) {
                                chooseServerName = PreLoginUtils.getElogo(account.getServerInfo(), account.getID());
                            }
                            if (!TextUtils.isEmpty(account.getPhone())) {
                                String phoneS = account.getPhone().substring(4);
                            }
                            //提示
                            String remindMessage = String.format(getString(R.string.register_private_invite_remind3),
                                    (account.getName() == null ? "" : Utils.toUtf8(account.getName())), chooseServerName, inviteCode);

                            // Collects the request inputs and the server times into one record for
                            // the next screen: the chosen validity in seconds, the returned expiry
                            // and creation times, the raw and full phone number, and whether the
                            // code is phone-bound.
                            CodeModle codeModle = new CodeModle();
                            codeModle.setTime(inviteCreateTime);//时间
                            codeModle.setExpilydata(finalTime1);//有效期
                            codeModle.setInvalidtime(inviteTime);//失效时间
                            codeModle.setPhone(phone_number.getText().toString());//电话号码
                            codeModle.setServername(chooseServerName);//企业名称
                            codeModle.setInvitecode(inviteCode);//邀请码
                            codeModle.setName(finalFullPhonenum);//手机号
                            codeModle.setUserName((account.getName() == null ? "" : Utils.toUtf8(account.getName())));//用户名称
                            codeModle.setType(finalType);//区分 是否 绑定手机号
                            // The friend name is recorded only when the phone row is visible,
                            // which TextChange allows only for a count of 1.
                            if (ll_phone.getVisibility() == View.VISIBLE) {
                                codeModle.setFriends(invitePhoneNmae);//好友名称
                            } else {
                                codeModle.setFriends("");
                            }
                            codeModle.setTimes(count);// 张数

                            //邀请码操作
                            InviteCodeStepActivity.start(InviteCodeActivity.this, remindMessage, inviteCode, phone_number.getText().toString(), inviteTime, codeModle);
                        }

                        @Override
                        public void handleFailure(int errCode, String errMsg) {
                            TrackLog.save("InviteCodeActivity_RequestHelper.makeInviteCode()_handleFailure:"+
                                    time_makeInviteCode_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_makeInviteCode_start)+","+errCode);
                            // Error code 100 gets its own toast message; every other error goes to
                            // the default failure handling.
                            if (errCode == 100) {
                                ToastUtil.showShort(getString(R.string.register_private_hope));
                            } else {
                                super.handleFailure(errCode, errMsg);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 初始化页面index
     */
    private void initPagerIndex(int count) {
        // Rebuilds the row from scratch, so calling it again does not duplicate dots. The dot at
        // index starts selected.
        llPagerIndex.setVisibility(View.VISIBLE);
        llPagerIndex.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imgIndex = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // setMargins takes raw pixels, so the spacing between dots is 10 px on each side, not
            // 10 dp.
            layoutParams.setMargins(10, 0, 10, 0);
            imgIndex.setLayoutParams(layoutParams);
            imgIndex.setImageResource(R.drawable.pager_index_bg);
            if (i == index) {
                imgIndex.setSelected(true);
            }
            llPagerIndex.addView(imgIndex);
        }
    }

    /**
     * 滑动时切换pager选择index
     *
     * @param newIndex
     */
    private void setSelectPagetIndex(int newIndex) {
        // newIndex must be below the number of dots, which holds because it comes from the same
        // adapter's page positions.
        if (llPagerIndex.getVisibility() == View.VISIBLE) {
            llPagerIndex.getChildAt(index).setSelected(false);
            llPagerIndex.getChildAt(newIndex).setSelected(true);
            index = newIndex;
        }
    }

    /**
     * 选择次数
     */
    private Dialog settingDialog;

    /**
     * Each option writes text into the count field, and the TextChange watcher then updates count
     * and the phone row. The fifth option writes the special string that the watcher parses as 0.
     * The dialog is dismissed after any click, including unknown ids.
     */
    private void showSelectTimesDialog() {
        settingDialog = DialogUtil.showSelectQRCodeTimesDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.invite_code_time_one: {
                        phone_count.setText("1");
                        break;
                    }
                    case R.id.invite_code_time_two: {
                        phone_count.setText("5");
                        break;
                    }
                    case R.id.invite_code_time_three: {
                        phone_count.setText("10");
                        break;
                    }
                    case R.id.invite_code_time_four: {
                        phone_count.setText("50");
                        break;
                    }
                    case R.id.invite_code_time_five: {
                        phone_count.setText(getString(R.string.register_private_count0));
                        break;
                    }
                    default:
                        break;
                }
                if (null != settingDialog) {
                    settingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, but only a successful result carrying data changes the
        // fields.
        if (resultCode == RESULT_OK && null != data) {
            // Must be set before setText: the watcher run by that call sees the flag, keeps the
            // picked name and clears the flag.
            isSelectContact = true;
            invitePhoneNmae = data.getStringExtra("userName");
            String usernumber = data.getStringExtra("userPhoneNum");

            if (!TextUtils.isEmpty(usernumber)) {
                // Removes plus signs, spaces and hyphens. For example, "+1 234-56" becomes
                // "123456".
                usernumber = usernumber.replace("+", "").replaceAll(" ", "").replaceAll("-", "");
            }
            phone_number.setText(usernumber);
            // Places the cursor at the end of the number; a null number puts it at 0.
            phone_number.setSelection(usernumber == null ? 0 : usernumber.length());

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses and drops the times dialog when the screen stops, so the dialog does not
        // outlive the visible screen.
        if (settingDialog != null) {
            settingDialog.dismiss();
            settingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared watcher for the count and phone fields; the id given at construction picks which
     * field's logic runs.
     */
    class TextChange implements TextWatcher {
        private int id;

        public TextChange(int id) {
            super();
            this.id = id;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            if (id == phone_count.getId()) {
                if (!TextUtils.isEmpty(phone_count.getText())) {
                    int number = 0;
                    try {
                        // The dialog's special text maps to 0. Text that is neither that string
                        // nor an integer also leaves number at 0 after the exception.
                        if (phone_count.getText().toString().equals(getString(R.string.register_private_count0))) {
                            number = 0;
                        } else {
                            number = Integer.parseInt(phone_count.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The phone row is shown only for values up to 1 other than 0. For example,
                    // "1" shows it, "5" hides it, and "300" hides it and clears the field.
                    if (number <= 1 && number != 0) {
                        ll_phone.setVisibility(View.VISIBLE);

                    } else {
                        ll_phone.setVisibility(View.GONE);
                        if (number > 255) {
                            // Clearing the text runs this watcher again through the empty branch,
                            // which sets count to 0. This call then also stores 0, so count ends
                            // at 0.
                            phone_count.setText("");
                            number = 0;
                            ToastUtil.showShort(getString(R.string.register_private_count_remind));
                        }
                    }
                    count = number;
                } else {
                    // An empty field means no count; the phone row is hidden, so the create
                    // handler takes its last branch.
                    count = 0;
                    ll_phone.setVisibility(View.GONE);
                }
            } else {

                // A typed number doubles as the friend name. After a contact pick, the picked name
                // is kept once and the flag is reset, so later edits overwrite it again.
                if (!isSelectContact) {
                    invitePhoneNmae = phone_number.getText().toString();
                } else {
                    isSelectContact = false;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }


        @Override
        public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        }
    }

}
