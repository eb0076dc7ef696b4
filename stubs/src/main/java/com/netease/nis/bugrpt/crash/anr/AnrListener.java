// Stand-in for NetEase bugrpt: told by AnrWatchThread when the ANR trace file changed.
package com.netease.nis.bugrpt.crash.anr;

public interface AnrListener {

    void onAnr(String traceFilePath);
}
