// Stand-in for WebRTC (org.webrtc, about M66): offer/answer and ICE from the stored descriptions and candidates, reported on the main thread; no media transport.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {
    /** The state enums sit here, where the implementing classes name them without a prefix. */
    public interface Observer {
        enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER }

        enum IceConnectionState { CHECKING, CONNECTED, DISCONNECTED, FAILED }

        enum IceGatheringState { GATHERING, COMPLETE }

        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        @Override
        public String toString() {
            return uri + " [" + username + ":" + password + "]";
        }
    }

    public enum TcpCandidatePolicy { DISABLED }

    public enum BundlePolicy { MAXBUNDLE }

    public enum RtcpMuxPolicy { REQUIRE }

    public enum KeyType { ECDSA }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public KeyType keyType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final Pattern MSID = Pattern.compile("^a=.*msid:(\\S+) (\\S+)");

    private final Handler signalingThread = new Handler(Looper.getMainLooper());
    private final long sessionId = System.currentTimeMillis();
    final RTCConfiguration rtcConfig;
    final MediaConstraints constraints;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private Observer.IceConnectionState iceConnectionState;
    private boolean disposed;

    PeerConnection(RTCConfiguration rtcConfig, MediaConstraints constraints, Observer observer) {
        this.rtcConfig = rtcConfig;
        this.constraints = constraints;
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /** Offers each kind that has a local track or that the constraints ask to receive. */
    public void createOffer(final SdpObserver sdpObserver, final MediaConstraints sdpConstraints) {
        // The SDP is a fixed minimal template built here from the chosen kinds and the local
        // tracks, unlike WebRTC, which generates it natively from its codecs and transports.
        post(() -> {
            List<String> kinds = new ArrayList<>();
            for (String kind : new String[] {"audio", "video"}) {
                String receive = "OfferToReceive" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
                if (!localTracks(kind).isEmpty() || "true".equals(sdpConstraints.get(receive))) kinds.add(kind);
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildSdp(kinds)));
        });
    }

    /** Answers the kinds of the remote offer, which must be set first. */
    public void createAnswer(final SdpObserver sdpObserver, MediaConstraints sdpConstraints) {
        post(() -> {
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
                return;
            }
            List<String> kinds = mediaKinds(remoteDescription.description);
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildSdp(kinds)));
        });
    }

    /** Stores the description, then gathers one host candidate per m-line. */
    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            localDescription = sdp;
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                    ? Observer.SignalingState.HAVE_LOCAL_OFFER : Observer.SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            observer.onIceGatheringChange(Observer.IceGatheringState.GATHERING);
            List<String> kinds = mediaKinds(sdp.description);
            // Only one loopback host candidate per m-line is reported, on port 9, and the ICE
            // servers and policies in rtcConfig are ignored, unlike WebRTC, which gathers real
            // host, server-reflexive and relay candidates.
            String host = InetAddress.getLoopbackAddress().getHostAddress();
            for (int index = 0; index < kinds.size(); index++) {
                observer.onIceCandidate(new IceCandidate(kinds.get(index), index,
                        "candidate:1 1 udp 2122260223 " + host + " 9 typ host generation 0"));
            }
            observer.onIceGatheringChange(Observer.IceGatheringState.COMPLETE);
            connectIfReady();
        });
    }

    /** Stores the description and its candidates, and announces the streams its msid lines name. */
    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(() -> {
            // Any description is accepted in any signaling state, and streams left out of a later
            // description stay in remoteStreams with no onRemoveStream, unlike WebRTC, which
            // rejects a description set in the wrong state.
            remoteDescription = sdp;
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                    ? Observer.SignalingState.HAVE_REMOTE_OFFER : Observer.SignalingState.STABLE);
            List<MediaStream> added = new ArrayList<>();
            String kind = "";
            int index = -1;
            for (String line : sdp.description.split("\r?\n")) {
                if (line.startsWith("m=")) {
                    kind = line.substring(2, line.indexOf(' '));
                    index++;
                } else if (line.startsWith("a=candidate:")) {
                    remoteCandidates.add(new IceCandidate(kind, index, line.substring(2)));
                }
                Matcher msid = MSID.matcher(line);
                if (msid.find()) {
                    MediaStream stream = remoteStreams.get(msid.group(1));
                    if (stream == null) {
                        stream = new MediaStream(msid.group(1));
                        remoteStreams.put(stream.label, stream);
                        added.add(stream);
                    }
                    if (kind.equals("audio")) addRemoteTrack(stream.audioTracks, new AudioTrack(msid.group(2), null));
                    if (kind.equals("video")) addRemoteTrack(stream.videoTracks, new VideoTrack(msid.group(2), null));
                }
            }
            sdpObserver.onSetSuccess();
            for (MediaStream stream : added) observer.onAddStream(stream);
            connectIfReady();
        });
    }

    public boolean addIceCandidate(final IceCandidate candidate) {
        post(() -> {
            remoteCandidates.add(candidate);
            connectIfReady();
        });
        return !disposed;
    }

    /** Reports the local (send) and remote (recv) tracks and, once connected, the candidate pair. */
    public boolean getStats(final StatsObserver statsObserver, MediaStreamTrack track) {
        if (disposed) return false;
        // The track argument is ignored and every counter is reported as 0, unlike WebRTC, which
        // filters by a non-null track and reports measured values.
        post(() -> {
            List<StatsReport> reports = new ArrayList<>();
            for (MediaStream stream : localStreams) {
                for (MediaStreamTrack sent : tracks(stream)) reports.add(ssrcReport(sent, "send", "packetsSent"));
            }
            for (MediaStream stream : remoteStreams.values()) {
                for (MediaStreamTrack received : tracks(stream)) reports.add(ssrcReport(received, "recv", "packetsReceived", "packetsLost"));
            }
            if (iceConnectionState == Observer.IceConnectionState.CONNECTED) {
                reports.add(new StatsReport("Conn-audio-1-0", "googCandidatePair", System.currentTimeMillis(), new StatsReport.Value[] {
                        new StatsReport.Value("googActiveConnection", "true"), new StatsReport.Value("googLocalCandidateType", "local")}));
            }
            statsObserver.onComplete(reports.toArray(new StatsReport[0]));
        });
        return true;
    }

    public void dispose() {
        // Only marks the connection disposed, so queued work is skipped, and drops the local
        // streams, unlike WebRTC, which closes the connection and frees its native objects.
        disposed = true;
        localStreams.clear();
    }

    private void post(Runnable operation) {
        signalingThread.post(() -> {
            if (!disposed) operation.run();
        });
    }

    /** ICE connects once both descriptions are set and the remote side has given a candidate. */
    private void connectIfReady() {
        if (iceConnectionState == null && localDescription != null && remoteDescription != null && !remoteCandidates.isEmpty()) {
            // ICE goes straight from CHECKING to CONNECTED with no connectivity check and never
            // reaches DISCONNECTED or FAILED, unlike WebRTC, which probes candidate pairs first.
            observer.onIceConnectionChange(iceConnectionState = Observer.IceConnectionState.CHECKING);
            observer.onIceConnectionChange(iceConnectionState = Observer.IceConnectionState.CONNECTED);
        }
    }

    private String buildSdp(List<String> kinds) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + sessionId + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (String kind : kinds) {
            boolean audio = kind.equals("audio");
            sdp.append("m=").append(kind).append(audio ? " 9 UDP/TLS/RTP/SAVPF 111\r\n" : " 9 UDP/TLS/RTP/SAVPF 100\r\n")
                    .append("c=IN IP4 0.0.0.0\r\na=mid:").append(kind).append("\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:100 VP8/90000\r\n");
            for (MediaStream stream : localStreams) {
                for (MediaStreamTrack track : kindTracks(stream, kind)) {
                    sdp.append("a=msid:").append(stream.label).append(' ').append(track.id).append("\r\n");
                }
            }
        }
        return sdp.toString();
    }

    private static List<String> mediaKinds(String sdp) {
        List<String> kinds = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) kinds.add(line.substring(2, line.indexOf(' ')));
        }
        return kinds;
    }

    private List<MediaStreamTrack> localTracks(String kind) {
        List<MediaStreamTrack> found = new ArrayList<>();
        for (MediaStream stream : localStreams) found.addAll(kindTracks(stream, kind));
        return found;
    }

    private static List<? extends MediaStreamTrack> kindTracks(MediaStream stream, String kind) {
        return kind.equals("audio") ? stream.audioTracks : stream.videoTracks;
    }

    private static List<MediaStreamTrack> tracks(MediaStream stream) {
        List<MediaStreamTrack> all = new ArrayList<MediaStreamTrack>(stream.audioTracks);
        all.addAll(stream.videoTracks);
        return all;
    }

    private static <T extends MediaStreamTrack> void addRemoteTrack(List<T> tracks, T track) {
        for (T known : tracks) if (known.id.equals(track.id)) return;
        tracks.add(track);
    }

    private static StatsReport ssrcReport(MediaStreamTrack track, String direction, String... counters) {
        StatsReport.Value[] values = new StatsReport.Value[counters.length + 1];
        values[0] = new StatsReport.Value("googTrackId", track.id);
        for (int index = 0; index < counters.length; index++) values[index + 1] = new StatsReport.Value(counters[index], "0");
        return new StatsReport("ssrc_" + (track.id.hashCode() & 0x7fffffff) + "_" + direction, "ssrc", System.currentTimeMillis(), values);
    }
}
