/*
 * Callback that receives the cloud file or team entry the user chose to act on.
 */
package com.evvonex.im.plugin.cloud.listener;

import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;

public interface IOperateListener {

    void doOperate(CloudFileInfo cloudFileInfo);

    void doOperate(CloudTeamInfo cloudTeamInfo);
}
