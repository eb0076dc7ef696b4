package com.evvonex.im.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.evvonex.im.service.ContactBean;
import com.evvonex.im.thrift.ContactParam;
import com.evvonex.im.vo.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone book of the device, read for the contact upload.
 */
public class ContactsUtil {

    /** Set when the contacts screen left; on return it uploads the phone book again. */
    public static boolean isPause = false;

    /** Each number of the phone book with its name (source 1, the phone book). */
    public static ContactParam getPhoneContacts(Context context) {
        ContactParam param = new ContactParam();
        param.setCb(new ArrayList<ContactBean>());
        for (Contact contact : getPhoneContacts02(context)) {
            param.addToCb(new ContactBean(contact.getNumber(), contact.getName(), (byte) 1));
        }
        return param;
    }

    public static List<Contact> getPhoneContacts02(Context context) {
        List<Contact> contacts = new ArrayList<Contact>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number != null) {
                    contacts.add(new Contact(cursor.getString(0), number.replace(" ", "").replace("-", "")));
                }
            }
            cursor.close();
        }
        return contacts;
    }
}
