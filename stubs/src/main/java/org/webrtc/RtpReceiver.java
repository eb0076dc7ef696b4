// Stand-in for WebRTC (org.webrtc, about M66): an RTP receiver type; nothing receives RTP here.
package org.webrtc;

public class RtpReceiver {
}
