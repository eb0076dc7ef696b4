/*
 * Exercises SDKService as a third-party app would, through an IIMSDKService proxy over the binder
 * that onBind returns. A login request opens SDKLoginActivity, whose handler result leads to one
 * callback answer with the same transaction. A message request for one contact opens its chat.
 * File requests copy (mediatype 1) or upload (mediatype 2) only from external storage and are
 * refused for files in the app's private directory. The user profile and the static
 * EncryptUtils.randomKey are shared state; the tests set them before the request and restore the
 * key afterwards.
 */
package com.evvonex.im.service.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.RemoteBinder;
import com.evvonex.im.sdk.constants.ConstantsAPI;
import com.evvonex.im.sdk.openapi.BundleClone;
import com.evvonex.im.sdk.openapi.ICallBackService;
import com.evvonex.im.sdk.openapi.IIMSDKService;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Serving third-party apps: an app binds SDKService, asks to log in with its account and
 * gets the answer through its callback once the login screen reports the login.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKServiceTest {

    @Test
    public void aThirdPartyLoginIsAnsweredThroughTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(ConstantsAPI.IMApp.IMAPP_MSG_ENTRY_CLASSNAME);
        SDKService service = Robolectric.buildService(SDKService.class, bind).create().get();
        // Binding an explicit SDKService intent now returns this service's binder, so code that
        // binds the service gets the same instance the test drives.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SDKService.class),
                new ComponentName(app, SDKService.class), service.onBind(bind));
        // All calls go through the generated proxy interface instead of the service object, the
        // same way a separate app would reach it.
        IIMSDKService sdk = IIMSDKService.Stub.asInterface(new RemoteBinder(service.onBind(bind)));
        final List<Bundle> answers = new ArrayList<Bundle>();
        // Each response the service sends is reduced to its data bundle and collected, so the test
        // can count answers and read their transaction.
        sdk.registerApp(new ICallBackService.Stub() {
            @Override
            public void onResp(BundleClone resp) {
                answers.add(resp.getData());
            }
        });

        Bundle req = new Bundle();
        req.putString(ConstantsAPI.TRANSACTION, "login-1");
        // A launch request carrying a user ID is accepted (sendReq returns true), and it starts
        // the login screen that the next lines pick up.
        req.putInt(ConstantsAPI.REQTYPE, ConstantsAPI.COMMAND_LAUNCH_BY_IM);
        req.putString(ConstantsAPI.USERID, "partner@mail.example");
        assertTrue(sdk.sendReq(new BundleClone(req)));

        // The screen is built from the intent the service started, so its username field already
        // holds the requested user ID.
        SDKLoginActivity login = Robolectric.buildActivity(SDKLoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("partner@mail.example", ((EditText) login.findViewById(R.id.ed_loginusername_content)).getText().toString());
        // the login server's answer: logged in (code 0)
        Message loggedIn = Message.obtain();
        // The message goes straight to the screen's private loginHandler, read by reflection, so
        // no login server is involved; arg1 carries the result code 0.
        loggedIn.arg2 = 33;
        loggedIn.arg1 = 0;
        ((Handler) ReflectionHelpers.getField(login, "loginHandler")).handleMessage(loggedIn);
        // Running the main looper delivers work that was posted while the message was handled,
        // such as the callback and finishing the screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.isFinishing());
        // Exactly one answer comes back, and it carries the caller's transaction "login-1" so the
        // caller can match it to its request.
        assertEquals(1, answers.size());
        assertEquals("login-1", answers.get(0).getString(ConstantsAPI.TRANSACTION));
    }

    @Test
    public void aMessageToOneContactOpensItsChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IIMSDKService sdk = loggedInSdk();

        Bundle text = new Bundle();
        // Mediatype 2 with a text body is a text message, and the contact's user ID travels as the
        // string "42".
        text.putInt("mediatype", 2);
        text.putString("text", "hello");
        Bundle req = new Bundle();
        req.putString(ConstantsAPI.TRANSACTION, "send-1");
        req.putInt(ConstantsAPI.REQTYPE, ConstantsAPI.COMMAND_SENDMESSAGE_TO_IM);
        req.putString(ConstantsAPI.USERID, "42");
        req.putBundle(ConstantsAPI.CONTENT, text);
        assertTrue(sdk.sendReq(new BundleClone(req)));

        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the ID parsed from that string, 42 as a long.
        assertEquals(42L, chat.getLongExtra("chatId", 0L));
    }

    @Test
    public void aFileRequestCopiesOnlyWithinSharedStorage() throws Exception {
        IIMSDKService sdk = loggedInSdk();
        File shared = written(new File(Environment.getExternalStorageDirectory(), "partner/report.txt"), "report");
        File own = written(new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt"), "notes");

        // Source and destination both lie under external storage, so the copy is made and holds
        // the source's text.
        File copy = new File(Environment.getExternalStorageDirectory(), "partner/copy.txt");
        assertTrue(sdk.sendReq(new BundleClone(fileReq("file-1", 1, shared, copy))));
        assertEquals("report", new String(Files.readAllBytes(copy.toPath())));
        File outside = new File(Environment.getExternalStorageDirectory(), "partner/notes.txt");
        // The source is in the app's own files directory, so the request returns false and no file
        // appears at the destination.
        assertFalse(sdk.sendReq(new BundleClone(fileReq("file-2", 1, own, outside))));
        assertFalse(outside.exists());
    }

    @Test
    public void anUploadRequestTakesNoFileFromOutsideSharedStorage() throws Exception {
        IIMSDKService sdk = loggedInSdk();
        File shared = written(new File(Environment.getExternalStorageDirectory(), "partner/report.txt"), "report");
        File own = written(new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt"), "notes");
        // The key is set only for this test, and the finally block resets the static field so
        // later tests do not see it.
        EncryptUtils.randomKey = "0123456789abcdef";
        try {
            assertTrue(sdk.sendReq(new BundleClone(fileReq("11", 2, shared, null))));
            // After an upload, the file appears under its own name in cache directory 109.
            assertTrue(new File(ImageUtil.getCachePath(109), "report.txt").exists());
            assertFalse(sdk.sendReq(new BundleClone(fileReq("12", 2, own, null))));
            assertFalse(new File(ImageUtil.getCachePath(109), "notes.txt").exists());
        } finally {
            EncryptUtils.randomKey = "";
        }
    }

    /**
     * Filling the profile directly makes the service treat a user as logged in without a login
     * round trip.
     */
    private static IIMSDKService loggedInSdk() {
        UserProfile profile = IMApp.getApp().getUserProfile();
        profile.setUserID(7L);
        profile.setPrivateKey("key");
        profile.setSessionID(1L);
        profile.setTicket("ticket");
        Intent bind = new Intent(ConstantsAPI.IMApp.IMAPP_MSG_ENTRY_CLASSNAME);
        SDKService service = Robolectric.buildService(SDKService.class, bind).create().get();
        return IIMSDKService.Stub.asInterface(new RemoteBinder(service.onBind(bind)));
    }

    private static File written(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * thumbUrl names the source file, and text names the destination only when one is given;
     * uploads pass null and leave it out.
     */
    private static Bundle fileReq(String transaction, int mediatype, File from, File to) {
        Bundle file = new Bundle();
        file.putInt("mediatype", mediatype);
        file.putString("thumbUrl", from.getPath());
        if (to != null) {
            file.putString("text", to.getPath());
        }
        Bundle req = new Bundle();
        req.putString(ConstantsAPI.TRANSACTION, transaction);
        req.putInt(ConstantsAPI.REQTYPE, ConstantsAPI.COMMAND_FILE_REQ_TO_IM);
        req.putBundle(ConstantsAPI.CONTENT, file);
        return req;
    }
}
