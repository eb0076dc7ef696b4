/*
 * Builds one flat list of strings and shows it in a RecyclerView created in code. Sources are
 * tried in order: the contact's extend JSON when non-empty, then the contact's phone and e-mail
 * lists, then the enterprise user's mobile and mail. A tap sorts an entry by whether it contains
 * "@", handing it to a mail composer or the dialer; neither sends nor calls directly.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.ContactPhoneAdapter;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.model.Contact;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The phones and e-mails of a contact or of a member of the enterprise; a tap dials the phone or
 * writes the mail. A contact's are the ones its card read from the extend (contactPhones,
 * contactEmails), or else its own lists.
 */
public class ContactPhoneActivity extends BaseBindingActivity {

    /**
     * Created and added to contentLayout in loadContentLayout; setViews needs it to exist.
     */
    private RecyclerView recyclerView;

    public static void start(Context context, Contact contact) {
        context.startActivity(new Intent(context, ContactPhoneActivity.class).putExtra("contact", contact));
    }

    public static void start(Context context, EnterpriseUserInfo enterpriseUserInfo) {
        context.startActivity(new Intent(context, ContactPhoneActivity.class).putExtra("enterpriseUserInfo", enterpriseUserInfo));
    }

    @Override
    protected void setToolBar() {
        setTitle(getText(R.string.activity_contact_information_2));
    }

    @Override
    protected void loadContentLayout() {
        recyclerView = new RecyclerView(this);
        contentLayout.addView(recyclerView);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        final List<String> items = new ArrayList<>();
        // Both extras are read; if both were present, the contact branches take priority.
        Contact contact = getIntent().getParcelableExtra("contact");
        EnterpriseUserInfo enterpriseUserInfo = getIntent().getParcelableExtra("enterpriseUserInfo");
        // A non-empty extend is used even if it holds no contacts: "[{}]" gives an empty list and
        // the contact's own lists are not consulted.
        if (contact != null && !TextUtils.isEmpty(contact.getExtend())) {
            try {
                // The extend must be a JSON array whose first object holds the strings; non-array
                // text or an empty array throws JSONException, and the list stays empty.
                JSONObject jsonObject = new JSONArray(contact.getExtend()).getJSONObject(0);
                for (String key : new String[]{"contactPhones", "contactEmails"}) {
                    // optString gives "" for a missing key, and split("") yields one empty string;
                    // the isEmpty check drops it, as it does inner gaps such as the middle of
                    // "a,,b".
                    for (String item : jsonObject.optString(key).split(",")) {
                        if (!item.isEmpty()) {
                            items.add(item);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (contact != null) {
            // addAll needs both getPhones and getEmails to be non-null.
            items.addAll(contact.getPhones());
            items.addAll(contact.getEmails());
        } else if (enterpriseUserInfo != null) {
            if (!TextUtils.isEmpty(enterpriseUserInfo.getEnMobile())) {
                items.add(enterpriseUserInfo.getEnMobile());
            }
            if (!TextUtils.isEmpty(enterpriseUserInfo.getEnMail())) {
                items.add(enterpriseUserInfo.getEnMail());
            }
        }
        ContactPhoneAdapter adapter = new ContactPhoneAdapter(this, items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                String item = items.get(position);
                startActivity(new Intent(item.contains("@") ? Intent.ACTION_SENDTO : Intent.ACTION_DIAL,
                        Uri.parse((item.contains("@") ? "mailto:" : "tel:") + item)));
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
    }
}
