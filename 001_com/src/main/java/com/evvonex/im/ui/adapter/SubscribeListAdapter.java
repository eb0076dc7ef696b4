package com.evvonex.im.ui.adapter;

import android.content.Context;

import com.evvonex.imsdk.model.Contact;

import java.util.List;

/**
 * The subscribed public accounts: rows as in the robot list.
 */
public class SubscribeListAdapter extends RobotListAdapter {
    public SubscribeListAdapter(Context context, List<Contact> subscribeList) {
        super(context, subscribeList);
    }
}
