/*
 * Drives RTCSDKClient with Robolectric, using two peer ids of one client as the two ends of a
 * call. Every message the client reports lands in a map keyed "peerId/msgType". Each step idles
 * the main looper and then reads the SDP or notice it expects by that key. Destroying all peers at
 * the end must empty the client and replace the singleton.
 */
package com.evvonex.avsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.evvonex.avsdk.bean.RTCParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.webrtc.SurfaceViewRenderer;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Two peers of one client negotiate as a caller and a callee would, through the SDPs the client reports. */
@RunWith(RobolectricTestRunner.class)
public class RTCSDKClientTest {
    /**
     * A later report with the same key overwrites the earlier one, so each lookup sees the latest
     * message.
     */
    private final Map<String, String> reported = new LinkedHashMap<>();

    @Test
    public void anOfferAndItsAnswerConnectBothPeersAndDestroyingThemFreesTheClient() {
        // A front camera is registered with the shadow camera so that opening video finds one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        RTCSDKClient client = RTCSDKClient.getInstance();
        // An empty SDP makes peer 2 the side that starts; its SDP with gathered candidates is read
        // after idling.
        client.createPeer(param("2", ""));
        idle();
        String offer = reported.get("2/102");
        assertTrue(offer.contains("m=video") && offer.contains("a=candidate:"));

        // Peer 3 is given peer 2's SDP and reports its own in reply.
        client.createPeer(param("3", offer));
        idle();
        String answer = reported.get("3/101");
        assertTrue(answer.contains("a=candidate:"));
        assertTrue(reported.containsKey("3/103"));

        // Handing peer 3's SDP back to peer 2 completes the exchange, and a report of type 103 is
        // then expected for each peer.
        client.setRemoteDescription("2", answer);
        idle();
        assertTrue(reported.containsKey("2/103"));

        // destroyPeer(null) ends every peer and empties the map, and getInstance then returns a
        // new object. That new object is destroyed too, so no client is left over for the next
        // test.
        client.destroyPeer(null);
        assertEquals(0, client.getPeerMap().size());
        assertNotSame(client, RTCSDKClient.getInstance());
        RTCSDKClient.getInstance().destroyPeer(null);
    }

    @Test
    public void anIceRestartOfferIsReportedToo() {
        RTCSDKClient client = RTCSDKClient.getInstance();
        client.createPeer(param("2", ""));
        idle();
        // Earlier reports are cleared so the check below sees only what the restart produced.
        reported.clear();
        RTCParam restart = param("2", "");
        restart.setIceRestart(true);
        client.createPeer(restart);
        idle();
        client.destroyPeer(null);
        assertTrue(reported.containsKey("2/102"));
    }

    private RTCParam param(String peerId, String sdp) {
        RTCParam param = new RTCParam();
        param.setContext(RuntimeEnvironment.getApplication());
        param.setPeerId(peerId);
        param.setSdp(sdp);
        param.setOpenVideo(true);
        param.setIceServer("127.0.0.1:3478");
        param.setLocalRender(new SurfaceViewRenderer(RuntimeEnvironment.getApplication()));
        param.setRemoteRender(new SurfaceViewRenderer(RuntimeEnvironment.getApplication()));
        param.setUserListener(new UserCallBack() {
            @Override
            public void onRTCSDKMessage(String peerId, int msgType, String message) {
                reported.put(peerId + "/" + msgType, message);
            }
        });
        return param;
    }

    /** Runs the signalling callbacks and the two seconds the peers wait for more candidates before reporting their SDP. */
    private static void idle() {
        // idleFor advances the main looper's clock as well as running its tasks, so the wait
        // passes without real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
