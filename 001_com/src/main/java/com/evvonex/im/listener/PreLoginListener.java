/*
 * Returns the pre-login result as a single string value.
 */
package com.evvonex.im.listener;

public interface PreLoginListener {
    void doPreLoginResult(String orgAtachFile);
}
