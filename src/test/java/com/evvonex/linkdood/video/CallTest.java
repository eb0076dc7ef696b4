/*
 * Places and receives calls between the signed-in account and other accounts on the in-memory IM
 * server, each driven through its own SDKClient. Before each test, signIn sets up a front camera,
 * grants camera and microphone, clears the notification listeners left by earlier tests and logs
 * in with a fresh number. Each test starts a call from one side and opens the screen that the
 * application recorded as started. The other account then answers or acts through its AV service
 * while the test watches the channel events it receives. closeFinished destroys screens that
 * finished, and waitFor advances time until an asynchronous step shows.
 */
package com.evvonex.linkdood.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.evvonex.im.VideoRequestHandler;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.extbean.ChannelRequest;
import com.evvonex.imsdk.extbean.RejectOrAccept;
import com.evvonex.imsdk.listener.ChannelEventListener;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.linkdood.video.dood.VIMVideoClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Calls between the app's account and other accounts of the in-memory IM server, whose clients
 * stand for the other phones: they see the channel events and answer with their own SDP.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /** What the other phone's WebRTC offers or answers: one audio and one video line, each with a host candidate. */
    private static final String REMOTE_SDP = "v=0\r\no=- 7 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:audio\r\n"
            + "a=candidate:1 1 udp 2122260223 127.0.0.1 9 typ host generation 0\r\na=rtpmap:111 opus/48000/2\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 100\r\nc=IN IP4 0.0.0.0\r\na=mid:video\r\n"
            + "a=candidate:1 1 udp 2122260223 127.0.0.1 9 typ host generation 0\r\na=rtpmap:100 VP8/90000\r\n";

    private Application app;
    /**
     * The user ID the server gave the account registered in signIn; invites from this side must
     * name it.
     */
    private long me;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // The device: a front camera and a granted camera and microphone.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // As in a new process (TestIMApp makes the notification helper anew): no listeners of earlier set-ups.
        ReflectionHelpers.setField(ClientManager.getDefault(), "notificationListeners", null);
        String phone = phone();
        me = Accounts.register(phone, "Ann", "pw");
        Accounts.login(phone, "pw");
        // Later RequestHelper calls act as this account, which this check confirms.
        assertEquals(me, RequestHelper.getUserID());
    }

    @Test
    public void aCallRingsOnTheOtherAccountWhichAnswersAndHangingUpEndsItThere() {
        SDKClient bob = otherPhone("Bob");
        List<ChannelEvent> bobEvents = events(bob);

        VideoRequestHandler.startSingleVideo(app, new ArrayList<>(Arrays.asList(bob.getUserID())), true);
        SingleVideoActivity screen = open(SingleVideoActivity.class);
        // The invite reaches Bob asynchronously, so the test waits for his listener to record it
        // before reading its fields.
        waitFor(() -> bobEvents.size() > 0);
        ChannelEvent invite = bobEvents.get(0);
        assertEquals(1, invite.getType());
        assertEquals(me, (long) invite.getUserId());
        // The offer sent from this side must contain a video media line.
        assertTrue(invite.getSdp().contains("m=video"));

        answer(bob, invite, (byte) 1);
        // Bob accepts with REMOTE_SDP, and the test waits until the screen fills tv_request_time.
        waitFor(() -> !text(screen, R.id.tv_request_time).isEmpty());

        screen.findViewById(R.id.btn_connect_hangup).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // Destroying the finished screen lets its teardown run before Bob's last event is read;
        // after the hang-up that event has type 13.
        closeFinished();
        assertEquals(13, bobEvents.get(bobEvents.size() - 1).getType());
    }

    @Test
    public void theOtherAccountRefusingEndsTheCallHere() {
        SDKClient bob = otherPhone("Bob");
        List<ChannelEvent> bobEvents = events(bob);

        VideoRequestHandler.startSingleVideo(app, new ArrayList<>(Arrays.asList(bob.getUserID())), false);
        SingleVideoActivity screen = open(SingleVideoActivity.class);
        waitFor(() -> bobEvents.size() > 0);
        // Type 2 refuses, so answer sends an empty SDP; the calling screen has to close by itself,
        // so the test waits for it to finish.
        answer(bob, bobEvents.get(0), (byte) 2);
        waitFor(screen::isFinishing);
        closeFinished();
    }

    @Test
    public void cancellingBeforeAnAnswerStopsTheRinging() {
        SDKClient bob = otherPhone("Bob");
        List<ChannelEvent> bobEvents = events(bob);

        VideoRequestHandler.startSingleVideo(app, new ArrayList<>(Arrays.asList(bob.getUserID())), true);
        SingleVideoActivity screen = open(SingleVideoActivity.class);
        waitFor(() -> bobEvents.size() > 0);
        // The cancel comes while Bob holds only the invite; after the screen is destroyed, his
        // last event has type 6.
        screen.findViewById(R.id.request_btn_cancel).performClick();
        idle();
        assertTrue(screen.isFinishing());
        closeFinished();
        assertEquals(6, bobEvents.get(bobEvents.size() - 1).getType());
    }

    @Test
    public void anIncomingCallRingsHereIsAnsweredAndTheCallerHangingUpEndsIt() {
        SDKClient bob = otherPhone("Bob");
        List<ChannelEvent> bobEvents = events(bob);

        // Bob creates the channel with REMOTE_SDP and video type 2; the idle inside call lets the
        // app start the call screen, which must show the answer buttons.
        call(bob, me);
        SingleVideoActivity screen = open(SingleVideoActivity.class);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.answerLayout).getVisibility());

        screen.findViewById(R.id.answer_btn_accept).performClick();
        waitFor(() -> bobEvents.size() > 0);
        // Accepting sends Bob an event of type 11 that carries this side's SDP with a video line.
        assertEquals(11, bobEvents.get(0).getType());
        assertTrue(bobEvents.get(0).getSdp().contains("m=video"));
        waitFor(() -> !text(screen, R.id.tv_request_time).isEmpty());

        // Bob leaving the channel, and no click here, has to end the call, so the test waits for
        // the screen to finish.
        bob.getAvService().leaveChannel(callBack());
        waitFor(screen::isFinishing);
        closeFinished();
    }

    @Test
    public void refusingAnIncomingCallTellsTheCaller() {
        SDKClient bob = otherPhone("Bob");
        List<ChannelEvent> bobEvents = events(bob);

        call(bob, me);
        SingleVideoActivity screen = open(SingleVideoActivity.class);
        screen.findViewById(R.id.answer_btn_refuse).performClick();
        idle();
        assertTrue(screen.isFinishing());
        closeFinished();
        assertEquals(3, bobEvents.get(0).getType());
    }

    @Test
    public void anAudioCallOfferingVideoClosesOnAnswerAndLaterRecordsNoTimeout() {
        SDKClient bob = otherPhone("Bob");
        call(bob, me, (byte) 1);
        SingleVideoActivity screen = open(SingleVideoActivity.class);
        screen.findViewById(R.id.answer_btn_accept).performClick();
        waitFor(screen::isFinishing);
        closeFinished();
        // Once the screen is gone, 61 seconds of main-looper time pass so work posted up to that
        // far ahead can run; the messages with Bob must still be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Accounts.Result<Long, List<ChatMsg>, Void> read = new Accounts.Result<>();
        RequestHelper.getMessages(bob.getUserID(), 0, 20, 0, 0, read);
        assertTrue(read.await().y.isEmpty());
    }

    @Test
    public void aMeetingRingsOnBothContactsAndHangingUpEndsItForBoth() {
        SDKClient bob = otherPhone("Bob");
        SDKClient carl = otherPhone("Carl");
        List<ChannelEvent> bobEvents = events(bob);
        List<ChannelEvent> carlEvents = events(carl);

        VideoRequestHandler.startConferenceVideo(app, new ArrayList<>(Arrays.asList(bob.getUserID(), carl.getUserID())), true, 0);
        ConferenceChatActivity screen = open(ConferenceChatActivity.class);
        waitFor(() -> bobEvents.size() > 0 && carlEvents.size() > 0);
        assertEquals(bobEvents.get(0).getChannelId(), carlEvents.get(0).getChannelId());

        answer(bob, bobEvents.get(0), (byte) 1);
        answer(carl, carlEvents.get(0), (byte) 1);
        waitFor(() -> !text(screen, R.id.tv_request_time).isEmpty());
        // Both accepted accounts must have a video window, keyed by user ID, in the VIMVideoClient
        // instance.
        assertTrue(VIMVideoClient.getInstance(app).getWindowMap().keySet().containsAll(Arrays.asList(bob.getUserID(), carl.getUserID())));

        screen.findViewById(R.id.btn_connect_hangup).performClick();
        idle();
        assertTrue(screen.isFinishing());
        closeFinished();
        assertEquals(13, bobEvents.get(bobEvents.size() - 1).getType());
        assertEquals(13, carlEvents.get(carlEvents.size() - 1).getType());
    }

    private void call(SDKClient client, long target) {
        call(client, target, (byte) 2);
    }

    private void call(SDKClient client, long target, byte videoType) {
        ChannelRequest request = new ChannelRequest();
        request.setTargetId(target);
        request.setVideoType(videoType);
        request.setFirstSdp(REMOTE_SDP);
        client.getAvService().createChannel(request, callBack());
        // Idling runs the main-looper work the new channel posts, so the started call screen is
        // recorded before open looks for it.
        idle();
    }

    /** A new number for each account: the in-memory server keeps the accounts of earlier tests. */
    private static String phone() {
        // accounts is increased first, so the first number is 13770000001 and the next
        // 13770000002; the counter is static and shared by signIn and otherPhone.
        return String.valueOf(13770000000L + ++accounts);
    }

    private static int accounts;

    private SDKClient otherPhone(String name) {
        return Accounts.otherPhone(phone(), name, "pw");
    }

    private <X, Y, Z> ResultCallBack<X, Y, Z> callBack() {
        return new ResultCallBack<X, Y, Z>() {
            // Results and errors are ignored, because the tests check effects through events and
            // screens; the type parameters let one helper fit every ResultCallBack these calls
            // take.
            public void onSuccess(X x, Y y, Z z) { }
            public void onError(int code, String message) { }
        };
    }

    private static List<ChannelEvent> events(SDKClient client) {
        // The list is returned while the observer keeps adding to it, so tests read events as they
        // arrive; extra events are not kept.
        final List<ChannelEvent> events = new ArrayList<>();
        client.getAvService().observeChannelEventListener(new ChannelEventListener() {
            public void onEvent(long userID, ChannelEvent event) { events.add(event); }
            public void onExtraEvent(long userID, byte eventType, String reserveJson, String info) { }
        });
        return events;
    }

    private void answer(SDKClient client, ChannelEvent invite, byte type) {
        RejectOrAccept answer = new RejectOrAccept();
        answer.setChannelId(invite.getChannelId());
        // The answer goes back to the inviting user on the invite's channel with its video type;
        // only an accept, type 1, carries REMOTE_SDP.
        answer.setTargetId(invite.getUserId());
        answer.setVideoType(invite.getVideoType());
        answer.setType(type);
        answer.setSdps(type == 1 ? REMOTE_SDP : "");
        client.getAvService().acceptOrReject(answer, callBack());
    }

    /**
     * Every screen opened in the test, kept so closeFinished can destroy those that finished.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends android.app.Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        // Comparing class names stops the test when another screen was started, before its views
        // are looked up.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** As the system does: a screen that finished is destroyed. */
    private void closeFinished() {
        for (ActivityController<?> screen : screens) {
            // The isDestroyed check keeps a screen from being destroyed twice when closeFinished
            // runs again in the same test.
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        // Idling afterwards runs the work the teardown posted to the main looper.
        idle();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, the SDP gathering delays and the STUN lookup thread until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // There are at most 200 rounds, each moving the looper clock by 100 ms and sleeping 10 ms
        // so other threads can progress: up to 20 seconds of looper time and about 2 seconds of
        // sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the last round, a condition that is still false fails the test.
        assertTrue(condition.getAsBoolean());
    }
}
