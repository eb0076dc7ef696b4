/*
 * JobService run periodically by HeartbeatMaintainer's job. If bit 1 of the client flag is set, it
 * calls ApNotifyService.run to start the service again when it is needed; otherwise it finishes at
 * once.
 */
package com.evvonex.imsdk.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.util.VIMLog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class HeartBeatService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        VIMLog.d("HeartBeatService", "service ID:" + (jobParameters != null ? jobParameters.getJobId() + "" : "-1"));
        // Bit 1 of the client flag turns the heartbeat on
        if (1 != (VIMClient.getFlag() & 1)) {
            jobFinished(jobParameters, false);
            return false;
        }
        ApNotifyService.run(VIMClient.getContext());
        // Returning false reports that the work finished synchronously.
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        return true;
    }
}
