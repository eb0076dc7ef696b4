/*
 * Callback for deleting or authorising a team member by id.
 */
package com.evvonex.im.plugin.cloud.listener;

public interface ITeamMemberListener {

    void doDelete(long id);

    void doAuth(long id);
}
