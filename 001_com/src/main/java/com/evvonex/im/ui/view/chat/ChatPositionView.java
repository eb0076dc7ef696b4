/*
 * Shows a location message as its place text and, on tap, opens a map screen at the message's
 * coordinates. handleData casts the message to MsgPosition, display sets the text, and onClick
 * picks the map activity from the app's version mark.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.activity.LocationActivity;
import com.evvonex.im.ui.activity.LocationGoogleMapActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgPosition;

public class ChatPositionView extends ChatMsgItemView {
    private TextView tvPosition;
    private MsgPosition msgPosition;

    public ChatPositionView(Context context, ChatMsg messageBean) {
        super(context, messageBean);
    }

    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_position, this);
        tvPosition = (TextView) view.findViewById(R.id.tv_chat_position);
    }

    @Override
    protected void handleData() {
        msgPosition = (MsgPosition) msgBean;
    }

    @Override
    protected boolean display() {
        // With no position data the text view keeps its inflated content, and display still
        // reports true.
        if (msgPosition != null) {
            tvPosition.setText(msgPosition.getPosition());
        }
        return true;
    }

    @Override
    protected void onClick() {
        if (msgPosition == null) {
            // A null position only shows a short toast and opens no screen.
            ToastUtil.showShort(R.string.position_msg_error);
        } else {
            // The "inte" version mark sends latitude and longitude as Bundle doubles to the Google
            // map screen; any other mark uses LocationActivity.start, which also receives the
            // place text.
            if (IMApp.getInstance().getVersionMark().equals("inte")) {
                Bundle bundleLocation = new Bundle();

                bundleLocation.putDouble("locationLatitude", msgPosition.getLatitude());
                bundleLocation
                        .putDouble("locationLongitude", msgPosition.getLongitude());
                Intent intent = new Intent(context, LocationGoogleMapActivity.class);
                intent.putExtras(bundleLocation);
                context.startActivity(intent);
            } else {
                LocationActivity.start(context, msgPosition.getLatitude(), msgPosition.getLongitude(), msgPosition.getPosition());
            }
        }
    }

    @Override
    protected void onLongClick() {

    }

    @Override
    protected void burn() {

    }
}
