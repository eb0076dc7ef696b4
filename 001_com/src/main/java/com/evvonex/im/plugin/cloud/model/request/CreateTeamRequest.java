/*
 * Holds a new team's name with the user and group ids to put in it, and turns itself into a JSON
 * body for an HTTP request. Gson writes the fields under their own names, so renaming a field
 * changes the body the server gets.
 */
package com.evvonex.im.plugin.cloud.model.request;

import com.google.gson.Gson;

import org.apache.http.entity.StringEntity;

import java.util.List;

/**
 * 创建团队请求
 */
public class CreateTeamRequest implements IRequest {
    private String teamName;
    private List<Long> userIds;
    private List<Long> groupIds;

    public void setTeamName(String teamName) {
        this.teamName = teamName;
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
