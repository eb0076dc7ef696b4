/*
 * Marker listener type with no methods; implementing it adds no callbacks.
 */
package com.evvonex.imsdk.listener;

public interface ExtraEventListener extends IMListener {
}
