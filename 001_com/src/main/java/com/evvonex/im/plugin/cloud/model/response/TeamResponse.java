/*
 * Plain holder for a team-list reply: a numeric status code and the list of teams. Its getters and
 * setters do no checks, and teams stays null until set.
 */
package com.evvonex.im.plugin.cloud.model.response;

import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;

import java.util.List;

/**
 * 获取团队列表响应
 */
public class TeamResponse {
    private int code;
    private List<CloudTeamInfo> teams;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<CloudTeamInfo> getTeams() {
        return teams;
    }

    public void setTeams(List<CloudTeamInfo> teams) {
        this.teams = teams;
    }
}
