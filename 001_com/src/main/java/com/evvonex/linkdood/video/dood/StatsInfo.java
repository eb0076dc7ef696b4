/*
 * Turns a snapshot of WebRTC StatsReport entries into a short multi-line text summary for either a
 * video call or an audio call. toString drives the work: it empties the per-metric buffers and
 * runs updateEncoderStatistics over the stored reports. It then joins the device line, the local
 * candidate line and either the video lines or the audio lines, chosen by the constructor flag.
 * Each report is first flattened by getReportMap into a name-to-value map before its fields are
 * read.
 */
package com.evvonex.linkdood.video.dood;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.StatsReport;

public class StatsInfo {

    /**
     * Held by reference and parsed again on every toString, so the summary reflects whatever the
     * array holds at that moment.
     */
    private StatsReport[] statsReports;
    private StringBuilder videoresolvingPower=new StringBuilder();
    private StringBuilder videopacketsLost=new StringBuilder();
    private StringBuilder audiopacketsLost=new StringBuilder();
    private StringBuilder videoRtt=new StringBuilder();
    private StringBuilder audioRtt=new StringBuilder();
    /**
     * Unlike the other buffers this one is replaced, not appended to, so only the last candidate
     * type seen survives.
     */
    private StringBuilder localStatu=new StringBuilder();
    /**
     * Picks which group of lines toString returns and is fixed at construction.
     */
    private boolean isVideo;

    public StatsInfo(StatsReport[] statsReports, boolean isVidoe) {
        this.statsReports=statsReports;
        this.isVideo=isVidoe;
    }

    /**
     * Makes one pass over the reports. Send-side ssrc reports give the RTT lines, receive-side
     * ssrc reports give resolution and loss, and any report carrying googLocalCandidateType
     * refreshes the candidate line.
     */
    public void updateEncoderStatistics(StatsReport[] reports) {
        for (StatsReport report : reports) {
            Map<String, String> reportMap = getReportMap(report);
            if (report.type.equals("ssrc") && report.id.contains("ssrc")&& report.id.contains("send")) {
                String trackId = reportMap.get("googTrackId");
                // The null checks keep reports without googTrackId out of both branches; a track
                // id containing ARDAMSa0 feeds the audio RTT and one containing ARDAMSv0 feeds the
                // video RTT.
                if (trackId != null && trackId.contains("ARDAMSa0")) {
                    String audioRttStr = reportMap.get("googRtt");
                    audioRtt.append("RTT往返时间 : "+audioRttStr+"\n");
                } else if (trackId != null && trackId.contains("ARDAMSv0")) {
                    String videoRttStr = reportMap.get("googRtt");
                    videoRtt.append("RTT往返时间 : "+videoRttStr+"\n");
                }
            }else if (report.type.equals("ssrc") && report.id.contains("ssrc")&& report.id.contains("recv")) {
                String trackId = reportMap.get("googTrackId");
                if (trackId != null && trackId.contains("ARDAMSv0")) {
                    String frameWidth = reportMap.get("googFrameWidthReceived");
                    String frameHeight = reportMap.get("googFrameHeightReceived");
                    String packgeLost=reportMap.get("packetsLost");
                    String packetsReceived=reportMap.get("packetsReceived");
                    // Loss rate is lost over (received + lost) as a percentage: 5 lost and 95
                    // received give 5 / 100 * 100 = 5.00, appended as "5.00%".
                    double rate=Double.valueOf(packgeLost)/(Double.valueOf(packetsReceived)+Double.valueOf(packgeLost))*100;
                    String packgeLostRate= String.format("%.2f",rate);
                    if (frameWidth != null &&frameHeight != null ) {
                        videoresolvingPower.append("分辨率 : ").append(frameWidth+"X"+frameHeight).append("\n");
                    }
                    // A loss line is added only when some packets were received, so a stream with
                    // nothing received shows no rate.
                    if(Double.valueOf(packetsReceived)!=0) {
                        videopacketsLost.append("接收丢包率 : ").append(packgeLostRate+"%").append("\n");
                    }

                } else if (trackId != null && trackId.contains("ARDAMSa0")) {
                    String packgeLost=reportMap.get("packetsLost");
                    String packetsReceived=reportMap.get("packetsReceived");
                    double rate=Double.valueOf(packgeLost)/(Double.valueOf(packetsReceived)+Double.valueOf(packgeLost))*100;
                    String packgeLostRate= String.format("%.2f",rate);
                    if(Double.valueOf(packetsReceived)!=0) {
                        audiopacketsLost.append("接收丢包率 : ").append(packgeLostRate+"%").append("\n");
                    }
                }
            }

            // Read from every report whatever its type, not only from ssrc reports.
            String localStatu=reportMap.get("googLocalCandidateType");
            if (localStatu != null ){
                // A fresh builder per hit keeps this buffer to a single line across repeated
                // toString calls.
                this.localStatu=new StringBuilder();
                this.localStatu.append("打洞状态 : ").append(localStatu).append("\n");
            }
        }
    }
    /**
     * One entry per name, so a later value with the same name overwrites an earlier one.
     */
    private Map<String, String> getReportMap(StatsReport report) {
        Map<String, String> reportMap = new HashMap<String, String>();
        for (StatsReport.Value value : report.values) {
            reportMap.put(value.name, value.value);
        }
        return reportMap;
    }

    @Override
    public String toString() {
        // The appended lines are cleared before re-parsing, so repeated calls give the same text.
        videoresolvingPower.setLength(0);
        videopacketsLost.setLength(0);
        audiopacketsLost.setLength(0);
        videoRtt.setLength(0);
        audioRtt.setLength(0);
        updateEncoderStatistics(statsReports);
        // Output order is fixed: device line, candidate line, then the metric lines of the chosen
        // kind.
        if(isVideo){
            return "设备：android\n"+localStatu+videoresolvingPower+videopacketsLost+videoRtt;
        }else {
            return "设备：android\n"+localStatu+audiopacketsLost+audioRtt;
        }
    }
}
