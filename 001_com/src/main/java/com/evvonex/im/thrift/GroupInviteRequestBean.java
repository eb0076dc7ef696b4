package com.evvonex.im.thrift;

import com.evvonex.im.service.GroupRequest;

/**
 * The invitation the client sends in groupInviteRequest: a GroupRequest of which the callers fill
 * groupID, inviteUsers and verifyInfo.
 */
public class GroupInviteRequestBean extends GroupRequest {
}
