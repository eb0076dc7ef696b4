/*
 * One eagerly made shared instance keeps the time charging began, which callers set and read. It
 * also answers whether the phone is charging now, using the battery's sticky broadcast.
 */
package com.evvonex.im.vo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.evvonex.im.IMApp;

/**
 * Whether the phone is charging, and since when (PowerConnectionReceiver sets it).
 */
public class PowerConnectionStatus {

    private static final PowerConnectionStatus instance = new PowerConnectionStatus();

    private long startChargingTime;

    public static PowerConnectionStatus getInstance() {
        return instance;
    }

    public void setStartChargingTime(long startChargingTime) {
        this.startChargingTime = startChargingTime;
    }

    public long getStartChargingTime() {
        return startChargingTime;
    }

    /** Asks the battery's last broadcast. */
    public boolean isCharging() {
        // Registering a null receiver returns the last sticky battery intent without registering
        // anything.
        Intent battery = IMApp.getAppContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A missing status reads as -1, which means not charging; a full battery that is still on
        // power counts as charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
