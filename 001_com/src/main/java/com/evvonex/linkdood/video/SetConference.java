package com.evvonex.linkdood.video;

import java.util.List;

/**
 * The conference data sent through RequestHandler.setConferenceInfo: its theme and members.
 */
public class SetConference {
    private String conferTheme;
    private List<Long> members;

    public String getConferTheme() {
        return conferTheme;
    }

    public List<Long> getMembers() {
        return members;
    }

    public void setMembers(List<Long> members) {
        this.members = members;
    }
}
