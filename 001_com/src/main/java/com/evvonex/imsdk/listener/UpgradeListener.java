/*
 * A listener of the IMListener kind that is handed an UpgradeInfo through upgrade.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.bean.UpgradeInfo;

public interface UpgradeListener extends IMListener {
    void upgrade(UpgradeInfo info);
}
