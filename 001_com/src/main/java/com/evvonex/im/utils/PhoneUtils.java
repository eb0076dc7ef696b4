package com.evvonex.im.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evvonex.imsdk.bean.PhoneBookContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone: calling, texting and reading the phone book.
 */
public class PhoneUtils {

    /** A number as the phone book shows it, without its spaces and dashes: "138-0013 8000" gives "13800138000". */
    public static String formatPhoneNum(String phone) {
        return phone == null ? "" : phone.replaceAll("[\\s-]", "");
    }

    /** Opens the dialer with the number, for the user to call. */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Calls the number at once (the call permission is granted). */
    public static void doCallPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens a text message to the number with the content. */
    public static void doSendSMSTo(Context context, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The names and numbers of the phone book. */
    public static List<PhoneBookContact> getContactInfo(ContentResolver resolver) {
        List<PhoneBookContact> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                PhoneBookContact contact = new PhoneBookContact();
                contact.setName(cursor.getString(0));
                contact.setPhone(formatPhoneNum(cursor.getString(1)));
                contacts.add(contact);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
