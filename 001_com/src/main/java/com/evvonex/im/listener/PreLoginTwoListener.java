/*
 * Returns the pre-login result as an org id and version.
 */
package com.evvonex.im.listener;

public interface PreLoginTwoListener {
    void doPreLoginResult(String userOrgId, String nextVersion);
}
