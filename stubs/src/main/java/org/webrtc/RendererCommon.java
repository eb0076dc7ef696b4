// Stand-in for WebRTC (org.webrtc, about M66): renderer scaling types and the renderer events type.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
    }

    public enum ScalingType { SCALE_ASPECT_FILL }
}
