/*
 * Shows the phone number or e-mail address currently bound to the account, chosen by the "type"
 * intent extra, where 1 (the default) means phone. The button opens BindActivity with the same
 * type so the bound value can be replaced. setToolBar reads the type, setViews fills the text and
 * title from RequestHelper.getAccountInfo(), and setListener wires the change and back buttons.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityBindPhoneNumberBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;

public class CurrentVerifyInfoActivity extends BaseBindingActivity {


    private Button btn_change_bind_phone_number;
    private ActivityBindPhoneNumberBinding binding;
    private int type;

    /**
     * Without a type extra, setToolBar falls back to 1, so this form shows the phone number.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CurrentVerifyInfoActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity ,int type) {
        Intent intent = new Intent();
        intent.setClass(activity, CurrentVerifyInfoActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        // The type is read here so that setViews and the change button can use it later.
        type = getIntent().getIntExtra("type",1);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.activity_bind_phone_number,
                contentLayout, true);
    }

    @Override
    protected void findViews() {
        btn_change_bind_phone_number = binding.btnChangeBindPhoneNumber;

    }

    @Override
    protected void setViews() {
        int title = R.string.title_activity_bind_phone_number;
        // type 1 shows the bound phone number, anything else the bound e-mail
        if (type == 1) {
            String phoneNumber = RequestHelper.getAccountInfo().getPhone();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Only the phone number after its first four characters is shown; a null or empty
                // number leaves the field as laid out.
                binding.tvPhone.setText(phoneNumber.substring(4));
            }
            binding.tvBindTip.setText(R.string.currently_bound_phone_number);
            btn_change_bind_phone_number.setText(R.string.replace_binded_phone_number);
        } else {
            String email = RequestHelper.getAccountInfo().getEmail();
            if (!TextUtils.isEmpty(email)) {
                binding.tvPhone.setText(email);
            }
            binding.tvBindTip.setText(R.string.currently_bound_mail_number);
            btn_change_bind_phone_number.setText(R.string.replace_binded_mail_number);
            title  = R.string.title_activity_bind_mail_number;
        }
        // The title is set after the branch because the e-mail case swaps in its own title
        // resource.
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(title), 0);
    }

    @Override
    protected void setListener() {
        binding.setChangeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BindActivity gets the same type, so it replaces whichever value this screen
                // showed.
                Intent intent = new Intent(getApplicationContext(), BindActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);

            }
        });

        findViewById(R.id.id_bt_title_leftbutton)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CurrentVerifyInfoActivity.this.finish();
                    }
                });

    }



}
