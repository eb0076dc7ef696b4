package com.evvonex.imsdk.listener;

/**
 * Common type of the listeners that the services keep in their observer lists.
 */
public interface IMListener {
}
