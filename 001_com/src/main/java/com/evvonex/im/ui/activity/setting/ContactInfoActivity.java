/*
 * Parses the main account's extend JSON into LegendLoginRecord objects and splits record 0's
 * comma-joined phone and e-mail strings into two lists that back two ContactInfoAdapters. load
 * runs on every onResume, so the lists are read again after the add screen closes.
 * UpdateContactWayItem edits a list in place, joins it back, stores it in record 0, and uploads
 * the whole record list as the extend of a new Account. Success and failure both reload.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.LegendLoginRecord;
import com.evvonex.im.databinding.LayoutContactInfoBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.ContactInfoAdapter;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.model.Account;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My contact phones and e-mails (kept, comma-ended, in the first LegendLoginRecord of the account's
 * extend data): add one (AddContactInfoActivity), delete one or move it to the top.
 */
public class ContactInfoActivity extends BaseBindingActivity {

    private LayoutContactInfoBinding binding;
    /**
     * Parsed again on each load; get(0) requires at least one record.
     */
    private List<LegendLoginRecord> legendLoginRecordList;
    /**
     * The adapters hold these same instances, so fill clears and refills them; assigning new lists
     * would leave the adapters showing the old ones.
     */
    private final List<String> phones = new ArrayList<>();
    private final List<String> emails = new ArrayList<>();
    private ContactInfoAdapter phoneAdapter, emailAdapter;

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_contact_info, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.activity_contact_information_2), 0);
        phoneAdapter = new ContactInfoAdapter(this, phones, AddContactInfoActivity.CONTACT_INFO_TYPE_PHONE);
        emailAdapter = new ContactInfoAdapter(this, emails, AddContactInfoActivity.CONTACT_INFO_TYPE_EMAIL);
        binding.slvPhone.setAdapter(phoneAdapter);
        binding.slvEmail.setAdapter(emailAdapter);
        binding.tvAddPhone.setText(R.string.contact_information_phone_add);
        binding.tvAddEmail.setText(R.string.contact_information_email_add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means the lists are read from the account each time the screen comes
        // back.
        load();
    }

    private void load() {
        Account account = RequestHelper.getMainAccount();
        binding.tvUsingPhone.setText(account.getPhone());
        binding.tvUsingEmail.setText(account.getEmail());
        legendLoginRecordList = LegendLoginRecord.getLegendLoginRecord(account.getExtend());
        fill(phones, legendLoginRecordList.get(0).getContactPhones());
        fill(emails, legendLoginRecordList.get(0).getContactEmails());
        phoneAdapter.notifyDataSetChanged();
        emailAdapter.notifyDataSetChanged();
    }

    private void fill(List<String> list, String joined) {
        list.clear();
        if (!TextUtils.isEmpty(joined)) {
            // split drops trailing empty strings, so "a,b," gives [a, b], while ",a" keeps a
            // leading empty entry: ["", "a"].
            list.addAll(Arrays.asList(joined.split(",")));
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add(AddContactInfoActivity.CONTACT_INFO_TYPE_PHONE);
            }
        });
        binding.tvAddEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add(AddContactInfoActivity.CONTACT_INFO_TYPE_EMAIL);
            }
        });
    }

    private void add(byte contactType) {
        // RESULT_OK is set before the add screen opens, so the caller gets OK even if nothing is
        // added.
        setResult(Activity.RESULT_OK);
        startActivity(new Intent(this, AddContactInfoActivity.class).putExtra("contactType", contactType));
    }

    /**
     * action 1 deletes the entry at position of the phones (contactType 1) or e-mails, action 2 moves
     * it to the top; the lists are then uploaded.
     */
    public void UpdateContactWayItem(int position, byte contactType, byte action) {
        List<String> list = contactType == AddContactInfoActivity.CONTACT_INFO_TYPE_PHONE ? phones : emails;
        // position must be within the chosen list, or remove throws IndexOutOfBoundsException.
        String item = list.remove(position);
        // Action 2 puts the removed item back at the front, so [a, b, c] at position 2 becomes [c,
        // a, b]; any other action value leaves it deleted.
        if (action == 2) {
            list.add(0, item);
        }
        StringBuilder joined = new StringBuilder();
        for (String each : list) {
            // Every entry is followed by a comma, so [c, a, b] becomes "c,a,b," and an empty list
            // becomes "".
            joined.append(each).append(",");
        }
        // An identity comparison decides which field of record 0 gets the joined string.
        if (list == phones) {
            legendLoginRecordList.get(0).setContactPhones(joined.toString());
        } else {
            legendLoginRecordList.get(0).setContactEmails(joined.toString());
        }
        // A fresh Account carries only the extend, which holds the entire serialized record list
        // and not just the edited field.
        Account account = new Account();
        account.setExtend(GsonUtil.getInstance().getGson().toJson(legendLoginRecordList));
        RequestHelper.updateAccountInfo(account, new RequestCallBack(true, this) {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                setResult(Activity.RESULT_OK);
                // Reloads from getMainAccount, which replaces the edited lists with the account's
                // values.
                load();
            }

            @Override
            public void handleFailure(int code, String message) {
                super.handleFailure(code, message);
                ToastUtil.showShort(R.string.tip_operate_failed);
                // Reloading after a failure replaces the local edit in both lists with what load
                // reads from the account.
                load();
            }
        });
    }
}
