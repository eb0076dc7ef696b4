// Stand-in for WebRTC (org.webrtc, about M66): a data channel type; no call opens one.
package org.webrtc;

public class DataChannel {
}
