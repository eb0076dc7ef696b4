/*
 * Holds the team id with the user and group ids to add, and turns itself into a JSON body for an
 * HTTP request. Gson writes the fields under their own names, so renaming a field changes the body
 * the server gets.
 */
package com.evvonex.im.plugin.cloud.model.request;

import com.google.gson.Gson;

import org.apache.http.entity.StringEntity;

import java.util.List;

/**
 * 添加团队成员请求
 */
public class AddMemberRequest implements IRequest {
    private long teamId;
    private List<Long> userIds;
    private List<Long> groupIds;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    @Override
    public StringEntity getStringEntity() {
        try {
            // Returns null instead of throwing when the entity can't be built, so callers must
            // check for it.
            return new StringEntity(getStringJson(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getStringJson() {
        return new Gson().toJson(this);
    }
}
