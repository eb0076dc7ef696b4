package com.evvonex.linkdood.video.util;

public class RTCSdpUtil {
    /**
     * Drops the TCP candidate lines of a local SDP before it is signalled: the peers are set up
     * without TCP candidates (TcpCandidatePolicy.DISABLED).
     */
    public static String replaceUselessSDPStr(String sdp) {
        return sdp.replaceAll("a=candidate:[^\r\n]* tcp [^\r\n]*\r?\n", "");
    }
}
