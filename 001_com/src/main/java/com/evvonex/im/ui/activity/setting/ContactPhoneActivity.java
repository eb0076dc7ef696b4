package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The phones and e-mails of a contact or of a member of the enterprise; a tap dials the phone or
 * writes the mail.
 */
public class ContactPhoneActivity extends Activity {

    public static void start(Context context, Contact contact) {
        context.startActivity(new Intent(context, ContactPhoneActivity.class).putExtra("contact", contact));
    }

    public static void start(Context context, EnterpriseUserInfo enterpriseUserInfo) {
        context.startActivity(new Intent(context, ContactPhoneActivity.class).putExtra("enterpriseUserInfo", enterpriseUserInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> items = new ArrayList<>();
        Contact contact = getIntent().getParcelableExtra("contact");
        EnterpriseUserInfo enterpriseUserInfo = getIntent().getParcelableExtra("enterpriseUserInfo");
        if (contact != null) {
            items.addAll(contact.getPhones());
            items.addAll(contact.getEmails());
        } else if (enterpriseUserInfo != null) {
            items.add(enterpriseUserInfo.getEnMobile());
            items.add(enterpriseUserInfo.getEnMail());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = items.get(position);
                startActivity(new Intent(item.contains("@") ? Intent.ACTION_SENDTO : Intent.ACTION_DIAL,
                        Uri.parse((item.contains("@") ? "mailto:" : "tel:") + item)));
            }
        });
        setContentView(listView);
    }
}
